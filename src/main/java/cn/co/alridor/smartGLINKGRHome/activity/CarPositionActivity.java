/*
 * Shows a car's stored position on a Baidu map, or an explanation page when no usable position
 * exists. resetControls reads a "lat,lon" string from the passed form item and checks it. It
 * converts a good value to a map point kept in mLatLngs, then either reverse-geocodes it or, with
 * no network, formats the coordinates directly. Both paths end in setMapInfo, which draws a pin
 * and info window. Tapping the window opens the detail form. The location button alternates
 * between showing the phone's own position and re-showing the car pin.
 */
package cn.co.alridor.smartGLINKGRHome.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.form.FormItem;
import cn.co.alridor.smartGLINKGRHome.location.MyLocation;
import cn.co.alridor.smartGLINKGRHome.location.MyLocationBaidu;
import cn.co.alridor.smartGLINKGRHome.location.PinOverlayBaidu;
import cn.co.alridor.smartGLINKGRHome.net.AsyncTaskManager;
import cn.co.alridor.smartGLINKGRHome.net.ToolBoxConnector;
import cn.co.alridor.smartGLINKGRHome.util.DialogHint;
import cn.co.alridor.smartGLINKGRHome.util.Log4z;
import cn.co.alridor.smartGLINKGRHome.util.Utility;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

/**
 * 停车位置
 */
public class CarPositionActivity extends BaseMapBaiduActivity {

	/**
	 * Location button; it is enabled again once a pin or the user's own position has been shown,
	 * and its original background is saved in buttonBackground.
	 */
	private ImageView ButtonMyLocation;
	private InfoWindow mInfoWindow;
	private Double carLat1, carLon1;
	/**
	 * Converted car position in Baidu coordinates; setMapInfo, the detail form and the button's
	 * second click all read it, so it must be set before any of them run.
	 */
	private LatLng mLatLngs;
	PinOverlayBaidu pinOverlayBaidu;
	private WebView webView;

	/** 百度地图 **/
	GeoCoder mSearch = null; // 搜索模块，也可去掉地图模块独立使用
	String detectDateTime = "";
	private Drawable buttonBackground = null;
	/**
	 * Toggle for the location button: true means the next click starts locating the phone, false
	 * means it restores the car pin.
	 */
	private boolean mboo = true;

	/** 点击事件 (如果是百度地图的 infowindow 直接代码处理) **/
	public interface OnInfoClickListener {
		/** 详细 **/
		public void OnInfoClick();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// When the activity is recreated from saved state, the map setup and back-button wiring
		// below are skipped.
		if (null != savedInstanceState) {
			return;
		}

		waitMap();// 初始化共通地图

