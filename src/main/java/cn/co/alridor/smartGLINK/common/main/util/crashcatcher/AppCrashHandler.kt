/*
 * Catches exceptions for the environments "it1", "jz" and "hk" and reports them on screen. On the
 * main thread, a posted block keeps re-entering Looper.loop(), so an exception thrown there is
 * caught and the loop restarts. Other threads go through a replaced default uncaught handler. Both
 * routes call showMessage, which uses the level set by judgeLevel to show a toast, a red custom
 * toast, or AppCrashErrorActivity with the text under KEY_ERR_MSG. The class is used through the
 * lazily created instance, and init stores the context that showMessage and judgeLevel need.
 */
package cn.co.alridor.smartGLINK.common.main.util.crashcatcher

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import cn.co.alridor.smartGLINK.common.main.dp2px
import cn.co.alridor.smartGLINK.common.main.util.crashcatcher.errPage.AppCrashErrorActivity
import com.blankj.utilcode.util.ActivityUtils
import kotlin.LazyThreadSafetyMode

/**
 * @filename AppCrashHandler
 */
class AppCrashHandler {

    /**
     * Until init sets this, judgeLevel and showMessage only log and return.
     */
    private var context: Context? = null
    private var originalDefaultUncaughtHandler: Thread.UncaughtExceptionHandler? = null
    /**
     * Set by judgeLevel: 1 for "it1" (red toast or error page), 0 for "jz" (plain toast), and -1
     * for no report.
     */
    private var level = -1
    /**
     * When true, severe errors open AppCrashErrorActivity instead of the red toast; nothing shown
     * here changes it.
     */
    private var showPage = true
    /**
     * The last throwable handled by the thread handler, so the same throwable delivered again is
     * not reported twice.
     */
    private var lastErr: Throwable? = null

    fun init(context: Context, env: String?) {
        this.context = context
        // For any other env, or null, only the context is kept: no handler is installed and level
        // stays -1.
        if (env == null || !listOf("it1", "jz", "hk").contains(env)) {
            // 其他环境不做监控处理
            return
        }
        // The posted block runs inside the main loop, and the nested Looper.loop() then handles
        // the main thread's messages. A throwing message exits loop() into the catch, and the
        // do-while re-enters it, so these exceptions never reach the default handler.
        Handler(Looper.getMainLooper()).post {
            do {
                try {
                    Looper.loop()
                } catch (e: Throwable) {
                    Log.e(TAG, "出现异常在 主线程 抛出 ${e.message}")
                    e.printStackTrace()
                    // For a failed activity launch, the top activity is finished as well as
                    // reported.
                    if (e.message?.startsWith(
                            "Unable to start activity"
                        ) == true
                    ) {
                        ActivityUtils.getTopActivity()?.let {
                            it.finish()
                        }
                    }
                    showMessage(e)
                }
            } while (true)
        }
        replaceDefaultIfNot(object : Thread.UncaughtExceptionHandler {
            override fun uncaughtException(t: Thread, e: Throwable) {
                // The report and the delegation run only for a throwable different from the last
                // one handled.
                if (e != lastErr) {
                    lastErr = e
                    Log.e(TAG, "出现异常在线程 ${t.name} 抛出 ${e.message}")
                    e.printStackTrace()
                    showMessage(e)
                    try {
                        originalDefaultUncaughtHandler?.let {
                            // Delegates to the previous default handler unless its class is the
                            // platform's KillApplicationHandler, which would end the process. Any
                            // exception from the delegation is swallowed.
                            if (it::class.java.name != "com.android.internal.os.RuntimeInit\$KillApplicationHandler") {
                                it.uncaughtException(t, e)
                            }
                        }
                    } catch (e: Exception) {

                    }
                    // Reinstalls this handler if something replaced the default while it ran.
                    replaceDefaultIfNot(this)
                }
            }
        })
        judgeLevel(env)
        showMessage(Throwable("start"))
    }

