/*
 * Both refresh methods take the same path: a call is queued on RetrofitManagerGr.grApi, CallbackGr
 * sorts the answer into success or failure, and success still checks that the answer's data holds
 * a token before AppMain stores it. An answer with code 200 but a null or empty token counts as a
 * failure and passes on the answer's msg. refreshAToken reads AppMain.R_TOKEN when it is called,
 * so the member's refresh token must already be stored.
 */
package cn.co.alridor.smartGLINKGRHome.grSpecial.net

import cn.co.alridor.smartGLINKGRHome.AppMain
import cn.co.alridor.smartGLINKGRHome.grSpecial.bean.RefreshATokenResp
import cn.co.alridor.smartGLINKGRHome.grSpecial.bean.RefreshSTokenReq
import cn.co.alridor.smartGLINKGRHome.grSpecial.bean.RefreshSTokenResp
import cn.co.alridor.smartGLINKGRHome.grSpecial.bean.base.ErrorGr
import cn.co.alridor.smartGLINKGRHome.grSpecial.net.retrofit.CallbackGr
import cn.co.alridor.smartGLINKGRHome.grSpecial.net.retrofit.RetrofitManagerGr

/**
 * Renews the GR member API's tokens: the system token (S-Token, for the app) with the app's client
 * credentials, the access token (A-Token, for the member) with the member's refresh token. A new
 * token is saved through AppMain; the callback, if any, hears once whether it worked.
 */
object TokenRefresher {
    /**
     * CLIENT_ID goes into the request body with the secret and is also passed as the call's second
     * argument.
     */
    private const val CLIENT_ID = "smartglink-grhome"
    private const val CLIENT_SECRET = "smartglink-grhome-secret"

    /**
     * isSuccess is true only once a new token is stored; msg is the answer's msg ("" when absent)
     * or, on failure, the ErrorGr's errShowText.
     */
    interface SimpleResult {
        fun result(isSuccess: Boolean, msg: String)
    }

    @JvmStatic
    @JvmOverloads
    fun refreshSToken(callback: SimpleResult? = null) {
        RetrofitManagerGr.grApi.refreshSToken(RefreshSTokenReq(CLIENT_ID, CLIENT_SECRET), CLIENT_ID)
            .enqueue(object : CallbackGr<RefreshSTokenResp>() {
                override fun success(resp: RefreshSTokenResp?) {
                    val token = resp?.data?.systemToken
                    // A non-null token implies a non-null resp, so the lines after this return can
                    // read resp.msg without a null check.
                    if (token.isNullOrEmpty()) {
                        callback?.result(false, resp?.msg ?: "")
                        return
                    }
                    AppMain.saveSToken(token)
                    callback?.result(true, resp.msg ?: "")
                }

                // Reached for a non-200 code, an HTTP error or a network failure; nothing is
                // stored, so the old token stays in AppMain.
                override fun failure(e: ErrorGr) {
                    callback?.result(false, e.errShowText)
                }
            })
    }

    @JvmStatic
    @JvmOverloads
    fun refreshAToken(callback: SimpleResult? = null) {
        // The refresh token is sent as it stands; an empty one still makes the call.
        RetrofitManagerGr.grApi.refreshAToken(AppMain.R_TOKEN)
            .enqueue(object : CallbackGr<RefreshATokenResp>() {
                override fun success(resp: RefreshATokenResp?) {
                    val token = resp?.data?.accessToken
                    if (token.isNullOrEmpty()) {
                        callback?.result(false, resp?.msg ?: "")
                        return
                    }
                    AppMain.saveAToken(token)
                    callback?.result(true, resp.msg ?: "")
                }

                override fun failure(e: ErrorGr) {
                    callback?.result(false, e.errShowText)
                }
            })
    }
}
