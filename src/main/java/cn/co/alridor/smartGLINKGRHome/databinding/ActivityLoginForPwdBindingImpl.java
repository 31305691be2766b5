/*
 * Binding for the password-login layout, in which the close image and the login button take a
 * click listener supplied through setOnClickListener or setVariable. The setter stores the value,
 * sets a dirty bit and asks for a rebind. executeBindings then takes and clears the bits under the
 * lock, and applies the listener to both views when its bit or the all-invalid bit is set. The
 * remaining views are only located and exposed.
 */
package cn.co.alridor.smartGLINKGRHome.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.activity.LoginForPwdActivity;

/**
 * Binding of activity_login_for_pwd: the close image and the login button (tags binding_1 and
 * binding_2) take the click listener; the other views are found by id. Dirty bits: 0x1 listener,
 * 0x2 activity, 0x4 everything.
 */
public class ActivityLoginForPwdBindingImpl extends ActivityLoginForPwdBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists only the views found by id; slots 1 and 2 are filled from the views' tags, and slot 0
     * is the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_code_text1, 3);
        sViewsWithIds.put(R.id.lin_code, 4);
        sViewsWithIds.put(R.id.et_code_input, 5);
        sViewsWithIds.put(R.id.iv_pwd_start, 6);
        sViewsWithIds.put(R.id.view_phone_line, 7);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityLoginForPwdBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root, two tagged views and five views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityLoginForPwdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes views in its own parameter order, not slot order; for example, the edit
        // text in slot 5 goes second.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.EditText) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[7]
            );
        // Clears the tags that were used to locate these two views.
        this.btnLoginForPwd.setTag(null);
        this.imgCodeClose.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids other than onClickListener and activity return false, which tells the caller the
        // variable does not belong to this layout.
        if (cn.co.alridor.smartGLINKGRHome.BR.onClickListener == variableId) {
            setOnClickListener((View.OnClickListener) variable);
        } else if (cn.co.alridor.smartGLINKGRHome.BR.activity == variableId) {
            setActivity((LoginForPwdActivity) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setOnClickListener(@Nullable View.OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Informs any registered property-change callbacks before the rebind is scheduled.
        notifyPropertyChanged(cn.co.alridor.smartGLINKGRHome.BR.onClickListener);
        super.requestRebind();
    }

    @Override
    public void setActivity(@Nullable LoginForPwdActivity activity) {
        this.mActivity = activity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The bits are copied and cleared under the lock, so a setter that runs during this pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener listener = mOnClickListener;
        // 0x5 covers the listener bit and the all-invalid bit. After construction the flags are
        // 0x4, and 0x4 & 0x5 = 0x4, so the listener is applied; a later setOnClickListener gives
        // 0x1, which is applied the same way. A null listener is passed to both views as is.
        if ((dirtyFlags & 0x5L) != 0) {
            this.btnLoginForPwd.setOnClickListener(listener);
            this.imgCodeClose.setOnClickListener(listener);
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
