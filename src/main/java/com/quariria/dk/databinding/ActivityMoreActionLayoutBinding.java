/*
 * Declares the typed handle for activity_more_action_layout. Its final fields expose eight views
 * of the layout, and two bindable variables, a VehicleBean and a DkMoreActionViewModel, feed its
 * expressions. The static inflate methods create the tree from that layout resource, and bind
 * wraps a tree already inflated from it. Overloads without a component fall back to
 * DataBindingUtil's default. Writing the variables is abstract, so the concrete subclass decides
 * which views react, and the getters return whatever was stored last.
 */
package com.quariria.dk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quariria.dk.R;
import com.quariria.dk.activity.set.DkMoreActionViewModel;
import com.quariria.dk.http.response.vehicles.VehicleBean;

public abstract class ActivityMoreActionLayoutBinding extends ViewDataBinding {

    /**
     * Two of the view fields are ConstraintLayouts (carLayout and rootView), and the rest are
     * TextViews. All are final and filled once by the constructor.
     */
    @NonNull
    public final ConstraintLayout carLayout;

    @NonNull
    public final TextView helpTv;

    @NonNull
    public final TextView licenseTv;

    @NonNull
    public final TextView newVersionDot;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView shareCarBtn;

    @NonNull
    public final TextView sharedLayout;

    @NonNull
    public final TextView vehicleSetLayout;

    @Bindable
    protected VehicleBean mVehicleBean;

    /**
     * Holds the last view model stored by setViewModel; getViewModel reads it back unchanged.
     */
    @Bindable
    protected DkMoreActionViewModel mViewModel;

    /**
     * Argument order must match the subclass's call. Six parameters are TextViews, so swapping two
     * of them still compiles but wires the wrong view to the wrong field.
     */
    protected ActivityMoreActionLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout carLayout, TextView helpTv, TextView licenseTv, TextView newVersionDot,
        ConstraintLayout rootView, TextView shareCarBtn, TextView sharedLayout,
        TextView vehicleSetLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.carLayout = carLayout;
        this.helpTv = helpTv;
        this.licenseTv = licenseTv;
        this.newVersionDot = newVersionDot;
        this.rootView = rootView;
        this.shareCarBtn = shareCarBtn;
        this.sharedLayout = sharedLayout;
        this.vehicleSetLayout = vehicleSetLayout;
    }

    /**
     * The subclass shown stores the bean, sets dirty bit 0x1 and schedules a rebind that
     * recomputes view visibility.
     */
    public abstract void setVehicleBean(@Nullable VehicleBean vehicleBean);

    @Nullable
    public VehicleBean getVehicleBean() {
        return mVehicleBean;
    }

    public abstract void setViewModel(@Nullable DkMoreActionViewModel viewModel);

    @Nullable
    public DkMoreActionViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default component. When attachToRoot is true the tree is added to root; otherwise
     * root only provides layout parameters.
     */
    @NonNull
    public static ActivityMoreActionLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_more_action_layout, root, attachToRoot, component)
     */
    @NonNull
    @Deprecated
    public static ActivityMoreActionLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates activity_more_action_layout and returns its binding in one
        // step.
        return ViewDataBinding.<ActivityMoreActionLayoutBinding>inflateInternal(inflater, R.layout.activity_more_action_layout, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityMoreActionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must place getRoot()
        // itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_more_action_layout, null, false, component)
     */
    @NonNull
    @Deprecated
    public static ActivityMoreActionLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ActivityMoreActionLayoutBinding>inflateInternal(inflater, R.layout.activity_more_action_layout, null, false, component);
    }

    /**
     * Wraps an existing view tree using the default component.
     */
    public static ActivityMoreActionLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @Deprecated
    public static ActivityMoreActionLayoutBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The cast assumes view is the root of activity_more_action_layout.
        return (ActivityMoreActionLayoutBinding)bind(component, view, R.layout.activity_more_action_layout);
    }
}
