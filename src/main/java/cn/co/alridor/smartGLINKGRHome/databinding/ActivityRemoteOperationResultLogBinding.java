/*
 * Exposes the views of activity_remote_operation_result_log and one click listener. The views are
 * a back image, a title text, a ListView, two RelativeLayouts, select-all and delete texts, and a
 * no-data LinearLayout with its own text. The listener is set through the abstract setter and read
 * back through the getter. The concrete binding gives that one listener to several views, so the
 * handler must tell them apart by the view it receives. The inflate overloads create the tree, and
 * the bind overloads wrap an existing one. The forms without a component pass the default
 * component.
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
 * Binding for R.layout.activity_remote_operation_result_log: the remote-operation log: list, multi-delete bar and the empty state.
 */
public abstract class ActivityRemoteOperationResultLogBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView imgInfornoticeBack;

    @NonNull
    public final android.widget.LinearLayout linearInfornoticeNodata;

    @NonNull
    public final android.widget.ListView listInfornotice;

    @NonNull
    public final android.widget.RelativeLayout relativeInfornoticeEditor;

    /**
     * The concrete binding fills this field from bindings[0], the layout root, so it stands for
     * the whole screen and also receives clicks through the shared listener.
     */
    @NonNull
    public final android.widget.RelativeLayout relativeNoticeinfor;

    @NonNull
    public final android.widget.TextView textInfornoticeDelete;

    @NonNull
    public final android.widget.TextView textInfornoticeNodata;

    @NonNull
    public final android.widget.TextView textInfornoticeSelectall;

    @NonNull
    public final android.widget.TextView textInfornoticeTitle;

    @Bindable
    protected android.view.View.OnClickListener mOnClickListener;

    /**
     * Nine views in alphabetical field order; the subclass supplies them from array slots 1, 7, 5,
     * 6, 0, 4, 8, 3 and 2.
     */
    protected ActivityRemoteOperationResultLogBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.ImageView imgInfornoticeBack,
        android.widget.LinearLayout linearInfornoticeNodata,
        android.widget.ListView listInfornotice,
        android.widget.RelativeLayout relativeInfornoticeEditor,
        android.widget.RelativeLayout relativeNoticeinfor,
        android.widget.TextView textInfornoticeDelete,
        android.widget.TextView textInfornoticeNodata,
        android.widget.TextView textInfornoticeSelectall,
        android.widget.TextView textInfornoticeTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgInfornoticeBack = imgInfornoticeBack;
        this.linearInfornoticeNodata = linearInfornoticeNodata;
        this.listInfornotice = listInfornotice;
        this.relativeInfornoticeEditor = relativeInfornoticeEditor;
        this.relativeNoticeinfor = relativeNoticeinfor;
        this.textInfornoticeDelete = textInfornoticeDelete;
        this.textInfornoticeNodata = textInfornoticeNodata;
        this.textInfornoticeSelectall = textInfornoticeSelectall;
        this.textInfornoticeTitle = textInfornoticeTitle;
    }

    /**
     * Abstract, so the concrete binding records the change and schedules the views to be updated.
     */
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
    public static ActivityRemoteOperationResultLogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityRemoteOperationResultLogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityRemoteOperationResultLogBinding>inflateInternal(inflater, R.layout.activity_remote_operation_result_log, root, attachToRoot, component);
    }

    /**
     * No parent: the root is inflated detached and without parent layout parameters.
     */
    @NonNull
    public static ActivityRemoteOperationResultLogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityRemoteOperationResultLogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityRemoteOperationResultLogBinding>inflateInternal(inflater, R.layout.activity_remote_operation_result_log, null, false, component);
    }

    public static ActivityRemoteOperationResultLogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated overload that takes an explicit component; the cast assumes the view was inflated
     * from this layout.
     */
    @Deprecated
    public static ActivityRemoteOperationResultLogBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityRemoteOperationResultLogBinding) bind(component, view, R.layout.activity_remote_operation_result_log);
    }
}
