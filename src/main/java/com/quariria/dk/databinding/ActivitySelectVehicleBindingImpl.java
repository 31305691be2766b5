/*
 * Binds the vehicle-selection layout, which has a root and nothing else to bind. It tracks one
 * model variable with the same two dirty bits, 0x1 and 0x2. executeBindings only resets the flags,
 * so setting the model changes no view and only notifies property listeners.
 */
package com.quariria.dk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quariria.dk.BR;
import com.quariria.dk.R;

/**
 * Binds R.layout.activity_select_vehicle by the tags the layout carries: the root (layout/activity_select_vehicle_0), the views
 * with ids.
 */
public class ActivitySelectVehicleBindingImpl extends ActivitySelectVehicleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // With no includes and no views with ids, mapBindings fills a single slot with the root.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
    }

    /**
     * Set to 0x2 by the constructor's invalidateAll, then to 0 after the first pass.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivitySelectVehicleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ActivitySelectVehicleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // There is no child binding here, so only this binding is invalidated and scheduled.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // With no child, only this binding's flags decide.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((com.quariria.dk.activity.vehicleselect.SelectVehicleViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.quariria.dk.activity.vehicleselect.SelectVehicleViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Marks bit 0x1, which executeBindings clears without reading.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Resetting here makes hasPendingBindings return false after a pass.
            mDirtyFlags = 0;
        }
    }
}
