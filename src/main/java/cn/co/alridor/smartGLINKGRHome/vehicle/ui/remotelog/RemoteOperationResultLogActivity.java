/*
 * Shows a list of C05 remote-operation result messages and lets the user mark messages read,
 * delete one message, or check several and delete them together. afterCreate reads the launch
 * extras and calls getDataList. The view model's LiveData result goes to initList, which stores
 * the response in noticeMsgTop and builds the adapter. The adapter calls back through delete,
 * changeReadStatus, updateView and showMulDeleteWindow. The delete paths end in deleteResult,
 * which prunes noticeMsgTop and gives the pruned list back to the adapter, so noticeMsgTop's
 * messages, the adapter rows and the adapter's check list keep the same positions. A first-use
 * guide overlay is built at most once and stops appearing once a SharedPreferences key is saved.
 */
package cn.co.alridor.smartGLINKGRHome.vehicle.ui.remotelog;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;

import cn.co.alridor.smartGLINKGRHome.AppMain;
import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.activity.ActivityFactory;
import cn.co.alridor.smartGLINKGRHome.adapter.NotificationAdapter;
import cn.co.alridor.smartGLINKGRHome.databinding.ActivityRemoteOperationResultLogBinding;
import cn.co.alridor.smartGLINKGRHome.form.FormItem;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.MvBaseActivity;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.OtaUpdateActivity;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.bean.NoticeMsgBean;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.bean.NoticeMsgTopBean;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.model.InformationNoticationModel;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.util.MvDialogHelp;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.util.MvUtils;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.view.MultipleDeletePopupWindow;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.view.MvNoticationListGuidView1;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.view.MvNoticationListGuidView2;
import cn.co.alridor.smartGLINKGRHome.net.GBookUser;
import cn.co.alridor.smartGLINKGRHome.util.DialogHint;
import cn.co.alridor.smartGLINKGRHome.util.Util;
import cn.co.alridor.smartGLINKGRHome.vehicle.ui.remotelog.adapter.RemoteOperationResultLogAdapter;
import cn.co.alridor.smartGLINKGRHome.vehicle.utils.VehicleSpHelp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.piwik.sdk.extra.TrackHelper;

/**
 * Activity bound to InformationNoticationModel and the generated binding. It is also the listener
 * for the multi-delete popup, for the adapter's row operations and for the layout's clickable
 * views, which are routed through onClick.
 */
