/*
 * Shows the list of notice categories and routes a tapped category to its detail screen. On each
 * onResume, unless the one-shot openActivityIsStart flag is set, it shows a loading dialog and
 * observes one of two view-model sources, chosen by whether a vehicle access token is stored.
 * initList then dismisses the dialog and either fills the RecyclerView or shows an error dialog
 * that finishes the screen. A tap goes through skipNextPage, which picks between the merged notice
 * activity and a form opened by ActivityFactory. The back button and back key both reset AppMain's
 * post-login and from-notice flags, returning to the menu form when the screen was opened from a
 * notice.
 */
package cn.co.alridor.smartGLINKGRHome.multiplevehicles;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.co.alridor.smartGLINKGRHome.AppMain;
import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.activity.ActivityFactory;
import cn.co.alridor.smartGLINKGRHome.databinding.ActivityMvMsgtypeBinding;
import cn.co.alridor.smartGLINKGRHome.form.FormItem;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.adapter.MvNoticeTypeAdapter;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.bean.NoticeTopBean;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.bean.NoticeTypeBean;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.model.MvNoticeModel;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.util.MvDialogHelp;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.util.MvUtils;
import cn.co.alridor.smartGLINKGRHome.net.GBookUser;
import cn.co.alridor.smartGLINKGRHome.util.DialogHint;
import cn.co.alridor.smartGLINKGRHome.util.Utils;
import cn.co.alridor.smartGLINKGRHome.vehicle.utils.VehicleSpHelp;

import java.util.Objects;

import org.piwik.sdk.extra.TrackHelper;

public class MvNoticeTopActivity extends MvBaseActivity<MvNoticeModel, ActivityMvMsgtypeBinding> {

