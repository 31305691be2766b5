/*
 * Declares the community page's binding as an abstract type holding its back image, title text and
 * WebView, plus one bindable click listener. A subclass supplies the views through the constructor
 * and implements the listener setter that applies the listener. The static inflate and bind
 * overloads create or attach the binding for R.layout.activity_community_common. The overloads
 * without a component argument use the default binding component.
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
 * Binding for R.layout.activity_community_common: a community web page with its title bar.
 */
public abstract class ActivityCommunityCommonBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView imgCommunityCommonBack;

    @NonNull
    public final android.widget.TextView tvCommunityCommonTitle;

    /**
     * The WebView is only held here; nothing in this type loads content into it.
     */
    @NonNull
    public final android.webkit.WebView webCommunityCommon;

    /**
     * Set only by the subclass setter and returned by getOnClickListener; it is null until then.
     */
    @Bindable
    protected android.view.View.OnClickListener mOnClickListener;

    /**
     * Argument order must match what the subclass passes: back image, title, then WebView.
     */
    protected ActivityCommunityCommonBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.ImageView imgCommunityCommonBack,
        android.widget.TextView tvCommunityCommonTitle,
        android.webkit.WebView webCommunityCommon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgCommunityCommonBack = imgCommunityCommonBack;
        this.tvCommunityCommonTitle = tvCommunityCommonTitle;
        this.webCommunityCommon = webCommunityCommon;
    }

    /**
     * The implementation stores the listener and requests a rebind to apply it.
     */
    public abstract void setOnClickListener(@Nullable android.view.View.OnClickListener onClickListener);

    @Nullable
    public android.view.View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    @NonNull
    public static ActivityCommunityCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; attachToRoot decides whether the layout is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityCommunityCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates activity_community_common and returns the binding typed to this class.
        return ViewDataBinding.<ActivityCommunityCommonBinding>inflateInternal(inflater, R.layout.activity_community_common, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityCommunityCommonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityCommunityCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false the inflated layout is returned detached.
        return ViewDataBinding.<ActivityCommunityCommonBinding>inflateInternal(inflater, R.layout.activity_community_common, null, false, component);
    }

    public static ActivityCommunityCommonBinding bind(@NonNull View view) {
        // The view must be the root of an activity_community_common layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityCommunityCommonBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityCommunityCommonBinding) bind(component, view, R.layout.activity_community_common);
    }
}
