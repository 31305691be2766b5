/*
 * Holds the SDK's process-wide state and is its entry point: attach stores the Application,
 * records the environment flag and sets up the shared EasyConfig HTTP client. Tokens and push
 * identifiers are kept as EasyConfig headers, so later requests carry the latest values, and the
 * open methods start SDK screens from the stored Application.
 */
package com.vellavio.grsdk

import android.app.Application
import android.content.Intent
import com.blankj.utilcode.util.ActivityUtils
import com.vellavio.grsdk.network.GRATokenInterceptor
import com.vellavio.grsdk.network.GRReLoginInterceptor
import com.vellavio.grsdk.network.GRRequestServer
import com.vellavio.grsdk.network.GRSTokenInterceptor
import com.vellavio.grsdk.network.RequestHandler
import com.vellavio.grsdk.personal.GRPersonalActivity
import com.vellavio.grsdk.vehicle.GRVehicleActivity
import com.hjq.http.EasyConfig
import okhttp3.OkHttpClient

object GRInstance {

    /**
     * Reset to false whenever openPersonalInfoActivity or openVehicleListActivity starts a screen.
     */
    internal var exitSDK = false

    internal var onMainVehicleChanged = false

    internal var isProduction = true

    private var application: Application? = null

    /**
     * Stays null until setGRSDKListener registers a listener.
     */
    var grListener: GRSDKListener? = null
        private set

    /**
     * Call this first, since the token and push setters write headers into the EasyConfig setup
     * that initNetwork installs.
     */
    fun attach(application: Application, product: Boolean) {
        // Assigned before initNetwork, which passes this field to RequestHandler.
        GRInstance.application = application
        GRInstance.isProduction = product
        initNetwork(product)
        initBehaviorCommon()
    }

    /**
     * Both assignments go through the property setters below, so each header is replaced even when
     * null is passed.
     */
    fun syncToken(rToken: String?, aToken: String?) {
        this.rToken = rToken
        this.aToken = aToken
    }

    fun setPushId(pushId: String?) {
        // Null or empty removes the header instead of sending a blank value.
        if (pushId.isNullOrEmpty()) {
            EasyConfig.getInstance().removeHeader("pushId")
        } else {
            EasyConfig.getInstance().addHeader("pushId", pushId)
        }
    }

    fun setPushDeviceType(pushDeviceType: String?) {
        if (pushDeviceType.isNullOrEmpty()) {
            EasyConfig.getInstance().removeHeader("pushDeviceType")
        } else {
            EasyConfig.getInstance().addHeader("pushDeviceType", pushDeviceType)
        }
    }

    fun setGRSDKListener(grListener: GRSDKListener?) {
        GRInstance.grListener = grListener
    }

    fun openPersonalInfoActivity() {
        exitSDK = false
        // The stored Application is the Intent context, so attach must have run.
        ActivityUtils.startActivity(Intent(this.application, GRPersonalActivity::class.java))
    }

    fun openVehicleListActivity() {
        exitSDK = false
        ActivityUtils.startActivity(Intent(this.application, GRVehicleActivity::class.java))
    }

    /**
     * Each token setter mirrors the new value into a global EasyConfig header.
     */
    internal var rToken: String? = null
        set(value) {
            field = value
            EasyConfig.getInstance().addHeader("R-Token", value)
        }
    internal var grSToken: String? = null
        set(value) {
            field = value
            EasyConfig.getInstance().addHeader("S-Token", value)
        }
    internal var aToken: String? = null
        set(value) {
            field = value
            EasyConfig.getInstance().addHeader("A-Token", value)
        }

    private fun initBehaviorCommon() {
        GRUtil.initBehaviorCommon()
    }

    private fun initNetwork(product: Boolean) {
        if (application == null) {
            throw NullPointerException("GRInstance.application is null.")
        }
        // OkHttp runs application interceptors in the order they were added, before the network
        // interceptor.
        val httpClient = OkHttpClient.Builder()
            .addInterceptor(GRSTokenInterceptor())
            .addInterceptor(GRATokenInterceptor())
            .addNetworkInterceptor(GRReLoginInterceptor())
            .build()
        EasyConfig.with(httpClient)
            .setLogEnabled(false)
            // 设置请求服务器
            .setServer(GRRequestServer(product))
            // 设置请求处理策略
            .setHandler(RequestHandler(application!!))
            // 设置请求重试次数
            .setRetryCount(3)
            .into()
    }

}
