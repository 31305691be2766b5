/*
 * Declares the Retrofit endpoints for this feature's account and vehicle requests. Each method
 * returns an unexecuted Call, so the caller decides whether to enqueue it or execute it. Every
 * request is a POST relative to the base URL the Retrofit instance is built with. Input goes
 * either in a serialized body object or in a token header.
 */
package cn.co.alridor.smartGLINKGRHome.grSpecial.net.retrofit.api

import cn.co.alridor.smartGLINKGRHome.grSpecial.bean.ChangePwdReq
import cn.co.alridor.smartGLINKGRHome.grSpecial.bean.ChangePwdResp
import cn.co.alridor.smartGLINKGRHome.grSpecial.bean.LoginReq
import cn.co.alridor.smartGLINKGRHome.grSpecial.bean.LoginResp
import cn.co.alridor.smartGLINKGRHome.grSpecial.bean.LogoutResp
import cn.co.alridor.smartGLINKGRHome.grSpecial.bean.RefreshATokenResp
import cn.co.alridor.smartGLINKGRHome.grSpecial.bean.RefreshSTokenReq
import cn.co.alridor.smartGLINKGRHome.grSpecial.bean.RefreshSTokenResp
import cn.co.alridor.smartGLINKGRHome.grSpecial.bean.SignOutResp
import cn.co.alridor.smartGLINKGRHome.grSpecial.bean.UserInfoResp
import cn.co.alridor.smartGLINKGRHome.grSpecial.bean.VehicleInfoResp
import cn.co.alridor.smartGLINKGRHome.grSpecial.bean.VerifyCodeReq
import cn.co.alridor.smartGLINKGRHome.grSpecial.bean.VerifyCodeResp
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * Authenticated calls send the access token in the A-Token header. refreshAToken sends R-Token
 * instead, and refreshSToken sends a Client-Id header alongside its body.
 */
interface GrApiService {
    /**
     * 登录接口
     */
    @POST("logingr")
    fun login(@Body req: LoginReq): Call<LoginResp>

    /**
     * 获取验证码
     */
    @POST("sendverifycode")
    fun sendVerifyCode(@Body req: VerifyCodeReq): Call<VerifyCodeResp>

    /**
     * 登出
     */
    @POST("signout")
    fun userSignOut(@Header("A-Token") atoken: String): Call<SignOutResp>

    /**
     * 注销
     */
    @POST("logout")
    fun userLogout(@Header("A-Token") atoken: String): Call<LogoutResp>

    /**
     * 更新SysToken
     */
    @POST("refreshsystoken")
    fun refreshSToken(
        @Body req: RefreshSTokenReq,
        @Header("Client-Id") headerClientId: String
    ): Call<RefreshSTokenResp>

    /**
     * 更新ATK
     */
    @POST("refreshtoken")
    fun refreshAToken(@Header("R-Token") token: String): Call<RefreshATokenResp>

    /**
     * 获取车型信息
     */
    @POST("getvehicleInfo")
    fun getVehicleInfo(
        @Header("A-Token") token: String
    ): Call<VehicleInfoResp>

    /**
     * 获取用户信息
     */
    @POST("getuserinfo")
    fun getUserInfo(@Header("A-Token") token: String): Call<UserInfoResp>

    /**
     * Carries no token header, so the user is identified only by fields of ChangePwdReq, such as
     * the mobile number the caller fills in.
     */
    @POST("updatepassword")
    fun changePwd(@Body req: ChangePwdReq): Call<ChangePwdResp>
}
