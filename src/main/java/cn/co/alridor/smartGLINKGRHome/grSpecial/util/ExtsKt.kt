/*
 * Helpers for coroutines and views: one launches a coroutine through the shared launcher, one
 * sends a view's clicks to an existing listener, and one resumes a cancellable continuation and
 * logs the cause if it is cancelled.
 */
package cn.co.alridor.smartGLINKGRHome.grSpecial.util

import android.view.View
import cn.co.alridor.smartGLINK.common.main.launchNewCoroutine
import com.blankj.utilcode.util.LogUtils
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

fun launchNewCoroutineGr(
    job: kotlinx.coroutines.Job = SupervisorJob(),
    coroutineContext: kotlin.coroutines.CoroutineContext = EmptyCoroutineContext,
    action: suspend kotlinx.coroutines.CoroutineScope.() -> Unit
) =

    launchNewCoroutine(
        job,
        coroutineContext,
        action
    )


fun View.OnClickListener.bindClickTo(view: View) =
    view.setOnClickListener { this.onClick(it) }

fun <T> CancellableContinuation<T>.resume(value: T) {
    // The handler only runs on cancellation; it logs the cause under the CoroutineError tag and
    // prints the stack trace.
    resume(value, onCancellation = { cause: Throwable, _: T, _: CoroutineContext ->
        LogUtils.eTag("CoroutineError", cause.message)
        cause.printStackTrace()
    })
}
