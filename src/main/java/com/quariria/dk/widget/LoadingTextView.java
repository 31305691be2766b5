/*
 * Shows a hint followed by a suffix of one, two or three dots that cycles on an endlessly
 * repeating animator, and puts back the plain hint when stopped.
 */
package com.quariria.dk.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class LoadingTextView extends AppCompatTextView {

    ValueAnimator valueAnimator;
    private final String[] dotText = {" .     ", " . .   "," . . . "};

    public LoadingTextView(@NonNull Context context) {
        super(context);
    }

    public LoadingTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LoadingTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void startAnimation(String hint) {
        // The animator and its listener are built only once, and the hint is captured at that
        // moment. A later startAnimation call with a different hint keeps showing the first hint
        // until stopAnimation clears the animator.
        if (valueAnimator == null) {
            // ofInt(0, 3) can yield 3 at the end of a cycle, and the modulo in the listener maps
            // that back to index 0.
            valueAnimator = ValueAnimator.ofInt(0, 3).setDuration(1000);
            valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
            valueAnimator.addUpdateListener(animation -> {
                int value = (int) animation.getAnimatedValue() % dotText.length;
                setText(hint + dotText[value]);
            });
        }
        valueAnimator.start();
    }

    public void stopAnimation(String hint) {
        if (valueAnimator != null) {
            valueAnimator.cancel();
            // Clearing the reference makes the next start build a fresh animator with the new
            // hint.
            valueAnimator = null;
        }
        setText(hint);
    }
}
