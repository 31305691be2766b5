/*
 * Binds the views of the bind_phone_number_binding_layout resource to typed final fields, so
 * callers reach them without repeated lookups. Callers either use one of the two inflate methods,
 * which both end in bind, or pass a view they have already inflated straight to bind. bind looks
 * up sixteen child views under the root in a fixed order. It builds an instance only when every
 * one of them is found; otherwise it throws, naming the first id that is missing. Because the
 * fields are final, an instance always points at the views it was built with.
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
import cn.co.alridor.smartGLINKGRHome.vehicle.view.EditTextGoneCode;

/**
 * Implementing ViewBinding lets generic code reach the root through getRoot. Every public field is
 * non-null once an instance exists, because the constructor is reached only after all lookups in
 * bind have succeeded.
 */
public final class BindPhoneNumberBindingLayoutBinding implements ViewBinding {
  /**
   * Kept private and typed as LinearLayout because bind casts the given view to that type; getRoot
   * hands it out.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText bindPhoneNumberBinding;

  @NonNull
  public final Button bindPhoneNumberCodeGet;

  /**
   * The declared type must match the class of the view with this id in the layout, or the
   * assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final EditTextGoneCode etCodeInput;

  @NonNull
  public final LinearLayout linCheck;

  @NonNull
  public final LinearLayout linPhone;

  @NonNull
  public final LinearLayout linear1;

  @NonNull
  public final RelativeLayout listLayoutHead;

  @NonNull
  public final ImageView pageBackBinding;

  @NonNull
  public final TextView tvBindGetcode;

  @NonNull
  public final TextView tvBindphonePhone;

  /**
   * tvCheckPsd1 to tvCheckPsd6 are six separate fields, each found by its own id, and bind fails
   * if any one of the six is absent.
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

  /**
   * Private, so instances come only from bind, which has already checked that each argument is a
   * non-null view. The constructor only stores references and runs no checks of its own.
   */
  private BindPhoneNumberBindingLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull EditText bindPhoneNumberBinding, @NonNull Button bindPhoneNumberCodeGet,
      @NonNull EditTextGoneCode etCodeInput, @NonNull LinearLayout linCheck,
      @NonNull LinearLayout linPhone, @NonNull LinearLayout linear1,
      @NonNull RelativeLayout listLayoutHead, @NonNull ImageView pageBackBinding,
      @NonNull TextView tvBindGetcode, @NonNull TextView tvBindphonePhone,
      @NonNull TextView tvCheckPsd1, @NonNull TextView tvCheckPsd2, @NonNull TextView tvCheckPsd3,
      @NonNull TextView tvCheckPsd4, @NonNull TextView tvCheckPsd5, @NonNull TextView tvCheckPsd6) {
    this.rootView = rootView;
    this.bindPhoneNumberBinding = bindPhoneNumberBinding;
    this.bindPhoneNumberCodeGet = bindPhoneNumberCodeGet;
    this.etCodeInput = etCodeInput;
    this.linCheck = linCheck;
    this.linPhone = linPhone;
    this.linear1 = linear1;
    this.listLayoutHead = listLayoutHead;
    this.pageBackBinding = pageBackBinding;
    this.tvBindGetcode = tvBindGetcode;
    this.tvBindphonePhone = tvBindphonePhone;
    this.tvCheckPsd1 = tvCheckPsd1;
    this.tvCheckPsd2 = tvCheckPsd2;
    this.tvCheckPsd3 = tvCheckPsd3;
    this.tvCheckPsd4 = tvCheckPsd4;
    this.tvCheckPsd5 = tvCheckPsd5;
    this.tvCheckPsd6 = tvCheckPsd6;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BindPhoneNumberBindingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching, so the inflated root
    // gets no layout params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BindPhoneNumberBindingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A given parent is used only so the inflater can build
    // layout params that suit it. Attaching is done by hand below, so bind gets the inflated root
    // rather than the parent that inflate would return when attaching.
    View root = inflater.inflate(R.layout.bind_phone_number_binding_layout, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException; with false, a null parent is accepted.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BindPhoneNumberBindingLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.bind_phone_number_binding;
      // findChildViewById returns null when no view under rootView has this id. The result is cast
      // to the local's declared type, so a view of another class with this id raises a
      // ClassCastException instead of the missing-view error.
      EditText bindPhoneNumberBinding = ViewBindings.findChildViewById(rootView, id);
      if (bindPhoneNumberBinding == null) {
        break missingId;
      }

      id = R.id.bind_phone_number_code_get;
      Button bindPhoneNumberCodeGet = ViewBindings.findChildViewById(rootView, id);
      if (bindPhoneNumberCodeGet == null) {
        break missingId;
      }

      id = R.id.et_code_input;
      EditTextGoneCode etCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (etCodeInput == null) {
        break missingId;
      }

      id = R.id.lin_check;
      LinearLayout linCheck = ViewBindings.findChildViewById(rootView, id);
      if (linCheck == null) {
        break missingId;
      }

      id = R.id.lin_phone;
      LinearLayout linPhone = ViewBindings.findChildViewById(rootView, id);
      if (linPhone == null) {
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

      id = R.id.page_back_binding;
      ImageView pageBackBinding = ViewBindings.findChildViewById(rootView, id);
      if (pageBackBinding == null) {
        break missingId;
      }

      id = R.id.tv_bind_getcode;
      TextView tvBindGetcode = ViewBindings.findChildViewById(rootView, id);
      if (tvBindGetcode == null) {
        break missingId;
      }

      id = R.id.tv_bindphone_phone;
      TextView tvBindphonePhone = ViewBindings.findChildViewById(rootView, id);
      if (tvBindphonePhone == null) {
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

      // Reached only when all sixteen lookups succeeded. The cast still requires rootView itself
      // to be a LinearLayout, or a ClassCastException is thrown even though every child was found.
      return new BindPhoneNumberBindingLayoutBinding((LinearLayout) rootView,
          bindPhoneNumberBinding, bindPhoneNumberCodeGet, etCodeInput, linCheck, linPhone, linear1,
          listLayoutHead, pageBackBinding, tvBindGetcode, tvBindphonePhone, tvCheckPsd1,
          tvCheckPsd2, tvCheckPsd3, tvCheckPsd4, tvCheckPsd5, tvCheckPsd6);
    }
    // Reached only through a break, so id still holds the first id not found in the order above.
    // For example, if both lin_check and tv_check_psd3 are absent, only lin_check is named.
    // getResourceName turns the int into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as an unchecked NullPointerException carrying that name, and no binding
    // is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
