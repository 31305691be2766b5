/*
 * Declares the typed binding for the add-friend screen layout. It exposes the laid-out views as
 * public final fields and holds two bindable variables, a phone string and an AddFriendViewModel,
 * whose setters a subclass supplies. The static inflate methods inflate
 * R.layout.activity_add_friend_layout through ViewDataBinding.inflateInternal, and the bind
 * methods wrap a view that is already inflated. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones. The getters only return the stored
 * fields, so they show whatever the latest setter call stored.
 */
package com.quariria.dk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quariria.dk.R;
import com.quariria.dk.activity.friend.add.AddFriendViewModel;

public abstract class ActivityAddFriendLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView bottomText;

  @NonNull
  public final ImageView clearBtn;

  @NonNull
  public final AppCompatButton findBtn;

  @NonNull
  public final EditText phoneEt;

  @NonNull
  public final ImageView phoneListBtn;

  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Current phone text; it is written both by setUserPhone calls and by edits the user types into
   * phoneEt.
   */
  @Bindable
  protected String mUserPhone;

  @Bindable
  protected AddFriendViewModel mViewModel;

  /**
   * Each view field is assigned once here from views that the subclass picked out of the mapped
   * layout.
   */
  protected ActivityAddFriendLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bottomText, ImageView clearBtn, AppCompatButton findBtn, EditText phoneEt,
      ImageView phoneListBtn, ConstraintLayout rootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomText = bottomText;
    this.clearBtn = clearBtn;
    this.findBtn = findBtn;
    this.phoneEt = phoneEt;
    this.phoneListBtn = phoneListBtn;
    this.rootView = rootView;
  }

  /**
   * Implementations store the value, set its dirty bit and request a rebind, so the views pick it
   * up on the next pass.
   */
  public abstract void setUserPhone(@Nullable String userPhone);

  @Nullable
  public String getUserPhone() {
    return mUserPhone;
  }

  public abstract void setViewModel(@Nullable AddFriendViewModel viewModel);

  @Nullable
  public AddFriendViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityAddFriendLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAddFriendLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false the inflated root is returned detached, and root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityAddFriendLayoutBinding>inflateInternal(inflater, R.layout.activity_add_friend_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddFriendLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAddFriendLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root is not attached anywhere and the caller
    // must add getRoot() itself.
    return ViewDataBinding.<ActivityAddFriendLayoutBinding>inflateInternal(inflater, R.layout.activity_add_friend_layout, null, false, component);
  }

  public static ActivityAddFriendLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddFriendLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from activity_add_friend_layout, because bind
    // looks up the binding by that layout id.
    return (ActivityAddFriendLayoutBinding)bind(component, view, R.layout.activity_add_friend_layout);
  }
}
