/*
 * Concrete binding for the more-action screen that drives visibility from the vehicle bean. The
 * vehicle settings row appears only when a bean is present; the shared row appears only when a
 * bean is present and its role type equals RoleType.OWNER; an unnamed view appears whenever the
 * role test passes. The constructor maps a 10-slot array, registers the included title bar and
 * marks everything dirty. Setters set bit 0x1 (vehicle) or 0x2 (view model) and request a rebind.
 * executeBindings clears the bits, applies the visibilities and forwards the view model to the
 * title bar.
 */
package com.quariria.dk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.quariria.dk.BR;
import com.quariria.dk.R;
import com.quariria.dk.http.response.RoleType;

public class ActivityMoreActionLayoutBindingImpl extends ActivityMoreActionLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root, includes layout_title_bar, and that included binding goes in slot 4 of
        // the 10 slots.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_bar"},
            new int[] {4},
            new int[] {R.layout.layout_title_bar});
        // Id-only views take slots 5 to 9, while slots 1 to 3 hold the views whose visibility is
        // bound.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.carLayout, 5);
        sViewsWithIds.put(R.id.newVersionDot, 6);
        sViewsWithIds.put(R.id.shareCarBtn, 7);
        sViewsWithIds.put(R.id.licenseTv, 8);
        sViewsWithIds.put(R.id.helpTv, 9);
    }
    @NonNull
    private final com.quariria.dk.databinding.LayoutTitleBarBinding mboundView0;
    @NonNull
    private final android.view.View mboundView3;

    public ActivityMoreActionLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the 10 slots from the tables above before the private constructor
        // reads them by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityMoreActionLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices follow the parent's parameter list: carLayout 5, helpTv 9, licenseTv 8,
        // newVersionDot 6, root 0, shareCarBtn 7, sharedLayout 2 and vehicleSetLayout 1.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (com.quariria.dk.databinding.LayoutTitleBarBinding) bindings[4];
        setContainedBinding(this.mboundView0);
        // Slot 3 is a plain view with no field in the parent, and is kept here only so its
        // visibility can be bound.
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        this.rootView.setTag(null);
        this.sharedLayout.setTag(null);
        this.vehicleSetLayout.setTag(null);
        setRootTag(root);
        // Forces a first bind so that the visibilities reflect a null bean before any setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 matches both the 0x5 and 0x6 masks, so a full invalidate updates every bound
                // view and the title bar.
                mDirtyFlags = 0x4L;
        }
        // Also invalidates the title bar so that its views refresh together with this one.
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending rebind in the title bar counts here, because this binding's executeBindings
        // flushes it.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any id that this layout does not declare.
        if (BR.vehicleBean == variableId) {
            setVehicleBean((com.quariria.dk.http.response.vehicles.VehicleBean) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.quariria.dk.activity.set.DkMoreActionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVehicleBean(@Nullable com.quariria.dk.http.response.vehicles.VehicleBean VehicleBean) {
        this.mVehicleBean = VehicleBean;
        synchronized(this) {
            // Set under the same lock that executeBindings uses to read and clear the flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vehicleBean);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.quariria.dk.activity.set.DkMoreActionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The title bar gets the same lifecycle owner as this binding.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (local field count 0), so field changes never trigger a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so bits set by a concurrent setter start another
            // pass instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quariria.dk.http.response.vehicles.VehicleBean vehicleBean = mVehicleBean;
        com.quariria.dk.activity.set.DkMoreActionViewModel viewModel = mViewModel;
        boolean vehicleBeanNotNull = false;
        boolean vehicleBeanIsRoleTypeOWNER = false;
        // Stays 0 when the bean is null, so the owner test then compares 0 with the owner type.
        int vehicleBeanRoleTypeInt = 0;
        int mboundView3Visibility = 0;
        int sharedLayoutVisibility = 0;
        int vehicleSetLayoutVisibility = 0;

        // Runs on a vehicle change (0x1) or a full invalidate (0x4); a change to the view model
        // alone (0x2) skips all visibility work.
        if ((dirtyFlags & 0x5L) != 0) {

                // read RoleType.OWNER.getType()
                int ownerType = RoleType.OWNER.getType();
                // read vehicleBean != null
                vehicleBeanNotNull = vehicleBean != null;
            if((dirtyFlags & 0x5L) != 0) {
                if(vehicleBeanNotNull) {
                        dirtyFlags |= 0x140L;
                }
                else {
                        dirtyFlags |= 0xa0L;
                }
            }
                // roleType is read only when a bean exists; otherwise the default 0 is kept.
                if (vehicleBean != null) {
                    // read vehicleBean.roleType
                    vehicleBeanRoleTypeInt = vehicleBean.getRoleType();
                }
                // vehicleBean != null ? View.VISIBLE : View.GONE
                vehicleSetLayoutVisibility = vehicleBeanNotNull ? android.view.View.VISIBLE : android.view.View.GONE;
                // read vehicleBean.roleType == RoleType.OWNER.getType()
                vehicleBeanIsRoleTypeOWNER = vehicleBeanRoleTypeInt == ownerType;
            if((dirtyFlags & 0x5L) != 0) {
                if(vehicleBeanIsRoleTypeOWNER) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            // Example: a bean whose roleType equals RoleType.OWNER.getType() gives VISIBLE here,
            // and any other roleType gives GONE.
            mboundView3Visibility = vehicleBeanIsRoleTypeOWNER ? android.view.View.VISIBLE : android.view.View.GONE;
        }

        if ((dirtyFlags & 0x5L) != 0) {

                // shared layout is only shown to the owner of an existing vehicle
                boolean sharedLayoutShown = vehicleBeanNotNull && vehicleBeanIsRoleTypeOWNER;
            if((dirtyFlags & 0x5L) != 0) {
                if(sharedLayoutShown) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            // Example: a non-null bean with a non-owner role shows vehicleSetLayout but hides
            // sharedLayout and mboundView3. A null bean hides both vehicleSetLayout and
            // sharedLayout.
            sharedLayoutVisibility = sharedLayoutShown ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // All three visibilities are applied in one step, so after a vehicle change they are
            // all derived from the same bean.
            this.mboundView3.setVisibility(mboundView3Visibility);
            this.sharedLayout.setVisibility(sharedLayoutVisibility);
            this.vehicleSetLayout.setVisibility(vehicleSetLayoutVisibility);
        }
        if ((dirtyFlags & 0x6L) != 0) {
                // The title bar's view model is re-set only on a view-model change or a full
                // invalidate.
                this.mboundView0.setViewModel(viewModel);
        }
        // Flushes the title bar's pending bindings in the same pass.
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
