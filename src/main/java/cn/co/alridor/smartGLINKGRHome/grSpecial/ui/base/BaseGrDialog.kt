/*
 * Base for this module's dialogs, passing the given theme, or the CommonDialog style by default,
 * on to BaseQuickDialog.
 */
package cn.co.alridor.smartGLINKGRHome.grSpecial.ui.base

import android.content.Context

import androidx.viewbinding.ViewBinding

import cn.co.alridor.smartGLINK.common.main.ui.base.BaseQuickDialog
import cn.co.alridor.smartGLINKGRHome.R

abstract class BaseGrDialog<B : ViewBinding>(context: Context, theme: Int = R.style.CommonDialog) : BaseQuickDialog<B>(context, theme)
