/*
 * Declares the binding for the new-version detail screen: four text views kept as final fields and
 * the detail model that the subclass binds. Instances come from inflating the layout or from
 * binding an existing view of it. The overloads without a component use DataBindingUtil's default
 * one, then delegate to the deprecated variants that do the work.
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
import com.quariria.dk.activity.ota.OtaNewVersionDetailModel;

/**
 * Binding of R.layout.activity_ota_new_version_detail: the new version's release time and notes, and its install button.
 */
public abstract class ActivityOtaNewVersionDetailBinding extends ViewDataBinding {
    /**
     * currentVersion through updateLog receive slots 2 to 5 of the mapped array, in that order.
     */
    @NonNull
    public final TextView currentVersion;
    @NonNull
    public final TextView installBtn;
    @NonNull
    public final TextView publishTime;
    @NonNull
    public final TextView updateLog;
    /**
     * Written by the subclass setter together with its dirty bit; may be null.
     */
    @Bindable
    protected OtaNewVersionDetailModel mViewModel;

    protected ActivityOtaNewVersionDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView currentVersion,
            TextView installBtn,
            TextView publishTime,
            TextView updateLog) {
        // Registers _localFieldCount observed fields with the base class before the view fields
        // are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.currentVersion = currentVersion;
        this.installBtn = installBtn;
        this.publishTime = publishTime;
        this.updateLog = updateLog;
    }

    public abstract void setViewModel(@Nullable OtaNewVersionDetailModel viewModel);

    @Nullable
    public OtaNewVersionDetailModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityOtaNewVersionDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // When attachToRoot is true the inflated root is added to root; when false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityOtaNewVersionDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityOtaNewVersionDetailBinding>inflateInternal(inflater, R.layout.activity_ota_new_version_detail, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityOtaNewVersionDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityOtaNewVersionDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null parent and no attach: the returned root is not added to any view group.
        return ViewDataBinding.<ActivityOtaNewVersionDetailBinding>inflateInternal(inflater, R.layout.activity_ota_new_version_detail, null, false, component);
    }

    public static ActivityOtaNewVersionDetailBinding bind(@NonNull View view) {
        // Binds a view already inflated from activity_ota_new_version_detail, using the default
        // component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityOtaNewVersionDetailBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityOtaNewVersionDetailBinding) bind(component, view, R.layout.activity_ota_new_version_detail);
    }
}
