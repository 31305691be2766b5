/*
 * Declares the data-binding contract for the item_list_noticemsg layout: ten view fields plus a
 * bindable NoticeMsgBean variable. Being abstract, it carries only the fields, a getter and static
 * factories, and leaves setNoticemsg to a concrete subclass. Every inflate overload funnels into
 * ViewDataBinding.inflateInternal with this layout. bind passes the view to ViewDataBinding's
 * static bind with the same layout ID. Whenever no component is supplied, DataBindingUtil's
 * default component is used.
 */
package cn.co.alridor.smartGLINKGRHome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.view.MvSlideLayout;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.bean.NoticeMsgBean;

public abstract class ItemListNoticemsgBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkboxNoticemsg;

  @NonNull
  public final LinearLayout itemWidth;

  @NonNull
  public final RelativeLayout linearMsgMenu;

  @NonNull
  public final LinearLayout notificationWidth;

  @NonNull
  public final MvSlideLayout slideNoticemsg;

  @NonNull
  public final TextView textNoticemsgConfirmdelete;

  @NonNull
  public final TextView textNoticemsgContent;

  @NonNull
  public final TextView textNoticemsgDelete;

  @NonNull
  public final TextView textNoticemsgTime;

  @NonNull
  public final TextView textNoticemsgTitle;

  /**
   * Holds the current bean; getNoticemsg reads it directly, so it is null until something assigns
   * it.
   */
  @Bindable
  protected NoticeMsgBean mNoticemsg;

  /**
   * The view references arrive already resolved; this constructor only stores them and performs
   * none of the lookups or null checks that the ViewBinding classes' bind methods do.
   */
  protected ItemListNoticemsgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkboxNoticemsg, LinearLayout itemWidth, RelativeLayout linearMsgMenu,
      LinearLayout notificationWidth, MvSlideLayout slideNoticemsg,
      TextView textNoticemsgConfirmdelete, TextView textNoticemsgContent,
      TextView textNoticemsgDelete, TextView textNoticemsgTime, TextView textNoticemsgTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkboxNoticemsg = checkboxNoticemsg;
    this.itemWidth = itemWidth;
    this.linearMsgMenu = linearMsgMenu;
    this.notificationWidth = notificationWidth;
    this.slideNoticemsg = slideNoticemsg;
    this.textNoticemsgConfirmdelete = textNoticemsgConfirmdelete;
    this.textNoticemsgContent = textNoticemsgContent;
    this.textNoticemsgDelete = textNoticemsgDelete;
    this.textNoticemsgTime = textNoticemsgTime;
    this.textNoticemsgTitle = textNoticemsgTitle;
  }

  /**
   * Abstract: the concrete subclass decides how the bean is stored and applied to the views.
   */
  public abstract void setNoticemsg(@Nullable NoticeMsgBean noticemsg);

  @Nullable
  public NoticeMsgBean getNoticemsg() {
    return mNoticemsg;
  }

  @NonNull
  public static ItemListNoticemsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's process-wide default component, which is null unless one has been
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListNoticemsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument lets inflateInternal's result come back as
    // ItemListNoticemsgBinding without a cast here.
    return ViewDataBinding.<ItemListNoticemsgBinding>inflateInternal(inflater, R.layout.item_list_noticemsg, root, attachToRoot, component);
  }

  @NonNull
  public static ItemListNoticemsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListNoticemsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and no attachment.
    return ViewDataBinding.<ItemListNoticemsgBinding>inflateInternal(inflater, R.layout.item_list_noticemsg, null, false, component);
  }

  public static ItemListNoticemsgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemListNoticemsgBinding bind(@NonNull View view, @Nullable Object component
      ) {
    // The cast assumes the view was inflated from item_list_noticemsg, the layout ID passed along
    // with it.
    return (ItemListNoticemsgBinding)bind(component, view, R.layout.item_list_noticemsg);
  }
}
