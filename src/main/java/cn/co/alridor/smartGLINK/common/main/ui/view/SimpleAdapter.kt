/*
 * Two extension helpers that show a list of items through data-binding layouts. simpleAdapter sets
 * a RecyclerView adapter that inflates `layout` through DataBindingUtil for each holder and passes
 * each holder and its item to bindView. simpleList does not recycle: it inflates one binding per
 * item right away into a vertical LinearLayout, wraps that in a NestedScrollView and appends it to
 * the receiver.
 */
package cn.co.alridor.smartGLINK.common.main.ui.view

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import cn.co.alridor.smartGLINK.common.R

/**
 * @filename SimpleAdapter
 */

fun <T, B : ViewDataBinding> RecyclerView.simpleAdapter(
    layout: Int,
    data: List<T>,
    bindView: (holder: SimpleVewHolder<B>, T) -> Unit
) {
    this.adapter = object : RecyclerView.Adapter<SimpleVewHolder<B>>() {
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): SimpleVewHolder<B> {
            val rootView = LayoutInflater.from(this@simpleAdapter.context)
            // attachToParent is false because the RecyclerView attaches the holder's view itself.
            val binding = DataBindingUtil.inflate<ViewDataBinding>(rootView, layout, parent, false)
            // The cast to B is unchecked because B is erased, so a layout whose binding is not B
            // fails later, where bindView uses it as B.
            return SimpleVewHolder(
                binding as B
            )
        }

        // The adapter reads `data` on each call, so it sees the list as it is at that moment;
        // nothing here calls a notify method.
        override fun getItemCount(): Int {
            return data.size
        }

        override fun onBindViewHolder(holder: SimpleVewHolder<B>, position: Int) {
            bindView(holder, data[position])
        }
    }
}


fun <T, B : ViewDataBinding> ViewGroup.simpleList(
    data: List<T>,
    layout: Int = R.layout.comm_item_simple_text,
    bindView: (binding: B, T) -> Unit
) {

    val scroll = NestedScrollView(this.context).apply {
        this.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
    val list = LinearLayout(scroll.context).apply {
        this.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        this.orientation = LinearLayout.VERTICAL
    }
    // attachToParent is true, so each inflate appends that item's view to `list` in data order
    // before its binding is handed to bindView.
    for (i in data.indices) {
        bindView(
            DataBindingUtil.inflate(
                LayoutInflater.from(list.context),
                layout,
                list,
                true
            ), data[i]
        )
    }
    scroll.addView(list)
    // Each call adds another scroll view, so calling it twice on the same group shows two lists.
    this.addView(scroll)
}
