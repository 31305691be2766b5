/*
 * Phone-number login screen. It shows a consent line whose two tappable spans open the agreement
 * pages, and when the get-code button is pressed it asks NdmsLoginPhoneNumViewModel for a
 * verification code. onClick sends the request only when the consent checkbox is ticked and opens
 * a loading dialog first. The LiveData observer registered in initData closes that dialog and
 * branches on the response code. On success it moves to LoginMsgActivity with the typed number.
 * EditListener keeps the get-code button enabled only while the number field is non-empty, and the
 * incoming union id is forwarded unchanged to the next screen.
 */
package cn.co.alridor.smartGLINKGRHome.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import cn.co.alridor.smartGLINKGRHome.AppMain;
import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.databinding.ActivityNdmsLoginPhoneBinding;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.LoginSplashAgreementsActivity;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.util.MvDialogHelp;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.util.MvUtils;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.util.ToastHelp;
import cn.co.alridor.smartGLINKGRHome.util.DialogHint;
import cn.co.alridor.smartGLINKGRHome.vehicle.base.BaseActivity;
import cn.co.alridor.smartGLINKGRHome.vehicle.ui.login.NdmsLoginPhoneNumViewModel;

public class NdmsLoginPhoneNumActivity extends BaseActivity<ActivityNdmsLoginPhoneBinding, NdmsLoginPhoneNumViewModel> implements View.OnClickListener {

    /**
     * Shared by onClick, which shows the loading dialog, and the result observer, which dismisses
     * it, so both must use this same instance.
     */
    MvDialogHelp dialogHelp = new MvDialogHelp();
    private String unionId;

