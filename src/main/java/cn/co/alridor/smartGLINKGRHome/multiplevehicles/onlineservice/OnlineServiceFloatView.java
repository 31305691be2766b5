/*
 * A floating, draggable online-service button built on FloatMagnetView. When collapsed it shows a
 * menu icon, and when expanded it shows a panel with close, online and phone entries. Its child
 * views are made non-clickable, so taps arrive through onClick(MotionEvent) and are matched
 * against hit rectangles that clickView caches by view id. The online entry asks the "D2002" task
 * for a service URL and opens it in a browser. When not logged in, it first runs a login request,
 * then the "serviceLoginRegular" task, then restores the session in handleLoginResponseNoNetwork
 * and retries the URL fetch. Dialogs, and several steps, depend on setNowActivity having been
 * called.
 */
package cn.co.alridor.smartGLINKGRHome.multiplevehicles.onlineservice;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.graphics.Region;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Base64;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.co.alridor.smartGLINKGRHome.AppMain;
import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.activity.ActivityFactory;
import cn.co.alridor.smartGLINKGRHome.activity.BaseFormActivity;
import cn.co.alridor.smartGLINKGRHome.form.FormItem;
import cn.co.alridor.smartGLINKGRHome.grSpecial.bean.LoginData;
import cn.co.alridor.smartGLINKGRHome.grSpecial.net.retrofit.reqtask.LoginReqTask;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.push.SetPushToken;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.util.MvDialogHelp;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.util.MvUtils;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.util.ToastHelp;
import cn.co.alridor.smartGLINKGRHome.net.AsyncTaskManager;
import cn.co.alridor.smartGLINKGRHome.net.AuthConnector;
import cn.co.alridor.smartGLINKGRHome.net.GBookUser;
import cn.co.alridor.smartGLINKGRHome.net.LoginStatus;
import cn.co.alridor.smartGLINKGRHome.net.ZenryokuUser;
import cn.co.alridor.smartGLINKGRHome.net.aftermv.AfterMvAsyncTaskManager;
import cn.co.alridor.smartGLINKGRHome.net.aftermv.AfterMvConnector;
import cn.co.alridor.smartGLINKGRHome.util.DialogHint;
import cn.co.alridor.smartGLINKGRHome.util.DkHelp;
import cn.co.alridor.smartGLINKGRHome.util.Log4z;
import cn.co.alridor.smartGLINKGRHome.util.Util;
import cn.co.alridor.smartGLINKGRHome.util.Utils;
import cn.co.alridor.smartGLINKGRHome.vehicle.utils.VehicleSpHelp;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.CancellationException;

import kotlinx.coroutines.Job;

public class OnlineServiceFloatView extends FloatMagnetView implements FloatViewListener {
    private View inflate;
    private LinearLayout containerLin;
    private ImageView onlineImg;
    private ViewClickListener listener;
    /**
     * Set when a tap has just changed which views are visible, so the next onClick rescans hit
     * regions before testing the touch point.
     */
    private boolean isOpenClose = false;
    private Activity nowActivity;
    /**
     * Read by closeView to decide whether to call moveToTop; closeView itself does not reset it.
     */
    private boolean isOpen = false;//是否展开
    /**
     * View id mapped to that view's hit rectangle, from getHitRect and so in its parent's
     * coordinates. It holds only target ids whose view or panel was visible at the last scan.
     */
    private final HashMap<Integer, Region> regionHashMap = new HashMap<>();
    private final MvDialogHelp dialogHelp = new MvDialogHelp();
    /**
     * Static, so it is shared by every instance; this class only ever sets it to true, when the
     * panel expands.
     */
    public static boolean isHeightAdd = false;
    /**
     * Coroutine job returned by LoginReqTask.run; both result callbacks cancel it and set it back
     * to null.
     */
    private Job loginTask = null;

