/*
 * Runs AnalyticsOps against a local JDK HttpServer. The server records each upload as its guid
 * header plus body, answers 503 to the first request and 200 afterwards. The first test adds three
 * events and waits for one more upload after each. It checks that the refused first record goes
 * again with the second upload, together with the encryption output and the vck version, and that
 * the third upload no longer carries accepted records. The second test turns refusal off and
 * checks that a vehicle status event is uploaded with type 4.
 */
package com.quariria.ares;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quariria.ares.config.AresConfiguration;
import com.quariria.ares.encrypt.EncryptCallBack;
import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Analytics as the SDK's AresInit sets it up: each event is stored, then everything stored is
 * uploaded; what the server refuses stays and goes with the next upload, what it accepts is gone.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsRecordFlushTest {

    private HttpServer server;
    private final List<String> uploads = new CopyOnWriteArrayList<>();
    /**
     * Starts at 1 so the first upload is refused; getAndSet clears it, so every later upload is
     * accepted.
     */
    private final AtomicInteger refuseNext = new AtomicInteger(1);

    @Before
    public void startCollector() throws Exception {
        // Port 0 lets the system pick a free port, which is read back through getAddress to build
        // the upload URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ares/upload", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                // A missing guid header is recorded as "null" followed by the body.
                uploads.add(exchange.getRequestHeaders().getFirst("guid") + " "
                        + new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
            // The body is read before the status is chosen, so refused uploads are recorded as
            // well.
            int status = refuseNext.getAndSet(0) == 1 ? 503 : 200;
            // -1 sends the status with no response body.
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopCollector() {
        server.stop(0);
    }

    @Test
    public void refusedRecordsStayAndGoWithTheNextUploadAcceptedOnesAreGone() throws Exception {
        // Each test starts the server fresh, so the port in this URL is the one opened in
        // startCollector.
        AresConfiguration configuration = new AresConfiguration.Builder()
                .setAppId("dk-test")
                .setUploadUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/ares/upload")
                .setLogEnable(false)
                .setHeaders(Collections.singletonMap("guid", "G-1"))
                .setEncryptCallBack(new EncryptCallBack() {
                    @Override
                    public String onEncrypt(String orgData) {
                        // The prefix shows in the uploaded body that the data passed through this
                        // callback.
                        return "enc:" + orgData;
                    }
                })
                .build();
        AnalyticsOps ops = new AnalyticsOps(RuntimeEnvironment.getApplication(), configuration);
        ops.setVckVersion("3.0.6");

        ops.addClickEvent("EV_CLICK_1");
        // Waits count total uploads, so each event must cause exactly one more request before the
        // next event is added.
        awaitUploads(1);
        ops.addExecuteEvent("EV_EXEC_2", new AnalyticsValue().put("tag", "t"));
        awaitUploads(2);
        ops.addExecuteEvent("EV_EXEC_3");
        awaitUploads(3);

        assertTrue(uploads.get(0).startsWith("G-1 "));
        assertTrue(uploads.get(0).contains("EV_CLICK_1"));
        String second = uploads.get(1);
        assertTrue("refused record resent", second.contains("EV_CLICK_1"));
        assertTrue(second.contains("EV_EXEC_2"));
        // The enc: prefix proves the body went through onEncrypt.
        assertTrue(second.contains("enc:"));
        assertTrue(second.contains("3.0.6"));
        String third = uploads.get(2);
        assertTrue(third.contains("EV_EXEC_3"));
        assertFalse("accepted records are not sent again", third.contains("EV_CLICK_1"));
        // Exactly three requests in all: one per event, with no separate retry of the refused
        // record.
        assertEquals(3, uploads.size());
    }

    @Test
    public void vehicleStatusEventIsRecordedAsAVehicleInfoRecord() throws Exception {
        // Accepts from the first request, since this test waits for only one upload.
        refuseNext.set(0);
        AresConfiguration configuration = new AresConfiguration.Builder()
                .setAppId("dk-test")
                .setUploadUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/ares/upload")
                .setLogEnable(false)
                .setEncryptCallBack(new EncryptCallBack() {
                    @Override
                    public String onEncrypt(String orgData) {
                        // An identity encryption, so the record's fields stay readable in the
                        // body.
                        return orgData;
                    }
                })
                .build();
        AnalyticsOps ops = new AnalyticsOps(RuntimeEnvironment.getApplication(), configuration);

        ops.addVehicleStatusEvent("EV_STATUS_4", new AnalyticsValue().put("door", "locked"));
        awaitUploads(1);

        assertTrue(uploads.get(0).contains("EV_STATUS_4"));
        // Backslashes are stripped because the record can arrive as escaped JSON inside the body.
        assertTrue(uploads.get(0).replace("\\", "").contains("\"type\":\"4\""));
    }

    private void awaitUploads(int count) throws InterruptedException {
        // A ten-second deadline; if it is missed, the final assert reports the count that arrived.
        long end = System.currentTimeMillis() + 10000;
        while (uploads.size() < count && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        // Also fails if more uploads than count have arrived by then.
        assertEquals(count, uploads.size());
    }
}
