/*
 * Abstract binding for a one-variable text row: it holds the bindable text value and its getter,
 * while the subclass supplies setText.
 */
package cn.co.alridor.smartGLINK.common.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Data binding of R.layout.comm_item_simple_text, a row that shows its text variable.
 */
public abstract class CommItemSimpleTextBinding extends ViewDataBinding {
  @Bindable
  protected String mText;

  protected CommItemSimpleTextBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * CommItemSimpleTextBindingImpl implements this: it stores the value, marks it dirty and
   * schedules a rebind.
   */
  public abstract void setText(@Nullable String text);

  @Nullable
  public String getText() {
    return mText;
  }
}
