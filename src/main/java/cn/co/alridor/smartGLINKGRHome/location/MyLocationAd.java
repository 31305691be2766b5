/*
 * Tracks the device location for a screen and reports progress to the caller's Handler as integer
 * message codes. start() shows an optional loading dialog and calls enableMyLocation(). That
 * either takes a CDMA base-station position at once or registers this object with LocationManager,
 * then launches a WatchDog thread that posts a timeout code unless myLocationEnabled turns false
 * first. onLocationChanged() stores each fix in lastFix and posts a success code chosen by
 * lastProvider. Static helpers convert between degree-minute-second strings and integer
 * micro-degrees, test micro-degree points against fixed rectangles, and apply linear datum
 * conversions.
 */
package cn.co.alridor.smartGLINKGRHome.location;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.co.alridor.smartGLINKGRHome.AppMain;
import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.util.LoadDialog;
import cn.co.alridor.smartGLINKGRHome.util.Log4z;
import cn.co.alridor.smartGLINKGRHome.util.PermissionHelp;

import com.baidu.mapapi.model.LatLng;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

public class MyLocationAd implements LocationListener {

    // 有効な位置範囲 {緯度最小, 経度最小, 緯度最大, 経度最大}（マイクロ度）
    private static final int[] LOCATION_AREA_1 = {23916667, 122750000, 26916667, 139000000};
    /**
     * isValidLocation tests these rows in order with inclusive bounds, so a point on a shared edge
     * matches the first row that contains it.
     */
    private static final int[] LOCATION_AREA_2 = {26916667, 127750000, 32166667, 139000000};
    private static final int[] LOCATION_AREA_3 = {32166667, 128375000, 33416667, 139000000};
    private static final int[] LOCATION_AREA_4 = {33416667, 129000000, 34833333, 139000000};
    private static final int[] LOCATION_AREA_5 = {34833333, 131000000, 35666667, 139000000};
    private static final int[] LOCATION_AREA_6 = {35666667, 132750000, 38500000, 139000000};
    private static final int[] LOCATION_AREA_7 = {23916667, 139000000, 45666667, 149125000};

    // 位置情報取得成功
    public static final int SUCCESS_GPS = 100;
    /**
     * Success codes are posted with a null obj; the caller reads the position through getLastFix()
     * or getMyLocation().
     */
    public static final int SUCCESS_NETWORK = 101;

    /**
     * These values equal the provider status codes that onStatusChanged receives; OUT_OF_SERVICE
     * is also reused as the message code for a provider other than GPS or network.
     */
    public static final int AVAILABLE = 2;
    public static final int TEMPORARILY_UNAVAILABLE = 1;
    public static final int OUT_OF_SERVICE = 0;

    // GPSタイムアウト
    public static final int TIMEOUT_GPS = 102;
    // GPS利用不可
    public static final int DISABLED_GPS = 104;
    // GPS取得中止
    public static final int QUIT_GPS = 107;

    // ネットワーク位置情報タイムアウト
    public static final int TIMEOUT_NETWORK = 103;
    // ネットワーク利用不可
    public static final int DISABLED_NETWORK = 105;
    // ネットワーク位置情報取得中止
    public static final int QUIT_NETWORK = 106;

    //为网络位置取值
    private static final float ACCURACY_CDMA = 2000;

    /**
     * These are the provider names compared against lastProvider to pick the GPS or network
     * variant of each message code.
     */
    public static final String PROVIDER_GPS = LocationManager.GPS_PROVIDER;
    public static final String PROVIDER_NETWORK = LocationManager.NETWORK_PROVIDER;

    /**
     * The Activity is used for permission checks, the LocationManager, dialog inflation and the
     * window-active test; handler receives every status message.
     */
    private Activity context = null;
    private Handler handler = null;

    // 位置情報ON／OFF変数
    private boolean myLocationEnabled = false;
    // 位置情報取得クラス
    private LocationManager locationManager = null;
    // 位置情報
    private Location lastFix = null;
    // 位置情報取得中ダイアログ
    public LoadDialog dlg = null;
    // プロバイダー
    private String lastProvider = "";
    // GPS/NETWORKタイムアウト監視オブジェクト
    private WatchDog watchDog = null;

    // コンストラクタ
    public MyLocationAd(Activity context, Handler handler) {
        this.context = context;
        // No system service is touched here; nothing starts until start() or enableMyLocation() is
        // called.
        this.handler = handler;
    }

