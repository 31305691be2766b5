/*
 * Gives typed access to the title bar layout: final references to the back image, the container
 * and the title text, plus three bindable variables, a menu content string, a DkBaseViewModel and
 * an Integer image. Instances come from the inflate overloads over R.layout.layout_title_bar, or
 * from bind on an existing root. The variable setters are abstract and left to a subclass, while
 * the getters return the stored values, each null until set.
 */
package com.quariria.dk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quariria.dk.R;
import com.quariria.dk.activity.base.DkBaseViewModel;

public abstract class LayoutTitleBarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected String mMenuContent;

  @Bindable
  protected DkBaseViewModel mViewModel;

  /**
   * Boxed so it can be null; getImage returns null until setImage stores a value.
   */
  @Bindable
  protected Integer mImage;

  /**
   * Stores the three views exactly as passed, so a caller supplies them in back, container, title
   * order.
   */
  protected LayoutTitleBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, RelativeLayout titleLayout, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.titleLayout = titleLayout;
    this.tvTitle = tvTitle;
  }

  public abstract void setMenuContent(@Nullable String menuContent);

  @Nullable
  public String getMenuContent() {
    return mMenuContent;
  }

  public abstract void setViewModel(@Nullable DkBaseViewModel viewModel);

  @Nullable
  public DkBaseViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setImage(@Nullable Integer image);

  @Nullable
  public Integer getImage() {
    return mImage;
  }

  /**
   * attachToRoot decides whether the inflated bar is added to root or root only lends layout
   * parameters.
   */
  @NonNull
  public static LayoutTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutTitleBarBinding>inflateInternal(inflater, R.layout.layout_title_bar, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, using the default component.
   */
  @NonNull
  public static LayoutTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutTitleBarBinding>inflateInternal(inflater, R.layout.layout_title_bar, null, false, component);
  }

  /**
   * Wraps an existing layout_title_bar root view using the default binding component.
   */
  public static LayoutTitleBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTitleBarBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutTitleBarBinding)bind(component, view, R.layout.layout_title_bar);
  }
}
