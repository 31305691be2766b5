package jp.co.melneren.skcsdk.api;

/**
 * API结果接口回调
 */
public interface ApiStringCallBack {
    /**
     * 服务器端下发成功后回调该方法返回成功的结果
     *
     * @param resp 服务器返回结果
     */
    void onSuccess(String resp);

    /**
     * 服务端下发失败后回调该方法返回错误信息
     *
     * @param e 异常
     */
    void onFail(Exception e);
}
