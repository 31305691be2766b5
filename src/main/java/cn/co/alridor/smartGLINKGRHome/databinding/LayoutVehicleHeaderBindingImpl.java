/*
 * Binds the vehicle header layout's views to fields and puts one shared click listener on seven of
 * them, using the androidx data binding dirty-flag cycle. The static sViewsWithIds table and
 * mapBindings place 36 views into an array. The private constructor casts those slots and passes
 * them to the superclass in its parameter order. setOnClickListener and invalidateAll only set
 * bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the lock and, if either bit was set, pushes the current listener onto each clickable view;
 * no observable fields or included layouts are tracked.
 */
package cn.co.alridor.smartGLINKGRHome.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.co.alridor.smartGLINKGRHome.R;

public class LayoutVehicleHeaderBindingImpl extends LayoutVehicleHeaderBinding  {

    /**
     * Null because the layout includes no other binding layouts, so mapBindings creates no nested
     * bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; only slots 8 through 35 are listed, so
     * the root at slot 0 and the views at slots 1 to 7 are located by their binding tags instead.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rel_img_container, 8);
        sViewsWithIds.put(R.id.img_vehicle_carimg, 9);
        sViewsWithIds.put(R.id.tv_update_time, 10);
        sViewsWithIds.put(R.id.rel_address_cardetail, 11);
        sViewsWithIds.put(R.id.tv_vehicle_position_auth, 12);
        sViewsWithIds.put(R.id.tv_vehicle_cardetails_auth, 13);
        sViewsWithIds.put(R.id.lin_vehicle_carinfo, 14);
        sViewsWithIds.put(R.id.rel_km, 15);
        sViewsWithIds.put(R.id.lin_vehicle_enduracemileage_num, 16);
        sViewsWithIds.put(R.id.tv_vehicle_enduracemileage_num, 17);
        sViewsWithIds.put(R.id.tv_vehicle_enduracemileage_unit, 18);
        sViewsWithIds.put(R.id.barrier_unit, 19);
        sViewsWithIds.put(R.id.tv_vehicle_miles_words, 20);
        sViewsWithIds.put(R.id.rel_vehicle_oil, 21);
        sViewsWithIds.put(R.id.img_oil, 22);
        sViewsWithIds.put(R.id.img_vehicle_oil, 23);
        sViewsWithIds.put(R.id.text_vehicle_oilnodata, 24);
        sViewsWithIds.put(R.id.text_vehicle_oilnum, 25);
        sViewsWithIds.put(R.id.text_vehicle_oilnum_unit, 26);
        sViewsWithIds.put(R.id.rel_vehicle_affc, 27);
        sViewsWithIds.put(R.id.rel_vehicle_affc_container, 28);
        sViewsWithIds.put(R.id.tv_vehicle_affc_num, 29);
        sViewsWithIds.put(R.id.tv_vehicle_affc_unit, 30);
        sViewsWithIds.put(R.id.tv_vehicle_affc_words, 31);
        sViewsWithIds.put(R.id.space_both_btn_reminder, 32);
        sViewsWithIds.put(R.id.rel_expiration_reminder, 33);
        sViewsWithIds.put(R.id.tv_expiration_reminder, 34);
        // Slot 35 is the highest, which is why the array passed to mapBindings has length 36;
        // adding a view here also means raising that count and extending the constructor's cast
        // list.
        sViewsWithIds.put(R.id.barrier, 35);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout boundView0;

    public LayoutVehicleHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the inflated tree once to fill a 36-slot array, then hands it to the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast must match the view type found at its slot, or a ClassCastException is thrown
     * while the binding is built; the argument order must follow the superclass constructor's
     * parameters exactly.
     */
    private LayoutVehicleHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 after root is the count of observable local fields; with zero, none are registered
        // for onFieldChange.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[35]
            , (androidx.constraintlayout.widget.Barrier) bindings[19]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[33]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.RelativeLayout) bindings[21]
            , (cn.co.alridor.smartGLINKGRHome.vehicle.view.RollingTextLayout) bindings[2]
            , (android.widget.Space) bindings[32]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[12]
            );
        // These setTag(null) calls, with the one on boundView0, clear the tags mapBindings used to
        // find slots 0 to 7.
        this.imgExpirationReminder.setTag(null);
        this.imgVehicleCardetails.setTag(null);
        // Slot 0 is the layout root; it is kept here rather than passed to the superclass.
        this.boundView0 = (android.widget.LinearLayout) bindings[0];
        this.boundView0.setTag(null);
        this.rollingTextLayout.setTag(null);
        this.textVehicleApply.setTag(null);
        this.tvExpirationReminderClick.setTag(null);
        this.tvVehicleExpirationreminder.setTag(null);
        this.tvVehicleExpirationreminderSubstitute.setTag(null);
        // Stores this binding on the root view so it can be recovered from that view later.
        setRootTag(root);
        // Sets the initial dirty bit so the first executeBindings applies the listener, which is
        // still null at this point.
        invalidateAll();
    }

    /**
     * Replaces every pending bit with flag 1 (0x2) rather than OR-ing; 0x2 still passes
     * executeBindings' 0x3 mask, so the listener is reapplied on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set; with no included bindings there are no child bindings to
     * check.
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
     * Only variable id 20 is accepted and routed to setOnClickListener; any other id returns
     * false, so the caller knows the variable is not part of this layout. A value of the wrong
     * type for id 20 throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (20 == variableId) {
            setOnClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener) {
        // The field is written before flag 0 is set under the lock, so a pass that consumes the
        // flag reads the new listener. Example: flags 0 become 0x1, and 0x1 & 0x3 is nonzero, so
        // the next pass applies it.
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property-change callbacks with the same id 20 before scheduling the rebind.
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    /**
     * Always false because no observable fields are registered, so no field change ever triggers a
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing mDirtyFlags together means a setter that runs during the view
        // updates below leaves fresh bits for another pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so all seven views receive the same listener reference in this pass.
        android.view.View.OnClickListener onClickListener = mOnClickListener;
        // Mask 0x3 covers 0x1 from setOnClickListener and 0x2 from invalidateAll; with neither
        // set, the views keep their current listeners.
        if ((dirtyFlags & 0x3L) != 0) {
            // Passing null removes the listener but, per View.setOnClickListener, does not undo
            // the clickable state set by an earlier non-null listener.
            this.imgExpirationReminder.setOnClickListener(onClickListener);
            this.imgVehicleCardetails.setOnClickListener(onClickListener);
            this.rollingTextLayout.setOnClickListener(onClickListener);
            this.textVehicleApply.setOnClickListener(onClickListener);
            this.tvExpirationReminderClick.setOnClickListener(onClickListener);
            this.tvVehicleExpirationreminder.setOnClickListener(onClickListener);
            this.tvVehicleExpirationreminderSubstitute.setOnClickListener(onClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
