/*
 * Keeps a single online-service floating view and moves it into the content frame of whichever
 * qualifying activity is current. activityAttach and activityDetach are fed every activity, but
 * only those accepted by isFilterActivity get the view. attach keeps a weak reference to that
 * activity's root, and addViewToWindow then reparents the view and decides from shared AppMain
 * fields (onlineServiceNowActivity, onlineServiceOpenActivity, isClickOnlineService) whether it
 * stays open or is closed. init must run before attaching, add, getView or setListener, because
 * those use floatView with no null check.
 */
package cn.co.alridor.smartGLINKGRHome.multiplevehicles.onlineservice;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;

import cn.co.alridor.smartGLINKGRHome.AppMain;
import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.net.GBookUser;

import java.lang.ref.WeakReference;

public class OnlineServiceFloatViewManager implements IFloatView {

    private OnlineServiceFloatView floatView;
    /**
     * Last activity passed to activityAttach, whether or not it qualified; it is handed to the
     * view each time the view is added.
     */
    private Activity nowActivity;

    /**
     * Held weakly so the manager does not keep a destroyed activity's root view, and with it the
     * activity, from being collected.
     */
    private WeakReference<FrameLayout> mContainer;
    /**
     * Suffixes checked for every user except identity "5"; matching uses endsWith on the full
     * class name, so "x.y.MenuListActivity" matches "MenuListActivity" whatever its package.
     */
    private final String[] filterActivities = {
            "MenuListActivity",

            "MyCarServiceMaintenanceBookingActivity",
            "MvNoticeTopActivity",

            "MyCarServiceTopSfodthreeActivity",
            "ServiceOrderTopActivity",
            "ServiceOrderNoneActivity",

            "GBookTopActivity",
            "GBookTopNewActivity",

            "VehicleHomeActivity",
            "CarLifeActivity",
            "MyCarSettingTopActivity",
            "CarFinderTopActivity",

            "SettingCustomerInfoActivity",
            "RemoteChargingActivity",
            "RemoteAirConditionerActivity",
            "RemoteOperationActivity",
            "EcologicalHistoryActivity",
            "MyCarInfoDetailActivity",
            "CarHealthDiagnosisReportActivity",

            "MyCarInfoRemoteCheckActivity",
            "HomeLinkListActivity",
            "MyInfoActivity",
            "MyPersonalInformationActivity",
            "MvCarListActivity",
            "MyDealerShopInfoNewActivity",
            "MyMaintenanceRecordActivity",
            "BindRechargeCardActivity",
            "BindChargingPileActivity",
            "ToolBoxCommonQuestionActivity",
            "MyAccountSecurityActivity",
            "AccountManagementActivity",

            "OnlineServiceOpenActivity",
            "ServiceStopExplainActivity",
            "GBookTopGbookActivity",
            "GBookTopAuthorizedActivity",
            "GBookTopAuthorized24Activity",
            "CommonStepsActivity",
            "AuthorizeOtherUsersCommonStepsActivity"

    };
    /**
     * The shorter list used instead when the current GBookUser has identity "5".
     */
    private final String[] filterNoCarActivities = {
            "MenuListNoCarActivity",
            "MvNoticeTopActivity",
            "MyAccountSecurityActivity",
            "MyPersonalInformationActivity",
            "OnlineServiceOpenActivity",

            "CarLifeActivity",
            "MyInfoActivity"

    };

    public void init(Application application, ViewGroup.LayoutParams layoutParams) {
        floatView = new OnlineServiceFloatView(application, R.layout.layout_floatview_onlineservice, layoutParams);
    }

    @Override
    public void add() {
        addViewToWindow();
    }

