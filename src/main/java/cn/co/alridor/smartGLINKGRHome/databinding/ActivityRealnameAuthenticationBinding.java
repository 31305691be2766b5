/*
 * Exposes the activity_realname_authentication views: a RelativeLayout, a back image, a text and a
 * RnWebview. It has no variables or listener, so callers set clicks and content through the final
 * fields. The inflate overloads build the view tree and the bind overloads wrap one that already
 * exists. The forms without a component pass the default binding component to the deprecated
 * overloads.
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
 * Binding for R.layout.activity_realname_authentication: the real-name authentication web page.
 */
public abstract class ActivityRealnameAuthenticationBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView imgRealnameAuthBack;

    /**
     * Mapped to slot 1, ahead of the back image at 2 and the text at 3.
     */
    @NonNull
    public final android.widget.RelativeLayout relativeTitle;

    @NonNull
    public final android.widget.TextView textRealnameAuth;

    /**
     * Declared as the RnWebview type, so the view in the layout must be that class for the cast in
     * the concrete binding to succeed.
     */
    @NonNull
    public final cn.co.alridor.smartGLINKGRHome.multiplevehicles.view.RnWebview webRealnameAuth;

    /**
     * Parameters follow alphabetical field order; the subclass passes bindings[2], [1], [3] and
     * [4] to match.
     */
    protected ActivityRealnameAuthenticationBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.ImageView imgRealnameAuthBack,
        android.widget.RelativeLayout relativeTitle,
        android.widget.TextView textRealnameAuth,
        cn.co.alridor.smartGLINKGRHome.multiplevehicles.view.RnWebview webRealnameAuth) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgRealnameAuthBack = imgRealnameAuthBack;
        this.relativeTitle = relativeTitle;
        this.textRealnameAuth = textRealnameAuth;
        this.webRealnameAuth = webRealnameAuth;
    }

    @NonNull
    public static ActivityRealnameAuthenticationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityRealnameAuthenticationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityRealnameAuthenticationBinding>inflateInternal(inflater, R.layout.activity_realname_authentication, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and no attachment, so the root has no parent layout parameters.
     */
    @NonNull
    public static ActivityRealnameAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityRealnameAuthenticationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityRealnameAuthenticationBinding>inflateInternal(inflater, R.layout.activity_realname_authentication, null, false, component);
    }

    /**
     * Wraps an already inflated activity_realname_authentication view using the default component.
     */
    public static ActivityRealnameAuthenticationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityRealnameAuthenticationBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityRealnameAuthenticationBinding) bind(component, view, R.layout.activity_realname_authentication);
    }
}
