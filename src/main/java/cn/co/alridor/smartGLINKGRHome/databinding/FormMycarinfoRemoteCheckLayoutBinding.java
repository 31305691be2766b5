/*
 * Gives typed references to the seven views of the form_mycarinfo_remote_check_layout layout,
 * including a FormView and a SmartRefreshLayout alongside plain Android views. Both inflate
 * overloads build the tree from that layout and pass its root to bind, which looks up each id in a
 * fixed order. A binding is created only when every lookup returns a view, so each field is set
 * once and is non-null. The first absent id instead ends bind with a NullPointerException that
 * names it.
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
import cn.co.alridor.smartGLINKGRHome.form.FormView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Only bind can create instances, as the constructor is private; getRoot returns the LinearLayout
 * that holds all seven views.
 */
public final class FormMycarinfoRemoteCheckLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout LinearLayoutRemoteCheck;

  @NonNull
  public final TextView TextViewDatetime;

  @NonNull
  public final ImageView imageViewDescription;

  @NonNull
  public final FormView listRemotecheck;

  @NonNull
  public final ImageView pageBack;

  @NonNull
  public final SmartRefreshLayout refreshLayoutRemotecheck;

  @NonNull
  public final TextView txLastState;

  private FormMycarinfoRemoteCheckLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout LinearLayoutRemoteCheck, @NonNull TextView TextViewDatetime,
      @NonNull ImageView imageViewDescription, @NonNull FormView listRemotecheck,
      @NonNull ImageView pageBack, @NonNull SmartRefreshLayout refreshLayoutRemotecheck,
      @NonNull TextView txLastState) {
    this.rootView = rootView;
    this.LinearLayoutRemoteCheck = LinearLayoutRemoteCheck;
    this.TextViewDatetime = TextViewDatetime;
    this.imageViewDescription = imageViewDescription;
    this.listRemotecheck = listRemotecheck;
    this.pageBack = pageBack;
    this.refreshLayoutRemotecheck = refreshLayoutRemotecheck;
    this.txLastState = txLastState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormMycarinfoRemoteCheckLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormMycarinfoRemoteCheckLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent fixed at false keeps the returned view as the layout root. The
    // addView below attaches it, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.form_mycarinfo_remote_check_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormMycarinfoRemoteCheckLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.LinearLayoutRemoteCheck;
      LinearLayout LinearLayoutRemoteCheck = ViewBindings.findChildViewById(rootView, id);
      if (LinearLayoutRemoteCheck == null) {
        break missingId;
      }

      id = R.id.TextViewDatetime;
      TextView TextViewDatetime = ViewBindings.findChildViewById(rootView, id);
      if (TextViewDatetime == null) {
        break missingId;
      }

      id = R.id.imageViewDescription;
      ImageView imageViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDescription == null) {
        break missingId;
      }

      id = R.id.list_remotecheck;
      // The result is cast to FormView, so a view with this id but of another class makes this
      // assignment throw ClassCastException instead of taking the null branch.
      FormView listRemotecheck = ViewBindings.findChildViewById(rootView, id);
      if (listRemotecheck == null) {
        break missingId;
      }

      id = R.id.page_back;
      ImageView pageBack = ViewBindings.findChildViewById(rootView, id);
      if (pageBack == null) {
        break missingId;
      }

      id = R.id.refreshLayout_remotecheck;
      SmartRefreshLayout refreshLayoutRemotecheck = ViewBindings.findChildViewById(rootView, id);
      // If refreshLayout_remotecheck is missing, the five lookups above pass, id is left as
      // R.id.refreshLayout_remotecheck, and tx_last_state is not searched.
      if (refreshLayoutRemotecheck == null) {
        break missingId;
      }

      id = R.id.tx_last_state;
      TextView txLastState = ViewBindings.findChildViewById(rootView, id);
      if (txLastState == null) {
        break missingId;
      }

      // Runs only after all seven lookups succeed; the cast requires the root view to be a
      // LinearLayout.
      return new FormMycarinfoRemoteCheckLayoutBinding((LinearLayout) rootView,
          LinearLayoutRemoteCheck, TextViewDatetime, imageViewDescription, listRemotecheck, pageBack,
          refreshLayoutRemotecheck, txLastState);
    }
    // Only reachable by a break, with id naming the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
