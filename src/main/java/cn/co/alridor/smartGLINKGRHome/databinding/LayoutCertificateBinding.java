/*
 * Provides typed access to the layout_certificate view: a LinearLayout root with four
 * LoopViewCenter views, four LinearLayouts and two TextViews. Callers inflate through this class
 * or hand an existing root to bind. bind resolves all ten ids below the root before it builds the
 * holder, so a successful result never carries a null field. A layout missing any of them fails at
 * once with an exception naming the first gap.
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
import cn.co.alridor.smartGLINKGRHome.view.LoopViewCenter;

public final class LayoutCertificateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoopViewCenter loopDay;

  @NonNull
  public final LinearLayout loopDayLayout;

  @NonNull
  public final LoopViewCenter loopMonth;

  @NonNull
  public final LinearLayout loopMonthLayout;

  @NonNull
  public final TextView loopOk;

  @NonNull
  public final LoopViewCenter loopState;

  @NonNull
  public final LinearLayout loopStateLayout;

  @NonNull
  public final TextView loopTitle;

  @NonNull
  public final LoopViewCenter loopYear;

  @NonNull
  public final LinearLayout loopYearLayout;

  /**
   * Private, so every instance comes from bind after all ten lookups succeeded.
   */
  private LayoutCertificateBinding(@NonNull LinearLayout rootView,
      @NonNull LoopViewCenter loopDay, @NonNull LinearLayout loopDayLayout,
      @NonNull LoopViewCenter loopMonth, @NonNull LinearLayout loopMonthLayout,
      @NonNull TextView loopOk, @NonNull LoopViewCenter loopState,
      @NonNull LinearLayout loopStateLayout, @NonNull TextView loopTitle,
      @NonNull LoopViewCenter loopYear, @NonNull LinearLayout loopYearLayout) {
    this.rootView = rootView;
    this.loopDay = loopDay;
    this.loopDayLayout = loopDayLayout;
    this.loopMonth = loopMonth;
    this.loopMonthLayout = loopMonthLayout;
    this.loopOk = loopOk;
    this.loopState = loopState;
    this.loopStateLayout = loopStateLayout;
    this.loopTitle = loopTitle;
    this.loopYear = loopYear;
    this.loopYearLayout = loopYearLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCertificateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCertificateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind sees the layout's own root. When attachToParent is
    // true the root is added afterwards, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_certificate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCertificateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Ten lookups run in field order, and the first null ends the block with id left at that
    // entry. For example, with loop_ok missing, four views have been found and the five after it
    // are never searched.
    missingId: {
      // Each lookup searches the root's children and their descendants, not the root itself, so an
      // id placed on the root would count as missing.
      id = R.id.loop_day;
      LoopViewCenter loopDay = ViewBindings.findChildViewById(rootView, id);
      if (loopDay == null) {
        break missingId;
      }

      id = R.id.loop_day_layout;
      LinearLayout loopDayLayout = ViewBindings.findChildViewById(rootView, id);
      if (loopDayLayout == null) {
        break missingId;
      }

      id = R.id.loop_month;
      LoopViewCenter loopMonth = ViewBindings.findChildViewById(rootView, id);
      if (loopMonth == null) {
        break missingId;
      }

      id = R.id.loop_month_layout;
      LinearLayout loopMonthLayout = ViewBindings.findChildViewById(rootView, id);
      if (loopMonthLayout == null) {
        break missingId;
      }

      id = R.id.loop_ok;
      TextView loopOk = ViewBindings.findChildViewById(rootView, id);
      if (loopOk == null) {
        break missingId;
      }

      id = R.id.loop_state;
      LoopViewCenter loopState = ViewBindings.findChildViewById(rootView, id);
      if (loopState == null) {
        break missingId;
      }

      id = R.id.loop_state_layout;
      LinearLayout loopStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (loopStateLayout == null) {
        break missingId;
      }

      id = R.id.loop_title;
      TextView loopTitle = ViewBindings.findChildViewById(rootView, id);
      if (loopTitle == null) {
        break missingId;
      }

      id = R.id.loop_year;
      LoopViewCenter loopYear = ViewBindings.findChildViewById(rootView, id);
      if (loopYear == null) {
        break missingId;
      }

      id = R.id.loop_year_layout;
      LinearLayout loopYearLayout = ViewBindings.findChildViewById(rootView, id);
      if (loopYearLayout == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a LinearLayout passes all ten checks and
      // then throws ClassCastException.
      return new LayoutCertificateBinding((LinearLayout) rootView, loopDay, loopDayLayout,
          loopMonth, loopMonthLayout, loopOk, loopState, loopStateLayout, loopTitle, loopYear,
          loopYearLayout);
    }
    // getResourceName gives the full package:type/entry form of the missing id, and concat joins
    // it onto the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
