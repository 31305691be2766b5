/*
 * Holds the views of the layout_dialog_onebtn layout: the root LinearLayout and three TextViews,
 * the two content fields and textDialogDetermine. inflate builds the tree and passes its root to
 * bind. bind may also be called on a tree inflated elsewhere, as long as the IDs and root type
 * match, and it returns only after all three TextViews are found.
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
 * 只有一个按钮  无标题
 */
public final class LayoutDialogOnebtnBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView textDialogContent1;

    @NonNull
    public final TextView textDialogContent2;

    @NonNull
    public final TextView textDialogDetermine;

    private LayoutDialogOnebtnBinding(@NonNull LinearLayout rootView,
            @NonNull TextView textDialogContent1, @NonNull TextView textDialogContent2,
            @NonNull TextView textDialogDetermine) {
        this.rootView = rootView;
        this.textDialogContent1 = textDialogContent1;
        this.textDialogContent2 = textDialogContent2;
        this.textDialogDetermine = textDialogDetermine;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDialogOnebtnBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes get no LayoutParams at inflate
        // time.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDialogOnebtnBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is never left to the inflater; the branch below performs it.
        View root = inflater.inflate(R.layout.layout_dialog_onebtn, parent, false);
        // Needs a non-null parent when true, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDialogOnebtnBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the lookup in progress, so a break reports exactly the view that was not
        // found. For example, if text_dialog_content2 is absent, content1 is found and the error
        // names text_dialog_content2.
        missingId: {
            id = R.id.text_dialog_content1;
            TextView textDialogContent1 = ViewBindings.findChildViewById(rootView, id);
            if (textDialogContent1 == null) {
                break missingId;
            }

            id = R.id.text_dialog_content2;
            TextView textDialogContent2 = ViewBindings.findChildViewById(rootView, id);
            if (textDialogContent2 == null) {
                break missingId;
            }

            id = R.id.text_dialog_determine;
            TextView textDialogDetermine = ViewBindings.findChildViewById(rootView, id);
            if (textDialogDetermine == null) {
                break missingId;
            }

            return new LayoutDialogOnebtnBinding((LinearLayout) rootView, textDialogContent1,
                    textDialogContent2, textDialogDetermine);
        }
        // Resolves the numeric ID to its resource name so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
