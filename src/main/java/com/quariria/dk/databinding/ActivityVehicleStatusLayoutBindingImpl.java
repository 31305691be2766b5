/*
 * Binds the vehicle status layout. mapBindings walks the inflated tree once and fills an array
 * indexed by slot, and the typed views taken from that array are handed to the parent constructor.
 * The view model goes no further than the included title bar binding. Changes are tracked in the
 * bit mask mDirtyFlags: setters and invalidateAll set bits and request a rebind, and
 * executeBindings then reads and clears the mask under the object's lock before pushing values.
 * The title bar is registered as a contained binding, and this class also passes on its
 * invalidation, pending-work check and lifecycle owner.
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

public class ActivityVehicleStatusLayoutBindingImpl extends ActivityVehicleStatusLayoutBinding {

  /**
   * Records one include under the root (slot 0): layout_title_bar, whose binding is stored in slot
   * 1.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps view ids to their slot in the bindings array; views that have an id but no data
   * expression are located this way.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // 15 is the size of the bindings array: slot 0 for the root, slot 1 for the include and slots
    // 2 to 14 for the views with ids listed below.
    sIncludes = new ViewDataBinding.IncludedLayouts(15);
    sIncludes.setIncludes(0, 
        new String[] {"layout_title_bar"},
        new int[] {1},
        new int[] {com.quariria.dk.R.layout.layout_title_bar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.updateTimeLayout, 2);
    sViewsWithIds.put(R.id.powerLayout, 3);
    sViewsWithIds.put(R.id.powerStatus, 4);
    sViewsWithIds.put(R.id.engineLayout, 5);
    sViewsWithIds.put(R.id.engineStatus, 6);
    sViewsWithIds.put(R.id.doorLayout, 7);
    sViewsWithIds.put(R.id.lineView, 8);
    sViewsWithIds.put(R.id.leftWindowStatus, 9);
    sViewsWithIds.put(R.id.rightWindowStatus, 10);
    sViewsWithIds.put(R.id.lightLayout, 11);
    sViewsWithIds.put(R.id.lineLightView, 12);
    sViewsWithIds.put(R.id.leftLightStatus, 13);
    sViewsWithIds.put(R.id.rightLightStatus, 14);
  }
  // included title bar
  @NonNull
  private final LayoutTitleBarBinding mboundView0;

  public ActivityVehicleStatusLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Builds the 15-slot array with sIncludes and sViewsWithIds; the private constructor then
    // reads it by slot number.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private ActivityVehicleStatusLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each slot must match the table above. For example, doorLayout was registered at 7, so
    // bindings[7] is the first view argument. A mismatch would cast the wrong view and throw
    // ClassCastException. Zero local fields means nothing observable is watched.
    super(bindingComponent, root, 0
        , (androidx.cardview.widget.CardView) bindings[7]
        , (androidx.cardview.widget.CardView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[9]
        , (androidx.cardview.widget.CardView) bindings[11]
        , (android.view.View) bindings[12]
        , (android.view.View) bindings[8]
        , (androidx.cardview.widget.CardView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[10]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (com.quariria.dk.databinding.LayoutTitleBarBinding) bindings[1];
    // Links the title bar binding to this one as its container.
    setContainedBinding(this.mboundView0);
    // Clears the root view's tag once mapping is done; setRootTag then stores this binding on the
    // root so that a later bind() call can find it.
    this.rootView.setTag(null);
    setRootTag(root);
    // Marks everything dirty, so the first executeBindings pushes the current view model, even a
    // null one, to the title bar.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the mask rather than ORing into it. Bit 0x2 alone passes the 0x3 test in
        // executeBindings.
        mDirtyFlags = 0x2L;
    }
    // The included binding keeps its own dirty flags, so it must be invalidated separately.
    mboundView0.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // The lock is released before the child is queried; either mask being non-zero counts as
        // pending work.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (mboundView0.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Only the viewModel id is accepted; any other id returns false to tell the caller the value
      // was not applied.
      if (BR.viewModel == variableId) {
        setViewModel((com.quariria.dk.activity.status.VehicleStatusViewModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.quariria.dk.activity.status.VehicleStatusViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x1 records the view model change; requestRebind then schedules executeBindings.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the same owner down so the title bar observes with the same lifecycle.
    mboundView0.setLifecycleOwner(lifecycleOwner);
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered (the local field count is 0), so no field change can
    // mark anything dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing together under the lock means a setter running meanwhile sets bits in
      // the fresh mask and triggers another pass, so its change is not lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // localize variables for thread safety
    com.quariria.dk.activity.status.VehicleStatusViewModel viewModel = mViewModel;
    // 0x3 covers viewModel (0x1) and invalidate-all (0x2). After setViewModel the mask is 0x1, and
    // 0x1 & 0x3 is non-zero, so the title bar receives the model.
    if ((dirtyFlags & 0x3L) != 0) {
      this.mboundView0.setViewModel(viewModel);
    }
    // Runs the title bar's pending bindings now, inside this same pass.
    executeBindingsOn(mboundView0);
  }
  // dirty flag: 0x1L viewModel, 0x2L invalidate all
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
