/*
 * Binds the help screen layout. The constructor maps the view tree into six slots, keeps the
 * included title bar as a child binding, and marks everything dirty. setViewModel sets a dirty bit
 * and requests a rebind. executeBindings then takes and clears the bits and, when a view model
 * change or a full invalidation is pending, hands the view model to the title bar. showEmpty is
 * only stored and plays no part in executeBindings.
 */
package com.quariria.dk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quariria.dk.BR;
import com.quariria.dk.R;

public class ActivityHelpLayoutBindingImpl extends ActivityHelpLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root ConstraintLayout, slot 1 the included title bar binding, and slots 2
        // to 5 the views found by id below.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The layout_title_bar include under the view in slot 0 is bound into slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_bar"},
            new int[] {1},
            new int[] {R.layout.layout_title_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.shareLogView, 2);
        sViewsWithIds.put(R.id.refreshLayout, 3);
        sViewsWithIds.put(R.id.refreshHeader, 4);
        sViewsWithIds.put(R.id.webView, 5);
    }
    // views
    @NonNull
    private final com.quariria.dk.databinding.LayoutTitleBarBinding mboundView0;

    public ActivityHelpLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 6 covers slots 0 to 5, the slots used by sIncludes and sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityHelpLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.quariria.dk.widget.refresh.refresh.header.ClassicsHeader) bindings[4]
            , (com.quariria.dk.widget.refresh.refresh.SmartRefreshLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[2]
            , (android.webkit.WebView) bindings[5]
            );
        this.mboundView0 = (com.quariria.dk.databinding.LayoutTitleBarBinding) bindings[1];
        // Links the title bar binding to this one so the child's rebind requests are routed
        // through this binding.
        setContainedBinding(this.mboundView0);
        // Clears the marker tag from the root view once it is held in rootView.
        this.rootView.setTag(null);
        setRootTag(root);
        // Forces the first pass to bind everything, now that all fields are assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the all-invalid bit. It falls within the 0x6 mask of executeBindings, so
                // the title bar receives the view model even while it is still null.
                mDirtyFlags = 0x4L;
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
        // Also reports pending work left in the included title bar binding.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids this layout does not declare return false.
        if (BR.showEmpty == variableId) {
            setShowEmpty((java.lang.Boolean) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.quariria.dk.activity.share.ShareListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShowEmpty(@Nullable Boolean showEmpty) {
        // Kept for getShowEmpty only; no dirty bit or rebind follows.
        this.mShowEmpty = showEmpty;
    }
    @Override
    public void setViewModel(@Nullable com.quariria.dk.activity.share.ShareListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next executeBindings pass hand the view model on to the title bar.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the title bar on the same lifecycle owner as this binding.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the bits under the lock keeps a concurrent setter's bit for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quariria.dk.activity.share.ShareListViewModel viewModel = mViewModel;

        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            // Runs when 0x2 or 0x4 is set. For example, after invalidateAll the snapshot is 0x4,
            // and 0x4 & 0x6 = 0x4; a lone showEmpty bit 0x1 gives 0x1 & 0x6 = 0 and skips this
            // step.
            this.mboundView0.setViewModel(viewModel);
        }
        // The title bar's own bindings run after it has received the view model.
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): showEmpty
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
