/*
 * Implements the common result binding: it maps four slots to the root LinearLayout, button, image
 * and text, and copies the click listener onto the return button when a rebind runs. mDirtyFlags
 * links the methods: setOnClickListener ORs in 0x1, invalidateAll sets the mask to 0x2, and
 * executeBindings acts when the mask overlaps 0x3. Only variable id 20 is accepted.
 */
package cn.co.alridor.smartGLINKGRHome.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.co.alridor.smartGLINKGRHome.R;

public class ActivityNewCommonResultBindingImpl extends ActivityNewCommonResultBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The image and text are found by id in slots 2 and 3. Slots 0 and 1, the root and the
        // return button, are found by their binding tags.
        sViewsWithIds.put(R.id.img_common_result, 2);
        sViewsWithIds.put(R.id.tv_common_result, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityNewCommonResultBindingImpl(@Nullable DataBindingComponent ndmsCommonFragment,
        @NonNull View root) {
        // The array has 4 slots, indexes 0 to 3.
        this(ndmsCommonFragment, root, mapBindings(ndmsCommonFragment, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityNewCommonResultBindingImpl(DataBindingComponent ndmsCommonFragment, View root, Object[] bindings) {
        // Slot 1 becomes btnCommonResultReturn, slot 2 the image and slot 3 the text; 0 means no
        // local observable fields.
        super(ndmsCommonFragment, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the binding tags on the two tagged views after mapBindings has used them.
        this.btnCommonResultReturn.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view for later lookups.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Here 0x2 is the full-invalidate bit, because this binding has only one variable
                // bit, 0x1. Assignment replaces the all-ones start value.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending while any bit is set; executeBindings clears the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 20 is recognized; any other id returns false and leaves the binding as it was.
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
        // The field is set before the flag so the rebind reads the new listener; property id 20
        // matches setVariable.
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since zero local fields are observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and zeroes the mask in one locked step, so a change made concurrently survives for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClickListenerJavaLangObjectNullOnClickListener = mOnClickListener;

        // 0x3 is 0x1 | 0x2. For example, a fresh binding's mask of 0x2 gives 0x2 & 0x3 = 0x2, so
        // the button gets the current listener, and null clears its handler.
        if ((dirtyFlags & 0x3L) != 0) {
            this.btnCommonResultReturn.setOnClickListener(onClickListenerJavaLangObjectNullOnClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
