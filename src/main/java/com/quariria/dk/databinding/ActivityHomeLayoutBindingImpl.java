/*
 * Binds the home screen layout to seven variables and to eight included sub-bindings. The inputs
 * are a vehicle, a connection status, two connect texts, a view model, a vehicle status bean and a
 * vehicle item. Each setter stores its value, sets its own bit in mDirtyFlags under this object's
 * lock and requests a rebind. executeBindings snapshots and clears those bits, recomputes only the
 * values whose input bits are set, pushes them into views and sub-bindings, then flushes every
 * sub-binding. invalidateAll sets bit 0x4000, which every mask tested in executeBindings includes,
 * so it forces a full recomputation.
 */
package com.quariria.dk.databinding;

import android.text.Html;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quariria.dk.BR;
import com.quariria.dk.R;
import com.quariria.dk.http.response.HomeViewStatus;
import com.quariria.dk.http.response.RoleType;
import com.quariria.dk.http.response.VehicleType;
import com.quariria.dk.http.response.vehicles.DkVehicleStatus;
import com.quariria.dk.util.QuaririaPluginTextUtils;

/**
 * View fields come from the superclass; this class adds the three bound views that have no
 * superclass field, plus the dirty-bit bookkeeping that decides what each binding pass recomputes.
 */
public class ActivityHomeLayoutBindingImpl extends ActivityHomeLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 42 is the size of the bindings array that mapBindings fills, and every slot index used
        // in this class lies in 0 to 41.
        sIncludes = new ViewDataBinding.IncludedLayouts(42);
        // Slot 0, the root LinearLayout, holds the title bar include, whose binding lands in slot
        // 17 and is kept as mboundView0.
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_bar"},
            new int[] {17},
            new int[] {R.layout.layout_title_bar});
        // The view in slot 1 holds three includes at slots 22 to 24; the constructor passes those
        // slots to the superclass and registers each one as a contained binding.
        sIncludes.setIncludes(1, 
            new String[] {"layout_invalid", "layout_owner", "layout_no_vehicle"},
            new int[] {22, 23, 24},
            new int[] {R.layout.layout_invalid,
                R.layout.layout_owner,
                R.layout.layout_no_vehicle});
        // The view in slot 2 holds four vehicle status includes at slots 18 to 21, one per vehicle
        // family; executeBindings makes each visible or GONE from the vehicle type.
        sIncludes.setIncludes(2, 
            new String[] {"layout_vehicle_status", "layout_vehicle_status_gr", "layout_vehicle_status_850",
                "layout_vehicle_status_090"},
            new int[] {18, 19, 20, 21},
            new int[] {R.layout.layout_vehicle_status,
                R.layout.layout_vehicle_status_gr,
                R.layout.layout_vehicle_status_850,
                R.layout.layout_vehicle_status_090});
        // Views that carry an id but no binding expression; mapBindings stores each one found in
        // the slot given here, 25 to 41, so the superclass constructor can read it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refreshLayout, 25);
        sViewsWithIds.put(R.id.refreshHeader, 26);
        sViewsWithIds.put(R.id.topLayout, 27);
        sViewsWithIds.put(R.id.helpView, 28);
        sViewsWithIds.put(R.id.vehicleLicenseTv, 29);
        sViewsWithIds.put(R.id.homeSwitchBtn, 30);
        sViewsWithIds.put(R.id.centerLayout, 31);
        sViewsWithIds.put(R.id.keyStatusTv, 32);
        sViewsWithIds.put(R.id.sliding_left_close, 33);
        sViewsWithIds.put(R.id.circleView_left, 34);
        sViewsWithIds.put(R.id.sliding_right_close, 35);
        sViewsWithIds.put(R.id.circleView_right, 36);
        sViewsWithIds.put(R.id.enableDesc, 37);
        sViewsWithIds.put(R.id.enableBtn, 38);
        sViewsWithIds.put(R.id.layout_enable_1, 39);
        sViewsWithIds.put(R.id.layout_enable_2, 40);
        sViewsWithIds.put(R.id.lastLocationTv, 41);
    }
    // views
    @NonNull
    private final com.quariria.dk.databinding.LayoutTitleBarBinding mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView01;
    @NonNull
    private final android.widget.TextView mboundView15;

    /**
     * mapBindings walks root once and returns the 42-slot array; the private constructor then
     * casts each slot to its field type, so a slot number changed in the tables above must match
     * the casts.
     */
    public ActivityHomeLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }
    private ActivityHomeLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the count of observed local fields, matching cases 0 to 6 in onFieldChange. The
        // arguments are positional, so their order must match the superclass constructor's
        // parameter order exactly.
        super(bindingComponent, root, 7
            , (com.quariria.dk.databinding.LayoutOwnerBinding) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (com.quariria.dk.widget.progress.LongCircleView) bindings[34]
            , (com.quariria.dk.widget.progress.LongCircleView) bindings[36]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[3]
            , (com.quariria.dk.widget.LoadingTextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[37]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.TextView) bindings[30]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[40]
            , (com.quariria.dk.databinding.LayoutInvalidBinding) bindings[22]
            , (com.quariria.dk.widget.CmdBtn) bindings[13]
            , (com.quariria.dk.widget.CmdBtn) bindings[10]
            , (com.quariria.dk.databinding.LayoutNoVehicleBinding) bindings[24]
            , (com.quariria.dk.widget.refresh.refresh.header.ClassicsHeader) bindings[26]
            , (com.quariria.dk.widget.refresh.refresh.SmartRefreshLayout) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.quariria.dk.widget.CmdBtn) bindings[33]
            , (com.quariria.dk.widget.CmdBtn) bindings[35]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[27]
            , (com.quariria.dk.widget.CmdBtn) bindings[14]
            , (com.quariria.dk.widget.CmdBtn) bindings[11]
            , (android.widget.TextView) bindings[29]
            , (com.quariria.dk.databinding.LayoutVehicleStatusBinding) bindings[18]
            , (com.quariria.dk.databinding.LayoutVehicleStatus090Binding) bindings[21]
            , (com.quariria.dk.databinding.LayoutVehicleStatus850Binding) bindings[20]
            , (com.quariria.dk.databinding.LayoutVehicleStatusGrBinding) bindings[19]
            , (android.widget.TextView) bindings[6]
            );
        // Registering an included binding links it to this one, so a rebind requested by the child
        // is forwarded here instead of running on its own.
        setContainedBinding(this.bottomLayout);
        // Tags that mapBindings read from the bound views are cleared once each view has been
        // captured in its field.
        this.cmdLayout.setTag(null);
        this.cmdLayout850.setTag(null);
        this.cmdLayoutCl.setTag(null);
        this.connectStatusLayout.setTag(null);
        this.connectStatusTv.setTag(null);
        this.descTv.setTag(null);
        this.enableLayout.setTag(null);
        this.keyLayout.setTag(null);
        setContainedBinding(this.layoutInvalid);
        this.lockCmdView.setTag(null);
        this.lockCmdView850.setTag(null);
        // These three views have no superclass field: the title bar binding, the root
        // LinearLayout, and the TextView in slot 15 whose visibility is the connect hint.
        this.mboundView0 = (com.quariria.dk.databinding.LayoutTitleBarBinding) bindings[17];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        setContainedBinding(this.noVehicleLayout);
        this.rootView.setTag(null);
        this.statusLayout.setTag(null);
        this.trunkCmdView.setTag(null);
        this.trunkCmdView850.setTag(null);
        setContainedBinding(this.vehicleStatusLayout);
        setContainedBinding(this.vehicleStatusLayout090);
        setContainedBinding(this.vehicleStatusLayout850);
        setContainedBinding(this.vehicleStatusLayoutGr);
        this.vehicleTypeTv.setTag(null);
        // setRootTag links the root view back to this binding; invalidateAll then schedules the
        // first full bind.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns rather than ORs 0x4000; every mask tested in executeBindings includes that bit, so
     * one pass recomputes everything. Children are invalidated before the rebind request, so they
     * are already dirty when executeBindings flushes them.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4000L;
        }
        mboundView0.invalidateAll();
        vehicleStatusLayout.invalidateAll();
        vehicleStatusLayoutGr.invalidateAll();
        vehicleStatusLayout850.invalidateAll();
        vehicleStatusLayout090.invalidateAll();
        layoutInvalid.invalidateAll();
        bottomLayout.invalidateAll();
        noVehicleLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Own bits are checked under the lock first; then each included binding is asked in turn,
     * stopping at the first one with pending work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        if (vehicleStatusLayout.hasPendingBindings()) {
            return true;
        }
        if (vehicleStatusLayoutGr.hasPendingBindings()) {
            return true;
        }
        if (vehicleStatusLayout850.hasPendingBindings()) {
            return true;
        }
        if (vehicleStatusLayout090.hasPendingBindings()) {
            return true;
        }
        if (layoutInvalid.hasPendingBindings()) {
            return true;
        }
        if (bottomLayout.hasPendingBindings()) {
            return true;
        }
        if (noVehicleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Dispatches on the BR id and returns false, leaving all state unchanged, for an id this
     * layout does not declare. A value of the wrong type makes its cast throw ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vehicleItem == variableId) {
            setVehicleItem((com.quariria.dk.http.response.vehicles.VehicleItem) variable);
        }
        else if (BR.connectDesc == variableId) {
            setConnectDesc((java.lang.String) variable);
        }
        else if (BR.vehicle == variableId) {
            setVehicle((com.quariria.dk.http.response.vehicles.VehicleBean) variable);
        }
        else if (BR.connectStatus == variableId) {
            setConnectStatus((java.lang.Integer) variable);
        }
        else if (BR.connectAction == variableId) {
            setConnectAction((java.lang.String) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.quariria.dk.activity.home.HomeViewModel) variable);
        }
        else if (BR.vehicleStatusBean == variableId) {
            setVehicleStatusBean((com.quariria.dk.http.response.vehicles.VehicleInfoStatusBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVehicleItem(@Nullable com.quariria.dk.http.response.vehicles.VehicleItem VehicleItem) {
        this.mVehicleItem = VehicleItem;
    }
    /**
     * Every setter follows the same order: store the field, set its bit under the lock, notify
     * observers, request a rebind. executeBindings clears the flags before reading the fields, so
     * a set landing mid-pass keeps its bit for the next pass. Here the bit is 0x100.
     */
    public void setConnectDesc(@Nullable java.lang.String ConnectDesc) {
        this.mConnectDesc = ConnectDesc;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.connectDesc);
        super.requestRebind();
    }
    /**
     * Bit 0x200 belongs to masks 0x4200, 0x4600 and 0x5200. A new vehicle therefore recomputes
     * type, role, visibilities and the vehicle bean handed to the bottom layout and the four
     * status layouts.
     */
    public void setVehicle(@Nullable com.quariria.dk.http.response.vehicles.VehicleBean Vehicle) {
        this.mVehicle = Vehicle;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.vehicle);
        super.requestRebind();
    }
    /**
     * Bit 0x400 drives the connected flag, the clickability of the four lock and trunk commands,
     * and the connect status passed to the four status layouts.
     */
    public void setConnectStatus(@Nullable java.lang.Integer ConnectStatus) {
        this.mConnectStatus = ConnectStatus;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.connectStatus);
        super.requestRebind();
    }
    /**
     * Bit 0x800 only resets connectStatusTv's text; no other computed value depends on
     * connectAction.
     */
    public void setConnectAction(@Nullable java.lang.String ConnectAction) {
        this.mConnectAction = ConnectAction;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.connectAction);
        super.requestRebind();
    }
    /**
     * Bit 0x1000 belongs to masks 0x5000 and 0x5200, recomputing every visibility taken from the
     * view model's HomeViewStatus and re-sending the view model to the bottom and title bar
     * bindings.
     */
    public void setViewModel(@Nullable com.quariria.dk.activity.home.HomeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    /**
     * Bit 0x2000 only forwards the bean to the four status layouts, under mask 0x6000.
     */
    public void setVehicleStatusBean(@Nullable com.quariria.dk.http.response.vehicles.VehicleInfoStatusBean VehicleStatusBean) {
        this.mVehicleStatusBean = VehicleStatusBean;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(BR.vehicleStatusBean);
        super.requestRebind();
    }

    /**
     * The owner is also passed to all eight included bindings, so each child observes with the
     * same lifecycle owner as this binding.
     */
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.mboundView0.setLifecycleOwner(lifecycleOwner);
        this.vehicleStatusLayout.setLifecycleOwner(lifecycleOwner);
        this.vehicleStatusLayoutGr.setLifecycleOwner(lifecycleOwner);
        this.vehicleStatusLayout850.setLifecycleOwner(lifecycleOwner);
        this.vehicleStatusLayout090.setLifecycleOwner(lifecycleOwner);
        this.layoutInvalid.setLifecycleOwner(lifecycleOwner);
        this.bottomLayout.setLifecycleOwner(lifecycleOwner);
        this.noVehicleLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Local ids 0 to 6 map to the seven included bindings other than the title bar, as the casts
     * show; any other id reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVehicleStatusLayout850((com.quariria.dk.databinding.LayoutVehicleStatus850Binding) object, fieldId);
            case 1 :
                return onChangeLayoutInvalid((com.quariria.dk.databinding.LayoutInvalidBinding) object, fieldId);
            case 2 :
                return onChangeNoVehicleLayout((com.quariria.dk.databinding.LayoutNoVehicleBinding) object, fieldId);
            case 3 :
                return onChangeBottomLayout((com.quariria.dk.databinding.LayoutOwnerBinding) object, fieldId);
            case 4 :
                return onChangeVehicleStatusLayout090((com.quariria.dk.databinding.LayoutVehicleStatus090Binding) object, fieldId);
            case 5 :
                return onChangeVehicleStatusLayoutGr((com.quariria.dk.databinding.LayoutVehicleStatusGrBinding) object, fieldId);
            case 6 :
                return onChangeVehicleStatusLayout((com.quariria.dk.databinding.LayoutVehicleStatusBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler reacts only to a whole-binding change, BR._all, and marks one low bit: 0x1 for
     * 850, 0x2 invalid, 0x4 no-vehicle, 0x8 bottom, 0x10 090, 0x20 Gr, 0x40 the base status
     * layout. Returning true tells the caller the change was recorded.
     */
    private boolean onChangeVehicleStatusLayout850(com.quariria.dk.databinding.LayoutVehicleStatus850Binding VehicleStatusLayout850, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutInvalid(com.quariria.dk.databinding.LayoutInvalidBinding LayoutInvalid, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNoVehicleLayout(com.quariria.dk.databinding.LayoutNoVehicleBinding NoVehicleLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBottomLayout(com.quariria.dk.databinding.LayoutOwnerBinding BottomLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVehicleStatusLayout090(com.quariria.dk.databinding.LayoutVehicleStatus090Binding VehicleStatusLayout090, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVehicleStatusLayoutGr(com.quariria.dk.databinding.LayoutVehicleStatusGrBinding VehicleStatusLayoutGr, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVehicleStatusLayout(com.quariria.dk.databinding.LayoutVehicleStatusBinding VehicleStatusLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Every field is read once into a local after the flags are cleared, so all views in one pass
     * see one consistent set of inputs.
     */
    @Override
    protected void executeBindings() {
        // Snapshot and reset under the lock; bits set by setters after this point stay in
        // mDirtyFlags for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String connectDesc = mConnectDesc;
        com.quariria.dk.http.response.vehicles.VehicleBean vehicle = mVehicle;
        java.lang.Integer connectStatus = mConnectStatus;
        java.lang.String connectAction = mConnectAction;
        com.quariria.dk.activity.home.HomeViewModel viewModel = mViewModel;
        com.quariria.dk.http.response.vehicles.VehicleInfoStatusBean vehicleStatusBean = mVehicleStatusBean;
        // Zero equals View.VISIBLE, so layoutInvalidVisibility starts visible and becomes GONE
        // only when showInvalid ends false. showInvalid starts true, and later checks can only
        // narrow it.
        int layoutInvalidVisibility = 0;
        boolean connectDescEmpty = false;
        boolean showInvalid = true;
        java.lang.CharSequence descText = null;

        // 0x4100 means connectDesc changed or a full invalidate. The local flags gain high bits
        // recording the branch taken: 0x800000000000 for non-empty text, which later gates
        // Html.fromHtml, and 0x1000000000000 for empty text. These branch bits live only in the
        // local copy and never reach mDirtyFlags.
        if ((dirtyFlags & 0x4100L) != 0) {
            // read QuaririaPluginTextUtils.isEmpty(connectDesc)
            connectDescEmpty = QuaririaPluginTextUtils.isEmpty(connectDesc);
            if ((dirtyFlags & 0x4100L) != 0) {
                if (connectDescEmpty) {
                    dirtyFlags |= 0x1000000000000L;
                }
                else {
                    dirtyFlags |= 0x800000000000L;
                }
            }
        }

        // These locals default to false, zero or null. Each is overwritten only in a block whose
        // mask is dirty, and written to a view only under the same mask or a subset of it, so a
        // default is never pushed in place of a real value.
        boolean vehicleTypeIs090Or850 = false;
        int vehicleStatusGrVisibility = 0;
        int vehicleStatus090Visibility = 0;
        boolean vehicleTypeIsBaseTo850 = false;
        int vehicleStatus850Visibility = 0;
        int vehicleRoleType = 0;
        java.lang.String vehicleType = null;
        boolean notBaseTo850 = false;
        boolean vehicleTypeIsGr = false;
        int connectStatusBgColor = 0;
        java.lang.String vehicleVmsNo = null;
        boolean connected = false;
        // 0x4600 means vehicle, connectStatus or a full invalidate. All type checks below take
        // vehicleType, which stays null when vehicle is null.
        if ((dirtyFlags & 0x4600L) != 0) {
            // Display number and role are read only when the vehicle itself changed. On a
            // connectStatus-only pass they keep their defaults, but they are also used only under
            // 0x4200.
            if ((dirtyFlags & 0x4200L) != 0 && vehicle != null) {
                // read vehicle.vmsNo
                vehicleVmsNo = vehicle.getVmsNo();
                // read vehicle.roleType
                vehicleRoleType = vehicle.getRoleType();
            }
            if (vehicle != null) {
                // read vehicle.vmiNo
                vehicleType = vehicle.getVmiNo();
            }
            // read safeUnbox(connectStatus)
            int connectStatusValue = ViewDataBinding.safeUnbox(connectStatus);
            // The Gr and 090 flags, the status background colour and two visibilities are derived
            // only when the vehicle changed, and are applied under the same 0x4200 mask.
            if ((dirtyFlags & 0x4200L) != 0) {
                vehicleTypeIsGr = VehicleType.isGr(vehicleType);
                boolean vehicleTypeIs090 = VehicleType.isBaseTo090DOr467D(vehicleType);
                vehicleTypeIs090Or850 = VehicleType.isBaseTo090DOr850DOr467D(vehicleType);
                if ((dirtyFlags & 0x4200L) != 0) {
                    dirtyFlags |= vehicleTypeIsGr ? 18014398576590848L : 9007199288295424L;
                }
                if ((dirtyFlags & 0x4200L) != 0) {
                    dirtyFlags |= vehicleTypeIs090 ? 65536L : 32768L;
                }
                if ((dirtyFlags & 0x4200L) != 0) {
                    dirtyFlags |= vehicleTypeIs090Or850 ? 274877906944L : 137438953472L;
                }
                vehicleStatusGrVisibility = vehicleTypeIsGr ? View.VISIBLE : View.GONE;
                // Example: a Gr vehicle gets connect_status_bg_gr and any other vehicle gets
                // connect_status_bg, resolved through connectStatusLayout's context.
                connectStatusBgColor = getColorFromResource(connectStatusLayout,
                        vehicleTypeIsGr ? R.color.connect_status_bg_gr : R.color.connect_status_bg);
                vehicleStatus090Visibility = vehicleTypeIs090 ? View.VISIBLE : View.GONE;
            }
            // read VehicleType.isBaseTo850(vehicleType)
            vehicleTypeIsBaseTo850 = VehicleType.isBaseTo850(vehicleType);
            // the commands are only enabled while the vehicle is connected
            connected = connectStatusValue == 9000004;
            if ((dirtyFlags & 0x4200L) != 0) {
                dirtyFlags |= vehicleTypeIsBaseTo850 ? 1099511627776L : 549755813888L;
            }
            if ((dirtyFlags & 0x4600L) != 0) {
                dirtyFlags |= connected ? 72057594037927936L : 36028797018963968L;
            }
            // Outside a vehicle change this evaluates to VISIBLE, but it is only applied under
            // 0x4200, where it is GONE exactly when the type is not base-to-850.
            vehicleStatus850Visibility = (dirtyFlags & 0x4200L) != 0 && !vehicleTypeIsBaseTo850 ? View.GONE : View.VISIBLE;
            notBaseTo850 = !vehicleTypeIsBaseTo850;
            if ((dirtyFlags & 0x4600L) != 0) {
                dirtyFlags |= notBaseTo850 ? 1125899906842624L : 562949953421312L;
            }
        }

        // The owner check runs on vehicle changes; with a null vehicle the role stays 0 and is
        // compared against RoleType.OWNER's type.
        boolean vehicleIsOwner = false;
        if ((dirtyFlags & 0x4200L) != 0) {
            // read vehicle.roleType == RoleType.OWNER
            vehicleIsOwner = vehicleRoleType == RoleType.OWNER.getType();
            // The owner bit 0x400000000000000 later decides whether the contract-timeout status is
            // fetched and compared with the vehicle's status.
            if ((dirtyFlags & 0x4200L) != 0) {
                if (vehicleIsOwner) {
                    dirtyFlags |= 0x400000000000000L;
                }
                else {
                    dirtyFlags |= 0x200000000000000L;
                }
            }
        }

        boolean viewModelShowConnect = false;
        int connectStatusVisibility = 0;
        int lockCmdVisibility = 0;
        int enableVisibility = 0;
        int cmdVisibility = 0;
        int keyVisibility = 0;
        int bottomVisibility = 0;
        int noVehicleVisibility = 0;
        // 0x5200 means viewModel, vehicle or a full invalidate. HomeViewStatus is fetched once
        // here, and a null view model or status leaves every flag false.
        if ((dirtyFlags & 0x5200L) != 0) {
            HomeViewStatus homeViewStatus = null;
            if (viewModel != null) {
                // read viewModel.getHomeViewStatus()
                homeViewStatus = viewModel.getHomeViewStatus();
            }
            // Example: showEmpty true makes the bottom layout GONE and the no-vehicle layout
            // VISIBLE; false gives the reverse. A hidden cmdLayout uses INVISIBLE rather than
            // GONE, so it keeps its space.
            if ((dirtyFlags & 0x5000L) != 0) {
                boolean viewModelShowEmpty = false;
                boolean viewModelShowCmd = false;
                boolean viewModelShowDesc = false;
                boolean viewModelShowEnable = false;
                if (homeViewStatus != null) {
                    viewModelShowEmpty = homeViewStatus.isShowEmpty();
                    viewModelShowCmd = homeViewStatus.isShowCmd();
                    viewModelShowDesc = homeViewStatus.isShowDesc();
                    viewModelShowEnable = homeViewStatus.isShowEnable();
                }
                if ((dirtyFlags & 0x5000L) != 0) {
                    dirtyFlags |= viewModelShowEmpty ? 17039360L : 8519680L;
                }
                if ((dirtyFlags & 0x5000L) != 0) {
                    dirtyFlags |= viewModelShowCmd ? 4294967296L : 2147483648L;
                }
                if ((dirtyFlags & 0x5000L) != 0) {
                    dirtyFlags |= viewModelShowDesc ? 268435456L : 134217728L;
                }
                if ((dirtyFlags & 0x5000L) != 0) {
                    dirtyFlags |= viewModelShowEnable ? 4398046511104L : 2199023255552L;
                }
                bottomVisibility = viewModelShowEmpty ? View.GONE : View.VISIBLE;
                noVehicleVisibility = viewModelShowEmpty ? View.VISIBLE : View.GONE;
                cmdVisibility = viewModelShowCmd ? View.VISIBLE : View.INVISIBLE;
                keyVisibility = viewModelShowDesc ? View.VISIBLE : View.GONE;
                enableVisibility = viewModelShowEnable ? View.VISIBLE : View.GONE;
            }
            // showConnect is read under the wider 0x5200 mask because the hint visibility also
            // depends on the vehicle.
            if (homeViewStatus != null) {
                // read viewModel.getHomeViewStatus().isShowConnect()
                viewModelShowConnect = homeViewStatus.isShowConnect();
            }
            // Bit 0x1000000000 records showConnect, so the base-to-850-or-800 check below runs
            // only when the connect hint could be shown.
            if ((dirtyFlags & 0x5200L) != 0) {
                if (viewModelShowConnect) {
                    dirtyFlags |= 0x1000000000L;
                }
                else {
                    dirtyFlags |= 0x800000000L;
                }
            }
            if ((dirtyFlags & 0x5000L) != 0) {
                dirtyFlags |= viewModelShowConnect ? 87960930222080L : 43980465111040L;
            }
            if ((dirtyFlags & 0x5000L) != 0) {
                // The connect status layout and lockCmdView are mutually exclusive: showConnect
                // true shows the status and hides lockCmdView, false does the reverse.
                connectStatusVisibility = viewModelShowConnect ? View.VISIBLE : View.GONE;
                lockCmdVisibility = viewModelShowConnect ? View.GONE : View.VISIBLE;
            }
        }

        int contractTimeoutStatus = 0;
        // The contract-timeout status is fetched only for owners, the one case that compares
        // against it.
        if ((dirtyFlags & 0x400000000000000L) != 0) {
            // read DkVehicleStatus.CONTRACT_TIMEOUT.getStatus()
            contractTimeoutStatus = DkVehicleStatus.CONTRACT_TIMEOUT.getStatus();
        }
        // fromHtml runs only for non-empty text; the empty case is replaced by an empty string
        // when descText is chosen.
        Spanned connectDescHtml = (dirtyFlags & 0x800000000000L) != 0 ? Html.fromHtml(connectDesc) : null;

        int vehicleStatusVisibility = 0;
        // The base status layout is hidden for Gr vehicles and for types in the 090, 850 or 467D
        // family. Example: a Gr type gives GONE here, while the Gr layout's own visibility is
        // VISIBLE.
        if ((dirtyFlags & 0x4200L) != 0) {
            boolean hideVehicleStatus = vehicleTypeIsGr;
            if (vehicleTypeIs090Or850) {
                hideVehicleStatus = true;
            }
            vehicleStatusVisibility = hideVehicleStatus ? View.GONE : View.VISIBLE;
            if ((dirtyFlags & 0x4200L) != 0) {
                dirtyFlags |= hideVehicleStatus ? 4503599627370496L : 2251799813685248L;
            }
        }

        boolean baseTo850Or800 = false;
        // Entered when the owner bit or the showConnect bit is set; with neither, showInvalid
        // becomes false. With the owner bit set, showInvalid stays true only if the vehicle's
        // status equals the contract-timeout status, and a null vehicle counts as status 0.
        if ((dirtyFlags & 0x400001000000000L) != 0) {
            if ((dirtyFlags & 0x400000000000000L) != 0) {
                int vehicleStatus = 0;
                if (vehicle != null) {
                    // read vehicle.vehicleStatus
                    vehicleStatus = vehicle.getVehicleStatus();
                }
                if (vehicleStatus != contractTimeoutStatus) {
                    showInvalid = false;
                }
            }
            else {
                showInvalid = false;
            }
            if ((dirtyFlags & 0x1000000000L) != 0) {
                // When vehicle is null this passes null, since vehicleType is set only from a
                // non-null vehicle.
                baseTo850Or800 = VehicleType.isBaseTo850Or800(vehicle != null ? vehicle.getVmiNo() : vehicleType);
            }
        }
        else {
            showInvalid = false;
        }

        int cmdClVisibility = 0;
        int cmd850Visibility = 0;
        // Example: a connected base-to-850 vehicle shows cmdLayout850 and hides cmdLayoutCl; any
        // other connected vehicle shows cmdLayoutCl. When not connected, both are GONE.
        if ((dirtyFlags & 0x4600L) != 0) {
            boolean showCmdCl = notBaseTo850 ? connected : false;
            boolean showCmd850 = vehicleTypeIsBaseTo850;
            if (!connected) {
                showCmd850 = false;
            }
            if ((dirtyFlags & 0x4600L) != 0) {
                dirtyFlags |= showCmdCl ? 4194304L : 2097152L;
            }
            if ((dirtyFlags & 0x4600L) != 0) {
                dirtyFlags |= showCmd850 ? 1073741824L : 536870912L;
            }
            cmdClVisibility = showCmdCl ? View.VISIBLE : View.GONE;
            cmd850Visibility = showCmd850 ? View.VISIBLE : View.GONE;
        }

        int hintVisibility = 0;
        // The hint in mboundView15 needs both showConnect and a base-to-850-or-800 type. Clearing
        // baseTo850Or800 when showConnect is false keeps the hint GONE in that case.
        if ((dirtyFlags & 0x5200L) != 0) {
            if (!viewModelShowConnect) {
                baseTo850Or800 = false;
            }
            if ((dirtyFlags & 0x5200L) != 0) {
                dirtyFlags |= baseTo850Or800 ? 17179869184L : 8589934592L;
            }
            hintVisibility = baseTo850Or800 ? View.VISIBLE : View.GONE;
        }
        // descText is the empty string when isEmpty reported true, and otherwise the Spanned built
        // from the HTML.
        if ((dirtyFlags & 0x4100L) != 0) {
            descText = connectDescEmpty ? "" : connectDescHtml;
        }
        if ((dirtyFlags & 0x4200L) != 0) {
            // the invalid layout is shown only to the owner of a vehicle whose contract timed out
            if (!vehicleIsOwner) {
                showInvalid = false;
            }
            if ((dirtyFlags & 0x4200L) != 0) {
                dirtyFlags |= showInvalid ? 1048576L : 524288L;
            }
            // layoutInvalidVisibility keeps its VISIBLE default only when showInvalid survived
            // every check above, the owner test included.
            if (!showInvalid) {
                layoutInvalidVisibility = View.GONE;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x5000L) != 0) {
            // View model results go out under 0x5000; the bottom and title bar bindings also
            // receive the view model here.
            this.bottomLayout.getRoot().setVisibility(bottomVisibility);
            this.bottomLayout.setViewModel(viewModel);
            this.cmdLayout.setVisibility(cmdVisibility);
            this.connectStatusLayout.setVisibility(connectStatusVisibility);
            this.enableLayout.setVisibility(enableVisibility);
            this.keyLayout.setVisibility(keyVisibility);
            this.lockCmdView.setVisibility(lockCmdVisibility);
            this.mboundView0.setViewModel(viewModel);
            this.noVehicleLayout.getRoot().setVisibility(noVehicleVisibility);
        }
        // Vehicle results go out under 0x4200, including each status layout's visibility and
        // vehicle bean and the text of vehicleTypeTv.
        if ((dirtyFlags & 0x4200L) != 0) {
            this.bottomLayout.setVehicle(vehicle);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.connectStatusLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(connectStatusBgColor));
            this.layoutInvalid.getRoot().setVisibility(layoutInvalidVisibility);
            this.vehicleStatusLayout.getRoot().setVisibility(vehicleStatusVisibility);
            this.vehicleStatusLayout.setVehicleBean(vehicle);
            this.vehicleStatusLayout090.getRoot().setVisibility(vehicleStatus090Visibility);
            this.vehicleStatusLayout090.setVehicleBean(vehicle);
            this.vehicleStatusLayout850.getRoot().setVisibility(vehicleStatus850Visibility);
            this.vehicleStatusLayout850.setVehicleBean(vehicle);
            this.vehicleStatusLayoutGr.getRoot().setVisibility(vehicleStatusGrVisibility);
            this.vehicleStatusLayoutGr.setVehicleBean(vehicle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.vehicleTypeTv, vehicleVmsNo);
        }
        if ((dirtyFlags & 0x4600L) != 0) {
            this.cmdLayout850.setVisibility(cmd850Visibility);
            this.cmdLayoutCl.setVisibility(cmdClVisibility);
        }
        if ((dirtyFlags & 0x4800L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.connectStatusTv, connectAction);
        }
        if ((dirtyFlags & 0x4100L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descTv, descText);
        }
        // A null or non-connected status makes all four lock and trunk command views unclickable.
        if ((dirtyFlags & 0x4400L) != 0) {
            this.lockCmdView.setClickable(connected);
            this.lockCmdView850.setClickable(connected);
            this.trunkCmdView.setClickable(connected);
            this.trunkCmdView850.setClickable(connected);
            this.vehicleStatusLayout.setConnectStatus(connectStatus);
            this.vehicleStatusLayout090.setConnectStatus(connectStatus);
            this.vehicleStatusLayout850.setConnectStatus(connectStatus);
            this.vehicleStatusLayoutGr.setConnectStatus(connectStatus);
        }
        if ((dirtyFlags & 0x5200L) != 0) {
            this.mboundView15.setVisibility(hintVisibility);
        }
        // The status bean is sent to all four status layouts whether or not each one is visible.
        if ((dirtyFlags & 0x6000L) != 0) {
            this.vehicleStatusLayout.setVehicleStatusBean(vehicleStatusBean);
            this.vehicleStatusLayout090.setVehicleStatusBean(vehicleStatusBean);
            this.vehicleStatusLayout850.setVehicleStatusBean(vehicleStatusBean);
            this.vehicleStatusLayoutGr.setVehicleStatusBean(vehicleStatusBean);
        }
        // Included bindings are flushed after this binding has pushed its values into them, so
        // each child binds with the values just set.
        executeBindingsOn(mboundView0);
        executeBindingsOn(vehicleStatusLayout);
        executeBindingsOn(vehicleStatusLayoutGr);
        executeBindingsOn(vehicleStatusLayout850);
        executeBindingsOn(vehicleStatusLayout090);
        executeBindingsOn(layoutInvalid);
        executeBindingsOn(bottomLayout);
        executeBindingsOn(noVehicleLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
