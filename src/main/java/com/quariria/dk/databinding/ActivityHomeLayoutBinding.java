/*
 * Declares the home screen binding. It holds a final field for each view, bindings of included
 * layouts such as bottomLayout, layoutInvalid, noVehicleLayout and four vehicle status layouts,
 * and seven bindable variables for the view model, the vehicle data and the connection state. A
 * subclass supplies the views through the protected constructor and implements the abstract
 * setters, and the getters read the protected fields those setters fill. Static inflate and bind
 * overloads either create the activity_home_layout view tree or attach to an existing one.
 */
package com.quariria.dk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quariria.dk.R;
import com.quariria.dk.activity.home.HomeViewModel;
import com.quariria.dk.http.response.vehicles.VehicleBean;
import com.quariria.dk.http.response.vehicles.VehicleInfoStatusBean;
import com.quariria.dk.http.response.vehicles.VehicleItem;
import com.quariria.dk.widget.CmdBtn;
import com.quariria.dk.widget.LoadingTextView;
import com.quariria.dk.widget.progress.LongCircleView;
import com.quariria.dk.widget.refresh.refresh.SmartRefreshLayout;
import com.quariria.dk.widget.refresh.refresh.header.ClassicsHeader;

public abstract class ActivityHomeLayoutBinding extends ViewDataBinding {
    /**
     * Holds the binding of an included layout rather than a View; its views are reached through
     * that binding's own fields.
     */
    @NonNull
    public final LayoutOwnerBinding bottomLayout;
    @NonNull
    public final ConstraintLayout centerLayout;
    @NonNull
    public final LongCircleView circleViewLeft;
    @NonNull
    public final LongCircleView circleViewRight;
    @NonNull
    public final ConstraintLayout cmdLayout;
    /**
     * cmdLayout850 and the buttons with the 850 suffix are separate views from cmdLayout and its
     * buttons, and each has its own field.
     */
    @NonNull
    public final LinearLayout cmdLayout850;
    @NonNull
    public final ConstraintLayout cmdLayoutCl;
    @NonNull
    public final RelativeLayout connectStatusLayout;
    @NonNull
    public final LoadingTextView connectStatusTv;
    @NonNull
    public final TextView descTv;
    @NonNull
    public final TextView enableBtn;
    @NonNull
    public final TextView enableDesc;
    @NonNull
    public final ConstraintLayout enableLayout;
    @NonNull
    public final ImageView helpView;
    @NonNull
    public final TextView homeSwitchBtn;
    @NonNull
    public final CardView keyLayout;
    @NonNull
    public final TextView keyStatusTv;
    @NonNull
    public final TextView lastLocationTv;
    @NonNull
    public final TextView layoutEnable1;
    @NonNull
    public final TextView layoutEnable2;
    /**
     * Included layout binding, like noVehicleLayout and the four vehicle status bindings further
     * down.
     */
    @NonNull
    public final LayoutInvalidBinding layoutInvalid;
    @NonNull
    public final CmdBtn lockCmdView;
    @NonNull
    public final CmdBtn lockCmdView850;
    @NonNull
    public final LayoutNoVehicleBinding noVehicleLayout;
    @NonNull
    public final ClassicsHeader refreshHeader;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    /**
     * The view with id rootView, passed in by the subclass like the other views.
     */
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final CmdBtn slidingLeftClose;
    @NonNull
    public final CmdBtn slidingRightClose;
    @NonNull
    public final LinearLayout statusLayout;
    @NonNull
    public final LinearLayout topLayout;
    @NonNull
    public final CmdBtn trunkCmdView;
    @NonNull
    public final CmdBtn trunkCmdView850;
    @NonNull
    public final TextView vehicleLicenseTv;
    @NonNull
    public final LayoutVehicleStatusBinding vehicleStatusLayout;
    @NonNull
    public final LayoutVehicleStatus090Binding vehicleStatusLayout090;
    @NonNull
    public final LayoutVehicleStatus850Binding vehicleStatusLayout850;
    @NonNull
    public final LayoutVehicleStatusGrBinding vehicleStatusLayoutGr;
    @NonNull
    public final TextView vehicleTypeTv;
    /**
     * The bindable fields are protected so that the subclass setters can write them; the getters
     * below simply return them.
     */
    @Bindable
    protected HomeViewModel mViewModel;
    @Bindable
    protected VehicleBean mVehicle;
    @Bindable
    protected VehicleItem mVehicleItem;
    @Bindable
    protected VehicleInfoStatusBean mVehicleStatusBean;
    @Bindable
    protected String mConnectDesc;
    @Bindable
    protected String mConnectAction;
    /**
     * A boxed Integer that may be null, so readers must check it before unboxing.
     */
    @Bindable
    protected Integer mConnectStatus;

