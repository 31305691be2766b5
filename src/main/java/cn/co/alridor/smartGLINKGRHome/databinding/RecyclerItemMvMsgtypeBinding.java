/*
 * Holds the five views of a message-type row and the NoticeTypeBean currently shown in it. Setting
 * a bean goes through the abstract setItemBean, whose implementation copies the bean's values into
 * the views during the next binding pass. getItemBean returns whatever was last set. Instances
 * come from the inflate overloads, or from bind on an existing view, and each of these ends at
 * ViewDataBinding with R.layout.recycler_item_mv_msgtype.
 */
package cn.co.alridor.smartGLINKGRHome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.co.alridor.smartGLINKGRHome.R;

/**
 * Binding for R.layout.recycler_item_mv_msgtype: one notice type of the message centre: icon, unread dot, title, latest message and its date.
 */
public abstract class RecyclerItemMvMsgtypeBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView imgMvMsgtype;

    @NonNull
    public final android.widget.ImageView imgMvMsgtypeRedpoint;

    @NonNull
    public final android.widget.TextView textMvMsgtypeContent;

    @NonNull
    public final android.widget.TextView textMvMsgtypeDate;

    @NonNull
    public final android.widget.TextView textMvMsgtypeTitle;

    @Bindable
    protected cn.co.alridor.smartGLINKGRHome.multiplevehicles.bean.NoticeTypeBean mItemBean;

    /**
     * The five views are stored once and never reassigned; which view goes to which parameter is
     * decided by the subclass's slot indices.
     */
    protected RecyclerItemMvMsgtypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.ImageView imgMvMsgtype,
        android.widget.ImageView imgMvMsgtypeRedpoint,
        android.widget.TextView textMvMsgtypeContent,
        android.widget.TextView textMvMsgtypeDate,
        android.widget.TextView textMvMsgtypeTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgMvMsgtype = imgMvMsgtype;
        this.imgMvMsgtypeRedpoint = imgMvMsgtypeRedpoint;
        this.textMvMsgtypeContent = textMvMsgtypeContent;
        this.textMvMsgtypeDate = textMvMsgtypeDate;
        this.textMvMsgtypeTitle = textMvMsgtypeTitle;
    }

    /**
     * A reused row keeps the previous bean's text until a new bean is set and the pending binding
     * runs; executePendingBindings forces that pass at once.
     */
    public abstract void setItemBean(@Nullable cn.co.alridor.smartGLINKGRHome.multiplevehicles.bean.NoticeTypeBean itemBean);

    @Nullable
    public cn.co.alridor.smartGLINKGRHome.multiplevehicles.bean.NoticeTypeBean getItemBean() {
        return mItemBean;
    }

    @NonNull
    public static RecyclerItemMvMsgtypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RecyclerItemMvMsgtypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the row to root; false uses root only for layout parameters, as a
        // RecyclerView adapter usually needs.
        return ViewDataBinding.<RecyclerItemMvMsgtypeBinding>inflateInternal(inflater, R.layout.recycler_item_mv_msgtype, root, attachToRoot, component);
    }

    @NonNull
    public static RecyclerItemMvMsgtypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RecyclerItemMvMsgtypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Without a parent, the row gets no layout parameters from the list it is later placed in.
        return ViewDataBinding.<RecyclerItemMvMsgtypeBinding>inflateInternal(inflater, R.layout.recycler_item_mv_msgtype, null, false, component);
    }

    public static RecyclerItemMvMsgtypeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RecyclerItemMvMsgtypeBinding bind(@NonNull View view, @Nullable Object component) {
        // The view has to be the root of a recycler_item_mv_msgtype layout for the cast to this
        // type to succeed.
        return (RecyclerItemMvMsgtypeBinding) bind(component, view, R.layout.recycler_item_mv_msgtype);
    }
}
