/*
 * Runs the bindings of the apply-friend-info layout. It maps the inflated views into a bindings
 * array, and on each rebind it shows or hides views from two inputs: the apply bean's status and
 * the status of the view model's friendInfoBean. Each setter stores its variable, sets a dirty bit
 * (0x1 for applyBean, 0x2 for viewModel) and requests a rebind; invalidateAll sets 0x4 for a full
 * refresh. executeBindings later copies and clears those bits under the lock and updates only the
 * views whose inputs changed. The included title bar binding shares this binding's view model,
 * lifecycle owner, invalidation, pending state and execution pass.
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

public class ActivityApplyFriendInfoLayoutBindingImpl extends ActivityApplyFriendInfoLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The 12 slots match the size passed to mapBindings; the title bar included at root index
        // 0 becomes its own binding in slot 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_bar"},
            new int[] {6},
            new int[] {com.quariria.dk.R.layout.layout_title_bar});
        // Views found by id fill slots 7 to 11; slots 1 to 5 hold views that have binding
        // expressions but no id entry, and slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.userLayout, 7);
        sViewsWithIds.put(R.id.userHeader, 8);
        sViewsWithIds.put(R.id.userNameTv, 9);
        sViewsWithIds.put(R.id.userPhoneTv, 10);
        sViewsWithIds.put(R.id.confirmBtn, 11);
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView1;
    /**
     * Binding of the included title bar; it gets the same view model each time the view model is
     * rebound.
     */
    @NonNull
    private final com.quariria.dk.databinding.LayoutTitleBarBinding mboundView01;

    public ActivityApplyFriendInfoLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills a 12-element array, which the
        // private constructor casts slot by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityApplyFriendInfoLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields are registered, which matches onFieldChange ignoring every
        // change.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.Switch) bindings[2]
            , (com.quariria.dk.widget.QuaririaCircleImageView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView01 = (com.quariria.dk.databinding.LayoutTitleBarBinding) bindings[6];
        // Registers the title bar binding as contained in this one.
        setContainedBinding(this.mboundView01);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        // Clearing the tags removes the markers that mapBindings used to find these views.
        this.mboundView1.setTag(null);
        this.noticeEt.setTag(null);
        this.refuseBtn.setTag(null);
        this.remarkTv.setTag(null);
        this.rootView.setTag(null);
        this.switch1.setTag(null);
        setRootTag(root);
        // Marks every expression pending, so the first pass applies the initial null variables.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is part of both the 0x5 and 0x6 masks, so the next executeBindings runs both
                // update blocks.
                mDirtyFlags = 0x4L;
        }
        // The included title bar is refreshed as well, so a full refresh reaches both bindings.
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work if this binding has dirty bits or if the title bar still has
            // its own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids other than applyBean and viewModel return false, which tells the caller this layout
        // has no such variable; a value of the wrong type fails the cast.
        if (BR.applyBean == variableId) {
            setApplyBean((com.quariria.dk.http.response.friends.ApplyBean) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.quariria.dk.activity.friend.info.ApplyFriendInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x2, so only the view-model-driven views and the title bar are updated in the next
     * pass.
     */
    public void setViewModel(@Nullable com.quariria.dk.activity.friend.info.ApplyFriendInfoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // notifyPropertyChanged informs any observers of this binding; requestRebind then
        // schedules executeBindings.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    /**
     * Sets bit 0x1, so only the two views driven by the apply bean's status are updated in the
     * next pass.
     */
    public void setApplyBean(@Nullable com.quariria.dk.http.response.friends.ApplyBean ApplyBean) {
        this.mApplyBean = ApplyBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.applyBean);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The owner is forwarded so the title bar binding follows the same lifecycle as this one.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no fields are observed; visibility changes only through a setter
        // or invalidateAll.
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
        com.quariria.dk.http.response.friends.ApplyBean applyBean = mApplyBean;
        int applyBeanStatus = 0;
        com.quariria.dk.activity.friend.info.ApplyFriendInfoViewModel viewModel = mViewModel;
        int applyBeanStatusIntegerViewVISIBLEViewGONE = 0;
        int viewModelFriendInfoBeanStatusInt = 0;

        boolean applyBeanStatusGreaterThanOrEquals = false;
        com.quariria.dk.http.response.friends.ApplyBean viewModelFriendInfoBean = null;
        boolean viewModelFriendInfoBeanStatusIntEquals = false;
        int viewModelFriendInfoBeanStatusIntegerViewVISIBLEViewGONE = 0;
        int applyBeanStatusIntegerViewVISIBLEViewGONE1 = 0;

        // Runs when applyBean changed or on a full refresh; a null applyBean leaves the status at
        // 0, and that 0 is still compared.
        if ((dirtyFlags & 0x5L) != 0) {



                // A status at or above REFUSED's value gives View.GONE for mboundView1 and
                // switch1, and a lower one gives View.VISIBLE; a status equal to REFUSED's
                // therefore hides both.
                if (applyBean != null) {
                    // read applyBean.getStatus()
                    applyBeanStatus = applyBean.getStatus();
                }


                // read applyBean.getStatus() >= @com.quariria.dk.http.request.friend.FriendApplyStatus@REFUSED.getStatus()
                applyBeanStatusGreaterThanOrEquals = (applyBeanStatus) >= (com.quariria.dk.http.request.friend.FriendApplyStatus.REFUSED.getStatus());
            if((dirtyFlags & 0x5L) != 0) {
                if(applyBeanStatusGreaterThanOrEquals) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read applyBean.getStatus() >= @com.quariria.dk.http.request.friend.FriendApplyStatus@REFUSED.getStatus() ? View.GONE : View.VISIBLE
                applyBeanStatusIntegerViewVISIBLEViewGONE = ((applyBeanStatusGreaterThanOrEquals) ? (View.GONE) : (View.VISIBLE));

                // read applyBean.getStatus() >= @com.quariria.dk.http.request.friend.FriendApplyStatus@REFUSED.getStatus() ? View.GONE : View.VISIBLE
                applyBeanStatusIntegerViewVISIBLEViewGONE1 = ((applyBeanStatusGreaterThanOrEquals) ? (View.GONE) : (View.VISIBLE));
        }
        // Runs when viewModel changed or on a full refresh; friendInfoBean is read only here, so a
        // later change to that field shows only after setViewModel or invalidateAll.
        if ((dirtyFlags & 0x6L) != 0) {



                if (viewModel != null) {
                    // read viewModel.friendInfoBean
                    viewModelFriendInfoBean = viewModel.friendInfoBean;
                }


                // A null model or a null friendInfoBean leaves the status at 0, so the notice,
                // refuse button and remark are shown only if 0 equals PENDING's status; any
                // non-pending status hides all three.
                if (viewModelFriendInfoBean != null) {
                    // read viewModel.friendInfoBean.getStatus()
                    viewModelFriendInfoBeanStatusInt = viewModelFriendInfoBean.getStatus();
                }


                // read viewModel.friendInfoBean.getStatus() == @com.quariria.dk.http.request.friend.FriendApplyStatus@PENDING.getStatus()
                viewModelFriendInfoBeanStatusIntEquals = (viewModelFriendInfoBeanStatusInt) == (com.quariria.dk.http.request.friend.FriendApplyStatus.PENDING.getStatus());
            if((dirtyFlags & 0x6L) != 0) {
                if(viewModelFriendInfoBeanStatusIntEquals) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read viewModel.friendInfoBean.getStatus() == @com.quariria.dk.http.request.friend.FriendApplyStatus@PENDING.getStatus() ? View.VISIBLE : View.GONE
                viewModelFriendInfoBeanStatusIntegerViewVISIBLEViewGONE = ((viewModelFriendInfoBeanStatusIntEquals) ? (View.VISIBLE) : (View.GONE));
        }
        // The apply-bean views are written only when their inputs changed; otherwise they keep
        // their last visibility.
        if ((dirtyFlags & 0x5L) != 0) {

            this.mboundView1.setVisibility(applyBeanStatusIntegerViewVISIBLEViewGONE);
            this.switch1.setVisibility(applyBeanStatusIntegerViewVISIBLEViewGONE1);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The model goes to the title bar first, so the executeBindingsOn call below binds it
            // in this same pass.
            this.mboundView01.setViewModel(viewModel);
            this.noticeEt.setVisibility(viewModelFriendInfoBeanStatusIntegerViewVISIBLEViewGONE);
            this.refuseBtn.setVisibility(viewModelFriendInfoBeanStatusIntegerViewVISIBLEViewGONE);
            this.remarkTv.setVisibility(viewModelFriendInfoBeanStatusIntegerViewVISIBLEViewGONE);
        }
        // Flushes the title bar's pending work on every pass, even when only applyBean changed.
        executeBindingsOn(mboundView01);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
