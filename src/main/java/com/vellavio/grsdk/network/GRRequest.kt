/*
 * Wraps each user, vehicle, upload, recognition and tracking endpoint of the SDK in one EasyHttp
 * call, reached through a single shared instance. Most methods bind the request to the caller's
 * LifecycleOwner, build it from an Api object plus an optional JSON or multipart body, and turn
 * the typed response into a plain callback: the payload or true on success, null or false on
 * failure. On failure most of them also show a toast, picking between the server's message and a
 * default text by whether that message looks Chinese. The two token methods hand the caller's
 * listener straight to EasyHttp instead. queryIPCity and behaviorSave run under the application
 * lifecycle, take no callback and only log, and queryIPCity writes the parsed location into the
 * shared BehaviorCommon fields.
 */
package com.vellavio.grsdk.network

import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.RegexUtils
import com.vellavio.grsdk.GRLog
import com.vellavio.grsdk.GRUtil
import com.vellavio.grsdk.entity.BehaviorRequest
import com.vellavio.grsdk.entity.BehaviorResEntity
import com.vellavio.grsdk.entity.CarVersionEntity
import com.vellavio.grsdk.entity.GRDrivingLicenseEntity
import com.vellavio.grsdk.entity.GRVehicleEntity
import com.vellavio.grsdk.entity.GRVehicleLicenseEntity
import com.vellavio.grsdk.entity.GRVehiclePermissionEntity
import com.vellavio.grsdk.entity.HobbyEntity
import com.vellavio.grsdk.entity.ProvinceCityEntity
import com.hjq.http.EasyHttp
import com.hjq.http.body.JsonBody
import com.hjq.http.lifecycle.ApplicationLifecycle
import com.hjq.http.listener.OnHttpListener
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

/**
 * The private constructor leaves the companion as the only place that creates an instance, so
 * every caller shares one object.
 */
class GRRequest private constructor() {
    companion object {
        /**
         * JvmName gives Java callers the getter instance() instead of getInstance(), which would
         * clash with the explicit function below.
         */
        @get:JvmName("instance")
        val instance = GRRequest()

        /**
         * Returns the same object as the property, so Kotlin and Java callers reach one shared
         * instance.
         */
        fun getInstance() = instance
    }

    // 发送短信
    fun sms(param: SmsParam, lifecycleOwner: LifecycleOwner, callback: ((success: Boolean) -> Unit)? = null) {
        // Unlike the other methods, this one uses OnGRResponseListener, whose callbacks are
        // onSuccess and onFail with a non-null exception, and its callback may be omitted.
        EasyHttp.post(lifecycleOwner).api(SendSmsApi(param)).request(object : OnGRResponseListener<String>() {
            override fun onSuccess(result: String?) {
                GRLog("TAG", "onSuccess: $result")
                callback?.invoke(true)
            }

            override fun onFail(e: Exception) {
                // The base listener's failure handling runs first; the callback and the toast
                // logic below still run after it.
                super.onFail(e)
                callback?.invoke(false)
                e.message?.let {
                    // A message is shown as is only when its first character is Chinese. For
                    // example, a message starting with a Chinese character is toasted, while
                    // "timeout" or a null message falls through to the default text.
                    if (it.isNotEmpty() && RegexUtils.isZh(it[0].toString())) {
                        GRUtil.showToast(it)
                    } else {
                        // Yielding null here is what makes the elvis branch below show the default
                        // error text.
                        null
                    }
                } ?: GRUtil.showDefaultHttpErrorMsg()
            }
        })

    }

    // 刷新用户token
    fun refreshToken(lifecycleOwner: LifecycleOwner, listener: OnHttpListener<*>? = null) {
        // No result mapping or toast happens here; whatever listener the caller passes gets the
        // raw response and error.
        EasyHttp.post(lifecycleOwner).api(RefreshUserTokenApi()).request(listener)
    }

