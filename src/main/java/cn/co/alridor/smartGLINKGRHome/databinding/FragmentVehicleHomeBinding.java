/*
 * Declares the data-binding type for the fragment_vehicle_home layout: plain views plus five
 * nested bindings for included layouts, all fixed at construction. Two bindable variables, a click
 * listener and a VehicleHomeViewModel, sit in protected fields. Their getters live here, while the
 * setters are abstract so the generated implementation can decide how a new value affects its
 * rebind state. The static inflate and bind overloads pass the layout id to ViewDataBinding, which
 * builds that implementation, using DataBindingUtil's default component unless one is supplied.
 */
package cn.co.alridor.smartGLINKGRHome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.vehicle.ui.home.VehicleHomeViewModel;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentVehicleHomeBinding extends ViewDataBinding {
  /**
   * Nested bindings such as this one belong to included layouts; the implementation registers them
   * as contained and forwards invalidation, pending checks, lifecycle owners and executeBindings
   * to them.
   */
  @NonNull
  public final ActivityConnectPrivacyBinding activityConnectPrivacy;

  @NonNull
  public final ImageView ivMessage;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final LayoutVehicleApplyBinding layoutVehicleApply;

  @NonNull
  public final LayoutVehicleHeaderBinding layoutVehicleHeader;

  @NonNull
  public final LayoutVehicleOperateBinding layoutVehicleOperate;

  @NonNull
  public final LayoutVehicleUsecarBinding layoutVehicleUsecar;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout relMessage;

  @NonNull
  public final RelativeLayout relParent;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitle1;

  /**
   * Read back by getOnClickListener; the implementation's executeBindings applies it to ivMessage
   * and ivScan.
   */
  @Bindable
  protected View.OnClickListener mOnClickListener;

  /**
   * Set through setViewModel and returned by getViewModel; null until a view model is assigned.
   */
  @Bindable
  protected VehicleHomeViewModel mViewModel;

  /**
   * _localFieldCount sizes the base class's table of observed fields; the implementation passes 5,
   * one per nested binding.
   */
  protected FragmentVehicleHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActivityConnectPrivacyBinding activityConnectPrivacy, ImageView ivMessage, ImageView ivScan,
      LayoutVehicleApplyBinding layoutVehicleApply, LayoutVehicleHeaderBinding layoutVehicleHeader,
      LayoutVehicleOperateBinding layoutVehicleOperate,
      LayoutVehicleUsecarBinding layoutVehicleUsecar, SmartRefreshLayout refreshLayout,
      RelativeLayout relMessage, RelativeLayout relParent, NestedScrollView scrollView,
      TextView tvMessage, TextView tvTitle, TextView tvTitle1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityConnectPrivacy = activityConnectPrivacy;
    this.ivMessage = ivMessage;
    this.ivScan = ivScan;
    this.layoutVehicleApply = layoutVehicleApply;
    this.layoutVehicleHeader = layoutVehicleHeader;
    this.layoutVehicleOperate = layoutVehicleOperate;
    this.layoutVehicleUsecar = layoutVehicleUsecar;
    this.refreshLayout = refreshLayout;
    this.relMessage = relMessage;
    this.relParent = relParent;
    this.scrollView = scrollView;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
    this.tvTitle1 = tvTitle1;
  }

  /**
   * Abstract so the implementation can store the value and also mark its dirty bit and request a
   * rebind.
   */
  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public VehicleHomeViewModel getViewModel() {
    return mViewModel;
  }

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  public abstract void setViewModel(@Nullable VehicleHomeViewModel viewModel);

  @NonNull
  public static FragmentVehicleHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVehicleHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects the generated implementation; the non-deprecated overloads reach this
    // one with DataBindingUtil's default component.
    return ViewDataBinding.<FragmentVehicleHomeBinding>inflateInternal(inflater, R.layout.fragment_vehicle_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVehicleHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVehicleHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentVehicleHomeBinding>inflateInternal(inflater, R.layout.fragment_vehicle_home, null, false, component);
  }

  public static FragmentVehicleHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVehicleHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding class is created, so view must be the root of a
    // fragment_vehicle_home layout for this cast to succeed.
    return (FragmentVehicleHomeBinding)bind(component, view, R.layout.fragment_vehicle_home);
  }
}
