/*
 * Implements the add-friend binding. It maps the layout's views into a seven-slot array, keeps the
 * included title bar as a child binding, and rebinds views from a bit mask of dirty flags. Each
 * setter records its value, sets its bit and requests a rebind. executeBindings later reads and
 * clears the mask under the object's lock and updates only the views whose inputs changed. The
 * phone EditText is two-way: typed text flows back through an inverse listener into setUserPhone,
 * and the find button's enabled state is recomputed from it. Bit 0x1 tracks userPhone, bit 0x2
 * tracks viewModel, and bit 0x4 marks a full refresh.
 */
package com.quariria.dk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quariria.dk.BR;
import com.quariria.dk.R;
import com.quariria.dk.util.QuaririaPluginTextUtils;

public class ActivityAddFriendLayoutBindingImpl extends ActivityAddFriendLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The slots are 0 root, 1 phoneEt, 2 findBtn, 3 the included title bar, 4 clearBtn, 5
        // phoneListBtn and 6 bottom text. The include is registered under root index 0 into slot
        // 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0
                , new String[]{"layout_title_bar"}
                , new int[]{3}
                , new int[]{R.layout.layout_title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clearBtn, 4);
        sViewsWithIds.put(R.id.phoneListBtn, 5);
        sViewsWithIds.put(R.id.bottom_text, 6);
    }

    // views
    @NonNull
    private final LayoutTitleBarBinding mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener phoneEtandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // pushes the edited text back into userPhone
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(phoneEt);
            // Each keystroke sets bit 0x1 and requests a rebind, so the find button's enabled
            // state follows the text as it is typed.
            setUserPhone(callbackArg_0);
        }
    };

    public ActivityAddFriendLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated hierarchy and fills the seven-slot array from the tables
        // above before the private constructor reads the slots by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityAddFriendLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (android.widget.EditText) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (ConstraintLayout) bindings[0]
            );
        this.findBtn.setTag(null);
        this.mboundView0 = (LayoutTitleBarBinding) bindings[3];
        setContainedBinding(this.mboundView0);
        this.phoneEt.setTag(null);
        this.rootView.setTag(null);
        setRootTag(root);
        // Marks this binding and the child dirty, so the first pass binds everything, including
        // the text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting bit 0x4 alone is enough for a full refresh. executeBindings tests masks
                // 0x5, 0x6 and 0x4, which all contain it, so the phone, the view model and the
                // watcher are all re-applied.
                this.mDirtyFlags = 0x4L;
        }
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title bar also counts as pending for this binding.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Returns false for an unknown id, so a caller can tell that this layout does not declare that
     * variable.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.userPhone == variableId) {
            setUserPhone((java.lang.String) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.quariria.dk.activity.friend.add.AddFriendViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setUserPhone(@Nullable java.lang.String UserPhone) {
        this.mUserPhone = UserPhone;
        synchronized(this) {
            // The OR keeps other pending bits, and the lock keeps executeBindings from clearing
            // the mask at the same time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.userPhone);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.quariria.dk.activity.friend.add.AddFriendViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included title bar is given the same owner, so both bindings follow one lifecycle.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, no observable fields are tracked, so this method never
        // marks anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is snapshot and cleared in one locked step, so a setter called during the
            // pass sets fresh bits and causes another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userPhone = mUserPhone;
        com.quariria.dk.activity.friend.add.AddFriendViewModel viewModel = mViewModel;
        // For example, "12345678901" has length 11 and enables findBtn, while null or ""
        // short-circuits to false and a ten-character string gives false.
        if ((dirtyFlags & 0x5L) != 0) {

            if ((dirtyFlags & 0x5L) != 0) {
                // the find button is enabled only for a non-empty 11-character phone number
                this.findBtn.setEnabled(((QuaririaPluginTextUtils.isNotEmpty(userPhone))?(((userPhone != null)?(userPhone.length()):0)) == (11):false));
                // read TextViewBindingAdapter.setText(TextView, CharSequence)
                TextViewBindingAdapter.setText(this.phoneEt, userPhone);
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // The view model is handed down only when it changed or on a full refresh.
                this.mboundView0.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The inverse listener never changes, so it is attached only on a full refresh.
            TextViewBindingAdapter.setTextWatcher(this.phoneEt, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, phoneEtandroidTextAttrChanged);
        }
        // Runs the child's pending bindings after this binding's own views in the same pass.
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): userPhone
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
