/*
 * Holds typed references to the status buttons, enable button, texts and root of the
 * activity_enable_layout resource. It also has four bindable variables: an enable status, a
 * connect action, a connect description and an EnableViewModel. Static factories inflate that
 * layout or bind an existing view, defaulting to DataBindingUtil.getDefaultComponent() and
 * delegating to ViewDataBinding with this layout id. The subclass fills the view fields through
 * the constructor and implements all four setters; each getter here returns the matching protected
 * field.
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

import com.quariria.dk.R;
import com.quariria.dk.activity.enable.EnableViewModel;
import com.quariria.dk.widget.LoadingTextView;
import com.quariria.dk.widget.StatusBtn;

public abstract class ActivityEnableLayoutBinding extends ViewDataBinding {
  @NonNull
  public final StatusBtn bleEnableStatus;

  @NonNull
  public final LoadingTextView enableBtn;

  @NonNull
  public final TextView enableDesc;

  @NonNull
  public final TextView enableWarnTv;

  @NonNull
  public final StatusBtn keyIgniteStatus;

  @NonNull
  public final StatusBtn netWorkStatus;

  @NonNull
  public final StatusBtn phoneInCarStatus;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final StatusBtn stopStatus;

  /**
   * Boxed so it can be null; the subclass unboxes null as 0 when it picks the warning text's
   * visibility.
   */
  @Bindable
  protected Integer mEnableStatus;

  /**
   * Stored and returned here, but no binding expression in the subclass reads it; the same holds
   * for mConnectDesc.
   */
  @Bindable
  protected String mConnectAction;

  /**
   * Passed to the included title bar binding by the subclass on each rebind that involves the view
   * model.
   */
  @Bindable
  protected EnableViewModel mViewModel;

  @Bindable
  protected String mConnectDesc;

  /**
   * The subclass casts the views from its bindings array in this order, and the constructor stores
   * them unchanged.
   */
  protected ActivityEnableLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      StatusBtn bleEnableStatus, LoadingTextView enableBtn, TextView enableDesc,
      TextView enableWarnTv, StatusBtn keyIgniteStatus, StatusBtn netWorkStatus,
      StatusBtn phoneInCarStatus, ConstraintLayout rootView, StatusBtn stopStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bleEnableStatus = bleEnableStatus;
    this.enableBtn = enableBtn;
    this.enableDesc = enableDesc;
    this.enableWarnTv = enableWarnTv;
    this.keyIgniteStatus = keyIgniteStatus;
    this.netWorkStatus = netWorkStatus;
    this.phoneInCarStatus = phoneInCarStatus;
    this.rootView = rootView;
    this.stopStatus = stopStatus;
  }

  public abstract void setEnableStatus(@Nullable Integer enableStatus);

  @Nullable
  public Integer getEnableStatus() {
    return mEnableStatus;
  }

  public abstract void setConnectAction(@Nullable String connectAction);

  @Nullable
  public String getConnectAction() {
    return mConnectAction;
  }

  public abstract void setViewModel(@Nullable EnableViewModel viewModel);

  @Nullable
  public EnableViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setConnectDesc(@Nullable String connectDesc);

  @Nullable
  public String getConnectDesc() {
    return mConnectDesc;
  }

  /**
   * If attachToRoot is true, the inflated layout is added to root; otherwise root only supplies
   * layout parameters.
   */
  @NonNull
  public static ActivityEnableLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEnableLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout resource and returns its binding, typed through the
    // type argument.
    return ViewDataBinding.<ActivityEnableLayoutBinding>inflateInternal(inflater, R.layout.activity_enable_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEnableLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEnableLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false inflates the layout detached, without parent layout parameters.
    return ViewDataBinding.<ActivityEnableLayoutBinding>inflateInternal(inflater, R.layout.activity_enable_layout, null, false, component);
  }

  public static ActivityEnableLayoutBinding bind(@NonNull View view) {
    // Uses the default component; the deprecated overload below does the lookup.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEnableLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_enable_layout.
    return (ActivityEnableLayoutBinding)bind(component, view, R.layout.activity_enable_layout);
  }
}
