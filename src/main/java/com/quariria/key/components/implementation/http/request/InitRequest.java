/*
 * Request bean for the init call, carrying only an app identifier fixed at construction.
 */
package com.quariria.key.components.implementation.http.request;

/**
 * @Description 请求初始化接口
 */

public class InitRequest extends BaseRequest {
    private String appIdentifier;

    public InitRequest(String appIdentifier) {
        this.appIdentifier = appIdentifier;
    }

    public String getAppIdentifier() {
        return appIdentifier;
    }


    /**
     * For example, "app" gives {"appIdentifier":"app"}.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{\"appIdentifier\":\"")
                .append(appIdentifier).append("\"}");
        return sb.toString();
    }
}
