/*
 * Connects an inflated fragment_share_list view tree to FragmentShareListBinding and stores its
 * two variables. A static table maps six view ids to array slots 1 to 6, and mapBindings fills a
 * seven-slot array whose slot 0 is the root RelativeLayout. The constructor then casts each slot
 * into the base class fields. setVariable dispatches by BR id to the typed setters. The dirty
 * flags record whether a rebind is pending, and executeBindings clears them.
 */
package com.quariria.dk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quariria.dk.BR;
import com.quariria.dk.R;

public class FragmentShareListBindingImpl extends FragmentShareListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // For example, R.id.vehiclesView maps to slot 4, which the constructor casts to
        // RecyclerView for vehiclesView.
        sViewsWithIds.put(R.id.clearBtn, 1);
        sViewsWithIds.put(R.id.refreshLayout, 2);
        sViewsWithIds.put(R.id.refreshHeader, 3);
        sViewsWithIds.put(R.id.vehiclesView, 4);
        sViewsWithIds.put(R.id.refreshFooter, 5);
        sViewsWithIds.put(R.id.emptyView, 6);
    }

    public FragmentShareListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: six mapped ids plus the root, which has no id entry and takes slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentShareListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (com.quariria.dk.widget.refresh.refresh.footer.ClassicsFooter) bindings[5]
            , (com.quariria.dk.widget.refresh.refresh.header.ClassicsHeader) bindings[3]
            , (com.quariria.dk.widget.refresh.refresh.SmartRefreshLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        // Clearing the root's tag and then calling setRootTag links the root view to this binding;
        // invalidateAll runs last to schedule the first pass.
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero value makes hasPendingBindings return true until executeBindings resets
            // it.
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
        // Returns true only for the two BR ids handled here. For example, BR.viewModel stores the
        // model and returns true, while any other id stores nothing and returns false. A value of
        // the wrong type throws ClassCastException.
        boolean variableSet = true;
        if (BR.showClear == variableId) {
            setShowClear((Boolean) variable);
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
    public void setShowClear(@Nullable Boolean ShowClear) {
        // Stores the value that getShowClear returns.
        this.mShowClear = ShowClear;
    }

    @Override
    public void setViewModel(@Nullable com.quariria.dk.activity.share.ShareListViewModel ViewModel) {
        // Stores the value that getViewModel returns.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view is updated from the variables here; clearing the flags only ends the pending
            // state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
