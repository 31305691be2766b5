/*
 * Lists a vehicle's relations, using the string "1" as a flag for owner, actual user and vehicle
 * owner. Taps on three row icons reach the host through the adapter's child click listener. The
 * host calls changeActualUser to move the actual-user mark and redraw every row.
 */
package com.vellavio.grsdk.vehicle

import android.annotation.SuppressLint
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vellavio.grsdk.R
import com.vellavio.grsdk.entity.GRVehicleEntity
import com.vellavio.grsdk.entity.Relation

class GRRelationAdapter(
    private val canChange: Boolean,
    private val vehicle: GRVehicleEntity?,
    data: List<Relation>?
) : BaseQuickAdapter<Relation, BaseViewHolder>(R.layout.item_gr_relation, data?.toMutableList()) {
    /**
     * True unless vehicle.owner is exactly "1". A null vehicle also counts as not the owner.
     */
    private val notCarOwner: Boolean = vehicle?.owner != "1"

    init {
        addChildClickViewIds(R.id.iv_set_user, R.id.iv_manage, R.id.iv_delete)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun changeActualUser(relationId: String) {
        // The old mark is cleared first so that at most one row ends up marked. If relationId
        // matches no row, the old mark is still cleared and no row stays marked.
        val oldOne = data.find { "1" == it.actualUser }
        oldOne?.run { actualUser = "0" }
        // Ids are compared as strings, so a row with a null id never matches.
        val relation = data.find { relationId == it.id?.toString() }
        relation?.run { actualUser = "1" }
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: Relation) {
        holder.setText(R.id.tv_name, item.notOwnerName ?: "")
        holder.setGone(R.id.tv_tag_owner, "1" != item.owner)

        val actualUserRes = when {
            canChange -> {
                if ("1" == item.actualUser) R.mipmap.ic_check_red_gr else R.mipmap.ic_uncheck_red_gr
            }
            else -> {
                if ("1" == item.actualUser) R.mipmap.ic_check_gray_gr else R.mipmap.ic_uncheck_gray_gr
            }
        }
        holder.setImageResource(R.id.iv_set_user, actualUserRes)

        // Delete stays visible when changes are allowed, or for the current user's own relation
        val isGone = if (canChange) {
            false
        }
        else {
            // With canChange false, vehicle.owner "0" and userId "u1", only the row whose
            // notOwnerId is "u1" shows delete. With vehicle.owner "1", every row hides it.
            if (notCarOwner) !(vehicle?.userId == item.notOwnerId) else true
        }

        // Owner rows never show manage, even when changes are allowed.
        holder.setGone(R.id.iv_manage, !canChange || "1" == item.owner)
        holder.setGone(R.id.iv_delete, isGone)

        // The divider is hidden only on the last row.
        holder.setVisible(R.id.view_line_bottom, holder.bindingAdapterPosition != itemCount - 1)
    }
}
