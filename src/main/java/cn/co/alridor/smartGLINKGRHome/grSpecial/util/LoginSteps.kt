/*
 * Drives the app's automatic login. checkLoginStatus reads the saved login state and user to
 * decide whether auto-login may run. autoLogin then publishes the stored users to AppMain and
 * starts a chain: fetch login data, send it Base64-encoded to the serviceLoginRegular task, and
 * apply the reply in handleLoginResponse. loginStatus is shared state set by checkLoginStatus and
 * changed later by the response handler, so checkLoginStatus must run first. loginTask holds the
 * running request until either of its callbacks fires.
 */
package cn.co.alridor.smartGLINKGRHome.grSpecial.util

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.Base64

import cn.co.alridor.smartGLINKGRHome.AppMain
import cn.co.alridor.smartGLINKGRHome.R
import cn.co.alridor.smartGLINKGRHome.activity.ActivityFactory
import cn.co.alridor.smartGLINKGRHome.form.DialogFactory
import cn.co.alridor.smartGLINKGRHome.grSpecial.bean.LoginData
import cn.co.alridor.smartGLINKGRHome.grSpecial.net.retrofit.reqtask.LoginReqTask
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.push.SetPushToken
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.util.ToastHelp
import cn.co.alridor.smartGLINKGRHome.net.AsyncTaskManager
import cn.co.alridor.smartGLINKGRHome.net.AuthConnector
import cn.co.alridor.smartGLINKGRHome.net.GBookUser
import cn.co.alridor.smartGLINKGRHome.net.LoginStatus
import cn.co.alridor.smartGLINKGRHome.util.DkHelp
import cn.co.alridor.smartGLINKGRHome.vehicle.utils.VehicleSpHelp

import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Job

import org.piwik.sdk.extra.TrackHelper

object LoginSteps {

    /**
     * Set only by checkLoginStatus. If it is still null when a response arrives,
     * handleLoginResponse returns early, without updating status, calling the callback or reaching
     * the final SSO restart.
     */
    private var loginStatus: LoginStatus? = null
    private var loginTask: Job? = null

    fun checkLoginStatus(activity: Activity, result: (result: Boolean, gBookUser: GBookUser?) -> Unit) {
        // The same object is published to AppMain, so other code sees the changes this helper
        // makes to it later.
        loginStatus = AuthConnector.getInstance().checkLoginStatus(activity)
        AppMain.setLoginStatus(loginStatus)

        val gBookUser = AuthConnector.getInstance().restoreGBookUser(activity)
        val loginResult = if (gBookUser == null) {
            false
        } else {
            // Elvis binds tighter than &&, so this reads (authorized or false) and (auto-login or
            // false). A restored user with a null status gives false.
            loginStatus?.isAuthorized ?: false && (loginStatus?.isAutoLoginEnabled ?: false)
        }
        result.invoke(loginResult, gBookUser)
    }

    fun autoLogin(mGBookUser: GBookUser?, activity: Activity, callback: ((mAutoLoginResult: Boolean) -> Unit)? = null) {
        val mZenryokuUser = AuthConnector.getInstance().restoreZenryokuUser(activity)

        AppMain.setGBookUser(mGBookUser)
        AppMain.setZenryokuUser(mZenryokuUser)
        AppMain.setNowUnderAutoLogin(true)
        // While AppMain reports a dialog showing, no request starts and the callback is never
        // called. The auto-login flag set above also stays true.
        if (!AppMain.getInstance().isShowDialog) {
            loginRegular(activity, callback)
        }
    }

    // 请求登录数据，成功后以 Base64 编码交给 loginOwner
    private fun loginRegular(context: Activity, callback: ((mAutoLoginResult: Boolean) -> Unit)? = null) {
        loginTask = LoginReqTask.run(object : LoginReqTask.TaskResult {
            override fun success(loginData: LoginData) {
                // The data goes to JSON, then UTF-8 bytes, then Base64 with DEFAULT flags, which
                // breaks lines every 76 characters and ends with a newline. The resulting string
                // becomes the last argument of serviceLoginRegular.
                Base64.encodeToString(Gson().toJson(loginData)!!.toByteArray(Charsets.UTF_8), Base64.DEFAULT).let {
                    loginOwner(it, context, callback)
                }
                // The job is cancelled only after loginOwner has started the next step. Clearing
                // the field lets a later call start from null.
                loginTask?.let {
                    it.cancel(CancellationException("task complete"))
                    loginTask = null
                }
            }

            override fun failure() {
                LogUtils.dTag("threadDetect", "after callback", Thread.currentThread().name)
                // An empty response goes through the same handler, so status, auto-login flag and
                // callback are settled as for a server reply before the toast shows.
                handleLoginResponse("", context, callback)
                ToastHelp.showToast(context, "登录失败")
                loginTask?.let {
                    it.cancel(CancellationException("task failed"))
                    loginTask = null
                }
            }
        })
    }

