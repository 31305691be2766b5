/*
 * Shows the notices of one message type in a list and lets the user mark them read, delete one or
 * several, and walk through a two-step first-run guide. onCreate reads the type from the
 * "formParams" bundle and calls getDataList, whose main-thread Handler fills notificationList, the
 * adapter, the parallel Idlist and the check list from the "H3002" response. Selections from the
 * adapter or the select-all and delete controls build the comma-joined selectId, which
 * DeleteNotification sends as "H3004" and then filters out of the local list.
 * changeNoticeReadStatus posts "H3003" for a single notice and marks that row read. The
 * "notice_guide" preference gates the guide overlays and the placeholder row.
 */
package cn.co.alridor.smartGLINKGRHome.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.co.alridor.smartGLINKGRHome.AppMain;
import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.adapter.NotificationAdapter;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.util.MvDialogHelp;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.util.MvUtils;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.view.MultipleDeletePopupWindow;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.view.MvNoticationListGuidView1;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.view.MvNoticationListGuidView2;
import cn.co.alridor.smartGLINKGRHome.net.AsyncTaskManager;
import cn.co.alridor.smartGLINKGRHome.net.DlrSearchNearConnector;
import cn.co.alridor.smartGLINKGRHome.net.aftermv.AfterMvAsyncTaskManager;
import cn.co.alridor.smartGLINKGRHome.net.aftermv.AfterMvConnector;
import cn.co.alridor.smartGLINKGRHome.util.DateUtils;
import cn.co.alridor.smartGLINKGRHome.util.DialogHint;
import cn.co.alridor.smartGLINKGRHome.util.InformationNotificationBean;
import cn.co.alridor.smartGLINKGRHome.util.InformationNotificationBeanList;
import cn.co.alridor.smartGLINKGRHome.util.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.piwik.sdk.extra.TrackHelper;

/**
 * 消息通知
 */
public class InformationNoticationActivity extends BaseFormActivity implements MultipleDeletePopupWindow.OnMulDeleteListener, NotificationAdapter.INotificationOperate {

    /**
     * Back control; it also serves as the anchor under which the multiple-delete popup is dropped.
     */
    ImageView page_back;
    /**
     * Notice type taken from the "formParams" bundle; an empty value makes getDataList show the
     * empty view without sending a request.
     */
    private String typeId;//id
    private String title;
    /**
     * Used only to build the analytics screen paths in mulDeleteClick and delete.
     */
    private String noticeIdP;
    private ListView listview;
    /**
     * Last parsed server list; the click handlers, delete filtering and read-status update all
     * index into its getInformation() list, so they assume a fetch has already filled it.
     */
    private InformationNotificationBeanList notificationList;
    /**
     * Scratch holder for the id being copied into Idlist.
     */
    private String ID;
    private NotificationAdapter adapter;
    /**
     * Comma-joined ids of the notices to delete, e.g. "12,15"; DeleteNotification sends it and
     * later splits it again to filter the local list.
     */
    private String selectId = "";
    private RelativeLayout editor_show_layout;
    private TextView selectall;
    /**
     * Notice ids in the same order as the adapter's check list, so the check flag at index i
     * refers to Idlist.get(i); every path that replaces the check list rebuilds it.
     */
    private List<String> Idlist = new ArrayList<String>();
    private MultipleDeletePopupWindow mPopuWindow;
    /**
     * True while the check boxes and the select-all/delete bar are shown; the back control leaves
     * this mode before it would close the screen.
     */
    private boolean isMultipleDelete = false;
    private LinearLayout nodataLinear;//暂无消息通知

    private int positionX;
    private int positionY;
    /**
     * Mirrors whether every row is checked; checkAllSelect updates it from the adapter's selection
     * count, and a refetch in multiple-delete mode re-checks all rows when it is set.
     */
    private boolean isSelectAll = false;
    private int phoneWidth;//手机屏幕宽度
    private int phoneHeight;//手机屏幕高度
    private MvNoticationListGuidView1 guide1 = null;    //判断引导页存在
    private MvNoticationListGuidView2 guide2 = null;    //判断引导页存在
    /**
     * Private preferences file "orderNo"; the presence of the "notice_guide" key means the guide
     * was finished, which also stops the placeholder row from being shown.
     */
    private SharedPreferences preferences;              //判断引导页存在

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation from saved state the method stops here, so none of the setup or the fetch
        // below runs in that case.
        if (savedInstanceState != null) {
            return;
        }
        preferences = getSharedPreferences("orderNo", MODE_PRIVATE);

