/*
 * Adapts a SecurityEngine TA to the CryptoEngine contract. Each override turns its byte-array id
 * into a hex string with ByteTools.hexBytes2String, forwarding a null or empty id as an empty
 * string, and makes one engine call. It then maps result code 0 to Result.success, carrying
 * SecurityResult data where the call returns any, and maps any other code to Result.failure with
 * that code. The engine field is the only state: isReady or installTA creates it, and every other
 * method uses it as is. Five methods, those that request, update or delete a ticket and those
 * deleting the access token or TA key, first reject a missing engine or empty id with
 * PARAMETER_WRONG.
 */
package com.quariria.key.ta.adapter;

import android.content.Context;
import android.util.Log;

import com.quariria.key.callback.CheckCallback;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.config.constants.QuaririaErrorCode;
import com.quariria.key.crypto.Credentials;
import com.quariria.key.crypto.CryptoEngine;
import com.quariria.key.crypto.KeyMaterial;
import com.quariria.key.crypto.Result;
import com.quariria.key.tools.ByteTools;
import com.quariria.security.SecurityEngine;
import com.quariria.security.SecurityResult;
import com.quariria.security.TaInfo;
import com.quariria.security.ta.callback.TaCallback;
import com.quariria.security.ta.error.TaException;

public class TaSecurityEngine extends CryptoEngine {

    /**
     * Created lazily by isReady or installTA and shared by all calls; methods that do not check it
     * for null need one of those two to have run first.
     */
    SecurityEngine engine;

    /** 判断TA是否已安装 */
    @Override
    public final boolean isReady(final Context context) {
        if (engine == null) {
            // Reuses an engine created earlier, so repeated readiness checks do not create new
            // engines.
            engine = SecurityEngine.create(context);
        }

        return engine.isInstalled(context);
    }