    // 刷新gh-system-token
    fun refreshSystemToken(lifecycleOwner: LifecycleOwner, listener: OnHttpListener<*>? = null) {
        // Same pass-through as refreshToken, but the request is built from the GHSTokenParam
        // value.
        EasyHttp.post(lifecycleOwner).api(STokenApi(GHSTokenParam)).request(listener)
    }

    // 获取用户信息
    fun getUserInfo(lifecycleOwner: LifecycleOwner, callback: (UserInfoResponse?) -> Unit) {
        // The payload may be null even on success, so the callback cannot tell an empty success
        // apart from a failure.
        EasyHttp.post(lifecycleOwner).api(UserInfoApi()).request(object : OnHttpListener<HttpData<UserInfoResponse?>> {
            override fun onSucceed(httpData: HttpData<UserInfoResponse?>?) {
                callback.invoke(httpData?.data)
            }

            override fun onFail(e: Exception?) {
                // The callback fires before the toast, so callers see null first and the message
                // appears afterwards.
                callback.invoke(null)
                e?.message?.let {
                    if (it.isNotEmpty() && RegexUtils.isZh(it[0].toString())) {
                        GRUtil.showToast(it)
                    } else {
                        null
                    }
                } ?: GRUtil.showDefaultHttpErrorMsg()
            }
        })
    }

    // 修改用户信息
    fun modifyUserInfo(lifecycleOwner: LifecycleOwner, json: String, callback: (success: Boolean) -> Unit) {
        // The JSON string is sent without checks. Success means only that onSucceed was reached,
        // and the returned payload is ignored.
        EasyHttp.post(lifecycleOwner).body(JsonBody(json)).api(ModifyUserInfoApi()).request(object : OnHttpListener<HttpData<Any?>> {
            override fun onSucceed(httpData: HttpData<Any?>?) {
                callback.invoke(true)
            }

            override fun onFail(e: Exception?) {
                callback.invoke(false)
                e?.message?.let {
                    if (it.isNotEmpty() && RegexUtils.isZh(it[0].toString())) {
                        GRUtil.showToast(it)
                    } else {
                        null
                    }
                } ?: GRUtil.showDefaultHttpErrorMsg()
            }
        })
    }

    // 修改电话
    fun modifyPhone(lifecycleOwner: LifecycleOwner, json: String, callback: (success: Boolean) -> Unit) {
        EasyHttp.post(lifecycleOwner).body(JsonBody(json)).api(ModifyPhoneApi()).request(object : OnHttpListener<HttpData<Any?>> {
            override fun onSucceed(httpData: HttpData<Any?>?) {
                callback.invoke(true)
            }

            override fun onFail(e: Exception?) {
                callback.invoke(false)
                e?.message?.let {
                    if (it.isNotEmpty() && RegexUtils.isZh(it[0].toString())) {
                        GRUtil.showToast(it)
                    } else {
                        null
                    }
                } ?: GRUtil.showDefaultHttpErrorMsg()
            }
        })
    }

    // 获取省市数据
    fun queryCityData(lifecycleOwner: LifecycleOwner, showToast: Boolean, callback: (entity: ProvinceCityEntity?) -> Unit) {
        // Sent as GET, and the response is read through OldGrHttpData rather than HttpData.
        EasyHttp.get(lifecycleOwner).api(QueryCityApi()).request(object : OnHttpListener<OldGrHttpData<ProvinceCityEntity?>> {
            override fun onSucceed(httpData: OldGrHttpData<ProvinceCityEntity?>?) {
                callback.invoke(httpData?.data)
            }

            override fun onFail(e: Exception?) {
                callback.invoke(null)
                // With showToast false, a failure is silent, but the callback still receives null.
                if (showToast) {
                    e?.message?.let {
                        if (it.isNotEmpty() && RegexUtils.isZh(it[0].toString())) {
                            GRUtil.showToast(it)
                        } else {
                            null
                        }
                    } ?: GRUtil.showDefaultHttpErrorMsg()
                }
            }
        })
    }

