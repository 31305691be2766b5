/*
 * Runs an account-cancellation screen from a state string that picks both which views show and
 * which server text file is fetched. afterCreate reads the starting state from the intent extras,
 * switches the plain explanation state to the 19-DCM one for model-year "19" users, then lays out
 * the views and fetches the text. getMsgInfo builds an SPML request naming a FILE_NAME and runs it
 * through AsyncTaskManager; its handler loads the decoded HTML into the WebView, or shows it in a
 * dialog for the notice state. After the view model reports SignOutSuccess, the back image and
 * back key clear login data and open the login form instead of just closing.
 */
package cn.co.alridor.smartGLINKGRHome.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import cn.co.alridor.smartGLINKGRHome.AppMain;
import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.databinding.ActivityCancellationBinding;
import cn.co.alridor.smartGLINKGRHome.form.FormItem;
import cn.co.alridor.smartGLINKGRHome.grSpecial.util.GlobalUtils;
import cn.co.alridor.smartGLINKGRHome.lib.MessageHelp;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.MvBaseActivity;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.model.CancellationModel;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.model.CancellationModel.SignOutEvent;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.util.MvDialogHelp;
import cn.co.alridor.smartGLINKGRHome.net.AsyncTaskManager;
import cn.co.alridor.smartGLINKGRHome.net.GBookUser;
import cn.co.alridor.smartGLINKGRHome.net.ToolBoxConnector;
import cn.co.alridor.smartGLINKGRHome.util.DialogHint;
import cn.co.alridor.smartGLINKGRHome.util.DkHelp;
import cn.co.alridor.smartGLINKGRHome.util.Utility;

import org.piwik.sdk.extra.TrackHelper;

/**
 * 注销界面
 */
