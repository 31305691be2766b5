/*
 * Wires one click listener onto four views of the vehicle-apply layout. The constructor collects
 * views with mapBindings into an 11-slot array, hands them to the parent by index, and calls
 * invalidateAll so the first binding pass runs. Setting the listener sets a dirty bit and requests
 * a rebind. executeBindings then reads and clears the bits under the object's lock and applies the
 * listener when bit 0 or bit 1 is set.
 */
package cn.co.alridor.smartGLINKGRHome.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.co.alridor.smartGLINKGRHome.R;

public class LayoutVehicleApplyBindingImpl extends LayoutVehicleApplyBinding  {

    /**
     * There are no included layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 5 to 10 of the bindings array. Slots 0 to 4 belong to the five
        // views whose tags the constructor later clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_vehicle_airset_available_g, 5);
        sViewsWithIds.put(R.id.tv_words_carposition_g, 6);
        sViewsWithIds.put(R.id.view_space1_g, 7);
        sViewsWithIds.put(R.id.img_vehicle_carconfirm_g, 8);
        sViewsWithIds.put(R.id.img_apply_updown_g, 9);
        sViewsWithIds.put(R.id.rv_vehicle_usecar_g, 10);
    }

    public LayoutVehicleApplyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 11 must be one more than the largest slot index, 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private LayoutVehicleApplyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable fields. Slot 0 is the root LinearLayout, and each index must match
        // the slot the views were collected into.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[7]
            );
        // Clears the tags on the five views that were found by tag rather than by id.
        this.imgVehicleCarconfirmGotoG.setTag(null);
        this.imgVehicleMapG.setTag(null);
        this.linVehicleApply.setTag(null);
        this.relVehicleCarconfirmG.setTag(null);
        this.relVehicleCarpositionG.setTag(null);
        // Stores this binding on the root view, so a later bind on the same view can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all pending bits with flag 1 alone. executeBindings tests 0x3, so this
                // still reapplies the listener.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flags start with every bit set, so a binding created this way counts as pending
            // until its first pass, as it does after invalidateAll or the setter.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 20 is the only variable id this binding accepts; any other id returns false and changes
        // nothing. The value must be an OnClickListener or the cast throws.
        if (20 == variableId) {
            setOnClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            // Locks on this, as executeBindings does, so a bit set here is not lost while the
            // flags are read and cleared.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of the property change before scheduling the rebind.
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field because this binding observes none, so no field change
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Example: after construction the flags are 0x2, and setting a listener makes them 0x3.
        // This pass copies 0x3 and resets the field to 0; since 0x3 & 0x3 is non-zero, it applies
        // the listener.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listener is read once, so all four views get the same object. If it is null, their
        // listeners are cleared.
        android.view.View.OnClickListener onClickListener = mOnClickListener;

        if ((dirtyFlags & 0x3L) != 0) {
            // Because all four views share one listener, its handler must tell them apart, for
            // example by view id.
            this.imgVehicleCarconfirmGotoG.setOnClickListener(onClickListener);
            this.imgVehicleMapG.setOnClickListener(onClickListener);
            this.relVehicleCarconfirmG.setOnClickListener(onClickListener);
            this.relVehicleCarpositionG.setOnClickListener(onClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
