/*
 * OkHttp interceptor that replaces each outgoing request body with the result of
 * CipherHelp.getEncodeValue. It replaces each response body with the result of
 * CipherHelp.getUnencodeValue, and both new bodies are sent as JSON content. If the response has
 * no body or decoding throws, it substitutes a JSON body holding only resultCode set to
 * RequestJson.getValetServiceStatusResult_001. In every case the original status code, message and
 * headers are kept.
 */
package cn.co.alridor.smartGLINKGRHome.multiplevehicles.util;

import cn.co.alridor.smartGLINKGRHome.multiplevehicles.service.RequestJson;

import com.alibaba.fastjson.JSONObject;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

/**
 * ResponseBody阿里加密拦截器
 */
public class ResponseBodyAliInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        RequestBody requestBody = request.body();
        Buffer buffer = new Buffer();
        String requestBodyStr  = "";
        // A request without a body is passed to the encoder as "".
        if(requestBody!=null){//获取有效的请求参数
            requestBody.writeTo(buffer);//将request的数据写入到Buffer里面
            requestBodyStr = buffer.readUtf8();//读取byte数据
        }
        String encodeBodyVal = CipherHelp.getEncodeValue(requestBodyStr);

        // Every request is rebuilt as a POST with a JSON content type, whatever its original
        // method; a null encoded value becomes an empty body.
        request = request.newBuilder().post(RequestBody.create(MvUtils.nullSafe(encodeBodyVal), MediaType.parse("application/json;charset=UTF-8"))).build();
        Response response = chain.proceed(request);

        try{
            ResponseBody responseBody = response.body();
            if(responseBody!=null){
                BufferedSource source = responseBody.source();
                // Loads the whole response body into the source buffer, so the readUtf8 call that
                // follows reads all of it.
                source.request(Long.MAX_VALUE);
                String unEncodeBodyVal = CipherHelp.getUnencodeValue(source.getBuffer().readUtf8());
                ResponseBody newResponseBody = ResponseBody.create(MvUtils.nullSafe(unEncodeBodyVal), MediaType.parse("application/json;charset=UTF-8"));
                return  response.newBuilder().headers(response.headers()).code(response.code()).message(response.message()).body(newResponseBody).build();
            }else{//返回参数不存在的异常
                JSONObject resOjb = new JSONObject();
                resOjb.put("resultCode", RequestJson.getValetServiceStatusResult_001);
                ResponseBody newResponseBody = ResponseBody.create(resOjb.toJSONString(), MediaType.parse("application/json;charset=UTF-8"));
                return  response.newBuilder().headers(response.headers()).code(response.code()).message(response.message()).body(newResponseBody).build();
            }
        }catch (Exception e){//抓取其他异常返回错误
            // Closes the original body before it is replaced, so its resources are released even
            // though its content is discarded.
            if(response.body()!=null){
                response.body().close();
            }
            JSONObject resErrOjb = new JSONObject();
            resErrOjb.put("resultCode", RequestJson.getValetServiceStatusResult_001);
            ResponseBody newResponseBody = ResponseBody.create(resErrOjb.toJSONString(), MediaType.parse("application/json;charset=UTF-8"));
            return  response.newBuilder().headers(response.headers()).code(response.code()).message(response.message()).body(newResponseBody).build();
        }
    }
}
