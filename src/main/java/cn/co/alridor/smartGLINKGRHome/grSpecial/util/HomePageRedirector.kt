/*
 * Picks the home destination by writing formItem.action from network state and the stored user.
 * Checks run in order: no network, no user, identity, connection state.
 */
package cn.co.alridor.smartGLINKGRHome.grSpecial.util

import android.app.Activity
import cn.co.alridor.smartGLINKGRHome.AppMain
import cn.co.alridor.smartGLINKGRHome.form.FormItem
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.util.MvUtils
import cn.co.alridor.smartGLINKGRHome.net.GBookUser
import kotlin.jvm.JvmStatic

object HomePageRedirector{

    @JvmStatic
    fun redirect(formItem: FormItem, ctx: Activity){
        // With no network, my_info is chosen before the user is looked at.
        if (!MvUtils.checkNetState(ctx)) {
            formItem.action = "my_info"

        }else{
            val gBookUser: GBookUser? = AppMain.getGBookUser()
            if (gBookUser != null) {
                val userIdentity = gBookUser.userIdentity
                // For example, identity "5" goes to my_info whatever the connect value; identity
                // "1" with connect "1" goes to action_vehicle_home.
                if (userIdentity == "5") {
                    formItem.action = "my_info"
                } else {
                    val isconnect = gBookUser.connect
                    if (isconnect == "0") {
                        //未连接
                        formItem.action = "my_info"
                    } else {
                        formItem.action = "action_vehicle_home"
                    }
                }
            } else {
                // A null user is treated as a tourist, and this is the only path to
                // menulist_tourist.
                formItem.action = "menulist_tourist"
            }

        }
    }


}
