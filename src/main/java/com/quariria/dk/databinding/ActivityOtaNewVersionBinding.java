/*
 * Declares the binding for the new-version screen: three text views kept as final fields and the
 * model that the concrete subclass forwards on each pass. Callers get an instance by inflating the
 * layout or by binding a view already inflated from it. The overloads without a component fill in
 * DataBindingUtil's default component.
 */
package com.quariria.dk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.quariria.dk.R;
import com.quariria.dk.activity.ota.OtaNewModel;

/**
 * Binding of R.layout.activity_ota_new_version: the current and the new firmware version, with their buttons.
 */
public abstract class ActivityOtaNewVersionBinding extends ViewDataBinding {
    /**
     * The three view fields are set once in the constructor, from slots 2 to 4 of the mapped
     * array.
     */
    @NonNull
    public final TextView currentVersion;
    @NonNull
    public final TextView currentVersionTv;
    @NonNull
    public final TextView newVersionTv;
    /**
     * Read through getViewModel and written by the subclass setter, which keeps the dirty bit in
     * step.
     */
    @Bindable
    protected OtaNewModel mViewModel;

    protected ActivityOtaNewVersionBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView currentVersion,
            TextView currentVersionTv,
            TextView newVersionTv) {
        // The base class registers _localFieldCount observed fields; the subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.currentVersion = currentVersion;
        this.currentVersionTv = currentVersionTv;
        this.newVersionTv = newVersionTv;
    }

    public abstract void setViewModel(@Nullable OtaNewModel viewModel);

    @Nullable
    public OtaNewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityOtaNewVersionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityOtaNewVersionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // With a null root, attachToRoot has nothing to attach to.
        return ViewDataBinding.<ActivityOtaNewVersionBinding>inflateInternal(inflater, R.layout.activity_ota_new_version, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityOtaNewVersionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityOtaNewVersionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached; the caller adds the root view to a parent itself.
        return ViewDataBinding.<ActivityOtaNewVersionBinding>inflateInternal(inflater, R.layout.activity_ota_new_version, null, false, component);
    }

    public static ActivityOtaNewVersionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityOtaNewVersionBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view inflated from activity_ota_new_version and casts the result to this type.
        return (ActivityOtaNewVersionBinding) bind(component, view, R.layout.activity_ota_new_version);
    }
}
