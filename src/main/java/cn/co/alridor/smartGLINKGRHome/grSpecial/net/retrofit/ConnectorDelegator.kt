package cn.co.alridor.smartGLINKGRHome.grSpecial.net.retrofit

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import cn.co.alridor.smartGLINKGRHome.AppMain
import cn.co.alridor.smartGLINKGRHome.net.AuthConnector
import cn.co.alridor.smartGLINKGRHome.net.aftermv.AfterMvAsyncTaskManager

/**
 * Hands GR member changes on to the app's own service (service.aspx) through its connectors.
 */
object ConnectorDelegator {

    /**
     * Sends the member's new default vehicle (Base64 of its JSON) with H1002 and gives the
     * answer's result code ("0H1000" is success, "" when there was no answer) on the main thread.
     */
    @JvmStatic
    fun setDefaultCar(context: Context?, vehicleInfo: String, result: (String?) -> Unit) {
        val handler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                if (msg.what == AfterMvAsyncTaskManager.TASK_OK) {
                    val xml = msg.obj as String? ?: ""
                    result(AuthConnector.getInstance().receiveSetDefaultCar(context, xml, AppMain.getGBookUser()))
                }
            }
        }
        val body = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?><SPML><COMMON></COMMON>" +
                "<VEHICLE_INFO>$vehicleInfo</VEHICLE_INFO></SPML>"
        AfterMvAsyncTaskManager(context, "H1002", handler, body).execute()
    }
}
