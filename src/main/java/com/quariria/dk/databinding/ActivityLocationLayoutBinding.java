/*
 * Declares the typed handle for the activity_location_layout view tree. Its final fields hold
 * views found in that layout, and two bindable variables, a LastLocation and a LocationViewModel,
 * feed the layout's expressions. The static inflate methods build the tree from
 * R.layout.activity_location_layout and return its binding, while bind wraps a root that was
 * already inflated. Overloads without a component pass DataBindingUtil's default component.
 * Setting the variables is left abstract, so the subclass decides how a new value reaches the
 * views; the getters only return the last stored value.
 */
package com.quariria.dk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quariria.dk.R;
import com.quariria.dk.activity.location.LocationViewModel;
import com.quariria.dk.http.response.LastLocation;

public abstract class ActivityLocationLayoutBinding extends ViewDataBinding {

    @NonNull
    public final TextView carServiceLayout;

    @NonNull
    public final TextView friendLayout;

    @NonNull
    public final View hLine;

    @NonNull
    public final TextView lastLocationTv;

    @NonNull
    public final TextView lastUseTimeTv;

    @NonNull
    public final FrameLayout mapView;

    @NonNull
    public final CardView modelLayout;

    @NonNull
    public final ConstraintLayout rootView;

    @Bindable
    protected LastLocation mLocation;

    @Bindable
    protected LocationViewModel mViewModel;

    /**
     * Stores the views passed in by the subclass. _localFieldCount tells the base class how many
     * observable fields it will track.
     */
    protected ActivityLocationLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView carServiceLayout, TextView friendLayout, View hLine, TextView lastLocationTv,
        TextView lastUseTimeTv, FrameLayout mapView, CardView modelLayout,
        ConstraintLayout rootView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.carServiceLayout = carServiceLayout;
        this.friendLayout = friendLayout;
        this.hLine = hLine;
        this.lastLocationTv = lastLocationTv;
        this.lastUseTimeTv = lastUseTimeTv;
        this.mapView = mapView;
        this.modelLayout = modelLayout;
        this.rootView = rootView;
    }

    /**
     * The concrete binding shown stores the value in mLocation, sets a dirty bit and schedules a
     * rebind. Until that rebind runs, the views keep their old text.
     */
    public abstract void setLocation(@Nullable LastLocation location);

    @Nullable
    public LastLocation getLocation() {
        return mLocation;
    }

    public abstract void setViewModel(@Nullable LocationViewModel viewModel);

    @Nullable
    public LocationViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default component. When attachToRoot is true the new tree is added to root;
     * otherwise root only supplies layout parameters.
     */
    @NonNull
    public static ActivityLocationLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_location_layout, root, attachToRoot, component)
     */
    @NonNull
    @Deprecated
    public static ActivityLocationLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal both inflates the layout and creates its binding, so the returned object
        // is already tied to the new view tree.
        return ViewDataBinding.<ActivityLocationLayoutBinding>inflateInternal(inflater, R.layout.activity_location_layout, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityLocationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching. The caller must place binding.getRoot()
        // itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_location_layout, null, false, component)
     */
    @NonNull
    @Deprecated
    public static ActivityLocationLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ActivityLocationLayoutBinding>inflateInternal(inflater, R.layout.activity_location_layout, null, false, component);
    }

    /**
     * Binds with the default component to a view that was already inflated from
     * activity_location_layout.
     */
    public static ActivityLocationLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @Deprecated
    public static ActivityLocationLayoutBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The cast assumes that view is the root of activity_location_layout.
        return (ActivityLocationLayoutBinding)bind(component, view, R.layout.activity_location_layout);
    }
}
