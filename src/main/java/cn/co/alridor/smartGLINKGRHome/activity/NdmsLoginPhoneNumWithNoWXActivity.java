/*
 * Phone-number login screen that marks its window secure and shows a consent line with two
 * tappable agreement spans. When the get-code button is pressed with consent ticked, it asks
 * NdmsLoginPhoneNumViewModel for a verification code. The observer registered in initData turns
 * each response into one of two outcomes: a move to LoginMsgActivity carrying the typed number and
 * the incoming union id, or an error toast. No loading dialog sits between request and response,
 * so the observer only decides the outcome.
 */
package cn.co.alridor.smartGLINKGRHome.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.WindowManager;

import androidx.lifecycle.ViewModelProvider;

import cn.co.alridor.smartGLINKGRHome.AppMain;
import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.databinding.ActivityNdmsLoginPhoneWithNoWxBinding;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.LoginSplashAgreementsActivity;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.util.MvUtils;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.util.ToastHelp;
import cn.co.alridor.smartGLINKGRHome.util.DialogHint;
import cn.co.alridor.smartGLINKGRHome.vehicle.base.BaseActivity;
import cn.co.alridor.smartGLINKGRHome.vehicle.ui.login.NdmsLoginPhoneNumViewModel;

/**
 * 没安装微信时登录页面
 */
public class NdmsLoginPhoneNumWithNoWXActivity extends BaseActivity<ActivityNdmsLoginPhoneWithNoWxBinding, NdmsLoginPhoneNumViewModel> implements View.OnClickListener {

    private String unionId;

    @Override
    protected void initView() {
        // FLAG_SECURE keeps the window out of screenshots and screen recordings and shows it blank
        // in the recent-apps list.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        // Null when the starting intent lacks "UNION_ID"; it is only forwarded on success.
        unionId = getIntent().getStringExtra("UNION_ID");

        SpannableString spannableString = new SpannableString(getResources().getString(R.string.text_login_privacy1));
        //设置点击事件
        UserAgreementCheckTextView userAgreementCheckTextView = new UserAgreementCheckTextView();
        // Fixed character offsets into text_login_privacy1 with an exclusive end: indexes 6 to 18
        // here and 20 to 38 below. They must be updated with any change to that string.
        spannableString.setSpan(userAgreementCheckTextView, 6, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        SecretAgreementCheckTextView secretAgreementCheckTextView = new SecretAgreementCheckTextView();
        spannableString.setSpan(secretAgreementCheckTextView, 20, 39, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        //textView设置文案
        mDataBinding.textPhonePrivacy.setText(spannableString);
        //调用setMovementMethod()方法设置TextView的movement为LinkMovementMethod对象，否则点击事件无效。
        mDataBinding.textPhonePrivacy.setMovementMethod(LinkMovementMethod.getInstance());
        //设置文本点击后的颜色为透明，否则会一直出现底色
        mDataBinding.textPhonePrivacy.setHighlightColor(Color.TRANSPARENT);

        //是否从阿里界面进入
        mDataBinding.checkPhonePrivacy.setChecked(AppMain.getInstance().isFromAliAuthPage);
    }

    @Override
    protected void initData() {
        // Runs for each response the view model posts.
        mViewModel.getLoginPhoneIdentityCodeResult().observe(this, resp -> {
            // A null response, a null code or code -1 count as a failed send; the null check comes
            // before getCode is unboxed into int below.
            if (null == resp || resp.getCode() == null || resp.getCode() == -1) {
                ToastHelp.showToast(this, "发送失败");
                return;
            }
            int code = resp.getCode();
            switch (code) {
                case 200:
                    Bundle b = new Bundle();
                    Bundle bForm = new Bundle();
                    // The code-entry layout id is carried nested under "formParams" in the intent
                    // extras.
                    bForm.putInt("resId", R.layout.activity_ndms_login_identifyingcode);
                    b.putBundle("formParams", bForm);

                    //获取验证码成功，跳转到验证码输入页面，并传入手机号
                    Intent intent = new Intent(this, LoginMsgActivity.class);
                    // The number is read from the field when the response arrives.
                    intent.putExtra("PHONE_NUM", mDataBinding.editPhoneNo.getText().toString());
                    intent.putExtra("UNION_ID", unionId);
                    intent.putExtras(b);
                    startActivity(intent);
                    break;
                // Other codes show the server message as a toast.
                default:
                    if (resp.getMsg() == null) {
                        ToastHelp.showToast(this, "发送失败");
                        break;
                    }
                    // Shows only the part before the first "§": "A§B" gives "A", and a message
                    // with no "§" is shown whole.
                    String[] errorMsg = resp.getMsg().split("§");
                    ToastHelp.showToast(this, errorMsg[0]);
                    break;
            }
        });
    }

    @Override
    protected void initViewModel() {
        mViewModel = new ViewModelProvider(this).get(NdmsLoginPhoneNumViewModel.class);
        // Makes this activity the binding's click listener; initData depends on mViewModel being
        // set here before it observes.
        mDataBinding.setOnClickListener(this);
    }

    @Override
    protected void bindViewModel() {
        mDataBinding.setViewModel(mViewModel);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_ndms_login_phone_with_no_wx;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_phone_getcode:
                //获取验证码
                if (mDataBinding.checkPhonePrivacy.isChecked()) {
                    mViewModel.sendPhoneIdentityCode(mDataBinding.editPhoneNo.getText().toString());
                } else {
                    ToastHelp.showToast(this, "请勾选协议");
                }
                break;
            case R.id.img_phone_close:
                //关闭
                finish();
                break;
            default:
                break;
        }
    }


    /***保密协议点击事件*/
    private class SecretAgreementCheckTextView extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Fixed link colour with no underline, reapplied on each draw.
            ds.setColor(Color.parseColor("#3674BA"));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            // Opens the agreement page only with a connection; otherwise it shows a no-network tip
            // dialog and stays on this screen.
            if (MvUtils.checkNetState(NdmsLoginPhoneNumWithNoWXActivity.this)) {
                Intent intent = new Intent(NdmsLoginPhoneNumWithNoWXActivity.this, LoginSplashAgreementsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("AgreementType", "web_policy");
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                DialogHint.showTipsDialogConfirmBtn(NdmsLoginPhoneNumWithNoWXActivity.this, null, "NONETWORK", getResources().getString(R.string.text_nonetwork));
            }
        }
    }

    /**
     * 用户协议点击事件
     */
    private class UserAgreementCheckTextView extends ClickableSpan {

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(Color.parseColor("#3674BA"));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            if (MvUtils.checkNetState(NdmsLoginPhoneNumWithNoWXActivity.this)) {
                Intent intent = new Intent(NdmsLoginPhoneNumWithNoWXActivity.this, LoginSplashAgreementsActivity.class);
                Bundle bundle = new Bundle();
                // "web_protocol" is the only difference from the policy span, which passes
                // "web_policy".
                bundle.putString("AgreementType", "web_protocol");
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                DialogHint.showTipsDialogConfirmBtn(NdmsLoginPhoneNumWithNoWXActivity.this, null, "NONETWORK", getResources().getString(R.string.text_nonetwork));
            }
        }
    }
}
