/*
 * Screen where a logged-in user changes the password, proving identity with either a verification
 * code sent to the mobile number or the old password. initView registers LiveData observers that
 * show or hide the two input blocks and relabel the switch, then wires a single click listener.
 * sendCode and submitPwdChange each show a loading dialog, post through RetrofitManagerGr.grApi
 * and dismiss the dialog in both callback paths. A successful change resets the app's login state
 * and leads to the login form.
 */
package cn.co.alridor.smartGLINKGRHome.grSpecial.ui.activity

import android.view.View
import androidx.lifecycle.ViewModelProvider
import cn.co.alridor.smartGLINKGRHome.AppMain
import cn.co.alridor.smartGLINKGRHome.R
import cn.co.alridor.smartGLINKGRHome.activity.ActivityFactory
import cn.co.alridor.smartGLINKGRHome.databinding.ActivityChangePwdBinding
import cn.co.alridor.smartGLINKGRHome.form.FormItem
import cn.co.alridor.smartGLINKGRHome.grSpecial.bean.ChangePwdReq
import cn.co.alridor.smartGLINKGRHome.grSpecial.bean.ChangePwdResp
import cn.co.alridor.smartGLINKGRHome.grSpecial.bean.VerifyCodeReq
import cn.co.alridor.smartGLINKGRHome.grSpecial.bean.VerifyCodeResp
import cn.co.alridor.smartGLINKGRHome.grSpecial.bean.base.ErrorGr
import cn.co.alridor.smartGLINKGRHome.grSpecial.net.retrofit.CallbackGr
import cn.co.alridor.smartGLINKGRHome.grSpecial.net.retrofit.RetrofitManagerGr
import cn.co.alridor.smartGLINKGRHome.grSpecial.ui.base.BaseGrActivity
import cn.co.alridor.smartGLINKGRHome.grSpecial.util.bindClickTo
import cn.co.alridor.smartGLINKGRHome.grSpecial.viewmodel.ChangePasswordViewModel
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.util.MvDialogHelp
import cn.co.alridor.smartGLINKGRHome.util.CountdownHelp
import cn.co.alridor.smartGLINKGRHome.util.DesensitizationInformation
import cn.co.alridor.smartGLINKGRHome.util.DialogHint
import cn.co.alridor.smartGLINKGRHome.util.DkHelp
import com.blankj.utilcode.util.LogUtils

