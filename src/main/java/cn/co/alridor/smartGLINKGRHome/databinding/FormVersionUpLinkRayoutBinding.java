/*
 * Binds the up-link version form layout, a LinearLayout root holding five buttons, a button row, a
 * back image and a RecyclerView, to typed final fields so callers skip repeated view lookups.
 * Callers either use inflate, which builds the tree from R.layout.form_version_up_link_rayout and
 * passes it to bind, or call bind on a view already inflated. bind resolves every child id in a
 * fixed order and constructs the object only when all eight are found; otherwise it throws naming
 * the first missing id.
 */
package cn.co.alridor.smartGLINKGRHome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.co.alridor.smartGLINKGRHome.R;

public final class FormVersionUpLinkRayoutBinding implements ViewBinding {
    /**
     * Kept private and reached only through getRoot; it is the view bind received, not one of its
     * children.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Button fields exist for ButtonLink1 and ButtonLink5 through ButtonLink8 only, and bind fails
     * if any of these five is absent.
     */
    @NonNull
    public final Button ButtonLink1;

    @NonNull
    public final Button ButtonLink5;

    @NonNull
    public final Button ButtonLink6;

    @NonNull
    public final Button ButtonLink7;

    @NonNull
    public final Button ButtonLink8;

    @NonNull
    public final LinearLayout linearUplinkBtns;

    @NonNull
    public final ImageView pageBack;

    @NonNull
    public final RecyclerView recyclerUplink;

    private FormVersionUpLinkRayoutBinding(@NonNull LinearLayout rootView, @NonNull Button ButtonLink1,
            @NonNull Button ButtonLink5, @NonNull Button ButtonLink6, @NonNull Button ButtonLink7,
            @NonNull Button ButtonLink8, @NonNull LinearLayout linearUplinkBtns, @NonNull ImageView pageBack,
            @NonNull RecyclerView recyclerUplink) {
        this.rootView = rootView;
        this.ButtonLink1 = ButtonLink1;
        this.ButtonLink5 = ButtonLink5;
        this.ButtonLink6 = ButtonLink6;
        this.ButtonLink7 = ButtonLink7;
        this.ButtonLink8 = ButtonLink8;
        this.linearUplinkBtns = linearUplinkBtns;
        this.pageBack = pageBack;
        this.recyclerUplink = recyclerUplink;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FormVersionUpLinkRayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FormVersionUpLinkRayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent while keeping attachToRoot false lets the inflater build layout
        // params that fit the parent yet return the layout's own root; with true it would return
        // the parent, and bind would cast the wrong view.
        View root = inflater.inflate(R.layout.form_version_up_link_rayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FormVersionUpLinkRayoutBinding bind(@NonNull View rootView) {
        // Each missing child view breaks out with its id for the error message.
        int id;
        // Lookups run in declaration order, so if ButtonLink5 and page_back are both missing, only
        // ButtonLink5 is named.
        missingId: {
            id = R.id.ButtonLink1;
            Button ButtonLink1 = ViewBindings.findChildViewById(rootView, id);
            if (ButtonLink1 == null) {
                break missingId;
            }

            id = R.id.ButtonLink5;
            Button ButtonLink5 = ViewBindings.findChildViewById(rootView, id);
            if (ButtonLink5 == null) {
                break missingId;
            }

            id = R.id.ButtonLink6;
            Button ButtonLink6 = ViewBindings.findChildViewById(rootView, id);
            if (ButtonLink6 == null) {
                break missingId;
            }

            id = R.id.ButtonLink7;
            Button ButtonLink7 = ViewBindings.findChildViewById(rootView, id);
            if (ButtonLink7 == null) {
                break missingId;
            }

            id = R.id.ButtonLink8;
            Button ButtonLink8 = ViewBindings.findChildViewById(rootView, id);
            if (ButtonLink8 == null) {
                break missingId;
            }

            id = R.id.linear_uplink_btns;
            LinearLayout linearUplinkBtns = ViewBindings.findChildViewById(rootView, id);
            if (linearUplinkBtns == null) {
                break missingId;
            }

            id = R.id.page_back;
            ImageView pageBack = ViewBindings.findChildViewById(rootView, id);
            if (pageBack == null) {
                break missingId;
            }

            id = R.id.recycler_uplink;
            RecyclerView recyclerUplink = ViewBindings.findChildViewById(rootView, id);
            if (recyclerUplink == null) {
                break missingId;
            }

            // The cast expects the layout root to be a LinearLayout; any other root type throws
            // ClassCastException here instead of the missing-view error.
            return new FormVersionUpLinkRayoutBinding((LinearLayout) rootView, ButtonLink1, ButtonLink5,
                    ButtonLink6, ButtonLink7, ButtonLink8, linearUplinkBtns, pageBack, recyclerUplink);
        }
        // getResourceName turns the numeric id back into its package:type/name form; this String
        // may share the label's name because Java keeps labels in their own namespace.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
