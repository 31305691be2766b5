/*
 * Implements the vehicle home binding on top of ViewDataBinding's rebind cycle. The public
 * constructor has mapBindings fill a sixteen-slot array from the inflated tree, guided by two
 * static tables. The private constructor casts each slot into a field, links the five nested
 * bindings and calls invalidateAll. Setters and change callbacks then set bits in mDirtyFlags and
 * request a rebind. executeBindings consumes those bits under the object's lock, gives the click
 * listener to two image views when its bits say so, and runs every nested binding.
 */
package cn.co.alridor.smartGLINKGRHome.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentVehicleHomeBindingImpl extends FragmentVehicleHomeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each setIncludes call names the slot of the view containing an include and the slots
        // that receive the included bindings. The root (0) holds activity_connect_privacy in slot
        // 9, the view in slot 3 holds layout_vehicle_header in slot 5, and the view in slot 4
        // holds apply, operate and usecar in slots 6, 7 and 8.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(0, 
            new String[] {"activity_connect_privacy"},
            new int[] {9},
            new int[] {cn.co.alridor.smartGLINKGRHome.R.layout.activity_connect_privacy});
        sIncludes.setIncludes(3, 
            new String[] {"layout_vehicle_header"},
            new int[] {5},
            new int[] {cn.co.alridor.smartGLINKGRHome.R.layout.layout_vehicle_header});
        sIncludes.setIncludes(4, 
            new String[] {"layout_vehicle_apply", "layout_vehicle_operate", "layout_vehicle_usecar"},
            new int[] {6, 7, 8},
            new int[] {cn.co.alridor.smartGLINKGRHome.R.layout.layout_vehicle_apply, cn.co.alridor.smartGLINKGRHome.R.layout.layout_vehicle_operate,
                cn.co.alridor.smartGLINKGRHome.R.layout.layout_vehicle_usecar});
        // Views found by id go into slots 10 to 15; ivMessage and ivScan fill slots 1 and 2
        // instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.co.alridor.smartGLINKGRHome.R.id.tv_title, 10);
        sViewsWithIds.put(cn.co.alridor.smartGLINKGRHome.R.id.tv_title1, 11);
        sViewsWithIds.put(cn.co.alridor.smartGLINKGRHome.R.id.rel_message, 12);
        sViewsWithIds.put(cn.co.alridor.smartGLINKGRHome.R.id.tv_message, 13);
        sViewsWithIds.put(cn.co.alridor.smartGLINKGRHome.R.id.refreshLayout, 14);
        sViewsWithIds.put(cn.co.alridor.smartGLINKGRHome.R.id.scroll_view, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;

    public FragmentVehicleHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 16 matches the IncludedLayouts size; mapBindings returns an array of that length and
        // the private constructor reads indexes up to 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentVehicleHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observed local fields, one per nested binding, matching cases 0 to 4
        // in onFieldChange. Slot 0 is the root view, which is why relParent receives bindings[0].
        super(bindingComponent, root, 5
            , (cn.co.alridor.smartGLINKGRHome.databinding.ActivityConnectPrivacyBinding) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (cn.co.alridor.smartGLINKGRHome.databinding.LayoutVehicleApplyBinding) bindings[6]
            , (cn.co.alridor.smartGLINKGRHome.databinding.LayoutVehicleHeaderBinding) bindings[5]
            , (cn.co.alridor.smartGLINKGRHome.databinding.LayoutVehicleOperateBinding) bindings[7]
            , (cn.co.alridor.smartGLINKGRHome.databinding.LayoutVehicleUsecarBinding) bindings[8]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.core.widget.NestedScrollView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        // Makes this binding the container of each nested binding, so a rebind a nested binding
        // requests is routed through this one.
        setContainedBinding(this.activityConnectPrivacy);
        this.ivMessage.setTag(null);
        this.ivScan.setTag(null);
        setContainedBinding(this.layoutVehicleApply);
        setContainedBinding(this.layoutVehicleHeader);
        setContainedBinding(this.layoutVehicleOperate);
        setContainedBinding(this.layoutVehicleUsecar);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.relParent.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set mDirtyFlags to all ones and replaces that with
        // 0x80, so a new instance starts with only the full-refresh bit pending.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: any earlier bits are dropped, and 0x80 is one of the
                // two bits executeBindings tests before applying the click listener.
                mDirtyFlags = 0x80L;
        }
        // Every nested binding is invalidated before the single requestRebind, so the next pass
        // refreshes them together with this one.
        layoutVehicleHeader.invalidateAll();
        layoutVehicleApply.invalidateAll();
        layoutVehicleOperate.invalidateAll();
        layoutVehicleUsecar.invalidateAll();
        activityConnectPrivacy.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Own bits are checked first; the nested bindings are then asked in turn, and the first
        // with pending work ends the search.
        if (layoutVehicleHeader.hasPendingBindings()) {
            return true;
        }
        if (layoutVehicleApply.hasPendingBindings()) {
            return true;
        }
        if (layoutVehicleOperate.hasPendingBindings()) {
            return true;
        }
        if (layoutVehicleUsecar.hasPendingBindings()) {
            return true;
        }
        if (activityConnectPrivacy.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 20 is the id setOnClickListener also reports through notifyPropertyChanged, and 33
        // selects the view model; any other id changes nothing and returns false.
        if (20 == variableId) {
            setOnClickListener((android.view.View.OnClickListener) variable);
        }
        else if (33 == variableId) {
            setViewModel((cn.co.alridor.smartGLINKGRHome.vehicle.ui.home.VehicleHomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            // Bit 0x20 is tested through the mask 0xa0 in executeBindings. Example: with flags at
            // 0 a new listener leaves them at 0x20; 0x20 & 0xa0 = 0x20, so both image views
            // receive it on the next pass.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    public void setViewModel(@Nullable cn.co.alridor.smartGLINKGRHome.vehicle.ui.home.VehicleHomeViewModel ViewModel) {
        // Stores the value for getViewModel without touching mDirtyFlags or requesting a rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is passed on to every nested binding so they observe under the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        layoutVehicleHeader.setLifecycleOwner(lifecycleOwner);
        layoutVehicleApply.setLifecycleOwner(lifecycleOwner);
        layoutVehicleOperate.setLifecycleOwner(lifecycleOwner);
        layoutVehicleUsecar.setLifecycleOwner(lifecycleOwner);
        activityConnectPrivacy.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids map to nested bindings in an order unlike their declaration, each with
        // its own bit: operate 0x1, usecar 0x2, privacy 0x4, apply 0x8, header 0x10. Ids outside 0
        // to 4 return false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutVehicleOperate((cn.co.alridor.smartGLINKGRHome.databinding.LayoutVehicleOperateBinding) object, fieldId);
            case 1 :
                return onChangeLayoutVehicleUsecar((cn.co.alridor.smartGLINKGRHome.databinding.LayoutVehicleUsecarBinding) object, fieldId);
            case 2 :
                return onChangeActivityConnectPrivacy((cn.co.alridor.smartGLINKGRHome.databinding.ActivityConnectPrivacyBinding) object, fieldId);
            case 3 :
                return onChangeLayoutVehicleApply((cn.co.alridor.smartGLINKGRHome.databinding.LayoutVehicleApplyBinding) object, fieldId);
            case 4 :
                return onChangeLayoutVehicleHeader((cn.co.alridor.smartGLINKGRHome.databinding.LayoutVehicleHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutVehicleOperate(cn.co.alridor.smartGLINKGRHome.databinding.LayoutVehicleOperateBinding LayoutVehicleOperate, int fieldId) {
        // Only the catch-all BR._all notification counts; any specific field id returns false and
        // leaves the flags alone.
        if (fieldId == cn.co.alridor.smartGLINKGRHome.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutVehicleUsecar(cn.co.alridor.smartGLINKGRHome.databinding.LayoutVehicleUsecarBinding LayoutVehicleUsecar, int fieldId) {
        if (fieldId == cn.co.alridor.smartGLINKGRHome.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityConnectPrivacy(cn.co.alridor.smartGLINKGRHome.databinding.ActivityConnectPrivacyBinding ActivityConnectPrivacy, int fieldId) {
        if (fieldId == cn.co.alridor.smartGLINKGRHome.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutVehicleApply(cn.co.alridor.smartGLINKGRHome.databinding.LayoutVehicleApplyBinding LayoutVehicleApply, int fieldId) {
        if (fieldId == cn.co.alridor.smartGLINKGRHome.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutVehicleHeader(cn.co.alridor.smartGLINKGRHome.databinding.LayoutVehicleHeaderBinding LayoutVehicleHeader, int fieldId) {
        if (fieldId == cn.co.alridor.smartGLINKGRHome.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock so a setter running during the view updates
        // sets fresh bits for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClickListener = mOnClickListener;

        // 0xa0 combines the listener bit 0x20 and the full-refresh bit 0x80. Example: a change
        // reported by the header sets only 0x10, and 0x10 & 0xa0 = 0, so the listeners are left as
        // they are.
        if ((dirtyFlags & 0xa0L) != 0) {
            this.ivMessage.setOnClickListener(onClickListener);
            this.ivScan.setOnClickListener(onClickListener);
        }
        // The nested bindings run on every pass whatever bits were set, after this binding's own
        // views.
        executeBindingsOn(layoutVehicleHeader);
        executeBindingsOn(layoutVehicleApply);
        executeBindingsOn(layoutVehicleOperate);
        executeBindingsOn(layoutVehicleUsecar);
        executeBindingsOn(activityConnectPrivacy);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
