/*
 * Exposes the views and four bindable variables of the layout_invalid layout. It holds a root
 * LinearLayout and three TextViews as final fields, plus a menu string, a DkBaseViewModel, a
 * VehicleItem and a VehicleBean. Subclasses implement the four setters, and the getters here
 * return the stored fields, so each getter returns null until its setter or setVariable has run.
 * Static inflate and bind overloads fill in DataBindingUtil.getDefaultComponent() and forward to
 * ViewDataBinding with R.layout.layout_invalid.
 */
package com.quariria.dk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quariria.dk.R;
import com.quariria.dk.activity.base.DkBaseViewModel;
import com.quariria.dk.http.response.vehicles.VehicleBean;
import com.quariria.dk.http.response.vehicles.VehicleItem;

public abstract class LayoutInvalidBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout ownerLayout;

  @NonNull
  public final TextView warnKeyInvalidContent1;

  @NonNull
  public final TextView warnKeyInvalidContent2;

  @NonNull
  public final TextView warnKeyInvalidTitle;

  /**
   * Set through setMenuContent or through setVariable with BR.menuContent; it may be null.
   */
  @Bindable
  protected String mMenuContent;

  @Bindable
  protected DkBaseViewModel mViewModel;

  /**
   * VehicleItem and VehicleBean below are separate variables with their own setters; setting one
   * leaves the other unchanged.
   */
  @Bindable
  protected VehicleItem mVehicleItem;

  @Bindable
  protected VehicleBean mVehicle;

  /**
   * Receives views already found in the inflated tree and keeps them as final fields for the life
   * of the binding.
   */
  protected LayoutInvalidBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout ownerLayout, TextView warnKeyInvalidContent1, TextView warnKeyInvalidContent2,
      TextView warnKeyInvalidTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ownerLayout = ownerLayout;
    this.warnKeyInvalidContent1 = warnKeyInvalidContent1;
    this.warnKeyInvalidContent2 = warnKeyInvalidContent2;
    this.warnKeyInvalidTitle = warnKeyInvalidTitle;
  }

  /**
   * Abstract, like the other three setters, so the concrete binding decides how each value is
   * stored.
   */
  public abstract void setMenuContent(@Nullable String menuContent);

  @Nullable
  public String getMenuContent() {
    return mMenuContent;
  }

  public abstract void setViewModel(@Nullable DkBaseViewModel viewModel);

  @Nullable
  public DkBaseViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setVehicleItem(@Nullable VehicleItem vehicleItem);

  @Nullable
  public VehicleItem getVehicleItem() {
    return mVehicleItem;
  }

  public abstract void setVehicle(@Nullable VehicleBean vehicle);

  @Nullable
  public VehicleBean getVehicle() {
    return mVehicle;
  }

  @NonNull
  public static LayoutInvalidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, so both inflate paths end in inflateInternal with the same
    // layout id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutInvalidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutInvalidBinding>inflateInternal(inflater, R.layout.layout_invalid, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutInvalidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutInvalidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the returned root is detached, with no layout params from a
    // parent.
    return ViewDataBinding.<LayoutInvalidBinding>inflateInternal(inflater, R.layout.layout_invalid, null, false, component);
  }

  public static LayoutInvalidBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutInvalidBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects view to be the root of an inflated layout_invalid layout.
    return (LayoutInvalidBinding)bind(component, view, R.layout.layout_invalid);
  }
}
