/*
 * Gets the device's current position through the Baidu location SDK and reports the result to a
 * Handler the caller supplies, and offers static helpers for coordinate strings and datum math.
 * start shows an optional progress dialog, restarts the LocationClient through enableMyLocation
 * and launches a WatchDog thread. The first fix that arrives while mStop is true is stored in
 * lastFix and posted as SUCCESS. If the WatchDog finishes counting while mStop is still true,
 * TIMEOUT is posted instead. mStop is shared by the SDK callback, the WatchDog thread and stop,
 * which is why it is volatile.
 */
package cn.co.alridor.smartGLINKGRHome.location;

import android.app.Activity;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.util.LoadDialog;
import cn.co.alridor.smartGLINKGRHome.util.Log4z;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * <p>
 * クラス説明
 * 位置情報取得
 * </p>
 * <p>
 * <p>Title: MyLocationBaidu.java</p>
 */
public class MyLocationBaidu implements BDLocationListener {

    /**
     * Google MAPS上での半径[m]
     */
    private static final float ACCURACY_CDMA = 2000.f;
    /**
     * 有効な座標範囲（緯度最小, 経度最小, 緯度最大, 経度最大）
     */
    private static final int[] LOCATION_AREA_1 = {
            23916667, 122750000,
            26916667, 139000000,
    };

    /**
     * Each area uses the same layout as LOCATION_AREA_1: minimum latitude, minimum longitude,
     * maximum latitude, maximum longitude, all in millionths of a degree, so 23916667 means
     * 23.916667 degrees.
     */
    private static final int[] LOCATION_AREA_2 = {
            26916667, 127750000,
            32166667, 139000000,
    };

    private static final int[] LOCATION_AREA_3 = {
            32166667, 128375000,
            33416667, 139000000,
    };

    private static final int[] LOCATION_AREA_4 = {
            33416667, 129000000,
            34833333, 139000000,
    };

    private static final int[] LOCATION_AREA_5 = {
            34833333, 131000000,
            35666667, 139000000,
    };

    private static final int[] LOCATION_AREA_6 = {
            35666667, 132750000,
            38500000, 139000000,
    };

    /**
     * Areas 1 to 6 all end at longitude 139000000, and this area starts there; it spans from the
     * lowest latitude of area 1 up to 45666667.
     */
    private static final int[] LOCATION_AREA_7 = {
            23916667, 139000000,
            45666667, 149125000,
    };
    /**
     * onReceiveLocation sends this as Message.what with a null obj; the handler then reads the
     * position with getLastFix, getMyLocation or getBDLocation.
     */
    public static final int SUCCESS = 0x64;      // 現在地の取得が成功した

    /**
     * The WatchDog thread sends this once its searchTime ticks have run out, and only if mStop is
     * still true.
     */
    public static final int TIMEOUT = 0x66;      // タイムアウトの時

    public static final int DISABLED = 0x68;     // 現在地の取得が拒否されている 　(GPS・Wi-Fi・基地局設定の全部）

    public static final int QUIT = 0x6a; //アプリの終了の時

    /**
     * 対象画面
     */
    private Activity context;

    /**
     * このクラスのhandler
     */
    private Handler handler;
    /**
     * 現在地の取得待ちの場合にtrue
     */
    private volatile boolean mStop;
    /**
     * LocationClient
     */
    private LocationClient locationClient = null;
    /**
     * 最後に取得した現在値（取得失敗時はnull）
     */
    private BDLocation lastFix = null;

    /**
     * Progress dialog for the current request; start dismisses and replaces it on each call.
     */
    private LoadDialog dlg = null;

    /**
     * 用于检测的线程
     */
    private WatchDog watchDog = null;

    /**
     * 現在地情報を扱うクラス
     *
     * @param context 対象画面
     * @param handler このクラスのhandler
     */
    public MyLocationBaidu(Activity context, Handler handler, boolean mStop) {
        this.context = context;
        this.handler = handler;
        // start never sets mStop, so passing true here, or calling stop(true), is what lets
        // onReceiveLocation accept a fix and lets the WatchDog report a timeout.
        this.mStop = mStop;
    }

    /**
     * 現在地を取得し終わった時
     */
    @Override
    public void onReceiveLocation(BDLocation location) {
        // Only the first fix after mStop becomes true is used. Clearing the flag here ignores the
        // later fixes that the one-second scan span keeps delivering, and it also stops the
        // WatchDog from sending TIMEOUT.
        if (mStop) {
            mStop = false;
            Log4z.debug(new String[]{"location.getLatitude():" + location.getLatitude() + ",location.getLongitude():" + location.getLongitude()});
            lastFix = location;
            // lastFix is assigned before the message is sent, so the handler can already read it
            // through getLastFix when SUCCESS arrives.
            handler.sendMessage(Message.obtain(handler, SUCCESS, null));
        }
    }

