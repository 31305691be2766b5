/*
 * Gathers TA environment details into an object that is read-only from outside. create fills every
 * field once: the public key comes from a keystore key pair, the device id from DeviceIdProvider,
 * and the config and version strings are fixed. The getters only read these values back.
 */
package com.quariria.security;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.quariria.security.storage.DeviceIdProvider;
import com.quariria.security.keystore.KeyStoreManager;

import java.security.KeyPair;

public class TaInfo {
    private String publicKey;

    private String coreVersion;

    private String sdkVersion;

    private String configCode;

    private String deviceId;

    /**
     * Never returns null; a keystore failure leaves publicKey as an empty string rather than
     * stopping creation.
     */
    public static TaInfo create(Context context) {
        TaInfo taInfo = new TaInfo();
        taInfo.publicKey = generatePublicKey();
        taInfo.configCode = "AABBCCDDAABBCCDDEEFF200000000020";
        taInfo.deviceId = DeviceIdProvider.getDeviceId(context);
        taInfo.coreVersion = "3.0.6";
        taInfo.sdkVersion = "3.0.6";
        return taInfo;
    }

    public final String getPublicKey() {
        return publicKey;
    }

    public final String getCoreVersion() {
        return coreVersion;
    }

    public final String getSdkVersion() {
        return sdkVersion;
    }

    public final String getConfigCode() {
        return configCode;
    }

    public final String getDeviceId() {
        return deviceId;
    }

    /**
     * Returns the key pair's encoded public key in Base64 with DEFAULT flags, which wrap lines and
     * add a trailing newline; any exception is logged and yields an empty string.
     */
    private static String generatePublicKey() {
        try {
            KeyStoreManager store = (KeyStoreManager) KeyStoreManager.dispatch(new Object[0], 866188437, -866188436,
                    (int) System.currentTimeMillis());
            final KeyPair keyPair = store.getKeyPair("BAo0O01I532oil");
            return Base64.encodeToString(keyPair.getPublic().getEncoded(), Base64.DEFAULT);

        } catch (Exception e) {
            Log.e("QuaririaTAInfo", "catch exception when checkImportResult " + e.getMessage());
            return "";
        }
    }
}
