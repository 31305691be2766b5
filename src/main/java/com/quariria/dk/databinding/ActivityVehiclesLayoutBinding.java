/*
 * Gives typed access to the vehicles list layout: a refresh header and refresh layout, a
 * ConstraintLayout and the RecyclerView for vehicles. It also declares two bindable variables, a
 * view model and a nullable Boolean showEmpty. The static inflate and bind methods all resolve to
 * R.layout.activity_vehicles_layout. The subclass implements both setters to record the change and
 * schedule a rebind, while the getters here simply return the stored fields.
 */
package com.quariria.dk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quariria.dk.R;
import com.quariria.dk.activity.vehicles.VehiclesViewModel;
import com.quariria.dk.widget.refresh.refresh.SmartRefreshLayout;
import com.quariria.dk.widget.refresh.refresh.header.ClassicsHeader;

public abstract class ActivityVehiclesLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ClassicsHeader refreshHeader;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Despite its name, this field is separate from the _root view passed to the constructor; the
   * concrete binding takes it from a slot other than the root's.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView vehiclesView;

  @Bindable
  protected VehiclesViewModel mViewModel;

  /**
   * Boxed so that it can be null; the concrete binding unboxes null as false.
   */
  @Bindable
  protected Boolean mShowEmpty;

  /**
   * All four views are final and must be supplied here; _localFieldCount is forwarded unchanged.
   */
  protected ActivityVehiclesLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ClassicsHeader refreshHeader, SmartRefreshLayout refreshLayout,
      ConstraintLayout rootView, RecyclerView vehiclesView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshHeader = refreshHeader;
    this.refreshLayout = refreshLayout;
    this.rootView = rootView;
    this.vehiclesView = vehiclesView;
  }

  public abstract void setViewModel(@Nullable VehiclesViewModel viewModel);

  @Nullable
  public VehiclesViewModel getViewModel() {
    // Null until setViewModel is called.
    return mViewModel;
  }

  public abstract void setShowEmpty(@Nullable Boolean showEmpty);

  @Nullable
  public Boolean getShowEmpty() {
    // Returns the last value set, which may be null.
    return mShowEmpty;
  }

  @NonNull
  public static ActivityVehiclesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVehiclesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates into root, attaching only when attachToRoot is true.
    return ViewDataBinding.<ActivityVehiclesLayoutBinding>inflateInternal(inflater, R.layout.activity_vehicles_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVehiclesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVehiclesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated view is left unattached.
    return ViewDataBinding.<ActivityVehiclesLayoutBinding>inflateInternal(inflater, R.layout.activity_vehicles_layout, null, false, component);
  }

  public static ActivityVehiclesLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVehiclesLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from this same layout.
    return (ActivityVehiclesLayoutBinding)bind(component, view, R.layout.activity_vehicles_layout);
  }
}
