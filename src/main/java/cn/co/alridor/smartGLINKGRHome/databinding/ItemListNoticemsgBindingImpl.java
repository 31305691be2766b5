/*
 * Binds a NoticeMsgBean to a notice list row: the bean's notice type goes into the title text and
 * its notice date into the time text. setNoticemsg registers the bean as the only observed object,
 * in slot 0, and marks it dirty. Change callbacks from the bean arrive through onFieldChange and
 * set finer dirty bits. executeBindings later takes and clears all bits under the object lock and
 * writes only the texts whose bits are set. Bit 0x1 means the bean itself changed, 0x2 and 0x4
 * stand for field ids 15 and 17, and 0x8 means a full refresh.
 */
package cn.co.alridor.smartGLINKGRHome.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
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

public class ItemListNoticemsgBindingImpl extends ItemListNoticemsgBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0, 1 and 2 are not listed here; the constructor takes the row root from slot 0 and
        // the time and title texts from slots 1 and 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.slide_noticemsg, 3);
        sViewsWithIds.put(R.id.checkbox_noticemsg, 4);
        sViewsWithIds.put(R.id.item_width, 5);
        sViewsWithIds.put(R.id.text_noticemsg_content, 6);
        sViewsWithIds.put(R.id.linear_msg_menu, 7);
        sViewsWithIds.put(R.id.text_noticemsg_delete, 8);
        sViewsWithIds.put(R.id.text_noticemsg_confirmdelete, 9);
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll call replaces this with 0x8
     * before any binding pass runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemListNoticemsgBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots cover indexes 0 to 9, which the private constructor reads; sIncludes is null,
        // so no included layouts are resolved.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemListNoticemsgBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed objects, matching the single slot 0 used for the bean.
        super(bindingComponent, root, 1
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[0]
            , (cn.co.alridor.smartGLINKGRHome.multiplevehicles.view.MvSlideLayout) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // The three views taken from slots 0, 1 and 2 have their tags reset to null once the array
        // is built.
        this.notificationWidth.setTag(null);
        this.textNoticemsgTime.setTag(null);
        this.textNoticemsgTitle.setTag(null);
        setRootTag(root);
        // Ensures the first binding pass writes both texts even if no bean is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 passes both masks in executeBindings (0xb and 0xd), so both texts are
                // rebuilt; assigning rather than OR-ing loses nothing, since this bit covers every
                // view.
                mDirtyFlags = 0x8L;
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
        // Only variable id 18 is accepted; any other id returns false and leaves the binding
        // unchanged.
        if (18 == variableId) {
            setNoticemsg((NoticeMsgBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setNoticemsg(@Nullable NoticeMsgBean Noticemsg) {
        // Moves the change listener from the previous bean to the new one in slot 0, so later
        // property changes on this bean reach onFieldChange.
        updateRegistration(0, Noticemsg);
        this.mNoticemsg = Noticemsg;
        synchronized(this) {
            // Bit 0x1 is in both masks, so swapping the bean, or setting null, refreshes both
            // texts.
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding that the variable changed; requestRebind then schedules
        // executeBindings.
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
        // Field id 0 marks the whole bean as changed. Field id 15 affects only the time text and
        // 17 only the title. Any other id is ignored and returns false.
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
        else if (fieldId == 17) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change arriving during this pass sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String javaLangStringNoticemsgNoticeType = null;
        cn.co.alridor.smartGLINKGRHome.multiplevehicles.bean.NoticeMsgBean noticemsg = mNoticemsg;
        java.lang.String javaLangStringNoticemsgNoticeDate = null;

        if ((dirtyFlags & 0xfL) != 0) {
                // 0xd is 0x1|0x4|0x8. Example: a field 15 change leaves dirtyFlags at 0x2, so this
                // test fails and the title keeps its text, while the 0xb test below passes.
                if ((dirtyFlags & 0xdL) != 0) {
                    if (noticemsg != null) {
                        // read noticemsg.noticeType
                        javaLangStringNoticemsgNoticeType = noticemsg.getNoticeType();
                    }
                }
                if ((dirtyFlags & 0xbL) != 0) {
                    if (noticemsg != null) {
                        // read noticemsg.noticeDate
                        javaLangStringNoticemsgNoticeDate = noticemsg.getNoticeDate();
                    }
                }
        }
        // With a null bean both strings stay null and setText receives null.
        if ((dirtyFlags & 0xbL) != 0) {
            this.textNoticemsgTime.setText(javaLangStringNoticemsgNoticeDate);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.textNoticemsgTitle.setText(javaLangStringNoticemsgNoticeType);
        }
    }
}
