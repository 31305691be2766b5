/*
 * Lets the user unbind a vehicle relation after confirming with an SMS code sent to a phone number
 * passed in the intent. onCreate reads the "phone" and "relationId" extras, shows the masked
 * number in a read-only field, and wires the back, send-code and confirm buttons. A successful
 * send starts a 60-second countdown that locks the send button until resetSendButton restores it,
 * and onDestroy cancels any timer still running. Confirming posts the code and relationId as JSON
 * to deleteVehicleV2 and, on success, returns RESULT_OK and finishes. One text watcher on both
 * fields keeps the confirm button's enabled state and look in step with their contents.
 */
package com.vellavio.grsdk.vehicle

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.vellavio.grsdk.R
import com.vellavio.grsdk.common.GRCommonActivity
import com.vellavio.grsdk.databinding.ActivityGrModifyPhoneBinding
import com.vellavio.grsdk.network.GRRequest
import com.vellavio.grsdk.network.SmsParam

class GRDeleteVehicleActivity : GRCommonActivity() {
    /**
     * Assigned in onCreate before any listener is set; every helper below reads it, so none of
     * them may run earlier.
     */
    internal lateinit var binding: ActivityGrModifyPhoneBinding
    /**
     * Holds the running resend countdown so onDestroy can cancel it; it is null before the first
     * send and after the timer finishes.
     */
    private var countDownTimer: CountDownTimer? = null
    private var phone: String? = null
    private var relationId: String? = null

    override fun getPageId(): String {
        return pageId
    }

    override fun getPagePath(): String {
        return pagePath
    }

    override fun getPageName(): String {
        return pageName
    }

    private val pageId: String = "GRDeleteVehicleActivity"

    private val pagePath: String = "com.vellavio.grsdk.vehicle.GRDeleteVehicleActivity"

    private val pageName: String = "车联网服务解绑页"

    /**
     * Paired with getIdValue, this identifies the page by relationId, which stays null until
     * onCreate reads the extra.
     */
    override fun getIdType(): String {
        return "relationId"
    }

    override fun getIdValue(): String? {
        return relationId
    }

    /**
     * pageExit here and pageEntry in onResume bracket each period the page is in the foreground.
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

        phone = intent.getStringExtra("phone")
        relationId = intent.getStringExtra("relationId")

        binding.tvTitle.text = "车联网服务解绑"
        binding.tvSubtitle.visibility = View.GONE
        binding.tvSave.text = "确认解绑"
        // The text watcher is attached only after this field is filled, so this setText does not
        // run listenInputAndSetSaveButtonEnable.
        binding.etPhone.setEnabled(false)
        // Mask the middle digits of the phone number
        binding.etPhone.setText(phone?.let {
            try {
                // Example: "12345678901" becomes "123****8901". A number shorter than 11
                // characters makes substring throw, and the catch then shows the raw number.
                it.substring(0, 3) + "****" + it.substring(7, 11)
            } catch (e: Exception) {
                phone ?: ""
            }
        } ?: "")

        binding.ivBack.setOnClickListener {
            viewClick("返回")
            KeyboardUtils.hideSoftInput(this@GRDeleteVehicleActivity)
            finish()
        }

        binding.tvSendSms.setOnClickListener {
            viewClick("获取验证码")
            // The unmasked number from the intent is sent, not the field's masked text.
            sendSms(phone)
        }

        // One watcher serves both fields, so a change in either field re-checks both.
        val textWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                listenInputAndSetSaveButtonEnable()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        }
        binding.etPhone.addTextChangedListener(textWatcher)
        binding.etSms.addTextChangedListener(textWatcher)

        binding.tvSave.setOnClickListener {
            viewClick("确认解绑")
            val sms = binding.etSms.text.toString()
            // This check runs even when the button is enabled, so an empty code is never sent.
            if (sms.isEmpty()) {
                ToastUtils.showShort("请输入验证码")
                return@setOnClickListener
            }
            val params = mapOf(
                "verifyCode" to sms,
                "relationId" to relationId
            )
            // The spinner is hidden on both outcomes. Only success sets RESULT_OK and closes the
            // page, so on failure the entered code stays for another try.
            binding.loadingProgress.visibility = View.VISIBLE
            GRRequest.getInstance().deleteVehicleV2(this, GsonUtils.toJson(params)) { success ->
                binding.loadingProgress.visibility = View.GONE
                if (success) {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
        }
    }

    // 监听输入框的变化，设置保存按钮的可用状态
    private fun listenInputAndSetSaveButtonEnable() {
        val phone = binding.etPhone.text.toString()
        val sms = binding.etSms.text.toString()
        // The phone field holds the masked number whenever one was passed, so in practice the code
        // field decides the state.
        val enable = phone.length > 0 && sms.length > 0
        binding.tvSave.setEnabled(enable)
        if (enable) {
            binding.tvSave.setTextColor(Color.parseColor("#ffffff"))
            binding.tvSave.setBackgroundResource(R.drawable.bg_red_10)
        } else {
            binding.tvSave.setTextColor(Color.parseColor("#999999"))
            binding.tvSave.setBackgroundResource(R.drawable.bg_btn_disable_gr)
        }
    }

    private fun sendSms(phone: String?) {
        binding.loadingProgress.visibility = View.VISIBLE
        // The countdown starts only on success, so after a failed send the button stays usable for
        // a retry.
        GRRequest.getInstance().sms(SmsParam(phone.orEmpty(), "08"), this) { success ->
            binding.loadingProgress.visibility = View.GONE
            if (success) {
                ToastUtils.showShort("发送成功")
                startCountDown()
            }
        }
    }

    private fun startCountDown() {
        // The button is disabled before the timer starts, so a second send cannot begin while a
        // countdown runs.
        binding.tvSendSms.setEnabled(false)
        binding.tvSendSms.setTextColor(Color.parseColor("#999999"))
        // 60000 ms in total, ticking every 1000 ms. Integer division truncates, so 59990 ms left
        // shows "59秒".
        countDownTimer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val seconds = (millisUntilFinished / 1000).toInt()
                binding.tvSendSms.text = "${seconds}秒"
            }

            override fun onFinish() {
                resetSendButton()
            }
        }.start()
    }

    private fun resetSendButton() {
        binding.tvSendSms.setEnabled(true)
        binding.tvSendSms.setTextColor(Color.parseColor("#FF453A"))
        binding.tvSendSms.text = "重新发送"
        // The timer has already finished, so only the reference needs clearing.
        countDownTimer = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops any later onTick or onFinish from touching the views after the activity
        // is destroyed.
        countDownTimer?.cancel()
        countDownTimer = null
    }
}
