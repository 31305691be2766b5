/*
 * Holds typed references to the views of the activity_gr_vehicle_permission layout so callers need
 * not look each one up by ID. Either inflate overload creates the layout and hands its root to
 * bind, which finds all seventeen child views in a fixed order and builds an instance only when
 * every one exists. At the first absent view the search stops and a NullPointerException names
 * that resource, so a returned instance has every field set.
 */
package com.vellavio.grsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellavio.grsdk.R;

public final class ActivityGrVehiclePermissionBinding implements ViewBinding {
  /**
   * bind casts the view it receives to FrameLayout, and getRoot returns that same view.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * This field and every one below it are found inside the root and are never null once
   * construction succeeds. They are public final, so callers read them directly but cannot replace
   * them.
   */
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final ImageView ivMessage;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView ivVehicle;

  @NonNull
  public final LinearLayout llBasic;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final LinearLayout llLocation;

  @NonNull
  public final LinearLayout llMessage;

  @NonNull
  public final LinearLayout llNav;

  @NonNull
  public final LinearLayout llRemote;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvPlate;

  @NonNull
  public final TextView tvVehicleName;

  @NonNull
  public final View viewTop;

  /**
   * Private, so bind is the only way to get an instance; it stores views that bind has already
   * checked for null.
   */
  private ActivityGrVehiclePermissionBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivBack, @NonNull ImageView ivLeft, @NonNull ImageView ivLocation,
      @NonNull ImageView ivMessage, @NonNull ImageView ivRight, @NonNull ImageView ivVehicle,
      @NonNull LinearLayout llBasic, @NonNull LinearLayout llInfo, @NonNull LinearLayout llLocation,
      @NonNull LinearLayout llMessage, @NonNull LinearLayout llNav, @NonNull LinearLayout llRemote,
      @NonNull ProgressBar loadingProgress, @NonNull TextView tvConfirm,
      @NonNull TextView tvPlate, @NonNull TextView tvVehicleName, @NonNull View viewTop) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivLeft = ivLeft;
    this.ivLocation = ivLocation;
    this.ivMessage = ivMessage;
    this.ivRight = ivRight;
    this.ivVehicle = ivVehicle;
    this.llBasic = llBasic;
    this.llInfo = llInfo;
    this.llLocation = llLocation;
    this.llMessage = llMessage;
    this.llNav = llNav;
    this.llRemote = llRemote;
    this.loadingProgress = loadingProgress;
    this.tvConfirm = tvConfirm;
    this.tvPlate = tvPlate;
    this.tvVehicleName = tvVehicleName;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and stays
   * detached.
   */
  @NonNull
  public static ActivityGrVehiclePermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGrVehiclePermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. Passing parent still lets it build layout
    // parameters suited to that container, and because attaching is done separately below, root
    // stays the layout's own FrameLayout rather than the parent.
    View root = inflater.inflate(R.layout.activity_gr_vehicle_permission, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGrVehiclePermissionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before searching, so a break out of this block leaves id holding the ID
    // that failed. The checks stop at the first gap: if iv_back is found but iv_left is not, the
    // error names iv_left even when later views are missing too.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_location;
      ImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.iv_message;
      ImageView ivMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivMessage == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.iv_vehicle;
      ImageView ivVehicle = ViewBindings.findChildViewById(rootView, id);
      if (ivVehicle == null) {
        break missingId;
      }

      id = R.id.ll_basic;
      LinearLayout llBasic = ViewBindings.findChildViewById(rootView, id);
      if (llBasic == null) {
        break missingId;
      }

      id = R.id.ll_info;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.ll_location;
      LinearLayout llLocation = ViewBindings.findChildViewById(rootView, id);
      if (llLocation == null) {
        break missingId;
      }

      id = R.id.ll_message;
      LinearLayout llMessage = ViewBindings.findChildViewById(rootView, id);
      if (llMessage == null) {
        break missingId;
      }

      id = R.id.ll_nav;
      LinearLayout llNav = ViewBindings.findChildViewById(rootView, id);
      if (llNav == null) {
        break missingId;
      }

      id = R.id.ll_remote;
      LinearLayout llRemote = ViewBindings.findChildViewById(rootView, id);
      if (llRemote == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_plate;
      TextView tvPlate = ViewBindings.findChildViewById(rootView, id);
      if (tvPlate == null) {
        break missingId;
      }

      id = R.id.tv_vehicle_name;
      TextView tvVehicleName = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleName == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // Runs only after all seventeen lookups succeed; the cast throws ClassCastException if the
      // view passed in is not a FrameLayout.
      return new ActivityGrVehiclePermissionBinding((FrameLayout) rootView, ivBack, ivLeft,
          ivLocation, ivMessage, ivRight, ivVehicle, llBasic, llInfo, llLocation, llMessage, llNav,
          llRemote, loadingProgress, tvConfirm, tvPlate, tvVehicleName, viewTop);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message shows a
    // name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
