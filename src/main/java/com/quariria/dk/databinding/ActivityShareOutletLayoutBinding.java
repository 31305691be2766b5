/*
 * Abstract binding for the share-outlet layout: it keeps a final reference to each view the layout
 * exposes by id, plus two bindable variables, a view model and a vehicle bean. All static inflate
 * and bind factories end in ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_share_outlet_layout. The data binding library then builds the concrete
 * subclass, which hands the located views to the protected constructor. Setting the variables is
 * left abstract, and the getters just return the protected fields that the subclass writes.
 */
package com.quariria.dk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quariria.dk.R;
import com.quariria.dk.activity.outlet.OutletShareViewModel;
import com.quariria.dk.http.response.vehicles.VehicleBean;

/**
 * Get instances from the factories below, because the constructor is protected and expects views
 * already found in an inflated layout.
 */
public abstract class ActivityShareOutletLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView authorizerImg;

  @NonNull
  public final TextView authorizerName;

  @NonNull
  public final TextView authorizerPhone;

  @NonNull
  public final ConstraintLayout carLayout;

  @NonNull
  public final RelativeLayout codeLayout;

  @NonNull
  public final ConstraintLayout codeParentLayout;

  @NonNull
  public final ConstraintLayout outletInfoLayout;

  @NonNull
  public final TextView outletTime;

  @NonNull
  public final TextView outletTimeTitle;

  @NonNull
  public final TextView outletTitle;

  @NonNull
  public final ImageView qrCodeImage;

  @NonNull
  public final AppCompatButton revocationBtn;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView sharedBtn;

  @NonNull
  public final TextView titleVehicleInfoLayout;

  @NonNull
  public final TextView vehicleLicenseTv;

  @NonNull
  public final TextView vehicleLicenseTvDown;

  @NonNull
  public final TextView vehicleTypeLayout;

  @NonNull
  public final TextView vehicleTypeLayoutDown;

  @NonNull
  public final TextView vehicleVinTv;

  /**
   * Written only by the subclass setter, null until a view model is set, and returned unchanged by
   * getViewModel.
   */
  @Bindable
  protected OutletShareViewModel mViewModel;

  /**
   * Holds the vehicle passed to setVehicleBean, and is null until one is set.
   */
  @Bindable
  protected VehicleBean mVehicleBean;

  /**
   * The binding component, root view and local field count go to ViewDataBinding, and each
   * remaining argument is stored in the field of the same name.
   */
  protected ActivityShareOutletLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView authorizerImg, TextView authorizerName, TextView authorizerPhone,
      ConstraintLayout carLayout, RelativeLayout codeLayout, ConstraintLayout codeParentLayout,
      ConstraintLayout outletInfoLayout, TextView outletTime, TextView outletTimeTitle,
      TextView outletTitle, ImageView qrCodeImage, AppCompatButton revocationBtn,
      ConstraintLayout rootView, TextView sharedBtn, TextView titleVehicleInfoLayout,
      TextView vehicleLicenseTv, TextView vehicleLicenseTvDown, TextView vehicleTypeLayout,
      TextView vehicleTypeLayoutDown, TextView vehicleVinTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authorizerImg = authorizerImg;
    this.authorizerName = authorizerName;
    this.authorizerPhone = authorizerPhone;
    this.carLayout = carLayout;
    this.codeLayout = codeLayout;
    this.codeParentLayout = codeParentLayout;
    this.outletInfoLayout = outletInfoLayout;
    this.outletTime = outletTime;
    this.outletTimeTitle = outletTimeTitle;
    this.outletTitle = outletTitle;
    this.qrCodeImage = qrCodeImage;
    this.revocationBtn = revocationBtn;
    this.rootView = rootView;
    this.sharedBtn = sharedBtn;
    this.titleVehicleInfoLayout = titleVehicleInfoLayout;
    this.vehicleLicenseTv = vehicleLicenseTv;
    this.vehicleLicenseTvDown = vehicleLicenseTvDown;
    this.vehicleTypeLayout = vehicleTypeLayout;
    this.vehicleTypeLayoutDown = vehicleTypeLayoutDown;
    this.vehicleVinTv = vehicleVinTv;
  }

  /**
   * Abstract so the concrete class decides which views, if any, are refreshed when the model
   * changes.
   */
  public abstract void setViewModel(@Nullable OutletShareViewModel viewModel);

  @Nullable
  public OutletShareViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setVehicleBean(@Nullable VehicleBean vehicleBean);

  @Nullable
  public VehicleBean getVehicleBean() {
    return mVehicleBean;
  }

  /**
   * Uses DataBindingUtil's default component, which is null unless the app has installed one.
   */
  @NonNull
  public static ActivityShareOutletLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShareOutletLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout into root, attaching it only when attachToRoot is true,
    // and returns the binding made for it.
    return ViewDataBinding.<ActivityShareOutletLayoutBinding>inflateInternal(inflater, R.layout.activity_share_outlet_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityShareOutletLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout is neither attached nor given parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShareOutletLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityShareOutletLayoutBinding>inflateInternal(inflater, R.layout.activity_share_outlet_layout, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout, using the default component.
   */
  public static ActivityShareOutletLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityShareOutletLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the library maps this layout id to a subclass of this type.
    return (ActivityShareOutletLayoutBinding)bind(component, view, R.layout.activity_share_outlet_layout);
  }
}
