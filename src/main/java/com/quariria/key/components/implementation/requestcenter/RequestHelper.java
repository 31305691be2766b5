/*
 * Builds what postJson sends: the common header map, a request body that is either plain or
 * encrypted and signed per vehicle, and the header copy onto an OkHttp request builder.
 * buildHeaders must run before buildSignedBody, which reads its nonce and timestamp and adds the
 * sign-value header, and addHeaders comes last. encryptWithPublicKey separately RSA-encrypts a
 * string with a stored public key.
 */
package com.quariria.key.components.implementation.requestcenter;

import android.text.TextUtils;

import com.quariria.key.cache.AccountCache;
import com.quariria.key.cache.AppCache;
import com.quariria.key.components.implementation.http.request.BaseRequest;
import com.quariria.key.constants.SpConstants;
import com.quariria.key.helper.DigitalKeyHelper;
import com.quariria.key.tools.ByteTools;
import com.quariria.key.tools.DataConversionCenter;
import com.quariria.key.tools.SPHelper;
import com.quariria.key.tools.StringUtils;
import com.quariria.key.util.Base64Utils;
import com.quariria.key.util.QuaririaDeviceUtils;
import com.quariria.key.util.RSAUtil;
import com.quariria.key.util.TimeUtil;

import java.security.PublicKey;
import java.util.HashMap;

import okhttp3.Request;

/**
 * Describe: 网络请求 帮助
 */
public final class RequestHelper {


    /**
     * 在request的builder中设置header
     *
     * @param builder builder
     * @param headers headers
     * @return builder
     */
    static Request.Builder addHeaders(final Request.Builder builder, final HashMap<String, String> headers) {
        // A null map adds nothing. Entries with empty values are skipped, so an absent token or
        // timestamp never becomes an empty header.
        if (headers != null) {
            for (String string : headers.keySet()) {
                String value = headers.get(string);
                if (!StringUtils.isEmpty(value)) {
                    builder.addHeader(string, value);
                }
            }
        }
        return builder;
    }


    /**
     * 组装公共参数
     *
     * @return HashMap
     */
    static HashMap<String, String> buildHeaders(String accessToken) {
        // The app id is read from the account cache, which is loaded from the app context when
        // needed.
        final String appId = AccountCache.getInstance().ensureLoaded(AppCache.getInstance().getContext()).getAppId();
        HashMap<String, String> map = new HashMap<>();
        map.put("Content-type", "application/json");
        map.put("x-quariria-appid", appId);
        // Only a non-empty token adds the authorization header, so token-free requests carry none.
        if (accessToken != null && !TextUtils.isEmpty(accessToken)) {
            map.put("x-quariria-authorization", accessToken);
        }
        map.put("x-quariria-sdk-version", "3.0.6");
        map.put("x-quariria-deviceId", QuaririaDeviceUtils.getDeviceId());

        //时间戳
        String timestamp = TimeUtil.getCurrentUTC();
        if (!TextUtils.isEmpty(timestamp)) {
            map.put("x-quariria-timestamp", timestamp);
        }
        // This random hex nonce is later converted to bytes by buildSignedBody and given to
        // encryptData, so it must stay valid hex.
        String nonce = DataConversionCenter.getRandomHexString(32);
        if (!TextUtils.isEmpty(nonce)) {
            //随机字符串
            map.put("x-quariria-nonce", nonce);
        }

        return map;
    }

    /**
     * 加密数据
     *
     * @param str 明文数据
     * @return 加密之后的数据
     */
    public static String encryptWithPublicKey(String str) {
        // Returns an empty string when nothing is stored under public_key_hpk or when encryption
        // returns null. The input is encoded with the platform's default charset.
        String content = SPHelper.getIns(AppCache.getInstance().getContext()).getValue("public_key_hpk");

        if (com.quariria.key.util.TextUtils.isNotEmpty(content)) {
            PublicKey publicK = RSAUtil.string2PublicKey(content);

            byte[] bscont = RSAUtil.publicEncrypt(str.getBytes(), publicK);
            return bscont == null ? "" : RSAUtil.byte2Base64(bscont);
        }
        return "";
    }


    /**
     * 组装SignedBody
     *
     * @param baseRequest baseRequest
     * @param headers headers
     * @return SignedBody
     */
    public static String buildSignedBody(final BaseRequest baseRequest, final HashMap<String, String> headers) {
        final String nonce = headers.get("x-quariria-nonce");
        // Unencrypted requests return their toString as the body and skip the key lookup, so they
        // need no vehicle key.
        if (!baseRequest.isNeedEncrypt()) {
            //不需要的加密
            return baseRequest.toString();
        }
        StringBuffer buffer = new StringBuffer("{data:\"");
        String data = baseRequest.toString();
        // Looks up the per-vehicle key hash in shared preferences. If none is stored, the method
        // returns null, and postJson reports that as a parameter error.
        String enchash = SPHelper.getIns(AppCache.getInstance().getContext()).getValue(SpConstants.getAccessKeyEnckey(baseRequest.getVehicleId()));

        if (TextUtils.isEmpty(enchash)) {
            return null;
        }
        // The hash field is the first 16 characters of the stored hex string, converted to bytes
        // and Base64 encoded. A stored value shorter than 16 characters throws here.
        String digest = Base64Utils.encode(ByteTools.hexStringToBytes(enchash.substring(0, 16)));
        byte[] bscont = DigitalKeyHelper.getInstance().encryptData(baseRequest.getVehicleId(), ByteTools.hexStringToBytes(nonce), data.getBytes(), true);
        //时间戳
        final String timestamp = headers.get("x-quariria-timestamp");
        // The signature input is the encrypted bytes followed by the timestamp's bytes: 48 cipher
        // bytes and a 20-byte timestamp give 68 bytes. That input is passed through decryptData,
        // and the result, written as hex, becomes the signvalue header.
        if (bscont != null && !TextUtils.isEmpty(timestamp)){
            byte[] tsbscont = new byte[bscont.length + timestamp.getBytes().length];
            System.arraycopy(bscont, 0, tsbscont, 0, bscont.length);
            System.arraycopy(timestamp.getBytes(), 0, tsbscont, bscont.length, timestamp.getBytes().length);
            byte[] bsvalue = DigitalKeyHelper.getInstance().decryptData(baseRequest.getVehicleId(), tsbscont);

            String base64msg = Base64Utils.encode(bscont);

            String digitalsign = ByteTools.hexBytes2String(bsvalue);
            // The data field holds only the Base64 cipher, without the timestamp, and the keys
            // data and hash are written unquoted.
            buffer.append(base64msg).append("\",")
                    .append("hash:\"").append(digest).append("\"").append("}");
            headers.put("x-quariria-signvalue", digitalsign);

            return buffer.toString();
        }
        // Also reached when encryption returns null or the timestamp header is missing.
        return null;
    }
}
