/*
 * Wraps the cryptographic engine from CryptoProvider in static calls that set up the engine and
 * then add, read, update, use and delete digital keys. Every key-specific call first turns the
 * caller's id into the engine's key tag with toKeyBytes, then passes it to one engine operation
 * fetched from CryptoProvider on that call. Results come back either wrapped in ApiResult,
 * carrying the engine's error code or an exception message on failure, or as raw bytes that can be
 * null. init resets the engine before installing it, and getSecureKey answers only when the
 * manager's initialization status is 0.
 */
package com.quariria.key.helper;

import android.content.Context;
import android.text.TextUtils;

import com.quariria.key.QuaririaSecureKeyManager;
import com.quariria.key.business.bean.QuaririaSecureKey;
import com.quariria.key.callback.CheckCallback;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.crypto.CryptoProvider;
import com.quariria.key.crypto.KeyMaterial;
import com.quariria.key.crypto.Result;
import com.quariria.key.helper.error.ErrorCode;
import com.quariria.key.result.ApiResult;
import com.quariria.key.tools.ByteTools;
import com.quariria.key.tools.DKString;
import com.quariria.key.tools.DataConversionCenter;

import java.io.UnsupportedEncodingException;
import java.util.Locale;

/**
 * @Description 封装对密码术引擎的调用
 */
public final class DigitalKeyHelper {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built object; the
     * singleton is needed only for updateKeyData, the one public instance method.
     */
    private static volatile DigitalKeyHelper instance;

    private DigitalKeyHelper() {

    }

