/*
 * Binds a layout of a root and two images, choosing which image to show from the connection status
 * alone. setVehicleBean and setVehicleStatusBean only store their values, while setConnectStatus
 * sets a dirty bit and requests a rebind. executeBindings then compares the status with CONNECTED
 * and makes exactly one of the two images visible.
 */
package com.quariria.dk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quariria.dk.BR;
import com.quariria.dk.R;
import com.quariria.dk.http.response.vehicles.VehicleBean;
import com.quariria.dk.http.response.vehicles.VehicleInfoStatusBean;

/**
 * The vehicle picture of the key home for models without a door-by-door view: while connected
 * (connectStatus 9000004) the status picture shows, else the centre picture, as in the model
 * layouts.
 */
public class LayoutVehicleStatusBindingImpl extends LayoutVehicleStatusBinding {
    /**
     * The status is compared by value after unboxing. Every other status, null included, counts as
     * not connected.
     */
    private static final int CONNECTED = 9000004;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bit 0x2 marks a changed status and 0x8 a full invalidation; the mask 0xa in executeBindings
     * tests both.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutVehicleStatusBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are three slots: 0 is the root, 1 the status image and 2 the centre image,
        // matching the constructor's casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LayoutVehicleStatusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (ImageView) bindings[1]);
        ((View) bindings[0]).setTag(null);
        this.centerImg.setTag(null);
        this.vehicleStatusImg.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing drops a pending 0x2, which 0x8 already covers.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.vehicleBean == variableId) {
            setVehicleBean((VehicleBean) variable);
        } else if (BR.connectStatus == variableId) {
            // A non-Integer value for this id throws ClassCastException. A null is accepted and
            // treated as not connected.
            setConnectStatus((Integer) variable);
        } else if (BR.vehicleStatusBean == variableId) {
            setVehicleStatusBean((VehicleInfoStatusBean) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setVehicleBean(@Nullable VehicleBean vehicleBean) {
        this.mVehicleBean = vehicleBean;
    }

    @Override
    public void setConnectStatus(@Nullable Integer connectStatus) {
        this.mConnectStatus = connectStatus;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.connectStatus);
        // Of the three setters, only this one schedules a rebind, so only a status change updates
        // the images right away.
        super.requestRebind();
    }

    @Override
    public void setVehicleStatusBean(@Nullable VehicleInfoStatusBean vehicleStatusBean) {
        this.mVehicleStatusBean = vehicleStatusBean;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // safeUnbox turns null into 0. For example, a status equal to CONNECTED shows
            // vehicleStatusImg and hides centerImg, while null or any other number does the
            // reverse.
            boolean connected = ViewDataBinding.safeUnbox(mConnectStatus) == CONNECTED;
            centerImg.setVisibility(connected ? View.GONE : View.VISIBLE);
            vehicleStatusImg.setVisibility(connected ? View.VISIBLE : View.GONE);
        }
    }
}