    /**
     * Shared between onResume, which shows the loading dialog, and initList, which dismisses it.
     */
    MvDialogHelp dialogHelp = new MvDialogHelp();
    /**
     * initList runs on every resume, and each addItemDecoration call adds another divider. This
     * flag keeps it to one.
     */
    private boolean isSetDivider = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mv_msgtype;
    }

    @Override
    protected void afterCreate() {
        // Back button: clears the global jump flags, and when the screen was reached from a
        // notice, opens the menulist_tourist form before finishing.
        viewDataBind.imgMvMsgtypeBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 清除跳转
                if (AppMain.getInstance().skipJumpAfterLogin) {
                    AppMain.getInstance().skipJumpAfterLogin = false;
                }
                // 清除通知跳转
                if (AppMain.getInstance().isFromNotice) {
                    AppMain.getInstance().isFromNotice = false;
                    GBookUser gBookUser = AppMain.getGBookUser();
                    if (gBookUser != null && "5".equals(gBookUser.getUserIdentity())) {
                        Bundle bundle = ActivityFactory.getInstance().prepareNextFormParams(
                                new FormItem("menulist_tourist"));
                        ActivityFactory.getInstance().gotoNextForm(MvNoticeTopActivity.this, bundle);
                    } else {
                        Bundle bundle = ActivityFactory.getInstance().prepareNextFormParams(
                                new FormItem("menulist_tourist"));
                        ActivityFactory.getInstance().gotoNextForm(MvNoticeTopActivity.this, bundle);
                    }
                }
                finish();
            }
        });
        // Screen-view tracking happens only when AppMain.onOff is "1".
        if (AppMain.onOff.equals("1")) {
            TrackHelper.track().screen(AppMain.getPiwikPath("/xiaoxizhongxin"))
                    .title("xiaoxizhongxin")
                    .dimension(1, "xiaoxizhongxin")
                    .with(getTracker());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag skips exactly one reload and is cleared here, so the next resume loads again.
        if (AppMain.getInstance().openActivityIsStart) {
            AppMain.getInstance().openActivityIsStart = false;
        } else {
            // With no logged-in user, nothing is loaded and no loading dialog is shown.
            if (AppMain.getGBookUser() != null) {
                dialogHelp.showLoadDialog(MvNoticeTopActivity.this);
                String accessToken = VehicleSpHelp.getAccessToken(getApplicationContext());
                // A stored, non-empty access token selects the merged list. A null or empty one
                // falls back to getNoticeTypeListBDA.
                if (accessToken != null &&!"".equals(accessToken)) {
                    // Each resume observes a new LiveData bound to this activity's lifecycle. Both
                    // sources feed the same initList.
                    viewModel.getMergeNoticeTypeList().observe(this, new Observer<NoticeTopBean>() {
                        @Override
                        public void onChanged(NoticeTopBean result) {
                            initList(result);
                        }
                    });
                } else {
                    viewModel.getNoticeTypeListBDA().observe(this, new Observer<NoticeTopBean>() {
                        @Override
                        public void onChanged(NoticeTopBean noticeTopBean) {
                            initList(noticeTopBean);
                        }
                    });
                }
            }
        }
    }

    private void initList(NoticeTopBean result) {
        // The dialog is dismissed first so it closes on every outcome, including the empty-list
        // case.
        dialogHelp.dismissLoadDialog();
        // Only the code "0H3000" leads to the list. With that code but a null or empty list,
        // nothing is shown and no error dialog appears.
        if (result != null && result.getCode() != null && "0H3000".equals(result.getCode())) {
            if (result.getTypeBeans() != null && result.getTypeBeans().size() > 0) {
                // A new adapter and layout manager replace the previous ones on each load.
                MvNoticeTypeAdapter mvNoticeTypeAdapter = new MvNoticeTypeAdapter(this, result.getTypeBeans());
                mvNoticeTypeAdapter.setItemClickListener(new MvNoticeTypeAdapter.ItemClickListener() {
                    @Override
                    public void itemClick(View view, int position) {
                        // Reads from the result captured by this closure, so positions index the
                        // same list the adapter shows.
                        NoticeTypeBean typeBean = result.getTypeBeans().get(position);
                        skipNextPage(MvUtils.nullSafe(typeBean.getTypeCode()), MvUtils.nullSafe(typeBean.getTypeTitle()), MvUtils.nullSafe(typeBean.getNoticeId()), typeBean.getMergeCount(), MvUtils.nullSafe(typeBean.getAliTypeCode()), MvUtils.nullSafe(typeBean.getBdaTypeCode()));
                    }
                });
                viewDataBind.recyclerMvMsgtype.setLayoutManager(new LinearLayoutManager(this));
                if (!isSetDivider) {
                    DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
                    dividerItemDecoration.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(this, R.drawable.grey_recycler_divider)));
                    viewDataBind.recyclerMvMsgtype.addItemDecoration(dividerItemDecoration);
                    isSetDivider = true;
                }
                viewDataBind.recyclerMvMsgtype.setAdapter(mvNoticeTypeAdapter);
            }
        } else if (result != null && result.getCode() != null && !"".equals(result.getCode())) {
            DialogHint.showDialogMVError(MvNoticeTopActivity.this, new DialogHint.OnClickOKListener() {
                @Override
                public void onClickOK() {
                    finish();
                }
            }, result.getCode());
        } else {
            // A null result, null code or empty code is reported as E99999.
            DialogHint.showDialogMVError(MvNoticeTopActivity.this, new DialogHint.OnClickOKListener() {
                @Override
                public void onClickOK() {
                    finish();
                }
            }, "E99999");
        }
    }


    /**
     * typeA and typeB carry the aliTypeCode and bdaTypeCode and are used only on the merged route.
     * typeId is used only on the form route.
     */
    private void skipNextPage(String typeId, String typeTitle, String noticeId, int mergeCount, String typeA, String typeB) {
        // Proceeds only when Utils.isClickAllowed500Ms() returns true. Otherwise the tap is ignored.
        if (!Utils.isClickAllowed500Ms()) {
            return;
        }
        if (AppMain.onOff.equals("1")) {
            // MC08 is tracked under a fixed path. Every other notice id is appended to the path
            // and used as title and dimension.
            if ("MC08".equals(noticeId)) {
                TrackHelper.track().screen(AppMain.getPiwikPath("/xiaoxiyilan/otashengji"))
                        .title("otashengji")
                        .dimension(1, "otashengji")
                        .with(getTracker());
            } else {
                TrackHelper.track().screen(AppMain.getPiwikPath("/xiaoxizhongxin/" + noticeId))
                        .title(noticeId)
                        .dimension(1, noticeId)
                        .with(getTracker());
            }
        }
        String accessToken = VehicleSpHelp.getAccessToken(getApplicationContext());
        // Without an access token, merging is turned off except for MC05, MC07 and MC08. For
        // example, mergeCount 3 with an empty token and noticeId "MC01" gives 0 and the form
        // route. The same input with "MC05" keeps 3 and opens InformationNoticationNewActivity.
        if (mergeCount > 0 && (accessToken == null || "".equals(accessToken)) && !"MC07".equals(noticeId) && !"MC08".equals(noticeId) && !"MC05".equals(noticeId))
            mergeCount = 0;
        // A zero or negative mergeCount takes the form route.
        if (mergeCount > 0) {
            Intent intent = new Intent(this, InformationNoticationNewActivity.class);
            Bundle bundle1 = new Bundle();
            bundle1.putString("typeIdA", typeA);
            bundle1.putString("typeIdB", typeB);
            bundle1.putString("typeTitle", typeTitle);
            bundle1.putString("noticeId", noticeId);
            intent.putExtras(bundle1);
            startActivity(intent);
        } else {
            // The my_information_notification_top form is opened through ActivityFactory, with
            // typeId, typeTitle and noticeId added to its params.
            Bundle bundle = ActivityFactory.getInstance().prepareNextFormParams(
                    new FormItem("my_information_notification_top"));
            bundle.putString("typeId", typeId);
            bundle.putString("typeTitle", typeTitle);
            bundle.putString("noticeId", noticeId);
            ActivityFactory.getInstance().gotoNextForm(this, bundle);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key mirrors the back button, except that after navigating to the menu form it
        // does not finish this activity. It finishes only when the screen was not opened from a
        // notice.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 清除跳转
            if (AppMain.getInstance().skipJumpAfterLogin) {
                AppMain.getInstance().skipJumpAfterLogin = false;
            }
            // 清除通知跳转
            if (AppMain.getInstance().isFromNotice) {
                AppMain.getInstance().isFromNotice = false;
                GBookUser gBookUser = AppMain.getGBookUser();
                if (gBookUser != null && "5".equals(gBookUser.getUserIdentity())) {
                    Bundle bundle = ActivityFactory.getInstance().prepareNextFormParams(
                            new FormItem("menulist_tourist"));
                    ActivityFactory.getInstance().gotoNextForm(this, bundle);
                } else {
                    Bundle bundle = ActivityFactory.getInstance().prepareNextFormParams(
                            new FormItem("menulist_tourist"));
                    ActivityFactory.getInstance().gotoNextForm(this, bundle);
                }
            } else {
                finish();
            }
            // Returning true consumes the key, so the default back handling does not also run.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
