/*
 * Result screen whose text, icon and button label depend on the "ResultType" intent extra: vehicle
 * deletion, user authorisation, or phone-number change. afterCreate fills the view once from the
 * intent. onClick and the back key then share the same branching: they close the page, open
 * personal settings, or clear the login session and go to the login form. A CountdownReturnHelp is
 * created for every non-empty type and is paused in onStop and resumed in onRestart.
 */
package cn.co.alridor.smartGLINKGRHome.multiplevehicles;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import cn.co.alridor.smartGLINKGRHome.AppMain;
import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.activity.ActivityFactory;
import cn.co.alridor.smartGLINKGRHome.databinding.ActivityCommonResultBinding;
import cn.co.alridor.smartGLINKGRHome.form.FormItem;
import cn.co.alridor.smartGLINKGRHome.lib.MessageHelp;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.model.CommonResultModel;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.util.CountdownReturnHelp;
import cn.co.alridor.smartGLINKGRHome.util.DialogHint;
import cn.co.alridor.smartGLINKGRHome.util.DkHelp;

/**
 * 通用页面，结果跳转页
 */

public class CommonResultActivity extends MvBaseActivity<CommonResultModel, ActivityCommonResultBinding> implements View.OnClickListener{

    // 车辆删除成功
    public static String TYPE_DELDET_CAR_OK="DELETECAROK";
    // 车辆删除最后一台
    public static String TYPE_DELETE_CAR_LAST="DELETECARLAST";
    // 授权用户失败
    public static String TYPE_EMPOWER_ERROR="EMPOWEREEEOR";
    // 授权用户成功
    public static String TYPE_EMPOWER_OK="EMPOWEROK";
    // 更换手机号码失败
    public static String TYPE_CHANGE_PHONE_ERROR="CHANGEPHONEERROR";
    // 更换手机号码成功
    public static String TYPE_CHANGE_PHONE_OK="CHANGEPHONEOK";

    /**
     * Kept from the intent in afterCreate and read again by onClick and onKeyDown. Null or empty
     * means the page just closes.
     */
    private String resultType;
    private String vin;
    private String ownersId;
    /**
     * Stays null when no result type was passed, which is why onStop and onRestart check for null.
     */
    private CountdownReturnHelp returnHelp;

    @Override
    protected int getLayoutId () {
        return R.layout.activity_common_result;
    }

    @Override
    protected void afterCreate() {
        // Passes this activity into the layout binding as its click handler. The back image id
        // that onClick checks gets no direct listener in this class.
        viewDataBind.setOnClickListener(this);
        viewDataBind.btnCommonResultReturn.setOnClickListener(this);
        Intent intent=getIntent();
        if (intent!=null){
            resultType=intent.getStringExtra("ResultType");
            if (resultType!=null&&!resultType.isEmpty()){
                // Built for any non-empty type, but startTimer is called only in the deletion
                // branch below. For other types, onStop and onRestart still call cancelTimer and
                // restartTimer on it.
                returnHelp=new CountdownReturnHelp(this,resultType);
                // Both deletion outcomes look the same here (success text and icon, with the
                // countdown on the return button). They differ only in what onClick and onKeyDown
                // do afterwards.
                if (TYPE_DELDET_CAR_OK.equals(resultType)||TYPE_DELETE_CAR_LAST.equals(resultType)) {
                    viewDataBind.tvCommonResult.setText(R.string.text_addcar_41);
                    viewDataBind.imgCommonResult.setImageResource(R.drawable.result_success);
                    returnHelp.setCountdownView(viewDataBind.btnCommonResultReturn);
                    returnHelp.startTimer();
                }else if (TYPE_EMPOWER_ERROR.equals(resultType)) {
                    // 授权用户失败
                    vin=intent.getStringExtra("vin");
                    ownersId=intent.getStringExtra("ownersId");
                    String code=intent.getStringExtra("code");
                    // A server code is turned into a message through MessageHelp. The fixed
                    // failure string is used when the code is missing or no message text is found.
                    if (code!=null&&!code.isEmpty()) {
                        String text=MessageHelp.getMsgContent(code);
                        if (text!=null&&!text.isEmpty()){
                            // The message text may hold several parts joined by "§", and only the
                            // first is shown. For example, "A§B" shows "A".
                            String[] arr=text.split("§");
                            viewDataBind.tvCommonResult.setText(arr[0]);
                        }else {
                            viewDataBind.tvCommonResult.setText(R.string.text_empower5);
                        }
                    }else {
                        viewDataBind.tvCommonResult.setText(R.string.text_empower5);
                    }
                    viewDataBind.imgCommonResult.setImageResource(R.drawable.result_fail);
                    viewDataBind.btnCommonResultReturn.setText(R.string.common_result_4);
                }else if (TYPE_EMPOWER_OK.equals(resultType)) {
                    // 授权用户成功
                    vin=intent.getStringExtra("vin");
                    ownersId=intent.getStringExtra("ownersId");
                    viewDataBind.tvCommonResult.setText(R.string.text_empower6);
                    viewDataBind.imgCommonResult.setImageResource(R.drawable.result_success);
                    viewDataBind.btnCommonResultReturn.setText(R.string.common_result_4);
                }else if (TYPE_CHANGE_PHONE_ERROR.equals(resultType)) {
                    // 更换手机号码失败
                    String code=intent.getStringExtra("code");
                    if (code!=null&&!code.isEmpty()) {
                        String text=MessageHelp.getMsgContent(code);
                        if (text!=null&&!text.isEmpty()){
                            String[] arr=text.split("§");
                            viewDataBind.tvCommonResult.setText(arr[0]);
                        }else {
                            viewDataBind.tvCommonResult.setText(R.string.change_phone3);
                        }
                    }else {
                        viewDataBind.tvCommonResult.setText(R.string.change_phone3);
                    }
                    viewDataBind.imgCommonResult.setImageResource(R.drawable.result_fail);
                    viewDataBind.btnCommonResultReturn.setText(R.string.change_phone4);
                }else if (TYPE_CHANGE_PHONE_OK.equals(resultType)) {
                    // 更换手机号码成功
                    viewDataBind.tvCommonResult.setText(R.string.change_phone7);
                    viewDataBind.imgCommonResult.setImageResource(R.drawable.result_success);
                    viewDataBind.btnCommonResultReturn.setText(R.string.charging_appraise_btn);
                }
            }else {
                // With no result type, only the button label is set, and any return action just
                // finishes the page.
                viewDataBind.btnCommonResultReturn.setText(R.string.btn_return);
            }
        }else {
            // With no intent at all, a reminder dialog is shown and the page closes once it is
            // confirmed.
            DialogHint.showRemindingDialog(this, getResources().getString(R.string.text_dialog_default), "OK", 0, () -> {
                finish();
            });
        }
    }

