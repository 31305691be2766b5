/*
 * Adds the session side of the TA adapter: authentication request, session request and
 * verification, ticket verification, and data encryption and decryption. Each method forwards a
 * hex-converted id to one call on the inherited engine field. None of these methods checks the
 * engine or its arguments, so isReady or installTA must have created the engine first. Decryption
 * with a count of one is routed through the general count-based method.
 */
package com.quariria.key.ta.adapter;

import com.quariria.key.crypto.Result;
import com.quariria.key.tools.ByteTools;
import com.quariria.security.SecurityResult;

public final class TaSessionAdapter extends TaSecurityEngine {

    /**
     * 申请认证
     */
    @Override
    public final Result processAck(final byte[] providerId) {

        // A null or empty provider id is sent to requestAuth as an empty string.
        String deviceId = "";
        if (providerId != null && providerId.length != 0) {
            deviceId = ByteTools.hexBytes2String(providerId);
        }

        final SecurityResult securityResult
                = engine.requestAuth(deviceId);

        if (securityResult.resultCode == 0) {
            return Result.success().setData(securityResult.data);
        } else {
            return Result.failure(securityResult.resultCode);
        }
    }

    /**
     * 申请会话
     */
    @Override
    public final Result processChallengeWithIv(final byte[] providerId, final byte[] token) {

        String deviceId = "";
        if (providerId != null && providerId.length != 0) {
            deviceId = ByteTools.hexBytes2String(providerId);
        }

        // The token is passed unchanged to requestSession, and the data returned on success
        // becomes the Result data.
        final SecurityResult securityResult
                = engine.requestSession(deviceId, token);

        if (securityResult.resultCode == 0) {
            return Result.success().setData(securityResult.data);
        } else {
            return Result.failure(securityResult.resultCode);
        }
    }

    /**
     * 校验会话
     */
    @Override
    public final Result processResponseWithIv(final byte[] providerId, final byte[] token) {

        String deviceId = "";
        if (providerId != null && providerId.length != 0) {
            deviceId = ByteTools.hexBytes2String(providerId);
        }
        // verifySession returns data as well as a code, so a verified session can carry bytes back
        // to the caller.
        final SecurityResult securityResult
                = engine.verifySession(deviceId, token);

        if (securityResult.resultCode == 0) {
            return Result.success().setData(securityResult.data);
        } else {
            return Result.failure(securityResult.resultCode);
        }
    }

    /**
     * 校验Ticket
     */
    @Override
    public final Result processSignatureWithIv(final byte[] providerId, final byte[] ticket) {

        String deviceId = "";
        if (providerId != null && providerId.length != 0) {
            deviceId = ByteTools.hexBytes2String(providerId);
        }

        // Ticket verification yields only an int code, so success carries no data.
        final int resultCode = engine.verifyTicket(deviceId, ticket);

        if (resultCode == 0) {
            return Result.success();
        } else {
            return Result.failure(resultCode);
        }
    }

    /**
     * 加密数据
     */
    @Override
    public final Result processKeyWithIv(final byte[] providerId, final byte[] token) {

        String deviceId = "";
        if (providerId != null && providerId.length != 0) {
            deviceId = ByteTools.hexBytes2String(providerId);
        }

        // Only a zero code returns the encrypted bytes; any other code becomes the failure code.
        final SecurityResult securityResult
                = engine.encryptData(deviceId, token);

        if (securityResult.resultCode == 0) {
            return Result.success().setData(securityResult.data);
        } else {
            return Result.failure(securityResult.resultCode);
        }
    }

    /**
     * 解密数据（count 为 1）
     */
    @Override
    public final Result processSessionWithIv(final byte[] providerId, final byte[] Ticket) {

        // Fixes count at 1, so processSessionWithIv(id, t) behaves exactly like
        // processSignatureWithCount(id, t, 1).
        return processSignatureWithCount(providerId, Ticket, 1);
    }

    /**
     * 解密数据
     */
    @Override
    public final Result processSignatureWithCount(final byte[] providerId, final byte[] token, final int count) {

        String deviceId = "";
        if (providerId != null && providerId.length != 0) {
            deviceId = ByteTools.hexBytes2String(providerId);
        }

        // The count is forwarded to decryptData unchanged and is not range-checked here.
        final SecurityResult securityResult
                = engine.decryptData(deviceId, token, count);

        if (securityResult.resultCode == 0) {
            return Result.success().setData(securityResult.data);
        } else {
            return Result.failure(securityResult.resultCode);
        }
    }
}