    /** 安装TA */
    @Override
    public final void installTA(final Context context, final CheckCallback callback) {
        if (engine == null) {
            engine = SecurityEngine.create(context);
        }

        // Covers SecurityEngine.create returning null: failure code 1 is reported instead of
        // calling into a missing engine.
        if (engine == null) {
            callback.onFailure(1);
            return;
        }

        // An already installed TA succeeds at once without reinstalling.
        if (engine.isInstalled(context)) {
            callback.onSuccess();
            return;
        }

        // Installation finishes through the callback, so the outcome reaches the caller
        // asynchronously, with a TaException turned into its code for onFailure.
        TaSecurityEngine.this.engine.installTAWhiteBox(context, new TaCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onError(TaException e) {
                callback.onFailure(e.getCode());
            }
        });
    }

    /** 获取TA版本信息 */
    @Override
    public final Credentials getCredentials() {
        final Credentials credentials = new Credentials();
        final TaInfo taInfo = engine.getTAInfo();
        taInfo.getDeviceId();
        taInfo.getConfigCode();
        taInfo.getPublicKey();
        // Only the two version fields are copied into the credentials: the SDK version into first
        // and the core version into second.
        credentials.setSecond(taInfo.getCoreVersion());
        credentials.setFirst(taInfo.getSdkVersion());
        return credentials;
    }

    /**
     * 存储AccessKey
     */
    @Override
    public final Result processResponseWithMac(final byte[] providerId, final byte[] EDF, final byte[] MAC) {

        // Converted to hex text because the engine takes a string id; using the same conversion in
        // every method keeps ids consistent across calls.
        String deviceId = "";
        if (providerId != null && providerId.length != 0) {
            deviceId = ByteTools.hexBytes2String(providerId);
        }

        // storeAccessKey returns a bare int code, so success carries no data.
        final int securityResult
                = engine.storeAccessKey(deviceId, EDF, MAC);

        if (securityResult == 0) {
            return Result.success();
        } else {
            return Result.failure(securityResult);
        }
    }

    /**
     * 加密网络数据
     */
    @Override
    public final Result processPayloadWithMac(final byte[] providerId, final byte[] edf, final byte[] bytes, final boolean update) {

        String deviceId = "";
        if (providerId != null && providerId.length != 0) {
            deviceId = ByteTools.hexBytes2String(providerId);
        }

        // The update flag is passed through untouched; on success the returned bytes become the
        // Result data.
        final SecurityResult securityResult
                = engine.encryptNetworkData(deviceId, edf, bytes, update);

        if (securityResult.resultCode == 0) {
            return Result.success().setData(securityResult.data);
        } else {
            return Result.failure(securityResult.resultCode);
        }
    }

    /**
     * 申请访问签名
     */
    @Override
    public final Result processRequestWithIv(final byte[] vin, final byte[] atsInfo) {

        // Here the VIN bytes, not a provider id, are converted to form the id for the signature
        // request.
        String deviceId = "";
        if (vin != null && vin.length != 0) {
            deviceId = ByteTools.hexBytes2String(vin);
        }

        final SecurityResult securityResult
                = engine.requestAccessSignature(deviceId, atsInfo);

        if (securityResult.resultCode == 0) {
            return Result.success().setData(securityResult.data);
        } else {
            return Result.failure(securityResult.resultCode);
        }
    }

    /**
     * 申请Ticket
     */
    @Override
    public final Result processSignature(final byte[] providerId) {
        // Rejects before any engine call, so a missing engine or empty id fails with
        // PARAMETER_WRONG rather than reaching requestTicket.
        if (engine == null || providerId == null || providerId.length == 0) {
            return Result.failure(QuaririaErrorCode.PARAMETER_WRONG).setMessage("参数不合法，无法获取Ticket");
        }

        String deviceId = "";
        if (providerId != null && providerId.length != 0) {
            deviceId = ByteTools.hexBytes2String(providerId);
        }

        final SecurityResult securityResult
                = engine.requestTicket(deviceId);

        if (securityResult.resultCode == 0) {
            return Result.success().setData(securityResult.data);
        } else {
            return Result.failure(securityResult.resultCode);
        }
    }

    /**
     * 删除Ticket
     */
    @Override
    public final Result processChallenge(final byte[] providerId) {
        if (engine == null || providerId == null || providerId.length == 0) {
            return Result.failure(QuaririaErrorCode.PARAMETER_WRONG).setMessage("参数不合法，无法删除Ticket");
        }

        String deviceId = "";
        if (providerId != null && providerId.length != 0) {
            deviceId = ByteTools.hexBytes2String(providerId);
        }

        // The outcome of the delete call is not inspected; once past the guard, this method always
        // reports success.
        engine.deleteTicket(deviceId);

        return Result.success();
    }

    /**
     * 删除AccessToken
     */
    @Override
    public final Result processResponse(final byte[] providerId) {
        if (engine == null || providerId == null || providerId.length == 0) {
            return Result.failure(QuaririaErrorCode.PARAMETER_WRONG).setMessage("参数不合法，无法删除Ticket");
        }

        String deviceId = "";
        if (providerId != null && providerId.length != 0) {
            deviceId = ByteTools.hexBytes2String(providerId);
        }

        // As with ticket deletion, success is reported regardless of what deleteAccessToken does.
        engine.deleteAccessToken(deviceId);

        return Result.success();
    }

    /**
     * 更新Ticket
     */
    @Override
    public final Result processPayloadWithIv(final byte[] providerId, final byte[] bytes) {
        // Unlike the deletion guards, this one also requires the new ticket bytes to be non-empty.
        if (engine == null || providerId == null || providerId.length == 0 || bytes == null || bytes.length == 0) {
            return Result.failure(QuaririaErrorCode.PARAMETER_WRONG).setMessage("参数不合法，无法更新Ticket");
        }

        String deviceId = "";
        if (providerId != null && providerId.length != 0) {
            deviceId = ByteTools.hexBytes2String(providerId);
        }

        engine.updateTicket(deviceId, bytes);

        return Result.success();
    }

    /**
     * 存储TAKey
     */
    @Override
    public final Result processRequestWithKeys(final byte[] providerId, KeyMaterial keyMaterial) {

        String deviceId = "";
        if (providerId != null && providerId.length != 0) {
            deviceId = ByteTools.hexBytes2String(providerId);
        }

        // The key material parts are passed in the order first, third, second; keep this order if
        // either side changes.
        final int securityResult
                = engine.storeTAKey(deviceId, keyMaterial.getFirst(), keyMaterial.getThird(), keyMaterial.getSecond());

        if (securityResult == 0) {
            return Result.success();
        } else {
            return Result.failure(securityResult);
        }
    }

    /**
     * 删除TAKey
     */
    @Override
    public final Result processPayload(final byte[] providerId) {
        // Logs the full current call stack at debug level on every call, so each TA key deletion
        // records its call path.
        LogUtils.d(TaSecurityEngine.class, Log.getStackTraceString(new Throwable()));
        if (engine == null || providerId == null || providerId.length == 0) {
            return Result.failure(QuaririaErrorCode.PARAMETER_WRONG).setMessage("参数不合法，无法删除钥匙");
        }

        String deviceId = "";
        if (providerId != null && providerId.length != 0) {
            deviceId = ByteTools.hexBytes2String(providerId);
        }

        engine.deleteTAKey(deviceId);

        return Result.success();
    }

    /**
     * 获取钥匙信息
     */
    @Override
    public final Result processRequest(final byte[] providerId) {

        // No argument guard here: a null providerId still reaches getKeyInfo as an empty id.
        String deviceId = "";
        if (providerId != null && providerId.length != 0) {
            deviceId = ByteTools.hexBytes2String(providerId);
        }

        final SecurityResult securityResult
                = engine.getKeyInfo(deviceId);

        if (securityResult.resultCode == 0) {
            return Result.success().setData(securityResult.data);
        } else {
            return Result.failure(securityResult.resultCode);
        }
    }

    /**
     * 获取AccessToken
     */
    @Override
    public final Result processKey(final byte[] providerId) {

        String deviceId = "";
        if (providerId != null && providerId.length != 0) {
            deviceId = ByteTools.hexBytes2String(providerId);
        }

        // On success the access token bytes are returned as Result data.
        final SecurityResult securityResult
                = engine.getAccessToken(deviceId);

        if (securityResult.resultCode == 0) {
            return Result.success().setData(securityResult.data);
        } else {
            return Result.failure(securityResult.resultCode);
        }
    }

    /**
     * 获取钥匙EDF
     */
    @Override
    public final Result processSession(final byte[] providerId) {

        String deviceId = "";
        if (providerId != null && providerId.length != 0) {
            deviceId = ByteTools.hexBytes2String(providerId);
        }

        // Returns the stored key EDF bytes as data, or the engine's nonzero code as the failure.
        final SecurityResult securityResult
                = engine.getKeyEdf(deviceId);

        if (securityResult.resultCode == 0) {
            return Result.success().setData(securityResult.data);
        } else {
            return Result.failure(securityResult.resultCode);
        }
    }
}
