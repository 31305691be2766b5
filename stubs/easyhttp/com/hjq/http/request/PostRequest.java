// Stand-in for EasyHttp (com.hjq.http), written from this project's callers in com.vellavio.grsdk.
package com.hjq.http.request;

import androidx.lifecycle.LifecycleOwner;

/** Sends the given body, or else the api's parameters as JSON or a form. */
public final class PostRequest extends HttpRequest<PostRequest> {
    public PostRequest(LifecycleOwner owner) { super(owner, "POST"); }
}
