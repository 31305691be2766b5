/*
 * Declares the views and the bean slot for a row built from layout
 * item_list_remote_operation_result_log. The constructor stores ten views handed in by a subclass,
 * which also implements setNoticemsg to register the bean and rebind. Static inflate overloads
 * create the row from the layout, and bind overloads wrap an existing view. The overloads without
 * a component pass DataBindingUtil's default component.
 */
package cn.co.alridor.smartGLINKGRHome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.view.MvSlideLayout;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.bean.NoticeMsgBean;

public abstract class ItemListRemoteOperationResultLogBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkboxNoticemsg;

  @NonNull
  public final LinearLayout itemWidth;

  @NonNull
  public final ImageView ivAlert;

  @NonNull
  public final RelativeLayout linearMsgMenu;

  @NonNull
  public final LinearLayout notificationWidth;

  @NonNull
  public final MvSlideLayout slideNoticemsg;

  @NonNull
  public final TextView textNoticemsgConfirmdelete;

  @NonNull
  public final TextView textNoticemsgContent;

  @NonNull
  public final TextView textNoticemsgDelete;

  @NonNull
  public final TextView textNoticemsgTime;

  /**
   * Holds the bean last passed to setNoticemsg; getNoticemsg returns it as stored, and it is null
   * until one is set.
   */
  @Bindable
  protected NoticeMsgBean mNoticemsg;

  /**
   * _localFieldCount tells the base class how many observed objects the subclass will register.
   */
  protected ItemListRemoteOperationResultLogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox checkboxNoticemsg, LinearLayout itemWidth, ImageView ivAlert,
      RelativeLayout linearMsgMenu, LinearLayout notificationWidth, MvSlideLayout slideNoticemsg,
      TextView textNoticemsgConfirmdelete, TextView textNoticemsgContent,
      TextView textNoticemsgDelete, TextView textNoticemsgTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkboxNoticemsg = checkboxNoticemsg;
    this.itemWidth = itemWidth;
    this.ivAlert = ivAlert;
    this.linearMsgMenu = linearMsgMenu;
    this.notificationWidth = notificationWidth;
    this.slideNoticemsg = slideNoticemsg;
    this.textNoticemsgConfirmdelete = textNoticemsgConfirmdelete;
    this.textNoticemsgContent = textNoticemsgContent;
    this.textNoticemsgDelete = textNoticemsgDelete;
    this.textNoticemsgTime = textNoticemsgTime;
  }

  public abstract void setNoticemsg(@Nullable NoticeMsgBean noticemsg);

  @Nullable
  public NoticeMsgBean getNoticemsg() {
    return mNoticemsg;
  }

  @NonNull
  public static ItemListRemoteOperationResultLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so callers normally need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListRemoteOperationResultLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the row by layout id and returns its binding; when attachToRoot is true the row is
    // added to root.
    return ViewDataBinding.<ItemListRemoteOperationResultLogBinding>inflateInternal(inflater, R.layout.item_list_remote_operation_result_log, root, attachToRoot, component);
  }

  @NonNull
  public static ItemListRemoteOperationResultLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListRemoteOperationResultLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and no attach, so the returned row has no parent view.
    return ViewDataBinding.<ItemListRemoteOperationResultLogBinding>inflateInternal(inflater, R.layout.item_list_remote_operation_result_log, null, false, component);
  }

  public static ItemListRemoteOperationResultLogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemListRemoteOperationResultLogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Gets the binding for view through the given component and layout id, then casts it to this
    // type.
    return (ItemListRemoteOperationResultLogBinding)bind(component, view, R.layout.item_list_remote_operation_result_log);
  }
}