    // 获取车版本数据
    fun queryCarData(lifecycleOwner: LifecycleOwner, showToast: Boolean, callback: (entity: CarVersionEntity?) -> Unit) {
        // Sent as POST, unlike queryCityData, and it also uses the OldGrHttpData wrapper.
        EasyHttp.post(lifecycleOwner).api(QueryCarApi()).request(object : OnHttpListener<OldGrHttpData<CarVersionEntity?>> {
            override fun onSucceed(httpData: OldGrHttpData<CarVersionEntity?>?) {
                callback.invoke(httpData?.data)
            }

            override fun onFail(e: Exception?) {
                callback.invoke(null)
                if (showToast) {
                    e?.message?.let {
                        if (it.isNotEmpty() && RegexUtils.isZh(it[0].toString())) {
                            GRUtil.showToast(it)
                        } else {
                            null
                        }
                    } ?: GRUtil.showDefaultHttpErrorMsg()
                }
            }
        })
    }

    // 获取爱好数据
    fun queryHobby(lifecycleOwner: LifecycleOwner, showToast: Boolean, callback: (entities: List<HobbyEntity>?) -> Unit) {
        // The list passed on may be null, on failure or when the server sends no data, or empty;
        // callers must handle both.
        EasyHttp.post(lifecycleOwner).api(QueryHobbyApi()).request(object : OnHttpListener<HttpData<List<HobbyEntity>?>> {
            override fun onSucceed(httpData: HttpData<List<HobbyEntity>?>?) {
                callback.invoke(httpData?.data)
            }

            override fun onFail(e: Exception?) {
                callback.invoke(null)
                if (showToast) {
                    e?.message?.let {
                        if (it.isNotEmpty() && RegexUtils.isZh(it[0].toString())) {
                            GRUtil.showToast(it)
                        } else {
                            null
                        }
                    } ?: GRUtil.showDefaultHttpErrorMsg()
                }
            }
        })
    }


