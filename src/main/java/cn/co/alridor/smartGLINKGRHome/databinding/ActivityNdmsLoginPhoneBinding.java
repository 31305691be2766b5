/*
 * Gives fixed, typed references to the views of the activity_ndms_login_phone layout and holds the
 * two variables that layout binds: a click listener and an NdmsLoginPhoneNumViewModel. Callers get
 * an instance from inflate or bind, which pass this layout's resource id to ViewDataBinding or
 * DataBindingUtil. The library then builds the concrete subclass, which hands every view in once
 * through the protected constructor. Writes to the variables go through abstract setters so the
 * subclass can record the change and schedule a rebind, while the getters here only read the
 * protected fields.
 */
package cn.co.alridor.smartGLINKGRHome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.vehicle.ui.login.NdmsLoginPhoneNumViewModel;

public abstract class ActivityNdmsLoginPhoneBinding extends ViewDataBinding {

    /**
     * Each view field below is final and set once by the constructor, so these references stay the
     * same for the binding's whole life.
     */
    @NonNull
    public final LinearLayout btnLoginWxlogin;

    @NonNull
    public final ImageView btnLoginWxloginIv;

    @NonNull
    public final TextView btnLoginWxloginTv;

    @NonNull
    public final Button btnPhoneGetcode;

    @NonNull
    public final TextView btnPwdLogin;

    @NonNull
    public final CheckBox checkPhonePrivacy;

    @NonNull
    public final EditText editPhoneNo;

    @NonNull
    public final ImageView imgPhoneClose;

    @NonNull
    public final LinearLayout linPhonePrivacy;

    @NonNull
    public final TextView textPhonePrivacy;

    @NonNull
    public final TextView tvPhoneText1;

    @NonNull
    public final View viewPhoneLine;

    /**
     * Read by getOnClickListener and by the subclass during a rebind; write it only through
     * setOnClickListener, since a direct write schedules no rebind.
     */
    @Bindable
    protected View.OnClickListener mOnClickListener;

    /**
     * Returned as-is by getViewModel; null is allowed.
     */
    @Bindable
    protected NdmsLoginPhoneNumViewModel mViewModel;

    /**
     * The view arguments must arrive in the same order as the fields they fill. _localFieldCount
     * goes straight to ViewDataBinding, and the subclass passes 0.
     */
    protected ActivityNdmsLoginPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout btnLoginWxlogin, ImageView btnLoginWxloginIv, TextView btnLoginWxloginTv,
        Button btnPhoneGetcode, TextView btnPwdLogin, CheckBox checkPhonePrivacy, EditText editPhoneNo,
        ImageView imgPhoneClose, LinearLayout linPhonePrivacy, TextView textPhonePrivacy, TextView tvPhoneText1,
        View viewPhoneLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnLoginWxlogin = btnLoginWxlogin;
        this.btnLoginWxloginIv = btnLoginWxloginIv;
        this.btnLoginWxloginTv = btnLoginWxloginTv;
        this.btnPhoneGetcode = btnPhoneGetcode;
        this.btnPwdLogin = btnPwdLogin;
        this.checkPhonePrivacy = checkPhonePrivacy;
        this.editPhoneNo = editPhoneNo;
        this.imgPhoneClose = imgPhoneClose;
        this.linPhonePrivacy = linPhonePrivacy;
        this.textPhonePrivacy = textPhonePrivacy;
        this.tvPhoneText1 = tvPhoneText1;
        this.viewPhoneLine = viewPhoneLine;
    }

    /**
     * The subclass stores the listener, sets a dirty flag and requests a rebind, so the views
     * receive it on the next binding pass rather than at once.
     */
    public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

    @Nullable
    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    public abstract void setViewModel(@Nullable NdmsLoginPhoneNumViewModel viewModel);

    @Nullable
    public NdmsLoginPhoneNumViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Supplies DataBindingUtil's default component, so callers need not pass one.
     */
    @NonNull
    public static ActivityNdmsLoginPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityNdmsLoginPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates activity_ndms_login_phone, adds it to root only when
        // attachToRoot is true, and returns the binding with the type given as the explicit type
        // argument.
        return ViewDataBinding.<ActivityNdmsLoginPhoneBinding>inflateInternal(inflater, R.layout.activity_ndms_login_phone, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the returned root is detached and the caller must add it to a
     * view tree.
     */
    @NonNull
    public static ActivityNdmsLoginPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityNdmsLoginPhoneBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ActivityNdmsLoginPhoneBinding>inflateInternal(inflater, R.layout.activity_ndms_login_phone, null, false, component);
    }

    @NonNull
    public static ActivityNdmsLoginPhoneBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityNdmsLoginPhoneBinding bind(@NonNull View view, @Nullable Object component) {
        // bind finds the binding for the activity_ndms_login_phone id and wraps the existing view
        // tree; the cast narrows the ViewDataBinding it returns to this type.
        return (ActivityNdmsLoginPhoneBinding)bind(component, view, R.layout.activity_ndms_login_phone);
    }
}
