/*
 * Gives typed access to the customer dialog's online image, phone image and close image, and
 * supplies the factories that create it. Each inflate and bind overload ends at ViewDataBinding
 * with R.layout.dialog_customer, and those without a component argument use
 * DataBindingUtil.getDefaultComponent(). The class declares no bindable variable, so any click
 * handling has to be set directly on the three image fields.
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
 * Binding for R.layout.dialog_customer: the customer-service dialog: online service or phone.
 */
public abstract class DialogCustomerBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView imgCustomerOnline;

    @NonNull
    public final android.widget.ImageView imgCustomerPhone;

    @NonNull
    public final android.widget.ImageView ivClose;

    /**
     * The three images are stored once and stay fixed for the life of the binding;
     * _localFieldCount is passed to the base class unchanged.
     */
    protected DialogCustomerBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.ImageView imgCustomerOnline,
        android.widget.ImageView imgCustomerPhone,
        android.widget.ImageView ivClose) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgCustomerOnline = imgCustomerOnline;
        this.imgCustomerPhone = imgCustomerPhone;
        this.ivClose = ivClose;
    }

    @NonNull
    public static DialogCustomerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogCustomerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the dialog view is added to root; with false, root only supplies
        // layout parameters.
        return ViewDataBinding.<DialogCustomerBinding>inflateInternal(inflater, R.layout.dialog_customer, root, attachToRoot, component);
    }

    @NonNull
    public static DialogCustomerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogCustomerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent, so the view is returned detached and without parent layout parameters.
        return ViewDataBinding.<DialogCustomerBinding>inflateInternal(inflater, R.layout.dialog_customer, null, false, component);
    }

    public static DialogCustomerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogCustomerBinding bind(@NonNull View view, @Nullable Object component) {
        // The view has to be the root of a dialog_customer layout for the cast to this type to
        // succeed.
        return (DialogCustomerBinding) bind(component, view, R.layout.dialog_customer);
    }
}
