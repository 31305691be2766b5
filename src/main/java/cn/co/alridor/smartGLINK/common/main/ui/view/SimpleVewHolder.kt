/*
 * Wraps a data binding as a RecyclerView holder whose item view is the binding root, exposing the
 * binding as mBinding.
 */
package cn.co.alridor.smartGLINK.common.main.ui.view

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * @filename SimpleVewHolder 简单实现的 rv的 holder
 */
class SimpleVewHolder<B : ViewDataBinding>(binding: B) : RecyclerView.ViewHolder(binding.root) {

    val mBinding: B = binding

}
