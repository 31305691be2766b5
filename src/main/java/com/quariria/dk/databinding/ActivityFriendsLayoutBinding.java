/*
 * Declares the binding for the friend list layout. It holds typed references to the countDot and
 * newFriendsTv TextViews, the list RecyclerView, the root LinearLayout and a search EditText, plus
 * one bindable FriendsViewModel. The setter is abstract, so a generated subclass can mark the
 * change and schedule a rebind, while the getter reads the shared protected field. Static
 * factories inflate R.layout.activity_friends_layout or bind an already inflated view, with
 * DataBindingUtil supplying the default component when none is passed.
 */
package com.quariria.dk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quariria.dk.R;
import com.quariria.dk.activity.friend.list.FriendsViewModel;

public abstract class ActivityFriendsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView countDot;

  @NonNull
  public final RecyclerView friendsLayout;

  @NonNull
  public final TextView newFriendsTv;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText searchEt;

  @Bindable
  protected FriendsViewModel mViewModel;

  /**
   * Only stores the resolved views; _localFieldCount is passed to the base class unchanged.
   */
  protected ActivityFriendsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView countDot, RecyclerView friendsLayout, TextView newFriendsTv,
      LinearLayout rootView, EditText searchEt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countDot = countDot;
    this.friendsLayout = friendsLayout;
    this.newFriendsTv = newFriendsTv;
    this.rootView = rootView;
    this.searchEt = searchEt;
  }

  public abstract void setViewModel(@Nullable FriendsViewModel viewModel);

  @Nullable
  public FriendsViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters and the caller must attach
   * the returned root.
   */
  @NonNull
  public static ActivityFriendsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFriendsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFriendsLayoutBinding>inflateInternal(inflater, R.layout.activity_friends_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFriendsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This deprecated overload lets a caller pass its own binding component, and it never attaches
   * the inflated view to a parent.
   */
  @Deprecated
  @NonNull
  public static ActivityFriendsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFriendsLayoutBinding>inflateInternal(inflater, R.layout.activity_friends_layout, null, false, component);
  }

  public static ActivityFriendsLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view was inflated from this layout, so that the lookup yields this
   * binding type.
   */
  @Deprecated
  public static ActivityFriendsLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityFriendsLayoutBinding)bind(component, view, R.layout.activity_friends_layout);
  }
}
