/*
 * Exercises the OTA manager's version check and OtaDataDownloader.loadContent. The version check
 * for a vehicle with no key answers through the listener before the call returns. An inline hex
 * item is decoded right away into one segment. An item given as a link is fetched from a local
 * HTTP server that answers 404, and the test polls until the single result arrives.
 */
package com.quariria.ota;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quariria.key.business.InitBusiness;
import com.quariria.key.cache.AppCache;
import com.google.gson.Gson;
import com.quariria.key.components.implementation.http.response.bean.OtaBody;
import com.quariria.key.components.implementation.http.response.bean.QuaririaOtaVersionInfo;
import com.quariria.ota.business.OtaDataDownloader;
import com.quariria.ota.business.keepalive.OtaSegment;
import com.quariria.ota.business.listener.QuaririaOtaListener;

import cn.co.alridor.smartGLINKGRHome.start.StartHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The OTA version check as the dk screens make it (DkBaseViewModel.checkOtaVersion: set the
 * listener, then ask for the vehicle's upgrade version): a vehicle with no key on the phone is
 * answered 3000 with no version, without a request; an upgrade item given inline (not a link) is
 * made into a segment of its data and sign, sent in 128-byte blocks; an item given as a link that
 * the server answers with an error status gives no segment.
 */
@RunWith(RobolectricTestRunner.class)
public class QuaririaOtaManagerTest {

    private static final String ECU = "LGRH1234567890001";

    @Before
    public void setUp() {
        // Static state in StartHost, AppCache and InitBusiness lives on across tests in the same
        // process, so it is reset before each one.
        StartHost.dropCrashLoopTakeover();
        AppCache.getInstance().setContext(RuntimeEnvironment.getApplication());
        InitBusiness.resetInit();
    }

    @Test
    public void versionCheckWithoutAKeyAnswers3000() {
        List<Object[]> got = new ArrayList<>();
        QuaririaOtaManager.getInstance().setListener(new QuaririaOtaListener() {
            @Override
            public void onOtaVersionInfo(String vin, QuaririaOtaVersionInfo versionInfo, int code) {
                // The base listener's handling still runs; the override only records the call.
                super.onOtaVersionInfo(vin, versionInfo, code);
                got.add(new Object[]{vin, versionInfo, code});
            }
        });
        // got is checked right after this call, so the no-key answer of 3000 with a null version
        // is delivered before getOtaUpgradeVersion returns.
        QuaririaOtaManager.getInstance().getOtaUpgradeVersion(ECU);

        assertEquals(1, got.size());
        assertEquals(ECU, got.get(0)[0]);
        assertNull(got.get(0)[1]);
        assertEquals(3000, got.get(0)[2]);
    }

    @Test
    public void inlineItemBecomesASegmentOfDataAndSignIn128ByteBlocks() {
        StringBuilder data = new StringBuilder();
        // The bytes are 0x00..0xff, then 0x00..0x29: 298 of them. With the two bytes of sign abcd
        // this gives 300, which at 128 per block is 3 blocks (128 + 128 + 44). Byte 297 is 297 &
        // 0xFF = 41 = 0x29, followed by ab and cd.
        for (int i = 0; i < 298; i++) {
            data.append(String.format("%02x", i & 0xFF));
        }
        OtaBody body = new Gson().fromJson("{\"type\":\"MCUA\",\"data\":\"" + data
                + "\",\"sign\":\"abcd\",\"address\":\"00010000\"}", OtaBody.class);
        OtaSegment[] got = new OtaSegment[1];
        // For inline data the callback has run by the time loadContent returns, since got[0] is
        // read at once.
        OtaDataDownloader.loadContent(body, segment -> got[0] = segment);

        assertEquals(3, got[0].getSize());
        assertEquals(300, got[0].getMemoryLength());
        assertEquals("00010000", got[0].getStartMemory());
        assertEquals("MCUA", got[0].getUpdateMode());
        assertArrayEquals(new byte[]{(byte) 0x29, (byte) 0xab, (byte) 0xcd},
                Arrays.copyOfRange(got[0].getData(), 297, 300));
    }

    @Test
    public void linkAnsweredWithAnHttpErrorGivesNoSegment() throws Exception {
        // Port 0 lets the system choose a free port, which is read back from getAddress() to build
        // the link.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ota/item.bin", exchange -> {
            byte[] page = "Not Found".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(404, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        server.start();
        try {
            OtaBody body = new Gson().fromJson("{\"type\":\"MCUA\",\"data\":\"http://127.0.0.1:"
                    + server.getAddress().getPort() + "/ota/item.bin\",\"sign\":\"abcd\"}", OtaBody.class);
            List<OtaSegment> got = new ArrayList<>();
            OtaDataDownloader.loadContent(body, got::add);
            // The link is loaded away from the test thread, so the loop polls for up to 10 seconds
            // and idles the main looper each round in case the result is posted there.
            long end = System.currentTimeMillis() + 10000;
            while (got.isEmpty() && System.currentTimeMillis() < end) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }

            assertEquals(1, got.size());
            // An HTTP error status gives exactly one callback, and its segment is null.
            assertNull(got.get(0));
        } finally {
            server.stop(0);
        }
    }
}
