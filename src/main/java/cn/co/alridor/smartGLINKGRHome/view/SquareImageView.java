/*
 * Shows an image in a square whose side equals the width the parent allows.
 */
package cn.co.alridor.smartGLINKGRHome.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 正方形的ImageView控件
 */
public class SquareImageView extends AppCompatImageView {

    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width and height are first measured from the parent's specs with a minimum of 0.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(getMeasuredWidth(), View.MeasureSpec.EXACTLY);
        // The measured width becomes an EXACTLY spec passed for both dimensions, so the height
        // spec is dropped. A width of 300 gives a 300 by 300 view.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
