// Stand-in for the key-box (SKB) BLE device SDK, written from the callers in jp.co.melneren.skcsdk.
// The key box itself is a device and is not rebuilt: this keeps the stored licence and the link
// state in memory. No box ever answers a scan, so a started link stays SCANNING.
package jp.co.melneren.skbsdk;

import android.content.Context;
import android.util.Base64;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

public class SKBLinkManager {
    private static SKBLinkManager instance;
    private final List<SKBEventListener> listeners = new ArrayList<>();
    private SKBConnectionState state = SKBConnectionState.INITIAL;
    private SKBSetting settings = new SKBSetting();
    private String storedToken;
    private String publishId;
    private boolean enginePermission;

    private SKBLinkManager() {
    }

    public static synchronized SKBLinkManager getInstance(Context context) {
        if (instance == null) {
            instance = new SKBLinkManager();
        }
        return instance;
    }

    public void registerSKBEventListener(SKBEventListener listener) {
        listeners.add(listener);
    }

    /** A fresh random token (Base64 of 16 bytes) for each request to the key service. */
    public String generateToken() {
        byte[] b = new byte[16];
        new SecureRandom().nextBytes(b);
        return Base64.encodeToString(b, Base64.NO_WRAP);
    }

    public synchronized boolean storeSKBInfo(String token, String publishId, String serviceUuid, String bleDeviceId,
                                             byte[] oneTimeKey, byte[] decryptionKey) {
        if (token == null || publishId == null || serviceUuid == null || oneTimeKey == null || decryptionKey == null) {
            return false;
        }
        this.storedToken = token;
        this.publishId = publishId;
        if (state == SKBConnectionState.INITIAL) {
            setState(SKBConnectionState.STAND_BY);
        }
        return true;
    }

    public synchronized SKBStartResult startLinkSKB(String token) {
        if (publishId == null) {
            return SKBStartResult.SKBINFO_NOT_FOUND;
        }
        if (token == null || !token.equals(storedToken)) {
            return SKBStartResult.FAILURE;
        }
        setState(SKBConnectionState.SCANNING);
        return SKBStartResult.SUCCESS;
    }

    public synchronized void stopLinkSKB(boolean force) {
        setState(publishId == null ? SKBConnectionState.INITIAL : SKBConnectionState.STAND_BY);
    }

    public synchronized boolean resetManager(String token) {
        if (token == null) {
            return false;
        }
        publishId = null;
        storedToken = null;
        enginePermission = false;
        setState(SKBConnectionState.INITIAL);
        return true;
    }

    public SKBConnectionState getConnectionState() {
        return state;
    }

    public boolean setSKBSettings(SKBSetting setting) {
        if (setting == null) {
            return false;
        }
        settings = setting;
        return true;
    }

    public SKBSetting getSKBSettings() {
        return settings;
    }

    private boolean authed() {
        return state == SKBConnectionState.AUTH_COMPLETED;
    }

    public boolean executeCommandSmartKeyStart(SmartKeyKind kind) {
        return authed() && kind != null;
    }

    public void executeCommandSmartKeyStop() {
    }

    public boolean resignKey() {
        return authed();
    }

    public boolean stopAlertSound() {
        return authed();
    }

    public boolean startAutoEngineStartPermission() {
        return authed();
    }

    public boolean stopAutoEngineStartPermission() {
        return authed();
    }

    public boolean obtainEngineStartPermission() {
        enginePermission = authed();
        return enginePermission;
    }

    public boolean discardEngineStartPermission() {
        enginePermission = false;
        return authed();
    }

    public EngineStartPermissionState getEngineStartPermissionState() {
        return enginePermission ? EngineStartPermissionState.HELD : EngineStartPermissionState.NONE;
    }

    public void notifyServerTime(byte[] serverTime) {
    }

    private void setState(SKBConnectionState s) {
        state = s;
        for (SKBEventListener l : listeners) {
            l.onConectionStateChange(s, SKBErrorCode.NONE);
        }
    }
}
