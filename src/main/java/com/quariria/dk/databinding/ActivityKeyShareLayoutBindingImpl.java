/*
 * Binds a key-sharing screen's views to three variables: a vehicle bean, a view model and a friend
 * bean. Each setter stores its variable, ORs in that variable's dirty bit and requests a rebind.
 * executeBindings later takes and clears the bits under the object lock, reads only the values
 * those bits cover, and pushes text and visibility into the views. The constructor maps the view
 * tree into 25 slots, hands them to the superclass, wires the back-button callback and calls
 * invalidateAll, so the first pass fills every bound view. A back click reaches the view model's
 * onBackClick through _internalCallbackOnClick.
 */
package com.quariria.dk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quariria.dk.BR;
import com.quariria.dk.R;
import com.quariria.dk.util.QuaririaPluginTextUtils;

public class ActivityKeyShareLayoutBindingImpl extends ActivityKeyShareLayoutBinding implements com.quariria.dk.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression get fixed slots 8 to 24. Slots 0 to 7 go
        // to the eight views whose tags the constructor clears, and mapBindings finds those views
        // by their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.topBgImg, 8);
        sViewsWithIds.put(R.id.carLayout, 9);
        sViewsWithIds.put(R.id.carImg, 10);
        sViewsWithIds.put(R.id.shareWarnTv, 11);
        sViewsWithIds.put(R.id.shareToTv, 12);
        sViewsWithIds.put(R.id.userLayout, 13);
        sViewsWithIds.put(R.id.userHeader, 14);
        sViewsWithIds.put(R.id.carPermissionTv, 15);
        sViewsWithIds.put(R.id.permissionLayout, 16);
        sViewsWithIds.put(R.id.cmdDescTv, 17);
        sViewsWithIds.put(R.id.lineView, 18);
        sViewsWithIds.put(R.id.startTimeLayout, 19);
        sViewsWithIds.put(R.id.lineView1, 20);
        sViewsWithIds.put(R.id.startTimeTv, 21);
        sViewsWithIds.put(R.id.shareEndTimeTv, 22);
        sViewsWithIds.put(R.id.shareBtn, 23);
        sViewsWithIds.put(R.id.keyShareWarnTv, 24);
    }
    // listeners
    private final View.OnClickListener mCallback2;

    /**
     * The 25 passed to mapBindings is the size of the slot array, covering indices 0 to 24.
     */
    public ActivityKeyShareLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ActivityKeyShareLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the superclass constructor's parameter order, because two views of
        // the same type swapped here would still compile but land in the wrong fields. The 0 means
        // no observable fields are tracked, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.quariria.dk.widget.QuaririaCircleImageView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (com.quariria.dk.widget.QuaririaCircleImageView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tags that mapBindings used to locate the eight bound views, now that those
        // views are held in fields.
        this.back.setTag(null);
        this.defaultTv.setTag(null);
        this.licenseTv.setTag(null);
        this.rootView.setTag(null);
        this.tvTitle.setTag(null);
        this.userNameTv.setTag(null);
        this.userPhoneTv.setTag(null);
        this.vehicleType.setTag(null);
        // Links this binding to its root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // listeners
        mCallback2 = new com.quariria.dk.generated.callback.OnClickListener(this, 1);
        // binding each field
        invalidateAll();
    }

    /**
     * Replaces all bits with 0x8, the bit tied to no variable. The masks 0x9, 0xa, 0xc and 0x8 in
     * executeBindings all contain it, so a full rebind recomputes every bound view and also
     * reattaches the click listener. For example, 0x8 & 0x9 is 0x8, which is non-zero.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Reports pending work while any dirty bit remains set, including a bit that a setter raised
     * after the last executeBindings pass.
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
     * Routes a variable by its BR id to the matching setter and returns false for any other id. A
     * value of the wrong type for a known id fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vehicleBean == variableId) {
            setVehicleBean((com.quariria.dk.http.response.vehicles.VehicleBean) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.quariria.dk.activity.share.KeyShareViewModel) variable);
        }
        else if (BR.friendBean == variableId) {
            setFriendBean((com.quariria.dk.http.response.friends.FriendBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the bean before setting bit 0x1, so the next executeBindings pass reads the new
     * value, then raises the property change and schedules the rebind. The other two setters
     * follow the same order with bits 0x2 and 0x4.
     */
    @Override
    public void setVehicleBean(@Nullable com.quariria.dk.http.response.vehicles.VehicleBean VehicleBean) {
        this.mVehicleBean = VehicleBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vehicleBean);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.quariria.dk.activity.share.KeyShareViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setFriendBean(@Nullable com.quariria.dk.http.response.friends.FriendBean FriendBean) {
        this.mFriendBean = FriendBean;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.friendBean);
        super.requestRebind();
    }

    /**
     * Always reports no change, because this binding observes no fields inside its variables. A
     * change inside a bean therefore reaches the views only after that bean's setter or
     * invalidateAll runs again.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies the dirty bits and zeroes them inside the lock, so a setter running during this pass
     * leaves its bit for the next pass. The variables are read into locals once, so the whole pass
     * works on one snapshot.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vehicleBeanVinNo = null;
        java.lang.String vehicleBeanPlateNo = null;
        java.lang.String viewModelTitle = null;
        com.quariria.dk.http.response.vehicles.VehicleBean vehicleBean = mVehicleBean;
        com.quariria.dk.activity.share.KeyShareViewModel viewModel = mViewModel;
        boolean friendBeanIsNull = false;
        java.lang.String friendBeanDisplayName = null;
        java.lang.String vehicleBeanVmsNo = null;
        boolean isEmptyObjectVehicleBeanPl = false;
        com.quariria.dk.http.response.friends.FriendBean friendBean = mFriendBean;
        boolean isNotEmptyFriendBeanRemark = false;
        int defaultTvVisibility = 0;
        java.lang.String friendBeanRemark = null;
        java.lang.String friendBeanUserName = null;
        java.lang.String friendBeanPhoneNo = null;

        // Runs when the vehicle bean changed or on a full rebind. With a null bean, the plate and
        // model number stay null.
        if ((dirtyFlags & 0x9L) != 0) {
            if (vehicleBean != null) {
                // read vehicleBean.plateNo
                vehicleBeanPlateNo = vehicleBean.getPlateNo();
                // read vehicleBean.vmsNo
                vehicleBeanVmsNo = vehicleBean.getVmsNo();
            }


            // read QuaririaPluginTextUtils.isEmpty(vehicleBean.plateNo)
            isEmptyObjectVehicleBeanPl = QuaririaPluginTextUtils.isEmpty(vehicleBeanPlateNo);
            // Records which branch licenseTv takes: 0x200 when the plate is empty, so that the VIN
            // is read below, and otherwise 0x100.
            if((dirtyFlags & 0x9L) != 0) {
                if(isEmptyObjectVehicleBeanPl) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }
        // Reads the title only when the view model changed or on a full rebind. A null view model
        // leaves the title null.
        if ((dirtyFlags & 0xaL) != 0) {
            if (viewModel != null) {
                // read viewModel.title
                viewModelTitle = viewModel.title;
            }
        }
        // With a null friend bean, the remark and phone number stay null and defaultTv becomes
        // visible; otherwise defaultTv is set to GONE.
        if ((dirtyFlags & 0xcL) != 0) {
            if (friendBean != null) {
                // read friendBean.remark
                friendBeanRemark = friendBean.getRemark();
                // read friendBean.phoneNo
                friendBeanPhoneNo = friendBean.getPhoneNo();
            }


            // read friendBean == null
            friendBeanIsNull = (friendBean) == (null);
            if((dirtyFlags & 0xcL) != 0) {
                if(friendBeanIsNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            // read QuaririaPluginTextUtils.isNotEmpty(friendBean.remark)
            isNotEmptyFriendBeanRemark = QuaririaPluginTextUtils.isNotEmpty(friendBeanRemark);
            // read friendBean == null ? View.VISIBLE : View.GONE
            defaultTvVisibility = ((friendBeanIsNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // Bit 0x20 marks that the remark will be the display name, and 0x10 marks that the
            // user name will be. The user name is therefore read only when it is needed.
            if((dirtyFlags & 0xcL) != 0) {
                if(isNotEmptyFriendBeanRemark) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
        // The VIN getter runs only when the plate was empty. A bean with an empty plate and VIN V
        // shows V, while any non-empty plate shows the plate itself.
        if ((dirtyFlags & 0x200L) != 0) {
            if (vehicleBean != null) {
                // read vehicleBean.vinNo
                vehicleBeanVinNo = vehicleBean.getVinNo();
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {
            if (friendBean != null) {
                // read friendBean.userName
                friendBeanUserName = friendBean.getUserName();
            }
        }
        // The display name prefers the remark: a non-empty remark R gives R, and an empty remark
        // falls back to the user name read under bit 0x10.
        if ((dirtyFlags & 0xcL) != 0) {
            // read QuaririaPluginTextUtils.isNotEmpty(friendBean.remark) ? friendBean.remark : friendBean.userName
            friendBeanDisplayName = ((isNotEmptyFriendBeanRemark) ? (friendBeanRemark) : (friendBeanUserName));
        }

        // The click listener object never changes, so it is attached only on a full rebind.
        if ((dirtyFlags & 0x8L) != 0) {
            this.back.setOnClickListener(mCallback2);
        }
        // defaultTv's visibility and the two user text views change together whenever the friend
        // bean bit or the full-rebind bit is set.
        if ((dirtyFlags & 0xcL) != 0) {
            this.defaultTv.setVisibility(defaultTvVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userNameTv, friendBeanDisplayName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userPhoneTv, friendBeanPhoneNo);
        }
        // licenseTv shows the plate, or the VIN when the plate is empty. vehicleType shows the
        // model number read above.
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.licenseTv, isEmptyObjectVehicleBeanPl ? vehicleBeanVinNo : vehicleBeanPlateNo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.vehicleType, vehicleBeanVmsNo);
        }
        // The title view updates on a view model change or on a full rebind.
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, viewModelTitle);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.quariria.dk.activity.share.KeyShareViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // The view model is read once into a local, so the null check and the call use the same
        // reference. With no view model the click does nothing. sourceId is not consulted, because
        // the one callback created here carries id 1.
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
        flag 2 (0x4L): friendBean
        flag 3 (0x8L): null
        flag 4 (0x10L): QuaririaPluginTextUtils.isNotEmpty(friendBean.remark) ? friendBean.remark : friendBean.userName (false)
        flag 5 (0x20L): QuaririaPluginTextUtils.isNotEmpty(friendBean.remark) ? friendBean.remark : friendBean.userName (true)
        flag 6 (0x40L): friendBean == null ? View.VISIBLE : View.GONE (false)
        flag 7 (0x80L): friendBean == null ? View.VISIBLE : View.GONE (true)
        flag 8 (0x100L): QuaririaPluginTextUtils.isEmpty(vehicleBean.plateNo) ? vehicleBean.vinNo : vehicleBean.plateNo (false)
        flag 9 (0x200L): QuaririaPluginTextUtils.isEmpty(vehicleBean.plateNo) ? vehicleBean.vinNo : vehicleBean.plateNo (true)
    flag mapping end*/
}
