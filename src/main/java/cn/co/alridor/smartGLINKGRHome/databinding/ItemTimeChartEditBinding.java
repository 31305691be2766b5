/*
 * Wraps one inflated item_time_chart_edit row and holds direct references to its root LinearLayout
 * and the seven views that callers read from it. Callers either inflate through this class or pass
 * an already inflated root to bind. bind looks up each child once, checks that it exists and
 * builds the immutable holder. A missing child aborts with an exception naming that id, so a
 * layout that loses a view fails at bind time rather than later.
 */
package cn.co.alridor.smartGLINKGRHome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.baidulink.SlideLayout;

public final class ItemTimeChartEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout editLayout;

  @NonNull
  public final LinearLayout linAirrecordMenu;

  @NonNull
  public final RelativeLayout relativeAirrecordContent;

  @NonNull
  public final SlideLayout slideAirrecord;

  @NonNull
  public final ToggleButton tbSwitch;

  @NonNull
  public final TextView textAirrecordDelete;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvStartTime;

  /**
   * Private, so instances come only from bind, after every child has been checked.
   */
  private ItemTimeChartEditBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout editLayout, @NonNull LinearLayout linAirrecordMenu,
      @NonNull RelativeLayout relativeAirrecordContent, @NonNull SlideLayout slideAirrecord,
      @NonNull ToggleButton tbSwitch, @NonNull TextView textAirrecordDelete,
      @NonNull TextView tvDate, @NonNull TextView tvStartTime) {
    this.rootView = rootView;
    this.editLayout = editLayout;
    this.linAirrecordMenu = linAirrecordMenu;
    this.relativeAirrecordContent = relativeAirrecordContent;
    this.slideAirrecord = slideAirrecord;
    this.tbSwitch = tbSwitch;
    this.textAirrecordDelete = textAirrecordDelete;
    this.tvDate = tvDate;
    this.tvStartTime = tvStartTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimeChartEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTimeChartEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when the caller wants attachment, so the parent can
    // still supply layout params while bind works on the row itself. attachToParent true needs a
    // non-null parent, because addView is then called on it.
    View root = inflater.inflate(R.layout.item_time_chart_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimeChartEditBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The root is cast rather than looked up, because ViewBindings.findChildViewById searches
      // only below the root. A root that is not a LinearLayout throws ClassCastException here.
      LinearLayout editLayout = (LinearLayout) rootView;

      id = R.id.lin_airrecord_menu;
      LinearLayout linAirrecordMenu = ViewBindings.findChildViewById(rootView, id);
      if (linAirrecordMenu == null) {
        break missingId;
      }

      id = R.id.relative_airrecord_content;
      RelativeLayout relativeAirrecordContent = ViewBindings.findChildViewById(rootView, id);
      if (relativeAirrecordContent == null) {
        break missingId;
      }

      id = R.id.slide_airrecord;
      SlideLayout slideAirrecord = ViewBindings.findChildViewById(rootView, id);
      if (slideAirrecord == null) {
        break missingId;
      }

      id = R.id.tb_switch;
      ToggleButton tbSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tbSwitch == null) {
        break missingId;
      }

      id = R.id.text_airrecord_delete;
      TextView textAirrecordDelete = ViewBindings.findChildViewById(rootView, id);
      if (textAirrecordDelete == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      return new ItemTimeChartEditBinding((LinearLayout) rootView, editLayout, linAirrecordMenu,
          relativeAirrecordContent, slideAirrecord, tbSwitch, textAirrecordDelete, tvDate,
          tvStartTime);
    }
    // Reached only through a break, so id holds the first missing id. For example, if tv_date is
    // absent, lookup stops there and tv_start_time is never searched. getResourceName then turns
    // the id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
