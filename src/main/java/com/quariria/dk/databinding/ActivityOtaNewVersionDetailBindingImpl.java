/*
 * Maps the detail layout into six slots and keeps its title bar include as a child binding. The
 * constructor fills the parent's four text fields from slots 2 to 5 and schedules a first pass,
 * and setViewModel marks bit 0x1 and schedules another. Each pass takes and clears the flags,
 * forwards the model to the title bar when either bit of 0x3 is set, then runs the title bar's
 * bindings.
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
 * Binds R.layout.activity_ota_new_version_detail by the tags the layout carries: the root (layout/activity_ota_new_version_detail_0), the title bar include, the views
 * with ids.
 */
public class ActivityOtaNewVersionDetailBindingImpl extends ActivityOtaNewVersionDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots: 0 the root, 1 the title bar, and 2 to 5 the four views with ids below.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0,
            new String[] {"layout_title_bar"},
            new int[] {1},
            new int[] {R.layout.layout_title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.currentVersion, 2);
        sViewsWithIds.put(R.id.installBtn, 3);
        sViewsWithIds.put(R.id.publishTime, 4);
        sViewsWithIds.put(R.id.updateLog, 5);
    }

    @NonNull
    private final LayoutTitleBarBinding mboundView0;
    /**
     * Bit 0x1 means the model changed and bit 0x2 a full rebind; both are cleared at the start of
     * each pass.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityOtaNewVersionDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns the 6-entry array whose slots the private constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityOtaNewVersionDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]);
        this.mboundView0 = (LayoutTitleBarBinding) bindings[1];
        setContainedBinding(this.mboundView0);
        ((View) bindings[0]).setTag(null);
        // Once the root's layout tag is cleared, the binding is tied to the root so it can be
        // found from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        mboundView0.invalidateAll();
        // Schedules a pass rather than binding right away.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // False only when neither this binding nor the title bar has work left.
        return mboundView0.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((com.quariria.dk.activity.ota.OtaNewVersionDetailModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.quariria.dk.activity.ota.OtaNewVersionDetailModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Example: before any pass has run, 0x2 | 0x1 gives 0x3; after a pass, 0 | 0x1 gives
            // 0x1.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the title bar's lifecycle owner the same as this binding's.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing before binding means a model set mid-pass raises 0x1 again and gets a pass
            // of its own.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            mboundView0.setViewModel(mViewModel);
        }
        executeBindingsOn(mboundView0);
    }
}
