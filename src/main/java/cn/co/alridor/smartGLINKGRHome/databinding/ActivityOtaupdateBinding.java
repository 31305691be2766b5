/*
 * Holds the two views of the activity_otaupdate layout, a back ImageView and a WebView, plus a
 * click listener that callers set through the abstract setter and read back through the getter.
 * The inflate overloads build the view tree, and the bind overloads wrap one that is already
 * inflated. The forms without a component argument forward to the deprecated ones with the default
 * binding component.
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
 * Binding for R.layout.activity_otaupdate: the OTA reservation web page.
 */
public abstract class ActivityOtaupdateBinding extends ViewDataBinding {
    /**
     * Assigned once in the constructor from the mapped views and never reassigned.
     */
    @NonNull
    public final android.widget.ImageView imgOtaBack;

    @NonNull
    public final android.webkit.WebView webOta;

    @Bindable
    protected android.view.View.OnClickListener mOnClickListener;

    protected ActivityOtaupdateBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.ImageView imgOtaBack,
        android.webkit.WebView webOta) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgOtaBack = imgOtaBack;
        this.webOta = webOta;
    }

    public abstract void setOnClickListener(@Nullable android.view.View.OnClickListener onClickListener);

    @Nullable
    public android.view.View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    /**
     * attachToRoot true adds the inflated tree to root; false uses root only for layout
     * parameters.
     */
    @NonNull
    public static ActivityOtaupdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityOtaupdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityOtaupdateBinding>inflateInternal(inflater, R.layout.activity_otaupdate, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the root gets no parent layout parameters and stays detached.
     */
    @NonNull
    public static ActivityOtaupdateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityOtaupdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityOtaupdateBinding>inflateInternal(inflater, R.layout.activity_otaupdate, null, false, component);
    }

    /**
     * Wraps a view already inflated from activity_otaupdate instead of inflating a new one.
     */
    public static ActivityOtaupdateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityOtaupdateBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityOtaupdateBinding) bind(component, view, R.layout.activity_otaupdate);
    }
}
