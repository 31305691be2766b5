/*
 * Connects the inflated vehicle-guide layout to its typed fields and keeps the skip image and skip
 * text wired to one shared click listener. The constructor finds the banner and both skip views
 * through a four-slot array, then marks the binding dirty so the first binding pass applies the
 * listener. setOnClickListener, or setVariable with id 20, stores the listener and sets bit 0x1,
 * while invalidateAll sets bit 0x2. executeBindings reads and clears the flags under the object
 * lock and, if either bit is set, hands the listener to both skip views.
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
 * Views are found by id (sViewsWithIds); the root carries the tag layout/activity_vehicle_guide_0. The click listener goes to imgVehicleGuideSkip, tvVehicleGuideSkip.
 */
public class ActivityVehicleGuideBindingImpl extends ActivityVehicleGuideBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each id gets its slot in the bindings array, and slot 0 is kept for the root view, so
        // mapBindings below asks for four entries: three ids plus the root.
        sViewsWithIds.put(R.id.banner_vehicle_guide, 1);
        sViewsWithIds.put(R.id.img_vehicle_guide_skip, 2);
        sViewsWithIds.put(R.id.tv_vehicle_guide_skip, 3);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityVehicleGuideBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityVehicleGuideBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, which is why
        // onFieldChange can return false.
        super(bindingComponent, root, 0
            , (com.youth.banner.Banner) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning rather than OR-ing drops any pending 0x1, but 0x2 alone still passes the
            // 0x3 test in executeBindings, so the full refresh covers it.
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
        // Any other id returns false, which tells the caller the variable does not belong to this
        // layout.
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
            // Set under the lock because executeBindings reads and clears the flags in one locked
            // step, so a change made between those two steps cannot be lost.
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
            // Copy, then zero: a listener set while the views are being updated raises a fresh
            // flag for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // A null listener is passed straight through, which clears the click handler on both
            // views.
            this.imgVehicleGuideSkip.setOnClickListener(mOnClickListener);
            this.tvVehicleGuideSkip.setOnClickListener(mOnClickListener);
        }
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x2 before
     * any binding pass runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