    // 用车辆信息执行 serviceLoginRegular 登录
    private fun loginOwner(ghVehicleInfo: String, context: Activity, callback: ((mAutoLoginResult: Boolean) -> Unit)? = null) {
        // Bound to the main looper, so handleLoginResponse and the error dialog run on the UI
        // thread whichever thread the task reports from.
        val handler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                when (msg.what) {
                    AsyncTaskManager.TASK_OK -> {
                        // A null obj becomes an empty string. Message codes other than these two
                        // are ignored and leave the callback uncalled.
                        handleLoginResponse((msg.obj as String?) ?: "", context, callback)
                    }

                    AsyncTaskManager.TASK_OUT_OF_SERVICE -> {
                        handleConnectionError(R.string.dlg_msg_error_city_plate_117004)
                    }
                }
            }
        }

        AsyncTaskManager(context, "serviceLoginRegular", handler, false, false).execute(
                null,
                null,
                "true",
                "4",
                "",
                "",
                "",
                ghVehicleInfo
        )
    }


    private fun handleLoginResponse(response: String, context: Activity, callback: ((mAutoLoginResult: Boolean) -> Unit)? = null) {
        // Tracking is sent only when AppMain.onOff equals "1".
        if (AppMain.onOff == "1") {
            TrackHelper.track().screen(AppMain.getPiwikPath("/qidongye/zidongdenglu")).title("zidongdenglu")
                    .dimension(2, "zidongdenglu")
                    .with(AppMain.getInstance().getTracker())
        }

        val mGBookUser = GBookUser()
        // receiveLogin fills the fresh GBookUser from the response and returns a status code. Only
        // "001000" takes the success branch, but the user is published to AppMain either way.
        val status = AuthConnector.getInstance().receiveLogin(response, mGBookUser)
        AppMain.setGBookUser(mGBookUser)
        if (status == "001000") {
            // others SDk 初始化
            AppMain.getInstance().initOthersSdk()
            // 设置登录状态
            AppMain.getInstance().isLogin = true
            //获取钥匙
            DkHelp.getDkToken(context.applicationContext)
            ActivityFactory.getInstance().stopSSOService(context)
            ActivityFactory.getInstance().startSSOService(context)
            //  设置token
            VehicleSpHelp.setAccessToken(context, "TestToken")
            //开启上传点服务
            ActivityFactory.getInstance().startUploadService(context)
            //BDA服务
            if (!TextUtils.isEmpty(AppMain.getInstance().pushDeviceId)) {
                SetPushToken.SetPushTokenToBda(context, AppMain.getInstance().pushDeviceId)
                SetPushToken.setPushTokenToGR(AppMain.getInstance().pushDeviceId)
            }

            // Persists the auto-login record and the new user, and records in PrefAuth that user
            // data now exists.
            AuthConnector.getInstance().saveLastAutoLogin(context)
            AuthConnector.getInstance().saveGBookUser(context, mGBookUser)
            val pref = context.getSharedPreferences("PrefAuth", Context.MODE_PRIVATE)
            val edit = pref.edit()
            edit.putBoolean("isHasGbookData", true)
            edit.apply()
            // 更新登录状态
            if (loginStatus == null) return
            loginStatus!!.isAuthorized = true
            AppMain.setLoginStatus(loginStatus)
            AuthConnector.getInstance().updateLoginStatus(context, loginStatus!!.status)

            val mSharedPreferences = context.getSharedPreferences("PrefSettings", Context.MODE_PRIVATE)
            // A missing key reads as -1, so the first successful login sets Bluetooth to 1 and
            // marks the target. Later logins then leave the current settingsBluetooth value as it
            // is.
            if (mSharedPreferences.getInt("settingsBluetoothTarget", -1) != 1) {
                mSharedPreferences.edit().let {
                    it.putInt("settingsBluetooth", 1)
                    it.putInt("settingsBluetoothTarget", 1)
                    it.apply()
                }
            }
            // The auto-login flag is cleared just before the callback on both branches.
            AppMain.setNowUnderAutoLogin(false)
            callback?.invoke(true)
        } else {
            AppMain.setNowUnderAutoLogin(false)

            if (loginStatus == null) return
            loginStatus!!.isAuthorized = false
            AppMain.setLoginStatus(loginStatus)
            AuthConnector.getInstance().updateLoginStatus(context, loginStatus!!.status)
            callback?.invoke(false)
        }
        // Reached on both branches unless one of the early returns above fired.
        ActivityFactory.getInstance().stopSSOService(context)
        ActivityFactory.getInstance().startSSOService(context)
    }

    /**
     * Shows an error dialog on AppMain's current activity. When its handler receives a message,
     * auto-login is cleared, termination is enabled and that activity is finished. The login
     * callback is never called on this path.
     */
    private fun handleConnectionError(msgId: Int) {
        val handler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                AppMain.setNowUnderAutoLogin(false)
                AppMain.setTerminateEnabled(true)
                AppMain.getActivity().finish()
            }
        }

        DialogFactory.show(AppMain.getActivity(), DialogFactory.DialogType.ERROR, msgId, handler)
    }

}
