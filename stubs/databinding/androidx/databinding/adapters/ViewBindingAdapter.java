// Stand-in for androidx.databinding:databinding-adapters (ViewBindingAdapter), written from this
// project's callers: a binding class sets a view's background through it.
package androidx.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

public class ViewBindingAdapter {

    private ViewBindingAdapter() {
    }

    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }
}
