/*
 * Declares the binding for the vehicle-selection screen, which exposes no view fields, only the
 * selection model. The static inflate and bind methods produce the concrete binding for
 * activity_select_vehicle. The overloads without a component fill in DataBindingUtil's default
 * component.
 */
package com.quariria.dk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.quariria.dk.R;
import com.quariria.dk.activity.vehicleselect.SelectVehicleViewModel;

/**
 * Binding of R.layout.activity_select_vehicle: a see-through page (the vehicle picker opens over it); a tap on it closes it.
 */
public abstract class ActivitySelectVehicleBinding extends ViewDataBinding {
    /**
     * Written by the subclass setter, which also marks it dirty; may be null.
     */
    @Bindable
    protected SelectVehicleViewModel mViewModel;

    /**
     * There are no views to store; only the observed-field count goes to the base class.
     */
    protected ActivitySelectVehicleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable SelectVehicleViewModel viewModel);

    @Nullable
    public SelectVehicleViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivitySelectVehicleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Delegates to the four-argument overload with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySelectVehicleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // Inflates activity_select_vehicle under root and returns the binding tied to its root
        // view.
        return ViewDataBinding.<ActivitySelectVehicleBinding>inflateInternal(inflater, R.layout.activity_select_vehicle, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySelectVehicleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySelectVehicleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated without a parent; the caller places the root view.
        return ViewDataBinding.<ActivitySelectVehicleBinding>inflateInternal(inflater, R.layout.activity_select_vehicle, null, false, component);
    }

    public static ActivitySelectVehicleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySelectVehicleBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from activity_select_vehicle.
        return (ActivitySelectVehicleBinding) bind(component, view, R.layout.activity_select_vehicle);
    }
}
