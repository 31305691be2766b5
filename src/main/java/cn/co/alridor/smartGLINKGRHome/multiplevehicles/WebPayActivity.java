/*
 * Hosts a web payment page in a WebView and routes payment-app links out to other apps.
 * afterCreate reads the URL and title from the Intent, styles the title bar from the title and
 * then calls initWebView, which wipes cookies, web storage and cache, configures the WebView and
 * loads the URL. The WebViewClient sends alipay-scheme links and WeChat pay links to external
 * apps, reloads WeChat Pay https pages in place with an added Referer header, and loads all other
 * URLs in the same WebView. Both the back button and the back key log a Piwik event when tracking
 * is on and, for one application title, ask for confirmation before finishing.
 */
package cn.co.alridor.smartGLINKGRHome.multiplevehicles;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import cn.co.alridor.smartGLINKGRHome.AppMain;
import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.databinding.ActivityWebPayBinding;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.model.WebPayModel;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.util.MvUtils;
import cn.co.alridor.smartGLINKGRHome.util.DialogHint;
import cn.co.alridor.smartGLINKGRHome.util.Gbook17ContractBean;
import cn.co.alridor.smartGLINKGRHome.vehicle.utils.JsInterface;

import java.util.HashMap;
import java.util.List;

import org.piwik.sdk.extra.TrackHelper;

