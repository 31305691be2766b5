/*
 * Exposes the views of the activity_privacy_setting layout: a back ImageView and five TextViews,
 * one per permission named in their fields. It declares no variables or listener, so callers wire
 * clicks and texts on the fields themselves. The inflate overloads create a new view tree and the
 * bind overloads wrap an existing one. The forms without a component pass the default binding
 * component.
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
 * Binding for R.layout.activity_privacy_setting: the privacy/permission settings: one line per permission with its state.
 */
public abstract class ActivityPrivacySettingBinding extends ViewDataBinding {
    /**
     * Every view field is final and assigned once in the constructor, in parameter order; the
     * concrete class must match that order to the indices of its mapped array.
     */
    @NonNull
    public final android.widget.ImageView imgPrivacyBack;

    @NonNull
    public final android.widget.TextView textPermissionCamera;

    @NonNull
    public final android.widget.TextView textPermissionLocation;

    @NonNull
    public final android.widget.TextView textPermissionMac;

    @NonNull
    public final android.widget.TextView textPermissionMaillist;

    @NonNull
    public final android.widget.TextView textPermissionStorage;

    /**
     * Parameters arrive in alphabetical field order, not slot order, so the subclass must pass
     * each mapped view at its matching position or a text lands in the wrong field.
     */
    protected ActivityPrivacySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.ImageView imgPrivacyBack,
        android.widget.TextView textPermissionCamera,
        android.widget.TextView textPermissionLocation,
        android.widget.TextView textPermissionMac,
        android.widget.TextView textPermissionMaillist,
        android.widget.TextView textPermissionStorage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgPrivacyBack = imgPrivacyBack;
        this.textPermissionCamera = textPermissionCamera;
        this.textPermissionLocation = textPermissionLocation;
        this.textPermissionMac = textPermissionMac;
        this.textPermissionMaillist = textPermissionMaillist;
        this.textPermissionStorage = textPermissionStorage;
    }

    /**
     * The parent only provides layout parameters unless attachToRoot is true, in which case the
     * tree is added to it.
     */
    @NonNull
    public static ActivityPrivacySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPrivacySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityPrivacySettingBinding>inflateInternal(inflater, R.layout.activity_privacy_setting, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityPrivacySettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated form that takes an explicit component; the single-argument overload forwards here
     * with the default component.
     */
    @NonNull
    @Deprecated
    public static ActivityPrivacySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityPrivacySettingBinding>inflateInternal(inflater, R.layout.activity_privacy_setting, null, false, component);
    }

    /**
     * Wraps an existing activity_privacy_setting view with the default component; the result is
     * cast to this type.
     */
    public static ActivityPrivacySettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityPrivacySettingBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityPrivacySettingBinding) bind(component, view, R.layout.activity_privacy_setting);
    }
}
