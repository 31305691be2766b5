/*
 * Drives the visibility of a vehicle status layout's image views from two bound values: an Integer
 * connection status and a door and lock status bean. The status setters store a value, set a dirty
 * bit under the object's lock and request a rebind. executeBindings later takes those bits, calls
 * only the bean getters the bits select, and sets each view to VISIBLE or GONE. Door images can
 * show only while the status equals 9000004. Otherwise all ten door views are GONE, centerImg is
 * VISIBLE and vehicleStatusImg is GONE.
 */
package com.quariria.dk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.quariria.dk.BR;

public class LayoutVehicleStatus850BindingImpl extends LayoutVehicleStatus850Binding {

    /**
     * Both tables are null, so there are no included layouts and no views located by id;
     * mapBindings finds all 13 views, indices 0 to 12, through their binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final ImageView mboundView10;
    @NonNull
    private final ImageView mboundView11;
    @NonNull
    private final ImageView mboundView2;
    @NonNull
    private final ImageView mboundView3;
    @NonNull
    private final ImageView mboundView4;
    @NonNull
    private final ImageView mboundView5;
    @NonNull
    private final ImageView mboundView6;
    @NonNull
    private final ImageView mboundView7;
    @NonNull
    private final ImageView mboundView8;
    @NonNull
    private final ImageView mboundView9;

    /**
     * Collects the 13 tagged views under root into an array, then hands the array to the private
     * constructor.
     */
    public LayoutVehicleStatus850BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private LayoutVehicleStatus850BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which matches
        // onFieldChange always returning false; the views at indices 12 and 1 go to the
        // superclass.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[12]
                , (android.widget.ImageView) bindings[1]
        );
        // Each view's tag is cleared after it has been captured, because mapBindings needed the
        // tag only to find the view.
        this.centerImg.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.ImageView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.ImageView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.ImageView) bindings[9];
        this.mboundView9.setTag(null);
        this.vehicleStatusImg.setTag(null);
        // Attaches this binding to the root view before the first rebind is requested.
        setRootTag(root);
        // Requests a full first bind so every view gets a visibility before any variable is set.
        invalidateAll();
    }

    /**
     * Replaces all pending bits with 0x8, the full-invalidation bit; 0x8 is part of both masks 0xa
     * and 0xe, so every branch of executeBindings runs.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Any nonzero dirty bit counts as pending, including the branch bits executeBindings only sets
     * on its local copy.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true only for the three known variable ids; a value of the wrong type fails at the
     * cast with ClassCastException instead of returning false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vehicleBean == variableId) {
            setVehicleBean((com.quariria.dk.http.response.vehicles.VehicleBean) variable);
        }
        else if (BR.connectStatus == variableId) {
            setConnectStatus((java.lang.Integer) variable);
        }
        else if (BR.vehicleStatusBean == variableId) {
            setVehicleStatusBean((com.quariria.dk.http.response.vehicles.VehicleInfoStatusBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVehicleBean(@Nullable com.quariria.dk.http.response.vehicles.VehicleBean VehicleBean) {
        this.mVehicleBean = VehicleBean;
    }
    @Override
    public void setConnectStatus(@Nullable java.lang.Integer ConnectStatus) {
        this.mConnectStatus = ConnectStatus;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.connectStatus);
        super.requestRebind();
    }
    @Override
    public void setVehicleStatusBean(@Nullable com.quariria.dk.http.response.vehicles.VehicleInfoStatusBean VehicleStatusBean) {
        this.mVehicleStatusBean = VehicleStatusBean;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.vehicleStatusBean);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so there is never a field change to react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Works in stages, where each stage adds branch bits to the local dirtyFlags that later stages
     * test. First the status decides which getters to call, then the lock flags decide which
     * open-state reads to make, and last every affected view is set.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the same lock the setters use, so a setter that
        // runs during binding leaves its bit for the next pass rather than losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer connectStatus = mConnectStatus;
        com.quariria.dk.http.response.vehicles.VehicleInfoStatusBean vehicleStatusBean = mVehicleStatusBean;
        boolean connectStatusUnboxInt9000004 = false;
        int connectStatusUnboxInt9000004ViewGONEViewVISIBLE = 0;
        int connectStatusUnboxInt9000004ViewVISIBLEViewGONE = 0;
        boolean vehicleStatusBeanRightBehindDoorLock = false;
        boolean vehicleStatusBeanLeftBehindDoorOpen = false;
        boolean vehicleStatusBeanRightFrontDoorLock = false;
        boolean vehicleStatusBeanLeftFrontDoorOpen = false;
        boolean vehicleStatusBeanRightBehindDoorOpen = false;
        boolean vehicleStatusBeanRightFrontDoorOpen = false;
        boolean vehicleStatusBeanLeftFrontDoorLock = false;
        boolean vehicleStatusBeanBehindDoorOpen = false;
        boolean vehicleStatusBeanBehindDoorUnLock = false;
        boolean vehicleStatusBeanLeftBehindDoorLock = false;
        boolean connectedRightBehindDoorOpen = false;
        boolean connectedLeftBehindDoorOpen = false;
        boolean connectedRightFrontDoorOpen = false;
        boolean connectedBehindDoorOpen = false;
        boolean connectedLeftFrontDoorOpen = false;
        int connectedRightBehindDoorOpenViewVISIBLEViewGONE = 0;
        int connectedLeftFrontDoorOpenViewVISIBLEViewGONE = 0;
        int connectedBehindDoorOpenViewVISIBLEViewGONE = 0;
        int connectedLeftBehindDoorOpenViewVISIBLEViewGONE = 0;
        int connectedRightFrontDoorOpenViewVISIBLEViewGONE = 0;
        boolean behindDoorUnLockTrunkDoorClosed = false;
        boolean leftBehindDoorLockedAndClosed = false;
        boolean leftFrontDoorLockedAndClosed = false;
        boolean rightBehindDoorLockedAndClosed = false;
        boolean rightFrontDoorLockedAndClosed = false;
        int rightBehindDoorLockedAndClosedViewVISIBLEViewGONE = 0;
        int leftFrontDoorLockedAndClosedViewVISIBLEViewGONE = 0;
        int leftBehindDoorLockedAndClosedViewVISIBLEViewGONE = 0;
        int rightFrontDoorLockedAndClosedViewVISIBLEViewGONE = 0;
        boolean behindDoorUnLockAndClosed = false;
        int behindDoorUnLockAndClosedViewVISIBLEViewGONE = 0;

        // 0xe is 0x2 | 0x4 | 0x8, so a status change, a bean change or full invalidation all reach
        // this block.
        if ((dirtyFlags & 0xeL) != 0) {
            // read connectStatus.unbox() == 9000004
            connectStatusUnboxInt9000004 = androidx.databinding.ViewDataBinding.safeUnbox(connectStatus) == 9000004;
            if ((dirtyFlags & 0xeL) != 0) {
                if (connectStatusUnboxInt9000004) {
                        // Only the connected mask 0x880a00820aa0 enables the getter reads in the
                        // next block; the disconnected bits 0x440500410550 match none of them, so
                        // while disconnected the bean is never read there.
                        dirtyFlags |= 0x880a00820aa0L;
                }
                else {
                        dirtyFlags |= 0x440500410550L;
                }
            }
            // 0xa is 0x2 | 0x8, so only a status change or full invalidation recomputes the two
            // status images.
            if ((dirtyFlags & 0xaL) != 0) {
                if (connectStatusUnboxInt9000004) {
                        dirtyFlags |= 0x82000000L;
                }
                else {
                        dirtyFlags |= 0x41000000L;
                }
            }
            // For example, a status of 9000004 gives GONE for centerImg and VISIBLE for
            // vehicleStatusImg, and a status of 0 gives the reverse.
            if ((dirtyFlags & 0xaL) != 0) {
                // read connectStatus.unbox() == 9000004 ? View.GONE : View.VISIBLE
                connectStatusUnboxInt9000004ViewGONEViewVISIBLE = ((connectStatusUnboxInt9000004) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read connectStatus.unbox() == 9000004 ? View.VISIBLE : View.GONE
                connectStatusUnboxInt9000004ViewVISIBLEViewGONE = ((connectStatusUnboxInt9000004) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }

        // Each getter runs only when its branch bit was set above; with a null bean every value
        // stays false.
        if ((dirtyFlags & 0x880a00820aa0L) != 0) {
            if ((dirtyFlags & 0x800L) != 0) {
                if (vehicleStatusBean != null) {
                    // read vehicleStatusBean.isRightBehindDoorLock()
                    vehicleStatusBeanRightBehindDoorLock = vehicleStatusBean.isRightBehindDoorLock();
                }
            }
            if ((dirtyFlags & 0x20000L) != 0) {
                if (vehicleStatusBean != null) {
                    // read vehicleStatusBean.isLeftBehindDoorOpen()
                    vehicleStatusBeanLeftBehindDoorOpen = vehicleStatusBean.isLeftBehindDoorOpen();
                }
            }
            if ((dirtyFlags & 0x800000000000L) != 0) {
                if (vehicleStatusBean != null) {
                    // read vehicleStatusBean.isRightFrontDoorLock()
                    vehicleStatusBeanRightFrontDoorLock = vehicleStatusBean.isRightFrontDoorLock();
                }
            }
            if ((dirtyFlags & 0x80000000000L) != 0) {
                if (vehicleStatusBean != null) {
                    // read vehicleStatusBean.isLeftFrontDoorOpen()
                    vehicleStatusBeanLeftFrontDoorOpen = vehicleStatusBean.isLeftFrontDoorOpen();
                }
            }
            if ((dirtyFlags & 0x80L) != 0) {
                if (vehicleStatusBean != null) {
                    // read vehicleStatusBean.isRightBehindDoorOpen()
                    vehicleStatusBeanRightBehindDoorOpen = vehicleStatusBean.isRightBehindDoorOpen();
                }
            }
            if ((dirtyFlags & 0x800000L) != 0) {
                if (vehicleStatusBean != null) {
                    // read vehicleStatusBean.isRightFrontDoorOpen()
                    vehicleStatusBeanRightFrontDoorOpen = vehicleStatusBean.isRightFrontDoorOpen();
                }
            }
            if ((dirtyFlags & 0x200L) != 0) {
                if (vehicleStatusBean != null) {
                    // read vehicleStatusBean.isLeftFrontDoorLock()
                    vehicleStatusBeanLeftFrontDoorLock = vehicleStatusBean.isLeftFrontDoorLock();
                }
            }
            if ((dirtyFlags & 0x200000000L) != 0) {
                if (vehicleStatusBean != null) {
                    // read vehicleStatusBean.isBehindDoorOpen()
                    vehicleStatusBeanBehindDoorOpen = vehicleStatusBean.isBehindDoorOpen();
                }
            }
            if ((dirtyFlags & 0x800000000L) != 0) {
                if (vehicleStatusBean != null) {
                    // read vehicleStatusBean.isBehindDoorUnLock()
                    vehicleStatusBeanBehindDoorUnLock = vehicleStatusBean.isBehindDoorUnLock();
                }
            }
            if ((dirtyFlags & 0x20L) != 0) {
                if (vehicleStatusBean != null) {
                    // read vehicleStatusBean.isLeftBehindDoorLock()
                    vehicleStatusBeanLeftBehindDoorLock = vehicleStatusBean.isLeftBehindDoorLock();
                }
            }
        }

        // When disconnected, every door value becomes false, so all later door visibilities come
        // out GONE whatever the bean reports.
        if ((dirtyFlags & 0xeL) != 0) {
            // the door states only count while connectStatus.unbox() == 9000004
            vehicleStatusBeanLeftBehindDoorLock = ((connectStatusUnboxInt9000004) ? (vehicleStatusBeanLeftBehindDoorLock) : (false));
            connectedRightBehindDoorOpen = ((connectStatusUnboxInt9000004) ? (vehicleStatusBeanRightBehindDoorOpen) : (false));
            vehicleStatusBeanLeftFrontDoorLock = ((connectStatusUnboxInt9000004) ? (vehicleStatusBeanLeftFrontDoorLock) : (false));
            vehicleStatusBeanRightBehindDoorLock = ((connectStatusUnboxInt9000004) ? (vehicleStatusBeanRightBehindDoorLock) : (false));
            connectedLeftBehindDoorOpen = ((connectStatusUnboxInt9000004) ? (vehicleStatusBeanLeftBehindDoorOpen) : (false));
            connectedRightFrontDoorOpen = ((connectStatusUnboxInt9000004) ? (vehicleStatusBeanRightFrontDoorOpen) : (false));
            connectedBehindDoorOpen = ((connectStatusUnboxInt9000004) ? (vehicleStatusBeanBehindDoorOpen) : (false));
            vehicleStatusBeanBehindDoorUnLock = ((connectStatusUnboxInt9000004) ? (vehicleStatusBeanBehindDoorUnLock) : (false));
            connectedLeftFrontDoorOpen = ((connectStatusUnboxInt9000004) ? (vehicleStatusBeanLeftFrontDoorOpen) : (false));
            vehicleStatusBeanRightFrontDoorLock = ((connectStatusUnboxInt9000004) ? (vehicleStatusBeanRightFrontDoorLock) : (false));

            // A true lock flag sets a bit such as 0x800000000000000, and that bit is what allows
            // the matching open-state read in the next block.
            if ((dirtyFlags & 0xeL) != 0) {
                if (vehicleStatusBeanLeftBehindDoorLock) {
                        dirtyFlags |= 0x800000000000000L;
                }
                else {
                        dirtyFlags |= 0x400000000000000L;
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (connectedRightBehindDoorOpen) {
                        dirtyFlags |= 0x20000000000000L;
                }
                else {
                        dirtyFlags |= 0x10000000000000L;
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (vehicleStatusBeanLeftFrontDoorLock) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (vehicleStatusBeanRightBehindDoorLock) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (connectedLeftBehindDoorOpen) {
                        dirtyFlags |= 0x8000000000000L;
                }
                else {
                        dirtyFlags |= 0x4000000000000L;
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (connectedRightFrontDoorOpen) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (connectedBehindDoorOpen) {
                        dirtyFlags |= 0x2000000000000L;
                }
                else {
                        dirtyFlags |= 0x1000000000000L;
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (vehicleStatusBeanBehindDoorUnLock) {
                        dirtyFlags |= 0x8000000L;
                }
                else {
                        dirtyFlags |= 0x4000000L;
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (connectedLeftFrontDoorOpen) {
                        dirtyFlags |= 0x80000000000000L;
                }
                else {
                        dirtyFlags |= 0x40000000000000L;
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (vehicleStatusBeanRightFrontDoorLock) {
                        dirtyFlags |= 0x200000000000000L;
                }
                else {
                        dirtyFlags |= 0x100000000000000L;
                }
            }

            // Each open door is shown exactly when its connected open flag is true.
            connectedRightBehindDoorOpenViewVISIBLEViewGONE = ((connectedRightBehindDoorOpen) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            connectedLeftFrontDoorOpenViewVISIBLEViewGONE = ((connectedLeftFrontDoorOpen) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            connectedBehindDoorOpenViewVISIBLEViewGONE = ((connectedBehindDoorOpen) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            connectedLeftBehindDoorOpenViewVISIBLEViewGONE = ((connectedLeftBehindDoorOpen) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            connectedRightFrontDoorOpenViewVISIBLEViewGONE = ((connectedRightFrontDoorOpen) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // Reads open states only for doors whose lock flag was true. With a null bean the read
        // falls back to the earlier raw value, which is false, so the negation gives true; the
        // lock check below then resets it to false, because the lock flag is also false.
        if ((dirtyFlags & 0xa00000008208000L) != 0) {
            if ((dirtyFlags & 0x8000000L) != 0) {
                // read !(vehicleStatusBean != null ? vehicleStatusBean.isTrunkDoorOpen() : false)
                behindDoorUnLockTrunkDoorClosed = !((vehicleStatusBean != null) ? (vehicleStatusBean.isTrunkDoorOpen()) : (false));
            }
            if ((dirtyFlags & 0x800000000000000L) != 0) {
                // read !(vehicleStatusBean != null ? vehicleStatusBean.isLeftBehindDoorOpen() : leftBehindDoorOpen)
                leftBehindDoorLockedAndClosed = !((vehicleStatusBean != null) ? (vehicleStatusBean.isLeftBehindDoorOpen()) : (vehicleStatusBeanLeftBehindDoorOpen));
            }
            if ((dirtyFlags & 0x200000L) != 0) {
                // read !(vehicleStatusBean != null ? vehicleStatusBean.isLeftFrontDoorOpen() : leftFrontDoorOpen)
                leftFrontDoorLockedAndClosed = !((vehicleStatusBean != null) ? (vehicleStatusBean.isLeftFrontDoorOpen()) : (vehicleStatusBeanLeftFrontDoorOpen));
            }
            if ((dirtyFlags & 0x8000L) != 0) {
                // read !(vehicleStatusBean != null ? vehicleStatusBean.isRightBehindDoorOpen() : rightBehindDoorOpen)
                rightBehindDoorLockedAndClosed = !((vehicleStatusBean != null) ? (vehicleStatusBean.isRightBehindDoorOpen()) : (vehicleStatusBeanRightBehindDoorOpen));
            }
            if ((dirtyFlags & 0x200000000000000L) != 0) {
                // read !(vehicleStatusBean != null ? vehicleStatusBean.isRightFrontDoorOpen() : rightFrontDoorOpen)
                rightFrontDoorLockedAndClosed = !((vehicleStatusBean != null) ? (vehicleStatusBean.isRightFrontDoorOpen()) : (vehicleStatusBeanRightFrontDoorOpen));
            }
        }

        // Combines each closed result with its lock flag, giving lock AND not open. For example,
        // left front locked and not open gives true, while locked but open gives false.
        if ((dirtyFlags & 0xeL) != 0) {
            // a closed door only counts while it is reported as locked
            if (!vehicleStatusBeanRightBehindDoorLock) {
                rightBehindDoorLockedAndClosed = false;
            }
            if (!vehicleStatusBeanLeftFrontDoorLock) {
                leftFrontDoorLockedAndClosed = false;
            }
            if (!vehicleStatusBeanBehindDoorUnLock) {
                behindDoorUnLockTrunkDoorClosed = false;
            }
            if (!vehicleStatusBeanRightFrontDoorLock) {
                rightFrontDoorLockedAndClosed = false;
            }
            if (!vehicleStatusBeanLeftBehindDoorLock) {
                leftBehindDoorLockedAndClosed = false;
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (rightBehindDoorLockedAndClosed) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (leftFrontDoorLockedAndClosed) {
                        dirtyFlags |= 0x20000000L;
                }
                else {
                        dirtyFlags |= 0x10000000L;
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (behindDoorUnLockTrunkDoorClosed) {
                        dirtyFlags |= 0x8000000000L;
                }
                else {
                        dirtyFlags |= 0x4000000000L;
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (rightFrontDoorLockedAndClosed) {
                        dirtyFlags |= 0x200000000000L;
                }
                else {
                        dirtyFlags |= 0x100000000000L;
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (leftBehindDoorLockedAndClosed) {
                        dirtyFlags |= 0x2000000000L;
                }
                else {
                        dirtyFlags |= 0x1000000000L;
                }
            }
            // A door that is locked and closed shows its image; any other state gives GONE.
            rightBehindDoorLockedAndClosedViewVISIBLEViewGONE = ((rightBehindDoorLockedAndClosed) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            leftFrontDoorLockedAndClosedViewVISIBLEViewGONE = ((leftFrontDoorLockedAndClosed) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            leftBehindDoorLockedAndClosedViewVISIBLEViewGONE = ((leftBehindDoorLockedAndClosed) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            rightFrontDoorLockedAndClosedViewVISIBLEViewGONE = ((rightFrontDoorLockedAndClosed) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        else {
            // When none of the status, bean or invalidation bits are set, this value is forced to
            // false so the trunk stage below stays off.
            behindDoorUnLockTrunkDoorClosed = false;
        }

        // Bit 0x8000000000 is set only when the rear door is reported unlocked and the trunk is
        // closed. For example, unlocked, trunk closed and rear door closed give true; an open
        // trunk ends the chain at false.
        if ((dirtyFlags & 0x8000000000L) != 0) {
            // read !(vehicleStatusBean != null ? vehicleStatusBean.isBehindDoorOpen() : behindDoorOpen)
            behindDoorUnLockAndClosed = !((vehicleStatusBean != null) ? (vehicleStatusBean.isBehindDoorOpen()) : (vehicleStatusBeanBehindDoorOpen));
        }

        // The rear door result holds only while the unlocked-and-trunk-closed condition holds; it
        // drives mboundView11.
        if ((dirtyFlags & 0xeL) != 0) {
            if (!behindDoorUnLockTrunkDoorClosed) {
                behindDoorUnLockAndClosed = false;
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (behindDoorUnLockAndClosed) {
                        dirtyFlags |= 0x20000000000L;
                }
                else {
                        dirtyFlags |= 0x10000000000L;
                }
            }
            behindDoorUnLockAndClosedViewVISIBLEViewGONE = ((behindDoorUnLockAndClosed) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // Views are written only after every value is computed, and only for the masks that
        // changed.
        if ((dirtyFlags & 0xaL) != 0) {
            this.centerImg.setVisibility(connectStatusUnboxInt9000004ViewGONEViewVISIBLE);
            this.vehicleStatusImg.setVisibility(connectStatusUnboxInt9000004ViewVISIBLEViewGONE);
        }
        // Writes all ten door images at once, so a change in either the status or the bean
        // refreshes every door view.
        if ((dirtyFlags & 0xeL) != 0) {
            this.mboundView10.setVisibility(connectedBehindDoorOpenViewVISIBLEViewGONE);
            this.mboundView11.setVisibility(behindDoorUnLockAndClosedViewVISIBLEViewGONE);
            this.mboundView2.setVisibility(rightFrontDoorLockedAndClosedViewVISIBLEViewGONE);
            this.mboundView3.setVisibility(rightBehindDoorLockedAndClosedViewVISIBLEViewGONE);
            this.mboundView4.setVisibility(leftFrontDoorLockedAndClosedViewVISIBLEViewGONE);
            this.mboundView5.setVisibility(leftBehindDoorLockedAndClosedViewVISIBLEViewGONE);
            this.mboundView6.setVisibility(connectedLeftFrontDoorOpenViewVISIBLEViewGONE);
            this.mboundView7.setVisibility(connectedLeftBehindDoorOpenViewVISIBLEViewGONE);
            this.mboundView8.setVisibility(connectedRightFrontDoorOpenViewVISIBLEViewGONE);
            this.mboundView9.setVisibility(connectedRightBehindDoorOpenViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vehicleBean
        flag 1 (0x2L): connectStatus
        flag 2 (0x4L): vehicleStatusBean
        flag 3 (0x8L): null
    flag mapping end*/
}
