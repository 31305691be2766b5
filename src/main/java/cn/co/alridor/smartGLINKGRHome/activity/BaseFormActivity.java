/*
 * Serves as the common base for the app's form screens. onCreate reads a form layout id, form
 * parameters and a list of form items from the launch intent, sets the layout and fills the list,
 * then checks that login data exists. Navigation goes through gotoNextForm, which either opens the
 * dialer or hands a Bundle to ActivityFactory. Tab-bar clicks add a click-blocking overlay to the
 * form root so that repeated taps do nothing until removeBlockLayout or removeProcessing takes it
 * away. Helpers open the dialer, browser, mail and navigation app, and run a re-login that
 * compares the returned user with the stored one.
 */
package cn.co.alridor.smartGLINKGRHome.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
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

import cn.co.alridor.smartGLINKGRHome.AppMain;
import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.baidulink.RetrofitHelpHomelink;
import cn.co.alridor.smartGLINKGRHome.form.DialogFactory;
import cn.co.alridor.smartGLINKGRHome.form.FormAdapter;
import cn.co.alridor.smartGLINKGRHome.form.FormItem;
import cn.co.alridor.smartGLINKGRHome.lib.CacheClearHelp;
import cn.co.alridor.smartGLINKGRHome.lib.GbmoInterface;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.push.SetPushToken;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.util.MvDialogHelp;
import cn.co.alridor.smartGLINKGRHome.net.AsyncTaskManager;
import cn.co.alridor.smartGLINKGRHome.net.AuthConnector;
import cn.co.alridor.smartGLINKGRHome.net.GBookUser;
import cn.co.alridor.smartGLINKGRHome.net.LoginStatus;
import cn.co.alridor.smartGLINKGRHome.net.ZenryokuUser;
import cn.co.alridor.smartGLINKGRHome.util.Constants;
import cn.co.alridor.smartGLINKGRHome.util.DialogHint;
import cn.co.alridor.smartGLINKGRHome.util.DkHelp;
import cn.co.alridor.smartGLINKGRHome.util.Log4z;
import cn.co.alridor.smartGLINKGRHome.util.Utility;
import cn.co.alridor.smartGLINKGRHome.vehicle.bean.GetTokenBean;
import cn.co.alridor.smartGLINKGRHome.vehicle.http.HttpRequest;
import cn.co.alridor.smartGLINKGRHome.vehicle.utils.VehicleSpHelp;

import com.alibaba.sdk.android.push.popup.OnPushParseFailedListener;
import com.alibaba.sdk.android.push.popup.PopupNotifyClick;
import com.alibaba.sdk.android.push.popup.PopupNotifyClickListener;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.piwik.sdk.Tracker;
import org.piwik.sdk.extra.TrackHelper;

import retrofit2.Call;
import retrofit2.Response;

@SuppressWarnings("deprecation")
@SuppressLint("NewApi")
public class BaseFormActivity extends Activity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, AdapterView.OnItemSelectedListener, RadioGroup.OnCheckedChangeListener, OnPushParseFailedListener {
    /**
     * Shared by every instance because it is static. onClick sets it to true, and
     * removeBlockLayout, removeProcessing, onCreate and onResume set it back to false.
     */
    public static boolean isProcessing = false;
    /**
     * Holds the root form layout of whichever instance last set it, so the static removeProcessing
     * can find the overlay without an activity reference. onDestroy of any instance sets it to
     * null, even when another screen stored it.
     */
    public static RelativeLayout relativeForm = null;
    /**
     * Read only by prepareNextFormParams, and only while tabActionFlg is true. There it is copied
     * into the next form's "lastAction" argument and then reset to "", so each value is used at
     * most once.
     */
    public static String tempLastAction = "";
    public static List<Activity> activityList = new ArrayList<>();
    protected static final String PARAM_G_BOOK_USER = "gBookUser";
    protected static final String PARAM_ZENRYOKU_USER = "zenryokuUser";
    protected static final String KEY_TELNO = "telno";
    protected static final String KEY_SPOT_NAME = "spotName";
    protected static final String KEY_DATETIME = "datetime";
    protected static final String KEY_TYPE_VALUE = "typevalue";
    public static final String KEY_LOCATION = "location";
    /**
     * These are the extra keys launchForm reads from the launch intent. FORM_PARAMS is a nested
     * Bundle, FORM_DATA is a serialized list of FormItem, and PARAM_RESID inside formParams is the
     * layout resource passed to setContentView.
     */
    protected static final String FORM_PARAMS = "formParams";
    protected static final String FORM_DATA = "formData";
    protected static final String PARAM_RESID = "resId";
    protected static final String PARAM_FORMID = "formId";
    protected static final String PARAM_LAST_ACTION = "lastAction";
    protected static final String PARAM_FORMITEM = "formItem";
    public static final String PARAM_FORMTITLE = "formTitle";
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
    protected String contractStatus = null;
    /**
     * While this is true, onBackPressed ignores the back key. onDestroy resets it to false.
     */
    protected boolean isBackButtonOFF = false;
    /**
     * While this is true, both onClick and the list item listener return without doing anything,
     * so no navigation starts while a load is running.
     */
    protected boolean loading = false;
    /**
     * One-shot switch for prepareNextFormParams. When it is set, the next prepared Bundle carries
     * tempLastAction, and the switch is cleared right away.
     */
    protected boolean tabActionFlg = false;
    private TextView text_num, gbookNumberText, carServiceNumText, myInfoNumText;
    private ImageView menuImg, gbookImg, mineImg;
    private RelativeLayout parent;
    private GBookUser gbook;

    /**
     * setTabMenuBarNoCar compares these with "1". When the user identity is "3" and the navi
     * status is not "0", the vehicle tab stays visible only if at least one of them equals "1".
     */
    private String CAR_LOCATION = "";
    private String CAR_SETTING = "";
    private String CAR_INFORMATION = "";

    /**
     * Both are copied from the GBookUser in onCreate and stay "" when no user exists.
     * setTabMenuBarNoCar and onClick compare flag with "3" to decide how the vehicle tab behaves.
     */
    private String flag = "";
    private String navistate = "";

    /**
     * dialogHelp wraps the cache clearing in showComUpdateDialog(Context). authDialog is the load
     * dialog that loginRegularNoNetWork shows and its handler dismisses.
     */
    private MvDialogHelp dialogHelp = new MvDialogHelp();
    MvDialogHelp authDialog = new MvDialogHelp();

