/*
 * Turns the showOta flag and the vehicle's role and key status into view visibility for the owner
 * panel. The constructor maps the views, clears their lookup tags and requests a full rebind.
 * setShowOta and setVehicle each set a dirty bit and request a rebind; setVehicleItem and
 * setViewModel only store their value. executeBindings takes a snapshot of the mask, clears it,
 * and derives a visibility from each changed input. Owner-only views follow the role, the enable
 * button follows a friend's usable key, and the new-version dot follows showOta.
 */
package com.quariria.dk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.quariria.dk.BR;
import com.quariria.dk.R;
import com.quariria.dk.http.response.KeyStatus;
import com.quariria.dk.http.response.RoleType;

public class LayoutOwnerBindingImpl extends LayoutOwnerBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Ids map to slots 6 to 10. Slots 0 to 5 are views located by layout tag, whose tags the
   * constructor clears afterwards.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.shareImg, 6);
    sViewsWithIds.put(R.id.shareTv, 7);
    sViewsWithIds.put(R.id.friendLayout, 8);
    sViewsWithIds.put(R.id.moreServiceLayout, 9);
    sViewsWithIds.put(R.id.vLine, 10);
  }
  /**
   * Bit 0x1 marks showOta changed, 0x2 vehicle changed and 0x10 a full refresh; the higher bits
   * are only ever set inside executeBindings. The value stays -1 until the constructor's
   * invalidateAll.
   */
  private long mDirtyFlags = -1L;

  public LayoutOwnerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      // 11 slots, one for each index from 0 to 10 cast in the constructor below.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private LayoutOwnerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (com.quariria.dk.widget.DrawableCenterTextView) bindings[2]
      , (android.widget.TextView) bindings[5]
      , (com.quariria.dk.widget.DrawableCenterTextView) bindings[8]
      , (android.view.View) bindings[4]
      , (com.quariria.dk.widget.DrawableCenterTextView) bindings[9]
      , (android.widget.TextView) bindings[3]
      , (android.widget.LinearLayout) bindings[0]
      , (android.widget.ImageView) bindings[6]
      , (android.widget.LinearLayout) bindings[1]
      , (android.widget.TextView) bindings[7]
      , (android.view.View) bindings[10]
      );
    this.carServiceLayout.setTag(null);
    this.enableBtn.setTag(null);
    this.hLine.setTag(null);
    this.newVersionDot.setTag(null);
    this.ownerLayout.setTag(null);
    this.shareKeyLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The single full-refresh bit 0x10 falls inside both masks used by executeBindings, 0x11
        // and 0x12, so every view is recomputed.
        mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Four variable ids are recognised; any other id returns false and nothing is stored.
    if (BR.showOta == variableId) {
      setShowOta((Boolean) variable);
    }
    else if (BR.vehicle == variableId) {
      setVehicle((com.quariria.dk.http.response.vehicles.VehicleBean) variable);
    }
    else if (BR.vehicleItem == variableId) {
      setVehicleItem((com.quariria.dk.http.response.vehicles.VehicleItem) variable);
    }
    else if (BR.viewModel == variableId) {
      setViewModel((com.quariria.dk.activity.base.DkBaseViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setShowOta(@Nullable Boolean ShowOta) {
    this.mShowOta = ShowOta;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.showOta);
    super.requestRebind();
  }
  public void setVehicle(@Nullable com.quariria.dk.http.response.vehicles.VehicleBean Vehicle) {
    this.mVehicle = Vehicle;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.vehicle);
    super.requestRebind();
  }
  /**
   * Neither this setter nor setViewModel sets a dirty bit or requests a rebind, and
   * executeBindings never reads either value.
   */
  public void setVehicleItem(@Nullable com.quariria.dk.http.response.vehicles.VehicleItem VehicleItem) {
    this.mVehicleItem = VehicleItem;
  }
  public void setViewModel(@Nullable com.quariria.dk.activity.base.DkBaseViewModel ViewModel) {
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Boolean showOta = mShowOta;
    com.quariria.dk.http.response.vehicles.VehicleBean vehicle = mVehicle;
    int newVersionDotVisibility = 0;
    int vehicleRoleType = 0;
    boolean vehicleRoleTypeFriend = false;
    boolean vehicleRoleTypeOwner = false;
    int shareKeyLayoutVisibility = 0;
    int vehicleKeyStatus = 0;
    boolean vehicleKeyStatusValid = false;
    boolean vehicleKeyStatusWillValid = false;
    boolean keyUsable = false;
    int enableBtnVisibility = 0;

    // 0x11 means showOta changed or a full refresh. safeUnbox turns null into false, so a null
    // flag hides the dot.
    if ((dirtyFlags & 0x11L) != 0) {

        // read androidx.databinding.ViewDataBinding.safeUnbox(showOta)
        boolean androidxDatabindingViewDataBindingSafeUnboxShowOta = androidx.databinding.ViewDataBinding.safeUnbox(showOta);
        if ((dirtyFlags & 0x11L) != 0) {
            if (androidxDatabindingViewDataBindingSafeUnboxShowOta) {
                    dirtyFlags |= 0x1000L;
            }
            else {
                    dirtyFlags |= 0x800L;
            }
        }

        // read androidx.databinding.ViewDataBinding.safeUnbox(showOta) ? View.VISIBLE : View.GONE
        newVersionDotVisibility = ((androidxDatabindingViewDataBindingSafeUnboxShowOta) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    // With a null vehicle, roleType stays 0 and the two role comparisons below are made against
    // that 0.
    if ((dirtyFlags & 0x12L) != 0) {

        if (vehicle != null) {
            // read vehicle.roleType
            vehicleRoleType = vehicle.getRoleType();
        }

        // read RoleType.FRIEND.type == vehicle.roleType
        vehicleRoleTypeFriend = (RoleType.FRIEND.getType()) == (vehicleRoleType);
        // read RoleType.OWNER.type == vehicle.roleType
        vehicleRoleTypeOwner = (RoleType.OWNER.getType()) == (vehicleRoleType);
        // 0x40 marks a friend's vehicle in this pass and is what the key-status blocks below test;
        // 0x20 is not read again.
        if ((dirtyFlags & 0x12L) != 0) {
            if (vehicleRoleTypeFriend) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
        }
        if ((dirtyFlags & 0x12L) != 0) {
            if (vehicleRoleTypeOwner) {
                    // 0x400 and 0x200 record the owner result only; the owner visibility comes
                    // straight from vehicleRoleTypeOwner.
                    dirtyFlags |= 0x400L;
            }
            else {
                    dirtyFlags |= 0x200L;
            }
        }

        // read RoleType.OWNER.type == vehicle.roleType ? View.VISIBLE : View.GONE
        shareKeyLayoutVisibility = ((vehicleRoleTypeOwner) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    // the key status only matters for a friend's vehicle
    if ((dirtyFlags & 0x40L) != 0) {

        // Runs only when 0x40 was set, meaning the role is friend. For any other role the key
        // status is never read and keyUsable stays false.
        if (vehicle != null) {
            // read vehicle.keyStatus
            vehicleKeyStatus = vehicle.getKeyStatus();
        }

        // read KeyStatus.VALID.status == vehicle.keyStatus
        vehicleKeyStatusValid = (KeyStatus.VALID.getStatus()) == (vehicleKeyStatus);
        if ((dirtyFlags & 0x40L) != 0) {
            if (vehicleKeyStatusValid) {
                    dirtyFlags |= 0x4000L;
            }
            else {
                    // 0x2000 means a friend whose key is not VALID, which is the only case where
                    // the WILLVALID check below is needed.
                    dirtyFlags |= 0x2000L;
            }
        }
    }
    if ((dirtyFlags & 0x2000L) != 0) {

        // read KeyStatus.WILLVALID.status == vehicle.keyStatus
        vehicleKeyStatusWillValid = (KeyStatus.WILLVALID.getStatus()) == (vehicleKeyStatus);
    }
    // Example: for a friend whose key status is WILLVALID, vehicleKeyStatusValid is false, 0x2000
    // is set, vehicleKeyStatusWillValid is true, and so keyUsable becomes true.
    if ((dirtyFlags & 0x40L) != 0) {

        // read KeyStatus.VALID.status == vehicle.keyStatus ? true : KeyStatus.WILLVALID.status == vehicle.keyStatus
        keyUsable = ((vehicleKeyStatusValid) ? (true) : (vehicleKeyStatusWillValid));
    }
    // Forces keyUsable to false for any role other than friend. So the enable button is visible
    // only for a friend holding a VALID or WILLVALID key; an owner's vehicle gets enableBtn GONE
    // and the share views VISIBLE.
    if ((dirtyFlags & 0x12L) != 0) {

        // read RoleType.FRIEND.type == vehicle.roleType ? keyUsable : false
        keyUsable = ((vehicleRoleTypeFriend) ? (keyUsable) : (false));
        if ((dirtyFlags & 0x12L) != 0) {
            if (keyUsable) {
                    // 0x100 and 0x80 record the keyUsable result; nothing after this point reads
                    // them.
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }
        }

        enableBtnVisibility = ((keyUsable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    if ((dirtyFlags & 0x12L) != 0) {

        // Three of these views share the owner-only visibility. All four are rewritten whenever
        // the vehicle bit or the full-refresh bit is set.
        this.carServiceLayout.setVisibility(shareKeyLayoutVisibility);
        this.enableBtn.setVisibility(enableBtnVisibility);
        this.hLine.setVisibility(shareKeyLayoutVisibility);
        this.shareKeyLayout.setVisibility(shareKeyLayoutVisibility);
    }
    // The dot is written only when showOta changed or a full refresh is pending, so a vehicle-only
    // change leaves it as it was.
    if ((dirtyFlags & 0x11L) != 0) {

        this.newVersionDot.setVisibility(newVersionDotVisibility);
    }
  }
}
