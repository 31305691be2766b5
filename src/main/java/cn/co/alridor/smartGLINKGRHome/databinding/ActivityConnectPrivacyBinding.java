/*
 * Declares the connected-service privacy screen's binding as an abstract type holding final
 * references to its two buttons, its root RelativeLayout and its WebView. The layout has no
 * bindable variables, so this type adds no listener field or setter. The static inflate and bind
 * overloads create or attach the binding for R.layout.activity_connect_privacy, passing the
 * default component when none is given.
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
 * Binding for R.layout.activity_connect_privacy: the connected-service privacy consent over the home tab: its text and the agree/refuse buttons.
 */
public abstract class ActivityConnectPrivacyBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button btnPrivacyConnectAgree;

    @NonNull
    public final android.widget.Button btnPrivacyConnectRefuse;

    /**
     * Holds the layout's root view itself, slot 0 in the subclass mapping, rather than a child.
     */
    @NonNull
    public final android.widget.RelativeLayout relativeConnectPrivacy;

    @NonNull
    public final android.webkit.WebView webPrivacyConnect;

    /**
     * A subclass must pass the views in this order; the two Buttons share a type, so swapping them
     * still compiles but binds them the wrong way round.
     */
    protected ActivityConnectPrivacyBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.Button btnPrivacyConnectAgree,
        android.widget.Button btnPrivacyConnectRefuse,
        android.widget.RelativeLayout relativeConnectPrivacy,
        android.webkit.WebView webPrivacyConnect) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnPrivacyConnectAgree = btnPrivacyConnectAgree;
        this.btnPrivacyConnectRefuse = btnPrivacyConnectRefuse;
        this.relativeConnectPrivacy = relativeConnectPrivacy;
        this.webPrivacyConnect = webPrivacyConnect;
    }

    @NonNull
    public static ActivityConnectPrivacyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; attachToRoot decides whether the layout is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityConnectPrivacyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates activity_connect_privacy and returns the binding typed to this class.
        return ViewDataBinding.<ActivityConnectPrivacyBinding>inflateInternal(inflater, R.layout.activity_connect_privacy, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityConnectPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityConnectPrivacyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent the layout is inflated detached.
        return ViewDataBinding.<ActivityConnectPrivacyBinding>inflateInternal(inflater, R.layout.activity_connect_privacy, null, false, component);
    }

    public static ActivityConnectPrivacyBinding bind(@NonNull View view) {
        // The view must be the root of an activity_connect_privacy layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityConnectPrivacyBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityConnectPrivacyBinding) bind(component, view, R.layout.activity_connect_privacy);
    }
}
