/*
 * Gives typed references to the views of the form_mycarinfo_remote_check_explanation_layout
 * layout: a description TextView, a ListView and a back ImageView under a LinearLayout root.
 * inflate creates the tree and hands it to bind, which returns a binding only when all three ids
 * are found and otherwise throws. As a result, the public fields are never null.
 */
package cn.co.alridor.smartGLINKGRHome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.co.alridor.smartGLINKGRHome.R;

public final class FormMycarinfoRemoteCheckExplanationLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView TextViewDescription;

  @NonNull
  public final ListView lexusUserInfoList;

  @NonNull
  public final ImageView pageBack;

  private FormMycarinfoRemoteCheckExplanationLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView TextViewDescription, @NonNull ListView lexusUserInfoList,
      @NonNull ImageView pageBack) {
    this.rootView = rootView;
    this.TextViewDescription = TextViewDescription;
    this.lexusUserInfoList = lexusUserInfoList;
    this.pageBack = pageBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormMycarinfoRemoteCheckExplanationLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormMycarinfoRemoteCheckExplanationLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here. Attaching is done by addView below,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.form_mycarinfo_remote_check_explanation_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormMycarinfoRemoteCheckExplanationLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.TextViewDescription;
      TextView TextViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (TextViewDescription == null) {
        break missingId;
      }

      id = R.id.lexus_user_info_list;
      ListView lexusUserInfoList = ViewBindings.findChildViewById(rootView, id);
      // For example, a layout holding TextViewDescription but no list view with this id breaks
      // here, and the error names this id; page_back is then never searched.
      if (lexusUserInfoList == null) {
        break missingId;
      }

      id = R.id.page_back;
      ImageView pageBack = ViewBindings.findChildViewById(rootView, id);
      if (pageBack == null) {
        break missingId;
      }

      // The cast requires the root view to be a LinearLayout.
      return new FormMycarinfoRemoteCheckExplanationLayoutBinding((LinearLayout) rootView,
          TextViewDescription, lexusUserInfoList, pageBack);
    }
    // Reached only by a break, so id is the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
