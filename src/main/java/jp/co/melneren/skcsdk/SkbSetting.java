package jp.co.melneren.skcsdk;

import jp.co.melneren.skbsdk.SKBSetting;

/**
 * SKB SDK setting.
 */
public class SkbSetting extends SKBSetting {

    /**
     * The NUM_ constants only name the literal defaults below; each field holds its own copy, so
     * changing one field never changes another that shares a constant.
     */
    private static final int NUM_60000 = 60000;
    private static final int NUM_1000 = 1000;
    /**
     * RSSI fields store these values negated, in dBm; for example, the advertise threshold is -92.
     */
    private static final int NUM_92 = 92;
    /**
     * Start permission (-84) sits 2 above start rejection (-86); they are separate settings, not
     * one threshold.
     */
    private static final int NUM_84 = 84;
    private static final int NUM_86 = 86;
    private static final int NUM_90 = 90;
    /**
     * At -97 this is the lowest RSSI threshold, 7 below the getting-off value of -90.
     */
    private static final int NUM_97 = 97;
    private static final int NUM_5 = 5;
    private static final int NUM_20 = 20;
    private static final int NUM_5000 = 5000;
    private static final int NUM_50 = 50;

    /** Maximum scan time */
    public int scanAdvertiseTimeout = NUM_60000;
    /** Valid period of advertise data */
    public int validPeriodOfAdvertiseData = NUM_1000;
    /** RSSI threshold to get SKb advertise data */
    public int rssiThresholdAdvertise = -NUM_92;
    /** RSSI threshold to approve engine start request */
    public int rssiThresholdEngineStartPermission = -NUM_84;
    /** RSSI threshold to reject engine start request */
    public int  rssiThresholdEngineStartRejection = -NUM_86;
    /** RSSI threshold to detect getting off car */
    public int  rssiThresholdGettingOff = -NUM_90;
    /** RSSI threshold to disconnect */
    public int rssiThresholdDisconnecting = -NUM_97;
    /** Number of RSSI data to calculate average, which is used in advertising */
    public int rssiAverageDataNumAdvertise = NUM_5;
    /** Number of RSSI data to calculate average, which is used in connected */
    public int rssiAverageDataNumConnected = NUM_5;
    /** The interval of reading RSSi value by polling */
    public int rssiPollingInterval = NUM_1000;
    /** Flag to enable notify RSSI by Bluetooth GATT */
    public boolean notifyRssiEnabled = true;
    /** Setting for SKB battery threshold  */
    public int batteryThreshold = NUM_20;
    /** Timeout of pending engine start rejection */
    public int engineStartRejectionPendingTimeout = NUM_5000;
    /** VCポップアップ画面による動作に最低限必要な音量閾値 */
    public int minimumSoundVolume = NUM_50;
    /** VP Monitoring invocation control */
    public int skScanAdvertiseTimeout = NUM_60000;
    /** VP Monitoring invocation control */
    public int skValidPeriodOfAdvertiseData = NUM_1000;
    /** VP Monitoring invocation control */
    public int skRssiThresholdAdvertise = -NUM_92;
    /** VP Monitoring invocation control */
    public int skRssiAverageDataNumAdvertise = NUM_5;

}
