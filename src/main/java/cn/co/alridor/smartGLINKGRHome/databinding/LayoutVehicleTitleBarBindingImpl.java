/*
 * Finds the title bar's back image, left and right areas, right text and title text in the
 * inflated view and passes them to the parent's fields. Only the two side areas take part in
 * binding. setOnClickListener, or setVariable with id 20, stores one listener and sets bit 0x1,
 * and invalidateAll sets bit 0x2. executeBindings takes and clears the flags under the lock and,
 * if either bit is set, gives that one listener to both areas. The back image and both text views
 * are left as the layout inflated them.
 */
package cn.co.alridor.smartGLINKGRHome.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.co.alridor.smartGLINKGRHome.R;

/**
 * Views are found by id (sViewsWithIds); the root carries the tag layout/layout_vehicle_title_bar_0. The click listener goes to relLeft, relRight.
 */
public class LayoutVehicleTitleBarBindingImpl extends LayoutVehicleTitleBarBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Five ids plus the root slot make the six-entry array requested below, so adding an id
        // means raising that count as well.
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.rel_left, 2);
        sViewsWithIds.put(R.id.rel_right, 3);
        sViewsWithIds.put(R.id.tv_right, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public LayoutVehicleTitleBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private LayoutVehicleTitleBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Here slots 1 to 5 are passed in order and match the parent's parameter types one to one.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces any pending 0x1 with 0x2, which the 0x3 test in executeBindings still
            // accepts.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids other than 20 return false, signalling that the variable is not part of this layout.
        if (20 == variableId) {
            setOnClickListener((android.view.View.OnClickListener) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setOnClickListener(@Nullable android.view.View.OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
        synchronized(this) {
            // Under the lock so the read-and-clear in executeBindings cannot lose this bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Zeroed in the same locked step as the read, so a listener set during the pass
            // triggers another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Both sides get the same listener, so it has to tell them apart by the clicked view,
            // for example by R.id.rel_left versus R.id.rel_right.
            this.relLeft.setOnClickListener(mOnClickListener);
            this.relRight.setOnClickListener(mOnClickListener);
        }
    }

    /**
     * All bits set initially; the constructor's invalidateAll narrows this to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
