/*
 * Abstract binding for the OTA condition-check layout: it keeps the six views as final fields plus
 * the bound OtaConditionCheckModel, and leaves setViewModel to a concrete subclass. All static
 * inflate and bind methods end in ViewDataBinding with R.layout.activity_ota_condition_check. The
 * ones without a component argument use DataBindingUtil's default component.
 */
package com.quariria.dk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.quariria.dk.R;
import com.quariria.dk.activity.ota.OtaConditionCheckModel;
import com.quariria.dk.widget.StatusBtn;

/**
 * Binding of R.layout.activity_ota_condition_check: the five install conditions and the install button.
 */
public abstract class ActivityOtaConditionCheckBinding extends ViewDataBinding {
    @NonNull
    public final StatusBtn batteryStatus;
    @NonNull
    public final StatusBtn bleEnableStatus;
    @NonNull
    public final StatusBtn igOnStatus;
    @NonNull
    public final TextView installBtn;
    @NonNull
    public final StatusBtn netWorkStatus;
    @NonNull
    public final StatusBtn vehicleStopStatus;
    @Bindable
    protected OtaConditionCheckModel mViewModel;

    /**
     * The view arguments arrive in the order the subclass casts them from its bindings array.
     * _localFieldCount tells ViewDataBinding how many observable fields to track.
     */
    protected ActivityOtaConditionCheckBinding(Object _bindingComponent, View _root, int _localFieldCount,
            StatusBtn batteryStatus,
            StatusBtn bleEnableStatus,
            StatusBtn igOnStatus,
            TextView installBtn,
            StatusBtn netWorkStatus,
            StatusBtn vehicleStopStatus) {
        super(_bindingComponent, _root, _localFieldCount);
        this.batteryStatus = batteryStatus;
        this.bleEnableStatus = bleEnableStatus;
        this.igOnStatus = igOnStatus;
        this.installBtn = installBtn;
        this.netWorkStatus = netWorkStatus;
        this.vehicleStopStatus = vehicleStopStatus;
    }

    public abstract void setViewModel(@Nullable OtaConditionCheckModel viewModel);

    @Nullable
    public OtaConditionCheckModel getViewModel() {
        // Null until a view model is set.
        return mViewModel;
    }

    @NonNull
    public static ActivityOtaConditionCheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Delegates with the default component held by DataBindingUtil, which is null unless one
        // was installed.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityOtaConditionCheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityOtaConditionCheckBinding>inflateInternal(inflater, R.layout.activity_ota_condition_check, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityOtaConditionCheckBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityOtaConditionCheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the root is neither attached nor given layout params from a container.
        return ViewDataBinding.<ActivityOtaConditionCheckBinding>inflateInternal(inflater, R.layout.activity_ota_condition_check, null, false, component);
    }

    public static ActivityOtaConditionCheckBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityOtaConditionCheckBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated activity_ota_condition_check layout; the result
        // is cast to this type.
        return (ActivityOtaConditionCheckBinding) bind(component, view, R.layout.activity_ota_condition_check);
    }
}
