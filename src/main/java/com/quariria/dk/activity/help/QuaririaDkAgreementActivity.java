/*
 * Shows the user agreement. initData turns on the loading dialog and asks the view model for
 * agreement 1. When the code arrives, initObservable turns the dialog off and either sets the
 * title and renders the agreement HTML, or shows the error text for the code and closes. Both the
 * back key and the base back action step back through WebView history before leaving.
 */
package com.quariria.dk.activity.help;

import android.view.KeyEvent;
import android.webkit.WebSettings;

import com.quariria.dk.R;
import com.quariria.dk.activity.base.DKPluginBaseActivity;
import com.quariria.dk.constants.DkElcAppErrorCode;
import com.quariria.dk.databinding.ActivityAgreementLayoutBinding;
import com.quariria.dk.util.QuaririaPluginDialogUtils;
import com.quariria.dk.util.TToast;

public class QuaririaDkAgreementActivity extends DKPluginBaseActivity<ActivityAgreementLayoutBinding, AgreementViewModel> {
    @Override
    public int getLayoutId() {
        return R.layout.activity_agreement_layout;
    }

    @Override
    public void initData() {
        QuaririaPluginDialogUtils.setLoadingState(this, true);
        viewModel.setTitle("数字钥匙用户协议");
        // Per the view model's parameter doc, 1 selects the digital key user agreement.
        viewModel.queryUserAgreement(1);
    }

    @Override
    public void initObservable() {
        viewModel.queryUserAgreementLiveData.observe(this, code -> {
            QuaririaPluginDialogUtils.setLoadingState(this, false);
            // Every link of the chain must be present with code 0. Any gap counts as failure, even
            // with code 0, and leads to the toast and finish.
            if (code == 0 && viewModel.userAgreement != null && viewModel.userAgreement.getData() != null
                && viewModel.userAgreement.getData().getAgreementInfo() != null) {
                viewModel.setTitle(viewModel.userAgreement.data.getAgreementInfo().getTitle());
                initWebView(viewModel.userAgreement.getData().getAgreementInfo().getAgreementContent());
            } else {
                TToast.show(this, DkElcAppErrorCode.getErrorCodeDes(code));
                finish();
            }
        });
    }

    private void initWebView(String content) {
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

        // 设置编码格式
        dataBinding.webView.getSettings().setDefaultTextEncodingName("UTF-8");
        // The HTML is given inline with a null base URL, so the page has no origin of its own;
        // caching is off.
        dataBinding.webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the WebView has history, back only goes back a page and the activity stays open.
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
        // Applies the same history-first rule to the base class's back action.
        if (dataBinding.webView.canGoBack()) {
            dataBinding.webView.goBack();
        } else {
            super.backFun();
        }
    }
}
