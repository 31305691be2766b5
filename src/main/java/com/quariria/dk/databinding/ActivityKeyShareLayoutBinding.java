/*
 * Holds the views and inputs of the key-sharing layout: one final field per view in
 * activity_key_share_layout and three bindable inputs, which are a share view model, a vehicle
 * record and a friend record. The static inflate and bind methods pass this layout resource to
 * ViewDataBinding, which returns the concrete binding with its view fields filled. Callers supply
 * data through the abstract setters, which a concrete subclass implements, and read it back
 * through the plain getters.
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
import com.quariria.dk.activity.share.KeyShareViewModel;
import com.quariria.dk.http.response.friends.FriendBean;
import com.quariria.dk.http.response.vehicles.VehicleBean;
import com.quariria.dk.widget.QuaririaCircleImageView;

/**
 * Abstract so that view lookup and rebinding live in a subclass, while callers depend only on
 * these public fields and setters.
 */
public abstract class ActivityKeyShareLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView back;
    @NonNull
    public final QuaririaCircleImageView carImg;
    @NonNull
    public final ConstraintLayout carLayout;
    @NonNull
    public final TextView carPermissionTv;
    @NonNull
    public final TextView cmdDescTv;
    @NonNull
    public final TextView defaultTv;
    @NonNull
    public final TextView keyShareWarnTv;
    @NonNull
    public final TextView licenseTv;
    @NonNull
    public final View lineView;
    @NonNull
    public final View lineView1;
    @NonNull
    public final ConstraintLayout permissionLayout;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView shareBtn;
    @NonNull
    public final TextView shareEndTimeTv;
    @NonNull
    public final TextView shareToTv;
    @NonNull
    public final TextView shareWarnTv;
    @NonNull
    public final TextView startTimeLayout;
    @NonNull
    public final TextView startTimeTv;
    @NonNull
    public final ImageView topBgImg;
    @NonNull
    public final TextView tvTitle;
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
     * Written by the subclass setters, which also mark the change and schedule a rebind. A direct
     * assignment would leave the views showing old values.
     */
    @Bindable
    protected KeyShareViewModel mViewModel;
    @Bindable
    protected VehicleBean mVehicleBean;
    @Bindable
    protected FriendBean mFriendBean;

    /**
     * The views must be passed in exactly this positional order. _localFieldCount tells
     * ViewDataBinding how many observed fields the subclass tracks.
     */
    protected ActivityKeyShareLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView back, QuaririaCircleImageView carImg, ConstraintLayout carLayout, TextView carPermissionTv, TextView cmdDescTv, TextView defaultTv, TextView keyShareWarnTv, TextView licenseTv, View lineView, View lineView1, ConstraintLayout permissionLayout, ConstraintLayout rootView, TextView shareBtn, TextView shareEndTimeTv, TextView shareToTv, TextView shareWarnTv, TextView startTimeLayout, TextView startTimeTv, ImageView topBgImg, TextView tvTitle, QuaririaCircleImageView userHeader, ConstraintLayout userLayout, TextView userNameTv, TextView userPhoneTv, TextView vehicleType) {
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.carImg = carImg;
        this.carLayout = carLayout;
        this.carPermissionTv = carPermissionTv;
        this.cmdDescTv = cmdDescTv;
        this.defaultTv = defaultTv;
        this.keyShareWarnTv = keyShareWarnTv;
        this.licenseTv = licenseTv;
        this.lineView = lineView;
        this.lineView1 = lineView1;
        this.permissionLayout = permissionLayout;
        this.rootView = rootView;
        this.shareBtn = shareBtn;
        this.shareEndTimeTv = shareEndTimeTv;
        this.shareToTv = shareToTv;
        this.shareWarnTv = shareWarnTv;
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
     * Replaces the stored view model, and null is accepted. The views catch up on the next binding
     * pass, not during this call.
     */
    public abstract void setViewModel(@Nullable KeyShareViewModel viewModel);

    /**
     * Returns the value from the last setViewModel call, or null before any call, and never
     * triggers a rebind.
     */
    @Nullable
    public KeyShareViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Replaces the stored vehicle record, and null is accepted. The getter below returns exactly
     * what was last passed here.
     */
    public abstract void setVehicleBean(@Nullable VehicleBean vehicleBean);

    @Nullable
    public VehicleBean getVehicleBean() {
        return mVehicleBean;
    }

    /**
     * Replaces the stored friend record, and null is accepted. Like the other setters, its effect
     * on the views is deferred to the next binding pass.
     */
    public abstract void setFriendBean(@Nullable FriendBean friendBean);

    @Nullable
    public FriendBean getFriendBean() {
        return mFriendBean;
    }

    @NonNull
    public static ActivityKeyShareLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup root,
                                                        boolean attachToRoot) {
        // root supplies layout parameters, and attachToRoot decides whether the inflated tree is
        // also added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityKeyShareLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Kept for callers that pass their own binding component. inflateInternal inflates the
        // fixed share layout and returns its binding object.
        return ViewDataBinding.<ActivityKeyShareLayoutBinding>inflateInternal(inflater,
                R.layout.activity_key_share_layout, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityKeyShareLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityKeyShareLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable Object component) {
        // Inflates with no parent and no attachment, so the root has no container layout
        // parameters until the caller adds it.
        return ViewDataBinding.<ActivityKeyShareLayoutBinding>inflateInternal(inflater,
                R.layout.activity_key_share_layout, null, false, component);
    }

    /**
     * Wraps an already inflated view tree from this layout instead of creating a new one.
     */
    public static ActivityKeyShareLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityKeyShareLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view came from activity_key_share_layout, because the lookup is
        // keyed on that layout id.
        return (ActivityKeyShareLayoutBinding)bind(component, view, R.layout.activity_key_share_layout);
    }
}
