/*
 * Holds the views of one item_vehicle_usercar entry: a ConstraintLayout root, two images and a
 * text. bind resolves the three children under the root and builds the holder, stopping at the
 * first absent id with an exception naming it. The inflate overloads create the view first and
 * then go through bind, so every path checks the same ids.
 */
package cn.co.alridor.smartGLINKGRHome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.co.alridor.smartGLINKGRHome.R;

public final class ItemVehicleUsercarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgVehicleItemAlarm;

  @NonNull
  public final ImageView imgVehicleItemUsercar;

  /**
   * Refers to the root itself, so it is the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout linVehicleItemUsercar;

  @NonNull
  public final TextView textVehicleItemUsercar;

  private ItemVehicleUsercarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgVehicleItemAlarm, @NonNull ImageView imgVehicleItemUsercar,
      @NonNull ConstraintLayout linVehicleItemUsercar, @NonNull TextView textVehicleItemUsercar) {
    this.rootView = rootView;
    this.imgVehicleItemAlarm = imgVehicleItemAlarm;
    this.imgVehicleItemUsercar = imgVehicleItemUsercar;
    this.linVehicleItemUsercar = linVehicleItemUsercar;
    this.textVehicleItemUsercar = textVehicleItemUsercar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVehicleUsercarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVehicleUsercarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false, so inflate returns the row itself, with layout params taken from parent when
    // one is given. Attaching happens below and needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_vehicle_usercar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVehicleUsercarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.img_vehicle_item_alarm;
      ImageView imgVehicleItemAlarm = ViewBindings.findChildViewById(rootView, id);
      if (imgVehicleItemAlarm == null) {
        break missingId;
      }

      id = R.id.img_vehicle_item_usercar;
      ImageView imgVehicleItemUsercar = ViewBindings.findChildViewById(rootView, id);
      if (imgVehicleItemUsercar == null) {
        break missingId;
      }

      // Not searched, because findChildViewById looks only below the root. The root is cast
      // directly, and a root of another type throws ClassCastException.
      ConstraintLayout linVehicleItemUsercar = (ConstraintLayout) rootView;

      id = R.id.text_vehicle_item_usercar;
      TextView textVehicleItemUsercar = ViewBindings.findChildViewById(rootView, id);
      if (textVehicleItemUsercar == null) {
        break missingId;
      }

      return new ItemVehicleUsercarBinding((ConstraintLayout) rootView, imgVehicleItemAlarm,
          imgVehicleItemUsercar, linVehicleItemUsercar, textVehicleItemUsercar);
    }
    // id still holds whichever lookup failed. For example, if only text_vehicle_item_usercar is
    // missing, both images were found and the message names that text id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