    public void setOpenClose(boolean isOpenClose) {
        this.isOpenClose = isOpenClose;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public Activity getNowActivity() {
        return nowActivity;
    }

    public void setNowActivity(Activity nowActivity) {
        this.nowActivity = nowActivity;
    }

    public OnlineServiceFloatView(Context context) {
        this(context, R.layout.layout_floatview_onlineservice);
    }

    public OnlineServiceFloatView(Context context, int layoutId) {
        super(context, null);
        // With this view passed as root, the inflated layout is attached as its child, and the
        // returned root is what later scans start from.
        inflate = inflate(context, layoutId, this);
        onlineImg = inflate.findViewById(R.id.img_onlineservice_menu);
        containerLin = inflate.findViewById(R.id.lin_onlineservice);
    }

    public OnlineServiceFloatView(Context context, int layoutId, ViewGroup.LayoutParams layoutParams) {
        super(context, null);
        inflate = inflate(context, layoutId, this);
        onlineImg = inflate.findViewById(R.id.img_onlineservice_menu);
        containerLin = inflate.findViewById(R.id.lin_onlineservice);
        // A null argument falls back to the default wrap-content, bottom-end placement.
        if (layoutParams == null) {
            layoutParams = getParams();
        }
        setLayoutParams(layoutParams);
    }

    private ViewGroup.LayoutParams getParams() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM | Gravity.END;
        // Keeps the existing left, top and right margins and sets a fixed 480-pixel bottom margin
        // so the button sits above the lower edge.
        params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, 480);
        return params;
    }

    /**
     * 关闭节点弹窗
     *
     */
    public void closeView() {
        // Returns to the collapsed look. The button moves to the top only if the panel had been
        // marked open.
        onlineImg.setVisibility(VISIBLE);
        containerLin.setVisibility(GONE);
        if(isOpen){
            moveToTop();
        }
    }

    /**
     * 获取可点view
     */
    public void clickView(View mutiView) {
        // Walks the tree depth-first and turns off clickable on every view, so touches fall
        // through to the float view's own handling. At each leaf it records or drops that view's
        // hit region.
        if (mutiView != null) {
            if (mutiView instanceof ViewGroup) {
                mutiView.setClickable(false);
                ViewGroup viewGroup = (ViewGroup) mutiView;
                int viewCount = viewGroup.getChildCount();
                for (int i = 0; i < viewCount; i++) {
                    clickView(viewGroup.getChildAt(i));
                }
            } else {
                mutiView.setClickable(false);
                // The menu icon is recorded only while visible, and the three panel entries only
                // while the panel container is visible. For example, after a collapse the
                // container is GONE, so close, online and phone are removed and the visible menu
                // icon is added.
                if (mutiView.getId() == R.id.img_onlineservice_menu && mutiView.getVisibility() == VISIBLE) {
                    Rect rect = new Rect();
                    mutiView.getHitRect(rect);
                    Region region = new Region(rect);
                    regionHashMap.put(mutiView.getId(), region);
                } else if (findViewById(R.id.lin_onlineservice).getVisibility() == VISIBLE && (mutiView.getId() == R.id.img_onlineservice_close
                        || mutiView.getId() == R.id.text_onlineservice_online || mutiView.getId() == R.id.text_onlineservice_phone)) {
                    Rect rect = new Rect();
                    mutiView.getHitRect(rect);
                    Region region = new Region(rect);
                    regionHashMap.put(mutiView.getId(), region);
                } else {
                    // Removing ids that failed the checks stops a region left over from an earlier
                    // layout from matching a tap on a hidden view.
                    regionHashMap.remove(mutiView.getId());
                }
            }
        }
    }

    /**
     * Rescans the current layout to bring the region map up to date after outside code changes
     * visibility.
     */
    public void refeshView() {
        if (inflate != null) {
            clickView(inflate);
        }
    }

    /**
     * 点击事件设置
     *
     */
    public void setOnClickListener(ViewClickListener viewClickListener) {
        listener = viewClickListener;
        // Posting defers the scan until after layout, so getHitRect returns real sizes. The map is
        // cleared first, and this view registers as its own float listener only after the regions
        // exist.
        inflate.post(() -> {
            regionHashMap.clear();
            clickView(inflate);
            setFloatViewListener(OnlineServiceFloatView.this);
        });
    }

    public interface ViewClickListener {
        void onClick(int viewId);
    }

    public View getView() {
        return inflate;
    }


    @Override
    public void onRemove(FloatMagnetView floatMagnetView) {
        // Drops every cached region once the float view is removed, so a re-added view starts from
        // a fresh scan.
        regionHashMap.clear();
    }

    @Override
    public void onClick(MotionEvent event) {
        // A rescan is needed before hit-testing when the previous tap expanded or collapsed the
        // panel, because the cached regions still describe the old layout.
        if (isOpenClose) {
            clickView(inflate);
            isOpenClose = false;
        }
        // Taps are handled only when Utils.isClickAllowed300Ms() returns true; otherwise the touch
        // is ignored.
        if (Utils.isClickAllowed300Ms()) {
                // The first region containing the touch point handles the tap, and the method then
                // returns, so each tap triggers at most one action. HashMap iteration order
                // decides which one wins if regions overlap.
                Iterator<Map.Entry<Integer, Region>> entries = regionHashMap.entrySet().iterator();
                while (entries.hasNext()) {
                    Map.Entry<Integer, Region> entry = entries.next();
                    int keyId = entry.getKey();
                    Region region = entry.getValue();
                    if (region.contains((int) event.getX(), (int) event.getY())) {
                        if (keyId == R.id.img_onlineservice_menu) {
                            // If the recorded current activity name ends with none of the six
                            // listed suffixes, the panel expands and OnlineServiceOpenActivity
                            // starts. On those six screens the tap goes straight to fetching the
                            // service URL.
                            if ((!AppMain.getInstance().onlineServiceNowActivity.endsWith("GBookTopActivity") && !AppMain.getInstance().onlineServiceNowActivity.endsWith("GBookTopAuthorized24Activity")
                                    && !AppMain.getInstance().onlineServiceNowActivity.endsWith("VehicleHomeActivity") && !AppMain.getInstance().onlineServiceNowActivity.endsWith("ServiceStopExplainActivity")
                                    && !AppMain.getInstance().onlineServiceNowActivity.endsWith("GBookTopGbookActivity") && !AppMain.getInstance().onlineServiceNowActivity.endsWith("GBookTopAuthorizedActivity"))) {
                                onlineImg.setVisibility(GONE);
                                containerLin.setVisibility(VISIBLE);
                                isOpenClose = true;//打开节点
                                isOpen = true;
                                isHeightAdd = true;
                                // When snapped to the right, MARGIN_EDGE is widened to 76dp for
                                // this single moveToEdge so the wider panel stays on screen. It is
                                // then reset to 12 because later moves read the same field.
                                if (!isNearestLeft()) {//右对齐
                                    MARGIN_EDGE = Util.dip2px(getContext(), 76);
                                    moveToEdge();
                                    MARGIN_EDGE = 12;
                                } else {
                                    moveToEdge();
                                }
                                Intent intent = new Intent(getContext(), OnlineServiceOpenActivity.class);
                                // NEW_TASK lets the activity start from this view's context even
                                // when that context is not an Activity.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                getContext().startActivity(intent);
                            } else {
                                GetOnlineServiceToken();
                            }
                        } else if (keyId == R.id.img_onlineservice_close) {//收起节点
                            // Collapses the panel. Setting isOpenClose makes the next tap rescan,
                            // so the menu icon becomes hittable again.
                            onlineImg.setVisibility(VISIBLE);
                            containerLin.setVisibility(GONE);
                            isOpenClose = true;
                            isOpen = false;
                            if (!isNearestLeft()) {//右对齐
                                // The -64dp margin shifts the right-aligned button back toward the
                                // edge after the panel narrows, and 12 is restored right after.
                                MARGIN_EDGE = Util.dip2px(getContext(), -64);
                                moveToEdge();
                                MARGIN_EDGE = 12;
                            }
                        } else if (keyId == R.id.text_onlineservice_online) {
                            // Without a network connection only a no-network dialog is shown. If
                            // already logged in, the URL is fetched directly; otherwise the login
                            // chain runs first and ends in the same fetch.
                            if (MvUtils.checkNetState(getContext())) {
                                if (AppMain.getInstance().isLogin) {
                                    GetOnlineServiceToken();
                                } else {
                                    loginRegularNoNetWork();
                                }

                            } else {
                                DialogHint.showTipsDialogConfirmBtn(nowActivity, null, "NONETWORK", getResources().getString(R.string.text_nonetwork));
                            }
                        } else if (keyId == R.id.text_onlineservice_phone) {
                            // ACTION_DIAL opens the dialer with the number filled in and does not
                            // place the call itself.
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel: 4001234567"));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            getContext().startActivity(intent);
                        }
                        // The outside listener is told the matched view id after the built-in
                        // action has run.
                        if (listener != null) {
                            listener.onClick(entry.getKey());
                        }
                        return;
                    }
            }
        }
    }

    /**
     * A null or empty URL does nothing on the first attempt. If startActivity throws, the catch
     * block rebuilds the intent with NEW_TASK and starts it only when an activity can be resolved.
     */
    private void openOnlineService(String url) {
        try {
            if (url != null && !url.equals("")) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                getContext().startActivity(intent);
            }
        } catch (Exception ex) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);//Action 跳转
            if (!url.equals("")) {
                intent.setData(Uri.parse(url));//设置路径
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (intent.resolveActivity((getContext().getPackageManager()) ) != null) {
                    getContext().startActivity(intent);
                } else {
                    // From Android 11, package visibility rules can make resolveActivity return
                    // null even when a browser exists, so the start is attempted anyway and a
                    // toast is shown only if it throws.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        try {
                            getContext().startActivity(intent);
                        } catch (Exception e) {
                            Toast.makeText(getContext(), "未找到浏览器", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getContext(), "未找到浏览器", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    /**
     * Shows a loading dialog, then runs the "D2002" async task, whose result comes back to the
     * handler below. Only a TASK_OK message with a body is acted on; any other code just dismisses
     * the dialog.
     */
    private void GetOnlineServiceToken() {
        if (nowActivity != null) {
            dialogHelp.showLoadDialog(nowActivity);
        }
        // The handler is bound to the main looper, so dialog and activity calls made from it run
        // on the UI thread.
        @SuppressLint("HandlerLeak") Handler handler = new Handler(Looper.getMainLooper()) {
            public void handleMessage(Message msg) {
                if (nowActivity != null) {
                    dialogHelp.dismissLoadDialog();
                }
                switch (msg.what) {
                    case AfterMvAsyncTaskManager.TASK_OK://正常
                        OnlineServiceTokenBean tokenBean = new OnlineServiceTokenBean();
                        if (msg.obj != null) {
                            // The parser fills tokenBean and returns a code. "0D2000" opens the
                            // URL, an empty code is shown as "E99999", and any other code is shown
                            // as it is.
                            String errmsg = AfterMvConnector.getInstance().parsingOnlineServiceToken((String) msg.obj, tokenBean);

                            if (errmsg.equals("0D2000")) {
                                openOnlineService(tokenBean.getOnlineUrl());
                            } else {
                                if(errmsg.equals("")){
                                    if (nowActivity != null) {
                                        DialogHint.showPromptDialogBlueBtn(nowActivity, null, "E99999");
                                    }

                                }else if (nowActivity != null) {
                                    DialogHint.showPromptDialogBlueBtn(nowActivity, null, errmsg);
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        };

        // 非同期処理を開始する
        AfterMvAsyncTaskManager tm = new AfterMvAsyncTaskManager(getContext(), "D2002", handler);
        tm.execute();
    }

    /**
     * Shows a loading dialog and starts the login request. On success the response is converted to
     * JSON and then Base64 and passed to loginOwner. On failure onLoginFailed runs. Either way the
     * job reference is released afterward.
     */
    protected void loginRegularNoNetWork() {
        if (nowActivity != null) {
            dialogHelp.showLoadDialog(nowActivity);
        }
        loginTask = LoginReqTask.run(new LoginReqTask.TaskResult() {
            @Override
            public void success(LoginData responseData) {
                // Base64.DEFAULT inserts line breaks into longer output, and that string is passed
                // on unchanged as the last task argument.
                String base64Data = Base64.encodeToString(new Gson().toJson(responseData).getBytes(), Base64.DEFAULT);
                loginOwner(base64Data);
                if (loginTask != null) {
                    // Cancelling and nulling the job marks it finished, so loginTask is null
                    // between runs.
                    loginTask.cancel(new CancellationException("task complete"));
                    loginTask = null;
                }
            }

            @Override
            public void failure() {
                onLoginFailed();
                if (loginTask != null) {
                    loginTask.cancel(new CancellationException("task complete"));
                    loginTask = null;
                }
            }
        });
    }

    /**
     * Dismisses the loading dialog, then runs the response handler with an empty string, so the
     * error branches of handleLoginResponseNoNetwork pick the dialog to show, and finally shows a
     * toast.
     */
    private void onLoginFailed() {
        if (nowActivity != null) {
            dialogHelp.dismissLoadDialog();
        }
        handleLoginResponseNoNetwork("");//登录失败则离线登录
        ToastHelp.showToast(nowActivity, "登录失败");
    }

    @SuppressLint("HandlerLeak")
    private void loginOwner(String base64Data) {
        // On TASK_OK the response body goes to handleLoginResponseNoNetwork. On
        // TASK_OUT_OF_SERVICE an "E99999" prompt is shown. Other codes only dismiss the loading
        // dialog.
        Handler handler = new Handler(Looper.getMainLooper()) {
            public void handleMessage(Message msg) {
                if (nowActivity != null) {
                    dialogHelp.dismissLoadDialog();
                }
                switch (msg.what) {
                    case AsyncTaskManager.TASK_OK://正常
                        handleLoginResponseNoNetwork((String) msg.obj);
                        break;
                    case AsyncTaskManager.TASK_OUT_OF_SERVICE:
                        if (nowActivity != null) {
                            DialogHint.showPromptDialogBlueBtn(nowActivity, null, "E99999");
                        }
                        break;
                    default:
                        break;
                }
            }
        };

        // 非同期処理を開始する
        if (nowActivity != null) {
            // The task runs only when an activity is set. It receives eight string arguments, with
            // the Base64 login data last.
            AsyncTaskManager tm = new AsyncTaskManager(nowActivity, "serviceLoginRegular", handler, false, false);
            tm.execute(new String[]{null, null, "true", "4", "", "", "", base64Data});
        }
    }

    /**
     * 完全离线后，autologin处理
     */
    private void handleLoginResponseNoNetwork(String json) {
        // receiveLogin parses the JSON into a fresh GBookUser and returns a code. Only "001000"
        // leads to restoring the session, and only when BaseFormActivity.checkData accepts the new
        // user against the stored one.
        GBookUser gBookUser = new GBookUser();
        String errmsg = AuthConnector.getInstance().receiveLogin(json, gBookUser);
        if (errmsg.equals("001000")) {
            if (BaseFormActivity.checkData(AppMain.getGBookUser(), gBookUser)) {
                // 保存用户信息
                AppMain.setGBookUser(gBookUser);
                // Once the user is stored, SDK setup, the login flag and the DK token are brought
                // up in that order. The SSO and upload services restart only when an activity is
                // available.
                AppMain.getInstance().initOthersSdk();
                AppMain.getInstance().isLogin = true;
                DkHelp.getDkToken(getContext());
                if (nowActivity != null) {
                    //重新打开服务
                    ActivityFactory.getInstance().stopSSOService(nowActivity);
                    ActivityFactory.getInstance().startSSOService(nowActivity);
                    VehicleSpHelp.setAccessToken(nowActivity, "TestToken");
                    ActivityFactory.getInstance().startUploadService(nowActivity);
                }

                // Push registration runs only with a non-null, non-empty device id, and the same
                // id is sent to both registration calls.
                if (AppMain.getInstance().pushDeviceId != null && !"".equals(AppMain.getInstance().pushDeviceId)) {
                    //Push 端末登録
                    SetPushToken.SetPushTokenToBda(getContext(), AppMain.getInstance().pushDeviceId);
                    SetPushToken.setPushTokenToGR(AppMain.getInstance().pushDeviceId);
                }

                if (nowActivity != null) {
                    // 保存登录状态
                    AuthConnector.getInstance().saveLastAutoLogin(nowActivity);
                    AuthConnector.getInstance().saveGBookUser(nowActivity, gBookUser);
                }

                // ログイン状態を取得する
                LoginStatus loginStatus = AppMain.getLoginStatus();
                // With no stored login status, the Bluetooth sync, user info step and URL retry
                // are all skipped, so the online page does not open.
                if (loginStatus != null) {
                    loginStatus.setAuthorized(true);
                    AppMain.setLoginStatus(loginStatus);
                    AuthConnector.getInstance().updateLoginStatus(getContext(), loginStatus.getStatus());

                    // settingsBluetooth復元
                    SharedPreferences sp = getContext().getSharedPreferences("PrefSettings", Context.MODE_PRIVATE);
                    // The Bluetooth target setting defaults to -1. A target device that is not
                    // already at 1 gets both keys set to 1; a non-target device at 1 gets both set
                    // to -1. In every other case nothing is written. commit writes synchronously.
                    int settingBle = sp.getInt("settingsBluetoothTarget", -1);
                    if (AppMain.isBluetoothTargetDevice()) {
                        if (settingBle != 1) {
                            Log4z.trace("### LoginSplashActivity.handleLoginResponse: Enabled bluetooth");
                            SharedPreferences.Editor editor = sp.edit();
                            editor.putInt("settingsBluetooth", 1);
                            editor.putInt("settingsBluetoothTarget", 1);
                            editor.commit();
                        }
                    } else {
                        if (settingBle == 1) {
                            Log4z.trace("### LoginSplashActivity.handleLoginResponse: Disabled bluetooth");
                            SharedPreferences.Editor editor = sp.edit();
                            editor.putInt("settingsBluetooth", -1);
                            editor.putInt("settingsBluetoothTarget", -1);
                            editor.commit();
                        }
                    }

                    // This handler ends the auto-login phase once getZenryokuUserInfo signals it.
                    // Without an activity that call is skipped and the flag is not cleared here.
                    @SuppressLint("HandlerLeak") Handler handler = new Handler(Looper.getMainLooper()) {
                        public void handleMessage(Message msg) {
                            // 自動ログイン成功
                            AppMain.setNowUnderAutoLogin(false);
                        }
                    };
                    if (nowActivity != null) {
                        getZenryokuUserInfo(nowActivity, false, handler);
                    }
                    // Retries the URL fetch now that the session is restored, which completes the
                    // tap on the online entry that started the login chain.
                    GetOnlineServiceToken();
                }
            } else {

                // When checkData rejects the new user, a dialog is shown. Pressing OK clears the
                // login state, logs out of DK and goes to the "login" form.
                if (nowActivity != null) {
                    DialogHint.showTipsDialogConfirmBtn(nowActivity, new DialogHint.OnClickOKListener() {
                        @Override
                        public void onClickOK() {
                            AppMain.getInstance().isLogin = false;
                            ActivityFactory.getInstance().clearLogin(nowActivity);
                            DkHelp.DkLoginOut();
                            AppMain.getInstance().isShowEmDialog = false;
                            FormItem nextItem = new FormItem("login");
                            Bundle nextParams = ActivityFactory.getInstance().prepareNextFormParams(nextItem);
                            ActivityFactory.getInstance().gotoFinishForm(nowActivity, nextParams);
                        }
                    }, "1C1827", "您的账号权限已变更，请重新登录");
                }
            }
        } else {
            // Codes "30" and "31" show the no-network dialog, and "299999" shows the permission
            // dialog without logging out. Both need an activity; without one, these codes fall
            // through to the last branch and mark the login status unauthorized.
            if (nowActivity != null && (errmsg.equals(String.valueOf(30))
                    || errmsg.equals(String.valueOf(31)))) {
                DialogHint.showTipsDialogConfirmBtn(nowActivity, null, "CONNECTFAILED", getResources().getString(R.string.text_nonetwork));
            } else if (nowActivity != null && errmsg.equals("299999")) {
                DialogHint.showTipsDialogConfirmBtn(nowActivity, null, "1C1827", "您的账号权限已变更，请重新登录");
            } else {
                AppMain.setNowUnderAutoLogin(false);
                // ログイン状態を取得する
                LoginStatus loginStatus = AppMain.getLoginStatus();
                if (loginStatus != null) {
                    // The login status is stored as unauthorized before the logout dialog appears,
                    // so it changes even if no activity is set to show that dialog.
                    loginStatus.setAuthorized(false);
                    AppMain.setLoginStatus(loginStatus);
                    AuthConnector.getInstance().updateLoginStatus(getContext(), loginStatus.getStatus());
                    if (nowActivity != null) {
                        DialogHint.showTipsDialogConfirmBtn(nowActivity, new DialogHint.OnClickOKListener() {
                            @Override
                            public void onClickOK() {
                                AppMain.getInstance().isLogin = false;
                                ActivityFactory.getInstance().clearLogin(nowActivity);
                                DkHelp.DkLoginOut();
                                AppMain.getInstance().isShowEmDialog = false;
                                FormItem nextItem = new FormItem("login");
                                Bundle nextParams = ActivityFactory.getInstance().prepareNextFormParams(nextItem);
                                ActivityFactory.getInstance().gotoFinishForm(nowActivity, nextParams);
                            }
                        }, "1C1827", "您的账号权限已变更，请重新登录");
                    }
                }
            }
        }
    }

    /**
     * Builds a ZenryokuUser with an empty id and status "1", stores it globally and persists it.
     * It then sends an empty message to the handler, which the caller uses as the completion
     * signal.
     */
    protected void getZenryokuUserInfo(Activity activity, boolean isFlag, final Handler handler) {
        ZenryokuUser zenryokuUser = new ZenryokuUser();
        zenryokuUser.setGBookId("");
        zenryokuUser.setStatus("1");
        // 保存用户信息
        AppMain.setZenryokuUser(zenryokuUser);
        AuthConnector.getInstance().saveZenryokuUser(activity, zenryokuUser);
        handler.sendMessage(Message.obtain());
    }
}
