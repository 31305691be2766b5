// Stand-in for the key-box (SKB) BLE device SDK, written from the callers in jp.co.melneren.skcsdk.
package jp.co.melneren.skbsdk;

public class SKBSetting {
    public int scanAdvertiseTimeout;
    public int validPeriodOfAdvertiseData;
    public int rssiThresholdAdvertise;
    public int rssiThresholdEngineStartPermission;
    public int rssiThresholdEngineStartRejection;
    public int rssiThresholdGettingOff;
    public int rssiThresholdDisconnecting;
    public int rssiAverageDataNumAdvertise;
    public int rssiAverageDataNumConnected;
    public int rssiPollingInterval;
    public int batteryThreshold;
    public int engineStartRejectionPendingTimeout;
    public int minimumSoundVolume;
    public int skScanAdvertiseTimeout;
    public int skValidPeriodOfAdvertiseData;
    public int skRssiThresholdAdvertise;
    public int skRssiAverageDataNumAdvertise;
}
