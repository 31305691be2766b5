/*
 * Creates or attaches the binding for the activity_ndms_login_identifyingcode layout. That binding
 * carries only the root view. inflate builds a new view tree, and bind wraps a tree that is
 * already inflated. Both use the default binding component, so callers never pass one themselves.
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
 * Binding of the activity_ndms_login_identifyingcode layout. Its screen looks its views up by id, so the binding holds only the
 * root.
 */
public abstract class ActivityNdmsLoginIdentifyingcodeBinding extends ViewDataBinding {

  /**
   * Protected so only the concrete subclass constructs it; the component, the root and the
   * observed-field count go straight to the base class.
   */
  protected ActivityNdmsLoginIdentifyingcodeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityNdmsLoginIdentifyingcodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root may be null; when attachToRoot is false it only lends layout parameters and the result
    // is not added to it.
    return ViewDataBinding.<ActivityNdmsLoginIdentifyingcodeBinding>inflateInternal(inflater, R.layout.activity_ndms_login_identifyingcode, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  public static ActivityNdmsLoginIdentifyingcodeBinding bind(@NonNull View view) {
    return (ActivityNdmsLoginIdentifyingcodeBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_ndms_login_identifyingcode);
  }
}
