/*
 * Robolectric shadow that replaces SecurityEngineImpl's native methods with calls into
 * NativeSecurityEngine. nativeObjectInit creates an engine and returns a long handle. Every later
 * method looks the engine up with NativeSecurityEngine.of(handle), passes on the alias and byte
 * arrays, and returns the result unchanged. nativeDestroy hands the handle back. A few parameters
 * are not passed on: in init only the device id and data path reach the engine, encryptNetworkData
 * drops the packet flag, and decryptData drops the type.
 */
package com.quariria.security;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import securityengine.NativeSecurityEngine;

/**
 * Host glue: binds SecurityEngineImpl's native methods to the engine stand-in
 * (stubs/security-engine), as the native library would. Registered for every test in
 * robolectric.properties (with com.quariria.security instrumented, so loadLibrary is a no-op).
 */
@Implements(value = SecurityEngineImpl.class, isInAndroidSdk = false)
public class ShadowSecurityEngineImpl {

    /**
     * Returns 0 because the shadow has no class-level setup to do.
     */
    @Implementation
    protected static int nativeClassInit() {
        return 0;
    }

    @Implementation
    protected long nativeObjectInit(Object context, String deviceId, String appCertPath, String appDataPath, String appLibPath) {
        // The returned handle is what SecurityEngineImpl passes as h to every later method.
        return NativeSecurityEngine.init(deviceId, appDataPath);
    }

    @Implementation
    protected int nativeDestroy(long handle) {
        // Frees the engine behind the handle and returns its result code to the caller.
        return NativeSecurityEngine.destroy(handle);
    }

    @Implementation
    protected byte[] nativeKeyInfo(long h, String alias) {
        // The record returned here is what SecurityEngine.getKeyInfo hands back in the round-trip
        // test.
        return NativeSecurityEngine.of(h).keyInfo(alias);
    }

    @Implementation
    protected byte[] nativeKeyEdf(long h, String alias) {
        return NativeSecurityEngine.of(h).keyEdf(alias);
    }

    @Implementation
    protected byte[] nativeAccessToken(long h, String alias) {
        return NativeSecurityEngine.of(h).accessToken(alias);
    }

    @Implementation
    protected byte[] nativeEncryptNetworkData(long h, String alias, byte[] data, byte[] stkData, boolean isXCallBlePacket) {
        // isXCallBlePacket is not forwarded, so both kinds of packet are encrypted the same way
        // here.
        return NativeSecurityEngine.of(h).encryptNetworkData(alias, data, stkData);
    }

    @Implementation
    protected byte[] nativeRequestAccessStk(long h, String alias, byte[] token) {
        return NativeSecurityEngine.of(h).requestAccessStk(alias, token);
    }

    @Implementation
    protected byte[] nativeRequestAccessSignature(long h, String alias, byte[] token) {
        return NativeSecurityEngine.of(h).requestAccessSignature(alias, token);
    }

    @Implementation
    protected int nativeStoreAccessKey(long h, String alias, byte[] cuk1, byte[] cuk2) {
        // cuk1 and cuk2 are passed through in order; the round-trip test gives 16 and 32 bytes.
        return NativeSecurityEngine.of(h).storeAccessKey(alias, cuk1, cuk2);
    }

    @Implementation
    protected int nativeStoreKey(long h, String alias, byte[] key, byte[] issuer, byte[] token) {
        return NativeSecurityEngine.of(h).storeKey(alias, key, issuer, token);
    }

    @Implementation
    protected int nativeDeleteKey(long h, String alias) {
        return NativeSecurityEngine.of(h).deleteKey(alias);
    }

    @Implementation
    protected byte[] nativeRequestTicket(long h, String alias) {
        return NativeSecurityEngine.of(h).requestTicket(alias);
    }

    @Implementation
    protected int nativeDeleteTicket(long h, String alias) {
        return NativeSecurityEngine.of(h).deleteTicket(alias);
    }

    @Implementation
    protected int nativeDeleteAccessToken(long h, String alias) {
        return NativeSecurityEngine.of(h).deleteAccessToken(alias);
    }

    @Implementation
    protected int nativeUpdateTicket(long h, String alias, byte[] signedTicket) {
        return NativeSecurityEngine.of(h).updateTicket(alias, signedTicket);
    }

    @Implementation
    protected byte[] nativeRequestAuth(long h, String alias) {
        // The auth bytes returned here are what the caller passes back as auth in
        // nativeRequestSession.
        return NativeSecurityEngine.of(h).requestAuth(alias);
    }

    @Implementation
    protected byte[] nativeRequestSession(long h, String alias, byte[] auth) {
        return NativeSecurityEngine.of(h).requestSession(alias, auth);
    }

    @Implementation
    protected byte[] nativeVerifySession(long h, String alias, byte[] sessionData) {
        return NativeSecurityEngine.of(h).verifySession(alias, sessionData);
    }

    @Implementation
    protected int nativeVerifyTicket(long h, String alias, byte[] encTicket) {
        return NativeSecurityEngine.of(h).verifyTicket(alias, encTicket);
    }

    @Implementation
    protected byte[] nativeEncryptData(long h, String alias, byte[] plainData) {
        return NativeSecurityEngine.of(h).encryptData(alias, plainData);
    }

    @Implementation
    protected byte[] nativeDecryptData(long h, String alias, byte[] encData, int type) {
        // type is not forwarded, so the type 1 used by the round-trip test has no effect on
        // decryption here.
        return NativeSecurityEngine.of(h).decryptData(alias, encData);
    }
}
