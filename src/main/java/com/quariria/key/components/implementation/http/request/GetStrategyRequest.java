/*
 * Carries a url, fixed at construction, as the JSON body: new GetStrategyRequest("a").toString()
 * gives {"url":"a"}.
 */
package com.quariria.key.components.implementation.http.request;

/**
 * @Description 请求轨迹策略接口参数
 */
public class GetStrategyRequest extends BaseRequest {

    private final String url;

    public GetStrategyRequest(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "{\"url\":\"" + url + "\"}";
    }
}
