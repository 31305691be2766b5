/*
 * Finds the no-vehicle layout's views, tracks changed inputs in a bit mask, and on each rebind
 * shows or hides the video player views depending on the app mode value. The constructor maps the
 * view tree into an array, passes the entries to the parent constructor, then marks everything
 * dirty and requests a rebind. setAppModel sets its dirty bit and requests a rebind.
 * executeBindings later copies and clears the mask under the object lock, and it touches views
 * only when the app-mode bit or the full-refresh bit is set.
 */
package com.quariria.dk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.quariria.dk.BR;
import com.quariria.dk.R;

public class LayoutNoVehicleBindingImpl extends LayoutNoVehicleBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to array slots for mapBindings. Slots 0 to 2 (the root, the video view and the
   * start-player button) are not listed here and are located through their layout tags instead.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.noVehicleTopImg, 3);
    sViewsWithIds.put(R.id.videoProgressBar, 4);
    sViewsWithIds.put(R.id.noVehiclePhoneImg, 5);
    sViewsWithIds.put(R.id.noVehiclePhoneTitle, 6);
    sViewsWithIds.put(R.id.noVehiclePhoneContent, 7);
    sViewsWithIds.put(R.id.noVehicleKeyImg, 8);
    sViewsWithIds.put(R.id.noVehicleKeyTitle, 9);
    sViewsWithIds.put(R.id.noVehicleKeyContent, 10);
    sViewsWithIds.put(R.id.ownerLayout, 11);
    sViewsWithIds.put(R.id.hLine, 12);
    sViewsWithIds.put(R.id.vLine, 13);
    sViewsWithIds.put(R.id.shareKeyLayout, 14);
    sViewsWithIds.put(R.id.carServiceLayout, 15);
    sViewsWithIds.put(R.id.friendLayout, 16);
    sViewsWithIds.put(R.id.moreServiceLayout, 17);
  }
  /**
   * Bit 0x1 marks a changed appModel and 0x4 a full refresh. Starting at -1 sets every bit until
   * the constructor's invalidateAll replaces the value with 0x4.
   */
  private long mDirtyFlags = -1L;

  public LayoutNoVehicleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      // 18 is the size of the bindings array, one slot for each index from 0 to 17 used in the
      // constructor below.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }
  private LayoutNoVehicleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (android.widget.TextView) bindings[15]
      , (com.quariria.dk.widget.DrawableCenterTextView) bindings[16]
      , (android.view.View) bindings[12]
      , (com.quariria.dk.widget.DrawableCenterTextView) bindings[17]
      , (android.widget.TextView) bindings[10]
      , (android.widget.ImageView) bindings[8]
      , (android.widget.TextView) bindings[9]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
      , (android.widget.TextView) bindings[7]
      , (android.widget.ImageView) bindings[5]
      , (android.widget.TextView) bindings[6]
      , (android.widget.ImageView) bindings[3]
      , (android.widget.ImageView) bindings[2]
      , (androidx.cardview.widget.CardView) bindings[11]
      , (android.widget.TextView) bindings[14]
      , (android.view.View) bindings[13]
      , (android.widget.ProgressBar) bindings[4]
      , (android.widget.VideoView) bindings[1]
      );
    // Clears the lookup tags of the three views found by tag now that they are mapped; setRootTag
    // then attaches this binding to the root view.
    this.noVehicleLayout.setTag(null);
    this.noVehicleTopStartPlayerBtn.setTag(null);
    this.videoView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, so any pending bits are replaced by the single full-refresh bit
        // 0x4, which executeBindings treats as a change to every input.
        mDirtyFlags = 0x4L;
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
    // Only the two variable ids this layout declares are accepted; any other id leaves all state
    // untouched and returns false.
    if (BR.appModel == variableId) {
      setAppModel((Integer) variable);
    }
    else if (BR.viewModel == variableId) {
      setViewModel((com.quariria.dk.activity.home.HomeViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setAppModel(@Nullable Integer AppModel) {
    this.mAppModel = AppModel;
    synchronized(this) {
      // The lock keeps this update from interleaving with executeBindings copying and clearing the
      // mask.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.appModel);
    super.requestRebind();
  }
  /**
   * Only stores the reference: no dirty bit is set and no rebind is requested, so changing the
   * view model alone refreshes no view.
   */
  public void setViewModel(@Nullable com.quariria.dk.activity.home.HomeViewModel ViewModel) {
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is 0, so no observable field is registered and there is never a field
    // change to handle.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Because the mask is copied and then zeroed under the lock, a change that arrives while
      // views are being updated sets fresh bits for the next pass and is not lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Integer appModel = mAppModel;
    boolean appModelInt3 = false;

    // 0x5 combines the appModel bit with the full-refresh bit. For example, setAppModel(3) leaves
    // the mask at 0x1, the test passes and appModelInt3 becomes true; a null appModel keeps it
    // false.
    if ((dirtyFlags & 0x5L) != 0) {

        if (appModel != null) {
            // read appModel == 3
            appModelInt3 = (androidx.databinding.ViewDataBinding.safeUnbox(appModel)) == (3);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            if (appModelInt3) {
                    // 0x10 and 0x8 only record which branch was taken; nothing later in this
                    // method reads them.
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }
    }
    if ((dirtyFlags & 0x5L) != 0) {

        // An appModel of 3 hides both the start button and the video view; any other value,
        // including null, shows them.
        this.noVehicleTopStartPlayerBtn.setVisibility((appModelInt3) ? android.view.View.GONE : android.view.View.VISIBLE);
        this.videoView.setVisibility((appModelInt3) ? android.view.View.GONE : android.view.View.VISIBLE);
    }
  }
}
