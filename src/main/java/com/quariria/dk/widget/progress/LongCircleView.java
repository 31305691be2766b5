/*
 * Draws a ring that fills clockwise from the top over one second while animating and can be wiped
 * back to empty. startAnim runs a linear 0 to 360 animator whose updates set sweep and redraw.
 * cancelAnim stops it where it is, and clearAll resets the drawn angle, so a release usually calls
 * both.
 */
package com.quariria.dk.widget.progress;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 长按进度圈：按下后在1秒内画满一圈，松开时取消并清空
 */
public class LongCircleView extends View {
    /**
     * Time in milliseconds for the sweep to go from 0 to 360 degrees.
     */
    private static final long DURATION = 1000;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private ValueAnimator animator;
    private float sweep;

    public LongCircleView(Context context) {
        this(context, null);
    }

    public LongCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // A 4 dp stroke width, converted to pixels with the screen density.
        paint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
        paint.setColor(Color.parseColor("#1296DB"));
    }

    public void startAnim() {
        // Any running animator is cancelled first, so only one animator ever writes sweep.
        cancelAnim();
        animator = ValueAnimator.ofFloat(0, 360);
        animator.setDuration(DURATION);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            sweep = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    /**
     * Stops the animation but leaves sweep at its last angle; clearAll is what empties the ring.
     */
    public void cancelAnim() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    public void clearAll() {
        sweep = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Half the stroke width is inset on each side so the stroke is not clipped at the view's
        // edges.
        float inset = paint.getStrokeWidth() / 2;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // A start angle of -90 puts the arc's start at the top, and a positive sweep draws it
        // clockwise.
        canvas.drawArc(bounds, -90, sweep, false, paint);
    }
}
