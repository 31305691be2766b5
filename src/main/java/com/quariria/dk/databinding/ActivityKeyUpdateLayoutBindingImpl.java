/*
 * Binds a key-update screen's views to a view model and a share-info bean. Each setter stores its
 * variable, ORs in its dirty bit and requests a rebind. executeBindings then takes and clears the
 * bits under the lock, reads the bean's names, numbers and key start and expiry times, converts
 * the times with QuaririaPluginTimeUtil.UTCStr2Normal, and writes the results into text views. The
 * constructor maps the view tree into 22 slots, clears the binding tags, creates the back-button
 * callback and calls invalidateAll, so the first pass fills every bound view. A back click is
 * forwarded to the view model's onBackClick.
 */
package com.quariria.dk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quariria.dk.BR;
import com.quariria.dk.R;
import com.quariria.dk.util.QuaririaPluginTextUtils;

public class ActivityKeyUpdateLayoutBindingImpl extends ActivityKeyUpdateLayoutBinding implements com.quariria.dk.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Id-only views get slots 9 to 21. Slots 0 to 8 belong to the nine views whose tags the
        // constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.topBgImg, 9);
        sViewsWithIds.put(R.id.carLayout, 10);
        sViewsWithIds.put(R.id.carImg, 11);
        sViewsWithIds.put(R.id.shareToTv, 12);
        sViewsWithIds.put(R.id.userLayout, 13);
        sViewsWithIds.put(R.id.userHeader, 14);
        sViewsWithIds.put(R.id.carPermissionTv, 15);
        sViewsWithIds.put(R.id.permissionLayout, 16);
        sViewsWithIds.put(R.id.cmdDescTv, 17);
        sViewsWithIds.put(R.id.lineView, 18);
        sViewsWithIds.put(R.id.startTimeLayout, 19);
        sViewsWithIds.put(R.id.lineView1, 20);
        sViewsWithIds.put(R.id.shareBtn, 21);
    }
    // listeners
    private final View.OnClickListener mCallback3;

    /**
     * The 22 passed to mapBindings is the slot count, covering indices 0 to 21.
     */
    public ActivityKeyUpdateLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivityKeyUpdateLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, so a same-typed swap would compile but
        // misbind. The 0 means no observable fields, which matches onFieldChange returning false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.quariria.dk.widget.QuaririaCircleImageView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (com.quariria.dk.widget.QuaririaCircleImageView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tags used to find the nine bound views, now that those views are held in
        // fields.
        this.back.setTag(null);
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
        mCallback3 = new com.quariria.dk.generated.callback.OnClickListener(this, 1);
        // binding each field
        invalidateAll();
    }

    /**
     * Replaces all bits with 0x4, the bit tied to no variable. The masks 0x5, 0x6 and 0x4 all
     * contain it, so every bound view is recomputed and the click listener is reattached. For
     * example, 0x4 & 0x5 is 0x4, which is non-zero.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is still set, including one raised by a setter after the
     * last pass.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only the vehicleBean and viewModel ids, and any other id returns false. A value of
     * the wrong type for either id fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vehicleBean == variableId) {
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

    /**
     * Stores the bean first and then sets bit 0x1, so the next pass reads the new bean.
     * setViewModel does the same with bit 0x2.
     */
    @Override
    public void setVehicleBean(@Nullable com.quariria.dk.http.response.share.ShareInfoBean VehicleBean) {
        this.mVehicleBean = VehicleBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vehicleBean);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.quariria.dk.activity.key.KeyInfoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * No fields are observed, so changes inside the bean or the view model reach the views only
     * through a setter or invalidateAll.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies and zeroes the dirty bits inside the lock, so a setter called during this pass keeps
     * its bit for the next pass. The two variables are read into locals once.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vehicleBeanNickName = null;
        java.lang.String vehicleBeanLukExpireTime = null;
        java.lang.String vehicleBeanLukStartTime = null;
        com.quariria.dk.http.response.share.ShareInfoBean vehicleBean = mVehicleBean;
        com.quariria.dk.activity.key.KeyInfoViewModel viewModel = mViewModel;
        java.lang.String vehicleBeanPhoneNo = null;
        java.lang.String vehicleBeanVmsNo = null;
        java.lang.String vehicleBeanLukExpireTimeQuaririaPlu = null;
        java.lang.String vehicleBeanPlateNo = null;
        boolean isEmptyObjectVehicleBeanPl = false;
        java.lang.String viewModelTitle = null;
        com.quariria.dk.http.response.ShareLuk vehicleBeanLuk = null;
        java.lang.String vehicleBeanLukStartTimeQuaririaPlugi = null;
        java.lang.String vehicleBeanVinNo = null;

        // Runs on a bean change or a full rebind. A null bean leaves every value read from the
        // bean null.
        if ((dirtyFlags & 0x5L) != 0) {
            if (vehicleBean != null) {
                // read vehicleBean.nickName
                vehicleBeanNickName = vehicleBean.getNickName();
                // read vehicleBean.luk
                vehicleBeanLuk = vehicleBean.getLuk();
                // read vehicleBean.plateNo
                vehicleBeanPlateNo = vehicleBean.getPlateNo();
                // read vehicleBean.phoneNo
                vehicleBeanPhoneNo = vehicleBean.getPhoneNo();
                // read vehicleBean.vmsNo
                vehicleBeanVmsNo = vehicleBean.getVmsNo();
            }


            // The start and expiry times come from the bean's luk object and are read only when
            // that object is present. Both are then passed to UTCStr2Normal unconditionally, so
            // its handling of null decides what the two time views show when luk is missing.
            if (vehicleBeanLuk != null) {
                // read vehicleBean.luk.expireTime
                vehicleBeanLukExpireTime = vehicleBeanLuk.getExpireTime();
                // read vehicleBean.luk.startTime
                vehicleBeanLukStartTime = vehicleBeanLuk.getStartTime();
            }


            // read QuaririaPluginTextUtils.isEmpty(vehicleBean.plateNo)
            isEmptyObjectVehicleBeanPl = QuaririaPluginTextUtils.isEmpty(vehicleBeanPlateNo);
            // 0x10 marks an empty plate, so licenseTv uses the VIN, which is read below only in
            // that case; otherwise 0x8 is set.
            if((dirtyFlags & 0x5L) != 0) {
                if(isEmptyObjectVehicleBeanPl) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            // read QuaririaPluginTimeUtil.UTCStr2Normal(vehicleBean.luk.expireTime, QuaririaPluginTimeUtil.YYYYMMDDHHMMTZ00000)
            vehicleBeanLukExpireTimeQuaririaPlu = com.quariria.dk.util.QuaririaPluginTimeUtil.UTCStr2Normal(vehicleBeanLukExpireTime, com.quariria.dk.util.QuaririaPluginTimeUtil.YYYYMMDDHHMMTZ00000);
            // read QuaririaPluginTimeUtil.UTCStr2Normal(vehicleBean.luk.startTime, QuaririaPluginTimeUtil.YYYYMMDDHHMMTZ00000)
            vehicleBeanLukStartTimeQuaririaPlugi = com.quariria.dk.util.QuaririaPluginTimeUtil.UTCStr2Normal(vehicleBeanLukStartTime, com.quariria.dk.util.QuaririaPluginTimeUtil.YYYYMMDDHHMMTZ00000);
        }
        // Reads the title only on a view model change or a full rebind. A null view model leaves
        // it null.
        if ((dirtyFlags & 0x6L) != 0) {
            if (viewModel != null) {
                // read viewModel.title
                viewModelTitle = viewModel.title;
            }
        }
        // The VIN getter runs only under bit 0x10. A bean with an empty plate and VIN V shows V,
        // while a non-empty plate shows the plate itself.
        if ((dirtyFlags & 0x10L) != 0) {
            if (vehicleBean != null) {
                // read vehicleBean.vinNo
                vehicleBeanVinNo = vehicleBean.getVinNo();
            }
        }

        // The callback object never changes, so the listener is attached only on a full rebind.
        if ((dirtyFlags & 0x4L) != 0) {
            this.back.setOnClickListener(mCallback3);
        }
        // All six bean-driven text views update together whenever the bean bit or the full-rebind
        // bit is set, and the times shown are the converted strings rather than the raw ones.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.licenseTv, isEmptyObjectVehicleBeanPl ? vehicleBeanVinNo : vehicleBeanPlateNo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shareEndTimeTv, vehicleBeanLukExpireTimeQuaririaPlu);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.startTimeTv, vehicleBeanLukStartTimeQuaririaPlugi);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userNameTv, vehicleBeanNickName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userPhoneTv, vehicleBeanPhoneNo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.vehicleType, vehicleBeanVmsNo);
        }
        // The title view updates on a view model change or on a full rebind.
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, viewModelTitle);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.quariria.dk.activity.key.KeyInfoViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // The view model is read once into a local, so the check and the call see the same
        // reference. A null view model makes the click do nothing, and sourceId is not consulted,
        // because the one callback created here has id 1.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onBackClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vehicleBean
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): QuaririaPluginTextUtils.isEmpty(vehicleBean.plateNo) ? vehicleBean.vinNo : vehicleBean.plateNo (false)
        flag 4 (0x10L): QuaririaPluginTextUtils.isEmpty(vehicleBean.plateNo) ? vehicleBean.vinNo : vehicleBean.plateNo (true)
    flag mapping end*/
}
