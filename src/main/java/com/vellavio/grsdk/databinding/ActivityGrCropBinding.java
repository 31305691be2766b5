/*
 * Binds the views of the activity_gr_crop layout, whose root is a ConstraintLayout, to typed final
 * fields. These include a PhotoView from the PhotoView library, several plain View fields, and
 * cancel and confirm text views. The inflate overloads inflate the layout and pass its root to
 * bind. bind checks each child in turn and throws a NullPointerException naming the first missing
 * ID. Unlike the other lookups, clRoot is not searched for: it is the root view itself.
 */
package com.vellavio.grsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellavio.grsdk.R;
import com.github.chrisbanes.photoview.PhotoView;

public final class ActivityGrCropBinding implements ViewBinding {
  /**
   * Holds the same object as clRoot, so getRoot and clRoot always return one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final View guidLeft;

  @NonNull
  public final View guidRight;

  @NonNull
  public final View overlayBottom;

  @NonNull
  public final View overlayTop;

  /**
   * Typed as PhotoView, so the zoom and pan methods of that library are available on it without a
   * cast.
   */
  @NonNull
  public final PhotoView photoViewCrop;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final View viewCrop;

  private ActivityGrCropBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull View guidLeft, @NonNull View guidRight,
      @NonNull View overlayBottom, @NonNull View overlayTop, @NonNull PhotoView photoViewCrop,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull View viewCrop) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.guidLeft = guidLeft;
    this.guidRight = guidRight;
    this.overlayBottom = overlayBottom;
    this.overlayTop = overlayTop;
    this.photoViewCrop = photoViewCrop;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.viewCrop = viewCrop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGrCropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGrCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that bind receives the layout root. Passing true for
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_gr_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGrCropBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The cast runs before any ID is assigned, so a root that is not a ConstraintLayout fails at
      // once with ClassCastException and never reaches the missing-ID message.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      // The order of the lookups decides which ID is reported. For example, with guid_left present
      // and guid_right absent, id holds guid_right when the block breaks.
      id = R.id.guid_left;
      View guidLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidLeft == null) {
        break missingId;
      }

      id = R.id.guid_right;
      View guidRight = ViewBindings.findChildViewById(rootView, id);
      if (guidRight == null) {
        break missingId;
      }

      id = R.id.overlay_bottom;
      View overlayBottom = ViewBindings.findChildViewById(rootView, id);
      if (overlayBottom == null) {
        break missingId;
      }

      id = R.id.overlay_top;
      View overlayTop = ViewBindings.findChildViewById(rootView, id);
      if (overlayTop == null) {
        break missingId;
      }

      id = R.id.photo_view_crop;
      PhotoView photoViewCrop = ViewBindings.findChildViewById(rootView, id);
      if (photoViewCrop == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.view_crop;
      View viewCrop = ViewBindings.findChildViewById(rootView, id);
      if (viewCrop == null) {
        break missingId;
      }

      // rootView is cast again for the root parameter; both arguments are the same object.
      return new ActivityGrCropBinding((ConstraintLayout) rootView, clRoot, guidLeft, guidRight,
          overlayBottom, overlayTop, photoViewCrop, tvCancel, tvConfirm, viewCrop);
    }
    // Builds the message from the resource name of the first missing ID, in package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
