/*
 * Binds the change_passwrod_top_layout resource, with a RelativeLayout root, to eight final
 * fields. Three of these fields are of the app's PasswordEditText type. inflate builds the tree
 * and hands it to bind. bind can also take a tree inflated elsewhere. bind walks the eight ids in
 * a fixed order and constructs the binding only when all are found. The first absent id is
 * reported in a NullPointerException, so callers never get a binding with missing views.
 */
package cn.co.alridor.smartGLINKGRHome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.view.PasswordEditText;

/**
 * getRoot satisfies ViewBinding. Each public field is guaranteed non-null because construction
 * happens only after every lookup has succeeded.
 */
public final class ChangePasswrodTopLayoutBinding implements ViewBinding {
  /**
   * RelativeLayout matches the cast that bind applies to the root view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView changPasswrodMsg;

  /**
   * changePasswordNewAgain, changePasswordOld and changePasswrodNew share the PasswordEditText
   * type. The views carrying their ids must be of that class, or bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final PasswordEditText changePasswordNewAgain;

  @NonNull
  public final PasswordEditText changePasswordOld;

  @NonNull
  public final Button changePasswordSure;

  @NonNull
  public final PasswordEditText changePasswrodNew;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final ImageView pageBackChangePasswrod;

  @NonNull
  public final RelativeLayout relativeLayout1;

  /**
   * Private and called only from bind with eight found views; it stores them and checks nothing.
   */
  private ChangePasswrodTopLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView changPasswrodMsg, @NonNull PasswordEditText changePasswordNewAgain,
      @NonNull PasswordEditText changePasswordOld, @NonNull Button changePasswordSure,
      @NonNull PasswordEditText changePasswrodNew, @NonNull LinearLayout linearLayout1,
      @NonNull ImageView pageBackChangePasswrod, @NonNull RelativeLayout relativeLayout1) {
    this.rootView = rootView;
    this.changPasswrodMsg = changPasswrodMsg;
    this.changePasswordNewAgain = changePasswordNewAgain;
    this.changePasswordOld = changePasswordOld;
    this.changePasswordSure = changePasswordSure;
    this.changePasswrodNew = changePasswrodNew;
    this.linearLayout1 = linearLayout1;
    this.pageBackChangePasswrod = pageBackChangePasswrod;
    this.relativeLayout1 = relativeLayout1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangePasswrodTopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangePasswrodTopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view the new root that bind expects. A
    // non-null parent still lets the inflater generate fitting layout params.
    View root = inflater.inflate(R.layout.change_passwrod_top_layout, parent, false);
    // With attachToParent true, parent must not be null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangePasswrodTopLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.chang_passwrod_msg;
      // findChildViewById returns null when no view under rootView has this id. A match of the
      // wrong class throws at the cast into the typed local.
      TextView changPasswrodMsg = ViewBindings.findChildViewById(rootView, id);
      if (changPasswrodMsg == null) {
        break missingId;
      }

      id = R.id.change_password_new_again;
      PasswordEditText changePasswordNewAgain = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordNewAgain == null) {
        break missingId;
      }

      id = R.id.change_password_old;
      PasswordEditText changePasswordOld = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordOld == null) {
        break missingId;
      }

      id = R.id.change_password_sure;
      Button changePasswordSure = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordSure == null) {
        break missingId;
      }

      id = R.id.change_passwrod_new;
      PasswordEditText changePasswrodNew = ViewBindings.findChildViewById(rootView, id);
      if (changePasswrodNew == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.page_back_change_passwrod;
      ImageView pageBackChangePasswrod = ViewBindings.findChildViewById(rootView, id);
      if (pageBackChangePasswrod == null) {
        break missingId;
      }

      id = R.id.relativeLayout1;
      RelativeLayout relativeLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout1 == null) {
        break missingId;
      }

      // All eight children were found by this point. The root must still be a RelativeLayout for
      // the cast to succeed.
      return new ChangePasswrodTopLayoutBinding((RelativeLayout) rootView, changPasswrodMsg,
          changePasswordNewAgain, changePasswordOld, changePasswordSure, changePasswrodNew,
          linearLayout1, pageBackChangePasswrod, relativeLayout1);
    }
    // Since lookups run in the order above, id names the earliest failure. For example, if
    // change_password_sure and relativeLayout1 are both absent, only change_password_sure appears
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
