/*
 * Binds the item_alarmsetting_1 layout, a LinearLayout root with two CheckBoxes, a ToggleButton
 * and a plain View. inflate creates the tree and delegates to bind, which resolves all four
 * children by ID and builds the instance only when each is present, leaving every public field
 * non-null. Repeated bind calls on the same root yield separate binding objects that point at the
 * same views.
 */
package cn.co.alridor.smartGLINKGRHome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.co.alridor.smartGLINKGRHome.R;

public final class ItemAlarmsetting1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkAlarmnoticesetMsg;

  @NonNull
  public final CheckBox checkAlarmnoticesetPhone;

  @NonNull
  public final ToggleButton tbAlarmnoticesetAlarm;

  /**
   * Typed as View, so any view class at this ID satisfies the lookup; only its presence is
   * checked.
   */
  @NonNull
  public final View viewAlarmnoticesetLine;

  private ItemAlarmsetting1Binding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkAlarmnoticesetMsg, @NonNull CheckBox checkAlarmnoticesetPhone,
      @NonNull ToggleButton tbAlarmnoticesetAlarm, @NonNull View viewAlarmnoticesetLine) {
    this.rootView = rootView;
    this.checkAlarmnoticesetMsg = checkAlarmnoticesetMsg;
    this.checkAlarmnoticesetPhone = checkAlarmnoticesetPhone;
    this.tbAlarmnoticesetAlarm = tbAlarmnoticesetAlarm;
    this.viewAlarmnoticesetLine = viewAlarmnoticesetLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlarmsetting1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlarmsetting1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still uses parent for layout params; the root is attached
    // below only on request, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_alarmsetting_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlarmsetting1Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its ID.
    int id;
    missingId: {
      id = R.id.check_alarmnoticeset_msg;
      CheckBox checkAlarmnoticesetMsg = ViewBindings.findChildViewById(rootView, id);
      if (checkAlarmnoticesetMsg == null) {
        break missingId;
      }

      id = R.id.check_alarmnoticeset_phone;
      CheckBox checkAlarmnoticesetPhone = ViewBindings.findChildViewById(rootView, id);
      if (checkAlarmnoticesetPhone == null) {
        break missingId;
      }

      id = R.id.tb_alarmnoticeset_alarm;
      ToggleButton tbAlarmnoticesetAlarm = ViewBindings.findChildViewById(rootView, id);
      if (tbAlarmnoticesetAlarm == null) {
        break missingId;
      }

      // Same ID constant as in ItemAlarmsetting2Binding; each binding searches only its own root,
      // so the shared name causes no clash.
      id = R.id.view_alarmnoticeset_line;
      View viewAlarmnoticesetLine = ViewBindings.findChildViewById(rootView, id);
      if (viewAlarmnoticesetLine == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException from this cast, after all four
      // lookups have passed.
      return new ItemAlarmsetting1Binding((LinearLayout) rootView, checkAlarmnoticesetMsg,
          checkAlarmnoticesetPhone, tbAlarmnoticesetAlarm, viewAlarmnoticesetLine);
    }
    // Example: if tb_alarmnoticeset_alarm is missing, both CheckBoxes are found first, id holds
    // R.id.tb_alarmnoticeset_alarm, and the message ends in id/tb_alarmnoticeset_alarm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
