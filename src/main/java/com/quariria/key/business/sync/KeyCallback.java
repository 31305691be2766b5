/*
 * Result callback with three empty default methods, so callers override only the ones their
 * operation calls: status codes, local key results or online key status.
 */
package com.quariria.key.business.sync;

import com.quariria.key.components.implementation.http.response.bean.KeyStatusBean;
import com.quariria.key.exception.QuaririaException;

/** 密钥操作结果回调【获取网络/本地密钥】 */
public class KeyCallback {

  public void onStatusCode(int statusCode) {}
  public void onKeyResult(boolean isSuccess, String keyId, QuaririaException error) {}
  public void onKeyStatus(boolean isSuccess, KeyStatusBean keyStatusBean, QuaririaException error) {}


}
