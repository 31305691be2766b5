/*
 * Shows one of three privacy or permission lists as HTML in a WebView, with the page fetched from
 * the server. `afterCreate` reads the list type from the launching intent, sets the matching
 * title, configures the WebView and back button, and then calls `getDataList`. `getDataList`
 * builds an SPML XML request whose `FILE_NAME` depends on that type and on the user's identity,
 * and sends it through `AsyncTaskManager`. A main-looper `Handler` receives the reply, decodes the
 * returned text with `Utility.decode` and loads it into the WebView.
 */
package cn.co.alridor.smartGLINKGRHome.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebSettings;

import cn.co.alridor.smartGLINKGRHome.AppMain;
import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.databinding.ActivityDetailedlistBinding;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.MvBaseActivity;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.model.DetailedListModel;
import cn.co.alridor.smartGLINKGRHome.net.AsyncTaskManager;
import cn.co.alridor.smartGLINKGRHome.net.GBookUser;
import cn.co.alridor.smartGLINKGRHome.net.ToolBoxConnector;
import cn.co.alridor.smartGLINKGRHome.util.Utility;

public class DetailedListActivity extends MvBaseActivity<DetailedListModel, ActivityDetailedlistBinding> {

    /**
     * The first two type values are also the exact file names requested for users whose identity
     * is not "5".
     */
    public static final String TYPE_PERSONAL_INFO_COLLECT_USE_LIST = "PersonalInfoCollectUseList";//个人资料的收集和使用列表
    public static final String TYPE_PERSONAL_INFO_THIRD_PARTY_SHARING_LIST = "PersonalInfoThirdpartySharinglist";//第三方共享个人信息列表
    public static final String TYPE_SYSTEM_PERMISSION_APPLY_AND_USE_LIST = "SystemPermissionApplyAndUseList";//各种系统权限申请和使用的说明列表

    /**
     * This field is set in `afterCreate` and read by `getDataList`. It is null when the intent has
     * no "detailedListType" extra.
     */
    private String type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detailedlist;
    }

    @Override
    protected void afterCreate() {
        // If the extra is missing or matches none of the three types, the title keeps its layout
        // text and the request carries an empty `FILE_NAME`.
        type = getIntent().getStringExtra("detailedListType");
        if (TYPE_PERSONAL_INFO_COLLECT_USE_LIST.equals(type)) {
            viewDataBind.textDetailedlistTitle.setText(R.string.text_detailed1);
        } else if (TYPE_PERSONAL_INFO_THIRD_PARTY_SHARING_LIST.equals(type)) {
            viewDataBind.textDetailedlistTitle.setText(R.string.text_detailed2);
        } else if (TYPE_SYSTEM_PERMISSION_APPLY_AND_USE_LIST.equals(type)) {
            viewDataBind.textDetailedlistTitle.setText(R.string.text_detailed3);
        }
        WebSettings webSettings = viewDataBind.webDetailedlist.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);

        viewDataBind.imgDetailedlistBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DetailedListActivity.this.finish();
            }
        });
        // This is called last, so `type` is already set when the request body is built.
        getDataList();
    }

    private void getDataList() {
        // The handler is bound to the main looper, so `handleMessage` runs on the UI thread, where
        // the WebView must be used.
        Handler handler = new Handler(getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Any task status other than `TASK_OK` closes the screen instead of leaving it
                // empty.
                if (msg.what != AsyncTaskManager.TASK_OK) {
                    finish();
                    return;
                }
                StringBuilder sb = new StringBuilder();
                // The call fills `sb` with the response text and returns a result code. Only
                // "031000" goes on; any other code leaves the page blank with no message.
                String result_response = ToolBoxConnector.getInstance().receiveGetCommonQuestionText((String) msg.obj, sb);
                if (!result_response.equals("031000")) {
                    return;
                }
                // An empty body skips loading, so the WebView stays blank.
                if (!sb.toString().equals("")) {
                    String html = Utility.decode(sb.toString());
                    viewDataBind.webDetailedlist.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                }
            }
        };
        //拼接文件名
        StringBuffer sendContent = new StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
        sendContent.append("<SPML>");
        sendContent.append("<COMMON></COMMON>");
        sendContent.append("<FILE_NAME>");

        // `userIdentity` stays "" when there is no user, which selects the file names for
        // identities other than "5".
        GBookUser gBookUser = AppMain.getGBookUser();
        String userIdentity = "";
        if (gBookUser != null) {
            userIdentity = gBookUser.getUserIdentity();
        }
        // For example, this type with identity "5" produces
        // `<FILE_NAME>NoCarPersonalInfoCollectUseList</FILE_NAME>`, and with any other identity
        // produces `<FILE_NAME>PersonalInfoCollectUseList</FILE_NAME>`.
        if (TYPE_PERSONAL_INFO_COLLECT_USE_LIST.equals(type)) {
            if ("5".equals(userIdentity)) {
                sendContent.append("NoCarPersonalInfoCollectUseList");
            } else {
                sendContent.append("PersonalInfoCollectUseList");
            }
        } else if (TYPE_PERSONAL_INFO_THIRD_PARTY_SHARING_LIST.equals(type)) {
            if ("5".equals(userIdentity)) {
                sendContent.append("NoCarPersonalInfoThirdpartySharinglist");
            } else {
                sendContent.append("PersonalInfoThirdpartySharinglist");
            }
        } else if (TYPE_SYSTEM_PERMISSION_APPLY_AND_USE_LIST.equals(type)) {
            // The permission list requests the same file name whatever the identity.
            if ("5".equals(userIdentity)) {
                sendContent.append("SystemAuthorityDescriptionAnd");
            } else {
                sendContent.append("SystemAuthorityDescriptionAnd");
            }
        }
        sendContent.append("</FILE_NAME>");
        sendContent.append("</SPML>");
        // The XML body is sent under request code "31001", and the outcome comes back to the
        // handler above as `what` and `obj`.
        AsyncTaskManager httpManager = new AsyncTaskManager(this, "31001", handler, sendContent.toString());
        httpManager.execute();
    }
}
