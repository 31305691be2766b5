/*
 * App-wide helpers that work on their own: one reads the version name, one maps authorization
 * codes, one logs out over the network, and one reads a device identifier. Logout is asynchronous,
 * so its result arrives later through the optional LogoutCallback.
 */
package cn.co.alridor.smartGLINKGRHome.grSpecial.util

import android.app.Activity
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import cn.co.alridor.smartGLINKGRHome.AppMain
import cn.co.alridor.smartGLINKGRHome.grSpecial.bean.LogoutResp
import cn.co.alridor.smartGLINKGRHome.grSpecial.bean.base.ErrorGr
import cn.co.alridor.smartGLINKGRHome.grSpecial.net.retrofit.CallbackGr
import cn.co.alridor.smartGLINKGRHome.grSpecial.net.retrofit.RetrofitManagerGr
import cn.co.alridor.smartGLINKGRHome.lib.GbmoInterface
import cn.co.alridor.smartGLINKGRHome.util.DialogHint
import kotlin.jvm.JvmStatic

object GlobalUtils {
    @JvmStatic
    fun getVersionName(context: Context): String {

        // The version name can be null on its own, so a missing package yields "-1" and a null
        // name yields an empty string.
        var name: String? = "-1"
        try {
            val packageInfo: PackageInfo = context.getPackageManager().getPackageInfo(
                context.packageName,
                0
            )
            name = packageInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            // 保留默认值 "-1"
        }
        return name ?: ""
    }

    /**
     * 车辆状态 授权关系
     */
    fun convertAuthorizationRelationship(originalData: Int): Int {
        // For example, 1 gives 0, 2 gives 1, and 3 or 0 gives -1.
        return when (originalData) {
            1 -> 0
            2 -> 1
            else -> -1 // 默认情况，用于处理其他可能的原始数据值
        }
    }

    interface LogoutCallback{
        fun result(success: Boolean)
    }


    /**
     * Generates Java overloads so callers can leave out the silent flag (default true) and the
     * callback.
     */
    @JvmOverloads
    fun logout(activity: Activity, silentLogout: Boolean = true, callback: LogoutCallback? = null) {
        // The call is enqueued and this method returns at once; the token is read from AppMain
        // when the request is built.
        RetrofitManagerGr.grApi.userLogout(AppMain.A_TOKEN)
            .enqueue(object : CallbackGr<LogoutResp>() {
                override fun success(resp: LogoutResp?) {
                    //清除用户信息
                    AppMain.logout()
                    callback?.result(true)
                }

                override fun failure(e: ErrorGr) {
                    callback?.result(false)
                    // A failure always reaches the callback, but the dialog showing the error's
                    // centerCode appears only when silentLogout is false.
                    if (!silentLogout) {
                        DialogHint.showPromptDialogBlueBtn(activity, null, e.centerCode)
                    }
                }

            })
    }

    fun getDeviceFlag(ctx:Context) :String?{
        // A new map is filled by GbmoInterface for each call; null is returned if it added no
        // UUID_OR_IMEI entry.
        val extraHeader = HashMap<String, String>()
        GbmoInterface.openAddUUIDORIMEIHeader(ctx, extraHeader)
        return extraHeader["UUID_OR_IMEI"]
    }
}
