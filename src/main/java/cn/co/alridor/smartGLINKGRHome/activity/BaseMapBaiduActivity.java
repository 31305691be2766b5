/*
 * Base Android activity for form screens that host a Baidu MapView. On creation it reads the form
 * parameters and item list from the launching intent, inflates the layout named by the resource id
 * and fills a list view. Item clicks, the menu key and the menu button all route through
 * gotoNextForm, which either dials a number or hands a bundle to ActivityFactory. Repeated taps
 * are held off by a block layout inflated into the form's RelativeLayout, with the static
 * isProcessing flag; create and resume remove that layout again. waitMap starts a polling thread
 * that hides the loading layout once the map has window focus or a minute has passed. Lifecycle
 * callbacks forward resume, pause and destroy to the map view and finish the activity when
 * authorization is missing or termination is flagged in AppMain.
 */
package cn.co.alridor.smartGLINKGRHome.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import cn.co.alridor.smartGLINKGRHome.AppMain;
import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.form.DialogFactory;
import cn.co.alridor.smartGLINKGRHome.form.FormAdapter;
import cn.co.alridor.smartGLINKGRHome.form.FormItem;
import cn.co.alridor.smartGLINKGRHome.util.Log4z;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

import java.util.ArrayList;

public class BaseMapBaiduActivity extends Activity
	implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, 
			   AdapterView.OnItemSelectedListener, RadioGroup.OnCheckedChangeListener, 
			   OnGetGeoCoderResultListener {

	/**
	 * FORM_PARAMS and FORM_DATA are keys of the intent extras. The PARAM_ keys live inside the
	 * FORM_PARAMS bundle or the bundle built for the next form.
	 */
	public static final String PARAM_FORMTITLE = "formTitle";
	protected static final String PARAM_RESID = "resId";
	protected static final String PARAM_FORMID = "formId";
	protected static final String PARAM_ZENRYOKU_USER = "zenryokuUser";
	protected static final String PARAM_G_BOOK_USER = "gBookUser";
	protected static final String PARAM_FORMITEM = "formItem";
	protected static final String FORM_PARAMS = "formParams";
	protected static final String FORM_DATA = "formData";

	protected static final String KEY_DATETIME = "datetime";
	protected static final String KEY_LOCATION = "location";

	protected static final String PARAM_LAST_ACTION = "lastAction";
	protected Bundle formParams = null;
	protected ArrayList<FormItem> formData = null;
	protected ListView mListView = null;//formBody

	protected Button buttonMenu = null;//GLink_ButtonMenu
	protected Button buttonSpot = null;//GLink_ButtonAroundSpot
	protected Button buttonOPS = null;//GLink_ButtonMobileOPS
	protected Button buttonHelpNet = null;//GLink_ButtonHelpNet
	protected Button buttonZenryoku = null;//GLink_ButtonZenryoku
	protected Button buttonLMenu = null;//GLink_ButtonLMenu
	protected Button buttonMCInfo = null;//Direct_ButtonMCInfo
	protected Button buttonMCSet = null;//Direct_ButtonMCSet
	protected Button buttonMyDealer = null;//Direct_ButtonMyDealer
	protected Button buttonLod = null;//Direct_ButtonLod
	protected Button buttonSetting = null;//Direct_ButtonSetting
	protected String contractStatus = null;//sitekenStatus系半角のもの 
	protected boolean isBackButtonOFF = false;//返回键off
	protected boolean loading = false;//loading
	protected boolean tabActionFlg = false;//点击按钮的标记
	protected String tempLastAction = "";//点击按钮的前一个画面
	/**
	 * Static, so every instance shares it. A click sets it to true, and removing the block layout,
	 * onCreate and onResume set it back to false.
	 */
	public static boolean isProcessing = false;//防止连续点击
	/**
	 * Volatile because the WatchDogMap thread reads and clears it while the main thread sets it in
	 * waitMap and clears it in onDestroy.
	 */
	private volatile boolean nowWaitingMap = true;
	/**
	 * Clicks are dropped while loading is true. Items whose action is null or empty do nothing,
	 * which also keeps gotoNextForm from seeing a null action.
	 */
	private AdapterView.OnItemClickListener itemClickListener =
			new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					if (!loading) {
						hideKeyboard();
						FormItem item = (FormItem) ((FormAdapter) parent.getAdapter()).getItem(position);
						if (null != item) {
							String action = item.getAction();
							if (null != action && !action.equals("")) {
								gotoNextForm(item);
							}
						}
					}
				}
			};
	/**
	 * Static reference to the form layout most recently found by onCreate or onClick; onDestroy
	 * sets it to null.
	 */
	public static RelativeLayout relativeForm;
	protected LatLng latLng;
	protected BaiduMap mBaiduMap;
	protected MapView mMapView;

    @Override
	public void onCreate(Bundle savedInstanceState) {
		Log4z.trace("##### onCreate: "+this); 
		super.onCreate(savedInstanceState);
		// A non-null state means the activity is being recreated. It launches the splash screen in
		// a fresh task and returns before launchForm, but if startActivity throws it falls through
		// and builds the form normally.
		if (null != savedInstanceState) {
			try {
				// restored after process death: restart from the splash screen
				Intent intent = new Intent(this, LoginSplashActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(intent);
			    return;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// Must run before any findViewById, because launchForm is what sets the content view.
		launchForm(getIntent());

		AppMain.setActivity(this);

		// closeActivities only flags termination and calls finish, so the rest of onCreate still
		// runs.
		if (!hasAuthorizedInfo()) {
			Log4z.trace("### No authorization information was found. "+this);
			closeActivities();
		}
		
		//防止反复点击
		RelativeLayout rl = (RelativeLayout)findViewById(R.id.RelativeLayoutForm);
		if (null != rl) {
			relativeForm = rl;
			// Clears any block layout in the new layout and resets isProcessing, so buttons start
			// out clickable.
			removeBlockLayout(relativeForm);
		}
		isProcessing = false;
	}
	protected void waitMap() {
		// Bound to the main looper so the loading layout is changed on the UI thread. It is hidden
		// only if the window is still active when the message arrives.
		Handler waitHandler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				LinearLayout formLayout = (LinearLayout)findViewById(R.id.LinearLayoutLoading);
				if (formLayout != null) {
					Window window = getWindow();
					boolean isActive = window.isActive();
					if (isActive) {
						formLayout.setVisibility(View.GONE);
					}
				}
			}
		};
		// Must be true before the thread starts, or its loop exits at once without sending a
		// message.
		nowWaitingMap = true;
		new WatchDogMap(waitHandler).start();
	}
	/**
	 * Polls every 100 ms. It sends exactly one message when the map view gains window focus or
	 * when more than TIMEOUT (60*1000 = 60000 ms, about 600 polls) has elapsed. If onDestroy
	 * clears nowWaitingMap first, the loop ends without sending anything.
	 */
	private class WatchDogMap extends Thread {

		private final static long TIMEOUT = 60*1000;
		private long startTime;
		private Handler handler;
		WatchDogMap(Handler handler) {
			this.handler = handler;
			startTime = System.currentTimeMillis();
		}

		public void run() {
			while(nowWaitingMap) {
				// mMapView may still be null if the subclass has not yet assigned it; the thread
				// then only waits for the timeout.
				if (mMapView != null) {
					if (mMapView.hasWindowFocus()) {
						handler.sendMessage(Message.obtain());
						nowWaitingMap = false;
						break;
					}
				}
				if ((System.currentTimeMillis() - startTime) > TIMEOUT) {
					handler.sendMessage(Message.obtain());
					nowWaitingMap = false;
					break;
				} else {
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {}
				}
			}
		}
	}
	@Override
	protected void onStart() {
		super.onStart();
	}
	@Override
	public void onResume() {
		Log4z.trace("##### onResume: "+this); 
		super.onResume();
		AppMain.setActivity(this);

		// Missing authorization raises the app-wide terminate flag, so the check below finishes
		// this activity and any other instance of this class resumed while the flag stays set.
		if (!hasAuthorizedInfo()) {
		    AppMain.setTerminateEnabled(true);
		}

		// 終了指示があれば遷移を回避して一気に終了させる
		if (AppMain.isTerminateEnabled()) {
			finish();
		}
		
		// Removes a block left by a click that navigated away, so the screen accepts taps again
		// after the user returns.
		RelativeLayout rl = (RelativeLayout)findViewById(R.id.RelativeLayoutForm);
		if (null != rl) {
			removeBlockLayout(rl);
		}
		isProcessing = false;
		// The Baidu MapView has to receive the activity's resume, pause and destroy calls; it is
		// forwarded here and in onPause and onDestroy.
		if (null != mMapView)
			mMapView.onResume();
	}
	@Override
	public void onPause() {
		Log4z.trace("##### onPause: "+this); 
		super.onPause();
		if (null != mMapView)
			mMapView.onPause();
	}
	@Override
	public void onNewIntent(Intent intent) {
		Log4z.trace("##### onNewIntent: "+this); 
		super.onNewIntent(intent);
	}
	@Override
	public void onDestroy() {
		Log4z.trace("##### onDestroy: "+this); 
		super.onDestroy();
		formParams = null;
		
		if (null != formData) {
			formData.clear();
			formData = null;
		}
		mListView = null;
		buttonMenu = null;
		buttonSpot = null;
		buttonOPS = null;
		buttonHelpNet = null;
		buttonZenryoku = null;
		buttonLMenu = null;
		buttonMCInfo = null;
		buttonMCSet = null;
		buttonMyDealer = null;
		buttonLod = null;
		buttonSetting = null;
		contractStatus = null;
		isBackButtonOFF = false;
		relativeForm = null;
		// Stops a still-running WatchDogMap, so it does not keep polling a destroyed view.
		nowWaitingMap = false;
		if (null != mMapView)
			mMapView.onDestroy();
	}
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		Log4z.trace("##### onRestoreInstanceState: "+this); 
		super.onRestoreInstanceState(savedInstanceState);
	}
	@Override
	public void onSaveInstanceState(Bundle outState) {
		Log4z.trace("##### onSaveInstanceState: "+this); 
		super.onSaveInstanceState(outState);
	}
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {

		switch(keyCode) {
			// The menu key always opens the menulist_tourist form, even when that form is already
			// showing, unlike the menu button in onClick.
			case KeyEvent.KEYCODE_MENU:
				gotoNextForm(new FormItem("menulist_tourist"));//menuリスト未ログイン
				return false;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		Log4z.trace("##### onConfigurationChanged: "+this); 
		super.onConfigurationChanged(newConfig);
	}
	protected void updateFormTitle() {
		// The title falls back to an empty string when formParams is null or has no title entry.
		String title = (null != formParams) ? formParams.getString(PARAM_FORMTITLE) : "";

		if (null == title)
			title = "";

		setTitle(title);
	}
	private void launchForm(Intent intent) {
		Bundle extras = intent.getExtras();
		// Assumes the intent carries extras with a FORM_PARAMS bundle, since both are dereferenced
		// without null checks. FORM_DATA may be absent; updateData then skips filling the list.
		formParams = extras.getBundle(FORM_PARAMS);
		formData = (ArrayList<FormItem>) extras.getSerializable(FORM_DATA);

		setContentView(formParams.getInt(PARAM_RESID));

		// Must run before updateData, because updateData casts the adapter that resetControls
		// installs.
		resetControls();
		updateData();
	}

	/**
	 * Expects a non-null action. "dial" passes the item's value to call. "car-position-detail"
	 * also attaches the item itself under PARAM_FORMITEM, and every other action just gets the
	 * bundle from prepareNextFormParams.
	 */
	protected void gotoNextForm(FormItem item) {
		if (item.getAction().equals("dial")) {
			call(item.getValue());
		} else {
			if (item.getAction().equals("car-position-detail")) {
				Bundle bundle = prepareNextFormParams(item);
				bundle.putSerializable(PARAM_FORMITEM, item);
				ActivityFactory.getInstance().gotoNextForm(this, bundle);
			} else {
				Bundle bundle = prepareNextFormParams(item);
				ActivityFactory.getInstance().gotoNextForm(this, bundle);
			}
		}
	}

	protected Bundle prepareNextFormParams(FormItem item) {
		Bundle bundle = ActivityFactory.getInstance().prepareNextFormParams(item);

		// The saved last action is attached once and then cleared, so only the first navigation
		// after a tab click carries it.
		if (tabActionFlg) {
			bundle.putString(PARAM_LAST_ACTION, tempLastAction);
			tabActionFlg = false;
			tempLastAction = "";
		}

		return bundle;
	}
	protected void resetControls() {
		updateFormTitle();

		mListView = (ListView)findViewById(R.id.formBody);
		if (mListView != null) {
			mListView.setOnItemClickListener(itemClickListener);
			// The list starts with an empty adapter; updateData later passes formData to it.
			mListView.setAdapter(new FormAdapter(this, new ArrayList<FormItem>(){}));
		}
	}
	protected void updateData() {
		if (mListView != null && formData != null) {
			((FormAdapter) mListView.getAdapter()).updateItems(formData);
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	/**
	 * A first tap inflates the block layout, so a second quick tap finds it and returns. Only the
	 * menu button on a form other than menulist_tourist navigates, leaving the block until
	 * onResume or onCreate. Any other click removes the block again at once.
	 */
	@Override
	public void onClick(View v) {
		if (loading) return;

		int id = v.getId();
		isProcessing = true;
		//防止反复点击
		RelativeLayout rl = (RelativeLayout)findViewById(R.id.RelativeLayoutForm);
		if (null != rl) {
			relativeForm = rl;
			if (checkBlockLayout(relativeForm)) { 
				//ClickBlockLayout追加済
				return;
			} else { 
				//ClickBlockLayout未追加なので追加
				addBlockLayout(relativeForm); 
			}
		}
		hideKeyboard();
		FormItem item = null;

		// formParams must be set here, and so must its PARAM_FORMID entry, or equals throws.
		String formId = formParams.getString(PARAM_FORMID);//当前画面
		if (id == R.id.GLink_ButtonMenu && !formId.equals("menulist_tourist")) {
			item = new FormItem("menulist_tourist");
		} else {
			//防止反复点击
			relativeForm = rl;
			if (checkBlockLayout(relativeForm)){
				removeBlockLayout(relativeForm);
			}
		}
		if (item != null) {//no onFormItemClick when same form
			gotoNextForm(item);
		}
	}

	protected void closeActivities() {
		AppMain.setTerminateEnabled(true);
		finish();
	}
	
	/**
	 * An auto login in progress counts as authorized. Otherwise both AppMain users must be
	 * non-null.
	 */
	protected boolean hasAuthorizedInfo() {
		if (AppMain.isNowUnderAutoLogin())
			return true;
		return (AppMain.getGBookUser() != null && AppMain.getZenryokuUser() != null);
	}

	protected boolean call(String phoneNumber) {
		return call(phoneNumber, false);
	}
	/**
	 * Null or empty numbers show the default error dialog and return false. A number without a
	 * "tel:" prefix gets one, so "0123" becomes "tel:0123". ACTION_DIAL only opens the dialer.
	 * With checkPermission the result comes back under ActivityFactory.REQUEST_CALL.
	 */
	protected boolean call(String phoneNumber, boolean checkPermission) {
		if (null == phoneNumber || phoneNumber.equals("")) {
			DialogFactory.show(this, DialogFactory.DialogType.ERROR, R.string.dlg_msg_error_default);
			return false;
		}
		if (!phoneNumber.startsWith("tel:")) {
			phoneNumber = "tel:"+phoneNumber;
		}
		Uri number = Uri.parse(phoneNumber);
		Intent intent = new Intent(Intent.ACTION_DIAL, number);
		
		try {
			if (checkPermission) {
				startActivityForResult(intent, ActivityFactory.REQUEST_CALL);
			} else {
				startActivity(intent);	
			}
		}catch(ActivityNotFoundException e) {
			DialogFactory.show(this, DialogFactory.DialogType.ERROR, R.string.dlg_msg_error_default);
			Log4z.fatal(e, "BaseFormActivity.call");
			return false;
		}
		return true;
	}

	@Override
	public void onBackPressed() {
		// While isBackButtonOFF is true, the back key is swallowed.
		if (!isBackButtonOFF) {
			super.onBackPressed();
		}
	}
	protected void addBlockLayout(ViewGroup layout){
		if (null != layout) {
			// Inflates the block layout as a new child of the given parent. The check in onClick
			// keeps it from being added twice.
			getLayoutInflater().inflate(R.layout.formitem_click_block_layout, layout);
		}
	}
	protected void removeBlockLayout(ViewGroup layout){
		if (null != layout) {
			View rl = layout.findViewById(R.id.relativeLayoutClickBlock);
			if (null != rl) {
				layout.removeView(rl);//层画面
			}
		}
		// Resets isProcessing even when the layout is null or holds no block.
		isProcessing = false;
	}
	protected boolean checkBlockLayout(ViewGroup layout){
		if (null != layout) {
			View rl = layout.findViewById(R.id.relativeLayoutClickBlock);
			if (null != rl) {
				return true;//ClickBlockLayout追加済
			}
		}
		return false;//ClickBlockLayout未追加
	}
	/**
	 * Empty hook, called before every navigation click; subclasses with input fields override it.
	 */
	protected void hideKeyboard() {}

	/**
	 * Geocoder callbacks are empty here, so a subclass that starts a geocode search must override
	 * them to receive results.
	 */
	@Override
	public void onGetReverseGeoCodeResult(
			ReverseGeoCodeResult reverseGeoCodeResult) {
	}
	@Override
	public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
	}


}
