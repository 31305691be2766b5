/*
 * Binds each Relation to a row with its name. The owner tag shows only when owner is "1", and the
 * manage icon only when it is not.
 */
package com.vellavio.grsdk.vehicle

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vellavio.grsdk.R
import com.vellavio.grsdk.entity.Relation

class GRDialogManageRelationAdapter(data: List<Relation>?) :
    BaseQuickAdapter<Relation, BaseViewHolder>(R.layout.item_gr_manage_relation, data?.toMutableList()) {
    init {
        // The host's child-click listener receives taps on these two icons.
        addChildClickViewIds(R.id.iv_manage, R.id.iv_delete)
    }
    override fun convert(holder: BaseViewHolder, item: Relation) {
        holder.setText(R.id.tv_name, item.notOwnerName ?: "")
        holder.setGone(R.id.tv_tag_owner, "1" != item.owner)
        holder.setGone(R.id.iv_manage, "1" == item.owner)
    }
}
