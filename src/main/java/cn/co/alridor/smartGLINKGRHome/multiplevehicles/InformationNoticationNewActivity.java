/*
 * Shows the messages of one notice category, lets the user mark them read, delete one or many, and
 * jump from OTA messages to the OTA update screen. afterCreate reads the category from the intent
 * extras, and getDataList asks the view model for the list. Each LiveData result goes to initList,
 * which rebuilds the adapter and a parallel check list and stores the response in noticeMsgTop.
 * The select-all, delete and read-status handlers all index into noticeMsgTop's list alongside the
 * adapter's check list, so each handler that replaces the list also resets the check list to the
 * same length. A two-step guide overlay is shown over the list until the "notice_guide" preference
 * has been written.
 */
package cn.co.alridor.smartGLINKGRHome.multiplevehicles;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;

import cn.co.alridor.smartGLINKGRHome.AppMain;
import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.activity.ActivityFactory;
import cn.co.alridor.smartGLINKGRHome.adapter.NotificationAdapter;
import cn.co.alridor.smartGLINKGRHome.databinding.ActivityInforNoticeNewBinding;
import cn.co.alridor.smartGLINKGRHome.form.FormItem;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.adapter.MvNoticeMsgAdapter;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.bean.NoticeMsgBean;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.bean.NoticeMsgTopBean;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.model.InformationNoticationModel;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.util.MvDialogHelp;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.util.MvUtils;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.view.MultipleDeletePopupWindow;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.view.MvNoticationListGuidView1;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.view.MvNoticationListGuidView2;
import cn.co.alridor.smartGLINKGRHome.net.GBookUser;
import cn.co.alridor.smartGLINKGRHome.util.DateUtils;
import cn.co.alridor.smartGLINKGRHome.util.DialogHint;
import cn.co.alridor.smartGLINKGRHome.util.Util;
import cn.co.alridor.smartGLINKGRHome.vehicle.utils.VehicleSpHelp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.piwik.sdk.extra.TrackHelper;

/**
 * @description 新消息中心
 */
