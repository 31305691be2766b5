/*
 * Wraps the views of the layout_floatview_onlineservice layout: a LinearLayout root holding two
 * ImageViews, a nested LinearLayout and two TextViews. Callers can inflate the layout through
 * either inflate overload, and both end by calling bind. Callers can also pass an already inflated
 * root straight to bind. bind looks up each child by id and builds the binding only when all five
 * are found, so every public field is non-null once an instance exists.
 */
package cn.co.alridor.smartGLINKGRHome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.co.alridor.smartGLINKGRHome.R;

/**
 * A view binding for {@link android.widget.LinearLayout}
 * (resource: layout/layout_floatview_onlineservice.xml).
 * <p>
 * Provides access to all view IDs.
 */
public final class LayoutFloatviewOnlineserviceBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgOnlineserviceClose;

  @NonNull
  public final ImageView imgOnlineserviceMenu;

  @NonNull
  public final LinearLayout linOnlineservice;

  @NonNull
  public final TextView textOnlineserviceOnline;

  @NonNull
  public final TextView textOnlineservicePhone;

  private LayoutFloatviewOnlineserviceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgOnlineserviceClose, @NonNull ImageView imgOnlineserviceMenu,
      @NonNull LinearLayout linOnlineservice, @NonNull TextView textOnlineserviceOnline,
      @NonNull TextView textOnlineservicePhone) {
    this.rootView = rootView;
    this.imgOnlineserviceClose = imgOnlineserviceClose;
    this.imgOnlineserviceMenu = imgOnlineserviceMenu;
    this.linOnlineservice = linOnlineservice;
    this.textOnlineserviceOnline = textOnlineserviceOnline;
    this.textOnlineservicePhone = textOnlineservicePhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFloatviewOnlineserviceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the root comes back detached, and the caller must add
    // getRoot() to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFloatviewOnlineserviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can give the root layout params. Attaching is left to
    // the flag below, and a true flag with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_floatview_onlineservice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFloatviewOnlineserviceBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id at the first child not
    // found. For example, if img_onlineservice_close is found but img_onlineservice_menu is not,
    // the message names img_onlineservice_menu and the last three ids are never searched.
    missingId: {
      id = R.id.img_onlineservice_close;
      ImageView imgOnlineserviceClose = ViewBindings.findChildViewById(rootView, id);
      if (imgOnlineserviceClose == null) {
        break missingId;
      }

      id = R.id.img_onlineservice_menu;
      ImageView imgOnlineserviceMenu = ViewBindings.findChildViewById(rootView, id);
      if (imgOnlineserviceMenu == null) {
        break missingId;
      }

      id = R.id.lin_onlineservice;
      LinearLayout linOnlineservice = ViewBindings.findChildViewById(rootView, id);
      if (linOnlineservice == null) {
        break missingId;
      }

      id = R.id.text_onlineservice_online;
      TextView textOnlineserviceOnline = ViewBindings.findChildViewById(rootView, id);
      if (textOnlineserviceOnline == null) {
        break missingId;
      }

      id = R.id.text_onlineservice_phone;
      TextView textOnlineservicePhone = ViewBindings.findChildViewById(rootView, id);
      if (textOnlineservicePhone == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even when all children were
      // found.
      return new LayoutFloatviewOnlineserviceBinding((LinearLayout) rootView, imgOnlineserviceClose,
          imgOnlineserviceMenu, linOnlineservice, textOnlineserviceOnline, textOnlineservicePhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
