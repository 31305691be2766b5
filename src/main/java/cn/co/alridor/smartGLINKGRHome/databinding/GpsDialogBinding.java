/*
 * Holds typed references to the views of the gps_dialog layout: a LinearLayout root with a body
 * container, a message TextView, a ProgressBar and a Button. Callers either inflate the layout,
 * which funnels into bind, or pass an already-inflated root straight to bind. bind resolves each
 * child once and throws as soon as one is absent, so an instance exists only when every public
 * field is non-null, and the final fields never change afterwards.
 */
package cn.co.alridor.smartGLINKGRHome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.co.alridor.smartGLINKGRHome.R;

public final class GpsDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout body;

  @NonNull
  public final TextView message;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final Button progressCancel;

  private GpsDialogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout body,
      @NonNull TextView message, @NonNull ProgressBar progress, @NonNull Button progressCancel) {
    this.rootView = rootView;
    this.body = body;
    this.message = message;
    this.progress = progress;
    this.progressCancel = progressCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GpsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GpsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for it, while false defers attaching so
    // that it happens only through addView below; with attachToParent true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.gps_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GpsDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its ID.
    int id;
    missingId: {
      id = R.id.body;
      LinearLayout body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_cancel;
      Button progressCancel = ViewBindings.findChildViewById(rootView, id);
      if (progressCancel == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type ends in a
      // ClassCastException here rather than a missing-view error.
      return new GpsDialogBinding((LinearLayout) rootView, body, message, progress, progressCancel);
    }
    // id still holds the lookup that failed, so if, for example, R.id.message is absent, the
    // exception message ends with its id/message resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
