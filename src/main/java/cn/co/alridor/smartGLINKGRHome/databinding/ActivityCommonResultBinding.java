/*
 * Declares the result page's binding as an abstract type holding references to its three views and
 * one bindable click listener. A subclass must supply the views in constructor order and implement
 * the listener setter, which is responsible for applying the listener. The static inflate and bind
 * overloads create or attach the binding for R.layout.activity_common_result. The overloads
 * without a component argument pass the default binding component.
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
 * Binding for R.layout.activity_common_result: a result page: icon, text and the return button.
 */
public abstract class ActivityCommonResultBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button btnCommonResultReturn;

    @NonNull
    public final android.widget.ImageView imgCommonResult;

    @NonNull
    public final android.widget.TextView tvCommonResult;

    /**
     * Written only by the subclass setter and read by getOnClickListener; it stays null until a
     * listener is set.
     */
    @Bindable
    protected android.view.View.OnClickListener mOnClickListener;

    /**
     * The order of btnCommonResultReturn, imgCommonResult and tvCommonResult must match the
     * arguments the subclass passes.
     */
    protected ActivityCommonResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.Button btnCommonResultReturn,
        android.widget.ImageView imgCommonResult,
        android.widget.TextView tvCommonResult) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCommonResultReturn = btnCommonResultReturn;
        this.imgCommonResult = imgCommonResult;
        this.tvCommonResult = tvCommonResult;
    }

    /**
     * The subclass stores the listener here and schedules a rebind to apply it.
     */
    public abstract void setOnClickListener(@Nullable android.view.View.OnClickListener onClickListener);

    @Nullable
    public android.view.View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    @NonNull
    public static ActivityCommonResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component; attachToRoot decides whether the inflated layout is added
        // to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityCommonResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates activity_common_result and returns its binding typed to this class.
        return ViewDataBinding.<ActivityCommonResultBinding>inflateInternal(inflater, R.layout.activity_common_result, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityCommonResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityCommonResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent the layout is inflated detached.
        return ViewDataBinding.<ActivityCommonResultBinding>inflateInternal(inflater, R.layout.activity_common_result, null, false, component);
    }

    public static ActivityCommonResultBinding bind(@NonNull View view) {
        // The view must be the root of an activity_common_result layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityCommonResultBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityCommonResultBinding) bind(component, view, R.layout.activity_common_result);
    }
}
