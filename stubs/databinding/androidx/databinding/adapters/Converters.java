// Stand-in for androidx.databinding:databinding-adapters (Converters), written from this project's
// callers: a binding class turns a bound colour into a background drawable.
package androidx.databinding.adapters;

import android.graphics.drawable.ColorDrawable;

public class Converters {

    private Converters() {
    }

    public static ColorDrawable convertColorToDrawable(int color) {
        return new ColorDrawable(color);
    }
}
