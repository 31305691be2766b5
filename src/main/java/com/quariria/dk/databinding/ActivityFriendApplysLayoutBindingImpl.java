/*
 * Implements the friend-apply list binding by tracking changed variables in a bit mask and
 * applying only the affected view updates in executeBindings. Each setter stores its value, sets
 * its dirty bit under the object lock and requests a rebind. executeBindings snapshots and clears
 * the mask, shows or hides the empty-state TextView from the showEmpty flag, and passes the view
 * model to the included title bar. That title-bar binding is registered as a child, so
 * invalidation, pending checks, the lifecycle owner and binding passes all reach it as well.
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

public class ActivityFriendApplysLayoutBindingImpl extends ActivityFriendApplysLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Five binding slots: 0 is the root, 1 the empty-state TextView, 2 the title bar included
    // inside slot 0, and 3 and 4 the views found by id.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(0, 
            new String[] {"layout_title_bar"},
            new int[] {2},
            new int[] {R.layout.layout_title_bar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.topWarnTv, 3);
    sViewsWithIds.put(R.id.friendsLayout, 4);
  }
  // views
  @NonNull
  private final android.widget.TextView mboundView1;
  @NonNull
  private final com.quariria.dk.databinding.LayoutTitleBarBinding mboundView01;

  public ActivityFriendApplysLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ActivityFriendApplysLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.TextView) bindings[3]
        );
    this.mboundView01 = (com.quariria.dk.databinding.LayoutTitleBarBinding) bindings[2];
    setContainedBinding(this.mboundView01);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    // Tags are cleared once mapBindings has used them to locate the views.
    this.mboundView1.setTag(null);
    this.rootView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // 0x4 stands for everything; the setters add 0x1 for showEmpty and 0x2 for the view
            // model.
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
    boolean variableSet = true;
    // An unknown id returns false, so the caller can tell that the variable is not part of this
    // layout.
    if (BR.showEmpty == variableId) {
      setShowEmpty((Boolean) variable);
    }
    else if (BR.viewModel == variableId) {
      setViewModel((com.quariria.dk.activity.friend.add.FriendApplyListViewModel) variable);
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
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.showEmpty);
    super.requestRebind();
  }
  @Override
  public void setViewModel(@Nullable com.quariria.dk.activity.friend.add.FriendApplyListViewModel ViewModel) {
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
    switch (localFieldId) {
    }
    // No observable fields are tracked (the local field count is 0), so nothing here triggers a
    // rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reading and clearing under the lock means a setter racing with this pass keeps its bit for
      // the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Boolean showEmpty = mShowEmpty;
    com.quariria.dk.activity.friend.add.FriendApplyListViewModel viewModel = mViewModel;
    int viewModelShowEmptyViewVISIBLEViewGONE = 0;

    if ((dirtyFlags & 0x7L) != 0) {



        // Runs when showEmpty or everything changed. safeUnbox turns null into false, so true
        // gives VISIBLE and false or null gives GONE; bits 0x10 and 0x8 only record which branch
        // was taken.
        if ((dirtyFlags & 0x5L) != 0) {
            // read safeUnbox(showEmpty)
            boolean showEmpty1 = androidx.databinding.ViewDataBinding.safeUnbox(showEmpty);
            if((dirtyFlags & 0x5L) != 0) {
                if(showEmpty1) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


            // read safeUnbox(showEmpty) ? View.VISIBLE : View.GONE
            viewModelShowEmptyViewVISIBLEViewGONE = ((androidx.databinding.ViewDataBinding.safeUnbox(showEmpty)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
    }
    if ((dirtyFlags & 0x6L) != 0) {

        this.mboundView01.setViewModel(viewModel);
    }
    if ((dirtyFlags & 0x5L) != 0) {

        this.mboundView1.setVisibility(viewModelShowEmptyViewVISIBLEViewGONE);
    }
    // Flushes the included title bar's own pending bindings in the same pass, after it has
    // received the view model.
    executeBindingsOn(mboundView01);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
