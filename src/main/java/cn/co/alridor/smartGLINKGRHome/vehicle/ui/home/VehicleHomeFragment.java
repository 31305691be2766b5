/*
 * Drives a vehicle home screen: the car title and photo, update time, fuel, consumption and range
 * panel, a warning ticker, remote-control shortcuts, a use-car grid, a renewal reminder and the
 * car's address. initView starts either the connect-privacy check or requestVehicleInfo directly.
 * requestVehicleInfo asks the ViewModel for data that initData observes, and it also merges four
 * Retrofit calls whose results are parked in fields and handled together in onCompleted. A remote
 * command goes out through mControlListener or remoteOperate; a success result triggers an update
 * call and then a loop that re-requests operation status on a main-thread Handler until nothing is
 * pending. Server values are cached in DataBaseHelper under userGuid and vin and replayed by
 * initDataBase on later launches, while naviStatus "1", authNaviPlan "0" and
 * controlsAvailableFlagRealName together choose between the full controls view and the apply view.
 */
package cn.co.alridor.smartGLINKGRHome.vehicle.ui.home;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.co.alridor.smartGLINKGRHome.AppMain;
import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.activity.ActivityFactory;
import cn.co.alridor.smartGLINKGRHome.databinding.FragmentVehicleHomeBinding;
import cn.co.alridor.smartGLINKGRHome.form.DialogFactory;
import cn.co.alridor.smartGLINKGRHome.form.FormItem;
import cn.co.alridor.smartGLINKGRHome.lib.MessageHelp;
import cn.co.alridor.smartGLINKGRHome.location.MyLocationBaidu;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.CarMsgDetailActivity;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.MvNoticeTopActivity;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.OtaUpdateActivity;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.RealNameAuthenticationActivity;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.WebPayActivity;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.adapter.VehicleUseCarAdapter;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.bean.CarMsgDetailBaseBean;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.bean.MenuPointStatusBean;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.bean.UseCarBean;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.service.RequestJson;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.service.RequestXml;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.util.MvDialogHelp;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.util.MvUtils;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.util.RetrofitHelp;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.util.RetrofitHelpXml;
import cn.co.alridor.smartGLINKGRHome.net.AsyncTaskManager;
import cn.co.alridor.smartGLINKGRHome.net.AuthConnector;
import cn.co.alridor.smartGLINKGRHome.net.GBookUser;
import cn.co.alridor.smartGLINKGRHome.net.HttpConnector;
import cn.co.alridor.smartGLINKGRHome.net.InsurancePointConnector;
import cn.co.alridor.smartGLINKGRHome.net.MyCarInfoConnector;
import cn.co.alridor.smartGLINKGRHome.net.MyCarSettingConnector;
import cn.co.alridor.smartGLINKGRHome.net.aftermv.AfterMvAsyncTaskManager;
import cn.co.alridor.smartGLINKGRHome.net.aftermv.AfterMvConnector;
import cn.co.alridor.smartGLINKGRHome.util.DateUtils;
import cn.co.alridor.smartGLINKGRHome.util.DialogHint;
import cn.co.alridor.smartGLINKGRHome.util.DisplayUtil;
import cn.co.alridor.smartGLINKGRHome.util.Gbook17ContractBean;
import cn.co.alridor.smartGLINKGRHome.util.GetConnectPrivaryStatusBean;
import cn.co.alridor.smartGLINKGRHome.util.Log4z;
import cn.co.alridor.smartGLINKGRHome.util.PermissionHelp;
import cn.co.alridor.smartGLINKGRHome.util.ProtocalContinuedInfoBean;
import cn.co.alridor.smartGLINKGRHome.util.Util;
import cn.co.alridor.smartGLINKGRHome.util.Utility;
import cn.co.alridor.smartGLINKGRHome.util.Utils;
import cn.co.alridor.smartGLINKGRHome.vehicle.base.BaseFragment;
import cn.co.alridor.smartGLINKGRHome.vehicle.bean.ContractAndEvInfoBean;
import cn.co.alridor.smartGLINKGRHome.vehicle.bean.ControlCarRmtCtrlItems;
import cn.co.alridor.smartGLINKGRHome.vehicle.bean.DrivingMonitorInfoItem;
import cn.co.alridor.smartGLINKGRHome.vehicle.bean.DrivingMonitorInfoList;
import cn.co.alridor.smartGLINKGRHome.vehicle.bean.GFlgList;
import cn.co.alridor.smartGLINKGRHome.vehicle.bean.GetControlCarSetBean;
import cn.co.alridor.smartGLINKGRHome.vehicle.bean.MandatoryRealNameBean;
import cn.co.alridor.smartGLINKGRHome.vehicle.bean.RemoteOperateResultBean;
import cn.co.alridor.smartGLINKGRHome.vehicle.bean.Result;
import cn.co.alridor.smartGLINKGRHome.vehicle.bean.UpdateTimeBean;
import cn.co.alridor.smartGLINKGRHome.vehicle.bean.VehicleControlBean;
import cn.co.alridor.smartGLINKGRHome.vehicle.bean.VehicleImageBean;
import cn.co.alridor.smartGLINKGRHome.vehicle.bean.VehicleNumberBean;
import cn.co.alridor.smartGLINKGRHome.vehicle.bean.WarningNotification;
import cn.co.alridor.smartGLINKGRHome.vehicle.bean.WarningNotificationBean;
import cn.co.alridor.smartGLINKGRHome.vehicle.http.HttpRequest;
import cn.co.alridor.smartGLINKGRHome.vehicle.http.RetrofitManager;
import cn.co.alridor.smartGLINKGRHome.vehicle.remoteoperation.GetRemoteOperationResultBean;
import cn.co.alridor.smartGLINKGRHome.vehicle.remoteoperation.UpdateRemoteOperationResultBean;
import cn.co.alridor.smartGLINKGRHome.vehicle.tools.ConversionTools;
import cn.co.alridor.smartGLINKGRHome.vehicle.ui.home.adapter.VehicleControlAdapter;
import cn.co.alridor.smartGLINKGRHome.vehicle.ui.home.adapter.VehicleControlItemDecoration;
import cn.co.alridor.smartGLINKGRHome.vehicle.ui.remotelog.RemoteOperationResultLogActivity;
import cn.co.alridor.smartGLINKGRHome.vehicle.utils.DataBaseHelper;
import cn.co.alridor.smartGLINKGRHome.vehicle.utils.RealnameStateCalculator;
import cn.co.alridor.smartGLINKGRHome.vehicle.utils.VehicleSpHelp;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

import org.piwik.sdk.Tracker;
import org.piwik.sdk.extra.TrackHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Acts as its own View.OnClickListener: bindViewModel hands this instance to the root binding and
 * to the header, operate and use-car sub-bindings, so clicks on views bound through them arrive in
 * onClick below.
 */
public class VehicleHomeFragment extends BaseFragment<FragmentVehicleHomeBinding, VehicleHomeViewModel> implements View.OnClickListener {

    /**
     * Result of the G1011 call in the merged request of requestVehicleInfo. onNext stores it and
     * onCompleted passes it to handleContractAndEvinfo, and only while the full-view gate holds.
     */
    private ContractAndEvInfoBean contractAndEvInfoResult;
    /**
     * Renewal notice kind, "1" to "4", set by hasShowDialog. The expiration-reminder click reads
     * it to decide whether and how to open WebPayActivity.
     */
    private String dialogType;
    /**
     * True until the first successful vehicle load on this install. Read from VehicleSpHelp
     * "homeIsFirst" in initView and defaulted to true when there is no activity. The privacy and
     * guide paths clear it and persist the flag. While it is true, cached database values are not
     * replayed and pull-to-refresh does not scroll to the top.
     */
    private boolean isFirst;
    /**
     * Starts equal to isFirst. It lets the null-result branch of the update-time observer clear
     * the mileage texts once, and that branch then sets it to false.
     */
    private boolean isFirstRequestUpdateTime;
    private ControlCarRmtCtrlItems controlCarRmtCtrlItems;
    /**
     * Grid items shared by the full-view adapter and the apply-view adapter. initUseCarLists
     * replaces the list outright, so an adapter built earlier keeps its old list until one of the
     * init methods creates a new adapter.
     */
    private List<UseCarBean> useCarBeans;
    /**
     * Shortcut items shown by vehicleControlAdapter. initControlList and initShortCutLists replace
     * this reference, and mControlListener looks items up by adapter position in whatever list is
     * current at tap time.
     */
    private List<VehicleControlBean> commonList;
    private VehicleControlAdapter vehicleControlAdapter;
    private String userGuid;
    private String vin;
    /**
     * Lets handleWarningNotification hide the ticker on the first empty warning result only; later
     * empty results leave the ticker as it is.
     */
    private boolean isFirstRequestWarning;
    /**
     * Cache keyed by userGuid and vin. initData sets it before any observer can write to it.
     */
    private DataBaseHelper dataBaseHelper;
    /**
     * Last item list from a successful update-time result. checkSinglePowerVehicle redraws the
     * fuel panel from it when contract data arrives, so the two results can come in either order.
     */
    private List<DrivingMonitorInfoItem> drivingMonitorList;
    private WarningNotificationBean warningNotificationResult;
    private GetControlCarSetBean getControlCarSetResult;
    /**
     * Passed to CarMsgDetailActivity and folded into the "isEvCar" bundle flag that
     * prepareNextFormParams adds for the remote-check screen.
     */
    private boolean isEv = false;
    private boolean isPhev = false;
    /**
     * Reset to false at the start of each requestVehicleInfo and set to true once a contract
     * result has been handled. initUpdateTimeData redraws the fuel panel only when it is true, so
     * the panel is first drawn after contract data is in.
     */
    private boolean haveContractAndEvInfoBean;

    /**
     * Furthest translation of the page indicator, 17dp converted to pixels. The scroll snap sets
     * the indicator to 0 for the first page and to this value for the second.
     */
    private float transMaxRange;
    /**
     * Horizontal scroll offset read when scrolling stops; it is only the input to proportion.
     */
    private int offset;
    /**
     * Scrolled fraction computed when a fling stops, compared with 0.5 to choose which page to
     * snap to.
     */
    private float proportion;
    /**
     * Running sum of dx while the indicator is visible. The difference from startX gives the drag
     * direction.
     */
    private int offsetX;
    /**
     * Comma-separated ids of the remote functions the car supports, e.g. "3,2,6", built by
     * handleGetControlCarSet and cached under CONTROLNO.
     */
    private String controlNo = "";
    private boolean isToRefreshList = false;
    /**
     * Set when the user opens real-name authentication. On the first onResume a true value
     * triggers a fresh requestVehicleInfo.
     */
    private boolean toRealName = false;
    /**
     * Renewal settings from the E1007 call. Its renew URL feeds the pay screens and the account
     * entry.
     */
    private ProtocalContinuedInfoBean protocalContinuedInfoBean;
    /**
     * Contract details from G1033 or E1008 in hasShowDialog. The account entry and the pay screen
     * prefer it over contractBean.
     */
    private Gbook17ContractBean msgBean;
    /**
     * Contract data rebuilt by receive17GetContract or getGBOOKContract. The apply button reads
     * its apply URL.
     */
    private Gbook17ContractBean contractBean;
    /**
     * Remembered so that initUseCarLists keeps the red OTA icon when the grid list is rebuilt.
     */
    private boolean isShowOtaRedPoint = false;
    private String carNumber;
    /**
     * Id of the last command sent. The remote-result observer passes it to
     * requestUpdateRemoteOperationResult, so it has to be set before sendRemoteControl.
     */
    private String remoteControl = "";
    /**
     * True until the first failed status response. That first failure stops polling and resets the
     * shortcuts, while later failures schedule another try.
     */
    private boolean isFirstRequestgetRemoteOperateResult = true;
    /**
     * True while a status poll is scheduled or in flight. handleGetControlCarSet checks it so a
     * refresh does not start a second polling loop.
     */
    private boolean isStartRemoteOperatePolling = false;
    /**
     * Set before opening the remote-check screen so that pending polls are skipped while it is
     * shown. onResume clears it and restarts polling.
     */
    private boolean isSkipToRemoteCheckActivity = false;
    /**
     * Distinguishes the first onResume, which only refreshes after real-name authentication, from
     * later ones, which always refresh.
     */
    private boolean isFirstIn = true;
    private String imageUrl = "";
    /**
     * Full-view grid adapter created by initUseCarRecyclerView. The OTA and warning updates call
     * it only when it exists.
     */
    private VehicleUseCarAdapter adapter;
    /**
     * Value of offsetX captured at ACTION_DOWN, so offsetX - startX < 0 means the user dragged
     * back toward the first page.
     */
    private int startX = 0;
    /**
     * Set by initWarningNotification when any warning has type SRPOS. The close-window shortcut
     * then may ask for confirmation first.
     */
    private boolean isHasSkyLight = false;
    /**
     * Cleared when the warning result has no list, so the next initUseCarLists leaves out the
     * car-condition grid item.
     */
    private boolean vehicleCarconfirmIsVisiable = true;
    /**
     * Chooses where car-condition state shows: when true, as a grid item whose state is "4" for
     * warnings; when false, as the separate confirm row and alarm icon.
     */
    private boolean isCarConfirmInUse = false;
    /**
     * 是否开通远程服务（实名认证通过后）
     */
    private boolean controlsAvailableFlagRealName = false;
    private MandatoryRealNameBean mandatoryRealNameResult;
    /**
     * Expanded state of the full-view grid. The arrow toggles it, and initUseCarRecyclerView picks
     * the arrow icon from it.
     */
    private boolean isUseCarOpen = true;
    /**
     * Expanded state of the apply-view grid. It starts collapsed.
     */
    private boolean isUseCarOpenApply = false;
    /**
     * Phone number fetched in getCallNum. The confirm callback reads it when it builds the dial
     * FormItem.
     */
    private String callNum = "";

    /**
     * True while the call dialog is open. Both "center" handlers return early when it is set, so
     * repeated taps do not stack dialogs.
     */
    private boolean isShowCallDialog = false;
    /**
     * Consent value that the second callCenterList entry must equal before getMyCarFinderInfo uses
     * the car position.
     */
    private static final String STATUS_MYCAR_FINDER_USE_CONCENT = "1";

    /**
     * Dispatches shortcut taps by item id. Id "2" asks for confirmation first; "1" (only with a
     * sky light), "6" and "9" show an alarm dialog until the per-user preference for that function
     * is true; every other id except "8" is sent at once. Each path also logs a tracking screen
     * when AppMain.onOff is "1".
     */
    private VehicleControlAdapter.OnClickListener mControlListener = new VehicleControlAdapter.OnClickListener() {
        @Override
        public void onItemListener(int position) {
            // An item with id "8" gets no action, dialog or tracking at all.
            if (!"8".equals(commonList.get(position).getId())) {
                if ("2".equals(commonList.get(position).getId())) {
                    // 解锁需要弹框确认
                    DialogHint.showTwoBtnTipsDialog19mc(getActivity(), new DialogHint.OnClickOKListener() {
                        @Override
                        public void onClickOK() {
                            // Refreshes the items so the tapped one redraws in its requested state
                            // before the command goes out.
                            if (vehicleControlAdapter != null) {
                                vehicleControlAdapter.notifyDataSetChanged();
                            }
                            // The id is read again from commonList by position when the user
                            // confirms, and stored before sending for the result observer.
                            remoteControl = commonList.get(position).getId();
                            mViewModel.sendRemoteControl(commonList.get(position).getId());
                        }
                    }, new DialogHint.OnClickOKListener() {
                        @Override
                        public void onClickOK() {
                            // Cancelling clears the request state the adapter set on the tap, so
                            // the item no longer looks busy.
                            vehicleControlAdapter.resetRequestStatus();
                        }
                    }, "1G1192", "即将解锁车辆，请确认。§取消§确定");

                    // Tracking runs only when AppMain.onOff is "1" and a Tracker exists, which
                    // needs an attached activity.
                    if (AppMain.onOff.equals("1") && null != getTracker()) {
                        TrackHelper.track().screen(AppMain.getPiwikPath("/MCDCM/kaisuo")).title("kaisuo").dimension(1, "kaisuo").with(getTracker());
                    }
                } else if ("1".equals(commonList.get(position).getId())) {
                    // Windows ask for confirmation only when the last warning list contained
                    // SRPOS. Otherwise, or without an activity, the command is sent at once.
                    if (isHasSkyLight && getActivity() != null) {
                        SharedPreferences sharePerferences = getActivity().getSharedPreferences("checkstatus", Context.MODE_PRIVATE);
                        GBookUser gBookUser = AppMain.getGBookUser();
                        // Key is the user guid plus "operate_window" in the "checkstatus"
                        // preferences. While it is false or missing the alarm dialog is shown,
                        // with "1" naming the function. With no user or no preferences the command
                        // is sent at once.
                        if (gBookUser != null && sharePerferences != null && !sharePerferences.getBoolean(gBookUser.getUserGuid() + "operate_window", false)) {
                            DialogHint.showRemoteOperateAlarmDialog(getActivity(), new DialogHint.OnClickOKListener() {
                                @Override
                                public void onClickOK() {
                                    remoteOperate("1");
                                }
                            }, "1");
                        } else {
                            remoteOperate("1");
                        }
                    } else {
                        remoteOperate("1");
                    }
                    if (AppMain.onOff.equals("1") && null != getTracker()) {
                        TrackHelper.track().screen(AppMain.getPiwikPath("/MCDCM/guanchuang")).title("guanchuang").dimension(1, "guanchuang").with(getTracker());
                    }
                } else if ("6".equals(commonList.get(position).getId())) {
                    if (getActivity() != null) {
                        SharedPreferences sharePerferences = getActivity().getSharedPreferences("checkstatus", Context.MODE_PRIVATE);
                        GBookUser gBookUser = AppMain.getGBookUser();
                        // Same rule for id "6", keyed on user guid plus "operate_horn".
                        if (gBookUser != null && sharePerferences != null && !sharePerferences.getBoolean(gBookUser.getUserGuid() + "operate_horn", false)) {
                            DialogHint.showRemoteOperateAlarmDialog(getActivity(), new DialogHint.OnClickOKListener() {
                                @Override
                                public void onClickOK() {
                                    remoteOperate("6");
                                }
                            }, "6");
                        } else {
                            remoteOperate("6");
                        }
                    } else {
                        remoteOperate("6");
                    }
                    if (AppMain.onOff.equals("1") && null != getTracker()) {
                        TrackHelper.track().screen(AppMain.getPiwikPath("/MCDCM/kaiqijinggaodenglabasheng")).title("kaiqijinggaodenglabasheng").dimension(1, "kaiqijinggaodenglabasheng").with(getTracker());
                    }
                } else if ("9".equals(commonList.get(position).getId())) {
                    if (getActivity() != null) {
                        SharedPreferences sharePerferences = getActivity().getSharedPreferences("checkstatus", Context.MODE_PRIVATE);
                        GBookUser gBookUser = AppMain.getGBookUser();
                        // Same rule for id "9", keyed on user guid plus "operate_lamp".
                        if (gBookUser != null && sharePerferences != null && !sharePerferences.getBoolean(gBookUser.getUserGuid() + "operate_lamp", false)) {
                            DialogHint.showRemoteOperateAlarmDialog(getActivity(), new DialogHint.OnClickOKListener() {
                                @Override
                                public void onClickOK() {
                                    remoteOperate("9");
                                }
                            }, "9");
                        } else {
                            remoteOperate("9");
                        }
                    } else {
                        remoteOperate("9");
                    }
                    if (AppMain.onOff.equals("1") && null != getTracker()) {
                        TrackHelper.track().screen(AppMain.getPiwikPath("/MCDCM/kaiqijinggaodeng")).title("kaiqijinggaodeng").dimension(1, "kaiqijinggaodeng").with(getTracker());
                    }
                } else {
                    // Any other id, "3" among them, is sent without a dialog, the same way
                    // remoteOperate does it.
                    if (vehicleControlAdapter != null) {
                        vehicleControlAdapter.notifyDataSetChanged();
                    }
                    remoteControl = commonList.get(position).getId();
                    mViewModel.sendRemoteControl(commonList.get(position).getId());

                    // Only "3" logs a tracking screen on this path.
                    if ("3".equals(commonList.get(position).getId())) {
                        if (AppMain.onOff.equals("1") && null != getTracker()) {
                            TrackHelper.track().screen(AppMain.getPiwikPath("/MCDCM/bisuo")).title("bisuo").dimension(1, "bisuo").with(getTracker());
                        }
                    }
                }
            }
        }

        @Override
        public void showGuide() {

        }

        @Override
        public void dismiss() {

        }

    };
    /**
     * Action name used by gotoNextForm and prepareNextFormParams when activityActionFlg is set. It
     * starts empty and nothing shown assigns it.
     */
    private String itemLoginCheck = "";
    /**
     * Bundle key under which prepareNextFormParams stores itemLoginCheck.
     */
    protected static final String PARAM_LAST_ACTION = "lastAction";

