/*
 * Declares the typed views and bindable click listener for the vehicle title bar layout. Static
 * factories inflate R.layout.layout_vehicle_title_bar or bind an existing view of it through
 * androidx ViewDataBinding. The protected constructor only stores the five views a subclass passes
 * in, in parameter order. setOnClickListener is abstract, so applying the listener to views is
 * left to the subclass, while getOnClickListener returns the stored value.
 */
package cn.co.alridor.smartGLINKGRHome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.co.alridor.smartGLINKGRHome.R;

public abstract class LayoutVehicleTitleBarBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final RelativeLayout relLeft;
    @NonNull
    public final RelativeLayout relRight;
    @NonNull
    public final TextView tvRight;
    @NonNull
    public final TextView tvTitle;
    @Bindable
    protected View.OnClickListener mOnClickListener;

    /**
     * Views are stored exactly as passed; swapping two arguments of the same type would silently
     * swap fields.
     */
    protected LayoutVehicleTitleBarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivBack
        , RelativeLayout relLeft
        , RelativeLayout relRight
        , TextView tvRight
        , TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.relLeft = relLeft;
        this.relRight = relRight;
        this.tvRight = tvRight;
        this.tvTitle = tvTitle;
    }
    /**
     * Abstract, so each concrete subclass decides how the listener reaches the views.
     */
    public abstract void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener);
    @Nullable
    public android.view.View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }
    /**
     * Root may be null; with attachToRoot false it only supplies layout parameters. Uses the
     * default component.
     */
    @NonNull
    public static LayoutVehicleTitleBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutVehicleTitleBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutVehicleTitleBarBinding>inflateInternal(inflater, R.layout.layout_vehicle_title_bar, root, attachToRoot, component);
    }
    @NonNull
    public static LayoutVehicleTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent container and without attaching.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutVehicleTitleBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<LayoutVehicleTitleBarBinding>inflateInternal(inflater, R.layout.layout_vehicle_title_bar, null, false, component);
    }
    @NonNull
    public static LayoutVehicleTitleBarBinding bind(@NonNull View view) {
        // Wraps an already-inflated view of this layout rather than inflating one.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutVehicleTitleBarBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from layout_vehicle_title_bar for the cast to hold.
        return (LayoutVehicleTitleBarBinding)bind(component, view, R.layout.layout_vehicle_title_bar);
    }
}
