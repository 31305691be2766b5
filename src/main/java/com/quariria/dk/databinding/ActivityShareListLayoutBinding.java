/*
 * Declares the typed view fields and the view-model slot for the share-list layout, and offers
 * static factories that either inflate that layout or attach to a view already inflated from it.
 * Each inflate overload without a component passes DataBindingUtil's default component on to the
 * deprecated overload that takes one. That overload hands the layout id to inflateInternal, and
 * the two bind overloads pair up the same way. The concrete subclass supplies setViewModel and
 * fills the three view fields through the protected constructor.
 */
package com.quariria.dk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.quariria.dk.R;
import com.quariria.dk.activity.share.ShareListViewModel;

/**
 * Binding of R.layout.activity_share_list_layout: the share records, one tab and page per vehicle.
 */
public abstract class ActivityShareListLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ViewPager fragmentViewPager;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TabLayout tabLayout;
    /**
     * Written only by setViewModel in the implementing class, and getViewModel returns it as it
     * stands, so it is null until a model is set.
     */
    @Bindable
    protected ShareListViewModel mViewModel;

    /**
     * _localFieldCount goes straight to ViewDataBinding; the implementing class passes 0 because
     * it tracks no observable fields.
     */
    protected ActivityShareListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ViewPager fragmentViewPager,
            ConstraintLayout rootView,
            TabLayout tabLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentViewPager = fragmentViewPager;
        this.rootView = rootView;
        this.tabLayout = tabLayout;
    }

    public abstract void setViewModel(@Nullable ShareListViewModel viewModel);

    @Nullable
    public ShareListViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityShareListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityShareListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityShareListLayoutBinding>inflateInternal(inflater, R.layout.activity_share_list_layout, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityShareListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityShareListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and does not attach, so the caller adds the returned root view
        // to a parent itself.
        return ViewDataBinding.<ActivityShareListLayoutBinding>inflateInternal(inflater, R.layout.activity_share_list_layout, null, false, component);
    }

    public static ActivityShareListLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityShareListLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // bind looks up the binding for this layout id, and the result is cast to this type.
        return (ActivityShareListLayoutBinding) bind(component, view, R.layout.activity_share_list_layout);
    }
}
