/*
 * Abstract binding for this layout: it exposes its views as public final fields and holds two
 * bindable variables, a CarMsgDetailModel and a click listener, whose setters the concrete
 * subclass implements. Static inflate and bind overloads create the binding or attach it to
 * existing views. Those without a component use DataBindingUtil's default and forward to the
 * deprecated versions, which pass R.layout.activity_carmsg_detail so the library picks the
 * subclass.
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
 * Binding for R.layout.activity_carmsg_detail: the vehicle detail screen (name, plate, VIN, mileage, fuel/EV data).
 */
public abstract class ActivityCarmsgDetailBinding extends ViewDataBinding {
    /**
     * Every view field is final and set once by the constructor, so the references stay fixed for
     * the binding's life.
     */
    @NonNull
    public final android.widget.ImageView imgCarmsgdetailBack;

    @NonNull
    public final android.widget.ImageView imgCarmsgdetailTop;

    /**
     * The suffixes Oil, Phev and Ev each recur on a TextView label, a LinearLayout and a plain
     * View, giving three triples of fields.
     */
    @NonNull
    public final android.widget.TextView labelCarmsgdetailOil;

    @NonNull
    public final android.widget.TextView labelCarmsgdetailPhev;

    @NonNull
    public final android.widget.TextView labelCarmsgdetialEv;

    /**
     * There are four LinearLayout fields: the three suffix rows plus linCarmsgdetailUsecondition.
     */
    @NonNull
    public final android.widget.LinearLayout linCarmsgdetailOil;

    @NonNull
    public final android.widget.LinearLayout linCarmsgdetailPhev;

    @NonNull
    public final android.widget.LinearLayout linCarmsgdetailUsecondition;

    @NonNull
    public final android.widget.LinearLayout linCarmsgdetialEv;

    /**
     * Sixteen TextViews with the textCarmsgdetail prefix follow, in alphabetical order like every
     * field here.
     */
    @NonNull
    public final android.widget.TextView textCarmsgdetailCarnum;

    @NonNull
    public final android.widget.TextView textCarmsgdetailCloseair;

    @NonNull
    public final android.widget.TextView textCarmsgdetailEclose;

    @NonNull
    public final android.widget.TextView textCarmsgdetailEcloseair;

    @NonNull
    public final android.widget.TextView textCarmsgdetailElectricity;

    @NonNull
    public final android.widget.TextView textCarmsgdetailEopen;

    @NonNull
    public final android.widget.TextView textCarmsgdetailEopenair;

    @NonNull
    public final android.widget.TextView textCarmsgdetailFold;

    @NonNull
    public final android.widget.TextView textCarmsgdetailMileage;

    @NonNull
    public final android.widget.TextView textCarmsgdetailOil;

    @NonNull
    public final android.widget.TextView textCarmsgdetailOpenair;

    @NonNull
    public final android.widget.TextView textCarmsgdetailTotalmileage;

    @NonNull
    public final android.widget.TextView textCarmsgdetailTripa;

    @NonNull
    public final android.widget.TextView textCarmsgdetailTripb;

    @NonNull
    public final android.widget.TextView textCarmsgdetailType;

    @NonNull
    public final android.widget.TextView textCarmsgdetailVin;

    /**
     * The textUnit fields come after the textCarmsgdetail ones because the fields are ordered by
     * name.
     */
    @NonNull
    public final android.widget.TextView textUnitClose;

    @NonNull
    public final android.widget.TextView textUnitMileage;

    @NonNull
    public final android.widget.TextView textUnitOpen;

    /**
     * Declared as a plain View, so only View methods such as setVisibility apply without a cast.
     */
    @NonNull
    public final android.view.View viewCarmsgdetailOil;

    @NonNull
    public final android.view.View viewCarmsgdetailPhev;

    @NonNull
    public final android.view.View viewCarmsgdetialEv;

    @Bindable
    protected cn.co.alridor.smartGLINKGRHome.multiplevehicles.model.CarMsgDetailModel mViewModel;

    /**
     * BR.onClickListener (20) names this property; getOnClickListener returns null until a
     * listener is stored.
     */
    @Bindable
    protected android.view.View.OnClickListener mOnClickListener;

