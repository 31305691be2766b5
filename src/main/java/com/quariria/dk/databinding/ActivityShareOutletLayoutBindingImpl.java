/*
 * Concrete binding for the share-outlet layout. A static table maps view ids to slots of a
 * 21-entry array that mapBindings fills from the inflated tree, and the constructor keeps slot 1
 * as the included title bar binding. Changes are recorded as bits in mDirtyFlags under a lock on
 * this object. Setters set bits and request a rebind, and executeBindings later takes and clears
 * the mask and pushes the view model into the title bar. The vehicle bean setter only stores the
 * value.
 */
package com.quariria.dk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quariria.dk.BR;
import com.quariria.dk.R;
import com.quariria.dk.activity.outlet.OutletShareViewModel;
import com.quariria.dk.http.response.vehicles.VehicleBean;

public class ActivityShareOutletLayoutBindingImpl extends ActivityShareOutletLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 21 covers slots 0 to 20: the root at 0, the layout_title_bar include at 1 (declared on
        // the root, index 0), and the id views at 2 to 20.
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_bar"},
            new int[] {1},
            new int[] {R.layout.layout_title_bar});
        // Each id maps to the slot that mapBindings fills, e.g. qrCodeImage to 6, and the
        // constructor must read the same slot numbers.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.codeParentLayout, 2);
        sViewsWithIds.put(R.id.vehicleLicenseTv, 3);
        sViewsWithIds.put(R.id.vehicleTypeLayout, 4);
        sViewsWithIds.put(R.id.codeLayout, 5);
        sViewsWithIds.put(R.id.qrCodeImage, 6);
        sViewsWithIds.put(R.id.outletInfoLayout, 7);
        sViewsWithIds.put(R.id.vehicleLicenseTv_down, 8);
        sViewsWithIds.put(R.id.vehicleTypeLayout_down, 9);
        sViewsWithIds.put(R.id.sharedBtn, 10);
        sViewsWithIds.put(R.id.authorizerImg, 11);
        sViewsWithIds.put(R.id.authorizerName, 12);
        sViewsWithIds.put(R.id.authorizerPhone, 13);
        sViewsWithIds.put(R.id.carLayout, 14);
        sViewsWithIds.put(R.id.titleVehicleInfoLayout, 15);
        sViewsWithIds.put(R.id.outletTitle, 16);
        sViewsWithIds.put(R.id.vehicleVinTv, 17);
        sViewsWithIds.put(R.id.outletTimeTitle, 18);
        sViewsWithIds.put(R.id.outletTime, 19);
        sViewsWithIds.put(R.id.revocationBtn, 20);
    }
    // views
    @NonNull
    private final com.quariria.dk.databinding.LayoutTitleBarBinding mboundView01;

    public ActivityShareOutletLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    /**
     * The casts follow the parent's parameter order, e.g. slot 11 becomes authorizerImg and slot 0
     * becomes rootView. A local field count of 0 means no observable fields are tracked.
     */
    private ActivityShareOutletLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatButton) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[17]
            );
        this.rootView.setTag(null);
        this.mboundView01 = (com.quariria.dk.databinding.LayoutTitleBarBinding) bindings[1];
        // Registers the include as contained in this binding, so its rebind requests pass through
        // here.
        setContainedBinding(this.mboundView01);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask with the invalidateAll bit 0x4, which the 0x6 test in
                // executeBindings accepts. The include keeps separate flags, so it is invalidated
                // too.
                mDirtyFlags = 0x4L;
        }
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any BR id other than vehicleBean and viewModel.
        boolean variableSet = true;
        if (BR.vehicleBean == variableId) {
            setVehicleBean((com.quariria.dk.http.response.vehicles.VehicleBean) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.quariria.dk.activity.outlet.OutletShareViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVehicleBean(@Nullable VehicleBean VehicleBean) {
        this.mVehicleBean = VehicleBean;
    }
    /**
     * Sets bit 0x2, notifies observers of BR.viewModel, then schedules a rebind, so the value
     * reaches the title bar on the next executeBindings.
     */
    public void setViewModel(@Nullable OutletShareViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Take and clear under the lock, so a setter that runs during the pass sets bits for the
        // next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quariria.dk.activity.outlet.OutletShareViewModel viewModel = mViewModel;
        // 0x6 covers viewModel (0x2) and invalidateAll (0x4). For example, after only setViewModel
        // the mask is 0x2, and 0x2 & 0x6 = 0x2, so the title bar gets the model.
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView01.setViewModel(viewModel);
        }
        // Runs the include's pending bindings now, so its views update in this same pass.
        executeBindingsOn(mboundView01);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vehicleBean
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
