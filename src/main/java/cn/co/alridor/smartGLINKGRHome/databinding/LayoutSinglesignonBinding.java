/*
 * Binds the layout_singlesignon layout, a LinearLayout root with three TextViews:
 * text_single_content1, text_single_content2 and text_single_determine. Callers get an instance
 * from inflate, which always ends in bind, or from bind on a root they already hold. bind checks
 * the three ids in order and throws on the first missing one, so a built binding has every field
 * set.
 */
package cn.co.alridor.smartGLINKGRHome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.co.alridor.smartGLINKGRHome.R;

/**
 * A view binding for {@link android.widget.LinearLayout}
 * (resource: layout/layout_singlesignon.xml).
 * <p>
 * Provides access to all view IDs.
 */
public final class LayoutSinglesignonBinding implements ViewBinding {
  /**
   * Returned through getRoot, typed as LinearLayout instead of View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textSingleContent1;

  @NonNull
  public final TextView textSingleContent2;

  @NonNull
  public final TextView textSingleDetermine;

  private LayoutSinglesignonBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textSingleContent1, @NonNull TextView textSingleContent2,
      @NonNull TextView textSingleDetermine) {
    this.rootView = rootView;
    this.textSingleContent1 = textSingleContent1;
    this.textSingleContent2 = textSingleContent2;
    this.textSingleDetermine = textSingleDetermine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSinglesignonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attaching, so the caller is responsible for placing the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSinglesignonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens below when requested and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_singlesignon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSinglesignonBinding bind(@NonNull View rootView) {
    int id;
    // If text_single_content2 is missing, id is left at R.id.text_single_content2 when the block
    // exits, and text_single_determine is never searched.
    missingId: {
      id = R.id.text_single_content1;
      TextView textSingleContent1 = ViewBindings.findChildViewById(rootView, id);
      if (textSingleContent1 == null) {
        break missingId;
      }

      id = R.id.text_single_content2;
      TextView textSingleContent2 = ViewBindings.findChildViewById(rootView, id);
      if (textSingleContent2 == null) {
        break missingId;
      }

      id = R.id.text_single_determine;
      TextView textSingleDetermine = ViewBindings.findChildViewById(rootView, id);
      if (textSingleDetermine == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new LayoutSinglesignonBinding((LinearLayout) rootView, textSingleContent1,
          textSingleContent2, textSingleDetermine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