    /**
     * Sends gotoNextForm down the login-check path. prepareNextFormParams resets it to false after
     * every use.
     */
    protected boolean activityActionFlg = false;
    /**
     * タブ画面から遷移するアクション/Activityのフラグ
     */
    protected boolean tabActionFlg = false;
    /**
     * Static, so its value is shared by all instances of the fragment.
     */
    public static String tempLastAction = "";

    /**
     * Unread total behind the message dot. Reset before each fetch, then set or summed by the
     * unread-count subscribers.
     */
    private int pushUnreadCount = 0;
    /**
     * Shows and dismisses the loading dialog around the OTA vehicle-number request and the privacy
     * requests.
     */
    private MvDialogHelp dialogHelp = new MvDialogHelp();
    /**
     * Car latitude from getMyCarFinderInfo, or "-1" when missing. Null until that call finishes,
     * and the car-position click passes it unchanged.
     */
    private String carLat = null;
    private String carLon = null;
    /**
     * Location time from getMyCarFinderInfo, forwarded to the car-position screen.
     */
    private String datetime = null;
    /**
     * Current reverse geocoder. Replaced for each lookup after the old one is destroyed, and
     * destroyed in onDestroy.
     */
    private GeoCoder geoCoder = null;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_vehicle_home;
    }

    @Override
    protected void initView() {
        // Without an activity the preference cannot be read, so the screen behaves as a first
        // launch.
        if (getActivity() != null) {
            isFirst = VehicleSpHelp.getVehicleSp(getActivity(), "homeIsFirst");
        } else {
            isFirst = true;
        }
        // Builds the grid list before any network data arrives, so the grid can be drawn from
        // defaults.
        initUseCarLists();
        isFirstRequestUpdateTime = isFirst;
        isFirstRequestWarning = isFirst;
        // 17dp in pixels, the indicator's travel for a two-page shortcut row.
        transMaxRange = Util.dip2px(getActivity(), 17);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mDataBinding.layoutVehicleOperate.rvShortcut.setLayoutManager(layoutManager);
        mDataBinding.layoutVehicleOperate.rvShortcut.addItemDecoration(new VehicleControlItemDecoration(getActivity()));
        // Records offsetX at touch-down so the stop handler can tell the drag direction. Returning
        // false leaves normal scrolling to the RecyclerView.
        mDataBinding.layoutVehicleOperate.rvShortcut.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startX = offsetX;
                        break;
                }
                return false;
            }
        });

        mDataBinding.layoutVehicleOperate.rvShortcut.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Snapping runs only when the indicator is shown, which initControlList does when
                // there are more than four shortcuts.
                if (RecyclerView.SCROLL_STATE_IDLE == newState && mDataBinding.layoutVehicleOperate.linearIndicator.getVisibility() == View.VISIBLE) {
                    int rangeX = mDataBinding.layoutVehicleOperate.rvShortcut.computeHorizontalScrollRange();
                    // A negative range is clamped to 0 before it is used in the fraction.
                    if (rangeX <= 0) {
                        rangeX = 0;
                    }
                    offset = mDataBinding.layoutVehicleOperate.rvShortcut.computeHorizontalScrollOffset();
                    int extentX = mDataBinding.layoutVehicleOperate.rvShortcut.computeHorizontalScrollExtent();
                    // 停止滚动后按滑动方向吸附到首页或末页
                    if (offsetX - startX < 0) {
                        // Dragging back: proportion is the part still to scroll. With range 1000,
                        // extent 600 and offset 100 it is 1 - 100/400 = 0.75, above 0.5, so the
                        // row snaps to item 0 and the indicator to 0.
                        proportion = (float) (1 - offset * 1.0 / (rangeX - extentX));
                        if (proportion > 0.5) {
                            mDataBinding.layoutVehicleOperate.rvShortcut.scrollToPosition(0);
                            mDataBinding.layoutVehicleOperate.viewIndicator.setTranslationX(0);
                        } else {
                            mDataBinding.layoutVehicleOperate.rvShortcut.scrollToPosition(4);
                            mDataBinding.layoutVehicleOperate.viewIndicator.setTranslationX(transMaxRange);
                        }
                    } else {
                        // Dragging forward: with offset 300 of 400 scrollable it is 0.75, so the
                        // row scrolls to item 4 and the indicator moves to transMaxRange. At 0.5
                        // or below it goes back to the first page.
                        proportion = (float) (offset * 1.0 / (rangeX - extentX));
                        if (proportion > 0.5) {
                            mDataBinding.layoutVehicleOperate.rvShortcut.scrollToPosition(4);
                            mDataBinding.layoutVehicleOperate.viewIndicator.setTranslationX(transMaxRange);
                        } else {
                            mDataBinding.layoutVehicleOperate.rvShortcut.scrollToPosition(0);
                            mDataBinding.layoutVehicleOperate.viewIndicator.setTranslationX(0);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dx is summed only while the indicator is visible, so offsetX follows the same
                // state as the snap logic.
                if (mDataBinding.layoutVehicleOperate.linearIndicator.getVisibility() == View.VISIBLE) {
                    offsetX += dx;
                }
            }
        });

        // Starts with an empty list; initControlList, initShortCutLists or the cache fill it later
        // through setList.
        commonList = new ArrayList<>();
        vehicleControlAdapter = new VehicleControlAdapter(getActivity(), commonList, mControlListener);
        vehicleControlAdapter.setList(commonList);
        mDataBinding.layoutVehicleOperate.rvShortcut.setAdapter(vehicleControlAdapter);
        // Pull-to-refresh reloads everything through requestVehicleInfo. On later launches it
        // scrolls to the top first; on the first launch it does not.
        mDataBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (!isFirst) {
                    mDataBinding.scrollView.scrollTo(0, 0);
                }
                requestVehicleInfo();
            }
        });

        if (getActivity() != null) {
            // Adjusts the header container for the activity's top area.
            DisplayUtil.setGbookTopView(getActivity(), mDataBinding.layoutVehicleHeader.relImgContainer);
        }
        // On the first view build the privacy and guide check starts the first data load. onResume
        // skips its refresh for this first entry.
        if (isFirstIn) {
            checkOtherPrivacyAndGuide();
        }
        mDataBinding.layoutVehicleHeader.tvVehicleAffcWords.setText(R.string.vehicle_home19);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 reruns the privacy and guide check, which can reload vehicle data.
        if (requestCode == 1) {
            checkOtherPrivacyAndGuide();
        }
    }

    /**
     * Replaces useCarBeans with a fresh list in fixed order: car condition (only when both flags
     * are true), setting, account (only for dcmType "1" or "2" that passes compareResult), service
     * center, OTA, remote log. Callers that have an adapter must hand it the new list or rebuild
     * it.
     */
    private void initUseCarLists() {
        useCarBeans = new ArrayList<>();
        if (isCarConfirmInUse && vehicleCarconfirmIsVisiable) {
            UseCarBean carconfirmBean = new UseCarBean();
            carconfirmBean.setClickId("carconditon");
            carconfirmBean.setImgId(R.drawable.vehicle_carcheck_m);
            carconfirmBean.setImgIdG(R.drawable.vehicle_carcheck_m_g);
            carconfirmBean.setName(R.string.vehicle_condition_confirmation);
            // The car-condition item takes state "4" while the warning ticker is visible,
            // otherwise "0".
            if (mDataBinding.layoutVehicleHeader.rollingTextLayout.getVisibility() == View.VISIBLE) {
                carconfirmBean.setState("4");
            } else {
                carconfirmBean.setState("0");
            }
            useCarBeans.add(carconfirmBean);
        }

        UseCarBean mycarBean = new UseCarBean();
        mycarBean.setClickId("setting");
        mycarBean.setImgId(R.drawable.vehicle_setting);
        mycarBean.setImgIdG(R.drawable.vehicle_setting_g);
        mycarBean.setName(R.string.form_btn_tab_mycar_setup);
        mycarBean.setState("0");
        useCarBeans.add(mycarBean);
        GBookUser gBookUser = AppMain.getGBookUser();
        if (gBookUser != null) {
            String dcmType = gBookUser.getDcmType();
            String carModelCode = gBookUser.getDcmModelYear();
            // Same dcmType and model-year test that onResume uses to keep this screen open; the
            // account entry only appears when it passes.
            if (("1".equals(dcmType) || "2".equals(dcmType)) && ConversionTools.compareResult(carModelCode)) {
                UseCarBean accountBean = new UseCarBean();
                accountBean.setClickId("account");
                accountBean.setImgId(R.drawable.gbook_account);
                accountBean.setImgIdG(R.drawable.gbook_account_g);
                accountBean.setName(R.string.text_account_title);
                accountBean.setState("0");
                useCarBeans.add(accountBean);
            }
        }

        UseCarBean centerBean = new UseCarBean();
        centerBean.setClickId("center");
        centerBean.setImgId(R.drawable.vehicle_center);
        centerBean.setImgIdG(R.drawable.vehicle_center_g);
        centerBean.setName(R.string.gbook_phone_center);
        centerBean.setState("0");
        useCarBeans.add(centerBean);

        UseCarBean otaUpdateBean = new UseCarBean();
        otaUpdateBean.setClickId("otaupdate");
        // Picks the red OTA icon when the last unread count was above 0, so rebuilding the list
        // keeps the badge.
        if (isShowOtaRedPoint) {
            otaUpdateBean.setImgId(R.drawable.vehicle_ota_r);
        } else {
            otaUpdateBean.setImgId(R.drawable.vehicle_ota);
        }
        otaUpdateBean.setImgIdG(R.drawable.vehicle_ota_g);
        otaUpdateBean.setName(R.string.text_ota_1);
        otaUpdateBean.setState("0");
        useCarBeans.add(otaUpdateBean);

        UseCarBean remoteLogBean = new UseCarBean();
        remoteLogBean.setClickId("remotereslog");
        remoteLogBean.setImgId(R.drawable.vehicle_remotelog);
        remoteLogBean.setImgIdG(R.drawable.vehicle_remotelog_g);
        remoteLogBean.setName(R.string.tx_remote_log);
        remoteLogBean.setState("0");
        useCarBeans.add(remoteLogBean);
    }

    /**
     * Removes every entry with this click id from the current list. Adapters that hold the list
     * see the change only after their next refresh.
     */
    private void updateUseCarList(String clickId) {
        if (useCarBeans != null) {
            useCarBeans.removeIf(useCarBean -> clickId.equals(useCarBean.getClickId()));
        }
    }

    /**
     * Builds the full-view grid only when the full-view gate holds. Each call makes a new adapter
     * with a click handler keyed by item click id.
     */
    private void initUseCarRecyclerView() {
        if (!"1".equals(AppMain.getGBookUser().getNaviStatus()) || !"0".equals(AppMain.getGBookUser().getAuthNaviPlan()) || !controlsAvailableFlagRealName) {
            return;
        }
        adapter = new VehicleUseCarAdapter(getActivity(), useCarBeans, new VehicleUseCarAdapter.UseCarItemListener() {
            @Override
            public void onItemListener(String id) {
                switch (id) {
                    case "setting":
                        gotoMyCarSetting();
                        break;
                    case "carconditon":
                        // 跳转到车况确认
                        isSkipToRemoteCheckActivity = true;
                        FormItem formItem = new FormItem("mycar-remote-check");
                        gotoNextForm(formItem);
                        break;
                    case "otaupdate":
                        if (AppMain.onOff.equals("1")) {
                            TrackHelper.track().screen(AppMain.getPiwikPath("/aiche/otashengji")).title("otashengji").dimension(2, "otashengji").with(getTracker());
                        }
                        // OTA first fetches the car number, then opens the OTA screen.
                        requestVehicleNumber();
                        break;
                    case "remotereslog":
                        if (AppMain.onOff.equals("1")) {
                            TrackHelper.track().screen(AppMain.getPiwikPath("/MCDCM/YCCZJGLL")).title("YCCZJGLL").dimension(1, "YCCZJGLL").with(getTracker());
                        }
                        startActivity(new Intent(getActivity(), RemoteOperationResultLogActivity.class)
                                .putExtra("C05Type", "MCDCM"));
                        break;
                    case "account":
                        if (AppMain.onOff.equals("1")) {
                            TrackHelper.track().screen(AppMain.getPiwikPath("/G-BOOK/yonghuxinxi")).title("yonghuxinxi").dimension(2, "yonghuxinxi").with(getTracker());
                        }
                        FormItem item = new FormItem("intelligent_internet_account");
                        Bundle bundle = ActivityFactory.getInstance().prepareNextFormParams(item);
                        // Uses a null URL when renewal info has not arrived yet.
                        bundle.putString("newPayUrl", protocalContinuedInfoBean == null ? null : protocalContinuedInfoBean.getReNewUrl());
                        // Prefers renewal contract data from hasShowDialog and falls back to the
                        // data from the contract call.
                        bundle.putSerializable("Gbook17ContractBean", msgBean == null ? contractBean : msgBean);
                        bundle.putBoolean("formAccountManagement", false);
                        ActivityFactory.getInstance().gotoNextForm(getActivity(), bundle);
                        break;
                    case "center":
                        // Ignores the tap while a call dialog is already open.
                        if (isShowCallDialog) {
                            return;
                        }
                        // Service flag "1" picks operator type "G0002", anything else "G0001".
                        if (AppMain.getGBookUser() != null && AppMain.getGBookUser().getServiceFlg().equals("1")) {
                            getCallNum("G0002", true, "是否拨打以下电话");
                        } else {
                            getCallNum("G0001", true, "是否拨打以下电话");
                        }
                        break;
                }
            }
        });

        // Four columns. Height is the row count times 80dp, rounded up: 6 items give 6/4 = 1 row
        // plus 1 for the remainder, so 2 rows and 160dp. With no activity or no items the height
        // is 0.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4);
        int heightTotalDip = 0;
        if (getActivity() != null && useCarBeans != null && useCarBeans.size() > 0) {
            int rowsItem = useCarBeans.size() / 4;
            if (useCarBeans.size() % 4 > 0) {
                rowsItem = rowsItem + 1;
            }
            heightTotalDip = rowsItem * Util.dip2px(getActivity(), 80);
        }
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mDataBinding.layoutVehicleUsecar.rvVehicleUsecar.getLayoutParams();
        lp.height = heightTotalDip;
        mDataBinding.layoutVehicleUsecar.rvVehicleUsecar.setLayoutParams(lp);
        mDataBinding.layoutVehicleUsecar.rvVehicleUsecar.setLayoutManager(layoutManager);
        mDataBinding.layoutVehicleUsecar.rvVehicleUsecar.setAdapter(adapter);
        // Sets only the arrow icon; the grid's visibility is left as it was.
        if (isUseCarOpen) {
            mDataBinding.layoutVehicleUsecar.imgVehicleUpdown.setImageResource(R.drawable.vehicle_up);
        } else {
            mDataBinding.layoutVehicleUsecar.imgVehicleUpdown.setImageResource(R.drawable.vehicle_down);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the last reverse geocoder made by getMyCarFinderInfo.
        if (geoCoder != null) {
            geoCoder.destroy();
        }
    }

    @Override
    protected void initData() {
        if (AppMain.onOff.equals("1") && null != getTracker()) {
            TrackHelper.track().screen(AppMain.getPiwikPath("/21mm/aicheshouye")).title("aicheshouye").dimension(1, "aicheshouye").with(getTracker());
        }

        // userGuid and vin are read once here and serve as the cache keys for every DataBaseHelper
        // read and write in this fragment.
        GBookUser gBookUser = AppMain.getGBookUser();
        if (gBookUser != null) {
            userGuid = gBookUser.getUserGuid();
            vin = gBookUser.getVIN();
        }

        dataBaseHelper = DataBaseHelper.getInstance(getActivity());
        // On later launches the screen is first filled from cached values; on the first launch
        // only the no-mileage text is set.
        if (!isFirst) {
            initDataBase();
        } else {
            mDataBinding.layoutVehicleHeader.tvVehicleMilesWords.setText("暂无里程信息");
        }

        // 页面必要数据
        mViewModel.getCarBaseInfo().observe(this, new Observer<CarMsgDetailBaseBean>() {
            @Override
            public void onChanged(CarMsgDetailBaseBean carMsgDetailBaseBean) {
                if (carMsgDetailBaseBean != null && carMsgDetailBaseBean.getResult().getCode() != null && carMsgDetailBaseBean.getResult().getCode().startsWith("0")
                        && carMsgDetailBaseBean.getDetailBaseInfoBean() != null) {
                    carNumber = MvUtils.nullSafe(carMsgDetailBaseBean.getDetailBaseInfoBean().getCarName());
                    mDataBinding.tvTitle.setText(carNumber);
                    if (carMsgDetailBaseBean.getDetailBaseInfoBean().getCarRegNo() != null && !carMsgDetailBaseBean.getDetailBaseInfoBean().getCarRegNo().isEmpty()) {
                        String rNumber = "(" + MvUtils.nullSafe(carMsgDetailBaseBean.getDetailBaseInfoBean().getCarRegNo()) + ")";
                        mDataBinding.tvTitle1.setText(rNumber);
                    }
                    dataBaseHelper.addData(userGuid, vin, DataBaseHelper.CAR_NUMBER, carNumber);
                } else {
                    if (vin != null && vin.length() > 7) {
                        mDataBinding.tvTitle.setText(vin.substring(vin.length() - 7));
                    }
                }
            }
        });

        // Three outcomes. A "0" code fills the time and driving data, and a ParseException hides
        // the time only if no text is shown yet. Any other code hides an empty time and clears
        // mileage. A null result shows the generic error and clears mileage only on the first
        // request.
        mViewModel.getUpdateTimeData().observe(this, new Observer<UpdateTimeBean>() {
            @Override
            public void onChanged(UpdateTimeBean updateTimeBean) {
                if (updateTimeBean != null) {
                    if (updateTimeBean.getResult() != null && updateTimeBean.getResult().getCode() != null && updateTimeBean.getResult().getCode().startsWith("0")) {
                        try {
                            initUpdateTimeData(updateTimeBean);
                        } catch (ParseException e) {
                            if (mDataBinding.layoutVehicleHeader.tvUpdateTime.getText() != null && "".equals(mDataBinding.layoutVehicleHeader.tvUpdateTime.getText().toString())) {
                                mDataBinding.layoutVehicleHeader.tvUpdateTime.setVisibility(View.INVISIBLE);
                            }
                            return;
                        }
                    } else {
                        if (mDataBinding.layoutVehicleHeader.tvUpdateTime.getText() != null && "".equals(mDataBinding.layoutVehicleHeader.tvUpdateTime.getText().toString())) {
                            mDataBinding.layoutVehicleHeader.tvUpdateTime.setVisibility(View.INVISIBLE);
                        }
                        mDataBinding.layoutVehicleHeader.tvVehicleEnduracemileageNum.setText("");
                        mDataBinding.layoutVehicleHeader.tvVehicleMilesWords.setText("暂无里程信息");
                        mDataBinding.layoutVehicleHeader.tvVehicleEnduracemileageUnit.setText("");
                    }
                } else {
                    if (mDataBinding.layoutVehicleHeader.tvUpdateTime.getText() != null && "".equals(mDataBinding.layoutVehicleHeader.tvUpdateTime.getText().toString())) {
                        mDataBinding.layoutVehicleHeader.tvUpdateTime.setVisibility(View.INVISIBLE);
                    }
                    messageDialog.showDialog(MessageHelp.getMsgContent("E99999"), null);
                    // After the first null result, later ones keep whatever time and mileage are
                    // already shown.
                    if (isFirstRequestUpdateTime) {
                        mDataBinding.layoutVehicleHeader.tvUpdateTime.setText("");
                        mDataBinding.layoutVehicleHeader.tvVehicleEnduracemileageNum.setText("");
                        mDataBinding.layoutVehicleHeader.tvVehicleMilesWords.setText("暂无里程信息");
                        mDataBinding.layoutVehicleHeader.tvVehicleEnduracemileageUnit.setText("");
                        isFirstRequestUpdateTime = false;
                    }
                }
            }
        });

        // Only a non-null image URL replaces the car picture and is cached. Glide shows the
        // default vehicle drawable while it loads.
        mViewModel.getVehicleImageData().observe(this, new Observer<VehicleImageBean>() {
            @Override
            public void onChanged(VehicleImageBean bean) {
                if (bean != null && bean.getMyCarPicture() != null && bean.getMyCarPicture().getImageUrl() != null) {
                    imageUrl = bean.getMyCarPicture().getImageUrl();
                    if (getActivity() != null) {
                        Glide.with(getActivity()).load(imageUrl).dontAnimate().placeholder(R.drawable.img_vehicle).into(mDataBinding.layoutVehicleHeader.imgVehicleCarimg);
                    }
                    dataBaseHelper.addData(userGuid, vin, DataBaseHelper.IMAGE_URL, imageUrl);
                }
            }
        });

        // Used when the gate is off. The grid list is rebuilt before contract handling, so the
        // apply grid built in receive17GetContract sees fresh items. Any exception is swallowed.
        mViewModel.getContractAndEvInfoData().observe(this, new Observer<ContractAndEvInfoBean>() {
            @Override
            public void onChanged(ContractAndEvInfoBean contractAndEvInfoBean) {
                try {
                    if (contractAndEvInfoBean != null) {
                        // Rebuilds the grid list with defaults before contract handling.
                        initUseCarLists();
                        receive17GetContract(contractAndEvInfoBean);
                        checkHybridElectricVehicleData(contractAndEvInfoBean);
                    }
                    mDataBinding.refreshLayout.finishRefresh();
                    // Set even for a null result, so later update-time data can redraw the fuel
                    // panel.
                    haveContractAndEvInfoBean = true;
                    // 1:变化 (ZERO:same 车辆类型 1:变化) G1011
                    if (contractAndEvInfoBean != null && contractAndEvInfoBean.getgFlgList() != null
                            && contractAndEvInfoBean.getgFlgList().getStatusIsChange() != null
                            && "1".equals(contractAndEvInfoBean.getgFlgList().getStatusIsChange())) {
                        // A changed status ("1") starts a fresh G1011 contract call that can renew
                        // the passport and reopen the home screen.
                        getGBOOKContract();
                    }
                } catch (Exception e) {
                }
            }
        });

        // Success needs a code longer than 3 characters that starts with "0" and ends in "000":
        // "0E1000" passes, "E99999" fails. Success reports the command's time and request number;
        // any failure resets the shortcuts and shows the message for the code, or the generic one.
        mViewModel.getRemoteControlResult().observe(this, new Observer<RemoteOperateResultBean>() {
            @Override
            public void onChanged(RemoteOperateResultBean remoteOperateResultBean) {
                if (remoteOperateResultBean != null && remoteOperateResultBean.getResult() != null && remoteOperateResultBean.getResult().getCode() != null) {
                    String code = remoteOperateResultBean.getResult().getCode();
                    if (code.length() > 3) {
                        if (code.startsWith("0") && "000".equals(code.substring(code.length() - 3))) {
                            mViewModel.requestUpdateRemoteOperationResult(remoteControl, MvUtils.nullSafe(remoteOperateResultBean.getDateTime()), MvUtils.nullSafe(remoteOperateResultBean.getAppRequestNo()));
                        } else {
                            remoteControlErrorAndResetStatus();
                            messageDialog.showDialog(MessageHelp.getMsgContent(code), null);
                        }
                    } else {
                        remoteControlErrorAndResetStatus();
                        messageDialog.showDialog(MessageHelp.getMsgContent("E99999"), null);
                    }
                } else {
                    remoteControlErrorAndResetStatus();
                    messageDialog.showDialog(MessageHelp.getMsgContent("E99999"), null);
                }
            }
        });

        // Turns the pending operation list into shortcut ids. Only entries with status "03" count:
        // target "02" with operation "01" gives 9, "03"/"01" gives 6, "04"/"01" gives 2, "04"/"02"
        // gives 3 and "05"/"02" gives 1. A matched list keeps polling, an empty one stops it.
        mViewModel.getRemoteOperationResult().observe(this, new Observer<GetRemoteOperationResultBean>() {
            @Override
            public void onChanged(GetRemoteOperationResultBean bean) {
                try {
                    if (bean != null && RequestJson.getRemoteOperateResultResult.equals(bean.getResultCode()) && bean.getStatusList() != null) {
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            String handledOperate = "";
                            for (GetRemoteOperationResultBean.RemoteOperationStatus remoteOperationStatus : bean.getStatusList()) {
                                if (remoteOperationStatus.getStatus() != null && "03".equals(remoteOperationStatus.getStatus())) {
                                    if (remoteOperationStatus.getTarget() != null && "02".equals(remoteOperationStatus.getTarget()) && remoteOperationStatus.getOperation() != null && "01".equals(remoteOperationStatus.getOperation())) {
                                        // Ids are joined with a trailing comma that is stripped
                                        // below, so "2," plus "9," becomes "2,9" in list order.
                                        handledOperate += "9,";
                                    } else if (remoteOperationStatus.getTarget() != null && "03".equals(remoteOperationStatus.getTarget()) && remoteOperationStatus.getOperation() != null && "01".equals(remoteOperationStatus.getOperation())) {
                                        handledOperate += "6,";
                                    } else if (remoteOperationStatus.getTarget() != null && "04".equals(remoteOperationStatus.getTarget())) {
                                        if (remoteOperationStatus.getOperation() != null && "01".equals(remoteOperationStatus.getOperation())) {
                                            handledOperate += "2,";
                                        } else if (remoteOperationStatus.getOperation() != null && "02".equals(remoteOperationStatus.getOperation())) {
                                            handledOperate += "3,";
                                        }
                                    } else if (remoteOperationStatus.getTarget() != null && "05".equals(remoteOperationStatus.getTarget()) && remoteOperationStatus.getOperation() != null && "02".equals(remoteOperationStatus.getOperation())) {
                                        handledOperate += "1,";
                                    }
                                }
                            }
                            if (!"".equals(handledOperate)) {
                                handledOperate = handledOperate.substring(0, handledOperate.length() - 1);
                            }
                            // Nothing pending: polling ends and the shortcuts return to idle.
                            if ("".equals(handledOperate)) {
                                isStartRemoteOperatePolling = false;
                                if (vehicleControlAdapter != null) {
                                    vehicleControlAdapter.resetRequestStatus();
                                }
                            } else {
                                // The adapter is updated only when its marked operations differ:
                                // either a request is in flight, or none is and no item is
                                // selected (position below 0).
                                if (vehicleControlAdapter != null && vehicleControlAdapter.getRequestStatus() && !vehicleControlAdapter.getClickOperate().equals(handledOperate)) {
                                    vehicleControlAdapter.setListStatus(true, handledOperate);
                                } else if (vehicleControlAdapter != null && !vehicleControlAdapter.getRequestStatus() && !vehicleControlAdapter.getClickOperate().equals(handledOperate) && vehicleControlAdapter.getClickPosition() < 0) {
                                    vehicleControlAdapter.setListStatus(true, handledOperate);
                                }
                                // Schedules the next poll after RequestJson.remoteOperatePeriod.
                                // It is skipped if the activity is gone or the remote-check screen
                                // was opened in the meantime.
                                Handler handler = new Handler(Looper.getMainLooper()) {
                                    @Override
                                    public void handleMessage(@NonNull Message message) {
                                        if (getActivity() != null && !getActivity().isFinishing() && !isSkipToRemoteCheckActivity) {
                                            isStartRemoteOperatePolling = true;
                                            mViewModel.requestGetRemoteOperationResult();
                                        }
                                    }
                                };
                                handler.sendEmptyMessageDelayed(0, RequestJson.remoteOperatePeriod);
                            }
                        }
                    } else {
                        // A bad or empty response is retried after the period, except when it is
                        // the first response, which ends polling and resets the shortcuts.
                        if (getActivity() != null && !getActivity().isFinishing() && !isFirstRequestgetRemoteOperateResult) {
                            Handler handler = new Handler(Looper.getMainLooper()) {
                                @Override
                                public void handleMessage(@NonNull Message message) {
                                    if (getActivity() != null && !getActivity().isFinishing() && !isSkipToRemoteCheckActivity) {
                                        isStartRemoteOperatePolling = true;
                                        mViewModel.requestGetRemoteOperationResult();
                                    }
                                }
                            };
                            handler.sendEmptyMessageDelayed(0, RequestJson.remoteOperatePeriod);
                        } else {
                            isFirstRequestgetRemoteOperateResult = false;
                            isStartRemoteOperatePolling = false;
                            remoteControlErrorAndResetStatus();
                        }
                    }
                } catch (Exception e) {
                    // Any exception while handling ends polling without resetting the shortcuts.
                    isStartRemoteOperatePolling = false;
                }
            }
        });

        // After a successful command the update call must succeed before polling starts. A failure
        // resets the shortcuts instead.
        mViewModel.updateRemoteOperationResult().observe(this, new Observer<UpdateRemoteOperationResultBean>() {
            @Override
            public void onChanged(UpdateRemoteOperationResultBean bean) {
                if (bean != null && RequestJson.updateRemoteOperateResultResult.equals(bean.getResultCode())) {
                    isStartRemoteOperatePolling = true;
                    mViewModel.requestGetRemoteOperationResult();
                } else {
                    isStartRemoteOperatePolling = false;
                    remoteControlErrorAndResetStatus();
                }
            }
        });
    }

    /**
     * Returns the shortcut adapter to its idle state after a failure.
     */
    private void remoteControlErrorAndResetStatus() {
        vehicleControlAdapter.resetRequestStatus();
    }

    @Override
    protected void initViewModel() {
        mViewModel = new ViewModelProvider(this).get(VehicleHomeViewModel.class);
    }

    @Override
    protected void bindViewModel() {
        // Wires this fragment as click handler into the root and three sub-bindings, which routes
        // their clicks to onClick.
        mDataBinding.setViewModel(mViewModel);
        mDataBinding.setOnClickListener(this);
        mDataBinding.layoutVehicleHeader.setOnClickListener(this);
        mDataBinding.layoutVehicleOperate.setOnClickListener(this);
        mDataBinding.layoutVehicleUsecar.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Proceeds only when Utils.isClickAllowed500Ms returns true; otherwise the tap is dropped.
        if (!Utils.isClickAllowed500Ms()) {
            return;
        }
        switch (v.getId()) {
            // Both the confirm row and its arrow open remote check, which pauses polling until
            // onResume.
            case R.id.rel_vehicle_carconfirm:
            case R.id.img_vehicle_carconfirm_goto:
                if (AppMain.onOff.equals("1") && null != getTracker()) {
                    TrackHelper.track().screen(AppMain.getPiwikPath("/MCDCM/chekuangqueren")).title("chekuangqueren").dimension(1, "chekuangqueren").with(getTracker());
                }
                gotoRemoteCheck();
                break;
            case R.id.rolling_text_layout:
                if (AppMain.onOff.equals("1") && null != getTracker()) {
                    TrackHelper.track().screen(AppMain.getPiwikPath("/MCDCM/jinggaotongzhi")).title("jinggaotongzhi").dimension(1, "jinggaotongzhi").with(getTracker());
                }
                gotoRemoteCheck();
                break;
            // Hides the renewal banner for the rest of today. Tomorrow's date is saved as
            // yyyy-MM-dd under VIN plus "expirationReminder". showContinuedDialog shows the banner
            // again once the current time passes midnight of that date.
            case R.id.img_expiration_reminder:
                if (getActivity() != null) {
                    SharedPreferences can_sp = getActivity().getSharedPreferences("ContinuedInfo", Context.MODE_PRIVATE);
                    Calendar calendar = Calendar.getInstance();
                    calendar.add(Calendar.DATE, 1);
                    Date dateTime = calendar.getTime();
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                    can_sp.edit().putString(AppMain.getGBookUser().getVIN() + "expirationReminder", format.format(dateTime)).apply();
                    mDataBinding.layoutVehicleHeader.relExpirationReminder.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_expiration_reminder_click:
                if (AppMain.onOff.equals("1") && null != getTracker()) {
                    TrackHelper.track().screen(AppMain.getPiwikPath("/MCDCM/yanchangfuwu")).title("yanchangfuwu").dimension(1, "yanchangfuwu").with(getTracker());
                }

                // Notice kinds "1" to "3" open the pay page only when the user's service flag is
                // "1". Kind "4" opens it unconditionally and adds payNoticeType "dk".
                if ("1".equals(dialogType) || "2".equals(dialogType) || "3".equals(dialogType)) {
                    GBookUser gBookUser = AppMain.getGBookUser();
                    if (gBookUser != null && gBookUser.getServiceFlg() != null && gBookUser.getServiceFlg().equals("1")) {
                        Intent intent = new Intent(getActivity(), WebPayActivity.class);
                        intent.putExtra("newPayUrl", protocalContinuedInfoBean.getReNewUrl());
                        intent.putExtra("Gbook17ContractBean", msgBean);
                        intent.putExtra("fromwhere", "vehiclehome");
                        startActivity(intent);
                    }
                } else if ("4".equals(dialogType)) {
                    Intent intent = new Intent(getActivity(), WebPayActivity.class);
                    intent.putExtra("newPayUrl", protocalContinuedInfoBean.getReNewUrl());
                    intent.putExtra("Gbook17ContractBean", msgBean);
                    intent.putExtra("fromwhere", "vehiclehome");
                    intent.putExtra("payNoticeType", "dk");
                    startActivity(intent);
                }
                break;
            // Needs both fine and coarse location privacy permission. The form receives "lat,lon"
            // and the time from the last location fetch, which may be "-1" or null. Without
            // permission the location permission request is shown.
            case R.id.rel_vehicle_carposition:
                if (PermissionHelp.checkPrivacyPermission(getActivity(), "FINE_LOCATION") && PermissionHelp.checkPrivacyPermission(getActivity(), "COARSE_LOCATION")) {
                    FormItem item = new FormItem("car-position");
                    item.map.put("location", carLat + "," + carLon);
                    item.map.put("datetime", datetime);
                    gotoNextForm(item);
                } else {
                    PermissionHelp.requestPrivacyPermission(getActivity(), "LOCATION", getResources().getString(R.string.text_permission_3), null);
                }
                break;
            case R.id.img_vehicle_updown:
                // Flips the grid open or closed and sets the matching arrow icon.
                isUseCarOpen = !isUseCarOpen;
                if (isUseCarOpen) {
                    mDataBinding.layoutVehicleUsecar.rvVehicleUsecar.setVisibility(View.VISIBLE);
                    mDataBinding.layoutVehicleUsecar.imgVehicleUpdown.setImageResource(R.drawable.vehicle_up);
                } else {
                    mDataBinding.layoutVehicleUsecar.rvVehicleUsecar.setVisibility(View.GONE);
                    mDataBinding.layoutVehicleUsecar.imgVehicleUpdown.setImageResource(R.drawable.vehicle_down);
                }
                break;
            case R.id.img_vehicle_cardetails:
                if (AppMain.onOff.equals("1") && null != getTracker()) {
                    TrackHelper.track().screen(AppMain.getPiwikPath("/MCDCM/cheliangxinxixiangqing")).title("cheliangxinxixiangqing").dimension(1, "cheliangxinxixiangqing").with(getTracker());
                }
                // Passes the car type flags and the current image URL, or an empty string when
                // there is none, to the detail screen.
                Intent intent = new Intent(getActivity(), CarMsgDetailActivity.class);
                intent.putExtra("ISEVCAR", isEv);
                intent.putExtra("ISPHEVCAR", isPhev);
                intent.putExtra("topImg", MvUtils.nullSafe(imageUrl));
                startActivity(intent);
                break;
            case R.id.iv_message:
                gotoInformationNotification();
                break;
            default:
                break;
        }
    }

    /**
     * Opens the OTA screen with source type "2", the VIN and the given car number, which may be
     * empty.
     */
    private void gotoOtaActivity(String carNumbertemp) {
        Intent intentota = new Intent(getActivity(), OtaUpdateActivity.class);
        intentota.putExtra("appSorceType", "2");
        intentota.putExtra("Vin", vin);
        intentota.putExtra("carNumber", carNumbertemp);
        startActivity(intentota);
    }

    /**
     * 获取车牌号后跳转OTA升级画面
     */
    private void requestVehicleNumber() {
        // A successful response with a body opens OTA with its car number. A failed status or a
        // network failure opens it with an empty number. A successful response with an empty body
        // opens nothing.
        dialogHelp.showLoadDialog(getActivity());

        // 网络请求
        RetrofitManager.getApiService().getVehicleNumber(HttpRequest.getCommonParameter(), HttpRequest.requestHeader("17004")).enqueue(new Callback<VehicleNumberBean>() {
            @Override
            public void onResponse(Call<VehicleNumberBean> call, Response<VehicleNumberBean> response) {
                dialogHelp.dismissLoadDialog();
                if (response.isSuccessful()) {
                    // 网络请求成功，返回body不为空
                    VehicleNumberBean vehicleNumberBean = response.body();
                    if (vehicleNumberBean != null) {
                        gotoOtaActivity(MvUtils.nullSafe(vehicleNumberBean.getCarNumber()));
                    }
                } else {
                    gotoOtaActivity("");
                }
            }

            @Override
            public void onFailure(Call<VehicleNumberBean> call, Throwable t) {
                // 网络请求失败
                dialogHelp.dismissLoadDialog();
                gotoOtaActivity("");
            }
        });
    }

    /**
     * OtaUpdate未読数を取得する
     */
    private void getOtaUnreadCount() {
        // Each call observes a fresh count from the ViewModel. A count above 0 switches the OTA
        // item to the red icon; 0 or text that does not parse as a number switches it back. The
        // adapter is refreshed only when the icon actually changes.
        VehicleHomeViewModel vehicleHomeViewModel = (VehicleHomeViewModel) mViewModel;
        vehicleHomeViewModel.getOtaUnreadCount(vin, getActivity()).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String countStr) {
                try {
                    // 未读数大于0时显示红点图标
                    int count = Integer.parseInt(countStr);
                    if (count > 0) {
                        isShowOtaRedPoint = true;
                        for (UseCarBean useCarBean : useCarBeans) {
                            if ("otaupdate".equals(useCarBean.getClickId())) {
                                if (useCarBean.getImgId() != R.drawable.vehicle_ota_r) {
                                    useCarBean.setImgId(R.drawable.vehicle_ota_r);
                                    if (adapter != null) {
                                        adapter.setUseCarList(useCarBeans);
                                    }
                                }
                            }
                        }
                    } else {
                        isShowOtaRedPoint = false;
                        for (UseCarBean useCarBean : useCarBeans) {
                            if ("otaupdate".equals(useCarBean.getClickId())) {
                                if (R.drawable.vehicle_ota_r == useCarBean.getImgId()) {
                                    useCarBean.setImgId(R.drawable.vehicle_ota);
                                    if (adapter != null) {
                                        adapter.setUseCarList(useCarBeans);
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception ex) {
                    // 解析失败时显示无红点图标
                    isShowOtaRedPoint = false;
                    // Parse failure, e.g. a null or non-numeric count, is handled like 0.
                    for (UseCarBean useCarBean : useCarBeans) {
                        if ("otaupdate".equals(useCarBean.getClickId())) {
                            if (R.drawable.vehicle_ota_r == useCarBean.getImgId()) {
                                useCarBean.setImgId(R.drawable.vehicle_ota);
                                if (adapter != null) {
                                    adapter.setUseCarList(useCarBeans);
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Loads the screen in two parts. First ViewModel and unread-count requests are sent, choosing
     * by the gate as it stood before this load. Then four merged calls (G1013, G1001, G1011,
     * B5033) are handled together when all have finished.
     */
    private void requestVehicleInfo() {
        haveContractAndEvInfoBean = false;
        // Gate off, which includes the first load since controlsAvailableFlagRealName starts
        // false: contract data also comes through the ViewModel, whose observer builds the apply
        // grid.
        if (!"1".equals(AppMain.getGBookUser().getNaviStatus()) || !"0".equals(AppMain.getGBookUser().getAuthNaviPlan()) || !controlsAvailableFlagRealName) {
            // 页面必要数据
            mViewModel.requestCarBaseInfo();
            mViewModel.requestUpdateTime();
            getProtocalContinuedInfo();
            mViewModel.requestVehicleImage();
            mViewModel.requestContractAndEvInfo();

            // With an access token both push and notice unread counts are summed; without one only
            // the notice count is read.
            if (getActivity() != null) {
                String token = VehicleSpHelp.getAccessToken(getActivity());
                if (token != null && !"".equals(token)) {
                    getPushMergeUnreadCount();
                } else {
                    getRedPointStatusBDA();
                }
            }
        } else {
            // 页面基本数据
            mViewModel.requestCarBaseInfo();
            mViewModel.requestUpdateTime();
            mViewModel.requestVehicleImage();

            if (getActivity() != null) {
                String token = VehicleSpHelp.getAccessToken(getActivity());
                if (token != null && !"".equals(token)) {
                    getPushMergeUnreadCount();
                } else {
                    getRedPointStatusBDA();
                }
            }
            getOtaUnreadCount();
            showNoticePermissionDialog();
            getProtocalContinuedInfo();
            getMyCarFinderInfo();
        }

        // 各请求失败时返回错误码为E99999的默认结果
        WarningNotificationBean wrbean = new WarningNotificationBean();
        Result result = new Result();
        result.setCode("E99999");
        wrbean.setResult(result);
        Observable<WarningNotificationBean> warningNotification = RetrofitManager.getApiService().getWarningNotification(HttpRequest.getCommonParameter(), HttpRequest.requestHeader("G1013")).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).onErrorReturn(throwable -> {
                    return wrbean;
                });

        GetControlCarSetBean ccsbean = new GetControlCarSetBean();
        Result controlCarSetFailure = new Result();
        controlCarSetFailure.setCode("E99999");
        ccsbean.setResult(controlCarSetFailure);
        Observable<GetControlCarSetBean> controlCarSet = RetrofitManager.getApiService().getControlCarSetMerage(HttpRequest.getCommonParameter(), HttpRequest.requestHeader("G1001")).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).onErrorReturn(throwable -> {
                    return ccsbean;
                });

        ContractAndEvInfoBean eibean = new ContractAndEvInfoBean();
        Result contractAndEvInfoFailure = new Result();
        contractAndEvInfoFailure.setCode("E99999");
        eibean.setResult(contractAndEvInfoFailure);
        Observable<ContractAndEvInfoBean> vehicleInfo = RetrofitManager.getApiService().getContractAndEvInfoMerge(HttpRequest.getCommonParameter(), HttpRequest.requestHeader("G1011")).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).onErrorReturn(throwable -> {
                    return eibean;
                });

        MandatoryRealNameBean mrninfo = new MandatoryRealNameBean();
        Result mandatoryRealNameFailure = new Result();
        mandatoryRealNameFailure.setCode("E99999");
        mrninfo.setResult(mandatoryRealNameFailure);
        Observable<MandatoryRealNameBean> mnreal = RetrofitManager.getApiService().getMandatoryRealNameInfoMerge(HttpRequest.getCommonParameter(), HttpRequest.requestHeader("B5033")).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).onErrorReturn(throwable -> {
                    return mrninfo;
                });

        try {
            showLoading();
            // onNext only stores each result by type. onCompleted works in a fixed order:
            // real-name state first, because it can change controlsAvailableFlagRealName, then
            // shortcuts, header and view state, and only then the gated warnings and contract
            // handling.
            Observable.mergeDelayError(warningNotification, controlCarSet, vehicleInfo, mnreal).subscribe(new Subscriber<Object>() {
                @Override
                public void onCompleted() {
                    dismissLoading();
                    if (getActivity() != null) {
                        // Must run before the gate check below, since it updates
                        // controlsAvailableFlagRealName.
                        RealnameStateCalculator.RealnameResult realnameResult = sumRealNameResult(mandatoryRealNameResult);
                        handleGetControlCarSet(getControlCarSetResult);
                        handleRealNameStatus(realnameResult);
                        setViewStatus();
                        if ("1".equals(AppMain.getGBookUser().getNaviStatus()) && "0".equals(AppMain.getGBookUser().getAuthNaviPlan()) && controlsAvailableFlagRealName) {
                            // Rebuilds the grid list before warnings change the car-condition item
                            // and before contract handling builds the grid adapter.
                            initUseCarLists();
                            handleWarningNotification(warningNotificationResult);
                            handleContractAndEvinfo(contractAndEvInfoResult);
                        }

                        mDataBinding.refreshLayout.finishRefresh();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    mDataBinding.refreshLayout.finishRefresh();
                }

                @Override
                public void onNext(Object object) {
                    try {
                        if (object instanceof WarningNotificationBean) {
                            warningNotificationResult = (WarningNotificationBean) object;
                        } else if (object instanceof GetControlCarSetBean) {
                            getControlCarSetResult = (GetControlCarSetBean) object;
                        } else if (object instanceof ContractAndEvInfoBean) {
                            contractAndEvInfoResult = (ContractAndEvInfoBean) object;
                        } else if (object instanceof MandatoryRealNameBean) {
                            mandatoryRealNameResult = (MandatoryRealNameBean) object;
                        }
                    } catch (Exception e) {

                    }
                }
            });

        } catch (Exception ex) {
        }
    }

    /**
     * Same handling as the contract LiveData observer, without the grid-list rebuild and the
     * refresh finish, which onCompleted handles. Exceptions are swallowed.
     */
    private void handleContractAndEvinfo(ContractAndEvInfoBean contractAndEvInfoBean) {
        try {
            if (contractAndEvInfoBean != null) {
                receive17GetContract(contractAndEvInfoBean);
                checkHybridElectricVehicleData(contractAndEvInfoBean);
            }
            haveContractAndEvInfoBean = true;
            // 1:变化 (ZERO:same 车辆类型 1:变化) G1011
            if (contractAndEvInfoBean != null && contractAndEvInfoBean.getgFlgList() != null
                    && contractAndEvInfoBean.getgFlgList().getStatusIsChange() != null
                    && "1".equals(contractAndEvInfoBean.getgFlgList().getStatusIsChange())) {
                getGBOOKContract();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Builds controlNo in fixed order 3, 2, 6, 9, 1 from the "1" flags: lock, unlock and window
     * give "3,2,1". It caches the result and draws the shortcuts. The E99999 fallback has no
     * items, so controlNo becomes "" and the row is hidden.
     */
    private void handleGetControlCarSet(GetControlCarSetBean getControlCarSetResult) {
        if (getControlCarSetResult != null) {
            controlNo = "";
            controlCarRmtCtrlItems = getControlCarSetResult.getControlCarRmtCtrlItems();
            if (controlCarRmtCtrlItems != null) {
                if ("1".equals(controlCarRmtCtrlItems.getLockCar())) {
                    controlNo += "3,";
                }
                if ("1".equals(controlCarRmtCtrlItems.getUnLock())) {
                    controlNo += "2,";
                }
                if ("1".equals(controlCarRmtCtrlItems.getCarSearchFunction())) {
                    controlNo += "6,";
                }
                if ("1".equals(controlCarRmtCtrlItems.getCarfinder())) {
                    controlNo += "9,";
                }
                if ("1".equals(controlCarRmtCtrlItems.getWindow())) {
                    controlNo += "1,";
                }
            }
            if (controlNo != null && !"".equals(controlNo)) {
                controlNo = controlNo.substring(0, controlNo.length() - 1);
            }
            initControlList(controlNo);
            dataBaseHelper.addData(userGuid, vin, DataBaseHelper.CONTROLNO, controlNo);
            mDataBinding.layoutVehicleOperate.clVehicleAirsetAvailable.setVisibility(View.VISIBLE);
            // Starts status polling unless a loop is already running.
            if (!isStartRemoteOperatePolling) {
                isStartRemoteOperatePolling = true;
                mViewModel.requestGetRemoteOperationResult();
            }
        }
    }

    /**
     * Combines the real-name fields with naviStatus "1" and authNaviPlan "0" in
     * RealnameStateCalculator. When the availability changes, controlsAvailableFlagRealName is
     * updated, and a change to true also fetches the car location. A null bean returns null, so
     * handleRealNameStatus changes nothing.
     */
    private RealnameStateCalculator.RealnameResult sumRealNameResult(MandatoryRealNameBean mandatoryRealNameBean) {
        boolean naviStatus = "1".equals(AppMain.getGBookUser().getNaviStatus()) && "0".equals(AppMain.getGBookUser().getAuthNaviPlan());
        if (mandatoryRealNameBean != null) {
            RealnameStateCalculator.RealnameResult realnameResult = RealnameStateCalculator.result(mandatoryRealNameBean.getMandatoryRealName(),
                    mandatoryRealNameBean.getActivationstatus(), mandatoryRealNameBean.getRealnameStatus(), mandatoryRealNameBean.getAvailabilitystatus(),
                    naviStatus, getContext());
            boolean isMandatoryRealNameAvailableTemp = realnameResult.isControlsAvailableFromRealName();
            if (controlsAvailableFlagRealName != isMandatoryRealNameAvailableTemp) {
                handleAfterRealNameGet(isMandatoryRealNameAvailableTemp);
                controlsAvailableFlagRealName = isMandatoryRealNameAvailableTemp;
            }

            return realnameResult;
        } else {
            return null;
        }
    }

    private void handleAfterRealNameGet(boolean isMandatoryRealNameAvailableTemp) {
        if (isMandatoryRealNameAvailableTemp) {
            getMyCarFinderInfo();
        }
    }

    /**
     * Applies the calculated header state. The reminder becomes INVISIBLE and keeps its space, the
     * apply button becomes GONE, and the spacer shows only when both are visible. The button
     * handler is replaced on each call.
     */
    private void handleRealNameStatus(RealnameStateCalculator.RealnameResult realnameResult) {
        if (realnameResult != null) {
            if (realnameResult.isApplyBtnVisible() && realnameResult.isReminderVisible()) {
                mDataBinding.layoutVehicleHeader.spaceBothBtnReminder.setVisibility(View.VISIBLE);
            } else {
                mDataBinding.layoutVehicleHeader.spaceBothBtnReminder.setVisibility(View.GONE);
            }
            mDataBinding.layoutVehicleHeader.tvVehicleExpirationreminder.setVisibility(realnameResult.isReminderVisible() ? View.VISIBLE : View.INVISIBLE);
            if (realnameResult.isReminderVisible()) {
                mDataBinding.layoutVehicleHeader.tvVehicleExpirationreminder.setText(realnameResult.getReminderText());
            }
            mDataBinding.layoutVehicleHeader.textVehicleApply.setVisibility(realnameResult.isApplyBtnVisible() ? View.VISIBLE : View.GONE);
            if (realnameResult.isApplyBtnVisible()) {
                mDataBinding.layoutVehicleHeader.textVehicleApply.setEnabled(realnameResult.isApplyBtnEnable());
                mDataBinding.layoutVehicleHeader.textVehicleApply.setText(realnameResult.getApplyBtnText());
            }
            mDataBinding.layoutVehicleHeader.textVehicleApply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Real-name status "0" opens authentication, behind the 500ms click guard.
                    // Otherwise activation "0" opens the apply page and "3" the renewal page, both
                    // with contractBean's apply URL.
                    if ("0".equals(realnameResult.getOriginalData().getStatusRealname())) {
                        if (Utils.isClickAllowed500Ms()) {
                            if (AppMain.onOff.equals("1")) {
                                TrackHelper.track().screen(AppMain.getPiwikPath("/shimingrenzheng/qurenzheng")).title("qurenzheng").dimension(1, "qurenzheng").with(getTracker());
                            }
                            toRealName = true;
                            Intent intent = new Intent(getActivity(), RealNameAuthenticationActivity.class);
                            intent.putExtra("payTitle", "实名认证");
                            startActivity(intent);
                        }
                    } else if ("0".equals(realnameResult.getOriginalData().getStatusActivation())) {
                        if (AppMain.onOff.equals("1") && null != getTracker()) {
                            TrackHelper.track().screen(AppMain.getPiwikPath("/MCDCM/dianjishenqingkaitong")).title("dianjishenqingkaitong").dimension(1, "dianjishenqingkaitong").with(getTracker());
                        }
                        Intent intent = new Intent(getActivity(), WebPayActivity.class);
                        intent.putExtra("payTitle", "申请GR智能互联服务");
                        intent.putExtra("newPayUrl", MvUtils.nullSafe(contractBean.getgApplyFlgUrl()));
                        startActivity(intent);
                    } else if ("3".equals(realnameResult.getOriginalData().getStatusActivation())) {
                        if (AppMain.onOff.equals("1") && null != getTracker()) {
                            TrackHelper.track().screen(AppMain.getPiwikPath("/MCDCM/dianjishenqingxufei")).title("dianjishenqingxufei").dimension(1, "dianjishenqingxufei").with(getTracker());
                        }
                        Intent intent = new Intent(getActivity(), WebPayActivity.class);
                        intent.putExtra("payTitle", "GR智能互联服务续约续费");
                        intent.putExtra("newPayUrl", MvUtils.nullSafe(contractBean.getgApplyFlgUrl()));
                        startActivity(intent);
                    }
                }
            });
        }
    }

    /**
     * A list in the result goes to initWarningNotification. A missing list hides the ticker on the
     * first request only and drops the car-condition entry. A null bean hides the confirm row and
     * either drops the grid entry or hides the ticker.
     */
    private void handleWarningNotification(WarningNotificationBean warningNotificationBean) {
        if (warningNotificationBean != null) {
            if (warningNotificationBean.getList() != null && warningNotificationBean.getList().getItemList() != null) {
                vehicleCarconfirmIsVisiable = true;
                initWarningNotification(warningNotificationBean.getList().getItemList());
            } else {
                if (isFirstRequestWarning) {
                    mDataBinding.layoutVehicleHeader.rollingTextLayout.setVisibility(View.INVISIBLE);
                    isFirstRequestWarning = false;
                }

                vehicleCarconfirmIsVisiable = false;
                if (isCarConfirmInUse) {
                    updateUseCarList("carconditon");
                } else {
                    mDataBinding.layoutVehicleOperate.relVehicleCarconfirm.setVisibility(View.GONE);
                }
            }
        } else {
            vehicleCarconfirmIsVisiable = false;
            mDataBinding.layoutVehicleOperate.relVehicleCarconfirm.setVisibility(View.GONE);
            if (isCarConfirmInUse) {
                updateUseCarList("carconditon");
            } else {
                mDataBinding.layoutVehicleHeader.rollingTextLayout.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Gate on shows car info, shortcuts and the use-car grid and hides the apply section; gate off
     * does the reverse, and also hides the ticker and disables the details button.
     */
    private void setViewStatus() {
        if ("1".equals(AppMain.getGBookUser().getNaviStatus()) && "0".equals(AppMain.getGBookUser().getAuthNaviPlan()) && controlsAvailableFlagRealName) {
            mDataBinding.layoutVehicleHeader.linVehicleCarinfo.setVisibility(View.VISIBLE);
            mDataBinding.layoutVehicleHeader.imgVehicleCardetails.setEnabled(true);
            mDataBinding.layoutVehicleOperate.linVehicleOperate.setVisibility(View.VISIBLE);
            mDataBinding.layoutVehicleUsecar.linVehicleUsecar.setVisibility(View.VISIBLE);
            mDataBinding.layoutVehicleApply.linVehicleApply.setVisibility(View.GONE);
        } else {
            mDataBinding.layoutVehicleHeader.rollingTextLayout.setVisibility(View.INVISIBLE);
            mDataBinding.layoutVehicleHeader.linVehicleCarinfo.setVisibility(View.GONE);
            mDataBinding.layoutVehicleHeader.imgVehicleCardetails.setEnabled(false);
            mDataBinding.layoutVehicleOperate.linVehicleOperate.setVisibility(View.GONE);
            mDataBinding.layoutVehicleUsecar.linVehicleUsecar.setVisibility(View.GONE);
            mDataBinding.layoutVehicleApply.linVehicleApply.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the apply-view grid from the current useCarBeans. Only the service-center item reacts
     * to taps. The height follows the same four-per-row, 80dp rule as the full grid.
     */
    private void initUseCarApply() {
        VehicleUseCarAdapter adapterG = new VehicleUseCarAdapter(getActivity(), useCarBeans, new VehicleUseCarAdapter.UseCarItemListener() {
            @Override
            public void onItemListener(String id) {
                switch (id) {
                    case "center":
                        if (isShowCallDialog) {
                            return;
                        }
                        if (AppMain.getGBookUser() != null && AppMain.getGBookUser().getServiceFlg().equals("1")) {
                            getCallNum("G0002", true, "是否拨打以下电话");
                        } else {
                            getCallNum("G0001", true, "是否拨打以下电话");
                        }
                        break;
                }
            }
        }, true);
        int heightTotalDip = 0;
        if (getActivity() != null && useCarBeans != null && useCarBeans.size() > 0) {
            int rowsItem = useCarBeans.size() / 4;
            if (useCarBeans.size() % 4 > 0) {
                rowsItem = rowsItem + 1;
            }
            heightTotalDip = rowsItem * Util.dip2px(getActivity(), 80);
        }
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mDataBinding.layoutVehicleApply.rvVehicleUsecarG.getLayoutParams();
        lp.height = heightTotalDip;
        mDataBinding.layoutVehicleApply.rvVehicleUsecarG.setLayoutParams(lp);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4);
        mDataBinding.layoutVehicleApply.rvVehicleUsecarG.setLayoutManager(layoutManager);
        mDataBinding.layoutVehicleApply.rvVehicleUsecarG.setAdapter(adapterG);
        if (isUseCarOpenApply) {
            mDataBinding.layoutVehicleApply.rvVehicleUsecarG.setVisibility(View.VISIBLE);
            mDataBinding.layoutVehicleApply.imgApplyUpdownG.setImageResource(R.drawable.vehicle_up);
        } else {
            mDataBinding.layoutVehicleApply.rvVehicleUsecarG.setVisibility(View.GONE);
            mDataBinding.layoutVehicleApply.imgApplyUpdownG.setImageResource(R.drawable.vehicle_down);
        }
        // Flips the flag, but picks the new visibility from the grid's current visibility.
        mDataBinding.layoutVehicleApply.imgApplyUpdownG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isUseCarOpenApply = !isUseCarOpenApply;
                if (mDataBinding.layoutVehicleApply.rvVehicleUsecarG.getVisibility() == View.VISIBLE) {
                    mDataBinding.layoutVehicleApply.rvVehicleUsecarG.setVisibility(View.GONE);
                    mDataBinding.layoutVehicleApply.imgApplyUpdownG.setImageResource(R.drawable.vehicle_down);
                } else {
                    mDataBinding.layoutVehicleApply.rvVehicleUsecarG.setVisibility(View.VISIBLE);
                    mDataBinding.layoutVehicleApply.imgApplyUpdownG.setImageResource(R.drawable.vehicle_up);
                }
            }
        });
    }

    /**
     * Fetches the number for the operator type. With a number and an activity it shows the call
     * dialog and marks it open until either button closes it; confirm dials through gotoNextForm.
     * With no number it shows the default error.
     */
    private void getCallNum(String operatorType, boolean needResult, String dialogMsg) {
        callNum = HttpConnector.getInstance().getServiceTel(operatorType);
        if (callNum != null && !callNum.equals("") && getActivity() != null) {
            DialogHint.showOperatorServicesCall(getActivity(), dialogMsg, callNum, 65, new DialogHint.OnClickOKListener() {
                @Override
                public void onClickOK() {
                    isShowCallDialog = false;
                    // Action "dial-need-result" is the one gotoNextForm turns into call(value,
                    // true); plain "dial" goes through the form factory.
                    FormItem formItem = new FormItem(3, "id2", callNum, (needResult ? "dial-need-result" : "dial"), true, true);
                    gotoNextForm(formItem);
                }
            }, new DialogHint.OnClickOKListener() {
                @Override
                public void onClickOK() {
                    isShowCallDialog = false;
                }
            });
            isShowCallDialog = true;
            return;
        }
        handleError(R.string.dlg_msg_error_default);
        isShowCallDialog = false;
    }

    private void handleError(int errorMesId) {
        // The handler does nothing when the dialog reports back, so closing the error changes no
        // state.
        final Handler handler = new Handler(Looper.getMainLooper()) {
            public void handleMessage(Message msg) {
            }
        };
        if (getActivity() != null) {
            DialogFactory.show(getActivity(), DialogFactory.DialogType.ERROR, errorMesId, handler);
        }
    }

    /**
     * Asks for notification permission only on Android 13 (TIRAMISU) and later, when notifications
     * are off. The app-wide flag is cleared after asking, so the prompt appears once per flag
     * reset.
     */
    private void showNoticePermissionDialog() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !PermissionHelp.postNotificationIsOpen(getActivity())) {
            if (AppMain.getInstance().isRequestNoticePermission) {
                PermissionHelp.requestPrivacyPermission(getActivity(), "NOTICE", getResources().getString(R.string.text_permission_12), null);
                AppMain.getInstance().isRequestNoticePermission = false;
            }
        }
    }

    /**
     * Reads only the notice unread count when there is no access token. The count is set, not
     * added, on success code "0H3000" with a numeric infoNum. Completion or error then shows the
     * message dot when the count is above 0.
     */
    private void getRedPointStatusBDA() {
        pushUnreadCount = 0;

        // 请求头
        HashMap<String, String> header = RequestXml.getHeader(getActivity());
        header.put("X-Servicekey", "H3006");

        // 网络请求
        RetrofitHelpXml
                .getRequestXmlApi()
                .getNoticeRedCount(RequestXml.getUnreadCountBody(), header)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        // 1. 通知数 >0 显示 未读信息点
                        if (pushUnreadCount > 0) {
                            mDataBinding.tvMessage.setVisibility(View.VISIBLE);
                        } else {
                            // 2. 通知数 =0 不显示 未读信息点
                            mDataBinding.tvMessage.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (pushUnreadCount > 0) {
                            mDataBinding.tvMessage.setVisibility(View.VISIBLE);
                        } else {
                            mDataBinding.tvMessage.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        MenuPointStatusBean menuPointStatusBean = new MenuPointStatusBean();
                        // 1. 解析返回数据
                        String menuRedPointStatus = null;
                        try {
                            // Parsing fills menuPointStatusBean and returns the status code. If
                            // the body cannot be read the code stays null and the count stays 0.
                            menuRedPointStatus = AfterMvConnector.getInstance().receiveMenuRedPointStatus(responseBody.string(), menuPointStatusBean);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        // 2. 请求返回"成功编码" 并且 未读数量不为空
                        if (menuRedPointStatus != null && menuRedPointStatus.equals("0H3000") && menuPointStatusBean.getInfoNum() != null && !"".equals(menuPointStatusBean.getInfoNum()) && MvUtils.isNumber(menuPointStatusBean.getInfoNum())) {
                            // 3. 获取未读数量
                            int curUnReadCount = Integer.parseInt(menuPointStatusBean.getInfoNum());
                            pushUnreadCount = curUnReadCount;
                        }
                    }
                });
    }

    /**
     * Turns controlNo into labelled shortcut items. Unknown ids are skipped, and the new list
     * replaces commonList before the adapter gets it. More than four items show the page
     * indicator: "3,2,6,9,1" gives five. An empty or null value hides the row and the indicator.
     */
    private void initControlList(String controlNo) {
        commonList = new ArrayList<>();
        if (controlNo != null && !"".equals(controlNo)) {
            mDataBinding.layoutVehicleOperate.rvShortcut.setVisibility(View.VISIBLE);
            String[] controls = controlNo.split(",");
            for (String control : controls) {
                switch (control) {
                    case "1":
                        VehicleControlBean vehicleControlBean = new VehicleControlBean("1", "关窗");
                        commonList.add(vehicleControlBean);
                        break;
                    case "2":
                        vehicleControlBean = new VehicleControlBean("2", "解锁");
                        commonList.add(vehicleControlBean);
                        break;
                    case "3":
                        vehicleControlBean = new VehicleControlBean("3", "锁车");
                        commonList.add(vehicleControlBean);
                        break;
                    case "6":
                        vehicleControlBean = new VehicleControlBean("6", "寻车");
                        commonList.add(vehicleControlBean);
                        break;
                    case "9":
                        vehicleControlBean = new VehicleControlBean("9", "警告灯寻车");
                        commonList.add(vehicleControlBean);
                }
            }

            if (commonList.size() > 4) {
                mDataBinding.layoutVehicleOperate.linearIndicator.setVisibility(View.VISIBLE);
            } else {
                mDataBinding.layoutVehicleOperate.linearIndicator.setVisibility(View.GONE);
            }
            vehicleControlAdapter.setList(commonList);
        } else {
            mDataBinding.layoutVehicleOperate.rvShortcut.setVisibility(View.GONE);
            mDataBinding.layoutVehicleOperate.linearIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * Default shortcuts (lock, unlock, lamp finder) used when no supported list is cached. The
     * caller must hand commonList to the adapter.
     */
    private void initShortCutLists() {
        commonList = new ArrayList<>();
        VehicleControlBean item = new VehicleControlBean("3", "锁车");
        commonList.add(item);

        item = new VehicleControlBean("2", "解锁");
        commonList.add(item);

        item = new VehicleControlBean("9", "警告灯寻车");
        commonList.add(item);
    }

    /**
     * Replays cached values key by key, each independently: title (or VIN tail), update time, car
     * image, flag list parsed with Gson, shortcut ids (or defaults), and the fuel panel from the
     * cached OILINFO JSON.
     */
    private void initDataBase() {
        DataBaseHelper.getInstance(getActivity());
        if (dataBaseHelper.haveData(userGuid, vin, DataBaseHelper.CAR_NUMBER)) {
            carNumber = dataBaseHelper.getData(userGuid, vin, DataBaseHelper.CAR_NUMBER);
            mDataBinding.tvTitle.setText(carNumber);
        } else {
            if (vin != null && vin.length() > 7) {
                mDataBinding.tvTitle.setText(vin.substring(vin.length() - 7));
            }
        }

        if (dataBaseHelper.haveData(userGuid, vin, DataBaseHelper.DATETIME)) {
            String time = dataBaseHelper.getData(userGuid, vin, DataBaseHelper.DATETIME);
            // The cache holds the already formatted time, so only the label prefix is added here.
            mDataBinding.layoutVehicleHeader.tvUpdateTime.setText(getResources().getString(R.string.update_time) + time);
        } else {
            mDataBinding.layoutVehicleHeader.tvUpdateTime.setText("");
        }

        if (dataBaseHelper.haveData(userGuid, vin, DataBaseHelper.IMAGE_URL)) {
            imageUrl = dataBaseHelper.getData(userGuid, vin, DataBaseHelper.IMAGE_URL);
            if (getActivity() != null) {
                Glide.with(getActivity()).load(imageUrl).dontAnimate().placeholder(R.drawable.img_vehicle).into(mDataBinding.layoutVehicleHeader.imgVehicleCarimg);
            }
        }

        if (dataBaseHelper.haveData(userGuid, vin, DataBaseHelper.G_FLG_LIST)) {
            String gflgListStr = dataBaseHelper.getData(userGuid, vin, DataBaseHelper.G_FLG_LIST);
            Gson gson = new Gson();
            GFlgList gMessageBean = gson.fromJson(gflgListStr, GFlgList.class);
            initGFgData(gMessageBean);
        }

        if (dataBaseHelper.haveData(userGuid, vin, DataBaseHelper.CONTROLNO)) {
            controlNo = dataBaseHelper.getData(userGuid, vin, DataBaseHelper.CONTROLNO);
            initControlList(controlNo);
        } else {
            initShortCutLists();
            vehicleControlAdapter.setList(commonList);
        }
        List<DrivingMonitorInfoItem> drivingMonitorInfoItems = JSONArray.parseArray(dataBaseHelper.getData(userGuid, vin, DataBaseHelper.OILINFO), DrivingMonitorInfoItem.class);
        initOilVehicleInfo(drivingMonitorInfoItems);
    }

    /**
     * Builds the warning ticker. isHasSkyLight is reset and set for any SRPOS entry, whatever its
     * security. Only "caution" entries of the listed types become lines, each text being dataName
     * when it already contains typeName, otherwise typeName followed by dataName.
     */
    private void initWarningNotification(List<WarningNotification> weList) {
        List<String> dataNameList = new ArrayList<>();
        isHasSkyLight = false;
        for (WarningNotification warningNotification : weList) {
            if ("SRPOS".equals(warningNotification.getType())) {
                isHasSkyLight = true;
            }
            if ("caution".equals(warningNotification.getSecurity()) && "LGCY".equals(warningNotification.getType())) {
                // With typeName "Door": dataName "Door open" is kept as is, while dataName "open"
                // becomes "Dooropen".
                if (warningNotification.getDataName() != null && warningNotification.getDataName().contains(MvUtils.nullSafe(warningNotification.getTypeName()))) {
                    dataNameList.add(warningNotification.getDataName());
                } else {
                    dataNameList.add(MvUtils.nullSafe(warningNotification.getTypeName()) + MvUtils.nullSafe(warningNotification.getDataName()));
                }
            } else if ("caution".equals(warningNotification.getSecurity()) && "LSWD".equals(warningNotification.getType())) {
                if (warningNotification.getDataName() != null && warningNotification.getDataName().contains(MvUtils.nullSafe(warningNotification.getTypeName()))) {
                    dataNameList.add(warningNotification.getDataName());
                } else {
                    dataNameList.add(MvUtils.nullSafe(warningNotification.getTypeName()) + MvUtils.nullSafe(warningNotification.getDataName()));
                }
            } else if ("caution".equals(warningNotification.getSecurity()) && "PWDRD".equals(warningNotification.getType())) {
                if (warningNotification.getDataName() != null && warningNotification.getDataName().contains(MvUtils.nullSafe(warningNotification.getTypeName()))) {
                    dataNameList.add(warningNotification.getDataName());
                } else {
                    dataNameList.add(MvUtils.nullSafe(warningNotification.getTypeName()) + MvUtils.nullSafe(warningNotification.getDataName()));
                }
            } else if ("caution".equals(warningNotification.getSecurity()) && "REKY".equals(warningNotification.getType())) {
                if (warningNotification.getDataName() != null && warningNotification.getDataName().contains(MvUtils.nullSafe(warningNotification.getTypeName()))) {
                    dataNameList.add(warningNotification.getDataName());
                } else {
                    dataNameList.add(MvUtils.nullSafe(warningNotification.getTypeName()) + MvUtils.nullSafe(warningNotification.getDataName()));
                }
            } else if ("caution".equals(warningNotification.getSecurity()) && "SRPOS".equals(warningNotification.getType())) {
                if (warningNotification.getDataName() != null && warningNotification.getDataName().contains(MvUtils.nullSafe(warningNotification.getTypeName()))) {
                    dataNameList.add(warningNotification.getDataName());
                } else {
                    dataNameList.add(MvUtils.nullSafe(warningNotification.getTypeName()) + MvUtils.nullSafe(warningNotification.getDataName()));
                }
            } else if ("caution".equals(warningNotification.getSecurity()) && "HDCY".equals(warningNotification.getType())) {
                if (warningNotification.getDataName() != null && warningNotification.getDataName().contains(MvUtils.nullSafe(warningNotification.getTypeName()))) {
                    dataNameList.add(warningNotification.getDataName());
                } else {
                    dataNameList.add(MvUtils.nullSafe(warningNotification.getTypeName()) + MvUtils.nullSafe(warningNotification.getDataName()));
                }
            } else if ("caution".equals(warningNotification.getSecurity()) && "HAZB".equals(warningNotification.getType())) {
                if (warningNotification.getDataName() != null && warningNotification.getDataName().contains(MvUtils.nullSafe(warningNotification.getTypeName()))) {
                    dataNameList.add(warningNotification.getDataName());
                } else {
                    dataNameList.add(MvUtils.nullSafe(warningNotification.getTypeName()) + MvUtils.nullSafe(warningNotification.getDataName()));
                }
            } else if ("caution".equals(warningNotification.getSecurity()) && "HEDL".equals(warningNotification.getType())) {
                if (warningNotification.getDataName() != null && warningNotification.getDataName().contains(MvUtils.nullSafe(warningNotification.getTypeName()))) {
                    dataNameList.add(warningNotification.getDataName());
                } else {
                    dataNameList.add(MvUtils.nullSafe(warningNotification.getTypeName()) + MvUtils.nullSafe(warningNotification.getDataName()));
                }
            } else if ("caution".equals(warningNotification.getSecurity()) && "TAIL".equals(warningNotification.getType())) {
                if (warningNotification.getDataName() != null && warningNotification.getDataName().contains(MvUtils.nullSafe(warningNotification.getTypeName()))) {
                    dataNameList.add(warningNotification.getDataName());
                } else {
                    dataNameList.add(MvUtils.nullSafe(warningNotification.getTypeName()) + MvUtils.nullSafe(warningNotification.getDataName()));
                }
            }
        }

        List<String> showList = new ArrayList<>();
        for (int i = 0; i < dataNameList.size(); i++) {
            // Numbers each line as position over total with two spaces, so three warnings give
            // "1/3  ", "2/3  " and "3/3  " prefixes.
            showList.add((i + 1) + "/" + dataNameList.size() + "  " + dataNameList.get(i));
        }

        if (showList.size() == 0) {
            mDataBinding.layoutVehicleHeader.rollingTextLayout.setVisibility(View.INVISIBLE);
            mDataBinding.layoutVehicleOperate.imgVehicleCarconfirmAlarm.setVisibility(View.GONE);
        } else {
            final List<View> viewList = new ArrayList<>();
            for (int i = 0; i < showList.size(); i++) {
                RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.item_rolling_view, null);
                TextView textView = relativeLayout.findViewById(R.id.tv_title);
                textView.setText(showList.get(i));
                viewList.add(relativeLayout);
            }
            mDataBinding.layoutVehicleHeader.rollingTextLayout.setVisibility(View.VISIBLE);
            // With the car-condition grid item in use, warnings set its state to "4"; otherwise
            // the alarm icon on the confirm row is shown.
            if (isCarConfirmInUse) {
                for (UseCarBean useCarBean : useCarBeans) {
                    if ("carconditon".equals(useCarBean.getClickId())) {
                        useCarBean.setState("4");
                        if (adapter != null) {
                            adapter.setUseCarList(useCarBeans);
                        }
                    }
                }
            } else {
                mDataBinding.layoutVehicleOperate.imgVehicleCarconfirmAlarm.setVisibility(View.VISIBLE);
            }
            // Scrolling is stopped before the views are replaced and restarted only when there is
            // more than one line.
            mDataBinding.layoutVehicleHeader.rollingTextLayout.stopScroll();
            mDataBinding.layoutVehicleHeader.rollingTextLayout.setEasyViews(viewList);
            if (viewList.size() > 1) {
                mDataBinding.layoutVehicleHeader.rollingTextLayout.startScroll();
            }
        }
    }

    /**
     * Shows the update time converted from yyyyMMddHHmmss to yyyy-MM-dd HH:mm and caches the
     * formatted text. An empty time hides the label only if it is blank. Driving data is always
     * cached but drawn only once contract data has been handled.
     */
    private void initUpdateTimeData(UpdateTimeBean updateTimeBean) throws ParseException {
        mDataBinding.layoutVehicleHeader.tvUpdateTime.setVisibility(View.VISIBLE);
        if (updateTimeBean.getDateTime() != null && !"".equals(updateTimeBean.getDateTime())) {
            Date date = stringToDate(updateTimeBean.getDateTime());
            String showTime = dateToString(date);
            mDataBinding.layoutVehicleHeader.tvUpdateTime.setText(getResources().getString(R.string.update_time) + showTime);
            dataBaseHelper.addData(userGuid, vin, DataBaseHelper.DATETIME, showTime);
        } else {
            if (mDataBinding.layoutVehicleHeader.tvUpdateTime.getText() != null && "".equals(mDataBinding.layoutVehicleHeader.tvUpdateTime.getText().toString())) {
                mDataBinding.layoutVehicleHeader.tvUpdateTime.setVisibility(View.INVISIBLE);
            }
        }
        if (updateTimeBean.getList() != null) {
            DrivingMonitorInfoList drivingMonitorInfoList = updateTimeBean.getList();
            if (drivingMonitorInfoList != null && drivingMonitorInfoList.getItemList() != null) {
                drivingMonitorList = drivingMonitorInfoList.getItemList();
                dataBaseHelper.addData(userGuid, vin, DataBaseHelper.OILINFO, JSON.toJSONString(drivingMonitorList));
                if (haveContractAndEvInfoBean) {
                    initOilVehicleInfo(drivingMonitorList);
                }
            }
        }
    }

    /**
     * A string that does not match throws ParseException, which the update-time observer catches.
     */
    private Date stringToDate(String dateString) throws ParseException {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
        return simpleDateFormat.parse(dateString);
    }

    public static String dateToString(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        return simpleDateFormat.format(date);
    }

    /**
     * Caches the flag list as JSON, then redraws the fuel panel from the stored driving data.
     */
    private void checkHybridElectricVehicleData(ContractAndEvInfoBean bean) {
        if (bean.getgFlgList() != null) {
            GFlgList GFlgListBean = bean.getgFlgList();
            initGFgData(GFlgListBean);
            dataBaseHelper.addData(userGuid, vin, DataBaseHelper.G_FLG_LIST, JSON.toJSONString(GFlgListBean));
        }
        checkSinglePowerVehicle(bean);
    }

    /**
     * Picks the fuel bar in steps of ten, upper bound included: 45 falls in 40 to 50 and shows
     * progress_oil50, 0 to 10 show progress10. Values outside 0 to 100, including -1 from a failed
     * parse, show the no-fuel state.
     */
    private void initProgressOil(int fugage, String unit) {
        mDataBinding.layoutVehicleHeader.textVehicleOilnumUnit.setText(R.string.vehecle_home8);
        mDataBinding.layoutVehicleHeader.imgOil.setImageResource(R.drawable.vehicle_oil);
        mDataBinding.layoutVehicleHeader.textVehicleOilnodata.setText("油量");
        String fugageStr = String.valueOf(fugage);
        if (fugage >= 0 && fugage <= 10) {
            mDataBinding.layoutVehicleHeader.imgVehicleOil.setImageResource(R.drawable.progress10);
            mDataBinding.layoutVehicleHeader.textVehicleOilnum.setText(fugageStr);
        } else if (fugage > 10 && fugage <= 20) {
            mDataBinding.layoutVehicleHeader.imgVehicleOil.setImageResource(R.drawable.progress20);
            mDataBinding.layoutVehicleHeader.textVehicleOilnum.setText(fugageStr);
        } else if (fugage > 20 && fugage <= 30) {
            mDataBinding.layoutVehicleHeader.imgVehicleOil.setImageResource(R.drawable.progress_oil30);
            mDataBinding.layoutVehicleHeader.textVehicleOilnum.setText(fugageStr);
        } else if (fugage > 30 && fugage <= 40) {
            mDataBinding.layoutVehicleHeader.imgVehicleOil.setImageResource(R.drawable.progress_oil40);
            mDataBinding.layoutVehicleHeader.textVehicleOilnum.setText(fugageStr);
        } else if (fugage > 40 && fugage <= 50) {
            mDataBinding.layoutVehicleHeader.imgVehicleOil.setImageResource(R.drawable.progress_oil50);
            mDataBinding.layoutVehicleHeader.textVehicleOilnum.setText(fugageStr);
        } else if (fugage > 50 && fugage <= 60) {
            mDataBinding.layoutVehicleHeader.imgVehicleOil.setImageResource(R.drawable.progress_oil60);
            mDataBinding.layoutVehicleHeader.textVehicleOilnum.setText(fugageStr);
        } else if (fugage > 60 && fugage <= 70) {
            mDataBinding.layoutVehicleHeader.imgVehicleOil.setImageResource(R.drawable.progress_oil70);
            mDataBinding.layoutVehicleHeader.textVehicleOilnum.setText(fugageStr);
        } else if (fugage > 70 && fugage <= 80) {
            mDataBinding.layoutVehicleHeader.imgVehicleOil.setImageResource(R.drawable.progress_oil80);
            mDataBinding.layoutVehicleHeader.textVehicleOilnum.setText(fugageStr);
        } else if (fugage > 80 && fugage <= 90) {
            mDataBinding.layoutVehicleHeader.imgVehicleOil.setImageResource(R.drawable.progress_oil90);
            mDataBinding.layoutVehicleHeader.textVehicleOilnum.setText(fugageStr);
        } else if (fugage > 90 && fugage <= 100) {
            mDataBinding.layoutVehicleHeader.imgVehicleOil.setImageResource(R.drawable.progress_oil100);
            mDataBinding.layoutVehicleHeader.textVehicleOilnum.setText(fugageStr);
        } else {
            mDataBinding.layoutVehicleHeader.imgOil.setImageResource(R.drawable.vehicle_oilnodata);
            mDataBinding.layoutVehicleHeader.imgVehicleOil.setImageResource(R.drawable.progress0);
            mDataBinding.layoutVehicleHeader.textVehicleOilnodata.setText("暂无油量信息");
            mDataBinding.layoutVehicleHeader.textVehicleOilnum.setText("");
            mDataBinding.layoutVehicleHeader.textVehicleOilnumUnit.setText("");
        }
    }

    /**
     * Redraws the fuel panel from drivingMonitorList, the latest stored driving data.
     */
    private void checkSinglePowerVehicle(ContractAndEvInfoBean contractAndEvInfoBean) {
        initOilVehicleInfo(drivingMonitorList);
    }

    private void initGFgData(GFlgList gFlgList) {
        if (!"1".equals(AppMain.getGBookUser().getNaviStatus())) {
            return;
        }
        if (!"0".equals(AppMain.getGBookUser().getAuthNaviPlan())) {
            return;
        }
    }

    /**
     * Lays out the three panels at 32%, 40% and 20% width, then fills fuel (FUGAGE), consumption
     * (TOFC) and range (RAGE) from the list. A null list shows no fuel only when nothing is
     * cached. The full-view grid is rebuilt at the end.
     */
    private void initOilVehicleInfo(List<DrivingMonitorInfoItem> list) {
        ConstraintSet set = new ConstraintSet();
        set.clone(mDataBinding.layoutVehicleHeader.linVehicleCarinfo);
        set.constrainPercentWidth(R.id.rel_vehicle_affc, 0.32f);
        set.constrainPercentWidth(R.id.rel_vehicle_oil, 0.4f);
        set.constrainPercentWidth(R.id.rel_km, 0.2f);
        set.applyTo(mDataBinding.layoutVehicleHeader.linVehicleCarinfo);

        ConstraintLayout.LayoutParams hyParams = (ConstraintLayout.LayoutParams) mDataBinding.layoutVehicleHeader.relVehicleOil.getLayoutParams();
        // -1 clears a constraint and 0 refers to the parent in ConstraintLayout params, so the
        // fuel panel is centred within the parent.
        hyParams.endToStart = -1;
        hyParams.startToStart = 0;
        hyParams.endToEnd = 0;
        mDataBinding.layoutVehicleHeader.relVehicleOil.setLayoutParams(hyParams);

        ConstraintLayout.LayoutParams mileageParams = (ConstraintLayout.LayoutParams) mDataBinding.layoutVehicleHeader.relKm.getLayoutParams();
        mileageParams.startToStart = -1;
        mileageParams.rightMargin = DisplayUtil.dip2px(getContext(), 13);
        mDataBinding.layoutVehicleHeader.relKm.setLayoutParams(mileageParams);

        ConstraintLayout.LayoutParams affcParams = (ConstraintLayout.LayoutParams) mDataBinding.layoutVehicleHeader.relVehicleAffc.getLayoutParams();
        affcParams.endToEnd = -1;
        mDataBinding.layoutVehicleHeader.relVehicleAffc.setLayoutParams(affcParams);
        if (getActivity() != null) {
            mDataBinding.layoutVehicleHeader.linVehicleCarinfo.setPadding(Util.dip2px(getActivity(), 8), 0, 0, 0);
        }
        mDataBinding.layoutVehicleHeader.relVehicleAffc.setVisibility(View.VISIBLE);
        mDataBinding.layoutVehicleHeader.relVehicleOil.setVisibility(View.VISIBLE);
        mDataBinding.layoutVehicleHeader.tvVehicleEnduracemileageUnit.setText("");
        mDataBinding.layoutVehicleHeader.tvVehicleEnduracemileageNum.setText("");
        if (list != null) {
            for (DrivingMonitorInfoItem infoItem : list) {
                if ("FUGAGE".equals(infoItem.getType())) {
                    String fugage = infoItem.getData();
                    // Fuel text that is empty, has a decimal point or a minus sign counts as
                    // missing. Other text is parsed as an int, with failures left at -1 and shown
                    // as no data, e.g. "75" draws progress_oil80.
                    if (fugage == null || "".equals(fugage) || fugage.contains(".") || fugage.contains("-")) {
                        mDataBinding.layoutVehicleHeader.imgVehicleOil.setImageResource(R.drawable.progress0);
                        mDataBinding.layoutVehicleHeader.imgOil.setImageResource(R.drawable.vehicle_oilnodata);
                        mDataBinding.layoutVehicleHeader.textVehicleOilnodata.setText("暂无油量信息");
                        mDataBinding.layoutVehicleHeader.textVehicleOilnum.setText("");
                        mDataBinding.layoutVehicleHeader.textVehicleOilnumUnit.setText("");
                    } else {
                        int fugageInt = -1;
                        try {
                            fugageInt = Integer.parseInt(fugage);
                        } catch (Exception ex) {

                        }
                        initProgressOil(fugageInt, infoItem.getUnit());
                    }
                }
                if ("TOFC".equals(infoItem.getType())) {
                    String tofc = infoItem.getData();
                    String tUnit = infoItem.getUnit();
                    // A missing, unparseable or negative consumption shows "-". The unit is always
                    // shown as L/100km whatever the data says.
                    if (tofc != null) {
                        try {
                            float tofcFloat = Float.parseFloat(tofc);
                            if (tofcFloat < 0) {
                                tofc = "-";
                            }
                        } catch (Exception e) {
                            tofc = "-";
                        }
                    } else {
                        tofc = "-";
                    }

                    mDataBinding.layoutVehicleHeader.tvVehicleAffcNum.setText(tofc);
                    mDataBinding.layoutVehicleHeader.tvVehicleAffcUnit.setText("L/100km");
                }
                if ("RAGE".equals(infoItem.getType())) {
                    String rageStr = infoItem.getData();
                    if (rageStr == null || "".equals(rageStr)) {
                        mDataBinding.layoutVehicleHeader.tvVehicleEnduracemileageNum.setText("");
                        mDataBinding.layoutVehicleHeader.tvVehicleMilesWords.setText("暂无里程信息");
                        mDataBinding.layoutVehicleHeader.tvVehicleEnduracemileageUnit.setText("");
                    } else {
                        // Range is rounded to the nearest integer, e.g. "123.6" with unit "Km"
                        // shows 124 km. An unparseable value stays at -1 and shows no mileage, as
                        // does any unit other than "Miles" or "Km".
                        float ragefloat = -1f;
                        int rageInt = -1;
                        try {
                            ragefloat = Float.parseFloat(infoItem.getData());
                            rageInt = Math.round(ragefloat);
                        } catch (Exception e) {

                        }
                        if (ragefloat >= 0) {
                            if (infoItem.getUnit() != null && !"".equals(infoItem.getUnit())) {
                                if (infoItem.getUnit().equals("Miles")) {
                                    mDataBinding.layoutVehicleHeader.tvVehicleEnduracemileageUnit.setText("miles");
                                    mDataBinding.layoutVehicleHeader.tvVehicleEnduracemileageNum.setText(String.valueOf(rageInt));
                                    mDataBinding.layoutVehicleHeader.tvVehicleMilesWords.setText(R.string.vehecle_home3);
                                } else if (infoItem.getUnit().equals("Km")) {
                                    mDataBinding.layoutVehicleHeader.tvVehicleEnduracemileageUnit.setText("km");
                                    mDataBinding.layoutVehicleHeader.tvVehicleEnduracemileageNum.setText(String.valueOf(rageInt));
                                    mDataBinding.layoutVehicleHeader.tvVehicleMilesWords.setText(R.string.vehecle_home3);
                                } else {
                                    mDataBinding.layoutVehicleHeader.tvVehicleEnduracemileageNum.setText("");
                                    mDataBinding.layoutVehicleHeader.tvVehicleMilesWords.setText("暂无里程信息");
                                    mDataBinding.layoutVehicleHeader.tvVehicleEnduracemileageUnit.setText("");
                                }
                            } else {
                                mDataBinding.layoutVehicleHeader.tvVehicleEnduracemileageNum.setText("");
                                mDataBinding.layoutVehicleHeader.tvVehicleMilesWords.setText("暂无里程信息");
                                mDataBinding.layoutVehicleHeader.tvVehicleEnduracemileageUnit.setText("");
                            }
                        } else {
                            mDataBinding.layoutVehicleHeader.tvVehicleEnduracemileageNum.setText("");
                            mDataBinding.layoutVehicleHeader.tvVehicleMilesWords.setText("暂无里程信息");
                            mDataBinding.layoutVehicleHeader.tvVehicleEnduracemileageUnit.setText("");
                        }
                    }
                }
            }
        } else {
            if (dataBaseHelper == null || !dataBaseHelper.haveData(userGuid, vin, DataBaseHelper.OILINFO)) {
                mDataBinding.layoutVehicleHeader.imgVehicleOil.setImageResource(R.drawable.progress0);
                mDataBinding.layoutVehicleHeader.imgOil.setImageResource(R.drawable.vehicle_oilnodata);
                mDataBinding.layoutVehicleHeader.textVehicleOilnodata.setText("暂无油量信息");
                mDataBinding.layoutVehicleHeader.textVehicleOilnum.setText("");
                mDataBinding.layoutVehicleHeader.textVehicleOilnumUnit.setText("");
            }
        }
        // Rebuilds the grid with the current list, so every fuel redraw refreshes the use-car grid
        // too when the gate holds.
        initUseCarRecyclerView();
    }


    /**
     * Copies the contract result into a new contractBean. When the gate is off it also stores the
     * apply URL (only when gApplyFlg is "1") and builds the apply grid.
     */
    private void receive17GetContract(ContractAndEvInfoBean contractAndEvInfoBean) {
        contractBean = new Gbook17ContractBean();
        if (contractAndEvInfoBean.getResult() != null) {
            contractBean.setCODE(contractAndEvInfoBean.getResult().getCode());
        }
        contractBean.setPAYMENT_FLG(contractAndEvInfoBean.getPaymentFlg());
        contractBean.setMESSAGE(contractAndEvInfoBean.getMessage());
        if (contractAndEvInfoBean.getgFlgList() != null) {
            GFlgList gFlgList = contractAndEvInfoBean.getgFlgList();
            contractBean.setGBOOK_CENTER(gFlgList.getgBookCenter());
            contractBean.setOPERATOR_SERVICE(gFlgList.getOperatorService());
            contractBean.setCHANGE_PHONE(gFlgList.getChangePhone());
            contractBean.setMESSAGE_LIST(gFlgList.getMessageList());
            contractBean.setG_RENEW(gFlgList.getgRenew());
            contractBean.setCAR_HOME_FLG(gFlgList.getCarHomeFlg());
            contractBean.setDRBTN_DISPLAY(gFlgList.getDrBtnDisplay());
            contractBean.setSDSBTN_FLG(gFlgList.getSdsBtnFlg());
            contractBean.setSDSH5_URL(gFlgList.getSdsH5Url());
            if (gFlgList.getRenewal() != null) {
                contractBean.setRenewal(gFlgList.getRenewal().getRenewal());
                contractBean.setRenewalUrl(gFlgList.getRenewal().getUrl());
            }
            if (!"1".equals(AppMain.getGBookUser().getNaviStatus()) || !"0".equals(AppMain.getGBookUser().getAuthNaviPlan()) || !controlsAvailableFlagRealName) {
                if (gFlgList.getgApplyFlglXml() != null && gFlgList.getgApplyFlglXml().getgApplyFlg() != null && "1".equals(gFlgList.getgApplyFlglXml().getgApplyFlg())) {
                    contractBean.setgApplyFlgUrl(gFlgList.getgApplyFlglXml().getUrl());
                }
                initUseCarApply();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        GBookUser gBookUser = AppMain.getGBookUser();
        if (gBookUser != null) {
            String dcmType = gBookUser.getDcmType();
            String carModelCode = gBookUser.getDcmModelYear();
            // Closes the activity when the user's DCM type is not "1" or "2" or the model year
            // check fails.
            if ((!"1".equals(dcmType) && !"2".equals(dcmType)) || !ConversionTools.compareResult(carModelCode)) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            } else {
                if (isToRefreshList) {
                    isToRefreshList = false;
                }

                // Redraws shortcuts from cache on every resume, before any network refresh.
                if (dataBaseHelper.haveData(userGuid, vin, DataBaseHelper.CONTROLNO)) {
                    controlNo = dataBaseHelper.getData(userGuid, vin, DataBaseHelper.CONTROLNO);
                    initControlList(controlNo);
                }

                // Later resumes scroll up and reload. The first resume only reloads after
                // returning from real-name authentication, because initView already started a
                // load.
                if (!isFirstIn) {
                    mDataBinding.scrollView.scrollTo(0, 0);
                    requestVehicleInfo();
                } else {
                    isFirstIn = false;
                    if (toRealName) {
                        requestVehicleInfo();
                    }
                }
            }
        }

        // Coming back from remote check restarts status polling, which was paused while that
        // screen was shown.
        if (isSkipToRemoteCheckActivity) {
            isSkipToRemoteCheckActivity = false;
            mViewModel.requestGetRemoteOperationResult();
        }
    }

    /**
     * Sends a command directly, storing its id first for the result observer.
     */
    private void remoteOperate(String control) {
        if (vehicleControlAdapter != null) {
            vehicleControlAdapter.notifyDataSetChanged();
        }
        remoteControl = control;
        mViewModel.sendRemoteControl(control);
    }

    private void gotoInformationNotification() {
        if (AppMain.onOff.equals("1") && null != getTracker()) {
            TrackHelper.track().screen(AppMain.getPiwikPath("/21mm/aicheshouyexitongsixin")).title("aicheshouyexitongsixin").dimension(2, "aicheshouyexitongsixin").with(getTracker());
        }
        startActivity(new Intent(getActivity(), MvNoticeTopActivity.class));
    }

    /**
     * Pauses status polling until onResume, then opens the remote-check form.
     */
    public void gotoRemoteCheck() {
        isSkipToRemoteCheckActivity = true;
        FormItem formItem = new FormItem("mycar-remote-check");
        gotoNextForm(formItem);
    }

    public void gotoMyCarSetting() {
        FormItem formItem = new FormItem("mycar-gsecurity");
        gotoNextForm(formItem);
    }

    /**
     * 次画面へ遷移する。
     *
     * @param formItem FormItem
     */
    protected void gotoNextForm(FormItem formItem) {
        // With activityActionFlg set and tabActionFlg clear, an authorized itemLoginCheck opens
        // that action instead of formItem. Otherwise "dial-need-result" dials directly and any
        // other action goes through ActivityFactory.
        if (!tabActionFlg && activityActionFlg) {
            if (AppMain.isAuthorizationChecked(itemLoginCheck)) {
                if (itemLoginCheck.equals("mycar-remote-check")) {
                    FormItem item = new FormItem(itemLoginCheck);
                    Bundle bundle = prepareNextFormParams(item);
                    ActivityFactory.getInstance().gotoNextForm(getActivity(), bundle);
                } else {
                    FormItem item = new FormItem(itemLoginCheck);
                    Bundle bundle = prepareNextFormParams(item);
                    ActivityFactory.getInstance().gotoNextForm(getActivity(), bundle);
                }
            } else {
                Bundle bundle = prepareNextFormParams(formItem);
                ActivityFactory.getInstance().gotoNextForm(getActivity(), bundle);
            }
        } else if (formItem.getAction().equals("dial-need-result")) {
            call(formItem.getValue(), true);
        } else {
            Bundle bundle = prepareNextFormParams(formItem);
            ActivityFactory.getInstance().gotoNextForm(getActivity(), bundle);
        }
    }

    /**
     * 電話をかける。
     *
     * @param numberString 電話番号
     * @param needResult   次画面へ遷移後、次画面アクションの遷移元へ戻る遷移ならtrue
     */
    protected boolean call(String numberString, boolean needResult) {
        Log4z.error("callNumber:" + numberString);
        // A null or empty number shows the default error and returns false.
        if (numberString == null || numberString.equals("")) {
            DialogFactory.show(getActivity(), DialogFactory.DialogType.ERROR, R.string.dlg_msg_error_default);
            return false;
        }
        // Adds the tel: scheme when missing; ACTION_DIAL opens the dialer with the number filled
        // in rather than placing the call.
        if (!numberString.startsWith("tel:")) {
            numberString = "tel:" + numberString;
        }
        Uri uri = Uri.parse(numberString);
        Intent call = new Intent(Intent.ACTION_DIAL, uri);
        try {
            // Request code 2 is used when the caller needs a result back.
            if (needResult) {
                startActivityForResult(call, 2);
            } else {
                startActivity(call);
            }
            return true;
        } catch (ActivityNotFoundException e) {
            DialogFactory.show(getActivity(), DialogFactory.DialogType.ERROR, R.string.dlg_msg_error_default);
            Log4z.fatal(e, "BaseFormActivity.call");
            return false;
        }
    }

    /**
     * 画面遷移パラメータの生成
     *
     * @param formItem FormItem
     * @return 用意したBundle
     */
    protected Bundle prepareNextFormParams(FormItem formItem) {
        // Starts from the factory bundle. It adds lastAction in the login-check case, adds isEvCar
        // for remote check, and for car position adds the form item and both user objects.
        Bundle bundle = null;

        bundle = ActivityFactory.getInstance().prepareNextFormParams(formItem);

        if (activityActionFlg) {
            bundle.putString(PARAM_LAST_ACTION, itemLoginCheck);
            if (itemLoginCheck.equals("mycar-remote-check")) {
                if (isEv || isPhev) {
                    bundle.putBoolean("isEvCar", true);
                } else {
                    bundle.putBoolean("isEvCar", false);
                }
            }
        } else {
            if (formItem.getAction().equals("mycar-remote-check")) {
                if (isEv || isPhev) {
                    bundle.putBoolean("isEvCar", true);
                } else {
                    bundle.putBoolean("isEvCar", false);
                }
            } else if (formItem.getAction().equals("car-position")) {
                bundle.putSerializable("formItem", formItem);
                bundle.putSerializable("gBookUser", AppMain.getGBookUser());
                bundle.putSerializable("zenryokuUser", AppMain.getZenryokuUser());
            }

        }

        // Reset after every call, so the login-check path applies to one navigation only.
        activityActionFlg = false;
        return bundle;
    }

    @Override
    public Tracker getTracker() {
        // Null without an activity, so callers that check for null skip tracking.
        if (getActivity() != null) {
            return ((AppMain) getActivity().getApplication()).getTracker();
        } else {
            return null;
        }
    }

    /**
     * Reset to 0, then sums push and notice unread counts from two merged requests: 2 plus 3 gives
     * 5 and shows the dot. mergeDelayError lets one source's count be kept if the other fails, and
     * onError applies the same dot rule.
     */
    public void getPushMergeUnreadCount() {
        pushUnreadCount = 0;
        Observable.mergeDelayError(getPushUnreadCount(), getRedPointStatus()).subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {
                // 1. 通知数 >0 显示 未读信息点
                if (pushUnreadCount > 0) {
                    mDataBinding.tvMessage.setVisibility(View.VISIBLE);
                } else {
                    // 2. 通知数 =0 不显示 未读信息点
                    mDataBinding.tvMessage.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (pushUnreadCount > 0) {
                    mDataBinding.tvMessage.setVisibility(View.VISIBLE);
                } else {
                    mDataBinding.tvMessage.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNext(Object obj) {
                // push未读数与通知未读数累加
                if (obj instanceof MenuPointStatusBean) {
                    MenuPointStatusBean menuPointStatusBean = (MenuPointStatusBean) obj;
                    String menuRedPointStatus = menuPointStatusBean.getCode();
                    // The push count is added only for the RequestJson success code with a numeric
                    // count.
                    if (menuRedPointStatus != null && menuRedPointStatus.equals(RequestJson.unreadCountResult)) {
                        String pushNum = menuPointStatusBean.getInfoNum();
                        // 请求返回"成功编码" 并且 未读数量不为空
                        if (pushNum != null && !"".equals(pushNum) && MvUtils.isNumber(pushNum)) {
                            int pushNumUnreadCount = Integer.parseInt(pushNum);
                            pushUnreadCount = pushUnreadCount + pushNumUnreadCount;
                        }
                    }
                } else if (obj instanceof ResponseBody) {
                    MenuPointStatusBean menuPointStatusBean = new MenuPointStatusBean();
                    String menuRedPointStatus = null;
                    try {
                        menuRedPointStatus = AfterMvConnector.getInstance().receiveMenuRedPointStatus((((ResponseBody) obj).string()), menuPointStatusBean);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // 请求返回"成功编码" 并且 未读数量不为空
                    if (menuRedPointStatus != null && menuRedPointStatus.equals("0H3000") && menuPointStatusBean.getInfoNum() != null && !"".equals(menuPointStatusBean.getInfoNum()) && MvUtils.isNumber(menuPointStatusBean.getInfoNum())) {
                        int noticeNumUnreadCount = Integer.parseInt(menuPointStatusBean.getInfoNum());
                        pushUnreadCount = pushUnreadCount + noticeNumUnreadCount;
                    }
                }
            }
        });
    }

    /**
     * Notice unread count request (service key H3006), delivering on the main thread.
     */
    private Observable<ResponseBody> getRedPointStatus() {
        HashMap<String, String> header = RequestXml.getHeader(getActivity());
        header.put("X-Servicekey", "H3006");
        return RetrofitHelpXml.getRequestXmlApi().getNoticeRedCount(RequestXml.getUnreadCountBody(), header)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取push未读数量
     */
    private Observable<MenuPointStatusBean> getPushUnreadCount() {
        // Push unread count for the user's guid, delivering on the main thread.
        return RetrofitHelp.getRequestApi()
                .getUnreadMsgCount(RequestJson.getGuid(), RequestJson.getHeader(getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Asks F6002 for the connect-privacy status. Signed status "0" shows the privacy page and
     * holds the vehicle load until the user agrees. A signed status, or any code other than
     * "0F6000", hides the page and loads. Exceptions while parsing skip the load.
     */
    private void getConnectPrivaryStatus() {
        // 1.显示进度条
        dialogHelp.showLoadDialog(getActivity());
        // 2.重写回调函数
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                // 3.收到回调，关闭进度条
                dialogHelp.dismissLoadDialog();
                if (msg.what == AfterMvAsyncTaskManager.TASK_OK) {
                    String retCode;
                    // 4.解析xml返回数据，利用状态码判断
                    GetConnectPrivaryStatusBean getConnectPrivaryStatusBean = new GetConnectPrivaryStatusBean();
                    try {
                        retCode = AfterMvConnector.getInstance().receiveConnectPrivacyStatus((String) msg.obj, getConnectPrivaryStatusBean);
                        // 5.判断状态码
                        if ("0F6000".equals(retCode)) {
                            if ("0".equals(getConnectPrivaryStatusBean.getConnectSignedStatus())) {//未签署
                                // 显示连接隐私声明
                                initConnectPrivacyView(MvUtils.nullSafe(getConnectPrivaryStatusBean.getConnectDescription()));
                            } else {
                                // 已签署隐私声明，隐藏声明并请求车辆信息
                                mDataBinding.activityConnectPrivacy.relativeConnectPrivacy.setVisibility(View.GONE);
                                // Marks app-wide that the privacy status has been handled.
                                AppMain.getInstance().isShowConnectPrivary = true;
                                if (!isFirst) {
                                    requestVehicleInfo();
                                } else {
                                    // First launch: clear and persist the first-run flag before
                                    // the load, so the next launch replays cached data.
                                    isFirst = false;
                                    if (getActivity() != null) {
                                        VehicleSpHelp.setVehicleSp(getActivity(), "homeIsFirst");
                                    }
                                    requestVehicleInfo();
                                }
                            }
                        } else {
                            mDataBinding.activityConnectPrivacy.relativeConnectPrivacy.setVisibility(View.GONE);
                            if (!isFirst) {
                                requestVehicleInfo();
                            } else {
                                isFirst = false;
                                if (getActivity() != null) {
                                    VehicleSpHelp.setVehicleSp(getActivity(), "homeIsFirst");
                                }
                                requestVehicleInfo();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        // 6.调用异步请求
        AfterMvAsyncTaskManager task = new AfterMvAsyncTaskManager(getActivity(), "F6002", handler);
        // 7.执行异步请求
        task.execute();
    }

    /**
     * Shows the privacy page with decoded HTML in a WebView with JavaScript on. Agree sends F6003;
     * refuse only shows a tips dialog and leaves the page up.
     */
    private void initConnectPrivacyView(String strdata) {
        mDataBinding.activityConnectPrivacy.relativeConnectPrivacy.setVisibility(View.VISIBLE);
        //设置同意点击事件
        mDataBinding.activityConnectPrivacy.btnPrivacyConnectAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AgreeConnectPrivaryStatus();
            }
        });
        //设置拒绝点击事件
        mDataBinding.activityConnectPrivacy.btnPrivacyConnectRefuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进入拒绝提示弹窗
                DialogHint.showTipsDialog(getActivity(), null, "REFUSE_MSG", "");
            }
        });
        //开启JavaScript支持
        mDataBinding.activityConnectPrivacy.webPrivacyConnect.getSettings().setJavaScriptEnabled(true);
        //转码
        String strText = Utility.decode(strdata);
        //显示html
        mDataBinding.activityConnectPrivacy.webPrivacyConnect.loadDataWithBaseURL(null, strText, "text/html", "utf-8", null);
    }

    /**
     * Sends the agreement through F6003. Code "0F6000" hides the page and loads vehicle data.
     * Other codes show a prompt with the code, or E99999 when it is empty, and the page stays up.
     */
    private void AgreeConnectPrivaryStatus() {
        // 1.显示进度条
        dialogHelp.showLoadDialog(getActivity());
        // 2.重写回调函数
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                // 3.收到回调，关闭进度条
                dialogHelp.dismissLoadDialog();
                if (msg.what == AfterMvAsyncTaskManager.TASK_OK) {
                    String retCode;
                    // 4.解析xml返回数据，利用状态码判断
                    GetConnectPrivaryStatusBean getConnectPrivaryStatusBean = new GetConnectPrivaryStatusBean();
                    try {
                        retCode = AfterMvConnector.getInstance().receiveConnectPrivacyStatus((String) msg.obj, getConnectPrivaryStatusBean);
                        // 5.判断状态码，成功或失败 显示对应弹框
                        if ("0F6000".equals(retCode)) {
                            AppMain.getInstance().isShowConnectPrivary = true;
                            mDataBinding.activityConnectPrivacy.relativeConnectPrivacy.setVisibility(View.GONE);
                            if (!isFirst) {
                                requestVehicleInfo();
                            } else {
                                isFirst = false;
                                if (getActivity() != null) {
                                    VehicleSpHelp.setVehicleSp(getActivity(), "homeIsFirst");
                                }
                                requestVehicleInfo();
                            }
                        } else {
                            if (retCode != null && !retCode.equals("")) {
                                DialogHint.showPromptDialogBlueBtn(getActivity(), null, retCode);
                            } else {
                                DialogHint.showPromptDialogBlueBtn(getActivity(), null, "E99999");
                            }
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        AfterMvAsyncTaskManager task = new AfterMvAsyncTaskManager(getActivity(), "F6003", handler);
        task.execute();
    }

    /**
     * Uses the privacy check when Util.isGetConnectPrivacy is true; otherwise it loads directly,
     * handling the first-run flag the same way.
     */
    private void checkOtherPrivacyAndGuide() {
        if (Util.isGetConnectPrivacy()) {
            getConnectPrivaryStatus();
        } else {
            if (!isFirst) {
                requestVehicleInfo();
            } else {
                isFirst = false;
                if (getActivity() != null) {
                    VehicleSpHelp.setVehicleSp(getActivity(), "homeIsFirst");
                }
                requestVehicleInfo();
            }

        }
    }

    /**
     * Calls 11019 with "1" and reads three lists. The car position is used only when the finder
     * and call-center codes are "011000", the consent entry equals STATUS_MYCAR_FINDER_USE_CONCENT
     * and the locate code is "011000". Indices 1 to 3 of the locate list are time, latitude and
     * longitude. Missing coordinates become "-1" and the address is cleared.
     */
    private void getMyCarFinderInfo() {
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                if (msg.what == AsyncTaskManager.TASK_OK) {
                    // 11019 获取车辆寻车画面设定
                    String retCode;
                    ArrayList<String> carFinder = new ArrayList<>();
                    ArrayList<String> locateCarList = new ArrayList<>();
                    ArrayList<String> callCenterList = new ArrayList<>();
                    MyCarSettingConnector.getInstance().receiveGetCarFinder((String) msg.obj, carFinder, locateCarList, callCenterList);
                    if (carFinder.size() > 0) {
                        retCode = carFinder.get(0);
                    } else {
                        retCode = "";
                    }
                    String confirmCode = "";
                    if (callCenterList.size() > 0) {
                        confirmCode = callCenterList.get(0);
                    }
                    String cc = "";
                    if (locateCarList.size() > 0) {
                        cc = locateCarList.get(0);
                    }
                    if (retCode.equals("011000") && confirmCode.equals("011000")) {
                        // Index 1 of callCenterList holds the consent value compared with the
                        // constant.
                        if (callCenterList.get(1).equals(STATUS_MYCAR_FINDER_USE_CONCENT)) {
                            if (cc.equals("011000")) {
                                datetime = locateCarList.get(1);
                                carLat = locateCarList.get(2);
                                carLon = locateCarList.get(3);
                                if (carLat == null || "".equals(carLat)) {
                                    carLat = "-1";
                                }
                                if (carLon == null || "".equals(carLon)) {
                                    carLon = "-1";
                                }
                                try {
                                    boolean lat = MvUtils.checkCoordinatesFormat(carLat);
                                    boolean lon = MvUtils.checkCoordinatesFormat(carLon);
                                    if (lat && lon) {
                                        // Goes on unless both coordinates equal the same all-zero
                                        // pattern; both the two-digit and one-digit degree forms
                                        // are checked.
                                        if (!carLat.equals("+00.00.00.00") || !carLon.equals("+00.00.00.00")) {
                                            if (!carLat.equals("+0.00.00.00") || !carLon.equals("+0.00.00.00")) {
                                                // 利用百度坐标转成百度经纬度
                                                double doubleLat = Double.parseDouble(MyLocationBaidu.getLocationValue(carLat, "lat"));
                                                double doubleLon = Double.parseDouble(MyLocationBaidu.getLocationValue(carLon, "lon"));
                                                // The value from getLocationValue is divided by
                                                // 1,000,000, e.g. 121500000 becomes 121.5, before
                                                // conversion to a Baidu point.
                                                doubleLat = doubleLat / 1000000d;
                                                doubleLon = doubleLon / 1000000d;

                                                LatLng baiduGeoPoint = new LatLng(doubleLat,
                                                        doubleLon);
                                                // 经纬度转换成百度经纬度
                                                LatLng baiduPoint = MyLocationBaidu
                                                        .convertBaiduGeoPoint(baiduGeoPoint);

                                                // Reverse geocoding needs the network; when offline
                                                // the address is cleared. A new GeoCoder is created
                                                // for each request after the previous one is
                                                // released, and onDestroy releases the last one.
                                                if (MvUtils.checkNetState(getActivity())) {
                                                    if (geoCoder != null) {
                                                        geoCoder.destroy();
                                                    }
                                                    geoCoder = GeoCoder.newInstance();
                                                    geoCoder.setOnGetGeoCodeResultListener(geoCoderListener);
                                                    geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
                                                            .location(baiduPoint));
                                                } else {
                                                    mDataBinding.layoutVehicleOperate.tvVehicleAddress.setText("");
                                                }
                                            } else {
                                                mDataBinding.layoutVehicleOperate.tvVehicleAddress.setText("");
                                            }
                                        } else {
                                            mDataBinding.layoutVehicleOperate.tvVehicleAddress.setText("");
                                        }
                                    } else {
                                        mDataBinding.layoutVehicleOperate.tvVehicleAddress.setText("");
                                    }
                                } catch (Exception e) {
                                    mDataBinding.layoutVehicleOperate.tvVehicleAddress.setText("");
                                }
                            } else {
                                if (carLat == null || "".equals(carLat)) {
                                    carLat = "-1";
                                }
                                if (carLon == null || "".equals(carLon)) {
                                    carLon = "-1";
                                }
                                mDataBinding.layoutVehicleOperate.tvVehicleAddress.setText("");
                            }
                        } else {
                            if (carLat == null || "".equals(carLat)) {
                                carLat = "-1";
                            }
                            if (carLon == null || "".equals(carLon)) {
                                carLon = "-1";
                            }
                            mDataBinding.layoutVehicleOperate.tvVehicleAddress.setText("");
                        }
                    } else {
                        if (carLat == null || "".equals(carLat)) {
                            carLat = "-1";
                        }
                        if (carLon == null || "".equals(carLon)) {
                            carLon = "-1";
                        }
                        mDataBinding.layoutVehicleOperate.tvVehicleAddress.setText("");
                    }
                }
            }
        };
        // 获取车辆寻车画面设定
        AsyncTaskManager asyncTaskManager = new AsyncTaskManager(getActivity(), "11019", handler);
        // The argument "1" is passed to the 11019 request.
        asyncTaskManager.execute("1");
    }

    /**
     * 地址回调监听
     */
    private final OnGetGeoCoderResultListener geoCoderListener = new OnGetGeoCoderResultListener() {

        @Override
        public void onGetGeoCodeResult(GeoCodeResult result) {

        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            // Only a NO_ERROR result replaces the address; failed lookups keep the previous text.
            if (result != null) {
                if (result.error == SearchResult.ERRORNO.NO_ERROR) { // 获取成功后
                    mDataBinding.layoutVehicleOperate.tvVehicleAddress.setText(MvUtils.nullSafe(result.getAddress()));
                }
            }
        }
    };

    /**
     * Runs E1007, skipped when the user identity is "3" or null. The first enabled notice wins,
     * checked in this order: dk popup (kind "4"), charge popup ("3"), continued more ("2"),
     * continued basic ("1"). The chosen kind goes to hasShowDialog.
     */
    private void getProtocalContinuedInfo() {
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                if (msg.what == AsyncTaskManager.TASK_OK) {
                    // 协议更新查询
                    protocalContinuedInfoBean = new ProtocalContinuedInfoBean();
                    String retCode = InsurancePointConnector.getInstance().receiveProtocalContinuedInfo((String) msg.obj, protocalContinuedInfoBean);
                    if ("0E1000".equals(retCode)) {
                        String continuedShowBasic = protocalContinuedInfoBean.getContinuedShowBasic();
                        String noticeTypeBasic = protocalContinuedInfoBean.getNoticeTypeBasic();
                        String continuedShowMore = protocalContinuedInfoBean.getContinuedShowMore();
                        String noticeTypeMore = protocalContinuedInfoBean.getNoticeTypeMore();
                        String serviceTime = protocalContinuedInfoBean.getServiceTime();
                        SharedPreferences can_sp = null;
                        if (getActivity() != null) {
                            can_sp = getActivity().getSharedPreferences("ContinuedInfo", Context.MODE_PRIVATE);
                        }
                        String userGuid = "";
                        if (AppMain.getGBookUser() != null) {
                            userGuid = AppMain.getGBookUser().getUserGuid();
                        }
                        String noticeChargeType = protocalContinuedInfoBean.getNoticeChargeType();
                        String chargePopUp = protocalContinuedInfoBean.getChargePopUp();
                        //21MM收费性服务资料类型
                        String noticeDkType = protocalContinuedInfoBean.getNoticeDkType();
                        //21MM收费性服务弹框弹屏开关（0：关，1：开）
                        String dkPopUp = protocalContinuedInfoBean.getDkPopUp();

                        if (dkPopUp != null && dkPopUp.equals("1")) {
                            boolean temInfoBasic = true;
                            // The preference under userGuid;noticeType holds two times joined by
                            // "&". When DateUtils.checkTime places serviceTime between them the
                            // flag becomes false; a missing or malformed entry keeps it true.
                            if (can_sp != null && can_sp.contains(userGuid + ";" + noticeDkType)) {
                                String timeInfo = MvUtils.nullSafe(can_sp.getString(userGuid + ";" + noticeDkType, ""));
                                if (!"".equals(timeInfo)) {
                                    String[] split = timeInfo.split("&");
                                    if (split.length == 2) {
                                        if (DateUtils.checkTime(serviceTime, split[0], true)
                                                && DateUtils.checkTime(split[1], serviceTime, false)) {
                                            temInfoBasic = false;
                                        }
                                    }
                                }
                            }
                            hasShowDialog(protocalContinuedInfoBean, "4", can_sp, temInfoBasic);
                        } else if (chargePopUp != null && chargePopUp.equals("1")) {
                            boolean temInfoBasic = true;
                            if (can_sp != null && can_sp.contains(userGuid + ";" + noticeChargeType)) {
                                String timeInfo = MvUtils.nullSafe(can_sp.getString(userGuid + ";" + noticeChargeType, ""));
                                if (!"".equals(timeInfo)) {
                                    String[] split = timeInfo.split("&");
                                    if (split.length == 2) {
                                        if (DateUtils.checkTime(serviceTime, split[0], true)
                                                && DateUtils.checkTime(split[1], serviceTime, false)) {
                                            temInfoBasic = false;
                                        }
                                    }
                                }
                            }
                            hasShowDialog(protocalContinuedInfoBean, "3", can_sp, temInfoBasic);
                        } else if (continuedShowMore != null && continuedShowMore.equals("1")) {
                            //判断本地是否在时间段内
                            boolean temInfoBasic = true;// 表示 true：是在时间段外，false：是在时间段内
                            if (can_sp != null && can_sp.contains(userGuid + ";" + noticeTypeMore)) {
                                String timeInfo = MvUtils.nullSafe(can_sp.getString(userGuid + ";" + noticeTypeMore, ""));
                                if (!"".equals(timeInfo)) {
                                    String[] split = timeInfo.split("&");
                                    if (split.length == 2) {
                                        if (DateUtils.checkTime(serviceTime, split[0], true)
                                                && DateUtils.checkTime(split[1], serviceTime, false)) {
                                            temInfoBasic = false;
                                        }
                                    }
                                }
                            }

                            hasShowDialog(protocalContinuedInfoBean, "2", can_sp, temInfoBasic);
                        } else if (continuedShowBasic != null && continuedShowBasic.equals("1")) {
                            boolean temInfoBasic = true;// 表示 true：是在时间段外，false：是在时间段内
                            if (can_sp != null && can_sp.contains(userGuid + ";" + noticeTypeBasic)) {
                                String timeInfo = can_sp.getString(userGuid + ";" + noticeTypeBasic, "");
                                if (!timeInfo.equals("")) {
                                    String[] split = timeInfo.split("&");
                                    if (split.length == 2) {
                                        if (DateUtils.checkTime(serviceTime, split[0], true)
                                                && DateUtils.checkTime(split[1], serviceTime, false)) {
                                            temInfoBasic = false;
                                        }
                                    }
                                }
                            }
                            hasShowDialog(protocalContinuedInfoBean, "1", can_sp, temInfoBasic);
                        }
                    }
                }
            }
        };

        String userIdentity = AppMain.getGBookUser().getUserIdentity();
        if (userIdentity != null && !userIdentity.equals("3")) {
            AsyncTaskManager asyncTaskManager = new AsyncTaskManager(getActivity(), "E1007", handler, false);
            asyncTaskManager.execute();
        }
    }

    private void hasShowDialog(ProtocalContinuedInfoBean protocalContinuedInfoBean, final String typeDialog,
                               SharedPreferences can_sp, boolean temInfoBasic) {
        // Stored so the reminder click knows which notice kind is shown.
        dialogType = typeDialog;

        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                if (msg.what == AsyncTaskManager.TASK_OK) {
                    msgBean = new Gbook17ContractBean();
                    GBookUser gBookUser = AppMain.getGBookUser();
                    // DCM types "1" and "2" that pass the model check use G1033 and expect
                    // "0G1000"; others use E1008 and expect "0E1000". Both need subCode "0E5000"
                    // before the reminder is shown.
                    if (gBookUser != null && ("1".equals(gBookUser.getDcmType()) || "2".equals(gBookUser.getDcmType())) && ConversionTools.compareResult(gBookUser.getDcmModelYear())) {
                        String cRet = InsurancePointConnector.getInstance().receiveContinuedShow_21mm((String) msg.obj, msgBean);
                        if ("0G1000".equals(cRet)) {
                            if (msgBean.getSubCode() != null && msgBean.getSubCode().equals("0E5000")) {
                                showContinuedDialog(typeDialog, protocalContinuedInfoBean, msgBean, can_sp, temInfoBasic);
                            }
                        }
                    } else {
                        String cRet = InsurancePointConnector.getInstance().receiveContinuedShow((String) msg.obj, msgBean);
                        if ("0E1000".equals(cRet)) {
                            if (msgBean.getSubCode() != null && msgBean.getSubCode().equals("0E5000")) {
                                showContinuedDialog(typeDialog, protocalContinuedInfoBean, msgBean, can_sp, temInfoBasic);
                            }
                        }
                    }
                }
            }
        };

        // Request XML with renewal type and remaining days for the chosen kind: "2" uses
        // noticeTypeMore and surplusDaysMore, "4" the dk type and days.
        StringBuffer sb = new StringBuffer();
        sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\" ?><SPML><COMMON></COMMON>");
        if (typeDialog.equals("1")) {
            sb.append("<RENEWAL_TYPE>").append(protocalContinuedInfoBean.getNoticeTypeBasic()).append("</RENEWAL_TYPE><SURPLUS_DAYS>");
            sb.append(protocalContinuedInfoBean.getSurplusDaysBasic()).append("</SURPLUS_DAYS>");
        } else if (typeDialog.equals("2")) {
            sb.append("<RENEWAL_TYPE>").append(protocalContinuedInfoBean.getNoticeTypeMore()).append("</RENEWAL_TYPE><SURPLUS_DAYS>");
            sb.append(protocalContinuedInfoBean.getSurplusDaysMore()).append("</SURPLUS_DAYS>");
        } else if (typeDialog.equals("3")) {
            sb.append("<RENEWAL_TYPE>").append(protocalContinuedInfoBean.getNoticeChargeType()).append("</RENEWAL_TYPE><SURPLUS_DAYS>");
            sb.append(protocalContinuedInfoBean.getNoticeChargeDays()).append("</SURPLUS_DAYS>");
        } else if (typeDialog.equals("4")) {
            sb.append("<RENEWAL_TYPE>").append(protocalContinuedInfoBean.getNoticeDkType()).append("</RENEWAL_TYPE><SURPLUS_DAYS>");
            sb.append(protocalContinuedInfoBean.getNoticeDkDays()).append("</SURPLUS_DAYS>");
        }

        sb.append("</SPML>");
        GBookUser gBookUser = AppMain.getGBookUser();
        if (gBookUser != null && ("1".equals(gBookUser.getDcmType()) || "2".equals(gBookUser.getDcmType())) && ConversionTools.compareResult(gBookUser.getDcmModelYear())) {
            AsyncTaskManager asyncTaskManager = new AsyncTaskManager(getActivity(), "G1033", handler, sb.toString(), false);
            asyncTaskManager.execute();
        } else {
            AsyncTaskManager asyncTaskManager = new AsyncTaskManager(getActivity(), "E1008", handler, sb.toString(), false);
            asyncTaskManager.execute();
        }
    }

    /**
     * Shows the reminder banner when no dismissal date is saved or the current time is past it,
     * and hides it when the saved date cannot be parsed. It then sets the kind's message, trimmed
     * by MvUtils.getCutString, followed by a full-width comma.
     */
    private void showContinuedDialog(String typeDialog, ProtocalContinuedInfoBean protocalContinuedInfoBean,
                                     Gbook17ContractBean msgBean, SharedPreferences can_sp, boolean temInfoBasic) {
        if (can_sp != null) {
            String vin = AppMain.getGBookUser().getVIN();
            String expirationReminder = can_sp.getString(vin + "expirationReminder", "");
            if (expirationReminder.equals("")) {
                mDataBinding.layoutVehicleHeader.relExpirationReminder.setVisibility(View.VISIBLE);
            } else {
                Date nowDate = Calendar.getInstance().getTime();
                try {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                    if (nowDate.compareTo(simpleDateFormat.parse(expirationReminder)) > 0) {
                        mDataBinding.layoutVehicleHeader.relExpirationReminder.setVisibility(View.VISIBLE);
                    } else {
                        mDataBinding.layoutVehicleHeader.relExpirationReminder.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    mDataBinding.layoutVehicleHeader.relExpirationReminder.setVisibility(View.GONE);
                }
            }
        }
        try {
            if (typeDialog.equals("1")) {
                String detailInfoBasic = protocalContinuedInfoBean.getContinuedMsgBasic();
                detailInfoBasic = MvUtils.getCutString(detailInfoBasic);
                mDataBinding.layoutVehicleHeader.tvExpirationReminder.setText(detailInfoBasic + "，");
            } else if (typeDialog.equals("2")) {
                String detailInfoMore = protocalContinuedInfoBean.getContinuedMsgMore();
                detailInfoMore = MvUtils.getCutString(detailInfoMore);
                mDataBinding.layoutVehicleHeader.tvExpirationReminder.setText(detailInfoMore + "，");
            } else if (typeDialog.equals("3")) {
                String detailInfoMore = protocalContinuedInfoBean.getNoticeChargeMsg();
                detailInfoMore = MvUtils.getCutString(detailInfoMore);
                mDataBinding.layoutVehicleHeader.tvExpirationReminder.setText(detailInfoMore + "，");
            } else if (typeDialog.equals("4")) {
                String detailInfoMore = protocalContinuedInfoBean.getNoticeDkMsg();
                detailInfoMore = MvUtils.getCutString(detailInfoMore);
                mDataBinding.layoutVehicleHeader.tvExpirationReminder.setText(detailInfoMore + "，");
            }
        } catch (Exception e) {
        }
    }

    // 获取GBOOK契约状态
    private void getGBOOKContract() {
        // 1.重写回调函数
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                // Parses a new contractBean from the G1011 reply. Code "0E5000" with status change
                // "1" reads a new passport from the same reply; when that succeeds with an
                // attached activity the user is saved and the vehicle home action is opened again.
                if (msg.what == AsyncTaskManager.TASK_OK) {
                    HashMap<String, String> headerMap = new HashMap<>();
                    contractBean = new Gbook17ContractBean();
                    MyCarInfoConnector.getInstance().receive17GetContract((String) msg.obj, headerMap, contractBean);
                    if (contractBean != null) {
                        final String subCode;
                        if (contractBean.getCODE() != null && !contractBean.getCODE().equals("")) {
                            subCode = contractBean.getCODE();
                            if (subCode.equals("0E5000")) {
                                // 2. 获取新的智能互联通行证
                                if (contractBean != null && "1".equals(contractBean.getStatusIsChange())) {
                                    GBookUser gBookUser = AppMain.getGBookUser();
                                    boolean success = false;
                                    success = AuthConnector.getInstance().receiveNewPassport(getActivity(), (String) msg.obj, gBookUser);
                                    if (success && getActivity() != null) {
                                        AppMain.setGBookUser(gBookUser);
                                        AuthConnector
                                                .getInstance()
                                                .saveGBookUser(getActivity(), gBookUser);
                                        FormItem formItem = new FormItem("action_vehicle_home");
                                        gotoNextForm(formItem);
                                    }

                                }
                            }
                        }
                    }
                }
            }
        };
        // 3.调用异步请求
        AsyncTaskManager asyncTaskManager = new AsyncTaskManager(getActivity(), "G1011", handler, true);
        // The true argument is passed to the G1011 task, as the other calls pass their own flags.
        asyncTaskManager.execute();
    }
}
