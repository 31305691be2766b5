/*
 * Builds a read-only detail list for a car position passed from the map screen. The list has an
 * address row when a location exists and a detection-time row. It also keeps the name, raw
 * location and formatted address for a route request. The form data is prepared and put into the
 * intent extras before the base class's onCreate runs. When a status check of type "goHere"
 * completes, the stored "lat,lon" string is formatted and handed to runZenryoku.
 */
package cn.co.alridor.smartGLINKGRHome.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.co.alridor.smartGLINKGRHome.AppMain;
import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.form.DialogFactory;
import cn.co.alridor.smartGLINKGRHome.form.FormItem;
import cn.co.alridor.smartGLINKGRHome.location.MyLocation;
import cn.co.alridor.smartGLINKGRHome.net.GBookUser;
import cn.co.alridor.smartGLINKGRHome.util.Utility;

import java.util.ArrayList;

/**
 * CarPositionDetailActivity
 * 车辆停车位置详情界面
 */
public class CarPositionDetailActivity extends BaseFormActivity {

	/** 提示信息 **/
	private String locationName = "";
	/**
	 * Raw location string in the form "lat,lon" in millionths of a degree, as written by
	 * CarPositionActivity.showCarPositionDetail.
	 */
	private String locationPoint = "";
	private String locationAddress = "";
	
	private boolean editable = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Intent intent = this.getIntent();
		Bundle bundle = intent.getExtras();
		if (bundle != null) {
			// The list is stored under "formData" before super.onCreate runs; with no extras at
			// all, nothing is stored.
			bundle.putSerializable("formData", prepareFormData());
			intent.putExtras(bundle);
		}
		super.onCreate(savedInstanceState);
	};
	
	@Override
	protected ArrayList<FormItem> prepareFormData() {
		ArrayList<FormItem> formData = new ArrayList<FormItem>();
		FormItem formItem = null;
		Bundle formParams = getIntent().getExtras();
		// The form item sits inside a nested "formParams" bundle; if either level is missing, an
		// empty list is returned.
		if (formParams != null && formParams.getBundle("formParams") != null) 
		{
			formParams = formParams.getBundle("formParams");
			formItem = (FormItem) formParams.getSerializable("formItem");
		}
		if (formItem == null) {
			return formData;
		}
		if (formItem.getAction().equals("car-position-detail")) {
			editable = false;
			String cacheAddresss =formItem.getValue();
			String cacheTime = formItem.getExtra();
			String location= (String) formItem.map.get("location");
			// The address row is added only when a location exists, and an empty address is
			// replaced by the "no address" string. The time row below is added in every case for
			// this action.
			if(location!=null && !location.equals("")){
				if(cacheAddresss ==null || cacheAddresss.equals("")) {
					cacheAddresss = getString(R.string.form_msg_no_address);
				}
				FormItem mblabel = new FormItem(28,"id3",cacheAddresss,"", false,false);
				mblabel.map.put("header", getString(R.string.form_msg_address));
				formData.add(mblabel);
			}
			
			FormItem mblabel = new FormItem(28,"id3",cacheTime,"", false,false);
			mblabel.map.put("header", getString(R.string.form_msg_detection_time));
			formData.add(mblabel);
		}
		// These fields are filled for any action, not only "car-position-detail".
		locationName = (String) formItem.map.get("spotName");
		locationPoint = (String) formItem.map.get("location");
		locationAddress = Utility.poiAddressFormat(Utility.trim(this, formItem.getValue()));
		return formData;
	}

	@Override
	protected void resetControls() {
		super.resetControls();
		// 初始化
		TextView textView_name = (TextView) findViewById(R.id.TextViewName);
		textView_name.setText(locationName);
		TextView call = (TextView) this.findViewById(R.id.text_carpositiondetail_text);
		GBookUser gBookUser = AppMain.getGBookUser();
		if (gBookUser != null) {
			String dcmType = gBookUser.getDcmType();
			// The call text is hidden when the DCM type is null, empty or "0". With no logged-in
			// user its visibility is left as the layout sets it.
			if (dcmType == null || "".equals(dcmType) || "0".equals(dcmType)) {
				call.setVisibility(View.GONE);
			} else {
				call.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (mListView == null) return;
		// The list's height is set to the sum of its current child views' heights plus 12, so it
		// shows all rows without scrolling its own area.
		if (hasFocus) {
			int totalHeight = 0;
			int count = mListView.getChildCount();
			for (int i = 0; i < count; i++) {
				View view = mListView.getChildAt(i);
				totalHeight += view.getHeight();
			}
			ViewGroup.LayoutParams param = mListView.getLayoutParams();
			param.height = totalHeight + 12;
			mListView.requestLayout();
		}
	}
	
	@Override
	protected void onActivityResult(final int requestCode,
			final int resultCode, final Intent data) {
		// 返回首页
		if (requestCode == ActivityFactory.REQUEST_NORMAL
				&& resultCode == ActivityFactory.RESULT_TERMINATE_ENABLED) {
			closeActivities();
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		locationName = null;
		locationPoint = null;
		locationAddress = null;
	}

	@Override
	public void onClick(View v) {
		if (isProcessing){
			return;
		}
		super.onClick(v);
		switch (v.getId()) {
		default:
			break;
		}
	}

	@Override
	protected void doWithZenryokuStatus(String formType, String result) {
		super.doWithZenryokuStatus(formType, result);
		if (formType.equals("goHere")) {
			String lat="";
			String lon="";
			// If the location is missing or not exactly two parts, lat and lon stay empty strings.
			String[] latLon=locationPoint!=null?locationPoint.split(","):null;
			if(latLon!=null&&latLon.length==2){
				lat=MyLocation.getLatitudeStr(latLon[0],true,3);
				lon=MyLocation.getLongitudeStr(latLon[1],true,3);
			}
			// runZenryoku is called only when the user status equals "0".
			if (AppMain.getZenryokuUser().getStatus().equals("0"))
				runZenryoku(locationName, lat,
						lon, locationAddress, "CarPositionDetailActivity");
		}
	}

	private void handleError(int titleRid) {
		DialogFactory.show(this, DialogFactory.DialogType.ERROR, titleRid);
	}

	private void handleSuccess(int titleRid) {
		DialogFactory.show(this, DialogFactory.DialogType.INFORMATION, titleRid);
	}

	private void handleWarning(int titleRid, int messageRid) {
		DialogFactory.show(this, DialogFactory.DialogType.ERROR, titleRid, messageRid);
	}

	private void callBluetoothSetting() {
		// Opens the system Bluetooth settings screen by its explicit class name.
		Intent intent = new Intent(
				Intent.ACTION_MAIN);
		intent.setClassName("com.android.settings",
				"com.android.settings.bluetooth.BluetoothSettings");
		startActivity(intent);
	}
}