    // 現在位置取得中フラグ
    public boolean isMyLocationEnabled() {
        // The flag stays true after a fix arrives and is cleared only by disableMyLocation() or a
        // failed enable, so the WatchDog keeps counting until stop() is called.
        return myLocationEnabled;
    }

    //根据类型开始获取位置信息
    public synchronized boolean enableMyLocation(String provider) {
        int x;
        int y;
        // A network request on a CDMA phone is first answered from the serving base station, which
        // gives an immediate fix without waiting for location updates.
        if (provider.equals(LocationManager.NETWORK_PROVIDER)) {
            Context appContext = AppMain.getApp();
            TelephonyManager mTelephonyManager = (TelephonyManager) appContext
                    .getSystemService(Context.TELEPHONY_SERVICE);
            int type = mTelephonyManager.getPhoneType();
            if (type == TelephonyManager.PHONE_TYPE_CDMA) {
                // CDMA基站经纬度参数默认为Integer.MAX_VALUE，若为该值则为无效值
                CdmaCellLocation location = null;
                // From Android Q onward the cell location is read only when both location
                // permissions are granted; otherwise location stays null and the general provider
                // path below runs.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    boolean fineLocationPermission = PermissionHelp.checkPrivacyPermission(context, "FINE_LOCATION");
                    boolean coarseLocationPermission = PermissionHelp.checkPrivacyPermission(context, "COARSE_LOCATION");
                    if (fineLocationPermission && coarseLocationPermission) {
                        location = (CdmaCellLocation) mTelephonyManager.getCellLocation();
                    }
                } else {
                    location = (CdmaCellLocation) mTelephonyManager.getCellLocation();
                }
                if (location != null && location
                        .getBaseStationLatitude() != Integer.MAX_VALUE
                        && location
                        .getBaseStationLongitude() != Integer.MAX_VALUE) {
                    x = location.getBaseStationLatitude();
                    y = location.getBaseStationLongitude();
                    // Base-station coordinates come in quarter arc-seconds, so dividing by 4 and
                    // then by 3600 gives degrees; for example 14400 becomes 3600 seconds, which is
                    // 1.0 degree.
                    double latitude = (double) (x / 4.0) / 3600.0;
                    double longitude = (double) (y / 4.0) / 3600.0;
                    lastFix = new Location(provider);
                    lastFix.setLatitude(latitude);
                    lastFix.setLongitude(longitude);
                    // A CDMA fix has no measured radius, so the fixed 2000 m value is used, and
                    // getAccuracy() then reports 2000.
                    lastFix.setAccuracy(ACCURACY_CDMA);
                    // 位置情報取得に成功したことを伝える
                    handler.sendMessage(Message.obtain(handler, SUCCESS_NETWORK, null));
                    // This path sets the flag but registers no listener, so no further fixes
                    // arrive and the WatchDog started by start() will later post TIMEOUT_NETWORK
                    // unless stop() is called.
                    myLocationEnabled = true;
                    lastProvider = provider;
                    return myLocationEnabled;
                }
            }
        }
        // If either permission is missing, nothing is registered, no message is sent, and the
        // method returns myLocationEnabled unchanged.
        if (PermissionHelp.checkPrivacyPermission(context, "FINE_LOCATION")
                && PermissionHelp.checkPrivacyPermission(context, "COARSE_LOCATION")) {
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            List<String> availableProviders = locationManager.getAllProviders();
            if (availableProviders.contains(provider)) {
                if (locationManager.isProviderEnabled(provider)) {
                    // Updates have a 0 ms minimum interval and a 10 m minimum distance, and they
                    // arrive in onLocationChanged on this object.
                    locationManager.requestLocationUpdates(provider, 0, 10, this);
                    myLocationEnabled = true;
                    this.lastProvider = provider;
                } else {
                    // A provider that exists but is switched off clears lastProvider, so a later
                    // onLocationChanged or WatchDog timeout cannot report this provider.
                    myLocationEnabled = false;
                    this.lastProvider = "";
                    if (provider.equals(LocationManager.NETWORK_PROVIDER)) {
                        handler.sendMessage(Message.obtain(handler, DISABLED_NETWORK, provider));
                    } else if (provider.equals(LocationManager.GPS_PROVIDER)) {
                        handler.sendMessage(Message.obtain(handler, DISABLED_GPS, provider));
                    } else {
                        handler.sendMessage(Message.obtain(handler, OUT_OF_SERVICE, provider));
                    }
                }
            } else {
                // A provider the device does not offer is reported with the same codes as a
                // disabled one, with the provider name as the message obj.
                myLocationEnabled = false;
                this.lastProvider = "";
                if (provider.equals(LocationManager.NETWORK_PROVIDER)) {
                    handler.sendMessage(Message.obtain(handler, DISABLED_NETWORK, provider));
                } else if (provider.equals(LocationManager.GPS_PROVIDER)) {
                    handler.sendMessage(Message.obtain(handler, DISABLED_GPS, provider));
                } else {
                    handler.sendMessage(Message.obtain(handler, OUT_OF_SERVICE, provider));
                }
            }
        }
        return myLocationEnabled;
    }

    /**
     * lastFix and lastProvider are kept, so getters still return the previous fix; clearing the
     * flag also makes a running WatchDog return at its next one-second check.
     */
    public synchronized void disableMyLocation() {
        if (locationManager != null) {
            locationManager.removeUpdates(this);
            locationManager = null;
        }
        myLocationEnabled = false;
    }

    public Location getLastFix() {
        return lastFix;
    }

    public LatLng getMyLocation() {
        if (lastFix == null)
            return null;
        // This returns a fresh map coordinate on each call; only latitude and longitude are
        // carried over, not accuracy or time.
        return new LatLng(lastFix.getLatitude(), lastFix.getLongitude());
    }

    // 位置情報変更イベント
    public synchronized void onLocationChanged(Location location) {
        // The success code depends on lastProvider rather than on location.getProvider(); when
        // lastProvider is empty the fix is stored silently.
        lastFix = location;
        // 位置情報取得に成功したことを伝える
        if (lastProvider.equals(LocationManager.GPS_PROVIDER)) {
            handler.sendMessage(Message.obtain(handler, SUCCESS_GPS, null));
        } else if (lastProvider.equals(LocationManager.NETWORK_PROVIDER)) {
            handler.sendMessage(Message.obtain(handler, SUCCESS_NETWORK, null));
        }
    }

    // 位置情報プロバイダー無効イベント
    public void onProviderDisabled(String provider) {

    }

    // 位置情報プロバイダー有効イベント
    public void onProviderEnabled(String provider) {

    }

    public void onStatusChanged(String provider, int status, Bundle extras) {
        switch (status) {
            case OUT_OF_SERVICE:
                Log4z.trace("### MyLocation.onStatusChanged: out of service");
                // Only loss of service is forwarded to the handler; the other two states are only
                // logged.
                handler.sendMessage(Message.obtain(handler, OUT_OF_SERVICE, provider));
                break;
            case TEMPORARILY_UNAVAILABLE:
                Log4z.trace("### MyLocation.onStatusChanged: temporarily unavailable");
                break;
            case AVAILABLE:
                Log4z.trace("### MyLocation.onStatusChanged: available");
                break;
        }
    }

    public void start(String provider, boolean watching, int maxWait) {
        // The public entry always allows the cancel button; the private overload can hide it.
        start(provider, watching, true, maxWait);
    }

    private void start(String provider, boolean watching, boolean cancelable, int maxWait) {
        // Any dialog from an earlier start() is dismissed before being replaced, so repeated calls
        // do not stack dialogs.
        if (dlg != null && dlg.isShowing()) {
            dlg.dismiss();
        }
        dlg = null;
        // 実行中ダイアログ表示
        if (watching) {
            context.getResources();
            LayoutInflater inflater = LayoutInflater.from(context);
            View progressView = inflater.inflate(R.layout.gps_dialog, null);
            ProgressBar progress = (ProgressBar) progressView.findViewById(R.id.progress);//水平进度条
            TextView text = (TextView) progressView.findViewById(R.id.message);
            Button cancel = (Button) progressView.findViewById(R.id.progress_cancel);
            if (!cancelable) cancel.setVisibility(View.GONE);
            dlg = new LoadDialog(context, R.style.loadDialog);
            dlg.setView(R.layout.layout_loading);

            // The dialog is shown only while the Activity window is active; otherwise dlg is
            // created but stays hidden.
            if (context.getWindow().isActive()) {
                dlg.show();
            }
        }

        // すでにWatchDogが存在する場合はタイムアウトを待つ
        if (watchDog != null) {
            try {
                // A previous WatchDog ends on its own once myLocationEnabled is false; here the
                // thread waits at most 3000 ms for it, then drops the reference whether or not it
                // has finished.
                watchDog.join(3000);//wait at most 3s
                watchDog = null;
            } catch (InterruptedException e) {
            }
        }

        // 位置情報取得開始
        if (!enableMyLocation(provider)) {
            // 取得開始できない場合はここで終了
            return;
        }
        Log4z.trace("### MyLocation.start provider: " + lastProvider);

        // タイムアウトを監視
        watchDog = new WatchDog(maxWait);
        watchDog.start();

    }

    public void stop() {
        disableMyLocation();
        Log4z.trace("### MyLocation.stop");
        // The dialog is dismissed only while the window is active, matching the condition used
        // when it was shown.
        if (dlg != null && dlg.isShowing() && context.getWindow().isActive()) {
            dlg.dismiss();
        }
    }

    // GPS・NETWORKタイムアウト監視クラス
    private class WatchDog extends Thread {

        /**
         * With this interval, checkMax equals the timeout in seconds.
         */
        private static final int CHECK_INTERVAL = 1000;//(ms)
        private int checkMax = 0;

        // コンストラクタ
        public WatchDog(int checkMax) {
            this.checkMax = checkMax;
        }

        // タイムアウト判定処理
        public void run() {
            for (int i = 0; i < checkMax; i++) {
                try {
                    // An interrupt only cuts the current sleep short; the loop still runs all
                    // checkMax iterations.
                    sleep(CHECK_INTERVAL);
                } catch (InterruptedException e) {
                }
                if (!isMyLocationEnabled()) {
                    // 位置情報取得が停止したら抜ける
                    return;
                }
            }
            Log4z.trace("### MyLocation timeout " + lastProvider);
            // タイムアウトしたことを伝える
            if (lastProvider.equals(LocationManager.GPS_PROVIDER)) {
                handler.sendMessage(Message.obtain(handler, TIMEOUT_GPS, null));
            } else {
                handler.sendMessage(Message.obtain(handler, TIMEOUT_NETWORK, null));
            }
        }

    }

    //返回 精度(M)
    public int getAccuracy() {
        // The float radius in metres is truncated, so 12.9 becomes 12; 0 means no fix yet.
        if (getLastFix() != null)
            return (int) (getLastFix().getAccuracy());
        return 0;
    }

    //获取上一次位置信息
    public Location getLastKnownLocation() {
        // This creates the manager lazily and keeps it in the field, so a later
        // disableMyLocation() will call removeUpdates on it.
        if (locationManager == null) {
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        }
        List<String> availableProviders = locationManager.getAllProviders();

        //今回(基站)取得した座標
        Location networkLoc = null;
        //今回(GPS)取得した座標
        Location gpsLoc = null;

        // Each lookup is guarded by getAllProviders(), which avoids IllegalArgumentException for
        // an unknown provider; a SecurityException is logged, and whatever was read before it is
        // still used.
        try {
            if (availableProviders.contains(LocationManager.NETWORK_PROVIDER)) {
                // ネットワーク情報プロバイダーが存在する場合は最終取得座標を返す
                networkLoc = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            if (availableProviders.contains(LocationManager.GPS_PROVIDER)) {
                gpsLoc = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }
        } catch (SecurityException e) {
            Log4z.fatal(e, "### MyLocation.getLastKnownLocation SecurityException");
        } catch (IllegalArgumentException e) {
            Log4z.fatal(e, "### MyLocation.getLastKnownLocation IllegalArgumentException");
        }

        //if two are both available, return the later one
        if (networkLoc != null && gpsLoc != null) {
            // The newer fix by getTime() wins; on equal times the GPS fix is returned.
            if (networkLoc.getTime() > gpsLoc.getTime()) {
                return networkLoc;
            } else {
                return gpsLoc;
            }
        } else {
            if (networkLoc != null)
                return networkLoc;
            else if (gpsLoc != null)
                return gpsLoc;
            else
                return null;
        }
    }

    // 度.分.秒.小数 形式の文字列をマイクロ度の文字列に変換する
    public static String getLocationValue(String str, String t) {
        BigDecimal RegionDegree = new BigDecimal("0.000000");
        // Only a plus sign is removed, and the rest must split on dots into exactly four parts;
        // any other shape leaves the zero starting value, which is then formatted.
        String strRemoveTelecom = str.replace("+", "");
        String[] s = strRemoveTelecom.split("\\.");


        if (s.length == 4) {
            BigDecimal int60 = new BigDecimal("60");
            BigDecimal int3600 = new BigDecimal("3600");

            BigDecimal hour = new BigDecimal(s[0]);
            int mLength = s[1].length();
            // At most one leading zero is removed from minutes and seconds; for example "09"
            // becomes "9".
            if (mLength > 0 && s[1].startsWith("0")) {
                s[1] = s[1].substring(1);
            }
            BigDecimal min = new BigDecimal(s[1]);
            int sLength = s[2].length();
            if (sLength > 0 && s[2].startsWith("0")) {
                s[2] = s[2].substring(1);
            }
            int sLength2 = s[3].length();
            // Appending one zero to a short fraction does not change its value; for example "15"
            // becomes "150", which is still .15 s.
            if (sLength2 < 3)
                s[3] = s[3] + "0";
            BigDecimal sec = new BigDecimal(s[2] + "." + s[3]);
            RegionDegree = (hour.multiply(int3600)).add(min.multiply(int60)).add(sec).divide(int3600, 6, BigDecimal.ROUND_DOWN).multiply(new BigDecimal("1000000")).divide(new BigDecimal("1"), 0, BigDecimal.ROUND_DOWN);
        }

        DecimalFormat dDecimalFormat = new DecimalFormat("#########");
        return dDecimalFormat.format(RegionDegree);
    }

    private static String convertDegreeToDMS(String microDegreesStr, int nDecimalNum) {
        String dms = "";
        BigDecimal microDegrees = new BigDecimal(microDegreesStr);
        BigDecimal intZero = new BigDecimal("0");
        BigDecimal int60 = new BigDecimal("60");
        BigDecimal int1 = new BigDecimal("1");
        BigDecimal int1000000 = new BigDecimal("1000000");

        // The sign is dropped here; getLatitudeStr and getLongitudeStr add the N/S, E/W or +/-
        // prefix themselves.
        if (microDegrees.compareTo(intZero) < 0) {
            microDegrees = microDegrees.multiply(new BigDecimal("-1"));
        }

        DecimalFormat dDecimalFormat0 = new DecimalFormat("###");
        DecimalFormat dDecimalFormat00 = new DecimalFormat("00");
        DecimalFormat dDecimalFormat0_00 = new DecimalFormat("00.00");
        DecimalFormat dDecimalFormat0_000 = new DecimalFormat("00.000");

        BigDecimal dDegrees = microDegrees.divide(int1000000, 6, BigDecimal.ROUND_DOWN);
        BigDecimal hour = dDegrees.divide(int1, 0, BigDecimal.ROUND_DOWN);
        BigDecimal leftSecondValue = dDegrees.subtract(hour);
        BigDecimal min = leftSecondValue.multiply(int60).divide(int1, 0, BigDecimal.ROUND_DOWN);
        leftSecondValue = (leftSecondValue.multiply(int60)).subtract(min);
        BigDecimal sec = leftSecondValue.multiply(int60);

        // Any nDecimalNum other than 2 or 3 returns an empty string.
        if (nDecimalNum == 2) {
            dms = dDecimalFormat0.format(hour) + "." + dDecimalFormat00.format(min) + "." + dDecimalFormat0_00.format(sec);
        } else if (nDecimalNum == 3) {
            dms = dDecimalFormat0.format(hour) + "." + dDecimalFormat00.format(min) + "." + dDecimalFormat0_000.format(sec);
        }

        return dms;
    }

    //getLatitudeStr
    public static String getLatitudeStr(String latitude, boolean isSign, int nDecimalNum) {

        // The input must be an integer micro-degree string, since Integer.parseInt throws on
        // anything else; zero counts as north or plus.
        int value = Integer.parseInt(latitude);

        String latitudeStr = convertDegreeToDMS(latitude, nDecimalNum);
        if (isSign) {
            if (value >= 0) {
                latitudeStr = "N" + latitudeStr;
            } else {
                latitudeStr = "S" + latitudeStr;
            }
        } else {
            if (value >= 0) {
                latitudeStr = "+" + latitudeStr;
            } else {
                latitudeStr = "-" + latitudeStr;
            }
        }

        Log4z.trace("### latitude: " + latitude + " > " + latitudeStr);

        return latitudeStr;
    }

    //getLongitudeStr
    public static String getLongitudeStr(String longitude, boolean isSign, int nDecimalNum) {

        // The same rules apply as for latitude: for example, "-139691706" with isSign true gets a
        // "W" prefix before its DMS text.
        int value = Integer.parseInt(longitude);

        String longitudeStr = convertDegreeToDMS(longitude, nDecimalNum);
        if (isSign) {
            if (value >= 0) {
                longitudeStr = "E" + longitudeStr;
            } else {
                longitudeStr = "W" + longitudeStr;
            }
        } else {
            if (value >= 0) {
                longitudeStr = "+" + longitudeStr;
            } else {
                longitudeStr = "-" + longitudeStr;
            }
        }

        Log4z.trace("### longitude: " + longitude + " > " + longitudeStr);

        return longitudeStr;
    }

    // ネットワークまたはGPSの位置情報プロバイダーが有効か判定する
    public static boolean isLocationProviderEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        List<String> availableProviders = locationManager.getAllProviders();
        boolean result = false;

        // The result is true when either the network or the GPS provider is offered and switched
        // on.
        if (availableProviders.contains(LocationManager.NETWORK_PROVIDER)) {
            result = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        }
        if (availableProviders.contains(LocationManager.GPS_PROVIDER)) {
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                result = true;
            }
        }

        return result;
    }

    // 世界測地系から日本測地系（東京）への近似変換
    public static Location convertToTokyoDatum(Location target) {
        double dLatitude = target.getLatitude();
        double dLongitude = target.getLongitude();

        // This is a fixed linear approximation in degrees; the result is a new Location tagged as
        // GPS that carries only latitude and longitude, not accuracy or time.
        double dTokyoLatitude = 0.00010696 * dLatitude + dLatitude - 1.7467e-05 * dLongitude - 0.004602;
        double dTokyoLongitude = dLatitude * 4.6047e-05 + dLongitude + dLongitude * 8.3049e-05 - 0.010041;

        Location resultLocation = new Location(LocationManager.GPS_PROVIDER);
        resultLocation.setLatitude(dTokyoLatitude);
        resultLocation.setLongitude(dTokyoLongitude);

        return resultLocation;
    }

    /**
     * Inputs are micro-degrees, the unit that getLocationValue produces; for example, latitude
     * 35000000 with longitude 135000000 fails rows 1 to 4 on latitude and is accepted by row 5.
     */
    public static boolean isValidLocation(int latitude, int longitude) {
        boolean rtFlag;

        rtFlag = isValidLocationSub(LOCATION_AREA_1, latitude, longitude);
        if (!rtFlag) {
            rtFlag = isValidLocationSub(LOCATION_AREA_2, latitude, longitude);
        } else {
            return true;
        }

        if (!rtFlag) {
            rtFlag = isValidLocationSub(LOCATION_AREA_3, latitude, longitude);
        } else {
            return true;
        }

        if (!rtFlag) {
            rtFlag = isValidLocationSub(LOCATION_AREA_4, latitude, longitude);
        } else {
            return true;
        }

        if (!rtFlag) {
            rtFlag = isValidLocationSub(LOCATION_AREA_5, latitude, longitude);
        } else {
            return true;
        }

        if (!rtFlag) {
            rtFlag = isValidLocationSub(LOCATION_AREA_6, latitude, longitude);
        } else {
            return true;
        }

        if (!rtFlag) {
            rtFlag = isValidLocationSub(LOCATION_AREA_7, latitude, longitude);
        } else {
            return true;
        }

        return rtFlag;
    }

    //judge whether latitude and longitude is in between one area
    private static boolean isValidLocationSub(int[] locationArea, int latitude, int longitude) {
        int latitudeMin = locationArea[0];
        int longitudeMin = locationArea[1];
        int latitudeMax = locationArea[2];
        int longitudeMax = locationArea[3];

        // Both ranges are inclusive, so a point exactly on a row's border is valid.
        if (latitudeMin <= latitude && latitude <= latitudeMax) {
            if (longitudeMin <= longitude && longitude <= longitudeMax)
                return true;
            else
                return false;
        } else {
            return false;
        }
    }

    // 日本測地系（東京）から世界測地系への近似変換
    public static Location convertToWorldDatum(Location target) {
        double dLatitude = target.getLatitude();
        double dLongitude = target.getLongitude();

        // The coefficients mirror convertToTokyoDatum with opposite signs, so a round trip lands
        // close to, but not exactly on, the starting point.
        double dWorldLatitude = dLatitude - 0.00010695 * dLatitude + 1.7464e-05 * dLongitude + 0.0046017;
        double dWorldLongitude = dLongitude - dLatitude * 4.6038e-05 - dLongitude * 8.3043e-05 + 0.01004;

        Location resultLocation = new Location(LocationManager.GPS_PROVIDER);
        resultLocation.setLatitude(dWorldLatitude);
        resultLocation.setLongitude(dWorldLongitude);

        return resultLocation;
    }


}