        // Screen size in pixels is kept for the adapter, the guide overlay layout, the popup
        // offset and the text-wrap estimate in getDataList.
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        phoneWidth = metric.widthPixels;
        phoneHeight = metric.heightPixels;

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The type and title travel nested inside a "formParams" bundle; without it, or
            // without any extras, an error dialog is shown whose OK closes the screen.
            Bundle b = bundle.getBundle("formParams");
            if (b != null) {
                typeId = b.getString("typeId", "");
                title = b.getString("typeTitle", "");
                noticeIdP = b.getString("noticeId", "");
                TextView Notication = findViewById(R.id.text_notice_title);
                Notication.setText(title);
                // The fetch runs only after typeId and title are set, because getDataList checks
                // typeId and uses title in the empty-view text.
                getDataList();
            } else {
                DialogHint.showDialogMVError(InformationNoticationActivity.this, new DialogHint.OnClickOKListener() {
                    @Override
                    public void onClickOK() {
                        InformationNoticationActivity.this.finish();
                    }
                }, "E99999");
                return;
            }
        } else {
            DialogHint.showDialogMVError(InformationNoticationActivity.this, new DialogHint.OnClickOKListener() {
                @Override
                public void onClickOK() {
                    InformationNoticationActivity.this.finish();
                }
            }, "E99999");
            return;
        }
    }

    @Override
    protected void resetControls() {
        super.resetControls();
        // Runs as part of the base form setup; it must have bound these views before getDataList's
        // handler or the click cases touch them.
        page_back = findViewById(R.id.page_back_information_notification);
        listview = findViewById(R.id.listView_information_notication);
        editor_show_layout = findViewById(R.id.notification_editor_show_layout);
        selectall = findViewById(R.id.notification_selectall);
        TextView all_delete = findViewById(R.id.notification_selectionall_delete);
        nodataLinear = findViewById(R.id.linear_notification_nodata);
        page_back.setOnClickListener(this);
        all_delete.setOnClickListener(this);
        selectall.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Boolean isCheck;
        int id = v.getId();
        switch (id) {
            case R.id.notification_selectall:
                //是否全部选中
                if (!isSelectAll) {
                    isSelectAll = true;
                    selectall.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.blue_all, 0, 0, 0);
                    selectall.setTextColor(getResources().getColor(R.color.blue_2e7eda, null));
                    ArrayList<Boolean> list = new ArrayList<>();
                    // Sized from notificationList rather than the adapter, so this assumes the two
                    // hold the same number of rows, which every path that sets the adapter keeps.
                    for (int i = 0; i < notificationList.getInformation().size(); i++) {
                        isCheck = true;
                        list.add(isCheck);
                    }
                    adapter.setCheckList(list);
                    adapter.setSelectInfoNum(notificationList.getInformation().size());
                    adapter.notifyDataSetChanged();
                } else {
                    isSelectAll = false;
                    selectall.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.grey_all, 0, 0, 0);
                    selectall.setTextColor(getResources().getColor(R.color.color_8C8C8C, null));
                    ArrayList<Boolean> list = new ArrayList<>();
                    for (int i = 0; i < notificationList.getInformation().size(); i++) {
                        isCheck = false;
                        list.add(isCheck);
                    }
                    adapter.setCheckList(list);
                    adapter.setSelectInfoNum(0);
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.notification_selectionall_delete:
                //删除
                selectId = "";
                boolean sellect_flag = true;
                List<Boolean> list = adapter.getCheckList();
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i)) {
                        if (sellect_flag) {
                            selectId = Idlist.get(i);
                            sellect_flag = false;
                        } else {
                            selectId += "," + Idlist.get(i);
                        }
                    }
                }
                // Deletion is confirmed by a dialog first; if nothing is checked an error dialog
                // with an empty OK handler is shown instead.
                if (!selectId.equals("")) {
                    DialogHint.showDialogMVTitleBtns(InformationNoticationActivity.this, new DialogHint.OnClickOKListener() {
                        @Override
                        public void onClickOK() {
                            DeleteNotification();
                        }
                    }, "H3_SYSTEM_MESSAGE_DELETE_CONFIRM");
                } else {
                    DialogHint.showDialogMVError(InformationNoticationActivity.this, new DialogHint.OnClickOKListener() {
                        @Override
                        public void onClickOK() {

                        }
                    }, "MESGDELETENULL");
                }
                break;
            case R.id.page_back_information_notification:
                //返回
                if (isMultipleDelete) {
                    isMultipleDelete = false;
                    adapter.setIsMultipleDelete(isMultipleDelete);
                    editor_show_layout.setVisibility(View.GONE);
                    editor_show_layout.setClickable(false);
                    selectall.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.grey_all, 0, 0, 0);
                    selectall.setTextColor(getResources().getColor(R.color.color_8C8C8C, null));
                    // The select-all flag itself is not reset here, only its icon and colour.
                    ArrayList<Boolean> l = new ArrayList<>();
                    for (int i = 0; i < notificationList.getInformation().size(); i++) {
                        isCheck = false;
                        l.add(isCheck);
                    }
                    adapter.setCheckList(l);
                    adapter.notifyDataSetChanged();
                } else {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    //消息列表通信
    private void getDataList() {
        // The handler runs on the main thread, so the list and views can be touched from
        // handleMessage; any result other than TASK_OK closes the screen.
        Handler mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case AsyncTaskManager.TASK_OK:
                        notificationList = new InformationNotificationBeanList();
                        if (msg.obj != null) {
                            // The connector fills notificationList in place and returns a code;
                            // only "0H3000" leads to the list being rebuilt, and any other code,
                            // empty or not, shows the empty view.
                            String error_code = DlrSearchNearConnector.getInstance().receiveNotificationList((String) msg.obj, notificationList);
                            if (error_code.equals("0H3000")) {
                                //处理消息列表
                                List<InformationNotificationBean> information = notificationList.getInformation();
                                if (information != null && information.size() > 0) {
                                    // A new adapter is created on every fetch, including the
                                    // refetch from onRestart, so row state held in the old adapter
                                    // is dropped.
                                    List<InformationNotificationBean> notificationlists = handleData(information);
                                    adapter = new NotificationAdapter(InformationNoticationActivity.this, notificationlists, phoneWidth);
                                    adapter.setIDeleteNotification(InformationNoticationActivity.this);
                                    ArrayList<Boolean> list = new ArrayList<Boolean>();
                                    for (int i = 0; i < notificationList.getInformation().size(); i++) {
                                        boolean isCheck;
                                        // The check list is rebuilt at the new size; when
                                        // multiple-delete mode and select-all were both on before
                                        // a refetch, every row starts checked.
                                        if (isMultipleDelete && isSelectAll) {
                                            isCheck = true;
                                            list.add(isCheck);
                                        } else {
                                            isCheck = false;
                                            list.add(isCheck);
                                        }
                                    }
                                    adapter.setCheckList(list);
                                    // Idlist is rebuilt in the same order as information, keeping
                                    // index i of the check list tied to the right id.
                                    Idlist.clear();
                                    for (int k = 0; k < notificationList.getInformation().size(); k++) {
                                        ID = information.get(k).getNOTICE_ID();
                                        Idlist.add(ID);
                                    }

                                    // Multiple-delete mode survives a refetch; the adapter is put
                                    // back into that mode with its selected count reset to zero.
                                    if (isMultipleDelete) {
                                        adapter.setIsMultipleDelete(isMultipleDelete);
                                        adapter.setSelectInfoNum(0);
                                    }

                                    listview.setAdapter(adapter);
                                    if (View.GONE == listview.getVisibility()) {
                                        listview.setVisibility(View.VISIBLE);
                                    }
                                    nodataLinear.setVisibility(View.GONE);

                                    //判断引导页是否存在,通过文本内容长度设置引导页边界
                                    if (notificationlists.get(0).getNOTICE_CONTENT() != null && !"".equals(notificationlists.get(0).getNOTICE_CONTENT())) {
                                        int textLength = notificationlists.get(0).getNOTICE_CONTENT().length();
                                        textLength = Util.sp2px(InformationNoticationActivity.this, textLength * 14);
                                        int baseConstraint = phoneWidth - Util.dip2px(InformationNoticationActivity.this, 29);
                                        // Ceiling division: if sp2px gave 1680 for 40 characters
                                        // and the usable width were 993 pixels, 1680/993 is 1 with
                                        // remainder 687, so constraint becomes 2 and is then reset
                                        // to 0.
                                        int constraint = (textLength) / baseConstraint;
                                        if ((textLength) % baseConstraint > 0) {
                                            constraint += 1;
                                        }
                                        if (constraint < 3) {
                                            constraint = 0;
                                        }
                                        setGuideView("data", constraint);
                                    } else {
                                        setGuideView("data", 0);
                                    }
                                } else {
                                    //1.判断显示暂无消息通知列表
                                    if (!preferences.contains("notice_guide")) {
                                        //1.1首次进入显示指导页
                                        InformationNotificationBean noticeBean = new InformationNotificationBean();
                                        noticeBean.setIsRead("1");
                                        noticeBean.setNOTICE_TYPE(title);
                                        noticeBean.setNOTICE_CONTENT(title);
                                        noticeBean.setNOTICE_DATE(DateUtils.getDate());
                                        noticeBean.setNOTICE_ID("-1");
                                        List<InformationNotificationBean> informationFirst = new ArrayList<>();
                                        informationFirst.add(noticeBean);
                                        // The placeholder also replaces notificationList's
                                        // content, so later select-all and delete code sees one
                                        // row.
                                        notificationList.setInformation(informationFirst);

                                        List<InformationNotificationBean> list = handleData(informationFirst);
                                        adapter = new NotificationAdapter(InformationNoticationActivity.this, list, phoneWidth);
                                        adapter.setIDeleteNotification(InformationNoticationActivity.this);
                                        ArrayList<Boolean> checkList = new ArrayList<Boolean>();
                                        for (int i = 0; i < informationFirst.size(); i++) {
                                            boolean isCheck = false;
                                            checkList.add(isCheck);
                                        }
                                        adapter.setCheckList(checkList);
                                        Idlist.clear();
                                        for (int k = 0; k < informationFirst.size(); k++) {
                                            ID = informationFirst.get(k).getNOTICE_ID();
                                            Idlist.add(ID);
                                        }
                                        listview.setAdapter(adapter);
                                        // The "noData" marker makes the guide's last step swap the
                                        // placeholder list for the empty view.
                                        setGuideView("noData", 0);
                                    } else {
                                        // Once the guide is done, an empty result shows the "暂无"
                                        // text with the title and hides the list; multiple-delete
                                        // mode is left as there are no rows.
                                        nodataLinear.setVisibility(View.VISIBLE);
                                        TextView tv = findViewById(R.id.text_notice_nodata);
                                        tv.setText("暂无" + title);
                                        listview.setVisibility(View.GONE);
                                        if (isMultipleDelete) {
                                            editor_show_layout.setVisibility(View.GONE);
                                            selectall.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.grey_all, 0, 0, 0);
                                            selectall.setTextColor(getResources().getColor(R.color.color_8C8C8C, null));
                                            isMultipleDelete = false;
                                        }
                                    }
                                }
                            } else if (!error_code.equals("")) {
                                nodataLinear.setVisibility(View.VISIBLE);
                                TextView tv = findViewById(R.id.text_notice_nodata);
                                tv.setText("暂无" + title);
                                listview.setVisibility(View.GONE);
                                if (isMultipleDelete) {
                                    editor_show_layout.setVisibility(View.GONE);
                                    selectall.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.grey_all, 0, 0, 0);
                                    selectall.setTextColor(getResources().getColor(R.color.color_8C8C8C, null));
                                    isMultipleDelete = false;
                                }
                            } else {
                                nodataLinear.setVisibility(View.VISIBLE);
                                TextView tv = findViewById(R.id.text_notice_nodata);
                                tv.setText("暂无" + title);
                                listview.setVisibility(View.GONE);
                                if (isMultipleDelete) {
                                    editor_show_layout.setVisibility(View.GONE);
                                    selectall.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.grey_all, 0, 0, 0);
                                    selectall.setTextColor(getResources().getColor(R.color.color_8C8C8C, null));
                                    isMultipleDelete = false;
                                }
                            }
                        }
                        break;
                    default:
                        finish();
                }
            }
        };
        // Without a type id no request is made and the empty view is shown directly.
        if (typeId != null && !"".equals(typeId)) {
            new AsyncTaskManager(this, "H3002", mHandler, true).execute(typeId);
        } else {
            nodataLinear.setVisibility(View.VISIBLE);
            TextView tv = findViewById(R.id.text_notice_nodata);
            tv.setText("暂无" + title);
            listview.setVisibility(View.GONE);
        }
    }


    //消息删除通信
    private void DeleteNotification() {
        // Handles the "H3004" response on the main thread; anything other than TASK_OK closes the
        // screen.
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case AsyncTaskManager.TASK_OK:
                        if (msg.obj != null) {
                            String error_code = DlrSearchNearConnector.getInstance().receivetNotificationListDelete((String) msg.obj);
                            if (error_code.equals("0H3000")) {
                                // Idlist is cleared before filtering and refilled only when some
                                // notices remain, so it matches the new check list.
                                Idlist.clear();
                                if (notificationList != null) {
                                    List<InformationNotificationBean> information = new ArrayList<>();
                                    List<InformationNotificationBean> list = notificationList.getInformation();
                                    if (list != null && list.size() > 0) {
                                        for (int i = 0; i < list.size(); i++) {
                                            InformationNotificationBean bean = list.get(i);
                                            // A bean is dropped when its id is one of the ids in
                                            // the comma-joined selectId. The list shown after
                                            // deletion is filtered locally instead of being
                                            // fetched again.
                                            if (!Arrays.asList(selectId.split(",")).contains(bean.getNOTICE_ID())) {
                                                information.add(bean);
                                            }
                                        }
                                    }

                                    // Surviving notices reuse the existing adapter with a fresh
                                    // all-false check list and recomputed date headers; when none
                                    // remain, or no adapter exists yet, the empty view is shown.
                                    if (adapter != null && information.size() > 0) {
                                        ArrayList<Boolean> checklist = new ArrayList<Boolean>();
                                        for (int i = 0; i < information.size(); i++) {
                                            boolean isCheck = false;
                                            checklist.add(isCheck);
                                        }
                                        adapter.setCheckList(checklist);
                                        for (int k = 0; k < information.size(); k++) {
                                            ID = information.get(k).getNOTICE_ID();
                                            Idlist.add(ID);
                                        }
                                        List<InformationNotificationBean> notificationlists = handleData(information);
                                        adapter.setNotificationlist(notificationlists);
                                        adapter.notifyDataSetChanged();
                                        // notificationList is replaced with the filtered list so
                                        // later index-based code sees the same rows as the
                                        // adapter.
                                        notificationList.setInformation(information);
                                    } else {//暂无消息通知列表
                                        nodataLinear.setVisibility(View.VISIBLE);
                                        TextView tv = findViewById(R.id.text_notice_nodata);
                                        tv.setText("暂无" + title);
                                        listview.setVisibility(View.GONE);
                                        if (isMultipleDelete) {
                                            editor_show_layout.setVisibility(View.GONE);
                                            selectall.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.grey_all, 0, 0, 0);
                                            selectall.setTextColor(getResources().getColor(R.color.color_8C8C8C, null));
                                            isMultipleDelete = false;
                                        }
                                    }
                                }
                            } else if (!error_code.equals("")) {//1.服务器异常
                                DialogHint.showDialogMVError(InformationNoticationActivity.this, new DialogHint.OnClickOKListener() {
                                    @Override
                                    public void onClickOK() {

                                    }
                                }, error_code);
                            } else {//2.异常情况
                                DialogHint.showDialogMVError(InformationNoticationActivity.this, new DialogHint.OnClickOKListener() {
                                    @Override
                                    public void onClickOK() {
                                        InformationNoticationActivity.this.finish();
                                    }
                                }, "E99999");
                            }
                        }
                        break;
                    default:
                        finish();
                }
            }
        };
        // The request is created either way but only executed when selectId holds at least one id;
        // otherwise an error dialog is shown.
        AsyncTaskManager asyncTaskManager = new AsyncTaskManager(this, "H3004", handler, true);
        if (selectId != null && !selectId.equals("")) {
            asyncTaskManager.execute(selectId);
        } else {
            DialogHint.showDialogMVError(InformationNoticationActivity.this, new DialogHint.OnClickOKListener() {
                @Override
                public void onClickOK() {

                }
            }, "MSGDELETENULL");
        }
    }


    //消息详情已读通信
    private void changeNoticeReadStatus(final String id, final int position) {
        // A loading dialog covers the request, and handleMessage dismisses it first for every
        // result before checking the outcome.
        MvDialogHelp mvDialogHelp = new MvDialogHelp();
        mvDialogHelp.showLoadDialog(this);
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                mvDialogHelp.dismissLoadDialog();
                switch (msg.what) {
                    case AfterMvAsyncTaskManager.TASK_OK:
                        String result = msg.obj.toString();
                        String errorCode = AfterMvConnector.getInstance().receiveChangeReadStatus(result);
                        if (errorCode.equals("0H3000")) {
                            if (notificationList != null) {
                                List<InformationNotificationBean> list = notificationList.getInformation();
                                if (list != null && list.size() > 0) {
                                    // The position must lie inside the current list; an
                                    // out-of-range position skips marking the row but the adapter
                                    // is still refreshed.
                                    if (list.size() > position) {
                                        InformationNotificationBean bean = list.get(position);
                                        // The bean is changed in place, so the same object held by
                                        // the adapter's list is updated before the redraw.
                                        bean.setIsRead(NotificationAdapter.NOTICE_READ);
                                        list.set(position, bean);
                                        notificationList.setInformation(list);
                                    }
                                }

                                if (adapter != null) {
                                    List<InformationNotificationBean> notificationlists = handleData(list);
                                    adapter.setNotificationlist(notificationlists);
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            DialogHint.showDialogMVError(InformationNoticationActivity.this, new DialogHint.OnClickOKListener() {
                                @Override
                                public void onClickOK() {

                                }
                            }, "E99999");
                        }
                        break;
                    default:
                        finish();
                }
            }
        };

        // The request body is a small XML document whose only field is the notice id, inserted as
        // given.
        StringBuffer sb = new StringBuffer().append("<?xml version=\"1.0\" encoding=\"UTF-8\" ?><SPML><COMMON></COMMON>");
        sb.append("<NOTICE_ID>" + id + "</NOTICE_ID>");
        sb.append("</SPML>");
        AfterMvAsyncTaskManager connector = new AfterMvAsyncTaskManager(this, "H3003", handler, sb.toString());
        connector.execute();
    }

    //处理返回的数据
    private List<InformationNotificationBean> handleData(List<InformationNotificationBean> list) {
        //相同日期只显示一次
        if (list != null && list.size() > 0) {
            // Only consecutive equal dates are collapsed: dates A, A, B, A get display flags true,
            // false, true, true, so the list is expected to arrive ordered by date.
            String tempDate = "";
            for (int i = 0; i < list.size(); i++) {
                String date = MvUtils.nullSafe(list.get(i).getNOTICE_DATE());
                //是否重复
                if (date.equals(tempDate)) {
                    list.get(i).setDisplayDate(false);
                } else {
                    list.get(i).setDisplayDate(true);
                    tempDate = date;
                }
            }
        }
        // The beans are updated in place and the same list is returned, so callers and
        // notificationList share the flags.
        return list;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back to the screen refetches the list so changes made elsewhere are picked up;
        // this rebuilds the adapter.
        getDataList();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key closes the screen directly, even in multiple-delete mode, unlike
        // the on-screen back control.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    //多项删除
    @Override
    public void mulDeleteClick(View view) {
        // Analytics are sent only when AppMain.onOff is "1"; the screen path includes noticeIdP.
        if (AppMain.onOff.equals("1")) {
            String Path = AppMain.getPiwikPath("/xiaoxizhongxin/" + noticeIdP + "/" + "duoxuanshanchu");
            TrackHelper.track().screen(Path).title("duoxuanshanchu").dimension(1, "duoxuanshanchu").with(getTracker());    //通知
        }
        //多项删除
        if (adapter != null) {
            // Open slide menus are closed before switching to check boxes, so no row stays slid
            // open in multiple-delete mode.
            adapter.closeSlideMenu();
        }
        // Entering the mode starts with no rows checked, sized from notificationList, and disables
        // item long-clicks while the mode is on.
        ArrayList<Boolean> l = new ArrayList<Boolean>();
        for (int i = 0; i < notificationList.getInformation().size(); i++) {
            boolean isCheck = false;
            l.add(isCheck);
        }
        adapter.setCheckList(l);
        isMultipleDelete = true;
        listview.setOnItemLongClickListener(null);
        adapter.setIsMultipleDelete(isMultipleDelete);
        adapter.setSelectInfoNum(0);
        editor_show_layout.setVisibility(View.VISIBLE);
        editor_show_layout.setClickable(true);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void delete(String selectId) {
        //多项删除-选择删除
        if (AppMain.onOff.equals("1")) {
            String Path = AppMain.getPiwikPath("/xiaoxizhongxin/" + noticeIdP + "/" + "shanchu");
            TrackHelper.track().screen(Path).title("shanchu").dimension(1, "shanchu").with(getTracker());    //通知
        }
        // The adapter supplies the id or ids to delete here and no confirmation dialog is shown on
        // this path.
        this.selectId = selectId;
        DeleteNotification();
    }

    @Override
    public void updateView(int selectSize) {
        // Called with the adapter's current selected count so the select-all control can follow
        // per-row checks.
        checkAllSelect(selectSize);
    }

    //已读操作
    @Override
    public void changeReadStatus(String id, int position) {
        changeNoticeReadStatus(id, position);
    }

    //显示多选删除弹窗
    @Override
    public void showMulDeleteWindow() {
        // Only one popup is shown at a time; a second request while it is open is ignored.
        if (mPopuWindow != null && mPopuWindow.isShowing()) {
            return;
        }
        mPopuWindow = new MultipleDeletePopupWindow(this);
        mPopuWindow.setOnMulDeleteListener(InformationNoticationActivity.this);
        // Horizontal offset is half the screen width minus 31 dp and vertical offset is 18 dp,
        // both relative to the back control it drops under.
        positionX = phoneWidth / 2 - Util.dip2px(this, 31);
        positionY = Util.dip2px(this, 18);
        // Dismissing the popup, by choosing or not, tells the adapter to restore the slide state
        // of the row that opened it.
        mPopuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (adapter != null) {
                    adapter.recoverySlideState();
                }
            }
        });
        mPopuWindow.showAsDropDown(page_back, positionX, positionY);
    }

    //通过传进来的数量判断当前是否全部选中
    public void checkAllSelect(int selectSize) {
        // Compares against adapter.getCount(), so an empty list with zero selected also counts as
        // all selected.
        if (selectSize == adapter.getCount()) {
            isSelectAll = true;
            selectall.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.blue_all, 0, 0, 0);
            selectall.setTextColor(getResources().getColor(R.color.blue_2e7eda, null));
        } else {
            isSelectAll = false;
            selectall.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.grey_all, 0, 0, 0);
            selectall.setTextColor(getResources().getColor(R.color.color_8C8C8C, null));
        }
    }

    //判断全部是否为空-设置引导页
    public void setGuideView(final String isData, int constraint) {
        // The guide is built only once per screen instance and only while the "notice_guide" key
        // is missing, so refetches do not stack more overlays.
        if ((guide1 == null || guide2 == null) && !preferences.contains("notice_guide")) {    //引导页首次显示
            guide1 = new MvNoticationListGuidView1(this);
            // Both overlays get the same screen size and line estimate so their pointers line up
            // with the first row.
            guide1.setLocation(phoneWidth, phoneHeight, constraint);
            guide2 = new MvNoticationListGuidView2(this);
            guide2.setLocation(phoneWidth, phoneHeight, constraint);
            // The second step is the last: dismissing it saves "notice_guide", and in the "noData"
            // case swaps the placeholder list for the empty view.
            guide2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    guide2.setVisibility(View.GONE);
                    if ("noData".equals(isData)) {
                        nodataLinear.setVisibility(View.VISIBLE);
                        TextView tv = findViewById(R.id.text_notice_nodata);
                        tv.setText("暂无" + title);
                        listview.setVisibility(View.GONE);
                    }
                    preferences.edit().putString("notice_guide", "1").apply();    //引导页点击完成
                }
            });
            final RelativeLayout parent = findViewById(R.id.relative_notice);
            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            // Only the first overlay is added now; clicking it hides it and adds the second, so
            // the steps always appear in this order.
            parent.addView(guide1, layoutParams1);
            guide1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    guide1.setVisibility(View.GONE);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.MATCH_PARENT);
                    parent.addView(guide2, layoutParams);
                }
            });
        }
    }
}