class ChangePasswordActivity: BaseGrActivity<ActivityChangePwdBinding>(){
    /**
     * Built straight from the application factory instead of through ViewModelProvider(this).get,
     * so the instance belongs only to this activity object and is not kept across recreation.
     */
    private val viewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(ChangePasswordViewModel::class.java)
    }
    /**
     * Lazy because resources cannot be read during construction, before onCreate. The running
     * label and the finished label use the same string resource.
     */
    private val  countDownHelper: CountdownHelp by lazy {
        CountdownHelp(
            this,
            resources.getString(R.string.text_count_down),
            resources.getString(R.string.text_count_down)
        )
    }
    /**
     * Shared by both requests: it is shown before each enqueue and dismissed first in every
     * success and failure callback.
     */
    val loadingHelp = MvDialogHelp()

    override fun initView() {
        // Observers are registered before the default verify type is set at the end of initView.
        initObserver()
        //设置电话号码
        mBinding.apply {
            // The layout's existing text serves as the format pattern, so it must hold a
            // placeholder for the masked number. Running this twice would format an already-filled
            // string.
            tvPhone.text = String.format(
                tvPhone.text.toString(),
                DesensitizationInformation.PhoneNumberDispose(AppMain.getGRUerInfo().mobile)
            )
            //事件监听
            val onClickListener = View.OnClickListener {
                when (it) {
                    mBinding.ivBackChangePwd ->{
                        finish()
                    }
                    mBinding.tvSwitchClicker ->{
                        // Only toggles the flag. submitPwdChange reads viewModel.verifyType, not
                        // this flag, when it chooses the request fields.
                        viewModel.verifyTypeIsOldPwd = viewModel.verifyTypeIsOldPwd ==false
                    }
                    mBinding.btnSendCode -> sendCode()
                    mBinding.btnChangePwd -> {
                        // The change request is sent only from this dialog's confirm callback,
                        // never directly from the button.
                        DialogHint.showModifyPsw(mThis, R.string.modify_password_info, 0)
                        {
                            submitPwdChange()
                        }
                    }
                }
            }

            //绑定点击事件
            onClickListener.bindClickTo(mBinding.ivBackChangePwd)
            onClickListener.bindClickTo(mBinding.tvSwitchClicker)
            onClickListener.bindClickTo(mBinding.btnSendCode)
            onClickListener.bindClickTo(mBinding.btnChangePwd)
        }

        //先设置默认选题
        viewModel.apply {
            // Resets to false each time initView runs, whatever the view model held before.
            this.verifyTypeIsOldPwd = false
        }

    }

    fun initObserver(){
        viewModel.apply{
            isVfBlockShow.observe(mThis) { isShow ->
                mBinding.llVfCode.visibility = if (isShow) View.VISIBLE else View.GONE
            }
            isOldPwdBlock.observe(mThis){ isShow ->
                mBinding.llOldPwd.visibility = if(isShow) View.VISIBLE else View.GONE
            }
            textSwitchTitle.observe(mThis){ title ->
                mBinding.tvSwitchTitle.text = title
            }
            textSwitchClicker.observe(mThis){ clicker ->
                mBinding.tvSwitchClicker.text = clicker
            }
        }
    }
    fun sendCode(){
        loadingHelp.showLoadDialog(mThis)
        // Requests a code for the stored user's mobile number with type "03". The button stays
        // enabled until the server answers.
        RetrofitManagerGr.grApi.sendVerifyCode(
            VerifyCodeReq(
                mobile = AppMain.getGRUerInfo().mobile,
                type = "03"
            )
        ).enqueue(
            object : CallbackGr<VerifyCodeResp>(){
                override fun success(resp: VerifyCodeResp) {
                    loadingHelp.dismissLoadDialog()
                    mBinding.apply {
                        // Disabled so a code cannot be re-requested while the countdown bound to
                        // this button runs. Nothing in this file enables it again.
                        btnSendCode.isEnabled = false
                        countDownHelper.setTextView(btnSendCode)
                        countDownHelper.startTimer()
                        tvTextCodeSent.visibility = View.VISIBLE
                    }
                }

                override fun failure(e: ErrorGr) {
                    loadingHelp.dismissLoadDialog()
                    LogUtils.eTag("获取验证码接口",e.message)
                    // On failure, the user sees a prompt keyed by e.centerCode, while the raw
                    // message goes only to the log.
                    DialogHint.showPromptDialog(mThis,null,e.centerCode)
                }

            }
        )

    }

    fun submitPwdChange(){
        loadingHelp.showLoadDialog(mThis)
        RetrofitManagerGr.grApi.changePwd(
            ChangePwdReq(
                mobile = AppMain.getGRUerInfo().mobile,
                newPassword = mBinding.etPwdNew.text.toString(),
                confirmPassword = mBinding.etPwdReconfirm.text.toString()
            ).also {
                // Attaches exactly one proof: "01" with the typed code for MsgCode, or "02" with
                // the old password for OldPwd. The other proof field is not set here.
                when(viewModel.verifyType){
                    ChangePasswordViewModel.VerifyType.MsgCode -> {
                        it.verifyModel = "01"
                        it.verifyCode = mBinding.etVfCode.text.toString()
                    }
                    ChangePasswordViewModel.VerifyType.OldPwd -> {
                        it.verifyModel = "02"
                        it.oldPassword = mBinding.etOldPwd.text.toString()
                    }
                }
            }
        ).enqueue(
            object:CallbackGr<ChangePwdResp>(){
                override fun success(resp: ChangePwdResp) {
                    //关闭加载弹框
                    loadingHelp.dismissLoadDialog()
                    // Resets isLogin, calls clearLogin and DkLoginOut before the dialog appears,
                    // so the logout has already happened even if the dialog's button is never
                    // tapped.
                    AppMain.getInstance().isLogin = false
                    ActivityFactory.getInstance().clearLogin(mThis)
                    DkHelp.DkLoginOut()
                    AppMain.getInstance().isShowEmDialog = false
                    //弹出谈框
                    DialogHint.showPromptDialogBlueBtn(
                        mThis,
                        {
                            // Only the dialog's button leads on, opening the form built from
                            // FormItem("login").
                            ActivityFactory.getInstance().gotoNextForm(
                                mThis,
                                ActivityFactory.getInstance()
                                    .prepareNextFormParams(FormItem("login"))

                            )
                        },
                        "075000"
                    )
                }

                override fun failure(e: ErrorGr) {
                    loadingHelp.dismissLoadDialog()
                    when (e.code){
                        // For these server codes the prompt shows e.errShowText as a string. Any
                        // other code falls back to the prompt keyed by e.centerCode.
                        5002,5004,5005,5006,5008,5009->{
                            DialogHint.showPromptStringDialogBlueBtn(
                                mThis,
                                null,
                                e.errShowText
                            )
                        }
                        else ->{
                            DialogHint.showPromptDialogBlueBtn(
                                mThis,
                                null,
                                e.centerCode
                            )
                        }
                    }
                }

            }
        )

    }



}
