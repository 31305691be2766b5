/*
 * Wraps the fragment_gr_vehicle_detail layout in an object whose public final fields point
 * straight at twenty of its views, including two RecyclerViews, a ProgressBar and several
 * TextViews and ImageViews. inflate creates the view tree and hands its root to bind, and bind can
 * also be called on a root that already exists. bind searches for every required ID in a fixed
 * order. It either returns a complete binding or throws a NullPointerException naming the first ID
 * it could not find, so no field is ever left null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellavio.grsdk.R;

public final class FragmentGrVehicleDetailBinding implements ViewBinding {
  /**
   * The root itself is not matched by bind's lookups, because ViewBindings.findChildViewById
   * searches only the views beneath it. getRoot returns it.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Like every field below it, this is set once in the constructor and is non-null, because bind
   * throws rather than construct an instance with a missing view.
   */
  @NonNull
  public final ImageView ivDefaultVehicle;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView ivVehicle;

  @NonNull
  public final LinearLayout llCarOprator;

  @NonNull
  public final LinearLayout llRelationNot;

  @NonNull
  public final LinearLayout llRelations;

  @NonNull
  public final LinearLayout llTopCarInfo;

  @NonNull
  public final ProgressBar loadingProgress;

  /**
   * rvRelation and rvRelationNot are only held here. The binding does not configure them in any
   * way.
   */
  @NonNull
  public final RecyclerView rvRelation;

  @NonNull
  public final RecyclerView rvRelationNot;

  @NonNull
  public final TextView tvAddVehicle;

  @NonNull
  public final TextView tvApproval;

  @NonNull
  public final TextView tvDefaultVehicle;

  @NonNull
  public final TextView tvOwnerName;

  @NonNull
  public final TextView tvPlate;

  @NonNull
  public final TextView tvRuleTip;

  @NonNull
  public final TextView tvVehicleName;

  @NonNull
  public final TextView tvVin;

  @NonNull
  public final View viewTop;

  /**
   * bind passes the views in the same order as the fields are declared. Adding a view means
   * changing the field list, this parameter list and the call in bind together.
   */
  private FragmentGrVehicleDetailBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivDefaultVehicle, @NonNull ImageView ivLeft, @NonNull ImageView ivRight,
      @NonNull ImageView ivVehicle, @NonNull LinearLayout llCarOprator,
      @NonNull LinearLayout llRelationNot, @NonNull LinearLayout llRelations,
      @NonNull LinearLayout llTopCarInfo, @NonNull ProgressBar loadingProgress,
      @NonNull RecyclerView rvRelation, @NonNull RecyclerView rvRelationNot,
      @NonNull TextView tvAddVehicle, @NonNull TextView tvApproval,
      @NonNull TextView tvDefaultVehicle, @NonNull TextView tvOwnerName, @NonNull TextView tvPlate,
      @NonNull TextView tvRuleTip, @NonNull TextView tvVehicleName, @NonNull TextView tvVin,
      @NonNull View viewTop) {
    this.rootView = rootView;
    this.ivDefaultVehicle = ivDefaultVehicle;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.ivVehicle = ivVehicle;
    this.llCarOprator = llCarOprator;
    this.llRelationNot = llRelationNot;
    this.llRelations = llRelations;
    this.llTopCarInfo = llTopCarInfo;
    this.loadingProgress = loadingProgress;
    this.rvRelation = rvRelation;
    this.rvRelationNot = rvRelationNot;
    this.tvAddVehicle = tvAddVehicle;
    this.tvApproval = tvApproval;
    this.tvDefaultVehicle = tvDefaultVehicle;
    this.tvOwnerName = tvOwnerName;
    this.tvPlate = tvPlate;
    this.tvRuleTip = tvRuleTip;
    this.tvVehicleName = tvVehicleName;
    this.tvVin = tvVin;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGrVehicleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and without attaching, so the returned root is detached and has
    // no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGrVehicleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. The root is added by hand below, which keeps
    // root pointing at the layout's own FrameLayout instead of at parent, as the cast in bind
    // needs.
    View root = inflater.inflate(R.layout.fragment_gr_vehicle_detail, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGrVehicleDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id first, so a break leaves the failing ID for the message
    // after the block. The lookups stop at the first null: if rv_relation is missing,
    // rv_relation_not and all later IDs are not searched, and the error reports rv_relation.
    missingId: {
      id = R.id.iv_default_vehicle;
      ImageView ivDefaultVehicle = ViewBindings.findChildViewById(rootView, id);
      if (ivDefaultVehicle == null) {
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

      id = R.id.iv_vehicle;
      ImageView ivVehicle = ViewBindings.findChildViewById(rootView, id);
      if (ivVehicle == null) {
        break missingId;
      }

      id = R.id.ll_car_oprator;
      LinearLayout llCarOprator = ViewBindings.findChildViewById(rootView, id);
      if (llCarOprator == null) {
        break missingId;
      }

      id = R.id.ll_relation_not;
      LinearLayout llRelationNot = ViewBindings.findChildViewById(rootView, id);
      if (llRelationNot == null) {
        break missingId;
      }

      id = R.id.ll_relations;
      LinearLayout llRelations = ViewBindings.findChildViewById(rootView, id);
      if (llRelations == null) {
        break missingId;
      }

      id = R.id.ll_top_car_info;
      LinearLayout llTopCarInfo = ViewBindings.findChildViewById(rootView, id);
      if (llTopCarInfo == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.rv_relation;
      // The search is generic, so a view that has this ID but is not a RecyclerView fails with
      // ClassCastException at this assignment rather than with the missing-view error.
      RecyclerView rvRelation = ViewBindings.findChildViewById(rootView, id);
      if (rvRelation == null) {
        break missingId;
      }

      id = R.id.rv_relation_not;
      RecyclerView rvRelationNot = ViewBindings.findChildViewById(rootView, id);
      if (rvRelationNot == null) {
        break missingId;
      }

      id = R.id.tv_add_vehicle;
      TextView tvAddVehicle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddVehicle == null) {
        break missingId;
      }

      id = R.id.tv_approval;
      TextView tvApproval = ViewBindings.findChildViewById(rootView, id);
      if (tvApproval == null) {
        break missingId;
      }

      id = R.id.tv_default_vehicle;
      TextView tvDefaultVehicle = ViewBindings.findChildViewById(rootView, id);
      if (tvDefaultVehicle == null) {
        break missingId;
      }

      id = R.id.tv_owner_name;
      TextView tvOwnerName = ViewBindings.findChildViewById(rootView, id);
      if (tvOwnerName == null) {
        break missingId;
      }

      id = R.id.tv_plate;
      TextView tvPlate = ViewBindings.findChildViewById(rootView, id);
      if (tvPlate == null) {
        break missingId;
      }

      id = R.id.tv_rule_tip;
      TextView tvRuleTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRuleTip == null) {
        break missingId;
      }

      id = R.id.tv_vehicle_name;
      TextView tvVehicleName = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleName == null) {
        break missingId;
      }

      id = R.id.tv_vin;
      TextView tvVin = ViewBindings.findChildViewById(rootView, id);
      if (tvVin == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // Runs only when all twenty checks have passed; the cast requires the root to be a
      // FrameLayout.
      return new FragmentGrVehicleDetailBinding((FrameLayout) rootView, ivDefaultVehicle, ivLeft,
          ivRight, ivVehicle, llCarOprator, llRelationNot, llRelations, llTopCarInfo,
          loadingProgress, rvRelation, rvRelationNot, tvAddVehicle, tvApproval, tvDefaultVehicle,
          tvOwnerName, tvPlate, tvRuleTip, tvVehicleName, tvVin, viewTop);
    }
    // Gives the failed ID's full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
