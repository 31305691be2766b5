/*
 * Draws a white disc with a thick, round-capped arc stroked over it, the arc colored by a sweep
 * gradient. A styleable integer attribute chooses one of two six-color palettes at construction.
 * onMeasure then derives the center and the arc bounds from the measured width, and onDraw builds
 * a new gradient from those values on every pass, rotated by mSweepAngle around the center.
 */
package cn.co.alridor.smartGLINKGRHome.multiplevehicles.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import cn.co.alridor.smartGLINKGRHome.R;

public class MvRotateArcView extends View {
    private Paint arcPaint;
    private Paint bPaint;
    // 起始角度
    private float mSweepAngle;
    /**
     * Arc bounds inside the padding. They are filled in onMeasure, so onDraw relies on a measure
     * pass having run first.
     */
    private RectF mRectFInnerArc;

    private float mCenterX, mCenterY;
    public static final int COLOR_TYPE_WAITING = 0;

    /**
     * Six colors that pair one-to-one with the six stop positions in generateSweepGradient;
     * SweepGradient requires the two arrays to be the same length.
     */
    private int[] mColors;

    public MvRotateArcView(Context context) {
        this(context, null);
    }

    public MvRotateArcView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MvRotateArcView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mSweepAngle = 0;

        arcPaint = new Paint();

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MvRotateArcView);
        // Reads the first attribute of the MvRotateArcView styleable and falls back to
        // COLOR_TYPE_WAITING when it is absent. Any other value selects the default palette.
        int colorTyle = typedArray.getInt(0, COLOR_TYPE_WAITING);
        init(colorTyle);
        typedArray.recycle();
    }

    private void init(int colorType) {
        bPaint = new Paint();
        bPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_FFFFFFFF));

        mRectFInnerArc = new RectF();

        switch (colorType) {

            case COLOR_TYPE_WAITING: {
                mColors = new int[] {
                        ContextCompat.getColor(getContext(), R.color.color_FFDDDDDF),
                        ContextCompat.getColor(getContext(),R.color.yellow_bdb0ac),
                        ContextCompat.getColor(getContext(), R.color.yellow_bdb09c),
                        ContextCompat.getColor(getContext(), R.color.yellow_bdb08c),
                        ContextCompat.getColor(getContext(), R.color.yellow_bdb07c),
                        ContextCompat.getColor(getContext(), R.color.yellow_bdb06c)
                };
            }
            break;
            default: {
                mColors = new int[] {
                        ContextCompat.getColor(getContext(), R.color.color_FFDDDDDF),
                        ContextCompat.getColor(getContext(), R.color.color_DCDFE2),
                        ContextCompat.getColor(getContext(), R.color.color_C5CFE0),
                        ContextCompat.getColor(getContext(), R.color.color_FF59A2A9),
                        ContextCompat.getColor(getContext(), R.color.color_FF397390),
                        ContextCompat.getColor(getContext(), R.color.color_FF275884)
                };
            }
            break;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Both center coordinates, and the rect's bottom below, come from the measured width. The
        // drawing therefore assumes a square view; in a taller view it stays within the top
        // square.
        mCenterX = mCenterY = getMeasuredWidth() / 2.0f;

        mRectFInnerArc.set(getPaddingLeft(), getPaddingTop(),
                getMeasuredWidth() - getPaddingRight(), getMeasuredWidth() - getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The disc radius is a fixed 85 dp whatever the view size.
        canvas.drawCircle(mCenterX, mCenterY, dp2px(85), bPaint);

        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(dp2px(10));
        arcPaint.setShader(generateSweepGradient());
        // In Android's convention angles run clockwise from 3 o'clock, so the arc starts at 10°
        // and ends at 190°, covering the lower half. useCenter is false, so it is an open stroke
        // rather than a wedge.
        canvas.drawArc(mRectFInnerArc, 10, 180, false, arcPaint);
    }

    private int dp2px(int dp) {
        // Uses the system display metrics rather than the view's resources, and the int cast
        // truncates. For example, 10 dp at density 2.75 gives 27.5, which becomes 27 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    /**
     * 生成扫描渐变
     */
    private SweepGradient generateSweepGradient() {
        // Stops at 0, 10, 20, 50, 90 and 180 degrees are given as fractions of a full turn; for
        // example, 90 / 360 = 0.25. Past 180° the last color holds until the sweep wraps.
        SweepGradient sweepGradient = new SweepGradient(mCenterX, mCenterY, mColors,
                new float[] {0, 10f / 360, 20f / 360, 50f / 360, 90f / 360, 180f / 360});
        Matrix matrix = new Matrix();
        // Rotating the local matrix shifts where the color stops fall relative to the fixed arc
        // angles.
        matrix.setRotate(mSweepAngle, mCenterX, mCenterY);
        sweepGradient.setLocalMatrix(matrix);
        return sweepGradient;
    }


}
