/*
 * Shows a list of hobby entries as tags in a FlowLayout and styles each tag by its selection
 * state. The constructor preselects the entries whose userInterest is true. getView inflates one
 * tag view per entry showing its content. The library's onSelected and unSelected callbacks pass
 * each change on to updateViewStyle. When notChangeUnselect is set, deselecting a tag leaves its
 * styling as it was.
 */
package com.vellavio.grsdk.personal

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.vellavio.grsdk.R
import com.vellavio.grsdk.databinding.ItemHobbyTagBinding
import com.vellavio.grsdk.entity.HobbyEntity
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

class GRHobbyAdapter(
    val context: Context,
    val notChangeUnselect: Boolean,
    var list: List<HobbyEntity>?
) : TagAdapter<HobbyEntity>(list) {

    init {
        // Collects the positions whose userInterest is exactly true, so a null or false flag maps
        // to null and is dropped; for flags [true, null, false, true] the result is {0, 3}.
        val defaultSelectedItemList = list?.mapIndexed { index, hobbyEntity ->
            if (hobbyEntity.userInterest == true) {
                index
            } else {
                null
            }
        }?.filterNotNull()
        setSelectedList(defaultSelectedItemList?.toSet())
    }

    override fun getView(parent: FlowLayout?, position: Int, t: HobbyEntity?): View {
        val binding = ItemHobbyTagBinding.inflate(LayoutInflater.from(context), parent, false)
        binding.tvHobbyTag.text = t?.content
        return binding.root
    }

    override fun onSelected(position: Int, view: View?) {
        super.onSelected(position, view)
        updateViewStyle(view, true)
    }

    override fun unSelected(position: Int, view: View?) {
        super.unSelected(position, view)
        // With notChangeUnselect set, the unselected styling is skipped, so a tag that was shown
        // as selected keeps that look after it is deselected.
        if (notChangeUnselect) {
            return
        }
        updateViewStyle(view, false)
    }

    private fun updateViewStyle(view: View?, selected: Boolean) {
        // Only a TextView is restyled; if the view is null or any other kind of view, it is left
        // unchanged.
        if (view != null && view is TextView) {
            if (selected) {
                view.setBackgroundResource(R.drawable.gr_flow_tv_select_shape)
                view.setTextColor(Color.parseColor("#ffffff"))
            } else {
                view.setBackgroundResource(R.drawable.gr_flow_tv_unselect_shape)
                view.setTextColor(Color.parseColor("#333333"))
            }
        }
    }
}
