/*
 * Creates or attaches the binding for the activity_ndms_login layout, and the binding exposes
 * nothing but the root view held by the base class. Callers either inflate the layout and get a
 * new binding, or pass an already inflated root to bind; both routes use the default binding
 * component.
 */
package cn.co.alridor.smartGLINKGRHome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.co.alridor.smartGLINKGRHome.R;

/**
 * Binding of the activity_ndms_login layout. Its screen looks its views up by id, so the binding holds only the
 * root.
 */
public abstract class ActivityNdmsLoginBinding extends ViewDataBinding {

  /**
   * Protected so only the concrete binding builds it; the base class keeps the component, the root
   * and the count of observed fields.
   */
  protected ActivityNdmsLoginBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityNdmsLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the inflated tree is
    // returned detached.
    return ViewDataBinding.<ActivityNdmsLoginBinding>inflateInternal(inflater, R.layout.activity_ndms_login, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  public static ActivityNdmsLoginBinding bind(@NonNull View view) {
    return (ActivityNdmsLoginBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_ndms_login);
  }
}
