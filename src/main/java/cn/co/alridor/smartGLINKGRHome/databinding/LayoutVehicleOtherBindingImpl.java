/*
 * Concrete binding for the vehicle other layout. It builds a 7-slot view array, passes it to the
 * superclass, and applies one click listener to linVehicleParking, linVehicleChargeselect and
 * linVehicleChargestart. Setters and invalidateAll only set bits in mDirtyFlags and request a
 * rebind. executeBindings reads and clears them under the lock and applies the listener when flag
 * 0 or flag 1 is set.
 */
package cn.co.alridor.smartGLINKGRHome.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.co.alridor.smartGLINKGRHome.R;

public class LayoutVehicleOtherBindingImpl extends LayoutVehicleOtherBinding  {

    /**
     * No included layouts, so mapBindings builds no child bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 4 to 6 are found by id; slots 0 to 3, the root and the three clickable layouts, are
     * found by tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.img_gbook_chargestart, 4);
        sViewsWithIds.put(R.id.iv_vehicle_pile_anim, 5);
        sViewsWithIds.put(R.id.text_temp, 6);
    }

    public LayoutVehicleOtherBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is one more than the highest slot, 6; a new view needs a new slot and a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LayoutVehicleOtherBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Following the superclass order, slot 0 becomes linVehicleOther, slot 1
        // linVehicleParking, and slots 2 and 3 linVehicleChargeselect and linVehicleChargestart.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ProgressBar) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the lookup tags on the four tag-located views.
        this.linVehicleChargeselect.setTag(null);
        this.linVehicleChargestart.setTag(null);
        this.linVehicleOther.setTag(null);
        this.linVehicleParking.setTag(null);
        setRootTag(root);
        // Flag 1 set here makes the first pass apply the listener, which is null until set.
        invalidateAll();
    }

    /**
     * Overwrites any pending bits with 0x2, which the 0x3 mask still catches.
     */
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
        // Accepts only variable id 20, routed to setOnClickListener; other ids return false.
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
        // The field is stored before flag 0 is marked, so the pass consuming the flag sees the new
        // listener.
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    /**
     * No observable fields exist, so this never triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing together keeps bits set during the view updates for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClickListener = mOnClickListener;
        // Example: flags are 0x2 after construction, and 0x2 & 0x3 = 2, so the three layouts
        // receive the current listener even when it is null.
        if ((dirtyFlags & 0x3L) != 0) {
            this.linVehicleChargeselect.setOnClickListener(onClickListener);
            this.linVehicleChargestart.setOnClickListener(onClickListener);
            this.linVehicleParking.setOnClickListener(onClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
