/*
 * Binds the views of the activity_gr_add_user layout, whose root is a FrameLayout, to typed final
 * fields so callers reach them without repeated lookups. Either inflate overload inflates the
 * layout and hands its root to bind. bind looks up each required child by ID and only then calls
 * the private constructor. If a child is absent, bind throws a NullPointerException naming that
 * ID, so no partly filled binding can exist.
 */
package com.vellavio.grsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class ActivityGrAddUserBinding implements ViewBinding {
  /**
   * Root of the inflated layout; kept private and exposed through getRoot, which returns it as a
   * FrameLayout rather than a plain View.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etSms;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFlag;

  @NonNull
  public final ImageView ivRaceLogo;

  @NonNull
  public final LinearLayout llInput;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final TextView tvAddUser;

  @NonNull
  public final TextView tvSendSms;

  @NonNull
  public final TextView tvTitle;

  private ActivityGrAddUserBinding(@NonNull FrameLayout rootView, @NonNull EditText etPhone,
      @NonNull EditText etSms, @NonNull ImageView ivBack, @NonNull ImageView ivFlag,
      @NonNull ImageView ivRaceLogo, @NonNull LinearLayout llInput,
      @NonNull ProgressBar loadingProgress, @NonNull TextView tvAddUser,
      @NonNull TextView tvSendSms, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etPhone = etPhone;
    this.etSms = etSms;
    this.ivBack = ivBack;
    this.ivFlag = ivFlag;
    this.ivRaceLogo = ivRaceLogo;
    this.llInput = llInput;
    this.loadingProgress = loadingProgress;
    this.tvAddUser = tvAddUser;
    this.tvSendSms = tvSendSms;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGrAddUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is inflated without a parent's layout parameters and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGrAddUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. With true it would return the parent instead of
    // the layout root, and bind would then search the wrong view. A true attachToParent with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_gr_add_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGrAddUserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the ID in id before its lookup, so after any break id names the first
    // missing view in this order. For example, if et_phone is found but et_sms is not, the
    // exception names et_sms and the later views are never looked up.
    missingId: {
      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_sms;
      EditText etSms = ViewBindings.findChildViewById(rootView, id);
      if (etSms == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_flag;
      ImageView ivFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivFlag == null) {
        break missingId;
      }

      id = R.id.iv_race_logo;
      ImageView ivRaceLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivRaceLogo == null) {
        break missingId;
      }

      id = R.id.ll_input;
      LinearLayout llInput = ViewBindings.findChildViewById(rootView, id);
      if (llInput == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.tv_add_user;
      TextView tvAddUser = ViewBindings.findChildViewById(rootView, id);
      if (tvAddUser == null) {
        break missingId;
      }

      id = R.id.tv_send_sms;
      TextView tvSendSms = ViewBindings.findChildViewById(rootView, id);
      if (tvSendSms == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a FrameLayout, even when every
      // child was found.
      return new ActivityGrAddUserBinding((FrameLayout) rootView, etPhone, etSms, ivBack, ivFlag,
          ivRaceLogo, llInput, loadingProgress, tvAddUser, tvSendSms, tvTitle);
    }
    // getResourceName returns the full package:type/entry name, so the message shows the readable
    // ID rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
