/*
 * Holds one car relation record and maps its auditStatus code to a display label and color.
 */
package com.vellavio.grsdk.entity

import android.graphics.Color
import java.io.Serializable

/**
 * expandState lives in the class body, so equals, hashCode and copy ignore it, though Java
 * serialization keeps it.
 */
data class Relation(
    var actualUser: String?,
    val auditStatus: String?,
    val auditTime: String?,
    val carBuyingType: String?,
    val carUserId: String?,
    val frameNo: String?,
    val licensePlateNumber: String?,
    val reviewReason: String?,
    val owner: String?,
    val ownerId: Int?,
    val notOwnerId: Int?,   // 附属
    val id:Int?,
    val notOwnerName: String?,
): Serializable{
    // 是否展示明细 true展示  false 不在展示
    var expandState :Boolean  = false

    /**
     * Codes "0" to "4" map to labels; null or any other code yields an empty string.
     */
    fun statusStr(): String{
        return when(auditStatus){
            "0" -> "认证审核中"     //审核中
            "1" -> "已认证"     //通过
            "2" -> "审核失败"  //失败
            "3" -> "等待审核"     //等待审核
            "4" -> "已失效"     //已失效
            else -> ""
        }
    }
    /**
     * Codes "3", "4", null and unknown codes all fall back to white.
     */
    fun statusColor(): Int{
        return when(auditStatus){
            "0" -> Color.parseColor("#FFAF00")
            "1" -> Color.parseColor("#85C422")
            "2" -> Color.parseColor("#FF375F")
            "3" -> Color.parseColor("#ffffff")
            "4" -> Color.parseColor("#ffffff")
            else ->Color.parseColor("#ffffff")
        }
    }
}
