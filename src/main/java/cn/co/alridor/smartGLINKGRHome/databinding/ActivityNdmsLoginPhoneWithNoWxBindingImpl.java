/*
 * Implements the no_wx phone login binding. It finds the eight named views plus the root, keeps
 * the click listener, and applies it to the code button and the close image during a rebind.
 * mDirtyFlags connects the steps: setOnClickListener ORs in 0x1, invalidateAll sets the mask to
 * 0x4, and executeBindings takes and clears the mask, acting when 0x5 overlaps it. The view model
 * is only stored, and no observable fields are tracked.
 */
package cn.co.alridor.smartGLINKGRHome.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.vehicle.ui.login.NdmsLoginPhoneNumViewModel;

public class ActivityNdmsLoginPhoneWithNoWxBindingImpl extends ActivityNdmsLoginPhoneWithNoWxBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Id lookups fill slots 3 to 8. Slots 0 to 2 are the root, imgPhoneClose and
        // btnPhoneGetcode, which mapBindings finds through their binding tags.
        sViewsWithIds.put(R.id.tv_phone_text1, 3);
        sViewsWithIds.put(R.id.edit_phone_no, 4);
        sViewsWithIds.put(R.id.view_phone_line, 5);
        sViewsWithIds.put(R.id.lin_phone_privacy, 6);
        sViewsWithIds.put(R.id.check_phone_privacy, 7);
        sViewsWithIds.put(R.id.text_phone_privacy, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityNdmsLoginPhoneWithNoWxBindingImpl(@Nullable DataBindingComponent ndmsLoginPhoneFragment,
        @NonNull View root) {
        // 9 slots cover indexes 0 through 8, the highest index registered above.
        this(ndmsLoginPhoneFragment, root, mapBindings(ndmsLoginPhoneFragment, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityNdmsLoginPhoneWithNoWxBindingImpl(DataBindingComponent ndmsLoginPhoneFragment, View root,
        Object[] bindings) {
        // Slot order decides the field mapping: for example, slot 2 becomes btnPhoneGetcode and
        // slot 1 imgPhoneClose. The 0 means there are no local observable fields.
        super(ndmsLoginPhoneFragment, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.CheckBox) bindings[7]
            , (android.widget.EditText) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[5]
            );
        // Removes the binding tags from the three tagged views now that mapBindings has located
        // them.
        this.btnPhoneGetcode.setTag(null);
        this.imgPhoneClose.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view so later lookups on that root return it.
        setRootTag(root);
        // Schedules the first pass so the click listener is applied once a rebind runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, so the all-ones start value becomes exactly 0x4, the
                // full-invalidate bit.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero mask means a rebind has not run since the last change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 20 and 33 are the only ones accepted; any other id returns false, and a value of the
        // wrong type fails at the cast.
        if (20 == variableId) {
            setOnClickListener((android.view.View.OnClickListener) variable);
        }
        else if (33 == variableId) {
            setViewModel((cn.co.alridor.smartGLINKGRHome.vehicle.ui.login.NdmsLoginPhoneNumViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener) {
        // The field is set before the flag, so the requested rebind sees the new listener; 20
        // matches the id that setVariable uses for this setter.
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable NdmsLoginPhoneNumViewModel ViewModel) {
        // Only stores the value. No flag or rebind follows, because executeBindings does not read
        // the view model.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, nothing can report a change here, so the result is always
        // false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the mask under one lock keeps a flag set concurrently for the next
        // pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClickListenerJavaLangObjectNullOnClickListener = mOnClickListener;

        // For example, after invalidateAll the mask is 0x4 and 0x4 & 0x5 = 0x4, so both views get
        // the current listener, including null, which clears their handlers.
        if ((dirtyFlags & 0x5L) != 0) {
            this.btnPhoneGetcode.setOnClickListener(onClickListenerJavaLangObjectNullOnClickListener);
            this.imgPhoneClose.setOnClickListener(onClickListenerJavaLangObjectNullOnClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
