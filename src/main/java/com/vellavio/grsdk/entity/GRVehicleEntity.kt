/*
 * Serializable vehicle record with all-nullable fields; only defaultVehicle, vehicle and
 * ownerMobile can change after construction, and two helpers derive an invite check and a
 * relation-based audit status.
 */
package com.vellavio.grsdk.entity

import java.io.Serializable

data class GRVehicleEntity(val carId: Int?,
                          val certId: Int?,
                          val userId: Int?,
                          val auditStatus: String?,
                          val carImg: String?,
                          val carPlate: String?,
                          val carRange: String?,
                          val cardName: String?,
                          val owner: String?,
                          val relationList: List<Relation>?,
                          val vinCode: String?,
                          var defaultVehicle: Int?,
                          var vehicle: GRVehicle?,
                          var ownerMobile: String?) : Serializable {

    /**
     * True only if owner and auditStatus are both the string "1"; null or any other value gives
     * false.
     */
    fun canInvite(): Boolean {
        return owner == "1" && auditStatus == "1"
    }

    // Audit status of the first relation whose non-owner is this entity's user
    val realAuditStatus: String? get() {
        // A null relationList or no matching relation gives null.
        val audit = relationList?.firstOrNull { userId == it.notOwnerId }
        return audit?.auditStatus
    }
}
