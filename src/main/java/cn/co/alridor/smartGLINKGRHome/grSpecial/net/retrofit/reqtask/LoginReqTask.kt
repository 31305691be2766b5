/*
 * Loads the data needed after login and hands it to a caller-supplied TaskResult on the main
 * dispatcher. The work runs on IO: first the S token and then the A token are refreshed one after
 * the other. Then user info and vehicle info are fetched in parallel, both using AppMain.A_TOKEN,
 * which is why the refreshes must finish first. Callback-based APIs are turned into suspend calls
 * with suspendCancellableCoroutine, and every failure reaches the caller as a null LoginData.
 */
package cn.co.alridor.smartGLINKGRHome.grSpecial.net.retrofit.reqtask

import cn.co.alridor.smartGLINKGRHome.AppMain
import cn.co.alridor.smartGLINKGRHome.grSpecial.bean.LoginData
import cn.co.alridor.smartGLINKGRHome.grSpecial.bean.UserInfoData
import cn.co.alridor.smartGLINKGRHome.grSpecial.bean.UserInfoResp
import cn.co.alridor.smartGLINKGRHome.grSpecial.bean.VehicleInfoData
import cn.co.alridor.smartGLINKGRHome.grSpecial.bean.VehicleInfoResp
import cn.co.alridor.smartGLINKGRHome.grSpecial.bean.base.ErrorGr
import cn.co.alridor.smartGLINKGRHome.grSpecial.net.TokenRefresher
import cn.co.alridor.smartGLINKGRHome.grSpecial.net.retrofit.CallbackGr
import cn.co.alridor.smartGLINKGRHome.grSpecial.net.retrofit.RetrofitManagerGr
import cn.co.alridor.smartGLINKGRHome.grSpecial.util.launchNewCoroutineGr
import com.blankj.utilcode.util.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

object LoginReqTask {

    // Refreshes both tokens, then loads user and vehicle info in parallel and reports the combined result
    @JvmStatic
    fun run(result: TaskResult): Job = launchNewCoroutineGr(coroutineContext = Dispatchers.Main) {
        // The IO block yields null for every failure path, so the caller only has to check for
        // null once it is back on Main.
        val loginData = withContext(Dispatchers.IO) {
            // The first element of the Pair is the success flag and the message is ignored; if
            // either refresh fails, no info request is sent.
            if (!refreshToken(TokenRefresher::refreshSToken).first) return@withContext null
            if (!refreshToken(TokenRefresher::refreshAToken).first) return@withContext null

            // Both async calls start before either await, so the two requests run at the same
            // time.
            val userInfoAsync = async { getUserInfo() }
            val vehicleInfoAsync = async { getUserVehicleInfo() }

            val userInfoResult = userInfoAsync.await()
            val vehicleInfoResult = vehicleInfoAsync.await()

            // User info is saved even when the vehicle request fails, and the saved value may be
            // null because success wraps resp?.data.
            if (userInfoResult.isSuccess) {
                AppMain.saveGRUerInfo(userInfoResult.getOrNull())
            }

            if (userInfoResult.isSuccess && vehicleInfoResult.isSuccess) {
                LoginData().also {
                    // A success whose data is null still produces a LoginData, with an empty
                    // mobile and guid.
                    it.mobile = userInfoResult.getOrNull()?.mobile ?: ""
                    it.guid = userInfoResult.getOrNull()?.guid ?: ""
                    // A missing vehicle list becomes an empty list rather than failing the login.
                    it.vehicleInfo = vehicleInfoResult.getOrNull()?.vehicleInfo?.toMutableList() ?: arrayListOf()
                }
            } else {
                null
            }
        }

        // This runs on Main, the outer coroutine's context.
        if (loginData != null) {
            result.success(loginData)
        } else {
            result.failure()
        }
    }

    /**
     * If the job is cancelled, neither method is called.
     */
    interface TaskResult {
        fun success(loginData: LoginData)
        fun failure()
    }

    /**
     * The enqueue callback resumes the suspended call, and a failure is returned as a Result
     * instead of being thrown.
     */
    suspend fun getUserInfo(): Result<UserInfoData?> = suspendCancellableCoroutine {
        RetrofitManagerGr.grApi.getUserInfo(AppMain.A_TOKEN)
                .enqueue(object : CallbackGr<UserInfoResp>() {
                    override fun success(resp: UserInfoResp?) {
                        // The cancellation handler only logs, and it runs when the value arrives
                        // after the continuation was cancelled.
                        it.resume(Result.success(resp?.data)) { ex, _, _ ->
                            LogUtils.eTag("LoginReqTaskErr", ex.message)
                            ex.printStackTrace()
                        }
                    }

                    override fun failure(e: ErrorGr) {
                        // The display text is set before the error is wrapped, so whoever reads
                        // the failure sees it.
                        e.errShowText = "请求失败"
                        it.resume(Result.failure(e)) { ex, _, _ ->
                            LogUtils.eTag("LoginReqTaskErr", ex.message)
                            ex.printStackTrace()
                        }
                    }

                })
    }

    /**
     * This follows the same callback-to-Result pattern as getUserInfo, but for the vehicle
     * request.
     */
    suspend fun getUserVehicleInfo() : Result<VehicleInfoData?> = suspendCancellableCoroutine {
        RetrofitManagerGr.grApi.getVehicleInfo(AppMain.A_TOKEN)
                .enqueue(object : CallbackGr<VehicleInfoResp>() {
                    override fun success(resp: VehicleInfoResp?) {
                        it.resume(Result.success(resp?.data)) { ex, _, _ ->
                            LogUtils.eTag("LoginReqTaskErr", ex.message)
                            ex.printStackTrace()
                        }
                    }

                    override fun failure(e: ErrorGr) {
                        e.errShowText = "请求失败"
                        it.resume(Result.failure(e)) { ex, _, _ ->
                            LogUtils.eTag("LoginReqTaskErr", ex.message)
                            ex.printStackTrace()
                        }
                    }

                })
    }

    /**
     * func receives the listener and must call result for the suspension to end; otherwise it
     * waits until it is cancelled.
     */
    suspend fun refreshToken(func: (TokenRefresher.SimpleResult) -> Unit) = suspendCancellableCoroutine<Pair<Boolean, String>> {
        func(object : TokenRefresher.SimpleResult {
            override fun result(isSuccess: Boolean, msg: String) {
                it.resume(Pair(isSuccess, msg)) { ex, _, _ ->
                    LogUtils.eTag("LoginReqTaskErr: $func", ex.message)
                    ex.printStackTrace()
                }
            }
        })
    }

}