    /**
     * The push SDK calls this when a system notification opened the app. Only LoginSplashActivity
     * reacts to it. It stores the extras and flags on AppMain before calling onNotificationClick,
     * so the splash screen can read them there and skip its usual jump after login.
     */
    private PopupNotifyClick popupNotifyClick = new PopupNotifyClick(new PopupNotifyClickListener() {
        @Override
        public void onSysNoticeOpened(String title, String summary, Map<String, String> extMap) {
            Log.e("thirdPush", "----{title:" + title + ", summary:" + summary + ", ext:" + new Gson().toJson(extMap) + "}; thisActivity：" + this.getClass().getCanonicalName());
            // Any other subclass only logs the notification, because only the splash screen is
            // registered with the push helper in onCreate and onNewIntent.
            if (BaseFormActivity.this instanceof LoginSplashActivity) {
                AppMain.getInstance().isFromMiChannel = true;
                AppMain.getInstance().skipJumpAfterLogin = true;
                AppMain.getInstance().thirdPushExtras = extMap;
                ((LoginSplashActivity) BaseFormActivity.this).onNotificationClick();
            }
        }
    });

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log4z.trace("##### onCreate: " + this);
        Log.d("asxpgyp", getClass().getSimpleName());
        super.onCreate(savedInstanceState);
        // A non-null saved state means the process is rebuilding this screen after being killed.
        // The static session data in AppMain may be gone, so the app restarts from the splash
        // screen. FLAG_ACTIVITY_CLEAR_TASK clears the existing task, and the return skips the form
        // setup below. If startActivity throws, the exception is logged and normal setup
        // continues.
        if (savedInstanceState != null) {
            try {
                Intent intent = new Intent(this, LoginSplashActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                this.startActivity(intent);
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        /** 小米推送代码 */
        if (this instanceof LoginSplashActivity) {
            Log.e("thirdPush", "Push Host Activity -> onCreate");
            // The push helper needs the launch intent of the host activity to detect a
            // notification open. That is why only the splash screen forwards it here and again in
            // onNewIntent.
            popupNotifyClick.onCreate(this, this.getIntent());
        }
        // This must run before any findViewById call below, because launchForm calls
        // setContentView. Without it, RelativeLayoutForm and the list would not be found.
        this.launchForm(this.getIntent());
        AppMain.setActivity(this);
        // When login data is missing, closeActivities raises the global terminate flag and
        // finishes this screen. onCreate still runs to the end, and every other screen finishes
        // itself in onResume once it sees the flag.
        if (!this.hasAuthorizedInfo()) {
            Log4z.trace("### No authorization information was found. " + this);
            this.closeActivities();
        }

        // Removes any click-block overlay left in the new layout and clears isProcessing.
        // relativeForm is pointed at this screen so removeProcessing targets it.
        RelativeLayout rly = (RelativeLayout) this.findViewById(R.id.RelativeLayoutForm);
        if (rly != null) {
            relativeForm = rly;
            this.removeBlockLayout(rly);
        }

        isProcessing = false;

        gbook = AppMain.getGBookUser();
        if (gbook != null) {
            flag = gbook.getUserIdentity();
            navistate = gbook.getNaviStatus();
        }

        // Restarts the single-sign-on service, stopping it first, whenever AppMain reports it is
        // not running. So every new form screen can bring it back.
        if (!AppMain.getInstance().singleSignLive) {
            ActivityFactory.getInstance().stopSSOService(this);
            ActivityFactory.getInstance().startSSOService(this);
        }

    }

    protected void onStart() {
        super.onStart();
    }

    public void onResume() {
        Log4z.trace("##### onResume: " + this);
        super.onResume();
        AppMain.setActivity(this);

        // A session lost in the background raises the global terminate flag here. Since the flag
        // is global, each screen on the back stack finishes as it resumes, which unwinds the whole
        // stack.
        if (!this.hasAuthorizedInfo()) {
            AppMain.setTerminateEnabled(true);
        }

        if (AppMain.isTerminateEnabled()) {
            this.finish();
        }

        // Clears the overlay that onClick added before leaving this screen. Without it, returning
        // with back would leave the tab bar blocked.
        RelativeLayout formLayout = (RelativeLayout) this.findViewById(R.id.RelativeLayoutForm);
        if (formLayout != null) {
            this.removeBlockLayout(formLayout);
        }

        isProcessing = false;
    }

    public void onPause() {
        Log4z.trace("##### onPause: " + this);
        super.onPause();
    }

    public void onNewIntent(Intent intent) {
        Log4z.trace("##### onNewIntent: " + this);
        super.onNewIntent(intent);
        if (this instanceof LoginSplashActivity) {
            Log.e("thirdPush", "Push Host Activity -> newIntent");
            this.popupNotifyClick.onNewIntent(intent);
        }
    }

    public void onDestroy() {
        Log4z.trace("##### onDestroy: " + this);
        super.onDestroy();
        this.formParams = null;
        if (this.formData != null) {
            this.formData.clear();
            this.formData = null;
        }

        this.mListView = null;
        this.buttonMenu = null;
        this.buttonSpot = null;
        this.buttonOPS = null;
        this.buttonHelpNet = null;
        this.buttonZenryoku = null;
        this.buttonLMenu = null;
        this.buttonMCInfo = null;
        this.buttonMCSet = null;
        this.buttonMyDealer = null;
        this.buttonLod = null;
        this.buttonSetting = null;
        this.contractStatus = null;
        this.isBackButtonOFF = false;
        relativeForm = null;
        if (this.iconBitmp != null && !this.iconBitmp.isRecycled()) {
            this.iconBitmp.recycle();
            this.iconBitmp = null;
        }

    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        Log4z.trace("##### onRestoreInstanceState: " + this);
        super.onRestoreInstanceState(savedInstanceState);
    }

    public void onSaveInstanceState(Bundle outState) {
        Log4z.trace("##### onSaveInstanceState: " + this);
        super.onSaveInstanceState(outState);
    }

    /**
     * The hardware menu key always opens the "menulist_tourist" form. It returns false, so the key
     * is not reported as handled.
     */
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            FormItem formItem = new FormItem("menulist_tourist");
            this.gotoNextForm(formItem);
            return false;
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        Log4z.trace("##### onConfigurationChanged: " + this);
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Sets the title to "" when there are no formParams or no title entry, so a title from an
     * earlier form never remains.
     */
    protected void updateFormTitle() {
        String title = "";
        if (this.formParams != null) {
            String formTitle = this.formParams.getString(PARAM_FORMTITLE);
            if (formTitle != null) {
                title = formTitle;
            }
        }
        this.setTitle(title);
    }

    /**
     * Example: an intent whose FORM_PARAMS has resId set to a layout and whose FORM_DATA holds
     * three items ends with that layout shown and three rows in the list. Without extras, or
     * without FORM_PARAMS, no content view is set, and resetControls finds no list, so updateData
     * does nothing.
     */
    private void launchForm(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras != null) {
            this.formParams = extras.getBundle(FORM_PARAMS);
            this.formData = (ArrayList) extras.getSerializable(FORM_DATA);
            if (this.formParams != null) {
                this.setContentView(this.formParams.getInt(PARAM_RESID));
            }
        }
        this.resetControls();
        this.updateData();
    }

    /**
     * The item's action must not be null here. An action of "dial" opens the dialer with the
     * item's value as the number. Every other action becomes a Bundle that ActivityFactory uses to
     * start the next screen.
     */
    protected void gotoNextForm(FormItem formItem) {
        if (formItem.getAction().equals("dial")) {
            call(formItem.getValue());
        } else {
            Bundle args = this.prepareNextFormParams(formItem);
            ActivityFactory.getInstance().gotoNextForm(this, args);
        }
    }

    /**
     * ActivityFactory builds the base arguments from the item. The extra "lastAction" is added
     * only for one navigation after tabActionFlg is set.
     */
    protected Bundle prepareNextFormParams(FormItem formItem) {
        Bundle args = ActivityFactory.getInstance().prepareNextFormParams(formItem);
        if (this.tabActionFlg) {
            args.putString("lastAction", tempLastAction);
            this.tabActionFlg = false;
            tempLastAction = "";
        }

        return args;
    }

    /**
     * Attaches an empty FormAdapter first, so updateData can cast getAdapter() to FormAdapter and
     * push the real items into it. Screens whose layout has no formBody skip this part.
     */
    protected void resetControls() {
        this.updateFormTitle();
        this.mListView = (ListView) this.findViewById(R.id.formBody);
        if (this.mListView != null) {
            this.mListView.setOnItemClickListener(this.itemClickListener);
            FormAdapter adapter = new FormAdapter(this, new ArrayList<FormItem>() {
            });
            this.mListView.setAdapter(adapter);
        }
    }

    /**
     * Does nothing until both the list and the form data exist. The adapter must be the
     * FormAdapter set in resetControls.
     */
    protected void updateData() {
        if (this.mListView != null && this.formData != null) {
            FormAdapter adapter = (FormAdapter) this.mListView.getAdapter();
            adapter.updateItems(this.formData);
        }
    }

    /**
     * Both default hooks return null. Subclasses that build their own form data or parameters
     * override them.
     */
    protected ArrayList<FormItem> prepareFormData() {
        return null;
    }

    protected Bundle prepareFormParams() {
        return null;
    }

    /**
     * Items with a null or empty action are not clickable. Clicks are ignored while loading is
     * true.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (!BaseFormActivity.this.loading) {
                BaseFormActivity.this.hideKeyboard();
                FormAdapter adapter = (FormAdapter) parent.getAdapter();
                FormItem formItem = (FormItem) adapter.getItem(position);
                if (formItem != null && formItem.getAction() != null && !(formItem.getAction().equals(""))) {
                    BaseFormActivity.this.gotoNextForm(formItem);
                }
            }
        }
    };

    /**
     * The overlay acts as a guard against double taps. The first tap on a tab inflates the overlay
     * into the form root. A second tap before it is removed sees the overlay and returns. The
     * overlay stays until this screen resumes or is recreated, or until removeProcessing runs.
     */
    public void onClick(View v) {
        if (!this.loading) {
            int id = v.getId();
            FormItem formItem = null;
            isProcessing = true;
            RelativeLayout mRelativeLayout = (RelativeLayout) this.findViewById(R.id.RelativeLayoutForm);
            if (mRelativeLayout != null) {
                relativeForm = mRelativeLayout;
                boolean is = this.checkBlockLayout(mRelativeLayout);
                if (is) {
                    return;
                }

                this.addBlockLayout(mRelativeLayout);
            }

            this.hideKeyboard();
            // formParams must be set here, which launchForm does when the intent carries
            // FORM_PARAMS. Each tab branch below also checks that the current form is not already
            // the target, so tapping the active tab does not reopen it.
            String formId = this.formParams.getString("formId");
            if (id == R.id.linear_tab_menu && !formId.equals("menulist_tourist")) {
                AppMain.getInstance().isShowRealNameAuthDialog = true;
                // Page views are sent to the Piwik tracker only when AppMain.onOff is "1".
                if (AppMain.onOff.equals("1")) {
                    TrackHelper.track().screen(AppMain.getPiwikPath("/tabbar/shouye")).title("shouye").dimension(1, "shouye").with(this.getTracker());
                }

                formItem = new FormItem("menulist_tourist");
            } else if (id == R.id.g_book_layout && this.flag.equals("3") && !formId.equals("action_vehicle_home")) {
                if (AppMain.onOff.equals("1")) {
                    TrackHelper.track().screen(AppMain.getPiwikPath("/tabbar/GBOOK")).title("GBOOK").dimension(1, "GBOOK").with(this.getTracker());
                }

                if (AppMain.isAuthorizationChecked("action_vehicle_home")) {
                    formItem = new FormItem("action_vehicle_home");
                } else {
                    formItem = new FormItem("action_vehicle_home");
                }
            } else if (id == R.id.g_book_layout && !formId.equals("action_vehicle_home")) {
                if (AppMain.onOff.equals("1")) {
                    TrackHelper.track().screen(AppMain.getPiwikPath("/tabbar/GBOOK")).title("GBOOK").dimension(1, "GBOOK").with(this.getTracker());
                }

                if (AppMain.isAuthorizationChecked("action_vehicle_home")) {
                    formItem = new FormItem("action_vehicle_home");
                } else {
                    formItem = new FormItem("action_vehicle_home");
                }
            } else if (id == R.id.relative_tab_mine && !formId.equals("my_info")) {
                AppMain.getInstance().isShowRealNameAuthDialog = true;
                if (AppMain.onOff.equals("1")) {
                    TrackHelper.track().screen(AppMain.getPiwikPath("/tabbar/wo")).title("wo").dimension(1, "wo").with(this.getTracker());
                }

                formItem = new FormItem("my_info");
            } else {
                relativeForm = mRelativeLayout;
                boolean is = this.checkBlockLayout(mRelativeLayout);
                if (is) {
                    this.removeBlockLayout(mRelativeLayout);
                }
            }

            if (formItem != null) {
                this.gotoNextForm(formItem);
            }
        }
    }

    protected void closeActivities() {
        AppMain.setTerminateEnabled(true);
        this.finish();
    }

    /**
     * An auto-login still in progress counts as authorized, even while both user objects are still
     * missing. Otherwise both the GBook user and the Zenryoku user must be present.
     */
    protected boolean hasAuthorizedInfo() {
        return AppMain.isNowUnderAutoLogin() ? true : (AppMain.getGBookUser() != null && AppMain.getZenryokuUser() != null ? true : false);
    }

    protected boolean dial(String number) {
        return this.dial(number, false);
    }

    /**
     * Example: "12345" becomes "tel:12345". ACTION_DIAL only opens the dialer with the number
     * filled in and places no call. It returns true only when an activity accepted the intent. A
     * null or empty number shows the default error dialog and returns false.
     */
    protected boolean dial(String number, boolean startForResult) {
        if (number != null && !number.equals("")) {
            if (!number.startsWith("tel:")) {
                number = "tel:" + number;
            }

            boolean srtart = false;
            Uri uri = Uri.parse(number);
            Intent i = new Intent(Intent.ACTION_DIAL, uri);

            try {
                if (startForResult) {
                    this.startActivityForResult(i, ActivityFactory.REQUEST_DIAL);
                } else {
                    this.startActivity(i);
                }

                srtart = true;
            } catch (ActivityNotFoundException e) {
                DialogFactory.show(this, DialogFactory.DialogType.ERROR, R.string.dlg_msg_error_default);
                Log4z.fatal(e, "BaseFormActivity.dial");
            }

            return srtart;
        } else {
            DialogFactory.show(this, DialogFactory.DialogType.ERROR, R.string.dlg_msg_error_default);
            return false;
        }
    }

    protected boolean call(String number) {
        return this.call(number, false);
    }

    /**
     * Behaves like dial, including the "tel:" prefix and ACTION_DIAL, but uses REQUEST_CALL as the
     * result code and logs the number first. gotoNextForm uses this path for "dial" items.
     */
    protected boolean call(String number, boolean startForResult) {
        Log4z.error("callNumber:" + number);
        if (number != null && !number.equals("")) {
            if (!number.startsWith("tel:")) {
                number = "tel:" + number;
            }

            boolean srtart = false;
            Uri uri = Uri.parse(number);
            Intent i = new Intent(Intent.ACTION_DIAL, uri);

            try {
                if (startForResult) {
                    this.startActivityForResult(i, ActivityFactory.REQUEST_CALL);
                } else {
                    this.startActivity(i);
                }

                srtart = true;
            } catch (ActivityNotFoundException e) {
                DialogFactory.show(this, DialogFactory.DialogType.ERROR, R.string.dlg_msg_error_default);
                Log4z.fatal(e, "BaseFormActivity.call");
            }

            return srtart;
        } else {
            DialogFactory.show(this, DialogFactory.DialogType.ERROR, R.string.dlg_msg_error_default);
            return false;
        }
    }

    /**
     * With confirmation, the browser opens only when the dialog sends DIALOG_OK.
     * Other replies do nothing.
     */
    protected void browse(final String url, boolean isConfirm) {
        // A null or empty url only shows the error dialog. The url is parsed as it is, with no
        // scheme added.
        if (url != null && !url.equals("")) {
            Handler handler;
            if (isConfirm) {
                // The dialog reports the user's choice through this handler on the main thread.
                // url is final so the handler can capture it.
                handler = new Handler(Looper.getMainLooper()) {
                    public void handleMessage(Message msg) {
                        if (msg.what == DialogFactory.DIALOG_OK) {
                            Uri uri = Uri.parse(url);
                            Intent i = new Intent(Intent.ACTION_VIEW, uri);

                            try {
                                BaseFormActivity.this.startActivity(i);
                            } catch (ActivityNotFoundException e) {
                                // The error dialog is anchored to AppMain's current activity,
                                // because the confirmation may finish after another screen has
                                // come to the front.
                                DialogFactory.show(AppMain.getActivity(), DialogFactory.DialogType.ERROR, R.string.dlg_msg_error_default);
                                Log4z.fatal(e, "BaseFormActivity.browse");
                            }
                        }

                    }
                };
                DialogFactory.show(this, DialogFactory.DialogType.CONFIRMATION, R.string.dlg_msg_run_browser, handler);
            } else {
                Uri uri = Uri.parse(url);
                Intent i = new Intent(Intent.ACTION_VIEW, uri);

                try {
                    this.startActivity(i);
                } catch (ActivityNotFoundException e) {
                    DialogFactory.show(this, DialogFactory.DialogType.ERROR, R.string.dlg_msg_error_default);
                    Log4z.fatal(e, "BaseFormActivity.browse");
                }
            }

        } else {
            DialogFactory.show(this, DialogFactory.DialogType.ERROR, R.string.dlg_msg_error_default);
        }
    }

    protected void browse(String url) {
        this.browse(url, false);
    }

    /**
     * The caller passes the full URI, such as a mailto: address, because nothing is added to it
     * before it goes to ACTION_SENDTO.
     */
    protected void sendMail(String url) {
        if (url != null && !url.equals("")) {
            Uri uri = Uri.parse(url);
            Intent i = new Intent(Intent.ACTION_SENDTO, uri);

            try {
                this.startActivity(i);
            } catch (ActivityNotFoundException e) {
                DialogFactory.show(this, DialogFactory.DialogType.ERROR, R.string.dlg_msg_error_default);
                Log4z.fatal(e, "BaseFormActivity.sendMail");
            }

        } else {
            DialogFactory.show(this, DialogFactory.DialogType.ERROR, R.string.dlg_msg_error_default);
        }
    }

    /**
     * Starts the external navigation app with the destination in extras and returns whether an
     * activity accepted the intent. dtel doubles as a mode switch. The value
     * "CarPositionDetailActivity" selects walking mode and is cleared so it is never sent as a
     * phone number. Any other value selects car mode.
     */
    protected boolean runZenryoku(String dname, String dlat, String dlon, String daddr, String dtel) {
        Log4z.trace("### BaseFormActivity.runZenryoku dname: " + dname + " dlat: " + dlat + " dlon: " + dlon + " daddr: " + daddr + " dtel: " + dtel);

        boolean start;
        try {
            Intent intent = new Intent(ActivityFactory.INTENT_ACTION_ZENRYOKU);
            if ("CarPositionDetailActivity".equals(dtel)) {
                intent.putExtra(ActivityFactory.PARAM_STARTUP_MODE, ActivityFactory.ZENRYOKU_MODE_WALK);
                dtel = "";
            } else {
                intent.putExtra(ActivityFactory.PARAM_STARTUP_MODE, ActivityFactory.ZENRYOKU_MODE_CAR);
            }

            // The name and address are sent as UTF-8 byte arrays, which is why getBytes can throw
            // UnsupportedEncodingException. Latitude, longitude and phone number are sent as
            // strings. Empty values are left out.
            if (dname != null && !dname.equals("")) {
                intent.putExtra("dname", dname.getBytes("UTF-8"));
            }

            intent.putExtra("dlat", dlat);
            intent.putExtra("dlon", dlon);
            if (daddr != null && !daddr.equals("")) {
                intent.putExtra("daddr", daddr.getBytes("UTF-8"));
            }

            if (dtel != null && !dtel.equals("")) {
                intent.putExtra("dtel", dtel);
            }

            intent.putExtra("datum", "wgs");
            intent.putExtra("cpuid", Utility.getCpuId(this));
            intent.putExtra("cpapp", "glink");
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            this.startActivity(intent);
            start = true;
        } catch (UnsupportedEncodingException encodingException) {
            start = false;
            DialogFactory.show(this, DialogFactory.DialogType.ERROR, R.string.dlg_msg_error_default);
            Log4z.fatal(encodingException, "BaseFormActivity.runZenryoku");
        } catch (ActivityNotFoundException notFoundException) {
            start = false;
            DialogFactory.show(this, DialogFactory.DialogType.ERROR, R.string.dlg_msg_no_zenryoku);
            Log4z.fatal(notFoundException, "BaseFormActivity.runZenryoku");
        }

        return start;
    }

    /**
     * Launches navigation only when the originator is "navi" and the stored Zenryoku user has
     * status "0". getZenryokuUserInfo always stores status "1", so a user created there never
     * triggers the launch.
     */
    protected void doWithZenryokuStatus(String originator, String status) {
        if (originator.equals("navi") && AppMain.getZenryokuUser().getStatus().equals("0")) {
            ActivityFactory.getInstance().runZenryoku(this);
        }

    }

    /**
     * Makes no request. It builds a Zenryoku user with an empty id and status "1", stores it in
     * AppMain, saves it through AuthConnector, and then posts one empty message to the handler.
     * The handler therefore runs after the current main-thread work finishes.
     */
    protected void getZenryokuUserInfo(Activity activity, boolean syncFlg, Handler handler) {
        ZenryokuUser user = new ZenryokuUser();
        user.setGBookId("");
        user.setStatus("1");
        AppMain.setZenryokuUser(user);
        AuthConnector.getInstance().saveZenryokuUser(activity, user);
        handler.sendMessage(Message.obtain());
    }

    /**
     * The null check on parent makes this run once per instance. Without a GBook user, the tab bar
     * is not inflated and the lookups below find no views. Each touch listener switches its tab
     * between the pressed and default icon and text color, unless that tab's form is already open.
     * Each returns false, so the click still reaches onClick.
     */
    @SuppressLint({"ResourceAsColor", "ClickableViewAccessibility"})
    protected void setTabMenuBar(String formId) {
        if (this.parent == null) {
            this.parent = (RelativeLayout) this.findViewById(R.id.RelativeLayoutForm);
            if (AppMain.getGBookUser() != null) {
                if ("1".equals(AppMain.getGBookUser().getNaviStatus()) && "0".equals(AppMain.getGBookUser().getAuthNaviPlan())) {
                    this.getLayoutInflater().inflate(R.layout.formitem_tab_button_lexusowner_glink, this.parent);
                } else {
                    this.getLayoutInflater().inflate(R.layout.formitem_tab_button_lexusowner_glink, this.parent);
                }
            }

            this.gbookNumberText = (TextView) this.findViewById(R.id.textView_gbook_number);
            this.myInfoNumText = (TextView) this.findViewById(R.id.text_number_myinfo);
            this.buttonLMenu = (TextView) this.findViewById(R.id.GLink_ButtonMenu);
            this.buttonMCSet = (TextView) this.findViewById(R.id.GLink_ButtonMyCarSet);
            RelativeLayout logoutLayout = (RelativeLayout) this.findViewById(R.id.g_book_layout);
            this.buttonMyDealer = (TextView) this.findViewById(R.id.GLink_ButtonMyDealer);

            this.menuImg = (ImageView) this.findViewById(R.id.img_tab_menu);
            this.gbookImg = (ImageView) this.findViewById(R.id.img_tab_gbook);
            this.mineImg = (ImageView) this.findViewById(R.id.img_tab_mine);

            LinearLayout logoutLayout1 = (LinearLayout) this.findViewById(R.id.linear_tab_menu);
            if (logoutLayout1 != null) {
                // The home tab is hidden in this bar, but it keeps its listeners.
                logoutLayout1.setVisibility(View.GONE);
                logoutLayout1.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (BaseFormActivity.this.formParams != null) {
                            String id = BaseFormActivity.this.formParams.getString("formId");
                            if (id != null && !id.equals("menulist_tourist")) {
                                // ACTION_UP and ACTION_CANCEL restore the default look. A
                                // cancelled drag off the tab therefore does not leave it looking
                                // pressed.
                                switch (event.getAction()) {
                                    case MotionEvent.ACTION_DOWN:
                                        BaseFormActivity.this.menuImg.setImageResource(R.drawable.tab_icon_home_pre);
                                        BaseFormActivity.this.buttonLMenu.setTextColor(Color.parseColor("#333333"));
                                        break;
                                    case MotionEvent.ACTION_UP:
                                    case MotionEvent.ACTION_CANCEL:
                                        BaseFormActivity.this.menuImg.setImageResource(R.drawable.tab_icon_home_def);
                                        BaseFormActivity.this.buttonLMenu.setTextColor(Color.parseColor("#BAC0C2"));
                                }

                            }
                        }

                        return false;
                    }
                });
                logoutLayout1.setOnClickListener(this);
            }

