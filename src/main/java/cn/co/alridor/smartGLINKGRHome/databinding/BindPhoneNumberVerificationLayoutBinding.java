/*
 * Binds the views of the bind_phone_number_verification_layout resource to final typed fields.
 * Both inflate overloads funnel into bind, which can also be called directly on a view that was
 * inflated elsewhere. bind checks thirteen child ids in a fixed order and calls the private
 * constructor only when all are present. If any is absent, it throws an exception naming the first
 * missing one, so a partly bound instance never exists.
 */
package cn.co.alridor.smartGLINKGRHome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.vehicle.view.EditTextGoneCode;

/**
 * Exposes the root through getRoot for code that works with any ViewBinding. The public fields
 * give direct access to the children found by bind.
 */
public final class BindPhoneNumberVerificationLayoutBinding implements ViewBinding {
  /**
   * Typed as LinearLayout to match the cast in bind; a layout whose root is any other class cannot
   * be bound.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Its declared class must match the view that carries et_code_input in this layout, since bind
   * casts the lookup result to it.
   */
  @NonNull
  public final EditTextGoneCode etCodeInput;

  @NonNull
  public final LinearLayout linear1;

  @NonNull
  public final RelativeLayout listLayoutHead;

  @NonNull
  public final ImageView pageBackVerification;

  @NonNull
  public final TextView textBindnumTitle;

  /**
   * tvCheckPsd1 through tvCheckPsd6 are filled from six distinct ids, and each one is checked on
   * its own.
   */
  @NonNull
  public final TextView tvCheckPsd1;

  @NonNull
  public final TextView tvCheckPsd2;

  @NonNull
  public final TextView tvCheckPsd3;

  @NonNull
  public final TextView tvCheckPsd4;

  @NonNull
  public final TextView tvCheckPsd5;

  @NonNull
  public final TextView tvCheckPsd6;

  @NonNull
  public final TextView tvCheckphoneGetcode;

  @NonNull
  public final TextView tvCheckphonePhone;

  /**
   * Only bind calls this, after every lookup has returned a view, so no argument is ever null
   * here. The constructor itself just copies references.
   */
  private BindPhoneNumberVerificationLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull EditTextGoneCode etCodeInput, @NonNull LinearLayout linear1,
      @NonNull RelativeLayout listLayoutHead, @NonNull ImageView pageBackVerification,
      @NonNull TextView textBindnumTitle, @NonNull TextView tvCheckPsd1,
      @NonNull TextView tvCheckPsd2, @NonNull TextView tvCheckPsd3, @NonNull TextView tvCheckPsd4,
      @NonNull TextView tvCheckPsd5, @NonNull TextView tvCheckPsd6,
      @NonNull TextView tvCheckphoneGetcode, @NonNull TextView tvCheckphonePhone) {
    this.rootView = rootView;
    this.etCodeInput = etCodeInput;
    this.linear1 = linear1;
    this.listLayoutHead = listLayoutHead;
    this.pageBackVerification = pageBackVerification;
    this.textBindnumTitle = textBindnumTitle;
    this.tvCheckPsd1 = tvCheckPsd1;
    this.tvCheckPsd2 = tvCheckPsd2;
    this.tvCheckPsd3 = tvCheckPsd3;
    this.tvCheckPsd4 = tvCheckPsd4;
    this.tvCheckPsd5 = tvCheckPsd5;
    this.tvCheckPsd6 = tvCheckPsd6;
    this.tvCheckphoneGetcode = tvCheckphoneGetcode;
    this.tvCheckphonePhone = tvCheckphonePhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BindPhoneNumberVerificationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root is returned detached and
    // without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BindPhoneNumberVerificationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value the new root, which bind needs. The
    // optional parent still lets the inflater pick matching layout params.
    View root = inflater.inflate(R.layout.bind_phone_number_verification_layout, parent, false);
    // A true flag with a null parent ends in a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BindPhoneNumberVerificationLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.et_code_input;
      // The lookup yields null when no view under rootView has this id. A view with the id but of
      // another class fails the cast to the local's type before the null check runs.
      EditTextGoneCode etCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (etCodeInput == null) {
        break missingId;
      }

      id = R.id.linear1;
      LinearLayout linear1 = ViewBindings.findChildViewById(rootView, id);
      if (linear1 == null) {
        break missingId;
      }

      id = R.id.list_layout_head;
      RelativeLayout listLayoutHead = ViewBindings.findChildViewById(rootView, id);
      if (listLayoutHead == null) {
        break missingId;
      }

      id = R.id.page_back_verification;
      ImageView pageBackVerification = ViewBindings.findChildViewById(rootView, id);
      if (pageBackVerification == null) {
        break missingId;
      }

      id = R.id.text_bindnum_title;
      TextView textBindnumTitle = ViewBindings.findChildViewById(rootView, id);
      if (textBindnumTitle == null) {
        break missingId;
      }

      id = R.id.tv_check_psd1;
      TextView tvCheckPsd1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckPsd1 == null) {
        break missingId;
      }

      id = R.id.tv_check_psd2;
      TextView tvCheckPsd2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckPsd2 == null) {
        break missingId;
      }

      id = R.id.tv_check_psd3;
      TextView tvCheckPsd3 = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckPsd3 == null) {
        break missingId;
      }

      id = R.id.tv_check_psd4;
      TextView tvCheckPsd4 = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckPsd4 == null) {
        break missingId;
      }

      id = R.id.tv_check_psd5;
      TextView tvCheckPsd5 = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckPsd5 == null) {
        break missingId;
      }

      id = R.id.tv_check_psd6;
      TextView tvCheckPsd6 = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckPsd6 == null) {
        break missingId;
      }

      id = R.id.tv_checkphone_getcode;
      TextView tvCheckphoneGetcode = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckphoneGetcode == null) {
        break missingId;
      }

      id = R.id.tv_checkphone_phone;
      TextView tvCheckphonePhone = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckphonePhone == null) {
        break missingId;
      }

      // Every local is non-null at this point. The cast of rootView to LinearLayout is the last
      // thing that can fail.
      return new BindPhoneNumberVerificationLayoutBinding((LinearLayout) rootView, etCodeInput,
          linear1, listLayoutHead, pageBackVerification, textBindnumTitle, tvCheckPsd1, tvCheckPsd2,
          tvCheckPsd3, tvCheckPsd4, tvCheckPsd5, tvCheckPsd6, tvCheckphoneGetcode, tvCheckphonePhone
          );
    }
    // id keeps the value set just before the failing lookup. If, say, text_bindnum_title and
    // tv_checkphone_phone are both missing, only text_bindnum_title is reported. The resource name
    // gives a readable package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
