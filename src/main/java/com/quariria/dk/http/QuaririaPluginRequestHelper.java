/*
 * Builds the pieces QuaririaPluginRequestCenter needs for each POST: the full URL, the header map
 * and the JSON body. Headers carry the app id, device id, a UTC timestamp and a fresh nonce, and
 * the stored token is added only for encrypted requests. applyHeaders then copies the map onto an
 * OkHttp builder.
 */
package com.quariria.dk.http;

import android.text.TextUtils;

import cn.com.galvebex.skc.DSPSDKSecureKeyManager;

import com.google.gson.Gson;
import com.quariria.dk.constants.HttpEnvironment;
import com.quariria.dk.constants.QuaririaDkConfig;
import com.quariria.dk.http.request.QuaririaPluginBaseRequest;
import com.quariria.dk.util.QuaririaPluginApplicationUtils;
import com.quariria.dk.util.QuaririaPluginSPUtils;
import com.quariria.key.tools.DataConversionCenter;
import com.quariria.key.tools.StringUtils;
import com.quariria.key.util.TimeUtil;

import java.util.HashMap;
import java.util.Set;

import okhttp3.Request;

/**
 * 请求工具类
 */
public class QuaririaPluginRequestHelper {
    private static final String TAG = "RequestHelper";
    public static final String HEADER_SIGNVALUE = "x-quariria-signvalue";
    public static final String HEADER_NONCE = "x-quariria-nonce";
    public static final String HEADER_TIME = "x-quariria-timestamp";

    /**
     * 拼装headers到request对象
     */
    static Request.Builder applyHeaders(Request.Builder builder, HashMap<String, String> headerMap) {
        // A null map leaves the builder untouched, and entries whose value is null or empty are
        // skipped, not sent blank.
        if (headerMap != null) {
            Set<String> keys = headerMap.keySet();
            for (String key : keys) {
                String value = headerMap.get(key);
                if (StringUtils.isEmpty(value)) {
                    continue;
                }
                builder.addHeader(key, value);
            }
        }

        return builder;
    }

    /**
     * 创建请求头集合
     */
    static HashMap<String, String> generateHeaders(QuaririaPluginBaseRequest requestBean) {
        HashMap<String, String> headerMap = new HashMap<>();
        headerMap.put("Content-type", "application/json");
        headerMap.put("x-quariria-appid", QuaririaDkConfig.getSkcAppId());
        String token = QuaririaPluginSPUtils.getIns(QuaririaPluginApplicationUtils.getCurApplication()).getValue("quariria_elc_access_token");
        // The token goes into the header only when it is present and the request is flagged for
        // encryption; unflagged requests never carry it, even if one is stored.
        if (token != null && !TextUtils.isEmpty(token) && requestBean.isNeedEncrypt()) {
            headerMap.put("x-quariria-authorization", token);
        }

        String deviceId = DSPSDKSecureKeyManager.getInstance().getDeviceId();
        // Put in even if empty; applyHeaders later drops an empty value.
        headerMap.put("x-quariria-deviceId", deviceId);

        String time = TimeUtil.getCurrentUTC();
        if (!TextUtils.isEmpty(time)) {
            headerMap.put(HEADER_TIME, time);
        }

        // A new random hex value is made on every call, so retries that rebuild headers never
        // share a nonce.
        String nonce = DataConversionCenter.getRandomHexString(32);
        if (!TextUtils.isEmpty(nonce)) {
            headerMap.put(HEADER_NONCE, nonce);
        }

        return headerMap;
    }

    /**
     * 获取参数
     */
    public static String getParams(QuaririaPluginBaseRequest requestBean, HashMap<String, String> mHeaderMap) {
        String nonce = mHeaderMap.get(HEADER_NONCE);
        // The body is simply the Gson serialization of the whole request object.
        return new Gson().toJson(requestBean);
    }

    /**
     * 拼装请求url
     */
    public static String getUrl(String urlLongfix) {
        String baseUrl = QuaririaDkConfig.getBaseUrl() + "/api";
        // 当前环境固定为 PRE
        if (!"PRE".equals(HttpEnvironment.PRO.name())) {
            baseUrl = QuaririaDkConfig.getBaseUrl() + "/api";
        }
        // The short path is appended as given, so it must start with "/" to make a valid URL.
        return baseUrl + urlLongfix;
    }
}
