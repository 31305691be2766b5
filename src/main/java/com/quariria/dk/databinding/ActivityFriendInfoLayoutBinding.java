/*
 * Declares the binding for the friend-info layout, exposing typed references to its button, input,
 * text, switch, image and container views. It also holds two bindable variables, a
 * FriendInfoViewModel and an ApplyBean, in protected fields. The getters read those fields, and
 * the abstract setters are implemented by a generated subclass that marks each change and
 * schedules a rebind. Static inflate and bind factories build or attach the binding for
 * R.layout.activity_friend_info_layout, with DataBindingUtil supplying the default component when
 * none is passed.
 */
package com.quariria.dk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quariria.dk.R;
import com.quariria.dk.activity.friend.info.FriendInfoViewModel;
import com.quariria.dk.http.response.friends.ApplyBean;

public abstract class ActivityFriendInfoLayoutBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatButton findBtn;

  @NonNull
  public final android.widget.EditText noticeEt;

  @NonNull
  public final android.widget.TextView remarkTv;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final android.widget.Switch switch1;

  @NonNull
  public final com.quariria.dk.widget.QuaririaCircleImageView userHeader;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout userLayout;

  @NonNull
  public final android.widget.TextView userNameTv;

  @NonNull
  public final android.widget.TextView userPhoneTv;

  @Bindable
  protected FriendInfoViewModel mViewModel;

  /**
   * Null means no apply exists; the implementation then enables the find button and keeps the
   * switch visible.
   */
  @Bindable
  protected ApplyBean mApplyBean;

  /**
   * Only stores the resolved views; the implementation decides which binding slot supplies each
   * one.
   */
  protected ActivityFriendInfoLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, androidx.appcompat.widget.AppCompatButton findBtn,
      android.widget.EditText noticeEt, android.widget.TextView remarkTv,
      androidx.constraintlayout.widget.ConstraintLayout rootView, android.widget.Switch switch1,
      com.quariria.dk.widget.QuaririaCircleImageView userHeader,
      androidx.constraintlayout.widget.ConstraintLayout userLayout,
      android.widget.TextView userNameTv, android.widget.TextView userPhoneTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.findBtn = findBtn;
    this.noticeEt = noticeEt;
    this.remarkTv = remarkTv;
    this.rootView = rootView;
    this.switch1 = switch1;
    this.userHeader = userHeader;
    this.userLayout = userLayout;
    this.userNameTv = userNameTv;
    this.userPhoneTv = userPhoneTv;
  }

  public abstract void setViewModel(@Nullable FriendInfoViewModel viewModel);

  @Nullable
  public FriendInfoViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Setting the apply changes the find button's enabled state and the visibility of the switch,
   * remark and notice views once bindings run.
   */
  public abstract void setApplyBean(@Nullable ApplyBean applyBean);

  @Nullable
  public ApplyBean getApplyBean() {
    return mApplyBean;
  }

  @NonNull
  public static ActivityFriendInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFriendInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFriendInfoLayoutBinding>inflateInternal(inflater, R.layout.activity_friend_info_layout, root, attachToRoot, component);
  }

  /**
   * Takes no parent and does no attachment, so the caller must add the returned root to a
   * hierarchy.
   */
  @NonNull
  public static ActivityFriendInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFriendInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFriendInfoLayoutBinding>inflateInternal(inflater, R.layout.activity_friend_info_layout, null, false, component);
  }

  /**
   * Attaches to a view already inflated from this layout; the cast assumes the lookup returns this
   * binding type.
   */
  public static ActivityFriendInfoLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFriendInfoLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityFriendInfoLayoutBinding)bind(component, view, R.layout.activity_friend_info_layout);
  }
}
