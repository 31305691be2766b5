/*
 * Binds the information_notication_item_layout view tree, a LinearLayout root holding a CheckBox,
 * an MvSlideLayout, nested layouts and five TextViews. inflate builds the tree and hands the root
 * to bind; bind may also be called on a root inflated elsewhere. Ten children are found by ID and
 * the root itself fills notificationWidth, so the class exposes eleven view fields plus getRoot.
 * Because bind constructs the object only after every lookup succeeds, all public fields are
 * non-null from construction on and never change.
 */
package cn.co.alridor.smartGLINKGRHome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.view.MvSlideLayout;

public final class InformationNoticationItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkboxOperateDate;

  @NonNull
  public final LinearLayout itemWidth;

  @NonNull
  public final RelativeLayout linearMsgMenu;

  @NonNull
  public final LinearLayout linearNoticeTop;

  @NonNull
  public final LinearLayout notificationWidth;

  @NonNull
  public final MvSlideLayout slideNotice;

  @NonNull
  public final TextView textDesc;

  @NonNull
  public final TextView textNoticeConfirmdelete;

  @NonNull
  public final TextView textNoticeDelete;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final TextView textTitle;

  /**
   * Private, so instances come only from bind, after every child has been checked.
   */
  private InformationNoticationItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkboxOperateDate, @NonNull LinearLayout itemWidth,
      @NonNull RelativeLayout linearMsgMenu, @NonNull LinearLayout linearNoticeTop,
      @NonNull LinearLayout notificationWidth, @NonNull MvSlideLayout slideNotice,
      @NonNull TextView textDesc, @NonNull TextView textNoticeConfirmdelete,
      @NonNull TextView textNoticeDelete, @NonNull TextView textTime, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.checkboxOperateDate = checkboxOperateDate;
    this.itemWidth = itemWidth;
    this.linearMsgMenu = linearMsgMenu;
    this.linearNoticeTop = linearNoticeTop;
    this.notificationWidth = notificationWidth;
    this.slideNotice = slideNotice;
    this.textDesc = textDesc;
    this.textNoticeConfirmdelete = textNoticeConfirmdelete;
    this.textNoticeDelete = textNoticeDelete;
    this.textTime = textTime;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InformationNoticationItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InformationNoticationItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view itself while still letting parent supply
    // layout params; attachment happens below only on request, and then parent must not be null.
    View root = inflater.inflate(R.layout.information_notication_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InformationNoticationItemLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its ID.
    int id;
    missingId: {
      id = R.id.checkbox_operate_date;
      CheckBox checkboxOperateDate = ViewBindings.findChildViewById(rootView, id);
      if (checkboxOperateDate == null) {
        break missingId;
      }

      id = R.id.item_width;
      LinearLayout itemWidth = ViewBindings.findChildViewById(rootView, id);
      if (itemWidth == null) {
        break missingId;
      }

      id = R.id.linear_msg_menu;
      RelativeLayout linearMsgMenu = ViewBindings.findChildViewById(rootView, id);
      if (linearMsgMenu == null) {
        break missingId;
      }

      id = R.id.linear_notice_top;
      LinearLayout linearNoticeTop = ViewBindings.findChildViewById(rootView, id);
      if (linearNoticeTop == null) {
        break missingId;
      }

      // No lookup or null check happens here: notificationWidth is the root view itself, taken by
      // cast, since findChildViewById searches only beneath the root. A root that is not a
      // LinearLayout throws ClassCastException at this point. id keeps the previous lookup's
      // value, which is harmless because this step cannot fail.
      LinearLayout notificationWidth = (LinearLayout) rootView;

      id = R.id.slide_notice;
      // MvSlideLayout is a custom view type, so the view at this ID must be that class or a
      // subclass; otherwise the implicit cast on assignment throws ClassCastException instead of
      // the missing-view error.
      MvSlideLayout slideNotice = ViewBindings.findChildViewById(rootView, id);
      if (slideNotice == null) {
        break missingId;
      }

      id = R.id.text_desc;
      TextView textDesc = ViewBindings.findChildViewById(rootView, id);
      if (textDesc == null) {
        break missingId;
      }

      id = R.id.text_notice_confirmdelete;
      TextView textNoticeConfirmdelete = ViewBindings.findChildViewById(rootView, id);
      if (textNoticeConfirmdelete == null) {
        break missingId;
      }

      id = R.id.text_notice_delete;
      TextView textNoticeDelete = ViewBindings.findChildViewById(rootView, id);
      if (textNoticeDelete == null) {
        break missingId;
      }

      id = R.id.text_time;
      TextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // getRoot() and notificationWidth therefore return the same LinearLayout object.
      return new InformationNoticationItemLayoutBinding((LinearLayout) rootView, checkboxOperateDate,
          itemWidth, linearMsgMenu, linearNoticeTop, notificationWidth, slideNotice, textDesc,
          textNoticeConfirmdelete, textNoticeDelete, textTime, textTitle);
    }
    // Example: if text_time is absent, the eight lookups before it succeed, id holds
    // R.id.text_time, and the exception message ends with its id/text_time resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
