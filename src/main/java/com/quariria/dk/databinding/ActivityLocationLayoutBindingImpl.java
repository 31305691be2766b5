/*
 * Concrete binding for the location layout. The constructor maps the inflated tree into a 9-slot
 * array, hands the views to the parent and attaches the included title bar binding. Setters store
 * a variable, set a dirty bit and request a rebind. executeBindings later reads and clears the
 * bits and pushes only the affected values into the views. Bit 0x1 tracks location, 0x2 the view
 * model and 0x4 a full invalidate. Each invalidate, pending check, lifecycle change and bind is
 * forwarded to the title bar's own binding.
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

public class ActivityLocationLayoutBindingImpl extends ActivityLocationLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root, includes layout_title_bar, and that included binding is stored in slot
        // 3 of the 9-slot array.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_bar"},
            new int[] {3},
            new int[] {R.layout.layout_title_bar});
        // Views that have ids but no expressions take slots 4 to 8. Slots 1 and 2 are the two text
        // views that receive bound text.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mapView, 4);
        sViewsWithIds.put(R.id.modelLayout, 5);
        sViewsWithIds.put(R.id.hLine, 6);
        sViewsWithIds.put(R.id.lastLocationTv, 7);
        sViewsWithIds.put(R.id.friendLayout, 8);
    }
    @NonNull
    private final com.quariria.dk.databinding.LayoutTitleBarBinding mboundView0;

    public ActivityLocationLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills the array using the tables above. The private
        // constructor then picks items out by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityLocationLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices must match the tables: 1 is carServiceLayout, 2 is lastUseTimeTv, 0 is the root
        // ConstraintLayout, and 4 to 8 are the id-only views.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.FrameLayout) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Clears the tags that marked these views for mapping, which leaves each view's tag empty.
        this.carServiceLayout.setTag(null);
        this.lastUseTimeTv.setTag(null);
        mboundView0 = (com.quariria.dk.databinding.LayoutTitleBarBinding) bindings[3];
        // Registers the title bar as a child binding so that rebinds started here reach it.
        setContainedBinding(this.mboundView0);
        this.rootView.setTag(null);
        setRootTag(root);
        // Starts with everything dirty, so the first bind shows the current variables even if both
        // are still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone matches both masks used in executeBindings (0x5 and 0x6), so this
                // single value forces every view update.
                mDirtyFlags = 0x4L;
        }
        // The title bar is invalidated too; otherwise its views would keep values from before the
        // invalidate.
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending rebind in the title bar counts as pending here, because this binding's
        // executeBindings is what flushes it.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false, so a caller setting variables generically can tell that this
        // layout does not declare them.
        if (BR.location == variableId) {
            setLocation((com.quariria.dk.http.response.LastLocation) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.quariria.dk.activity.location.LocationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLocation(@Nullable com.quariria.dk.http.response.LastLocation Location) {
        this.mLocation = Location;
        synchronized(this) {
            // The lock guards mDirtyFlags against executeBindings, which reads and clears it under
            // the same monitor.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.location);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.quariria.dk.activity.location.LocationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The title bar gets the same owner, so any lifecycle-aware data it observes follows this
        // screen.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the constructor passes 0), so nothing here reacts to
        // field changes.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock. A setter that runs during the bind sets fresh
            // bits that cause another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quariria.dk.http.response.LastLocation location = mLocation;
        java.lang.String stringValueOfLastLocationReportTime = null;
        java.lang.String stringValueOfLocationGetLastUseAddress = null;
        com.quariria.dk.activity.location.LocationViewModel viewModel = mViewModel;

        // Example: after only setLocation, dirtyFlags is 0x1. 0x1 & 0x5 is nonzero, so both texts
        // update, while 0x1 & 0x6 is zero, so the title bar keeps its view model.
        if ((dirtyFlags & 0x5L) != 0) {

                // With a null location, neither getter is called and both strings stay null before
                // the time formatting step.
                if (location != null) {
                    // read location.reportTime
                    stringValueOfLastLocationReportTime = location.getReportTime();
                    // read location.lastUseAddress
                    stringValueOfLocationGetLastUseAddress = location.getLastUseAddress();
                }

                // read QuaririaPluginTimeUtil.UTCStr2Normal(location.reportTime, QuaririaPluginTimeUtil.YYYYMMDDHHMMTZ00000)
                stringValueOfLastLocationReportTime = com.quariria.dk.util.QuaririaPluginTimeUtil.UTCStr2Normal(stringValueOfLastLocationReportTime, com.quariria.dk.util.QuaririaPluginTimeUtil.YYYYMMDDHHMMTZ00000);
            // read lastUseTimeTv.getResources().getString(R.string.time) + formatted report time
            stringValueOfLastLocationReportTime = lastUseTimeTv.getResources().getString(R.string.time) + stringValueOfLastLocationReportTime;
        }
        // carServiceLayout shows the last-use address, and lastUseTimeTv shows the R.string.time
        // label followed by the formatted report time.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.carServiceLayout, stringValueOfLocationGetLastUseAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lastUseTimeTv, stringValueOfLastLocationReportTime);
        }
        if ((dirtyFlags & 0x6L) != 0) {
                // Only the view model reaches the title bar; location is used only by this
                // layout's own text views.
                this.mboundView0.setViewModel(viewModel);
        }
        // Runs the title bar's pending bindings in the same pass, so both layouts reflect one
        // state together.
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
