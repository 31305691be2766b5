/*
 * Small helpers for dp-to-pixel conversion from the system display metrics, ceil and floor to Int,
 * and coroutine launching, either a delayed action on the main dispatcher or work in a fresh
 * scope.
 */
package cn.co.alridor.smartGLINK.common.main

import android.content.Context
import android.content.res.Resources
import androidx.core.util.TypedValueCompat
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * The context is not used; the result comes from the system display metrics, as in the no-argument
 * overload.
 */
fun Int.dp2px(ctx: Context): Int {
    return dp2px()
}

fun Int.dp2px(): Int {
    // Rounded to the nearest pixel: 10 dp at density 2.75 gives 27.5, which rounds to 28.
    return TypedValueCompat.dpToPx(this.toFloat(), Resources.getSystem().displayMetrics).roundToInt()
}

fun Double.ceil() = kotlin.math.ceil(this).toInt()
fun Float.ceil() = kotlin.math.ceil(this.toDouble()).toFloat().toInt()

fun Double.floor() = kotlin.math.floor(this).toInt()
fun Float.floor() = kotlin.math.floor(this.toDouble()).toFloat().toInt()

fun delay(millis: Long, action: () -> Unit) {
    // Launched in GlobalScope on the main thread, so it is tied to no lifecycle and hands back no
    // Job to cancel.
    GlobalScope.launch(Dispatchers.Main) {
        kotlinx.coroutines.delay(millis)
        action.invoke()
    }
}

/**
 * With the default SupervisorJob, a failing child does not cancel its siblings in the returned
 * scope.
 */
fun newCoroutineScope(
    job: Job = SupervisorJob(),
    coroutineContext: CoroutineContext = EmptyCoroutineContext,
): CoroutineScope {
    return CoroutineScope(job + coroutineContext)
}

fun launchNewCoroutine(
    job: Job = SupervisorJob(),
    coroutineContext: CoroutineContext = EmptyCoroutineContext,
    action: suspend CoroutineScope.() -> Unit
) = newCoroutineScope(job, coroutineContext).launch(block = action)
