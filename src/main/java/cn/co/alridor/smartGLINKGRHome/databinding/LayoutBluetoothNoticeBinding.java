/*
 * Binds the layout_bluetooth_notice view: a LinearLayout root holding three TextViews that callers
 * reach through public fields. The inflate paths build the view and pass it to bind. bind looks up
 * the three ids in turn and either returns the holder or throws a NullPointerException naming the
 * first id it could not find.
 */
package cn.co.alridor.smartGLINKGRHome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.co.alridor.smartGLINKGRHome.R;

public final class LayoutBluetoothNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textBluetoothDetermine;

  @NonNull
  public final TextView textBluetoothInfo;

  @NonNull
  public final TextView textDialogContent1;

  private LayoutBluetoothNoticeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textBluetoothDetermine, @NonNull TextView textBluetoothInfo,
      @NonNull TextView textDialogContent1) {
    this.rootView = rootView;
    this.textBluetoothDetermine = textBluetoothDetermine;
    this.textBluetoothInfo = textBluetoothInfo;
    this.textDialogContent1 = textDialogContent1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBluetoothNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBluetoothNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by hand after inflating with false, and a true value with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.layout_bluetooth_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBluetoothNoticeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookup order is determine, info, content1. If text_bluetooth_info and text_dialog_content1
    // are both missing, the message names only text_bluetooth_info.
    missingId: {
      id = R.id.text_bluetooth_determine;
      TextView textBluetoothDetermine = ViewBindings.findChildViewById(rootView, id);
      if (textBluetoothDetermine == null) {
        break missingId;
      }

      id = R.id.text_bluetooth_info;
      TextView textBluetoothInfo = ViewBindings.findChildViewById(rootView, id);
      if (textBluetoothInfo == null) {
        break missingId;
      }

      id = R.id.text_dialog_content1;
      TextView textDialogContent1 = ViewBindings.findChildViewById(rootView, id);
      if (textDialogContent1 == null) {
        break missingId;
      }

      // The root cast comes after the checks, so a root that is not a LinearLayout but has all
      // three children still fails, with ClassCastException.
      return new LayoutBluetoothNoticeBinding((LinearLayout) rootView, textBluetoothDetermine,
          textBluetoothInfo, textDialogContent1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
