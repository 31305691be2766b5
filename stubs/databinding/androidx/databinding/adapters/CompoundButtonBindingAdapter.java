// Stand-in for androidx.databinding:databinding-adapters (CompoundButtonBindingAdapter), written
// from this project's callers: a binding class sets a switch from a bound boolean.
package androidx.databinding.adapters;

import android.widget.CompoundButton;

public class CompoundButtonBindingAdapter {

    private CompoundButtonBindingAdapter() {
    }

    /** Sets the state only when it differs, so the button's listener hears no change that isn't one. */
    public static void setChecked(CompoundButton view, boolean checked) {
        if (view.isChecked() != checked) {
            view.setChecked(checked);
        }
    }
}
