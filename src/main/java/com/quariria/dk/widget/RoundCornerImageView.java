/*
 * Clips an image view's drawing to a rounded rectangle the size of the whole view, then lets the
 * image draw inside it.
 */
package com.quariria.dk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundCornerImageView extends ImageView {


    public RoundCornerImageView(Context context) {
        super(context);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is rebuilt on every draw, so it follows the view's current size.
        Path path = new Path();
        float width = getWidth();
        float height = getHeight();
        // The radius is in raw pixels, not dp, so the corner size on screen depends on density.
        float r = 10;//设置圆角幅度

        RectF rectF = new RectF(0, 0, width, height);
        path.addRoundRect(rectF, r, r, Path.Direction.CW);//添加圆角矩形
        // The clip applies to everything super.onDraw draws after this point.
        canvas.clipPath(path);//剪切画布
        super.onDraw(canvas);
    }

}
