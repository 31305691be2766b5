/*
 * Base activity for the app's form screens. onCreate takes a nested Bundle of screen parameters
 * and a serialized list of FormItem from the launching Intent, sets the layout whose id is in
 * those parameters, and shows the items through a FormAdapter in the formBody ListView. Navigation
 * goes through gotoNextForm, which either opens the dialer or has ActivityFactory build and start
 * the next screen. The lifecycle methods check login state in AppMain and finish the screen once
 * the global terminate flag is set. A click-block overlay is inflated into RelativeLayoutForm
 * while a tab tap is handled and removed on create and resume; the static relativeForm,
 * isProcessing and tempLastAction are shared by every screen.
 */
package cn.co.alridor.smartGLINKGRHome.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cn.co.alridor.smartGLINKGRHome.AppMain;
import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.form.DialogFactory;
import cn.co.alridor.smartGLINKGRHome.form.FormAdapter;
import cn.co.alridor.smartGLINKGRHome.form.FormItem;
import cn.co.alridor.smartGLINKGRHome.net.GBookUser;
import cn.co.alridor.smartGLINKGRHome.util.Log4z;
import cn.co.alridor.smartGLINKGRHome.vehicle.tools.ConversionTools;

import java.util.ArrayList;

import org.piwik.sdk.Tracker;
import org.piwik.sdk.extra.TrackHelper;

/**
 * 画面Activity基底クラス
 */
public class BaseFragmentActivity extends FragmentActivity implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener, AdapterView.OnItemSelectedListener, RadioGroup.OnCheckedChangeListener {

	protected static final String KEY_LOCATION = "location";
	protected static final String KEY_DATETIME = "datetime";

	/**
	 * Keys that launchForm reads from the Intent extras: FORM_PARAMS holds the nested
	 * screen-parameter Bundle, and FORM_DATA holds the ArrayList of FormItem.
	 */
	protected static final String FORM_PARAMS = "formParams";
	protected static final String FORM_DATA = "formData";
	public static final String PARAM_FORMTITLE = "formTitle";

	/**
	 * Keys inside the formParams Bundle. PARAM_FORMID names the current screen and is compared in
	 * onClick and the tab touch listeners. PARAM_RESID is the layout passed to setContentView.
	 * PARAM_LAST_ACTION is written by prepareNextFormParams.
	 */
	protected static final String PARAM_FORMID = "formId";
	protected static final String PARAM_RESID = "resId";
	protected static final String PARAM_FORMITEM = "formItem";
	protected static final String PARAM_LAST_ACTION = "lastAction";
	protected static final String PARAM_G_BOOK_USER = "gBookUser";
	protected static final String PARAM_ZENRYOKU_USER = "zenryokuUser";

	/**
	 * onDestroy recycles this bitmap if it is still live, so a subclass that stores one here hands
	 * its release to this class.
	 */
	protected Bitmap iconBitmp = null;
	protected Bundle formParams = null;
	protected ArrayList<FormItem> formData = null;

	protected ListView mListView = null;
	protected Button buttonMenu = null;
	protected Button buttonSpot = null;
	protected Button buttonOPS = null;
	protected Button buttonHelpNet = null;
	protected Button buttonZenryoku = null;
	protected TextView buttonLMenu = null;
	protected TextView buttonMCInfo = null;
	protected TextView buttonMCSet = null;
	protected TextView buttonMyDealer = null;
	protected TextView buttonLod = null;
	protected Button buttonSetting = null;
	/**
	 * Static, so it is shared by all screens. prepareNextFormParams copies it into the next
	 * screen's parameters and resets it to "" only while tabActionFlg is set.
	 */
	public static String tempLastAction = "";
	protected String contractStatus = null;
	protected boolean isBackButtonOFF = false;
	protected boolean loading = false;
	// true の場合、次画面のパラメータに tempLastAction を引き継ぐ
	protected boolean tabActionFlg = false;
	/**
	 * 画面ブロックレイアウトオブジェクト
	 */
	public static RelativeLayout relativeForm;

