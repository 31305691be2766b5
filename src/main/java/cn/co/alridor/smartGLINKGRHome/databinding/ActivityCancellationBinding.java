/*
 * Abstract binding for this layout: it exposes seven views as public final fields and offers
 * static inflate and bind entry points. The overloads without a component use DataBindingUtil's
 * default component and forward to the deprecated ones. Those pass R.layout.activity_cancellation,
 * so the library builds the concrete subclass.
 */
package cn.co.alridor.smartGLINKGRHome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.co.alridor.smartGLINKGRHome.R;

/**
 * Binding for R.layout.activity_cancellation: the account cancellation page: explanation web page, agree box, confirm and retry.
 */
public abstract class ActivityCancellationBinding extends ViewDataBinding {
    /**
     * Fields are set once in the constructor, so callers use them directly instead of
     * findViewById.
     */
    @NonNull
    public final android.widget.Button btnCancellationConfirm;

    @NonNull
    public final android.widget.Button btnCancellationGoto;

    @NonNull
    public final android.widget.CheckBox checkCancellation;

    @NonNull
    public final android.widget.ImageView imgCancellationBack;

    @NonNull
    public final android.widget.RelativeLayout relativeCancellation;

    @NonNull
    public final android.widget.TextView textCancellation;

    @NonNull
    public final android.webkit.WebView webCancellation;

    /**
     * Views arrive in alphabetical field order, not layout order, and the subclass picks the
     * matching slot for each; for example, slot 6 goes to btnCancellationConfirm.
     */
    protected ActivityCancellationBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.Button btnCancellationConfirm,
        android.widget.Button btnCancellationGoto,
        android.widget.CheckBox checkCancellation,
        android.widget.ImageView imgCancellationBack,
        android.widget.RelativeLayout relativeCancellation,
        android.widget.TextView textCancellation,
        android.webkit.WebView webCancellation) {
        // _localFieldCount is the number of observed fields; the subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCancellationConfirm = btnCancellationConfirm;
        this.btnCancellationGoto = btnCancellationGoto;
        this.checkCancellation = checkCancellation;
        this.imgCancellationBack = imgCancellationBack;
        this.relativeCancellation = relativeCancellation;
        this.textCancellation = textCancellation;
        this.webCancellation = webCancellation;
    }

    @NonNull
    public static ActivityCancellationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityCancellationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With root non-null and attachToRoot false, root only supplies layout params for the new
        // view; with attachToRoot true the view is also added to root.
        return ViewDataBinding.<ActivityCancellationBinding>inflateInternal(inflater, R.layout.activity_cancellation, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityCancellationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityCancellationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attaching: the caller places the returned root itself.
        return ViewDataBinding.<ActivityCancellationBinding>inflateInternal(inflater, R.layout.activity_cancellation, null, false, component);
    }

    public static ActivityCancellationBinding bind(@NonNull View view) {
        // Uses the default component, like every overload here that takes no component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityCancellationBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds views already inflated from activity_cancellation; the cast assumes the view came
        // from that layout.
        return (ActivityCancellationBinding) bind(component, view, R.layout.activity_cancellation);
    }
}
