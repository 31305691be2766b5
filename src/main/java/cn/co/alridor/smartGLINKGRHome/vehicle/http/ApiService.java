/*
 * Declares the Retrofit endpoints of the vehicle service. Every method except getAccessToken POSTs
 * a prebuilt RequestBody to the relative path service.aspx, which resolves against the base URL
 * chosen in RetrofitManagerAli, and sends a header map built by one of the HttpRequest helpers.
 * The request bodies are the SPML XML strings that HttpRequest assembles. Responses typed as
 * String come back as raw text through the scalars converter, while bean types are mapped from XML
 * by the Simple XML converter. Call methods send only when executed or enqueued, and Observable
 * methods send when subscribed.
 */
package cn.co.alridor.smartGLINKGRHome.vehicle.http;

import cn.co.alridor.smartGLINKGRHome.multiplevehicles.bean.CarMsgDetailBaseBean;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.bean.CarMsgElecBean;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.bean.VehicleGuideBean;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.bean.VerifcationCodeBean;
import cn.co.alridor.smartGLINKGRHome.vehicle.bean.ContractAndEvInfoBean;
import cn.co.alridor.smartGLINKGRHome.vehicle.bean.GetControlCarSetBean;
import cn.co.alridor.smartGLINKGRHome.vehicle.bean.GetExplainInfoBean;
import cn.co.alridor.smartGLINKGRHome.vehicle.bean.MandatoryRealNameBean;
import cn.co.alridor.smartGLINKGRHome.vehicle.bean.RemoteOperateResultBean;
import cn.co.alridor.smartGLINKGRHome.vehicle.bean.SafeDrivingScoreBean;
import cn.co.alridor.smartGLINKGRHome.vehicle.bean.UpdateTimeBean;
import cn.co.alridor.smartGLINKGRHome.vehicle.bean.VehicleAirStatusBean;
import cn.co.alridor.smartGLINKGRHome.vehicle.bean.VehicleImageBean;
import cn.co.alridor.smartGLINKGRHome.vehicle.bean.VehicleNumberBean;
import cn.co.alridor.smartGLINKGRHome.vehicle.bean.WarningNotificationBean;

import java.util.HashMap;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

import rx.Observable;

public interface ApiService {

    /**
     * String is claimed by the scalars converter, which is registered before the Simple XML one,
     * so the response text is returned unparsed.
     */
    @POST("service.aspx")
    Call<String> getPrivacyAgreement(@Body RequestBody requestBody, @HeaderMap HashMap<String, String> headerParams);

    // 获取用户车辆车型
    @POST("service.aspx")
    Call<CarMsgDetailBaseBean> getVehicleBaseInfo(@Body RequestBody requestBody, @HeaderMap HashMap<String, String> headerParams);

    // 获取车辆车型图像信息
    @POST("service.aspx")
    Call<VehicleImageBean> getVehicleImage(@Body RequestBody requestBody, @HeaderMap HashMap<String, String> headerParams);

    // 获取车辆参数信息
    @POST("service.aspx")
    Call<VehicleAirStatusBean> getVehicleParams(@Body RequestBody requestBody, @HeaderMap HashMap<String, String> headerParams);

    /**
     * The response is mapped from XML into VehicleNumberBean, so element names in the reply must
     * match that bean's Simple XML mapping.
     */
    @POST("service.aspx")
    Call<VehicleNumberBean> getVehicleNumber(@Body RequestBody requestBody, @HeaderMap HashMap<String, String> headerParams);

    @POST("service.aspx")
    Call<CarMsgElecBean> getVehiclePhevInfo(@Body RequestBody requestBody, @HeaderMap HashMap<String, String> headerParams);


    @Headers({"Content-Type:application/x-www-form-urlencoded;charset=UTF-8"})
    @POST
    Call<String> getAccessToken(@Url String saveName, @Body RequestBody body);

    @POST("service.aspx")
    Call<VehicleGuideBean> getVehicleGuideImageUrls(@Body RequestBody body, @HeaderMap HashMap<String, String> headerParams);

