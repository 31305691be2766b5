/*
 * Shows the latest remote vehicle-condition check as a list of rows and lets the user start a
 * remote operation on rows flagged as caution. Data enters through getRemoteCheckInfo, which
 * renders cached XML at once and then fetches fresh XML under project code H4002.
 * analysisRemoteCheckInfo parses that XML, setRemoteCheckInfo decides each row's operate button,
 * and updateData pushes the rows to the adapter and sizes the list. A tapped button comes back
 * through onRemoteOperateListener, which sends a command, registers its result and polls until no
 * matching operation is still in progress. The fields controlRemote, nowOperate, formData and the
 * three isShow*RemoteOperate flags are shared by these steps and read by the polling callbacks.
 */
package cn.co.alridor.smartGLINKGRHome.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.co.alridor.smartGLINKGRHome.AppMain;
import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.adapter.MyCarInfoRemoteCheckAdapter;
import cn.co.alridor.smartGLINKGRHome.form.DialogFactory;
import cn.co.alridor.smartGLINKGRHome.form.FormItem;
import cn.co.alridor.smartGLINKGRHome.form.FormView;
import cn.co.alridor.smartGLINKGRHome.lib.GbmoInterface;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.WebPayActivity;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.service.RequestJson;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.util.MvUtils;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.util.RetrofitAliCommonHelp;
import cn.co.alridor.smartGLINKGRHome.net.AsyncTaskManager;
import cn.co.alridor.smartGLINKGRHome.net.GBookUser;
import cn.co.alridor.smartGLINKGRHome.net.MyCarInfoConnector;
import cn.co.alridor.smartGLINKGRHome.net.MyCarSettingConnector;
import cn.co.alridor.smartGLINKGRHome.util.DialogHint;
import cn.co.alridor.smartGLINKGRHome.util.GbookServiceHelp;
import cn.co.alridor.smartGLINKGRHome.util.ServiceData10005;
import cn.co.alridor.smartGLINKGRHome.util.Util;
import cn.co.alridor.smartGLINKGRHome.vehicle.bean.ControlCarRmtCtrlItems;
import cn.co.alridor.smartGLINKGRHome.vehicle.bean.GetControlCarSetBean;
import cn.co.alridor.smartGLINKGRHome.vehicle.bean.RemoteOperateResultBean;
import cn.co.alridor.smartGLINKGRHome.vehicle.http.HttpRequest;
import cn.co.alridor.smartGLINKGRHome.vehicle.http.RetrofitManager;
import cn.co.alridor.smartGLINKGRHome.vehicle.remoteoperation.GetRemoteOperationResultBean;
import cn.co.alridor.smartGLINKGRHome.vehicle.remoteoperation.UpdateRemoteOperationResultBean;
import cn.co.alridor.smartGLINKGRHome.vehicle.tools.ConversionTools;
import cn.co.alridor.smartGLINKGRHome.vehicle.utils.DataBaseHelper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.piwik.sdk.extra.TrackHelper;

import retrofit2.Call;
import retrofit2.Response;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Acts as the adapter's RemoteOperateListener, so button taps in the list arrive at
 * onRemoteOperateListener. Throughout, a user whose DCM type is "1" or "2" and whose DCM model
 * year passes ConversionTools.compareResult (called "the DCM check" below) takes one path: the
 * stored remote-control settings gate the buttons and commands go through sendRemoteControl. Other
 * users send LSWD and HAZB commands through executeRemoteOperation instead.
 */
public class MyCarInfoRemoteCheckActivity extends BaseFormActivity implements MyCarInfoRemoteCheckAdapter.RemoteOperateListener {

	/** 状态：安全 */
	public static final String CHECK_STATUS_OFF = "0";
	/** 状态：注意 */
	public static final String CHECK_STATUS_ON = "1";

	/** 车辆设定类别：注意 */
	public static final String SECURITY_CAUTION = "caution";
	/** 车辆设置类别：不可用 */
	private static final String SECURITY_INVALID = "invalid";

	private LinearLayout remoteCheckLinearLayout = null;
	private TextView detectionTimeTextView = null;
	private ImageView descriptionImageView = null;
	private TextView datetimeTextView = null;

	private GBookUser gBookUser;
	/**
	 * Filled in parallel by analysisRemoteCheckInfo, one slot per careless-history entry in
	 * newest-first order, so index 0 holds the most recent id and its formatted time.
	 */
	private String [] arrCarelessHistId = null;
	private String [] arrDatetime = null;

	private MyCarInfoRemoteCheckAdapter adapter;

	/**
	 * Number of rows in the last build; updateData multiplies it by a 48dp row height to size the
	 * list, so it has to match the row count when updateData runs.
	 */
	private int remoteCheckLineCount = 0;
	/**
	 * Set by pull-to-refresh so getRemoteCheckInfo skips the cached render and the response
	 * handler ends the refresh animation; cleared when that response arrives.
	 */
	private boolean isRefresh = false;
	private FormView carInfoList;
	private SmartRefreshLayout refreshLayout;

	private boolean isEvCar = false;
	/**
	 * Read from the launch extras and passed to the adapter; when true, polling neither adds the
	 * LSWD (DoorLable) or HAZB (AlarmLightLable) token nor rewrites that row.
	 */
	private boolean isDoorLable;
	private boolean isAlarmLightLable;

	/**
	 * Per-vehicle remote-control settings, parsed from the DataBaseHelper cache or fetched by
	 * requestControlCarSet; while null, the buttons that need settings stay hidden for users who
	 * pass the DCM check.
	 */
	private ControlCarRmtCtrlItems controlCarRmtCtrlItems;
	private DataBaseHelper dataBaseHelper;

	/**
	 * Whether PWDRD, LSWD and HAZB buttons were allowed in the last row build; polling only counts
	 * an in-progress operation on a target whose flag is true. The LSWD and HAZB flags change only
	 * when a caution row of that type is processed, so otherwise they keep earlier values.
	 */
	boolean isShowWRemoteOperate;
	boolean isShowLRemoteOperate;
	boolean isShowHRemoteOperate;
	private String userGuid;
	private String vin;
	private boolean isShowDateStr =false;
	/**
	 * Maps a target code to the text shown once polling sees that operation finished (status 04);
	 * per the switch in requestGetRemoteOperationResult, 02 is the HAZB row, 04 LSWD and 05 PWDRD.
	 */
	private Map<String, String> map;
	/**
	 * Operation code of the pending command, 3 for LSWD, 1 for PWDRD and 7 for HAZB, set in
	 * onRemoteOperateListener; requestUpdateRemoteOperationResult turns it into a target code, and
	 * every failure path resets it to empty.
	 */
	private String controlRemote ="";

