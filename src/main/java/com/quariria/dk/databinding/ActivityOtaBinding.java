/*
 * Declares the typed handle for the activity_ota layout. It has nine final view fields, and two
 * bindable variables, an OtaCheckModel and a Boolean showEmpty flag, that the layout's expressions
 * read. The inflate overloads build the tree from R.layout.activity_ota, and bind wraps a tree
 * already inflated from it, using DataBindingUtil's default component when none is given. The
 * setters are abstract, so a subclass decides how a new value reaches the views, while the getters
 * return the last stored value.
 */
package com.quariria.dk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quariria.dk.R;
import com.quariria.dk.activity.ota.OtaCheckModel;

public abstract class ActivityOtaBinding extends ViewDataBinding {

    /**
     * Each view field is final and filled once by the constructor. text1 to text3 and lineView are
     * separate views whose placement is set by the layout.
     */
    @NonNull
    public final TextView checkVersionBtn;

    @NonNull
    public final TextView currentVersion;

    @NonNull
    public final View lineView;

    @NonNull
    public final ImageView otaLogo;

    @NonNull
    public final TextView publishTime;

    @NonNull
    public final TextView text1;

    @NonNull
    public final TextView text2;

    @NonNull
    public final TextView text3;

    @NonNull
    public final TextView updateLog;

    @Bindable
    protected OtaCheckModel mViewModel;

    /**
     * A boxed Boolean, so besides true and false it can hold null, which is its value before
     * setShowEmpty runs.
     */
    @Bindable
    protected Boolean mShowEmpty;

    /**
     * Seven parameters share the TextView type, so callers must keep this exact order; a swap
     * compiles but assigns views to the wrong fields.
     */
    protected ActivityOtaBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView checkVersionBtn, TextView currentVersion, View lineView, ImageView otaLogo,
        TextView publishTime, TextView text1, TextView text2, TextView text3, TextView updateLog) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkVersionBtn = checkVersionBtn;
        this.currentVersion = currentVersion;
        this.lineView = lineView;
        this.otaLogo = otaLogo;
        this.publishTime = publishTime;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.updateLog = updateLog;
    }

    public abstract void setViewModel(@Nullable OtaCheckModel viewModel);

    @Nullable
    public OtaCheckModel getViewModel() {
        return mViewModel;
    }

    /**
     * Accepts null as well as true and false; how each value appears in the views is up to the
     * implementing subclass.
     */
    public abstract void setShowEmpty(@Nullable Boolean showEmpty);

    @Nullable
    public Boolean getShowEmpty() {
        return mShowEmpty;
    }

    @NonNull
    public static ActivityOtaBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component. When attachToRoot is true the tree is added to root;
        // otherwise root only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_ota, root, attachToRoot, component)
     */
    @NonNull
    @Deprecated
    public static ActivityOtaBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates activity_ota and returns its binding in one step.
        return ViewDataBinding.<ActivityOtaBinding>inflateInternal(inflater, R.layout.activity_ota, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityOtaBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must place getRoot()
        // itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_ota, null, false, component)
     */
    @NonNull
    @Deprecated
    public static ActivityOtaBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ActivityOtaBinding>inflateInternal(inflater, R.layout.activity_ota, null, false, component);
    }

    public static ActivityOtaBinding bind(@NonNull View view) {
        // Wraps an existing view tree using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @Deprecated
    public static ActivityOtaBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is the root of activity_ota.
        return (ActivityOtaBinding)bind(component, view, R.layout.activity_ota);
    }
}
