/*
 * Binds each `Relation` to a row showing name, status text and colour, role tags and an audit
 * reason.
 */
package com.vellavio.grsdk.vehicle

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vellavio.grsdk.R
import com.vellavio.grsdk.entity.Relation

class RelationAdapter(data: List<Relation>?) :
    BaseQuickAdapter<Relation, BaseViewHolder>(
        R.layout.item_gr_relation,
        data?.toMutableList()
    ) {

    override fun convert(holder: BaseViewHolder, item: Relation) {
        // A tag shows only when its field equals "1", and the tag row hides when neither does. The
        // reason shows only for `auditStatus` "2" with a non-empty `reviewReason`.
        holder.setText(R.id.tv_name, item.notOwnerName ?: "")
            .setText(R.id.tv_status, item.statusStr())
            .setGone(R.id.tv_tag_actual, "1" != item.actualUser)
            .setGone(R.id.tv_tag_owner, "1" != item.owner)
            .setGone(R.id.ll_tags, "1" != item.owner && "1" != item.actualUser)
            .setGone(R.id.tv_reason, "2" != item.auditStatus || item.reviewReason.isNullOrEmpty())
            .setText(R.id.tv_reason, "理由：" + (item.reviewReason ?: ""))
            .setTextColor(R.id.tv_status, item.statusColor())
    }

}
