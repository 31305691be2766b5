/*
 * Concrete binding for the vehicle settings layout. A static id-to-slot table lets mapBindings
 * fill a 14-slot array, and the constructor keeps the title bar include and three views that have
 * no public field. Both setters set a dirty bit and request a rebind. executeBindings takes the
 * mask and reads plate, VIN, visibility flag and role from the vehicle bean. It shows owner-only
 * views when the role equals RoleType.OWNER's type and forwards the view model to the title bar.
 */
package com.quariria.dk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quariria.dk.BR;
import com.quariria.dk.R;
import com.quariria.dk.activity.set.DkVehicleSetViewModel;
import com.quariria.dk.http.response.RoleType;
import com.quariria.dk.http.response.vehicles.VehicleBean;

public class ActivityVehicleSetLayoutBindingImpl extends ActivityVehicleSetLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 14 slots: the root at 0, bound views at 1 to 8, the title bar include at 9, and id-only
        // views at 10 to 13.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_bar"},
            new int[] {9},
            new int[] {R.layout.layout_title_bar});
        // Lists only views that executeBindings never writes, e.g. shareBtn at slot 13.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.carLayout, 10);
        sViewsWithIds.put(R.id.titleVehicleInfoLayout, 11);
        sViewsWithIds.put(R.id.newVersionDot, 12);
        sViewsWithIds.put(R.id.shareBtn, 13);
    }
    // views
    @NonNull
    private final com.quariria.dk.databinding.LayoutTitleBarBinding mboundView01;
    /**
     * Slots 4, 6 and 8 are kept privately, and their visibility follows the owner check.
     */
    @NonNull
    private final android.view.View mboundView4;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView8;

    public ActivityVehicleSetLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityVehicleSetLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent's parameter order, e.g. slot 1 becomes vehicleVinTv and slot
        // 7 becomes versionTV.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[13]
            , (android.widget.Switch) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the tags on each view that executeBindings writes, before setRootTag stores this
        // binding on the root.
        this.licenseTv.setTag(null);
        this.rootView.setTag(null);
        this.mboundView01 = (com.quariria.dk.databinding.LayoutTitleBarBinding) bindings[9];
        // Links the include to this binding so its rebind requests pass through here.
        setContainedBinding(this.mboundView01);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.switch1.setTag(null);
        this.titleVersion.setTag(null);
        this.vehicleVinTv.setTag(null);
        this.versionTV.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask with 0x4, which passes both the 0x5 and the 0x6 tests, so
                // every bound view is refreshed. The include keeps its own flags.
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
            setViewModel((com.quariria.dk.activity.set.DkVehicleSetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVehicleBean(@Nullable VehicleBean VehicleBean) {
        // Sets bit 0x1, notifies BR.vehicleBean observers and schedules a rebind, so every
        // bean-derived view is recomputed on the next pass.
        this.mVehicleBean = VehicleBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vehicleBean);
        super.requestRebind();
    }
    /**
     * Sets bit 0x2, and only the title bar depends on the view model.
     */
    public void setViewModel(@Nullable DkVehicleSetViewModel ViewModel) {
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
        // Take and clear under the lock so that bits set during the pass survive for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quariria.dk.http.response.vehicles.VehicleBean vehicleBean = mVehicleBean;
        // Defaults used when the bean is null: role 0, an unchecked switch and null texts.
        int vehicleBeanRoleTypeInt1 = 0;
        java.lang.String vehicleBeanVinNo = null;
        boolean vehicleBeanVisible = false;
        java.lang.CharSequence vehicleBeanPlateNoTrim = null;
        int vehicleBeanRoleTypeInt1View8Visibl = 0;
        com.quariria.dk.activity.set.DkVehicleSetViewModel viewModel = mViewModel;
        java.lang.String vehicleBeanPlateNo = null;

        // 0x5 is vehicleBean (0x1) or invalidateAll (0x4). After only setViewModel the mask is
        // 0x2, and 0x2 & 0x5 = 0, so the bean views stay as they are.
        if ((dirtyFlags & 0x5L) != 0) {
            int ownerType = RoleType.OWNER.getType();


            // With a null bean the role stays 0, so owner-only views show only if the owner type
            // is also 0.
            if (vehicleBean != null) {
                // read vehicleBean.vinNo
                vehicleBeanVinNo = vehicleBean.getVinNo();
                // read vehicleBean.visible
                vehicleBeanVisible = vehicleBean.isVisible();
                // read vehicleBean.plateNo
                vehicleBeanPlateNo = vehicleBean.getPlateNo();
                // read vehicleBean.roleType
                vehicleBeanRoleTypeInt1 = vehicleBean.getRoleType();
            }


            // read vehicleBean.plateNo.trim()
            vehicleBeanPlateNoTrim = (vehicleBeanPlateNo) != null ? vehicleBeanPlateNo.trim() : null;
            // read (vehicleBean.roleType) == (RoleType.OWNER.getType())
            boolean vehicleBeanRoleTypeInt1Boolean2 = (vehicleBeanRoleTypeInt1) == (ownerType);
            if((dirtyFlags & 0x5L) != 0) {
                if(vehicleBeanRoleTypeInt1Boolean2) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


            // read (vehicleBean.roleType) == (RoleType.OWNER.getType()) ? View.VISIBLE : View.GONE
            vehicleBeanRoleTypeInt1View8Visibl = ((vehicleBeanRoleTypeInt1Boolean2) ? (View.VISIBLE) : (View.GONE));
        }

        // The plate text is trimmed, e.g. " AB 12 " shows as "AB 12", and a null plate gives null
        // text.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.licenseTv, vehicleBeanPlateNoTrim);
            // One value drives six views, and GONE also frees their layout space, unlike
            // INVISIBLE.
            this.mboundView4.setVisibility(vehicleBeanRoleTypeInt1View8Visibl);
            this.mboundView6.setVisibility(vehicleBeanRoleTypeInt1View8Visibl);
            this.mboundView8.setVisibility(vehicleBeanRoleTypeInt1View8Visibl);
            // The adapter skips setChecked when the state already matches, so change listeners do
            // not fire needlessly.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switch1, vehicleBeanVisible);
            this.switch1.setVisibility(vehicleBeanRoleTypeInt1View8Visibl);
            this.titleVersion.setVisibility(vehicleBeanRoleTypeInt1View8Visibl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.vehicleVinTv, vehicleBeanVinNo);
            this.versionTV.setVisibility(vehicleBeanRoleTypeInt1View8Visibl);
        }
        // 0x6 is viewModel (0x2) or invalidateAll (0x4).
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView01.setViewModel(viewModel);
        }
        // Runs the include's pending bindings in this same pass.
        executeBindingsOn(mboundView01);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vehicleBean
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidateAll
        flag 3 (0x8L): vehicleBean.roleType == RoleType.OWNER.getType() is false
        flag 4 (0x10L): vehicleBean.roleType == RoleType.OWNER.getType() is true
    flag mapping end*/
}
