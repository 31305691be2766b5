/*
 * Binds R.layout.form_privacy_agreements_layout, whose root must be a LinearLayout, and exposes
 * its back ImageView and its WebView as final fields. inflate builds the tree and hands it to
 * bind. bind looks up the two children by id, agreements_back first, and throws a
 * NullPointerException naming the first id it cannot find.
 */
package cn.co.alridor.smartGLINKGRHome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.co.alridor.smartGLINKGRHome.R;

/**
 * 隐私协议
 */
public final class FormPrivacyAgreementsLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView agreementsBack;

    @NonNull
    public final WebView lexusUserInfoYinList;

    /**
     * Only bind calls this, after both lookups have returned non-null views.
     */
    private FormPrivacyAgreementsLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView agreementsBack, @NonNull WebView lexusUserInfoYinList) {
        this.rootView = rootView;
        this.agreementsBack = agreementsBack;
        this.lexusUserInfoYinList = lexusUserInfoYinList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FormPrivacyAgreementsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Fixes a null parent with attachToParent false, the only valid pairing when there is no
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FormPrivacyAgreementsLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent serves only for layout params here; attaching, when asked, happens on the next
        // lines, and a true flag with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.form_privacy_agreements_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FormPrivacyAgreementsLayoutBinding bind(@NonNull View rootView) {
        // A missing required child view breaks out of the block with its id set.
        int id;
        missingId:
        {
            id = R.id.agreements_back;
            ImageView agreementsBack = ViewBindings.findChildViewById(rootView, id);
            if (agreementsBack == null) {
                break missingId;
            }

            // Reached only when agreements_back was found; if both views are absent, the error
            // names agreements_back alone.
            id = R.id.lexus_user_info_yin_list;
            WebView lexusUserInfoYinList = ViewBindings.findChildViewById(rootView, id);
            if (lexusUserInfoYinList == null) {
                break missingId;
            }

            // The cast makes a root that is not a LinearLayout fail with ClassCastException, and
            // only after both children were found.
            return new FormPrivacyAgreementsLayoutBinding((LinearLayout) rootView, agreementsBack,
                    lexusUserInfoYinList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
