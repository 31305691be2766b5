/*
 * Abstract binding for the crash-error layout: it exposes two views as final fields and one
 * inflate entry point, which returns the concrete subclass the library picks for the layout id.
 */
package cn.co.alridor.smartGLINK.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.co.alridor.smartGLINK.common.R;

/**
 * Data binding of R.layout.common_activity_app_crash_error: the crash message and the close button.
 */
public abstract class CommonActivityAppCrashErrorBinding extends ViewDataBinding {
  @NonNull
  public final Button btnClose;

  @NonNull
  public final TextView tvMsg;

  protected CommonActivityAppCrashErrorBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnClose, TextView tvMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.tvMsg = tvMsg;
  }

  @NonNull
  public static CommonActivityAppCrashErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and attachToRoot false: the caller must attach the returned root itself, and the
    // default DataBindingComponent is used.
    return ViewDataBinding.<CommonActivityAppCrashErrorBinding>inflateInternal(inflater, R.layout.common_activity_app_crash_error, null, false, DataBindingUtil.getDefaultComponent());
  }
}
