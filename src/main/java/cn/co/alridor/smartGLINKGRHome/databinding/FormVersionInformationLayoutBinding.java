/*
 * Binds R.layout.form_version_information_layout, whose root is a RelativeLayout, to seven public
 * child view fields: two image views, four text views and one linear layout. inflate creates the
 * tree and passes it to bind, which looks up the children by id from app_logo to update_version
 * and builds the binding only when all seven are found. The first missing id ends the search and
 * is reported in a NullPointerException. A root of another class fails with ClassCastException,
 * but only after the lookups.
 */
package cn.co.alridor.smartGLINKGRHome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.co.alridor.smartGLINKGRHome.R;

/**
 * 版本情報
 */
public final class FormVersionInformationLayoutBinding implements ViewBinding {
    /**
     * No field aliases the root in this binding; getRoot is the only way to reach it.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView appLogo;

    @NonNull
    public final TextView appName;

    @NonNull
    public final LinearLayout companyInfoLayout;

    @NonNull
    public final TextView currentVersion;

    @NonNull
    public final ImageView pageBack;

    @NonNull
    public final TextView tvVersionBeian;

    @NonNull
    public final TextView updateVersion;

    /**
     * Private; its values come only from bind, which has already ruled out null for each one.
     */
    private FormVersionInformationLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView appLogo, @NonNull TextView appName,
            @NonNull LinearLayout companyInfoLayout, @NonNull TextView currentVersion,
            @NonNull ImageView pageBack, @NonNull TextView tvVersionBeian,
            @NonNull TextView updateVersion) {
        this.rootView = rootView;
        this.appLogo = appLogo;
        this.appName = appName;
        this.companyInfoLayout = companyInfoLayout;
        this.currentVersion = currentVersion;
        this.pageBack = pageBack;
        this.tvVersionBeian = tvVersionBeian;
        this.updateVersion = updateVersion;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FormVersionInformationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no container, attachToParent must be false; this overload fixes both values.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FormVersionInformationLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only; the return value is the inflated root, which bind
        // later casts to RelativeLayout.
        View root = inflater.inflate(R.layout.form_version_information_layout, parent, false);
        if (attachToParent) {
            // A true flag with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FormVersionInformationLayoutBinding bind(@NonNull View rootView) {
        // A missing required child view breaks out of the block with its id set.
        int id;
        // A break from any check lands after this block with id naming the failed lookup.
        missingId:
        {
            id = R.id.app_logo;
            ImageView appLogo = ViewBindings.findChildViewById(rootView, id);
            if (appLogo == null) {
                break missingId;
            }

            id = R.id.app_name;
            TextView appName = ViewBindings.findChildViewById(rootView, id);
            if (appName == null) {
                break missingId;
            }

            id = R.id.company_info_layout;
            LinearLayout companyInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (companyInfoLayout == null) {
                break missingId;
            }

            id = R.id.current_version;
            TextView currentVersion = ViewBindings.findChildViewById(rootView, id);
            if (currentVersion == null) {
                break missingId;
            }

            // page_back is also looked up by other bindings; the search stays under this rootView,
            // so only this layout's view gets bound.
            id = R.id.page_back;
            ImageView pageBack = ViewBindings.findChildViewById(rootView, id);
            if (pageBack == null) {
                break missingId;
            }

            id = R.id.tv_version_beian;
            TextView tvVersionBeian = ViewBindings.findChildViewById(rootView, id);
            if (tvVersionBeian == null) {
                break missingId;
            }

            id = R.id.update_version;
            TextView updateVersion = ViewBindings.findChildViewById(rootView, id);
            if (updateVersion == null) {
                break missingId;
            }

            // Reached only after all seven lookups succeed; the RelativeLayout cast is the last
            // check made.
            return new FormVersionInformationLayoutBinding((RelativeLayout) rootView, appLogo,
                    appName, companyInfoLayout, currentVersion, pageBack, tvVersionBeian,
                    updateVersion);
        }
        // For example, when current_version is absent, app_logo, app_name and company_info_layout
        // have been found, the rest are skipped, and the message names current_version.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
