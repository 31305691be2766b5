/*
 * Concrete binding for the vehicle operate layout that locates its 14 views and applies one click
 * listener to relVehicleCarposition, relVehicleCarconfirm and imgVehicleCarconfirmGoto.
 * Construction maps the tree into a 14-slot array, passes the casts to the superclass, clears
 * lookup tags and marks everything dirty. Later, setOnClickListener sets a dirty bit and requests
 * a rebind. executeBindings then consumes the bits under the lock and reapplies the listener when
 * either flag is set.
 */
package cn.co.alridor.smartGLINKGRHome.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.co.alridor.smartGLINKGRHome.R;

public class LayoutVehicleOperateBindingImpl extends LayoutVehicleOperateBinding  {

    /**
     * No included layouts, so no nested bindings are created.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 4 to 13 are looked up by id; slots 0 to 3, the root and the three clickable views, are
     * found by binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rv_shortcut, 4);
        sViewsWithIds.put(R.id.linear_indicator, 5);
        sViewsWithIds.put(R.id.view_indicator, 6);
        sViewsWithIds.put(R.id.cl_vehicle_airset_available, 7);
        sViewsWithIds.put(R.id.tv_words_carposition, 8);
        sViewsWithIds.put(R.id.tv_vehicle_address, 9);
        sViewsWithIds.put(R.id.img_vehicle_map, 10);
        sViewsWithIds.put(R.id.view_space1, 11);
        sViewsWithIds.put(R.id.img_vehicle_carconfirm, 12);
        sViewsWithIds.put(R.id.img_vehicle_carconfirm_alarm, 13);
    }

    public LayoutVehicleOperateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 must exceed the highest slot used, 13; adding a view needs a new slot, a larger count
        // and another cast in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private LayoutVehicleOperateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the superclass constructor; for example, slot 0, the root,
        // becomes linVehicleOperate and slot 1 becomes relVehicleCarposition.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[11]
            );
        // Clears the tags on slots 3, 0, 2 and 1 after lookup, matching the four views not found
        // by id.
        this.imgVehicleCarconfirmGoto.setTag(null);
        this.linVehicleOperate.setTag(null);
        this.relVehicleCarconfirm.setTag(null);
        this.relVehicleCarposition.setTag(null);
        // Stores this binding on the root view so it can be recovered from that view.
        setRootTag(root);
        // Sets flag 1 so the first pass applies the listener, which is null until one is set.
        invalidateAll();
    }

    /**
     * Overwrites pending bits with 0x2, which still satisfies the 0x3 test in executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit remains; only executeBindings clears them.
     */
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
        // Only variable id 20 is accepted and routed to setOnClickListener; other ids return
        // false.
        if (20 == variableId) {
            setOnClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener) {
        // The field is written before flag 0 is set under the lock, so the pass that consumes the
        // flag reads the new listener.
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so field changes never request a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags together means bits set while the views are updated survive
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClickListener = mOnClickListener;
        // Example: after setOnClickListener on a clean binding, flags are 0x1, and 0x1 & 0x3 is 1,
        // so all three views get the listener; with flags 0 nothing is touched.
        if ((dirtyFlags & 0x3L) != 0) {
            this.imgVehicleCarconfirmGoto.setOnClickListener(onClickListener);
            this.relVehicleCarconfirm.setOnClickListener(onClickListener);
            this.relVehicleCarposition.setOnClickListener(onClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
