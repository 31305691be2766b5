/*
 * Wraps layout item_text_user_info2, a LinearLayout root with four TextViews: two title texts and
 * two info texts. inflate creates the layout and passes it to bind. bind finds the four children
 * in a fixed order and throws a NullPointerException naming the first id not found. It uses the
 * same four view ids as ItemTextUserInfoBinding, so the two differ only in the layout they
 * inflate.
 */
package cn.co.alridor.smartGLINKGRHome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.co.alridor.smartGLINKGRHome.R;

public final class ItemTextUserInfo2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lexusInfo;

  @NonNull
  public final TextView lexusInfoEr;

  @NonNull
  public final TextView lexusTitle;

  @NonNull
  public final TextView lexusTitleEr;

  private ItemTextUserInfo2Binding(@NonNull LinearLayout rootView, @NonNull TextView lexusInfo,
      @NonNull TextView lexusInfoEr, @NonNull TextView lexusTitle,
      @NonNull TextView lexusTitleEr) {
    this.rootView = rootView;
    this.lexusInfo = lexusInfo;
    this.lexusInfoEr = lexusInfoEr;
    this.lexusTitle = lexusTitle;
    this.lexusTitleEr = lexusTitleEr;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTextUserInfo2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTextUserInfo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and then adds the view itself; passing attachToParent true with a
    // null parent fails in addView.
    View root = inflater.inflate(R.layout.item_text_user_info2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTextUserInfo2Binding bind(@NonNull View rootView) {
    int id;
    // Lookup order is lexus_info, lexus_info_er, lexus_title, lexus_title_er, and id is updated
    // before each lookup, so a break leaves it at the missing one. Example: if only lexus_title is
    // absent, the first two lookups succeed and the message names lexus_title.
    missingId: {
      id = R.id.lexus_info;
      TextView lexusInfo = ViewBindings.findChildViewById(rootView, id);
      if (lexusInfo == null) {
        break missingId;
      }

      id = R.id.lexus_info_er;
      TextView lexusInfoEr = ViewBindings.findChildViewById(rootView, id);
      if (lexusInfoEr == null) {
        break missingId;
      }

      id = R.id.lexus_title;
      TextView lexusTitle = ViewBindings.findChildViewById(rootView, id);
      if (lexusTitle == null) {
        break missingId;
      }

      id = R.id.lexus_title_er;
      TextView lexusTitleEr = ViewBindings.findChildViewById(rootView, id);
      if (lexusTitleEr == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ItemTextUserInfo2Binding((LinearLayout) rootView, lexusInfo, lexusInfoEr,
          lexusTitle, lexusTitleEr);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
