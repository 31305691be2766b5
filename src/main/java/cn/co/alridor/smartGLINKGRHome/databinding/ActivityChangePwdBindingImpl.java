/*
 * Binds the change-password layout's 13 identified views, plus the root in slot 0, to the base
 * class fields. The layout declares no variables, so setVariable rejects every id. executeBindings
 * only clears the dirty flags, which is all a rebind does here.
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
 * Views are found by id (sViewsWithIds); the root carries the tag layout/activity_change_pwd_0.
 */
public class ActivityChangePwdBindingImpl extends ActivityChangePwdBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots follow the layout's view order; for example ll_vf_code is slot 5 and et_vf_code is
        // slot 6.
        sViewsWithIds.put(R.id.iv_back_change_pwd, 1);
        sViewsWithIds.put(R.id.tv_phone, 2);
        sViewsWithIds.put(R.id.tv_switch_title, 3);
        sViewsWithIds.put(R.id.tv_switch_clicker, 4);
        sViewsWithIds.put(R.id.ll_vf_code, 5);
        sViewsWithIds.put(R.id.et_vf_code, 6);
        sViewsWithIds.put(R.id.btn_send_code, 7);
        sViewsWithIds.put(R.id.tv_text_code_sent, 8);
        sViewsWithIds.put(R.id.ll_old_pwd, 9);
        sViewsWithIds.put(R.id.et_old_pwd, 10);
        sViewsWithIds.put(R.id.et_pwd_new, 11);
        sViewsWithIds.put(R.id.et_pwd_reconfirm, 12);
        sViewsWithIds.put(R.id.btn_change_pwd, 13);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityChangePwdBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 14 is the 13 mapped slots plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ActivityChangePwdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's field order, not slot order. btnChangePwd comes
        // from bindings[13] and btnSendCode from bindings[7].
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[13]
            , (android.widget.Button) bindings[7]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[12]
            , (android.widget.EditText) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            );
        // Root LinearLayout in slot 0; its tag is cleared once mapBindings has used it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // With no variables the only flag is 0x1, the full-invalidate bit.
            mDirtyFlags = 0x1L;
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
        // Returns false for every id, so setting any variable on this binding stores nothing.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Clearing the flags is the whole rebind here, and it makes hasPendingBindings report
        // false afterwards.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * All ones until invalidateAll in the constructor sets it to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
