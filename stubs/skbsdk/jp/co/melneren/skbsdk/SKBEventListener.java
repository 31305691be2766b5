// Stand-in for the key-box (SKB) BLE device SDK, written from the callers in jp.co.melneren.skcsdk.
package jp.co.melneren.skbsdk;

public interface SKBEventListener {
    void onConectionStateChange(SKBConnectionState state, SKBErrorCode errorCode);
    void onGettingOff();
    void onReturn();
    void onInvalidateSmartKeyControl();
    void onDisconnecting();
    void onRequestServerTime(String lendManagementId, String postData);
    void onRequestUploadLog(String lendManagementId, String postData);
    void onRegistrationInvalid();
    void onNotifySmartKeyControl(SmartKeyControl smartKeyControl);
    void onBatteryLow();
    void onEngineStartPermissionState(boolean held);
    void onEnableEngineStartPermissionState(boolean enabled);
    void onRssi(int rssi, int average);
    void onRequestUpdateEngineStartPermission();
}
