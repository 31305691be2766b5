/*
 * Declares two Retrofit POST calls for remote operation results. Each takes a full URL per call,
 * which Retrofit uses instead of the base URL, along with a fastjson body and headers built by the
 * caller.
 */
package cn.co.alridor.smartGLINKGRHome.multiplevehicles.service;

import cn.co.alridor.smartGLINKGRHome.vehicle.remoteoperation.GetRemoteOperationResultBean;
import cn.co.alridor.smartGLINKGRHome.vehicle.remoteoperation.UpdateRemoteOperationResultBean;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

import rx.Observable;

public interface RequestAliCommonApi {
    /**
     * The JSONObject body and the typed reply are both handled by the converter configured on the
     * Retrofit instance.
     */
    @POST
    Observable<UpdateRemoteOperationResultBean> updateRemoteOperateResult(@Url String url, @Body JSONObject updateBody, @HeaderMap HashMap<String, String> headerMap);

    @POST
    Observable<GetRemoteOperationResultBean> getRemoteOperateResult(@Url String url, @Body JSONObject getBody, @HeaderMap HashMap<String, String> headerMap);

}
