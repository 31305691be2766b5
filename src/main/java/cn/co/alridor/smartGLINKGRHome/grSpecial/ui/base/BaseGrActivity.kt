package cn.co.alridor.smartGLINKGRHome.grSpecial.ui.base

import androidx.databinding.ViewDataBinding

import cn.co.alridor.smartGLINK.common.main.ui.base.BaseActivity

/**
 * gr特化型页面
 */
abstract class BaseGrActivity<B : ViewDataBinding> : BaseActivity<B>()
