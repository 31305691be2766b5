package com.quariria.key.util;

/**
 * String checks of the SDK.
 */
public class TextUtils {

    /**
     * @return true when the text is neither null nor empty
     */
    public static boolean isNotEmpty(CharSequence text) {
        return text != null && text.length() > 0;
    }
}
