/*
 * Holds the views and inputs of the key-information layout: one final reference per view in
 * activity_key_info_layout and three bindable inputs, which are a view model, a share record and a
 * key-status string. The static inflate and bind methods hand this layout resource to
 * ViewDataBinding, which returns the concrete binding with every view field already filled.
 * Callers then supply data through the abstract setters, which a subclass turns into a pending
 * rebind. The getters only return whatever was last set.
 */
package com.quariria.dk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quariria.dk.R;
import com.quariria.dk.activity.key.KeyInfoViewModel;
import com.quariria.dk.http.response.share.ShareInfoBean;
import com.quariria.dk.widget.QuaririaCircleImageView;

/**
 * Abstract so that view lookup and rebinding live in a subclass. This type fixes only the public
 * field names and the setter contract that callers code against.
 */
public abstract class ActivityKeyInfoLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView back;
    @NonNull
    public final View bottomLine;
    @NonNull
    public final QuaririaCircleImageView carImg;
    @NonNull
    public final ConstraintLayout carLayout;
    @NonNull
    public final TextView carPermissionTv;
    @NonNull
    public final TextView cmdDescTv;
    @NonNull
    public final TextView keyStatusTv;
    @NonNull
    public final TextView licenseTv;
    @NonNull
    public final View lineView;
    @NonNull
    public final View lineView1;
    @NonNull
    public final TextView overUseBtn;
    @NonNull
    public final ConstraintLayout permissionLayout;
    @NonNull
    public final TextView revocationBtn;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView shareEndTimeTv;
    @NonNull
    public final TextView shareToTv;
    @NonNull
    public final TextView startTimeTv;
    @NonNull
    public final ImageView topBgImg;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView updateBtn;
    @NonNull
    public final QuaririaCircleImageView userHeader;
    @NonNull
    public final ConstraintLayout userLayout;
    @NonNull
    public final TextView userNameTv;
    @NonNull
    public final TextView userPhoneTv;
    @NonNull
    public final TextView vehicleType;
    /**
     * These backing fields are written by the subclass setters, which also record the change and
     * schedule a rebind. Assigning a field directly would skip both steps, and the views would
     * keep showing the old values.
     */
    @Bindable
    protected KeyInfoViewModel mViewModel;
    @Bindable
    protected ShareInfoBean mVehicleBean;
    @Bindable
    protected String mKeyStatus;

    /**
     * The views arrive already located and in a fixed positional order that must match this
     * parameter list exactly. _localFieldCount goes to ViewDataBinding as the number of observed
     * fields the subclass tracks.
     */
    protected ActivityKeyInfoLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView back, View bottomLine, QuaririaCircleImageView carImg, ConstraintLayout carLayout, TextView carPermissionTv, TextView cmdDescTv, TextView keyStatusTv, TextView licenseTv, View lineView, View lineView1, TextView overUseBtn, ConstraintLayout permissionLayout, TextView revocationBtn, ConstraintLayout rootView, TextView shareEndTimeTv, TextView shareToTv, TextView startTimeTv, ImageView topBgImg, TextView tvTitle, TextView updateBtn, QuaririaCircleImageView userHeader, ConstraintLayout userLayout, TextView userNameTv, TextView userPhoneTv, TextView vehicleType) {
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.bottomLine = bottomLine;
        this.carImg = carImg;
        this.carLayout = carLayout;
        this.carPermissionTv = carPermissionTv;
        this.cmdDescTv = cmdDescTv;
        this.keyStatusTv = keyStatusTv;
        this.licenseTv = licenseTv;
        this.lineView = lineView;
        this.lineView1 = lineView1;
        this.overUseBtn = overUseBtn;
        this.permissionLayout = permissionLayout;
        this.revocationBtn = revocationBtn;
        this.rootView = rootView;
        this.shareEndTimeTv = shareEndTimeTv;
        this.shareToTv = shareToTv;
        this.startTimeTv = startTimeTv;
        this.topBgImg = topBgImg;
        this.tvTitle = tvTitle;
        this.updateBtn = updateBtn;
        this.userHeader = userHeader;
        this.userLayout = userLayout;
        this.userNameTv = userNameTv;
        this.userPhoneTv = userPhoneTv;
        this.vehicleType = vehicleType;
    }

    /**
     * Each call replaces the previous value, and null is accepted. Views that depend on the value
     * are refreshed on the next binding pass, not at once.
     */
    public abstract void setViewModel(@Nullable KeyInfoViewModel viewModel);

    /**
     * Returns the value from the last setViewModel call, or null before any call. Reading it never
     * triggers a rebind.
     */
    @Nullable
    public KeyInfoViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setVehicleBean(@Nullable ShareInfoBean vehicleBean);

    @Nullable
    public ShareInfoBean getVehicleBean() {
        return mVehicleBean;
    }

    public abstract void setKeyStatus(@Nullable String keyStatus);

    @Nullable
    public String getKeyStatus() {
        return mKeyStatus;
    }

    @NonNull
    public static ActivityKeyInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root,
                                                       boolean attachToRoot) {
        // root supplies layout parameters for the inflated tree, and attachToRoot decides whether
        // the tree is also added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityKeyInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Kept for callers that pass their own binding component. inflateInternal inflates the
        // fixed layout resource and returns the binding object created for it.
        return ViewDataBinding.<ActivityKeyInfoLayoutBinding>inflateInternal(inflater,
                R.layout.activity_key_info_layout, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityKeyInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityKeyInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable Object component) {
        // Inflates with no parent and no attachment, so the root view gets no container layout
        // parameters until it is added somewhere.
        return ViewDataBinding.<ActivityKeyInfoLayoutBinding>inflateInternal(inflater,
                R.layout.activity_key_info_layout, null, false, component);
    }

    /**
     * Wraps a view tree that was already inflated from this layout instead of inflating a new one.
     */
    public static ActivityKeyInfoLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityKeyInfoLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view came from activity_key_info_layout, because the lookup is
        // keyed on that layout id.
        return (ActivityKeyInfoLayoutBinding)bind(component, view, R.layout.activity_key_info_layout);
    }
}
