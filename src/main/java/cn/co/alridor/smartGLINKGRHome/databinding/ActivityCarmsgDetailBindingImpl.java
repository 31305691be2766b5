/*
 * Holds the car message detail screen's views and applies a click listener to two of them. The
 * constructor gathers 32 views by id, hands slots 1 to 31 to the superclass in its parameter order
 * and marks the binding dirty. The view model setter and the listener setter each store their
 * value, set their own dirty bit, notify observers and request a rebind. executeBindings takes and
 * clears the bits under the lock and re-applies the listener only when the listener bit or the
 * full-invalidate bit is set.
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
 * Views are found by id (sViewsWithIds); the root carries the tag layout/activity_carmsg_detail_0. The click listener goes to imgCarmsgdetailBack, textCarmsgdetailFold.
 */
public class ActivityCarmsgDetailBindingImpl extends ActivityCarmsgDetailBinding {
    /**
     * No included layouts, so mapBindings has nothing of that kind to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so the
     * slots run from 1 to 31.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.img_carmsgdetail_back, 1);
        sViewsWithIds.put(R.id.img_carmsgdetail_top, 2);
        sViewsWithIds.put(R.id.label_carmsgdetail_oil, 3);
        sViewsWithIds.put(R.id.label_carmsgdetail_phev, 4);
        sViewsWithIds.put(R.id.label_carmsgdetial_ev, 5);
        sViewsWithIds.put(R.id.lin_carmsgdetail_oil, 6);
        sViewsWithIds.put(R.id.lin_carmsgdetail_phev, 7);
        sViewsWithIds.put(R.id.lin_carmsgdetail_usecondition, 8);
        sViewsWithIds.put(R.id.lin_carmsgdetial_ev, 9);
        sViewsWithIds.put(R.id.text_carmsgdetail_carnum, 10);
        sViewsWithIds.put(R.id.text_carmsgdetail_closeair, 11);
        sViewsWithIds.put(R.id.text_carmsgdetail_eclose, 12);
        sViewsWithIds.put(R.id.text_carmsgdetail_ecloseair, 13);
        sViewsWithIds.put(R.id.text_carmsgdetail_electricity, 14);
        sViewsWithIds.put(R.id.text_carmsgdetail_eopen, 15);
        sViewsWithIds.put(R.id.text_carmsgdetail_eopenair, 16);
        sViewsWithIds.put(R.id.text_carmsgdetail_fold, 17);
        sViewsWithIds.put(R.id.text_carmsgdetail_mileage, 18);
        sViewsWithIds.put(R.id.text_carmsgdetail_oil, 19);
        sViewsWithIds.put(R.id.text_carmsgdetail_openair, 20);
        sViewsWithIds.put(R.id.text_carmsgdetail_totalmileage, 21);
        sViewsWithIds.put(R.id.text_carmsgdetail_tripa, 22);
        sViewsWithIds.put(R.id.text_carmsgdetail_tripb, 23);
        sViewsWithIds.put(R.id.text_carmsgdetail_type, 24);
        sViewsWithIds.put(R.id.text_carmsgdetail_vin, 25);
        sViewsWithIds.put(R.id.text_unit_close, 26);
        sViewsWithIds.put(R.id.text_unit_mileage, 27);
        sViewsWithIds.put(R.id.text_unit_open, 28);
        sViewsWithIds.put(R.id.view_carmsgdetail_oil, 29);
        sViewsWithIds.put(R.id.view_carmsgdetail_phev, 30);
        sViewsWithIds.put(R.id.view_carmsgdetial_ev, 31);
    }
    /**
     * Root LinearLayout held in slot 0; it is kept only so its tag can be cleared below.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * The 32 passed to mapBindings is 31 mapped slots plus slot 0 for the root; a smaller count
     * would leave no room for the highest slots.
     */
    public ActivityCarmsgDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }

    /**
     * Each cast below must match the type of the view at that slot and the superclass parameter
     * order. For example, bindings[1] is img_carmsgdetail_back, the first ImageView parameter. A
     * local field count of 0 means no observable fields are watched.
     */
    private ActivityCarmsgDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.view.View) bindings[29]
            , (android.view.View) bindings[30]
            , (android.view.View) bindings[31]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag was only needed while mapBindings located the views, so it is cleared
        // here.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so a later lookup on that view finds this instance.
        setRootTag(root);
        // Runs after every view field is assigned, so the first rebind applies the listener, still
        // null at that point, to both views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is the full-invalidate bit, above 0x1 for the view model and 0x2 for the
            // listener. It replaces any pending bits, and is still caught by the 0x6 mask in
            // executeBindings.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from any setter or invalidate call until executeBindings clears the flags.
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Variable id 33 selects the view model and 20 the listener; any other id returns false to
        // say this layout has no such variable. A value of the wrong type fails the cast with
        // ClassCastException.
        if (33 == variableId) {
            setViewModel((cn.co.alridor.smartGLINKGRHome.multiplevehicles.model.CarMsgDetailModel) variable);
            return true;
        }
        if (20 == variableId) {
            setOnClickListener((android.view.View.OnClickListener) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable cn.co.alridor.smartGLINKGRHome.multiplevehicles.model.CarMsgDetailModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x1 marks the view model as changed; executeBindings does not test this bit.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property id 33, the same id setVariable uses for the view model.
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public void setOnClickListener(@Nullable android.view.View.OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
        synchronized(this) {
            // Bit 0x2 marks the listener as changed; it is inside the 0x6 mask that
            // executeBindings tests.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since the local field count is 0 and no observable field is registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Reading and zeroing the flags in one locked step means a setter that runs meanwhile
            // leaves its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The mask 0x6 is listener 0x2 plus invalidate 0x4. After only setViewModel the flags are
        // 0x1, and 0x1 & 0x6 is 0, so the listeners are left as they are. After setOnClickListener
        // the flags are 0x2, which is non-zero under the mask, so both views get mOnClickListener.
        if ((dirtyFlags & 0x6L) != 0) {
            this.imgCarmsgdetailBack.setOnClickListener(mOnClickListener);
            this.textCarmsgdetailFold.setOnClickListener(mOnClickListener);
        }
    }

    /**
     * All ones until the constructor body runs; invalidateAll there overwrites it with 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
