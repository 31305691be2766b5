/*
 * Binds the friends-list layout to a FriendsViewModel. The constructor maps the inflated view tree
 * into numbered slots, keeps the included title bar binding as a child, and marks everything
 * dirty. Setters record a bit in mDirtyFlags under the object lock and request a rebind.
 * executeBindings later takes and clears those bits, reads isSelectFriend, and pushes the view
 * model and a visibility value to the views. The title bar binding is kept in step at every stage:
 * invalidation, the pending check, the lifecycle owner and execution all forward to it.
 */
package com.quariria.dk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quariria.dk.BR;
import com.quariria.dk.R;

public class ActivityFriendsLayoutBindingImpl extends ActivityFriendsLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots: 0 is the root LinearLayout, 1 the RelativeLayout, 2 the included title bar
        // binding, and 3 to 6 the views found by id below.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The layout_title_bar include under the view in slot 0 is bound into slot 2.
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_bar"},
            new int[] {2},
            new int[] {R.layout.layout_title_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.searchEt, 3);
        sViewsWithIds.put(R.id.newFriendsTv, 4);
        sViewsWithIds.put(R.id.countDot, 5);
        sViewsWithIds.put(R.id.friendsLayout, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    @NonNull
    private final com.quariria.dk.databinding.LayoutTitleBarBinding mboundView0;

    public ActivityFriendsLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns the slot array that the private constructor
        // casts into typed fields, so the slot numbers here must agree with sIncludes and
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityFriendsLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of zero means this layout registers no observable property listeners
        // of its own.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.EditText) bindings[3]
            );
        this.mboundView0 = (com.quariria.dk.databinding.LayoutTitleBarBinding) bindings[2];
        // Links the title bar binding to this one so the child's rebind requests are routed
        // through this binding.
        setContainedBinding(this.mboundView0);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        // Clears the tag the layout used to mark this view for binding, now that the view is held
        // in a field.
        this.mboundView1.setTag(null);
        this.rootView.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Runs last, after every field is assigned, so the first executeBindings pass binds
        // everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x2 alone is the all-invalid bit and lies inside the
                // 0x3 mask that executeBindings tests, so a full pass follows even before any view
                // model is set.
                mDirtyFlags = 0x2L;
        }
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
        // The included title bar may have its own pending changes even when this binding's flags
        // are clear.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids leave variableSet false, so the caller can tell that the variable does not
        // belong to this layout.
        if (BR.viewModel == variableId) {
            setViewModel((com.quariria.dk.activity.friend.list.FriendsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.quariria.dk.activity.friend.list.FriendsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that viewModel changed before the rebind is queued.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the title bar binding follows the same lifecycle as this one.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the bits under the lock, so a setter that runs after this point sets a
        // fresh bit and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quariria.dk.activity.friend.list.FriendsViewModel viewModel = mViewModel;
        boolean viewModelIsSelectFriend = false;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelVisibility = 0;

        // Either 0x1 (setViewModel) or 0x2 (invalidateAll) enters this block. For example, after
        // setViewModel the snapshot is 0x1, and 0x1 & 0x3 = 0x1, which is not zero.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null view model leaves viewModelIsSelectFriend false, which yields VISIBLE
                // below.
                if (viewModel != null) {
                    // read viewModel.isSelectFriend
                    viewModelIsSelectFriend = viewModel.isSelectFriend();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelIsSelectFriend) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isSelectFriend())
                androidxDatabindingViewDataBindingSafeUnboxViewModelVisibility = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsSelectFriend)?android.view.View.GONE:android.view.View.VISIBLE;
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // The title bar receives the same view model before its own bindings run below.
            this.mboundView0.setViewModel(viewModel);
            // isSelectFriend true hides the RelativeLayout (GONE); false shows it (VISIBLE).
            this.mboundView1.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelVisibility);
        }
        // Runs the title bar's pending bindings after it has been handed the new view model.
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
        flag 2 (0x4L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isSelectFriend())?android.view.View.GONE:android.view.View.VISIBLE
        flag 3 (0x8L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isSelectFriend())?android.view.View.GONE:android.view.View.VISIBLE
    flag mapping end*/
}
