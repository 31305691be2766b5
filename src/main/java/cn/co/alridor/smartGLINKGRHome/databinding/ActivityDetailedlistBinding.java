/*
 * Typed access to the activity_detailedlist layout: a back image, a title text and a web view,
 * each held in a final field that the constructor sets once. Instances come from the static
 * factories. inflate builds the layout afresh, and bind wraps a tree that is already inflated.
 * Each overload without a component argument forwards to its twin, passing the binding component
 * from DataBindingUtil.getDefaultComponent().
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
 * Binding for R.layout.activity_detailedlist: one personal-information list, shown as a web page.
 */
public abstract class ActivityDetailedlistBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView imgDetailedlistBack;

    @NonNull
    public final android.widget.TextView textDetailedlistTitle;

    @NonNull
    public final android.webkit.WebView webDetailedlist;

    /**
     * Only subclasses can call this, and they pass the views already located. _localFieldCount
     * goes to the base class as the number of observable fields it must watch.
     */
    protected ActivityDetailedlistBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.ImageView imgDetailedlistBack,
        android.widget.TextView textDetailedlistTitle,
        android.webkit.WebView webDetailedlist) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgDetailedlistBack = imgDetailedlistBack;
        this.textDetailedlistTitle = textDetailedlistTitle;
        this.webDetailedlist = webDetailedlist;
    }

    /**
     * With attachToRoot true the new tree is added to root; with false, root only supplies layout
     * parameters.
     */
    @NonNull
    public static ActivityDetailedlistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityDetailedlistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityDetailedlistBinding>inflateInternal(inflater, R.layout.activity_detailedlist, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityDetailedlistBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the returned binding's root is detached.
     */
    @NonNull
    @Deprecated
    public static ActivityDetailedlistBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityDetailedlistBinding>inflateInternal(inflater, R.layout.activity_detailedlist, null, false, component);
    }

    /**
     * Wraps an existing view, which should be the root of a tree inflated from
     * activity_detailedlist.
     */
    public static ActivityDetailedlistBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityDetailedlistBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityDetailedlistBinding) bind(component, view, R.layout.activity_detailedlist);
    }
}
