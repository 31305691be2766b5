/*
 * Binds a right-aligned label row layout, a LinearLayout root holding a label TextView, a text
 * TextView and a view with id view_carfinder. inflate builds it from
 * R.layout.formitem_right_align_label_carfinder and passes the root to bind. bind checks the three
 * ids in order and throws naming the first one missing, and otherwise builds the binding.
 */
package cn.co.alridor.smartGLINKGRHome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.co.alridor.smartGLINKGRHome.R;

public final class FormitemRightAlignLabelCarfinderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView itemLabel;

    @NonNull
    public final TextView itemText;

    /**
     * Typed as plain View, so any view class under id view_carfinder is accepted; only its absence
     * makes bind fail.
     */
    @NonNull
    public final View viewCarfinder;

    private FormitemRightAlignLabelCarfinderBinding(@NonNull LinearLayout rootView,
            @NonNull TextView itemLabel, @NonNull TextView itemText, @NonNull View viewCarfinder) {
        this.rootView = rootView;
        this.itemLabel = itemLabel;
        this.itemText = itemText;
        this.viewCarfinder = viewCarfinder;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FormitemRightAlignLabelCarfinderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FormitemRightAlignLabelCarfinderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the row's own root; the manual addView
        // below attaches it when requested.
        View root = inflater.inflate(R.layout.formitem_right_align_label_carfinder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FormitemRightAlignLabelCarfinderBinding bind(@NonNull View rootView) {
        // Each missing child view breaks out with its id for the error message.
        int id;
        // itemLabel is checked first, so a layout missing both TextViews reports itemLabel.
        missingId: {
            id = R.id.itemLabel;
            TextView itemLabel = ViewBindings.findChildViewById(rootView, id);
            if (itemLabel == null) {
                break missingId;
            }

            id = R.id.itemText;
            TextView itemText = ViewBindings.findChildViewById(rootView, id);
            if (itemText == null) {
                break missingId;
            }

            id = R.id.view_carfinder;
            View viewCarfinder = ViewBindings.findChildViewById(rootView, id);
            if (viewCarfinder == null) {
                break missingId;
            }

            // All three views are non-null here, and the root must be a LinearLayout for the cast
            // to succeed.
            return new FormitemRightAlignLabelCarfinderBinding((LinearLayout) rootView, itemLabel,
                    itemText, viewCarfinder);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