    private fun replaceDefaultIfNot(nowHandler: Thread.UncaughtExceptionHandler) {
        // The check compares class names, not instances. A second init builds an object of the
        // same anonymous class, so it replaces nothing and the saved original handler is kept.
        if (Thread.getDefaultUncaughtExceptionHandler()?.javaClass?.name != nowHandler::class.java.name) {
            originalDefaultUncaughtHandler = Thread.getDefaultUncaughtExceptionHandler()
            Thread.setDefaultUncaughtExceptionHandler(nowHandler)
        }
    }

    private fun judgeLevel(env: String) {
        if (context == null) {
            Log.e(TAG, "还未成功初始化")
            return
        }
        // Any name outside the three accepted ones would map to -1, but init has already returned
        // for those.
        level = when (env) {
            "it1" -> 1
            "jz" -> 0
            "hk" -> -1
            else -> -1  /*  -1 没有监控  */
        }
    }

    private fun showMessage(e: Throwable) {
        if (context == null) {
            Log.e(TAG, "还未成功初始化")
            return
        }
        Log.d(TAG, "showMessage: ${e.message == "start"}")
        when (level) {
            // Any throwable whose message is exactly "start" counts as the startup notice, here
            // and in level 1.
            0 -> {
                val msg = if (e.message == "start") {
                    "exception monitor startup"
                } else {
                    "monitor report: ${e.message}"
                }
                // Toasts are shown on the main thread through runOnLooper.
                runOnLooper {
                    Toast.makeText(context, msg, Toast.LENGTH_LONG).show()
                }
                return
            }
            1 -> {
                val msg = if (e.message == "start") {
                    "crash shielder startup"
                } else {
                    "!!严重错误：${e.message}!!"
                }
                // Both branches give Unit, so this returns from showMessage after showing the
                // toast or starting the page.
                return if (e.message == "start") {
                    // 启动时显示toast提示
                    context!!.let {
                        showCustomToast(it, msg)
                    }
                } else {
                    if (showPage) {
                        context!!.let {
                            // FLAG_ACTIVITY_NEW_TASK is required because the stored context may
                            // not be an Activity.
                            val intent = Intent(context, AppCrashErrorActivity::class.java)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            intent.putExtra(KEY_ERR_MSG, msg)
                            it.startActivity(intent)
                        }
                    } else {
                        context!!.let {
                            showCustomToast(it, msg)
                        }
                    }
                }

            }
            else -> return
        }
    }

    /**
     * The Toast's view is swapped for the styled TextView, and the toast is centred on screen.
     */
    private fun showCustomToast(ctx: Context, msg: String) {
        runOnLooper {
            Toast.makeText(ctx, msg, Toast.LENGTH_LONG).apply {
                view = generateSevereView(ctx, msg)
                setGravity(Gravity.CENTER, 0, 0)
            }.show()
        }
    }


    /**
     * A full-width TextView with a semi-transparent red background, centred white 15sp text and
     * padding in dp.
     */
    private fun generateSevereView(ctx: Context, msg: String): View =
        TextView(ctx).apply {
            layoutParams =
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(15.dp2px(), 20.dp2px(), 15.dp2px(), 20.dp2px())
            setBackgroundColor(Color.parseColor("#ff0000"))
            alpha = 0.7f
            gravity = Gravity.CENTER
            setTextColor(Color.parseColor("#ffffff"))
            textSize = 15f
            text = msg
        }

    private fun runOnLooper(action: () -> Unit) {
        if (Looper.getMainLooper().isCurrentThread) {
            action()
        } else {
            // Off the main thread, the action is posted to the main Looper.
            Handler(Looper.getMainLooper()).post { action() }
        }
    }

    companion object {
        private const val TAG = "AppCrashHandler"

        /**
         * Made once on first access, with creation synchronized so concurrent first calls share
         * one object.
         */
        @JvmStatic
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            AppCrashHandler()
        }
        /**
         * Intent extra key for the error message passed to AppCrashErrorActivity.
         */
        const val KEY_ERR_MSG = "errMsg"
    }

}
