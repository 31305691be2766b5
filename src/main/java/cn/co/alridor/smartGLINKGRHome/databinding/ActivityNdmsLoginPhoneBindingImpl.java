/*
 * Implements the phone login binding: it locates the layout's views, stores the click listener,
 * and copies that listener onto four clickable views when a rebind runs. The parts share the
 * mDirtyFlags mask. setOnClickListener ORs in 0x1, invalidateAll replaces the mask with 0x4, and
 * both request a rebind. executeBindings later copies and clears the mask under the lock and
 * reapplies the listener if either bit is set. No observable fields are watched, so onFieldChange
 * starts no work.
 */
package cn.co.alridor.smartGLINKGRHome.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.co.alridor.smartGLINKGRHome.R;

public class ActivityNdmsLoginPhoneBindingImpl extends ActivityNdmsLoginPhoneBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Views without a binding expression are found by id, and each entry maps an id to its
        // slot, 5 to 12. Slots 0 to 4 hold the root and the four views found by their binding
        // tags.
        sViewsWithIds.put(R.id.tv_phone_text1, 5);
        sViewsWithIds.put(R.id.edit_phone_no, 6);
        sViewsWithIds.put(R.id.view_phone_line, 7);
        sViewsWithIds.put(R.id.lin_phone_privacy, 8);
        sViewsWithIds.put(R.id.check_phone_privacy, 9);
        sViewsWithIds.put(R.id.text_phone_privacy, 10);
        sViewsWithIds.put(R.id.btn_login_wxlogin_iv, 11);
        sViewsWithIds.put(R.id.btn_login_wxlogin_tv, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityNdmsLoginPhoneBindingImpl(@Nullable DataBindingComponent ndmsLoginPhoneFragment, @NonNull View root) {
        // 13 is the size of the bindings array, slots 0 through 12, which is one more than the
        // highest index used below.
        this(ndmsLoginPhoneFragment, root, mapBindings(ndmsLoginPhoneFragment, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityNdmsLoginPhoneBindingImpl(DataBindingComponent ndmsLoginPhoneFragment, View root, Object[] bindings) {
        // The casts fix which slot feeds which field; for example, slot 4 becomes btnLoginWxlogin
        // and slot 11 its image. The 0 means no local observable fields.
        super(ndmsLoginPhoneFragment, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.CheckBox) bindings[9]
            , (android.widget.EditText) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[7]
            );
        // Clears the tags that mapBindings used to find the tagged views; only slots 0 to 4
        // carried them.
        this.btnLoginWxlogin.setTag(null);
        this.btnPhoneGetcode.setTag(null);
        this.btnPwdLogin.setTag(null);
        this.imgPhoneClose.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so a later lookup on the same root finds it.
        setRootTag(root);
        // Ensures the first pass attaches whatever listener has been set by the time it runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment: 0x4 is the full-invalidate bit and replaces the mask's
                // all-ones start value, so a fresh binding goes from 0xffffffffffffffff to 0x4.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero mask means a rebind is still owed; executeBindings resets the mask to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only ids 20 and 33 are handled. Any other id returns false and changes nothing, and a
        // value of the wrong type throws ClassCastException at the cast.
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
        // The field is written before the flag, so the rebind reads the new value. The id 20
        // passed to notifyPropertyChanged is the same one setVariable routes here.
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable cn.co.alridor.smartGLINKGRHome.vehicle.ui.login.NdmsLoginPhoneNumViewModel ViewModel) {
        // Only stores the value. executeBindings never reads the view model, so no flag is set and
        // no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because with zero local fields nothing is observed whose change could
        // dirty the binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing in one locked step means a flag that another thread sets after this
        // point stays set for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClickListenerJavaLangObjectNullOnClickListener = mOnClickListener;

        // 0x5 is 0x1 | 0x4. After setOnClickListener alone, the mask is 0x1 and 0x1 & 0x5 = 0x1,
        // so the listeners are reapplied; after invalidateAll, 0x4 & 0x5 = 0x4 does the same. A
        // null listener is also applied and clears each view's handler.
        if ((dirtyFlags & 0x5L) != 0) {
            this.btnLoginWxlogin.setOnClickListener(onClickListenerJavaLangObjectNullOnClickListener);
            this.btnPhoneGetcode.setOnClickListener(onClickListenerJavaLangObjectNullOnClickListener);
            this.btnPwdLogin.setOnClickListener(onClickListenerJavaLangObjectNullOnClickListener);
            this.imgPhoneClose.setOnClickListener(onClickListenerJavaLangObjectNullOnClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
