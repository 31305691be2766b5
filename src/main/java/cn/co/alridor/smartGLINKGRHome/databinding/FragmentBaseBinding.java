/*
 * Declares the data-binding type for the fragment_base layout, exposing its one FrameLayout as
 * flContentContainer. Every static inflate and bind overload hands the layout id to
 * ViewDataBinding, which creates the generated implementation. The overloads without a component
 * argument pass DataBindingUtil's default component, while the deprecated ones let the caller
 * supply it.
 */
package cn.co.alridor.smartGLINKGRHome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.co.alridor.smartGLINKGRHome.R;

public abstract class FragmentBaseBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContentContainer;

  /**
   * _localFieldCount sizes the base class's table of observed fields; the implementation passes 0.
   */
  protected FragmentBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flContentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContentContainer = flContentContainer;
  }

  @NonNull
  public static FragmentBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBaseBinding>inflateInternal(inflater, R.layout.fragment_base, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentBaseBinding>inflateInternal(inflater, R.layout.fragment_base, null, false, component);
  }

  public static FragmentBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBaseBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding class is created, so view must be the root of a
    // fragment_base layout for this cast to succeed.
    return (FragmentBaseBinding)bind(component, view, R.layout.fragment_base);
  }
}
