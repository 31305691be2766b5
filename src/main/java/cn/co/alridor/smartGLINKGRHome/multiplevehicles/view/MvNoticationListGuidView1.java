/*
 * Draws a guide overlay: a translucent dark layer with a rounded window cut out of it, plus a
 * white callout box with a downward pointer and one line of black text. The dark layer is rendered
 * once into a cached bitmap on the first draw, at the size the view has then. setLocation must
 * therefore be called before that draw for the cut-out to use its values. Later draws reuse the
 * bitmap and redraw only the callout, which still follows layoutX.
 */
package cn.co.alridor.smartGLINKGRHome.multiplevehicles.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.util.Util;

/**
 * Guide overlay for the notification list.
 */

public class MvNoticationListGuidView1 extends View {
    private int layoutX;
    private int layoutY;
    private int line;


    private Paint paint;


    public MvNoticationListGuidView1(Context context) {
        this(context, null);
    }

    public MvNoticationListGuidView1(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MvNoticationListGuidView1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void init() {
        paint = new Paint();
        setFocusable(true);

    }

    /**
     * Only stores the values and does not request a redraw. layoutX sets the cut-out's right edge
     * and centers the callout at layoutX/2; line sets the cut-out's height.
     */
    public void setLocation(int layoutX, int layoutY, int line) {
        this.layoutX = layoutX;
        this.layoutY = layoutY;
        this.line = line;
    }

    Bitmap bitmap;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Canvas temp = null;
        //新建一个bitmap
        if (bitmap == null) {
            // temp is non-null only on this first pass, so the mask is painted only once.
            bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            temp = new Canvas(bitmap);
        }
        paint.setColor(getResources().getColor(R.color.black_a0000000,null));
        if (temp != null) {
            temp.drawRect(0, 0, getWidth(), getHeight(), paint);
            paint.reset();
            paint.setAntiAlias(true);
            paint.setColor(getResources().getColor(R.color.transparent,null));
            // CLEAR erases the pixels under the rounded rectangle, making that area of the dark
            // layer fully transparent so the content behind the view shows through.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(5);
            int margin = 8;
            int padding = 16;
            int top = Util.dip2px(getContext(), 62 + padding) + Util.sp2px(getContext(), 12);
            int right = layoutX - margin;
            int bottom;
            if (line == 0) {
                bottom = Util.dip2px(getContext(), 53 + 96) + Util.sp2px(getContext(), 12 + 14);
            } else {
                bottom = Util.dip2px(getContext(), 53 + 96 - 47) + Util.sp2px(getContext(), 26 + line * 15);
            }
            RectF r=new RectF(margin,top,right,bottom);
            temp.drawRoundRect(r, 10, 10, paint);
        }
        // Clearing the CLEAR xfermode here is required, or drawing the bitmap would erase the
        // canvas instead of compositing over it.
        paint.reset();//重置画笔
        canvas.drawBitmap(bitmap, 0, 0, paint);


        paint.setAntiAlias(true);
        paint.setColor(getResources().getColor(R.color.white,null));
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(2);
        // A downward triangle 40 px wide, centered on layoutX/2, with its tip 16 px above the 90
        // dp mark and its base 36 px above it.
        Path mPath = new Path();
        mPath.moveTo(layoutX / 2 - 20, Util.dip2px(getContext(), 90) - 36);
        mPath.lineTo(layoutX / 2, Util.dip2px(getContext(), 90) - 16);
        mPath.lineTo(layoutX / 2 + 20, Util.dip2px(getContext(), 90) - 36);

        mPath.close();
        canvas.drawPath(mPath, paint);
        // The box extends 58 sp on each side of layoutX/2 and is 36 sp tall, with its bottom edge
        // resting on the triangle's base.
        int left = layoutX / 2 - Util.sp2px(getContext(), 42 + 16);
        int top = Util.dip2px(getContext(), 90) - 36 - Util.sp2px(getContext(), 16 + 20);
        int right = layoutX / 2 + Util.sp2px(getContext(), 42 + 16);
        int bottom = Util.dip2px(getContext(), 90) - 36;
        RectF r=new RectF(left,top,right,bottom);
        canvas.drawRoundRect(r, 10, 10, paint);


        //清除画笔
        paint.reset();
        //画文字
        paint.setAntiAlias(true);
        int textColor = Color.BLACK;
        paint.setColor(textColor);
        paint.setStyle(Paint.Style.FILL);
        int textSize = 14;
        paint.setTextSize(Util.sp2px(getContext(), textSize));
        paint.setStrokeWidth(4);
        // The text starts 16 sp in from the box's left edge, with its baseline 24 sp below the
        // box's top.
        int leftTextX = left + Util.sp2px(getContext(), 16);
        int leftTextY = top + Util.sp2px(getContext(), 24);

        canvas.drawText("\u5de6\u6ed1\u5220\u9664\u901a\u77e5", leftTextX, leftTextY, paint);
    }


}
