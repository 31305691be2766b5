package com.quariria.key.crypto;

import android.content.Context;

import com.quariria.key.callback.CheckCallback;

/**
 * 默认实现均为空，由具体实现覆写
 */
public class CryptoEngine {
    /**
     * Every process method here returns null rather than a failure Result2, so callers must check
     * for null before calling isSuccess.
     */
    public Result2 processRequest(byte[] request) {
        return null;
    }

    public Result2 processRequestWithKeys(byte[] request, KeyMaterial fileKey) {
        return null;
    }

    public Result2 processRequestWithIv(byte[] request, byte[] iv) {
        return null;
    }


    public Result2 processChallenge(byte[] data) {
        return null;
    }

    public Result2 processChallengeWithIv(byte[] challenge,byte[] iv) {
        return null;
    }

    public Result2 processSession(byte[] challenge) {
        return null;
    }

    public Result2 processSessionWithIv(byte[] challenge, byte[] fileSecretIv) {
        return null;
    }

    public Result2 processKey(byte[] payload) {
        return null;
    }

    public Result2 processKeyWithIv(byte[] payload, byte[] fileSecretIv) {
        return null;
    }

    public Result2 processResponseWithMac(byte[] response, byte[] bodyMac, byte[] eMac) {
        return null;
    }

    public Result2 processResponseWithIv(byte[] response, byte[] iv) {
        return null;
    }

    public Result2 processResponse(byte[] response) {
        return null;
    }

    public Result2 processSignature(byte[] payload) {
        return null;
    }

    public Result2 processSignatureWithIv(byte[] payload, byte[] signature) {
        return null;
    }

    public Result2 processSignatureWithCount(byte[] payload, byte[] signature, int signCount) {
        return null;
    }



    public Result2 processPayload(byte[] ciphertext) {
        return null;
    }

    public Result2 processPayloadWithIv(byte[] iv, byte[] ciphertext) {
        return null;
    }

    public Result2 processPayloadWithMac(byte[] tag, byte[] ciphertext, byte[] aad, boolean encrypt) {
        return null;
    }

    public Result2 processAck(byte[] ackFrame){
        return null;
    }

    /**
     * The base engine always reports not ready.
     */
    public boolean isReady(Context context) {
        return false;
    }

    /**
     * Does nothing and never invokes the callback. A caller waiting on it gets no answer unless a
     * subclass overrides this method.
     */
    public void installTA(Context context, CheckCallback callback) {
    }

    /**
     * The base engine has no credentials.
     */
    public Credentials getCredentials() {
        return null;
    }

}
