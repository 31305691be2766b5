/*
 * Typed handle for activity_mv_msgtype, exposing a back image and a RecyclerView as final fields
 * fixed at construction. Instances are created by inflating the layout with inflate or by wrapping
 * an existing tree with bind. Overloads missing a component pass DataBindingUtil's default one on.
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
 * Binding for R.layout.activity_mv_msgtype: the message centre: its notice types.
 */
public abstract class ActivityMvMsgtypeBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView imgMvMsgtypeBack;

    /**
     * Nothing here gives the RecyclerView a layout manager or adapter, and it displays no items
     * until a caller does.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerMvMsgtype;

    /**
     * Subclasses supply the two views already located, in this order.
     */
    protected ActivityMvMsgtypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.ImageView imgMvMsgtypeBack,
        androidx.recyclerview.widget.RecyclerView recyclerMvMsgtype) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgMvMsgtypeBack = imgMvMsgtypeBack;
        this.recyclerMvMsgtype = recyclerMvMsgtype;
    }

    /**
     * attachToRoot decides whether the new tree is added to root or root only lends its layout
     * parameters.
     */
    @NonNull
    public static ActivityMvMsgtypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMvMsgtypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityMvMsgtypeBinding>inflateInternal(inflater, R.layout.activity_mv_msgtype, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityMvMsgtypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent, returning a detached root.
     */
    @NonNull
    @Deprecated
    public static ActivityMvMsgtypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityMvMsgtypeBinding>inflateInternal(inflater, R.layout.activity_mv_msgtype, null, false, component);
    }

    public static ActivityMvMsgtypeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view should be the root of an activity_mv_msgtype tree, since the result is cast to this
     * type.
     */
    @Deprecated
    public static ActivityMvMsgtypeBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityMvMsgtypeBinding) bind(component, view, R.layout.activity_mv_msgtype);
    }
}
