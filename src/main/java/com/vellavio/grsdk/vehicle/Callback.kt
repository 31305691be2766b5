/*
 * Declares five hooks reporting expand and collapse, clicks on their controls, and closing.
 */
package com.vellavio.grsdk.vehicle

interface Callback {
    /**
     * 展开
     */
    fun onExpand()

    /**
     * 展开控件点击
     */
    fun onExpandClick()

    /**
     * 收拢
     */
    fun onCollapse()

    /**
     * 收拢控件点击
     */
    fun onCollapseClick()

    /**
     * 关闭
     */
    fun onLoss()
}
