/*
 * Holds the views of the layout_dialog_towbtn_pstore layout: the root LinearLayout, the
 * dialogCancal, dialogConfirm, dialogInfo and dialogTitle TextViews, and a View named line.
 * inflate builds the tree, optionally attaches it to a parent and passes the root to bind. bind
 * resolves the five children in order and either returns a binding whose fields are all non-null
 * or throws naming the first absent ID.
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
 * 双按钮
 */
public final class LayoutDialogTowbtnPstoreBinding implements ViewBinding {
    /**
     * The root is private and exposed through getRoot, as the ViewBinding interface requires.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView dialogCancal;

    @NonNull
    public final TextView dialogConfirm;

    @NonNull
    public final TextView dialogInfo;

    @NonNull
    public final TextView dialogTitle;

    @NonNull
    public final View line;

    private LayoutDialogTowbtnPstoreBinding(@NonNull LinearLayout rootView,
            @NonNull TextView dialogCancal, @NonNull TextView dialogConfirm,
            @NonNull TextView dialogInfo, @NonNull TextView dialogTitle, @NonNull View line) {
        this.rootView = rootView;
        this.dialogCancal = dialogCancal;
        this.dialogConfirm = dialogConfirm;
        this.dialogInfo = dialogInfo;
        this.dialogTitle = dialogTitle;
        this.line = line;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDialogTowbtnPstoreBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root's layout_ attributes are not turned into LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDialogTowbtnPstoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so the parent only yields LayoutParams, and the step
        // below is the only place the root joins the parent.
        View root = inflater.inflate(R.layout.layout_dialog_towbtn_pstore, parent, false);
        // A non-null parent is required when this is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDialogTowbtnPstoreBinding bind(@NonNull View rootView) {
        int id;
        // Assigning id before each search lets the code after this block report which view was
        // missing. With no view for R.id.line, four lookups succeed and the message names line.
        missingId: {
            id = R.id.dialog_cancal;
            TextView dialogCancal = ViewBindings.findChildViewById(rootView, id);
            if (dialogCancal == null) {
                break missingId;
            }

            id = R.id.dialog_confirm;
            TextView dialogConfirm = ViewBindings.findChildViewById(rootView, id);
            if (dialogConfirm == null) {
                break missingId;
            }

            id = R.id.dialog_info;
            TextView dialogInfo = ViewBindings.findChildViewById(rootView, id);
            if (dialogInfo == null) {
                break missingId;
            }

            id = R.id.dialog_title;
            TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (dialogTitle == null) {
                break missingId;
            }

            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            return new LayoutDialogTowbtnPstoreBinding((LinearLayout) rootView, dialogCancal,
                    dialogConfirm, dialogInfo, dialogTitle, line);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
