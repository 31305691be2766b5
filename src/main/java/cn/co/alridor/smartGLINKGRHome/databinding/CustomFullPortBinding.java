/*
 * Declares the data-binding base for the custom_full_port layout: thirteen final view references
 * plus two bindable variables, a login view model and a click listener. The constructor fills the
 * fields from the views the subclass extracts from the inflated layout. The setters are abstract,
 * so the subclass decides what a change triggers. The static inflate and bind methods do not
 * construct the class themselves; they hand the layout id to ViewDataBinding, which returns the
 * binding for that layout, using the default binding component unless one is passed.
 */
package cn.co.alridor.smartGLINKGRHome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.vehicle.ui.login.NdmsLoginViewModel;

public abstract class CustomFullPortBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bacImg;

  @NonNull
  public final TextView btnLoginLogin;

  @NonNull
  public final TextView btnLoginOtherlogin;

  @NonNull
  public final LinearLayout btnLoginWxlogin;

  @NonNull
  public final ImageView btnLoginWxloginIv;

  @NonNull
  public final TextView btnLoginWxloginTv;

  @NonNull
  public final CheckBox checkLoginPrivacy;

  @NonNull
  public final ImageView imgLoginClose;

  @NonNull
  public final LinearLayout linContainer;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView textLoginPrivacy;

  @NonNull
  public final TextView tvLoginPhone;

  @NonNull
  public final TextView welcome;

  /**
   * Returned by getViewModel; null until the subclass's setViewModel stores a model.
   */
  @Bindable
  protected NdmsLoginViewModel mViewModel;

  /**
   * Backing field for getOnClickListener; the subclass's setter stores it and decides which views
   * receive it.
   */
  @Bindable
  protected View.OnClickListener mOnClickListener;

  /**
   * _localFieldCount is the number of observable sources ViewDataBinding tracks for change
   * callbacks; the views are assigned as given, with no null checks.
   */
  protected CustomFullPortBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bacImg, TextView btnLoginLogin, TextView btnLoginOtherlogin,
      LinearLayout btnLoginWxlogin, ImageView btnLoginWxloginIv, TextView btnLoginWxloginTv,
      CheckBox checkLoginPrivacy, ImageView imgLoginClose, LinearLayout linContainer,
      ImageView logo, TextView textLoginPrivacy, TextView tvLoginPhone, TextView welcome) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bacImg = bacImg;
    this.btnLoginLogin = btnLoginLogin;
    this.btnLoginOtherlogin = btnLoginOtherlogin;
    this.btnLoginWxlogin = btnLoginWxlogin;
    this.btnLoginWxloginIv = btnLoginWxloginIv;
    this.btnLoginWxloginTv = btnLoginWxloginTv;
    this.checkLoginPrivacy = checkLoginPrivacy;
    this.imgLoginClose = imgLoginClose;
    this.linContainer = linContainer;
    this.logo = logo;
    this.textLoginPrivacy = textLoginPrivacy;
    this.tvLoginPhone = tvLoginPhone;
    this.welcome = welcome;
  }

  public abstract void setViewModel(@Nullable NdmsLoginViewModel viewModel);

  @Nullable
  public NdmsLoginViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  /**
   * Uses the default component from DataBindingUtil; with attachToRoot true, the inflated layout
   * is added to root.
   */
  @NonNull
  public static CustomFullPortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomFullPortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and maps it to its binding; the explicit type argument
    // fixes the return type.
    return ViewDataBinding.<CustomFullPortBinding>inflateInternal(inflater, R.layout.custom_full_port, root, attachToRoot, component);
  }

  @NonNull
  public static CustomFullPortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomFullPortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CustomFullPortBinding>inflateInternal(inflater, R.layout.custom_full_port, null, false, component);
  }

  /**
   * Wraps an already inflated view; the cast assumes that view was inflated from custom_full_port.
   */
  public static CustomFullPortBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomFullPortBinding bind(@NonNull View view, @Nullable Object component) {
    return (CustomFullPortBinding)bind(component, view, R.layout.custom_full_port);
  }
}
