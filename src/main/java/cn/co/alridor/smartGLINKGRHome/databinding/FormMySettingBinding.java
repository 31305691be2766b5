/*
 * Gives typed, ready-made references to the views of the form_my_setting layout so callers avoid
 * repeated id lookups. Both inflate overloads build the view tree from that layout and pass its
 * root to bind, which searches for each of 26 required child ids in a fixed order. Only when every
 * lookup succeeds does bind call the private constructor, so every field is set once, never null,
 * and refers to a view inside the tree that getRoot returns. If any id is absent, bind throws
 * before an object exists, so a partly bound instance can never be seen.
 */
package cn.co.alridor.smartGLINKGRHome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.co.alridor.smartGLINKGRHome.R;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private.
 * The object holds no state beyond its final view references.
 */
public final class FormMySettingBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, so the ViewBinding contract returns the same root
   * view that bind received.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is final and assigned from a lookup that bind has already checked for null,
   * so callers can use any of them without null checks for as long as they hold the binding.
   */
  @NonNull
  public final TextView addressItemPhone;

  @NonNull
  public final TextView authorizeOtherUsersSetting;

  @NonNull
  public final RelativeLayout bindPhoneNumberLaout;

  @NonNull
  public final RelativeLayout changePwd;

  @NonNull
  public final RelativeLayout fingerprintPassword;

  @NonNull
  public final ImageView imgSetting1;

  @NonNull
  public final RelativeLayout meAgreement;

  @NonNull
  public final RelativeLayout meQuit;

  @NonNull
  public final RelativeLayout meVersion;

  @NonNull
  public final TextView mySettingVersion;

  @NonNull
  public final TextView ownerPhoneNumber;

  @NonNull
  public final ImageView pageBackSetting;

  @NonNull
  public final RelativeLayout relTitle;

  @NonNull
  public final TextView relativeCancellation;

  @NonNull
  public final RelativeLayout relativeCancelpermission;

  @NonNull
  public final RelativeLayout relativeInfodetailedlist;

  @NonNull
  public final RelativeLayout relativePermissionlist;

  @NonNull
  public final RelativeLayout relativePrivacynew;

  @NonNull
  public final RelativeLayout relativePrivacysetting;

  @NonNull
  public final RelativeLayout relativePrivacysettingConvention;

  @NonNull
  public final RelativeLayout relativePrivacysettingServiceagreement;

  @NonNull
  public final RelativeLayout relativeSettingDeleteCache;

  @NonNull
  public final RelativeLayout relativeThreedetailedlist;

  @NonNull
  public final TextView tvSetting1;

  @NonNull
  public final ImageView vehicleLicenseImgFront;

  @NonNull
  public final TextView whetherOpen;

  /**
   * Performs plain assignments with no checks of its own; the non-null guarantee comes entirely
   * from bind, which is its only caller.
   */
  private FormMySettingBinding(@NonNull RelativeLayout rootView, @NonNull TextView addressItemPhone,
      @NonNull TextView authorizeOtherUsersSetting, @NonNull RelativeLayout bindPhoneNumberLaout,
      @NonNull RelativeLayout changePwd, @NonNull RelativeLayout fingerprintPassword,
      @NonNull ImageView imgSetting1, @NonNull RelativeLayout meAgreement,
      @NonNull RelativeLayout meQuit, @NonNull RelativeLayout meVersion,
      @NonNull TextView mySettingVersion, @NonNull TextView ownerPhoneNumber,
      @NonNull ImageView pageBackSetting, @NonNull RelativeLayout relTitle,
      @NonNull TextView relativeCancellation, @NonNull RelativeLayout relativeCancelpermission,
      @NonNull RelativeLayout relativeInfodetailedlist,
      @NonNull RelativeLayout relativePermissionlist, @NonNull RelativeLayout relativePrivacynew,
      @NonNull RelativeLayout relativePrivacysetting,
      @NonNull RelativeLayout relativePrivacysettingConvention,
      @NonNull RelativeLayout relativePrivacysettingServiceagreement,
      @NonNull RelativeLayout relativeSettingDeleteCache,
      @NonNull RelativeLayout relativeThreedetailedlist, @NonNull TextView tvSetting1,
      @NonNull ImageView vehicleLicenseImgFront, @NonNull TextView whetherOpen) {
    this.rootView = rootView;
    this.addressItemPhone = addressItemPhone;
    this.authorizeOtherUsersSetting = authorizeOtherUsersSetting;
    this.bindPhoneNumberLaout = bindPhoneNumberLaout;
    this.changePwd = changePwd;
    this.fingerprintPassword = fingerprintPassword;
    this.imgSetting1 = imgSetting1;
    this.meAgreement = meAgreement;
    this.meQuit = meQuit;
    this.meVersion = meVersion;
    this.mySettingVersion = mySettingVersion;
    this.ownerPhoneNumber = ownerPhoneNumber;
    this.pageBackSetting = pageBackSetting;
    this.relTitle = relTitle;
    this.relativeCancellation = relativeCancellation;
    this.relativeCancelpermission = relativeCancelpermission;
    this.relativeInfodetailedlist = relativeInfodetailedlist;
    this.relativePermissionlist = relativePermissionlist;
    this.relativePrivacynew = relativePrivacynew;
    this.relativePrivacysetting = relativePrivacysetting;
    this.relativePrivacysettingConvention = relativePrivacysettingConvention;
    this.relativePrivacysettingServiceagreement = relativePrivacysettingServiceagreement;
    this.relativeSettingDeleteCache = relativeSettingDeleteCache;
    this.relativeThreedetailedlist = relativeThreedetailedlist;
    this.tvSetting1 = tvSetting1;
    this.vehicleLicenseImgFront = vehicleLicenseImgFront;
    this.whetherOpen = whetherOpen;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the top RelativeLayout of the inflated tree; every public field is a view somewhere
    // beneath it.
    return rootView;
  }

  @NonNull
  public static FormMySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container and the caller must place it in a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormMySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, even when a parent is given. The parent still supplies layout
    // params for the root's layout attributes, while attaching is left to the explicit addView
    // below, so the inflated view returned is the layout root rather than the parent.
    View root = inflater.inflate(R.layout.form_my_setting, parent, false);
    // With attachToParent true, parent must be non-null; a null parent here makes addView throw
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attachment, so a missing view still throws even though the root
    // was already added to parent.
    return bind(root);
  }

  /**
   * Accepts a root that was inflated elsewhere. The root must be a RelativeLayout holding all 26
   * ids, or the cast at the end throws ClassCastException.
   */
  @NonNull
  public static FormMySettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below with one
    // break, skipping construction. Normal completion leaves through the return inside, so the
    // code after the block runs only on failure.
    missingId: {
      id = R.id.address_item_phone;
      // findChildViewById searches the views under rootView, and its result is cast to the
      // declared variable type. A view with this id but of another class therefore fails with
      // ClassCastException rather than returning null.
      TextView addressItemPhone = ViewBindings.findChildViewById(rootView, id);
      if (addressItemPhone == null) {
        break missingId;
      }

      id = R.id.authorize_other_users_setting;
      TextView authorizeOtherUsersSetting = ViewBindings.findChildViewById(rootView, id);
      if (authorizeOtherUsersSetting == null) {
        break missingId;
      }

      id = R.id.bind_phone_number_laout;
      RelativeLayout bindPhoneNumberLaout = ViewBindings.findChildViewById(rootView, id);
      if (bindPhoneNumberLaout == null) {
        break missingId;
      }

      id = R.id.change_pwd;
      RelativeLayout changePwd = ViewBindings.findChildViewById(rootView, id);
      if (changePwd == null) {
        break missingId;
      }

      id = R.id.fingerprint_password;
      RelativeLayout fingerprintPassword = ViewBindings.findChildViewById(rootView, id);
      if (fingerprintPassword == null) {
        break missingId;
      }

      id = R.id.img_setting_1;
      ImageView imgSetting1 = ViewBindings.findChildViewById(rootView, id);
      if (imgSetting1 == null) {
        break missingId;
      }

      id = R.id.me_agreement;
      RelativeLayout meAgreement = ViewBindings.findChildViewById(rootView, id);
      if (meAgreement == null) {
        break missingId;
      }

      id = R.id.me_quit;
      RelativeLayout meQuit = ViewBindings.findChildViewById(rootView, id);
      // A layout lacking me_quit gets through the seven lookups above and breaks here with id
      // still equal to R.id.me_quit; the remaining 18 ids are never searched.
      if (meQuit == null) {
        break missingId;
      }

      id = R.id.me_version;
      RelativeLayout meVersion = ViewBindings.findChildViewById(rootView, id);
      if (meVersion == null) {
        break missingId;
      }

      id = R.id.my_setting_version;
      TextView mySettingVersion = ViewBindings.findChildViewById(rootView, id);
      if (mySettingVersion == null) {
        break missingId;
      }

      id = R.id.owner_phone_number;
      TextView ownerPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (ownerPhoneNumber == null) {
        break missingId;
      }

      id = R.id.page_back_setting;
      ImageView pageBackSetting = ViewBindings.findChildViewById(rootView, id);
      if (pageBackSetting == null) {
        break missingId;
      }

      id = R.id.rel_title;
      RelativeLayout relTitle = ViewBindings.findChildViewById(rootView, id);
      if (relTitle == null) {
        break missingId;
      }

      id = R.id.relative_cancellation;
      TextView relativeCancellation = ViewBindings.findChildViewById(rootView, id);
      if (relativeCancellation == null) {
        break missingId;
      }

      id = R.id.relative_cancelpermission;
      RelativeLayout relativeCancelpermission = ViewBindings.findChildViewById(rootView, id);
      if (relativeCancelpermission == null) {
        break missingId;
      }

      id = R.id.relative_infodetailedlist;
      RelativeLayout relativeInfodetailedlist = ViewBindings.findChildViewById(rootView, id);
      if (relativeInfodetailedlist == null) {
        break missingId;
      }

      id = R.id.relative_permissionlist;
      RelativeLayout relativePermissionlist = ViewBindings.findChildViewById(rootView, id);
      if (relativePermissionlist == null) {
        break missingId;
      }

      id = R.id.relative_privacynew;
      RelativeLayout relativePrivacynew = ViewBindings.findChildViewById(rootView, id);
      if (relativePrivacynew == null) {
        break missingId;
      }

      id = R.id.relative_privacysetting;
      RelativeLayout relativePrivacysetting = ViewBindings.findChildViewById(rootView, id);
      if (relativePrivacysetting == null) {
        break missingId;
      }

      id = R.id.relative_privacysetting_convention;
      RelativeLayout relativePrivacysettingConvention = ViewBindings.findChildViewById(rootView, id);
      if (relativePrivacysettingConvention == null) {
        break missingId;
      }

      id = R.id.relative_privacysetting_serviceagreement;
      RelativeLayout relativePrivacysettingServiceagreement = ViewBindings.findChildViewById(rootView, id);
      if (relativePrivacysettingServiceagreement == null) {
        break missingId;
      }

      id = R.id.relative_setting_delete_cache;
      RelativeLayout relativeSettingDeleteCache = ViewBindings.findChildViewById(rootView, id);
      if (relativeSettingDeleteCache == null) {
        break missingId;
      }

      id = R.id.relative_threedetailedlist;
      RelativeLayout relativeThreedetailedlist = ViewBindings.findChildViewById(rootView, id);
      if (relativeThreedetailedlist == null) {
        break missingId;
      }

      id = R.id.tv_setting_1;
      TextView tvSetting1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSetting1 == null) {
        break missingId;
      }

      id = R.id.vehicle_license_img_front;
      ImageView vehicleLicenseImgFront = ViewBindings.findChildViewById(rootView, id);
      if (vehicleLicenseImgFront == null) {
        break missingId;
      }

      id = R.id.whether_open;
      TextView whetherOpen = ViewBindings.findChildViewById(rootView, id);
      if (whetherOpen == null) {
        break missingId;
      }

      // Reached only after all 26 lookups returned non-null views. The argument order must match
      // the constructor's parameter order, since many adjacent parameters share a type and a swap
      // would still compile.
      return new FormMySettingBinding((RelativeLayout) rootView, addressItemPhone,
          authorizeOtherUsersSetting, bindPhoneNumberLaout, changePwd, fingerprintPassword,
          imgSetting1, meAgreement, meQuit, meVersion, mySettingVersion, ownerPhoneNumber,
          pageBackSetting, relTitle, relativeCancellation, relativeCancelpermission,
          relativeInfodetailedlist, relativePermissionlist, relativePrivacynew,
          relativePrivacysetting, relativePrivacysettingConvention,
          relativePrivacysettingServiceagreement, relativeSettingDeleteCache,
          relativeThreedetailedlist, tvSetting1, vehicleLicenseImgFront, whetherOpen);
    }
    // Runs only after a break. At that point id still holds the id of the first lookup that
    // failed, and getResourceName turns it into the package:type/entry form of its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the missing entry, for example ending in id/me_quit for the case above,
    // which shows which id the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
