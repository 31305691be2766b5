package jp.co.melneren.skcsdk.api;

import java.util.HashMap;

/**
 * API结果接口回调
 */
public interface ApiResultCallBack {
    /**
     * 服务器端下发成功后回调该方法返回成功的结果
     *
     * @param result 服务器返回结果，其中key为：code、result
     */
    void onResponse(HashMap<String, String> result);
}
