/*
 * Fills a message-type row from a NoticeTypeBean. The constructor finds the five views and marks
 * the binding dirty. setItemBean, or setVariable with id 19, stores the bean and sets bit 0x1, and
 * invalidateAll sets bit 0x2. executeBindings takes and clears the flags under the lock and, if
 * either bit is set, reads the bean once. It then sets the type image and unread marker through
 * MvNoticeTypeAdapter's static helpers and writes the title, content and date text directly,
 * turning a missing bean into blank or null values instead of failing.
 */
package cn.co.alridor.smartGLINKGRHome.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.co.alridor.smartGLINKGRHome.R;

/**
 * Views are found by id (sViewsWithIds); the root carries the tag layout/recycler_item_mv_msgtype_0.
 */
public class RecyclerItemMvMsgtypeBindingImpl extends RecyclerItemMvMsgtypeBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The title takes slot 3 here, but the parent's parameters put content and date before it,
        // so the constructor passes slots 4, 5 and 3.
        sViewsWithIds.put(R.id.img_mv_msgtype, 1);
        sViewsWithIds.put(R.id.img_mv_msgtype_redpoint, 2);
        sViewsWithIds.put(R.id.text_mv_msgtype_title, 3);
        sViewsWithIds.put(R.id.text_mv_msgtype_content, 4);
        sViewsWithIds.put(R.id.text_mv_msgtype_date, 5);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public RecyclerItemMvMsgtypeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private RecyclerItemMvMsgtypeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The three TextView slots share one type, so swapping them would not throw; it would just
        // show title, content or date in the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces any pending 0x1 with 0x2, which the 0x3 test still accepts, so the bean is
            // reapplied.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only id 19 is accepted here; unlike the other layouts, id 20 returns false.
        if (19 == variableId) {
            setItemBean((cn.co.alridor.smartGLINKGRHome.multiplevehicles.bean.NoticeTypeBean) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItemBean(@Nullable cn.co.alridor.smartGLINKGRHome.multiplevehicles.bean.NoticeTypeBean itemBean) {
        this.mItemBean = itemBean;
        synchronized(this) {
            // Set under the lock so the read-and-clear in executeBindings cannot lose it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Cleared together with the read, so a bean set while the views are updated causes
            // another pass.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Read once into a local, so all five views take their values from the same bean.
            cn.co.alridor.smartGLINKGRHome.multiplevehicles.bean.NoticeTypeBean value = mItemBean;
            // With no bean, null is passed as the type image.
            cn.co.alridor.smartGLINKGRHome.multiplevehicles.adapter.MvNoticeTypeAdapter.setImageResource(imgMvMsgtype, value == null ? null : value.getTypeImg());
            // A null bean or a null read state is replaced by an empty string, so setRedPoint is
            // never given null.
            cn.co.alridor.smartGLINKGRHome.multiplevehicles.adapter.MvNoticeTypeAdapter.setRedPoint(imgMvMsgtypeRedpoint, value == null || value.getIsRead() == null ? "" : value.getIsRead());
            // setText(null) leaves the text blank, so a row with no bean shows empty title,
            // content and date.
            textMvMsgtypeTitle.setText(value == null ? null : value.getTypeTitle());
            textMvMsgtypeContent.setText(value == null ? null : value.getNoticeContent());
            textMvMsgtypeDate.setText(value == null ? null : value.getNoticeDate());
        }
    }

    /**
     * All bits set until the constructor's invalidateAll assigns 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
