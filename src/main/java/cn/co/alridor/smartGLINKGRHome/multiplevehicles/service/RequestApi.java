/*
 * Declares one Retrofit service. Seven calls post an opaque RequestBody to the same "service.aspx"
 * path and return the raw ResponseBody, so they differ only by the body sent, and the caller
 * parses the reply itself. The other six use REST-style paths and return beans, which the
 * converter configured on the Retrofit instance builds from the reply. Every call takes its
 * headers from the caller.
 */
package cn.co.alridor.smartGLINKGRHome.multiplevehicles.service;

import cn.co.alridor.smartGLINKGRHome.multiplevehicles.bean.MenuPointStatusBean;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.bean.NoticeMsgTopBean;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.bean.NoticeTopBean;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.bean.PushCommenResultBean;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

public interface RequestApi {
    /**
     * This call and the six below it share one path, so only the body tells the server which
     * operation is meant, for example an SPML body from RequestXml.
     */
    @POST("service.aspx")
    Observable<ResponseBody> changeNoticeMsgStatus(@Body RequestBody body, @HeaderMap HashMap<String, String> headerMap);

    @POST("service.aspx")
    Observable<ResponseBody> deleteNoticeMsgs(@Body RequestBody body, @HeaderMap HashMap<String, String> headerMap);

    @POST("service.aspx")
    Observable<ResponseBody> getNoticeMsgs(@Body RequestBody body, @HeaderMap HashMap<String, String> headerMap);

    @POST("service.aspx")
    Observable<ResponseBody> getUserName(@Body RequestBody body, @HeaderMap HashMap<String, String> headerMap);

    @POST("service.aspx")
    Observable<ResponseBody> getCarList(@Body RequestBody body, @HeaderMap HashMap<String, String> headerMap);

    @POST("service.aspx")
    Observable<ResponseBody> getNoticeTypes(@Body RequestBody body, @HeaderMap HashMap<String, String> headerMap);

    @POST("service.aspx")
    Observable<ResponseBody> getNoticeRedCount(@Body RequestBody body, @HeaderMap HashMap<String, String> headerMap);

    /**
     * Retrofit replaces {guid} with the guid argument and URL-encodes it, since encoded is not
     * set.
     */
    @GET("GetMessageList/{guid}")
    Observable<NoticeTopBean> getMsgList(@Path("guid") String guid, @HeaderMap HashMap<String, String> headerMap);

    /**
     * The path name noticeId differs from the parameter name messageId; Retrofit matches by the
     * annotation value, so the argument still fills {noticeId}.
     */
    @PATCH("UpdateReadedMessage/{noticeId}")
    Observable<PushCommenResultBean> updateReadedMsg(@Path("noticeId") String messageId, @HeaderMap HashMap<String, String> headerMap);

    @GET("GetDetailMessage/{guid}/{category}")
    Observable<NoticeMsgTopBean> getDetailMsgs(@Path("guid") String guid, @Path("category") String category, @HeaderMap HashMap<String, String> headerMap);

    @PATCH("DeleteMessage")
    Observable<PushCommenResultBean> deleteMsg(@Body JSONObject info, @HeaderMap HashMap<String, String> headerMap);

    @GET("GetUnreadMessageCount/{guid}")
    Observable<MenuPointStatusBean> getUnreadMsgCount(@Path("guid") String guid, @HeaderMap HashMap<String, String> headerMap);

    @POST("UpdatePushIdUserInfo")
    Observable<PushCommenResultBean> updateUserInfo(@Body JSONObject info, @HeaderMap HashMap<String, String> headerMap);
}
