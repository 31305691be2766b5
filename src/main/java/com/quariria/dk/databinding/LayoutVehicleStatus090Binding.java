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

/**
 * Abstract binding for layout_vehicle_status_090. Its setters are abstract and left to the
 * implementing class. The getters return the last value set, or null until one is set.
 */
public abstract class LayoutVehicleStatus090Binding extends ViewDataBinding {
  @NonNull
  public final ImageView centerImg;

  @NonNull
  public final ImageView vehicleStatusImg;

  @Bindable
  protected VehicleInfoStatusBean mVehicleStatusBean;

  @Bindable
  protected VehicleBean mVehicleBean;

  @Bindable
  protected Integer mConnectStatus;

  /**
   * _localFieldCount is the number of observable fields the implementation tracks.
   */
  protected LayoutVehicleStatus090Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView centerImg, ImageView vehicleStatusImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.centerImg = centerImg;
    this.vehicleStatusImg = vehicleStatusImg;
  }

  public abstract void setVehicleStatusBean(@Nullable VehicleInfoStatusBean vehicleStatusBean);

  @Nullable
  public VehicleInfoStatusBean getVehicleStatusBean() {
    return mVehicleStatusBean;
  }

  public abstract void setVehicleBean(@Nullable VehicleBean vehicleBean);

  @Nullable
  public VehicleBean getVehicleBean() {
    return mVehicleBean;
  }

  public abstract void setConnectStatus(@Nullable Integer connectStatus);

  @Nullable
  public Integer getConnectStatus() {
    return mConnectStatus;
  }

  @NonNull
  public static LayoutVehicleStatus090Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component use the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutVehicleStatus090Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The deprecated overloads take the component as Object and inflate this layout id through
    // inflateInternal.
    return ViewDataBinding.<LayoutVehicleStatus090Binding>inflateInternal(inflater, R.layout.layout_vehicle_status_090, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutVehicleStatus090Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutVehicleStatus090Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutVehicleStatus090Binding>inflateInternal(inflater, R.layout.layout_vehicle_status_090, null, false, component);
  }

  @NonNull
  public static LayoutVehicleStatus090Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutVehicleStatus090Binding bind(@NonNull View view, @Nullable Object component) {
    // The view is bound against layout_vehicle_status_090, and the result is cast to this type.
    return (LayoutVehicleStatus090Binding)bind(component, view, R.layout.layout_vehicle_status_090);
  }
}
