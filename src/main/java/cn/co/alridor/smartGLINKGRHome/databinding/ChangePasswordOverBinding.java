/*
 * Binds the change_password_over layout, whose root is a RelativeLayout, to three typed child
 * fields. The inflate methods create the view tree and pass it to bind. bind finds each child by
 * id and either builds the binding or throws an exception naming the first id it could not find.
 */
package cn.co.alridor.smartGLINKGRHome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.co.alridor.smartGLINKGRHome.R;

public final class ChangePasswordOverBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the given root to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button changePasswordOverSure;

  @NonNull
  public final TextView nearbyDealearCity;

  @NonNull
  public final RelativeLayout relativeLayout1;

  /**
   * Reached only from bind once all three children are found, so each stored reference is
   * non-null.
   */
  private ChangePasswordOverBinding(@NonNull RelativeLayout rootView,
      @NonNull Button changePasswordOverSure, @NonNull TextView nearbyDealearCity,
      @NonNull RelativeLayout relativeLayout1) {
    this.rootView = rootView;
    this.changePasswordOverSure = changePasswordOverSure;
    this.nearbyDealearCity = nearbyDealearCity;
    this.relativeLayout1 = relativeLayout1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangePasswordOverBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, returning a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangePasswordOverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not the parent, reaches bind. The parent, if
    // any, only shapes the layout params.
    View root = inflater.inflate(R.layout.change_password_over, parent, false);
    // Needs a non-null parent whenever attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangePasswordOverBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.change_password_over_sure;
      // A view with this id but not a Button fails the cast here rather than reaching the null
      // check.
      Button changePasswordOverSure = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordOverSure == null) {
        break missingId;
      }

      id = R.id.nearby_dealear_city;
      TextView nearbyDealearCity = ViewBindings.findChildViewById(rootView, id);
      if (nearbyDealearCity == null) {
        break missingId;
      }

      id = R.id.relativeLayout1;
      RelativeLayout relativeLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout1 == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout even after all lookups succeed.
      return new ChangePasswordOverBinding((RelativeLayout) rootView, changePasswordOverSure,
          nearbyDealearCity, relativeLayout1);
    }
    // id still holds the first id whose lookup returned null, turned into its package:type/entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
