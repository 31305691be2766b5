// Stand-in for EasyHttp (com.hjq.http), written from this project's callers in com.vellavio.grsdk.
package com.hjq.http;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.request.GetRequest;
import com.hjq.http.request.HttpRequest;
import com.hjq.http.request.PostRequest;

public final class EasyHttp {
    private EasyHttp() { }

    public static GetRequest get(LifecycleOwner owner) { return new GetRequest(owner); }

    public static PostRequest post(LifecycleOwner owner) { return new PostRequest(owner); }

    /** Cancels every request in flight; replies not yet heard are dropped. */
    public static void cancel() { HttpRequest.cancelAll(); }
}
