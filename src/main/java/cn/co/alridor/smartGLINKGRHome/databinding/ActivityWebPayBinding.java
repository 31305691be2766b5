/*
 * Gives typed access to the web-pay screen's back image, title bar, title text and WebView, and
 * holds the click listener that the subclass applies to them. Callers get an instance from an
 * inflate overload, or from bind on an already inflated view. Every overload ends at
 * ViewDataBinding with R.layout.activity_web_pay, and those without a component argument pass
 * DataBindingUtil.getDefaultComponent(). The four view fields are set once in the constructor and
 * cannot change, while the listener is changed through the abstract setOnClickListener.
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
 * Binding for R.layout.activity_web_pay: the payment web page.
 */
public abstract class ActivityWebPayBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView imgWebpayBack;

    @NonNull
    public final android.widget.RelativeLayout relativeTitle;

    @NonNull
    public final android.widget.TextView textPayTitle;

    @NonNull
    public final android.webkit.WebView webWebpay;

    @Bindable
    protected android.view.View.OnClickListener mOnClickListener;

    protected ActivityWebPayBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.ImageView imgWebpayBack,
        android.widget.RelativeLayout relativeTitle,
        android.widget.TextView textPayTitle,
        android.webkit.WebView webWebpay) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgWebpayBack = imgWebpayBack;
        this.relativeTitle = relativeTitle;
        this.textPayTitle = textPayTitle;
        this.webWebpay = webWebpay;
    }

    /**
     * An implementation has to store the listener and request a rebind, because the views only
     * pick it up during the binding pass.
     */
    public abstract void setOnClickListener(@Nullable android.view.View.OnClickListener onClickListener);

    @Nullable
    public android.view.View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    @NonNull
    public static ActivityWebPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityWebPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, the parent only supplies layout parameters; with true, the
        // inflated view is added to that parent.
        return ViewDataBinding.<ActivityWebPayBinding>inflateInternal(inflater, R.layout.activity_web_pay, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityWebPayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityWebPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the root view gets no layout parameters from a container and
        // stays detached.
        return ViewDataBinding.<ActivityWebPayBinding>inflateInternal(inflater, R.layout.activity_web_pay, null, false, component);
    }

    public static ActivityWebPayBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityWebPayBinding bind(@NonNull View view, @Nullable Object component) {
        // The view has to be the root of an activity_web_pay layout, because the result is cast to
        // this binding type.
        return (ActivityWebPayBinding) bind(component, view, R.layout.activity_web_pay);
    }
}