public class CancellationActivity extends MvBaseActivity<CancellationModel, ActivityCancellationBinding> {
    /**
     * 注销验证条件
     */
    private static final String TYPE_CANCELLATION_EXPLAIN = "0";
    /**
     * 注销进度
     */
    private static final String TYPE_CANCELLATION_PROGRESS = "1";
    /**
     * 处理失败
     */
    private static final String TYPE_CANCELLATION_FAIL = "2";
    /**
     * 重要提醒
     */
    private static final String TYPE_CANCELLATION_NOTICE = "3";
    /**
     * 注销验证条件(19年DCM)
     */
    private static final String TYPE_CANCELLATION_EXPLAIN_19DCM = "4";
    /**
     * Read once in afterCreate from AppMain and may be null; each use checks for null before
     * reading the DCM model year.
     */
    private GBookUser gBookUser;
    /**
     * 注销进度状态
     * 0 注销验证条件
     * 1 注销进度
     * 2 注销处理失败
     * 4 注销验证条件(19年DCM)
     */
    private String signoutStatus = TYPE_CANCELLATION_EXPLAIN;
    /**
     * One loading dialog shared by text fetches and the sign-out request; every path that shows it
     * has a callback that dismisses it.
     */
    private final MvDialogHelp dialogHelp = new MvDialogHelp();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cancellation;
    }

    @Override
    protected void afterCreate() {
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            // With no extras, or no "signoutStatus" key, the state stays "0".
            signoutStatus = bundle.getString("signoutStatus", TYPE_CANCELLATION_EXPLAIN);
        }
        gBookUser = AppMain.getGBookUser();
        // Only state "0" is upgraded; for example, an extra of "2" for a model-year "19" user
        // stays "2".
        if (gBookUser != null && TYPE_CANCELLATION_EXPLAIN.equals(signoutStatus)
                && "19".equals(gBookUser.getDcmModelYear())) {
            signoutStatus = TYPE_CANCELLATION_EXPLAIN_19DCM;
        }
        // Views are set for the state before the fetch starts, so the layout is right while the
        // loading dialog shows.
        showViews(signoutStatus);
        getMsgInfo(signoutStatus);

        viewDataBind.imgCancellationBack.setOnClickListener(v -> {
            // The LiveData value is null until a sign-out event arrives; calling equals on the
            // enum constant keeps that case safe and routes it to finish().
            if (SignOutEvent.SignOutSuccess.equals(viewModel.getSignOutEvent().getValue())) {
                gotoLogin();
            } else {
                finish();
            }
        });
        viewDataBind.btnCancellationConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tracking is sent only when AppMain.onOff is "1"; the same check guards every
                // tracking call here.
                if (AppMain.onOff.equals("1")) {
                    TrackHelper.track().screen(AppMain.getPiwikPath("/zhanghaozhuxiao/zhanghaozhuxiaotijiao")).title("zhanghaozhuxiaotijiao").dimension(2, "zhanghaozhuxiaotijiao").with(getTracker());
                }

                // Sign-out is requested only when the agreement box is ticked; otherwise a tip
                // dialog shows and nothing is sent.
                if (viewDataBind.checkCancellation.isChecked()) {
                    // The dialog is dismissed by whichever observer below fires first for this
                    // request.
                    dialogHelp.showLoadDialog(CancellationActivity.this);
                    viewModel.requestSignOut();
                } else {
                    DialogHint.showTipsDialogConfirmBtn(CancellationActivity.this, null, "IMPORTANTREMINDER_NOTCHECKED_MSG", "注销前请您阅读并同意《重要提醒》的内容");
                }
            }
        });
        viewDataBind.btnCancellationGoto.setOnClickListener(v -> {
            if (AppMain.onOff.equals("1")) {
                TrackHelper.track().screen(AppMain.getPiwikPath("/zhanghaozhuxiao/zhanghaozhuxiaozaicitijiao")).title("zhanghaozhuxiaozaicitijiao").dimension(2, "zhanghaozhuxiaozaicitijiao").with(getTracker());
            }

            // This restores the explanation layout after a failure and requests the explanation
            // file, the 19-DCM one for a user with DCM model year "19" as at creation. The
            // signoutStatus field is left unchanged.
            viewDataBind.btnCancellationConfirm.setVisibility(View.VISIBLE);
            viewDataBind.btnCancellationGoto.setVisibility(View.GONE);
            viewDataBind.checkCancellation.setVisibility(View.VISIBLE);
            viewDataBind.textCancellation.setVisibility(View.VISIBLE);
            getMsgInfo(gBookUser != null && "19".equals(gBookUser.getDcmModelYear()) ? TYPE_CANCELLATION_EXPLAIN_19DCM : TYPE_CANCELLATION_EXPLAIN);
        });
        // JavaScript is enabled for the HTML that getMsgInfo loads into this WebView.
        viewDataBind.webCancellation.getSettings().setJavaScriptEnabled(true);
        //网络错误处理
        viewModel.getErrorAppear().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                dialogHelp.dismissLoadDialog();
                // If MessageHelp has no text for the code s, the generic "E99999" is shown instead
                // of s.
                String errorCode = TextUtils.isEmpty(MessageHelp.getMsgContent(s)) ? "E99999" : s;
                DialogHint.showPromptDialogBlueBtn(CancellationActivity.this, null, errorCode);
            }
        });
        //注销事件监听
        viewModel.getSignOutEvent().observe(this, new Observer<SignOutEvent>() {
            @Override
            public void onChanged(SignOutEvent signOutEvent) {
                dialogHelp.dismissLoadDialog();
                // Any other event value only dismisses the loading dialog.
                switch (signOutEvent) {
                    case StillHaveVehicle:
                        //仍有车辆，提示无法注销
                        DialogHint.showPromptDialogBlueBtn(CancellationActivity.this, null, "1GR001");
                        break;
                    case SignOutSuccess:
                        // The literal "1" is TYPE_CANCELLATION_PROGRESS; it hides every control
                        // and fetches the progress text. From this point the back paths go to
                        // login.
                        showViews("1");
                        getMsgInfo("1");
                        break;
                }
            }
        });
        SpannableString ss = new SpannableString(getResources().getString(R.string.text_cancellation1));
        TextBlueTextView textBlueTextView = new TextBlueTextView();
        // The span covers characters 1 through 4 of text_cancellation1 (the end index 5 is
        // exclusive), so these indexes must change if that string's wording does.
        ss.setSpan(textBlueTextView, 1, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewDataBind.textCancellation.setText(ss);
        // Without LinkMovementMethod the ClickableSpan gets no taps; the transparent highlight
        // hides the pressed background.
        viewDataBind.textCancellation.setMovementMethod(LinkMovementMethod.getInstance());
        viewDataBind.textCancellation.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * State "3" matches no case, so the views stay as they are. relativeCancellation is hidden
     * only in the progress state.
     */
    private void showViews(String signoutStatusTag) {
        switch (signoutStatusTag) {
            case TYPE_CANCELLATION_EXPLAIN:
            case TYPE_CANCELLATION_EXPLAIN_19DCM:
                viewDataBind.relativeCancellation.setVisibility(View.VISIBLE);
                viewDataBind.checkCancellation.setVisibility(View.VISIBLE);
                viewDataBind.textCancellation.setVisibility(View.VISIBLE);
                viewDataBind.btnCancellationConfirm.setVisibility(View.VISIBLE);
                viewDataBind.btnCancellationGoto.setVisibility(View.GONE);
                break;
            case TYPE_CANCELLATION_FAIL:
                viewDataBind.checkCancellation.setVisibility(View.GONE);
                viewDataBind.textCancellation.setVisibility(View.GONE);
                viewDataBind.btnCancellationConfirm.setVisibility(View.GONE);
                viewDataBind.btnCancellationGoto.setVisibility(View.VISIBLE);
                viewDataBind.relativeCancellation.setVisibility(View.VISIBLE);
                break;
            case TYPE_CANCELLATION_PROGRESS:
                viewDataBind.relativeCancellation.setVisibility(View.GONE);
                viewDataBind.checkCancellation.setVisibility(View.GONE);
                viewDataBind.textCancellation.setVisibility(View.GONE);
                viewDataBind.btnCancellationConfirm.setVisibility(View.GONE);
                viewDataBind.btnCancellationGoto.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * The parameter shadows the field, and the handler's switch reads this parameter, so the
     * notice fetch never changes the screen's stored state. Each call makes a new Handler on the
     * main looper, so handleMessage runs on the UI thread.
     */
    private void getMsgInfo(String signoutStatus) {
        dialogHelp.showLoadDialog(this);
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                dialogHelp.dismissLoadDialog();
                // Any result other than TASK_OK closes the activity, even for a notice fetch.
                if (msg.what == AsyncTaskManager.TASK_OK) {
                    StringBuilder cancellationStr = new StringBuilder();
                    // The call fills cancellationStr and returns a code. Only "031000" with
                    // non-empty text counts as success.
                    String iBox_Ret = ToolBoxConnector.getInstance().receiveGetCommonQuestionText((String) msg.obj, cancellationStr);
                    String iBox_CommonRet = iBox_Ret;
                    if (iBox_CommonRet.equals("031000")) {
                        if (!cancellationStr.toString().equals("")) {
                            //解码
                            String cancellation = Utility.decode(cancellationStr.toString());
                            switch (signoutStatus) {
                                case TYPE_CANCELLATION_EXPLAIN:
                                case TYPE_CANCELLATION_PROGRESS:
                                case TYPE_CANCELLATION_FAIL:
                                case TYPE_CANCELLATION_EXPLAIN_19DCM:
                                    // The base URL and history URL are null, so the HTML renders
                                    // with no origin.
                                    viewDataBind.webCancellation.loadDataWithBaseURL(null, cancellation, "text/html", "utf-8", null);
                                    break;
                                case TYPE_CANCELLATION_NOTICE:
                                    //重要提醒弹框
                                    DialogHint.showCancellationDialog(CancellationActivity.this, null, cancellation);
                                    break;
                            }
                        } else if (!TYPE_CANCELLATION_NOTICE.equals(signoutStatus)) {
                            DialogHint.showPromptDialogBlueBtn(CancellationActivity.this, new DialogHint.OnClickOKListener() {
                                @Override
                                public void onClickOK() {
                                    CancellationActivity.this.finish();
                                }
                            }, "E99999");
                        }
                    } else {
                        // A non-empty error code is shown as it is; an empty one is replaced with
                        // "E99999".
                        if (!iBox_Ret.equals("")) {
                            if (!TYPE_CANCELLATION_NOTICE.equals(signoutStatus)) {
                                DialogHint.showPromptDialogBlueBtn(CancellationActivity.this, new DialogHint.OnClickOKListener() {
                                    @Override
                                    public void onClickOK() {
                                        CancellationActivity.this.finish();
                                    }
                                }, iBox_CommonRet);
                            }
                        } else if (!TYPE_CANCELLATION_NOTICE.equals(signoutStatus)) {
                            DialogHint.showPromptDialogBlueBtn(CancellationActivity.this, new DialogHint.OnClickOKListener() {
                                @Override
                                public void onClickOK() {
                                    CancellationActivity.this.finish();
                                }
                            }, "E99999");
                        }
                    }
                } else {
                    CancellationActivity.this.finish();
                }
            }
        };

        // The request has an empty COMMON element and a FILE_NAME chosen by state. For example,
        // "4" gives CancellationVerificationConditions19DCM, while "3" picks its 19DCM variant
        // from the user's model year, not from the state.
        StringBuffer sbXml = new StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
        sbXml.append("<SPML>");
        sbXml.append("<COMMON>");
        sbXml.append("</COMMON>");
        sbXml.append("<FILE_NAME>");
        // An unknown state adds no name and sends an empty FILE_NAME.
        switch (signoutStatus) {
            case TYPE_CANCELLATION_EXPLAIN:
                sbXml.append("CancellationVerificationConditions");
                break;
            case TYPE_CANCELLATION_PROGRESS:
                sbXml.append("LogoffProgress");
                break;
            case TYPE_CANCELLATION_FAIL:
                sbXml.append("ProcessingFailed");
                break;
            case TYPE_CANCELLATION_NOTICE:
                if (gBookUser != null && "19".equals(gBookUser.getDcmModelYear())) {
                    sbXml.append("ImportantReminder19DCM");
                } else {
                    sbXml.append("ImportantReminder");
                }
                break;
            case TYPE_CANCELLATION_EXPLAIN_19DCM:
                sbXml.append("CancellationVerificationConditions19DCM");
                break;
        }
        sbXml.append("</FILE_NAME>");
        sbXml.append("</SPML>");
        // "31001" goes to AsyncTaskManager with the XML, and the result comes back through the
        // handler above.
        new AsyncTaskManager(this, "31001", handler, sbXml.toString()).execute();
    }

    /**
     * Resets the login and emergency-dialog flags, then clears login through ActivityFactory,
     * DkHelp and GlobalUtils. It is used only on the way to the login form.
     */
    private void clearLogData() {
        AppMain.getInstance().isLogin = false;
        ActivityFactory.getInstance().clearLogin(this);
        DkHelp.DkLoginOut();
        AppMain.getInstance().isShowEmDialog = false;
        GlobalUtils.INSTANCE.logout(this);
    }

    /**
     * 跳转登录界面
     */
    private void gotoLogin() {
        // Session data is cleared before navigating, so the login form opens with no user signed
        // in.
        clearLogData();
        FormItem pageForm = new FormItem("login");
        // Parameters for the "login" form are built by ActivityFactory and handed to
        // gotoFinishForm with this activity.
        Bundle bundle = ActivityFactory.getInstance().prepareNextFormParams(pageForm);
        ActivityFactory.getInstance().gotoFinishForm(this, bundle);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is taken over only after a successful sign-out. Before that, the default
        // handling applies.
        if (keyCode == KeyEvent.KEYCODE_BACK && SignOutEvent.SignOutSuccess.equals(viewModel.getSignOutEvent().getValue())) {
            gotoLogin();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //蓝色带下划线的可点击文字，点击显示重要提醒
    private class TextBlueTextView extends ClickableSpan {
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            // Sets the colour resource named "bule" and an underline on top of the default link
            // styling.
            ds.setColor(getResources().getColor(R.color.bule, null));
            ds.setUnderlineText(true);
        }

        @Override
        public void onClick(@NonNull View widget) {
            if (AppMain.onOff.equals("1")) {
                TrackHelper.track().screen(AppMain.getPiwikPath("/zhanghaozhuxiao/zhongyaotixing")).title("zhongyaotixing").dimension(2, "zhongyaotixing").with(getTracker());
            }
            // Fetches the notice text, which opens as a dialog. The screen state and WebView stay
            // the same.
            getMsgInfo(TYPE_CANCELLATION_NOTICE);
        }
    }
}
