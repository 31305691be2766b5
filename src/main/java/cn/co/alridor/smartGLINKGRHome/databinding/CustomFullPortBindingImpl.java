/*
 * Implements the custom_full_port binding. It maps the inflated views into fourteen slots, passes
 * them to the base constructor, and pushes the click listener onto four views when bindings run. A
 * bit mask of dirty flags, guarded by synchronizing on the instance, links the setters to
 * executeBindings. Setters set bits and request a rebind; executeBindings takes and clears the
 * mask, then updates the views whose bits were set.
 */
package cn.co.alridor.smartGLINKGRHome.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.co.alridor.smartGLINKGRHome.R;

public class CustomFullPortBindingImpl extends CustomFullPortBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 5 to 13 are found through this id table. Slot 0 is the root, and slots 1 to 4 are
        // not in the table; they are the four views whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bac_img, 5);
        sViewsWithIds.put(R.id.welcome, 6);
        sViewsWithIds.put(R.id.logo, 7);
        sViewsWithIds.put(R.id.lin_container, 8);
        sViewsWithIds.put(R.id.tv_login_phone, 9);
        sViewsWithIds.put(R.id.check_login_privacy, 10);
        sViewsWithIds.put(R.id.text_login_privacy, 11);
        sViewsWithIds.put(R.id.btn_login_wxlogin_iv, 12);
        sViewsWithIds.put(R.id.btn_login_wxlogin_tv, 13);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public CustomFullPortBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private CustomFullPortBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.CheckBox) bindings[10]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            );
        // The tags on these views and on the root are cleared once their slots are filled;
        // setRootTag then ties the root to this binding.
        this.btnLoginLogin.setTag(null);
        this.btnLoginOtherlogin.setTag(null);
        this.btnLoginWxlogin.setTag(null);
        this.imgLoginClose.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the bit owned by invalidateAll. executeBindings tests it together with
                // 0x1 through the mask 0x5, so after this call the listener is reapplied even if
                // it is unchanged.
                mDirtyFlags = 0x4L;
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
        // Routes a variable id to its setter; for any other id nothing is stored and false tells
        // the caller the variable is unknown here.
        if (20 == variableId) {
            setOnClickListener((android.view.View.OnClickListener) variable);
        }
        else if (33 == variableId) {
            setViewModel((cn.co.alridor.smartGLINKGRHome.vehicle.ui.login.NdmsLoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            // Bit 0x1 marks the listener dirty; observers are then told that property 20 changed
            // before a rebind is requested.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable cn.co.alridor.smartGLINKGRHome.vehicle.ui.login.NdmsLoginViewModel ViewModel) {
        // Only stores the model: no dirty bit is set and no rebind is requested, and
        // executeBindings does not read it.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and zeroed under the lock, so a setter running concurrently sets its
        // bit for the next pass instead of having it lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClickListener = mOnClickListener;
        // 0x5 combines the listener bit 0x1 and the invalidate bit 0x4. Example: after
        // construction the mask is 0x4, and 0x4 & 0x5 = 0x4 is non-zero, so the listener, still
        // null, is set on all four views.
        if ((dirtyFlags & 0x5L) != 0) {
            this.btnLoginLogin.setOnClickListener(onClickListener);
            this.btnLoginOtherlogin.setOnClickListener(onClickListener);
            this.btnLoginWxlogin.setOnClickListener(onClickListener);
            this.imgLoginClose.setOnClickListener(onClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
