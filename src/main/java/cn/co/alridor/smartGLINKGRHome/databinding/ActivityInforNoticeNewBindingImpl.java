/*
 * Provides the concrete binding for the notice-list layout, filling the parent's view fields from
 * a twelve-slot array built when the root is mapped. Views with an id are placed by the static
 * id-to-slot table, while slots 0 to 3 are the root and the three views that get the listener. A
 * single dirty-flag word, guarded by synchronizing on this, records pending work: the setter
 * raises bit 0x1 and invalidateAll sets 0x2. executeBindings takes and clears the flags, then
 * hands the current listener to the back image, the delete text and the select-all text.
 */
package cn.co.alridor.smartGLINKGRHome.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.co.alridor.smartGLINKGRHome.R;

public class ActivityInforNoticeNewBindingImpl extends ActivityInforNoticeNewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 0 to 3 are not in this table; they hold the root and the three listener views,
        // whose tags the constructor clears after lookup.
        sViewsWithIds.put(R.id.relative_infornotice_title, 4);
        sViewsWithIds.put(R.id.text_infornotice_title, 5);
        sViewsWithIds.put(R.id.text_infornotice_cancel, 6);
        sViewsWithIds.put(R.id.list_infornotice, 7);
        sViewsWithIds.put(R.id.relative_infornotice_editor, 8);
        sViewsWithIds.put(R.id.linear_infornotice_nodata, 9);
        sViewsWithIds.put(R.id.img_infornotice_nodata, 10);
        sViewsWithIds.put(R.id.text_infornotice_nodata, 11);
    }

    public ActivityInforNoticeNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the array length, so slots run from 0 to 11, and every index in the table and in
        // the constructor must stay below it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityInforNoticeNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields. Each slot index must match the table, for example
        // list_infornotice is mapped to 7, and bindings[7] is cast to ListView.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ListView) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tags used to locate these views, so that they carry no binding tag once the
        // lookup is done.
        this.imgInfornoticeBack.setTag(null);
        this.relativeNoticeinfor.setTag(null);
        this.textInfornoticeDelete.setTag(null);
        this.textInfornoticeSelectall.setTag(null);
        // Tags the root with this binding so that a later bind call on the same view can find it.
        setRootTag(root);
        // Ensures the first pass runs even if no listener is ever set; in that case null is
        // applied to the three views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment overwrites any earlier bits. 0x2 & 0x3 = 0x2 is nonzero, so the
                // listener step still runs.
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
        // 20 is the variable id of onClickListener
        if (20 == variableId) {
            setOnClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            // Any id other than 20 is ignored, and false tells the caller that this binding does
            // not own that variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers registered for property 20, the same id that setVariable accepts.
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable local fields, so field changes never mark anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen under one lock, so a setter call made during the pass raises a
        // new bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClickListener = mOnClickListener;

        // Runs when either flag is set. A null listener clears the click handling on all three
        // views.
        if ((dirtyFlags & 0x3L) != 0) {
            imgInfornoticeBack.setOnClickListener(onClickListener);
            textInfornoticeDelete.setOnClickListener(onClickListener);
            textInfornoticeSelectall.setOnClickListener(onClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
