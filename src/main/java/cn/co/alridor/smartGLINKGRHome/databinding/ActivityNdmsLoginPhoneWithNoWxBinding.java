/*
 * Gives fixed, typed references to the views of the activity_ndms_login_phone_with_no_wx layout
 * and holds its two bound variables, a click listener and an NdmsLoginPhoneNumViewModel. Unlike
 * ActivityNdmsLoginPhoneBinding, it has no btnLoginWxlogin group and no btnPwdLogin field. The
 * inflate and bind factories send this layout's id to the data binding library, which creates the
 * concrete subclass and passes the eight views in through the constructor. The setters are
 * abstract so the subclass can mark changes and request a rebind.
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

public abstract class ActivityNdmsLoginPhoneWithNoWxBinding extends ViewDataBinding {

    /**
     * Each of the eight view fields is final and is assigned once by the constructor.
     */
    @NonNull
    public final Button btnPhoneGetcode;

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
     * Only the abstract setter should change this field, since that is what schedules the rebind
     * that pushes it to the views.
     */
    @Bindable
    protected View.OnClickListener mOnClickListener;

    /**
     * Returned as-is by getViewModel; may be null.
     */
    @Bindable
    protected NdmsLoginPhoneNumViewModel mViewModel;

    /**
     * The view arguments must match the field order, because the subclass casts each one from a
     * fixed slot. The subclass passes 0 for _localFieldCount.
     */
    protected ActivityNdmsLoginPhoneWithNoWxBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button btnPhoneGetcode, CheckBox checkPhonePrivacy, EditText editPhoneNo, ImageView imgPhoneClose,
        LinearLayout linPhonePrivacy, TextView textPhonePrivacy, TextView tvPhoneText1, View viewPhoneLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnPhoneGetcode = btnPhoneGetcode;
        this.checkPhonePrivacy = checkPhonePrivacy;
        this.editPhoneNo = editPhoneNo;
        this.imgPhoneClose = imgPhoneClose;
        this.linPhonePrivacy = linPhonePrivacy;
        this.textPhonePrivacy = textPhonePrivacy;
        this.tvPhoneText1 = tvPhoneText1;
        this.viewPhoneLine = viewPhoneLine;
    }

    /**
     * The subclass records the listener and requests a rebind, so the views pick it up on the next
     * binding pass.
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

    @NonNull
    public static ActivityNdmsLoginPhoneWithNoWxBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in DataBindingUtil's default component and delegates to the four-argument
        // overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityNdmsLoginPhoneWithNoWxBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates activity_ndms_login_phone_with_no_wx and attaches it to root only when
        // attachToRoot is true; the explicit type argument sets the returned type.
        return ViewDataBinding.<ActivityNdmsLoginPhoneWithNoWxBinding>inflateInternal(inflater, R.layout.activity_ndms_login_phone_with_no_wx, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityNdmsLoginPhoneWithNoWxBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates a detached tree with no parent layout params; the caller adds the root to a view
        // tree.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityNdmsLoginPhoneWithNoWxBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ActivityNdmsLoginPhoneWithNoWxBinding>inflateInternal(inflater, R.layout.activity_ndms_login_phone_with_no_wx, null, false, component);
    }

    @NonNull
    public static ActivityNdmsLoginPhoneWithNoWxBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityNdmsLoginPhoneWithNoWxBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view tree already inflated from this layout; the cast narrows the library's
        // ViewDataBinding result to this type.
        return (ActivityNdmsLoginPhoneWithNoWxBinding)bind(component, view, R.layout.activity_ndms_login_phone_with_no_wx);
    }
}
