/*
 * Binds the vehicles list layout. It maps 7 view slots and passes four typed views to the parent.
 * It also keeps private references to the outer LinearLayout, a TextView at slot 1 and the
 * included title bar binding. showEmpty drives that TextView's visibility, and the view model is
 * forwarded to the title bar. Setters OR bits into mDirtyFlags and request a rebind.
 * executeBindings swaps the mask out under the lock and applies only the parts whose bits are set.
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

public class ActivityVehiclesLayoutBindingImpl extends ActivityVehiclesLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // 7 slots: 0 is the outer LinearLayout, 1 is the TextView bound to showEmpty, 2 is the title
    // bar include, and 3 to 6 are the views with ids.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    // The include sits under the view at slot 0, and its binding goes into slot 2.
    sIncludes.setIncludes(0, 
        new String[] {"layout_title_bar"},
        new int[] {2},
        new int[] {com.quariria.dk.R.layout.layout_title_bar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.refreshLayout, 3);
    sViewsWithIds.put(R.id.refreshHeader, 4);
    sViewsWithIds.put(R.id.rootView, 5);
    sViewsWithIds.put(R.id.vehiclesView, 6);
  }
  @NonNull
  private final LayoutTitleBarBinding mboundView0;
  @NonNull
  private final android.widget.LinearLayout mboundView01;
  @NonNull
  private final android.widget.TextView mboundView1;

  public ActivityVehiclesLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Fills the 7-slot array that the private constructor indexes into.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ActivityVehiclesLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The order of arguments follows the parent's parameters, not the slots. For example,
    // refreshHeader comes first, from slot 4.
    super(bindingComponent, root, 0
        , (com.quariria.dk.widget.refresh.refresh.header.ClassicsHeader) bindings[4]
        , (com.quariria.dk.widget.refresh.refresh.SmartRefreshLayout) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        );
    this.mboundView0 = (com.quariria.dk.databinding.LayoutTitleBarBinding) bindings[2];
    setContainedBinding(this.mboundView0);
    // Slot 0 is the outer layout; its tag is cleared once mapping has used it.
    this.mboundView01 = (android.widget.LinearLayout) bindings[0];
    this.mboundView01.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    // The TextView at slot 1 has no id in sViewsWithIds, so it is reached only through the mapped
    // array; its tag is cleared as well.
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x4 appears in both the 0x5 and 0x6 tests, so this single bit refreshes both the
        // empty-state text and the title bar.
        mDirtyFlags = 0x4L;
    }
    // The title bar's own flags are reset separately.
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
    // Pending work in the included binding counts as pending here too.
    if (mboundView0.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Two ids are accepted; anything else returns false.
      if (BR.showEmpty == variableId) {
        setShowEmpty((java.lang.Boolean) variable);
      }
      else if (BR.viewModel == variableId) {
        setViewModel((com.quariria.dk.activity.vehicles.VehiclesViewModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setShowEmpty(@Nullable Boolean ShowEmpty) {
    this.mShowEmpty = ShowEmpty;
    synchronized(this) {
      // Bit 0x1 marks a showEmpty change.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.showEmpty);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable com.quariria.dk.activity.vehicles.VehiclesViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x2 marks a view model change.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The title bar shares this binding's lifecycle owner.
    mboundView0.setLifecycleOwner(lifecycleOwner);
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so this never reports a change.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The mask is taken and cleared atomically, so a concurrent setter leaves its bit for the next
    // pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // localize variables for thread safety
    java.lang.Boolean showEmpty = mShowEmpty;
    com.quariria.dk.activity.vehicles.VehiclesViewModel viewModel = mViewModel;
    // 0x5 is showEmpty (0x1) plus invalidate-all (0x4).
    if ((dirtyFlags & 0x5L) != 0) {
      boolean showEmptyBoolean = false;

      // empty-state text is visible only when showEmpty is true
      java.lang.Integer showEmptyViewVISIBLEViewGONE = null;

      // safeUnbox turns null into false, so an unset showEmpty hides the text.
      showEmptyBoolean = androidx.databinding.ViewDataBinding.safeUnbox(showEmpty);
      if((dirtyFlags & 0x5L) != 0) {
        if(showEmptyBoolean) {
                dirtyFlags |= 0x10L;
        }
        else {
                dirtyFlags |= 0x8L;
        }
      }

      // Example: showEmpty TRUE gives VISIBLE, while FALSE or null gives GONE.
      showEmptyViewVISIBLEViewGONE = ((showEmptyBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

      if ((dirtyFlags & 0x5L) != 0) {
        this.mboundView1.setVisibility(showEmptyViewVISIBLEViewGONE);
      }
    }
    // 0x6 is viewModel (0x2) plus invalidate-all (0x4). After only setShowEmpty the mask is 0x1,
    // so this step is skipped and the title bar keeps its model.
    if ((dirtyFlags & 0x6L) != 0) {
      this.mboundView0.setViewModel(viewModel);
    }
    // Flushes the title bar's bindings within this pass.
    executeBindingsOn(mboundView0);
  }
  // dirty flag: 0x1L showEmpty, 0x2L viewModel, 0x4L invalidate all
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
