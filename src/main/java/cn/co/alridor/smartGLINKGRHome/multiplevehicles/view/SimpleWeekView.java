/*
 * Draws each day cell of a week row for the haibin calendar library. Selected days and days with a
 * scheme both get a black rounded rectangle drawn with mSelectedPaint across the cell width. The
 * day number is then centered at mTextBaseLine, using a paint chosen by selection, scheme, and
 * whether the day is today.
 */
package cn.co.alridor.smartGLINKGRHome.multiplevehicles.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import cn.co.alridor.smartGLINKGRHome.R;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekView;

/**
 * 简单周视图
 */
public class SimpleWeekView extends WeekView {
    private int mRadius;

    @Override
    protected void onPreviewHook() {
        // Integer math: a 100 by 80 cell gives 80 / 5 = 16, times 2 = 32. Both draw hooks below
        // overwrite this with half the cell width before they use it.
        mRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
        mSchemePaint.setStyle(Paint.Style.STROKE);
    }

    public SimpleWeekView(Context context) {
        super(context);
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        final int cx = x + mItemWidth / 2;
        final int cy = mItemHeight / 2;
        // The box spans the full cell width and mItemWidth in height, centered on the cell's
        // middle. For example, width 100 and height 120 give cy 60 and a box from y 10 to y 110,
        // with 10px corner radii.
        mRadius = mItemWidth / 2;
        mSelectedPaint.setColor(Color.BLACK);
        canvas.drawRoundRect(x, cy - mRadius, x + mItemWidth, cy + mRadius, 10, 10, mSelectedPaint);
        // The library reads this return to decide whether onDrawScheme also runs for a selected
        // day, so false keeps only this box.
        return false;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
        final int cx = x + mItemWidth / 2;
        final int cy = mItemHeight / 2;
        mRadius = mItemWidth / 2;
        mSelectedPaint.setColor(Color.BLACK);
        canvas.drawRoundRect(x, cy - mRadius, x + mItemWidth, cy + mRadius, 10, 10, mSelectedPaint);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        float baselineY = mTextBaseLine;
        int cx = x + mItemWidth / 2;
        mSelectTextPaint.setFakeBoldText(false);
        if (isSelected) {
            // White text sits on the black selected box.
            mSelectTextPaint.setColor(Color.WHITE);

            canvas.drawText(String.valueOf(calendar.getDay()),
                    cx,
                    baselineY,
                    mSelectTextPaint);
        }else if (hasScheme) {
            mSelectTextPaint.setColor(getResources().getColor(R.color.black_text_color3, null));

            canvas.drawText(String.valueOf(calendar.getDay()),
                    cx,
                    baselineY,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                            calendar.isCurrentMonth() ? mSchemeTextPaint : mSchemeTextPaint);

        } else {
            mSelectTextPaint.setColor(getResources().getColor(R.color.black_text_color3, null));
            canvas.drawText(String.valueOf(calendar.getDay()),
                    cx,
                    baselineY,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                            calendar.isCurrentMonth() ? mCurMonthTextPaint : mCurMonthTextPaint);
        }
    }
}
