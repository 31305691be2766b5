/*
 * Holds a loading layout with a RelativeLayout root and one required hint TextView. inflate loads
 * the layout and passes its root to bind. bind finds the hint by id and throws with the view's
 * resource name if it is absent, so every holder it returns has both views.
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
 * User Profile Loading Layout
 */
public final class LayoutUserProfileLoadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Loading Hint
   */
  @NonNull
  public final TextView loadHint;

  private LayoutUserProfileLoadingBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView loadHint) {
    this.rootView = rootView;
    this.loadHint = loadHint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserProfileLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserProfileLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build layout parameters; attaching happens
    // separately so that bind gets the RelativeLayout. A true attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.layout_user_profile_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserProfileLoadingBinding bind(@NonNull View rootView) {
    int id;
    // Success returns from inside this block, so the code after it runs only when the hint is
    // missing.
    missingId: {
      id = R.id.load_hint;
      TextView loadHint = ViewBindings.findChildViewById(rootView, id);
      if (loadHint == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout.
      return new LayoutUserProfileLoadingBinding((RelativeLayout) rootView, loadHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
