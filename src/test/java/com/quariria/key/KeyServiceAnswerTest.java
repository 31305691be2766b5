/*
 * Feeds hand-built OkHttp responses straight into ResponseCallback, with no network involved.
 * answer builds one callback per body and delivers a 200 response carrying that body. It then
 * idles the main looper and returns whatever reached the listener: the parsed GetKeysResponse or
 * an OkHttpException. The test walks four bodies through it: success, an expired token, non-JSON
 * and empty.
 */
package com.quariria.key;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quariria.key.components.dependence.okhttp.exception.OkHttpException;
import com.quariria.key.components.dependence.okhttp.listener.DisposeDataHandle;
import com.quariria.key.components.dependence.okhttp.listener.DisposeDataListener;
import com.quariria.key.components.implementation.http.callback.ResponseCallback;
import com.quariria.key.components.implementation.http.request.GetKeysRequest;
import com.quariria.key.components.implementation.http.response.GetKeysResponse;

import cn.co.alridor.smartGLINKGRHome.start.StartHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * How a plain key-service answer reaches the caller: code 0 parsed into the response class, any
 * other code as a failure with that code (100006 marks an expired token), a body that is no JSON
 * as 3003, an empty body as 4000.
 */
@RunWith(RobolectricTestRunner.class)
public class KeyServiceAnswerTest {

    private Object answer(String body) throws Exception {
        StartHost.dropCrashLoopTakeover();
        // A one-element array lets the anonymous listener store its result; it stays null if
        // nothing arrives.
        Object[] result = new Object[1];
        DisposeDataListener listener = new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                result[0] = responseObj;
            }

            @Override
            public void onFailure(OkHttpException exception) {
                result[0] = exception;
            }
        };
        // GetKeysResponse.class is the type the body is parsed into on success.
        ResponseCallback<GetKeysResponse> callback = new ResponseCallback<>(
                new DisposeDataHandle<>(listener, GetKeysResponse.class), new HashMap<>(), new GetKeysRequest(),
                "http://127.0.0.1/api/dkb/v1/getKeyInfo");
        Request request = new Request.Builder().url("http://127.0.0.1/api/dkb/v1/getKeyInfo").build();
        // The HTTP status is always 200 and the call is null, so only the body decides the
        // outcome.
        callback.onResponse(null, new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200)
                .message("OK").body(ResponseBody.create(body, MediaType.parse("application/json"))).build());
        // The result is read only after the main looper is idled, so answers posted there have
        // been delivered.
        shadowOf(Looper.getMainLooper()).idle();
        return result[0];
    }

    @Test
    public void answersReachTheCallerByTheirCode() throws Exception {
        GetKeysResponse ok = (GetKeysResponse) answer("{\"code\":0,\"msg\":\"success\",\"data\":{\"keyInfos\":[]}}");
        assertTrue(ok.getData().getKeyInfos().isEmpty());

        // 100006 comes back as a failure with that code, and isAccessTokenExpired reports it as an
        // expired token.
        OkHttpException expired = (OkHttpException) answer("{\"code\":100006,\"msg\":\"token expired\"}");
        assertEquals(100006, expired.getErrorCode());
        assertTrue(expired.isAccessTokenExpired());

        // "<html>" cannot be parsed as JSON and gives 3003; an empty body gives 4000.
        assertEquals(3003, ((OkHttpException) answer("<html>")).getErrorCode());
        assertEquals(4000, ((OkHttpException) answer("")).getErrorCode());
    }
}
