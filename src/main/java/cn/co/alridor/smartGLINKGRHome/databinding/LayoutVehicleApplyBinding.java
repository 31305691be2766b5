/*
 * Declares the view fields and the click-listener variable of the vehicle-apply layout and leaves
 * applying the listener to a subclass; LayoutVehicleApplyBindingImpl fills these fields. Every
 * inflate overload and bind resolve through ViewDataBinding with this layout's id. The overloads
 * without a component pass DataBindingUtil's default component, and those that take one are
 * deprecated. Views arrive once through the constructor; only the listener changes afterwards.
 */
package cn.co.alridor.smartGLINKGRHome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.co.alridor.smartGLINKGRHome.R;

/**
 * 车辆申请layout
 */
public abstract class LayoutVehicleApplyBinding extends ViewDataBinding {

  /**
   * Every view field is final and assigned once in the constructor, in parameter order. The
   * subclass chooses which inflated view fills each one.
   */
  @NonNull
  public final ConstraintLayout clVehicleAirsetAvailableG;

  @NonNull
  /**
   * 车辆申请的上下箭头
   */
  public final ImageView imgApplyUpdownG;

  @NonNull
  /**
   * 车辆确认（主）
   */
  public final ImageView imgVehicleCarconfirmG;

  @NonNull
  /**
   * 车辆确认（副）
   */
  public final ImageView imgVehicleCarconfirmGotoG;

  @NonNull
  /**
   * 车辆位置
   */
  public final ImageView imgVehicleMapG;

  @NonNull
  public final LinearLayout linVehicleApply;

  @NonNull
  /**
   * 车辆确认（副）点击区域
   */
  public final RelativeLayout relVehicleCarconfirmG;

  @NonNull
  /**
   * 车辆位置
   */
  public final RelativeLayout relVehicleCarpositionG;

  @NonNull
  public final RecyclerView rvVehicleUsecarG;

  @NonNull
  public final TextView tvWordsCarpositionG;

  /**
   * Typed as a plain View, so only generic View methods apply to it.
   */
  @NonNull
  public final View viewSpace1G;

  @Bindable
  protected View.OnClickListener mOnClickListener;

  /**
   * Several neighbouring parameters share a type, so a swapped pair compiles but wires the wrong
   * views. _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected LayoutVehicleApplyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clVehicleAirsetAvailableG, ImageView imgApplyUpdownG,
      ImageView imgVehicleCarconfirmG, ImageView imgVehicleCarconfirmGotoG, ImageView imgVehicleMapG,
      LinearLayout linVehicleApply, RelativeLayout relVehicleCarconfirmG,
      RelativeLayout relVehicleCarpositionG, RecyclerView rvVehicleUsecarG,
      TextView tvWordsCarpositionG, View viewSpace1G) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clVehicleAirsetAvailableG = clVehicleAirsetAvailableG;
    this.imgApplyUpdownG = imgApplyUpdownG;
    this.imgVehicleCarconfirmG = imgVehicleCarconfirmG;
    this.imgVehicleCarconfirmGotoG = imgVehicleCarconfirmGotoG;
    this.imgVehicleMapG = imgVehicleMapG;
    this.linVehicleApply = linVehicleApply;
    this.relVehicleCarconfirmG = relVehicleCarconfirmG;
    this.relVehicleCarpositionG = relVehicleCarpositionG;
    this.rvVehicleUsecarG = rvVehicleUsecarG;
    this.tvWordsCarpositionG = tvWordsCarpositionG;
    this.viewSpace1G = viewSpace1G;
  }

  /**
   * In LayoutVehicleApplyBindingImpl this stores the listener, marks a dirty bit and requests a
   * rebind. Writing mOnClickListener directly would skip that rebind.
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
  public static LayoutVehicleApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the layout is added to root, but the returned binding still wraps the
    // inflated layout itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutVehicleApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutVehicleApplyBinding>inflateInternal(inflater, R.layout.layout_vehicle_apply, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutVehicleApplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutVehicleApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root's XML layout parameters are not applied until the caller
    // adds the view to a container.
    return ViewDataBinding.<LayoutVehicleApplyBinding>inflateInternal(inflater, R.layout.layout_vehicle_apply, null, false, component);
  }

  public static LayoutVehicleApplyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutVehicleApplyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from layout_vehicle_apply, so its binding is of this
    // type.
    return (LayoutVehicleApplyBinding)bind(component, view, R.layout.layout_vehicle_apply);
  }
}