    /**
     * 获取帮助类单例
     */
    public static DigitalKeyHelper getInstance() {
        // Checked once without the lock for speed and again inside it, so two threads racing here
        // still create only one helper.
        if (instance == null) {
            synchronized (DigitalKeyHelper.class) {
                if (instance == null) {
                    instance = new DigitalKeyHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 数字钥匙初始化
     *
     * @param context Application的上下文
     * @param callback 检查的回调，可获得错误码和错误信息
     */
    public static void init(Context context, CheckCallback callback) {
        // The null check runs before the engine is reset, so a missing callback throws without
        // disturbing the current engine; the reset then comes before installTA, which reports its
        // outcome through the callback.
        if (callback == null) {
            throw new IllegalArgumentException("the callback can't be null");
        }
        /*重置密码术引擎*/
        CryptoProvider.getInstance().resetEngine();

        /*初始化密码术引擎*/
        CryptoProvider.getInstance().getEngine().installTA(context, callback);

    }

    /**
     * 检测设备密码树初始化状态
     *
     * @param context 传入Application的上下文
     * @return true 已经初始化成功
     * false 没有初始化
     */
    public static boolean isDeviceReady(Context context) {
        return CryptoProvider.getInstance().getEngine().isReady(context);
    }
    

    /**
     * 获取密码树版本号
     *
     * @return 密码树版本号
     */
    public static String getSdkVersion() {

        // The version is the first value of the engine's credential pair; getSdkInfo reads the
        // second.
        return CryptoProvider.getInstance().getEngine().getCredentials().getFirst();
    }

    /**
     * 获取密码树信息
     *
     * @return 密码树信息
     */
    public static String getSdkInfo() {
        return CryptoProvider.getInstance()
                .getEngine().getCredentials().getSecond();
    }

    /**
     * 添加数字钥匙
     *
     * @param uid       数字钥匙id
     * @param tag       标志数据
     * @param configId  配置id
     * @return 数字钥匙配置结果{@link ApiResult}
     */
    public static ApiResult addDigitalKey(String uid, byte[] tag, byte[] configId) {
        try {
            final byte[] bytes = toKeyBytes(uid);
            Result result = CryptoProvider.getInstance().getEngine().processResponseWithMac(bytes, tag, configId);
            if (result.isSuccess()) {
                return new ApiResult().success();
            } else {
                // An engine failure reports the engine's error code, while an exception caught
                // below reports its message instead.
                return new ApiResult().failure(result.getErrorCode());
            }
        } catch (Exception e) {
            e.printStackTrace();
            return new ApiResult().failure(e.getMessage());
        }
    }

    /**
     * 加密
     *
     * @param uid     数字钥匙id
     * @param keySrc  原文密钥
     * @param dataSrc 原文密文
     * @return 加密后的数据 如果为null 则加密失败
     */
    public static byte[] encryptData(String uid, byte[] keySrc, byte[] dataSrc, boolean isCar) {
        try {
            byte[] bytes = toKeyBytes(uid);
            // The data is cast to byte[] without checking success, so a failed engine call can
            // return null here as well as when an exception is caught.
            return (byte[]) CryptoProvider.getInstance().getEngine().processPayloadWithMac(bytes, keySrc, dataSrc, isCar).getData();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 解密
     * @param uid 数字钥匙id
     * @param data 加密的密文
     * @return 解密的信息 如果为null则解密失败
     */
    public static byte[] decryptData(String uid, byte[] data) {
        try {
            final byte[] bytes = toKeyBytes(uid);
            // As in encryptData, success is not checked; the caller sees failure only as a null
            // return or as a caught exception.
            Result result = CryptoProvider.getInstance().getEngine().processRequestWithIv(bytes, data);
            return (byte[]) result.getData();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 查询密钥信息
     *
     * @param uid 数字钥匙id
     * @return  数字钥匙查询结果{@link ApiResult}
     */
    public static ApiResult getKeyInfo(String uid) {
        // Unlike addDigitalKey, this method has no try block, so an exception from the engine
        // reaches the caller; the same holds for refreshKey, verifyKey, writeKeyData and
        // getKeyData.
        final byte[] bytes = toKeyBytes(uid);
        Result result = CryptoProvider.getInstance().getEngine().processRequest(bytes);
        if (result.isSuccess()) {
            // On success the engine's data is attached to the ApiResult, so callers can read the
            // key information from it.
            return new ApiResult().success().setData(result.getData());
        } else {
            return new ApiResult().failure(result.getErrorCode());
        }
    }

    /**
     * 刷新密钥
     *
     * @param uid 数字钥匙id
     * @return 刷新密钥结果{@link ApiResult}
     */
    public static ApiResult refreshKey(String uid) {
        byte[] bytes = toKeyBytes(uid);
        Result result = CryptoProvider.getInstance().getEngine().processChallenge(bytes);
        if (result.isSuccess()) {
            return new ApiResult().success();
        } else {
            return new ApiResult().failure(result.getErrorCode());
        }

    }

    /**
     * 密钥校验
     *
     * @param uid 数字钥匙id
     * @return 密钥校验结果{@link ApiResult}
     */
    public static ApiResult verifyKey(String uid) {
        byte[] bytes = toKeyBytes(uid);
        Result result = CryptoProvider.getInstance().getEngine().processResponse(bytes);
        if (result.isSuccess()) {
            return new ApiResult().success();
        } else {
            return new ApiResult().failure(result.getErrorCode());
        }
    }

    /**
     * 通知密码树写入数据
     *
     * @param uid 数字钥匙id
     * @param data 通知写入的数据
     * @return 写入结果 {@link ApiResult}
     */
    public static ApiResult writeKeyData(String uid, byte[] data) {
        final byte[] bytes = toKeyBytes(uid);
        Result result = CryptoProvider.getInstance().getEngine().processPayloadWithIv(bytes, data);
        if (result.isSuccess()) {
            return new ApiResult().success();
        } else {
            return new ApiResult().failure(result.getErrorCode());
        }

    }

    /**
     * 存储数字钥匙
     * @param uid 数字钥匙id
     * @param tag 标志位
     * @param da 原文密钥
     * @param dac 原文密文
     * @return 数字钥匙存储情况 {@link ApiResult}
     */
    public static ApiResult storeKey(String uid, byte[] tag, byte[] da, byte[] dac) {
        try {
            // The tag, plaintext key and plaintext data are packed in this order as the first,
            // second and third values of one KeyMaterial, which is the single object
            // processRequestWithKeys receives.
            KeyMaterial keyMaterial = new KeyMaterial();
            keyMaterial.setFirst(tag);
            keyMaterial.setSecond(da);
            keyMaterial.setThird(dac);
            byte[] bytes = toKeyBytes(uid);
            Result result = CryptoProvider.getInstance().getEngine().processRequestWithKeys(bytes, keyMaterial);
            if (result.isSuccess()) {
                LogUtils.i("DKTAHelper", "Store key success!");
                return new ApiResult().success();
            } else {
                LogUtils.e("DKTAHelper", "Store key failed!");
                return new ApiResult().failure(result.getErrorCode());
            }
        } catch (Exception e) {
            e.printStackTrace();
            return new ApiResult().failure(e.getMessage());
        }
    }

    /**
     * 请求生成明文报文
     * @param uid 数字钥匙id
     * @param srcData 原文密钥
     * @param funcCode 功能码
     * @return {@link ApiResult}
     */
    public static ApiResult getKeyData(String uid, byte[] srcData, int funcCode) {
        final byte[] bytes = toKeyBytes(uid);
        // funcCode is passed through as an int, whereas sendCommand takes a short and packs it
        // into the payload itself.
        Result result = CryptoProvider.getInstance().getEngine().processSignatureWithCount(bytes, srcData, funcCode);
        if (result.isSuccess()) {
            return new ApiResult().success().setData(result.getData());
        } else {
            return new ApiResult().failure(result.getErrorCode());
        }
    }

    /**
     * 根据密码树key id 去查询是否存在此key
     *
     * @param uid 数字钥匙id
     * @return <true>存在<br>
     * <false>不存在
     */
    private static boolean hasKey(String uid) {
        final byte[] bytes = toKeyBytes(uid);
        // A key counts as present only when the session lookup returns a non-null, non-empty
        // array; an empty id becomes an empty tag, and the answer then depends on the engine.
        Result result = CryptoProvider.getInstance().getEngine().processSession(bytes);
        byte[] data = (byte[]) result.getData();
        return data != null && data.length > 0;
    }

    /**
     * 删除密钥
     *
     * @param context 上下文
     * @param uid     数字钥匙id
     * @return 删除结果 {@link ApiResult}
     */
    public static ApiResult deleteDigitalKey(Context context, String uid) {
        // Bad input is rejected before logging or touching the engine; otherwise an empty uid
        // would become an empty key tag.
        if (context == null || TextUtils.isEmpty(uid)) {
            return new ApiResult().failure("The input is error");
        }
        // The id is logged only after passing through DKString.captchaString, not as given.
        LogUtils.d("DKTAHelper","deleteDigitalKey:" + DKString.captchaString(uid));
        try {
            byte[] bytes = toKeyBytes(uid);
            Result result = CryptoProvider.getInstance().getEngine().processPayload(bytes);
            if (result.isSuccess()) {
                return new ApiResult().success();
            } else {
                return new ApiResult().failure(result.getErrorCode());
            }
        } catch (Exception e) {
            e.printStackTrace();
            return new ApiResult().failure(e.getMessage());
        }
    }

    /**
     * 返回SecureKey对象
     *
     * @param uid 数字钥匙id
     * @return SecureKey对象
     */
    public static QuaririaSecureKey getSecureKey(String uid) {
        // Any initialization status other than 0 makes this return null without querying the
        // engine.
        if (QuaririaSecureKeyManager.getInstance().getInitializationStatus() != 0) {
            return null;
        }
        byte[] bytes = toKeyBytes(uid);
        Result result = CryptoProvider.getInstance().getEngine().processSession(bytes);
        byte[] data = (byte[]) result.getData();
        // A null session result means there is no key data; non-null bytes, even an empty array,
        // go to DataConversionCenter for parsing.
        if (data == null) {
            return null;
        }
        return DataConversionCenter.parseDataToQuaririaSecureKey(data);
    }


    /**
     * 读取密钥的完整数据
     *
     * @param uid 数字钥匙id
     * @return 数字钥匙的完整数据
     */
    public static byte[] readKeyBytes(String uid) {
        byte[] bytes = toKeyBytes(uid);
        Result result = CryptoProvider.getInstance().getEngine().processSession(bytes);
        // Returns the raw session bytes, the same lookup that getSecureKey parses and hasKey only
        // tests for length.
        return (byte[]) result.getData();
    }

    /**
     * 读取Access密钥
     *
     * @param uid 数字钥匙id
     * @return access密钥
     */
    public static byte[] readAccessKey(String uid) {
        byte[] bytes = toKeyBytes(uid);
        Result result = CryptoProvider.getInstance().getEngine().processAck(bytes);
        return (byte[]) result.getData();
    }

    /**
     * 读取Enckey Hash
     *
     * @param uid 数字钥匙id
     * @return byte[] 数组
     */
    public static byte[] readEnckeyHash(String uid) {
        byte[] bytes = toKeyBytes(uid);
        Result result = CryptoProvider.getInstance().getEngine().processKey(bytes);
        return (byte[]) result.getData();
    }

    /**
     * 更新密钥数据
     *
     * @param identify ID值
     * @param data     更新的密钥数据
     * @return 更新的结果值 {@link ApiResult}
     */
    public ApiResult updateKeyData(String identify, byte[] data) {
        // The existence check runs first, so updating a missing key fails with UN_EXIST_KEY and
        // the update call is never made.
        boolean checkKey = hasKey(identify);
        if (!checkKey) {
            return new ApiResult().failure(ErrorCode.UN_EXIST_KEY.getMessage());
        }
        byte[] secretKeyTag = toKeyBytes(identify);
        Result update = CryptoProvider.getInstance()
                .getEngine()
                .processSessionWithIv(secretKeyTag, data);
        if (update.isSuccess()) {
            return new ApiResult().success(update.getData());
        } else {
            // Any engine failure is reported with the generic INPUT message rather than the
            // engine's own error code.
            return new ApiResult().failure(ErrorCode.INPUT.getMessage());
        }
    }

    /**
     * 发送功能码
     *
     * @param uid id
     * @param data 数据
     * @param funCode 功能码
     * @return ApiResult
     */
    public static ApiResult sendCommand(String uid, byte[] data, short funCode) {
        try {
            // The payload is the two-byte function code followed by the data; for example, 5 data
            // bytes give a 7-byte array with funCode in bytes 0-1 and the data in bytes 2-6. A
            // null data throws here, and the catch returns it as a failure.
            byte[] send = new byte[data.length + 2];
            System.arraycopy(ByteTools.shortToBytes(funCode, true), 0, send, 0, 2);
            System.arraycopy(data, 0, send, 2, data.length);
            byte[] bytes = toKeyBytes(uid);
            Result result = CryptoProvider.getInstance().getEngine().processKeyWithIv(bytes, send);
            if (result.isSuccess()) {
                return new ApiResult().success(result.getData());
            } else {
                // Failure here carries the result's message, not its error code as in the other
                // wrappers.
                return new ApiResult().failure(result.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
            return new ApiResult().failure(e.getMessage());
        }
    }

    /**
     * 拼接密钥：大写id的UTF-8字节后追加一个空格
     *
     * @param uid 密钥
     * @return 拼接密钥
     */
    public static byte[] toKeyBytes(String uid) {
        // A single space is appended after the id, and err is the empty array returned for an
        // empty id or an encoding failure.
        byte[] empty = {' '};
        byte[] err = {};
        // A null or empty uid yields a zero-length tag rather than an exception.
        if (TextUtils.isEmpty(uid)) {
            return err;
        }
        try {
            // Locale.ROOT makes the uppercasing independent of the device language, so "abc1"
            // always becomes "ABC1"; the tag is then the four bytes A, B, C, 1 plus a space, five
            // bytes in all.
            byte[] identifyBytes = uid.toUpperCase(Locale.ROOT).getBytes("utf-8");
            byte[] bytes = new byte[identifyBytes.length + 1];
            System.arraycopy(identifyBytes, 0, bytes, 0, identifyBytes.length);
            System.arraycopy(empty, 0, bytes, identifyBytes.length, 1);
            return bytes;
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this branch is not expected to run; if it
            // does, the empty tag is returned.
            e.printStackTrace();
        }
        return err;
    }

}
