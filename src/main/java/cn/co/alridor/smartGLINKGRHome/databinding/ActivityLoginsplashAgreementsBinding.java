/*
 * Typed handle for the activity_loginsplash_agreements layout, exposing its back image, title text
 * and web view as final fields filled once by the constructor. Instances come either from inflate,
 * which builds the tree from the layout, or from bind, which wraps a tree that already exists.
 * Overloads lacking a component argument delegate to the overload that takes one, supplying the
 * default component from DataBindingUtil.
 */
package cn.co.alridor.smartGLINKGRHome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.co.alridor.smartGLINKGRHome.R;

/**
 * Binding for R.layout.activity_loginsplash_agreements: the first-login agreements page.
 */
public abstract class ActivityLoginsplashAgreementsBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView imgLoginPrivacyBack;

    @NonNull
    public final android.widget.TextView textLoginPrivacyTitle;

    @NonNull
    public final android.webkit.WebView webLoginPrivacy;

    /**
     * Subclasses call this with views they have already located; the fields never change after it.
     */
    protected ActivityLoginsplashAgreementsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.ImageView imgLoginPrivacyBack,
        android.widget.TextView textLoginPrivacyTitle,
        android.webkit.WebView webLoginPrivacy) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgLoginPrivacyBack = imgLoginPrivacyBack;
        this.textLoginPrivacyTitle = textLoginPrivacyTitle;
        this.webLoginPrivacy = webLoginPrivacy;
    }

    /**
     * root may be null; when attachToRoot is false it only lends its layout parameters to the new
     * tree.
     */
    @NonNull
    public static ActivityLoginsplashAgreementsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityLoginsplashAgreementsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityLoginsplashAgreementsBinding>inflateInternal(inflater, R.layout.activity_loginsplash_agreements, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityLoginsplashAgreementsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Builds the tree with no parent and without attaching it.
     */
    @NonNull
    @Deprecated
    public static ActivityLoginsplashAgreementsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityLoginsplashAgreementsBinding>inflateInternal(inflater, R.layout.activity_loginsplash_agreements, null, false, component);
    }

    /**
     * Use when the layout has already been inflated elsewhere; the view should be that tree's
     * root.
     */
    public static ActivityLoginsplashAgreementsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityLoginsplashAgreementsBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityLoginsplashAgreementsBinding) bind(component, view, R.layout.activity_loginsplash_agreements);
    }
}
