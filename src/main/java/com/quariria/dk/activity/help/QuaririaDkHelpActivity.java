/*
 * Help centre screen that shows the configured help URL in a WebView and mirrors each page's title
 * into the view model title. A phone icon in the menu is shown only while the URL passes
 * QuaririaDkConfig.isEndWithHelp; tapping it records an analysis event, shows a dialog and dials
 * the support number once CALL_PHONE is granted. A main-frame load error shows the empty view, and
 * the isLoadSuccess flag carries that error through to onPageFinished. Back navigation goes
 * through WebView history first.
 */
package com.quariria.dk.activity.help;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.app.ActivityCompat;

import com.quariria.dk.R;
import com.quariria.dk.activity.base.DKPluginBaseActivity;
import com.quariria.dk.activity.share.ShareListViewModel;
import com.quariria.dk.analysis.DKPAnalysisEvent;
import com.quariria.dk.constants.QuaririaDkConfig;
import com.quariria.dk.databinding.ActivityHelpLayoutBinding;
import com.quariria.dk.listener.DialogListener;
import com.quariria.dk.log.DkLogUtils;
import com.quariria.dk.log.LogFileUtils;
import com.quariria.dk.log.SdkLogUtils;
import com.quariria.dk.permission.PermissionHelper;
import com.quariria.dk.permission.Permissions;
import com.quariria.dk.util.QuaririaPluginDeviceUtils;
import com.quariria.dk.util.QuaririaPluginDialogUtils;
import com.quariria.dk.util.QuaririaPluginTextUtils;

/**
 * 数字钥匙帮助中心
 */
public class QuaririaDkHelpActivity
        extends DKPluginBaseActivity<ActivityHelpLayoutBinding, ShareListViewModel> {
    /**
     * Reset to 0 when the screen starts and on every pause.
     */
    int clickShareBtnCount = 0;
    /**
     * A main-frame error clears this flag, and onPageFinished reads it and sets it back. For
     * example, an error followed by a finish keeps the empty view up, and the next load starts
     * again with true.
     */
    boolean isLoadSuccess = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_help_layout;
    }

    @Override
    protected void onPause() {
        super.onPause();
        clickShareBtnCount = 0;
    }

    @Override
    public void initData() {
        clickShareBtnCount = 0;
        viewModel.setTitle(getString(R.string.title_help));
        // The icon starts as the phone, since the first page loaded is the help URL.
        viewModel.setMenuResId(R.mipmap.ic_call_phone);
        dataBinding.setShowEmpty(false);
        // Pull-to-refresh starts disabled; the listener below reloads the help URL, not the
        // current page.
        dataBinding.refreshLayout.setEnableRefresh(false);
        initWebView();
        dataBinding.refreshLayout.setEnableLoadMore(false);
        dataBinding.refreshLayout.setOnRefreshListener(refreshLayout -> dataBinding.webView.loadUrl(QuaririaDkConfig.getHelpUrl()));
    }

    @Override
    public void initObservable() {
    }

    public void shareLog() {
        SdkLogUtils.shareLogFileToWechat(this, LogFileUtils.getRunLogFile());
    }

    @Override
    public void menuClick(View view) {
        super.menuClick(view);
        // Taps do nothing on pages other than help, where the icon is cleared anyway.
        if (!QuaririaDkConfig.isEndWithHelp(dataBinding.webView.getUrl())) {
            return;
        }
        DKPAnalysisEvent.baseEvent("001017008", 0);
        QuaririaPluginDialogUtils.showCallPhoneDialog(this, new DialogListener() {
            @Override
            public void onClick(boolean sure) {
                // With the permission already granted the call is placed at once. Otherwise it is
                // requested with code 1, and onRequestPermissionsResult places the call.
                if (PermissionHelper.hasPermission(QuaririaDkHelpActivity.this, Permissions.CALL_PHONE)) {
                    QuaririaPluginDeviceUtils.callPhone(QuaririaDkHelpActivity.this, getPhone());
                } else {
                    ActivityCompat.requestPermissions(QuaririaDkHelpActivity.this,
                            new String[]{Permissions.CALL_PHONE}, 1);
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Checks the current permission state rather than requestCode or grantResults, so any
        // permission result for this activity dials once CALL_PHONE is held.
        if (PermissionHelper.hasPermission(this, Permissions.CALL_PHONE)) {
            QuaririaPluginDeviceUtils.callPhone(QuaririaDkHelpActivity.this, getPhone());
        }
    }

    private void initWebView() {
        // Both clients are installed before the loadUrl at the end, so callbacks from the first
        // load reach them.
        dataBinding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // An empty title falls back to the help title; setViewModel rebinds so the layout
                // shows the new title.
                if (QuaririaPluginTextUtils.isEmpty(title)) {
                    viewModel.setTitle(getString(R.string.title_help));
                } else {
                    viewModel.setTitle(title);
                }
                dataBinding.setViewModel(viewModel);
            }

        });

        dataBinding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link opens in this same WebView, and returning true stops default
                // handling. The icon is updated as navigation starts and again in onPageFinished.
                view.loadUrl(url);
                if (QuaririaDkConfig.isEndWithHelp(url)) {
                    viewModel.setMenuResId(R.mipmap.ic_call_phone);
                } else {
                    viewModel.setMenuResId(0);
                }
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // This overload can also fire for sub-resources; only a main-frame failure shows
                // the empty view.
                super.onReceivedError(view, request, error);
                DkLogUtils.i(QuaririaDkHelpActivity.this, "加载连接失败：" + error.getErrorCode());
                if (!request.isForMainFrame()) {
                    return;
                }
                // The empty view stays until a later page finishes without an error.
                dataBinding.setShowEmpty(true);
                isLoadSuccess = false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Checked again on finish, which also covers loads that never pass through
                // shouldOverrideUrlLoading, such as the first loadUrl and goBack.
                if (QuaririaDkConfig.isEndWithHelp(url)) {
                    viewModel.setMenuResId(R.mipmap.ic_call_phone);
                } else {
                    viewModel.setMenuResId(0);
                }
                // Ends any refresh animation whether or not the load succeeded.
                dataBinding.refreshLayout.finishRefresh();
                if(isLoadSuccess){
                    dataBinding.setShowEmpty(false);
                }
                isLoadSuccess = true;
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                // HTTP error statuses are only logged; unlike onReceivedError, they never show the
                // empty view.
                DkLogUtils.i(QuaririaDkHelpActivity.this, "加载连接失败：onReceivedHttpError" + errorResponse.getStatusCode());

            }
        });
        // 支持javascript
        dataBinding.webView.getSettings().setJavaScriptEnabled(true);
        // 支持DOM存储
        dataBinding.webView.getSettings().setDomStorageEnabled(true);
        // 自适应屏幕
        dataBinding.webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        dataBinding.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        dataBinding.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 设置可以访问文件
        dataBinding.webView.getSettings().setAllowFileAccess(true);

        //加载需要显示的网页
        dataBinding.webView.loadUrl(QuaririaDkConfig.getHelpUrl());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Same rule as the agreement screen: back goes back through WebView history before
        // closing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (dataBinding.webView.canGoBack()) {
                dataBinding.webView.goBack();
                return false;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void backFun() {
        if (dataBinding.webView.canGoBack()) {
            dataBinding.webView.goBack();
        } else {
            super.backFun();
        }
    }

    /**
     * The dialled number comes from the string resource tell.
     */
    private String getPhone() {
        return getString(R.string.tell);
    }


}
