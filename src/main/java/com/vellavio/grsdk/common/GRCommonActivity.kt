/*
 * Base activity that records how long the page stays visible and sends page entry, page exit and
 * button click events through GRRequest. Subclasses override the page id, path, name and optional
 * id hooks to label every event. onResume stores a start time and onPause turns it into stayTime,
 * which pageExit sends. pageExit therefore reports the stay from the most recent pause, and 0 if
 * no pause has happened yet.
 */
package com.vellavio.grsdk.common

import androidx.appcompat.app.AppCompatActivity

import com.vellavio.grsdk.entity.BehaviorRequest
import com.vellavio.grsdk.network.GRRequest

/**
 * 项目通用Activity
 */
open class GRCommonActivity: AppCompatActivity() {

    //页面id
    open fun getPageId(): String = ""

    //页面路径
    open fun getPagePath(): String = ""

    //页面名字
    open fun getPageName(): String = ""


    // 拓展字段，预留
    open fun getIdType(): String? = null // 非必传
    open fun getIdValue(): String? = null// 非必传

    //页面停留时间
    private var startTime: Long = 0
    private var stayTime: Long = 0
    override fun onResume() {
        super.onResume()
        // firstResume is true only until the first onResume, so doOnResumeNotFirst runs on every
        // later resume, such as after returning from another screen.
        if (!firstResume) doOnResumeNotFirst()
        firstResume = false
        startTime = System.currentTimeMillis()
    }

    override fun onPause() {
        super.onPause()
        // Measured from the latest onResume: resumed at 1000 ms and paused at 4500 ms gives a
        // stayTime of 3500.
        stayTime = System.currentTimeMillis() - startTime
    }

    /**
     * 非首次绘制时调用
     */
    open fun doOnResumeNotFirst() {

    }


    /**
     * 是否是第一次绘制
     */
    var firstResume: Boolean = true


    /**
     * 页面进入事件
     */
    fun pageEntry() {
        GRRequest.getInstance().behaviorSave(
            BehaviorRequest.createExposureEvent(getPageId(), getPagePath(), getPageName(), getIdType(), getIdValue())
        )
    }

    /**
     * 页面离开事件
     */
    fun pageExit() {
        // Sends the stayTime set by the last onPause, so it should be called after the page has
        // paused.
        GRRequest.getInstance().behaviorSave(
            BehaviorRequest.createStayEvent(getPageId(), getPagePath(), getPageName(), getIdType(), getIdValue(), stayTime)
        )
    }

    /**
     * 按钮点击事件
     * @param btnName 按钮名字
     */
    fun viewClick(btnName: String) {
        GRRequest.getInstance().behaviorSave(
            BehaviorRequest.createClickEvent(getPageId(), getPagePath(), getPageName(), btnName, getIdType(), getIdValue())
        )
    }

}
