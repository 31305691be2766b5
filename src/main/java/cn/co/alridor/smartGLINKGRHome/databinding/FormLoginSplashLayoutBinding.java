/*
 * Binds the login splash layout to typed fields: a RelativeLayout root with agree and refuse
 * buttons, their LinearLayout row, a container, a logo image and a web view. Both inflate
 * overloads end in bind, which resolves the six ids in order and throws for the first absent one,
 * so every field of a returned binding is set.
 */
package cn.co.alridor.smartGLINKGRHome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.co.alridor.smartGLINKGRHome.R;

public final class FormLoginSplashLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnPrivacyAgree;

  @NonNull
  public final Button btnPrivacyRefuse;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final RelativeLayout linearPrivacyContainer;

  @NonNull
  public final ImageView logo;

  /**
   * Only the reference is kept; nothing here loads content into this web view or sets options on
   * it.
   */
  @NonNull
  public final WebView webPrivacy;

  /**
   * Called only from bind after all six lookups have returned views.
   */
  private FormLoginSplashLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnPrivacyAgree, @NonNull Button btnPrivacyRefuse,
      @NonNull LinearLayout buttonLayout, @NonNull RelativeLayout linearPrivacyContainer,
      @NonNull ImageView logo, @NonNull WebView webPrivacy) {
    this.rootView = rootView;
    this.btnPrivacyAgree = btnPrivacyAgree;
    this.btnPrivacyRefuse = btnPrivacyRefuse;
    this.buttonLayout = buttonLayout;
    this.linearPrivacyContainer = linearPrivacyContainer;
    this.logo = logo;
    this.webPrivacy = webPrivacy;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root's XML layout attributes are not turned into LayoutParams.
   */
  @NonNull
  public static FormLoginSplashLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormLoginSplashLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so root is the inflated RelativeLayout; a true attachToParent with
    // a null parent makes the next addView throw NullPointerException.
    View root = inflater.inflate(R.layout.form_login_splash_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches only the descendants of rootView; the final cast requires the root itself to be a
   * RelativeLayout.
   */
  @NonNull
  public static FormLoginSplashLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    // The first null lookup breaks out of this block with id naming the missing view, and the
    // remaining ids are skipped.
    missingId: {
      id = R.id.btn_privacy_agree;
      Button btnPrivacyAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnPrivacyAgree == null) {
        break missingId;
      }

      id = R.id.btn_privacy_refuse;
      Button btnPrivacyRefuse = ViewBindings.findChildViewById(rootView, id);
      if (btnPrivacyRefuse == null) {
        break missingId;
      }

      id = R.id.button_layout;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.linear_privacy_container;
      RelativeLayout linearPrivacyContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearPrivacyContainer == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.web_privacy;
      WebView webPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (webPrivacy == null) {
        break missingId;
      }

      // The two Button arguments come first and must stay in the constructor's order, since
      // swapping them still compiles.
      return new FormLoginSplashLayoutBinding((RelativeLayout) rootView, btnPrivacyAgree,
          btnPrivacyRefuse, buttonLayout, linearPrivacyContainer, logo, webPrivacy);
    }
    // For instance, a layout without web_privacy passes five lookups and reports the resource name
    // for R.id.web_privacy.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
