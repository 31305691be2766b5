/*
 * Concrete binding for item_vehicle_control, with no variables and no observed fields, so its
 * rebind cycle only tracks a dirty flag. The constructor maps views into an array and hands them
 * to the parent's fields. It then tags the root and marks itself dirty, so a first executeBindings
 * gets scheduled, which only clears the flag.
 */
package cn.co.alridor.smartGLINKGRHome.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.co.alridor.smartGLINKGRHome.R;

public class ItemVehicleControlBindingImpl extends ItemVehicleControlBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each child's view id to its slot in the array that mapBindings fills. Slot 0 is the
        // root, which needs no entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_control, 1);
        sViewsWithIds.put(R.id.iv_control_anim, 2);
        sViewsWithIds.put(R.id.rel_progress, 3);
        sViewsWithIds.put(R.id.tv_control, 4);
    }

    public ItemVehicleControlBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Requests five slots: the root at index 0 plus the four mapped views. For example,
        // tv_control lands in bindings[4] and becomes tvControl.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemVehicleControlBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (RelativeLayout) bindings[0]
            , (RelativeLayout) bindings[3]
            , (TextView) bindings[4]
            );
        // Clears the root's existing tag before setRootTag records this binding on it.
        this.relItem.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag under the same lock as invalidateAll makes hasPendingBindings report
        // false once the pass has run. No view values are written.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
