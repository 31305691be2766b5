/*
 * Builds behavior event records for clicks, page exposure and page stay. Each factory copies the
 * page fields and sets an action type code. Each also builds a value string that includes the
 * current time. Location and device fields are copied from BehaviorCommon when the record is
 * built.
 */
package com.vellavio.grsdk.entity

import com.blankj.utilcode.util.TimeUtils
import com.vellavio.grsdk.network.BehaviorCommon

/**
 * Every field is nullable and stays null unless a factory fills it.
 */
class BehaviorRequest {
    var visitIp: String? = null
    var pageId: String? = null
    var pageUrl: String? = null
    var pageName: String? = null
    var actionId: String? = null
    var actionType: String? = null
    var value: String? = null
    var city:String?=null
    var country:String?=null
    var region:String?=null
    var deviceModel:String?=null  //设备型号
    var deviceType:String?=null //设备类型
    companion object {
        /**
         * actionId is set to the page id, not the button; the button name is carried only inside
         * value.
         */
        fun createClickEvent(pageId:String,pagePath:String,pageName:String,btnName:String, idType:String?, idValue:String?): BehaviorRequest {
            val behaviorRequest = BehaviorRequest()
            behaviorRequest.actionId = pageId
            behaviorRequest.pageId = pageId
            behaviorRequest.pageUrl = pagePath
            behaviorRequest.pageName = pageName
            behaviorRequest.actionType = "0" //点击为0
            //扩展字段
            val str ="$btnName-$idType=$idValue&time=${TimeUtils.getNowString()}"
            // Null ids are written out as text: button "Submit" with no id type or value gives
            // "Submit-null=null&time=<now>".
            behaviorRequest.value = str
            // BehaviorCommon is read when the record is created, so events built before it is
            // filled carry whatever it holds at that moment.
            behaviorRequest.visitIp = BehaviorCommon.visitIp
            behaviorRequest.city = BehaviorCommon.city
            behaviorRequest.country = BehaviorCommon.country
            behaviorRequest.region = BehaviorCommon.region
            behaviorRequest.deviceModel = BehaviorCommon.deviceModel
            behaviorRequest.deviceType = BehaviorCommon.deviceType
            return behaviorRequest
        }

        /**
         * Exposure event with action type "1" and no button part in value.
         */
        fun createExposureEvent(pageId:String,pagePath:String,pageName:String, idType:String?, idValue:String?): BehaviorRequest {
            val behaviorRequest = BehaviorRequest()
            behaviorRequest.actionId = pageId
            behaviorRequest.pageId = pageId
            behaviorRequest.pageUrl = pagePath
            behaviorRequest.pageName = pageName
            behaviorRequest.actionType = "1" //曝光为1
            //扩展字段
            val str = "$idType=$idValue&time=${TimeUtils.getNowString()}"
            // For example, id type "orderId" and value "42" give "orderId=42&time=<now>".
            behaviorRequest.value = str
            behaviorRequest.visitIp = BehaviorCommon.visitIp
            behaviorRequest.city = BehaviorCommon.city
            behaviorRequest.country = BehaviorCommon.country
            behaviorRequest.region = BehaviorCommon.region
            behaviorRequest.deviceModel = BehaviorCommon.deviceModel
            behaviorRequest.deviceType = BehaviorCommon.deviceType
            return behaviorRequest
        }

        /**
         * Stay event with action type "2"; stayTime is appended to value as given, in milliseconds
         * when it comes from GRCommonActivity.
         */
        fun createStayEvent(pageId:String,pagePath:String,pageName:String,idType:String?,idValue:String?,stayTime:Long):BehaviorRequest{
            val behaviorRequest = BehaviorRequest()
            behaviorRequest.actionId = pageId
            behaviorRequest.pageId = pageId
            behaviorRequest.pageUrl = pagePath
            behaviorRequest.pageName = pageName
            behaviorRequest.actionType = "2" //停留为2
            //扩展字段
            val str = "$idType=$idValue&time=${TimeUtils.getNowString()}&stay=${stayTime}"
            // A stayTime of 3500 gives "<idType>=<idValue>&time=<now>&stay=3500".
            behaviorRequest.value = str
            behaviorRequest.visitIp = BehaviorCommon.visitIp
            behaviorRequest.city = BehaviorCommon.city
            behaviorRequest.country = BehaviorCommon.country
            behaviorRequest.region = BehaviorCommon.region
            behaviorRequest.deviceModel = BehaviorCommon.deviceModel
            behaviorRequest.deviceType = BehaviorCommon.deviceType
            return behaviorRequest
        }
    }
}
