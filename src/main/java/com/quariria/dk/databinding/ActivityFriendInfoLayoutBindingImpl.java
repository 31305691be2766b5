/*
 * Implements the friend-info binding. The setters for the apply and the view model record bits 0x1
 * and 0x2 in a dirty mask, and executeBindings turns those bits into view states. From the apply
 * it derives whether it is null, pending, accepted, or at or beyond the refused status; from the
 * view model's friend info it derives whether the role type is non-zero. These results drive the
 * find button's enabled state, the visibility of the switch and an image view, and the visibility
 * of the remark and notice views. The view model is also handed to the included title bar.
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
import com.quariria.dk.http.request.friend.FriendApplyStatus;
import com.quariria.dk.http.response.friends.ApplyBean;
import com.quariria.dk.http.response.friends.FriendInfoBean;

public class ActivityFriendInfoLayoutBindingImpl extends ActivityFriendInfoLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Eleven slots: 0 is the root, 1 to 5 are bound views without ids, 6 is the included title
    // bar, and 7 to 10 are views located by id.
    sIncludes = new ViewDataBinding.IncludedLayouts(11);
    sIncludes.setIncludes(0, 
            new String[] {"layout_title_bar"},
            new int[] {6},
            new int[] {R.layout.layout_title_bar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.userLayout, 7);
    sViewsWithIds.put(R.id.userHeader, 8);
    sViewsWithIds.put(R.id.userNameTv, 9);
    sViewsWithIds.put(R.id.userPhoneTv, 10);
  }
  // views
  @NonNull
  private final android.widget.ImageView mboundView1;
  @NonNull
  private final com.quariria.dk.databinding.LayoutTitleBarBinding mboundView01;

  public ActivityFriendInfoLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private ActivityFriendInfoLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatButton) bindings[5]
        , (android.widget.EditText) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.Switch) bindings[2]
        , (com.quariria.dk.widget.QuaririaCircleImageView) bindings[8]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[10]
        );
    // Each bound view's tag is cleared after mapBindings has used it to find the view.
    this.findBtn.setTag(null);
    this.mboundView01 = (com.quariria.dk.databinding.LayoutTitleBarBinding) bindings[6];
    setContainedBinding(this.mboundView01);
    this.mboundView1 = (android.widget.ImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.noticeEt.setTag(null);
    this.remarkTv.setTag(null);
    this.rootView.setTag(null);
    this.switch1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // 0x4 means rebind everything; later setters OR in 0x1 for the apply and 0x2 for the
            // view model.
            mDirtyFlags = 0x4L;
    }
    mboundView01.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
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
    if (BR.applyBean == variableId) {
      setApplyBean((com.quariria.dk.http.response.friends.ApplyBean) variable);
    }
    else if (BR.viewModel == variableId) {
      setViewModel((com.quariria.dk.activity.friend.info.FriendInfoViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setApplyBean(@Nullable ApplyBean ApplyBean) {
    this.mApplyBean = ApplyBean;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.applyBean);
    super.requestRebind();
  }
  @Override
  public void setViewModel(@Nullable com.quariria.dk.activity.friend.info.FriendInfoViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

  /**
   * Neither variable is observed field by field, so this never schedules a rebind itself.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshots and clears the mask under the lock, so a setter running concurrently keeps its
      // bit for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.quariria.dk.http.response.friends.ApplyBean applyBean = mApplyBean;
    com.quariria.dk.activity.friend.info.FriendInfoViewModel viewModel = mViewModel;
    boolean applyBeanNull = false;
    boolean applyBeanNotNull = false;
    boolean viewModelFriendInfoBeanRoleTypeNotZero = false;
    int applyBeanStatus = 0;
    boolean applyBeanStatusPENDING = false;
    boolean applyBeanStatusACCEPTED = false;
    boolean applyBeanStatusREFUSED = false;
    int applyBeanRefusedViewGONEViewVISIBLE = 0;
    int remarkVisibility = 0;

    // Derived bits are 0x10 for a null apply and 0x8 for a present one, and 0x40 or 0x20 for
    // present or absent in the refused test. They are set only when the apply or everything is
    // dirty.
    if ((dirtyFlags & 0x5L) != 0) {
        // read applyBean == null
        applyBeanNull = (applyBean) == (null);
        // read applyBean != null
        applyBeanNotNull = (applyBean) != (null);
        if(applyBeanNull) {
                dirtyFlags |= 0x10L;
        }
        else {
                dirtyFlags |= 0x8L;
        }
        if((dirtyFlags & 0x205L) != 0) {
            if(applyBeanNotNull) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
        }
    }
    // A null view model or friend info counts as role type 0; 0x400 marks a non-zero role type and
    // 0x200 a zero one.
    if ((dirtyFlags & 0x7L) != 0) {
        FriendInfoBean viewModelFriendInfoBean = null;
        if (viewModel != null) {
            // read viewModel.friendInfoBean
            viewModelFriendInfoBean = viewModel.friendInfoBean;
        }
        // read viewModel.friendInfoBean.roleType != 0
        viewModelFriendInfoBeanRoleTypeNotZero = (viewModelFriendInfoBean != null ? viewModelFriendInfoBean.getRoleType() : 0) != 0;
        if(viewModelFriendInfoBeanRoleTypeNotZero) {
                dirtyFlags |= 0x400L;
        }
        else {
                dirtyFlags |= 0x200L;
        }
    }
    if ((dirtyFlags & 0x208L) != 0) {
        // With role type 0 the remark depends on the refused test, which needs the presence flag
        // even when only the view model changed.
        if ((dirtyFlags & 0x200L) != 0) {
            // read applyBean != null
            applyBeanNotNull = (applyBean) != (null);
            if((dirtyFlags & 0x205L) != 0) {
                if(applyBeanNotNull) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }
        // Pending is checked only when an apply exists and its bits are dirty; 0x1000 marks
        // pending and 0x800 not pending.
        if ((dirtyFlags & 0x8L) != 0) {
            if (applyBean != null) {
                // read applyBean.status
                applyBeanStatus = applyBean.getStatus();
            }
            // read applyBean.status == FriendApplyStatus.PENDING.status
            applyBeanStatusPENDING = (applyBeanStatus) == (FriendApplyStatus.PENDING.getStatus());
            if(applyBeanStatusPENDING) {
                    dirtyFlags |= 0x1000L;
            }
            else {
                    dirtyFlags |= 0x800L;
            }
        }
    }
    // Accepted is tested only when the apply is not pending, and refused only when it is present.
    // Refused uses >=, so any status value at or above REFUSED's counts.
    if ((dirtyFlags & 0x840L) != 0) {
        if (applyBean != null) {
            // read applyBean.status
            applyBeanStatus = applyBean.getStatus();
        }
        // read applyBean.status == FriendApplyStatus.ACCEPTED.status
        applyBeanStatusACCEPTED = (dirtyFlags & 0x800L) != 0 && (applyBeanStatus) == (FriendApplyStatus.ACCEPTED.getStatus());
        // read applyBean.status >= FriendApplyStatus.REFUSED.status
        applyBeanStatusREFUSED = (dirtyFlags & 0x40L) != 0 && (applyBeanStatus) >= (FriendApplyStatus.REFUSED.getStatus());
    }
    if ((dirtyFlags & 0x205L) != 0) {
        // An absent apply never counts as refused.
        if (!applyBeanNotNull) {
            applyBeanStatusREFUSED = false;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            if(applyBeanStatusREFUSED) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }
        }
        // read (applyBean != null && applyBean.status >= FriendApplyStatus.REFUSED.status) ? View.GONE : View.VISIBLE
        if ((dirtyFlags & 0x5L) != 0 && applyBeanStatusREFUSED) {
            applyBeanRefusedViewGONEViewVISIBLE = android.view.View.GONE;
        }
    }
    else {
        // Reached when the apply is not dirty and no zero role type forced the refused test; the
        // remark is then either hidden by the role type or not updated at all.
        applyBeanStatusREFUSED = false;
    }
    // the find button stays enabled without an apply, or while it is pending or accepted
    boolean findBtnEnabled = applyBeanStatusACCEPTED;
    // A pending apply sets 0x8 and 0x1000, so the button is enabled. A refused apply is neither
    // pending nor accepted, so it stays disabled. A null apply skips this block and is enabled
    // below.
    if ((dirtyFlags & 0x8L) != 0) {
        if (applyBeanStatusPENDING) {
            findBtnEnabled = true;
        }
    }
    else {
        findBtnEnabled = false;
    }
    if ((dirtyFlags & 0x5L) != 0) {
        if (applyBeanNull) {
            findBtnEnabled = true;
        }
    }
    else {
        findBtnEnabled = false;
    }
    // Role type 0 with a present apply whose status is at or above REFUSED hides both remark and
    // notice. Role type 0 with a null apply leaves both visible.
    if ((dirtyFlags & 0x7L) != 0) {
        // read viewModel.friendInfoBean.roleType != 0 || (applyBean != null && applyBean.status >= FriendApplyStatus.REFUSED.status)
        boolean hideRemark = viewModelFriendInfoBeanRoleTypeNotZero || applyBeanStatusREFUSED;
        if(hideRemark) {
                dirtyFlags |= 0x4000L;
        }
        else {
                dirtyFlags |= 0x2000L;
        }
        if (hideRemark) {
            remarkVisibility = android.view.View.GONE;
        }
    }
    // The button and these visibilities depend only on the apply, so they update only when 0x1 or
    // 0x4 is set.
    if ((dirtyFlags & 0x5L) != 0) {

        this.findBtn.setEnabled(findBtnEnabled);
        this.mboundView1.setVisibility(applyBeanRefusedViewGONEViewVISIBLE);
        this.switch1.setVisibility(applyBeanRefusedViewGONEViewVISIBLE);
    }
    // The title bar receives the view model only when the model itself or everything changed.
    if ((dirtyFlags & 0x6L) != 0) {

        this.mboundView01.setViewModel(viewModel);
    }
    if ((dirtyFlags & 0x7L) != 0) {

        this.noticeEt.setVisibility(remarkVisibility);
        this.remarkTv.setVisibility(remarkVisibility);
    }
    // Runs the title bar's own pending bindings after it has received the view model.
    executeBindingsOn(mboundView01);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
