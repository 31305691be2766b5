/*
 * Acts as an Android LocationListener that keeps the most recent fix. On start it can show a
 * progress dialog and launch a WatchDog thread, which polls once a second until location is
 * disabled or its count of checks runs out. start, stop and the watchdog share the dialog, the
 * provider number and the myLocationEnabled flag. start dismisses any earlier dialog and waits
 * briefly for any earlier watchdog before creating new ones. Static helpers convert between WGS-84
 * and Tokyo Datum, test whether a point given in millionths of a degree lies in one of seven
 * rectangles, and convert between D.M.S.fraction strings and millionth-degree values.
 */
package cn.co.alridor.smartGLINKGRHome.location;

import android.app.Activity;
import android.content.res.Resources;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.util.LoadDialog;
import cn.co.alridor.smartGLINKGRHome.util.Log4z;

import com.baidu.mapapi.model.LatLng;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class MyLocation implements LocationListener {
	
	/** GPSプロバイダの有効位置情報が得られた */
	public static final int SUCCESS_GPS = 100;
	
	/** GPSプロバイダ以外の有効位置情報が得られた */
	public static final int SUCCESS_NETWORK = 101;
	
	/** 有効GPS捕捉のタイムアウト */
	public static final int TIMEOUT_GPS = 102;
	
	/** 有効位置情報補足のタイムアウト */
	public static final int TIMEOUT_NETWORK = 103;
	
	/** GPSプロバイダ接続不可 */
	public static final int DISABLED_GPS = 104;
	
	/** 位置情報プロバイダ接続不可 */
	public static final int DISABLED_NETWORK = 105;
	
	/** GPSプロバイダ接続中断 */
	public static final int QUIT_GPS = 107;
	
	/** 位置情報プロバイダ接続中断 */
	public static final int QUIT_NETWORK = 106;
	
	/** アクセス不可 */
	public static final int OUT_OF_SERVICE = 0;
	
	/** CDMA[精度不足] > メートル */
	private static final float ACCURACY_CDMA = 2000;
	
	/** ローカライズエリア1 */
	private static final int[] LOCATION_AREA_1 = { 
		23916667, 122750000, 
		26916667, 139000000
		};
	/** ローカライズエリア2 */
	private static final int[] LOCATION_AREA_2 = { 
		26916667, 127750000, 
		32166667, 139000000
		};
	/** ローカライズエリア3 */
	private static final int[] LOCATION_AREA_3 = { 
		32166667, 128375000, 
		33416667, 139000000
		};
	/** ローカライズエリア4 */
	private static final int[] LOCATION_AREA_4 = { 
		33416667, 129000000, 
		34833333, 139000000
		};
	/** ローカライズエリア5 */
	private static final int[] LOCATION_AREA_5 = { 
		34833333, 131000000, 
		35666667, 139000000
		};
	/** ローカライズエリア6 */
	private static final int[] LOCATION_AREA_6 = { 
		35666667, 132750000, 
		38500000, 139000000
		};
	/** ローカライズエリア7 */
	private static final int[] LOCATION_AREA_7 = { 
		23916667, 139000000, 
		45666667, 149125000
		};
	
	/** 親のアクティビティ */
	private Activity context;
	/**
	 * Gates the watchdog: start launches one only when enableMyLocation returns this flag as true,
	 * and the watchdog stops as soon as it reads false.
	 */
	private boolean myLocationEnabled = false;
    /**
     * Replaced by each onLocationChanged call. While it is null, getMyLocation returns null and
     * getAccuracy returns 0.
     */
    private Location lastFix = null;
    /**
     * Replaced on every start. The cancel button's listener reads this field at click time, so it
     * acts on whichever dialog is current then.
     */
    private LoadDialog dlg = null;
    /**
     * Holds the provider number passed to the last start; it is used only in trace output.
     */
    private int lastProvider = 0;
    
    /** タイムアウト監視用ウォッチドッグ */
    private WatchDog watchDog = null;
    
    /** コールバックハンドラー */
    private Handler handler;
    
    /**
     * コンストラクタ
     */
    public MyLocation(Activity context, Handler handler) {
    	this.context = context;
    	this.handler = handler;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public synchronized boolean enableMyLocation(int nextProvider) {
    	// Records the provider before returning, so it is logged even when the flag is false and
    	// no watchdog is started.
    	lastProvider = nextProvider;
    	return myLocationEnabled;
    }

    public synchronized void disableMyLocation() {
    }

    public Location getLastFix() {
        return lastFix;
    }

    public LatLng getMyLocation() {
    	if (lastFix == null)
    		return null;
    	// Copies latitude and longitude from the fix into the map library's LatLng unchanged, with
    	// no datum conversion.
    	return new LatLng(lastFix.getLatitude(), lastFix.getLongitude());
    }
    
	@Override
	public synchronized void onLocationChanged(final Location location) {
		// Synchronized on the instance, the same monitor that enableMyLocation and
		// disableMyLocation use.
		this.lastFix = location;
	}

	@Override
	public void onProviderDisabled(String provider) {}

	@Override
	public void onProviderEnabled(String provider) {}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {}
	
	public void start(int provider, boolean bDialog, int timeout) {
		// Callers of this overload always get a cancel button.
		start(provider, bDialog, true, timeout);
	}
	
	private void start(
			int provider,
			boolean bDialog,
			boolean cancelable,
			int timeout) {
		// Dismisses a dialog left from an earlier start, so two dialogs are not shown at once.
		if (dlg != null && dlg.isShowing()) {
			dlg.dismiss();
		}
		dlg = null;
		if (bDialog) {
			Resources res = context.getResources();
			View dialogView = LayoutInflater.from(context).inflate(R.layout.gps_dialog, null);
			@SuppressWarnings("unused")
			ProgressBar bar = (ProgressBar) dialogView.findViewById(R.id.progress);
			@SuppressWarnings("unused")
			TextView txt = (TextView) dialogView.findViewById(R.id.message);
			Button cancelButton = (Button) dialogView.findViewById(R.id.progress_cancel);
			if (!cancelable) {
				cancelButton.setVisibility(View.GONE);
			}
			cancelButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					dlg.cancel();
				}
			});
			dlg = new LoadDialog(context, R.style.loadDialog);
			dlg.setView(dialogView);
			// The dialog is shown only when the activity's window reports itself active; otherwise
			// dlg is created but not shown.
			if (context.getWindow().isActive())
				dlg.show();
		}
		if (watchDog != null) {
			try {
				// Waits at most 3 s for the previous watchdog. The reference is cleared even if
				// that thread is still running, and it is left in place only if this thread is
				// interrupted.
				watchDog.join(3000L);
				watchDog = null;
			} catch (InterruptedException e) {
				;
			}
		}
		// When the flag is false, any dialog shown above stays up but no watchdog is started.
		if (!enableMyLocation(provider))
			return;
		Log4z.trace("### MyLocation.start provider: " + lastProvider);
		// timeout counts one-second checks, so a value of 30 means about 30 s before the timeout
		// trace.
		watchDog = new WatchDog(timeout);
		watchDog.start();
	}
	
	public void stop() {
		disableMyLocation();
		Log4z.trace("### MyLocation.stop");
		// Dismisses only while the window is active; otherwise the dialog field is left as it is.
		if (dlg != null && dlg.isShowing() && context.getWindow().isActive())
			dlg.dismiss();
	
	}

	/**
	 * @return ACCURACY
	 */
	public int getAccuracy() {
		if(getLastFix() != null){
			// Truncates the float accuracy in metres, so 15.8 becomes 15; a result of 0 also means
			// there is no fix yet.
			return (int)getLastFix().getAccuracy();
		}
		return 0;
	}
    
	/**
	 * WGS-84 座標を Tokyo Datum に変換します。
	 * @param base 変換前の座標
	 * @return 変換後の座標
	 */
	public static Location convertToTokyoDatum(final Location base) {
		// Tokyo Datum
		// (緯度)Y = Y + 10.696*10^(-5)*Y - 1.7467*10^(-5)*X - 4.602*10^(-3)
		// (経度)X = X + 4.6047*10^(-5)*Y + 8.3049*10^(-5)*X - 1.0041*10^(-2)
		final double lat = base.getLatitude();
		final double lng = base.getLongitude();
		// The result carries only the converted latitude and longitude, tagged with the GPS
		// provider; no other field of base is copied. Both lines use the original lat and lng. For
		// example, 35.0, 139.0 gives about 34.996714, 139.003114.
		final Location cnv = new Location(LocationManager.GPS_PROVIDER);
		cnv.setLatitude(lat + 10.696E-5 * lat - 1.7467E-5 * lng - 4.6020E-3);
		cnv.setLongitude(lng + 4.6047E-5 * lat + 8.3049E-5 * lng - 1.0041E-2);
		return cnv;
	}
	
	/**
	 * Tokyo Datum より WGS-84 座標に変換します。
	 * @param base 基準ポイント
	 * @return 変換後の WGS-84 座標(小数点度)
	 */
	public static Location convertToWorldDatum(final Location base) {
		// World Datum
		// (緯度)Y = Y - 10.695*10^(-5)*Y + 1.7464*10^(-5)*X + 4.6017*10^(-3)
		// (経度)X = X - 4.6038*10^(-5)*Y - 8.3043*10^(-5)*X + 1.0040*10^(-2)
		final double lat = base.getLatitude();
		final double lng = base.getLongitude();
		// Same shape as convertToTokyoDatum with the signs reversed and slightly different
		// coefficients. Only latitude and longitude are set, each computed from the unconverted
		// inputs.
		final Location cnv = new Location(LocationManager.GPS_PROVIDER);
		cnv.setLatitude(lat - 10.695E-5 * lat + 1.7464E-5 * lng + 4.6017E-3);
		cnv.setLongitude(lng - 4.6038E-5 * lat - 8.3043E-5 * lng + 1.0040E-2);
		return cnv;
	}
	
	/**
     * ローカライズエリア内にあればtrueを返します
     * @param latitude 緯度(10^-6 度)
     * @param longitude 経度(10^-6 度)
     * @return trueはエリア内
     */
    public static boolean isValidLocation(int latitude, int longitude)
    {
        // Areas are tried in order and the first match returns. For example, 35681000, 139767000
        // fails area 6 because its longitude is above 139000000, and it matches area 7.
        if (isValidLocationSub(LOCATION_AREA_1, latitude, longitude))
        	return true;
        if (isValidLocationSub(LOCATION_AREA_2, latitude, longitude))
        	return true;
        if (isValidLocationSub(LOCATION_AREA_3, latitude, longitude))
        	return true;
        if (isValidLocationSub(LOCATION_AREA_4, latitude, longitude))
        	return true;
        if (isValidLocationSub(LOCATION_AREA_5, latitude, longitude))
        	return true;
        if (isValidLocationSub(LOCATION_AREA_6, latitude, longitude))
        	return true;
        if (isValidLocationSub(LOCATION_AREA_7, latitude, longitude))
        	return true;
        // 該当なし
        return false;
    }
	
    /**
     * 指定エリア内にあればtrueを返します
     * @param area {緯度下限, 経度下限, 緯度上限, 経度上限}
     * @param latitude 緯度
     * @param longitude 経度
     * @return trueはエリア内
     */
    private static boolean isValidLocationSub(int[] area, int latitude, int longitude)
    {
		final int latRange1 = area[0];
		final int lngRange1 = area[1];
		final int latRange2 = area[2];
		final int lngRange2 = area[3];
        // Both tests include their bounds, so a point exactly on an edge counts as inside, and
        // points on edges shared by two areas match either one.
        if (latRange1 > latitude || latitude > latRange2)
        	return false;
        if(lngRange1 > longitude || longitude > lngRange2)
        	return false;
        return true;
    } 
    
    /**
     * 度.分.秒.小数 形式の文字列を 10^-6 度単位の値に変換し文字列として返す。
     * @param num 度.分.秒.小数 形式の文字列
     * @param unit 未使用
     * @return 10^-6 度単位の値
     */
    public static String getLocationValue(String num,String unit) {
		// Only a plus sign is stripped, so a minus stays on the degrees part. Any split that does
		// not give exactly four parts skips the block below and returns "0".
		String [] tmpStr = num.replace("+", "").split("\\.");

		BigDecimal bigValue = new BigDecimal("0.000000");
		if(tmpStr.length == 4){
			BigDecimal ary1 = new BigDecimal(tmpStr[0]);
			
			//先頭ゼロを削除
			if(tmpStr[1].startsWith("0") && tmpStr[1].length() >1){
				// Removes a single leading zero, so "05" becomes "5"; BigDecimal reads both as the
				// same value.
				tmpStr[1] = tmpStr[1].substring(1);				
			}			
			BigDecimal ary2 = new BigDecimal(tmpStr[1]);
			
			//先頭ゼロを削除
			if(tmpStr[2].startsWith("0") && tmpStr[2].length() >1){
				tmpStr[2] = tmpStr[2].substring(1);
			}			

			//小数部が3桁未満なら0を付加
			if(tmpStr[3].length() < 3){
				// Appends one zero to a fraction shorter than three digits, so "5" becomes "50".
				// Because it sits after the decimal point, the number is unchanged.
				tmpStr[3] = tmpStr[3] + "0";
			}
			
			BigDecimal ary3 = new BigDecimal(tmpStr[2] + "." + tmpStr[3]);

			//秒単位に
			BigDecimal bigUnit = new BigDecimal("3600");
			
 			ary1 = ary1.multiply(bigUnit);		  			
  			ary2 = ary2.multiply(new BigDecimal("60"));
			// The sign is taken from the degree text, not its value, so "-0" still makes the
			// minutes and seconds negative.
			if (tmpStr[0].startsWith("-")) {
				ary2 = ary2.negate();
				ary3 = ary3.negate();
			}
			ary3 = ary3.add(ary2);
			ary3 = ary3.add(ary1);
			
			//度単位に
			bigValue = ary3.divide(bigUnit, 6, BigDecimal.ROUND_DOWN);
							
			// 128430.5 / 3600 truncated to 6 places is 35.675138, and times 10^6 that is 35675138.
			// ROUND_DOWN truncates toward zero, so negative inputs mirror positive ones.
			bigValue = bigValue.multiply(new BigDecimal("1000000"));
			bigValue = bigValue.divide(new BigDecimal("1"), 0, BigDecimal.ROUND_DOWN);	

		}		
		
		//算出した値を文字列に書き込む
        DecimalFormat decFstr = new java.text.DecimalFormat("#########");
        // Uses a pattern with no grouping, giving "35675138"; a negative value keeps its minus
        // sign.
        return decFstr.format(bigValue);

	}

    
    /**
     * 10^-6 度単位の値を 度.分.秒 形式に変換します(符号なし)
     * @param degree 10^-6 度単位の値
     * @param digits 秒の小数桁数 (2 または 3、それ以外は空文字)
     * @return 度.分.秒 形式の文字列
     */
    private static String convertDegreeToDMS(String degree, final int digits)
    {
    	// 10-6乗度数の絶対値を取得
		BigDecimal bigValue = new BigDecimal(degree);
		// The sign is discarded here; getLatitudeStr and getLongitudeStr add their own prefix.
		final BigDecimal cmpInitVal = new BigDecimal("0");
		BigDecimal simpleValue = bigValue;
		if (bigValue.compareTo(cmpInitVal) < 0)
		{
			simpleValue = bigValue.multiply(new BigDecimal("-1"));
		}
		
		DecimalFormat decFstr = new java.text.DecimalFormat("###");
		DecimalFormat decfStr2 = new java.text.DecimalFormat("00");
		DecimalFormat decfStr3 = new java.text.DecimalFormat("00.00");
		DecimalFormat decfStr4 = new java.text.DecimalFormat("00.000");
		
		// Each step truncates toward zero. For example, "35675138" gives 35.675138, so degrees are
		// 35; minutes are 0.675138 × 60 = 40.508280, kept as 40; seconds are 0.508280 × 60 =
		// 30.496800.
		BigDecimal conVal = simpleValue.divide(new BigDecimal("1000000"),6,BigDecimal.ROUND_DOWN);
		
		BigDecimal degreeVal = conVal.divide(new BigDecimal("1"), 0, BigDecimal.ROUND_DOWN);
		BigDecimal minVal = conVal.subtract(degreeVal);
		minVal = minVal.multiply(new BigDecimal("60"));
		BigDecimal tmpVal = minVal.divide(new BigDecimal("1"), 0, BigDecimal.ROUND_DOWN);

		BigDecimal secVal = minVal.subtract(tmpVal);
		secVal = secVal.multiply(new BigDecimal("60"));
		minVal = tmpVal;
		if (digits == 2 || digits == 3) {
			secVal = secVal.setScale(digits, BigDecimal.ROUND_HALF_EVEN);
		}
		// Rounding can push the seconds to 60: 59.996 at two digits becomes 60.00, which is
		// carried into a minute. A resulting 60 minutes is carried into a degree in the same way.
		if (secVal.compareTo(new BigDecimal("60")) >= 0) {
			secVal = secVal.subtract(new BigDecimal("60"));
			minVal = minVal.add(BigDecimal.ONE);
		}
		if (minVal.compareTo(new BigDecimal("60")) >= 0) {
			minVal = minVal.subtract(new BigDecimal("60"));
			degreeVal = degreeVal.add(BigDecimal.ONE);
		}
		
		String decVal = "";
		// Any digits value other than 2 or 3 leaves the result empty.
		if(digits == 2){
			decVal = decFstr.format(degreeVal) + "." + decfStr2.format(minVal) + "." + decfStr3.format(secVal);
		} else if(digits == 3){
			decVal = decFstr.format(degreeVal) + "." + decfStr2.format(minVal) + "." + decfStr4.format(secVal);
		}
		return decVal;
    }
    
    
    /**
     * 10^-6 度単位の緯度を 符号 + 度.分.秒 形式に変換します
     * 
     * @param degree 10^-6 度単位の緯度
     * @param onarrow true なら N/S、false なら +/- を付加
     * @param dmsdigits 秒の小数桁数
     * @return 変換後の文字列
     */
    public static String getLatitudeStr(final String degree, 
    		final boolean onarrow, final int dmsdigits)
    {
    	int oneDegree = Integer.parseInt(degree);
    	String dms = MyLocation.convertDegreeToDMS(degree, dmsdigits);
		StringBuilder builder = new StringBuilder();
		if (onarrow)
		{
	    	if (0 <= oneDegree)
	    		builder.append("N");
	    	else
	    		builder.append("S");
	    	builder.append(dms);
		} else{
	    	if (0 <= oneDegree)
	    		builder.append("+");
	    	else
	    		builder.append("-");
	    	builder.append(dms);
		}
		String retStr = builder.toString();
		Log4z.trace("### latitude: " + degree + " > " + retStr);
	    return retStr;
	}

    /**
     * 10^-6 度単位の経度を 符号 + 度.分.秒 形式に変換します
     * 
     * @param degree 10^-6 度単位の経度
     * @param onarrow true なら E/W、false なら +/- を付加
     * @param dmsdigits 秒の小数桁数
     * @return 変換後の文字列
     */
    public static String getLongitudeStr(final String degree, 
    		final boolean onarrow, final int dmsdigits)
    {
    	int oneDegree = Integer.parseInt(degree);
    	String dms = MyLocation.convertDegreeToDMS(degree, dmsdigits);
		StringBuilder builder = new StringBuilder();
		if (onarrow)
		{
	    	if (0 <= oneDegree)
	    		builder.append("E");
	    	else
	    		builder.append("W");
	    	builder.append(dms);
		} else{
	    	if (0 <= oneDegree)
	    		builder.append("+");
	    	else
	    		builder.append("-");
	    	builder.append(dms);			
		}
		String retStr = builder.toString();
		Log4z.trace("### longitude: " + degree + " > " + retStr);
	    return retStr;
    }
    
   
    /**
     * 測位中のタイムアウト監視スレッド
     */
    private class WatchDog extends Thread {
		/* 1000 ms 間隔で測位状態を確認 */
		private static final int CHECK_INTERVAL = 1000;
    	
		private int checkMax;
        
    	public WatchDog(int checkMax) {
    		// checkMax is the number of one-second sleeps before the timeout trace.
    		this.checkMax = checkMax;
    	}
    	
    	public void run() {
    		for (int i = 0; i < checkMax; i++) {
	    		// Interruptions are swallowed, so an interrupt only cuts one sleep short and the
	    		// count carries on.
	    		try {
					sleep(CHECK_INTERVAL);
				} catch (InterruptedException e) {
					;
				}
	    		// Returns quietly once location is disabled, so the timeout trace appears only
	    		// after all checkMax checks pass with the flag still true.
	    		if (!isMyLocationEnabled())
	    			return;
    		}
	    	Log4z.trace("### MyLocation timeout " + lastProvider);
    	}
    }
}
