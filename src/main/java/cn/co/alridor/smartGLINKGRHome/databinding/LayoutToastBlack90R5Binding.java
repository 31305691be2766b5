/*
 * Wraps a layout whose root is itself a TextView, so getRoot returns the text view directly and
 * bind needs no child lookup; inflate loads the layout and passes it on.
 */
package cn.co.alridor.smartGLINKGRHome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.co.alridor.smartGLINKGRHome.R;

public final class LayoutToastBlack90R5Binding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private LayoutToastBlack90R5Binding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToastBlack90R5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToastBlack90R5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to the parent by hand so that bind receives the inflated TextView, not the
    // parent.
    View root = inflater.inflate(R.layout.layout_toast_black90_r5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToastBlack90R5Binding bind(@NonNull View rootView) {
    // This null test is the only check bind makes. A root that is not a TextView fails the cast
    // with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutToastBlack90R5Binding((TextView) rootView);
  }
}
