/*
 * Gives typed access to the fold image, the container layout and the RecyclerView of the use-car
 * section, and holds the click listener the subclass applies. Instances come from an inflate
 * overload, or from bind on an existing view. Every overload ends at ViewDataBinding with
 * R.layout.layout_vehicle_usecar, and those without a component argument use
 * DataBindingUtil.getDefaultComponent(). The view fields are fixed in the constructor, and the
 * listener is changed only through the abstract setOnClickListener.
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
 * Binding for R.layout.layout_vehicle_usecar: the shortcuts of the home tab (their list and the fold button).
 */
public abstract class LayoutVehicleUsecarBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView imgVehicleUpdown;

    @NonNull
    public final android.widget.LinearLayout linVehicleUsecar;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvVehicleUsecar;

    @Bindable
    protected android.view.View.OnClickListener mOnClickListener;

    protected LayoutVehicleUsecarBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.ImageView imgVehicleUpdown,
        android.widget.LinearLayout linVehicleUsecar,
        androidx.recyclerview.widget.RecyclerView rvVehicleUsecar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgVehicleUpdown = imgVehicleUpdown;
        this.linVehicleUsecar = linVehicleUsecar;
        this.rvVehicleUsecar = rvVehicleUsecar;
    }

    /**
     * An implementation must store the listener and request a rebind, because the views only
     * receive it during the binding pass.
     */
    public abstract void setOnClickListener(@Nullable android.view.View.OnClickListener onClickListener);

    @Nullable
    public android.view.View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    @NonNull
    public static LayoutVehicleUsecarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutVehicleUsecarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the inflated view is added to root or root only supplies
        // layout parameters.
        return ViewDataBinding.<LayoutVehicleUsecarBinding>inflateInternal(inflater, R.layout.layout_vehicle_usecar, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutVehicleUsecarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutVehicleUsecarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent, so the returned view is detached and has no parent layout parameters.
        return ViewDataBinding.<LayoutVehicleUsecarBinding>inflateInternal(inflater, R.layout.layout_vehicle_usecar, null, false, component);
    }

    public static LayoutVehicleUsecarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutVehicleUsecarBinding bind(@NonNull View view, @Nullable Object component) {
        // The view has to be the root of a layout_vehicle_usecar layout for the cast to this type
        // to succeed.
        return (LayoutVehicleUsecarBinding) bind(component, view, R.layout.layout_vehicle_usecar);
    }
}
