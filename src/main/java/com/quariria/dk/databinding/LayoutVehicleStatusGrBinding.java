/*
 * Declares the binding base for the layout_vehicle_status_gr layout: two image views handed in at
 * construction, three bindable values, and static inflate and bind helpers. The overloads that
 * take no component use DataBindingUtil's default component. They delegate to component-taking
 * variants, which call inflateInternal or ViewDataBinding.bind with
 * R.layout.layout_vehicle_status_gr and cast the result to this type.
 */
package com.quariria.dk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quariria.dk.R;
import com.quariria.dk.http.response.vehicles.VehicleBean;
import com.quariria.dk.http.response.vehicles.VehicleInfoStatusBean;

public abstract class LayoutVehicleStatusGrBinding extends ViewDataBinding {
  @NonNull
  public final ImageView centerImg;

  @NonNull
  public final ImageView vehicleStatusImg;

  @Bindable
  protected Integer mConnectStatus;

  @Bindable
  protected VehicleBean mVehicleBean;

  @Bindable
  protected VehicleInfoStatusBean mVehicleStatusBean;

  /**
   * The two views come from the subclass, which must have located them in the inflated layout
   * before calling this constructor.
   */
  protected LayoutVehicleStatusGrBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView centerImg, ImageView vehicleStatusImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.centerImg = centerImg;
    this.vehicleStatusImg = vehicleStatusImg;
  }

  /**
   * Implementations store each value; whether the views refresh depends on how each setter marks
   * the binding dirty.
   */
  public abstract void setConnectStatus(@Nullable Integer connectStatus);

  public abstract void setVehicleBean(@Nullable VehicleBean vehicleBean);

  public abstract void setVehicleStatusBean(@Nullable VehicleInfoStatusBean vehicleStatusBean);

  /**
   * Returns the last stored value, or null if no value was ever set.
   */
  @Nullable
  public VehicleInfoStatusBean getVehicleStatusBean() {
    return mVehicleStatusBean;
  }

  @Nullable
  public VehicleBean getVehicleBean() {
    return mVehicleBean;
  }

  @Nullable
  public Integer getConnectStatus() {
    return mConnectStatus;
  }

  @NonNull
  public static LayoutVehicleStatusGrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutVehicleStatusGrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutVehicleStatusGrBinding>inflateInternal(inflater, R.layout.layout_vehicle_status_gr, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutVehicleStatusGrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent with attachToRoot false, so the caller must add the root view to a
   * hierarchy itself.
   */
  @NonNull
  @Deprecated
  public static LayoutVehicleStatusGrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutVehicleStatusGrBinding>inflateInternal(inflater, R.layout.layout_vehicle_status_gr, null, false, component);
  }

  public static LayoutVehicleStatusGrBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutVehicleStatusGrBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutVehicleStatusGrBinding)bind(component, view, R.layout.layout_vehicle_status_gr);
  }
}
