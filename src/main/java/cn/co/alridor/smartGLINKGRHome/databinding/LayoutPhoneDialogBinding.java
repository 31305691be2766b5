/*
 * Binds the layout_phone_dialog layout, a LinearLayout root with two TextViews, dialog_cancal and
 * dialog_title. The inflate overloads create the view tree and pass its root to bind. bind looks
 * up both children and constructs the binding only when each one exists.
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
 * (resource: layout/layout_phone_dialog.xml).
 * <p>
 * Provides access to all view IDs.
 */
public final class LayoutPhoneDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogCancal;

  @NonNull
  public final TextView dialogTitle;

  /**
   * Private, so bind is the only way to build an instance, and its null checks always run first.
   */
  private LayoutPhoneDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView dialogCancal,
      @NonNull TextView dialogTitle) {
    this.rootView = rootView;
    this.dialogCancal = dialogCancal;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPhoneDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPhoneDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root layout params from it. attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.layout_phone_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPhoneDialogBinding bind(@NonNull View rootView) {
    int id;
    // A missing dialog_cancal breaks out before dialog_title is tried, leaving id at
    // R.id.dialog_cancal for the error message.
    missingId: {
      id = R.id.dialog_cancal;
      TextView dialogCancal = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancal == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // ClassCastException results when rootView is some type other than LinearLayout.
      return new LayoutPhoneDialogBinding((LinearLayout) rootView, dialogCancal, dialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
