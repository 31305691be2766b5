/*
 * Holds the views of the layout_dialog_cancellation layout: the root LinearLayout, the
 * btnDialogAgreeConfirm TextView and the webDialogAgreeInfo WebView. inflate creates the tree,
 * which instantiates the WebView, then hands the root to bind. bind can also wrap an existing
 * tree, and it returns a binding only when both children are found.
 */
package cn.co.alridor.smartGLINKGRHome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.co.alridor.smartGLINKGRHome.R;

/**
 * 注销协议
 */
public final class LayoutDialogCancellationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnDialogAgreeConfirm;

    @NonNull
    public final WebView webDialogAgreeInfo;

    private LayoutDialogCancellationBinding(@NonNull LinearLayout rootView,
            @NonNull TextView btnDialogAgreeConfirm, @NonNull WebView webDialogAgreeInfo) {
        this.rootView = rootView;
        this.btnDialogAgreeConfirm = btnDialogAgreeConfirm;
        this.webDialogAgreeInfo = webDialogAgreeInfo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDialogCancellationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDialogCancellationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here. With a parent given, it only derives the root's
        // LayoutParams, and the addView call below attaches when asked.
        View root = inflater.inflate(R.layout.layout_dialog_cancellation, parent, false);
        // A true attachToParent needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDialogCancellationBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so after a break it names the missing view. If both views
        // are absent, only btn_dialog_agree_confirm is reported, because the search stops at the
        // first gap.
        missingId: {
            id = R.id.btn_dialog_agree_confirm;
            TextView btnDialogAgreeConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnDialogAgreeConfirm == null) {
                break missingId;
            }

            id = R.id.web_dialog_agree_info;
            WebView webDialogAgreeInfo = ViewBindings.findChildViewById(rootView, id);
            if (webDialogAgreeInfo == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the root view is not a LinearLayout.
            return new LayoutDialogCancellationBinding((LinearLayout) rootView, btnDialogAgreeConfirm,
                    webDialogAgreeInfo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
