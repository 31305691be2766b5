/*
 * Keeps typed references to the five views inside an item_vehiclecondition_confirm row, whose root
 * is a RelativeLayout. bind searches the root's descendants for each id in a fixed order and
 * returns the holder only when all five are present. Otherwise it converts the last id tried into
 * a resource name and throws. The inflate overloads create the view and then run the same bind, so
 * a holder from any path has every field non-null.
 */
package cn.co.alridor.smartGLINKGRHome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.co.alridor.smartGLINKGRHome.R;

public final class ItemVehicleconditionConfirmBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgItemVehicleconfirmBtn;

  @NonNull
  public final ProgressBar pbItemVehicleconfirm;

  @NonNull
  public final TextView textItemVehicleconfirmName;

  @NonNull
  public final TextView textItemVehicleconfirmState;

  /**
   * Typed as plain View, so callers reach only View methods on it without a cast.
   */
  @NonNull
  public final View viewLine1;

  private ItemVehicleconditionConfirmBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgItemVehicleconfirmBtn, @NonNull ProgressBar pbItemVehicleconfirm,
      @NonNull TextView textItemVehicleconfirmName, @NonNull TextView textItemVehicleconfirmState,
      @NonNull View viewLine1) {
    this.rootView = rootView;
    this.imgItemVehicleconfirmBtn = imgItemVehicleconfirmBtn;
    this.pbItemVehicleconfirm = pbItemVehicleconfirm;
    this.textItemVehicleconfirmName = textItemVehicleconfirmName;
    this.textItemVehicleconfirmState = textItemVehicleconfirmState;
    this.viewLine1 = viewLine1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVehicleconditionConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVehicleconditionConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here. The row is attached below after
    // inflation, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_vehiclecondition_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVehicleconditionConfirmBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Any lookup that returns null breaks to the throw below, so later ids are not searched. For
    // example, if pb_item_vehicleconfirm is absent, the image has been found but neither text view
    // is looked up.
    missingId: {
      id = R.id.img_item_vehicleconfirm_btn;
      ImageView imgItemVehicleconfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (imgItemVehicleconfirmBtn == null) {
        break missingId;
      }

      id = R.id.pb_item_vehicleconfirm;
      ProgressBar pbItemVehicleconfirm = ViewBindings.findChildViewById(rootView, id);
      if (pbItemVehicleconfirm == null) {
        break missingId;
      }

      id = R.id.text_item_vehicleconfirm_name;
      TextView textItemVehicleconfirmName = ViewBindings.findChildViewById(rootView, id);
      if (textItemVehicleconfirmName == null) {
        break missingId;
      }

      id = R.id.text_item_vehicleconfirm_state;
      TextView textItemVehicleconfirmState = ViewBindings.findChildViewById(rootView, id);
      if (textItemVehicleconfirmState == null) {
        break missingId;
      }

      id = R.id.view_line1;
      View viewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine1 == null) {
        break missingId;
      }

      // The root is cast, not checked, so a root that is not a RelativeLayout throws
      // ClassCastException only after all five children were found.
      return new ItemVehicleconditionConfirmBinding((RelativeLayout) rootView,
          imgItemVehicleconfirmBtn, pbItemVehicleconfirm, textItemVehicleconfirmName,
          textItemVehicleconfirmState, viewLine1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
