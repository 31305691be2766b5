// Stand-in for EasyHttp (com.hjq.http), written from this project's callers in com.vellavio.grsdk.
package com.hjq.http.config;

/** A request: its path under the server host; its fields are the parameters. */
public interface IRequestApi {
    String getApi();
}
