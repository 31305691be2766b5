/*
 * Maps the eight ids of activity_remote_operation_result_log to array slots and uses the root
 * itself as relativeNoticeinfor. mDirtyFlags holds 0x1 when the listener changes and 0x2 after
 * invalidateAll. executeBindings takes and clears those bits under the lock. If either bit was
 * set, it gives the current listener to all four views in one step.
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
 * Views are found by id (sViewsWithIds); the root carries the tag layout/activity_remote_operation_result_log_0. The click listener goes to relativeNoticeinfor, imgInfornoticeBack, textInfornoticeSelectall, textInfornoticeDelete.
 */
public class ActivityRemoteOperationResultLogBindingImpl extends ActivityRemoteOperationResultLogBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.img_infornotice_back, 1);
        sViewsWithIds.put(R.id.text_infornotice_title, 2);
        sViewsWithIds.put(R.id.text_infornotice_selectall, 3);
        sViewsWithIds.put(R.id.text_infornotice_delete, 4);
        sViewsWithIds.put(R.id.list_infornotice, 5);
        sViewsWithIds.put(R.id.relative_infornotice_editor, 6);
        sViewsWithIds.put(R.id.linear_infornotice_nodata, 7);
        // The root is slot 0 and is not in the table; the eight ids fill slots 1 to 8, so the
        // array has size 9.
        sViewsWithIds.put(R.id.text_infornotice_nodata, 8);
    }

    public ActivityRemoteOperationResultLogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActivityRemoteOperationResultLogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ListView) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // There is no separate root field: the root is the relativeNoticeinfor view, so its tag is
        // cleared here before setRootTag stores the binding on it.
        this.relativeNoticeinfor.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 rather than 0x1 keeps full invalidation apart from a listener change; both pass
            // the check in executeBindings.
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
        // Accepts only id 20, the id setOnClickListener also passes to notifyPropertyChanged;
        // other ids return false.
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
            mDirtyFlags |= 0x1L;
        }
        // Property-change callbacks hear of the new listener before the requested rebind updates
        // the views.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Mask 0x3 covers both bits: 0x1, 0x2 or 0x3 all reapply the listener, 0 skips the block,
        // and a null listener clears the views' listeners.
        if ((dirtyFlags & 0x3L) != 0) {
            this.relativeNoticeinfor.setOnClickListener(mOnClickListener);
            this.imgInfornoticeBack.setOnClickListener(mOnClickListener);
            this.textInfornoticeSelectall.setOnClickListener(mOnClickListener);
            this.textInfornoticeDelete.setOnClickListener(mOnClickListener);
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