    /**
     * Takes every view and included binding in one call, already cast by the subclass. Each
     * parameter is stored in the field of the same name, so the caller's argument order must match
     * this parameter list exactly.
     */
    protected ActivityHomeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LayoutOwnerBinding bottomLayout, ConstraintLayout centerLayout,
        LongCircleView circleViewLeft, LongCircleView circleViewRight,
        ConstraintLayout cmdLayout, LinearLayout cmdLayout850, ConstraintLayout cmdLayoutCl,
        RelativeLayout connectStatusLayout, LoadingTextView connectStatusTv, TextView descTv,
        TextView enableBtn, TextView enableDesc, ConstraintLayout enableLayout, ImageView helpView,
        TextView homeSwitchBtn, CardView keyLayout, TextView keyStatusTv, TextView lastLocationTv,
        TextView layoutEnable1, TextView layoutEnable2, LayoutInvalidBinding layoutInvalid,
        CmdBtn lockCmdView, CmdBtn lockCmdView850, LayoutNoVehicleBinding noVehicleLayout,
        ClassicsHeader refreshHeader, SmartRefreshLayout refreshLayout,
        ConstraintLayout rootView, CmdBtn slidingLeftClose, CmdBtn slidingRightClose,
        LinearLayout statusLayout, LinearLayout topLayout, CmdBtn trunkCmdView,
        CmdBtn trunkCmdView850, TextView vehicleLicenseTv,
        LayoutVehicleStatusBinding vehicleStatusLayout,
        LayoutVehicleStatus090Binding vehicleStatusLayout090,
        LayoutVehicleStatus850Binding vehicleStatusLayout850,
        LayoutVehicleStatusGrBinding vehicleStatusLayoutGr, TextView vehicleTypeTv) {
        // The library constructor runs first; each final field below is then assigned exactly
        // once.
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomLayout = bottomLayout;
        this.centerLayout = centerLayout;
        this.circleViewLeft = circleViewLeft;
        this.circleViewRight = circleViewRight;
        this.cmdLayout = cmdLayout;
        this.cmdLayout850 = cmdLayout850;
        this.cmdLayoutCl = cmdLayoutCl;
        this.connectStatusLayout = connectStatusLayout;
        this.connectStatusTv = connectStatusTv;
        this.descTv = descTv;
        this.enableBtn = enableBtn;
        this.enableDesc = enableDesc;
        this.enableLayout = enableLayout;
        this.helpView = helpView;
        this.homeSwitchBtn = homeSwitchBtn;
        this.keyLayout = keyLayout;
        this.keyStatusTv = keyStatusTv;
        this.lastLocationTv = lastLocationTv;
        this.layoutEnable1 = layoutEnable1;
        this.layoutEnable2 = layoutEnable2;
        this.layoutInvalid = layoutInvalid;
        this.lockCmdView = lockCmdView;
        this.lockCmdView850 = lockCmdView850;
        this.noVehicleLayout = noVehicleLayout;
        this.refreshHeader = refreshHeader;
        this.refreshLayout = refreshLayout;
        this.rootView = rootView;
        this.slidingLeftClose = slidingLeftClose;
        this.slidingRightClose = slidingRightClose;
        this.statusLayout = statusLayout;
        this.topLayout = topLayout;
        this.trunkCmdView = trunkCmdView;
        this.trunkCmdView850 = trunkCmdView850;
        this.vehicleLicenseTv = vehicleLicenseTv;
        this.vehicleStatusLayout = vehicleStatusLayout;
        this.vehicleStatusLayout090 = vehicleStatusLayout090;
        this.vehicleStatusLayout850 = vehicleStatusLayout850;
        this.vehicleStatusLayoutGr = vehicleStatusLayoutGr;
        this.vehicleTypeTv = vehicleTypeTv;
    }

    public abstract void setViewModel(@Nullable HomeViewModel viewModel);

    @Nullable
    public HomeViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Vehicle data comes in three separately settable objects, VehicleBean, VehicleItem and
     * VehicleInfoStatusBean, and each getter returns only its own field.
     */
    public abstract void setVehicle(@Nullable VehicleBean vehicle);

    @Nullable
    public VehicleBean getVehicle() {
        return mVehicle;
    }

    public abstract void setVehicleItem(@Nullable VehicleItem vehicleItem);

    @Nullable
    public VehicleItem getVehicleItem() {
        return mVehicleItem;
    }

    public abstract void setVehicleStatusBean(@Nullable VehicleInfoStatusBean vehicleStatusBean);

    @Nullable
    public VehicleInfoStatusBean getVehicleStatusBean() {
        return mVehicleStatusBean;
    }

    /**
     * Connection text, action and status are three separate variables, each with its own abstract
     * setter and getter.
     */
    public abstract void setConnectDesc(@Nullable String connectDesc);

    @Nullable
    public String getConnectDesc() {
        return mConnectDesc;
    }

    public abstract void setConnectAction(@Nullable String connectAction);

    @Nullable
    public String getConnectAction() {
        return mConnectAction;
    }

    public abstract void setConnectStatus(@Nullable Integer connectStatus);

    /**
     * Returns whatever the subclass setter last stored, possibly null.
     */
    @Nullable
    public Integer getConnectStatus() {
        return mConnectStatus;
    }

    @NonNull
    public static ActivityHomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component from DataBindingUtil to the overload below.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Takes the component as a plain Object and passes it straight to inflateInternal.
     */
    @NonNull
    @Deprecated
    public static ActivityHomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // With attachToRoot true, the inflated tree is added to root; with false, root only
        // supplies layout parameters.
        return ViewDataBinding.<ActivityHomeLayoutBinding>inflateInternal(inflater, R.layout.activity_home_layout, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityHomeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component and no parent view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityHomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // root is null and attachToRoot is false, so the caller must add the returned binding's
        // root to a parent itself.
        return ViewDataBinding.<ActivityHomeLayoutBinding>inflateInternal(inflater, R.layout.activity_home_layout, null, false, component);
    }

    /**
     * Binds a view already inflated from activity_home_layout and creates no new views.
     */
    public static ActivityHomeLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityHomeLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The library returns the binding for the layout id, and the result is cast to this type,
        // so the view must come from activity_home_layout.
        return (ActivityHomeLayoutBinding)bind(component, view, R.layout.activity_home_layout);
    }
}