public class InformationNoticationNewActivity extends MvBaseActivity<InformationNoticationModel, ActivityInforNoticeNewBinding>
        implements MultipleDeletePopupWindow.OnMulDeleteListener, MvNoticeMsgAdapter.INotificationOperate, View.OnClickListener {

    /**
     * Compared with each bean's getIsFromBda() to decide which endpoint deletes a message or marks
     * it read; any other value, including null, takes the non-BDA path.
     */
    public static String MESSAGE_FROM_BDA = "1";

    /** 通知列表显示数据 */
    private MvNoticeMsgAdapter adapter;
    /** 通知列表数据 */
    private NoticeMsgTopBean noticeMsgTop;
    /**
     * Offsets for the multi-delete popup, recomputed each time showMulDeleteWindow opens it.
     */
    private int positionX, positionY;
    private MultipleDeletePopupWindow mPopuWindow;
    /**
     * selectId holds the id or comma-joined ids of the pending delete; deleteResult removes
     * exactly the rows whose notice id appears in it.
     */
    private String typeIdA, typeIdB, title, noticeIdP, selectId = "";
    /**
     * OTA target captured when a message text is tapped, kept so it can be opened once the
     * read-status call succeeds.
     */
    private String nowReservationId, nowOtaType, otaCarNum;

    /**
     * True while the list is in multi-select delete mode; initList and deleteResult clear it when
     * the list ends up empty.
     */
    private boolean isMultipleDelete = false;
    /**
     * Tracks the select-all toggle so the same button alternates between checking and unchecking
     * every row.
     */
    private boolean isSelectAll=false;
    MvDialogHelp dialogHelp = new MvDialogHelp();
    /**
     * No-data text, built in afterCreate from a string resource followed by the category title.
     */
    private String nodataStr;
    /**
     * Preferences file "orderNo", used here only for the "notice_guide" flag that stops the guide
     * overlay.
     */
    private SharedPreferences preferences;
    /**
     * Screen size in pixels, read once in afterCreate and used for the guide overlay, the line
     * estimate and popup placement.
     */
    private int phoneWidth, phoneHeight;
    /**
     * Both guides stay null until setGuideView builds them; once both exist, setGuideView returns
     * early.
     */
    private MvNoticationListGuidView1 guide1 = null;
    private MvNoticationListGuidView2 guide2 = null;
    /**
     * Set only while an OTA message is being marked read, so changeReadStatusResult knows to open
     * the OTA screen afterwards.
     */
    private boolean isClickToOta = false;
    /**
     * When this extra is non-empty, the tracking paths for delete actions use it instead of the
     * message-center path.
     */
    private String C05Type = null;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_infor_notice_new;
    }
    /**
     * Reads the preferences and screen size first, because the list callbacks and guide layout
     * need them. Without intent extras it shows the E99999 dialog and finishes on OK. The click
     * listener is bound in both cases.
     */
    @Override
    protected void afterCreate() {
        // 读取指引
        preferences = getSharedPreferences("orderNo", Context.MODE_PRIVATE);
        // 读取手机屏幕的宽高
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = getWindowManager();
        windowManager.getDefaultDisplay().getMetrics(dm);
        phoneWidth = dm.widthPixels;
        phoneHeight = dm.heightPixels;

        // Each extra defaults to "", so a present bundle never leaves these fields null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            C05Type = bundle.getString("C05Type", "");
            typeIdA = bundle.getString("typeIdA", "");
            typeIdB = bundle.getString("typeIdB", "");
            title = bundle.getString("typeTitle", "");
            noticeIdP = bundle.getString("noticeId", "");
            // 设置通知标题
            viewDataBind.textInfornoticeTitle.setText(title);
            // Built before getDataList so that every no-data branch it can reach has the text
            // ready.
            nodataStr = getResources().getString(R.string.infor_notice_text4) + title;
            //通过typeIDA和typeIDB获取消息
            getDataList();
        } else {
            DialogHint.showDialogMVError(this, new DialogHint.OnClickOKListener() {
                @Override
                public void onClickOK() {
                    finish();
                }
            }, "E99999");
        }
        viewDataBind.setOnClickListener(this);
    }

    /**
     * 返回键及删除消息
     *
     * @param view 单击事件源
     */
    @Override
    public void onClick(View view) {
        // One handler for the header back image, the delete-confirm text and the select-all text
        // in the editor bar.
        switch (view.getId()) {
            // 回退键
            case R.id.img_infornotice_back:
                // In multi-delete mode, back leaves that mode instead of the screen. It hides the
                // editor bar, greys the select-all button and resets the check list to all false,
                // sized to noticeMsgTop's list.
                if (isMultipleDelete) {
                    isMultipleDelete = false;
                    isSelectAll = false;
                    adapter.setIsMultipleDelete(false);
                    viewDataBind.relativeInfornoticeEditor.setVisibility(View.GONE);
                    viewDataBind.relativeInfornoticeEditor.setClickable(false);
                    viewDataBind.textInfornoticeSelectall.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.grey_all, 0, 0, 0);
                    viewDataBind.textInfornoticeSelectall.setTextColor(getResources().getColor(R.color.color_8C8C8C,null));
                    ArrayList<Boolean> list = new ArrayList<>();
                    for (int i = 0; i < noticeMsgTop.getMsgBeans().size(); i++) {
                        list.add(false);
                    }
                    adapter.setCheckList(list);
                    adapter.notifyDataSetChanged();
                } else {
                    // The flag is cleared before leaving, whichever way the screen is left.
                    if (AppMain.getInstance().skipJumpAfterLogin) {
                        AppMain.getInstance().skipJumpAfterLogin = false;
                    }

                    // When opened from a notification, back opens the "menulist_tourist" form
                    // through ActivityFactory for either user identity; otherwise the activity
                    // just finishes.
                    if (AppMain.getInstance().isFromNotice) {
                        AppMain.getInstance().isFromNotice = false;
                        GBookUser gBookUser = AppMain.getGBookUser();
                        if (gBookUser != null && "5".equals(gBookUser.getUserIdentity())) {
                            Bundle bundle = ActivityFactory.getInstance().prepareNextFormParams(new FormItem("menulist_tourist"));
                            ActivityFactory.getInstance().gotoNextForm(this, bundle);
                        } else {
                            Bundle bundle = ActivityFactory.getInstance().prepareNextFormParams(new FormItem("menulist_tourist"));
                            ActivityFactory.getInstance().gotoNextForm(this, bundle);
                        }
                    } else {
                        finish();
                    }
                }
                break;
            // 多选删除并确认
            case R.id.text_infornotice_delete:
                // Splits the checked rows into two comma-joined id strings by source. Example:
                // rows 0 (BDA, id 11), 1 (other, id 22) and 2 (BDA, id 33) checked gives
                // selectBdaId "11,33" and selectAliId "22".
                ArrayList<Boolean> checkList = adapter.getCheckList();
                List<NoticeMsgBean> msgBeans = noticeMsgTop.getMsgBeans();
                String selectBdaId = "";
                String selectAliId = "";
                boolean bdaSelectFirst = true, aliSelectFirst = true;
                for (int i = 0; i < checkList.size(); i++) {
                    // The check list can be longer than the message list after a rebuild. Indexes
                    // past the end of msgBeans are skipped.
                    if (checkList.get(i) && msgBeans.size() > i) {
                        String isFromBda = msgBeans.get(i).getIsFromBda();
                        if (isFromBda != null && isFromBda.equals(MESSAGE_FROM_BDA)) {
                            // The first-flag avoids a leading comma: the first id is assigned,
                            // each later one is appended after a comma.
                            if (bdaSelectFirst) {
                                selectBdaId = msgBeans.get(i).getNoticeId();
                                bdaSelectFirst = false;
                            } else {
                                selectBdaId = selectBdaId + "," + msgBeans.get(i).getNoticeId();
                            }
                        } else {
                            if (aliSelectFirst) {
                                selectAliId = msgBeans.get(i).getNoticeId();
                                aliSelectFirst = false;
                            } else {
                                selectAliId = selectAliId + "," + msgBeans.get(i).getNoticeId();
                            }
                        }
                    }
                }
                // With no checked row, only the MESGDELETENULL dialog appears; no request is sent.
                if ("".equals(selectBdaId) && "".equals(selectAliId)) {
                    DialogHint.showDialogMVError(this, new DialogHint.OnClickOKListener() {
                        @Override
                        public void onClickOK() {

                        }
                    }, "MESGDELETENULL");
                    return;
                } else {
                    // Final copies are needed because the anonymous OK listener captures them; the
                    // deletion starts only after the user confirms.
                    String finalSelectBdaId = selectBdaId;
                    String finalSelectAliId = selectAliId;
                    DialogHint.showDialogMVTitleBtns(this, new DialogHint.OnClickOKListener() {
                        @Override
                        public void onClickOK() {
                            DeleteMulNotification(finalSelectBdaId, finalSelectAliId);
                        }
                    }, "H3_SYSTEM_MESSAGE_DELETE_CONFIRM");
                }
                break;
            // 多选功能全选\取消
            case R.id.text_infornotice_selectall:
                // Select-all checks every row, turns the button blue and sets the adapter's
                // selected count to the full list size, so checkAllSelect stays in step.
                if(!isSelectAll){
                    isSelectAll=true;
                    viewDataBind.textInfornoticeSelectall.setCompoundDrawablesRelativeWithIntrinsicBounds
                            (R.drawable.blue_all, 0, 0, 0);
                    viewDataBind.textInfornoticeSelectall.setTextColor(getResources().getColor(R.color.blue_2e7eda,null));
                    ArrayList<Boolean>  list=new ArrayList<>();
                    for (int i = 0; i < noticeMsgTop.getMsgBeans().size(); i++) {
                        list.add(true);
                    }
                    adapter.setCheckList(list);
                    adapter.setSelectInfoNum(noticeMsgTop.getMsgBeans().size());
                    adapter.notifyDataSetChanged();
                }else{
                    // The second press unchecks every row, greys the button and zeroes the
                    // selected count.
                    isSelectAll=false;
                    viewDataBind.textInfornoticeSelectall.setCompoundDrawablesRelativeWithIntrinsicBounds
                            (R.drawable.grey_all, 0, 0, 0);
                    viewDataBind.textInfornoticeSelectall.setTextColor(getResources().getColor(R.color.color_8C8C8C ,null));
                    ArrayList<Boolean>  list=new ArrayList<>();
                    for (int i = 0; i < noticeMsgTop.getMsgBeans().size(); i++) {
                        list.add(false);
                    }
                    adapter.setCheckList(list);
                    adapter.setSelectInfoNum(0);
                    adapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }

    // 根据获取的通知列表结果更新界面
    private void initList(NoticeMsgTopBean mainIn) {
        // Closes the loading dialog first, so it goes away on every outcome, including a null
        // response.
        dialogHelp.dismissLoadDialog();
        // Only a response carrying code 0H3000 is stored in noticeMsgTop; any other result falls
        // to the no-data view below.
        if (mainIn != null && mainIn.getCode() != null && mainIn.getCode().equals("0H3000")) {
            noticeMsgTop = mainIn;
            List<NoticeMsgBean> list = mainIn.getMsgBeans();
            if (list != null && list.size() > 0) {
                List<NoticeMsgBean> data = handleData(list);
                // A new adapter is created on every load. Reloads from onRestart therefore replace
                // the list adapter rather than updating it.
                adapter = new MvNoticeMsgAdapter(InformationNoticationNewActivity.this, data, noticeIdP);
                // Category MC08 switches the adapter to OTA mode, which makes text taps report
                // isOta to iOnTextClickListener.
                if ("MC08".equals(noticeIdP)) {
                    adapter.setOta(true);
                }
                adapter.setIOnTextClickListener(iOnTextClickListener);
                adapter.setIDeleteNotification(this);
                // The check list has one entry per message. If select-all was on during
                // multi-delete, a reload keeps every row checked.
                ArrayList<Boolean> checkList = new ArrayList<>();
                for (int i = 0; i < mainIn.getMsgBeans().size(); i++) {
                    if (isMultipleDelete && isSelectAll) {
                        checkList.add(true);
                    } else {
                        checkList.add(false);
                    }
                }
                adapter.setCheckList(checkList);
                // A reload during multi-delete keeps the mode on in the new adapter and resets its
                // selected count to 0.
                if (isMultipleDelete) {
                    adapter.setIsMultipleDelete(true);
                    adapter.setSelectInfoNum(0);
                }
                viewDataBind.listInfornotice.setAdapter(adapter);
                // A previous empty result may have hidden the list, so it is made visible again
                // here.
                if (View.GONE == viewDataBind.listInfornotice.getVisibility()) {
                    viewDataBind.listInfornotice.setVisibility(View.VISIBLE);
                }
                // Estimates how many lines the first message takes so the guide can be placed
                // below it. lineNumFather stays 0 when that message has no content.
                int lineNumFather = 0;
                // 根据第一条消息内容的行数设置指引位置
                if (data.get(0).getNoticeContent() != null
                        && !"".equals(data.get(0).getNoticeContent())) {
                    String noticeContent = data.get(0).getNoticeContent();
                    // The text width is estimated as characters × 14 sp, converted to pixels; the
                    // usable row width is the screen width minus 29 dp.
                    int noticeLength = Util.sp2px(this, noticeContent.length() * 14);
                    int floodLength=phoneWidth-Util.dip2px(this, 29);
                    // 根据内容计算消息通知的行数
                    lineNumFather = noticeLength / floodLength;
                    if ((noticeLength % floodLength) > 0) {
                        lineNumFather++;
                    }
                    // Only 3 or more lines shift the guide; 1 or 2 lines are treated as 0.
                    lineNumFather = lineNumFather >= 3 ? lineNumFather : 0;
                    setGuideView("data", lineNumFather);
                } else {
                    setGuideView("data", lineNumFather);
                }
            } else {
                //如果SP中没有notice_guide这个标志，说明之前没登录过，或者手机缓存被清空过，
                // SP的缓存被清空会被认为是第一次登录，这里就显示access_token失效的内容
                if (!preferences.contains("notice_guide")) {
                    // The placeholder has id "-1", read state "1", today's date, and the category
                    // title as both type and content.
                    NoticeMsgBean bean = new NoticeMsgBean();
                    bean.setReadState("1");
                    bean.setNoticeType(title);
                    bean.setNoticeContent(title);
                    bean.setNoticeDate(DateUtils.getDate());
                    bean.setNoticeId("-1");
                    List<NoticeMsgBean> messageBeen = new ArrayList<>();
                    messageBeen.add(bean);
                    // The placeholder is stored back into mainIn, which is already noticeMsgTop. This
                    // keeps noticeMsgTop's list the same length as the one-entry check list that later
                    // handlers build from it.
                    mainIn.setMsgBeans(messageBeen);
                    List<NoticeMsgBean> data = handleData(messageBeen);
                    adapter = new MvNoticeMsgAdapter(this, data, noticeIdP);
                    adapter.setIOnTextClickListener(iOnTextClickListener);
                    adapter.setIDeleteNotification(this);
                    ArrayList<Boolean> checkList = new ArrayList<>();
                    for (int i = 0; i < messageBeen.size(); i++) {
                        checkList.add(false);
                    }
                    adapter.setCheckList(checkList);
                    viewDataBind.listInfornotice.setAdapter(adapter);
                    int lineNumFather = 0;
                    // "noData" makes the guide's final button swap to the no-data view once the
                    // guide is dismissed.
                    setGuideView("noData", lineNumFather);
                } else {
                    // An empty list after the guide has been seen shows the no-data view and
                    // leaves multi-delete mode.
                    viewDataBind.linearInfornoticeNodata.setVisibility(View.VISIBLE);
                    viewDataBind.textInfornoticeNodata.setText(nodataStr);
                    viewDataBind.listInfornotice.setVisibility(View.GONE);
                    if (isMultipleDelete) {
                        viewDataBind.relativeInfornoticeEditor.setVisibility(View.GONE);
                        viewDataBind.textInfornoticeSelectall.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.grey_all, 0, 0, 0);
                        viewDataBind.textInfornoticeSelectall.setTextColor(getResources().getColor(R.color.color_8C8C8C,null));
                        isMultipleDelete = false;
                    }
                }
            }
        } else {
            // A null response, a missing code or any code other than 0H3000 shows the no-data
            // view; multi-delete mode is closed either way.
            if (mainIn != null && mainIn.getCode() != null && !mainIn.getCode().equals("")) {
                viewDataBind.linearInfornoticeNodata.setVisibility(View.VISIBLE);
                viewDataBind.textInfornoticeNodata.setText(nodataStr);
                viewDataBind.listInfornotice.setVisibility(View.GONE);
                if (isMultipleDelete) {
                    viewDataBind.relativeInfornoticeEditor.setVisibility(View.GONE);
                    viewDataBind.textInfornoticeSelectall.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.grey_all, 0, 0, 0);
                    viewDataBind.textInfornoticeSelectall.setTextColor(getResources().getColor(R.color.color_8C8C8C,null));
                    isMultipleDelete = false;
                }
            } else {
                viewDataBind.linearInfornoticeNodata.setVisibility(View.VISIBLE);
                viewDataBind.textInfornoticeNodata.setText(nodataStr);
                viewDataBind.listInfornotice.setVisibility(View.GONE);
                if (isMultipleDelete) {
                    viewDataBind.relativeInfornoticeEditor.setVisibility(View.GONE);
                    viewDataBind.textInfornoticeSelectall.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.grey_all, 0, 0, 0);
                    viewDataBind.textInfornoticeSelectall.setTextColor(getResources().getColor(R.color.color_8C8C8C,null));
                    isMultipleDelete = false;
                }
            }
        }
    }

    // 当未登录，并且没有显示指引时，显示指引和默认消息
    private void showNoTokenLayout() {
        //如果SP中没有notice_guide这个标志，说明之前没登录过，或者手机缓存被清空过，
        // SP的缓存被清空会被认为是第一次登录，这里就显示access_token失效的内容
        if (!preferences.contains("notice_guide")) {
            // Same placeholder and guide as the empty-list path in initList, used when no access
            // token is available. Here noticeMsgTop is not assigned, so it keeps whatever it held
            // before.
            NoticeMsgBean bean = new NoticeMsgBean();
            bean.setReadState("1");
            bean.setNoticeType(title);
            bean.setNoticeContent(title);
            bean.setNoticeDate(DateUtils.getDate());
            bean.setNoticeId("-1");
            List<NoticeMsgBean> messageBeen = new ArrayList<>();
            messageBeen.add(bean);
            List<NoticeMsgBean> data = handleData(messageBeen);
            adapter = new MvNoticeMsgAdapter(this, data, noticeIdP);
            adapter.setIOnTextClickListener(iOnTextClickListener);
            adapter.setIDeleteNotification(this);
            ArrayList<Boolean> checkList = new ArrayList<>();
            for (int i = 0; i < messageBeen.size(); i++) {
                checkList.add(false);
            }
            adapter.setCheckList(checkList);
            viewDataBind.listInfornotice.setAdapter(adapter);
            int lineNumFather = 0;
            setGuideView("noData", lineNumFather);
        } else {
            // Once the guide has been seen, no placeholder is made and the plain no-data view is
            // shown.
            viewDataBind.linearInfornoticeNodata.setVisibility(View.VISIBLE);
            viewDataBind.textInfornoticeNodata.setText(nodataStr);
            viewDataBind.listInfornotice.setVisibility(View.GONE);
            if (isMultipleDelete) {
                viewDataBind.relativeInfornoticeEditor.setVisibility(View.GONE);
                viewDataBind.textInfornoticeSelectall.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.grey_all, 0, 0, 0);
                viewDataBind.textInfornoticeSelectall.setTextColor(getResources().getColor(R.color.color_8C8C8C,null));
                isMultipleDelete = false;
            }
        }
    }

    // 通过后台获取通知消息列表
    private void getDataList() {
        // 如果消息类型当中带有精彩活动和轻松推送里面的精彩活动
        if ("MC07".equals(noticeIdP) || "MC08".equals(noticeIdP)) {
            // MC07 and MC08 load push detail messages by typeIdA alone, and only with a stored
            // access token; without a token the placeholder logic in showNoTokenLayout runs
            // instead.
            if (typeIdA != null && !"".equals(typeIdA)) {
                String token = VehicleSpHelp.getAccessToken(this);
                if (token != null && !"".equals(token)) {
                    dialogHelp.showLoadDialog(this);
                    // The observer hands the result to initList, which also closes the loading
                    // dialog opened just above.
                    viewModel.getPushDetailMessages(typeIdA).observe(this, new Observer<NoticeMsgTopBean>() {
                        @Override
                        public void onChanged(NoticeMsgTopBean mainIn) {
                            initList(mainIn);
                        }
                    });
                } else {
                    // 如果SP文件中不包含notice_guide字段显示指引页面
                    showNoTokenLayout();
                }
            } else {
                //未检测通知没有数据时，文言
                viewDataBind.linearInfornoticeNodata.setVisibility(View.VISIBLE);
                viewDataBind.textInfornoticeNodata.setText(nodataStr);
                viewDataBind.listInfornotice.setVisibility(View.GONE);
            }
        } else {
            // Other categories are loaded as a merged list from both type ids; a request is made
            // when at least one of them is non-empty.
            if ((typeIdA == null || "".equals(typeIdA)) && (typeIdB == null || "".equals(typeIdB))) {
                //未检测通知没有数据时，文言
                viewDataBind.linearInfornoticeNodata.setVisibility(View.VISIBLE);
                viewDataBind.textInfornoticeNodata.setText(nodataStr);
                viewDataBind.listInfornotice.setVisibility(View.GONE);
            } else {
                dialogHelp.showLoadDialog(this);
                viewModel.getMergeNoticeMessages(typeIdA, typeIdB).observe(this, new Observer<NoticeMsgTopBean>() {
                    @Override
                    public void onChanged(NoticeMsgTopBean mainIn) {
                        initList(mainIn);
                    }
                });
            }
        }
    }

    // 按日期分组，同一天的消息只在第一条显示日期
    private List<NoticeMsgBean> handleData(List<NoticeMsgBean> messageBeen) {
        // Marks only the first message of each run of equal dates to show its date, and returns
        // the same list changed in place. Example: dates A, A, B, A give true, false, true, true,
        // because only the date just before is compared.
        if (messageBeen != null && messageBeen.size() > 0) {
            String date = "";
            for (int i = 0; i < messageBeen.size(); i++) {
                // Null dates go through MvUtils.nullSafe so that equals can be called on them.
                String dateTemp = MvUtils.nullSafe(messageBeen.get(i).getNoticeDate());
                // 判断是否为同一天
                if (dateTemp.equals(date)) {
                    messageBeen.get(i).setDisplayDate(false);
                } else {
                    messageBeen.get(i).setDisplayDate(true);
                    date = dateTemp;
                }
            }
        }
        return messageBeen;
    }

    // 删除消息过程调用
    private void DeleteNotificationBda() {
        // BDA deletion needs only a non-empty selectId; unlike DeleteNotification it does not
        // check for an access token.
        if (selectId != null && !selectId.equals("")) {
            dialogHelp.showLoadDialog(this);
            viewModel.getDeleteNoticeMessages(selectId).observe(this, new Observer<String>() {
                @Override
                public void onChanged(String s) {
                    deleteResult(s);
                }
            });
        } else {
            DialogHint.showDialogMVError(this, new DialogHint.OnClickOKListener() {
                @Override
                public void onClickOK() {

                }
            }, "MSGDELETENULL");
        }
    }

    // 删除消息过程调用
    private void DeleteNotification() {
        // Non-BDA deletion needs a stored access token. Without one the method does nothing at
        // all, with no dialog and no request.
        String token = VehicleSpHelp.getAccessToken(this);
        if (token != null && !"".equals(token)) {
            if (selectId != null && !selectId.equals("")) {
                dialogHelp.showLoadDialog(this);
                viewModel.deletePushMessage(selectId).observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(String result) {
                        deleteResult(result);
                    }
                });
            } else {
                DialogHint.showDialogMVError(this, new DialogHint.OnClickOKListener() {
                    @Override
                    public void onClickOK() {

                    }
                }, "MSGDELETENULL");
            }
        }
    }

    // 多个消息删除（包含精彩活动）过程调用
    private void DeleteMulNotification(String bdaSelect, String aliSelect) {
        // A mixed selection with a token uses one merged request. Without a token only the BDA ids
        // are deleted, through DeleteNotificationBda.
        if (bdaSelect != null && aliSelect != null && !"".equals(bdaSelect) && !"".equals(aliSelect)) {
            String token = VehicleSpHelp.getAccessToken(this);
            if (token != null && !"".equals(token)) {
                // Both id lists are joined here so that, on full success, deleteResult removes
                // every selected row.
                selectId = bdaSelect + "," + aliSelect;
                dialogHelp.showLoadDialog(this);
                viewModel.deleteMergeNoticeMessage(bdaSelect, aliSelect).observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(String s) {
                        // 0H3000 removes all selected rows; E99999 goes to deleteResult, which
                        // shows it as an error dialog.
                        if (s != null && s.equals("0H3000")) {
                            deleteResult(s);
                        } else if (s != null && s.equals("E99999")) {
                            deleteResult(s);
                        } else if (s != null && s.equals("E99999_ALIOK")) {
                            selectId = aliSelect;
                            deleteResult("0H3000");
                            DialogHint.showDialogMVError(InformationNoticationNewActivity.this, new DialogHint.OnClickOKListener() {
                                @Override
                                public void onClickOK() {

                                }
                            }, viewModel.getDeleteResultBda());
                        } else if (s != null && s.equals("E99999_BDAOK")) {
                            selectId = bdaSelect;
                            deleteResult("0H3000");
                            DialogHint.showDialogMVError(InformationNoticationNewActivity.this, new DialogHint.OnClickOKListener() {
                                @Override
                                public void onClickOK() {

                                }
                            }, "E99999");
                        }
                    }
                });
            } else {
                selectId = bdaSelect;
                DeleteNotificationBda();
            }
        } else {
            // With only one id list non-empty, that list alone is deleted through its own
            // endpoint.
            if (bdaSelect != null && !"".equals(bdaSelect)) {
                selectId = bdaSelect;
                DeleteNotificationBda();
            } else if (aliSelect != null && !"".equals(aliSelect)) {
                selectId = aliSelect;
                DeleteNotification();
            } else {
                DialogHint.showDialogMVError(this, new DialogHint.OnClickOKListener() {
                    @Override
                    public void onClickOK() {

                    }
                }, "MSGDELETENULL");
            }
        }
    }

    // 调用消息删除后返回到本地数据赋值操作
    private void deleteResult(String resultCode) {
        // The local list is updated only after the server reports success; on other codes the rows
        // stay as they are.
        dialogHelp.dismissLoadDialog();
        if (resultCode.equals("0H3000")) {
            // Rebuilds the list without the deleted rows instead of removing them in place.
            if (noticeMsgTop != null) {
                List<NoticeMsgBean> msgList = new ArrayList<>();
                List<NoticeMsgBean> list = noticeMsgTop.getMsgBeans();
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        NoticeMsgBean msg = list.get(i);
                        // A row is dropped when its id equals one of the ids in selectId, which
                        // holds one id or several comma-joined ids. Removal is by exact match
                        // against each id.
                        if (!Arrays.asList(selectId.split(",")).contains(MvUtils.nullSafe(msg.getNoticeId()))) {
                            msgList.add(msg);
                        }
                    }
                }
                // Nothing left, or no adapter yet: the no-data view replaces the list and
                // multi-delete mode ends.
                if (adapter == null || msgList.size() <= 0) {
                    viewDataBind.linearInfornoticeNodata.setVisibility(View.VISIBLE);
                    viewDataBind.textInfornoticeNodata.setText(nodataStr);
                    viewDataBind.listInfornotice.setVisibility(View.GONE);
                    if (isMultipleDelete) {
                        viewDataBind.relativeInfornoticeEditor.setVisibility(View.GONE);
                        viewDataBind.textInfornoticeSelectall.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.grey_all, 0, 0, 0);
                        viewDataBind.textInfornoticeSelectall.setTextColor(getResources().getColor(R.color.color_8C8C8C,null));
                        isMultipleDelete = false;
                    }
                } else {
                    // The check list is reset to all false at the new length, and noticeMsgTop
                    // gets the same list. This keeps index i pointing at the same message in both
                    // lists for the next delete or select-all.
                    ArrayList<Boolean> checkList = new ArrayList<>();
                    for (int i = 0; i < msgList.size(); i++) {
                        checkList.add(false);
                    }
                    adapter.setCheckList(checkList);
                    List<NoticeMsgBean> data = handleData(msgList);
                    adapter.setNotificationlist(data);
                    adapter.notifyDataSetChanged();
                    noticeMsgTop.setMsgBeans(data);
                }
            }
        } else if (!resultCode.equals("")) {
            DialogHint.showDialogMVError(this, new DialogHint.OnClickOKListener() {
                @Override
                public void onClickOK() {

                }
            }, resultCode);
        } else {
            // An empty code shows E99999 and closes the activity when the user presses OK.
            DialogHint.showDialogMVError(this, new DialogHint.OnClickOKListener() {
                @Override
                public void onClickOK() {
                    finish();
                }
            }, "E99999");
        }
    }

    // 调用接口修改消息阅读状态过程调用
    private void changeReadStatusResult(String resultCode, int position) {
        // position is the row index reported by the adapter; it is only used when it is within
        // noticeMsgTop's list.
        dialogHelp.dismissLoadDialog();
        if (resultCode.equals("0H3000")) {
            if (noticeMsgTop != null) {
                List<NoticeMsgBean> list = noticeMsgTop.getMsgBeans();
                if (list != null && list.size() > 0 && list.size() > position) {
                    NoticeMsgBean bean = list.get(position);
                    // The row is marked with NotificationAdapter.NOTICE_READ and the adapter gets
                    // the list again, with dates regrouped.
                    bean.setReadState(NotificationAdapter.NOTICE_READ);
                    list.set(position, bean);
                }
                if (adapter != null) {
                    List<NoticeMsgBean> data = handleData(list);
                    adapter.setNotificationlist(data);
                    adapter.notifyDataSetChanged();
                    noticeMsgTop.setMsgBeans(data);
                }
            }
            //跳转到OTA更新页
            if (isClickToOta) {
                isClickToOta = false;
                gotoOtaActivity(nowReservationId, nowOtaType, otaCarNum);
            }
        } else {
            // On failure the pending OTA jump is dropped, so a later successful read update will
            // not open it.
            isClickToOta = false;
            DialogHint.showDialogMVError(this, null, "E99999");
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads the list each time the activity comes back to the foreground.
        getDataList();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Unlike the header back button, the hardware back key always finishes, even in
        // multi-delete mode. From a notification it first opens the "menulist_tourist" form.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (AppMain.getInstance().skipJumpAfterLogin) {
                AppMain.getInstance().skipJumpAfterLogin = false;
            }
            if (AppMain.getInstance().isFromNotice) {
                AppMain.getInstance().isFromNotice = false;
                GBookUser gBookUser = AppMain.getGBookUser();
                if (gBookUser != null && "5".equals(gBookUser.getUserIdentity())) {
                    Bundle bundle = ActivityFactory.getInstance().prepareNextFormParams(new FormItem("menulist_tourist"));
                    ActivityFactory.getInstance().gotoNextForm(this, bundle);
                } else {
                    Bundle bundle = ActivityFactory.getInstance().prepareNextFormParams(new FormItem("menulist_tourist"));
                    ActivityFactory.getInstance().gotoNextForm(this, bundle);
                }
            }

            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void mulDeleteClick(View v) {
        // When AppMain.onOff is "1", a tracking screen is recorded, with a path built from C05Type
        // if present or from the notice id otherwise.
        if(TextUtils.isEmpty(C05Type)){
            if (AppMain.onOff.equals("1")) {
                TrackHelper.track().screen(AppMain.getPiwikPath("/xiaoxizhongxin/" + noticeIdP + "/duoxuanshanchu"))
                        .title("duoxuanshanchu").dimension(1, "duoxuanshanchu").with(getTracker());
            }
        }else{
            if (AppMain.onOff.equals("1")) {
                TrackHelper.track().screen(AppMain.getPiwikPath("/"+C05Type+"/YCCZJGLL"+"/duoxuanshanchu"))
                        .title("duoxuanshanchu").dimension(1, "duoxuanshanchu").with(getTracker());
            }
        }

        // 侧滑项回收
        if (adapter != null) {
            // Any open swipe menu is closed before the list switches to checkbox mode.
            adapter.closeSlideMenu();
        }
        // Multi-delete starts with every row unchecked and a selected count of 0; the editor bar
        // is shown and made clickable.
        ArrayList<Boolean> list = new ArrayList<>();
        for (int i = 0; i < noticeMsgTop.getMsgBeans().size(); i++) {
            list.add(false);
        }
        adapter.setCheckList(list);
        isMultipleDelete = true;
        // Row long-click is turned off while in multi-delete mode.
        viewDataBind.listInfornotice.setOnItemLongClickListener(null);
        adapter.setIsMultipleDelete(isMultipleDelete);
        adapter.setSelectInfoNum(0);
        viewDataBind.relativeInfornoticeEditor.setVisibility(View.VISIBLE);
        viewDataBind.relativeInfornoticeEditor.setClickable(true);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void delete(String noticeId, String isFromBda) {
        if(TextUtils.isEmpty(C05Type)){
            if (AppMain.onOff.equals("1")) {
            TrackHelper.track().screen(AppMain.getPiwikPath("/xiaoxizhongxin/" + noticeIdP + "/shanchu"))
                    .title("shanchu").dimension(1, "shanchu").with(getTracker());
        }
        }else{
            if (AppMain.onOff.equals("1")) {
                TrackHelper.track().screen(AppMain.getPiwikPath("/"+C05Type+"/YCCZJGLL"+"/shanchu"))
                        .title("shanchu").dimension(1, "shanchu").with(getTracker());
            }
        }
        // A single delete stores its id in selectId, so deleteResult removes that row, and the
        // request goes to the endpoint matching the message's source.
        selectId = noticeId;
        if (MESSAGE_FROM_BDA.equals(isFromBda)) {
            DeleteNotificationBda();
        } else {
            DeleteNotification();
        }
    }

    @Override
    public void updateView(int countSelect) {
        // The adapter reports the new selected count after each checkbox change.
        checkAllSelect(countSelect);
    }

    @Override
    public void changeReadStatus(String noticeId, int position, String isFromBda) {
        // BDA messages are marked read without a token check; other messages need a token, and
        // without one nothing happens.
        if (MESSAGE_FROM_BDA.equals(isFromBda)) {
            // 点击内容
            dialogHelp.showLoadDialog(this);
            viewModel.getChangeNoticeReadStatus(noticeId).observe(this, new Observer<String>() {
                @Override
                public void onChanged(String s) {
                    changeReadStatusResult(s, position);
                }
            });
        } else {
            String token = VehicleSpHelp.getAccessToken(this);
            if (token != null && !"".equals(token)) {
                dialogHelp.showLoadDialog(this);
                viewModel.updatePushReadedMesage(noticeId).observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(String s) {
                        changeReadStatusResult(s, position);
                    }
                });
            }
        }
    }


    private void gotoOtaActivity(String nowReservationId, String OTAType, String carNumber) {
        // Extras passed to the OTA screen; Vin is added only when a user object exists, and a null
        // VIN becomes the nullSafe value.
        Intent intent = new Intent(this, OtaUpdateActivity.class);
        intent.putExtra("appSorceType", "1");   // ota更新页(从消息中心跳转到ota)
        intent.putExtra("reservationID", nowReservationId);
        intent.putExtra("OTAType", OTAType);
        intent.putExtra("carNumber", carNumber);
        GBookUser gBookUser = AppMain.getGBookUser();
        if (gBookUser != null) {
            String vin = MvUtils.nullSafe(gBookUser.getVIN());
            intent.putExtra("Vin", vin);
        }
        startActivity(intent);
    }

    //新OTA  点文字的回调函数，OTA消息在有token时先更新消息中心的已读状态再跳转到ota，否则直接跳转到ota
    private MvNoticeMsgAdapter.IOnTextClickListener iOnTextClickListener = new MvNoticeMsgAdapter.IOnTextClickListener() {
        @Override
        public void getCarNum(String reservationID, String OTAType, String carNumber, String noticeId, int position, boolean isOta) {
            // The flag is reset on every tap, so only the current tap can trigger the deferred
            // jump.
            isClickToOta = false;
            nowReservationId = reservationID;
            nowOtaType = OTAType;
            otaCarNum = carNumber;
            // For OTA messages with a token, the message is marked read first and
            // changeReadStatusResult opens the OTA screen on success. Otherwise the OTA screen
            // opens at once, without updating the read state.
            if (isOta) {
                String token = VehicleSpHelp.getAccessToken(InformationNoticationNewActivity.this);
                if ((token != null && !"".equals(token))) {
                    isClickToOta = true;
                    dialogHelp.showLoadDialog(InformationNoticationNewActivity.this);
                    viewModel.updatePushReadedMesage(noticeId).observe(InformationNoticationNewActivity.this,
                            new Observer<String>() {
                                @Override
                                public void onChanged(String s) {
                                    changeReadStatusResult(s, position);
                                }
                            });
                    return;
                }
            }
            gotoOtaActivity(reservationID, OTAType, carNumber);
        }
    };

    @Override
    public void showMulDeleteWindow() {
        // Only one popup may be open at a time; a second request while one is showing is ignored.
        if (null != mPopuWindow && mPopuWindow.isShowing()) {
            return;
        }
        mPopuWindow = new MultipleDeletePopupWindow(this);
        mPopuWindow.setOnMulDeleteListener(this);
        // The popup is placed under the back image, shifted right by half the screen width minus
        // 31 dp and down by 18 dp.
        positionX = phoneWidth / 2 - Util.dip2px(this,31);
        positionY = Util.dip2px(this, 18);
        // 控制PopupWindow消失时的行为,该方法为PopupWindow的消失的监听事件
        mPopuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //当PopupWindow消失时，设置第一个Item button恢复原状
                if (adapter != null) {
                    adapter.recoverySlideState();
                }
            }
        });
        // 在父类的按钮下带偏移
        mPopuWindow.showAsDropDown(viewDataBind.imgInfornoticeBack, positionX, positionY);
    }

    // 多选模式选择列表内容全选或全不选
    public void checkAllSelect(int selectNum) {
        // Select-all looks active only when the selected count equals the number of adapter rows;
        // the isSelectAll flag is not changed here.
        if (selectNum == adapter.getCount()) {
            viewDataBind.textInfornoticeSelectall.setCompoundDrawablesRelativeWithIntrinsicBounds
                    (R.drawable.blue_all, 0, 0, 0);
            viewDataBind.textInfornoticeSelectall.setTextColor(getResources().getColor(R.color.blue_2e7eda,null));
        } else {
            viewDataBind.textInfornoticeSelectall.setCompoundDrawablesRelativeWithIntrinsicBounds
                    (R.drawable.grey_all, 0, 0, 0);
            viewDataBind.textInfornoticeSelectall.setTextColor(getResources().getColor(R.color.color_8C8C8C,null));
        }
    }
    //设置指引view
    public void setGuideView(String isData, int lineNumFather) {
        // Builds the guide only once per activity, and never after the user has dismissed it.
        if ((guide1 != null && guide2 != null) || preferences.contains("notice_guide")) {
            return;
        }
        // 点击任意处消除，指引效果一
        guide1 = new MvNoticationListGuidView1(this);
        // Both overlays get the screen size and the line estimate so they can place their
        // highlight below the first message.
        guide1.setLocation(phoneWidth, phoneHeight, lineNumFather);
        // 点击带“我知道了”标签处消除，指引效果二
        guide2 = new MvNoticationListGuidView2(this);
        guide2.setLocation(phoneWidth, phoneHeight, lineNumFather);
        // 指引框中"我知道了"按钮的监听
        guide2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击我知道了按钮后如果是无数据状态显示无数据文言，如果是非无数据状态显示正常内容
                guide2.setVisibility(View.GONE);
                if ("noData".equals(isData)) {
                    viewDataBind.linearInfornoticeNodata.setVisibility(View.VISIBLE);
                    viewDataBind.textInfornoticeNodata.setText(nodataStr);
                    viewDataBind.listInfornotice.setVisibility(View.GONE);
                }
                // 点击我知道了后指引隐藏记入SP中
                preferences.edit().putString("notice_guide", "1").apply();
            }
        });

        // 指引框的布局
        final RelativeLayout parent = (RelativeLayout) findViewById(R.id.relative_noticeinfor);
        final RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // 将指引添加到指定的布局parent（整个通知主页面的大布局）当中
        parent.addView(guide1, rl);
        //指引框的监听，点击后消除指引
        guide1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 指引第一页消除后，第二页指引出现
                guide1.setVisibility(View.GONE);
                RelativeLayout.LayoutParams re = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                parent.addView(guide2, re);
            }
        });
    }

}
