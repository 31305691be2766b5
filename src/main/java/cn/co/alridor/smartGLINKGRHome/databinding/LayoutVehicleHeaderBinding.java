/*
 * Declares the vehicle header's thirty-five views and its click-listener variable, and leaves
 * wiring the listener to a subclass. Every inflate overload and bind resolve through
 * ViewDataBinding with the header layout id. The overloads without a component pass
 * DataBindingUtil's default component, and those that take one are deprecated. Views arrive once
 * through the constructor; only the listener changes afterwards.
 */
package cn.co.alridor.smartGLINKGRHome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.vehicle.view.RollingTextLayout;

/**
 * 车辆头部
 */
public abstract class LayoutVehicleHeaderBinding extends ViewDataBinding {

  /**
   * A Barrier draws nothing; it sits at the outer edge of the views it references, so other
   * constraints can follow whichever of them extends furthest.
   */
  @NonNull
  public final Barrier barrier;

  /**
   * A separate Barrier with its own set of referenced views from the layout.
   */
  @NonNull
  public final Barrier barrierUnit;

  @NonNull
  public final ImageView imgExpirationReminder;

  /**
   * imgOil and imgVehicleOil share a description but are distinct ImageViews, so changing one
   * leaves the other as it was.
   */
  @NonNull
  /**
   * 车辆油量（icon）
   */
  public final ImageView imgOil;

  @NonNull
  public final ImageView imgVehicleCardetails;

  @NonNull
  /**
   * 车辆头部：图片
   */
  public final ImageView imgVehicleCarimg;

  @NonNull
  /**
   * 车辆油量（icon）
   */
  public final ImageView imgVehicleOil;

  @NonNull
  public final ConstraintLayout linVehicleCarinfo;

  @NonNull
  /**
   * 车辆续航数
   */
  public final ConstraintLayout linVehicleEnduracemileageNum;

  @NonNull
  public final RelativeLayout relAddressCardetail;

  @NonNull
  /**
   * 车辆到期提醒
   */
  public final RelativeLayout relExpirationReminder;

  /**
   * Carries the same description as imgVehicleCarimg but is a RelativeLayout, not the image
   * itself.
   */
  @NonNull
  /**
   * 车辆头部：图片
   */
  public final RelativeLayout relImgContainer;

  @NonNull
  /**
   * 车辆续航
   */
  public final RelativeLayout relKm;

  @NonNull
  /**
   * 空调预设
   */
  public final RelativeLayout relVehicleAffc;

  /**
   * Shares its description with relVehicleAffc but is a separate RelativeLayout. Visibility set on
   * one reaches the other only if the layout nests them.
   */
  @NonNull
  /**
   * 空调预设
   */
  public final RelativeLayout relVehicleAffcContainer;

  @NonNull
  public final RelativeLayout relVehicleOil;

  /**
   * Typed as the app's own RollingTextLayout, so callers use that class's API rather than a
   * TextView's.
   */
  @NonNull
  /**
   * 滚动展示
   */
  public final RollingTextLayout rollingTextLayout;

  /**
   * A Space takes up room in the layout but draws nothing.
   */
  @NonNull
  public final Space spaceBothBtnReminder;

  @NonNull
  /**
   * 车辆申请
   */
  public final TextView textVehicleApply;

  @NonNull
  /**
   * 油量无数据
   */
  public final TextView textVehicleOilnodata;

  @NonNull
  /**
   * 车辆油量
   */
  public final TextView textVehicleOilnum;

  @NonNull
  /**
   * 车辆油量单位
   */
  public final TextView textVehicleOilnumUnit;

  @NonNull
  public final TextView tvExpirationReminder;

  /**
   * A separate view from tvExpirationReminder, so text and click handling must be set on each one
   * as needed.
   */
  @NonNull
  public final TextView tvExpirationReminderClick;

  @NonNull
  /**
   * 头部：更新时间
   */
  public final TextView tvUpdateTime;

  @NonNull
  public final TextView tvVehicleAffcNum;

  @NonNull
  public final TextView tvVehicleAffcUnit;

  @NonNull
  public final TextView tvVehicleAffcWords;

  @NonNull
  public final TextView tvVehicleCardetailsAuth;

  @NonNull
  /**
   * 车辆续航
   */
  public final TextView tvVehicleEnduracemileageNum;

  /**
   * A separate TextView from tvVehicleEnduracemileageNum despite the shared description, so the
   * number and the unit are set independently.
   */
  @NonNull
  /**
   * 车辆续航
   */
  public final TextView tvVehicleEnduracemileageUnit;

  @NonNull
  /**
   * 车辆到期提醒
   */
  public final TextView tvVehicleExpirationreminder;

  /**
   * A separate view from tvVehicleExpirationreminder. This class sets neither of them, so callers
   * decide their contents and visibility.
   */
  @NonNull
  public final TextView tvVehicleExpirationreminderSubstitute;

