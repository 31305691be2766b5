/*
 * Binds the link detail item layout, a RelativeLayout root with arrow and icon ImageViews and
 * summary and text TextViews. It uses the ids arrow, itemIcon, itemSummary and itemText, as the
 * default item binding does, but has a RelativeLayout root and no label views. inflate builds from
 * R.layout.formitem_link_detail and calls bind, which checks the four ids in order and throws
 * naming the first one missing.
 */
package cn.co.alridor.smartGLINKGRHome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.co.alridor.smartGLINKGRHome.R;

public final class FormitemLinkDetailBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView arrow;

    @NonNull
    public final ImageView itemIcon;

    @NonNull
    public final TextView itemSummary;

    @NonNull
    public final TextView itemText;

    private FormitemLinkDetailBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrow,
            @NonNull ImageView itemIcon, @NonNull TextView itemSummary, @NonNull TextView itemText) {
        this.rootView = rootView;
        this.arrow = arrow;
        this.itemIcon = itemIcon;
        this.itemSummary = itemSummary;
        this.itemText = itemText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FormitemLinkDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FormitemLinkDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the item's RelativeLayout root; attaching to
        // the parent is then done by hand.
        View root = inflater.inflate(R.layout.formitem_link_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FormitemLinkDetailBinding bind(@NonNull View rootView) {
        // Each missing child view breaks out with its id for the error message.
        int id;
        // The order is arrow, itemIcon, itemSummary, itemText; only the first absent one is
        // reported.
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

            // Unlike the LinearLayout bindings, this cast needs a RelativeLayout root; a layout
            // whose root is another type throws ClassCastException here.
            return new FormitemLinkDetailBinding((RelativeLayout) rootView, arrow, itemIcon,
                    itemSummary, itemText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
