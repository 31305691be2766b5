/*
 * Typed handle for activity_loginsplash_agreements_subpage, exposing an image, a text and a web
 * view as final fields set once in the constructor. Callers get an instance by inflating the
 * layout with one of the inflate overloads or by wrapping an existing tree with bind. The
 * overloads without a component parameter pass DataBindingUtil's default component to the ones
 * that have it.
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
 * Binding for R.layout.activity_loginsplash_agreements_subpage: one agreement of the first-login agreements.
 */
public abstract class ActivityLoginsplashAgreementsSubpageBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView imgAgreementsSubpage;

    @NonNull
    public final android.widget.TextView textAgreementsSubpage;

    /**
     * Named after the web_login_privacy id, which activity_loginsplash_agreements also uses; R ids
     * are app-wide, so both layouts share the same id value.
     */
    @NonNull
    public final android.webkit.WebView webLoginPrivacy;

    /**
     * Only subclasses construct this; the three views arrive already found.
     */
    protected ActivityLoginsplashAgreementsSubpageBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.ImageView imgAgreementsSubpage,
        android.widget.TextView textAgreementsSubpage,
        android.webkit.WebView webLoginPrivacy) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgAgreementsSubpage = imgAgreementsSubpage;
        this.textAgreementsSubpage = textAgreementsSubpage;
        this.webLoginPrivacy = webLoginPrivacy;
    }

    /**
     * When attachToRoot is true the inflated tree joins root; otherwise root only provides layout
     * parameters.
     */
    @NonNull
    public static ActivityLoginsplashAgreementsSubpageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityLoginsplashAgreementsSubpageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityLoginsplashAgreementsSubpageBinding>inflateInternal(inflater, R.layout.activity_loginsplash_agreements_subpage, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityLoginsplashAgreementsSubpageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Same as inflating with a null root and attachToRoot false.
     */
    @NonNull
    @Deprecated
    public static ActivityLoginsplashAgreementsSubpageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityLoginsplashAgreementsSubpageBinding>inflateInternal(inflater, R.layout.activity_loginsplash_agreements_subpage, null, false, component);
    }

    public static ActivityLoginsplashAgreementsSubpageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Casts the result to this type, so the view should come from the subpage layout.
     */
    @Deprecated
    public static ActivityLoginsplashAgreementsSubpageBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityLoginsplashAgreementsSubpageBinding) bind(component, view, R.layout.activity_loginsplash_agreements_subpage);
    }
}
