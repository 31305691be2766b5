/*
 * Shows a privacy agreement as HTML. resetControls finds the views, starts an asynchronous request
 * for the document named in the request body, and configures the WebView. A main-looper Handler
 * receives the reply, decodes it with Utility.decode and loads it into the WebView; a failed task
 * closes the screen, as does tapping the back image.
 */
package cn.co.alridor.smartGLINKGRHome.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.form.UserTextAdapter;
import cn.co.alridor.smartGLINKGRHome.net.AsyncTaskManager;
import cn.co.alridor.smartGLINKGRHome.net.ToolBoxConnector;
import cn.co.alridor.smartGLINKGRHome.util.Utility;

/**
 * 用户信息授权协议
 *
 */
public class PrivacyAgreementsActivity extends BaseFormActivity {
    private ImageView agreements_back;
    private WebView lexus_user_info_list;
    private UserTextAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 页面初始化
     */
    @Override
    protected void resetControls() {
        super.resetControls();
        agreements_back = findViewById(R.id.agreements_back);
        lexus_user_info_list = findViewById(R.id.lexus_user_info_yin_list);
        getDataList();
        WebSettings webSettings = lexus_user_info_list.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(true);
        agreements_back.setOnClickListener(this);
    }

    /**
     * 获取内容
     */
    private void getDataList() {
        Handler mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Any status other than TASK_OK finishes the activity. An OK reply whose result
                // isn't "031000", or whose body is empty, leaves the WebView blank.
                if (msg.what == AsyncTaskManager.TASK_OK) {
                    StringBuilder messageBuilder = new StringBuilder();
                    // Returns a result code and appends the document content to messageBuilder.
                    String result = ToolBoxConnector.getInstance().receiveGetCommonQuestionText((String) msg.obj, messageBuilder);
                    if (result.equals("031000") && messageBuilder.toString() != null && !messageBuilder.toString().equals("")) {
                        String decodestring = Utility.decode(messageBuilder.toString());
                        // With a null base URL, relative links and resources in the HTML have
                        // nothing to resolve against.
                        lexus_user_info_list.loadDataWithBaseURL(null, decodestring, "text/html", "utf-8", null);
                    }
                } else {
                    finish();
                }
            }
        };

        // The FILE_NAME element selects which document the server returns.
        String postData = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?><SPML><COMMON></COMMON><FILE_NAME>PrivacyAgreementDescription</FILE_NAME></SPML>";
        AsyncTaskManager cmdtask = new AsyncTaskManager(this, "31001", mHandler, postData);
        cmdtask.execute();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.agreements_back) {
            this.finish();
        }
    }
}
