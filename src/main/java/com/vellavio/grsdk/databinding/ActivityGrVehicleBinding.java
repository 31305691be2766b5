/*
 * Gives typed access to the views of the activity_gr_vehicle layout, whose RelativeLayout root
 * holds three image views, two containers, a progress bar, a helper view and a ViewPager2. inflate
 * builds the tree and passes its root to bind, which looks up eight views by id and only then
 * calls the private constructor, throwing on the first one missing.
 */
package com.vellavio.grsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.vellavio.grsdk.R;

public final class ActivityGrVehicleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final LinearLayout llAdd;

  @NonNull
  public final LinearLayout llNav;

  @NonNull
  public final ProgressBar loadingProgress;

  /**
   * Plain View type, so any view class with this id passes the lookup.
   */
  @NonNull
  public final View viewHelper;

  /**
   * ViewPager2 comes from the androidx viewpager2 library, so the module needs that dependency for
   * this class to compile.
   */
  @NonNull
  public final ViewPager2 viewPager;

  private ActivityGrVehicleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivLeft, @NonNull ImageView ivRight, @NonNull LinearLayout llAdd,
      @NonNull LinearLayout llNav, @NonNull ProgressBar loadingProgress, @NonNull View viewHelper,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.llAdd = llAdd;
    this.llNav = llNav;
    this.loadingProgress = loadingProgress;
    this.viewHelper = viewHelper;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGrVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGrVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment stays off so bind receives this layout's root instead of the parent; the parent,
    // if given, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_gr_vehicle, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGrVehicleBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so the first missing one can be reported.
    int id;
    // A null lookup breaks to the throw below with id still naming that view; with iv_left and
    // view_helper both missing, iv_left is the one reported since it is checked first.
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

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.ll_add;
      LinearLayout llAdd = ViewBindings.findChildViewById(rootView, id);
      if (llAdd == null) {
        break missingId;
      }

      id = R.id.ll_nav;
      LinearLayout llNav = ViewBindings.findChildViewById(rootView, id);
      if (llNav == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.view_helper;
      View viewHelper = ViewBindings.findChildViewById(rootView, id);
      if (viewHelper == null) {
        break missingId;
      }

      // This id is camelCase, unlike the others, so the layout must declare exactly viewPager for
      // the lookup to succeed.
      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other type fails with ClassCastException.
      return new ActivityGrVehicleBinding((RelativeLayout) rootView, ivBack, ivLeft, ivRight, llAdd,
          llNav, loadingProgress, viewHelper, viewPager);
    }
    // getResourceName turns the failed id into package:type/name, giving for example a message
    // ending in id/view_helper.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
