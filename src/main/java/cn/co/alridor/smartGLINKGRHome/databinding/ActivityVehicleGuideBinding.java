/*
 * Exposes the activity_vehicle_guide views, a Banner plus an ImageView and a TextView named for
 * skipping, along with one click listener held in a @Bindable field. The listener is set through
 * the abstract setter and read back through the getter. The inflate overloads create the view tree
 * and the bind overloads wrap an existing one. The forms without a component pass the default
 * binding component to the deprecated ones.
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
 * Binding for R.layout.activity_vehicle_guide: the vehicle guide pages and their skip button.
 */
public abstract class ActivityVehicleGuideBinding extends ViewDataBinding {
    /**
     * Typed as com.youth.banner.Banner, so the view in the layout must be that class for the
     * subclass's cast to succeed.
     */
    @NonNull
    public final com.youth.banner.Banner bannerVehicleGuide;

    @NonNull
    public final android.widget.ImageView imgVehicleGuideSkip;

    @NonNull
    public final android.widget.TextView tvVehicleGuideSkip;

    /**
     * Null until the setter runs; the getter returns exactly this field.
     */
    @Bindable
    protected android.view.View.OnClickListener mOnClickListener;

    /**
     * Fields are assigned once here and are final afterwards; parameters follow alphabetical field
     * order.
     */
    protected ActivityVehicleGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
        com.youth.banner.Banner bannerVehicleGuide,
        android.widget.ImageView imgVehicleGuideSkip,
        android.widget.TextView tvVehicleGuideSkip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerVehicleGuide = bannerVehicleGuide;
        this.imgVehicleGuideSkip = imgVehicleGuideSkip;
        this.tvVehicleGuideSkip = tvVehicleGuideSkip;
    }

    /**
     * Abstract, so recording the listener and passing it to the views is left to the concrete
     * binding.
     */
    public abstract void setOnClickListener(@Nullable android.view.View.OnClickListener onClickListener);

    @Nullable
    public android.view.View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    @NonNull
    public static ActivityVehicleGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityVehicleGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityVehicleGuideBinding>inflateInternal(inflater, R.layout.activity_vehicle_guide, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityVehicleGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityVehicleGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached, with no parent to supply layout parameters.
        return ViewDataBinding.<ActivityVehicleGuideBinding>inflateInternal(inflater, R.layout.activity_vehicle_guide, null, false, component);
    }

    public static ActivityVehicleGuideBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Casts the result, so the view should come from activity_vehicle_guide.
     */
    @Deprecated
    public static ActivityVehicleGuideBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityVehicleGuideBinding) bind(component, view, R.layout.activity_vehicle_guide);
    }
}