	/**
	 * True while a poll cycle is registered or scheduled, set false when polling stops, is
	 * rejected or throws.
	 */
	private boolean isStartRemoteOperatePolling = false;
	/**
	 * Target code (04, 05 or 02) of the last tapped operation; polling only reacts to status
	 * entries whose target equals it.
	 */
	private String nowOperate = "";
	private String renewUrl;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Everything below runs only on a fresh start, not when the activity is restored from
		// saved state.
		if (savedInstanceState == null) {
			if (contractStatus == null || contractStatus.equals("")) {
				this.contractStatus = AppMain.getContractForm();
			}
			gBookUser = AppMain.getGBookUser();
			userGuid = AppMain.getGBookUser().getUserGuid();
			vin = AppMain.getGBookUser().getVIN();
			dataBaseHelper = DataBaseHelper.getInstance(this);
			// Renders cached data at once and starts the network fetch; the settings loaded just
			// below are not yet present for this first synchronous render, so its settings-gated
			// buttons are decided with null settings until the network response renders again.
			getRemoteCheckInfo();
			if (("1".equals(gBookUser.getDcmType()) || "2".equals(gBookUser.getDcmType())) &&
					ConversionTools.compareResult(gBookUser.getDcmModelYear())){
				// Settings come from the local cache keyed by user guid and VIN when present;
				// otherwise requestControlCarSet fetches them, stores them and triggers another
				// render.
				if (dataBaseHelper.haveData(userGuid,vin,DataBaseHelper.VEHICLE_CONTROL_VEHICLEINFO)){
					String controlCarRmtCtrl = dataBaseHelper.getData(userGuid, vin,
							DataBaseHelper.VEHICLE_CONTROL_VEHICLEINFO);
					controlCarRmtCtrlItems = JSONObject.parseObject(controlCarRmtCtrl,ControlCarRmtCtrlItems.class);
				}else {
					requestControlCarSet();
				}
			}
		}
	}

	@Override
	protected void resetControls() {
		super.resetControls();
		map = new HashMap<>();
		map.put("02", GbmoInterface.getServiceVal("HAZBSHUTDOWN"));
		map.put("04", GbmoInterface.getServiceVal("LSALLOCKED"));
		map.put("05", GbmoInterface.getServiceVal("PWALSHUTDOWN"));
		// Launch options come in a nested formParams bundle; without it a default dialog is shown
		// and OK closes the activity. With no extras at all the flags keep their false defaults
		// and renewUrl stays null.
		Bundle bundle = getIntent().getExtras();
		if(bundle!=null){
			Bundle formParams = bundle.getBundle("formParams");
			if (formParams != null){
				isEvCar = formParams.getBoolean("isEvCar",false);
				isDoorLable = formParams.getBoolean("DoorLable",false);
				isAlarmLightLable = formParams.getBoolean("AlarmLightLable",false);
				renewUrl = formParams.getString("renewalUrl","");
			}else {
				DialogHint.showRemindingDialog(this, getResources().getString(R.string.text_dialog_default), "OK", 0, new DialogHint.OnClickOKListener() {
					@Override
					public void onClickOK() {
						finish();
					}
				});
			}

		}

		ImageView page_back = (ImageView)findViewById(R.id.page_back);
		remoteCheckLinearLayout = (LinearLayout)findViewById(R.id.LinearLayoutRemoteCheck);
		if (remoteCheckLinearLayout != null) {
			// Kept invisible until analysisRemoteCheckInfo finishes parsing without an early
			// return.
			remoteCheckLinearLayout.setVisibility(View.INVISIBLE);
		}
		carInfoList = (FormView) findViewById(R.id.list_remotecheck);

		// Starts empty; the two label flags must already be read above because the adapter
		// receives them at construction.
		adapter = new MyCarInfoRemoteCheckAdapter(MyCarInfoRemoteCheckActivity.this, new ArrayList<FormItem>(){}, isDoorLable, isAlarmLightLable);
		adapter.setRemoteOperateListener(this);
		carInfoList.setAdapter(adapter);

		detectionTimeTextView = (TextView) findViewById(R.id.tx_last_state);
		if (detectionTimeTextView != null) {
			detectionTimeTextView.setText(R.string.vehiclecondition_confirm1);
		}

		descriptionImageView = (ImageView) findViewById(R.id.imageViewDescription);
		if (descriptionImageView != null) {
			descriptionImageView.setOnClickListener(Description_Onclick);
		}

		datetimeTextView = (TextView) findViewById(R.id.TextViewDatetime);

		page_back.setOnClickListener(this);
		refreshLayout = (SmartRefreshLayout)findViewById(R.id.refreshLayout_remotecheck);
		// Pull-to-refresh skips the cached render and waits only for the network result, whose
		// handler ends the refresh.
		refreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshLayout) {
				isRefresh = true;
				getRemoteCheckInfo();
			}
		});
	}

	@Override
	public void onClick(View v) {
		// page_back finishes the activity; every click is still passed on to the base class
		// afterwards.
		switch (v.getId()) {
			case R.id.page_back:
				finish();
				break;
		}
		super.onClick(v);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Later callbacks check datetimeTextView and remoteCheckLinearLayout for null before
		// touching them, so clearing them here makes those steps skip after destruction.
		remoteCheckLinearLayout = null;
		detectionTimeTextView = null;
		descriptionImageView = null;
		datetimeTextView = null;
	}

	private void getRemoteCheckInfo(){
		// On a normal load the cached XML for service data 10005 is shown immediately; with no
		// cache, analysisRemoteCheckInfo falls back to the bundled sample asset.
		if(isRefresh == false){
			GbookServiceHelp helper = new GbookServiceHelp();
			ServiceData10005 sd10005 = helper.findServiceData10005();
			if (sd10005 != null) {
				analysisRemoteCheckInfo(sd10005.getXmlInfo());
			} else {
				analysisRemoteCheckInfo(null);
			}
			helper.close();
		}

		String ProjectCode = "H4002";
		Handler handler = new Handler(Looper.getMainLooper()){
			@Override
			public void handleMessage(Message msg){
				switch (msg.what) {
					case AsyncTaskManager.TASK_OK:
						// The raw response is cached before the finishing check, so it is kept for
						// the next visit even when this screen has already closed.
						new GbookServiceHelp().addServiceData10005(msg.obj.toString());
						if(!MyCarInfoRemoteCheckActivity.this.isFinishing()){
							if(isRefresh){
								isRefresh = false;
								refreshLayout.finishRefresh();
							}
							detectionTimeTextView.setText(R.string.vehiclecondition_confirm1);
							analysisRemoteCheckInfo(msg.obj.toString());
						}
						break;
					// Cancel and out-of-service outcomes close the screen; any other outcome is
					// ignored here.
					case AsyncTaskManager.TASK_CANCELED:
					case AsyncTaskManager.TASK_OUT_OF_SERVICE:
						finish();
						break;
					default:
						break;
				}
			}
		};
		AsyncTaskManager asyncTaskManager = new AsyncTaskManager(
				MyCarInfoRemoteCheckActivity.this,
				ProjectCode,
				handler,
				false);
		asyncTaskManager.execute(new String[0]);
	}
	/**
	 * 车辆车况远程查询
	 *
	 * @param sXmlInfo
	 *            接收到的信息
	 */
	private void analysisRemoteCheckInfo(String sXmlInfo){
		// With no XML the bundled 100051.xml asset is parsed instead and isShowDateStr is set.
		if (sXmlInfo == null) {
			sXmlInfo = Util.readAssetText(this, "100051.xml").trim();
			isShowDateStr = true;
		}

		ArrayList<FormItem> remoteCheckItemArr = new ArrayList<FormItem>();
		HashMap<String, String> se_car_info = new HashMap<String, String>();
		ArrayList<FormItem> carelessHistArr = new ArrayList<FormItem>();

		// 車両車況を取得
		String sResultCode_GetRemoteCheck = MyCarInfoConnector.getInstance().receiveGetRemote(sXmlInfo, remoteCheckItemArr,se_car_info);
		// Careless履歴を取得

		String sResultCode_GetCarelessHistory = MyCarInfoConnector.getInstance().receiveGetCarelessHistoryList(sXmlInfo, carelessHistArr);

		// 010000 is the success code for both parsers. Only rows of the nine listed types reach
		// the list; other parsed rows are dropped, and when none are parsed setRemoteCheckInfo is
		// not called so the previous rows stay.
		if(sResultCode_GetRemoteCheck.equals("010000")){
			if (remoteCheckItemArr.size() > 0){
				ArrayList<FormItem> mListData = new ArrayList<FormItem>();
				for (FormItem formItem: remoteCheckItemArr) {
					String type = formItem.getMyCarInfoType();
					if ("LGCY".equals(type)){
						mListData.add(formItem);
					}else if ("LSWD".equals(type)){
						mListData.add(formItem);
					}else if ("PWDRD".equals(type)){
						mListData.add(formItem);
					}else if ("REKY".equals(type)){
						mListData.add(formItem);
					}else if ("SRPOS".equals(type)){
						mListData.add(formItem);
					}else if ("HDCY".equals(type)){
						mListData.add(formItem);
					}else if ("HAZB".equals(type)){
						mListData.add(formItem);
					}else if ("HEDL".equals(type)){
						mListData.add(formItem);
					}else if ("TAIL".equals(type)){
						mListData.add(formItem);
					}
				}
				setRemoteCheckInfo(mListData);
			}
		}else {
			// A failed condition query always shows the generic dialog_1 message; parsing goes on
			// to the history only when the history part succeeded, otherwise the method returns
			// and the layout stays hidden.
			if(sResultCode_GetCarelessHistory.equals("010000")){
				DialogHint.showTipsDialog19mcOk(this, null,"",getString(R.string.dialog_1));
			}else {
				DialogHint.showTipsDialog19mcOk(this, null,"",getString(R.string.dialog_1));
				return;
			}
		}
		if(sResultCode_GetCarelessHistory.equals("010000")){
			int size = carelessHistArr.size();
			if (size > 0 && datetimeTextView != null) {// カーレス履歴はある場合

				arrDatetime = new String[size];
				arrCarelessHistId = new String[size];
				FormItem temp;// 缓存;
				// Bubble sort on the raw yyyyMMddHHmmss strings that swaps when the earlier item
				// compares smaller, so the list ends newest first; fixed-width digit strings
				// compare lexically in time order.
				for (int i = 0; i < size - 1; i++) {
					for (int j = 1; j < size - i; j++) {
						if (carelessHistArr.get(j - 1).getMyCarInfoDate().compareTo(carelessHistArr.get(j).getMyCarInfoDate()) < 0) {
							temp = carelessHistArr.get(j - 1);
							carelessHistArr.set(j - 1, carelessHistArr.get(j));
							carelessHistArr.set(j, temp);
						}
					}
				}

				FormItem carelessHistItem;
				String dateStr;
				for (int i = 0; i < size; i++) {


					carelessHistItem = carelessHistArr.get(i);

					arrCarelessHistId[i] = carelessHistItem.getId();

					// 日時文字列を取得
					dateStr = carelessHistItem.getMyCarInfoDate();
					// Null or empty dates pass through unchanged and an unparseable one becomes
					// empty. Both formats use the default zone, so only the layout changes and
					// seconds are dropped.
					if (dateStr != null && !"".equals(dateStr)) {
						SimpleDateFormat oldFormat = new SimpleDateFormat("yyyyMMddHHmmss",Locale.CHINA);
						Date date;
						try {
							date = oldFormat.parse(dateStr);

							if (date != null) {
								SimpleDateFormat newFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm",Locale.CHINA);

								dateStr = newFormat.format(date);
							} else {
								dateStr = "";
							}
						} catch (ParseException e) {
							dateStr = "";
						}
					}

					arrDatetime[i] = dateStr;
				}

				// Only the newest entry is displayed, prefixed by the update_time string; a null
				// or empty newest date hides the view instead.
				dateStr = arrDatetime[0];
					if (dateStr != null && !"".equals(dateStr)) {
						datetimeTextView.setVisibility(View.VISIBLE);
						dateStr = getString(R.string.update_time) + arrDatetime[0];
						datetimeTextView.setText(dateStr);
					} else {
						datetimeTextView.setVisibility(View.GONE);
						datetimeTextView.setText(R.string.update_time);
					}
				}
		}else {
			// A history failure alone does not stop the screen; with a good condition result the
			// layout is still shown.
			if (!sResultCode_GetRemoteCheck.equals("010000")) {
				DialogHint.showTipsDialog19mcOk(this,null,"",getString(R.string.dialog_1));
				return;
			}
		}

		if (remoteCheckLinearLayout != null) {
			remoteCheckLinearLayout.setVisibility(View.VISIBLE);// レイアウトを表示
		}
	}
	/**
	 * Shows an error dialog whose callback message finishes the activity; handleNoData below shows
	 * the same kind of dialog without closing anything.
	 */
	private void handleError(final int messageId) {
		Handler errHandler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				finish();
			}
		};
		DialogFactory.show(this, DialogFactory.DialogType.ERROR, messageId, errHandler);
	}

	private void handleNoData(final int messageId) {
		DialogFactory.show(this, DialogFactory.DialogType.ERROR, messageId);
	}

	private void setRemoteCheckInfo(ArrayList<FormItem> remoteCheckItemArr){
		remoteCheckLineCount = 0;
		String type;
		String errorMessage;
		String status;
		String value;
		ArrayList<FormItem> mesg = new ArrayList<FormItem>();
		int size = remoteCheckItemArr.size();
		if(size == 0){
			return;
		}
		FormItem temp;// 缓存;
		// Bubble sort ascending by display sequence, done in place on the caller's list; for
		// example sequences 3, 1, 2 end as 1, 2, 3.
		for(int i =0; i < size-1;i++) {
			for(int j = 1; j < size - i;j++){
				if(remoteCheckItemArr.get(j-1).getMyCarInfoDispSeq() > remoteCheckItemArr.get(j).getMyCarInfoDispSeq()){
					temp = remoteCheckItemArr.get(j - 1);
					remoteCheckItemArr.set(j - 1, remoteCheckItemArr.get(j));
					remoteCheckItemArr.set(j, temp);
				}
			}
		}

		// First pass: any LGCY row at caution clears isLightAllChecked and any PWDRD row at
		// caution clears isWindowAllChecked; these whole-list results gate the buttons in the
		// second pass.
		boolean isLightAllChecked = true;
		boolean isWindowAllChecked = true;

		for(int i=0; i<size; i++) {
			FormItem remoteCheckItem = remoteCheckItemArr.get(i);
			type = remoteCheckItem.getMyCarInfoType();
			value = remoteCheckItem.getMyCarInfoTypeName();
			status = remoteCheckItem.getMyCarInfoSecurity();

			if (!"".equals(status) && status.equals(SECURITY_CAUTION)) {
					if ("LSWD".equals(type)){

					}
				if ("LGCY".equals(type)){
					isLightAllChecked = false;
				}
				if ("PWDRD".equals(type)){
					isWindowAllChecked = false;
				}
			}
		}
		// The window button is allowed only for users passing the DCM check when no LGCY row is at
		// caution, at least one PWDRD row is, and the settings report window as "1"; every other
		// combination sets it false.
		if(("1".equals(gBookUser.getDcmType())|| "2".equals(gBookUser.getDcmType()))
				&& ConversionTools.compareResult(gBookUser.getDcmModelYear())){
			if (isLightAllChecked){
				if (isWindowAllChecked){
					isShowWRemoteOperate = false;
				}else {
					if (controlCarRmtCtrlItems!=null){
						if ("1".equals(controlCarRmtCtrlItems.getWindow())){
							isShowWRemoteOperate = true;
						}else {
							isShowWRemoteOperate = false;
						}
					}else {
						isShowWRemoteOperate = false;
					}
				}
			}else {
				isShowWRemoteOperate = false;
			}
		}else {
			isShowWRemoteOperate = false;
		}
		for(int i=0; i<size; i++) {
			FormItem remoteCheckItem = remoteCheckItemArr.get(i);
			type = remoteCheckItem.getMyCarInfoType();
			status = remoteCheckItem.getMyCarInfoSecurity();
			value = remoteCheckItem.getMyCarInfoTypeName();
			boolean isShowRemoteOperateBtn = remoteCheckItem.isShowRemoteOperateBtn();

			// Invalid rows get their value replaced by the not-able-to-detect message; their
			// button flag is left as it was.
			if (SECURITY_INVALID.equals(status)) {
				errorMessage = getString(R.string.form_msg_not_able_to_detect);
				remoteCheckItem.setMyCarInfoData(errorMessage);
			}
			// Only caution rows change the button flag; non-caution rows keep whatever flag they
			// already carry, including one set false by polling.
			if (!"".equals(status) && status.equals(SECURITY_CAUTION)) {
				if ("PWDRD".equals(type) && isShowWRemoteOperate){
					isShowRemoteOperateBtn = true;
				}else {
					// LSWD: users passing the DCM check need doorLock "1" in the settings and no
					// LGCY caution, other users need only no LGCY caution. For example, an LSWD
					// caution row alongside an LGCY caution row gets no button for anyone.
					if ("LSWD".equals(type)){
						if (("1".equals(gBookUser.getDcmType())|| "2".equals(gBookUser.getDcmType()))
								&& ConversionTools.compareResult(gBookUser.getDcmModelYear())){
							if (controlCarRmtCtrlItems!=null && "1".equals(controlCarRmtCtrlItems.getDoorLock())){
								if (isLightAllChecked){
									isShowLRemoteOperate = true;
									isShowRemoteOperateBtn = true;
								}else {
									isShowLRemoteOperate = false;
									isShowRemoteOperateBtn = false;
								}
							}else {
								isShowLRemoteOperate = false;
								isShowRemoteOperateBtn = false;
							}
						}else {
							if (isLightAllChecked){
								isShowLRemoteOperate = true;
								isShowRemoteOperateBtn = true;
							}else {
								isShowLRemoteOperate = false;
								isShowRemoteOperateBtn = false;
							}
						}
					}else if ("HAZB".equals(type)){
						if (("1".equals(gBookUser.getDcmType())|| "2".equals(gBookUser.getDcmType()))
								&& ConversionTools.compareResult(gBookUser.getDcmModelYear())){
							if (controlCarRmtCtrlItems!=null && "1".equals(controlCarRmtCtrlItems.getHazard())){
								isShowHRemoteOperate = true;
								isShowRemoteOperateBtn = true;
							}else {
								isShowHRemoteOperate = false;
								isShowRemoteOperateBtn = false;
							}
						}else {
							isShowHRemoteOperate = true;
							isShowRemoteOperateBtn = true;
						}
					}else {
						// Caution rows of any other type, and PWDRD rows when the window button is
						// not allowed, get no button.
						isShowRemoteOperateBtn = false;
					}
				}
			}
			remoteCheckItem.setShowRemoteOperateBtn(isShowRemoteOperateBtn);
			mesg.add(remoteCheckItem);
		  	remoteCheckLineCount ++;
       }
		// formData is shared with polling, which edits these same row objects and reruns the
		// button rules through setListData.
		formData = mesg;
		updateData();

	}

	@Override
	protected void updateData() {
		if (carInfoList == null || formData == null) {
			return;
		}
		adapter.updateItems(formData);
		carInfoList.setFooterDividersEnabled(false);
		// Each row is taken as 48dp tall; at density 2.0 dip2px(48) gives (int)(96.5) = 96, so
		// five rows set the list height to 480 px.
		int height = dip2px(48) * remoteCheckLineCount;
		carInfoList.getLayoutParams().height = height;
		carInfoList.requestLayout();
	}
	/**
	 * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
	 */
	public int dip2px(float dpValue) {
		final float scale = this.getResources()
				.getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to the nearest pixel for positive input; for example
		// 3dp at density 1.5 gives (int)(4.5 + 0.5) = 5.
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * 描述ボタン
	 */
	protected View.OnClickListener Description_Onclick = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// Opens the explanation form through the base class's gotoNextForm using the
			// mycar-explanation id.
			FormItem formItem = new FormItem("mycar-explanation");
			gotoNextForm(formItem);
		}
	};

	/**
	 * 速通控制车辆按钮
	 */
	@Override
	public void onRemoteOperateListener(String type) {
		// Redraws the list first, then records the pending command in controlRemote and nowOperate
		// before sending, because the result and polling callbacks read both fields. Tracking is
		// sent only when AppMain.onOff is "1".
		adapter.notifyDataSetChanged();
		switch (type){
			case "LSWD"://点击车锁
				controlRemote = "3";
				nowOperate = "04";
				if (("1".equals(gBookUser.getDcmType()) || "2".equals(gBookUser.getDcmType()))
						&& ConversionTools.compareResult(gBookUser.getDcmModelYear())) {
					sendRemoteControl("3");
				}else {
					executeRemoteOperation("1","0","0");
				}
				if(AppMain.onOff.equals("1")) {
					TrackHelper.track().screen(AppMain.getPiwikPath("/MCDCM/chekuangqueren/suomen")).title("suomen").dimension(2, "suomen").with(getTracker());
				}
				break;
			case "PWDRD"://点击车窗
				controlRemote = "1";
				nowOperate = "05";
				// For users who do not pass the DCM check, a PWDRD tap only sets the fields and
				// tracking; no command is sent.
				if (("1".equals(gBookUser.getDcmType())|| "2".equals(gBookUser.getDcmType()))
						&& ConversionTools.compareResult(gBookUser.getDcmModelYear())){
					sendRemoteControl("1");
				}
				if(AppMain.onOff.equals("1")) {
					TrackHelper.track().screen(AppMain.getPiwikPath("/MCDCM/chekuangqueren/guanchuang")).title("guanchuang").dimension(2, "guanchuang").with(getTracker());
				}
				break;
			case "HAZB"://点击防盗警告灯
				controlRemote = "7";
				nowOperate = "02";
				if (("1".equals(gBookUser.getDcmType())|| "2".equals(gBookUser.getDcmType()))
						&& ConversionTools.compareResult(gBookUser.getDcmModelYear())){
					sendRemoteControl("7");
				}else {
					executeRemoteOperation("0","0","1");
				}
				if(AppMain.onOff.equals("1")) {
					TrackHelper.track().screen(AppMain.getPiwikPath("/MCDCM/chekuangqueren/guanbijinggaodeng")).title("guanbijinggaodeng").dimension(2, "guanbijinggaodeng").with(getTracker());
				}
				break;
			// Renewal case: a user whose identity is "3" gets a limit dialog, any other user gets
			// a two-button dialog whose OK opens WebPayActivity with the renewUrl from the launch
			// extras.
			case "null"://续约
				if ("3".equals(AppMain.getGBookUser().getUserIdentity())){//被授权用户
					String limitUrl = getString(R.string.msg_txt_be_auth_minip);
					DialogHint.showSingleBtnDefaultMsgDialog(this,null,"AUTHORIZEDUSER_LIMIT_MSG",limitUrl);
				}else {//车主、主车主
					DialogHint.showTwoBtnDefaultMsgDialog(this, new DialogHint.OnClickOKListener() {
						@Override
						public void onClickOK() {
							//webView页面支付
							Intent intent = new Intent(MyCarInfoRemoteCheckActivity.this,WebPayActivity.class);
							intent.putExtra("newPayUrl",renewUrl);
							startActivity(intent);
						}
					},null, "CAROWNER_LIMIT_MSG", "该功能未签约，您可在升级套餐后使用该功能§立即升级§取消");
				}
				break;
		}

	}

	/**
	 * Sends the command with header G1008 and registers it with the remote-operation service on
	 * success. A code counts as success when it is longer than three characters, starts with 0 and
	 * ends with 000, as 010000 does; a code of three characters or fewer, a missing body or an
	 * HTTP or network failure all show E99999. Every failure resets the adapter's request state
	 * and clears controlRemote.
	 */
	public void sendRemoteControl(String controlValue) {
		RetrofitManager.getApiService().sendRemoteControl(HttpRequest.sendRemoteControl(controlValue), HttpRequest.requestHeader("G1008")).enqueue(new retrofit2.Callback<RemoteOperateResultBean>() {
			@Override
			public void onResponse(Call<RemoteOperateResultBean> call, Response<RemoteOperateResultBean> response) {
				if (response.isSuccessful()){
					RemoteOperateResultBean resultBean = response.body();
					if (resultBean != null && resultBean.getResult() != null && resultBean.getResult().getCode() != null){
						String code = resultBean.getResult().getCode();
						if (code.length() > 3){
							if (code.startsWith("0") && "000".equals(code.substring(code.length() -3))){
								requestUpdateRemoteOperationResult(controlRemote,MvUtils.nullSafe(resultBean.getDateTime()),MvUtils.nullSafe(resultBean.getAppRequestNo()));
							}else {
								adapter.resetRequestStatus();
								controlRemote = "";
								// Any other code is shown as it is in the dialog.
								DialogHint.showTipsDialog19mc(MyCarInfoRemoteCheckActivity.this,null,code,"");
							}
						}else {
							adapter.resetRequestStatus();
							controlRemote = "";
							DialogHint.showTipsDialog19mc(MyCarInfoRemoteCheckActivity.this,null,"E99999",
									"由于线路繁忙等原因服务异常，请稍后重试。");
						}
					}else {
						adapter.resetRequestStatus();
						controlRemote = "";
						DialogHint.showTipsDialog19mc(MyCarInfoRemoteCheckActivity.this,null,"E99999",
								"由于线路繁忙等原因服务异常，请稍后重试。");
					}
				}else {
					adapter.resetRequestStatus();
					controlRemote = "";
					DialogHint.showTipsDialog19mc(MyCarInfoRemoteCheckActivity.this,null,"E99999",
							"由于线路繁忙等原因服务异常，请稍后重试。");
				}
			}

			@Override
			public void onFailure(Call<RemoteOperateResultBean> call, Throwable t) {
				adapter.resetRequestStatus();
				controlRemote = "";
				DialogHint.showTipsDialog19mc(MyCarInfoRemoteCheckActivity.this,null,"E99999",
						"由于线路繁忙等原因服务异常，请稍后重试。");
			}
		});
	}
	/*
	Android 11006 遠隔操作が実行する
	 */
	private void executeRemoteOperation(String doorLockRequest, String engineRequest, String hazardRequest){
		// Runs project 11006 with three flags in the order door lock, engine and hazard, so an
		// LSWD tap sends 1, 0, 0 and a HAZB tap sends 0, 0, 1.
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
					case AsyncTaskManager.TASK_OK:
						StringBuilder timeBuilder = new StringBuilder();
						String resultCode = MyCarSettingConnector.getInstance().receiveExecuteMyCarRemoteOperation((String)msg.obj,timeBuilder);
						// Any code other than 011000 first resets the adapter's pending state and
						// clears controlRemote before the matching dialog below; 011000 registers
						// the operation with the time the parser wrote into timeBuilder and an
						// empty request number.
						if(!resultCode.equals("011000")){
							//刷新失败状态
								controlRemote = "";
								adapter.resetRequestStatus();
						}
						if(resultCode.equals("011000")){
							requestUpdateRemoteOperationResult(controlRemote,timeBuilder.toString(),"");
						}else if(resultCode.equals("111004")){
							// 対応ミドル追加していないときエラー
							DialogHint.showTipsDialog19mc(MyCarInfoRemoteCheckActivity.this, null,"",getString(R.string.dlg_msg_error_result_code_1VV004));
						}else if(resultCode.equals("111005")){
							// 対応ミドル待機中の遠隔操作ない
							DialogHint.showTipsDialog19mc(MyCarInfoRemoteCheckActivity.this, null,"",getString(R.string.dlg_msg_error_result_code_1VV005));
						}else if(resultCode.equals("111006")){
							// 対応ミドル在遠隔操作実行する
							DialogHint.showTipsDialog19mc(MyCarInfoRemoteCheckActivity.this, null,"",getString(R.string.dlg_msg_error_result_code_1VV006));
						}else if(resultCode.equals("111007")){
							// テレマスはDCMのモデル年不一致
							DialogHint.showTipsDialog19mc(MyCarInfoRemoteCheckActivity.this, null,"",getString(R.string.dlg_msg_error_result_code_1VV007));
						}else if(resultCode.equals("111008")){
							// DCM種類が遠隔操作に対応バーション前
							DialogHint.showTipsDialog19mc(MyCarInfoRemoteCheckActivity.this, null,"",
									String.format(getString(R.string.dlg_msg_error_result_code_1VV008),getString(R.string.form_msg_remote_op)));
						}else if(resultCode.equals("111009")){
							// apiリクエスト頻度は制限を超え
							DialogHint.showTipsDialog19mc(MyCarInfoRemoteCheckActivity.this, null,"",
									String.format(getString(R.string.dlg_msg_error_result_code_1VV009),getString(R.string.form_msg_remote_op)));
						}else if (resultCode.equals("211000")||resultCode.equals("211001")||resultCode.equals("211002")||resultCode.equals("211003")){
							// Codes 211000 to 211003 show the getErrMeg message in the OK dialog,
							// while 211010 and 211011 show theirs in the plain dialog.
							int errMeg = DialogFactory.getErrMeg(resultCode);
							String message = MyCarInfoRemoteCheckActivity.this.getString(errMeg);
							DialogHint.showTipsDialog19mcOk(MyCarInfoRemoteCheckActivity.this, null,"",message);
						}
						else if (resultCode.equals("211010")) {
							int errMeg = DialogFactory.getErrMeg(resultCode);
							String message = MyCarInfoRemoteCheckActivity.this.getString(errMeg);
							DialogHint.showTipsDialog19mc(MyCarInfoRemoteCheckActivity.this,null,"",message);
						}else
							if (resultCode.equals("211011")){
								int errMeg = DialogFactory.getErrMeg(resultCode);
								String message = MyCarInfoRemoteCheckActivity.this.getString(errMeg);
								DialogHint.showTipsDialog19mc(MyCarInfoRemoteCheckActivity.this,null,"",message);
							}else if (resultCode.equals("211122")||resultCode.equals("211501")){
							DialogFactory.getErrMeg(resultCode);
							DialogHint.showTipsDialog19mcOk(MyCarInfoRemoteCheckActivity.this, null,"",getString(R.string.dialog_1));
						}else{
							// その以外のエラー
							DialogHint.showTipsDialog19mcOk(MyCarInfoRemoteCheckActivity.this, null,"",getString(R.string.dialog_1));
						}
						break;
					// Any non-OK task outcome closes the screen.
					default:
						finish();
						break;
				}
			}
		};
		AsyncTaskManager asyncTaskManager = new AsyncTaskManager(MyCarInfoRemoteCheckActivity.this, "11006", handler);
		// All callers pass three non-null flags, so the branch with parameters is the one taken.
		if(doorLockRequest == null && engineRequest == null && hazardRequest == null){
			asyncTaskManager.execute(new String[0]);
		}else{
			asyncTaskManager.execute(new String[]{doorLockRequest, engineRequest, hazardRequest});
		}
	}

	/**
	 * 车型开关
	 */
	public void requestControlCarSet() {
		// Fetches settings with header G1001 and stores them only when the code is longer than
		// three characters and starts with 0, the body has settings, and the cache still has no
		// entry for this user and VIN, so an entry saved meanwhile is kept. Storing triggers
		// getRemoteCheckInfo so buttons are recomputed; any failure leaves the settings null.
		RetrofitManager.getApiService().getControlCarSet(HttpRequest.getCommonParameter(),HttpRequest.requestHeader("G1001")).enqueue(new retrofit2.Callback<GetControlCarSetBean>() {
			@Override
			public void onResponse(Call<GetControlCarSetBean> call, Response<GetControlCarSetBean> response) {
				if (response.isSuccessful()){
					GetControlCarSetBean getControlCarSetBean = response.body();
					if (getControlCarSetBean != null && getControlCarSetBean.getResult() != null){
						String code = getControlCarSetBean.getResult().getCode();
						if (code.length() > 3){
							if (code.startsWith("0")) {
								if (getControlCarSetBean.getControlCarRmtCtrlItems() != null){
									if (!dataBaseHelper.haveData(userGuid, vin, DataBaseHelper.VEHICLE_CONTROL_VEHICLEINFO)){
										controlCarRmtCtrlItems = getControlCarSetBean.getControlCarRmtCtrlItems();
										dataBaseHelper.addData(userGuid, vin, DataBaseHelper.VEHICLE_CONTROL_VEHICLEINFO,
												JSON.toJSONString(controlCarRmtCtrlItems));
										getRemoteCheckInfo();
									}
								}
							}
						}
					}
				}
			}

			@Override
			public void onFailure(Call<GetControlCarSetBean> call, Throwable t) {

			}
		});
	}
	/**
	 * 远程操作登陆接口
	 */
	public void requestUpdateRemoteOperationResult(String type,String responseDate,String appRequestNo) {
		// Converts the yyyyMMddHHmmss response time, read in the device's default zone, to a UTC
		// ISO-8601 string with milliseconds and a literal Z; missing or unparseable input becomes
		// empty.
		String operate = "";
		String target = "";
		if (responseDate != null && !"".equals(responseDate)){
			SimpleDateFormat oldFormat = new SimpleDateFormat("yyyyMMddHHmmss",Locale.CHINA);
			Date date = null;
			try {
				date = oldFormat.parse(responseDate);
			} catch (ParseException e) {
				date = null;
			}
			if (date != null) {
				SimpleDateFormat newFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",Locale.CHINA);
				TimeZone timeZone = TimeZone.getTimeZone("UTC");
				newFormat.setTimeZone(timeZone);
				responseDate = newFormat.format(date);
			} else {
				responseDate = "";
			}
		}else {
			responseDate = "";
		}
		// Maps controlRemote to the same target code that nowOperate got at tap time; the
		// operation is 02 for all three. Any other value leaves target and operate empty.
		switch (type){
			case "1"://点击车窗
				target = "05";
				operate = "02";
				break;
			case "3"://点击车锁
				target = "04";
				operate = "02";
				break;
			case "7"://点击防盗警告灯
				target = "02";
				operate = "02";
				break;
		}
		// Posts the update to the RSUURL endpoint with status 03, working on an IO thread and
		// delivering to the main thread. A result code equal to
		// RequestJson.updateRemoteOperateResultResult starts polling; any other result or an error
		// resets the pending state.
		String url = GbmoInterface.getServiceSId("RSUURL");
		RetrofitAliCommonHelp.getRequestAliCommonApi().updateRemoteOperateResult(MvUtils.nullSafe(url),MvUtils.createUpdateRemoteOperateResultObject(target,operate,"03",responseDate,appRequestNo), RequestJson.updateRemoteOperateResultHeader())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<UpdateRemoteOperationResultBean>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						controlRemote ="";
						isStartRemoteOperatePolling = false;
						//刷新状态失败
						adapter.resetRequestStatus();
					}

					@Override
					public void onNext(UpdateRemoteOperationResultBean updateRemoteOperationResultBean) {
					if (updateRemoteOperationResultBean != null && RequestJson.updateRemoteOperateResultResult.equals(updateRemoteOperationResultBean.getResultCode())) {
						isStartRemoteOperatePolling = true;
						requestGetRemoteOperationResult();
					}else {
						isStartRemoteOperatePolling = false;
						controlRemote = "";
						adapter.resetRequestStatus();
					}
				}
				});
	}
	/**
	 * 远程操作查看请求状况
	 */
	public void requestGetRemoteOperationResult() {
		// Polls the RSCURL endpoint for operation statuses. An error, a null body, an unexpected
		// result code or a missing status list schedules another poll after
		// RequestJson.remoteOperatePeriod. Each reschedule posts a delayed message on a new
		// main-looper Handler and checks isFinishing both when scheduling and when it fires, so
		// polling stops once the activity finishes.
		String url = GbmoInterface.getServiceSId("RSCURL");
		RetrofitAliCommonHelp.getRequestAliCommonApi().getRemoteOperateResult(MvUtils.nullSafe(url),MvUtils.creategetRemoteOperateResultObject(), RequestJson.getRemoteOperateResultHeader())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<GetRemoteOperationResultBean>() {

					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						if(!MyCarInfoRemoteCheckActivity.this.isFinishing()){
							new Handler(Looper.getMainLooper()) {
								@Override
								public void handleMessage(Message msg) {
									if(!MyCarInfoRemoteCheckActivity.this.isFinishing()) {
										isStartRemoteOperatePolling = true;
										requestGetRemoteOperationResult();
									}
								}
							}.sendEmptyMessageDelayed(0, RequestJson.remoteOperatePeriod);
						}
					}

					@Override
					public void onNext(GetRemoteOperationResultBean getRemoteOperationResultBean) {
						try {
							if (getRemoteOperationResultBean == null || !RequestJson.getRemoteOperateResultResult.equals(getRemoteOperationResultBean.getResultCode()) || getRemoteOperationResultBean.getStatusList() == null) {
								if(!MyCarInfoRemoteCheckActivity.this.isFinishing()){
									new Handler(Looper.getMainLooper()) {
										@Override
										public void handleMessage(Message msg) {
											if(!MyCarInfoRemoteCheckActivity.this.isFinishing()) {
												isStartRemoteOperatePolling = true;
												requestGetRemoteOperationResult();
											}
										}
									}.sendEmptyMessageDelayed(0, RequestJson.remoteOperatePeriod);
								}
								return;
							}
							if (!MyCarInfoRemoteCheckActivity.this.isFinishing()) {
								String remoteType = "";
								List<GetRemoteOperationResultBean.RemoteOperationStatus> statusList = getRemoteOperationResultBean.getStatusList();
								// First pass: status 03 entries for the pending target with
								// operation 02 add a token (7 for 02, 1 for 05, 3 for 04) when
								// that target's button flag from the last build is true and, for
								// 02 and 04, the matching label flag is false. An empty remoteType
								// therefore means no operation of ours is still counted as
								// running.
								for (GetRemoteOperationResultBean.RemoteOperationStatus remoteOperationStatus : statusList) {
									if (remoteOperationStatus.getStatus() != null && "03".equals(remoteOperationStatus.getStatus()) && remoteOperationStatus.getTarget() != null
											&& nowOperate != null && nowOperate.equals(remoteOperationStatus.getTarget())){
										if (remoteOperationStatus.getTarget() != null && "02".equals(remoteOperationStatus.getTarget())
												&& remoteOperationStatus.getOperation() != null && "02".equals(remoteOperationStatus.getOperation())
												&& isShowHRemoteOperate
												&&!isAlarmLightLable) {
											remoteType += "7,";
										} else if (remoteOperationStatus.getTarget() != null && "05".equals(remoteOperationStatus.getTarget())
												&& remoteOperationStatus.getOperation() != null && "02".equals(remoteOperationStatus.getOperation())
												&& isShowWRemoteOperate) {
											remoteType += "1,";
										} else if (remoteOperationStatus.getTarget() != null && "04".equals(remoteOperationStatus.getTarget())
												&& remoteOperationStatus.getOperation() != null && "02".equals(remoteOperationStatus.getOperation())
												&& isShowLRemoteOperate
												&&!isDoorLable) {
											remoteType += "3,";
										}
									}
								}
									// Second pass: status 04 entries for the pending target with
									// operation 02 mark the matching row as done; its button is
									// hidden and, when map has non-empty text for the target, its
									// value becomes that text and its security the string "safe".
									for (GetRemoteOperationResultBean.RemoteOperationStatus remoteOperationStatus : statusList) {
										if (remoteOperationStatus.getStatus() != null && "04".equals(remoteOperationStatus.getStatus())
												&& "02".equals(remoteOperationStatus.getOperation())
												&& ("02".equals(remoteOperationStatus.getTarget()) || "05".equals(remoteOperationStatus.getTarget()) || "04".equals(remoteOperationStatus.getTarget()))

										&&nowOperate != null && nowOperate.equals(remoteOperationStatus.getTarget())) {
											// 远程操作前台改灰
											for (int i = 0; i < formData.size(); i++) {
												String target = "";
												String status = remoteOperationStatus.getTarget();
												switch (status) {
													case "02":
														target = "HAZB";
														break;
													case "05":
														target = "PWDRD";
														break;
													case "04":
														target = "LSWD";
														break;
												}
												// A set label flag blanks the target, so no row
												// matches and that row is left untouched.
												if ("02".equals(remoteOperationStatus.getTarget())) {
													if (isAlarmLightLable){
														target = "";
													}
												}else if (remoteOperationStatus.getTarget() != null && "04".equals(remoteOperationStatus.getTarget())){
													if (isDoorLable){
														target = "";
													}
												}
												if (target.equals(formData.get(i).getMyCarInfoType())) {
													formData.get(i).setShowRemoteOperateBtn(false);

													if (map != null &&map.get(status) != null && !"".equals(map.get(status)) ) {
														formData.get(i).setMyCarInfoData(map.get(status));
														formData.get(i).setMyCarInfoSecurity("safe");
													}
												}
											}
										}

									}
									// Reruns the button rules on the edited rows; a row now marked
									// "safe" is no longer at caution, so its hidden button stays
									// hidden.
									setListData(formData);
							// No token: polling stops, and the adapter's switch state and
							// controlRemote are reset.
							if ("".equals(remoteType)) {
								isStartRemoteOperatePolling = false;
								adapter.resetBooleanStatus();
								controlRemote = "";
							} else {
								//设置开关不可用
								if (adapter != null && (!adapter.isRequestStatuslhazb() && !adapter.isRequestStatuslswd() && !adapter.isRequestStatuspwdrd())) {
									// Request flags are set only when none is already set, so the
									// first poll that finds work decides them. With two tokens the
									// remaining switch is disabled, with one token the other two;
									// for example remoteType "3," sets the LSWD request flag and
									// disables HAZB and PWDRD.
									if (remoteType.contains("7")&&adapter != null) {
										adapter.setRequestStatuslhazb(true);
									}
									if (remoteType.contains("1")&&adapter != null) {
										adapter.setRequestStatuspwdrd(true);
									}
									if (remoteType.contains("3")&&adapter != null) {
										adapter.setRequestStatuslswd(true);
									}
									//针对防盗警告灯，车锁，车窗，一次性请求控制中，禁用开关操作
									if (!remoteType.contains("7")&&remoteType.contains("1")&&remoteType.contains("3")&&adapter != null){
										adapter.setHazbDisabled(true);
									}else if (remoteType.contains("7")&&!remoteType.contains("1")&&remoteType.contains("3")&&adapter != null){
										adapter.setPwdrdDisabled(true);
									}else if (remoteType.contains("7")&&remoteType.contains("1")&&!remoteType.contains("3")&&adapter != null){
										adapter.setSwdDisabled(true);
									}else if (!remoteType.contains("7")&&!remoteType.contains("1")&&remoteType.contains("3")&&adapter != null){
										adapter.setHazbDisabled(true);
										adapter.setPwdrdDisabled(true);
									}else if (!remoteType.contains("7")&&remoteType.contains("1")&&!remoteType.contains("3")&&adapter != null){
										adapter.setHazbDisabled(true);
										adapter.setSwdDisabled(true);
									}else if (remoteType.contains("7")&&!remoteType.contains("1")&&!remoteType.contains("3")&&adapter != null){
										adapter.setPwdrdDisabled(true);
										adapter.setSwdDisabled(true);
									}
								}
								// While tokens remain, the next poll is scheduled.
								if(!MyCarInfoRemoteCheckActivity.this.isFinishing()){
									new Handler(Looper.getMainLooper()) {
										@Override
										public void handleMessage(Message msg) {
											if(!MyCarInfoRemoteCheckActivity.this.isFinishing()) {
												isStartRemoteOperatePolling = true;
												requestGetRemoteOperationResult();
											}
										}
									}.sendEmptyMessageDelayed(0, RequestJson.remoteOperatePeriod);
								}
							}
							// The edited rows are pushed to the adapter after every poll response
							// that gets this far.
							if ( adapter != null && formData!=null){
									adapter.updateItems(formData);
							}
						}
						} catch (Exception e) {
							// An exception ends polling, since no next poll is scheduled from
							// here.
							isStartRemoteOperatePolling = false;
						}
					}
				});

	}
	/**
	 * Repeats setRemoteCheckInfo's button rules on rows already in place, without sorting,
	 * replacing formData or redrawing; it also updates the three isShow*RemoteOperate flags that
	 * the next poll reads. An exception stops the pass and leaves later rows as they were.
	 */
	private void setListData(ArrayList<FormItem> remoteCheckItemArr){
		try {
			if (remoteCheckItemArr == null || remoteCheckItemArr.size() == 0) {
				return;
			}
			remoteCheckLineCount = 0;
			int size = remoteCheckItemArr.size();
			String type;
			String status;

			boolean isLightAllChecked = true;
			boolean isWindowAllChecked = true;
			for (int i = 0; i < size; i++) {
				FormItem remoteCheckItem = remoteCheckItemArr.get(i);
				type = remoteCheckItem.getMyCarInfoType();
				status = remoteCheckItem.getMyCarInfoSecurity();

				if (!"".equals(status) && status.equals(SECURITY_CAUTION)) {
					if ("LSWD".equals(type)) {

					}
					if ("LGCY".equals(type)) {
						isLightAllChecked = false;
					}
					if ("PWDRD".equals(type)) {
						isWindowAllChecked = false;
					}
				}
			}
			if (("1".equals(gBookUser.getDcmType()) || "2".equals(gBookUser.getDcmType()))
					&& ConversionTools.compareResult(gBookUser.getDcmModelYear())) {
				if (isLightAllChecked) {
					if (isWindowAllChecked) {
						isShowWRemoteOperate = false;
					} else {
						if (controlCarRmtCtrlItems != null) {
							if ("1".equals(controlCarRmtCtrlItems.getWindow())) {
								isShowWRemoteOperate = true;
							} else {
								isShowWRemoteOperate = false;
							}
						} else {
							isShowWRemoteOperate = false;
						}
					}
				} else {
					isShowWRemoteOperate = false;
				}
			} else {
				isShowWRemoteOperate = false;
			}
			for (int i = 0; i < size; i++) {
				FormItem remoteCheckItem = remoteCheckItemArr.get(i);
				type = remoteCheckItem.getMyCarInfoType();
				status = remoteCheckItem.getMyCarInfoSecurity();
				boolean isShowRemoteOperateBtn = remoteCheckItem.isShowRemoteOperateBtn();

				if (SECURITY_INVALID.equals(status)) {
					String errorMessage = getString(R.string.form_msg_not_able_to_detect);
					remoteCheckItem.setMyCarInfoData(errorMessage);
				}
				if (!"".equals(status) && status.equals(SECURITY_CAUTION)) {
					if ("PWDRD".equals(type) && isShowWRemoteOperate) {
						isShowRemoteOperateBtn = true;
					} else {
						if ("LSWD".equals(type)) {
							if (("1".equals(gBookUser.getDcmType()) || "2".equals(gBookUser.getDcmType()))
									&& ConversionTools.compareResult(gBookUser.getDcmModelYear())) {
								if (controlCarRmtCtrlItems != null && "1".equals(controlCarRmtCtrlItems.getDoorLock())) {
									if (isLightAllChecked) {
										isShowLRemoteOperate = true;
										isShowRemoteOperateBtn = true;
									} else {
										isShowLRemoteOperate = false;
										isShowRemoteOperateBtn = false;
									}
								} else {
									isShowLRemoteOperate = false;
									isShowRemoteOperateBtn = false;
								}
							} else {
								if (isLightAllChecked) {
									isShowLRemoteOperate = true;
									isShowRemoteOperateBtn = true;
								} else {
									isShowLRemoteOperate = false;
									isShowRemoteOperateBtn = false;
								}
							}
						} else if ("HAZB".equals(type)) {
							if (("1".equals(gBookUser.getDcmType()) || "2".equals(gBookUser.getDcmType()))
									&& ConversionTools.compareResult(gBookUser.getDcmModelYear())) {
								if (controlCarRmtCtrlItems != null && "1".equals(controlCarRmtCtrlItems.getHazard())) {
									isShowHRemoteOperate = true;
									isShowRemoteOperateBtn = true;
								} else {
									isShowHRemoteOperate = false;
									isShowRemoteOperateBtn = false;
								}
							} else {
								isShowHRemoteOperate = true;
								isShowRemoteOperateBtn = true;
							}
						} else {
							isShowRemoteOperateBtn = false;
						}
					}
				}
				remoteCheckItem.setShowRemoteOperateBtn(isShowRemoteOperateBtn);
			}
		}catch (Exception e){

		}
	}

}
