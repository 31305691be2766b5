// Stand-in for EasyHttp (com.hjq.http), written from this project's callers in com.vellavio.grsdk.
package com.hjq.http.body;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/** A request body holding a JSON text as it is. */
public class JsonBody extends RequestBody {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private final byte[] bytes;

    public JsonBody(String json) { bytes = json.getBytes(java.nio.charset.StandardCharsets.UTF_8); }

    @Override
    public MediaType contentType() { return JSON; }

    @Override
    public long contentLength() { return bytes.length; }

    @Override
    public void writeTo(BufferedSink sink) throws IOException { sink.write(bytes); }
}
