/*
 * Binds the layout_remote_operate_alarm layout: a LinearLayout root holding a CheckBox and three
 * TextViews. The inflate overloads build the tree and hand its root to bind. bind searches for
 * check_remoteoperate, text_remoteoperate_content, text_remoteoperate_ok and
 * text_remoteoperate_title in that order and builds the binding only if all four exist, so the
 * public fields are never null.
 */
package cn.co.alridor.smartGLINKGRHome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.co.alridor.smartGLINKGRHome.R;

/**
 * A view binding for {@link android.widget.LinearLayout}
 * (resource: layout/layout_remote_operate_alarm.xml).
 * <p>
 * Provides access to all view IDs.
 */
public final class LayoutRemoteOperateAlarmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as CheckBox, so the view with this id must be a CheckBox or subclass, or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final CheckBox checkRemoteoperate;

  @NonNull
  public final TextView textRemoteoperateContent;

  @NonNull
  public final TextView textRemoteoperateOk;

  @NonNull
  public final TextView textRemoteoperateTitle;

  private LayoutRemoteOperateAlarmBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkRemoteoperate, @NonNull TextView textRemoteoperateContent,
      @NonNull TextView textRemoteoperateOk, @NonNull TextView textRemoteoperateTitle) {
    this.rootView = rootView;
    this.checkRemoteoperate = checkRemoteoperate;
    this.textRemoteoperateContent = textRemoteoperateContent;
    this.textRemoteoperateOk = textRemoteoperateOk;
    this.textRemoteoperateTitle = textRemoteoperateTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRemoteOperateAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the returned root is unattached and has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRemoteOperateAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the flag below decides. A true flag with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.layout_remote_operate_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRemoteOperateAlarmBinding bind(@NonNull View rootView) {
    int id;
    // Since id is reassigned before each search, a break leaves the failing id behind. With the
    // CheckBox and content text found but text_remoteoperate_ok missing, the message names
    // text_remoteoperate_ok.
    missingId: {
      id = R.id.check_remoteoperate;
      CheckBox checkRemoteoperate = ViewBindings.findChildViewById(rootView, id);
      if (checkRemoteoperate == null) {
        break missingId;
      }

      id = R.id.text_remoteoperate_content;
      TextView textRemoteoperateContent = ViewBindings.findChildViewById(rootView, id);
      if (textRemoteoperateContent == null) {
        break missingId;
      }

      id = R.id.text_remoteoperate_ok;
      TextView textRemoteoperateOk = ViewBindings.findChildViewById(rootView, id);
      if (textRemoteoperateOk == null) {
        break missingId;
      }

      id = R.id.text_remoteoperate_title;
      TextView textRemoteoperateTitle = ViewBindings.findChildViewById(rootView, id);
      if (textRemoteoperateTitle == null) {
        break missingId;
      }

      return new LayoutRemoteOperateAlarmBinding((LinearLayout) rootView, checkRemoteoperate,
          textRemoteoperateContent, textRemoteoperateOk, textRemoteoperateTitle);
    }
    // Reached only via a break. The message carries the resource name of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