            RelativeLayout relative_tab_mine = (RelativeLayout) this.findViewById(R.id.relative_tab_mine);
            if (relative_tab_mine != null) {
                relative_tab_mine.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (BaseFormActivity.this.formParams != null) {
                            String id = BaseFormActivity.this.formParams.getString("formId");
                            if (id != null && !id.equals("my_info")) {
                                switch (event.getAction()) {
                                    case MotionEvent.ACTION_DOWN:
                                        BaseFormActivity.this.mineImg.setImageResource(R.drawable.tab_icon_my_pre);
                                        BaseFormActivity.this.buttonMyDealer.setTextColor(Color.parseColor("#333333"));
                                        break;
                                    case MotionEvent.ACTION_UP:
                                    case MotionEvent.ACTION_CANCEL:
                                        BaseFormActivity.this.mineImg.setImageResource(R.drawable.tab_icon_my_def);
                                        BaseFormActivity.this.buttonMyDealer.setTextColor(Color.parseColor("#BAC0C2"));
                                }
                            }
                        }

                        return false;
                    }
                });
                relative_tab_mine.setOnClickListener(this);
            }

            if (logoutLayout != null) {
                logoutLayout.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (BaseFormActivity.this.formParams != null) {
                            String id = BaseFormActivity.this.formParams.getString("formId");
                            if (id != null && !id.equals("action_vehicle_home")) {
                                switch (event.getAction()) {
                                    case MotionEvent.ACTION_DOWN:
                                        BaseFormActivity.this.gbookImg.setImageResource(R.drawable.tab_icon_gbook_pre);
                                        BaseFormActivity.this.buttonMCSet.setTextColor(Color.parseColor("#333333"));
                                        break;
                                    case MotionEvent.ACTION_UP:
                                    case MotionEvent.ACTION_CANCEL:
                                        BaseFormActivity.this.gbookImg.setImageResource(R.drawable.tab_icon_gbook_def);
                                        BaseFormActivity.this.buttonMCSet.setTextColor(Color.parseColor("#BAC0C2"));
                                }
                            }
                        }

                        return false;
                    }
                });
                logoutLayout.setOnClickListener(this);
            }

            // ActivityFactory marks the tab that matches the current formId as selected.
            if (this.formParams != null) {
                ActivityFactory.getInstance().setTabMenuSelected(this, this.formParams.getString("formId"));
            }

        }
    }

    /**
     * Differs from setTabMenuBar: it has no run-once guard, so each call inflates another tab bar.
     * The vehicle tab is disabled, and the home tab has its own click listener, which skips the
     * overlay guard in onClick. The touch listeners here read formParams without a null check, so
     * formParams must be set before a touch arrives.
     */
    @SuppressLint("ResourceAsColor")
    protected void setTabMenuBarNoCar() {
        RelativeLayout logoutLayout = (RelativeLayout) this.findViewById(R.id.RelativeLayoutForm);
        if (AppMain.getGBookUser() != null) {
            if ("1".equals(AppMain.getGBookUser().getNaviStatus()) && "0".equals(AppMain.getGBookUser().getAuthNaviPlan())) {
                this.getLayoutInflater().inflate(R.layout.formitem_tab_button_lexusowner_glink, logoutLayout);
            } else {
                this.getLayoutInflater().inflate(R.layout.formitem_tab_button_lexusowner_glink, logoutLayout);
            }
        }

        this.gbookNumberText = (TextView) this.findViewById(R.id.textView_gbook_number);
        this.myInfoNumText = (TextView) this.findViewById(R.id.text_number_myinfo);
        this.buttonLMenu = (TextView) this.findViewById(R.id.GLink_ButtonMenu);
        this.buttonMCSet = (TextView) this.findViewById(R.id.GLink_ButtonMyCarSet);

        RelativeLayout relatgbook1 = (RelativeLayout) this.findViewById(R.id.g_book_layout);
        if (relatgbook1 != null) {
            relatgbook1.setEnabled(false);
        }
        // Applies only to identity "3". A navi status of "0" shows the vehicle tab. Otherwise the
        // tab is shown only if one of the three car values is "1" and is hidden in all other
        // cases.
        if (this.gbook != null && this.flag != null && !this.flag.equals("") && this.flag.equals("3")) {
            if ("0".equals(this.navistate)) {
                relatgbook1.setVisibility(View.VISIBLE);
            } else if (this.CAR_LOCATION.equals("1") || this.CAR_SETTING.equals("1") || this.CAR_INFORMATION.equals("1")) {
                relatgbook1.setVisibility(View.VISIBLE);
            } else {
                relatgbook1.setVisibility(View.GONE);
            }
        }

        this.buttonMyDealer = (TextView) this.findViewById(R.id.GLink_ButtonMyDealer);

        this.menuImg = (ImageView) this.findViewById(R.id.img_tab_menu);
        this.gbookImg = (ImageView) this.findViewById(R.id.img_tab_gbook);
        this.mineImg = (ImageView) this.findViewById(R.id.img_tab_mine);

        LinearLayout logoutLayout1 = (LinearLayout) this.findViewById(R.id.linear_tab_menu);
        if (logoutLayout1 != null) {
            logoutLayout1.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    String id = formParams.getString("formId");
                    if (id != null && !id.equals("menulist_tourist")) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                menuImg.setImageResource(R.drawable.tab_icon_home_pre);
                                buttonLMenu.setTextColor(Color.parseColor("#333333"));
                                break;
                            case MotionEvent.ACTION_UP:
                            case MotionEvent.ACTION_CANCEL:
                                // When AppMain.skbFrom is "menulist_tourist", lifting the finger
                                // keeps the home tab in its pressed look.
                                if (!("menulist_tourist".equals(AppMain.getInstance().skbFrom))) {
                                    menuImg.setImageResource(R.drawable.tab_icon_home_def);
                                    buttonLMenu.setTextColor(Color.parseColor("#BAC0C2"));
                                }
                                break;
                        }
                    }
                    return false;
                }
            });
            logoutLayout1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FormItem item = new FormItem("menulist_tourist");
                    BaseFormActivity.this.gotoNextForm(item);
                }
            });
        }

        RelativeLayout relative_tab_mine = (RelativeLayout) this.findViewById(R.id.relative_tab_mine);
        if (relative_tab_mine != null) {
            relative_tab_mine.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    String id = formParams.getString("formId");
                    if (id != null && !id.equals("my_info")) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                mineImg.setImageResource(R.drawable.tab_icon_my_pre);
                                buttonMyDealer.setTextColor(Color.parseColor("#333333"));
                                break;
                            case MotionEvent.ACTION_UP:
                            case MotionEvent.ACTION_CANCEL:
                                mineImg.setImageResource(R.drawable.tab_icon_my_def);
                                buttonMyDealer.setTextColor(Color.parseColor("#BAC0C2"));
                        }
                    }

                    return false;
                }
            });
            relative_tab_mine.setOnClickListener(this);
        }

        if (this.formParams != null) {
            ActivityFactory.getInstance().setTabMenuSelected(this, this.formParams.getString("formId"));
        }

    }

    /**
     * Inflates the tab bar and then hides and disables the vehicle, home and mine tabs, leaving
     * the home icon and text in their selected look. It assumes the inflated layout contains all
     * these ids.
     */
    protected void setTabMenuBarTourist() {
        RelativeLayout logoutLayout = (RelativeLayout) this.findViewById(R.id.RelativeLayoutForm);
        this.getLayoutInflater().inflate(R.layout.formitem_tab_button_lexusowner_glink, logoutLayout);

        RelativeLayout relatgbook1 = (RelativeLayout) this.findViewById(R.id.g_book_layout);
        relatgbook1.setVisibility(View.GONE);
        relatgbook1.setEnabled(false);

        LinearLayout logoutLayout1 = (LinearLayout) this.findViewById(R.id.linear_tab_menu);
        logoutLayout1.setVisibility(View.GONE);
        logoutLayout1.setEnabled(false);

        this.menuImg = (ImageView) this.findViewById(R.id.img_tab_menu);
        this.menuImg.setImageResource(R.drawable.tab_icon_home_pre);
        this.buttonLMenu = (TextView) this.findViewById(R.id.GLink_ButtonMenu);
        this.buttonLMenu.setTextColor(Color.parseColor("#333333"));

        RelativeLayout relative_tab_mine = (RelativeLayout) this.findViewById(R.id.relative_tab_mine);
        relative_tab_mine.setEnabled(false);
        relative_tab_mine.setVisibility(View.GONE);
    }

    /**
     * The back key is ignored only while isBackButtonOFF is true.
     */
    public void onBackPressed() {
        if (!this.isBackButtonOFF) {
            super.onBackPressed();
        }
    }

    /**
     * Shows the upgrade dialog with no cancel button, so the only action is to go to the
     * "version-up-link" form.
     */
    protected void showComUpdateDialog() {
        String title = this.getResources().getString(R.string.form_msg_upgrade2);
        String OKButton = this.getResources().getString(R.string.form_btn_var_up_execute);
        DialogHint.showCustomService(this, title, OKButton, null, 0, new DialogHint.OnClickOKListener() {
            public void onClickOK() {
                FormItem formItem = new FormItem("version-up-link");
                BaseFormActivity.this.gotoNextForm(formItem);
            }
        });
    }

    protected boolean showUpdateDialog() {
        String title = this.getResources().getString(R.string.form_msg_upgrade2);
        String OKButton = this.getResources().getString(R.string.form_btn_var_up_execute);
        String cancelButton = this.getResources().getString(R.string.form_btn_var_up_cancel);
        DialogHint.showCustomService(this, title, OKButton, cancelButton, 0, new DialogHint.OnClickOKListener() {
            public void onClickOK() {
                FormItem formItem = new FormItem("version-up-link");
                BaseFormActivity.this.gotoNextForm(formItem);
            }
        });
        return true;
    }

    /**
     * The cancel listener is passed through to DialogHint unchanged. Confirming clears
     * LoginSplashActivity.isShowUpdateDialog before opening the upgrade link.
     */
    protected boolean showUpdateDialog(DialogHint.OnClickOKListener cancelOKListener) {
        String title = this.getResources().getString(R.string.form_msg_upgrade2);
        String OKButton = this.getResources().getString(R.string.form_btn_var_up_execute);
        String cancelButton = this.getResources().getString(R.string.form_btn_var_up_cancel);
        DialogHint.showCustomService(this, title, OKButton, cancelButton, 0, new DialogHint.OnClickOKListener() {
            public void onClickOK() {
                LoginSplashActivity.isShowUpdateDialog = false;
                FormItem formItem = new FormItem("version-up-link");
                BaseFormActivity.this.gotoNextForm(formItem);
            }
        }, cancelOKListener);
        return true;
    }

    /**
     * On confirm it removes part of the cache for the current user's guid and VIN, and then opens
     * the upgrade link. The load dialog is shown and dismissed around that call on the main
     * thread. With no GBook user, the cache is left alone.
     */
    protected void showComUpdateDialog(Context context) {
        String title = this.getResources().getString(R.string.form_msg_upgrade2);
        String OKButton = this.getResources().getString(R.string.form_btn_var_up_execute);
        DialogHint.showCustomService(context, title, OKButton, null, 0, new DialogHint.OnClickOKListener() {
            public void onClickOK() {
                LoginSplashActivity.isShowUpdateDialog = false;

                dialogHelp.showLoadDialog(BaseFormActivity.this);

                GBookUser gBookUser = AppMain.getGBookUser();
                if (gBookUser != null) {
                    String userGuid = gBookUser.getUserGuid();
                    String vin = gBookUser.getVIN();

                    CacheClearHelp cacheClearHelp = new CacheClearHelp();
                    cacheClearHelp.deletePartCache(BaseFormActivity.this, userGuid, vin);
                }

                dialogHelp.dismissLoadDialog();
                FormItem formItem = new FormItem("version-up-link");
                BaseFormActivity.this.gotoNextForm(formItem);
            }
        });
    }

    /**
     * Inflates the overlay layout, whose root has the id relativeLayoutClickBlock, as a child of
     * parent. checkBlockLayout and removeBlockLayout find it by that id.
     */
    protected void addBlockLayout(ViewGroup parent) {
        if (parent != null) {
            this.getLayoutInflater().inflate(R.layout.formitem_click_block_layout, parent);
        }

    }

    /**
     * Removes only the first overlay that findViewById returns. isProcessing is reset even when
     * parent is null.
     */
    protected void removeBlockLayout(ViewGroup parent) {
        if (parent != null) {
            View view = parent.findViewById(R.id.relativeLayoutClickBlock);
            if (view != null) {
                parent.removeView(view);
            }
        }

        isProcessing = false;
    }

    protected boolean checkBlockLayout(ViewGroup parent) {
        return parent != null && parent.findViewById(R.id.relativeLayoutClickBlock) != null;
    }

    /**
     * A static version of removeBlockLayout that works on relativeForm. It lets code without a
     * reference to the activity unblock the current screen.
     */
    public static void removeProcessing() {
        if (relativeForm != null) {
            View view = relativeForm.findViewById(R.id.relativeLayoutClickBlock);
            if (view != null) {
                relativeForm.removeView(view);
            }
        }

        isProcessing = false;
    }

    /**
     * These listener and keyboard methods do nothing here, so subclasses override only the ones
     * they use. hideKeyboard is still called before every navigation.
     */
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    }

    public void onCheckedChanged(RadioGroup group, int checkedId) {
    }

    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    }

    public void onNothingSelected(AdapterView<?> parent) {
    }

    protected void hideKeyboard() {
    }

    public void back(View view) {
        finish();
    }

    /**
     * Returns the tracker that the Application object owns, so all screens report to the same
     * tracker.
     */
    public Tracker getTracker() {
        return ((AppMain) this.getApplication()).getTracker();
    }

    /**
     * Shows a load dialog and runs the "serviceLoginRegular" task in the background. The handler
     * always dismisses the dialog first. TASK_OK passes the response to
     * handleLoginResponseNoNetwork. TASK_OUT_OF_SERVICE shows the E99999 prompt. Any other result
     * only closes the dialog.
     */
    protected void loginRegularNoNetWork(final String url, final int refreshId, final String UpdateFlag, final View view) {
        authDialog.showLoadDialog(this);
        Handler loginHannler = new Handler(Looper.getMainLooper()) {
            public void handleMessage(Message msg) {
                authDialog.dismissLoadDialog();
                switch (msg.what) {
                    case AsyncTaskManager.TASK_OK:
                        BaseFormActivity.this.handleLoginResponseNoNetwork((String) msg.obj, url, refreshId, UpdateFlag, view);
                        break;
                    case AsyncTaskManager.TASK_OUT_OF_SERVICE:
                        DialogHint.showPromptDialogBlueBtn(BaseFormActivity.this, null, "E99999");
                }
            }
        };
        AsyncTaskManager manager = new AsyncTaskManager(this, "serviceLoginRegular", loginHannler, false, false);
        // The task expects exactly eight positional string arguments in this order. Changing the
        // count or order changes what the task sends.
        String[] s = new String[8];
        s[0] = null;
        s[1] = null;
        s[2] = "true";
        s[3] = "4";
        s[4] = "";
        s[5] = "";
        s[6] = "";
        s[7] = "ghVehicleInfo";
        manager.execute(s);
    }

    /**
     * Compares the login-related fields one by one and returns false at the first difference. For
     * DcmType and DcmModelYear, an old value of "" and a new value of null also count as equal.
     * For example, old "" and new null match, while old "A" and new null do not. Every getter on
     * the old user must return non-null, or the call throws.
     */
    public static boolean checkData(GBookUser gBookUser_old, GBookUser gBookUser_new) {
        return gBookUser_old.getCardId().equals(gBookUser_new.getCardId()) && gBookUser_old.getVIN().equals(gBookUser_new.getVIN()) && gBookUser_old.getAuthNaviPlan().equals(gBookUser_new.getAuthNaviPlan()) && gBookUser_old.getPHONE_NUMBER().equals(gBookUser_new.getPHONE_NUMBER()) && gBookUser_old.getUserGuid().equals(gBookUser_new.getUserGuid()) && gBookUser_old.getUserIdentity().equals(gBookUser_new.getUserIdentity()) && gBookUser_old.getUserOrenterPrise().equals(gBookUser_new.getUserOrenterPrise()) && gBookUser_old.getActivated().equals(gBookUser_new.getActivated()) && gBookUser_old.getUserPassword().equals(gBookUser_new.getUserPassword()) && gBookUser_old.getServiceName().equals(gBookUser_new.getServiceName()) && gBookUser_old.getServiceFlg().equals(gBookUser_new.getServiceFlg()) && (gBookUser_old.getDcmType().equals(gBookUser_new.getDcmType()) || "".equals(gBookUser_old.getDcmType()) && gBookUser_new.getDcmType() == null) && (gBookUser_old.getDcmModelYear().equals(gBookUser_new.getDcmModelYear()) || "".equals(gBookUser_old.getDcmModelYear()) && gBookUser_new.getDcmModelYear() == null) && gBookUser_old.getNaviStatus().equals(gBookUser_new.getNaviStatus()) && gBookUser_old.getAuthOpsUse().equals(gBookUser_new.getAuthOpsUse());
    }

    /**
     * receiveLogin fills gBookUser_new from the raw response and returns an error id. That id
     * picks one of four outcomes: full login refresh, no-network dialog, relogin dialog, or logout
     * prompt.
     */
    private void handleLoginResponseNoNetwork(String result, String url, int refreshId, String UpdateFlag, View view) {
        GBookUser gBookUser_new = new GBookUser();
        String errorId = AuthConnector.getInstance().receiveLogin(result, gBookUser_new);
        // On this id the code compares the new user with the stored one. A stored GBook user must
        // exist, because checkData reads it directly.
        if (errorId.equals("001000")) {
            /** 重新登录，比较变更权限 */
            GBookUser gBookUser = AppMain.getGBookUser();
            boolean checkData = checkData(gBookUser, gBookUser_new);
            // Any change in the compared fields forces a fresh login. Pressing OK clears the login
            // state and opens the "login" form through gotoFinishForm.
            if (!checkData) {
                /** 用户权限变更 */
                DialogHint.showTipsDialogConfirmBtn(this, new DialogHint.OnClickOKListener() {
                    public void onClickOK() {
                        AppMain.getInstance().isLogin = false;
                        ActivityFactory.getInstance().clearLogin(BaseFormActivity.this);
                        DkHelp.DkLoginOut();
                        AppMain.getInstance().isShowEmDialog = false;
                        FormItem item = new FormItem("login");
                        Bundle args = BaseFormActivity.this.prepareNextFormParams(item);
                        ActivityFactory.getInstance().gotoFinishForm(BaseFormActivity.this, args);
                        return;
                    }
                }, "1C1827", "您的账号权限已变更，请重新登录");
                return;
            } else {
                // The new user is stored before the SDKs start and the token and SSO steps run,
                // since those steps read the current user from AppMain.
                AppMain.setGBookUser(gBookUser_new);
                AppMain.getInstance().initOthersSdk();
                AppMain.getInstance().isLogin = true;
                DkHelp.getDkToken(this.getApplicationContext());
                ActivityFactory.getInstance().stopSSOService(this);
                ActivityFactory.getInstance().startSSOService(this);

                VehicleSpHelp.setAccessToken(this, "TestToken");

                ActivityFactory.getInstance().startUploadService(this);

                String mPushDeviceID = AppMain.getInstance().pushDeviceId;
                // The push device id is registered with both backends only when one has already
                // been received. Otherwise this step is skipped.
                if (mPushDeviceID != null && !"".equals(mPushDeviceID)) {
                    SetPushToken.SetPushTokenToBda(this, mPushDeviceID);//推送token

                    SetPushToken.setPushTokenToGR(mPushDeviceID);//gr推送token
                }

                AuthConnector.getInstance().saveLastAutoLogin(this);
                AuthConnector.getInstance().saveGBookUser(this, gBookUser_new);
                LoginStatus loginStatus = AppMain.getLoginStatus();
                // With no LoginStatus, the rest is skipped: the Bluetooth setting, the Zenryoku
                // user and the refresh all stay unchanged.
                if (loginStatus != null) {
                    loginStatus.setAuthorized(true);
                    AppMain.setLoginStatus(loginStatus);
                    AuthConnector.getInstance().updateLoginStatus(this, loginStatus.getStatus());
                    SharedPreferences prefSettings = this.getSharedPreferences("PrefSettings", Context.MODE_PRIVATE);
                    // -1 means no stored target. For example, on a target device with a stored -1,
                    // both Bluetooth settings become 1. On a non-target device with a stored 1,
                    // both become -1. In the other cases nothing is written.
                    int currentBleTarget = prefSettings.getInt("settingsBluetoothTarget", -1);
                    if (AppMain.isBluetoothTargetDevice()) {
                        if (currentBleTarget != 1) {
                            Log4z.trace("### LoginSplashActivity.handleLoginResponse: Enabled bluetooth");
                            SharedPreferences.Editor editor = prefSettings.edit();
                            editor.putInt("settingsBluetooth", 1);
                            editor.putInt("settingsBluetoothTarget", 1);
                            editor.commit();
                        }
                    } else if (currentBleTarget == 1) {
                        Log4z.trace("### LoginSplashActivity.handleLoginResponse: Disabled bluetooth");
                        SharedPreferences.Editor editor = prefSettings.edit();
                        editor.putInt("settingsBluetooth", -1);
                        editor.putInt("settingsBluetoothTarget", -1);
                        editor.commit();
                    }
                    // getZenryokuUserInfo posts to this handler, so the auto-login flag is cleared
                    // only after this method returns.
                    Handler getZenryokuUserInfoErrHandler = new Handler(Looper.getMainLooper()) {
                        public void handleMessage(Message msg) {
                            AppMain.setNowUnderAutoLogin(false);
                        }
                    };
                    this.getZenryokuUserInfo(this, false, getZenryokuUserInfoErrHandler);
                    // Only MenuListTouristActivity repeats the request that started the re-login,
                    // using the url, id, flag and view it was given.
                    if (this instanceof MenuListTouristActivity) {
                        this.refreshRequest(url, refreshId, UpdateFlag, view);
                    }
                }
            }
        } else if (errorId.equals(Integer.toString(30)) || errorId.equals(Integer.toString(31))) {
            DialogHint.showTipsDialogConfirmBtn(this, null, "CONNECTFAILED", this.getResources().getString(R.string.text_nonetwork));
            return;
        } else if (errorId.equals("299999")) {
            DialogHint.showTipsDialogConfirmBtn(this, null, "1C1827", "您的账号权限已变更，请重新登录");
            return;
        } else {
            AppMain.setNowUnderAutoLogin(false);
            LoginStatus loginStatus = AppMain.getLoginStatus();
            if (loginStatus != null) {
                loginStatus.setAuthorized(false);
                AppMain.setLoginStatus(loginStatus);
                AuthConnector.getInstance().updateLoginStatus(this, loginStatus.getStatus());
                // 未登录更改到登录页面
                DialogHint.showTipsDialogConfirmBtn(this, new DialogHint.OnClickOKListener() {
                    public void onClickOK() {
                        AppMain.getInstance().isLogin = false;
                        ActivityFactory.getInstance().clearLogin(BaseFormActivity.this);
                        DkHelp.DkLoginOut();
                        AppMain.getInstance().isShowEmDialog = false;
                        FormItem item = new FormItem("login");
                        Bundle args = BaseFormActivity.this.prepareNextFormParams(item);
                        ActivityFactory.getInstance().gotoFinishForm(BaseFormActivity.this, args);
                        return;
                    }
                }, "1C1827", "您的账号权限已变更，请重新登录");
                return;
            }
        }
    }

    /**
     * The service table in GbmoInterface can override the token URL, and Constants.GET_TOKEN is
     * used when it returns empty. The request runs asynchronously. Only a successful response with
     * a non-null token updates storage, and failures are ignored.
     */
    protected void getToken() {
        String tokenUrl = GbmoInterface.getServiceUrl("99005");
        if (TextUtils.isEmpty(tokenUrl)) {
            tokenUrl = Constants.GET_TOKEN;
        }

        HashMap<String, String> headerMap = HttpRequest.requestNdmsHeader("");
        headerMap.put("APP_ID", "0");
        RetrofitHelpHomelink.getRequestApiHomelink().getToken(tokenUrl, HttpRequest.getJsonEmpty(), headerMap)
                .enqueue(new retrofit2.Callback<GetTokenBean>() {
                    public void onResponse(Call<GetTokenBean> call, Response<GetTokenBean> response) {
                        // The checks are chained so that a missing body, missing data or missing
                        // token skips the update without throwing. The token is saved under
                        // "TOKEN" in the "TOKEN" preferences before the subclass hook receives it.
                        if (response.isSuccessful() && response.body() != null && response.body().getData() != null && response.body().getData().getAccesstoken() != null) {
                            BaseFormActivity.this.getSharedPreferences("TOKEN", Context.MODE_PRIVATE).edit().putString("TOKEN", response.body().getData().getAccesstoken()).apply();
                            BaseFormActivity.this.setAccessTokenStr(response.body().getData().getAccesstoken());
                        }

                    }

                    public void onFailure(Call<GetTokenBean> call, Throwable t) {
                    }
                });
    }

    /**
     * Hook that is called only after getToken has saved a new token. By default it does nothing.
     */
    protected void setAccessTokenStr(String accessToken) {
    }

    /**
     * Hook that handleLoginResponseNoNetwork calls for MenuListTouristActivity after a successful
     * re-login. By default it does nothing.
     */
    protected void refreshRequest(String url, int refreshId, String UpdateFlag, View view) {
    }

    /**
     * Both methods are callbacks of the push SDK and only log. onParseFailed logs the whole intent
     * as JSON.
     */
    public void onNotPushData(Intent intent) {
        Log.e("thirdPush", "不是推送数据");
    }

    public void onParseFailed(Intent intent) {
        Log.e("thirdPush", "推送数据解密失败:" + (new Gson()).toJson(intent));
    }

    /**
     * Re-reads only the GBook user. flag and navistate, which onCreate derives from it, keep their
     * earlier values.
     */
    protected void initialGBookInfo() {
        this.gbook = AppMain.getGBookUser();
    }
}
