/*
 * Declares one Retrofit GET call that fetches an OTA unread count for a vehicle, with the vin
 * filled into the path and headers supplied by the caller.
 */
package cn.co.alridor.smartGLINKGRHome.multiplevehicles.service;

import cn.co.alridor.smartGLINKGRHome.multiplevehicles.bean.OtaUnreadCountBean;

import java.util.HashMap;

import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Path;

import rx.Observable;

public interface RequestAliApi {
    @GET("ota/GetUnappointedCount/{vin}")
    Observable<OtaUnreadCountBean> getOtaUnreadCount(@Path("vin") String vin, @HeaderMap HashMap<String, String> headerMap);
}
