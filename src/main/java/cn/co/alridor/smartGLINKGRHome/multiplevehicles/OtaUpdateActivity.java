/*
 * Hosts a WebView that loads the OTA01 service URL after filling its $...$ placeholders with
 * reservation and vehicle values taken from intent extras. JavaScript alerts from the page are
 * shown as native dialogs that cannot be cancelled. Navigating to the fixed BackApp URL closes the
 * activity, and so does tapping the back image.
 */
package cn.co.alridor.smartGLINKGRHome.multiplevehicles;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.databinding.ActivityOtaupdateBinding;
import cn.co.alridor.smartGLINKGRHome.lib.GbmoInterface;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.model.OtaUpdateModel;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.util.MvUtils;

public class OtaUpdateActivity extends MvBaseActivity<OtaUpdateModel, ActivityOtaupdateBinding> implements View.OnClickListener {
    /**
     * The page's exit URL, compared as a whole string, so added query parameters or a trailing
     * slash would not match.
     */
    private static final String backUrl = "http://ota-reservation/BackApp";

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_ota_back) {
            finish();
        }
    }

    @Override
    protected void afterCreate() {
        viewDataBind.setOnClickListener(this);
        //webView
        WebSettings webSettings = viewDataBind.webOta.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(true);
        // LOAD_NO_CACHE makes every load fetch from the network instead of reusing cached content.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        viewDataBind.webOta.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // finish() is called, but the method still returns the default false, so the
                // WebView goes ahead with the navigation while the activity is closing.
                if (backUrl.equals(request.getUrl().toString())) {
                    finish();
                }
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
        viewDataBind.webOta.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                AlertDialog.Builder b = new AlertDialog.Builder(OtaUpdateActivity.this);
                b.setTitle("");
                b.setMessage(message);
                b.setPositiveButton(android.R.string.ok,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                result.confirm();
                            }
                        });
                b.setCancelable(false);
                b.create().show();
                return true;
            }
        });
        // When the service URL is null, nothing is loaded and the WebView stays blank.
        String url = GbmoInterface.getServiceUrl("OTA01");
        String reservationID = "";
        String OTAType = "";
        String carNumber = "";
        String appSorceType = "";
        String vin = "";
        Intent intent = getIntent();
        // Any extra may be absent and come back as null; each value goes through MvUtils.nullSafe
        // before it is substituted.
        if (intent != null) {
            reservationID = intent.getStringExtra("reservationID");
            OTAType = intent.getStringExtra("OTAType");
            carNumber = intent.getStringExtra("carNumber");
            appSorceType = intent.getStringExtra("appSorceType");
            vin = intent.getStringExtra("Vin");
        }
        if ("1".equals(appSorceType) && url != null) {
            // appSorceType "1": fill in all reservation parameters
            url = url.replace("$reservationID$", MvUtils.nullSafe(reservationID))
                    .replace("$OTAType$", MvUtils.nullSafe(OTAType))
                    .replace("$carNumber$", MvUtils.nullSafe(carNumber))
                    .replace("$vin$", MvUtils.nullSafe(vin));
            viewDataBind.webOta.loadUrl(url);
        } else {
            // Any source type other than "1" blanks the reservation ID and OTA type placeholders
            // and fills only the car number and VIN.
            if (url != null) {
                url = url
                        .replace("$reservationID$", "")
                        .replace("$OTAType$", "")
                        .replace("$carNumber$", MvUtils.nullSafe(carNumber))
                        .replace("$vin$", MvUtils.nullSafe(vin));
                viewDataBind.webOta.loadUrl(url);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_otaupdate;
    }
}
