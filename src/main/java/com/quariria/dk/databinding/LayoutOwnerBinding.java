/*
 * Gives typed access to the owner panel layout: final references to its views plus four bindable
 * variables, a showOta flag, a DkBaseViewModel, a VehicleItem and a VehicleBean. Instances come
 * from the inflate overloads, which inflate R.layout.layout_owner, or from bind on an already
 * inflated root. Variables are written through the abstract setters, whose subclass decides which
 * views each one refreshes, and the plain getters read them back.
 */
package com.quariria.dk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.quariria.dk.widget.DrawableCenterTextView;

public abstract class LayoutOwnerBinding extends ViewDataBinding {
  @NonNull
  public final DrawableCenterTextView carServiceLayout;

  @NonNull
  public final TextView enableBtn;

  @NonNull
  public final DrawableCenterTextView friendLayout;

  @NonNull
  public final View hLine;

  @NonNull
  public final DrawableCenterTextView moreServiceLayout;

  @NonNull
  public final TextView newVersionDot;

  @NonNull
  public final LinearLayout ownerLayout;

  @NonNull
  public final ImageView shareImg;

  @NonNull
  public final LinearLayout shareKeyLayout;

  @NonNull
  public final TextView shareTv;

  @NonNull
  public final View vLine;

  /**
   * A boxed Boolean, so it may be null; getShowOta returns it without unboxing.
   */
  @Bindable
  protected Boolean mShowOta;

  @Bindable
  protected DkBaseViewModel mViewModel;

  @Bindable
  protected VehicleItem mVehicleItem;

  /**
   * The vehicle record whose role type and key status the concrete binding reads when choosing
   * view visibility.
   */
  @Bindable
  protected VehicleBean mVehicle;

  /**
   * Each view argument is stored in the field of the same name, so the subclass must pass the
   * views in this parameter order.
   */
  protected LayoutOwnerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DrawableCenterTextView carServiceLayout, TextView enableBtn,
      DrawableCenterTextView friendLayout, View hLine, DrawableCenterTextView moreServiceLayout,
      TextView newVersionDot, LinearLayout ownerLayout, ImageView shareImg,
      LinearLayout shareKeyLayout, TextView shareTv, View vLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.carServiceLayout = carServiceLayout;
    this.enableBtn = enableBtn;
    this.friendLayout = friendLayout;
    this.hLine = hLine;
    this.moreServiceLayout = moreServiceLayout;
    this.newVersionDot = newVersionDot;
    this.ownerLayout = ownerLayout;
    this.shareImg = shareImg;
    this.shareKeyLayout = shareKeyLayout;
    this.shareTv = shareTv;
    this.vLine = vLine;
  }

  public abstract void setShowOta(@Nullable Boolean showOta);

  @Nullable
  public Boolean getShowOta() {
    return mShowOta;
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

  /**
   * Uses the default binding component; root may be null when attachToRoot is false, because it
   * then only supplies layout parameters.
   */
  @NonNull
  public static LayoutOwnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutOwnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutOwnerBinding>inflateInternal(inflater, R.layout.layout_owner, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, using the default component.
   */
  @NonNull
  public static LayoutOwnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutOwnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutOwnerBinding>inflateInternal(inflater, R.layout.layout_owner, null, false, component);
  }

  /**
   * Wraps an existing layout_owner root view using the default binding component.
   */
  public static LayoutOwnerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutOwnerBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutOwnerBinding)bind(component, view, R.layout.layout_owner);
  }
}
