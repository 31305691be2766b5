/*
 * Holds typed references to the views of the vehicle status layout, plus the view model variable
 * bound to it. Its static methods either inflate that layout or attach to a view that is already
 * inflated. Every inflate and bind overload ends in a ViewDataBinding helper called with
 * R.layout.activity_vehicle_status_layout, so the concrete subclass that receives the views must
 * match that layout. The constructor only stores the views it is given. The subclass decides which
 * view fills which field, and it implements setViewModel to record the change and schedule a
 * rebind.
 */
package com.quariria.dk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quariria.dk.R;
import com.quariria.dk.activity.status.VehicleStatusViewModel;

public abstract class ActivityVehicleStatusLayoutBinding extends ViewDataBinding {
  @NonNull
  public final CardView doorLayout;

  @NonNull
  public final CardView engineLayout;

  @NonNull
  public final TextView engineStatus;

  @NonNull
  public final TextView leftLightStatus;

  @NonNull
  public final TextView leftWindowStatus;

  @NonNull
  public final CardView lightLayout;

  @NonNull
  public final View lineLightView;

  @NonNull
  public final View lineView;

  @NonNull
  public final CardView powerLayout;

  @NonNull
  public final TextView powerStatus;

  @NonNull
  public final TextView rightLightStatus;

  @NonNull
  public final TextView rightWindowStatus;

  /**
   * This is the layout's ConstraintLayout, passed in separately from the _root view that the base
   * class keeps.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView updateTimeLayout;

  @Bindable
  protected VehicleStatusViewModel mViewModel;

  /**
   * Every view field is final, so every view must be supplied here and none can be looked up
   * later. _localFieldCount is forwarded as the number of observable fields the subclass watches.
   */
  protected ActivityVehicleStatusLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView doorLayout, CardView engineLayout, TextView engineStatus,
      TextView leftLightStatus, TextView leftWindowStatus, CardView lightLayout, View lineLightView,
      View lineView, CardView powerLayout, TextView powerStatus, TextView rightLightStatus,
      TextView rightWindowStatus, ConstraintLayout rootView, TextView updateTimeLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.doorLayout = doorLayout;
    this.engineLayout = engineLayout;
    this.engineStatus = engineStatus;
    this.leftLightStatus = leftLightStatus;
    this.leftWindowStatus = leftWindowStatus;
    this.lightLayout = lightLayout;
    this.lineLightView = lineLightView;
    this.lineView = lineView;
    this.powerLayout = powerLayout;
    this.powerStatus = powerStatus;
    this.rightLightStatus = rightLightStatus;
    this.rightWindowStatus = rightWindowStatus;
    this.rootView = rootView;
    this.updateTimeLayout = updateTimeLayout;
  }

  public abstract void setViewModel(@Nullable VehicleStatusViewModel viewModel);

  @Nullable
  public VehicleStatusViewModel getViewModel() {
    // Returns the value last passed to setViewModel, or null before the first call.
    return mViewModel;
  }

  @NonNull
  public static ActivityVehicleStatusLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent from DataBindingUtil, so callers without a custom
    // component need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVehicleStatusLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaches it only when attachToRoot is true,
    // and returns the binding created for it.
    return ViewDataBinding.<ActivityVehicleStatusLayoutBinding>inflateInternal(inflater, R.layout.activity_vehicle_status_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVehicleStatusLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVehicleStatusLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root with attachToRoot false, so the view is inflated without a parent and is
    // not attached anywhere.
    return ViewDataBinding.<ActivityVehicleStatusLayoutBinding>inflateInternal(inflater, R.layout.activity_vehicle_status_layout, null, false, component);
  }

  public static ActivityVehicleStatusLayoutBinding bind(@NonNull View view) {
    // Same default-component shortcut as the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVehicleStatusLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from this same layout.
    return (ActivityVehicleStatusLayoutBinding)bind(component, view, R.layout.activity_vehicle_status_layout);
  }
}
