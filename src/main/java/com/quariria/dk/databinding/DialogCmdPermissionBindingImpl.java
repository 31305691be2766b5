/*
 * Binds the permission dialog, which has no variables and no includes. It maps 19 view slots and
 * passes them to the parent in constructor order. A one-bit dirty mask is set by invalidateAll and
 * simply cleared by executeBindings. The binding still stores itself on the root view so that a
 * later bind() call can retrieve it.
 */
package com.quariria.dk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quariria.dk.R;

public class DialogCmdPermissionBindingImpl extends DialogCmdPermissionBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The dialog includes no other layouts.
    sIncludes = null;
    // Eighteen views with ids fill slots 1 to 18; slot 0 is the root and is not listed.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.selectAllBox, 1);
    sViewsWithIds.put(R.id.psBox, 2);
    sViewsWithIds.put(R.id.psDesc, 3);
    sViewsWithIds.put(R.id.peBox, 4);
    sViewsWithIds.put(R.id.peDesc, 5);
    sViewsWithIds.put(R.id.lockBox, 6);
    sViewsWithIds.put(R.id.lockDesc, 7);
    sViewsWithIds.put(R.id.trunkBox, 8);
    sViewsWithIds.put(R.id.trunkDesc, 9);
    sViewsWithIds.put(R.id.left_window_box, 10);
    sViewsWithIds.put(R.id.left_window_desc, 11);
    sViewsWithIds.put(R.id.right_window_box, 12);
    sViewsWithIds.put(R.id.right_window_desc, 13);
    sViewsWithIds.put(R.id.bottomLine, 14);
    sViewsWithIds.put(R.id.btnLayout, 15);
    sViewsWithIds.put(R.id.tv_cancel, 16);
    sViewsWithIds.put(R.id.line, 17);
    sViewsWithIds.put(R.id.tv_confirm, 18);
  }

  public DialogCmdPermissionBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 19 slots: the root plus the eighteen views with ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }
  private DialogCmdPermissionBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The arguments follow the parent's parameter order, not the slot order. For example,
    // bottomLine comes first from slot 14, and dialogLayout third from slot 0.
    super(bindingComponent, root, 0
        , (android.view.View) bindings[14]
        , (android.widget.LinearLayout) bindings[15]
        , (android.widget.LinearLayout) bindings[0]
        , (androidx.appcompat.widget.AppCompatCheckBox) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.view.View) bindings[17]
        , (androidx.appcompat.widget.AppCompatCheckBox) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (androidx.appcompat.widget.AppCompatCheckBox) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (androidx.appcompat.widget.AppCompatCheckBox) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatCheckBox) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (androidx.appcompat.widget.AppCompatCheckBox) bindings[1]
        , (androidx.appcompat.widget.AppCompatCheckBox) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[18]
        );
    // dialogLayout is the root at slot 0; its tag is cleared after mapping.
    this.dialogLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The only bit there is; it makes hasPendingBindings true until the next pass.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields exist, so this never reports a change.
    return false;
  }

  @Override
  protected void executeBindings() {
    // no variables to bind; only clear the dirty state
    synchronized(this) {
      // Clearing the mask is the whole pass, and afterwards hasPendingBindings returns false.
      mDirtyFlags = 0;
    }
  }
  // dirty flag: 0x1L invalidate all
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