public class WebPayActivity extends MvBaseActivity<WebPayModel, ActivityWebPayBinding> implements View.OnClickListener {
    /**
     * url is read in afterCreate and must be set before initWebView, which loads it last.
     */
    private String url, fromWhere, payNoticeType;
    private Gbook17ContractBean msgBean;
    /**
     * Cached in afterCreate before initWebView, because the download listener and isWeixinAvilible
     * read this field.
     */
    private PackageManager packageManager;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_webpay_back:
                // The Piwik event is sent only when AppMain.onOff is "1"; the back-key path sends
                // the same event.
                if (AppMain.onOff.equals("1")) {
                    TrackHelper.track().screen(AppMain.getPiwikPath("/19dcm/kejinfanhui")).title("kejinfanhui").dimension(2, "kejinfanhui").with(getTracker());
                }
                // For the GR service application title the close button asks for confirmation and
                // finishes only on OK; any other title finishes at once.
                if ("申请GR智能互联服务".equals(getIntent().getStringExtra("payTitle"))) {
                    DialogHint.showCustomService(WebPayActivity.this, "您是否终止本次\nGR车辆专属智能服务申请？", 0, new DialogHint.OnClickOKListener() {
                        @Override
                        public void onClickOK() {
                            finish();
                        }
                    });
                } else {
                    finish();
                }
                break;
            default:
                break;
        }
    }


    private void initWebView() {
        // Clears session and persistent cookies, flushes them, and deletes web storage and the
        // HTTP cache before the first load, so the payment page starts without state left by
        // earlier WebView visits in the app.
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeSessionCookies(null);
        cookieManager.removeAllCookies(null);
        cookieManager.flush();
        WebStorage.getInstance().deleteAllData();
        viewDataBind.webWebpay.clearCache(true);
        viewDataBind.webWebpay.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        viewDataBind.webWebpay.getSettings().setDomStorageEnabled(true);
        viewDataBind.webWebpay.getSettings().setDisplayZoomControls(false);
        viewDataBind.webWebpay.getSettings().setAllowContentAccess(true);
        viewDataBind.webWebpay.getSettings().setGeolocationEnabled(true);
        viewDataBind.webWebpay.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
        viewDataBind.webWebpay.getSettings().setSupportZoom(true);
        // Mixed content is refused and file access is off, so the page cannot load http resources
        // into an https page or read local files through file URLs.
        viewDataBind.webWebpay.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        viewDataBind.webWebpay.getSettings().setAllowFileAccess(false);

        viewDataBind.webWebpay.getSettings().setUseWideViewPort(false);
        viewDataBind.webWebpay.getSettings().setLoadWithOverviewMode(false);
        viewDataBind.webWebpay.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        viewDataBind.webWebpay.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // JavaScript must be on for the payment page and for the JsInterface bridge added before
        // loading.
        viewDataBind.webWebpay.getSettings().setJavaScriptEnabled(true);
        // 设置内置的缩放控件
        viewDataBind.webWebpay.getSettings().setBuiltInZoomControls(false);
        viewDataBind.webWebpay.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
                // Every navigation passes through here and the method always returns true, so the
                // WebView never navigates by itself; each branch either hands the URL to another
                // app, shows a dialog, or calls loadUrl explicitly.
                String url = request.getUrl().toString();
                if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // 防止没有安装的情况
                        if (!url.startsWith("alipay://alipayclient")) {
                            Toast.makeText(WebPayActivity.this, "请安装支付宝", Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                } else if (url.startsWith("weixin://wap/pay?")) {
                    if (isWeixinAvilible()) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    } else {
                        DialogHint.showEConnectMessageDialog(WebPayActivity.this, null, "未检测到微信客户端。");
                    }
                    return true;
                } else if (url.startsWith("https://wx.tenpay.com")) {
                    if (isWeixinAvilible()) {
                        HashMap<String, String> extraHeaders = new HashMap<>();
                        extraHeaders.put("Referer", "https://dev.payment-portal.example");
                        viewDataBind.webWebpay.loadUrl(url, extraHeaders);
                    } else {
                        DialogHint.showEConnectMessageDialog(WebPayActivity.this, null, "未检测到微信客户端。");
                        return true;
                    }
                } else {
                    // Any other URL is loaded explicitly in the same WebView, keeping navigation
                    // inside the app.
                    webView.loadUrl(url);
                }
                return true;
            }

        });

        viewDataBind.webWebpay.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(final String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Downloads are not saved here; the URL is offered to another app with
                // ACTION_VIEW, and resolveActivity is checked first so startActivity is only
                // called when a handler exists, otherwise a dialog is shown.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                if (intent.resolveActivity(packageManager) != null) {
                    startActivity(intent);
                } else {
                    DialogHint.showEConnectMessageDialog(WebPayActivity.this, null, "未找到浏览器");
                }
            }
        });
        // Exposes JsInterface to page scripts under the name "android"; it is added before loadUrl
        // so the first page can reach it.
        viewDataBind.webWebpay.addJavascriptInterface(new JsInterface(this), "android");//注入js
        viewDataBind.webWebpay.loadUrl(url);
    }

    /**
     * 判断微信是否可用
     */
    private boolean isWeixinAvilible() {
        // Scans every installed package and returns true at the first one named like the WeChat
        // client; a null list counts as not installed.
        List<PackageInfo> pInfo = packageManager
                .getInstalledPackages(PackageManager.GET_ACTIVITIES);
        if (pInfo != null) {
            for (int i = 0; i < pInfo.size(); i++) {
                String pn = pInfo.get(i).packageName;
                if ("com.tencent.mm".equals(pn)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 支付宝是否安装
     */
    private boolean isAliPayInstalled() {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(getPackageManager());
        return componentName != null;
    }

    @Override
    protected void afterCreate() {
        viewDataBind.setOnClickListener(this);
        // Must run before initWebView, whose listeners read packageManager.
        packageManager = getPackageManager();
        url = getIntent().getStringExtra("newPayUrl");
        fromWhere = getIntent().getStringExtra("fromwhere");
        msgBean = (Gbook17ContractBean) getIntent().getSerializableExtra("Gbook17ContractBean");
        payNoticeType = getIntent().getStringExtra("payNoticeType");
        String payTitle = getIntent().getStringExtra("payTitle");
        // Styling applies only to a non-empty title: one title gets a close icon on a white bar
        // with black text, any other gets a left arrow on a #222222 bar with white text; a null or
        // empty title keeps the layout defaults.
        if (payTitle != null && !"".equals(payTitle)) {
            if (payTitle.equals("申请智行互联服务")) {
                viewDataBind.imgWebpayBack.setImageResource(R.drawable.title_back_close);
                viewDataBind.relativeTitle.setBackgroundColor(getResources().getColor(R.color.white));
                viewDataBind.textPayTitle.setTextColor(getResources().getColor(R.color.black));
            } else {
                viewDataBind.imgWebpayBack.setImageResource(R.drawable.title_arrow_left);
                viewDataBind.relativeTitle.setBackgroundColor(Color.parseColor("#222222"));
                viewDataBind.textPayTitle.setTextColor(getResources().getColor(R.color.white));
            }
            viewDataBind.textPayTitle.setText(payTitle);
        }
        // nullSafe guards a null "newPayUrl" extra before initWebView passes url to loadUrl.
        url = MvUtils.nullSafe(url);
        initWebView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_pay;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Mirrors the back button: sends the same tracking event, confirms for the GR application
        // title with its own message, otherwise finishes; it returns false once handled, so
        // super.onKeyDown is not called for back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (AppMain.onOff.equals("1")) {
                TrackHelper.track().screen(AppMain.getPiwikPath("/19dcm/kejinfanhui")).title("kejinfanhui").dimension(2, "kejinfanhui").with(getTracker());
            }
            if ("申请GR智能互联服务".equals(getIntent().getStringExtra("payTitle"))) {
                DialogHint.showCustomService(WebPayActivity.this, "您是否退出申请流程？", 0, new DialogHint.OnClickOKListener() {
                    @Override
                    public void onClickOK() {
                        finish();
                    }
                });
            } else {
                finish();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
