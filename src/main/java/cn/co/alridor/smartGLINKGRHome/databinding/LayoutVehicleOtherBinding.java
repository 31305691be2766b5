/*
 * Declares typed view fields and a bindable click listener for the vehicle other layout. Static
 * factories inflate R.layout.layout_vehicle_other or bind an existing view of it via androidx
 * ViewDataBinding. The protected constructor only stores views its subclass has already located,
 * so each field's view depends on argument order. setOnClickListener is left abstract for the
 * subclass that applies the listener, and getOnClickListener reads the stored value.
 */
package cn.co.alridor.smartGLINKGRHome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.co.alridor.smartGLINKGRHome.R;

public abstract class LayoutVehicleOtherBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imgGbookChargestart;
    @NonNull
    public final ProgressBar ivVehiclePileAnim;
    @NonNull
    public final LinearLayout linVehicleChargeselect;
    @NonNull
    public final LinearLayout linVehicleChargestart;
    @NonNull
    public final LinearLayout linVehicleOther;
    @NonNull
    public final LinearLayout linVehicleParking;
    @NonNull
    public final TextView textTemp;
    /**
     * Null until setOnClickListener stores a listener; subclasses copy it onto the clickable views
     * during a rebind.
     */
    @Bindable
    protected View.OnClickListener mOnClickListener;

    /**
     * Every view parameter is stored unchanged into its matching final field, and _localFieldCount
     * goes to ViewDataBinding.
     */
    protected LayoutVehicleOtherBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imgGbookChargestart
        , ProgressBar ivVehiclePileAnim
        , LinearLayout linVehicleChargeselect
        , LinearLayout linVehicleChargestart
        , LinearLayout linVehicleOther
        , LinearLayout linVehicleParking
        , TextView textTemp
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgGbookChargestart = imgGbookChargestart;
        this.ivVehiclePileAnim = ivVehiclePileAnim;
        this.linVehicleChargeselect = linVehicleChargeselect;
        this.linVehicleChargestart = linVehicleChargestart;
        this.linVehicleOther = linVehicleOther;
        this.linVehicleParking = linVehicleParking;
        this.textTemp = textTemp;
    }
    /**
     * Abstract, so the concrete subclass decides how the listener is stored and reaches the views.
     */
    public abstract void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener);
    @Nullable
    public android.view.View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }
    /**
     * Root may be null; with attachToRoot false it only provides layout parameters. Uses
     * DataBindingUtil's default component.
     */
    @NonNull
    public static LayoutVehicleOtherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutVehicleOtherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Overload taking an explicit component; inflateInternal types the result to this class.
        return ViewDataBinding.<LayoutVehicleOtherBinding>inflateInternal(inflater, R.layout.layout_vehicle_other, root, attachToRoot, component);
    }
    /**
     * Inflates without a parent, so the root receives no container layout parameters.
     */
    @NonNull
    public static LayoutVehicleOtherBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutVehicleOtherBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<LayoutVehicleOtherBinding>inflateInternal(inflater, R.layout.layout_vehicle_other, null, false, component);
    }
    /**
     * Wraps an already-inflated view of this layout instead of inflating one.
     */
    @NonNull
    public static LayoutVehicleOtherBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutVehicleOtherBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must belong to layout_vehicle_other for the cast to hold.
        return (LayoutVehicleOtherBinding)bind(component, view, R.layout.layout_vehicle_other);
    }
}
