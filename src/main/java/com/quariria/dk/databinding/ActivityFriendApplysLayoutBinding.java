/*
 * Declares the binding for the friend-apply list layout. It holds typed references to the list
 * RecyclerView, the root ConstraintLayout and a warning TextView, plus two bindable variables: a
 * FriendApplyListViewModel and a nullable Boolean empty flag. The setters are abstract, so a
 * generated subclass records which variable changed and schedules a rebind, while the getters read
 * the shared protected fields directly. Static inflate and bind factories create or attach the
 * binding for R.layout.activity_friend_applys_layout. The overloads without a component argument
 * fall back to DataBindingUtil's default component.
 */
package com.quariria.dk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quariria.dk.R;
import com.quariria.dk.activity.friend.add.FriendApplyListViewModel;

public abstract class ActivityFriendApplysLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView friendsLayout;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView topWarnTv;

  @Bindable
  protected FriendApplyListViewModel mViewModel;

  /**
   * Boxed so it can be null; the implementation unboxes null as false, which hides the empty-state
   * view.
   */
  @Bindable
  protected Boolean mShowEmpty;

  /**
   * Only stores the views already resolved from the layout; _localFieldCount is passed to the base
   * class unchanged.
   */
  protected ActivityFriendApplysLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView friendsLayout, ConstraintLayout rootView,
      TextView topWarnTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.friendsLayout = friendsLayout;
    this.rootView = rootView;
    this.topWarnTv = topWarnTv;
  }

  public abstract void setViewModel(@Nullable FriendApplyListViewModel viewModel);

  @Nullable
  public FriendApplyListViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setShowEmpty(@Nullable Boolean showEmpty);

  @Nullable
  public Boolean getShowEmpty() {
    return mShowEmpty;
  }

  @NonNull
  public static ActivityFriendApplysLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFriendApplysLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFriendApplysLayoutBinding>inflateInternal(inflater, R.layout.activity_friend_applys_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * to a hierarchy itself.
   */
  @NonNull
  public static ActivityFriendApplysLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFriendApplysLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFriendApplysLayoutBinding>inflateInternal(inflater, R.layout.activity_friend_applys_layout, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout; the cast assumes the binding found for it is
   * of this type.
   */
  public static ActivityFriendApplysLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFriendApplysLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityFriendApplysLayoutBinding)bind(component, view, R.layout.activity_friend_applys_layout);
  }
}
