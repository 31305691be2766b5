/*
 * Holds the views of the layout_dialog_callphone layout as final fields: the root LinearLayout,
 * four TextViews and a View. Instances come only from the static methods. Each inflate overload
 * builds the tree and passes its root to bind, and bind can also wrap a tree built elsewhere. bind
 * looks up the five children in a fixed order and returns a binding only if all of them exist, so
 * no field is ever null.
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
 * 电话
 */
public final class LayoutDialogCallphoneBinding implements ViewBinding {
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

    /**
     * Typed as plain View, so any widget carrying the line ID is accepted.
     */
    @NonNull
    public final View line;

    private LayoutDialogCallphoneBinding(@NonNull LinearLayout rootView,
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
    public static LayoutDialogCallphoneBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's layout_ attributes produce no LayoutParams from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDialogCallphoneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching. The parent only shapes LayoutParams,
        // and attaching happens below.
        View root = inflater.inflate(R.layout.layout_dialog_callphone, parent, false);
        // parent must be non-null here, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDialogCallphoneBinding bind(@NonNull View rootView) {
        int id;
        // Each step writes its ID into id before searching, so a break leaves id on the first
        // missing view. For example, if dialog_info is absent, the exception names dialog_info
        // even though the later IDs were never checked.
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

            return new LayoutDialogCallphoneBinding((LinearLayout) rootView, dialogCancal,
                    dialogConfirm, dialogInfo, dialogTitle, line);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