public class RemoteOperationResultLogActivity extends MvBaseActivity<InformationNoticationModel, ActivityRemoteOperationResultLogBinding> implements
        MultipleDeletePopupWindow.OnMulDeleteListener,
        RemoteOperationResultLogAdapter.INotificationOperate, View.OnClickListener {
    /**
     * Empty-state text: the infor_notice_text4 string followed by the title. It is built in
     * afterCreate and shown by every no-data branch.
     */
    private String nodataStr;
    /**
     * Null until initList's first successful, non-empty load. Each later successful load replaces
     * it with a new adapter.
     */
    private RemoteOperationResultLogAdapter adapter;
    /**
     * Comma-separated notice ids of the pending delete. deleteResult removes exactly these ids
     * from the list, so it is set before each delete request and narrowed to the half that
     * succeeded when a merge delete only partly works.
     */
    private String selectId = "";
    /**
     * True while the check-box editor bar is shown. The back icon and every no-data branch clear
     * it.
     */
    private boolean isMultipleDelete = false;
    /**
     * Select-all toggle state. initList uses it together with isMultipleDelete to start every row
     * of a reloaded list as checked.
     */
    private boolean isSelectAll = false;

    /**
     * Shows the loading dialog before each view-model request. Each result handler dismisses it
     * first.
     */
    MvDialogHelp dialogHelp = new MvDialogHelp();
    private String title;
    private int phoneWidth;
    private int phoneHeight;

    /**
     * Notice category compared in getDataList and initList. "MC07" and "MC08" select the
     * push-detail query, and "MC08" also switches the adapter to OTA mode. It also forms part of
     * the tracking path.
     */
    private String noticeIdP;
    /**
     * Created together by setGuideView. Once both are non-null, setGuideView does nothing for the
     * rest of this activity.
     */
    private MvNoticationListGuidView1 guide1 = null;
    private MvNoticationListGuidView2 guide2 = null;
    /**
     * Backed by the "orderNo" preferences file. Only the "notice_guide" key is used here, to
     * record that the guide was dismissed.
     */
    private SharedPreferences preferences;
    /**
     * Last popup created, kept so showMulDeleteWindow can return while it is still showing.
     */
    private MultipleDeletePopupWindow mPopuWindow;
    private int positionX;
    private int positionY;
    /**
     * Last successful list response. Its message list lines up by position with the adapter rows
     * and check list, and the select-all, multi-delete and delete handlers index into it.
     */
    private NoticeMsgTopBean noticeMsgTop;
    /**
     * Type ids for the list queries. The merge query needs at least one of them non-empty, and the
     * push-detail query needs typeIdA.
     */
    private String typeIdA;
    private String typeIdB;
    /**
     * When true, a successful read-status update opens the OTA screen with the three values below.
     * Any failed update clears it.
     */
    private boolean isClickToOta = false;
    private String nowReservationId;
    private String nowOtaType;
    private String otaCarNum;

    /**
     * Null when the screen starts without extras, otherwise the "C05Type" extra or "". When it is
     * null or empty, the message-centre tracking path is used; any other value becomes the first
     * segment of the tracking path.
     */
    private String C05Type = null;
    /**
     * Value of a message's isFromBda, and of the adapter's type argument, that marks a BDA
     * message. Every other value, null included, is handled as an ali message.
     */
    public static String MESSAGE_FROM_BDA = "1";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_remote_operation_result_log;
    }

    @Override
    protected void afterCreate() {
        preferences = getSharedPreferences("orderNo", Context.MODE_PRIVATE);

        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        phoneWidth = outMetrics.widthPixels;
        phoneHeight = outMetrics.heightPixels;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            C05Type = bundle.getString("C05Type", "");
            // The query type is fixed to "C05" whenever extras exist, whatever C05Type holds.
            typeIdA = "C05";
            title = "远程操作结果履历";

            viewDataBind.textInfornoticeTitle.setText(title);
            nodataStr = getResources().getString(R.string.infor_notice_text4) + title;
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

    @Override
    public void onClick(View view) {
        // Handles the back icon, the select-all toggle and the editor's delete button. The
        // select-all and delete cases size and index their lists from noticeMsgTop, so they rely
        // on an earlier successful load; the editor bar they belong to is only shown after one.
        switch (view.getId()) {
            case R.id.img_infornotice_back:
                // In multi-delete mode, the back icon only leaves that mode and clears all checks;
                // it does not close the screen. The check list is sized from noticeMsgTop, which is set
                // only by a successful load.
                if (isMultipleDelete) {
                    isMultipleDelete = false;
                    adapter.setIsMultipleDelete(isMultipleDelete);
                    viewDataBind.relativeInfornoticeEditor.setVisibility(View.GONE);
                    viewDataBind.relativeInfornoticeEditor.setClickable(false);
                    viewDataBind.textInfornoticeSelectall.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.grey_all, 0, 0, 0);
                    viewDataBind.textInfornoticeSelectall.setTextColor(getResources().getColor(R.color.color_8C8C8C, null));
                    ArrayList<Boolean> checkList = new ArrayList<>();
                    for (int i = 0; i < noticeMsgTop.getMsgBeans().size(); i++) {
                        checkList.add(false);
                    }
                    adapter.setCheckList(checkList);
                    adapter.notifyDataSetChanged();
                } else {
                    // A normal exit clears the app-wide skipJumpAfterLogin flag. When the screen
                    // was opened from a notice, it also opens the menulist_tourist form before
                    // finishing, and both user-identity branches pass that same form item.
                    if (AppMain.getInstance().skipJumpAfterLogin) {
                        AppMain.getInstance().skipJumpAfterLogin = false;
                    }
                    if (AppMain.getInstance().isFromNotice) {
                        AppMain.getInstance().isFromNotice = false;

                        GBookUser gBookUser = AppMain.getGBookUser();
                        if (gBookUser != null && "5".equals(gBookUser.getUserIdentity())) {
                            Bundle bundleUser = ActivityFactory.getInstance().prepareNextFormParams(new FormItem("menulist_tourist"));
                            ActivityFactory.getInstance().gotoNextForm(this, bundleUser);
                        } else {
                            Bundle bundleUser = ActivityFactory.getInstance().prepareNextFormParams(new FormItem("menulist_tourist"));
                            ActivityFactory.getInstance().gotoNextForm(this, bundleUser);
                        }
                    }
                    finish();
                }
                break;
            case R.id.text_infornotice_selectall:
                // The first press checks every row and sets the selected count to the row count;
                // the second press unchecks every row and sets the count to zero. Both presses
                // build a new check list sized from noticeMsgTop.
                if (!isSelectAll) {
                    isSelectAll = true;
                    viewDataBind.textInfornoticeSelectall.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.blue_all, 0, 0, 0);
                    viewDataBind.textInfornoticeSelectall.setTextColor(getResources().getColor(R.color.blue_2e7eda, null));
                    ArrayList<Boolean> checkList = new ArrayList<>();
                    for (int i = 0; i < noticeMsgTop.getMsgBeans().size(); i++) {
                        checkList.add(true);
                    }
                    adapter.setCheckList(checkList);
                    adapter.setSelectInfoNum(noticeMsgTop.getMsgBeans().size());
                    adapter.notifyDataSetChanged();
                } else {
                    isSelectAll = false;
                    viewDataBind.textInfornoticeSelectall.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.grey_all, 0, 0, 0);
                    viewDataBind.textInfornoticeSelectall.setTextColor(getResources().getColor(R.color.color_8C8C8C, null));
                    ArrayList<Boolean> checkList = new ArrayList<>();
                    for (int i = 0; i < noticeMsgTop.getMsgBeans().size(); i++) {
                        checkList.add(false);
                    }
                    adapter.setCheckList(checkList);
                    adapter.setSelectInfoNum(0);
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.text_infornotice_delete:
                // 多选删除：选中的消息ID按来源分别用逗号拼接
                ArrayList<Boolean> checkList = adapter.getCheckList();
                List<NoticeMsgBean> msgBeans = noticeMsgTop.getMsgBeans();
                String bdaSelect = "";
                String aliSelect = "";
                boolean bdaIsNull = true;
                boolean aliIsNull = true;
                for (int i = 0; i < checkList.size(); i++) {
                    if (checkList.get(i)) {
                        if (msgBeans.size() > i) {
                            String isFromBda = msgBeans.get(i).getIsFromBda();
                            if (isFromBda != null && isFromBda.equals(MESSAGE_FROM_BDA)) {
                                if (bdaIsNull) {
                                    bdaSelect = msgBeans.get(i).getNoticeId();
                                    bdaIsNull = false;
                                } else {
                                    bdaSelect += "," + msgBeans.get(i).getNoticeId();
                                }
                            } else {
                                if (aliIsNull) {
                                    aliSelect = msgBeans.get(i).getNoticeId();
                                    aliIsNull = false;
                                } else {
                                    aliSelect += "," + msgBeans.get(i).getNoticeId();
                                }
                            }
                        }
                    }
                }
                // With nothing checked, the MESGDELETENULL dialog is shown and no request is sent.
                // Otherwise the delete runs only after OK in the confirmation dialog.
                if ("".equals(bdaSelect) && "".equals(aliSelect)) {
                    DialogHint.showDialogMVError(this, new DialogHint.OnClickOKListener() {
                        @Override
                        public void onClickOK() {

                        }
                    }, "MESGDELETENULL");
                } else {
                    // Copied to final locals because the anonymous listener captures them.
                    final String finalBdaSelect = bdaSelect;
                    final String finalAliSelect = aliSelect;
                    DialogHint.showDialogMVTitleBtns(this, new DialogHint.OnClickOKListener() {
                        @Override
                        public void onClickOK() {
                            DeleteMulNotification(finalBdaSelect, finalAliSelect);
                        }
                    }, "H3_SYSTEM_MESSAGE_DELETE_CONFIRM");
                }
                break;
        }
    }

    /**
     * Empty state for a push-detail query made without an access token. It offers the guide in its
     * no-data form and leaves multi-delete mode without touching the adapter.
     */
    private void showNoTokenLayout() {
        setGuideView("noData", 0);
        viewDataBind.linearInfornoticeNodata.setVisibility(View.VISIBLE);
        viewDataBind.textInfornoticeNodata.setText(nodataStr);
        viewDataBind.listInfornotice.setVisibility(View.GONE);
        if (isMultipleDelete) {
            viewDataBind.relativeInfornoticeEditor.setVisibility(View.GONE);
            viewDataBind.textInfornoticeSelectall.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.grey_all, 0, 0, 0);
            viewDataBind.textInfornoticeSelectall.setTextColor(getResources().getColor(R.color.color_8C8C8C, null));
            isMultipleDelete = false;
        }
    }

    private void getDataList() {
        // Chooses the query. MC07 and MC08 notices use getPushDetailMessages with typeIdA and need
        // an access token; all others use getMergeNoticeMessages with both type ids. Each request
        // shows the loading dialog and sends its LiveData result to initList. Missing type ids
        // show the empty layout and send no request.
        if ("MC07".equals(noticeIdP) || "MC08".equals(noticeIdP)) {
            if (typeIdA != null && !"".equals(typeIdA)) {
                String accessToken = VehicleSpHelp.getAccessToken(this);
                if (accessToken != null && !"".equals(accessToken)) {
                    dialogHelp.showLoadDialog(this);
                    viewModel.getPushDetailMessages(typeIdA).observe(this, new Observer<NoticeMsgTopBean>() {
                        @Override
                        public void onChanged(NoticeMsgTopBean mBean) {
                            initList(mBean);
                        }
                    });
                } else {
                    showNoTokenLayout();
                }
            } else {
                viewDataBind.linearInfornoticeNodata.setVisibility(View.VISIBLE);
                viewDataBind.textInfornoticeNodata.setText(nodataStr);
                viewDataBind.listInfornotice.setVisibility(View.GONE);
                return;
            }
        } else {
            // && binds tighter than ||, so this reads as: typeIdA non-empty, or typeIdB non-empty.
            if (typeIdA != null && !"".equals(typeIdA) || typeIdB != null && !"".equals(typeIdB)) {
                dialogHelp.showLoadDialog(this);
                viewModel.getMergeNoticeMessages(typeIdA, typeIdB).observe(this, new Observer<NoticeMsgTopBean>() {
                    @Override
                    public void onChanged(NoticeMsgTopBean mBean) {
                        initList(mBean);
                    }
                });
            } else {
                viewDataBind.linearInfornoticeNodata.setVisibility(View.VISIBLE);
                viewDataBind.textInfornoticeNodata.setText(nodataStr);
                viewDataBind.listInfornotice.setVisibility(View.GONE);
                return;
            }
        }
    }

    /**
     * Handles a list response. The loading dialog is dismissed first on every path. Only code
     * "0H3000" with a non-empty list builds a new adapter and sets noticeMsgTop. Any other outcome shows
     * the no-data layout and leaves multi-delete mode.
     */
    private void initList(NoticeMsgTopBean mBean) {
        dialogHelp.dismissLoadDialog();
        if (mBean != null && mBean.getCode() != null && mBean.getCode().equals("0H3000")) {
            noticeMsgTop = mBean;
            List<NoticeMsgBean> msgBeans = mBean.getMsgBeans();
            if (msgBeans != null && msgBeans.size() > 0) {
                final List<NoticeMsgBean> notificationlist = handleData(msgBeans);
                // Every successful load replaces the adapter, so checks and slide state held by
                // the old adapter are replaced by the values set below.
                adapter = new RemoteOperationResultLogAdapter(this, notificationlist);
                if ("MC08".equals(noticeIdP)) {
                    adapter.setOta(true);
                }
                adapter.setIDeleteNotification(this);
                ArrayList<Boolean> checkList = new ArrayList<>();
                // Rows start checked only when a reload happens in multi-delete mode with
                // select-all on, so the editor state survives the reload. The selected count set
                // below matches this.
                for (int i = 0; i < mBean.getMsgBeans().size(); i++) {
                    if (isMultipleDelete && isSelectAll) {
                        checkList.add(true);
                    } else {
                        checkList.add(false);
                    }
                }
                adapter.setCheckList(checkList);
                if (isMultipleDelete) {
                    adapter.setIsMultipleDelete(isMultipleDelete);
                    adapter.setSelectInfoNum(isSelectAll ? checkList.size() : 0);
                }
                viewDataBind.listInfornotice.setAdapter(adapter);

                // 8 is View.GONE, so the list is revealed only when an earlier empty result had
                // hidden it.
                if (8 == viewDataBind.listInfornotice.getVisibility()) {
                    viewDataBind.listInfornotice.setVisibility(View.VISIBLE);
                    viewDataBind.linearInfornoticeNodata.setVisibility(View.GONE);
                }

                // Estimates the line count of the first message as 14 sp per character over the
                // screen width less 29 dp, rounded up. Example, assuming sp2px and dip2px scale by
                // 3 on a 1080 px screen: 40 characters give 560 sp, which is 1680 px; a line holds
                // 1080 − 87 = 993 px; 1680 / 993 is 1 with a remainder, so 2 lines, and the guide
                // gets 0. Only counts of 3 or more are passed on.
                if (notificationlist.get(0).getNoticeContent() != null && !"".equals(notificationlist.get(0).getNoticeContent())) {
                    //判断展示区域的潜在区域是否大于二行
                    int bgLenth = notificationlist.get(0).getNoticeContent().length() * 14;
                    int linePx = phoneWidth - Util.dip2px(this, 29f);
                    int dbLenth = Util.sp2px(this, bgLenth);
                    int cline = dbLenth / linePx;
                    if (dbLenth % linePx > 0) {
                        cline += 1;
                    }
                    setGuideView("data", cline >= 3 ? cline : 0);
                } else {
                    setGuideView("data", 0);
                }

            } else {
                setGuideView("noData", 0);
                viewDataBind.linearInfornoticeNodata.setVisibility(View.VISIBLE);
                viewDataBind.textInfornoticeNodata.setText(nodataStr);
                viewDataBind.listInfornotice.setVisibility(View.GONE);
                if (isMultipleDelete) {
                    viewDataBind.relativeInfornoticeEditor.setVisibility(View.GONE);
                    viewDataBind.textInfornoticeSelectall.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.grey_all, 0, 0, 0);
                    viewDataBind.textInfornoticeSelectall.setTextColor(getResources().getColor(R.color.color_8C8C8C, null));
                    isMultipleDelete = false;
                }
            }
        } else if (mBean != null && mBean.getCode() != null && !mBean.getCode().equals("")) {
            viewDataBind.linearInfornoticeNodata.setVisibility(View.VISIBLE);
            viewDataBind.textInfornoticeNodata.setText(nodataStr);
            viewDataBind.listInfornotice.setVisibility(View.GONE);
            if (isMultipleDelete) {
                viewDataBind.relativeInfornoticeEditor.setVisibility(View.GONE);
                viewDataBind.textInfornoticeSelectall.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.grey_all, 0, 0, 0);
                viewDataBind.textInfornoticeSelectall.setTextColor(getResources().getColor(R.color.color_8C8C8C, null));
                isMultipleDelete = false;
            }
        } else {
            viewDataBind.linearInfornoticeNodata.setVisibility(View.VISIBLE);
            viewDataBind.textInfornoticeNodata.setText(nodataStr);
            viewDataBind.listInfornotice.setVisibility(View.GONE);
            if (isMultipleDelete) {
                viewDataBind.relativeInfornoticeEditor.setVisibility(View.GONE);
                viewDataBind.textInfornoticeSelectall.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.grey_all, 0, 0, 0);
                viewDataBind.textInfornoticeSelectall.setTextColor(getResources().getColor(R.color.color_8C8C8C, null));
                isMultipleDelete = false;
            }
        }
    }

    /**
     * Deletes the BDA messages in selectId through getDeleteNoticeMessages, with no access-token
     * check, and sends the result to deleteResult. An empty selectId shows MSGDELETENULL instead.
     */
    private void DeleteNotificationBda() {
        if (selectId != null && !selectId.equals("")) {
            dialogHelp.showLoadDialog(this);
            viewModel.getDeleteNoticeMessages(selectId).observe(this, new Observer<String>() {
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

    /**
     * Deletes the ali messages in selectId through deletePushMessage and sends the result to
     * deleteResult. It needs an access token; without one, it returns with no request and no
     * dialog.
     */
    private void DeleteNotification() {
        String accessToken = VehicleSpHelp.getAccessToken(this);
        if (accessToken != null && !"".equals(accessToken)) {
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

    /**
     * Routes a multi-delete by which id lists are non-empty. Example: ("A", "") goes through
     * DeleteNotificationBda, ("", "C") goes through DeleteNotification, and ("A", "C") goes
     * through the merge call when a token exists.
     */
    private void DeleteMulNotification(String bdaSelect, String aliSelect) {
        if (bdaSelect == null || aliSelect == null || "".equals(bdaSelect) || "".equals(aliSelect)) {
            if ((bdaSelect != null && !"".equals(bdaSelect))) {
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
        } else {
            // 两种来源的消息都有选中
            String accessToken = VehicleSpHelp.getAccessToken(this);
            // Without a token, only the BDA ids are sent and removed from the list; the ali half
            // is dropped.
            if (accessToken == null || "".equals(accessToken)) {
                selectId = bdaSelect;
                DeleteNotificationBda();
            } else {
                // selectId holds both lists, so a full success removes every selected row in
                // deleteResult.
                selectId = bdaSelect + "," + aliSelect;
                dialogHelp.showLoadDialog(this);
                viewModel.deleteMergeNoticeMessage(bdaSelect, aliSelect).observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(String result) {
                        // "0H3000" and "E99999" are handled as a plain full success or failure.
                        if (result != null && result.equals("0H3000")) {
                            deleteResult(result);
                        } else if (result != null && result.equals("E99999")) {
                            deleteResult(result);
                        } else {
                            // Partial success. selectId is narrowed to the half that succeeded
                            // before deleteResult("0H3000") prunes the list, so rows that failed
                            // stay visible. An error dialog then reports the failed half: for
                            // ALIOK, the BDA error from getDeleteResultBda; for BDAOK, E99999.
                            if (result != null && result.equals("E99999_ALIOK")) {
                                selectId = aliSelect;
                                deleteResult("0H3000");
                                DialogHint.showDialogMVError(RemoteOperationResultLogActivity.this, new DialogHint.OnClickOKListener() {
                                    @Override
                                    public void onClickOK() {

                                    }
                                }, viewModel.getDeleteResultBda());
                            } else if (result != null && result.equals("E99999_BDAOK")) {
                                selectId = bdaSelect;
                                deleteResult("0H3000");
                                DialogHint.showDialogMVError(RemoteOperationResultLogActivity.this, new DialogHint.OnClickOKListener() {
                                    @Override
                                    public void onClickOK() {

                                    }
                                }, "E99999");
                            }
                        }
                    }
                });
            }
        }
    }


    /**
     * Handles a delete result. On "0H3000", every message whose id appears in selectId is removed
     * from noticeMsgTop. The check list is reset to all unchecked at the new size, and the date headers
     * are recomputed. noticeMsgTop then holds the same list the adapter shows, so positions keep matching.
     * If nothing is left, or there is no adapter, the no-data layout is shown instead. An empty
     * result code shows E99999 and closes the screen on OK.
     */
    private void deleteResult(String result) {
        dialogHelp.dismissLoadDialog();
        if (result.equals("0H3000")) {
            if (noticeMsgTop != null) {
                List<NoticeMsgBean> noDelMsgBeans = new ArrayList<>();
                List<NoticeMsgBean> msgBeans = noticeMsgTop.getMsgBeans();
                // 保留未被删除的消息
                if (msgBeans != null && msgBeans.size() > 0) {
                    for (int i = 0; i < msgBeans.size(); i++) {
                        NoticeMsgBean noticeMsgBean = msgBeans.get(i);
                        // Ids are matched whole against the split list. Example: with selectId
                        // "A,C" and ids A, B, C, D, rows B and D remain, and an id "AB" would not
                        // match "A".
                        if (!Arrays.asList(selectId.split(",")).contains(MvUtils.nullSafe(noticeMsgBean.getNoticeId()))) {
                            noDelMsgBeans.add(noticeMsgBean);
                        }
                    }
                }
                if (adapter != null && noDelMsgBeans.size() > 0) {
                    ArrayList<Boolean> checkList = new ArrayList<>();
                    for (int i = 0; i < noDelMsgBeans.size(); i++) {
                        checkList.add(false);
                    }
                    adapter.setCheckList(checkList);
                    List<NoticeMsgBean> notificationlist = handleData(noDelMsgBeans);
                    adapter.setNotificationlist(notificationlist);
                    adapter.notifyDataSetChanged();
                    noticeMsgTop.setMsgBeans(notificationlist);
                } else {
                    viewDataBind.linearInfornoticeNodata.setVisibility(View.VISIBLE);
                    viewDataBind.textInfornoticeNodata.setText(nodataStr);
                    viewDataBind.listInfornotice.setVisibility(View.GONE);
                    if (isMultipleDelete) {
                        viewDataBind.relativeInfornoticeEditor.setVisibility(View.GONE);
                        viewDataBind.textInfornoticeSelectall.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.grey_all, 0, 0, 0);
                        viewDataBind.textInfornoticeSelectall.setTextColor(getResources().getColor(R.color.color_8C8C8C, null));
                        isMultipleDelete = false;
                    }
                }
            }
        } else {
            // A non-empty error code is shown as the dialog's key and leaves the screen open.
            if (!result.equals("")) {
                DialogHint.showDialogMVError(this, new DialogHint.OnClickOKListener() {
                    @Override
                    public void onClickOK() {

                    }
                }, result);
            } else {
                DialogHint.showDialogMVError(this, new DialogHint.OnClickOKListener() {
                    @Override
                    public void onClickOK() {
                        finish();
                    }
                }, "E99999");
            }
        }
    }

    /**
     * Marks the message at position as read, both in noticeMsgTop and in the adapter, when the position is
     * still within the list. An OTA jump waiting on this tap runs only after a successful update,
     * using the stored reservation id, OTA type and car number. On failure, the pending jump is
     * cancelled and E99999 is shown.
     */
    private void changeReadStatusResult(String result, int position) {
        dialogHelp.dismissLoadDialog();
        if (result.equals("0H3000")) {
            if (noticeMsgTop != null) {
                List<NoticeMsgBean> msgBeans = noticeMsgTop.getMsgBeans();
                // Guards against a position past the end of the current list. The adapter list is
                // refreshed either way.
                if (msgBeans != null && msgBeans.size() > 0 && (msgBeans.size() > position)) {
                    NoticeMsgBean noticeMsgBean = msgBeans.get(position);
                    noticeMsgBean.setReadState(NotificationAdapter.NOTICE_READ);
                    msgBeans.set(position, noticeMsgBean);
                }
                if (adapter != null) {
                    // Recomputes the date headers and hands the list back so the row redraws in
                    // its read state.
                    List<NoticeMsgBean> notificationlist = handleData(msgBeans);
                    adapter.setNotificationlist(notificationlist);
                    adapter.notifyDataSetChanged();
                    noticeMsgTop.setMsgBeans(notificationlist);
                }
            }
            if (isClickToOta) {
                isClickToOta = false;
                gotoOtaActivity(nowReservationId, nowOtaType, otaCarNum);
            }
        } else {
            isClickToOta = false;
            // A null listener means OK only closes the dialog.
            DialogHint.showDialogMVError(this, null, "E99999");
        }
    }

    /**
     * Sets each message's displayDate flag so that only the first of consecutive messages with the
     * same notice date shows the date. The beans are changed in place and the same list object is
     * returned; a null or empty list comes back unchanged. Example: dates d1, d1, d2, d1 give
     * true, false, true, true, because each date is compared only with the previous one.
     */
    private List<NoticeMsgBean> handleData(List<NoticeMsgBean> msgBeans) {
        if (msgBeans != null && msgBeans.size() > 0) {
            String lastDate = "";
            for (int i = 0; i < msgBeans.size(); i++) {
                String nowDate = MvUtils.nullSafe(msgBeans.get(i).getNoticeDate());
                if (nowDate.equals(lastDate)) {
                    msgBeans.get(i).setDisplayDate(false);
                } else {
                    msgBeans.get(i).setDisplayDate(true);
                    lastDate = nowDate;
                }
            }

        }
        return msgBeans;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        getDataList();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (AppMain.getInstance().skipJumpAfterLogin) {
                AppMain.getInstance().skipJumpAfterLogin = false;
            }
            if (AppMain.getInstance().isFromNotice) {
                AppMain.getInstance().isFromNotice = false;

                GBookUser gBookUser = AppMain.getGBookUser();
                if (gBookUser != null && "5".equals(gBookUser.getUserIdentity())) {
                    Bundle bundleUser = ActivityFactory.getInstance().prepareNextFormParams(new FormItem("menulist_tourist"));
                    ActivityFactory.getInstance().gotoNextForm(this, bundleUser);
                } else {
                    Bundle bundleUser = ActivityFactory.getInstance().prepareNextFormParams(new FormItem("menulist_tourist"));
                    ActivityFactory.getInstance().gotoNextForm(this, bundleUser);
                }
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void mulDeleteClick(View view) {

        if (TextUtils.isEmpty(C05Type)) {
            if (AppMain.onOff.equals("1")) {
                String path = "/xiaoxizhongxin/" + noticeIdP + "/duoxuanshanchu";
                TrackHelper.track().screen(AppMain.getPiwikPath(path)).title("duoxuanshanchu").dimension(1, "duoxuanshanchu").with(getTracker());
            }
        } else {
            if (AppMain.onOff.equals("1")) {
                String path = "/" + C05Type + "/YCCZJGLL/duoxuanshanchu";
                TrackHelper.track().screen(AppMain.getPiwikPath(path)).title("duoxuanshanchu").dimension(1, "duoxuanshanchu").with(getTracker());
            }
        }

        if (adapter != null) {
            adapter.closeSlideMenu();
        }

        ArrayList<Boolean> checkList = new ArrayList<>();
        for (int i = 0; i < noticeMsgTop.getMsgBeans().size(); i++) {
            checkList.add(false);
        }
        adapter.setCheckList(checkList);

        isMultipleDelete = true;
        viewDataBind.listInfornotice.setOnItemLongClickListener(null);
        adapter.setIsMultipleDelete(isMultipleDelete);
        adapter.setSelectInfoNum(0);
        viewDataBind.relativeInfornoticeEditor.setVisibility(View.VISIBLE);
        viewDataBind.relativeInfornoticeEditor.setClickable(true);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void delete(String selectId, String type) {
        if (TextUtils.isEmpty(C05Type)) {
            if (AppMain.onOff.equals("1")) {
                String path = "/xiaoxizhongxin/" + noticeIdP + "/shanchu";
                TrackHelper.track().screen(AppMain.getPiwikPath(path)).title("shanchu").dimension(1, "shanchu").with(getTracker());
            }
        } else {
            if (AppMain.onOff.equals("1")) {
                String path = "/" + C05Type + "/YCCZJGLL/shanchu";
                TrackHelper.track().screen(AppMain.getPiwikPath(path)).title("shanchu").dimension(1, "shanchu").with(getTracker());
            }
        }
        this.selectId = selectId;
        if (MESSAGE_FROM_BDA.equals(type)) {
            DeleteNotificationBda();
        } else {
            DeleteNotification();
        }
    }

    @Override
    public void updateView(int checkNum) {
        // 判断 全选 灰或蓝
        checkAllSelect(checkNum);
    }

    @Override
    public void changeReadStatus(String selectId, final int position, String type) {
        // BDA消息 请求改变阅读状态
        if (MESSAGE_FROM_BDA.equals(type)) {
            dialogHelp.showLoadDialog(this);
            viewModel.getChangeNoticeReadStatus(selectId).observe(this, new Observer<String>() {
                @Override
                public void onChanged(String result) {
                    changeReadStatusResult(result, position);
                }
            });
        } else {
            String accessToken = VehicleSpHelp.getAccessToken(this);
            if (accessToken != null && !"".equals(accessToken)) {
                dialogHelp.showLoadDialog(this);
                viewModel.updatePushReadedMesage(selectId).observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(String result) {
                        changeReadStatusResult(result, position);
                    }
                });
            }
        }
    }

    @Override
    public void showMulDeleteWindow() {
        if (mPopuWindow != null && mPopuWindow.isShowing()) {
            return;
        }

        mPopuWindow = new MultipleDeletePopupWindow(this);
        mPopuWindow.setOnMulDeleteListener(this);
        positionX = phoneWidth / 2 - Util.dip2px(this, 31);
        positionY = Util.dip2px(this, 18);
        mPopuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (adapter != null) {
                    adapter.recoverySlideState();
                }
            }
        });
        mPopuWindow.showAsDropDown(viewDataBind.imgInfornoticeBack, positionX, positionY);
    }

    public void checkAllSelect(int mSelectedNum) {
        // Shows select-all as blue only when the checked count equals the adapter's row count, and
        // grey otherwise. For example, 3 of 3 gives blue and 2 of 3 gives grey. Needs a non-null
        // adapter.
        if (mSelectedNum == adapter.getCount()) {//全部选中
            viewDataBind.textInfornoticeSelectall.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.blue_all, 0, 0, 0);
            viewDataBind.textInfornoticeSelectall.setTextColor(getResources().getColor(R.color.blue_2e7eda, null));
        } else {//未全部选中，全选按钮显示为灰色
            viewDataBind.textInfornoticeSelectall.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.grey_all, 0, 0, 0);
            viewDataBind.textInfornoticeSelectall.setTextColor(getResources().getColor(R.color.color_8C8C8C, null));
        }
    }

    public void setGuideView(final String isData, int cline) {
        // Two-step guide overlay. It runs only while the pair is not yet created and
        // "notice_guide" is absent, so the guides are built at most once per activity. cline is
        // passed to both views with the screen size. Tapping guide1 hides it and adds guide2.
        if ((guide1 == null || guide2 == null) && !preferences.contains("notice_guide")) {
            guide1 = new MvNoticationListGuidView1(this);
            guide1.setLocation(phoneWidth, phoneHeight, cline);
            guide2 = new MvNoticationListGuidView2(this);
            guide2.setLocation(phoneWidth, phoneHeight, cline);

            guide2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    guide2.setVisibility(View.GONE);
                    // When the guide was shown over an empty result, the empty state is set again
                    // after guide2 closes.
                    if ("noData".equals(isData)) {
                        viewDataBind.linearInfornoticeNodata.setVisibility(View.VISIBLE);
                        viewDataBind.textInfornoticeNodata.setText(nodataStr);
                        viewDataBind.listInfornotice.setVisibility(View.GONE);
                    }
                    // The saved key stops the guide in later calls and on later launches, because
                    // the preferences persist.
                    preferences.edit().putString("notice_guide", "1").apply();
                }
            });
            RelativeLayout parent = findViewById(R.id.relative_noticeinfor);
            // -1 is MATCH_PARENT, so each guide covers the whole parent layout.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
            parent.addView(guide1, params);
            guide1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    guide1.setVisibility(View.GONE);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
                    parent.addView(guide2, params);
                }
            });
        }
    }

    private void gotoOtaActivity(String reservationId, String OTAType, String carNumber) {
        // Opens OtaUpdateActivity with appSorceType "1", the reservation id, OTA type and car
        // number. The Vin extra is added only when a GBookUser exists, passed through
        // MvUtils.nullSafe.
        Intent toOtaActivityIntent = new Intent(this, OtaUpdateActivity.class);
        toOtaActivityIntent.putExtra("appSorceType", "1");
        toOtaActivityIntent.putExtra("reservationID", reservationId);
        toOtaActivityIntent.putExtra("OTAType", OTAType);
        toOtaActivityIntent.putExtra("carNumber", carNumber);

        GBookUser gBookUser = AppMain.getGBookUser();
        if (gBookUser != null) {
            toOtaActivityIntent.putExtra("Vin", MvUtils.nullSafe(gBookUser.getVIN()));
        }
        startActivity(toOtaActivityIntent);
    }
}
