// Stand-in for EasyHttp (com.hjq.http), written from this project's callers in com.vellavio.grsdk.
package com.hjq.http.config;

public interface IRequestServer {
    String getHost();
}
