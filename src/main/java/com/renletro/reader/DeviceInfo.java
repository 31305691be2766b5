package com.renletro.reader;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * The terminal as the reader SDK reports it (id, time tag), the battery voltage a reader sends,
 * and the HTTP request to the auth server (the hosts in AuthServerClient.authHosts, tried in turn).
 */
public enum DeviceInfo {
    INSTANCE;

    private static final int TIMEOUT_MS = 10000;

    public String getDeviceId(Context context) {
        return DeviceUtils.getImei(context);
    }

    public String getTimeTag() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
    }

    /** The texts of the read error codes. */
    public static Map<Integer, String> getErrorMessages() {
        return DeviceUtils.getErrorMap();
    }

    /** Two bytes at offset, little-endian, in millivolts, as volts. */
    public static double bytesToVoltage(byte[] data, int offset) {
        return ((data[offset] & 0xFF) | (data[offset + 1] & 0xFF) << 8) / 1000d;
    }

    /**
     * POSTs body as the form field "data" to path on the first auth host that answers. A loopback
     * host (the stand-in server of this machine) is asked over plain HTTP.
     */
    public Response request(String scheme, String path, String body) {
        for (Map.Entry<String, String> host : AuthServerClient.authHosts.entrySet()) {
            String h = host.getKey();
            String s = h.startsWith("127.0.0.1") ? "http" : scheme;
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(s + "://" + h + path).openConnection();
                c.setConnectTimeout(TIMEOUT_MS);
                c.setReadTimeout(TIMEOUT_MS);
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(("data=" + body).getBytes(StandardCharsets.UTF_8));
                }
                int code = c.getResponseCode();
                if (code == HttpURLConnection.HTTP_OK) {
                    try (InputStream in = c.getInputStream()) {
                        return new Response(code, read(in));
                    }
                }
                try (InputStream err = c.getErrorStream()) {
                    Logger.warn("DeviceInfo", "auth host " + h + ": HTTP " + code);
                } finally {
                    c.disconnect();
                }
            } catch (IOException e) {
                Logger.warn("DeviceInfo", "auth host " + h, e);
            }
        }
        return new Response(-1, "");
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toString("UTF-8");
    }

    /** An HTTP answer: its status (-1 when no host answered) and body. */
    public static class Response {
        private final int code;
        private final String body;

        Response(int code, String body) {
            this.code = code;
            this.body = body;
        }

        public int getCode() {
            return code;
        }

        public String getBody() {
            return body;
        }
    }
}
