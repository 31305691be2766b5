/*
 * Screen where a user invites another phone number to bind to the vehicle identified by the certId
 * intent extra. A valid-looking number first triggers an SMS code request, which on success
 * disables the send button for a 60-second countdown. Submitting sends the certId, phone and code
 * as JSON through GRRequest.inviteUser; on success the activity returns RESULT_OK to its caller
 * and closes. Page entry and exit are reported on resume and pause, and each button tap is
 * reported through viewClick before its action runs.
 */
package com.vellavio.grsdk.vehicle

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.vellavio.grsdk.common.GRCommonActivity
import com.vellavio.grsdk.databinding.ActivityGrAddUserBinding
import com.vellavio.grsdk.network.GRRequest
import com.vellavio.grsdk.network.SmsParam

/**
 * The type Gr add user bind activity.
 */
internal class GRAddUserBindActivity : GRCommonActivity() {

    private lateinit var binding: ActivityGrAddUserBinding

    /**
     * Holds the running resend countdown so onDestroy can cancel it; null when no countdown is
     * active.
     */
    private var countDownTimer: CountDownTimer? = null

    override fun getPageId() = "GRAddUserBindActivity"

    override fun getPagePath() = "com.vellavio.grsdk.vehicle.GRAddUserBindActivity"

    override fun getPageName() = "邀请绑车页"

    override fun getIdType() = "certId"

    /**
     * Reports certId, which stays -1 until onCreate reads the intent extra.
     */
    override fun getIdValue(): String = certId.toString()

    private var certId: Int = -1

    /**
     * pageExit here pairs with pageEntry in onResume, bracketing each period the screen is in the
     * foreground.
     */
    override fun onPause() {
        super.onPause()
        pageExit()
    }

    override fun onResume() {
        super.onResume()
        pageEntry()
    }

    override fun onDestroy() {
        // Cancelled before super.onDestroy so no further ticks update the binding after the screen
        // is gone.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGrAddUserBinding.inflate(layoutInflater).also { setContentView(it.root) }

        BarUtils.transparentStatusBar(this)
        BarUtils.setStatusBarLightMode(this, false)

        // Example with a density of 1 and a 1080 px wide screen: 225 − (1080 − 55) × 832/1280 ×
        // 0.67 ≈ −221.4, truncated to a top margin of −221 px.
        val bottomMargin =
            ConvertUtils.dp2px(225F) - (ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(55F)) * 832F / 1280F * 0.67F

        (binding.ivFlag.layoutParams as ConstraintLayout.LayoutParams).apply {
            topMargin = bottomMargin.toInt()
        }.let { binding.ivFlag.layoutParams = it }

        // Falls back to -1 when the caller passed no certId.
        certId = intent.getIntExtra("certId", -1)

        binding.tvSendSms.setOnClickListener {

            viewClick("获取验证码")

            val phone = binding.etPhone.text.toString()
            // The format check alone would reject an empty string; the explicit isEmpty test just
            // short-circuits it.
            if (phone.isEmpty() || !RegexUtils.isMobileSimple(phone)) {
                ToastUtils.showShort("请输入正确的手机号")
                return@setOnClickListener
            }

            sendSms(phone)
        }

        binding.ivBack.setOnClickListener {

            viewClick("返回")

            KeyboardUtils.hideSoftInput(this)
            finish()
        }

        binding.tvAddUser.setOnClickListener {

            viewClick("立即申请")

            submit()
        }
    }

    private fun sendSms(phone: String) {
        binding.loadingProgress.visibility = View.VISIBLE
        // The spinner is hidden on either outcome, but only success starts the countdown, so after
        // a failure the send button stays enabled for a retry.
        GRRequest.getInstance().sms(SmsParam(phone, "06"), this) { success ->
            binding.loadingProgress.visibility = View.GONE
            if (success) {
                ToastUtils.showShort("发送成功")
                startCountDown()
            }
        }
    }

    private fun startCountDown() {
        binding.tvSendSms.isEnabled = false
        binding.tvSendSms.setTextColor(Color.parseColor("#999999"))

        // Ticks every second for 60 s; each tick shows whole seconds left, truncated, so 59,400 ms
        // remaining displays as 59秒.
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

    /**
     * Restores the enabled state and red color and clears the finished timer so onDestroy has
     * nothing to cancel.
     */
    private fun resetSendButton() {
        binding.tvSendSms.isEnabled = true
        binding.tvSendSms.setTextColor(Color.parseColor("#FF453A"))
        binding.tvSendSms.text = "重新发送"
        countDownTimer = null
    }

    /**
     * Only checks that both fields are non-empty; the phone format check in the send-code handler
     * is not repeated here.
     */
    private fun submit() {

        if (binding.etPhone.text.toString().isEmpty()) {
            ToastUtils.showShort("请输入被邀请人手机号")
            return
        }

        if (binding.etSms.text.toString().isEmpty()) {
            ToastUtils.showShort("请输入验证码")
            return
        }

        binding.loadingProgress.visibility = View.VISIBLE

        // Serialized by GsonUtils into a JSON object, with certId written as a number and the two
        // text fields as strings.
        val param = mapOf(
            "certId" to certId,
            "mobile" to binding.etPhone.text.toString(),
            "verifyCode" to binding.etSms.text.toString()
        )

        GRRequest.getInstance().inviteUser(this, GsonUtils.toJson(param)) { success ->
            binding.loadingProgress.visibility = View.GONE
            // On failure the spinner hides but the screen stays open with both inputs kept for
            // another attempt.
            if (success) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }
}