    /**
     * Does nothing while no container is held, for example before any qualifying activity attaches
     * or after detach cleared the reference.
     */
    private void addViewToWindow() {
        if (getContainer() != null) {
            // A view can have only one parent and Android throws if one that has a parent is
            // added, so it is first pulled out of the previous activity's root.
            if (floatView.getParent() != null) {
                ((ViewGroup) floatView.getParent()).removeView(floatView);
            }
            if (!ViewCompat.isAttachedToWindow(floatView)) {
                getContainer().addView(floatView);
                floatView.setNowActivity(nowActivity);
                floatView.setOpenClose(true); // its tap regions are rebuilt at the first tap here

                // On these screens the view is always added closed, whatever state it had on the
                // previous screen.
                if (AppMain.getInstance().onlineServiceNowActivity.endsWith("GBookTopActivity") ||
                        AppMain.getInstance().onlineServiceNowActivity.endsWith("GBookTopAuthorized24Activity") ||
                        AppMain.getInstance().onlineServiceNowActivity.endsWith("VehicleHomeActivity") ||
                        AppMain.getInstance().onlineServiceNowActivity.endsWith("ServiceStopExplainActivity") ||
                        AppMain.getInstance().onlineServiceNowActivity.endsWith("GBookTopGbookActivity") ||
                        AppMain.getInstance().onlineServiceNowActivity.endsWith("GBookTopAuthorizedActivity")) {
                    floatView.closeView();
                    floatView.setOpen(false);
                }

                // The open state survives a screen change only when the new screen is
                // OnlineServiceOpenActivity; on any other screen it is closed here.
                if (floatView.isOpen() && !AppMain.getInstance().onlineServiceNowActivity.endsWith("OnlineServiceOpenActivity")) {
                    floatView.closeView();
                    floatView.setOpen(false);
                }
                // Trace: marker "OnlineServiceOpenActivity" with now "…VehicleHomeActivity" clears
                // the marker, closes the view and refreshes AppMain's shared floatingView; if the
                // two strings are equal, the else branch runs instead.
                if (AppMain.getInstance().onlineServiceOpenActivity.equals("OnlineServiceOpenActivity") &&
                        !AppMain.getInstance().onlineServiceOpenActivity.equals(AppMain.getInstance().onlineServiceNowActivity)) {
                    AppMain.getInstance().onlineServiceOpenActivity = "";
                    if (floatView.isOpen()) {
                        floatView.closeView();
                        floatView.setOpen(false);
                    }
                    AppMain.getInstance().floatingView.refreshView();
                } else {
                    // The pending click flag is used once: it is reset here so that later adds do
                    // not replay it.
                    if (AppMain.getInstance().isClickOnlineService && !AppMain.getInstance().onlineServiceOpenActivity.equals(AppMain.getInstance().onlineServiceNowActivity)) {
                        AppMain.getInstance().isClickOnlineService = false;
                        floatView.setOpenClose(true);
                    }
                    // Reaching MenuListActivity with the view open closes it and also clears the
                    // open-activity marker.
                    if (floatView.isOpen() && AppMain.getInstance().onlineServiceNowActivity.endsWith("MenuListActivity")) {
                        AppMain.getInstance().onlineServiceOpenActivity = "";
                        floatView.closeView();
                        floatView.setOpen(false);
                    }
                }

                // The pending-move flag is reset after one reposition, so later adds skip the edge
                // snap until the flag is set again.
                if (floatView.isMove) {
                    floatView.clearPortraitY();
                    floatView.moveToEdge();
                    floatView.isMove = false;
                }
            }
        }
    }
    @Override
    public void remove() {
        detach(getContainer());
    }
    private FrameLayout getContainer() {
        return mContainer == null ? null : mContainer.get();
    }

    public void refreshView() {
        if (floatView != null) floatView.refeshView();
    }

    /**
     * Removes the view only if this exact container is its parent, so detaching an activity that
     * never held the view leaves it where it is.
     */
    private void detach(FrameLayout container) {
        if (container != null && floatView.getParent() == container) {
            floatView.setNowActivity(null);
            container.removeView(floatView);
        }
        // The reference is dropped only if it still points at this container, so a late detach
        // from an old activity does not discard the root of a newer one that has already attached.
        if (getContainer() != null && getContainer() == container) {
            mContainer.clear();
            mContainer = null;
        }
    }

    @Override
    public View getView() {
        return floatView.getView();
    }

    @Override
    public void setListener(OnlineServiceFloatView.ViewClickListener clickListener) {
        floatView.setOnClickListener(clickListener);
    }

    /**
     * nowActivity is recorded for every activity, but only a filtered activity takes the view.
     */
    public void activityAttach(Activity activity) {
        nowActivity = activity;
        if (isFilterActivity(activity)) attach(getActivityRoot(activity));
    }

    public void activityDetach(Activity activity) {
        // Cleared only if it is the same instance, so an older activity detaching after a newer
        // one has attached keeps the newer value.
        if (nowActivity == activity) nowActivity = null;
        if (isFilterActivity(activity)) detach(getActivityRoot(activity));
    }

    /**
     * If getActivityRoot returned null, the new reference holds null, getContainer yields null,
     * and addViewToWindow adds nothing.
     */
    private void attach(FrameLayout container) {
        if (getContainer() != null)
            mContainer.clear();
        mContainer = new WeakReference<>(container);
        addViewToWindow();
    }

    /**
     * Returns null for a null activity or when the lookup throws, for example when the content
     * view is not a FrameLayout.
     */
    private FrameLayout getActivityRoot(Activity activity) {
        if (activity == null) return null;
        try {
            return (FrameLayout) (activity.getWindow().getDecorView()).findViewById(android.R.id.content);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The activity must be non-null, since its class name is read directly; the list used depends
     * on the logged-in user at the time of the call.
     */
    private boolean isFilterActivity(Activity activity) {
        if (this.filterActivities == null) return false;
        GBookUser user = AppMain.getGBookUser();
        String activityClassName = activity.getClass().getName();
        if (user != null && "5".equals(user.getUserIdentity())) {
            for (String activityName : this.filterNoCarActivities) if (activityClassName.endsWith(activityName)) return true;
        } else for (String activityName : this.filterActivities) if (activityClassName.endsWith(activityName)) return true;
        return false;
    }
}
