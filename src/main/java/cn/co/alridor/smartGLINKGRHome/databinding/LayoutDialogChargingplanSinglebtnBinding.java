/*
 * Holds the views of the layout_dialog_chargingplan_singlebtn layout: the root LinearLayout and
 * three TextViews, tvConfirm, tvInfo1 and tvInfo2. Callers get an instance from inflate, which
 * builds the tree and passes its root to bind, or from bind directly on an existing tree. bind
 * finds each TextView in order and throws on the first missing one, so a returned binding has all
 * three.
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

/**
 * 充电计划 单按钮
 */
public final class LayoutDialogChargingplanSinglebtnBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvInfo1;

    @NonNull
    public final TextView tvInfo2;

    private LayoutDialogChargingplanSinglebtnBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvConfirm, @NonNull TextView tvInfo1, @NonNull TextView tvInfo2) {
        this.rootView = rootView;
        this.tvConfirm = tvConfirm;
        this.tvInfo1 = tvInfo1;
        this.tvInfo2 = tvInfo2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDialogChargingplanSinglebtnBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDialogChargingplanSinglebtnBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, only informs the root's LayoutParams. The false flag leaves
        // attaching to the branch below.
        View root = inflater.inflate(R.layout.layout_dialog_chargingplan_singlebtn, parent, false);
        // parent may be null only when this flag is false.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDialogChargingplanSinglebtnBinding bind(@NonNull View rootView) {
        int id;
        // Because id is assigned before each search, a break leaves it on the failing ID. A layout
        // lacking tv_info1 produces a message naming tv_info1, and tv_info2 is never searched.
        missingId: {
            id = R.id.tv_confirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tv_info1;
            TextView tvInfo1 = ViewBindings.findChildViewById(rootView, id);
            if (tvInfo1 == null) {
                break missingId;
            }

            id = R.id.tv_info2;
            TextView tvInfo2 = ViewBindings.findChildViewById(rootView, id);
            if (tvInfo2 == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a LinearLayout.
            return new LayoutDialogChargingplanSinglebtnBinding((LinearLayout) rootView, tvConfirm,
                    tvInfo1, tvInfo2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
