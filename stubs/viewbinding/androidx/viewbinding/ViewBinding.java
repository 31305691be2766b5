// Stand-in for androidx.viewbinding:viewbinding (ViewBinding), written from this project's callers:
// the generated *Binding classes implement it and hand out their root view.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/** A class that holds the views of one layout, starting from its root. */
public interface ViewBinding {
    @NonNull
    View getRoot();
}
