/*
 * Gives typed access to the views of the activity_gr_personal layout, a FrameLayout root holding
 * 32 required child views: edit fields, image views, ll row containers, text views, a progress bar
 * and a plain helper view. inflate builds the tree and passes its root to bind, which finds each
 * view by id in a fixed order and, only once all are found, hands them to the private constructor.
 * Every field is final and set once, so a binding always refers to the one tree it was built from.
 * A single missing id makes bind throw, so no binding is returned with absent views.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellavio.grsdk.R;

public final class ActivityGrPersonalBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type narrows ViewBinding's View to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etDetailAddress;

  @NonNull
  public final EditText etIdcard;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etNickName;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  /**
   * Unlike the other ll fields this one is a RelativeLayout, so code treating the ll rows together
   * as LinearLayout has to handle it apart.
   */
  @NonNull
  public final RelativeLayout llAvatar;

  @NonNull
  public final LinearLayout llBirth;

  @NonNull
  public final LinearLayout llChild;

  @NonNull
  public final LinearLayout llCity;

  @NonNull
  public final LinearLayout llGender;

  @NonNull
  public final LinearLayout llHobby;

  @NonNull
  public final LinearLayout llMarry;

  @NonNull
  public final LinearLayout llNav;

  @NonNull
  public final LinearLayout llVehicle;

  @NonNull
  public final LinearLayout llZw;

  @NonNull
  public final LinearLayout llZy;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final TextView tvBirth;

  @NonNull
  public final TextView tvChild;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvHobby;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvMarry;

  @NonNull
  public final TextView tvModifyPhone;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvVehicle;

  @NonNull
  public final TextView tvZw;

  @NonNull
  public final TextView tvZy;

  /**
   * Typed as plain View, so only View methods are reachable without a cast.
   */
  @NonNull
  public final View viewTopHelper;

  /**
   * Parameters must stay in the same order as the arguments in bind; many share a type, so
   * swapping two TextViews such as tvZw and tvZy would still compile but store each view in the
   * other's field.
   */
  private ActivityGrPersonalBinding(@NonNull FrameLayout rootView,
      @NonNull EditText etDetailAddress, @NonNull EditText etIdcard, @NonNull EditText etName,
      @NonNull EditText etNickName, @NonNull ImageView ivAvatar, @NonNull ImageView ivBack,
      @NonNull RelativeLayout llAvatar, @NonNull LinearLayout llBirth,
      @NonNull LinearLayout llChild, @NonNull LinearLayout llCity, @NonNull LinearLayout llGender,
      @NonNull LinearLayout llHobby, @NonNull LinearLayout llMarry, @NonNull LinearLayout llNav,
      @NonNull LinearLayout llVehicle, @NonNull LinearLayout llZw, @NonNull LinearLayout llZy,
      @NonNull ProgressBar loadingProgress, @NonNull TextView tvBirth, @NonNull TextView tvChild,
      @NonNull TextView tvCity, @NonNull TextView tvGender, @NonNull TextView tvHobby,
      @NonNull TextView tvInfo, @NonNull TextView tvMarry, @NonNull TextView tvModifyPhone,
      @NonNull TextView tvPhone, @NonNull TextView tvSave, @NonNull TextView tvVehicle,
      @NonNull TextView tvZw, @NonNull TextView tvZy, @NonNull View viewTopHelper) {
    this.rootView = rootView;
    this.etDetailAddress = etDetailAddress;
    this.etIdcard = etIdcard;
    this.etName = etName;
    this.etNickName = etNickName;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.llAvatar = llAvatar;
    this.llBirth = llBirth;
    this.llChild = llChild;
    this.llCity = llCity;
    this.llGender = llGender;
    this.llHobby = llHobby;
    this.llMarry = llMarry;
    this.llNav = llNav;
    this.llVehicle = llVehicle;
    this.llZw = llZw;
    this.llZy = llZy;
    this.loadingProgress = loadingProgress;
    this.tvBirth = tvBirth;
    this.tvChild = tvChild;
    this.tvCity = tvCity;
    this.tvGender = tvGender;
    this.tvHobby = tvHobby;
    this.tvInfo = tvInfo;
    this.tvMarry = tvMarry;
    this.tvModifyPhone = tvModifyPhone;
    this.tvPhone = tvPhone;
    this.tvSave = tvSave;
    this.tvVehicle = tvVehicle;
    this.tvZw = tvZw;
    this.tvZy = tvZy;
    this.viewTopHelper = viewTopHelper;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGrPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a tree with no parent, so the inflater has no container from which to create the
    // root's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGrPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always off in this call so it returns this layout's root, which bind needs,
    // rather than the parent; the parent, when given, still supplies layout params.
    View root = inflater.inflate(R.layout.activity_gr_personal, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGrPersonalBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so the first missing one can be reported.
    int id;
    // A break from anywhere inside skips the constructor call and lands on the throw after the
    // block, with id left at the view that failed.
    missingId: {
      // Lookups go in this order through all 32 views; if several are absent only the first one
      // reached, for example et_detail_address before et_idcard, is named in the error.
      id = R.id.et_detail_address;
      EditText etDetailAddress = ViewBindings.findChildViewById(rootView, id);
      if (etDetailAddress == null) {
        break missingId;
      }

      id = R.id.et_idcard;
      EditText etIdcard = ViewBindings.findChildViewById(rootView, id);
      if (etIdcard == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_nick_name;
      EditText etNickName = ViewBindings.findChildViewById(rootView, id);
      if (etNickName == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // The declared type must match the view's class in the layout; if ll_avatar were a
      // LinearLayout there, the result would not be a RelativeLayout and this assignment would
      // throw ClassCastException.
      id = R.id.ll_avatar;
      RelativeLayout llAvatar = ViewBindings.findChildViewById(rootView, id);
      if (llAvatar == null) {
        break missingId;
      }

      id = R.id.ll_birth;
      LinearLayout llBirth = ViewBindings.findChildViewById(rootView, id);
      if (llBirth == null) {
        break missingId;
      }

      id = R.id.ll_child;
      LinearLayout llChild = ViewBindings.findChildViewById(rootView, id);
      if (llChild == null) {
        break missingId;
      }

      id = R.id.ll_city;
      LinearLayout llCity = ViewBindings.findChildViewById(rootView, id);
      if (llCity == null) {
        break missingId;
      }

      id = R.id.ll_gender;
      LinearLayout llGender = ViewBindings.findChildViewById(rootView, id);
      if (llGender == null) {
        break missingId;
      }

      id = R.id.ll_hobby;
      LinearLayout llHobby = ViewBindings.findChildViewById(rootView, id);
      if (llHobby == null) {
        break missingId;
      }

      id = R.id.ll_marry;
      LinearLayout llMarry = ViewBindings.findChildViewById(rootView, id);
      if (llMarry == null) {
        break missingId;
      }

      id = R.id.ll_nav;
      LinearLayout llNav = ViewBindings.findChildViewById(rootView, id);
      if (llNav == null) {
        break missingId;
      }

      id = R.id.ll_vehicle;
      LinearLayout llVehicle = ViewBindings.findChildViewById(rootView, id);
      if (llVehicle == null) {
        break missingId;
      }

      id = R.id.ll_zw;
      LinearLayout llZw = ViewBindings.findChildViewById(rootView, id);
      if (llZw == null) {
        break missingId;
      }

      id = R.id.ll_zy;
      LinearLayout llZy = ViewBindings.findChildViewById(rootView, id);
      if (llZy == null) {
        break missingId;
      }

      // findChildViewById returns the first match it finds, so loading_progress must appear once
      // in this layout for the field to hold the intended bar.
      id = R.id.loading_progress;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.tv_birth;
      TextView tvBirth = ViewBindings.findChildViewById(rootView, id);
      if (tvBirth == null) {
        break missingId;
      }

      id = R.id.tv_child;
      TextView tvChild = ViewBindings.findChildViewById(rootView, id);
      if (tvChild == null) {
        break missingId;
      }

      id = R.id.tv_city;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      TextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tv_hobby;
      TextView tvHobby = ViewBindings.findChildViewById(rootView, id);
      if (tvHobby == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_marry;
      TextView tvMarry = ViewBindings.findChildViewById(rootView, id);
      if (tvMarry == null) {
        break missingId;
      }

      id = R.id.tv_modify_phone;
      TextView tvModifyPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvModifyPhone == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_vehicle;
      TextView tvVehicle = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicle == null) {
        break missingId;
      }

      id = R.id.tv_zw;
      TextView tvZw = ViewBindings.findChildViewById(rootView, id);
      if (tvZw == null) {
        break missingId;
      }

      id = R.id.tv_zy;
      TextView tvZy = ViewBindings.findChildViewById(rootView, id);
      if (tvZy == null) {
        break missingId;
      }

      // view_top_helper is looked up as plain View, so any view class with this id satisfies the
      // check.
      id = R.id.view_top_helper;
      View viewTopHelper = ViewBindings.findChildViewById(rootView, id);
      if (viewTopHelper == null) {
        break missingId;
      }

      // The cast requires the passed view to be a FrameLayout; any other root type fails here with
      // ClassCastException even though every child was found.
      return new ActivityGrPersonalBinding((FrameLayout) rootView, etDetailAddress, etIdcard,
          etName, etNickName, ivAvatar, ivBack, llAvatar, llBirth, llChild, llCity, llGender,
          llHobby, llMarry, llNav, llVehicle, llZw, llZy, loadingProgress, tvBirth, tvChild, tvCity,
          tvGender, tvHobby, tvInfo, tvMarry, tvModifyPhone, tvPhone, tvSave, tvVehicle, tvZw, tvZy,
          viewTopHelper);
    }
    // Reached only through a break; getResourceName gives package:type/name, so a missing tv_zy
    // yields a message ending in id/tv_zy.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
