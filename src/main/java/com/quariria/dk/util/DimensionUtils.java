package com.quariria.dk.util;

import android.content.res.Resources;

/**
 * Sizes in the screen's density, for code that has no context at hand.
 */
public class DimensionUtils {

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
