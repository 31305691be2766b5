/*
 * Receives one key-service answer, wrapped as a Result.
 */
package cn.com.galvebex.skc.api;

import cn.com.galvebex.skc.entity.Result;

public abstract class ApiCallBack {
    public abstract void onResponse(Result rt);
}
