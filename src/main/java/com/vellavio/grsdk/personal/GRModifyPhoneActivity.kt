/*
 * Screen for changing the bound phone number: the user enters a number, requests an SMS code,
 * enters the code, and saves. Sending a code calls GRRequest.sms; on success, a 60-second
 * countdown locks the send button. Both inputs share one TextWatcher that turns the save button on
 * or off. Saving posts mobile and verifyCode as JSON through GRRequest.modifyPhone. On success it
 * tells GRInstance.grListener the new number and then calls closeSDKAndGOLogin.
 */
package com.vellavio.grsdk.personal

import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ToastUtils
import com.vellavio.grsdk.GRInstance
import com.vellavio.grsdk.R
import com.vellavio.grsdk.common.GRCommonActivity
import com.vellavio.grsdk.databinding.ActivityGrModifyPhoneBinding
import com.vellavio.grsdk.network.GRRequest
import com.vellavio.grsdk.network.SmsParam
import com.vellavio.grsdk.network.closeSDKAndGOLogin

class GRModifyPhoneActivity : GRCommonActivity() {

    lateinit var binding: ActivityGrModifyPhoneBinding

    private val pageId: String = "GRModifyPhoneActivity"

    private val pagePath: String = "com.vellavio.grsdk.personal.GRModifyPhoneActivity"

    override fun getPageId(): String {
        return pageId
    }

    override fun getPagePath(): String {
        return pagePath
    }

    override fun getPageName(): String = "修改手机号页"

    /**
     * Holds the running countdown so onDestroy can cancel it; set back to null when the countdown
     * finishes.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * pageExit here and pageEntry in onResume are called in pairs, once each time the screen is
     * hidden and shown again.
     */
    override fun onPause() {
        super.onPause()
        pageExit()
    }

    override fun onResume() {
        super.onResume()
        pageEntry()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGrModifyPhoneBinding.inflate(layoutInflater)
        setContentView(binding.root)
        BarUtils.transparentStatusBar(this)
        BarUtils.setStatusBarLightMode(this, false)

        binding.ivBack.setOnClickListener {
            viewClick("返回")
            KeyboardUtils.hideSoftInput(this)
            finish()
        }

        binding.tvSendSms.setOnClickListener {
            viewClick("获取验证码")
            val phone = binding.etPhone.text.toString()
            // The number must be non-empty and pass RegexUtils.isMobileSimple before any request
            // is sent.
            if (phone.isEmpty() || !RegexUtils.isMobileSimple(phone)) {
                ToastUtils.showShort("请输入正确的手机号")
                return@setOnClickListener
            }
            sendSms(phone)
        }

        // One watcher serves both fields, so an edit in either one checks the save button's state
        // again.
        val textChange = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                listenInputAndSetSaveButtonEnable()
            }
        }

        binding.etPhone.addTextChangedListener(textChange)
        binding.etSms.addTextChangedListener(textChange)

        binding.tvSave.setOnClickListener {
            viewClick("确认换绑")
            val phone = binding.etPhone.text.toString()
            val sms = binding.etSms.text.toString()
            // The number is checked again here because the save button only needs two non-empty
            // fields; for example, "123" with code "1" enables the button but is rejected at this
            // point.
            if (phone.isEmpty() || !RegexUtils.isMobileSimple(phone)) {
                ToastUtils.showShort("请输入正确的手机号")
                return@setOnClickListener
            }

            if (sms.isEmpty()) {
                ToastUtils.showShort("请输入验证码")
                return@setOnClickListener
            }

            val map = mapOf(
                "mobile" to phone,
                "verifyCode" to sms
            )
            // The progress view stays visible until the callback runs, and the callback hides it
            // whatever the result.
            binding.loadingProgress.visibility = View.VISIBLE
            GRRequest.getInstance().modifyPhone(this, GsonUtils.toJson(map)) {
                binding.loadingProgress.visibility = View.GONE
                // If the request fails, nothing more happens here and the user stays on this
                // screen with the input unchanged.
                if (it) {
                    GRInstance.grListener?.onBindPhoneChange(phone)
                    closeSDKAndGOLogin()
                }
            }

        }
    }

    private fun listenInputAndSetSaveButtonEnable() {
        // Only checks that both fields are non-empty; the number's format is checked when the save
        // button is clicked.
        val enable = binding.etPhone.text.toString().isNotEmpty()
                && binding.etSms.text.toString().isNotEmpty()
        binding.tvSave.isEnabled = enable

        if (enable) {
            binding.tvSave.setTextColor(Color.parseColor("#ffffff"))
            binding.tvSave.setBackgroundResource(R.drawable.bg_red_10)
        } else {
            binding.tvSave.setTextColor(Color.parseColor("#999999"))
            binding.tvSave.setBackgroundResource(R.drawable.bg_btn_disable_gr)
        }
    }

    private fun sendSms(phone: String) {
        binding.loadingProgress.visibility = View.VISIBLE
        GRRequest.getInstance().sms(SmsParam(phone, "05"), this) {
            binding.loadingProgress.visibility = View.GONE
            if (it) {
                ToastUtils.showShort("发送成功")
                // The countdown starts only after a successful send, so after a failure the button
                // stays enabled and the user can try again.
                startCountDown()
            }
        }
    }

    private fun startCountDown() {
        binding.tvSendSms.isEnabled = false
        binding.tvSendSms.setTextColor(Color.parseColor("#999999"))

        // 60 seconds in total, with one tick per second.
        val millisInFuture = 60 * 1000L
        val countDownInterval = 1000L

        countDownTimer = object : CountDownTimer(millisInFuture, countDownInterval) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division rounds down, so 59,999 ms left shows as "59秒".
                val seconds = (millisUntilFinished / 1000).toInt()
                binding.tvSendSms.text = "${seconds}秒"
            }

            override fun onFinish() {
                resetSendButton()
            }
        }.start()
    }

    private fun resetSendButton() {
        binding.tvSendSms.isEnabled = true
        binding.tvSendSms.setTextColor(Color.parseColor("#FF453A"))
        binding.tvSendSms.text = "重新发送"
        // The countdown has ended, so the reference is dropped and onDestroy has nothing to
        // cancel.
        countDownTimer = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops any further ticks from writing to the binding's views after the
        // activity is destroyed.
        countDownTimer?.cancel()
        countDownTimer = null
    }

}
