/*
 * Declares the change-password screen's binding as an abstract type that holds one final reference
 * per view and is built only through a subclass constructor. The static inflate overloads inflate
 * R.layout.activity_change_pwd and return its binding. The bind overloads attach a binding to a
 * view already inflated from that layout. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads that take one.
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
 * Binding for R.layout.activity_change_pwd: the GR member change-password screen (SMS code or old password, new password twice).
 */
public abstract class ActivityChangePwdBinding extends ViewDataBinding {
    /**
     * The view fields are final and set once by the constructor, so every reference must be
     * supplied when a subclass is built.
     */
    @NonNull
    public final android.widget.Button btnChangePwd;

    @NonNull
    public final android.widget.Button btnSendCode;

    @NonNull
    public final android.widget.EditText etOldPwd;

    @NonNull
    public final android.widget.EditText etPwdNew;

    @NonNull
    public final android.widget.EditText etPwdReconfirm;

    @NonNull
    public final android.widget.EditText etVfCode;

    @NonNull
    public final android.widget.ImageView ivBackChangePwd;

    @NonNull
    public final android.widget.LinearLayout llOldPwd;

    @NonNull
    public final android.widget.LinearLayout llVfCode;

    @NonNull
    public final android.widget.TextView tvPhone;

    @NonNull
    public final android.widget.TextView tvSwitchClicker;

    @NonNull
    public final android.widget.TextView tvSwitchTitle;

    @NonNull
    public final android.widget.TextView tvTextCodeSent;

    /**
     * Parameter order is the contract with the subclass. Several parameters share a type, so
     * swapping two EditTexts or TextViews still compiles but binds each field to the wrong view.
     * _localFieldCount is the number of observable fields the subclass watches.
     */
    protected ActivityChangePwdBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.Button btnChangePwd,
        android.widget.Button btnSendCode,
        android.widget.EditText etOldPwd,
        android.widget.EditText etPwdNew,
        android.widget.EditText etPwdReconfirm,
        android.widget.EditText etVfCode,
        android.widget.ImageView ivBackChangePwd,
        android.widget.LinearLayout llOldPwd,
        android.widget.LinearLayout llVfCode,
        android.widget.TextView tvPhone,
        android.widget.TextView tvSwitchClicker,
        android.widget.TextView tvSwitchTitle,
        android.widget.TextView tvTextCodeSent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnChangePwd = btnChangePwd;
        this.btnSendCode = btnSendCode;
        this.etOldPwd = etOldPwd;
        this.etPwdNew = etPwdNew;
        this.etPwdReconfirm = etPwdReconfirm;
        this.etVfCode = etVfCode;
        this.ivBackChangePwd = ivBackChangePwd;
        this.llOldPwd = llOldPwd;
        this.llVfCode = llVfCode;
        this.tvPhone = tvPhone;
        this.tvSwitchClicker = tvSwitchClicker;
        this.tvSwitchTitle = tvSwitchTitle;
        this.tvTextCodeSent = tvTextCodeSent;
    }

    @NonNull
    public static ActivityChangePwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; attachToRoot decides whether the inflated layout is
        // added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityChangePwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout id given here and returns the binding typed to this
        // class.
        return ViewDataBinding.<ActivityChangePwdBinding>inflateInternal(inflater, R.layout.activity_change_pwd, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityChangePwdBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the call passes a null root and attachToRoot false, so the layout is
        // returned detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityChangePwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityChangePwdBinding>inflateInternal(inflater, R.layout.activity_change_pwd, null, false, component);
    }

    public static ActivityChangePwdBinding bind(@NonNull View view) {
        // The view must be the root of a layout inflated from activity_change_pwd.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityChangePwdBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast narrows the general binding that bind returns to this type.
        return (ActivityChangePwdBinding) bind(component, view, R.layout.activity_change_pwd);
    }
}
