/*
 * Abstract binding for the vehicle settings layout, holding final references to its id views plus
 * a view model and a vehicle bean variable. Every static inflate and bind factory resolves to
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_vehicle_set_layout. The concrete
 * subclass supplies the views through the protected constructor and implements both setters.
 */
package com.quariria.dk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quariria.dk.R;
import com.quariria.dk.activity.set.DkVehicleSetViewModel;
import com.quariria.dk.http.response.vehicles.VehicleBean;

public abstract class ActivityVehicleSetLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout carLayout;

  @NonNull
  public final TextView licenseTv;

  @NonNull
  public final TextView newVersionDot;

  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as plain View, so only View methods apply without a cast.
   */
  @NonNull
  public final View shareBtn;

  @NonNull
  public final Switch switch1;

  @NonNull
  public final TextView titleVehicleInfoLayout;

  @NonNull
  public final TextView titleVersion;

  @NonNull
  public final TextView vehicleVinTv;

  @NonNull
  public final TextView versionTV;

  /**
   * Set by the subclass setter, and null until a model is given.
   */
  @Bindable
  protected DkVehicleSetViewModel mViewModel;

  /**
   * Source of the vehicle data the subclass binds, and null until set.
   */
  @Bindable
  protected VehicleBean mVehicleBean;

  /**
   * The base class takes the component, root and local field count, and every other argument is
   * stored in its same-named field.
   */
  protected ActivityVehicleSetLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout carLayout, TextView licenseTv, TextView newVersionDot,
      ConstraintLayout rootView, View shareBtn, Switch switch1, TextView titleVehicleInfoLayout,
      TextView titleVersion, TextView vehicleVinTv, TextView versionTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.carLayout = carLayout;
    this.licenseTv = licenseTv;
    this.newVersionDot = newVersionDot;
    this.rootView = rootView;
    this.shareBtn = shareBtn;
    this.switch1 = switch1;
    this.titleVehicleInfoLayout = titleVehicleInfoLayout;
    this.titleVersion = titleVersion;
    this.vehicleVinTv = vehicleVinTv;
    this.versionTV = versionTV;
  }

  /**
   * Abstract, and the concrete setter forwards the model to the title bar on the next pass.
   */
  public abstract void setViewModel(@Nullable DkVehicleSetViewModel viewModel);

  @Nullable
  public DkVehicleSetViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * The concrete setter marks the bean dirty and requests a rebind.
   */
  public abstract void setVehicleBean(@Nullable VehicleBean vehicleBean);

  @Nullable
  public VehicleBean getVehicleBean() {
    return mVehicleBean;
  }

  @NonNull
  public static ActivityVehicleSetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVehicleSetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches the inflated layout to root only when attachToRoot is true.
    return ViewDataBinding.<ActivityVehicleSetLayoutBinding>inflateInternal(inflater, R.layout.activity_vehicle_set_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVehicleSetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVehicleSetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so parent layout params are not applied.
    return ViewDataBinding.<ActivityVehicleSetLayoutBinding>inflateInternal(inflater, R.layout.activity_vehicle_set_layout, null, false, component);
  }

  public static ActivityVehicleSetLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVehicleSetLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library mapping this layout id to a subclass of this type.
    return (ActivityVehicleSetLayoutBinding)bind(component, view, R.layout.activity_vehicle_set_layout);
  }
}
