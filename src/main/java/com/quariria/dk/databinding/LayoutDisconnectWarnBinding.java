/*
 * Gives typed access to the six views of the layout_disconnect_warn layout: three LinearLayouts
 * and three TextViews, held as final fields set once by the constructor. Static inflate and bind
 * methods create an instance for that layout or attach one to an existing view. Each overload
 * without a component fills in DataBindingUtil.getDefaultComponent() and forwards to the overload
 * that takes one, which calls into ViewDataBinding with R.layout.layout_disconnect_warn.
 */
package com.quariria.dk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quariria.dk.R;

/**
 * Callers hold this abstract type, while LayoutDisconnectWarnBindingImpl supplies the view lookup.
 */
public abstract class LayoutDisconnectWarnBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnLayout;

  @NonNull
  public final LinearLayout dialogLayout;

  @NonNull
  public final LinearLayout disConnectParentLayout;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvWarnCount;

  /**
   * Receives views already found in the inflated tree; _localFieldCount goes to ViewDataBinding,
   * and the shown subclass passes 0.
   */
  protected LayoutDisconnectWarnBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnLayout, LinearLayout dialogLayout, LinearLayout disConnectParentLayout,
      TextView tvConfirm, TextView tvMsg, TextView tvWarnCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLayout = btnLayout;
    this.dialogLayout = dialogLayout;
    this.disConnectParentLayout = disConnectParentLayout;
    this.tvConfirm = tvConfirm;
    this.tvMsg = tvMsg;
    this.tvWarnCount = tvWarnCount;
  }

  @NonNull
  public static LayoutDisconnectWarnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, so both inflate paths end in inflateInternal with the same
    // layout id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDisconnectWarnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with root null it comes back
    // detached.
    return ViewDataBinding.<LayoutDisconnectWarnBinding>inflateInternal(inflater, R.layout.layout_disconnect_warn, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDisconnectWarnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDisconnectWarnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root is detached and the caller must add it
    // to a view tree.
    return ViewDataBinding.<LayoutDisconnectWarnBinding>inflateInternal(inflater, R.layout.layout_disconnect_warn, null, false, component);
  }

  public static LayoutDisconnectWarnBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDisconnectWarnBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects view to be the root of an inflated layout_disconnect_warn layout.
    return (LayoutDisconnectWarnBinding)bind(component, view, R.layout.layout_disconnect_warn);
  }
}