	/**
	 * Set true when onClick starts handling a tab tap. Reset to false by removeBlockLayout and by
	 * onCreate and onResume.
	 */
	public static boolean isProcessing = false;

	private TextView myInfoNumText, carServiceNumText;
	private ImageView menuImg, gbookImg, mineImg, lifeImg;
	private TextView text_num, gbookNumberText;
	/**
	 * A snapshot taken in onCreate. Together with flag, navistate and the CAR_ fields it decides
	 * in setTabMenuBar whether g_book_layout is shown.
	 */
	private GBookUser gbook;

	/**
	 * onCreate replaces a null or empty user value with "0", so the equals("1") checks in
	 * setTabMenuBar compare real strings whenever gbook was non-null.
	 */
	private String CAR_LOCATION = "";
	private String CAR_SETTING = "";
	private String CAR_INFORMATION = "";
	private String flag = "";
	private String navistate = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log4z.trace("##### onCreate: " + this);
		super.onCreate(savedInstanceState);

		// 状態復元時はスプラッシュ画面からやり直します
		if(savedInstanceState!= null){
			// On restore from saved state, the task is cleared and restarted at
			// LoginSplashActivity, and onCreate returns before launchForm. If starting that screen
			// throws, the stack trace is printed and normal setup continues.
			try{
				Intent intentLayer = new Intent(this, LoginSplashActivity.class);
				intentLayer.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intentLayer);
				return;
			}catch (Exception e){
				e.printStackTrace();
			}
		}
		// Has to run before the findViewById calls below, because launchForm calls setContentView;
		// before that, RelativeLayoutForm cannot be found.
		launchForm(getIntent());
		AppMain.setActivity(this);

		// 認証されておらず、かつAutoLogin中ではないなら、
		if (!this.hasAuthorizedInfo()) {
			// 強制ログアウト処理として終了します。
			Log4z.trace("### No authorization information was found. " + this);
			// Sets the global terminate flag and finishes, but execution of onCreate continues.
			// Other screens see the flag in onResume and finish as well.
			closeActivities();
		}
		// Records this screen's form root in the static relativeForm and removes any leftover
		// click-block overlay, which also clears isProcessing.
		RelativeLayout rl = (RelativeLayout) findViewById(R.id.RelativeLayoutForm);
		if (rl != null) {
			relativeForm = rl;
			removeBlockLayout(rl);

		}

		isProcessing = false;

		gbook = AppMain.getGBookUser();
		if (gbook != null) {
			flag = gbook.getUserIdentity();
			navistate = gbook.getNaviStatus();
			CAR_LOCATION = gbook.getCAR_LOCATION();
			CAR_INFORMATION = gbook.getCAR_INFORMATION();
			CAR_SETTING = gbook.getCAR_SETTING();
			// An empty or missing value becomes "0". For example, CAR_SETTING null becomes "0",
			// which counts as not "1" in setTabMenuBar.
			if (CAR_INFORMATION == null || CAR_INFORMATION.equals("")) {
				CAR_INFORMATION = "0";
			}
			if (CAR_LOCATION == null || CAR_LOCATION.equals("")) {
				CAR_LOCATION = "0";
			}
			if (CAR_SETTING == null || CAR_SETTING.equals("")) {
				CAR_SETTING = "0";
			}
		}

	}

	@Override
	protected void onStart() {

		super.onStart();
	}

	@Override
	public void onResume() {
		Log4z.trace("##### onResume: " + this);
		super.onResume();
		// Re-registers on each resume, so AppMain points at the screen that is in the foreground.
		AppMain.setActivity(this);

		// 認証されておらず、かつAutoLogin中ではないなら、
		if (!this.hasAuthorizedInfo()) {
			// ロック処理として終了設定にします。
			AppMain.setTerminateEnabled(true);
		}

		// 終了設定がなされているなら、終了します。
		if (AppMain.isTerminateEnabled()) {
			// Once any screen has set the terminate flag, each screen of this class that resumes
			// finishes itself, which unwinds the back stack.
			this.finish();
		}
		// A screen returning from a tab transition still has the overlay that onClick added;
		// removing it here makes the screen accept taps again.
		RelativeLayout rl = (RelativeLayout) findViewById(R.id.RelativeLayoutForm);
		if (rl != null) {
			removeBlockLayout(rl);

		}
		isProcessing = false;
	}

	@Override
	public void onPause() {
		Log4z.trace("##### onPause: " + this);
		super.onPause();
	}

	@Override
	public void onNewIntent(Intent newIntent) {
		Log4z.trace("##### onNewIntent: " + this);
		super.onNewIntent(newIntent);
	}

	@Override
	public void onDestroy() {
		Log4z.trace("##### onDestroy: " + this);
		super.onDestroy();

		// Drops the form data and view references. relativeForm is static, so it is cleared for
		// all screens.
		formParams = null;
		if (formData != null) {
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

		// Only a bitmap that has not been recycled is recycled, so a subclass may recycle it
		// earlier without a double recycle here.
		if (iconBitmp != null && !iconBitmp.isRecycled()) {
			iconBitmp.recycle();
			iconBitmp = null;
		}
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		Log4z.trace("##### onRestoreInstanceState: " + this);
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		Log4z.trace("##### onSaveInstanceState: " + this);
		super.onSaveInstanceState(outState);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {

		switch (keyCode) {
		case KeyEvent.KEYCODE_MENU: {
			// The hardware menu key opens the menulist_tourist screen and returns false without
			// passing the event to super.
			gotoNextForm(new FormItem("menulist_tourist"));
			return false;
		}
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		Log4z.trace("##### onConfigurationChanged: " + this);
		super.onConfigurationChanged(newConfig);
	}

	protected void updateFormTitle() {
		// The title is "" when formParams is null or has no PARAM_FORMTITLE entry, so setTitle is
		// never given null from here.
		String pageTitle = "";
		if (formParams != null) {
			pageTitle = formParams.getString(BaseFragmentActivity.PARAM_FORMTITLE);
			if (pageTitle == null) {
				pageTitle = "";
			}
		}
		setTitle(pageTitle);
	}

	private void launchForm(Intent intent) {
		// The Intent has to carry extras with a FORM_PARAMS Bundle that contains PARAM_RESID.
		// resetControls and updateData then look up views in the layout that was just set.
		Bundle formParams = intent.getExtras();

		this.formParams = formParams.getBundle(BaseFragmentActivity.FORM_PARAMS);
		this.formData = (ArrayList<FormItem>) formParams.getSerializable(BaseFragmentActivity.FORM_DATA);

		setContentView(this.formParams.getInt(BaseFragmentActivity.PARAM_RESID));

		resetControls();
		updateData();
	}

	/**
	 * 次の画面に遷移する
	 */
	protected void gotoNextForm(FormItem formItem) {

		// The "dial" action dials the item's value and does not open a screen; every other action
		// builds parameters and is handed to ActivityFactory.
		if (formItem.getAction().equals("dial")) {
			call(formItem.getValue());
			return;
		}
		Bundle nextFormParams = prepareNextFormParams(formItem);
		ActivityFactory.getInstance().gotoNextForm(this, nextFormParams);
	}

	protected Bundle prepareNextFormParams(FormItem formItem) {
		// テーブル共通処理で次画面のBundleを作成します
		Bundle nextFormParams = ActivityFactory.getInstance().prepareNextFormParams(formItem);
		// The flag works once: the shared tempLastAction is passed to the next screen, then both
		// the flag and the value are reset.
		if (tabActionFlg) {
			nextFormParams.putString(BaseFragmentActivity.PARAM_LAST_ACTION, tempLastAction);
			tabActionFlg = false;
			tempLastAction = "";
		}
		return nextFormParams;
	}

	/**
	 * Activity間の動的な遷移向けの初期化処理
	 */
	protected void resetControls() {
		updateFormTitle();

		// formBody is optional. Screens without it skip the list setup, and updateData does
		// nothing for them.
		mListView = (ListView) findViewById(R.id.formBody);
		if (mListView != null) {
			mListView.setOnItemClickListener(itemClickListener);

			FormAdapter mFormAdapter;
			// 最初は空のフォームリストを登録
			mFormAdapter = new FormAdapter(this, new ArrayList<FormItem>() {
			});
			mListView.setAdapter(mFormAdapter);
		}
	}

	/**
	 * 画面データの表示更新処理（派生クラスでオーバライドして使う。起動時に呼ばれる）
	 */
	protected void updateData() {
		// Pushes formData into the adapter only when both the list and the data exist. Subclasses
		// override this to show their own content.
		if (mListView != null && formData != null) {
			((FormAdapter) mListView.getAdapter()).updateItems(formData);
		}
	}

	/**
	 * 主にタブ遷移系の処理
	 */
	@Override
	public void onClick(View v) {
		// Taps are ignored while loading is true.
		if (!loading) {
			final int Id = v.getId();

			// If the overlay is already present, an earlier tap is still being handled and this
			// tap is dropped. Otherwise the overlay is added so that later taps are swallowed
			// until it is removed.
			isProcessing = true;// ブロックレイアウトの初期化
			RelativeLayout rl = (RelativeLayout) findViewById(R.id.RelativeLayoutForm);
			if (rl != null) {
				relativeForm = rl;
				if (checkBlockLayout(rl)) {
					return;
				} else {
					addBlockLayout(rl);
				}
			}
			// キーボードを隠す
			hideKeyboard();

			FormItem formItem = null;

			// The formId check keeps a tab from reopening the current screen. For example, tapping
			// the home tab on menulist_tourist reaches the else branch, which removes the overlay
			// again.
			String formId = formParams.getString(BaseFragmentActivity.PARAM_FORMID);

			if (Id == R.id.linear_tab_menu && !formId.equals("menulist_tourist")) {

				AppMain.getInstance().isShowRealNameAuthDialog = true;
				// Screen tracking is sent only when AppMain.onOff equals "1". getTracker supplies
				// the tracker.
				if (AppMain.onOff.equals("1")) {
					TrackHelper.track().screen(AppMain.getPiwikPath("/tabbar/shouye"))
							.title("shouye").dimension(1, "shouye").with(getTracker());
				}
				formItem = new FormItem("menulist_tourist");
			} else if (Id == R.id.g_book_layout && !formId.equals("action_vehicle_home")) {

				if (AppMain.onOff.equals("1")) {
					TrackHelper.track().screen(AppMain.getPiwikPath("/tabbar/GBOOK"))
							.title("GBOOK").dimension(1, "GBOOK").with(getTracker());
				}

				final String formid = "action_vehicle_home";
				if (AppMain.isAuthorizationChecked(formid)) {
					// 正常にコンテンツを呼び出します
						formItem = new FormItem("action_vehicle_home");
				} else {
						formItem = new FormItem("action_vehicle_home");
				}

			} else if (Id == R.id.relative_tab_mine && !formId.equals("my_info")) {

				AppMain.getInstance().isShowRealNameAuthDialog = true;
				if (AppMain.onOff.equals("1")) {
					TrackHelper.track().screen(AppMain.getPiwikPath("/tabbar/wo"))
							.title("wo").dimension(1, "wo").with(getTracker());
				}
				formItem = new FormItem("my_info");
			} else {
				// 上記以外は画面ブロックをはずす
				relativeForm = rl;
				// No navigation happens in this branch, so the overlay added above is removed to
				// keep the screen usable.
				if (checkBlockLayout(rl)) {
					removeBlockLayout(rl);
				}
			}

			// After a navigation the overlay stays on this screen until its next onResume.
			if (formItem != null) {
				gotoNextForm(formItem);
			}

		}
	}

	protected void closeActivities() {
		// The flag is global, so it also makes every other screen that resumes finish.
		AppMain.setTerminateEnabled(true);
		finish();
	}

	protected boolean hasAuthorizedInfo() {
		// During auto-login the user objects may not exist yet, so the check passes. Otherwise
		// both a GBookUser and a ZenryokuUser are required.
		if (AppMain.isNowUnderAutoLogin()) {
			return true;
		}
		if (AppMain.getGBookUser() == null || AppMain.getZenryokuUser() == null) {
			return false;
		}
		return true;
	}

	/**
	 * 電話番号に電話発信します。
	 *
	 * call([電話番号])
	 * @param telNumber
	 */
	protected boolean call(String telNumber) {
		// Starts the dialer with startActivity and no request code.
		return call(telNumber, false);
	}

	/**
	 * 電話番号に電話発信します。
	 *
	 * @param telNumber
	 * @param selfForResult
	 */
	protected boolean call(String telNumber, boolean selfForResult) {

		Log4z.error("callNumber:" + telNumber);
		// A null or empty number shows the default error dialog and returns false without starting
		// any intent.
		if (telNumber == null || telNumber.equals("")) {
			DialogFactory.show(this, DialogFactory.DialogType.ERROR, R.string.dlg_msg_error_default);
			return false;
		}

		String strUri = telNumber;
		// The prefix is added only when missing. For example, "12345" becomes "tel:12345", and
		// "tel:12345" is left unchanged.
		if (!strUri.startsWith("tel:")) {
			strUri = "tel:" + telNumber;
		}

		Uri uri = Uri.parse(strUri);
		// ACTION_DIAL opens the dialer with the number filled in; the user still places the call.
		Intent callIntent = new Intent(Intent.ACTION_DIAL, uri);

		try {
			if (selfForResult) {
				// REQUEST_CALL lets onActivityResult recognise the return from the dialer.
				startActivityForResult(callIntent, ActivityFactory.REQUEST_CALL);
			} else {
				startActivity(callIntent);
			}
			return true;

		} catch (ActivityNotFoundException e) {

			// 通話に対応する画面が見つからなかった場合
			DialogFactory.show(this, DialogFactory.DialogType.ERROR, R.string.dlg_msg_error_default);
			Log4z.fatal(e, "BaseFormActivity.call");
		}
		// Reached only when no activity handles the dial intent.
		return false;
	}

	/**
	 * 画面下のタブ設定を行う
	 */
	protected void setTabMenuBar(String formId) {
		// The tab bar is inflated into the form root only when a GBookUser exists. Without one,
		// the lookups below rely on views already in the layout, and the null checks skip any that
		// are missing.
		RelativeLayout linear = (RelativeLayout) findViewById(R.id.RelativeLayoutForm);

		if (AppMain.getGBookUser() != null) {

			if ("1".equals(AppMain.getGBookUser().getNaviStatus())
					&& "0".equals(AppMain.getGBookUser().getAuthNaviPlan())) {
				getLayoutInflater().inflate(R.layout.formitem_tab_button_lexusowner_glink, linear);
			} else {
				getLayoutInflater().inflate(R.layout.formitem_tab_button_lexusowner_glink, linear);
			}
		}

		gbookNumberText = (TextView) findViewById(R.id.textView_gbook_number);
		myInfoNumText = (TextView) findViewById(R.id.text_number_myinfo);

		buttonLMenu = (TextView) findViewById(R.id.GLink_ButtonMenu);
		buttonMCSet = (TextView) findViewById(R.id.GLink_ButtonMyCarSet);

		if (buttonMCSet != null && AppMain.getGBookUser() != null) {
			GBookUser gBookUser = AppMain.getGBookUser();
			// The service name is used when DcmType is neither "1" nor "2", or when compareResult
			// rejects DcmModelYear, and only if that name is non-empty. In every other case the
			// love_car string is shown.
			if (!("1".equals(gBookUser.getDcmType()) || "2".equals(gBookUser.getDcmType()))
					|| !ConversionTools.compareResult(gBookUser.getDcmModelYear())) {
				String serviceName = AppMain.getGBookUser().getServiceName();
				if (serviceName != null && !serviceName.equals("")) {
					buttonMCSet.setText(serviceName);
				}
			} else {
				buttonMCSet.setText(getResources().getString(R.string.love_car));
			}
		}
		RelativeLayout g_book_layout = (RelativeLayout) findViewById(R.id.g_book_layout);// g_book_layout是我的爱车
		// Visibility is changed only when flag is "3". It is shown when navistate is "0";
		// otherwise it is shown only if any CAR_ value is "1". For example, navistate "1" with
		// only CAR_INFORMATION "1" is shown, and with all three "0" it is gone. Other flags leave
		// the layout's own visibility.
		if (gbook != null && g_book_layout != null) {
			if (flag != null && !flag.equals("")) {
				if (flag.equals("3")) {
					if ("0".equals(navistate)) {
						g_book_layout.setVisibility(View.VISIBLE);
					} else {
						if (CAR_LOCATION.equals("1") || CAR_SETTING.equals("1")|| CAR_INFORMATION.equals("1")) {
							g_book_layout.setVisibility(View.VISIBLE);
						} else {
							g_book_layout.setVisibility(View.GONE);
						}
					}
				}
			}
		}
		buttonMyDealer = (TextView) findViewById(R.id.GLink_ButtonMyDealer);
		menuImg = (ImageView) findViewById(R.id.img_tab_menu);
		gbookImg = (ImageView) findViewById(R.id.img_tab_gbook);
		mineImg = (ImageView) findViewById(R.id.img_tab_mine);

		LinearLayout tabMenuLayout = (LinearLayout) findViewById(R.id.linear_tab_menu);
		if (tabMenuLayout != null) {
			// Shows the pressed look on ACTION_DOWN and restores it on UP or CANCEL. It returns
			// false so the click still reaches onClick. The current tab is skipped so the look set
			// by setTabMenuSelected stays.
			tabMenuLayout.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					String formId = formParams.getString(PARAM_FORMID);
					if (formId == null || formId.equals("menulist_tourist")) {
						return false;
					}
					int action = event.getAction();
					switch (action) {
					case MotionEvent.ACTION_DOWN:
						menuImg.setImageResource(R.drawable.tab_icon_home_pre);
						buttonLMenu.setTextColor(Color.parseColor("#333333"));
						break;
					case MotionEvent.ACTION_UP:
					case MotionEvent.ACTION_CANCEL:
						menuImg.setImageResource(R.drawable.tab_icon_home_def);
						buttonLMenu.setTextColor(Color.parseColor("#BAC0C2"));

						break;
					}
					return false;
				}
			});
			tabMenuLayout.setOnClickListener(this);
		}

		RelativeLayout tabMineLayout = (RelativeLayout) findViewById(R.id.relative_tab_mine);
		if (tabMineLayout != null) {
			tabMineLayout.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					String formId = formParams.getString(PARAM_FORMID);
					if (formId == null || formId.equals("my_info")) {
						return false;
					}
					int action = event.getAction();
					switch (action) {
					case MotionEvent.ACTION_DOWN:
						mineImg.setImageResource(R.drawable.tab_icon_my_pre);
						buttonMyDealer.setTextColor(Color.parseColor("#333333"));
						break;
					case MotionEvent.ACTION_UP:
					case MotionEvent.ACTION_CANCEL:
						mineImg.setImageResource(R.drawable.tab_icon_my_def);
						buttonMyDealer.setTextColor(Color.parseColor("#BAC0C2"));
						break;
					}
					return false;
				}
			});
			tabMineLayout.setOnClickListener(this);
		}

		if (g_book_layout != null) {
			g_book_layout.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					String formId = formParams.getString(PARAM_FORMID);
					if (formId == null || formId.equals("action_vehicle_home")) {
						return false;
					}
					int action = event.getAction();
					switch (action) {
					case MotionEvent.ACTION_DOWN:
						gbookImg.setImageResource(R.drawable.tab_icon_gbook_pre);
						buttonMCSet.setTextColor(Color.parseColor("#333333"));
						break;
					case MotionEvent.ACTION_UP:
					case MotionEvent.ACTION_CANCEL:
						gbookImg.setImageResource(R.drawable.tab_icon_gbook_def);
						buttonMCSet.setTextColor(Color.parseColor("#BAC0C2"));
						break;
					}
					return false;
				}
			});
			g_book_layout.setOnClickListener(this);
		}

		// 選択を処理する
		ActivityFactory.getInstance().setTabMenuSelected(this, formParams.getString(PARAM_FORMID));
	}

	/**
	 * Does nothing here. onClick and the list item listener call it before navigating, so
	 * subclasses can override it.
	 */
	protected void hideKeyboard() {
	}

	/**
	 * リスト項目がクリックされた時のイベントに実装するメソッドです。
	 */
	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
			// 通信中は受け付けない
			if (!loading) {
				// キーボードを隠す
				hideKeyboard();

				FormAdapter formAdapter = (FormAdapter) parent.getAdapter();
				FormItem item = (FormItem) formAdapter.getItem(position);

				// Items with no action or an empty action are ignored. Any other item goes through
				// gotoNextForm, including "dial" items.
				if (item == null || item.getAction() == null) {
					// アイテムが取得できない場合
					return;
				} else if (item.getAction().equals("")) {
					// アクションが指定されていない場合
					return;
				}
				// 次画面へ遷移
				gotoNextForm(item);

			}

		}
	};

	/**
	 * 戻るボタン押下時
	 */
	@Override
	public void onBackPressed() {
		// While isBackButtonOFF is true, the back press is swallowed.
		if (!isBackButtonOFF) {
			super.onBackPressed();
		}
	}

	/**
	 * 画面ブロックレイアウトを追加します。
	 * @param rl
	 */
	protected void addBlockLayout(ViewGroup rl) {
		// 画面ブロックレイアウト設定
		if (rl != null) {
			// The inflated overlay carries the id relativeLayoutClickBlock, which checkBlockLayout
			// and removeBlockLayout look up.
			getLayoutInflater().inflate(R.layout.formitem_click_block_layout, rl);
		}
	}

	/**
	 * 画面ブロックレイアウトを削除します。
	 * @param rl
	 */
	protected void removeBlockLayout(ViewGroup rl) {
		if (rl != null) {
			// Removes the first overlay found. onClick adds one only after checkBlockLayout finds
			// none, so that path leaves at most one in place.
			View glp = rl.findViewById(R.id.relativeLayoutClickBlock);
			if (glp != null) {
				rl.removeView(glp);
			}
		}
		// isProcessing is cleared even when no overlay was found.
		isProcessing = false;
	}

	/**
	 * 画面ブロックレイアウトの存在確認をおこないます。
	 * @param rl
	 * @return
	 */
	protected boolean checkBlockLayout(ViewGroup rl) {
		if (rl != null && rl.findViewById(R.id.relativeLayoutClickBlock) != null) {
			return true;
		}
		return false;
	}

	/**
	 * The listener methods are empty, so subclasses override only the callbacks they register for.
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {

	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {

	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

	}

	public void back(View v) {
		// The public (View) signature fits an android:onClick attribute; it only finishes this
		// screen.
		finish();
	}

	// //PIWIK GA START
	public Tracker getTracker() {
		// Returns the tracker held by the AppMain application object; onClick uses it for tab
		// screen tracking.
		return ((AppMain) this.getApplication()).getTracker();
	}
	// PIWIK GA END //
}
