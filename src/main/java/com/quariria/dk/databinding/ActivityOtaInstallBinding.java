/*
 * Declares the binding for the OTA install screen: final fields for the version text, the install
 * text button and the progress button, plus the model that the concrete subclass binds. The static
 * inflate and bind methods resolve activity_ota_install and return the concrete binding. The
 * overloads without a component pass DataBindingUtil's default one on to the deprecated variants
 * that do the work.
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
import com.quariria.dk.activity.ota.OtaInstallModel;
import com.quariria.dk.widget.DownloadProgressButton;

/**
 * Binding of R.layout.activity_ota_install: the version being installed, the install button and its progress.
 */
public abstract class ActivityOtaInstallBinding extends ViewDataBinding {
    /**
     * Filled once from the mapped views by the subclass constructor and never reassigned.
     */
    @NonNull
    public final TextView currentVersion;
    @NonNull
    public final TextView installBtn;
    @NonNull
    public final DownloadProgressButton installProgressBtn;
    /**
     * Set through the subclass's setViewModel, which also marks it dirty; null is allowed.
     */
    @Bindable
    protected OtaInstallModel mViewModel;

    /**
     * _localFieldCount is the number of observed fields the base class tracks.
     */
    protected ActivityOtaInstallBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView currentVersion,
            TextView installBtn,
            DownloadProgressButton installProgressBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.currentVersion = currentVersion;
        this.installBtn = installBtn;
        this.installProgressBtn = installProgressBtn;
    }

    public abstract void setViewModel(@Nullable OtaInstallModel viewModel);

    @Nullable
    public OtaInstallModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityOtaInstallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Uses the default component; the overload below does the inflating.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityOtaInstallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates activity_ota_install under root, attaching it if asked, and
        // returns the binding for it.
        return ViewDataBinding.<ActivityOtaInstallBinding>inflateInternal(inflater, R.layout.activity_ota_install, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityOtaInstallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityOtaInstallBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the root's layout attributes are not resolved against any container.
        return ViewDataBinding.<ActivityOtaInstallBinding>inflateInternal(inflater, R.layout.activity_ota_install, null, false, component);
    }

    public static ActivityOtaInstallBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityOtaInstallBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view already inflated from this layout instead of inflating a new one.
        return (ActivityOtaInstallBinding) bind(component, view, R.layout.activity_ota_install);
    }
}
