/*
 * Gives typed access to the no-vehicle screen layout: one final reference per exposed view, plus
 * two bindable variables, a HomeViewModel and an Integer app mode value. Instances come from the
 * inflate overloads, which build R.layout.layout_no_vehicle, or from bind, which wraps a root view
 * already inflated from that layout. The view references are fixed once the constructor runs. The
 * variables change only through the abstract setters, whose subclass decides what each change
 * refreshes, and the getters read them back.
 */
package com.quariria.dk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quariria.dk.R;
import com.quariria.dk.activity.home.HomeViewModel;
import com.quariria.dk.widget.DrawableCenterTextView;

/**
 * Subclasses must implement the two variable setters; the inflate and bind helpers and the getters
 * are shared here over ViewDataBinding.
 */
public abstract class LayoutNoVehicleBinding extends ViewDataBinding {
  @NonNull
  public final TextView carServiceLayout;

  @NonNull
  public final DrawableCenterTextView friendLayout;

  @NonNull
  public final View hLine;

  @NonNull
  public final DrawableCenterTextView moreServiceLayout;

  @NonNull
  public final TextView noVehicleKeyContent;

  @NonNull
  public final ImageView noVehicleKeyImg;

  @NonNull
  public final TextView noVehicleKeyTitle;

  @NonNull
  public final ConstraintLayout noVehicleLayout;

  @NonNull
  public final TextView noVehiclePhoneContent;

  @NonNull
  public final ImageView noVehiclePhoneImg;

  @NonNull
  public final TextView noVehiclePhoneTitle;

  @NonNull
  public final ImageView noVehicleTopImg;

  @NonNull
  public final ImageView noVehicleTopStartPlayerBtn;

  @NonNull
  public final CardView ownerLayout;

  @NonNull
  public final TextView shareKeyLayout;

  @NonNull
  public final View vLine;

  @NonNull
  public final ProgressBar videoProgressBar;

  @NonNull
  public final VideoView videoView;

  /**
   * Holds whatever view model was last handed to setViewModel; getViewModel returns it as is, so
   * it is null until a view model is set.
   */
  @Bindable
  protected HomeViewModel mViewModel;

  /**
   * Boxed so that it can be null; getAppModel returns null until setAppModel has stored a value.
   */
  @Bindable
  protected Integer mAppModel;

  /**
   * The parent constructor takes the binding component, the root and the number of observed local
   * fields. Each remaining argument is stored in the field of the same name, so a caller must pass
   * the views in exactly this parameter order.
   */
  protected LayoutNoVehicleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView carServiceLayout, DrawableCenterTextView friendLayout, View hLine,
      DrawableCenterTextView moreServiceLayout, TextView noVehicleKeyContent,
      ImageView noVehicleKeyImg, TextView noVehicleKeyTitle, ConstraintLayout noVehicleLayout,
      TextView noVehiclePhoneContent, ImageView noVehiclePhoneImg, TextView noVehiclePhoneTitle,
      ImageView noVehicleTopImg, ImageView noVehicleTopStartPlayerBtn, CardView ownerLayout,
      TextView shareKeyLayout, View vLine, ProgressBar videoProgressBar, VideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.carServiceLayout = carServiceLayout;
    this.friendLayout = friendLayout;
    this.hLine = hLine;
    this.moreServiceLayout = moreServiceLayout;
    this.noVehicleKeyContent = noVehicleKeyContent;
    this.noVehicleKeyImg = noVehicleKeyImg;
    this.noVehicleKeyTitle = noVehicleKeyTitle;
    this.noVehicleLayout = noVehicleLayout;
    this.noVehiclePhoneContent = noVehiclePhoneContent;
    this.noVehiclePhoneImg = noVehiclePhoneImg;
    this.noVehiclePhoneTitle = noVehiclePhoneTitle;
    this.noVehicleTopImg = noVehicleTopImg;
    this.noVehicleTopStartPlayerBtn = noVehicleTopStartPlayerBtn;
    this.ownerLayout = ownerLayout;
    this.shareKeyLayout = shareKeyLayout;
    this.vLine = vLine;
    this.videoProgressBar = videoProgressBar;
    this.videoView = videoView;
  }

  public abstract void setViewModel(@Nullable HomeViewModel viewModel);

  @Nullable
  public HomeViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setAppModel(@Nullable Integer appModel);

  @Nullable
  public Integer getAppModel() {
    return mAppModel;
  }

  /**
   * Uses the default binding component; when attachToRoot is true the inflated layout is added to
   * root, otherwise root only supplies layout parameters and may be null.
   */
  @NonNull
  public static LayoutNoVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutNoVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates layout_no_vehicle and returns the matching binding typed as this
    // class; the component argument may be null.
    return ViewDataBinding.<LayoutNoVehicleBinding>inflateInternal(inflater, R.layout.layout_no_vehicle, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach, so the returned root has no container layout
   * parameters until it is added somewhere.
   */
  @NonNull
  public static LayoutNoVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutNoVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutNoVehicleBinding>inflateInternal(inflater, R.layout.layout_no_vehicle, null, false, component);
  }

  /**
   * Expects the root view of a layout_no_vehicle inflation, because that layout id is what the
   * two-argument overload passes to the lookup.
   */
  public static LayoutNoVehicleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutNoVehicleBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutNoVehicleBinding)bind(component, view, R.layout.layout_no_vehicle);
  }
}
