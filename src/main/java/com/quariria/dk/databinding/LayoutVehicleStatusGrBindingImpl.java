/*
 * Drives a vehicle-status layout from two inputs: a connection-status integer and a door-status
 * bean. Each setter stores its value, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes a snapshot of those bits and clears them, works out a visibility for
 * every image and applies it. A connection value of 9000004 hides centerImg, shows
 * vehicleStatusImg and is the only case in which door readings are taken from the bean. Each door
 * has an open image and a closed image, and a closed image needs a true lock (or, for the behind
 * door and trunk, unlock) reading as well as a false open reading.
 */
package com.quariria.dk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quariria.dk.BR;

/**
 * Keeps the bound views, the two inputs and a dirty bitmask. Bit 0x2 marks connectStatus, 0x4
 * marks vehicleStatusBean and 0x8 marks a full invalidation; any higher bits exist only inside
 * executeBindings.
 */
public class LayoutVehicleStatusGrBindingImpl extends LayoutVehicleStatusGrBinding {

    /**
     * Both tables stay null because the layout has no included layouts and no views that are
     * reached by id alone, so mapBindings locates every view through its binding index.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * The root and the ten door images are held by their index in the bindings array (mboundView2
     * is index 2, and so on), so these names must stay in step with the casts in the constructor.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView10;
    @NonNull
    private final android.widget.ImageView mboundView11;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final android.widget.ImageView mboundView5;
    @NonNull
    private final android.widget.ImageView mboundView6;
    @NonNull
    private final android.widget.ImageView mboundView7;
    @NonNull
    private final android.widget.ImageView mboundView8;
    @NonNull
    private final android.widget.ImageView mboundView9;

    public LayoutVehicleStatusGrBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills an array of 13 slots, indices 0 to
        // 12, which the private constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private LayoutVehicleStatusGrBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 12 and 1 go to the superclass, whose fields centerImg and vehicleStatusImg are
        // used below; the 0 means that no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[1]
            );
        // Clearing each tag after the view has been located stops the binding marker from staying
        // on the view as its ordinary tag.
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
        // Ties this binding to the root view so that it can be found again from that view.
        setRootTag(root);
        // Forces the first executeBindings pass to write every view, so the layout never shows the
        // visibility states it was inflated with.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value is assigned rather than ORed in; 0x8 falls inside both the 0xa and the
                // 0xe guards, so it alone makes every visibility get recomputed and written.
                mDirtyFlags = 0x8L;
        }
        // Schedules executeBindings; the visibilities are not changed here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock pairs with the setters and with executeBindings, which may run on different
        // threads. With no child bindings, any dirty bit left over means work is still pending.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The casts throw ClassCastException when a variable id is given an object of the wrong
        // type. Unknown ids return false and change nothing.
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
        // Bit 0x2 feeds the 0xa guard (center images) and the 0xe guard (door images), so a new
        // status rewrites every view on the next pass.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Lets listeners on this binding see the change, then asks for a rebind so that the new
        // value reaches the views.
        notifyPropertyChanged(BR.connectStatus);
        super.requestRebind();
    }

    @Override
    public void setVehicleStatusBean(@Nullable com.quariria.dk.http.response.vehicles.VehicleInfoStatusBean VehicleStatusBean) {
        this.mVehicleStatusBean = VehicleStatusBean;
        // Bit 0x4 is inside 0xe but not 0xa, so a bean change rewrites only the door images and
        // leaves centerImg and vehicleStatusImg alone.
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.vehicleStatusBean);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so changes made inside a bean after it was set do
        // not trigger a rebind. Calling the setter again is the only way to refresh the views.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and reset under the lock so that a setter called during this pass
        // marks mDirtyFlags again and causes a further pass. Bits ORed into the local copy below
        // never go back to the field.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The inputs are read once into locals so that every step of this pass sees the same
        // connection value and the same bean.
        java.lang.Integer connectStatus = mConnectStatus;
        com.quariria.dk.http.response.vehicles.VehicleInfoStatusBean vehicleStatusBean = mVehicleStatusBean;
        boolean connectStatusInt9000004 = false;
        int centerImgConnectStatusInt9000004GONEVISIBLE = 0;
        int vehicleStatusImgConnectStatusInt9000004VISIBLEGONE = 0;

        // 0xe is true when any input changed or a full invalidation is pending. safeUnbox turns a
        // null status into 0, so a null status counts as not connected.
        if ((dirtyFlags & 0xeL) != 0) {


                // read connectStatus == 9000004
                connectStatusInt9000004 = (androidx.databinding.ViewDataBinding.safeUnbox(connectStatus)) == (9000004);
            // A match sets the ten bits that allow the ten bean reads below, and a mismatch sets a
            // disjoint group instead. This is how the bean is left unread unless the status
            // matches.
            if((dirtyFlags & 0xeL) != 0) {
                if(connectStatusInt9000004) {
                        dirtyFlags |= 0x880a00820aa0L;
                }
                else {
                        dirtyFlags |= 0x440500410550L;
                }
            }
                // 0xa leaves out the bean bit, so the two center images are recomputed only on a
                // status change or a full invalidation. For example, status 9000004 gives
                // centerImg GONE and vehicleStatusImg VISIBLE.
                if((dirtyFlags & 0xaL) != 0) {
                        dirtyFlags |= connectStatusInt9000004 ? 0x82000000L : 0x41000000L;
                }
                if((dirtyFlags & 0xaL) != 0) {
                    // read connectStatus == 9000004 ? View.GONE : View.VISIBLE
                    centerImgConnectStatusInt9000004GONEVISIBLE = ((connectStatusInt9000004) ? View.GONE : View.VISIBLE);
                    // read connectStatus == 9000004 ? View.VISIBLE : View.GONE
                    vehicleStatusImgConnectStatusInt9000004VISIBLEGONE = ((connectStatusInt9000004) ? View.VISIBLE : View.GONE);
                }
        }

        // Every reading starts false, and it stays false when its guard bit is clear or the bean
        // is null.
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

        // the bean is only read while connected
        if ((dirtyFlags & 0x880a00820aa0L) != 0) {


                // Each getter is called only when its own bit from the connected branch is set and
                // the bean is non-null. A null bean therefore leaves all ten readings false and
                // every door image GONE.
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

        // These defaults are used only when 0xe is clear, and in that case the door views are not
        // written at all.
        int rightBehindDoorOpenVisibility = 0;
        int leftFrontDoorOpenVisibility = 0;
        int behindDoorOpenVisibility = 0;
        int leftBehindDoorOpenVisibility = 0;
        int rightFrontDoorOpenVisibility = 0;

        if ((dirtyFlags & 0xeL) != 0) {


                // every door state counts only while connected
                vehicleStatusBeanLeftBehindDoorLock = ((connectStatusInt9000004) ? (vehicleStatusBeanLeftBehindDoorLock) : (false));
                boolean connectedRightBehindDoorOpen = ((connectStatusInt9000004) ? (vehicleStatusBeanRightBehindDoorOpen) : (false));
                vehicleStatusBeanLeftFrontDoorLock = ((connectStatusInt9000004) ? (vehicleStatusBeanLeftFrontDoorLock) : (false));
                vehicleStatusBeanRightBehindDoorLock = ((connectStatusInt9000004) ? (vehicleStatusBeanRightBehindDoorLock) : (false));
                boolean connectedLeftBehindDoorOpen = ((connectStatusInt9000004) ? (vehicleStatusBeanLeftBehindDoorOpen) : (false));
                boolean connectedRightFrontDoorOpen = ((connectStatusInt9000004) ? (vehicleStatusBeanRightFrontDoorOpen) : (false));
                boolean connectedBehindDoorOpen = ((connectStatusInt9000004) ? (vehicleStatusBeanBehindDoorOpen) : (false));
                vehicleStatusBeanBehindDoorUnLock = ((connectStatusInt9000004) ? (vehicleStatusBeanBehindDoorUnLock) : (false));
                boolean connectedLeftFrontDoorOpen = ((connectStatusInt9000004) ? (vehicleStatusBeanLeftFrontDoorOpen) : (false));
                vehicleStatusBeanRightFrontDoorLock = ((connectStatusInt9000004) ? (vehicleStatusBeanRightFrontDoorLock) : (false));

            // The lock and unlock branch bits record whether each lock reading is true. The true
            // bits (for example 0x800000000000000 for the left behind lock) are the guards that
            // allow the closed readings further down.
            if((dirtyFlags & 0xeL) != 0) {
                if(vehicleStatusBeanLeftBehindDoorLock) {
                        dirtyFlags |= 0x800000000000000L;
                }
                else {
                        dirtyFlags |= 0x400000000000000L;
                }
            }
            if((dirtyFlags & 0xeL) != 0) {
                        dirtyFlags |= connectedRightBehindDoorOpen ? 0x20000000000000L : 0x10000000000000L;
            }
            if((dirtyFlags & 0xeL) != 0) {
                if(vehicleStatusBeanLeftFrontDoorLock) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
            if((dirtyFlags & 0xeL) != 0) {
                if(vehicleStatusBeanRightBehindDoorLock) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            if((dirtyFlags & 0xeL) != 0) {
                        dirtyFlags |= connectedLeftBehindDoorOpen ? 0x8000000000000L : 0x4000000000000L;
            }
            if((dirtyFlags & 0xeL) != 0) {
                        dirtyFlags |= connectedRightFrontDoorOpen ? 0x2000L : 0x1000L;
            }
            if((dirtyFlags & 0xeL) != 0) {
                        dirtyFlags |= connectedBehindDoorOpen ? 0x2000000000000L : 0x1000000000000L;
            }
            if((dirtyFlags & 0xeL) != 0) {
                if(vehicleStatusBeanBehindDoorUnLock) {
                        dirtyFlags |= 0x8000000L;
                }
                else {
                        dirtyFlags |= 0x4000000L;
                }
            }
            if((dirtyFlags & 0xeL) != 0) {
                        dirtyFlags |= connectedLeftFrontDoorOpen ? 0x80000000000000L : 0x40000000000000L;
            }
            if((dirtyFlags & 0xeL) != 0) {
                if(vehicleStatusBeanRightFrontDoorLock) {
                        dirtyFlags |= 0x200000000000000L;
                }
                else {
                        dirtyFlags |= 0x100000000000000L;
                }
            }

                // Example: with a matching status and isRightBehindDoorOpen true,
                // connectedRightBehindDoorOpen is true, so mboundView9 becomes VISIBLE. With a
                // status of 5, every open image becomes GONE.
                rightBehindDoorOpenVisibility = ((connectedRightBehindDoorOpen) ? View.VISIBLE : View.GONE);
                leftFrontDoorOpenVisibility = ((connectedLeftFrontDoorOpen) ? View.VISIBLE : View.GONE);
                behindDoorOpenVisibility = ((connectedBehindDoorOpen) ? View.VISIBLE : View.GONE);
                leftBehindDoorOpenVisibility = ((connectedLeftBehindDoorOpen) ? View.VISIBLE : View.GONE);
                rightFrontDoorOpenVisibility = ((connectedRightFrontDoorOpen) ? View.VISIBLE : View.GONE);
        }
        else {
                // This branch runs when no input bit is set. The gated lock values are forced to
                // false, which keeps the closed readings below from being used.
                vehicleStatusBeanRightBehindDoorLock = false;
                vehicleStatusBeanRightFrontDoorLock = false;
                vehicleStatusBeanLeftFrontDoorLock = false;
                vehicleStatusBeanBehindDoorUnLock = false;
                vehicleStatusBeanLeftBehindDoorLock = false;
        }
        boolean trunkDoorClose = false;
        boolean leftBehindDoorClose = false;
        boolean leftFrontDoorClose = false;
        boolean rightBehindDoorClose = false;
        boolean rightFrontDoorClose = false;

        // the closed states are only read for doors that are locked (or unlocked, for the behind door)
        if ((dirtyFlags & 0xa00000008208000L) != 0) {


                // This is reached only when bit 0x8000000 was set by a true behind-door unlock
                // reading. The open reading is negated, so true means the trunk is closed.
                if ((dirtyFlags & 0x8000000L) != 0) {
                        if (vehicleStatusBean != null) {
                            // read vehicleStatusBean.isTrunkDoorOpen()
                            trunkDoorClose = vehicleStatusBean.isTrunkDoorOpen();
                        }
                        // read !vehicleStatusBean.isTrunkDoorOpen()
                        trunkDoorClose = !trunkDoorClose;
                }

                // This is reached only when the left behind lock reading is true. The open reading
                // is read again and negated, so leftBehindDoorClose is true when the door is shut.
                if ((dirtyFlags & 0x800000000000000L) != 0) {
                        if (vehicleStatusBean != null) {
                            // read vehicleStatusBean.isLeftBehindDoorOpen()
                            leftBehindDoorClose = vehicleStatusBean.isLeftBehindDoorOpen();
                        }
                        else {
                            leftBehindDoorClose = vehicleStatusBeanLeftBehindDoorOpen;
                        }
                        // read !vehicleStatusBean.isLeftBehindDoorOpen()
                        leftBehindDoorClose = !leftBehindDoorClose;
                }

                // This is guarded by the true left front lock bit 0x200000. Like the other closed
                // readings, it stores the negated open value.
                if ((dirtyFlags & 0x200000L) != 0) {
                        if (vehicleStatusBean != null) {
                            // read vehicleStatusBean.isLeftFrontDoorOpen()
                            leftFrontDoorClose = vehicleStatusBean.isLeftFrontDoorOpen();
                        }
                        else {
                            leftFrontDoorClose = vehicleStatusBeanLeftFrontDoorOpen;
                        }
                        // read !vehicleStatusBean.isLeftFrontDoorOpen()
                        leftFrontDoorClose = !leftFrontDoorClose;
                }

                // This is guarded by the true right behind lock bit 0x8000.
                if ((dirtyFlags & 0x8000L) != 0) {
                        if (vehicleStatusBean != null) {
                            // read vehicleStatusBean.isRightBehindDoorOpen()
                            rightBehindDoorClose = vehicleStatusBean.isRightBehindDoorOpen();
                        }
                        else {
                            rightBehindDoorClose = vehicleStatusBeanRightBehindDoorOpen;
                        }
                        // read !vehicleStatusBean.isRightBehindDoorOpen()
                        rightBehindDoorClose = !rightBehindDoorClose;
                }

                // This is guarded by the true right front lock bit 0x200000000000000.
                if ((dirtyFlags & 0x200000000000000L) != 0) {
                        if (vehicleStatusBean != null) {
                            // read vehicleStatusBean.isRightFrontDoorOpen()
                            rightFrontDoorClose = vehicleStatusBean.isRightFrontDoorOpen();
                        }
                        else {
                            rightFrontDoorClose = vehicleStatusBeanRightFrontDoorOpen;
                        }
                        // read !vehicleStatusBean.isRightFrontDoorOpen()
                        rightFrontDoorClose = !rightFrontDoorClose;
                }
        }

        int rightBehindDoorCloseVisibility = 0;
        int leftFrontDoorCloseVisibility = 0;
        int leftBehindDoorCloseVisibility = 0;
        int rightFrontDoorCloseVisibility = 0;

        if ((dirtyFlags & 0xeL) != 0) {


                // A closed image needs its lock. Example: if rightFrontDoorLock is true and
                // isRightFrontDoorOpen is false, rightFrontDoorClose stays true and mboundView2 is
                // shown. If the lock is false, that image is GONE whatever the open reading says.
                rightBehindDoorClose = ((vehicleStatusBeanRightBehindDoorLock) ? (rightBehindDoorClose) : (false));
                leftFrontDoorClose = ((vehicleStatusBeanLeftFrontDoorLock) ? (leftFrontDoorClose) : (false));
                trunkDoorClose = ((vehicleStatusBeanBehindDoorUnLock) ? (trunkDoorClose) : (false));
                rightFrontDoorClose = ((vehicleStatusBeanRightFrontDoorLock) ? (rightFrontDoorClose) : (false));
                leftBehindDoorClose = ((vehicleStatusBeanLeftBehindDoorLock) ? (leftBehindDoorClose) : (false));

            if((dirtyFlags & 0xeL) != 0) {
                        dirtyFlags |= rightBehindDoorClose ? 0x80000L : 0x40000L;
            }
            if((dirtyFlags & 0xeL) != 0) {
                        dirtyFlags |= leftFrontDoorClose ? 0x20000000L : 0x10000000L;
            }
            // Bit 0x8000000000 marks the trunk as closed while unlocked. Only that bit lets the
            // behind door's own open reading be taken below.
            if((dirtyFlags & 0xeL) != 0) {
                if(trunkDoorClose) {
                        dirtyFlags |= 0x8000000000L;
                }
                else {
                        dirtyFlags |= 0x4000000000L;
                }
            }
            if((dirtyFlags & 0xeL) != 0) {
                        dirtyFlags |= rightFrontDoorClose ? 0x200000000000L : 0x100000000000L;
            }
            if((dirtyFlags & 0xeL) != 0) {
                        dirtyFlags |= leftBehindDoorClose ? 0x2000000000L : 0x1000000000L;
            }

                rightBehindDoorCloseVisibility = ((rightBehindDoorClose) ? View.VISIBLE : View.GONE);
                leftFrontDoorCloseVisibility = ((leftFrontDoorClose) ? View.VISIBLE : View.GONE);
                leftBehindDoorCloseVisibility = ((leftBehindDoorClose) ? View.VISIBLE : View.GONE);
                rightFrontDoorCloseVisibility = ((rightFrontDoorClose) ? View.VISIBLE : View.GONE);
        }
        else {
                // With no input bit set, trunkDoorClose is forced false, so the closed behind-door
                // image is never worked out from stale readings.
                trunkDoorClose = false;
        }

        boolean behindDoorClose = false;

        // This is reached only after a true trunkDoorClose, that is, when connected, unlocked and
        // the trunk is not open. The negated isBehindDoorOpen value then becomes the candidate for
        // mboundView11.
        if ((dirtyFlags & 0x8000000000L) != 0) {

                if (vehicleStatusBean != null) {
                    // read vehicleStatusBean.isBehindDoorOpen()
                    behindDoorClose = vehicleStatusBean.isBehindDoorOpen();
                }
                else {
                    behindDoorClose = vehicleStatusBeanBehindDoorOpen;
                }
                // read !vehicleStatusBean.isBehindDoorOpen()
                behindDoorClose = !behindDoorClose;
        }

        // This starts as GONE, so mboundView11 is shown only when the closed reading below holds.
        int behindDoorCloseVisibility = View.GONE;

        if ((dirtyFlags & 0xeL) != 0) {


                // shown only when the trunk and the behind door are both closed
                behindDoorClose = ((trunkDoorClose) ? (behindDoorClose) : (false));
                // Example: connected, isBehindDoorUnLock true, isTrunkDoorOpen false and
                // isBehindDoorOpen false gives behindDoorClose true, so mboundView11 is VISIBLE.
                // If the trunk is open, the image stays GONE.
                if((dirtyFlags & 0xeL) != 0) {
                        dirtyFlags |= behindDoorClose ? 0x20000000000L : 0x10000000000L;
                }
                if (behindDoorClose) {
                    behindDoorCloseVisibility = View.VISIBLE;
                }
        }
        else {
                // This value is never applied, because the view writes below are guarded by the
                // same 0xe mask.
                behindDoorCloseVisibility = 0;
        }
        // The center images are written only under 0xa, so a bean-only change leaves their current
        // visibility in place.
        if ((dirtyFlags & 0xaL) != 0) {

            this.centerImg.setVisibility(centerImgConnectStatusInt9000004GONEVISIBLE);
            this.vehicleStatusImg.setVisibility(vehicleStatusImgConnectStatusInt9000004VISIBLEGONE);
        }
        // All ten door images are rewritten together whenever any input changed, which keeps the
        // open and closed images in a consistent state.
        if ((dirtyFlags & 0xeL) != 0) {

            this.mboundView10.setVisibility(behindDoorOpenVisibility);
            this.mboundView11.setVisibility(behindDoorCloseVisibility);
            this.mboundView2.setVisibility(rightFrontDoorCloseVisibility);
            this.mboundView3.setVisibility(rightBehindDoorCloseVisibility);
            this.mboundView4.setVisibility(leftFrontDoorCloseVisibility);
            this.mboundView5.setVisibility(leftBehindDoorCloseVisibility);
            this.mboundView6.setVisibility(leftFrontDoorOpenVisibility);
            this.mboundView7.setVisibility(leftBehindDoorOpenVisibility);
            this.mboundView8.setVisibility(rightFrontDoorOpenVisibility);
            this.mboundView9.setVisibility(rightBehindDoorOpenVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
