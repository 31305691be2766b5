// Stand-in for EasyHttp (com.hjq.http), written from this project's callers in com.vellavio.grsdk.
package com.hjq.http.model;

public enum BodyType {
    /** parameters as a form */
    FORM,
    /** parameters as a JSON object */
    JSON
}
