/*
 * An image view that clips all its drawing to a circle centred in the view, with a radius of half
 * the shorter side.
 */
package com.quariria.dk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * The round user picture of the friend and key screens: the image is drawn inside the largest
 * circle that fits the view.
 */
public class QuaririaCircleImageView extends AppCompatImageView {
    private final Path clipPath = new Path();

    public QuaririaCircleImageView(@NonNull Context context) {
        super(context);
    }

    public QuaririaCircleImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public QuaririaCircleImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // One Path is reused across frames and rebuilt on every draw, so the circle follows size
        // changes.
        clipPath.reset();
        // Example: a 100 by 60 view gets a circle centred at (50, 30) with radius 30, so the left
        // and right parts of the image are cut off.
        clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        // save and restore surround the clip so it does not carry over to anything the canvas
        // draws after this view.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
