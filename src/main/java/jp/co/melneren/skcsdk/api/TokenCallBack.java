package jp.co.melneren.skcsdk.api;

/**
 * 获取token接口回调
 */
public interface TokenCallBack {
    /**
     * 获取token成功后回调该方法返回token
     *
     * @param token
     */
    void onSuccess(String token);
}