    /**
     * addCar, getBindCarProcess, bindWechat and unBindWechat all return the raw response text,
     * with no bean mapping.
     */
    @POST("service.aspx")
    Call<String> addCar(@Body RequestBody body, @HeaderMap HashMap<String, String> headerParams);

    @POST("service.aspx")
    Call<String> getBindCarProcess(@Body RequestBody body, @HeaderMap HashMap<String, String> headerParams);

    @POST("service.aspx")
    Call<String> bindWechat(@Body RequestBody body, @HeaderMap HashMap<String, String> headerParams);

    @POST("service.aspx")
    Call<String> unBindWechat(@Body RequestBody body, @HeaderMap HashMap<String, String> headerParams);

    @POST("service.aspx")
    Call<GetExplainInfoBean> getStepsHtml(@Body RequestBody requestBody, @HeaderMap HashMap<String, String> headerParams);

    @POST("service.aspx")
    Call<VerifcationCodeBean> getBindPileVerificationCode(@Body RequestBody requestBody, @HeaderMap HashMap<String, String> headerParams);

    /**
     * HttpRequest has a builder of the same name that wraps an OPERATION_NO element in an SPML
     * envelope. The reply is mapped into RemoteOperateResultBean.
     */
    @POST("service.aspx")
    Call<RemoteOperateResultBean> sendRemoteControl(@Body RequestBody requestBody, @HeaderMap HashMap<String, String> headerParams);


    @POST("service.aspx")
    Call<GetControlCarSetBean> getControlCarSet(@Body RequestBody requestBody, @HeaderMap HashMap<String, String> headerParams);

    /**
     * Sends the same request as getControlCarSet, wrapped in an rx Observable by the RxJava call
     * adapter, so nothing is sent until subscription.
     */
    @POST("service.aspx")
    Observable<GetControlCarSetBean> getControlCarSetMerage(@Body RequestBody requestBody, @HeaderMap HashMap<String, String> headerParams);

    // 获取合同和车型信息
    @POST("service.aspx")
    Call<ContractAndEvInfoBean> getContractAndEvInfo(@Body RequestBody requestBody, @HeaderMap HashMap<String, String> headerParams);

    /**
     * Observable form of getContractAndEvInfo, which needs RxJavaCallAdapterFactory to be
     * registered on the Retrofit instance.
     */
    @POST("service.aspx")
    Observable<ContractAndEvInfoBean> getContractAndEvInfoMerge(@Body RequestBody requestBody, @HeaderMap HashMap<String, String> headerParams);

    /**
     * Unlike its neighbours, this endpoint exists only in Observable form, with no Call variant.
     */
    @POST("service.aspx")
    Observable<WarningNotificationBean> getWarningNotification(@Body RequestBody requestBody, @HeaderMap HashMap<String, String> headerParams);

    @POST("service.aspx")
    Call<MandatoryRealNameBean> getMandatoryRealNameInfo(@Body RequestBody requestBody, @HeaderMap HashMap<String, String> headerParams);

    /**
     * Observable counterpart of getMandatoryRealNameInfo, with the same body, headers and bean.
     */
    @POST("service.aspx")
    Observable<MandatoryRealNameBean> getMandatoryRealNameInfoMerge(@Body RequestBody requestBody, @HeaderMap HashMap<String, String> headerParams);

    @POST("service.aspx")
    Call<SafeDrivingScoreBean> getSafeDrivingScore(@Body RequestBody requestBody, @HeaderMap HashMap<String, String> headerParams);

    /**
     * The result is raw text, so any success or failure code in the reply must be read from the
     * String.
     */
    @POST("service.aspx")
    Call<String> sendPhoneIdentityCode(@Body RequestBody requestBody, @HeaderMap HashMap<String, String> headerParams);

    @POST("service.aspx")
    Call<GetExplainInfoBean> getFirstLoginAgreements(@Body RequestBody requestBody, @HeaderMap HashMap<String, String> headerParams);

    // 车联网更新时间
    @POST("service.aspx")
    Call<UpdateTimeBean> getUpdateTime(@Body RequestBody requestBody, @HeaderMap HashMap<String, String> headerParams);



}