  @NonNull
  public final TextView tvVehicleMilesWords;

  @NonNull
  public final TextView tvVehiclePositionAuth;

  @Bindable
  protected View.OnClickListener mOnClickListener;

  /**
   * Arguments must follow the field order exactly. Many neighbours share a type, so a swapped pair
   * compiles but wires the wrong views. _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected LayoutVehicleHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, Barrier barrierUnit, ImageView imgExpirationReminder, ImageView imgOil,
      ImageView imgVehicleCardetails, ImageView imgVehicleCarimg, ImageView imgVehicleOil,
      ConstraintLayout linVehicleCarinfo, ConstraintLayout linVehicleEnduracemileageNum,
      RelativeLayout relAddressCardetail, RelativeLayout relExpirationReminder,
      RelativeLayout relImgContainer, RelativeLayout relKm, RelativeLayout relVehicleAffc,
      RelativeLayout relVehicleAffcContainer, RelativeLayout relVehicleOil,
      RollingTextLayout rollingTextLayout, Space spaceBothBtnReminder, TextView textVehicleApply,
      TextView textVehicleOilnodata, TextView textVehicleOilnum, TextView textVehicleOilnumUnit,
      TextView tvExpirationReminder, TextView tvExpirationReminderClick, TextView tvUpdateTime,
      TextView tvVehicleAffcNum, TextView tvVehicleAffcUnit, TextView tvVehicleAffcWords,
      TextView tvVehicleCardetailsAuth, TextView tvVehicleEnduracemileageNum,
      TextView tvVehicleEnduracemileageUnit, TextView tvVehicleExpirationreminder,
      TextView tvVehicleExpirationreminderSubstitute, TextView tvVehicleMilesWords,
      TextView tvVehiclePositionAuth) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.barrierUnit = barrierUnit;
    this.imgExpirationReminder = imgExpirationReminder;
    this.imgOil = imgOil;
    this.imgVehicleCardetails = imgVehicleCardetails;
    this.imgVehicleCarimg = imgVehicleCarimg;
    this.imgVehicleOil = imgVehicleOil;
    this.linVehicleCarinfo = linVehicleCarinfo;
    this.linVehicleEnduracemileageNum = linVehicleEnduracemileageNum;
    this.relAddressCardetail = relAddressCardetail;
    this.relExpirationReminder = relExpirationReminder;
    this.relImgContainer = relImgContainer;
    this.relKm = relKm;
    this.relVehicleAffc = relVehicleAffc;
    this.relVehicleAffcContainer = relVehicleAffcContainer;
    this.relVehicleOil = relVehicleOil;
    this.rollingTextLayout = rollingTextLayout;
    this.spaceBothBtnReminder = spaceBothBtnReminder;
    this.textVehicleApply = textVehicleApply;
    this.textVehicleOilnodata = textVehicleOilnodata;
    this.textVehicleOilnum = textVehicleOilnum;
    this.textVehicleOilnumUnit = textVehicleOilnumUnit;
    this.tvExpirationReminder = tvExpirationReminder;
    this.tvExpirationReminderClick = tvExpirationReminderClick;
    this.tvUpdateTime = tvUpdateTime;
    this.tvVehicleAffcNum = tvVehicleAffcNum;
    this.tvVehicleAffcUnit = tvVehicleAffcUnit;
    this.tvVehicleAffcWords = tvVehicleAffcWords;
    this.tvVehicleCardetailsAuth = tvVehicleCardetailsAuth;
    this.tvVehicleEnduracemileageNum = tvVehicleEnduracemileageNum;
    this.tvVehicleEnduracemileageUnit = tvVehicleEnduracemileageUnit;
    this.tvVehicleExpirationreminder = tvVehicleExpirationreminder;
    this.tvVehicleExpirationreminderSubstitute = tvVehicleExpirationreminderSubstitute;
    this.tvVehicleMilesWords = tvVehicleMilesWords;
    this.tvVehiclePositionAuth = tvVehiclePositionAuth;
  }

  /**
   * Abstract, so the subclass decides which of the header's views receive the listener.
   */
  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  /**
   * Returns null before any listener has been set.
   */
  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  @NonNull
  public static LayoutVehicleHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the header is added to root, but the returned binding still wraps the
    // header itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutVehicleHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutVehicleHeaderBinding>inflateInternal(inflater, R.layout.layout_vehicle_header, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutVehicleHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must add getRoot() to a container later.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutVehicleHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Because root is null, the header's XML layout parameters are not applied until it is added
    // to a parent.
    return ViewDataBinding.<LayoutVehicleHeaderBinding>inflateInternal(inflater, R.layout.layout_vehicle_header, null, false, component);
  }

  public static LayoutVehicleHeaderBinding bind(@NonNull View view) {
    // Binds an already inflated header view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutVehicleHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from layout_vehicle_header.
    return (LayoutVehicleHeaderBinding)bind(component, view, R.layout.layout_vehicle_header);
  }
}
