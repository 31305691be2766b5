/*
 * Binds the key-guide layout to its close image and its NoSlidingViewPager, with no bindable
 * variables. The static inflate and bind methods reach the concrete subclass through the
 * data-binding library, using the default component unless one is given.
 */
package cn.co.alridor.smartGLINKGRHome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.view.NoSlidingViewPager;

public abstract class ActivityKeyGuideBinding extends ViewDataBinding {
  public final ImageView imgKeyguideClose;

  public final NoSlidingViewPager pagerKeyGuide;

  /**
   * Each view is stored exactly as passed in, so the caller's argument order must match the
   * parameters.
   */
  protected ActivityKeyGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgKeyguideClose, NoSlidingViewPager pagerKeyGuide) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgKeyguideClose = imgKeyguideClose;
    this.pagerKeyGuide = pagerKeyGuide;
  }

  @NonNull
  public static ActivityKeyGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil supplies the process-wide default component here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityKeyGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true requires a non-null root, which receives the inflated layout.
    return ViewDataBinding.<ActivityKeyGuideBinding>inflateInternal(inflater, R.layout.activity_key_guide, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityKeyGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityKeyGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The result has no parent and is never attached here.
    return ViewDataBinding.<ActivityKeyGuideBinding>inflateInternal(inflater, R.layout.activity_key_guide, null, false, component);
  }

  public static ActivityKeyGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityKeyGuideBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_key_guide.
    return (ActivityKeyGuideBinding)bind(component, view, R.layout.activity_key_guide);
  }
}
