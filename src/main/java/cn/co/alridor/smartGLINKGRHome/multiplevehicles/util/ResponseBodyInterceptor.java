/*
 * Sends each request body Base64-encoded and decodes the Base64 reply before the caller sees it.
 * intercept reads the whole original request body as UTF-8, encodes it and reposts it as text/xml.
 * After the call, a response whose CIPHERTEXT header is "1" passes through untouched. Any other
 * response has its body decoded and is rebuilt with the same headers, code and message. When the
 * body is missing, or reading or decoding it throws, the caller instead gets an SPML body carrying
 * code E99999.
 */
package cn.co.alridor.smartGLINKGRHome.multiplevehicles.util;

import android.util.Base64;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public class ResponseBodyInterceptor implements Interceptor {
  @Override
  public Response intercept(Chain chain) throws IOException {
    Request request = chain.request();
    RequestBody requestBody = request.body();
    Buffer buffer = new Buffer();
    // A request with no body is still reposted, with an encoded empty string as its body.
    String body = "";
    if (requestBody != null) {
      requestBody.writeTo(buffer);
      body = buffer.readUtf8();
    }
    String requestBase64 = Base64.encodeToString(body.getBytes(), Base64.DEFAULT);
    // post() makes the rebuilt request a POST whatever the original method was, and the body is
    // replaced by the encoded text.
    final Request newRequest = request.newBuilder().post(RequestBody.create(requestBase64, MediaType.parse("text/xml;charset=UTF-8"))).build();
    Response response = chain.proceed(newRequest);
    String content_1;
    try {
      String headers = response.headers().get("CIPHERTEXT");
      // Header value "1" marks a reply that is handed back exactly as received, with no decoding
      // and no rebuilt body.
      if ("1".equals(headers)) {
        return response;
      }

      ResponseBody responseBody = response.body();
      if (responseBody == null || responseBody.source() == null) {
        content_1 = "<SPML><RESULT><CODE>E99999</CODE></RESULT></SPML>";
        ResponseBody body_1 = ResponseBody.create(content_1, MediaType.parse("text/xml;charset=UTF-8"));
        return response.newBuilder().headers(response.headers()).code(response.code()).message(response.message()).body(body_1).build();
      }

      ///开始组装数据
      BufferedSource source = response.body().source();
      source.request(Long.MAX_VALUE); // Buffer the entire body.
      buffer = source.getBuffer();
      content_1 = buffer.readUtf8();
      // Base64.decode throws IllegalArgumentException on malformed input, which the catch below
      // turns into the E99999 body. new String decodes the bytes with the platform default
      // charset.
      String result = new String(Base64.decode(content_1, Base64.DEFAULT));
      ResponseBody body_1 = ResponseBody.create(result, MediaType.parse("text/xml;charset=UTF-8"));
      return response.newBuilder().headers(response.headers()).code(response.code()).message(response.message()).body(body_1).build();
    } catch (Exception e) {
      // The original body is closed before being replaced, so its underlying connection is
      // released.
      if (response.body() != null) {
        response.body().close();
      }
      content_1 = "<SPML><RESULT><CODE>E99999</CODE></RESULT></SPML>";
      ResponseBody body_1 = ResponseBody.create(content_1, MediaType.parse("text/xml;charset=UTF-8"));
      return response.newBuilder().headers(response.headers()).code(response.code()).message(response.message()).body(body_1).build();
    }
  }
}
