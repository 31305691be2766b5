// Stand-in for EasyHttp (com.hjq.http), written from this project's callers in com.vellavio.grsdk.
package com.hjq.http.request;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.hjq.http.EasyConfig;
import com.hjq.http.annotation.HttpHeader;
import com.hjq.http.annotation.HttpRename;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestClient;
import com.hjq.http.config.IRequestHandler;
import com.hjq.http.config.IRequestType;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.model.BodyType;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.SocketTimeoutException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * One request: the api object gives the path (under the configured host) and, through its fields,
 * the parameters and headers. It is sent with OkHttp; the configured handler turns the reply into
 * the listener's type, and the listener hears on the main thread unless its owner is destroyed or
 * the request was sent before the last {@link com.hjq.http.EasyHttp#cancel()}.
 */
@SuppressWarnings("unchecked")
public abstract class HttpRequest<T extends HttpRequest<?>> {
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static final Set<Call> CALLS = ConcurrentHashMap.newKeySet();
    private static final AtomicInteger CANCELS = new AtomicInteger();

    private final LifecycleOwner owner;
    private final String method;
    private final int cancels = CANCELS.get();
    private IRequestApi api;
    private RequestBody body;

    protected HttpRequest(LifecycleOwner owner, String method) {
        this.owner = owner;
        this.method = method;
    }

    public T api(IRequestApi api) { this.api = api; return (T) this; }

    public T body(RequestBody body) { this.body = body; return (T) this; }

    public IRequestApi getRequestApi() { return api; }

    public LifecycleOwner getLifecycleOwner() { return owner; }

    /** Cancels the calls in flight; the requests sent so far are neither retried nor heard. */
    public static void cancelAll() {
        CANCELS.incrementAndGet();
        for (Call call : CALLS) call.cancel();
    }

    private boolean cancelled() { return cancels != CANCELS.get(); }

    public void request(OnHttpListener<?> listener) {
        OkHttpClient client = api instanceof IRequestClient ? ((IRequestClient) api).getOkHttpClient() : null;
        if (client == null) client = EasyConfig.getInstance().getClient();
        send(client, buildRequest(), (OnHttpListener<Object>) listener, EasyConfig.getInstance().getRetryCount());
    }

    private Request buildRequest() {
        Map<String, Object> params = new LinkedHashMap<>();
        Request.Builder builder = new Request.Builder();
        for (Map.Entry<String, String> h : EasyConfig.getInstance().getHeaders().entrySet()) {
            if (h.getValue() != null) builder.header(h.getKey(), h.getValue());
        }
        for (Class<?> c = api.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()) continue;
                f.setAccessible(true);
                Object value;
                try {
                    value = f.get(api);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
                if (value == null) continue;
                HttpRename rename = f.getAnnotation(HttpRename.class);
                String name = rename != null ? rename.value() : f.getName();
                if (f.isAnnotationPresent(HttpHeader.class)) builder.header(name, String.valueOf(value));
                else params.put(name, value);
            }
        }
        HttpUrl url = HttpUrl.get(EasyConfig.getInstance().getServer().getHost() + api.getApi());
        if ("GET".equals(method)) {
            HttpUrl.Builder ub = url.newBuilder();
            for (Map.Entry<String, Object> p : params.entrySet()) ub.addQueryParameter(p.getKey(), String.valueOf(p.getValue()));
            return builder.url(ub.build()).get().build();
        }
        RequestBody requestBody = body;
        if (requestBody == null) {
            BodyType type = api instanceof IRequestType ? ((IRequestType) api).getBodyType() : BodyType.JSON;
            if (type == BodyType.FORM) {
                FormBody.Builder fb = new FormBody.Builder();
                for (Map.Entry<String, Object> p : params.entrySet()) fb.add(p.getKey(), String.valueOf(p.getValue()));
                requestBody = fb.build();
            } else {
                // an api without parameters sends an empty body
                requestBody = RequestBody.create(params.isEmpty() ? "" : new Gson().toJson(params), JSON);
            }
        }
        return builder.url(url).method(method, requestBody).build();
    }

    private void send(OkHttpClient client, Request request, OnHttpListener<Object> listener, int retries) {
        IRequestHandler handler = EasyConfig.getInstance().getHandler();
        if (EasyConfig.getInstance().isLogEnabled()) Log.d("EasyHttp", request.method() + " " + request.url());
        // Unlike the library, this stub compares a counter taken when the request object was
        // built. A request object made before the last cancelAll is never sent, even if request()
        // is called afterwards, and its listener never hears. The library's cancel acts only on
        // calls already queued or running.
        if (cancelled()) return;
        Call sent = client.newCall(request);
        CALLS.add(sent);
        sent.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                CALLS.remove(call);
                if (e instanceof SocketTimeoutException && retries > 0) {
                    send(client, request, listener, retries - 1);
                    return;
                }
                deliver(listener, null, handler.requestFail(HttpRequest.this, e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                CALLS.remove(call);
                Object result;
                try {
                    result = handler.requestSucceed(HttpRequest.this, response, listenerType(listener));
                } catch (Exception e) {
                    response.close();
                    deliver(listener, null, handler.requestFail(HttpRequest.this, e));
                    return;
                }
                if (!(result instanceof Response || result instanceof ResponseBody || result instanceof InputStream)) {
                    response.close();
                }
                deliver(listener, result, null);
            }
        });
    }

    private void deliver(OnHttpListener<Object> listener, Object result, Exception error) {
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            // A destroyed owner only drops the reply here; the OkHttp call itself still runs to
            // its end. The library instead cancels an owner's calls when its lifecycle reaches
            // destroy.
            if (cancelled() || owner != null && owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) return;
            if (error != null) listener.onFail(error);
            else listener.onSucceed(result);
        });
    }

    /** The type argument the listener gives OnHttpListener, looked up through its class's supertypes. */
    static Type listenerType(Object listener) {
        if (listener == null) return Object.class;
        for (Class<?> c = listener.getClass(); c != null; c = c.getSuperclass()) {
            for (Type t : c.getGenericInterfaces()) {
                if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == OnHttpListener.class) {
                    Type arg = ((ParameterizedType) t).getActualTypeArguments()[0];
                    return arg instanceof Class || arg instanceof ParameterizedType ? arg : Object.class;
                }
            }
        }
        return Object.class;
    }
}
