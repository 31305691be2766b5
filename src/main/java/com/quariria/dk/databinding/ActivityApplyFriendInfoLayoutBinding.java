/*
 * Holds typed references to the views of the activity_apply_friend_info_layout resource and two
 * bindable variables, a view model and an apply bean. It also offers static factories that inflate
 * that layout or bind an existing view. Each factory without a component argument passes
 * DataBindingUtil.getDefaultComponent() to the deprecated overload, which calls
 * ViewDataBinding.inflateInternal or bind with this layout id. The subclass passes the views to
 * the constructor and implements both setters; they must assign mViewModel and mApplyBean, because
 * the getters here only return those fields.
 */
package com.quariria.dk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quariria.dk.R;
import com.quariria.dk.activity.friend.info.ApplyFriendInfoViewModel;
import com.quariria.dk.http.response.friends.ApplyBean;
import com.quariria.dk.widget.QuaririaCircleImageView;

public abstract class ActivityApplyFriendInfoLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton confirmBtn;

  @NonNull
  public final TextView noticeEt;

  @NonNull
  public final AppCompatButton refuseBtn;

  @NonNull
  public final TextView remarkTv;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Switch switch1;

  @NonNull
  public final QuaririaCircleImageView userHeader;

  @NonNull
  public final ConstraintLayout userLayout;

  @NonNull
  public final TextView userNameTv;

  @NonNull
  public final TextView userPhoneTv;

  /**
   * Returned by getViewModel and assigned by the subclass's setViewModel; it is null until that
   * setter runs.
   */
  @Bindable
  protected ApplyFriendInfoViewModel mViewModel;

  /**
   * Its status decides, in the subclass, whether the image beside the user block and the switch
   * are shown; it is null until setApplyBean runs.
   */
  @Bindable
  protected ApplyBean mApplyBean;

  /**
   * The subclass casts each view argument from its bindings array in this order, and the
   * constructor stores it unchanged in the matching public final field.
   */
  protected ActivityApplyFriendInfoLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton confirmBtn, TextView noticeEt,
      AppCompatButton refuseBtn, TextView remarkTv, ConstraintLayout rootView, Switch switch1,
      QuaririaCircleImageView userHeader, ConstraintLayout userLayout, TextView userNameTv,
      TextView userPhoneTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmBtn = confirmBtn;
    this.noticeEt = noticeEt;
    this.refuseBtn = refuseBtn;
    this.remarkTv = remarkTv;
    this.rootView = rootView;
    this.switch1 = switch1;
    this.userHeader = userHeader;
    this.userLayout = userLayout;
    this.userNameTv = userNameTv;
    this.userPhoneTv = userPhoneTv;
  }

  public abstract void setViewModel(@Nullable ApplyFriendInfoViewModel viewModel);

  @Nullable
  public ApplyFriendInfoViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setApplyBean(@Nullable ApplyBean applyBean);

  @Nullable
  public ApplyBean getApplyBean() {
    return mApplyBean;
  }

  /**
   * If attachToRoot is true, the inflated layout is added to root; otherwise root only supplies
   * layout parameters.
   */
  @NonNull
  public static ActivityApplyFriendInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityApplyFriendInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout resource and returns the binding created for it, typed
    // through the type argument.
    return ViewDataBinding.<ActivityApplyFriendInfoLayoutBinding>inflateInternal(inflater, R.layout.activity_apply_friend_info_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityApplyFriendInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityApplyFriendInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false inflates the layout detached, without parent layout parameters.
    return ViewDataBinding.<ActivityApplyFriendInfoLayoutBinding>inflateInternal(inflater, R.layout.activity_apply_friend_info_layout, null, false, component);
  }

  public static ActivityApplyFriendInfoLayoutBinding bind(@NonNull View view) {
    // Uses the default component; the deprecated overload below does the lookup.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityApplyFriendInfoLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns the binding for this layout id on the given view; the cast assumes the
    // view was inflated from activity_apply_friend_info_layout.
    return (ActivityApplyFriendInfoLayoutBinding)bind(component, view, R.layout.activity_apply_friend_info_layout);
  }
}
