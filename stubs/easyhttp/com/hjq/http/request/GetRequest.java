// Stand-in for EasyHttp (com.hjq.http), written from this project's callers in com.vellavio.grsdk.
package com.hjq.http.request;

import androidx.lifecycle.LifecycleOwner;

/** Sends the api's parameters in the query string. */
public final class GetRequest extends HttpRequest<GetRequest> {
    public GetRequest(LifecycleOwner owner) { super(owner, "GET"); }
}
