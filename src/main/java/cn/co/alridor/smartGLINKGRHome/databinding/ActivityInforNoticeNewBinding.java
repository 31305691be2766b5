/*
 * Binds the notice-list screen's layout to twelve view references and one bindable click listener,
 * keeping the views reachable as public final fields. The static inflate and bind methods are the
 * only ways shown to obtain an instance, and each one resolves to the concrete subclass through
 * the data-binding library. The subclass implements the listener setter and applies the listener
 * to its views on the next binding pass. The getter only reads the field, so it returns null until
 * a listener has been set.
 */
package cn.co.alridor.smartGLINKGRHome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.co.alridor.smartGLINKGRHome.R;

public abstract class ActivityInforNoticeNewBinding extends ViewDataBinding {
  /**
   * Written only by the subclass setter; it stays null until that setter runs, and a null value is
   * also what the views receive on the first binding pass.
   */
  @Bindable
  protected View.OnClickListener mOnClickListener;

  public final ImageView imgInfornoticeBack;

  public final ImageView imgInfornoticeNodata;

  public final LinearLayout linearInfornoticeNodata;

  public final ListView listInfornotice;

  public final RelativeLayout relativeInfornoticeEditor;

  public final RelativeLayout relativeInfornoticeTitle;

  public final RelativeLayout relativeNoticeinfor;

  public final TextView textInfornoticeCancel;

  public final TextView textInfornoticeDelete;

  public final TextView textInfornoticeNodata;

  public final TextView textInfornoticeSelectall;

  public final TextView textInfornoticeTitle;

  /**
   * The views arrive already looked up, and each one is stored under its own parameter name, so
   * the argument order must match the parameter list exactly. _localFieldCount tells the base
   * class how many observable fields it must track.
   */
  protected ActivityInforNoticeNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgInfornoticeBack, ImageView imgInfornoticeNodata,
      LinearLayout linearInfornoticeNodata, ListView listInfornotice,
      RelativeLayout relativeInfornoticeEditor, RelativeLayout relativeInfornoticeTitle,
      RelativeLayout relativeNoticeinfor, TextView textInfornoticeCancel,
      TextView textInfornoticeDelete, TextView textInfornoticeNodata,
      TextView textInfornoticeSelectall, TextView textInfornoticeTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgInfornoticeBack = imgInfornoticeBack;
    this.imgInfornoticeNodata = imgInfornoticeNodata;
    this.linearInfornoticeNodata = linearInfornoticeNodata;
    this.listInfornotice = listInfornotice;
    this.relativeInfornoticeEditor = relativeInfornoticeEditor;
    this.relativeInfornoticeTitle = relativeInfornoticeTitle;
    this.relativeNoticeinfor = relativeNoticeinfor;
    this.textInfornoticeCancel = textInfornoticeCancel;
    this.textInfornoticeDelete = textInfornoticeDelete;
    this.textInfornoticeNodata = textInfornoticeNodata;
    this.textInfornoticeSelectall = textInfornoticeSelectall;
    this.textInfornoticeTitle = textInfornoticeTitle;
  }

  /**
   * The implementation stores the listener, marks it dirty and requests a rebind, so the views
   * pick it up on the next pass rather than right away.
   */
  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  @NonNull
  public static ActivityInforNoticeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component from DataBindingUtil, which can be null when none
    // has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInforNoticeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root, so root must then be
    // non-null.
    return ViewDataBinding.<ActivityInforNoticeNewBinding>inflateInternal(inflater, R.layout.activity_infor_notice_new, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityInforNoticeNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInforNoticeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the result is detached, and the caller must add its
    // root to a view tree itself.
    return ViewDataBinding.<ActivityInforNoticeNewBinding>inflateInternal(inflater, R.layout.activity_infor_notice_new, null, false, component);
  }

  public static ActivityInforNoticeNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInforNoticeNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from activity_infor_notice_new; the library
    // finds or creates the binding for that layout id.
    return (ActivityInforNoticeNewBinding)bind(component, view, R.layout.activity_infor_notice_new);
  }
}