    @Override
    public void onClick (View v) {
        int id=v.getId();
        if (id==R.id.img_common_result_back||id==R.id.btn_common_result_return){
            if (resultType==null||resultType.isEmpty()){
                finish();
            }else {
                // 车辆删除成功、授权结果：不跳转，关闭本页
                if (TYPE_DELDET_CAR_OK.equals(resultType)) {
                    finish();
                }else if (TYPE_EMPOWER_ERROR.equals(resultType)) {
                    // 授权用户失败
                    finish();
                }else if (TYPE_EMPOWER_OK.equals(resultType)) {
                    // 授权用户成功
                    finish();
                }else if (TYPE_CHANGE_PHONE_ERROR.equals(resultType)) {
                    // 更换手机号码失败
                    // 个人设置
                    FormItem nextFormItem = new FormItem("my_setting");
                    Bundle extras = ActivityFactory.getInstance().prepareNextFormParams(nextFormItem);
                    ActivityFactory.getInstance().gotoNextForm(this, extras);
                }else if (TYPE_CHANGE_PHONE_OK.equals(resultType)||TYPE_DELETE_CAR_LAST.equals(resultType)) {
                    // 车辆删除最后一台，更换手机号码成功
                    AppMain.getInstance().isLogin = false;
                    ActivityFactory.getInstance().clearLogin(this);
                    DkHelp.DkLoginOut();
                    AppMain.getInstance().isShowEmDialog = false;
                    FormItem nextFormItem = new FormItem("login");
                    Bundle extras = ActivityFactory.getInstance().prepareNextFormParams(nextFormItem);
                    ActivityFactory.getInstance().gotoFinishForm(this, extras);
                }
            }
        }
    }

    @Override
    protected void onStop () {
        // Stops the countdown while the page is not visible, so it cannot fire in the background.
        super.onStop();
        if (returnHelp!=null){
            returnHelp.cancelTimer();
        }
    }

    @Override
    protected void onRestart () {
        super.onRestart();
        // Resumes the countdown when the user comes back to this page.
        if (returnHelp!=null){
            returnHelp.restartTimer();
        }
    }

    @Override
    public boolean onKeyDown (int keyCode, KeyEvent event) {
        // These branches repeat onClick one for one, so a change to one result type must be made
        // in both methods.
        if (keyCode==KeyEvent.KEYCODE_BACK){
            if (resultType==null||resultType.isEmpty()){
                finish();
            }else {
                // 车辆删除成功、授权结果：不跳转，关闭本页
                if (TYPE_DELDET_CAR_OK.equals(resultType)) {
                    finish();
                }else if (TYPE_EMPOWER_ERROR.equals(resultType)) {
                    // 授权用户失败
                    finish();
                }else if (TYPE_EMPOWER_OK.equals(resultType)) {
                    // 授权用户成功
                    finish();
                }else if (TYPE_CHANGE_PHONE_ERROR.equals(resultType)) {
                    // 更换手机号码失败
                    // 个人设置
                    FormItem nextFormItem = new FormItem("my_setting");
                    Bundle extras = ActivityFactory.getInstance().prepareNextFormParams(nextFormItem);
                    ActivityFactory.getInstance().gotoNextForm(this, extras);
                }else if (TYPE_CHANGE_PHONE_OK.equals(resultType)||TYPE_DELETE_CAR_LAST.equals(resultType)) {
                    // 车辆删除最后一台，更换手机号码成功
                    AppMain.getInstance().isLogin = false;
                    ActivityFactory.getInstance().clearLogin(this);
                    DkHelp.DkLoginOut();
                    AppMain.getInstance().isShowEmDialog = false;
                    FormItem nextFormItem = new FormItem("login");
                    Bundle extras = ActivityFactory.getInstance().prepareNextFormParams(nextFormItem);
                    ActivityFactory.getInstance().gotoFinishForm(this, extras);
                }
            }
            // The key is always consumed; every result type above closes the page or navigates
            // away.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
