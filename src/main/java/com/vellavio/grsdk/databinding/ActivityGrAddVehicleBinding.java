/*
 * Binds the views of the activity_gr_add_vehicle layout, whose root is a LinearLayout, to typed
 * final fields. These cover edit texts, plain View fields, nested LinearLayouts, a SwitchCompat, a
 * progress bar and text views. Either inflate overload inflates the layout and passes its root to
 * bind. bind checks every required child in a fixed order and builds the binding only when all are
 * present; otherwise it throws a NullPointerException naming the first absent ID. The fields are
 * final and set once, so a binding reflects only the view tree it was built from, and re-inflating
 * needs a new binding.
 */
package com.vellavio.grsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellavio.grsdk.R;

public final class ActivityGrAddVehicleBinding implements ViewBinding {
  /**
   * Root of the layout, exposed through getRoot typed as LinearLayout; it is the same view bind
   * received.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The EditText fields are plain references; this class neither reads nor validates their text,
   * so all input handling is left to the caller.
   */
  @NonNull
  public final EditText etBuyerName;

  @NonNull
  public final EditText etBuyerPhone;

  @NonNull
  public final EditText etCompanyName;

  @NonNull
  public final EditText etPlate;

  @NonNull
  public final EditText etRecommendPhone;

  @NonNull
  public final EditText etSms;

  @NonNull
  public final EditText etUserName;

  @NonNull
  public final EditText etVin;

  @NonNull
  public final EditText etVin5;

  @NonNull
  public final ImageView ivBack;

  /**
   * The line fields are typed as plain View, so only View methods such as setVisibility can be
   * called on them without a cast.
   */
  @NonNull
  public final View lineBuyerName;

  @NonNull
  public final View lineBuyerPhone;

  @NonNull
  public final View lineCompanyName;

  @NonNull
  public final View linePlate;

  @NonNull
  public final View lineRace;

  @NonNull
  public final View lineRecommend;

  @NonNull
  public final View lineSms;

  @NonNull
  public final View lineUserName;

  @NonNull
  public final View lineVehicleType;

  @NonNull
  public final View lineVin;

  @NonNull
  public final View lineVin5;

  /**
   * LinearLayout containers; changing the visibility of one changes it for every child it contains
   * in a single call.
   */
  @NonNull
  public final LinearLayout llJsz;

  @NonNull
  public final LinearLayout llNav;

  @NonNull
  public final LinearLayout llRace;

  @NonNull
  public final LinearLayout llSms;

  @NonNull
  public final LinearLayout llXsz;

  /**
   * The single progress indicator; nothing here shows or hides it, so its state is whatever the
   * layout declares until a caller changes it.
   */
  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final SwitchCompat switchRace;

  @NonNull
  public final TextView tvBuyType;

  @NonNull
  public final TextView tvCompany;

  @NonNull
  public final TextView tvPerson;

  @NonNull
  public final TextView tvRace;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvSendSms;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvVehicleType;

