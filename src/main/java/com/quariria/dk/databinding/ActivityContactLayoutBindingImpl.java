/*
 * Binds the contact layout by finding the root, search field and friends list through a three-slot
 * bindings array. It accepts a ContactViewModel, but no view depends on any variable, so
 * executeBindings only clears the dirty bits. After construction, the only code here that sets a
 * bit is invalidateAll, with 0x2.
 */
package com.quariria.dk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quariria.dk.BR;
import com.quariria.dk.R;

public class ActivityContactLayoutBindingImpl extends ActivityContactLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts; the ids place the search field in slot 1 and the list in
        // slot 2, with the root in slot 0.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.contactSearchEt, 1);
        sViewsWithIds.put(R.id.friendsLayout, 2);
    }

    public ActivityContactLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a three-element array from the view tree under root, and the private
        // constructor casts that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityContactLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            );
        // Clears the marker tag that mapBindings used to find the root.
        this.rootView.setTag(null);
        setRootTag(root);
        // Leaves a pending pass, so hasPendingBindings reports true until the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Any other id returns false, meaning the variable is not part of this layout.
        if (BR.viewModel == variableId) {
            setViewModel((com.quariria.dk.activity.friend.contact.ContactViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model only; no view reads it, so no dirty bit is set and no rebind is requested.
     */
    public void setViewModel(@Nullable com.quariria.dk.activity.friend.contact.ContactViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With nothing bound, a pass only clears the flags, which makes hasPendingBindings return
        // false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
