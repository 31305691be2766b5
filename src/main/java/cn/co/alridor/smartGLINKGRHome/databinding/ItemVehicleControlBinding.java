/*
 * Declares the abstract data-binding holder for item_vehicle_control, which exposes its five child
 * views as final fields and offers static inflate and bind entry points. Every overload ends in a
 * library call that takes the layout id. The concrete subclass that the library creates fills the
 * fields through the protected constructor. The shorter overloads pass the default binding
 * component, while the deprecated ones let a caller supply one.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.co.alridor.smartGLINKGRHome.R;

public abstract class ItemVehicleControlBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivControl;

  @NonNull
  public final ImageView ivControlAnim;

  @NonNull
  public final RelativeLayout relItem;

  @NonNull
  public final RelativeLayout relProgress;

  @NonNull
  public final TextView tvControl;

  /**
   * _localFieldCount tells the base class how many observable fields this binding tracks, and
   * ItemVehicleControlBindingImpl passes zero.
   */
  protected ItemVehicleControlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivControl, ImageView ivControlAnim, RelativeLayout relItem,
      RelativeLayout relProgress, TextView tvControl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivControl = ivControl;
    this.ivControlAnim = ivControlAnim;
    this.relItem = relItem;
    this.relProgress = relProgress;
    this.tvControl = tvControl;
  }

  @NonNull
  public static ItemVehicleControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVehicleControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the view-binding classes, attaching is left to the library, which receives root and
    // attachToRoot as given.
    return ViewDataBinding.<ItemVehicleControlBinding>inflateInternal(inflater, R.layout.item_vehicle_control, root, attachToRoot, component);
  }

  @NonNull
  public static ItemVehicleControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVehicleControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemVehicleControlBinding>inflateInternal(inflater, R.layout.item_vehicle_control, null, false, component);
  }

  public static ItemVehicleControlBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVehicleControlBinding bind(@NonNull View view, @Nullable Object component) {
    // The static base-class bind resolves the binding for this layout id and returns it as a
    // ViewDataBinding, so it is cast back to this type.
    return (ItemVehicleControlBinding)bind(component, view, R.layout.item_vehicle_control);
  }
}
