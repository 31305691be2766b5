/*
 * Holds typed references to the views of the change_psd_msg_authentication_layout resource: a
 * RelativeLayout root with twelve required child views. Both inflate overloads end in bind, which
 * also accepts a view inflated elsewhere. bind looks up each child by id and builds the instance
 * through the private constructor. Every reference is resolved once at bind time, so the fields
 * stay final and non-null. A layout that lacks any of the ids makes bind throw rather than return
 * a partial binding.
 */
package cn.co.alridor.smartGLINKGRHome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.co.alridor.smartGLINKGRHome.R;

public final class ChangePsdMsgAuthenticationLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView changPasswrodMsg;

  @NonNull
  public final EditText changePasswrodAgainpsd;

  @NonNull
  public final EditText changePasswrodNewpsd;

  @NonNull
  public final Button changePhoneNumberBtn;

  @NonNull
  public final LinearLayout changePsdMsgCodeSuccessLayout;

  @NonNull
  public final TextView changePwdCodeSuccessText;

  @NonNull
  public final Button changePwdMsgCodeGet;

  @NonNull
  public final EditText changePwdMsgVerificationCode;

  @NonNull
  public final ImageView pageBackChangePasswrodMsg;

  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final LinearLayout relativeLayout2;

  @NonNull
  public final LinearLayout sendCode;

  /**
   * Private, so bind is the only way to build an instance; it stores references that bind has
   * already checked for null.
   */
  private ChangePsdMsgAuthenticationLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView changPasswrodMsg, @NonNull EditText changePasswrodAgainpsd,
      @NonNull EditText changePasswrodNewpsd, @NonNull Button changePhoneNumberBtn,
      @NonNull LinearLayout changePsdMsgCodeSuccessLayout,
      @NonNull TextView changePwdCodeSuccessText, @NonNull Button changePwdMsgCodeGet,
      @NonNull EditText changePwdMsgVerificationCode, @NonNull ImageView pageBackChangePasswrodMsg,
      @NonNull RelativeLayout relativeLayout1, @NonNull LinearLayout relativeLayout2,
      @NonNull LinearLayout sendCode) {
    this.rootView = rootView;
    this.changPasswrodMsg = changPasswrodMsg;
    this.changePasswrodAgainpsd = changePasswrodAgainpsd;
    this.changePasswrodNewpsd = changePasswrodNewpsd;
    this.changePhoneNumberBtn = changePhoneNumberBtn;
    this.changePsdMsgCodeSuccessLayout = changePsdMsgCodeSuccessLayout;
    this.changePwdCodeSuccessText = changePwdCodeSuccessText;
    this.changePwdMsgCodeGet = changePwdMsgCodeGet;
    this.changePwdMsgVerificationCode = changePwdMsgVerificationCode;
    this.pageBackChangePasswrodMsg = pageBackChangePasswrodMsg;
    this.relativeLayout1 = relativeLayout1;
    this.relativeLayout2 = relativeLayout2;
    this.sendCode = sendCode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false): no parent supplies layout params and nothing is
   * attached, so the caller must add getRoot() to a view tree itself.
   */
  @NonNull
  public static ChangePsdMsgAuthenticationLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangePsdMsgAuthenticationLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent only supplies layout params and the returned
    // view is the inflated root, not the parent; attaching is done by hand below.
    View root = inflater.inflate(R.layout.change_psd_msg_authentication_layout, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose children carry these ids, but the cast at the end throws
   * ClassCastException unless the root is a RelativeLayout.
   */
  @NonNull
  public static ChangePsdMsgAuthenticationLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is reassigned before each lookup, so after a null result it still holds the id that
      // failed. For example, if change_passwrod_newpsd is absent, the first two lookups succeed,
      // id becomes change_passwrod_newpsd, and the break carries that id to the exception below.
      id = R.id.chang_passwrod_msg;
      TextView changPasswrodMsg = ViewBindings.findChildViewById(rootView, id);
      if (changPasswrodMsg == null) {
        break missingId;
      }

      id = R.id.change_passwrod_againpsd;
      EditText changePasswrodAgainpsd = ViewBindings.findChildViewById(rootView, id);
      if (changePasswrodAgainpsd == null) {
        break missingId;
      }

      id = R.id.change_passwrod_newpsd;
      EditText changePasswrodNewpsd = ViewBindings.findChildViewById(rootView, id);
      if (changePasswrodNewpsd == null) {
        break missingId;
      }

      id = R.id.change_phone_number_btn;
      Button changePhoneNumberBtn = ViewBindings.findChildViewById(rootView, id);
      if (changePhoneNumberBtn == null) {
        break missingId;
      }

      id = R.id.change_psd_msg_code_success_layout;
      LinearLayout changePsdMsgCodeSuccessLayout = ViewBindings.findChildViewById(rootView, id);
      if (changePsdMsgCodeSuccessLayout == null) {
        break missingId;
      }

      id = R.id.change_pwd_code_success_text;
      TextView changePwdCodeSuccessText = ViewBindings.findChildViewById(rootView, id);
      if (changePwdCodeSuccessText == null) {
        break missingId;
      }

      id = R.id.change_pwd_msg_code_get;
      Button changePwdMsgCodeGet = ViewBindings.findChildViewById(rootView, id);
      if (changePwdMsgCodeGet == null) {
        break missingId;
      }

      id = R.id.change_pwd_msg_verification_code;
      EditText changePwdMsgVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (changePwdMsgVerificationCode == null) {
        break missingId;
      }

      id = R.id.page_back_change_passwrod_msg;
      ImageView pageBackChangePasswrodMsg = ViewBindings.findChildViewById(rootView, id);
      if (pageBackChangePasswrodMsg == null) {
        break missingId;
      }

      id = R.id.relativeLayout1;
      RelativeLayout relativeLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout1 == null) {
        break missingId;
      }

      id = R.id.relativeLayout2;
      LinearLayout relativeLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout2 == null) {
        break missingId;
      }

      id = R.id.send_code;
      LinearLayout sendCode = ViewBindings.findChildViewById(rootView, id);
      if (sendCode == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found a view.
      return new ChangePsdMsgAuthenticationLayoutBinding((RelativeLayout) rootView,
          changPasswrodMsg, changePasswrodAgainpsd, changePasswrodNewpsd, changePhoneNumberBtn,
          changePsdMsgCodeSuccessLayout, changePwdCodeSuccessText, changePwdMsgCodeGet,
          changePwdMsgVerificationCode, pageBackChangePasswrodMsg, relativeLayout1,
          relativeLayout2, sendCode);
    }
    // Turns the numeric id into its full resource name, package:type/entry, so the message names
    // the missing view; getResourceName itself throws NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