		findViewById(R.id.page_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CarPositionActivity.this.finish();
			}
		});
	}

	@Override
	public void onDestroy() {
		if (mSearch != null) {
			mSearch.destroy();
			mSearch = null;
		}
		super.onDestroy();
	}
	MyLocationBaidu myLocationBaidu = null;
	@Override
	protected void resetControls() {
		super.resetControls();
		mMapView = (MapView) findViewById(R.id.MapViewDetect);
		mMapView.showZoomControls(false);
		mBaiduMap = mMapView.getMap();
		ButtonMyLocation = (ImageView) findViewById(R.id.ButtonMyLocation);
		ButtonMyLocation.setOnClickListener(this);
		// The original background is kept so that the button's second click can restore it.
		buttonBackground = ButtonMyLocation.getBackground();
		// 地址->地理坐标,地理坐标->地址
		mSearch = GeoCoder.newInstance();
		// The activity itself receives geocoder callbacks, so reverse-geocode results arrive in
		// onGetReverseGeoCodeResult.
		mSearch.setOnGetGeoCodeResultListener(this);

		FormItem formItem = (FormItem) formParams.getSerializable("formItem");
		// 设置标题//detect time
		setTitle(formParams.getString("formTitle"));
		detectDateTime = (String) formItem.map.get("datetime");
		String location = (String) formItem.map.get("location");
		webView = (WebView) this.findViewById(R.id.web_carposition);
		RelativeLayout carPositon_MapLayout = (RelativeLayout) this.findViewById(R.id.relative_carposition_map);
		RelativeLayout carPositon_FailLayout = (RelativeLayout) this.findViewById(R.id.linear_carposition_failexplain);
		findViewById(R.id.img_page_back).setOnClickListener(v -> finish());
		findViewById(R.id.btn_carpostion_back).setOnClickListener(v -> finish());
		webView.getSettings().setJavaScriptEnabled(true);
		// Each failure branch below hides the map, shows the failure layout and requests the
		// server's explanation text. Branches after the first also return early.
		if (location == null || "".equals(location)) {
			//定位失败显示失败界面
			carPositon_MapLayout.setVisibility(View.GONE);
			carPositon_FailLayout.setVisibility(View.VISIBLE);
			getExplainList();
		} else {
			//判断当前经纬度值 对还是不对
			String[] split = location.split(",");
			// The value must be exactly two comma-separated parts, latitude first; for example
			// "a,b,c" or a value with no comma both fail here.
			if (split == null || split.length != 2) {
				//定位失败显示失败界面
				carPositon_MapLayout.setVisibility(View.GONE);
				carPositon_FailLayout.setVisibility(View.VISIBLE);
				getExplainList();
				return;
			}else if (split[0] == null || "".equals(split[0])){
				//定位失败显示失败界面
				carPositon_MapLayout.setVisibility(View.GONE);
				carPositon_FailLayout.setVisibility(View.VISIBLE);
				getExplainList();
				return;
			}else if (split[1] == null || "".equals(split[1])){
				//定位失败显示失败界面
				carPositon_MapLayout.setVisibility(View.GONE);
				carPositon_FailLayout.setVisibility(View.VISIBLE);
				getExplainList();
				return;
			}else if("-1".equals(split[0]) || "-1".equals(split[1])){
				//定位失败显示失败界面
				carPositon_MapLayout.setVisibility(View.GONE);
				carPositon_FailLayout.setVisibility(View.VISIBLE);
				getExplainList();
				return;
			}
			//赋值之前先判断格式
			boolean lat = checkCoordinatesFormat(split[0]);
			boolean lon = checkCoordinatesFormat(split[1]);
			if (!lat || !lon){
				//定位失败显示失败界面
				carPositon_MapLayout.setVisibility(View.GONE);
				carPositon_FailLayout.setVisibility(View.VISIBLE);
				getExplainList();
				return;
			}
			// Both parts being all zeros, in either the two-digit or one-digit degree form, counts
			// as having no fix.
			if ((split[0].equals("+00.00.00.00") &&
					split[1].equals("+00.00.00.00")) ||
					(split[0].equals("+0.00.00.00") &&
							split[1].equals("+0.00.00.00"))){
				//定位失败显示失败界面
				carPositon_MapLayout.setVisibility(View.GONE);
				carPositon_FailLayout.setVisibility(View.VISIBLE);
				getExplainList();
				return;
			}
			// getLocationValue is divided by 1,000,000 to get degrees; for example a returned
			// value of 39915000 gives 39.915.
			double lat1 = Double.parseDouble(MyLocationBaidu.getLocationValue(split[0], "lat"))/1000000;
			double lon1 = Double.parseDouble(MyLocationBaidu.getLocationValue(split[1], "lon"))/1000000;
			carLat1 = Double.parseDouble(MyLocationBaidu.getLocationValue(split[0], "lat"));
			carLon1 = Double.parseDouble(MyLocationBaidu.getLocationValue(split[1], "lon"));
			//设置中心和缩放比例
			latLng = new LatLng(lat1,lon1);
			// The point is shifted into Baidu's coordinate system before use, so mLatLngs and the
			// pin both use the shifted value.
			latLng = MyLocationBaidu.convertBaiduGeoPoint(latLng); // 百度地图偏移

			mLatLngs = latLng;
			//网络没连接 离线经纬度展示
			if (!isNetworkAvailable(this)) {
				String formatLatString = MyLocation.getLatitudeStr(String.valueOf(Integer.valueOf((int) (latLng.latitude * 1E6))),true,2);
				String formatLonString = MyLocation.getLongitudeStr(String.valueOf(Integer.valueOf((int) (latLng.longitude * 1E6))),true,2);
				String result = formatLatString + "/" + formatLonString;
				setMapInfo(result);
				return;
			}
			// The result comes back asynchronously through onGetReverseGeoCodeResult, which then
			// builds the pin.
			mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));

		}
	}


	/**
	 * 判断是否符合规定的经纬度格式
	 */
	private boolean checkCoordinatesFormat(String inputLonLat){
		if (inputLonLat == null ||
				inputLonLat.equals(""))
			return  false;

		int splitIndex = 4;
		String replace = inputLonLat.replace("+", "");
		String format = replace.replace("-", "");
		String[] split = format.split("\\.");
		if (split.length != splitIndex)
			return  false;
		for (int a = 0 ; a < split.length ; ++a){
			try{
				Integer.parseInt(split[a]);
			}catch (NumberFormatException e){
				return false;
			}
		}
		return true;

	}

	/**
	 * getExplainList 获取定位失败说明
	 */
	private void getExplainList() {
		// The handler runs on the main thread. A failed task closes the screen, and on success
		// only the code "031000" with non-empty output loads the decoded HTML into the WebView.
		// Any other code shows a dialog whose button closes the screen.
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what != AsyncTaskManager.TASK_OK) {
					CarPositionActivity.this.finish();
				} else {
					// 根据响应结果分别处理
					StringBuilder outdata = new StringBuilder();
					String resultStr = ToolBoxConnector.getInstance().receiveGetCommonQuestionText((String) msg.obj, outdata);
					if (resultStr.equals("031000")) {
						if(!outdata.toString().equals("")){
							String decode = Utility.decode(outdata.toString());
							webView.loadDataWithBaseURL(null,decode,"text/html","utf-8",null);
						}
					} else {
						// 错误处理
						DialogHint.showPromptDialogBlueBtn(CarPositionActivity.this,
								() -> CarPositionActivity.this.finish(), resultStr);
					}
				}
			}
		};
		String parameter = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?><SPML><COMMON></COMMON><FILE_NAME>GetCoordinateFailDescription</FILE_NAME></SPML>";
		new AsyncTaskManager(this, "31001", handler, parameter, true).execute();

	}

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        super.onGetReverseGeoCodeResult(result);
        // This address may be null or empty; setMapInfo falls back to formatted coordinates in
        // that case.
        String address = result.getAddress();
        setMapInfo(address);
    }

    private void setMapInfo(String address) {
    	
    	// The detail screen receives the raw address passed in here, not the coordinate fallback
    	// or the appended detection time.
    	OnInfoClickListener listener = new OnInfoClickListener() {
			
			@Override
			public void OnInfoClick() {
				showCarPositionDetail(getString(R.string.form_title_car_position_detail), address,
				Utility.formatDateGLink(detectDateTime),mLatLngs, false);
			}
			
		};
    	
    	  
		String ErrorResult = address;
		// If the fallback formatting throws, ErrorResult stays as the original address, or empty when it is null.
		try {
			if (address != null && !"".equals(address)) {
				ErrorResult = address;
			} else {
				String formatLatString = MyLocation.getLatitudeStr(String.valueOf(Integer.valueOf((int) (mLatLngs.latitude * 1E6))),
								true,2);
				String formatLonString = MyLocation
						.getLongitudeStr(
								String.valueOf(Integer.valueOf((int) (mLatLngs.longitude * 1E6))),
								true,2);
				ErrorResult = formatLatString + "/" + formatLonString;
			}
		} catch (Exception e) {
			Log4z.trace("### setMapInfo format failed: " + e);
			if (ErrorResult == null) {
				ErrorResult = "";
			}
		}
		
		// The detection time is always appended after the address or coordinates, so the info
		// window shows both.
		ErrorResult += "<span>检测时间："
				+ Utility.formatDateGLink(detectDateTime);
		pinOverlayBaidu = new PinOverlayBaidu(this, mSearch, mBaiduMap,
				mLatLngs, ErrorResult, listener);
		pinOverlayBaidu.setReverseGeoCodeResult();
		// The info window reuses the pin overlay's text view and is placed at the car position
		// with a vertical offset of -88.
		mInfoWindow = new InfoWindow(pinOverlayBaidu.getTextview(), mLatLngs, -88);
		mBaiduMap.showInfoWindow(mInfoWindow);
		ButtonMyLocation.setEnabled(true);
    }

	private void showCarPositionDetail(String testName, String mess, String statusString, LatLng latLng,boolean showmap) {
		final String formTitle = testName;
		final String formRow1 = mess;
		final String formRow2 = statusString;
		final String action = "car-position-detail";
		// The action "car-position-detail" is the value CarPositionDetailActivity checks before
		// building its address and time rows.
		FormItem formItem = new FormItem("iddummy", formRow1, formRow2, action, 0);
		formItem.map.put("spotName", formTitle);
		// The location is encoded in 10^-6 degree units, e.g. 39.915 becomes "39915000".
		String lat = String.valueOf((int) (latLng.latitude * 1E6));
		String lon = String.valueOf((int) (latLng.longitude * 1E6));
		formItem.map.put("location", lat+","+lon);
		gotoNextForm(formItem);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.ButtonMyLocation:
			// First click: the phone is located and its own position is shown. Second click: the
			// info window is hidden, and a fresh reverse geocode of the car position rebuilds the
			// pin through setMapInfo.
			if (mboo) {
				// 开启定位图层(我的位置)
				mBaiduMap.setMyLocationEnabled(true);
				setLocationOverlayBaidu();// 百度
				mboo = false;
			} else {
				// 清楚掉InfoWindow的信息
				mBaiduMap.hideInfoWindow();
				mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(mLatLngs));
				ButtonMyLocation.setBackgroundDrawable(buttonBackground);
				mboo = true;
			}
			break;
		}
	}

	private void setLocationOverlayBaidu() {
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				// All three outcomes stop locating first, so a late fix cannot arrive after a
				// timeout or quit.
				switch (msg.what) {
				// SUCCESS carries a fix. TIMEOUT and QUIT are logged. Every case stops
				// locating first.
				case MyLocationBaidu.SUCCESS:
					myLocationBaidu.stop(false);
					latLng = myLocationBaidu.getMyLocation();
					// A null result leaves the map and the button unchanged.
					if (latLng != null) {
						// 设置定位数据
						BDLocation bdLoc = myLocationBaidu.getBDLocation();
						MyLocationData locData = new MyLocationData.Builder()
								.accuracy(bdLoc.getRadius())// 传递我的位置数据
								.direction(100)// 设置方向
								.latitude(bdLoc.getLatitude())
								.longitude(bdLoc.getLongitude()).build();
						// 设置定位数据
						mBaiduMap.setMyLocationData(locData);
						MapStatusUpdate u = MapStatusUpdateFactory
								.newLatLng(latLng);
						mBaiduMap.animateMapStatus(u);
						ButtonMyLocation.setEnabled(true);
					}
					break;
				case MyLocationBaidu.TIMEOUT:
					myLocationBaidu.stop(false);
					Log4z.trace("### MyLocationBaidu.start TIMEOUT");
					break;
				case MyLocationBaidu.QUIT:
					myLocationBaidu.stop(false);
					Log4z.trace("### MyLocationBaidu.start QUIT");
					break;
				}
			}
		};
		myLocationBaidu = new MyLocationBaidu(this, handler, true);
		myLocationBaidu.start(false, 15);
	}


	public boolean isNetworkAvailable(Activity activity) {
		Context context = activity.getApplicationContext();
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity == null) {
			return false;
		} else {
			// Every network the system reports is checked, and the method returns true at the
			// first one in the CONNECTED state. With no manager or no networks it returns false.
			NetworkInfo[] info = connectivity.getAllNetworkInfo();
			if (info != null) {
				for (int i = 0; i < info.length; i++) {
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}
		}
		return false;
	}

}
