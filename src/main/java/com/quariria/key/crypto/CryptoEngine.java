/*
 * Base engine in which every method does nothing: each process method returns null, isReady
 * returns false, installTA returns without touching its callback, and getCredentials returns null.
 * CryptoProvider hands out a TaSessionAdapter as its engine, so real behaviour comes from that
 * subclass's overrides.
 */
package com.quariria.key.crypto;

import android.content.Context;

import com.quariria.key.callback.CheckCallback;

/**
 * 默认实现均为空，由具体实现覆写
 */
public class CryptoEngine {
    /**
     * Every process method here returns null rather than a failure Result, so callers must check
     * for null before calling isSuccess.
     */
    public Result processRequest(byte[] request) {
        return null;
    }

    /**
     * Takes a KeyMaterial bundle of three byte arrays alongside the request.
     */
    public Result processRequestWithKeys(byte[] request, KeyMaterial fileKey) {
        return null;
    }

    public Result processRequestWithIv(byte[] request, byte[] iv) {
        return null;
    }


    public Result processChallenge(byte[] data) {
        return null;
    }

    public Result processChallengeWithIv(byte[] challenge,byte[] iv) {
        return null;
    }

    public Result processSession(byte[] challenge) {
        return null;
    }

    public Result processSessionWithIv(byte[] challenge, byte[] fileSecretIv) {
        return null;
    }

    public Result processKey(byte[] payload) {
        return null;
    }

    public Result processKeyWithIv(byte[] payload, byte[] fileSecretIv) {
        return null;
    }

    public Result processResponseWithMac(byte[] response, byte[] bodyMac, byte[] eMac) {
        return null;
    }

    public Result processResponseWithIv(byte[] response, byte[] iv) {
        return null;
    }

    public Result processResponse(byte[] response) {
        return null;
    }

    public Result processSignature(byte[] payload) {
        return null;
    }

    public Result processSignatureWithIv(byte[] payload, byte[] signature) {
        return null;
    }

    /**
     * Same null result as the other signature methods, whatever signCount is.
     */
    public Result processSignatureWithCount(byte[] payload, byte[] signature, int signCount) {
        return null;
    }



    public Result processPayload(byte[] ciphertext) {
        return null;
    }

    public Result processPayloadWithIv(byte[] iv, byte[] ciphertext) {
        return null;
    }

    public Result processPayloadWithMac(byte[] tag, byte[] ciphertext, byte[] aad, boolean encrypt) {
        return null;
    }

    public Result processAck(byte[] ackFrame){
        return null;
    }

    /**
     * Reports not ready for any Context, including null.
     */
    public boolean isReady(Context context) {
        return false;
    }

    /**
     * Never invokes callback, so a caller waiting on it gets no answer from this base class.
     */
    public void installTA(Context context, CheckCallback callback) {
    }

    /**
     * Returns null, so callers must check before reading first or second.
     */
    public Credentials getCredentials() {
        return null;
    }

}
