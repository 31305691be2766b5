/*
 * Declares the typed binding for the agreement screen layout. It exposes the root ConstraintLayout
 * and the WebView as fields and holds one bindable AgreementViewModel, whose setter a subclass
 * implements. Inflation goes through ViewDataBinding.inflateInternal with
 * R.layout.activity_agreement_layout, and bind wraps a view already inflated from that layout. The
 * overloads without a component supply DataBindingUtil.getDefaultComponent().
 */
package com.quariria.dk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quariria.dk.R;
import com.quariria.dk.activity.help.AgreementViewModel;

public abstract class ActivityAgreementLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final WebView webView;

  @Bindable
  protected AgreementViewModel mViewModel;

  /**
   * Both fields are set once here from views the subclass mapped out of the layout.
   */
  protected ActivityAgreementLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout rootView, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootView = rootView;
    this.webView = webView;
  }

  /**
   * Implementations store the model, set its dirty bit and request a rebind that forwards it to
   * the included title bar.
   */
  public abstract void setViewModel(@Nullable AgreementViewModel viewModel);

  @Nullable
  public AgreementViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityAgreementLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAgreementLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false the root is returned detached, and the parent only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityAgreementLayoutBinding>inflateInternal(inflater, R.layout.activity_agreement_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAgreementLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAgreementLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the returned root is not attached, so the caller must add it to
    // a hierarchy.
    return ViewDataBinding.<ActivityAgreementLayoutBinding>inflateInternal(inflater, R.layout.activity_agreement_layout, null, false, component);
  }

  public static ActivityAgreementLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAgreementLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from activity_agreement_layout.
    return (ActivityAgreementLayoutBinding)bind(component, view, R.layout.activity_agreement_layout);
  }
}
