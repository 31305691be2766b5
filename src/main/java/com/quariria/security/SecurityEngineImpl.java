/*
 * Bridges Java callers to a native security engine and lets that engine call back into the
 * TaManager singleton. The constructor prepares a storage directory, gathers device and path
 * details and obtains a native handle. Every later native instance call receives that handle as
 * its first argument until doDestroy sets it to zero. Most public methods forward one call to a
 * native function and unpack its byte-array reply into a SecurityResult: the first four bytes are
 * a big-endian status and the rest is the payload. In the other direction, onEvent and handleEvent
 * decode payloads by event id and run signing, encryption, key import, deletion or verification
 * through TaManager. initializeNativeLibs must load the library before an instance is built, since
 * construction calls a native method.
 */
package com.quariria.security;

import android.content.Context;

import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.security.storage.DeviceIdProvider;
import com.quariria.security.storage.StoragePaths;
import com.quariria.security.ta.TaManager;
import com.quariria.security.ta.callback.TaCallback;
import com.quariria.security.ta.error.TaNotReadyException;
import com.quariria.security.wire.WireMessages.ByteStringPayload;
import com.quariria.security.wire.WireMessages.ExtendedPayload;

import java.io.File;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SecurityEngineImpl extends SecurityEngine {
    private static final String TAG = "SecurityEngineImpl";
    /**
     * Per-type KeyMaterial cache, filled lazily by getLink; it is read and written only inside
     * that synchronized method.
     */
    private Map<String, KeyMaterial> mLinks = new HashMap<>();
    /**
     * Opaque value returned by nativeObjectInit; passed unchanged to each native instance call and
     * reset to 0 by doDestroy.
     */
    private long mNativeHandle; // store in C++
    /**
     * Guarded by the class lock of initializeNativeLibs; it becomes true only after the library
     * loads and nativeClassInit returns 0.
     */
    private static boolean sLibLoaded = false;

    private TaManager securityTA;
    /**
     * Held weakly so that the engine does not keep the Context from being garbage collected; get()
     * may therefore return null later.
     */
    private WeakReference<Context> mContext;

    public SecurityEngineImpl(Context context) {
        mContext = new WeakReference<>(context);

        // appCertPath and appDataPath come from the same call, so native init receives the same
        // directory for both.
        String appCertPath = StoragePaths.getStorageDirectory(context);

        String appDataPath = StoragePaths.getStorageDirectory(context);

        // The directory is created before nativeObjectInit receives its path; a failed mkdirs is
        // only logged and construction continues.
        File path = new File(appDataPath);
        if (!path.exists()) {
            boolean mkdirs = path.mkdirs();
            LogUtils.d(TAG, "mkdirs result is " + mkdirs
                    + "when install SecurityEngineImpl");
        }

        String appLibPath = context.getApplicationInfo().nativeLibraryDir;

        String deviceId = DeviceIdProvider.getDeviceId(context);
        LogUtils.d(TAG, "Initialize Acme Security Engine deviceId '" + deviceId + ", " + appDataPath);
        // Needs the native library already loaded (see initializeNativeLibs); otherwise the JVM
        // throws UnsatisfiedLinkError here.
        mNativeHandle = nativeObjectInit(context, deviceId, appCertPath, appDataPath, appLibPath);
        // Setting the field here means initTA fetches the singleton again only if the field was
        // later found null.
        securityTA = TaManager.getInstance();

    }

    /**
     * After this the stored handle is 0, so any later call on this instance, including a second
     * doDestroy, passes 0 to native code.
     */
    public void doDestroy() {
        nativeDestroy(mNativeHandle);
        mNativeHandle = 0;
    }

    private static native int nativeClassInit();

    private native long nativeObjectInit(Object context, String deviceId, String appCertPath, String appDataPath, String appLibPath);

    private native int nativeDestroy(long handler);

    /**
     * Returns null for a null type; otherwise it returns the cached KeyMaterial, creating and
     * storing one on first request, so repeated calls with the same type yield the same instance.
     */
    private synchronized KeyMaterial getLink(String type) {
        if (type == null) {
            return null;
        }
        KeyMaterial keyMaterial = mLinks.get(type);
        if (keyMaterial == null) {
            keyMaterial = new KeyMaterial();
            mLinks.put(type, keyMaterial);
        }
        return keyMaterial;
    }

    /**
     * The class lock makes concurrent first calls load the library once. If nativeClassInit
     * returns nonzero, the flag stays false, and the next call tries the load and class init
     * again.
     */
    public static synchronized boolean initializeNativeLibs() {
        LogUtils.d(TAG, "need to load security-engine library?" + (!sLibLoaded));
        if (!sLibLoaded) {
            System.loadLibrary("quariria-security-engine");
            LogUtils.d(TAG, "Load quariria-security-engine success ");
            sLibLoaded = nativeClassInit() == 0;
        }
        return sLibLoaded;
    }

    /**
     * The context parameter is not read; the method only refills securityTA from
     * TaManager.getInstance() when it is null.
     */
    private void initTA(Context context) {
        if (securityTA == null) {
            securityTA = TaManager.getInstance();


        }
    }

    @Override
    public boolean isInstalled(Context context) {
        initTA(context);
        return securityTA.checkInstalled(context);
    }

    @Override
    public void installTAWhiteBox(Context context, TaCallback callback) {
        LogUtils.d(TAG, "call installTAWhiteBox");


        initTA(context);
        securityTA.install(context, callback);
    }

    @Override
    public TaInfo getTAInfo() {
        if (securityTA == null) {
            return null;
        }
        return securityTA.getStatus();
    }

    @Override
    public SecurityResult getKeyInfo(String keyAlias) {
        SecurityResult result = new SecurityResult();
        byte[] resultData = nativeKeyInfo(mNativeHandle, keyAlias);
        if (resultData == null) {
            result.resultCode = -1;
            return result;
        } else if (resultData.length <= 4) {
            result.resultCode = -1;
            result.data = null;
            return result;
        }
        int code = ByteBuffer.wrap(Arrays.copyOfRange(resultData, 0, 4)).getInt();
        result.resultCode = code;
        if (code == 0) {
            result.data = Arrays.copyOfRange(resultData, 4, resultData.length);
        } else {
            result.data = null;
        }
        return result;
    }

    @Override
    public SecurityResult getKeyEdf(String keyAlias) {
        SecurityResult result = new SecurityResult();
        byte[] resultData = nativeKeyEdf(mNativeHandle, keyAlias);
        if (resultData == null) {
            result.resultCode = -1;
            return result;
        } else if (resultData.length <= 4) {
            result.resultCode = -1;
            result.data = null;
            return result;
        }
        int code = ByteBuffer.wrap(Arrays.copyOfRange(resultData, 0, 4)).getInt();
        result.resultCode = code;
        if (code == 0) {
            result.data = Arrays.copyOfRange(resultData, 4, resultData.length);
        } else {
            result.data = null;
        }
        return result;
    }

    @Override
    public SecurityResult getAccessToken(String keyAlias) {
        SecurityResult securityResult = new SecurityResult();
        byte[] resultData = nativeAccessToken(mNativeHandle, keyAlias);
        if (resultData == null) {
            securityResult.resultCode = -1;
            return securityResult;
        } else if (resultData.length <= 4) {
            securityResult.resultCode = -1;
            securityResult.data = null;
            return securityResult;
        }
        int code = ByteBuffer.wrap(Arrays.copyOfRange(resultData, 0, 4)).getInt();
        securityResult.resultCode = code;
        if (code == 0) {
            securityResult.data = Arrays.copyOfRange(resultData, 4, resultData.length);
        } else {
            securityResult.data = null;
        }
        return securityResult;
    }

    @Override
    public int storeAccessKey(String keyAlias, byte[] encKey, byte[] hmcKey) {

        return nativeStoreAccessKey(mNativeHandle, keyAlias, encKey, hmcKey);
    }

    @Override
    public SecurityResult encryptNetworkData(String keyAlias, byte[] encKey, byte[] hmcKey, boolean useSstk) {
        SecurityResult securityResult = new SecurityResult();
        byte[] result = nativeEncryptNetworkData(mNativeHandle, keyAlias, encKey, hmcKey, useSstk);
        if (result != null) {
            securityResult.resultCode = ByteBuffer.wrap(Arrays.copyOfRange(result, 0, 4)).getInt();
            securityResult.data = Arrays.copyOfRange(result, 4, result.length);
        }
        return securityResult;
    }

    @Override
    public SecurityResult requestAccessStk(String keyAlias, byte[] extraData) {
        SecurityResult securityResult = new SecurityResult();

        byte[] result = nativeRequestAccessStk(mNativeHandle, keyAlias, extraData);
        if (result != null) {
            securityResult.resultCode = ByteBuffer.wrap(Arrays.copyOfRange(result, 0, 4)).getInt();
            securityResult.data = Arrays.copyOfRange(result, 4, result.length);
        }
        return securityResult;

    }

    @Override
    public SecurityResult requestAccessSignature(String keyAlias, byte[] extraData) {
        SecurityResult securityResult = new SecurityResult();
        byte[] result = nativeRequestAccessSignature(mNativeHandle, keyAlias, extraData);
        if (result != null) {
            securityResult.resultCode = ByteBuffer.wrap(Arrays.copyOfRange(result, 0, 4)).getInt();
            securityResult.data = Arrays.copyOfRange(result, 4, result.length);
        }
        return securityResult;
    }

    @Override
    public int storeTAKey(String alias, byte[] inputKey, byte[] nonce, byte[] extraData) {

        return nativeStoreKey(mNativeHandle, alias, inputKey, nonce, extraData);
    }

    @Override
    public int deleteTAKey(String keyAlias) {

        return nativeDeleteKey(mNativeHandle, keyAlias);
    }

    @Override
    public SecurityResult requestTicket(String alias) {
        SecurityResult securityResult = new SecurityResult();
        byte[] result = nativeRequestTicket(mNativeHandle, alias);

        if (result != null) {
            securityResult.resultCode = ByteBuffer.wrap(Arrays.copyOfRange(result, 0, 4)).getInt();
            securityResult.data = Arrays.copyOfRange(result, 4, result.length);
        }
        return securityResult;
    }

    @Override
    public int deleteTicket(String alias) {
        return nativeDeleteTicket(mNativeHandle, alias);
    }

    @Override
    public int deleteAccessToken(String alias) {
        return nativeDeleteAccessToken(mNativeHandle, alias);
    }

    @Override
    public int updateTicket(String alias, byte[] signedTicket) {
        return nativeUpdateTicket(mNativeHandle, alias, signedTicket);
    }

    @Override
    public SecurityResult requestAuth(String alias) {

        SecurityResult securityResult = new SecurityResult();
        byte[] result = nativeRequestAuth(mNativeHandle, alias);

        if (result != null) {
            securityResult.resultCode = ByteBuffer.wrap(Arrays.copyOfRange(result, 0, 4)).getInt();
            securityResult.data = Arrays.copyOfRange(result, 4, result.length);
        }
        return securityResult;

    }

    @Override
    public SecurityResult requestSession(String alias, byte[] auth) {

        SecurityResult securityResult = new SecurityResult();
        byte[] result = nativeRequestSession(mNativeHandle, alias, auth);

        if (result != null) {
            securityResult.resultCode = ByteBuffer.wrap(Arrays.copyOfRange(result, 0, 4)).getInt();
            securityResult.data = Arrays.copyOfRange(result, 4, result.length);
        }
        return securityResult;
    }

    @Override
    public SecurityResult verifySession(String alias, byte[] sessionCiphertext) {
        SecurityResult securityResult = new SecurityResult();
        byte[] result = nativeVerifySession(mNativeHandle, alias, sessionCiphertext);

        if (result != null) {
            securityResult.resultCode = ByteBuffer.wrap(Arrays.copyOfRange(result, 0, 4)).getInt();
            securityResult.data = Arrays.copyOfRange(result, 4, result.length);
        }
        return securityResult;
    }

    @Override
    public int verifyTicket(String alias, byte[] ticket) {
        return nativeVerifyTicket(mNativeHandle, alias, ticket);
    }

    @Override
    public SecurityResult encryptData(String alias, byte[] plaintext) {
        SecurityResult securityResult = new SecurityResult();
        byte[] result = nativeEncryptData(mNativeHandle, alias, plaintext);

        if (result != null) {
            securityResult.resultCode = ByteBuffer.wrap(Arrays.copyOfRange(result, 0, 4)).getInt();
            securityResult.data = Arrays.copyOfRange(result, 4, result.length);
        }
        return securityResult;
    }

    @Override
    public SecurityResult decryptData(String type, byte[] ciphertext, int commandId) {
        SecurityResult securityResult = new SecurityResult();
        byte[] result = nativeDecryptData(mNativeHandle, type, ciphertext, commandId);

        if (result != null) {
            securityResult.resultCode = ByteBuffer.wrap(Arrays.copyOfRange(result, 0, 4)).getInt();
            securityResult.data = Arrays.copyOfRange(result, 4, result.length);
        }
        return securityResult;
    }

    /**
     * Any Exception from handleEvent, including index errors from malformed payloads, is logged
     * and turned into null. The caller therefore gets null for unknown ids, null data and failures
     * alike.
     */
    protected byte[] onEvent(int type, byte[] data) {
        try {
            return handleEvent(type, data);
        } catch (Exception e) {
            LogUtils.e(TAG, "onEvent error: " + e.toString());
        }
        return null;
    }


    // Serves key operations requested by the native engine, dispatched by event id.
    protected byte[] handleEvent(int type, byte[] data) {
        // A null request yields null before any payload parsing.
        if (data == null) {
            return null;
        }

        switch (type) {
            // reset(data) fills title and two byte blocks, which are passed in that order to
            // TaManager.sign; exceptions are logged and give null.
            case 1001:
                ExtendedPayload extended = new ExtendedPayload();
                extended.reset(data);

                try {
                    return securityTA.sign(extended.title, extended.firstBlock, extended.secondBlock);

                } catch (Exception e) {
                    LogUtils.e(TAG, "加密失败" + e.getMessage());
                    return null;
                }

            // Same payload layout as 1001, but the three fields go to TaManager.decrypt.
            case 1002:
                ExtendedPayload decryptPayload = new ExtendedPayload();
                decryptPayload.reset(data);

                try {
                    return securityTA.decrypt(decryptPayload.title, decryptPayload.firstBlock, decryptPayload.secondBlock);

                } catch (Exception e) {
                    LogUtils.e(TAG, "解密失败" + e.getMessage());
                    return null;
                }

            // The payload must hold at least 64 bytes: bytes 0 to 31 are imported under the
            // title's _access_enc alias and bytes 32 to 63 under its _access_hmc alias. A shorter
            // payload throws from arraycopy outside the try, and onEvent catches that.
            case 1004: {
                ByteStringPayload payload = new ByteStringPayload();
                payload.reset(data);

                byte[] dataEnc = new byte[32];
                System.arraycopy(payload.payload, 0, dataEnc, 0, 32);

                byte[] dataHmac = new byte[32];
                System.arraycopy(payload.payload, 32, dataHmac, 0, 32);

                try {
                    securityTA.importKey(getAccessKeyAlias(payload.label, CipherModes.CipherMode.Enc), dataEnc);
                    securityTA.importKey(getAccessKeyAlias(payload.label, CipherModes.CipherMode.Hmac), dataHmac);
                    // The single byte 1 signals that both imports returned without throwing;
                    // TaNotReadyException yields null instead.
                    return new byte[]{1};
                } catch (TaNotReadyException e) {
                    e.printStackTrace();
                    return null;
                }
            }
            // Only title and firstBlock are read; title "door" becomes alias "door_access_enc" for
            // TaManager.encrypt.
            case 1005: {
                ExtendedPayload encryptPayload = new ExtendedPayload();
                encryptPayload.reset(data);


                try {
                    return securityTA.encrypt(getAccessKeyAlias(encryptPayload.title, CipherModes.CipherMode.Enc), encryptPayload.firstBlock);
                } catch (Exception e) {
                    LogUtils.e(TAG, "签名失败" + e.getMessage());
                    return null;
                }
            }
            // This calls the same TaManager.encrypt as 1005, but with the _access_hmc alias, so
            // the key imported second by 1004 is used.
            case 1006: {
                ExtendedPayload hmacPayload = new ExtendedPayload();
                hmacPayload.reset(data);

                try {
                    return securityTA.encrypt(getAccessKeyAlias(hmacPayload.title, CipherModes.CipherMode.Hmac), hmacPayload.firstBlock);
                } catch (Exception e) {
                    LogUtils.e(TAG, "签名失败" + e.getMessage());
                    return null;
                }
            }
            // The boolean from deleteKey is encoded as a single byte, 1 for true and 0 for false;
            // TaNotReadyException gives null.
            case 1007:
                ByteStringPayload payload = new ByteStringPayload();
                payload.reset(data);
                try {
                    return new byte[]{(byte) (securityTA.deleteKey(payload.label, payload.payload) ? 1 : 0)};
                } catch (TaNotReadyException e) {
                    e.printStackTrace();
                    return null;
                }

            // The verify result uses the same one-byte 1/0 encoding as 1007.
            case 1008:
                ByteStringPayload verifyPayload = new ByteStringPayload();
                verifyPayload.reset(data);

                try {

                    return new byte[]{(byte) (securityTA.verify(verifyPayload.label, verifyPayload.payload) ? 1 : 0)};
                } catch (TaNotReadyException e) {
                    e.printStackTrace();
                    return null;
                }
            // Unrecognised event ids return null without reading the payload.
            default:
                return null;
        }
    }

    /**
     * Builds the names that 1004 writes and 1005 and 1006 read, so the suffixes must stay in step
     * across those cases. Any other mode, including null, returns the title unchanged; a null
     * title becomes "null_access_enc" through string concatenation.
     */
    private String getAccessKeyAlias(String title, CipherModes.CipherMode mode) {
        if (mode == CipherModes.CipherMode.Enc) {
            return title + "_access_enc";
        } else if (mode == CipherModes.CipherMode.Hmac) {
            return title + "_access_hmc";
        }
        return title;

    }

    /**
     * Declarations bound to the library loaded by initializeNativeLibs; each instance method takes
     * the handle from nativeObjectInit as its first argument.
     */
    private native String nativeGetSdkVersion();

    private native int nativeVerifyCertificate(long handler, byte[] cert, byte[] ca, List<byte[]> caPubChain, byte[] crl);

    private native byte[] nativeGetCertificateInfo(long handler, byte[] cert);

    private native byte[] nativeCreateCSR(long handler, String uid, int keyUsage,
                                          List<SubjectItem> subject, byte[] extension);

    private native int nativeSetAESMode(long handler, int mode);

    private native byte[] nativeAddToBigNumber(long handler, byte[] operatorDData, int v);

    /**
     * The wrappers above read the byte[] replies of the methods they call as a four-byte
     * big-endian status followed by the payload.
     */
    private native byte[] nativeKeyInfo(long handler, String alias);

    private native byte[] nativeKeyEdf(long handler, String alias);

    private native byte[] nativeAccessToken(long handler, String alias);

    private native byte[] nativeEncryptNetworkData(long handler, String alias, byte[] data, byte[] stkData,
                                                   boolean isXCallBlePacket);

    private native byte[] nativeRequestAccessStk(long handler, String alias, byte[] token);

    private native byte[] nativeRequestAccessSignature(long handler, String alias, byte[] token);

    private native int nativeStoreAccessKey(long handler, String alias, byte[] cuk1, byte[] cuk2);

    private native int nativeStoreKey(long handler, String alias, byte[] key, byte[] issuer, byte[] token);

    private native int nativeDeleteKey(long handler, String alias);

    private native byte[] nativeRequestTicket(long handler, String alias);

    private native int nativeDeleteTicket(long handler, String alias);

    private native int nativeDeleteAccessToken(long handler, String alias);

    private native int nativeUpdateTicket(long handler, String alias, byte[] signedTicket);

    private native byte[] nativeRequestAuth(long handler, String alias);

    private native byte[] nativeRequestSession(long handler, String alias, byte[] auth);

    private native byte[] nativeVerifySession(long handler, String alias, byte[] sessionData);

    private native int nativeVerifyTicket(long handler, String alias, byte[] encTicket);

    private native byte[] nativeEncryptData(long handler, String alias, byte[] plainData);

    /**
     * The final int receives decryptData's commandId; the alias receives its type argument.
     */
    private native byte[] nativeDecryptData(long handler, String alias, byte[] encData, int type);
}
