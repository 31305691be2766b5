/*
 * Exposes the views of the command permission dialog: a select-all checkbox, six checkbox and
 * description pairs (ps, pe, lock, trunk, left window and right window), and cancel and confirm
 * text views with their separator lines. No bindable variables are declared, so the binding
 * provides typed access to the views and nothing more. Every inflate and bind overload routes to
 * R.layout.dialog_cmd_permission through the ViewDataBinding helpers. The constructor stores
 * whatever views the concrete subclass supplies.
 */
package com.quariria.dk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quariria.dk.R;

public abstract class DialogCmdPermissionBinding extends ViewDataBinding {
  @NonNull
  public final View bottomLine;

  @NonNull
  public final LinearLayout btnLayout;

  /**
   * The concrete binding fills this from slot 0, the dialog's root view.
   */
  @NonNull
  public final LinearLayout dialogLayout;

  @NonNull
  public final AppCompatCheckBox leftWindowBox;

  @NonNull
  public final TextView leftWindowDesc;

  @NonNull
  public final View line;

  @NonNull
  public final AppCompatCheckBox lockBox;

  @NonNull
  public final TextView lockDesc;

  @NonNull
  public final AppCompatCheckBox peBox;

  @NonNull
  public final TextView peDesc;

  @NonNull
  public final AppCompatCheckBox psBox;

  @NonNull
  public final TextView psDesc;

  @NonNull
  public final AppCompatCheckBox rightWindowBox;

  @NonNull
  public final TextView rightWindowDesc;

  /**
   * Kept apart from the six per-item boxes; this class creates no link between them.
   */
  @NonNull
  public final AppCompatCheckBox selectAllBox;

  @NonNull
  public final AppCompatCheckBox trunkBox;

  @NonNull
  public final TextView trunkDesc;

  /**
   * tvCancel and tvConfirm are plain TextViews inside btnLayout's row and carry no click handling
   * here.
   */
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  /**
   * All nineteen views are final and must be passed in here; _localFieldCount goes to the base
   * class unchanged.
   */
  protected DialogCmdPermissionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomLine, LinearLayout btnLayout, LinearLayout dialogLayout,
      AppCompatCheckBox leftWindowBox, TextView leftWindowDesc, View line,
      AppCompatCheckBox lockBox, TextView lockDesc, AppCompatCheckBox peBox, TextView peDesc,
      AppCompatCheckBox psBox, TextView psDesc, AppCompatCheckBox rightWindowBox,
      TextView rightWindowDesc, AppCompatCheckBox selectAllBox, AppCompatCheckBox trunkBox,
      TextView trunkDesc, TextView tvCancel, TextView tvConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLine = bottomLine;
    this.btnLayout = btnLayout;
    this.dialogLayout = dialogLayout;
    this.leftWindowBox = leftWindowBox;
    this.leftWindowDesc = leftWindowDesc;
    this.line = line;
    this.lockBox = lockBox;
    this.lockDesc = lockDesc;
    this.peBox = peBox;
    this.peDesc = peDesc;
    this.psBox = psBox;
    this.psDesc = psDesc;
    this.rightWindowBox = rightWindowBox;
    this.rightWindowDesc = rightWindowDesc;
    this.selectAllBox = selectAllBox;
    this.trunkBox = trunkBox;
    this.trunkDesc = trunkDesc;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @NonNull
  public static DialogCmdPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCmdPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches to root only when attachToRoot is true.
    return ViewDataBinding.<DialogCmdPermissionBinding>inflateInternal(inflater, R.layout.dialog_cmd_permission, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCmdPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCmdPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false mean the result is not attached and gets no parent layout params.
    return ViewDataBinding.<DialogCmdPermissionBinding>inflateInternal(inflater, R.layout.dialog_cmd_permission, null, false, component);
  }

  public static DialogCmdPermissionBinding bind(@NonNull View view) {
    // Same default-component shortcut.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCmdPermissionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from this layout.
    return (DialogCmdPermissionBinding)bind(component, view, R.layout.dialog_cmd_permission);
  }
}
