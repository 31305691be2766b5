/*
 * Drives a layout of status images from three bound values: a vehicle, a connection status and a
 * door-status record. Each setter stores its value, raises one bit in mDirtyFlags and asks for a
 * rebind. executeBindings later takes and clears those bits under the object lock, then recomputes
 * only the views whose inputs changed. When the status equals the connected value, one image swaps
 * for the other and door icons show open or locked doors; otherwise the door icons are set to
 * GONE. The tailgate-unlocked icon also depends on the vehicle's vmiNo.
 */
package com.quariria.dk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quariria.dk.BR;
import com.quariria.dk.http.response.VehicleType;
import com.quariria.dk.http.response.vehicles.VehicleBean;
import com.quariria.dk.http.response.vehicles.VehicleInfoStatusBean;

public class LayoutVehicleStatus090BindingImpl extends LayoutVehicleStatus090Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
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

    public LayoutVehicleStatus090BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The inflated tree is scanned into a 13-slot array: slot 0 is the root ConstraintLayout
        // and slots 1 to 12 are image views. Both lookup tables are null because there are no
        // includes and no id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private LayoutVehicleStatus090BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because no bound value is observed for field changes, which
        // matches onFieldChange always returning false. The views in slots 12 and 1 are handed to
        // the superclass constructor.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[1]
            );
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
        setRootTag(root);
        // Raises the full-refresh bit so the first pass applies every visibility, even before any
        // variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Any pending single bits are still covered, because
                // 0x8 falls inside every mask executeBindings tests (0xf, 0xa, 0xe).
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while a setter or invalidateAll has raised a bit that executeBindings has not
            // yet consumed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vehicleBean == variableId) {
            setVehicleBean((com.quariria.dk.http.response.vehicles.VehicleBean) variable);
        }
        else if (BR.connectStatus == variableId) {
            setConnectStatus((Integer) variable);
        }
        else if (BR.vehicleStatusBean == variableId) {
            setVehicleStatusBean((com.quariria.dk.http.response.vehicles.VehicleInfoStatusBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 is only inside mask 0xf, so a new vehicle refreshes the tailgate icon but not the
     * swapped images or the other door icons.
     */
    public void setVehicleBean(@Nullable com.quariria.dk.http.response.vehicles.VehicleBean VehicleBean) {
        this.mVehicleBean = VehicleBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vehicleBean);
        super.requestRebind();
    }
    /**
     * Bit 0x2 is inside every mask, so a status change recomputes the two swapped images, all door
     * icons and the tailgate icon.
     */
    public void setConnectStatus(@Nullable Integer ConnectStatus) {
        this.mConnectStatus = ConnectStatus;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.connectStatus);
        super.requestRebind();
    }
    /**
     * Bit 0x4 is inside 0xe and 0xf but not 0xa, so it refreshes the door and tailgate icons and
     * leaves the two swapped images alone.
     */
    public void setVehicleStatusBean(@Nullable com.quariria.dk.http.response.vehicles.VehicleInfoStatusBean VehicleStatusBean) {
        this.mVehicleStatusBean = VehicleStatusBean;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.vehicleStatusBean);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and zeroed under the lock. A setter that runs during this pass then
        // raises a fresh bit for the next pass instead of having it wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VehicleBean vehicleBean = mVehicleBean;
        Integer connectStatus = mConnectStatus;
        VehicleInfoStatusBean vehicleStatusBean = mVehicleStatusBean;

        boolean connected = false;
        boolean isBaseTo090DOr467D = false;
        boolean leftFrontDoorOpen = false;
        boolean leftFrontDoorLock = false;
        boolean rightFrontDoorOpen = false;
        boolean rightFrontDoorLock = false;
        boolean leftBehindDoorOpen = false;
        boolean leftBehindDoorLock = false;
        boolean rightBehindDoorOpen = false;
        boolean rightBehindDoorLock = false;
        boolean behindDoorOpen = false;
        int centerImgVisibility = 0;
        int vehicleStatusImgVisibility = 0;
        int mboundView2Visibility = 0;
        int mboundView3Visibility = 0;
        int mboundView4Visibility = 0;
        int mboundView5Visibility = 0;
        int mboundView6Visibility = 0;
        int mboundView7Visibility = 0;
        int mboundView8Visibility = 0;
        int mboundView9Visibility = 0;
        int mboundView10Visibility = 0;
        int mboundView11Visibility = 0;

        if ((dirtyFlags & 0xfL) != 0) {
            // read connectStatus == 9000004
            connected = ViewDataBinding.safeUnbox(connectStatus) == 9000004;
            if ((dirtyFlags & 0xaL) != 0) {
                // The two images are exclusive: when connected, vehicleStatusImg is visible and
                // centerImg is GONE; otherwise the reverse.
                centerImgVisibility = connected ? View.GONE : View.VISIBLE;
                vehicleStatusImgVisibility = connected ? View.VISIBLE : View.GONE;
            }
            if (connected) {
                // read VehicleType.isBaseTo090DOr467D(vehicleBean.vmiNo)
                isBaseTo090DOr467D = VehicleType.isBaseTo090DOr467D(vehicleBean != null ? vehicleBean.getVmiNo() : null);
            }
        }
        // door states are only shown while connected
        if ((dirtyFlags & 0xeL) != 0 && connected && vehicleStatusBean != null) {
            leftFrontDoorOpen = vehicleStatusBean.isLeftFrontDoorOpen();
            leftFrontDoorLock = vehicleStatusBean.isLeftFrontDoorLock();
            rightFrontDoorOpen = vehicleStatusBean.isRightFrontDoorOpen();
            rightFrontDoorLock = vehicleStatusBean.isRightFrontDoorLock();
            leftBehindDoorOpen = vehicleStatusBean.isLeftBehindDoorOpen();
            leftBehindDoorLock = vehicleStatusBean.isLeftBehindDoorLock();
            rightBehindDoorOpen = vehicleStatusBean.isRightBehindDoorOpen();
            rightBehindDoorLock = vehicleStatusBean.isRightBehindDoorLock();
            behindDoorOpen = vehicleStatusBean.isBehindDoorOpen();
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // open doors
            mboundView6Visibility = leftFrontDoorOpen ? View.VISIBLE : View.GONE;
            mboundView8Visibility = rightFrontDoorOpen ? View.VISIBLE : View.GONE;
            mboundView10Visibility = behindDoorOpen ? View.VISIBLE : View.GONE;
            mboundView9Visibility = rightBehindDoorOpen ? View.VISIBLE : View.GONE;
            mboundView7Visibility = leftBehindDoorOpen ? View.VISIBLE : View.GONE;
            // locked doors that are not open
            mboundView3Visibility = (rightBehindDoorLock && !rightBehindDoorOpen) ? View.VISIBLE : View.GONE;
            mboundView4Visibility = (leftFrontDoorLock && !leftFrontDoorOpen) ? View.VISIBLE : View.GONE;
            mboundView2Visibility = (rightFrontDoorLock && !rightFrontDoorOpen) ? View.VISIBLE : View.GONE;
            mboundView5Visibility = (leftBehindDoorLock && !leftBehindDoorOpen) ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // unlocked tailgate that is not open, only for 090D / 467D based vehicles
            boolean behindDoorUnLock = isBaseTo090DOr467D && vehicleStatusBean != null && vehicleStatusBean.isBehindDoorUnLock();
            mboundView11Visibility = (behindDoorUnLock && !vehicleStatusBean.isBehindDoorOpen()) ? View.VISIBLE : View.GONE;
        }
        // Each view is written only under the same mask that computed its value, so an unset local
        // default of 0 (VISIBLE) is never applied.
        if ((dirtyFlags & 0xaL) != 0) {
                this.centerImg.setVisibility(centerImgVisibility);
                this.vehicleStatusImg.setVisibility(vehicleStatusImgVisibility);
        }
        if ((dirtyFlags & 0xeL) != 0) {
                this.mboundView10.setVisibility(mboundView10Visibility);
                this.mboundView2.setVisibility(mboundView2Visibility);
                this.mboundView3.setVisibility(mboundView3Visibility);
                this.mboundView4.setVisibility(mboundView4Visibility);
                this.mboundView5.setVisibility(mboundView5Visibility);
                this.mboundView6.setVisibility(mboundView6Visibility);
                this.mboundView7.setVisibility(mboundView7Visibility);
                this.mboundView8.setVisibility(mboundView8Visibility);
                this.mboundView9.setVisibility(mboundView9Visibility);
        }
        if ((dirtyFlags & 0xfL) != 0) {
                this.mboundView11.setVisibility(mboundView11Visibility);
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
