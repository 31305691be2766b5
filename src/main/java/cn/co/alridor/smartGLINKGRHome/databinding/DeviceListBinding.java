/*
 * Binds the device_list layout to final typed fields: a RelativeLayout root holding three text
 * views and a WheelView from the com.contrarywind library. inflate inflates the layout and
 * delegates to bind. bind resolves the four children by id in a fixed order and throws with the
 * name of the first missing one, so a returned instance always has all four views.
 */
package cn.co.alridor.smartGLINKGRHome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.co.alridor.smartGLINKGRHome.R;

import com.contrarywind.view.WheelView;

public final class DeviceListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView textDevicelistCancel;

  @NonNull
  public final TextView textDevicelistComplete;

  @NonNull
  public final TextView titlePairedDevices;

  @NonNull
  public final WheelView wheelDevicelist;

  /**
   * Private: bind is the sole caller, and only after every lookup has succeeded.
   */
  private DeviceListBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView textDevicelistCancel, @NonNull TextView textDevicelistComplete,
      @NonNull TextView titlePairedDevices, @NonNull WheelView wheelDevicelist) {
    this.rootView = rootView;
    this.textDevicelistCancel = textDevicelistCancel;
    this.textDevicelistComplete = textDevicelistComplete;
    this.titlePairedDevices = titlePairedDevices;
    this.wheelDevicelist = wheelDevicelist;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root, not the parent; a true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.device_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // If wheel_devicelist were absent, the three text views would resolve, id would be left at
      // wheel_devicelist, and that id would reach the exception.
      id = R.id.text_devicelist_cancel;
      TextView textDevicelistCancel = ViewBindings.findChildViewById(rootView, id);
      if (textDevicelistCancel == null) {
        break missingId;
      }

      id = R.id.text_devicelist_complete;
      TextView textDevicelistComplete = ViewBindings.findChildViewById(rootView, id);
      if (textDevicelistComplete == null) {
        break missingId;
      }

      id = R.id.title_paired_devices;
      TextView titlePairedDevices = ViewBindings.findChildViewById(rootView, id);
      if (titlePairedDevices == null) {
        break missingId;
      }

      id = R.id.wheel_devicelist;
      WheelView wheelDevicelist = ViewBindings.findChildViewById(rootView, id);
      if (wheelDevicelist == null) {
        break missingId;
      }

      return new DeviceListBinding((RelativeLayout) rootView, textDevicelistCancel,
          textDevicelistComplete, titlePairedDevices, wheelDevicelist);
    }
    // Reached only on a break; the resource name of the failing id goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
