/*
 * Holds typed references to the search field, the friends list and the root of the
 * activity_contact_layout resource, plus a bindable ContactViewModel. Static inflate and bind
 * factories default to DataBindingUtil.getDefaultComponent() and delegate to ViewDataBinding with
 * this layout id. The subclass supplies the views and implements setViewModel; getViewModel
 * returns the value that setter stores.
 */
package com.quariria.dk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quariria.dk.R;
import com.quariria.dk.activity.friend.contact.ContactViewModel;

public abstract class ActivityContactLayoutBinding extends ViewDataBinding {
  @NonNull
  public final EditText contactSearchEt;

  @NonNull
  public final RecyclerView friendsLayout;

  @NonNull
  public final LinearLayout rootView;

  /**
   * Returned by getViewModel and assigned by the subclass's setViewModel; it is null until then.
   */
  @Bindable
  protected ContactViewModel mViewModel;

  /**
   * The subclass casts the views from its bindings array in this order, and the constructor stores
   * them unchanged.
   */
  protected ActivityContactLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText contactSearchEt, RecyclerView friendsLayout,
      LinearLayout rootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contactSearchEt = contactSearchEt;
    this.friendsLayout = friendsLayout;
    this.rootView = rootView;
  }

  public abstract void setViewModel(@Nullable ContactViewModel viewModel);

  @Nullable
  public ContactViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * If attachToRoot is true, the inflated layout is added to root; otherwise root only supplies
   * layout parameters.
   */
  @NonNull
  public static ActivityContactLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityContactLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout resource and returns its binding, typed through the
    // type argument.
    return ViewDataBinding.<ActivityContactLayoutBinding>inflateInternal(inflater, R.layout.activity_contact_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityContactLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityContactLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false inflates the layout detached, without parent layout parameters.
    return ViewDataBinding.<ActivityContactLayoutBinding>inflateInternal(inflater, R.layout.activity_contact_layout, null, false, component);
  }

  public static ActivityContactLayoutBinding bind(@NonNull View view) {
    // Uses the default component; the deprecated overload below does the lookup.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityContactLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_contact_layout.
    return (ActivityContactLayoutBinding)bind(component, view, R.layout.activity_contact_layout);
  }
}
