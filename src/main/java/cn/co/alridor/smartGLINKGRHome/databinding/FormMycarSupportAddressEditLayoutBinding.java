/*
 * Gives typed references to the views of the form_mycar_support_address_edit_layout layout: a
 * register button, three EditText fields, a title text and a back image. inflate builds the tree
 * and passes its root to bind, which checks all six ids in order. It constructs the binding only
 * if every one is found; otherwise it throws, naming the first missing id.
 */
package cn.co.alridor.smartGLINKGRHome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.co.alridor.smartGLINKGRHome.R;

/**
 * The constructor is private, so every instance comes from bind and all six public fields are
 * non-null.
 */
public final class FormMycarSupportAddressEditLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button ButtonSupportAddressRegister;

  @NonNull
  public final EditText EditTextTel1;

  @NonNull
  public final EditText EditTextTel2;

  @NonNull
  public final EditText EditTextTel3;

  @NonNull
  public final TextView formTitle;

  @NonNull
  public final ImageView pageBack;

  private FormMycarSupportAddressEditLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button ButtonSupportAddressRegister, @NonNull EditText EditTextTel1,
      @NonNull EditText EditTextTel2, @NonNull EditText EditTextTel3, @NonNull TextView formTitle,
      @NonNull ImageView pageBack) {
    this.rootView = rootView;
    this.ButtonSupportAddressRegister = ButtonSupportAddressRegister;
    this.EditTextTel1 = EditTextTel1;
    this.EditTextTel2 = EditTextTel2;
    this.EditTextTel3 = EditTextTel3;
    this.formTitle = formTitle;
    this.pageBack = pageBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormMycarSupportAddressEditLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormMycarSupportAddressEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the parent only supplies layout params. Attachment happens in the addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.form_mycar_support_address_edit_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root passed in must be a LinearLayout, since the return statement casts it.
   */
  @NonNull
  public static FormMycarSupportAddressEditLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ButtonSupportAddressRegister;
      Button ButtonSupportAddressRegister = ViewBindings.findChildViewById(rootView, id);
      if (ButtonSupportAddressRegister == null) {
        break missingId;
      }

      id = R.id.EditTextTel1;
      EditText EditTextTel1 = ViewBindings.findChildViewById(rootView, id);
      if (EditTextTel1 == null) {
        break missingId;
      }

      id = R.id.EditTextTel2;
      EditText EditTextTel2 = ViewBindings.findChildViewById(rootView, id);
      if (EditTextTel2 == null) {
        break missingId;
      }

      id = R.id.EditTextTel3;
      EditText EditTextTel3 = ViewBindings.findChildViewById(rootView, id);
      // If EditTextTel3 is absent, the three lookups above succeed and the break leaves id as
      // R.id.EditTextTel3; form_title and page_back are never searched.
      if (EditTextTel3 == null) {
        break missingId;
      }

      id = R.id.form_title;
      TextView formTitle = ViewBindings.findChildViewById(rootView, id);
      if (formTitle == null) {
        break missingId;
      }

      id = R.id.page_back;
      ImageView pageBack = ViewBindings.findChildViewById(rootView, id);
      if (pageBack == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The three EditText arguments share a type, so
      // their order must match the constructor's.
      return new FormMycarSupportAddressEditLayoutBinding((LinearLayout) rootView,
          ButtonSupportAddressRegister, EditTextTel1, EditTextTel2, EditTextTel3, formTitle,
          pageBack);
    }
    // Only a break reaches here, with id holding the id of the first failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
