/*
 * Tests that send requests through QuaririaPluginHttpClient to a stub server started for each
 * test. The listener wrapped by QuaririaResponseCallback stores whatever it receives, either a
 * parsed response or an exception, in the shared result field. The test thread then waits for it
 * with StartHost.runUntil. The cases covered are a parsed success, a server refusal, a closed
 * port, and an empty body delivered from a background thread. A last test checks the failure texts
 * looked up by DkElcAppErrorCode.
 */
package com.quariria.dk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import cn.co.alridor.smartGLINKGRHome.start.StartHost;

import com.quariria.dk.constants.DkElcAppErrorCode;
import com.quariria.dk.http.QuaririaPluginHttpClient;
import com.quariria.dk.http.QuaririaPluginHttpException;
import com.quariria.dk.http.callback.QuaririaDisposeDataHandle;
import com.quariria.dk.http.callback.QuaririaDisposeDataListener;
import com.quariria.dk.http.callback.QuaririaResponseCallback;
import com.quariria.dk.http.request.QuaririaPluginBaseRequest;
import com.quariria.dk.http.response.QuaririaGetAccessTokenResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import stubserver.StubServer;

/**
 * How the key module reads the key service's answers (QuaririaResponseCallback over the module's
 * client): code 0 is parsed into the response class, another code reaches the listener as that
 * code, and a transport failure as the network error 4000 that the request centre retries; the
 * screens show a failure code with the text of its constant.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "stubserver")
public class DkHttpRulesTest {
    private StubServer server;
    /**
     * The field is volatile because the listener writes it and the test thread polls it. Null
     * means no answer yet, so it must be null before each post.
     */
    private volatile Object result;

    @Before
    public void setUp() throws IOException {
        StartHost.dropCrashLoopTakeover();
        server = StartHost.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The type tells QuaririaDisposeDataHandle which class to parse a successful answer into.
     */
    private void post(String url, String json, Class<?> type) {
        Request request = new Request.Builder().url(url)
                .post(RequestBody.create(json, MediaType.parse("application/json"))).build();
        QuaririaPluginHttpClient.sendRequest(request, new QuaririaResponseCallback<>(new QuaririaDisposeDataHandle<>(new QuaririaDisposeDataListener<Object>() {
            @Override
            public void onSuccess(Object response) {
                result = response;
            }

            @Override
            public void onFailure(QuaririaPluginHttpException e) {
                result = e;
            }
        }, type), new HashMap<>(), new QuaririaPluginBaseRequest(), url));
        // This blocks until the listener stores something. If result is already non-null on entry,
        // it returns at once with the stale value.
        StartHost.runUntil("the key service's answer", () -> result != null);
    }

    @Test
    public void aDoneAnswerIsParsedAndARefusalKeepsTheServerCode() {
        String url = server.baseUrl() + "dk/api/buc/v1/getAccessToken";
        // The stub server issues a real ticket for the account, so the first post succeeds.
        String ticket = server.state().issueToken("A", server.state().account("GR0000000001"));
        post(url, "{\"deviceId\":\"D1\",\"tokenTicket\":\"" + ticket + "\"}", QuaririaGetAccessTokenResponse.class);
        QuaririaGetAccessTokenResponse response = (QuaririaGetAccessTokenResponse) result;
        assertEquals("GR0000000001", response.getData().getUserId());
        // The expected "K" prefix is the form of the token this stub server issues.
        assertTrue(response.getData().getAccessToken().startsWith("K"));

        // Without this reset, the second post would return at once with the first answer.
        result = null;
        // The server refuses a ticket it never issued, and the exception reports
        // isAccessTokenExpired.
        post(url, "{\"deviceId\":\"D1\",\"tokenTicket\":\"A-not-issued\"}", QuaririaGetAccessTokenResponse.class);
        assertTrue(((QuaririaPluginHttpException) result).isAccessTokenExpired());
    }

    @Test
    public void anUnreachableServiceIsARequestFailure() throws IOException {
        int closedPort;
        // Binding port 0 picks a free port, and the socket closes when the try block ends, so
        // nothing should be listening when the request connects.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        post("http://127.0.0.1:" + closedPort + "/dk/api/buc/v1/getAccessToken", "{}", QuaririaGetAccessTokenResponse.class);
        assertTrue(((QuaririaPluginHttpException) result).isRequestFail());
    }

    @Test
    public void anEmptyAnswerReachesTheListenerOnTheMainThread() throws InterruptedException {
        Thread[] failedOn = new Thread[1];
        QuaririaResponseCallback<Object> callback = new QuaririaResponseCallback<>(new QuaririaDisposeDataHandle<>(new QuaririaDisposeDataListener<Object>() {
            @Override
            public void onSuccess(Object response) {
                result = response;
            }

            @Override
            public void onFailure(QuaririaPluginHttpException e) {
                failedOn[0] = Thread.currentThread();
                result = e;
            }
        }, QuaririaGetAccessTokenResponse.class), new HashMap<>(), new QuaririaPluginBaseRequest(), "getAccessToken");
        Request request = new Request.Builder().url(server.baseUrl() + "dk/api/buc/v1/getAccessToken").build();
        // onResponse is called directly on a separate thread with a null call, a 200 status and an
        // empty body, as a network thread would call it.
        Thread network = new Thread(() -> {
            try {
                callback.onResponse(null, new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200)
                        .message("OK").body(ResponseBody.create("", MediaType.parse("application/json"))).build());
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        });
        network.start();
        // Joining guarantees that onResponse has finished. runUntil then lets the main looper run
        // whatever it posted.
        network.join();
        StartHost.runUntil("the failure", () -> result != null);
        // An empty body is reported as 4000, the network-error code, rather than as a parse of
        // nothing.
        assertEquals(4000, ((QuaririaPluginHttpException) result).getErrorCode());
        // The listener ran on the main looper's thread even though onResponse ran on another
        // thread.
        assertSame(Looper.getMainLooper().getThread(), failedOn[0]);
    }

    @Test
    public void aFailureCodeIsShownWithTheTextOfItsConstant() {
        // Both expected texts are compared exactly, so changing the text for SERVICE or the text
        // returned for 987654 breaks this test.
        assertEquals("网络异常，请稍后重试", DkElcAppErrorCode.getErrorCodeDes(DkElcAppErrorCode.SERVICE));
        assertEquals("请退出账号并重新登录", DkElcAppErrorCode.getErrorCodeDes(987654));
    }
}
