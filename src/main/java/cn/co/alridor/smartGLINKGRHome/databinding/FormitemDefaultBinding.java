/*
 * Binds the default form item layout, a LinearLayout root with two ImageViews, arrow and itemIcon,
 * and four TextViews for label, read label, summary and text. inflate builds it from
 * R.layout.formitem_default and passes the root to bind. bind resolves the six children in
 * declaration order and constructs the binding only when every one is found; otherwise it throws
 * naming the first missing id. The fields are fixed once set.
 */
package cn.co.alridor.smartGLINKGRHome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.co.alridor.smartGLINKGRHome.R;

public final class FormitemDefaultBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView arrow;

    @NonNull
    public final ImageView itemIcon;

    @NonNull
    public final TextView itemLabel;

    /**
     * A second label view separate from itemLabel; bind demands both, so a layout with only one of
     * them fails.
     */
    @NonNull
    public final TextView itemLabelRead;

    @NonNull
    public final TextView itemSummary;

    @NonNull
    public final TextView itemText;

    private FormitemDefaultBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrow,
            @NonNull ImageView itemIcon, @NonNull TextView itemLabel,
            @NonNull TextView itemLabelRead, @NonNull TextView itemSummary,
            @NonNull TextView itemText) {
        this.rootView = rootView;
        this.arrow = arrow;
        this.itemIcon = itemIcon;
        this.itemLabel = itemLabel;
        this.itemLabelRead = itemLabelRead;
        this.itemSummary = itemSummary;
        this.itemText = itemText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FormitemDefaultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FormitemDefaultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Keeping attachToRoot false here makes inflate return the item's own root, not the
        // parent, and that root is what bind casts to LinearLayout.
        View root = inflater.inflate(R.layout.formitem_default, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FormitemDefaultBinding bind(@NonNull View rootView) {
        // Each missing child view breaks out with its id for the error message.
        int id;
        // Checks run from arrow to itemText, so a layout lacking both itemIcon and itemText
        // reports itemIcon.
        missingId: {
            id = R.id.arrow;
            ImageView arrow = ViewBindings.findChildViewById(rootView, id);
            if (arrow == null) {
                break missingId;
            }

            id = R.id.itemIcon;
            ImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
            if (itemIcon == null) {
                break missingId;
            }

            id = R.id.itemLabel;
            TextView itemLabel = ViewBindings.findChildViewById(rootView, id);
            if (itemLabel == null) {
                break missingId;
            }

            id = R.id.itemLabelRead;
            TextView itemLabelRead = ViewBindings.findChildViewById(rootView, id);
            if (itemLabelRead == null) {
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

            // Reached only when all six views were found; the cast throws ClassCastException if
            // the layout root is not a LinearLayout.
            return new FormitemDefaultBinding((LinearLayout) rootView, arrow, itemIcon, itemLabel,
                    itemLabelRead, itemSummary, itemText);
        }
        // The id last assigned is the one whose lookup failed, so a missing itemLabelRead is the
        // view named in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
