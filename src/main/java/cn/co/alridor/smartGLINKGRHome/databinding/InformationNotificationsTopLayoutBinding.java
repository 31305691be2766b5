/*
 * Binds the information_notifications_top_layout tree: a RelativeLayout root containing a
 * ListView, several TextViews, two ImageViews, a LinearLayout and nested RelativeLayouts. Calling
 * inflate builds the layout and passes the root to bind; bind can also be handed an existing root.
 * Eleven children are located by ID and the root itself becomes relativeNotice, so twelve view
 * fields are exposed besides getRoot. Construction happens only after all lookups succeed, so no
 * public field is ever null, and none is reassigned.
 */
package cn.co.alridor.smartGLINKGRHome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.co.alridor.smartGLINKGRHome.R;

public final class InformationNotificationsTopLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgNodata;

  @NonNull
  public final LinearLayout linearNotificationNodata;

  @NonNull
  public final RelativeLayout listLayoutHead;

  @NonNull
  public final ListView listViewInformationNotication;

  @NonNull
  public final TextView myNotificationCancel;

  @NonNull
  public final RelativeLayout notificationEditorShowLayout;

  @NonNull
  public final TextView notificationSelectall;

  @NonNull
  public final TextView notificationSelectionallDelete;

  @NonNull
  public final ImageView pageBackInformationNotification;

  @NonNull
  public final RelativeLayout relativeNotice;

  @NonNull
  public final TextView textNoticeNodata;

  @NonNull
  public final TextView textNoticeTitle;

  private InformationNotificationsTopLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgNodata, @NonNull LinearLayout linearNotificationNodata,
      @NonNull RelativeLayout listLayoutHead, @NonNull ListView listViewInformationNotication,
      @NonNull TextView myNotificationCancel,
      @NonNull RelativeLayout notificationEditorShowLayout,
      @NonNull TextView notificationSelectall, @NonNull TextView notificationSelectionallDelete,
      @NonNull ImageView pageBackInformationNotification, @NonNull RelativeLayout relativeNotice,
      @NonNull TextView textNoticeNodata, @NonNull TextView textNoticeTitle) {
    this.rootView = rootView;
    this.imgNodata = imgNodata;
    this.linearNotificationNodata = linearNotificationNodata;
    this.listLayoutHead = listLayoutHead;
    this.listViewInformationNotication = listViewInformationNotication;
    this.myNotificationCancel = myNotificationCancel;
    this.notificationEditorShowLayout = notificationEditorShowLayout;
    this.notificationSelectall = notificationSelectall;
    this.notificationSelectionallDelete = notificationSelectionallDelete;
    this.pageBackInformationNotification = pageBackInformationNotification;
    this.relativeNotice = relativeNotice;
    this.textNoticeNodata = textNoticeNodata;
    this.textNoticeTitle = textNoticeTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build layout params for the root, and the
   * root is never attached.
   */
  @NonNull
  public static InformationNotificationsTopLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InformationNotificationsTopLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; attachToParent true adds the root afterwards and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.information_notifications_top_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InformationNotificationsTopLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its ID.
    int id;
    missingId: {
      id = R.id.img_nodata;
      ImageView imgNodata = ViewBindings.findChildViewById(rootView, id);
      if (imgNodata == null) {
        break missingId;
      }

      id = R.id.linear_notification_nodata;
      LinearLayout linearNotificationNodata = ViewBindings.findChildViewById(rootView, id);
      if (linearNotificationNodata == null) {
        break missingId;
      }

      id = R.id.list_layout_head;
      // listLayoutHead and relativeNotice are both RelativeLayouts but distinct: this one is a
      // descendant found by ID, the other is the root.
      RelativeLayout listLayoutHead = ViewBindings.findChildViewById(rootView, id);
      if (listLayoutHead == null) {
        break missingId;
      }

      // The view at this ID must be a ListView or a subclass; any other widget makes the implicit
      // cast on assignment throw ClassCastException.
      id = R.id.listView_information_notication;
      ListView listViewInformationNotication = ViewBindings.findChildViewById(rootView, id);
      if (listViewInformationNotication == null) {
        break missingId;
      }

      id = R.id.my_notification_cancel;
      TextView myNotificationCancel = ViewBindings.findChildViewById(rootView, id);
      if (myNotificationCancel == null) {
        break missingId;
      }

      id = R.id.notification_editor_show_layout;
      RelativeLayout notificationEditorShowLayout = ViewBindings.findChildViewById(rootView, id);
      if (notificationEditorShowLayout == null) {
        break missingId;
      }

      id = R.id.notification_selectall;
      TextView notificationSelectall = ViewBindings.findChildViewById(rootView, id);
      if (notificationSelectall == null) {
        break missingId;
      }

      id = R.id.notification_selectionall_delete;
      TextView notificationSelectionallDelete = ViewBindings.findChildViewById(rootView, id);
      if (notificationSelectionallDelete == null) {
        break missingId;
      }

      id = R.id.page_back_information_notification;
      ImageView pageBackInformationNotification = ViewBindings.findChildViewById(rootView, id);
      if (pageBackInformationNotification == null) {
        break missingId;
      }

      // The root itself is relativeNotice, so it is taken by cast instead of by lookup and cannot
      // be missing; findChildViewById looks only under the root. A root that is not a
      // RelativeLayout throws ClassCastException here.
      RelativeLayout relativeNotice = (RelativeLayout) rootView;

      id = R.id.text_notice_nodata;
      TextView textNoticeNodata = ViewBindings.findChildViewById(rootView, id);
      if (textNoticeNodata == null) {
        break missingId;
      }

      id = R.id.text_notice_title;
      TextView textNoticeTitle = ViewBindings.findChildViewById(rootView, id);
      if (textNoticeTitle == null) {
        break missingId;
      }

      // getRoot() and relativeNotice therefore return the same RelativeLayout instance.
      return new InformationNotificationsTopLayoutBinding((RelativeLayout) rootView, imgNodata,
          linearNotificationNodata, listLayoutHead, listViewInformationNotication,
          myNotificationCancel, notificationEditorShowLayout, notificationSelectall,
          notificationSelectionallDelete, pageBackInformationNotification, relativeNotice,
          textNoticeNodata, textNoticeTitle);
    }
    // Worked case: if text_notice_nodata is absent, the nine lookups before it pass, id is
    // R.id.text_notice_nodata, and the message ends with its id/text_notice_nodata resource name.
    // If several views are missing, only the first in this order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException; getResourceName itself would throw
    // Resources.NotFoundException only if id were not a resource it knows.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
