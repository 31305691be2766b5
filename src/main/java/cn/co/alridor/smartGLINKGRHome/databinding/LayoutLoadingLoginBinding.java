/*
 * Binds the layout_loading_login layout, a RelativeLayout root with one TextView, load_hint.
 * Callers get an instance from inflate, which always routes through bind, or from bind on a view
 * they inflated themselves. Construction succeeds only when load_hint is present.
 */
package cn.co.alridor.smartGLINKGRHome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.co.alridor.smartGLINKGRHome.R;

/**
 * A view binding for {@link android.widget.RelativeLayout}
 * (resource: layout/layout_loading_login.xml).
 * <p>
 * Provides access to all view IDs.
 */
public final class LayoutLoadingLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView loadHint;

  private LayoutLoadingLoginBinding(@NonNull RelativeLayout rootView, @NonNull TextView loadHint) {
    this.rootView = rootView;
    this.loadHint = loadHint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadingLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent overload yields a detached root without layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadingLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_loading_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadingLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.load_hint;
      TextView loadHint = ViewBindings.findChildViewById(rootView, id);
      if (loadHint == null) {
        break missingId;
      }

      // Casting fails with ClassCastException if the root passed to bind is not a RelativeLayout.
      return new LayoutLoadingLoginBinding((RelativeLayout) rootView, loadHint);
    }
    // Reached only through the break above. getResourceName converts the numeric id into its
    // resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