    /**
     * 現在地の取得を開始する
     *
     * @param isShowDialog ダイアログを表示する場合はtrue
     * @param searchTime   タイムアウト時間
     */
    public void start(boolean isShowDialog, int searchTime) {
        // Delegates with the cancel button shown and ischannalfour false, so fixes come back in
        // the bd09ll coordinate type.
        start(isShowDialog, true, searchTime, false);
    }

    public void start(boolean isShowDialog, int searchTime, Boolean ischannalfour) {
        // Same as the two-argument form, but passing true selects the gcj02 coordinate type; the
        // Boolean is unboxed inside enableMyLocation.
        start(isShowDialog, true, searchTime, ischannalfour);
    }

    /**
     * 現在地の取得を開始する
     *
     * @param isShowDialog ダイアログを表示する場合はtrue
     * @param showcancel   キャンセルボタンを表示する場合はtrue
     * @param searchTime   タイムアウト時間
     */
    private void start(boolean isShowDialog, boolean showcancel, int searchTime, Boolean ischannalfour) {
        // A dialog left over from an earlier call is closed first, so only one progress dialog is
        // on screen.
        if (dlg != null && dlg.isShowing()) {
            dlg.dismiss();
        }
        dlg = null;
        if (isShowDialog) {

            context.getResources();
            View view = LayoutInflater.from(context).inflate(R.layout.gps_dialog, null);
            ProgressBar progress = (ProgressBar) view.findViewById(R.id.progress);
            TextView message = (TextView) view.findViewById(R.id.message);
            Button progress_cancel = (Button) view.findViewById(R.id.progress_cancel);
            if (!showcancel) {
                progress_cancel.setVisibility(View.GONE);
            }

            // The listener reads the dlg field only when clicked, and by then the field has been
            // assigned just below.
            progress_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dlg.cancel();
                }
            });

            dlg = new LoadDialog(context, R.style.loadDialog);
            dlg.setView(view);
            // The dialog is shown only while the activity window is active; otherwise it is built
            // but not displayed.
            if (context.getWindow().isActive()) {
                dlg.show();
            }
        }

        // Waits up to three seconds for the previous WatchDog to end. If that wait is interrupted,
        // the old reference is simply overwritten further down.
        if (watchDog != null) {
            try {
                watchDog.join(3000);
                watchDog = null;
            } catch (InterruptedException e) {
                ;
            }
        }
        // The client is restarted before the new WatchDog is created, so the timeout count begins
        // after the location request is issued.
        enableMyLocation(ischannalfour);
        Log4z.trace("### MyLocationBaidu.start");
        // searchTime counts one-second ticks, so a value of 30 gives a timeout about 30 seconds
        // after this call.
        watchDog = new WatchDog(searchTime);
        watchDog.start();
    }

    /**
     * 用于检测的线程类
     */
    private class WatchDog extends Thread {
        /**
         * Tick length in milliseconds; the total wait is checkMax times this value.
         */
        private static final int CHECK_INTERVAL = 1000;
        private int checkMax = 0;

        /**
         * コンストラクタ
         *
         * @param max 監視する最大回数
         */
        public WatchDog(int max) {
            this.checkMax = max;
        }

        /*
         * (非 Javadoc)
         * @see java.lang.Thread#run()
         */
        public void run() {
            // An interrupt, such as the one stop sends, only ends the current sleep early. The
            // loop keeps going, so the thread still runs its remaining ticks before it checks
            // mStop.
            for (int i = 0; i < checkMax; i++) {
                try {
                    sleep(CHECK_INTERVAL);
                } catch (InterruptedException e) {
                    ;
                }
            }
            // ここまで来た時点で未だに消されていない場合は
            // タイムアウトとして処理
            if (mStop) {
                // Because stop sets mStop from its argument, stop(false) prevents this message,
                // while stop(true) leaves it to be sent once the ticks run out.
                handler.sendMessage(Message.obtain(handler, TIMEOUT, null));
            }
        }
    }

    /**
     * 現在地の監視
     */
    public synchronized void enableMyLocation(Boolean ischannalfour) {
        // Synchronized with disableMyLocation, so stopping the old client and creating a new one
        // cannot interleave with another thread's call.
        try {
            // 位置情報オブジェクトの取得
            disableMyLocation();
            // disableMyLocation has just stopped and dropped any previous client, so a second
            // start does not leave an earlier client running.
            locationClient = new LocationClient(context);

            // リスナー登録
            locationClient.registerLocationListener(this);

            //配置定位SDK参数
            LocationClientOption option = new LocationClientOption();
            //打开GPS
            option.setOpenGps(true);
            //返回的定位结果的坐标系
            if (ischannalfour) {
                // 高德地图的坐标系
                option.setCoorType("gcj02");
            } else {
                // Without the flag the SDK returns bd09ll coordinates, which getMyLocation wraps
                // directly into a LatLng.
                option.setCoorType("bd09ll");
            }


            //设置发起定位请求的时间间隔为1000 ms
            option.setScanSpan(1000);

            locationClient.setLocOption(option);
            // 測位開始
            locationClient.start();
        } catch (Exception e) {
            // A failure during setup is only logged. The caller then hears nothing until the
            // WatchDog sends TIMEOUT, and only if mStop is still true.
            Log.e("LocationInit", "error");
        }
    }

    /**
     * 現在地の取得を停止する
     *
     * @param isStop 停止状態
     */
    public void stop(boolean isStop) {
        // The flag is set before the client stops, so a fix that arrives in between is accepted
        // only if isStop is true.
        this.mStop = isStop;
        disableMyLocation();

        // Cuts the current tick short, but as WatchDog.run shows, it does not end the thread
        // early.
        watchDog.interrupt();

        if (dlg != null && dlg.isShowing() && context.getWindow().isActive()) {
            dlg.dismiss();
        }
    }

    /**
     * 現在地の取得監視を停止
     */
    public synchronized void disableMyLocation() {
        // Nulling the field makes repeated calls do nothing.
        if (locationClient != null) {
            Log4z.trace("### MyLocationBaidu.stop");
            locationClient.stop();
            locationClient = null;
        }
    }

    /**
     * 最後に取得したBDLocationを返却
     *
     * @return BDLocation [緯度+経度] / [失敗時] null
     */
    public BDLocation getLastFix() {
        return lastFix;
    }

    /**
     * 最後に取得した位置をLatLngオブジェクトで返却
     *
     * @return LatLng [X定位+Y定位] / [失敗時] null
     */
    public LatLng getMyLocation() {

        // Returns null until the first accepted fix. After that the last fix is kept, even across
        // stop and restart.
        if (lastFix == null) {
            return null;
        }

        LatLng myLocation = new LatLng(lastFix.getLatitude(),
                lastFix.getLongitude());

        return myLocation;
    }

    public BDLocation getBDLocation() {

        if (lastFix == null) {
            return null;
        }

        return lastFix;
    }

    /**
     * Returns the accuracy of the last fix.
     * If the provider doesn't return an accuracy, 0.0f is returned
     *
     * @return the accuracy
     */
    public float getAccuracy() {

        // 0.0f stands for both "no fix" and "fix without radius"; otherwise the SDK radius of the
        // last fix is returned.
        float result = 0.0f;
        if (getLastFix() != null) {
            if (getLastFix().hasRadius()) {
                result = getLastFix().getRadius();
            }
        }

        return result;
    }

    /**
     * 取得TKY系緯度経度文字列
     *
     * @param strCoord  緯度 or 経度文字列
     * @param direction 半球設定("N","S","E","W"、なければ"+","-")
     * @return TKY系緯度経度文字列 (1/1000000度単位の整数)
     */
    public static String getLocationValue(String strCoord, String direction) {
        // Expects four dot-separated parts (degrees, minutes, seconds, fraction) after plus signs
        // are dropped; any other shape returns "0".
        String[] lat_tmp = strCoord.replace("+", "").split("\\.");
        BigDecimal lat_result = new BigDecimal("0.000000");
        if (lat_tmp.length == 4) {

            BigDecimal intVal = new BigDecimal(lat_tmp[0]);
            if (lat_tmp[1].startsWith("0")) {
                lat_tmp[1] = lat_tmp[1].substring(1);
            }
            BigDecimal decimalVal1 = new BigDecimal(lat_tmp[1]);
            if (lat_tmp[2].startsWith("0")) {
                lat_tmp[2] = lat_tmp[2].substring(1);
            }

            // A fraction of one or two digits gets a single zero appended, so "15" and "5" read as
            // 15.50 seconds.
            if (lat_tmp[3].length() < 3) {
                lat_tmp[3] = lat_tmp[3] + "0";
            }

            BigDecimal decimalVal2 = new BigDecimal(lat_tmp[2] + "." + lat_tmp[3]);

            lat_result = intVal.multiply(new BigDecimal("3600")).add(
                    decimalVal1.multiply(new BigDecimal("60"))).add(decimalVal2);

            lat_result = lat_result.divide(new BigDecimal("3600"), 6, BigDecimal.ROUND_DOWN);
            lat_result = lat_result.multiply(new BigDecimal("1000000"));
            lat_result = lat_result.divide(new BigDecimal("1"), 0, BigDecimal.ROUND_DOWN);
        }

        // The pattern has no fraction, so the integer is written without grouping, for example
        // "135504305".
        DecimalFormat df1 = new DecimalFormat("#########");
        return df1.format(lat_result);
    }

    /**
     * 緯度経度の度を度分秒文字列に変換
     *
     * @param degree          緯度 or 経度文字列
     * @param secondTruncator 秒の小数点以下桁数（2または3、それ以外は空文字）
     * @return 度分秒(DDD.MM.SS.SSS)
     */
    private static String convertDegreeToDMS(String degree, int secondTruncator) {

        // degree holds millionths of a degree, as produced by getLocationValue. The sign is
        // dropped here, and getLatitudeStr and getLongitudeStr add it back.
        BigDecimal curValue = new BigDecimal(degree);
        String retDMS = "";
        if (curValue.compareTo(new BigDecimal("0")) < 0) {
            curValue = curValue.multiply(new BigDecimal("-1"));
        }

        //表示フォーマット定義
        DecimalFormat df1 = new DecimalFormat("###");
        DecimalFormat df2 = new DecimalFormat("00");
        DecimalFormat df3 = new DecimalFormat("00.00");
        DecimalFormat df4 = new DecimalFormat("00.000");

        BigDecimal num1M = new BigDecimal("1000000");
        BigDecimal num60 = new BigDecimal("60");

        // Trace for "135504305": 135.504305 degrees gives 135 whole degrees; 0.504305 × 60 =
        // 30.2583 minutes gives 30 whole minutes; 0.2583 × 60 = 15.498 seconds.
        BigDecimal decDeg = curValue.divide(num1M, 6, BigDecimal.ROUND_DOWN);
        BigDecimal deg = decDeg.divide(new BigDecimal("1"), 0, BigDecimal.ROUND_DOWN);
        BigDecimal decMin = decDeg.subtract(deg).multiply(num60);
        BigDecimal min = decMin.divide(new BigDecimal("1"), 0, BigDecimal.ROUND_DOWN);
        BigDecimal sec = decMin.subtract(min).multiply(num60);

        if (secondTruncator == 2) {
            retDMS = df1.format(deg) + "." + df2.format(min) + "." + df3.format(sec);
        } else if (secondTruncator == 3) {
            retDMS = df1.format(deg) + "." + df2.format(min) + "." + df4.format(sec);
        }
        return retDMS;
    }

    /**
     * 緯度度分秒文字列取得
     *
     * @param curLatitude     TKY系緯度
     * @param isEW            半球文字付与フラグ 　N,S / +,- <br>
     *                                        N,S:true <br>
     *                                        +,-　:false <br>
     * @param secondTruncator 秒の小数点以下桁数（2または3、それ以外は度分秒なし）<br>
     * @return 度分秒編集済緯度(XDDD.MM.SS.SSS)
     */
    public static String getLatitudeStr(String curLatitude, boolean isEW, int secondTruncator) {
        String ret;
        // The hemisphere comes from the numeric sign, so zero is written with "N" or "+".
        Double d = Double.parseDouble(curLatitude);
        String dmsLat = convertDegreeToDMS(curLatitude, secondTruncator);
        if (isEW) {
            if (d >= 0) {
                ret = "N" + dmsLat;
            } else {
                ret = "S" + dmsLat;
            }
        } else {
            if (d >= 0) {
                ret = "+" + dmsLat;
            } else {
                ret = "-" + dmsLat;
            }
        }
        Log4z.trace("### latitude: " + curLatitude + " > " + ret);
        return ret;
    }

    /**
     * 経度度分秒文字列取得
     *
     * @param curLongitude    TKY系経度
     * @param isEW            半球文字付与フラグ 　E,W / +,- <br>
     *                        E,W:true <br>
     *                        +,-　:false <br>
     * @param secondTruncator 秒の小数点以下桁数（2または3、それ以外は度分秒なし）<br>
     * @return 度分秒編集済経度(XDDD.MM.SS.SSS)
     */
    public static String getLongitudeStr(String curLongitude, boolean isEW, int secondTruncator) {
        String ret;
        // As in getLatitudeStr, zero counts as "E" or "+".
        Double d = Double.parseDouble(curLongitude);

        String dmsLong = convertDegreeToDMS(curLongitude, secondTruncator);
        if (isEW) {
            if (d >= 0) {
                ret = "E" + dmsLong;
            } else {
                ret = "W" + dmsLong;
            }
        } else {
            if (d >= 0) {
                ret = "+" + dmsLong;
            } else {
                ret = "-" + dmsLong;
            }
        }
        Log4z.trace("### longitude: " + curLongitude + " > " + ret);
        return ret;
    }

    /**
     * WGS,JST変換（東京座標系に変換）
     *
     * @param baseLocation 基準地点
     * @return 変換地点
     */
    public static Location convertToTokyoDatum(Location baseLocation) {
        // A linear correction in degrees: each output mixes both input coordinates through small
        // scale factors plus a fixed offset. The input is only read, and a new Location with the
        // GPS provider name is returned.
        double latDist = 0.00010696;
        double lonDist = 0.000083049;
        double bLat = baseLocation.getLatitude();
        double bLon = baseLocation.getLongitude();
        Location retLoc = new Location(LocationManager.GPS_PROVIDER);
        retLoc.setLatitude(bLat + (latDist * bLat) - (0.000017467 * bLon) - 0.004602);
        retLoc.setLongitude(bLon + (0.000046047 * bLat) + (lonDist * bLon) - 0.010041);
        return retLoc;
    }

    /**
     * JST,WGS変換（世界測地系に変換）
     *
     * @param baseLocation 基準地点
     * @return 変換地点
     */
    public static Location convertToWorldDatum(Location baseLocation) {
        // Mirrors convertToTokyoDatum with the signs reversed and slightly different coefficients,
        // so the two roughly undo each other.
        double latDist = 0.00010695;
        double lonDist = 0.000083043;
        double bLat = baseLocation.getLatitude();
        double bLon = baseLocation.getLongitude();
        Location retLoc = new Location(LocationManager.GPS_PROVIDER);
        retLoc.setLatitude(bLat - (latDist * bLat) + (0.000017464 * bLon) + 0.0046017);
        retLoc.setLongitude(bLon - (0.000046038 * bLat) - (lonDist * bLon) + 0.010040);

        return retLoc;
    }

    /**
     * 座標チェック
     *
     * @param x 緯度
     * @param y 経度
     * @return boolean
     */
    public static boolean isValidLocation(int x, int y) {
        // エリア1
        if (isValidLocationSub(LOCATION_AREA_1, x, y)) return true;
        // エリア2
        if (isValidLocationSub(LOCATION_AREA_2, x, y)) return true;
        // エリア3
        if (isValidLocationSub(LOCATION_AREA_3, x, y)) return true;
        // エリア4
        if (isValidLocationSub(LOCATION_AREA_4, x, y)) return true;
        // エリア5
        if (isValidLocationSub(LOCATION_AREA_5, x, y)) return true;
        // エリア6
        if (isValidLocationSub(LOCATION_AREA_6, x, y)) return true;
        // エリア7
        if (isValidLocationSub(LOCATION_AREA_7, x, y)) return true;

        // 上記以外
        return false;
    }

    /**
     * 座標チェック
     *
     * @param areaLoc 範囲
     * @param x       緯度
     * @param y       経度
     * @return boolean
     */
    private static boolean isValidLocationSub(int[] areaLoc, int x, int y) {
        // Bounds are inclusive on every side. Example: latitude 35000000 with longitude 135000000
        // fails areas 1 to 4 on latitude and passes area 5, whose ranges are 34833333–35666667 and
        // 131000000–139000000.
        int x1 = areaLoc[0];
        int y1 = areaLoc[1];
        int x2 = areaLoc[2];
        int y2 = areaLoc[3];
        boolean flagX = (x1 <= x) && (x <= x2);
        boolean flagY = (y1 <= y) && (y <= y2);
        return flagX && flagY;
    }


    /**
     * BaiduMap经纬度转换
     *
     * @param latlng latlng
     */

    public static LatLng convertBaiduGeoPoint(LatLng latlng) {
        // The converter reads the input as the COMMON coordinate type and returns a LatLng in the
        // Baidu map's coordinate system.
        CoordinateConverter converter = new CoordinateConverter();
        converter.from(CoordinateConverter.CoordType.COMMON);
        // sourceLatLng待转换坐标
        converter.coord(latlng);
        return converter.convert();
    }
}
