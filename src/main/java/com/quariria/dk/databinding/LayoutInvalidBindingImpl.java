/*
 * Connects an inflated layout_invalid view tree to LayoutInvalidBinding and stores its four
 * variables. A static table maps three TextView ids to slots 1 to 3, and mapBindings fills a
 * four-slot array whose slot 0 is the root LinearLayout. The constructor then casts each slot into
 * the base class fields. setVariable dispatches each BR id to the matching typed setter, and each
 * setter stores its value in the field that the matching getter reads. The dirty flags record
 * whether a rebind is pending, and executeBindings clears them.
 */
package com.quariria.dk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quariria.dk.BR;
import com.quariria.dk.R;

public class LayoutInvalidBindingImpl extends LayoutInvalidBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // For example, R.id.warn_key_invalid_title maps to slot 1, which the constructor passes as
        // warnKeyInvalidTitle; ownerLayout has no entry and takes slot 0.
        sViewsWithIds.put(R.id.warn_key_invalid_title, 1);
        sViewsWithIds.put(R.id.warn_key_invalid_content1, 2);
        sViewsWithIds.put(R.id.warn_key_invalid_content2, 3);
    }

    public LayoutInvalidBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the array size: three mapped ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutInvalidBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // Clearing the root's tag and then calling setRootTag links the root view to this binding;
        // invalidateAll runs last to schedule the first pass.
        this.ownerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero value makes hasPendingBindings return true until executeBindings resets
            // it.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock the writers use, so a flag set on another thread is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Checks the ids in the order vehicleItem, menuContent, viewModel, vehicle. A match calls
        // the typed setter and returns true; an unknown id stores nothing and returns false. For
        // example, passing BR.menuContent with a String stores it in mMenuContent, while a
        // non-String value throws ClassCastException.
        boolean variableSet = true;
        if (BR.vehicleItem == variableId) {
            setVehicleItem((com.quariria.dk.http.response.vehicles.VehicleItem) variable);
        }
        else if (BR.menuContent == variableId) {
            setMenuContent((java.lang.String) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.quariria.dk.activity.base.DkBaseViewModel) variable);
        }
        else if (BR.vehicle == variableId) {
            setVehicle((com.quariria.dk.http.response.vehicles.VehicleBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVehicleItem(@Nullable com.quariria.dk.http.response.vehicles.VehicleItem VehicleItem) {
        // Stores the value that getVehicleItem returns; a null argument clears it.
        this.mVehicleItem = VehicleItem;
    }

    @Override
    public void setMenuContent(@Nullable java.lang.String MenuContent) {
        // Stores the value that getMenuContent returns.
        this.mMenuContent = MenuContent;
    }

    @Override
    public void setViewModel(@Nullable com.quariria.dk.activity.base.DkBaseViewModel ViewModel) {
        // Stores the value that getViewModel returns.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setVehicle(@Nullable com.quariria.dk.http.response.vehicles.VehicleBean Vehicle) {
        // Stores the value that getVehicle returns.
        this.mVehicle = Vehicle;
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