    @Override
    protected void initView() {
        // Null when the starting intent has no "UNION_ID" extra; it is only stored here and
        // forwarded in the success intent.
        unionId = getIntent().getStringExtra("UNION_ID");

        SpannableString spannableString = new SpannableString(getResources().getString(R.string.text_login_privacy1));
        //设置点击事件
        SecretAgreementCheckTextView secretAgreementCheckTextView = new SecretAgreementCheckTextView();
        // Offsets are character indexes into the text_login_privacy1 string with an exclusive end,
        // so this span covers indexes 20 to 38. Rewording that string, or a translation of
        // different length, moves the links, and these numbers must change with it.
        spannableString.setSpan(secretAgreementCheckTextView, 20, 39, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        UserAgreementCheckTextView userAgreementCheckTextView = new UserAgreementCheckTextView();
        // Covers indexes 6 to 18; the two ranges don't overlap, so a tap lands on at most one
        // agreement span.
        spannableString.setSpan(userAgreementCheckTextView, 6, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        //textView设置文案
        mDataBinding.textPhonePrivacy.setText(spannableString);
        //调用setMovementMethod()方法设置TextView的movement为LinkMovementMethod对象，否则点击事件无效。
        mDataBinding.textPhonePrivacy.setMovementMethod(LinkMovementMethod.getInstance());
        //设置文本点击后的颜色为透明，否则会一直出现底色
        mDataBinding.textPhonePrivacy.setHighlightColor(Color.TRANSPARENT);

        //监听输入的手机号
        mDataBinding.editPhoneNo.addTextChangedListener(new NdmsLoginPhoneNumActivity.EditListener());

        mDataBinding.btnLoginWxlogin.setVisibility(View.GONE);

        //是否从阿里界面进入
        mDataBinding.checkPhonePrivacy.setChecked(AppMain.getInstance().isFromAliAuthPage);

    }

    @Override
    protected void initData() {
        // Runs once per response posted by the view model; the dialog is dismissed first so it
        // closes on every outcome, including the failures handled just below.
        mViewModel.getLoginPhoneIdentityCodeResult().observe(this, resp -> {
            dialogHelp.dismissLoadDialog();
            // A null response, a null code or code -1 all count as a failed send; testing getCode
            // for null first keeps the unboxing into int below from throwing.
            if (null == resp || resp.getCode() == null || resp.getCode() == -1) {
                ToastHelp.showToast(this, "发送失败");
                return;
            }
            int code = resp.getCode();
            switch (code) {
                case 200:
                    Bundle b = new Bundle();
                    Bundle bForm = new Bundle();
                    // The layout id of the code-entry screen travels nested in a "formParams"
                    // bundle inside the intent extras.
                    bForm.putInt("resId", R.layout.activity_ndms_login_identifyingcode);
                    b.putBundle("formParams", bForm);

                    //获取验证码成功，跳转到验证码输入页面，并传入手机号
                    Intent intent = new Intent(this, LoginMsgActivity.class);
                    // The number is read from the field at the moment the response arrives.
                    intent.putExtra("PHONE_NUM", mDataBinding.editPhoneNo.getText().toString());
                    intent.putExtra("UNION_ID", unionId);
                    intent.putExtras(b);
                    startActivity(intent);
                    break;
                // Any other code closes the loading dialog and shows the server's message.
                default:
                    if (resp.getMsg() == null) {
                        ToastHelp.showToast(this, "发送失败");
                        break;
                    }
                    // Only the text before the first "§" is shown: a message "A§B" splits into
                    // ["A","B"] and the toast shows "A", while a message without "§" is shown
                    // whole.
                    String[] errorMsg = resp.getMsg().split("§");
                    ToastHelp.showToast(this, errorMsg[0]);
                    break;
            }
        });
    }

    @Override
    protected void initViewModel() {
        mViewModel = new ViewModelProvider(this).get(NdmsLoginPhoneNumViewModel.class);
        // Makes this activity the binding's click listener, so onClick dispatches by view id;
        // initData relies on mViewModel having been assigned here before it observes.
        mDataBinding.setOnClickListener(this);
    }

    @Override
    protected void bindViewModel() {
        mDataBinding.setViewModel(mViewModel);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_ndms_login_phone;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_phone_getcode:
                //获取验证码
                if (mDataBinding.checkPhonePrivacy.isChecked()) {
                    dialogHelp.showLoadDialog(this);
                    // The field text is sent as typed; the dialog opened above stays until the
                    // observer in initData handles the response.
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
            // Fixed link colour with no underline, applied each time the span is drawn.
            ds.setColor(Color.parseColor("#3674BA"));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            // The agreement page opens only with a network connection; otherwise a no-network tip
            // dialog appears and the user stays here. The "web_policy" type is the only difference
            // from the other span, which passes "web_protocol".
            if (MvUtils.checkNetState(NdmsLoginPhoneNumActivity.this)) {
                Intent intent = new Intent(NdmsLoginPhoneNumActivity.this, LoginSplashAgreementsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("AgreementType", "web_policy");
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                DialogHint.showTipsDialogConfirmBtn(NdmsLoginPhoneNumActivity.this, null, "NONETWORK", getResources().getString(R.string.text_nonetwork));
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
            if (MvUtils.checkNetState(NdmsLoginPhoneNumActivity.this)) {
                Intent intent = new Intent(NdmsLoginPhoneNumActivity.this, LoginSplashAgreementsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("AgreementType", "web_protocol");
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                DialogHint.showTipsDialogConfirmBtn(NdmsLoginPhoneNumActivity.this, null, "NONETWORK", getResources().getString(R.string.text_nonetwork));

            }
        }
    }

    /**
     * Watches the phone field to switch the get-code button on and off.
     */
    class EditListener implements TextWatcher {
        String editStr;

        /**
         * 编辑框内容改变之前执行
         */
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        /**
         * 编辑框内容改变的时候执行
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // TextWatcher calls onTextChanged before afterTextChanged for each edit, so editStr
            // holds the current text when it is read below.
            editStr = s.toString();
        }

        /**
         * 编辑框内容变化之后执行
         */
        @Override
        public void afterTextChanged(Editable s) {
            // Any single character enables the button, for example typing "1"; deleting back to ""
            // disables it. No length or format check is made.
            if (!editStr.isEmpty()) {
                mDataBinding.btnPhoneGetcode.setEnabled(true);
            } else {
                mDataBinding.btnPhoneGetcode.setEnabled(false);
            }
        }
    }
}
