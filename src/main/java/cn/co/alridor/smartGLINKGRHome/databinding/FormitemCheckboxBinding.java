/*
 * Binds the checkbox form item layout, a LinearLayout root with one CheckBox and two TextViews, to
 * typed fields. inflate builds it from R.layout.formitem_checkbox and calls bind, which looks up
 * form_check, itemSummary and itemText in that order and throws naming the first one absent.
 * Callers then read or set the check state and texts through the fields.
 */
package cn.co.alridor.smartGLINKGRHome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.co.alridor.smartGLINKGRHome.R;

public final class FormitemCheckboxBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CheckBox formCheck;

    @NonNull
    public final TextView itemSummary;

    @NonNull
    public final TextView itemText;

    private FormitemCheckboxBinding(@NonNull LinearLayout rootView, @NonNull CheckBox formCheck,
            @NonNull TextView itemSummary, @NonNull TextView itemText) {
        this.rootView = rootView;
        this.formCheck = formCheck;
        this.itemSummary = itemSummary;
        this.itemText = itemText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FormitemCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FormitemCheckboxBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done after inflation so that root stays the checkbox layout itself, which
        // bind needs as its LinearLayout root.
        View root = inflater.inflate(R.layout.formitem_checkbox, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FormitemCheckboxBinding bind(@NonNull View rootView) {
        // Each missing child view breaks out with its id for the error message.
        int id;
        // If form_check exists but both TextViews are missing, the error names itemSummary, the
        // earlier of the two checks.
        missingId: {
            id = R.id.form_check;
            CheckBox formCheck = ViewBindings.findChildViewById(rootView, id);
            if (formCheck == null) {
                break missingId;
            }

            id = R.id.itemSummary;
            TextView itemSummary = ViewBindings.findChildViewById(rootView, id);
            if (itemSummary == null) {
                break missingId;
            }

            id = R.id.itemText;
            TextView itemText = ViewBindings.findChildViewById(rootView, id);
            if (itemText == null) {
                break missingId;
            }

            // All three children were checked non-null before this point, so the NonNull fields
            // hold; the cast succeeds only for a LinearLayout root.
            return new FormitemCheckboxBinding((LinearLayout) rootView, formCheck, itemSummary,
                    itemText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
