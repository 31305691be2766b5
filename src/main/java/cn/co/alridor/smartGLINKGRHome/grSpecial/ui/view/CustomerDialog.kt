/*
 * Shows a customer-service dialog with close, online-service and phone buttons, and closes it
 * after each action. The online button starts an async token request. A main-looper Handler then
 * hides the loading dialog, parses the reply, and either opens the returned URL or shows an error
 * prompt. openOnlineService falls back to a checked new-task intent when a plain start throws.
 */
package cn.co.alridor.smartGLINKGRHome.grSpecial.ui.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.widget.Toast

import cn.co.alridor.smartGLINKGRHome.AppMain
import cn.co.alridor.smartGLINKGRHome.R
import cn.co.alridor.smartGLINKGRHome.databinding.DialogCustomerBinding
import cn.co.alridor.smartGLINKGRHome.grSpecial.ui.base.BaseGrDialog
import cn.co.alridor.smartGLINKGRHome.grSpecial.util.bindClickTo
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.onlineservice.OnlineServiceTokenBean
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.util.MvDialogHelp
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.util.MvUtils
import cn.co.alridor.smartGLINKGRHome.net.aftermv.AfterMvAsyncTaskManager
import cn.co.alridor.smartGLINKGRHome.net.aftermv.AfterMvConnector
import cn.co.alridor.smartGLINKGRHome.util.DialogHint

class CustomerDialog
/**
 * 构造函数。
 *
 * @param ctx 上下文环境
 */
    (val ctx: Context) :
    BaseGrDialog<DialogCustomerBinding>(ctx) {
    private val dialogHelp = MvDialogHelp()

    override fun initView(context: Context) {
        // One listener serves all three views bound below, and the === checks against the
        // binding's views pick the action.
        val listener = View.OnClickListener { v: View? ->
            if (v === mBinding.ivClose) {
                dismiss()
            } else if (v === mBinding.imgCustomerOnline) {

                // Without network a tip dialog is shown. With network but no login nothing is
                // requested. In both cases the dialog still closes.
                if (MvUtils.checkNetState(getContext())) {
                    if (AppMain.getInstance().isLogin) {
                        //在线服务画面
                        getOnlineServiceToken()
                    }
                } else {
                    DialogHint.showTipsDialogConfirmBtn(
                        ctx, null, "NONETWORK",
                        ctx.getResources().getString(R.string.text_nonetwork)
                    )
                }
                // The dialog closes at once. The token reply is handled later by the Handler,
                // which still holds ctx and dialogHelp.
                dismiss()
            } else if (v === mBinding.imgCustomerPhone) {
                val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel: 4000000000"))
                // The new-task flag lets the dial screen start even when the dialog's context is
                // not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                getContext().startActivity(intent)
                dismiss()
            }
        }

        listener.bindClickTo(mBinding.ivClose)
        listener.bindClickTo(mBinding.imgCustomerOnline)
        listener.bindClickTo(mBinding.imgCustomerPhone)
    }

    /**
     * 获取在线服务token并跳转至在线服务页面。
     */
    private fun getOnlineServiceToken() {
        if (ctx != null) {
            dialogHelp.showLoadDialog(ctx)
        }
        // The Handler is bound to the main Looper, so the reply is handled on the UI thread, where
        // dialogs can be shown.
        val loginHandler: Handler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                if (ctx != null) {
                    dialogHelp.dismissLoadDialog()
                }

                // Only TASK_OK with a non-null body is parsed; any other message just removes
                // the loading dialog.
                if (msg.what == AfterMvAsyncTaskManager.TASK_OK) {
                    val bean = OnlineServiceTokenBean()
                    if (msg.obj != null) {
                        val errCode =
                            AfterMvConnector.getInstance().parsingOnlineServiceToken(
                                msg.obj as String, bean
                            )

                        // Only this code opens the URL. Any other non-empty code is shown to the
                        // user as is, and an empty code is replaced by the fixed code E99999.
                        if (errCode == "0D2000") {
                            //成功
                            openOnlineService(bean.onlineUrl)
                        } else {
                            //失败
                            if (errCode != "") {
                                if (ctx != null) {
                                    DialogHint.showPromptDialogBlueBtn(ctx, null, errCode)
                                }
                            } else {
                                if (ctx != null) {
                                    DialogHint.showPromptDialogBlueBtn(ctx, null, "E99999")
                                }
                            }
                        }
                    }
                }
            }
        }
        AfterMvAsyncTaskManager(context, "D2002", loginHandler).execute()
    }

    /**
     * 打开在线服务页面
     */
    private fun openOnlineService(url: String?) {

        try {
            // A null or empty URL opens nothing and shows no message.
            if (url == null || url == "") {
                return
            }

            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))

        } catch (e: Exception) {
            // Reached only when the first start throws. This retry adds FLAG_ACTIVITY_NEW_TASK and
            // first checks for an app that handles the intent.
            val action = Intent()
            action.action = Intent.ACTION_VIEW

            if (url != "") {
                action.data = Uri.parse(url)
                action.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            } else {
                return
            }


            // 判断有没有外部接口支持打开
            val resolveInfo = action.resolveActivity(context.packageManager)
            if (resolveInfo != null) {
                context.startActivity(action)
                return
            } else {
                // From Android 11, package visibility rules can make resolveActivity return null
                // even when a browser exists, so the start is still tried and the toast appears
                // only if it fails.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    try {
                        context.startActivity(action)
                        return
                    } catch (e2: Exception) {
                        //找不到浏览器
                        Toast.makeText(context, "未找到浏览器", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    //找不到浏览器
                    Toast.makeText(context, "未找到浏览器", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