    /**
     * Thirty-one views arrive in alphabetical field order, from imgCarmsgdetailBack to
     * viewCarmsgdetialEv. A subclass must pass them in exactly this order, since many share a type
     * and a swap would still compile.
     */
    protected ActivityCarmsgDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.ImageView imgCarmsgdetailBack,
        android.widget.ImageView imgCarmsgdetailTop,
        android.widget.TextView labelCarmsgdetailOil,
        android.widget.TextView labelCarmsgdetailPhev,
        android.widget.TextView labelCarmsgdetialEv,
        android.widget.LinearLayout linCarmsgdetailOil,
        android.widget.LinearLayout linCarmsgdetailPhev,
        android.widget.LinearLayout linCarmsgdetailUsecondition,
        android.widget.LinearLayout linCarmsgdetialEv,
        android.widget.TextView textCarmsgdetailCarnum,
        android.widget.TextView textCarmsgdetailCloseair,
        android.widget.TextView textCarmsgdetailEclose,
        android.widget.TextView textCarmsgdetailEcloseair,
        android.widget.TextView textCarmsgdetailElectricity,
        android.widget.TextView textCarmsgdetailEopen,
        android.widget.TextView textCarmsgdetailEopenair,
        android.widget.TextView textCarmsgdetailFold,
        android.widget.TextView textCarmsgdetailMileage,
        android.widget.TextView textCarmsgdetailOil,
        android.widget.TextView textCarmsgdetailOpenair,
        android.widget.TextView textCarmsgdetailTotalmileage,
        android.widget.TextView textCarmsgdetailTripa,
        android.widget.TextView textCarmsgdetailTripb,
        android.widget.TextView textCarmsgdetailType,
        android.widget.TextView textCarmsgdetailVin,
        android.widget.TextView textUnitClose,
        android.widget.TextView textUnitMileage,
        android.widget.TextView textUnitOpen,
        android.view.View viewCarmsgdetailOil,
        android.view.View viewCarmsgdetailPhev,
        android.view.View viewCarmsgdetialEv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgCarmsgdetailBack = imgCarmsgdetailBack;
        this.imgCarmsgdetailTop = imgCarmsgdetailTop;
        this.labelCarmsgdetailOil = labelCarmsgdetailOil;
        this.labelCarmsgdetailPhev = labelCarmsgdetailPhev;
        this.labelCarmsgdetialEv = labelCarmsgdetialEv;
        this.linCarmsgdetailOil = linCarmsgdetailOil;
        this.linCarmsgdetailPhev = linCarmsgdetailPhev;
        this.linCarmsgdetailUsecondition = linCarmsgdetailUsecondition;
        this.linCarmsgdetialEv = linCarmsgdetialEv;
        this.textCarmsgdetailCarnum = textCarmsgdetailCarnum;
        this.textCarmsgdetailCloseair = textCarmsgdetailCloseair;
        this.textCarmsgdetailEclose = textCarmsgdetailEclose;
        this.textCarmsgdetailEcloseair = textCarmsgdetailEcloseair;
        this.textCarmsgdetailElectricity = textCarmsgdetailElectricity;
        this.textCarmsgdetailEopen = textCarmsgdetailEopen;
        this.textCarmsgdetailEopenair = textCarmsgdetailEopenair;
        this.textCarmsgdetailFold = textCarmsgdetailFold;
        this.textCarmsgdetailMileage = textCarmsgdetailMileage;
        this.textCarmsgdetailOil = textCarmsgdetailOil;
        this.textCarmsgdetailOpenair = textCarmsgdetailOpenair;
        this.textCarmsgdetailTotalmileage = textCarmsgdetailTotalmileage;
        this.textCarmsgdetailTripa = textCarmsgdetailTripa;
        this.textCarmsgdetailTripb = textCarmsgdetailTripb;
        this.textCarmsgdetailType = textCarmsgdetailType;
        this.textCarmsgdetailVin = textCarmsgdetailVin;
        this.textUnitClose = textUnitClose;
        this.textUnitMileage = textUnitMileage;
        this.textUnitOpen = textUnitOpen;
        this.viewCarmsgdetailOil = viewCarmsgdetailOil;
        this.viewCarmsgdetailPhev = viewCarmsgdetailPhev;
        this.viewCarmsgdetialEv = viewCarmsgdetialEv;
    }

    /**
     * Abstract: the subclass for this layout decides how a new model is stored and bound;
     * getViewModel only reads mViewModel.
     */
    public abstract void setViewModel(@Nullable cn.co.alridor.smartGLINKGRHome.multiplevehicles.model.CarMsgDetailModel viewModel);

    @Nullable
    public cn.co.alridor.smartGLINKGRHome.multiplevehicles.model.CarMsgDetailModel getViewModel() {
        return mViewModel;
    }

    /**
     * Same split as the model: the subclass implements the setter, and the getter below reads
     * mOnClickListener.
     */
    public abstract void setOnClickListener(@Nullable android.view.View.OnClickListener onClickListener);

    @Nullable
    public android.view.View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    @NonNull
    public static ActivityCarmsgDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, like every overload here that takes no component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityCarmsgDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With root non-null and attachToRoot false, root only supplies layout params; with
        // attachToRoot true the new view is also added to root.
        return ViewDataBinding.<ActivityCarmsgDetailBinding>inflateInternal(inflater, R.layout.activity_carmsg_detail, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityCarmsgDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityCarmsgDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attaching: the caller places the returned root itself.
        return ViewDataBinding.<ActivityCarmsgDetailBinding>inflateInternal(inflater, R.layout.activity_carmsg_detail, null, false, component);
    }

    public static ActivityCarmsgDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityCarmsgDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds views already inflated from activity_carmsg_detail; the cast assumes the view came
        // from that layout.
        return (ActivityCarmsgDetailBinding) bind(component, view, R.layout.activity_carmsg_detail);
    }
}
