/*
 * Gives fixed, typed references to the return button, image and text of the
 * activity_new_common_result layout, plus one bindable click listener. The inflate and bind
 * factories pass this layout's id to the data binding library, which creates the concrete subclass
 * and passes the three views in through the constructor. Changes to the listener go through the
 * abstract setter so the subclass can schedule a rebind; getOnClickListener only reads the field.
 */
package cn.co.alridor.smartGLINKGRHome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.co.alridor.smartGLINKGRHome.R;

public abstract class ActivityNewCommonResultBinding extends ViewDataBinding {

    /**
     * Final view fields, assigned once by the constructor in slot order.
     */
    @NonNull
    public final Button btnCommonResultReturn;

    @NonNull
    public final ImageView imgCommonResult;

    @NonNull
    public final TextView tvCommonResult;

    /**
     * Written only through setOnClickListener, so that the change is marked and rebound onto the
     * button.
     */
    @Bindable
    protected View.OnClickListener mOnClickListener;

    /**
     * The views must be passed in field order; the subclass passes 0 for _localFieldCount.
     */
    protected ActivityNewCommonResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button btnCommonResultReturn, ImageView imgCommonResult, TextView tvCommonResult) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCommonResultReturn = btnCommonResultReturn;
        this.imgCommonResult = imgCommonResult;
        this.tvCommonResult = tvCommonResult;
    }

    /**
     * The subclass stores the listener and requests a rebind, so the button receives it on the
     * next binding pass.
     */
    public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

    @Nullable
    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    @NonNull
    public static ActivityNewCommonResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityNewCommonResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // Inflates activity_new_common_result, adding it to root only if attachToRoot is true.
        return ViewDataBinding.<ActivityNewCommonResultBinding>inflateInternal(inflater, R.layout.activity_new_common_result, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityNewCommonResultBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a detached tree with no parent; the caller must attach the root.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityNewCommonResultBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ActivityNewCommonResultBinding>inflateInternal(inflater, R.layout.activity_new_common_result, null, false, component);
    }

    @NonNull
    public static ActivityNewCommonResultBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityNewCommonResultBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from this layout; the cast narrows the ViewDataBinding
        // result to this type.
        return (ActivityNewCommonResultBinding)bind(component, view, R.layout.activity_new_common_result);
    }
}
