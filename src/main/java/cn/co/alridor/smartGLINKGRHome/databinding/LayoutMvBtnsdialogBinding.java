/*
 * Holds typed references to the six views of layout_mv_btnsdialog under its LinearLayout root: an
 * ImageView, four TextViews and a plain View. inflate always hands the new root to bind. bind
 * searches for the six ids in a fixed order and builds the binding only if all are found, so each
 * public field is non-null for the life of the instance.
 */
package cn.co.alridor.smartGLINKGRHome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.co.alridor.smartGLINKGRHome.R;

/**
 * A view binding for {@link android.widget.LinearLayout}
 * (resource: layout/layout_mv_btnsdialog.xml).
 * <p>
 * Provides access to all view IDs.
 */
public final class LayoutMvBtnsdialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgDialogClose;

  @NonNull
  public final TextView textDialogCancel;

  @NonNull
  public final TextView textDialogContent1;

  @NonNull
  public final TextView textDialogContent2;

  @NonNull
  public final TextView textDialogDetermine;

  /**
   * Declared as plain View, so bind accepts any view type under the view_dialog_line id.
   */
  @NonNull
  public final View viewDialogLine;

  private LayoutMvBtnsdialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgDialogClose, @NonNull TextView textDialogCancel,
      @NonNull TextView textDialogContent1, @NonNull TextView textDialogContent2,
      @NonNull TextView textDialogDetermine, @NonNull View viewDialogLine) {
    this.rootView = rootView;
    this.imgDialogClose = imgDialogClose;
    this.textDialogCancel = textDialogCancel;
    this.textDialogContent1 = textDialogContent1;
    this.textDialogContent2 = textDialogContent2;
    this.textDialogDetermine = textDialogDetermine;
    this.viewDialogLine = viewDialogLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMvBtnsdialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMvBtnsdialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets layout params from parent but is added to it by hand only when attachToParent
    // is true. parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_mv_btnsdialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMvBtnsdialogBinding bind(@NonNull View rootView) {
    int id;
    // The id variable is overwritten before every search, so after a break it holds the failing
    // id. If the first four views are found but text_dialog_determine is not, the exception names
    // text_dialog_determine and view_dialog_line is never searched.
    missingId: {
      id = R.id.img_dialog_close;
      ImageView imgDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (imgDialogClose == null) {
        break missingId;
      }

      id = R.id.text_dialog_cancel;
      TextView textDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (textDialogCancel == null) {
        break missingId;
      }

      id = R.id.text_dialog_content1;
      TextView textDialogContent1 = ViewBindings.findChildViewById(rootView, id);
      if (textDialogContent1 == null) {
        break missingId;
      }

      id = R.id.text_dialog_content2;
      TextView textDialogContent2 = ViewBindings.findChildViewById(rootView, id);
      if (textDialogContent2 == null) {
        break missingId;
      }

      id = R.id.text_dialog_determine;
      TextView textDialogDetermine = ViewBindings.findChildViewById(rootView, id);
      if (textDialogDetermine == null) {
        break missingId;
      }

      id = R.id.view_dialog_line;
      View viewDialogLine = ViewBindings.findChildViewById(rootView, id);
      if (viewDialogLine == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException for any other root type.
      return new LayoutMvBtnsdialogBinding((LinearLayout) rootView, imgDialogClose,
          textDialogCancel, textDialogContent1, textDialogContent2, textDialogDetermine,
          viewDialogLine);
    }
    // Converts the failing numeric id into its resource name, so the NullPointerException message
    // says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
