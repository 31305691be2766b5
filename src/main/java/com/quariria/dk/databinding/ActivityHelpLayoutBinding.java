/*
 * Declares the views and bindable variables of the help screen layout, along with the static entry
 * points that create it. The final fields hold the refresh header, refresh layout, root
 * ConstraintLayout, share log view and WebView, all passed in through the protected constructor.
 * The view model and showEmpty getters read fields that the subclass setters write. Every inflate
 * and bind overload ends in the library's inflateInternal or bind with the activity_help_layout
 * id.
 */
package com.quariria.dk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quariria.dk.R;
import com.quariria.dk.activity.share.ShareListViewModel;
import com.quariria.dk.widget.refresh.refresh.SmartRefreshLayout;
import com.quariria.dk.widget.refresh.refresh.header.ClassicsHeader;

public abstract class ActivityHelpLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ClassicsHeader refreshHeader;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final View shareLogView;
    @NonNull
    public final WebView webView;
    @Bindable
    protected ShareListViewModel mViewModel;
    @Bindable
    protected Boolean mShowEmpty;

    /**
     * The subclass calls this with views already cast from its slot array. Each view is stored
     * once in a final field and stays fixed for the life of the binding.
     */
    protected ActivityHelpLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ClassicsHeader refreshHeader,
        SmartRefreshLayout refreshLayout, ConstraintLayout rootView, View shareLogView,
        WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.refreshHeader = refreshHeader;
        this.refreshLayout = refreshLayout;
        this.rootView = rootView;
        this.shareLogView = shareLogView;
        this.webView = webView;
    }

    /**
     * ActivityHelpLayoutBindingImpl stores the value in mViewModel, sets its dirty bit and
     * requests a rebind.
     */
    public abstract void setViewModel(@Nullable ShareListViewModel viewModel);

    @Nullable
    public ShareListViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * ActivityHelpLayoutBindingImpl only stores this value; no dirty bit is set and no rebind
     * follows.
     */
    public abstract void setShowEmpty(@Nullable Boolean showEmpty);

    @Nullable
    public Boolean getShowEmpty() {
        return mShowEmpty;
    }

    @NonNull
    public static ActivityHelpLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component from DataBindingUtil to the overload below.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityHelpLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // With attachToRoot true, the inflated tree is added to root; with false, root only
        // supplies layout parameters.
        return ViewDataBinding.<ActivityHelpLayoutBinding>inflateInternal(inflater, R.layout.activity_help_layout, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityHelpLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the caller must attach the returned binding's root itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityHelpLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ActivityHelpLayoutBinding>inflateInternal(inflater, R.layout.activity_help_layout, null, false, component);
    }

    /**
     * Wraps a view already inflated from activity_help_layout instead of creating new views.
     */
    public static ActivityHelpLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityHelpLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The result is cast to this type, so the view must come from activity_help_layout.
        return (ActivityHelpLayoutBinding)bind(component, view, R.layout.activity_help_layout);
    }
}
