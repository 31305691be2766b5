/*
 * Centers a left compound drawable and the text together across the view's width. On every draw it
 * recomputes equal left and right padding from the widest laid-out line plus the drawable and its
 * gap.
 */
package com.quariria.dk.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

@SuppressLint("AppCompatCustomView")
public class DrawableCenterTextView extends AppCompatTextView {
    public DrawableCenterTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DrawableCenterTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableCenterTextView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int padding = getPaddingLeft() + getPaddingRight();
        float contentAvailable = width - padding;
        float textWidth = 0;
        Layout layout = getLayout();
        if (layout != null) {
            for (int i = 0; i < layout.getLineCount(); ++i) {
                // getLineRight gives the right edge of each line inside the layout and serves here
                // as that line's width. The widest line sets the text width.
                textWidth = Math.max(textWidth, layout.getLineRight(i));
            }
        }

        Drawable[] drawables = getCompoundDrawables();
        float contentWidth = textWidth + (drawables[0] == null ? 0 : drawables[0].getIntrinsicWidth());
        // The drawable gap is only added when both text and a left drawable are present.
        if (textWidth > 0 && drawables[0] != null) {
            contentWidth += getCompoundDrawablePadding();
        }

        // Example: width 300, padding 20+20 gives 260 available; text 100 + drawable 24 + gap 8 =
        // 132, so each side gets 20 + 64 = 84. Top and bottom become 0.
        float leftOffset = (contentAvailable - contentWidth) / 2 + padding / 2f;
        // With equal side padding p, the formula reduces to (width - contentWidth) / 2 and no
        // longer depends on p. So the redraw that setPadding triggers gets the same value back,
        // unless the text wraps differently.
        int newPadding = (int) leftOffset;
        // A zero result is skipped, so any existing padding stays as it is.
        if (newPadding != 0){
            setPadding(newPadding,0,newPadding,0);
        }

        super.onDraw(canvas);
    }
}
