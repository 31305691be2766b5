/*
 * Read-only list of relations that shows each row's name, owner tag, and the status text and
 * colour that Relation supplies. It shows a review reason only for rows in audit status "2".
 */
package com.vellavio.grsdk.vehicle

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vellavio.grsdk.R
import com.vellavio.grsdk.entity.Relation

class GRRelationNotAdapter(
    data: List<Relation>?
) : BaseQuickAdapter<Relation, BaseViewHolder>(R.layout.item_gr_relation_not, data?.toMutableList()) {

    override fun convert(holder: BaseViewHolder, item: Relation) {
        holder.setText(R.id.tv_name, item.notOwnerName ?: "")

        holder.setGone(R.id.tv_tag_owner, "1" != item.owner)
        holder.setText(R.id.tv_status, item.statusStr())
        holder.setTextColor(R.id.tv_status, item.statusColor())
        holder.setVisible(R.id.view_line_bottom, holder.bindingAdapterPosition != itemCount - 1)

        // The reason row is shown only when auditStatus is "2" and reviewReason is non-empty, with
        // a fixed label before the text. The else branch hides it so a recycled view doesn't keep
        // an earlier row's reason.
        if ("2" == item.auditStatus && !item.reviewReason.isNullOrEmpty()) {
            holder.setGone(R.id.et_reason, false)
            holder.setText(R.id.et_reason, "理由："+(item.reviewReason?:""))
        }
        else {
            holder.setGone(R.id.et_reason, true)
        }
    }
}
