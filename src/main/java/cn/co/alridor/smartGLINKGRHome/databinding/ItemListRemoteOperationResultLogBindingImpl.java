/*
 * Binds a NoticeMsgBean to the remote operation result log row: it shows the bean's notice date in
 * the time text and writes no other view. setNoticemsg registers the bean in observed slot 0 and
 * sets dirty bit 0x1. Bean change callbacks set 0x1 for field id 0 or 0x2 for field id 15, and
 * invalidateAll sets 0x4. executeBindings takes and clears the bits under the object lock, and a
 * set bit among these three refreshes the time text.
 */
package cn.co.alridor.smartGLINKGRHome.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.view.MvSlideLayout;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.bean.NoticeMsgBean;

public class ItemListRemoteOperationResultLogBindingImpl extends ItemListRemoteOperationResultLogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 2 to 9 come from view ids; the constructor takes the row root from slot 0 and the
        // time text from slot 1, which are not listed here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.slide_noticemsg, 2);
        sViewsWithIds.put(R.id.checkbox_noticemsg, 3);
        sViewsWithIds.put(R.id.item_width, 4);
        sViewsWithIds.put(R.id.iv_alert, 5);
        sViewsWithIds.put(R.id.text_noticemsg_content, 6);
        sViewsWithIds.put(R.id.linear_msg_menu, 7);
        sViewsWithIds.put(R.id.text_noticemsg_delete, 8);
        sViewsWithIds.put(R.id.text_noticemsg_confirmdelete, 9);
    }

    /**
     * All bits are set at first, then replaced by 0x4 in the constructor's invalidateAll call.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemListRemoteOperationResultLogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots match indexes 0 to 9, which the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemListRemoteOperationResultLogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[0]
            , (cn.co.alridor.smartGLINKGRHome.multiplevehicles.view.MvSlideLayout) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[1]
            );
        // Only the two views taken from slots 0 and 1 have their tags reset to null.
        this.notificationWidth.setTag(null);
        this.textNoticemsgTime.setTag(null);
        setRootTag(root);
        // Schedules a first pass so the time text is written even before a bean is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside the 0x7 mask, so a full refresh rewrites the time text.
                mDirtyFlags = 0x4L;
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
        // Variable id 18 is the only one accepted; other ids return false and change nothing.
        if (18 == variableId) {
            setNoticemsg((NoticeMsgBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setNoticemsg(@Nullable NoticeMsgBean Noticemsg) {
        // Registers the new bean in slot 0 and drops the listener on the previous one, so only the
        // current bean's changes reach onFieldChange.
        updateRegistration(0, Noticemsg);
        this.mNoticemsg = Noticemsg;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeNoticemsg((NoticeMsgBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNoticemsg(NoticeMsgBean Noticemsg, int fieldId) {
        // Field ids 0 and 15 both end up refreshing the time text, because executeBindings tests
        // all three bits together. Any other field id, including 17, returns false and sets no
        // bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 15) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing together under the lock keeps a change made during this pass
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String javaLangStringNoticemsgNoticeDate = null;
        cn.co.alridor.smartGLINKGRHome.multiplevehicles.bean.NoticeMsgBean noticemsg = mNoticemsg;

        // Example: a field 15 change gives dirtyFlags 0x2, and 0x2 & 0x7 is nonzero, so the date
        // is read again. With a null bean the string stays null and setText receives null.
        if ((dirtyFlags & 0x7L) != 0) {
                if (noticemsg != null) {
                    // read noticemsg.noticeDate
                    javaLangStringNoticemsgNoticeDate = noticemsg.getNoticeDate();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.textNoticemsgTime.setText(javaLangStringNoticemsgNoticeDate);
        }
    }
}