    // 查询ip
    fun queryIPCity() {
        // Tied to the application lifecycle, so the request is not bound to any screen, and the
        // body is read as a raw String.
        EasyHttp.get(ApplicationLifecycle.getInstance()).api(QueryIPCityApi()).request(object : OnHttpListener<String> {
            override fun onSucceed(httpData: String?) {
                try {
                    // The body is parsed twice: first as HttpData, whose data field must itself be
                    // a JSON string, and then that string is parsed into BehaviorResEntity.
                    val entity = GsonUtils.fromJson(GsonUtils.fromJson(httpData, HttpData::class.java).data as String, BehaviorResEntity::class.java)
                    // If any link in the chain is null, these fields are set to null, overwriting
                    // earlier values.
                    BehaviorCommon.visitIp = entity?.ip
                    BehaviorCommon.country = entity?.result?.nation
                    // Province and city are joined with no separator, so "Guangdong" and
                    // "Shenzhen" become "GuangdongShenzhen".
                    BehaviorCommon.city = entity?.result?.run { province + city }
                    BehaviorCommon.region = entity?.result?.district
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Logged after the try block, so the raw body is logged even when parsing failed.
                GRLog("queryIPCity", "success param = $httpData")
            }

            override fun onFail(e: java.lang.Exception?) {
                e?.printStackTrace()
                GRLog("queryIPCity", "fail param = $e")
            }
        })
    }

    // 车主行为记录
    fun behaviorSave(request: BehaviorRequest) {
        // The serialized request is kept for the log lines in both callbacks.
        val json = GsonUtils.toJson(request)
        // Fire-and-forget: the request runs under the application lifecycle, and both outcomes are
        // only logged.
        EasyHttp.post(ApplicationLifecycle.getInstance()).body(JsonBody(GsonUtils.toJson(request))).api(BehaviorSaveApi()).request(object : OnHttpListener<HttpData<Any?>> {
            override fun onSucceed(httpData: HttpData<Any?>?) {
                GRLog("behaviorSave", "success result = $json")
            }

            override fun onFail(e: java.lang.Exception?) {
                e?.printStackTrace()
                GRLog("behaviorSave", "fail param = $json and e = $e")
            }
        })
    }

    // 查询车辆
    fun getVehicleInfo(lifecycleOwner: LifecycleOwner, callback: ((response: VehicleListResponse) -> Unit)) {
        // The list is wrapped in VehicleListResponse instead of being passed bare.
        EasyHttp.post(lifecycleOwner).api(VehicleInfoApi()).request(object : OnHttpListener<HttpData<List<GRVehicleEntity>?>> {
            override fun onSucceed(httpData: HttpData<List<GRVehicleEntity>?>?) {
                callback.invoke(VehicleListResponse(httpData?.data))
            }

            override fun onFail(e: Exception?) {
                // On failure the callback still gets a wrapper, holding null, so callers never
                // receive a null response object.
                callback.invoke(VehicleListResponse(null))
                e?.message?.let {
                    if (it.isNotEmpty() && RegexUtils.isZh(it[0].toString())) {
                        GRUtil.showToast(it)
                    } else {
                        null
                    }
                } ?: GRUtil.showDefaultHttpErrorMsg()
            }
        })
    }

    // 上传图片
    fun uploadImage(lifecycleOwner: LifecycleOwner, file: File, callback: ((url: String?) -> Unit)) {
        // The file goes in a form part named "file". asRequestBody is called without a media type,
        // so the part carries no content type.
        val requestBody: MultipartBody = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("file", file.name, file.asRequestBody())
            .build()

        EasyHttp.post(lifecycleOwner).body(requestBody).api(UploadImageApi()).request(object : OnHttpListener<HttpData<String?>> {
            override fun onSucceed(result: HttpData<String?>?) {
                // Passes the returned string, the URL in the callback's terms, or null when the
                // response holds none.
                callback.invoke(result?.data)
            }

            override fun onFail(e: Exception?) {
                callback.invoke(null)
                e?.message?.let {
                    if (it.isNotEmpty() && RegexUtils.isZh(it[0].toString())) {
                        GRUtil.showToast(it)
                    } else {
                        null
                    }
                } ?: GRUtil.showDefaultHttpErrorMsg()
            }
        })
    }

    // 行驶证识别
    fun ocrVehicleLicense(lifecycleOwner: LifecycleOwner, file: File, callback: ((vehicleLicenseEntity: GRVehicleLicenseEntity?) -> Unit)) {
        // This endpoint expects the form field "image", not the "file" field used by uploadImage.
        val requestBody: MultipartBody = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("image", file.name, file.asRequestBody())
            .build()

        EasyHttp.post(lifecycleOwner).body(requestBody).api(OcrVehicleLicenseApi()).request(object : OnHttpListener<HttpData<GRVehicleLicenseEntity?>> {
            // Here httpData is declared non-null, so the payload is read without a safe call.
            override fun onSucceed(httpData: HttpData<GRVehicleLicenseEntity?>) {
                callback.invoke(httpData.data)
            }

            override fun onFail(e: Exception?) {
                callback.invoke(null)
                e?.message?.let {
                    if (it.isNotEmpty() && RegexUtils.isZh(it[0].toString())) {
                        GRUtil.showToast(it)
                    } else {
                        null
                    }
                } ?: GRUtil.showDefaultHttpErrorMsg()
            }
        })
    }

    // 驾驶证识别
    fun ocrDrivingLicense(lifecycleOwner: LifecycleOwner, file: File, callback: ((drivingLicenseEntity: GRDrivingLicenseEntity?) -> Unit)) {
        val requestBody: MultipartBody = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("image", file.name, file.asRequestBody())
            .build()

        // Same multipart form as ocrVehicleLicense, with the field "image", but the response is
        // read as a driving-licence entity.
        EasyHttp.post(lifecycleOwner).body(requestBody).api(OcrDrivingLicenseApi()).request(object : OnHttpListener<HttpData<GRDrivingLicenseEntity?>> {
            override fun onSucceed(httpData: HttpData<GRDrivingLicenseEntity?>?) {
                callback.invoke(httpData?.data)
            }

            override fun onFail(e: Exception?) {
                callback.invoke(null)
                e?.message?.let {
                    if (it.isNotEmpty() && RegexUtils.isZh(it[0].toString())) {
                        GRUtil.showToast(it)
                    } else {
                        null
                    }
                } ?: GRUtil.showDefaultHttpErrorMsg()
            }
        })
    }

    // 添加车辆
    fun addVehicle(lifecycleOwner: LifecycleOwner, json: String, callback: (success: Boolean) -> Unit) {
        // The vehicle JSON built by the caller is sent as the body. The callback gets only true or
        // false, with no vehicle data.
        EasyHttp.post(lifecycleOwner).body(JsonBody(json)).api(SubmitVehicleInfoApi()).request(object : OnHttpListener<HttpData<Any?>> {
            override fun onSucceed(httpData: HttpData<Any?>?) {
                callback.invoke(true)
            }

            override fun onFail(e: Exception?) {
                callback.invoke(false)
                e?.message?.let {
                    if (it.isNotEmpty() && RegexUtils.isZh(it[0].toString())) {
                        GRUtil.showToast(it)
                    } else {
                        null
                    }
                } ?: GRUtil.showDefaultHttpErrorMsg()
            }
        })
    }

    // 删除车辆
    fun deleteVehicle(lifecycleOwner: LifecycleOwner, relationId: String, callback: (success: Boolean) -> Unit) {
        // The relation id goes into the Api object, not into a JSON body as in deleteVehicleV2.
        EasyHttp.post(lifecycleOwner).api(DeleteVehicleApi(relationId)).request(object : OnHttpListener<HttpData<Any?>> {
            override fun onSucceed(httpData: HttpData<Any?>?) {
                callback.invoke(true)
            }

            override fun onFail(e: Exception?) {
                callback.invoke(false)
                e?.message?.let {
                    if (it.isNotEmpty() && RegexUtils.isZh(it[0].toString())) {
                        GRUtil.showToast(it)
                    } else {
                        null
                    }
                } ?: GRUtil.showDefaultHttpErrorMsg()
            }
        })
    }

    // 解绑车辆
    fun deleteVehicleV2(lifecycleOwner: LifecycleOwner, json: String, callback: (success: Boolean) -> Unit) {
        EasyHttp.post(lifecycleOwner).body(JsonBody(json)).api(DeleteVehicleV2Api()).request(object : OnHttpListener<HttpData<Any?>> {
            override fun onSucceed(httpData: HttpData<Any?>?) {
                callback.invoke(true)
            }

            override fun onFail(e: Exception?) {
                callback.invoke(false)
                // 消息中含有任一中文字符时直接提示
                e?.message?.let {
                    // Unlike the other methods, any Chinese character counts. For example, "Error:
                    // " followed by a Chinese reason is toasted here, but would fall back to the
                    // default text elsewhere.
                    if (it.isNotEmpty() && it.any { c -> RegexUtils.isZh(c.toString()) }) {
                        GRUtil.showToast(it)
                    } else {
                        null
                    }
                } ?: GRUtil.showDefaultHttpErrorMsg()
            }
        })
    }

    // 转让车辆
    fun changeVehicleUser(lifecycleOwner: LifecycleOwner, relationIdOld: String, relationIdNew: String, callback: (success: Boolean) -> Unit) {
        // The old relation id comes before the new one in both the parameters and the Api
        // constructor, so swapping them reverses the transfer.
        EasyHttp.post(lifecycleOwner).api(ChangeVehicleUserApi(relationIdOld, relationIdNew)).request(object : OnHttpListener<HttpData<Any?>> {
            override fun onSucceed(httpData: HttpData<Any?>?) {
                callback.invoke(true)
            }

            override fun onFail(e: Exception?) {
                callback.invoke(false)
                e?.message?.let {
                    if (it.isNotEmpty() && RegexUtils.isZh(it[0].toString())) {
                        GRUtil.showToast(it)
                    } else {
                        null
                    }
                } ?: GRUtil.showDefaultHttpErrorMsg()
            }
        })
    }

    // 查询车辆分享权限
    fun queryVehiclePermission(lifecycleOwner: LifecycleOwner, relationId: String, callback: (entity: GRVehiclePermissionEntity?) -> Unit) {
        // The permission entity may be null on success as well as on failure.
        EasyHttp.post(lifecycleOwner).api(QueryVehiclePermissionApi(relationId)).request(object : OnHttpListener<HttpData<GRVehiclePermissionEntity?>> {
            override fun onSucceed(httpData: HttpData<GRVehiclePermissionEntity?>?) {
                callback.invoke(httpData?.data)
            }

            override fun onFail(e: Exception?) {
                callback.invoke(null)
                e?.message?.let {
                    if (it.isNotEmpty() && RegexUtils.isZh(it[0].toString())) {
                        GRUtil.showToast(it)
                    } else {
                        null
                    }
                } ?: GRUtil.showDefaultHttpErrorMsg()
            }
        })
    }

    // 修改车辆分享权限
    fun changeVehiclePermission(lifecycleOwner: LifecycleOwner, json: String, callback: (success: Boolean) -> Unit) {
        // The permission settings arrive as a caller-built JSON string. Only success or failure is
        // reported back.
        EasyHttp.post(lifecycleOwner).body(JsonBody(json)).api(SetVehiclePermissionApi()).request(object : OnHttpListener<HttpData<Any?>> {
            override fun onSucceed(httpData: HttpData<Any?>?) {
                callback.invoke(true)
            }

            override fun onFail(e: Exception?) {
                callback.invoke(false)
                e?.message?.let {
                    if (it.isNotEmpty() && RegexUtils.isZh(it[0].toString())) {
                        GRUtil.showToast(it)
                    } else {
                        null
                    }
                } ?: GRUtil.showDefaultHttpErrorMsg()
            }
        })
    }

    // 设置默认车辆
    fun setDefaultVehicle(lifecycleOwner: LifecycleOwner, cerId: String, callback: (success: Boolean) -> Unit) {
        // The cerId is passed to SetDefaultVehicleApi with no body. The callback reports only
        // whether onSucceed was reached.
        EasyHttp.post(lifecycleOwner).api(SetDefaultVehicleApi(cerId)).request(object : OnHttpListener<HttpData<Any?>> {
            override fun onSucceed(httpData: HttpData<Any?>?) {
                callback.invoke(true)
            }

            override fun onFail(e: Exception?) {
                callback.invoke(false)
                e?.message?.let {
                    if (it.isNotEmpty() && RegexUtils.isZh(it[0].toString())) {
                        GRUtil.showToast(it)
                    } else {
                        null
                    }
                } ?: GRUtil.showDefaultHttpErrorMsg()
            }
        })
    }

    // 邀请用户
    fun inviteUser(lifecycleOwner: LifecycleOwner, json: String, callback: (success: Boolean) -> Unit) {
        // The invitation JSON is sent as is, and the failure handling matches the other JSON-body
        // methods.
        EasyHttp.post(lifecycleOwner).body(JsonBody(json)).api(InviteUserApi()).request(object : OnHttpListener<HttpData<Any?>> {
            override fun onSucceed(httpData: HttpData<Any?>?) {
                callback.invoke(true)
            }

            override fun onFail(e: Exception?) {
                callback.invoke(false)
                e?.message?.let {
                    if (it.isNotEmpty() && RegexUtils.isZh(it[0].toString())) {
                        GRUtil.showToast(it)
                    } else {
                        null
                    }
                } ?: GRUtil.showDefaultHttpErrorMsg()
            }
        })
    }

}
