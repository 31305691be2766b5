/*
 * Posts XML through an OkHttp client whose only interceptor is ResponseBodyInterceptor, to a
 * StubServer on a fixed local port. Each test adds two routes: /plain answers with text that is
 * not Base64, and /echo wraps the body it received and Base64-encodes the result. The tests expect
 * three things. service.aspx's answer must come back as decoded XML. The echo must show that the
 * body left the client Base64-encoded. An undecodable answer must become the fixed E99999 result.
 */
package cn.co.alridor.smartGLINKGRHome.multiplevehicles.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import java.nio.file.Paths;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.State;
import stubserver.StubServer;

/**
 * The message centre's XML client (RetrofitHelpXml) sends every body Base64-encoded and decodes the
 * answer through ResponseBodyInterceptor; here against the stand-in server's service.aspx.
 */
@RunWith(RobolectricTestRunner.class)
public class ResponseBodyInterceptorTest {
    /**
     * post builds its URL from this port, so the server and the requests stay on the same port.
     */
    private static final int PORT = 18487;
    private StubServer server;
    /**
     * Only the interceptor is installed, so all encoding and decoding seen in these tests comes
     * from it.
     */
    private final OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new ResponseBodyInterceptor()).build();

    @Before
    public void start() throws Exception {
        server = new StubServer(PORT, State.load(Paths.get("stubs/server/seed.json"))).start();
        server.route("/plain", r -> new StubServer.Reply(200, "text/xml;charset=UTF-8", "<SPML>not base64 &"));
        // answers, Base64-encoded, the body exactly as it arrived
        server.route("/echo", r -> new StubServer.Reply(200, "text/xml;charset=UTF-8",
                java.util.Base64.getEncoder().encodeToString(("<RECEIVED>" + r.text().trim() + "</RECEIVED>").getBytes())));
    }

    @After
    public void stop() {
        server.stop();
    }

    private String post(String path, String serviceKey, String xml) throws Exception {
        Request request = new Request.Builder().url("http://127.0.0.1:" + PORT + path).header("X-Servicekey", serviceKey)
                .post(RequestBody.create(xml, MediaType.parse("text/xml;charset=UTF-8"))).build();
        // try-with-resources closes the response once its body has been read as a string.
        try (Response response = client.newCall(request).execute()) {
            return response.body().string();
        }
    }

    @Test
    public void theRequestGoesOutEncodedAndTheAnswerComesBackAsXml() throws Exception {
        String xml = post("/service.aspx", "57001", "<?xml version=\"1.0\" encoding=\"UTF-8\" ?><SPML><COMMON></COMMON></SPML>");
        assertTrue(xml, xml.contains("<CODE>057000</CODE>"));
        assertTrue(xml, xml.contains("<MSG_VERSION>1.03</MSG_VERSION>"));
        String sent = "<SPML><COMMON></COMMON></SPML>";
        // The server received the Base64 of the sent XML and echoed it wrapped. The interceptor
        // decoded only the echo's outer Base64, so the inner encoding stays visible.
        assertEquals("<RECEIVED>" + java.util.Base64.getEncoder().encodeToString(sent.getBytes()) + "</RECEIVED>",
                post("/echo", "57001", sent));
    }

    @Test
    public void anAnswerThatIsNotBase64BecomesTheGeneralError() throws Exception {
        // The /plain answer cannot be decoded as Base64, because space, '<' and '&' are outside
        // its alphabet, and this fixed error text comes back in its place.
        assertEquals("<SPML><RESULT><CODE>E99999</CODE></RESULT></SPML>", post("/plain", "57001", "<SPML/>"));
    }
}
