/*
 * Declares the typed view fields and click-listener variable for the vehicle operate layout, plus
 * static factories that inflate or bind that layout through androidx ViewDataBinding. Callers get
 * an instance from inflate or bind, then call setOnClickListener, which a concrete subclass must
 * implement; getOnClickListener only reads the stored field. The protected constructor receives
 * every view already located and just stores it, so which view lands in which field depends
 * entirely on the argument order the subclass passes.
 */
package cn.co.alridor.smartGLINKGRHome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.co.alridor.smartGLINKGRHome.R;

/**
 * Each public view field is final, set once in the constructor, and annotated non-null, so a
 * subclass must supply a view for every parameter.
 */
public abstract class LayoutVehicleOperateBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clVehicleAirsetAvailable;
    @NonNull
    public final ImageView imgVehicleCarconfirm;
    @NonNull
    public final ImageView imgVehicleCarconfirmAlarm;
    @NonNull
    public final ImageView imgVehicleCarconfirmGoto;
    @NonNull
    public final ImageView imgVehicleMap;
    @NonNull
    public final LinearLayout linVehicleOperate;
    @NonNull
    public final LinearLayout linearIndicator;
    @NonNull
    public final RelativeLayout relVehicleCarconfirm;
    @NonNull
    public final RelativeLayout relVehicleCarposition;
    @NonNull
    public final RecyclerView rvShortcut;
    @NonNull
    public final TextView tvVehicleAddress;
    @NonNull
    public final TextView tvWordsCarposition;
    @NonNull
    public final View viewIndicator;
    @NonNull
    public final View viewSpace1;
    @Bindable
    protected View.OnClickListener mOnClickListener;

    /**
     * _localFieldCount goes straight to ViewDataBinding, which uses it to size its tracking of
     * observable fields; the views are then stored unchanged.
     */
    protected LayoutVehicleOperateBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout clVehicleAirsetAvailable
        , ImageView imgVehicleCarconfirm
        , ImageView imgVehicleCarconfirmAlarm
        , ImageView imgVehicleCarconfirmGoto
        , ImageView imgVehicleMap
        , LinearLayout linVehicleOperate
        , LinearLayout linearIndicator
        , RelativeLayout relVehicleCarconfirm
        , RelativeLayout relVehicleCarposition
        , RecyclerView rvShortcut
        , TextView tvVehicleAddress
        , TextView tvWordsCarposition
        , View viewIndicator
        , View viewSpace1
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clVehicleAirsetAvailable = clVehicleAirsetAvailable;
        this.imgVehicleCarconfirm = imgVehicleCarconfirm;
        this.imgVehicleCarconfirmAlarm = imgVehicleCarconfirmAlarm;
        this.imgVehicleCarconfirmGoto = imgVehicleCarconfirmGoto;
        this.imgVehicleMap = imgVehicleMap;
        this.linVehicleOperate = linVehicleOperate;
        this.linearIndicator = linearIndicator;
        this.relVehicleCarconfirm = relVehicleCarconfirm;
        this.relVehicleCarposition = relVehicleCarposition;
        this.rvShortcut = rvShortcut;
        this.tvVehicleAddress = tvVehicleAddress;
        this.tvWordsCarposition = tvWordsCarposition;
        this.viewIndicator = viewIndicator;
        this.viewSpace1 = viewSpace1;
    }
    /**
     * Abstract, so each concrete subclass decides how the listener is stored and reaches the
     * views.
     */
    public abstract void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener);
    /**
     * Returns whatever was last stored, or null before any listener is set.
     */
    @Nullable
    public android.view.View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }
    /**
     * Uses the default DataBindingComponent from DataBindingUtil; root may be null, and when
     * attachToRoot is false it only supplies layout parameters.
     */
    @NonNull
    public static LayoutVehicleOperateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutVehicleOperateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.layout_vehicle_operate and returns the binding created
        // for it, typed to this class.
        return ViewDataBinding.<LayoutVehicleOperateBinding>inflateInternal(inflater, R.layout.layout_vehicle_operate, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and without attaching, so the root gets no layout parameters from a
     * container.
     */
    @NonNull
    public static LayoutVehicleOperateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutVehicleOperateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<LayoutVehicleOperateBinding>inflateInternal(inflater, R.layout.layout_vehicle_operate, null, false, component);
    }
    /**
     * Binds an already-inflated view of this layout instead of inflating a new one, using the
     * default component.
     */
    @NonNull
    public static LayoutVehicleOperateBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutVehicleOperateBinding bind(@NonNull View view, @Nullable Object component) {
        // The library's bind result is cast to this type, so the view must come from
        // layout_vehicle_operate.
        return (LayoutVehicleOperateBinding)bind(component, view, R.layout.layout_vehicle_operate);
    }
}
