/*
 * Runs the bindings of the enable layout: it maps the inflated views into a ten-slot bindings
 * array, shows enableWarnTv only when the enable status is 1, and passes the view model to the
 * included title bar. The setters for enableStatus (bit 0x1) and viewModel (bit 0x4) set a dirty
 * bit, notify observers and request a rebind. invalidateAll sets 0x10, which both masks in
 * executeBindings include. connectAction and connectDesc are only stored. The title bar binding is
 * invalidated, checked for pending work, given the lifecycle owner and executed together with this
 * one.
 */
package com.quariria.dk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.quariria.dk.BR;
import com.quariria.dk.R;

public class ActivityEnableLayoutBindingImpl extends ActivityEnableLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The title bar included at root index 0 becomes its own binding in slot 2; id-matched
        // views fill slots 3 to 9, enableWarnTv is in slot 1 and the root in slot 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_bar"},
            new int[] {2},
            new int[] {com.quariria.dk.R.layout.layout_title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.enableDesc, 3);
        sViewsWithIds.put(R.id.bleEnableStatus, 4);
        sViewsWithIds.put(R.id.netWorkStatus, 5);
        sViewsWithIds.put(R.id.stopStatus, 6);
        sViewsWithIds.put(R.id.phoneInCarStatus, 7);
        sViewsWithIds.put(R.id.keyIgniteStatus, 8);
        sViewsWithIds.put(R.id.enableBtn, 9);
    }
    // views
    @NonNull
    private final com.quariria.dk.databinding.LayoutTitleBarBinding mboundView00;

    public ActivityEnableLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a ten-element array from the view tree under root, and the private
        // constructor casts it slot by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityEnableLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.quariria.dk.widget.StatusBtn) bindings[4]
            , (com.quariria.dk.widget.LoadingTextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (com.quariria.dk.widget.StatusBtn) bindings[8]
            , (com.quariria.dk.widget.StatusBtn) bindings[5]
            , (com.quariria.dk.widget.StatusBtn) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.quariria.dk.widget.StatusBtn) bindings[6]
            );
        // Clears the marker tags that mapBindings used to find views without an id entry.
        this.enableWarnTv.setTag(null);
        this.mboundView00 = (com.quariria.dk.databinding.LayoutTitleBarBinding) bindings[2];
        // Registers the title bar binding as contained in this one.
        setContainedBinding(this.mboundView00);
        this.rootView.setTag(null);
        setRootTag(root);
        // Marks everything pending, so the first pass applies the initial null status and view
        // model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in both the 0x11 and 0x14 masks, so the next pass updates the warning
                // text and the title bar.
                mDirtyFlags = 0x10L;
        }
        mboundView00.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Also reports pending work while the title bar has bindings it has not yet executed.
        if (mboundView00.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false; a value of the wrong type for a known id fails the cast.
        if (BR.enableStatus == variableId) {
            setEnableStatus((java.lang.Integer) variable);
        }
        else if (BR.connectAction == variableId) {
            setConnectAction((java.lang.String) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.quariria.dk.activity.enable.EnableViewModel) variable);
        }
        else if (BR.connectDesc == variableId) {
            setConnectDesc((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEnableStatus(@Nullable java.lang.Integer EnableStatus) {
        this.mEnableStatus = EnableStatus;
        synchronized(this) {
            // Bit 0x1 limits the next pass to the warning text's visibility.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.enableStatus);
        super.requestRebind();
    }
    public void setConnectAction(@Nullable java.lang.String ConnectAction) {
        // Stored only: no dirty bit or rebind follows, and no expression here reads it;
        // setConnectDesc below behaves the same way.
        this.mConnectAction = ConnectAction;
    }
    public void setViewModel(@Nullable com.quariria.dk.activity.enable.EnableViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 limits the next pass to handing the model to the title bar.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    public void setConnectDesc(@Nullable java.lang.String ConnectDesc) {
        this.mConnectDesc = ConnectDesc;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is forwarded so the title bar binding follows the same lifecycle as this one.
        mboundView00.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setter called during this pass sets fresh
        // bits for the next pass instead of having them erased.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer enableStatus = mEnableStatus;
        int enableStatusIntegerViewVISIBLEViewGONE = 0;
        int enableStatusInt = 0;
        com.quariria.dk.activity.enable.EnableViewModel viewModel = mViewModel;
        boolean enableStatusInt1Equals = false;

        // Runs when enableStatus changed or on a full refresh; safeUnbox turns null into 0, so
        // null, 0 or 2 give View.GONE and only 1 gives View.VISIBLE.
        if ((dirtyFlags & 0x11L) != 0) {


                // read ViewDataBinding.safeUnbox(enableStatus)
                enableStatusInt = ViewDataBinding.safeUnbox(enableStatus);


                // read ViewDataBinding.safeUnbox(enableStatus) == 1
                enableStatusInt1Equals = (enableStatusInt) == (1);
            if((dirtyFlags & 0x11L) != 0) {
                if(enableStatusInt1Equals) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read ViewDataBinding.safeUnbox(enableStatus) == 1 ? View.VISIBLE : View.GONE
                enableStatusIntegerViewVISIBLEViewGONE = ((enableStatusInt1Equals) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x11L) != 0) {

            this.enableWarnTv.setVisibility(enableStatusIntegerViewVISIBLEViewGONE);
        }
        // Mask 0x14 covers a view model change or a full refresh; the model goes to the title bar
        // before executeBindingsOn, so it is bound in this same pass.
        if ((dirtyFlags & 0x14L) != 0) {

            this.mboundView00.setViewModel(viewModel);
        }
        // Runs the title bar's pending bindings on every pass, even when only the status changed.
        executeBindingsOn(mboundView00);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
