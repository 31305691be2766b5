/*
 * Holds the views of the layout_dialog_cancelpermission layout: the root LinearLayout, four
 * TextViews with the dialogCp prefix and a View named line. inflate builds the tree and forwards
 * the root to bind, and bind checks every required child before the private constructor stores
 * them. The line ID is the same R.id.line constant that other bindings in this package look up,
 * though each binding searches only the tree it is given.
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
 * 权限说明
 */
public final class LayoutDialogCancelpermissionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView dialogCpCancal;

    @NonNull
    public final TextView dialogCpConfirm;

    @NonNull
    public final TextView dialogCpInfo;

    @NonNull
    public final TextView dialogCpTitle;

    /**
     * Any View subclass with the line ID fills this field.
     */
    @NonNull
    public final View line;

    private LayoutDialogCancelpermissionBinding(@NonNull LinearLayout rootView,
            @NonNull TextView dialogCpCancal, @NonNull TextView dialogCpConfirm,
            @NonNull TextView dialogCpInfo, @NonNull TextView dialogCpTitle, @NonNull View line) {
        this.rootView = rootView;
        this.dialogCpCancal = dialogCpCancal;
        this.dialogCpConfirm = dialogCpConfirm;
        this.dialogCpInfo = dialogCpInfo;
        this.dialogCpTitle = dialogCpTitle;
        this.line = line;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDialogCancelpermissionBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root's layout_ attributes yield no LayoutParams until the root is
        // added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDialogCancelpermissionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false here defers attachment to the caller's flag below.
        View root = inflater.inflate(R.layout.layout_dialog_cancelpermission, parent, false);
        // Requires parent to be non-null, as addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDialogCancelpermissionBinding bind(@NonNull View rootView) {
        int id;
        // The label lets any failed lookup jump past the return to the throw, with id still
        // holding that lookup's ID. For example, if dialog_cp_title is missing, the first three
        // lookups succeed and the message names dialog_cp_title.
        missingId: {
            id = R.id.dialog_cp_cancal;
            TextView dialogCpCancal = ViewBindings.findChildViewById(rootView, id);
            if (dialogCpCancal == null) {
                break missingId;
            }

            id = R.id.dialog_cp_confirm;
            TextView dialogCpConfirm = ViewBindings.findChildViewById(rootView, id);
            if (dialogCpConfirm == null) {
                break missingId;
            }

            id = R.id.dialog_cp_info;
            TextView dialogCpInfo = ViewBindings.findChildViewById(rootView, id);
            if (dialogCpInfo == null) {
                break missingId;
            }

            id = R.id.dialog_cp_title;
            TextView dialogCpTitle = ViewBindings.findChildViewById(rootView, id);
            if (dialogCpTitle == null) {
                break missingId;
            }

            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            return new LayoutDialogCancelpermissionBinding((LinearLayout) rootView, dialogCpCancal,
                    dialogCpConfirm, dialogCpInfo, dialogCpTitle, line);
        }
        // getResourceName gives the package:type/entry form of the ID for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
