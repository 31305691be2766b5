/*
 * Exposes the views and two bindable variables of the fragment_share_list layout. It holds seven
 * final view fields, among them a SmartRefreshLayout, a ClassicsHeader, a ClassicsFooter and a
 * RecyclerView, plus a showClear flag and a ShareListViewModel. Subclasses implement the setters,
 * and the getters here return the stored fields, so each getter returns null until its setter or
 * setVariable has run. Static inflate and bind overloads fill in
 * DataBindingUtil.getDefaultComponent() and forward to ViewDataBinding with
 * R.layout.fragment_share_list.
 */
package com.quariria.dk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quariria.dk.R;
import com.quariria.dk.activity.share.ShareListViewModel;
import com.quariria.dk.widget.refresh.refresh.SmartRefreshLayout;
import com.quariria.dk.widget.refresh.refresh.footer.ClassicsFooter;
import com.quariria.dk.widget.refresh.refresh.header.ClassicsHeader;

public abstract class FragmentShareListBinding extends ViewDataBinding {
  @NonNull
  public final TextView clearBtn;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final ClassicsFooter refreshFooter;

  @NonNull
  public final ClassicsHeader refreshHeader;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RecyclerView vehiclesView;

  /**
   * A boxed Boolean can be null as well as true or false, so a caller that unboxes getShowClear
   * must handle null.
   */
  @Bindable
  protected Boolean mShowClear;

  /**
   * Set through setViewModel or through setVariable with BR.viewModel.
   */
  @Bindable
  protected ShareListViewModel mViewModel;

  /**
   * Receives views already found in the inflated tree and keeps them as final fields for the life
   * of the binding.
   */
  protected FragmentShareListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView clearBtn, TextView emptyView, ClassicsFooter refreshFooter,
      ClassicsHeader refreshHeader, SmartRefreshLayout refreshLayout, RelativeLayout rootView,
      RecyclerView vehiclesView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clearBtn = clearBtn;
    this.emptyView = emptyView;
    this.refreshFooter = refreshFooter;
    this.refreshHeader = refreshHeader;
    this.refreshLayout = refreshLayout;
    this.rootView = rootView;
    this.vehiclesView = vehiclesView;
  }

  /**
   * Abstract so that the concrete binding decides how the value is stored.
   */
  public abstract void setShowClear(@Nullable Boolean showClear);

  @Nullable
  public Boolean getShowClear() {
    return mShowClear;
  }

  /**
   * Abstract like setShowClear; getViewModel returns whatever the implementation stored.
   */
  public abstract void setViewModel(@Nullable ShareListViewModel viewModel);

  @Nullable
  public ShareListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentShareListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, so both inflate paths end in inflateInternal with the same
    // layout id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentShareListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentShareListBinding>inflateInternal(inflater, R.layout.fragment_share_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentShareListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentShareListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the returned root is detached, with no layout params from a
    // parent.
    return ViewDataBinding.<FragmentShareListBinding>inflateInternal(inflater, R.layout.fragment_share_list, null, false, component);
  }

  public static FragmentShareListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentShareListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects view to be the root of an inflated fragment_share_list layout.
    return (FragmentShareListBinding)bind(component, view, R.layout.fragment_share_list);
  }
}
