/*
 * Gives typed access to the views of the dialog_remark layout. The abstract binding holds seven
 * final view references, set once through its constructor. Static inflate and bind methods create
 * an instance for that layout or attach one to an existing view. Each overload without a component
 * fills in DataBindingUtil.getDefaultComponent() and forwards to the overload that takes one,
 * which calls into ViewDataBinding with R.layout.dialog_remark.
 */
package com.quariria.dk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quariria.dk.R;

/**
 * Callers hold this abstract type, while DialogRemarkBindingImpl supplies the view lookup and the
 * binding behaviour.
 */
public abstract class DialogRemarkBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnLayout;

  @NonNull
  public final ImageView clearBtn;

  @NonNull
  public final LinearLayout dialogLayout;

  @NonNull
  public final View line;

  @NonNull
  public final EditText remarkEt;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  /**
   * Receives views already found in the inflated tree and keeps them as final fields for the life
   * of the binding; _localFieldCount goes straight to ViewDataBinding.
   */
  protected DialogRemarkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnLayout, ImageView clearBtn, LinearLayout dialogLayout, View line,
      EditText remarkEt, TextView tvCancel, TextView tvConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLayout = btnLayout;
    this.clearBtn = clearBtn;
    this.dialogLayout = dialogLayout;
    this.line = line;
    this.remarkEt = remarkEt;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @NonNull
  public static DialogRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, so both inflate paths end in inflateInternal with the same
    // layout id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with root null it comes back
    // detached.
    return ViewDataBinding.<DialogRemarkBinding>inflateInternal(inflater, R.layout.dialog_remark, root, attachToRoot, component);
  }

  @NonNull
  public static DialogRemarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root is detached and gets no layout params
    // from a parent; the caller must add it to a view tree.
    return ViewDataBinding.<DialogRemarkBinding>inflateInternal(inflater, R.layout.dialog_remark, null, false, component);
  }

  public static DialogRemarkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRemarkBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects view to be the root of an inflated dialog_remark layout.
    return (DialogRemarkBinding)bind(component, view, R.layout.dialog_remark);
  }
}
