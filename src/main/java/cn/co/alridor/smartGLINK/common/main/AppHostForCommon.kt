/*
 * Holds the first Application passed to init for process-wide access; later init calls are
 * ignored, and get throws if init never ran.
 */
package cn.co.alridor.smartGLINK.common.main

import android.annotation.SuppressLint
import android.app.Application

@SuppressLint("StaticFieldLeak")
object AppHostForCommon {

    private var appInstance: Application? = null

    @JvmStatic
    @Synchronized
    fun init(app: Application) {
        if (appInstance == null) {
            appInstance = app
        }
    }

    fun get(): Application {
        return appInstance!!
    }
}
