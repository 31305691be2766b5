/*
 * Shows relations as a single-choice list, with the checked icon on the row at checkedPosition.
 * Tapping a row's selector moves the choice and redraws every row, and tapping the row that is
 * already checked does nothing.
 */
package com.vellavio.grsdk.vehicle

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vellavio.grsdk.R
import com.vellavio.grsdk.entity.Relation

class GRDialogRelationAdapter(data: List<Relation>?) :
    BaseQuickAdapter<Relation, BaseViewHolder>(R.layout.item_gr_relation_dialog, data?.toMutableList()) {
    /**
     * Holds the adapter position of the chosen row. It starts at -1, so no row is checked until
     * the user taps one.
     */
    var checkedPosition = -1
    override fun convert(holder: BaseViewHolder, item: Relation) {
        holder.setText(R.id.tv_name, item.notOwnerName ?: "")
        holder.setGone(R.id.tv_tag_actual, "1" != item.actualUser)
        holder.setImageResource(R.id.rb_select, if (checkedPosition == holder.adapterPosition) R.mipmap.ic_gr_check else R.mipmap.ic_gr_uncheck)
        holder.getView<View>(R.id.rb_select).setOnClickListener {
            if (checkedPosition == holder.adapterPosition) {
                return@setOnClickListener
            }
            checkedPosition = holder.adapterPosition
            // A full refresh rebinds every row, which clears the check from the row chosen before.
            notifyDataSetChanged()
        }
    }
}
