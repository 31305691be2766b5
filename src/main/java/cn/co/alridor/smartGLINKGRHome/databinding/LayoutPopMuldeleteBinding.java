/*
 * Binds the layout_pop_muldelete layout, a LinearLayout root with one ImageView,
 * img_msg_muldelete. inflate always finishes through bind, which fails with NullPointerException
 * if that ImageView is absent, so imgMsgMuldelete is non-null on every instance.
 */
package cn.co.alridor.smartGLINKGRHome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.co.alridor.smartGLINKGRHome.R;

/**
 * A view binding for {@link android.widget.LinearLayout}
 * (resource: layout/layout_pop_muldelete.xml).
 * <p>
 * Provides access to all view IDs.
 */
public final class LayoutPopMuldeleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgMsgMuldelete;

  private LayoutPopMuldeleteBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgMsgMuldelete) {
    this.rootView = rootView;
    this.imgMsgMuldelete = imgMsgMuldelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopMuldeleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation, with no parent and no attaching. The caller adds getRoot() where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopMuldeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_pop_muldelete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopMuldeleteBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, any break here means img_msg_muldelete was not found, and id holds
    // that id.
    missingId: {
      id = R.id.img_msg_muldelete;
      ImageView imgMsgMuldelete = ViewBindings.findChildViewById(rootView, id);
      if (imgMsgMuldelete == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout, or it throws
      // ClassCastException.
      return new LayoutPopMuldeleteBinding((LinearLayout) rootView, imgMsgMuldelete);
    }
    // Turns the id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
