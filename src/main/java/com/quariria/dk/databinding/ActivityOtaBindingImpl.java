/*
 * Implements the OTA page binding: views found in the layout fill the base class fields, the view
 * model is handed to the included title bar, and showEmpty toggles the empty-state view. Setters
 * only mark bits in mDirtyFlags and request a rebind. executeBindings later takes and clears the
 * flags under the lock, applies the parts whose bits are set, then runs the title bar's own
 * pending bindings.
 */
package com.quariria.dk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quariria.dk.BR;
import com.quariria.dk.R;

/**
 * Binds R.layout.activity_ota by the tags the layout carries: the root (layout/activity_ota_0), the title bar include, the views
 * with ids, and the empty-state view (binding_2), shown while showEmpty is true.
 */
public class ActivityOtaBindingImpl extends ActivityOtaBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Twelve slots: 0 is the root, 1 the title bar include, 2 the empty-state view, and 3 to
        // 11 the views with ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0,
            new String[] {"layout_title_bar"},
            new int[] {1},
            new int[] {R.layout.layout_title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.checkVersionBtn, 3);
        sViewsWithIds.put(R.id.currentVersion, 4);
        sViewsWithIds.put(R.id.lineView, 5);
        sViewsWithIds.put(R.id.otaLogo, 6);
        sViewsWithIds.put(R.id.publishTime, 7);
        sViewsWithIds.put(R.id.text1, 8);
        sViewsWithIds.put(R.id.text2, 9);
        sViewsWithIds.put(R.id.text3, 10);
        sViewsWithIds.put(R.id.updateLog, 11);
    }

    @NonNull
    private final LayoutTitleBarBinding mboundView0;
    @NonNull
    private final View mboundView2;
    /**
     * Set to all ones until the constructor's invalidateAll replaces it with 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityOtaBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ActivityOtaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.view.View) bindings[5]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[11]);
        this.mboundView0 = (LayoutTitleBarBinding) bindings[1];
        // Registering the title bar as a contained binding makes it rebind together with this one.
        setContainedBinding(this.mboundView0);
        this.mboundView2 = (View) bindings[2];
        // Clearing the tags removes the markers mapBindings used to find these views.
        this.mboundView2.setTag(null);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the rebind-everything bit: both masks in executeBindings, 0x5 and 0x6,
            // include it.
            mDirtyFlags = 0x4L;
        }
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return mboundView0.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // An object of the wrong type throws ClassCastException; an unknown id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((com.quariria.dk.activity.ota.OtaCheckModel) variable);
            return true;
        } else if (BR.showEmpty == variableId) {
            setShowEmpty((java.lang.Boolean) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.quariria.dk.activity.ota.OtaCheckModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x1 selects the title bar branch in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setShowEmpty(@Nullable java.lang.Boolean showEmpty) {
        this.mShowEmpty = showEmpty;
        synchronized (this) {
            // Bit 0x2 selects the empty-view branch.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.showEmpty);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The title bar gets the same owner, so its LiveData bindings follow this page's
        // lifecycle.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock means a setter called during binding sets a bit
            // for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            mboundView0.setViewModel(mViewModel);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // safeUnbox turns null into false, so an unset showEmpty hides the empty-state view.
            mboundView2.setVisibility(ViewDataBinding.safeUnbox(mShowEmpty) ? View.VISIBLE : View.GONE);
        }
        executeBindingsOn(mboundView0);
    }
}
