/*
 * Binds the key-information screen by tracking which inputs changed in a bit mask and then copying
 * values into the text views on the next binding pass. Each setter ORs one bit into mDirtyFlags
 * and requests a rebind. executeBindings takes and clears the mask under the object lock, derives
 * display values such as the formatted times, the plate-or-VIN text and the status colour, and
 * writes only the views whose masks match. invalidateAll sets the one bit included in every mask,
 * and the constructor calls it once. Back clicks reach the view model through a numbered callback.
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
import com.quariria.dk.activity.key.KeyInfoViewModel;
import com.quariria.dk.generated.callback.OnClickListener;
import com.quariria.dk.http.response.share.ShareInfoBean;

public class ActivityKeyInfoLayoutBindingImpl extends ActivityKeyInfoLayoutBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view ID to its slot in the bindings array. Slots 10 to 24 are found by ID,
        // while slots 0 to 9 are found by their binding tags, which is why only those ten views
        // have their tags cleared in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topBgImg, 10);
        sViewsWithIds.put(R.id.carLayout, 11);
        sViewsWithIds.put(R.id.carImg, 12);
        sViewsWithIds.put(R.id.shareToTv, 13);
        sViewsWithIds.put(R.id.userLayout, 14);
        sViewsWithIds.put(R.id.userHeader, 15);
        sViewsWithIds.put(R.id.carPermissionTv, 16);
        sViewsWithIds.put(R.id.permissionLayout, 17);
        sViewsWithIds.put(R.id.cmdDescTv, 18);
        sViewsWithIds.put(R.id.lineView, 19);
        sViewsWithIds.put(R.id.lineView1, 20);
        sViewsWithIds.put(R.id.updateBtn, 21);
        sViewsWithIds.put(R.id.revocationBtn, 22);
        sViewsWithIds.put(R.id.overUseBtn, 23);
        sViewsWithIds.put(R.id.bottomLine, 24);
    }
    /**
     * Created once with source id 1 and attached to back during a full refresh. It forwards clicks
     * to _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ActivityKeyInfoLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 25 is the length of the bindings array, one slot for each index from 0 to 24 used
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ActivityKeyInfoLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count because no observable fields are tracked, which is
        // also why onFieldChange always returns false. Each bindings index must line up with the
        // superclass parameter order, for example index 9 becomes keyStatusTv and index 0 becomes
        // rootView.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[24]
            , (com.quariria.dk.widget.QuaririaCircleImageView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[20]
            , (android.widget.TextView) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.TextView) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[21]
            , (com.quariria.dk.widget.QuaririaCircleImageView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tags on the ten views found by tag (slots 0 to 9), now that mapBindings has
        // already located them.
        this.back.setTag(null);
        this.keyStatusTv.setTag(null);
        this.licenseTv.setTag(null);
        this.rootView.setTag(null);
        this.shareEndTimeTv.setTag(null);
        this.startTimeTv.setTag(null);
        this.tvTitle.setTag(null);
        this.userNameTv.setTag(null);
        this.userPhoneTv.setTag(null);
        this.vehicleType.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Runs last, so the first binding pass happens only after every field, including
        // mCallback1, has been assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. The bit 0x8 appears in every mask that executeBindings
                // tests (0x8, 0x9, 0xa and 0xc), so this one bit refreshes all views and
                // re-attaches the back listener. It also replaces the all-ones starting value.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a setter or an invalidation has happened since the last pass
            // cleared the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Lets generic code set a variable by its BR id. Returns false for ids this layout does
        // not declare, and a value of the wrong type fails at the cast.
        boolean variableSet = true;
        if (BR.keyStatus == variableId) {
            setKeyStatus((String) variable);
        }
        else if (BR.vehicleBean == variableId) {
            setVehicleBean((com.quariria.dk.http.response.share.ShareInfoBean) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.quariria.dk.activity.key.KeyInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setKeyStatus(@Nullable String KeyStatus) {
        this.mKeyStatus = KeyStatus;
        synchronized(this) {
            // The bit is set inside the lock before requestRebind, so the scheduled pass is sure
            // to see it. keyStatus drives only the status text (mask 0x9), not its colour.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.keyStatus);
        super.requestRebind();
    }

    @Override
    public void setVehicleBean(@Nullable ShareInfoBean VehicleBean) {
        this.mVehicleBean = VehicleBean;
        synchronized(this) {
            // Bit 0x2 covers everything read from the share record: nickname, phone, vmsNo, plate
            // or VIN, both times and the status colour.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vehicleBean);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable KeyInfoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 refreshes only the title. The click handler reads mViewModel at click time,
            // so it needs no bit.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is ever registered, so a field change can never call for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and zeroed under the lock, so a setter that runs during this pass
            // marks work for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            java.lang.String keyStatus = mKeyStatus;
            com.quariria.dk.http.response.share.ShareInfoBean vehicleBean = mVehicleBean;
            com.quariria.dk.http.response.ShareLuk vehicleBeanLuk = null;
            java.lang.String cmdEndTime = null;
            java.lang.String cmdStartTime = null;
            int vehicleBeanKeyStatus = 0;
            java.lang.String vehicleBeanPlateNo = null;
            boolean vehicleBeanPlateNoEmpty = false;
            boolean vehicleBeanKeyStatusInvalid = false;
            java.lang.String vehicleBeanNickName = null;
            int oldColor = 0;
            java.lang.String vehicleBeanPhoneNo = null;
            java.lang.String vehicleBeanVmsNo = null;
            com.quariria.dk.activity.key.KeyInfoViewModel viewModel = mViewModel;
            java.lang.String title = null;
            java.lang.String vehicleBeanVinNo = null;
            java.lang.String stringUseLicenseVehicleBeanPlateNo = null;

            // Mask 0xa is the share-record bit 0x2 combined with the full-refresh bit 0x8. With a
            // null record all the reads are skipped, so the status comparison uses 0 and the empty
            // test gets a null plate.
            if ((dirtyFlags & 0xaL) != 0) {
                if (vehicleBean != null) {
                    // read vehicleBean.nickName
                    vehicleBeanNickName = vehicleBean.getNickName();
                    // read vehicleBean.keyStatus
                    vehicleBeanKeyStatus = vehicleBean.getKeyStatus();
                    // read vehicleBean.luk
                    vehicleBeanLuk = vehicleBean.getLuk();
                    // read vehicleBean.plateNo
                    vehicleBeanPlateNo = vehicleBean.getPlateNo();
                    // read vehicleBean.phoneNo
                    vehicleBeanPhoneNo = vehicleBean.getPhoneNo();
                    // read vehicleBean.vmsNo
                    vehicleBeanVmsNo = vehicleBean.getVmsNo();
                }

                // read vehicleBean.keyStatus > {valid}
                vehicleBeanKeyStatusInvalid = vehicleBeanKeyStatus > com.quariria.dk.http.response.KeyStatus.VALID.getStatus();
                // read isEmpty(vehicleBean.plateNo)
                vehicleBeanPlateNoEmpty = com.quariria.dk.util.QuaririaPluginTextUtils.isEmpty(vehicleBeanPlateNo);

                // The outcomes are stored in the local mask only: 0x20 or 0x10 for the status
                // comparison, and 0x80 or 0x40 for the empty-plate test. Later steps then branch
                // on a bit instead of recomputing.
                if((dirtyFlags & 0xaL) != 0) {
                    if(vehicleBeanKeyStatusInvalid) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                if ((dirtyFlags & 0xaL) != 0) {
                    if(vehicleBeanPlateNoEmpty) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                // Without a luk entry both times stay null and are passed as null into the
                // formatting below.
                if (vehicleBeanLuk != null) {
                    // read vehicleBean.luk.expireTime
                    cmdEndTime = vehicleBeanLuk.getExpireTime();
                    // read vehicleBean.luk.startTime
                    cmdStartTime = vehicleBeanLuk.getStartTime();
                }
                // The colour is chosen from the record's numeric status: hint_color above
                // KeyStatus.VALID's status, otherwise dk_plugin_black. The text beside it comes
                // from the separate keyStatus string.
                oldColor = getColorFromResource(keyStatusTv, vehicleBeanKeyStatusInvalid ? R.color.hint_color : R.color.dk_plugin_black);
                // Both the expiry and start strings are converted from UTC with the same pattern
                // constant.
                cmdEndTime = com.quariria.dk.util.QuaririaPluginTimeUtil.UTCStr2Normal(cmdEndTime, com.quariria.dk.util.QuaririaPluginTimeUtil.YYYYMMDDHHMMTZ00000);
                cmdStartTime = com.quariria.dk.util.QuaririaPluginTimeUtil.UTCStr2Normal(cmdStartTime, com.quariria.dk.util.QuaririaPluginTimeUtil.YYYYMMDDHHMMTZ00000);
        }
        // Mask 0xc is bit 0x4 combined with bit 0x8. title is read as a plain field, so a later
        // change to it only shows after setViewModel or invalidateAll.
        if ((dirtyFlags & 0xcL) != 0) {
                if (viewModel != null) {
                    // read viewModel.title
                    title = viewModel.title;
                }
        }
        // vinNo is read only when the plate is empty (bit 0x80). For example, an empty plateNo
        // sets 0x80, vinNo is read and licenseTv shows it. A non-empty plateNo sets 0x40, vinNo
        // stays null and is never shown.
        if ((dirtyFlags & 0x80L) != 0) {
                if(vehicleBean != null) {
                    // read vehicleBean.vinNo
                    vehicleBeanVinNo = vehicleBean.getVinNo();
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {
                // the vin is shown when there is no plate number
                stringUseLicenseVehicleBeanPlateNo = vehicleBeanPlateNoEmpty ? vehicleBeanVinNo : vehicleBeanPlateNo;
        }
        // Attached only on a full refresh, because the listener object never changes after
        // construction.
        if ((dirtyFlags & 0x8L) != 0) {
            this.back.setOnClickListener(mCallback1);
        }
        // Setting only keyStatus (bit 0x1) matches this mask but not 0xa, so the text changes
        // while the colour from the last record pass stays.
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.keyStatusTv, keyStatus);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // The colour and all share-record texts are written together under the same mask that
            // produced them.
            this.keyStatusTv.setTextColor(oldColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.licenseTv, stringUseLicenseVehicleBeanPlateNo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shareEndTimeTv, cmdEndTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.startTimeTv, cmdStartTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userNameTv, vehicleBeanNickName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userPhoneTv, vehicleBeanPhoneNo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.vehicleType, vehicleBeanVmsNo);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, title);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.quariria.dk.activity.key.KeyInfoViewModel viewModel = mViewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // With no view model the back click is dropped. sourceId is not checked because
        // mCallback1, with id 1, is the only callback routed here.
        if (viewModelJavaLangObjectNull) {


            viewModel.onBackClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): keyStatus
        flag 1 (0x2L): vehicleBean
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): vehicleBean.keyStatus > {KeyStatus.VALID.getStatus()}
        flag 5 (0x20L): vehicleBean.keyStatus > {KeyStatus.VALID.getStatus()}
        flag 6 (0x40L): com.quariria.dk.util.QuaririaPluginTextUtils.isEmpty(vehicleBean.plateNo)
        flag 7 (0x80L): com.quariria.dk.util.QuaririaPluginTextUtils.isEmpty(vehicleBean.plateNo)
    flag mapping end*/
}
