/*
 * Binds the password-login layout to seven view references and two bindable variables, a click
 * listener and a LoginForPwdActivity. Each variable has a getter that reads its protected field
 * and an abstract setter left to the concrete subclass. Instances come only from the static
 * inflate and bind methods, which reach that subclass through the data-binding library. Both
 * variables read as null until their setters run.
 */
package cn.co.alridor.smartGLINKGRHome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.activity.LoginForPwdActivity;

public abstract class ActivityLoginForPwdBinding extends ViewDataBinding {
  /**
   * Null until setOnClickListener runs in the subclass.
   */
  @Bindable
  protected View.OnClickListener mOnClickListener;

  /**
   * Holds the activity reference given to the layout; it stays null until setActivity is called.
   */
  @Bindable
  protected LoginForPwdActivity mActivity;

  public final Button btnLoginForPwd;

  public final EditText etCodeInput;

  public final ImageView imgCodeClose;

  public final ImageView ivPwdStart;

  public final RelativeLayout linCode;

  public final TextView tvCodeText1;

  public final View viewPhoneLine;

  /**
   * The views arrive already looked up and are stored by parameter position, so the order must
   * match. viewPhoneLine is typed as a plain View.
   */
  protected ActivityLoginForPwdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnLoginForPwd, EditText etCodeInput, ImageView imgCodeClose, ImageView ivPwdStart,
      RelativeLayout linCode, TextView tvCodeText1, View viewPhoneLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLoginForPwd = btnLoginForPwd;
    this.etCodeInput = etCodeInput;
    this.imgCodeClose = imgCodeClose;
    this.ivPwdStart = ivPwdStart;
    this.linCode = linCode;
    this.tvCodeText1 = tvCodeText1;
    this.viewPhoneLine = viewPhoneLine;
  }

  /**
   * The subclass implementation is expected to record the change and request a rebind before the
   * views see the new value.
   */
  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  /**
   * Passing null clears the activity reference that the binding holds.
   */
  public abstract void setActivity(@Nullable LoginForPwdActivity activity);

  @Nullable
  public LoginForPwdActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static ActivityLoginForPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginForPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, root must be non-null to receive the inflated layout.
    return ViewDataBinding.<ActivityLoginForPwdBinding>inflateInternal(inflater, R.layout.activity_login_for_pwd, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginForPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginForPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the caller must attach the returned root itself.
    return ViewDataBinding.<ActivityLoginForPwdBinding>inflateInternal(inflater, R.layout.activity_login_for_pwd, null, false, component);
  }

  public static ActivityLoginForPwdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginForPwdBinding bind(@NonNull View view, @Nullable Object component) {
    // Succeeds only for a view inflated from activity_login_for_pwd, because the result is cast to
    // this type.
    return (ActivityLoginForPwdBinding)bind(component, view, R.layout.activity_login_for_pwd);
  }
}