  /**
   * Parameters arrive in exactly the order bind passes them. Many of them share a type, so a
   * swapped pair such as etVin and etVin5 would still compile but bind the wrong views. Adding a
   * view therefore means updating the field, this signature and the bind call in matching order.
   */
  private ActivityGrAddVehicleBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etBuyerName, @NonNull EditText etBuyerPhone,
      @NonNull EditText etCompanyName, @NonNull EditText etPlate,
      @NonNull EditText etRecommendPhone, @NonNull EditText etSms, @NonNull EditText etUserName,
      @NonNull EditText etVin, @NonNull EditText etVin5, @NonNull ImageView ivBack,
      @NonNull View lineBuyerName, @NonNull View lineBuyerPhone, @NonNull View lineCompanyName,
      @NonNull View linePlate, @NonNull View lineRace, @NonNull View lineRecommend,
      @NonNull View lineSms, @NonNull View lineUserName, @NonNull View lineVehicleType,
      @NonNull View lineVin, @NonNull View lineVin5, @NonNull LinearLayout llJsz,
      @NonNull LinearLayout llNav, @NonNull LinearLayout llRace, @NonNull LinearLayout llSms,
      @NonNull LinearLayout llXsz, @NonNull ProgressBar loadingProgress,
      @NonNull SwitchCompat switchRace, @NonNull TextView tvBuyType, @NonNull TextView tvCompany,
      @NonNull TextView tvPerson, @NonNull TextView tvRace, @NonNull TextView tvSave,
      @NonNull TextView tvSendSms, @NonNull TextView tvTips, @NonNull TextView tvVehicleType) {
    this.rootView = rootView;
    this.etBuyerName = etBuyerName;
    this.etBuyerPhone = etBuyerPhone;
    this.etCompanyName = etCompanyName;
    this.etPlate = etPlate;
    this.etRecommendPhone = etRecommendPhone;
    this.etSms = etSms;
    this.etUserName = etUserName;
    this.etVin = etVin;
    this.etVin5 = etVin5;
    this.ivBack = ivBack;
    this.lineBuyerName = lineBuyerName;
    this.lineBuyerPhone = lineBuyerPhone;
    this.lineCompanyName = lineCompanyName;
    this.linePlate = linePlate;
    this.lineRace = lineRace;
    this.lineRecommend = lineRecommend;
    this.lineSms = lineSms;
    this.lineUserName = lineUserName;
    this.lineVehicleType = lineVehicleType;
    this.lineVin = lineVin;
    this.lineVin5 = lineVin5;
    this.llJsz = llJsz;
    this.llNav = llNav;
    this.llRace = llRace;
    this.llSms = llSms;
    this.llXsz = llXsz;
    this.loadingProgress = loadingProgress;
    this.switchRace = switchRace;
    this.tvBuyType = tvBuyType;
    this.tvCompany = tvCompany;
    this.tvPerson = tvPerson;
    this.tvRace = tvRace;
    this.tvSave = tvSave;
    this.tvSendSms = tvSendSms;
    this.tvTips = tvTips;
    this.tvVehicleType = tvVehicleType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGrAddVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no parent layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGrAddVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so that the returned view is the layout root that bind
    // expects, not the parent. A true attachToParent with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_gr_add_vehicle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGrAddVehicleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so after a break it holds the first missing view's ID. For
    // example, if et_buyer_name is found and et_buyer_phone is not, the exception names
    // et_buyer_phone and none of the later lookups run.
    missingId: {
      id = R.id.et_buyer_name;
      EditText etBuyerName = ViewBindings.findChildViewById(rootView, id);
      if (etBuyerName == null) {
        break missingId;
      }

      id = R.id.et_buyer_phone;
      EditText etBuyerPhone = ViewBindings.findChildViewById(rootView, id);
      if (etBuyerPhone == null) {
        break missingId;
      }

      id = R.id.et_company_name;
      EditText etCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (etCompanyName == null) {
        break missingId;
      }

      id = R.id.et_plate;
      EditText etPlate = ViewBindings.findChildViewById(rootView, id);
      if (etPlate == null) {
        break missingId;
      }

      id = R.id.et_recommend_phone;
      EditText etRecommendPhone = ViewBindings.findChildViewById(rootView, id);
      if (etRecommendPhone == null) {
        break missingId;
      }

      // R.id constants are shared across the module's layouts, so this is the same et_sms constant
      // the add-user layout uses. The search is limited to this rootView, so only the view inside
      // this layout can match.
      id = R.id.et_sms;
      EditText etSms = ViewBindings.findChildViewById(rootView, id);
      if (etSms == null) {
        break missingId;
      }

      id = R.id.et_user_name;
      EditText etUserName = ViewBindings.findChildViewById(rootView, id);
      if (etUserName == null) {
        break missingId;
      }

      id = R.id.et_vin;
      EditText etVin = ViewBindings.findChildViewById(rootView, id);
      if (etVin == null) {
        break missingId;
      }

      id = R.id.et_vin5;
      EditText etVin5 = ViewBindings.findChildViewById(rootView, id);
      if (etVin5 == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // Each line lookup assigns to View, so any view type carrying that ID satisfies it; only the
      // view's presence is checked.
      id = R.id.line_buyer_name;
      View lineBuyerName = ViewBindings.findChildViewById(rootView, id);
      if (lineBuyerName == null) {
        break missingId;
      }

      id = R.id.line_buyer_phone;
      View lineBuyerPhone = ViewBindings.findChildViewById(rootView, id);
      if (lineBuyerPhone == null) {
        break missingId;
      }

      id = R.id.line_company_name;
      View lineCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (lineCompanyName == null) {
        break missingId;
      }

      id = R.id.line_plate;
      View linePlate = ViewBindings.findChildViewById(rootView, id);
      if (linePlate == null) {
        break missingId;
      }

      id = R.id.line_race;
      View lineRace = ViewBindings.findChildViewById(rootView, id);
      if (lineRace == null) {
        break missingId;
      }

      id = R.id.line_recommend;
      View lineRecommend = ViewBindings.findChildViewById(rootView, id);
      if (lineRecommend == null) {
        break missingId;
      }

      id = R.id.line_sms;
      View lineSms = ViewBindings.findChildViewById(rootView, id);
      if (lineSms == null) {
        break missingId;
      }

      id = R.id.line_user_name;
      View lineUserName = ViewBindings.findChildViewById(rootView, id);
      if (lineUserName == null) {
        break missingId;
      }

      id = R.id.line_vehicle_type;
      View lineVehicleType = ViewBindings.findChildViewById(rootView, id);
      if (lineVehicleType == null) {
        break missingId;
      }

      id = R.id.line_vin;
      View lineVin = ViewBindings.findChildViewById(rootView, id);
      if (lineVin == null) {
        break missingId;
      }

      id = R.id.line_vin5;
      View lineVin5 = ViewBindings.findChildViewById(rootView, id);
      if (lineVin5 == null) {
        break missingId;
      }

      // The ll lookups are cast to LinearLayout when assigned, so a view with one of these IDs but
      // another container type throws ClassCastException here instead of reaching the missing-ID
      // path.
      id = R.id.ll_jsz;
      LinearLayout llJsz = ViewBindings.findChildViewById(rootView, id);
      if (llJsz == null) {
        break missingId;
      }

      id = R.id.ll_nav;
      LinearLayout llNav = ViewBindings.findChildViewById(rootView, id);
      if (llNav == null) {
        break missingId;
      }

      id = R.id.ll_race;
      LinearLayout llRace = ViewBindings.findChildViewById(rootView, id);
      if (llRace == null) {
        break missingId;
      }

      id = R.id.ll_sms;
      LinearLayout llSms = ViewBindings.findChildViewById(rootView, id);
      if (llSms == null) {
        break missingId;
      }

      id = R.id.ll_xsz;
      LinearLayout llXsz = ViewBindings.findChildViewById(rootView, id);
      if (llXsz == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      // findChildViewById is generic, so the cast to SwitchCompat happens at this assignment. A
      // view with switch_race of a different class fails with ClassCastException, not with the
      // missing-ID message.
      id = R.id.switch_race;
      SwitchCompat switchRace = ViewBindings.findChildViewById(rootView, id);
      if (switchRace == null) {
        break missingId;
      }

      id = R.id.tv_buy_type;
      TextView tvBuyType = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyType == null) {
        break missingId;
      }

      id = R.id.tv_company;
      TextView tvCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvCompany == null) {
        break missingId;
      }

      id = R.id.tv_person;
      TextView tvPerson = ViewBindings.findChildViewById(rootView, id);
      if (tvPerson == null) {
        break missingId;
      }

      id = R.id.tv_race;
      TextView tvRace = ViewBindings.findChildViewById(rootView, id);
      if (tvRace == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_send_sms;
      TextView tvSendSms = ViewBindings.findChildViewById(rootView, id);
      if (tvSendSms == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // This is the last check. Reaching the constructor call means every one of the fields above
      // was found.
      id = R.id.tv_vehicle_type;
      TextView tvVehicleType = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleType == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, after all child
      // lookups have already passed.
      return new ActivityGrAddVehicleBinding((LinearLayout) rootView, etBuyerName, etBuyerPhone,
          etCompanyName, etPlate, etRecommendPhone, etSms, etUserName, etVin, etVin5, ivBack,
          lineBuyerName, lineBuyerPhone, lineCompanyName, linePlate, lineRace, lineRecommend,
          lineSms, lineUserName, lineVehicleType, lineVin, lineVin5, llJsz, llNav, llRace, llSms,
          llXsz, loadingProgress, switchRace, tvBuyType, tvCompany, tvPerson, tvRace, tvSave,
          tvSendSms, tvTips, tvVehicleType);
    }
    // Runs only after a break, so id is always one of the IDs assigned in the block and
    // getResourceName has a real resource to name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
