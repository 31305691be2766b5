/*
 * Abstract binding for the base frame layout: it exposes the content FrameLayout and offers static
 * inflate and bind entry points. Each overload without a component argument fills in
 * DataBindingUtil's default component and forwards to its deprecated twin. That twin passes the
 * layout id, so the library returns the concrete subclass for it.
 */
package cn.co.alridor.smartGLINKGRHome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.co.alridor.smartGLINKGRHome.R;

/**
 * Binding for R.layout.activity_base: the frame of the vehicle screens; each screen binds its own layout into flContentContainer.
 */
public abstract class ActivityBaseBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout flContentContainer;

    protected ActivityBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.FrameLayout flContentContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flContentContainer = flContentContainer;
    }

    @NonNull
    public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With root non-null and attachToRoot false, root only supplies layout params; with
        // attachToRoot true the new view is also added to root.
        return ViewDataBinding.<ActivityBaseBinding>inflateInternal(inflater, R.layout.activity_base, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attaching: the caller places the returned root itself.
        return ViewDataBinding.<ActivityBaseBinding>inflateInternal(inflater, R.layout.activity_base, null, false, component);
    }

    public static ActivityBaseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityBaseBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view already inflated from activity_base instead of inflating one; the cast
        // assumes the view came from that layout.
        return (ActivityBaseBinding) bind(component, view, R.layout.activity_base);
    }
}
