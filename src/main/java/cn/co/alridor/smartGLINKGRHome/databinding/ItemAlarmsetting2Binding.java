/*
 * Binds the item_alarmsetting_2 layout, whose ConstraintLayout root contains a ToggleButton, two
 * TextViews and a plain View. Both inflate overloads end in bind, which looks up the four children
 * in a fixed order and throws on the first absent one, so a returned binding always has every
 * field set. Unlike ItemAlarmsetting1Binding, getRoot returns a ConstraintLayout.
 */
package cn.co.alridor.smartGLINKGRHome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.co.alridor.smartGLINKGRHome.R;

public final class ItemAlarmsetting2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ToggleButton tbAlarmnoticesetNegligence;

  @NonNull
  public final TextView tvAlarmnoticesetDesc;

  @NonNull
  public final TextView tvAlarmnoticesetName;

  /**
   * Declared as View, so the lookup accepts any view type at this ID.
   */
  @NonNull
  public final View viewAlarmnoticesetLine;

  private ItemAlarmsetting2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ToggleButton tbAlarmnoticesetNegligence, @NonNull TextView tvAlarmnoticesetDesc,
      @NonNull TextView tvAlarmnoticesetName, @NonNull View viewAlarmnoticesetLine) {
    this.rootView = rootView;
    this.tbAlarmnoticesetNegligence = tbAlarmnoticesetNegligence;
    this.tvAlarmnoticesetDesc = tvAlarmnoticesetDesc;
    this.tvAlarmnoticesetName = tvAlarmnoticesetName;
    this.viewAlarmnoticesetLine = viewAlarmnoticesetLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlarmsetting2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlarmsetting2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false in this call; attaching happens via addView only when
    // requested, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.item_alarmsetting_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlarmsetting2Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its ID.
    int id;
    missingId: {
      id = R.id.tb_alarmnoticeset_negligence;
      // The declared ToggleButton type is enforced by the implicit cast on assignment; a different
      // widget at this ID throws ClassCastException rather than the missing-view error.
      ToggleButton tbAlarmnoticesetNegligence = ViewBindings.findChildViewById(rootView, id);
      if (tbAlarmnoticesetNegligence == null) {
        break missingId;
      }

      id = R.id.tv_alarmnoticeset_desc;
      TextView tvAlarmnoticesetDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmnoticesetDesc == null) {
        break missingId;
      }

      id = R.id.tv_alarmnoticeset_name;
      TextView tvAlarmnoticesetName = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmnoticesetName == null) {
        break missingId;
      }

      id = R.id.view_alarmnoticeset_line;
      View viewAlarmnoticesetLine = ViewBindings.findChildViewById(rootView, id);
      if (viewAlarmnoticesetLine == null) {
        break missingId;
      }

      // The ConstraintLayout cast fails with ClassCastException for any other root type.
      return new ItemAlarmsetting2Binding((ConstraintLayout) rootView, tbAlarmnoticesetNegligence,
          tvAlarmnoticesetDesc, tvAlarmnoticesetName, viewAlarmnoticesetLine);
    }
    // Example: a root lacking tv_alarmnoticeset_name passes the first two lookups and reports
    // id/tv_alarmnoticeset_name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
