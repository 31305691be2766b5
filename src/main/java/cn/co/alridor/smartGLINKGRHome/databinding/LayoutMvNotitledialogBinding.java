/*
 * Binds the layout_mv_notitledialog layout, a LinearLayout root with two TextViews,
 * text_dialog_content1 and text_dialog_determine. Both inflate overloads end by calling bind,
 * which checks the two ids in order and only then builds the instance, so neither public field is
 * ever null.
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
 * (resource: layout/layout_mv_notitledialog.xml).
 * <p>
 * Provides access to all view IDs.
 */
public final class LayoutMvNotitledialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textDialogContent1;

  @NonNull
  public final TextView textDialogDetermine;

  private LayoutMvNotitledialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textDialogContent1, @NonNull TextView textDialogDetermine) {
    this.rootView = rootView;
    this.textDialogContent1 = textDialogContent1;
    this.textDialogDetermine = textDialogDetermine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMvNotitledialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is neither attached nor given container layout params, and the
    // caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMvNotitledialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_mv_notitledialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMvNotitledialogBinding bind(@NonNull View rootView) {
    int id;
    // If text_dialog_content1 is missing, the block exits before text_dialog_determine is
    // searched, and id still holds R.id.text_dialog_content1 for the message below.
    missingId: {
      id = R.id.text_dialog_content1;
      TextView textDialogContent1 = ViewBindings.findChildViewById(rootView, id);
      if (textDialogContent1 == null) {
        break missingId;
      }

      id = R.id.text_dialog_determine;
      TextView textDialogDetermine = ViewBindings.findChildViewById(rootView, id);
      if (textDialogDetermine == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new LayoutMvNotitledialogBinding((LinearLayout) rootView, textDialogContent1,
          textDialogDetermine);
    }
    // The NullPointerException names the missing view by its resource name rather than its numeric
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
