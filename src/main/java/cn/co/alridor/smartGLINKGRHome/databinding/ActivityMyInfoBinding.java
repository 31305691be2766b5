/*
 * Typed handle for activity_my_info, exposing eight views as final fields: the avatar, user name
 * and unread marker, plus the images for messages, car list, digital key, settings and customer
 * service. The constructor fills each field once from views a subclass has already found. Callers
 * obtain an instance by inflating the layout or by wrapping an existing tree with bind. Overloads
 * without a component forward DataBindingUtil's default component.
 */
package cn.co.alridor.smartGLINKGRHome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.co.alridor.smartGLINKGRHome.R;

/**
 * Binding for R.layout.activity_my_info: the my-info tab: avatar, user name, messages, car list, digital key, settings, customer service.
 */
public abstract class ActivityMyInfoBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivAvatar;

    @NonNull
    public final android.widget.ImageView ivCarList;

    @NonNull
    public final android.widget.ImageView ivCustomer;

    @NonNull
    public final android.widget.ImageView ivDk;

    @NonNull
    public final android.widget.ImageView ivMsgCenter;

    @NonNull
    public final android.widget.ImageView ivSetting;

    @NonNull
    public final android.widget.ImageView ivUnread;

    @NonNull
    public final android.widget.TextView tvUserName;

    /**
     * Parameters follow the field names alphabetically rather than screen order. All eight are
     * images except the last, so a subclass must match them by position, and swapping two images
     * would still compile.
     */
    protected ActivityMyInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.ImageView ivAvatar,
        android.widget.ImageView ivCarList,
        android.widget.ImageView ivCustomer,
        android.widget.ImageView ivDk,
        android.widget.ImageView ivMsgCenter,
        android.widget.ImageView ivSetting,
        android.widget.ImageView ivUnread,
        android.widget.TextView tvUserName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAvatar = ivAvatar;
        this.ivCarList = ivCarList;
        this.ivCustomer = ivCustomer;
        this.ivDk = ivDk;
        this.ivMsgCenter = ivMsgCenter;
        this.ivSetting = ivSetting;
        this.ivUnread = ivUnread;
        this.tvUserName = tvUserName;
    }

    /**
     * attachToRoot true adds the tree to root; false uses root only for layout parameters.
     */
    @NonNull
    public static ActivityMyInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMyInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityMyInfoBinding>inflateInternal(inflater, R.layout.activity_my_info, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityMyInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * No parent and no attaching, so the returned root is detached.
     */
    @NonNull
    @Deprecated
    public static ActivityMyInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityMyInfoBinding>inflateInternal(inflater, R.layout.activity_my_info, null, false, component);
    }

    /**
     * The view should be the root of a tree inflated from activity_my_info.
     */
    public static ActivityMyInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMyInfoBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityMyInfoBinding) bind(component, view, R.layout.activity_my_info);
    }
}
