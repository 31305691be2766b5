/*
 * Wraps layout item_text_user_info, a LinearLayout root holding four TextViews found by ids
 * lexus_info, lexus_info_er, lexus_title and lexus_title_er. inflate creates the view tree, and
 * bind collects the four children. bind returns a binding only when all four children are present.
 * A missing child stops bind with a NullPointerException naming its resource id.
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

public final class ItemTextUserInfoBinding implements ViewBinding {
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

  private ItemTextUserInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView lexusInfo,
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
  public static ItemTextUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTextUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachment off so the returned root is the row itself. attachToParent true
    // then adds it to parent, which must not be null.
    View root = inflater.inflate(R.layout.item_text_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTextUserInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first. Breaking out jumps past the constructor call to the throw,
    // which turns that id into its resource name. For example, if only lexus_info_er is missing,
    // the message holds the resource name of lexus_info_er.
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

      // Fails with ClassCastException if the root is not a LinearLayout.
      return new ItemTextUserInfoBinding((LinearLayout) rootView, lexusInfo, lexusInfoEr,
          lexusTitle, lexusTitleEr);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
