/*
 * Declares the views and variables of the key-update layout for its binding subclass. It holds 22
 * final view references set once in the constructor, plus a view model and a share-info bean in
 * protected fields that the getters return directly. The subclass implements the two setters. The
 * static inflate and bind factories resolve to R.layout.activity_key_update_layout, and those
 * without a component argument pass DataBindingUtil's default component on to the overloads that
 * take one.
 */
package com.quariria.dk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.quariria.dk.R;

/**
 * Every view field is final and annotated non-null, so the views resolved once at construction
 * serve the binding for its whole life.
 */
public abstract class ActivityKeyUpdateLayoutBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView back;
    @NonNull
    public final com.quariria.dk.widget.QuaririaCircleImageView carImg;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout carLayout;
    @NonNull
    public final android.widget.TextView carPermissionTv;
    @NonNull
    public final android.widget.TextView cmdDescTv;
    @NonNull
    public final android.widget.TextView licenseTv;
    @NonNull
    public final android.view.View lineView;
    @NonNull
    public final android.view.View lineView1;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout permissionLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;
    @NonNull
    public final android.widget.TextView shareBtn;
    @NonNull
    public final android.widget.TextView shareEndTimeTv;
    @NonNull
    public final android.widget.TextView shareToTv;
    @NonNull
    public final android.widget.TextView startTimeLayout;
    @NonNull
    public final android.widget.TextView startTimeTv;
    @NonNull
    public final android.widget.ImageView topBgImg;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final com.quariria.dk.widget.QuaririaCircleImageView userHeader;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout userLayout;
    @NonNull
    public final android.widget.TextView userNameTv;
    @NonNull
    public final android.widget.TextView userPhoneTv;
    @NonNull
    public final android.widget.TextView vehicleType;
    /**
     * Written by the subclass's setViewModel and read by its executeBindings, by its click
     * callback and by getViewModel. It stays null until a view model is set.
     */
    @Bindable
    protected com.quariria.dk.activity.key.KeyInfoViewModel mViewModel;
    /**
     * Holds a ShareInfoBean despite the field's name. It stays null until setVehicleBean runs.
     */
    @Bindable
    protected com.quariria.dk.http.response.share.ShareInfoBean mVehicleBean;

    /**
     * Views arrive in the fixed order in which the subclass passes them. Several parameters share
     * a type, so swapping two of them compiles but binds the wrong view to a field.
     */
    protected ActivityKeyUpdateLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView back
        , com.quariria.dk.widget.QuaririaCircleImageView carImg
        , androidx.constraintlayout.widget.ConstraintLayout carLayout
        , android.widget.TextView carPermissionTv
        , android.widget.TextView cmdDescTv
        , android.widget.TextView licenseTv
        , android.view.View lineView
        , android.view.View lineView1
        , androidx.constraintlayout.widget.ConstraintLayout permissionLayout
        , androidx.constraintlayout.widget.ConstraintLayout rootView
        , android.widget.TextView shareBtn
        , android.widget.TextView shareEndTimeTv
        , android.widget.TextView shareToTv
        , android.widget.TextView startTimeLayout
        , android.widget.TextView startTimeTv
        , android.widget.ImageView topBgImg
        , android.widget.TextView tvTitle
        , com.quariria.dk.widget.QuaririaCircleImageView userHeader
        , androidx.constraintlayout.widget.ConstraintLayout userLayout
        , android.widget.TextView userNameTv
        , android.widget.TextView userPhoneTv
        , android.widget.TextView vehicleType
    ) {
        // _localFieldCount is the number of observable fields the superclass tracks for change
        // listeners.
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.carImg = carImg;
        this.carLayout = carLayout;
        this.carPermissionTv = carPermissionTv;
        this.cmdDescTv = cmdDescTv;
        this.licenseTv = licenseTv;
        this.lineView = lineView;
        this.lineView1 = lineView1;
        this.permissionLayout = permissionLayout;
        this.rootView = rootView;
        this.shareBtn = shareBtn;
        this.shareEndTimeTv = shareEndTimeTv;
        this.shareToTv = shareToTv;
        this.startTimeLayout = startTimeLayout;
        this.startTimeTv = startTimeTv;
        this.topBgImg = topBgImg;
        this.tvTitle = tvTitle;
        this.userHeader = userHeader;
        this.userLayout = userLayout;
        this.userNameTv = userNameTv;
        this.userPhoneTv = userPhoneTv;
        this.vehicleType = vehicleType;
    }

    /**
     * The implementation stores the value, marks its dirty bit and schedules a rebind instead of
     * updating the views at once.
     */
    public abstract void setViewModel(@Nullable com.quariria.dk.activity.key.KeyInfoViewModel viewModel);
    @Nullable
    public com.quariria.dk.activity.key.KeyInfoViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setVehicleBean(@Nullable com.quariria.dk.http.response.share.ShareInfoBean vehicleBean);
    @Nullable
    public com.quariria.dk.http.response.share.ShareInfoBean getVehicleBean() {
        return mVehicleBean;
    }

    /**
     * Inflates with the default binding component. attachToRoot decides whether the new view is
     * added to root.
     */
    @NonNull
    public static ActivityKeyUpdateLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityKeyUpdateLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout id and returns the binding tied to the inflated root
        // view.
        return androidx.databinding.ViewDataBinding.<ActivityKeyUpdateLayoutBinding>inflateInternal(inflater, R.layout.activity_key_update_layout, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and without attaching, which leaves the caller to place the root
     * view.
     */
    @NonNull
    public static ActivityKeyUpdateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityKeyUpdateLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ActivityKeyUpdateLayoutBinding>inflateInternal(inflater, R.layout.activity_key_update_layout, null, false, component);
    }
    /**
     * Binds a view that was already inflated from this layout instead of inflating a new one.
     */
    @NonNull
    public static ActivityKeyUpdateLayoutBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityKeyUpdateLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes that the binding returned for this layout id is of this type.
        return (ActivityKeyUpdateLayoutBinding)bind(component, view, R.layout.activity_key_update_layout);
    }
}
