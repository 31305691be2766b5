/*
 * Hosts a WebView that loads one of several community pages picked by the "webName" intent extra:
 * the page URL and the two values passed to CipherHelp are read from GbmoInterface under one
 * service key, and an encrypted user parameter replaces "$param$" in that URL. The page can ask
 * for camera access through onPermissionRequest and for file uploads through onShowFileChooser.
 * Both paths may detour through runtime permission requests, and the stored mWebPermissionRequest
 * or mUploadCallbackAboveL is settled later in onRequestPermissionsResult, onActivityResult,
 * onRestart or a dialog button. Page script calls jsCallOpenURL and jsCallShare through the
 * "android" bridge, and each outcome goes back through callBackJS as a JSON result bean.
 */
package cn.co.alridor.smartGLINKGRHome.multiplevehicles;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import cn.co.alridor.smartGLINKGRHome.AppMain;
import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.databinding.ActivityCommunityCommonBinding;
import cn.co.alridor.smartGLINKGRHome.lib.GbmoInterface;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.model.CommunityCommonModel;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.util.CipherHelp;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.util.MvUtils;
import cn.co.alridor.smartGLINKGRHome.net.GBookUser;
import cn.co.alridor.smartGLINKGRHome.sharehelp.WxHelp;
import cn.co.alridor.smartGLINKGRHome.util.AppJsCallbackBean;
import cn.co.alridor.smartGLINKGRHome.util.DialogHint;
import cn.co.alridor.smartGLINKGRHome.util.JsOpenUrlBean;
import cn.co.alridor.smartGLINKGRHome.util.JsShareBean;
import cn.co.alridor.smartGLINKGRHome.util.PermissionHelp;

import com.google.gson.Gson;

import java.io.File;

public class CommunityCommonActivity extends MvBaseActivity<CommunityCommonModel, ActivityCommunityCommonBinding> implements View.OnClickListener {

    /**
     * Content URI of the file the camera is told to write into. takePhoto sets it, and
     * onActivityResultAboveL returns it when a successful result carries neither data nor clip
     * data.
     */
    private Uri mImageUri;

    private static final int FILECHOOSER_RESULTCODE = 1;        //文件
    /**
     * REQ_CAMERA and REQ_PHOTO are the request codes passed to startActivityForResult here, and
     * the only ones onActivityResult acts on.
     */
    private static final int REQ_CAMERA = 2;                    //拍照
    private static final int REQ_VIDEO = 3;
    private static final int REQ_PHOTO = 4;                    //照片

    /**
     * Pending callback from the WebView file chooser. The page waits until onReceiveValue is
     * called, so the flows below answer it with the chosen URIs or an empty array.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;

    /**
     * Marks which upload permission request is in flight so that onRestart can release the
     * chooser: 1001 is camera from takePhoto, 1002 is images from pickPhoto, and 0 is none. Code
     * 1003 (web camera access) is never stored here.
     */
    private int myRequestCode=0;//0-无 1001-拍照权限   1002-照片权限

    /**
     * WebView camera request held while the runtime CAMERA permission is asked for.
     * onRequestPermissionsResult (code 1003) or the onClickOK listener in requestPermission grants
     * or denies it, then clears it.
     */
    private PermissionRequest mWebPermissionRequest;

    @Override
    public void onClick(View v) {
        // Only the back image id finishes the activity; clicks with any other id do nothing.
        if (v.getId() == R.id.img_community_common_back) {
            finish();
        }
    }

    @Override
    protected void afterCreate() {
        viewDataBind.setOnClickListener(this);
        viewDataBind.imgCommunityCommonBack.setOnClickListener(this);

        WebSettings webSettings = viewDataBind.webCommunityCommon.getSettings();
        // JavaScript must be on for the "android" bridge added below and for the
        // evaluateJavascript calls in callBackJS.
        webSettings.setJavaScriptEnabled(true); //打开 WebView 中的 JavaScript 功能
        webSettings.setBuiltInZoomControls(false);      // 关闭内置缩放控件
        webSettings.setAllowFileAccess(true);           //可以访问文件
        webSettings.setDomStorageEnabled(true);         //存储开启
        // Each load skips the cache and goes to the network, so a reopened page shows current
        // server data.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); //不使用缓存
        viewDataBind.webCommunityCommon.setBackgroundResource(R.drawable.lx_nopicture);
        viewDataBind.webCommunityCommon.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only failures of the main document are handled. A failing image or script has a
                // URL different from view.getUrl(), so it leaves the page alone. Null URLs are
                // ignored.
                if (request.getUrl()==null||view.getUrl()==null)return;
                if (request.getUrl().toString().equals(view.getUrl())){
                    // Replaces the failed page with an empty white HTML document, so the WebView's
                    // own error content is not left on screen.
                    view.loadDataWithBaseURL(null, "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><title></title></head><body style=\"background-color: white;\"></body></html>", "", "", null);
                }
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                // Same main-document check as onReceivedError, applied to HTTP error statuses. For
                // example, a 404 for the page URL blanks the view, while a 404 for one of its
                // images does not.
                if (request.getUrl()==null||view.getUrl()==null)return;
                if (request.getUrl().toString().equals(view.getUrl())){
                    view.loadDataWithBaseURL(null, "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><title></title></head><body style=\"background-color: white;\"></body></html>", "", "", null);
                }
            }
        });

        viewDataBind.webCommunityCommon.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                // Confirms the alert at once without showing anything. Returning true tells the
                // WebView the alert is handled, so it shows no dialog of its own.
                result.confirm();
                return true;
            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onPermissionRequest(final PermissionRequest request) {
                // Any VIDEO_CAPTURE entry among the requested resources allows the request to go
                // on. A request for only AUDIO_CAPTURE, for example, is denied at once. When
                // granted, every requested resource is granted, not just video.
                boolean permission = false;
                for (int i = 0; i < request.getResources().length; i++) {
                    if ((request.getResources()[i] != null) && request.getResources()[i].equals("android.webkit.resource.VIDEO_CAPTURE")) {
                        permission = true;
                    }
                }
                if (!permission) {
                    request.deny();
                    return;
                }
                // With CAMERA already allowed, the grant is posted to the UI thread. Otherwise the
                // request is parked in mWebPermissionRequest and finished later by
                // onRequestPermissionsResult or the refusal listener.
                if (PermissionHelp.checkPrivacyPermission(CommunityCommonActivity.this, "CAMERA")){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            request.grant(request.getResources());
                        }
                    });
                }else {
                    mWebPermissionRequest=request;
                    requestPermission(1003);
                }
            }

            // For Android 5.0
            @SuppressWarnings("all")
            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePath, FileChooserParams fileChooserParams) {
                // The callback is kept for the whole flow and answered later. Capture-enabled
                // inputs go straight to the camera; other inputs let the user pick gallery or
                // camera. Returning true tells the WebView this activity will answer the callback.
                mUploadCallbackAboveL = filePath;
                if (fileChooserParams.isCaptureEnabled()){
                    //拍照
                    takePhoto();
                }else {
                    showAlterDialog();
                }
                return true;
            }
        });

        // Exposes this activity's @JavascriptInterface methods to page script as window.android,
        // so the page calls, for example, android.jsCallShare(json).
        viewDataBind.webCommunityCommon.addJavascriptInterface(this, "android");

        Intent intent = getIntent();
        // Without a webName extra, the WebView is configured but no page is loaded.
        if (intent == null || !intent.hasExtra("webName")) {
            return;
        }
        // urlStr is the page template. closeCardId and closedateTime are the service value and SId
        // for the same key, and they are only passed to CipherHelp when the parameter is encoded.
        String urlStr = "";
        String closeCardId = "";
        String closedateTime = "";
        // Each case sets a title and reads URL, value and SId for one GbmoInterface service key.
        // An unknown webName leaves all three empty, so the empty-URL check below loads nothing.
        switch (MvUtils.nullSafe(intent.getStringExtra("webName"))) {
            case "action"://设置-已参加的活动
                //我参加的活动
                viewDataBind.tvCommunityCommonTitle.setText("我的活动");
                urlStr = GbmoInterface.getServiceUrl("COMMUNITY_HOMEPAGEACTIOVITY");
                closeCardId = GbmoInterface.getServiceVal("COMMUNITY_HOMEPAGEACTIOVITY");
                closedateTime = GbmoInterface.getServiceSId("COMMUNITY_HOMEPAGEACTIOVITY");
                break;
            case "question"://问卷调查
                viewDataBind.tvCommunityCommonTitle.setText(getString(R.string.text_questionnaire_title_mine));
                urlStr = GbmoInterface.getServiceUrl("QUESTIONNAIREURL");
                closeCardId = GbmoInterface.getServiceVal("QUESTIONNAIREURL");
                closedateTime = GbmoInterface.getServiceSId("QUESTIONNAIREURL");
                break;
            case "mypage"://个人主页
                viewDataBind.tvCommunityCommonTitle.setText("个人主页");
                urlStr = GbmoInterface.getServiceUrl("COMMUNITY_HOMEPAGE");
                closeCardId = GbmoInterface.getServiceVal("COMMUNITY_HOMEPAGE");
                closedateTime = GbmoInterface.getServiceSId("COMMUNITY_HOMEPAGE");
                break;
            case "card"://我的优惠券
                viewDataBind.tvCommunityCommonTitle.setText("我的卡券");
                urlStr = GbmoInterface.getServiceUrl("COMMUNITY_COUPONLIST");
                closeCardId = GbmoInterface.getServiceVal("COMMUNITY_COUPONLIST");
                closedateTime = GbmoInterface.getServiceSId("COMMUNITY_COUPONLIST");
                break;
            case "task":
                viewDataBind.tvCommunityCommonTitle.setText("任务中心");
                urlStr = GbmoInterface.getServiceUrl("COMMUNITY_MYTASK");
                closeCardId = GbmoInterface.getServiceVal("COMMUNITY_MYTASK");
                closedateTime = GbmoInterface.getServiceSId("COMMUNITY_MYTASK");
                break;
            case "serviceAgreement":
                viewDataBind.tvCommunityCommonTitle.setText("社区用户协议");
                urlStr = GbmoInterface.getServiceUrl("COMMUNITY_USERAGREEMENT");
                closeCardId = GbmoInterface.getServiceVal("COMMUNITY_USERAGREEMENT");
                closedateTime = GbmoInterface.getServiceSId("COMMUNITY_USERAGREEMENT");
                break;
            case "convention":
                viewDataBind.tvCommunityCommonTitle.setText("社区公约");
                urlStr = GbmoInterface.getServiceUrl("COMMUNITY_CONVENTION");
                closeCardId = GbmoInterface.getServiceVal("COMMUNITY_CONVENTION");
                closedateTime = GbmoInterface.getServiceSId("COMMUNITY_CONVENTION");
                break;
            default:
                break;
        }

        //我的活动中问卷链接
        if ("question".equals(intent.getStringExtra("webName")) && "MvNoticeMsgAdapter".equals(intent.getStringExtra("from"))) {
            String paramUrl = "";
            if ("1".equals(getIntent().getStringExtra("isFromBda"))) {
                paramUrl = "guid=" + AppMain.getGBookUser().getUserGuid()
                        + "&qTemplateId=" + MvUtils.nullSafe(getIntent().getStringExtra("questionId"));
                // The plain parameter string is encrypted by CipherHelp with the key's value and
                // SId, then percent-encoded by Uri.encode so it can sit inside the URL. It then
                // replaces "$param$" in the template.
                paramUrl = Uri.encode(CipherHelp.getEncodeValueCommunity(paramUrl, closeCardId, closedateTime));
                if (urlStr == null || urlStr.isEmpty()) {
                    return;
                } else {
                    paramUrl = urlStr.replace("$param$",paramUrl);
                    viewDataBind.webCommunityCommon.loadUrl(paramUrl);
                    return;
                }
            } else {
                // Here guid comes from the intent rather than the logged-in user. A missing guid
                // or lotNo extra is concatenated as the text "null".
                paramUrl = "guid=" + getIntent().getStringExtra("guid")
                        + "&lotNo=" + getIntent().getStringExtra("lotNo");
                paramUrl = Uri.encode(CipherHelp.getEncodeValueCommunity(paramUrl, closeCardId, closedateTime));
                if (urlStr == null || urlStr.isEmpty()) {
                    return;
                } else {
                    paramUrl = urlStr.replace("$param$",paramUrl);
                    viewDataBind.webCommunityCommon.loadUrl(paramUrl);
                    return;
                }
            }
        } else {
            GBookUser gBookUser = AppMain.getGBookUser();
            // The default parameter is "GUID=" followed by the user's GUID. With no user or an
            // empty GUID, it stays "GUID=" with an empty value.
            String paramUrl = "GUID=";
            if (gBookUser != null) {
                String guidStr = gBookUser.getUserGuid();
                if (guidStr != null && !guidStr.isEmpty()) {
                    paramUrl = paramUrl + guidStr;
                }
            }

            paramUrl = Uri.encode(CipherHelp.getEncodeValueCommunity(paramUrl, closeCardId, closedateTime));
            if (urlStr == null || urlStr.isEmpty()) {

            } else {
                // String.replace swaps every "$param$" occurrence. A template ending in
                // "p=$param$" becomes "p=" followed by the encoded cipher text.
                paramUrl = urlStr.replace("$param$",paramUrl);
                viewDataBind.webCommunityCommon.loadUrl(paramUrl);
            }
        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // If the activity restarts while myRequestCode still marks a camera or image request (1001
        // or 1002), the pending chooser gets an empty array. The flag is then cleared in every
        // case.
        if(myRequestCode==1001||myRequestCode==1002){
            Uri[] result=new Uri[]{};
            if (mUploadCallbackAboveL != null)mUploadCallbackAboveL.onReceiveValue(result);
        }
        myRequestCode=0;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1001 (camera for upload) succeeds only if the first entry is CAMERA and granted.
        // takePhoto then runs again and now starts the camera. Any other result answers the
        // chooser with an empty array.
        if (requestCode==1001){
            if(grantResults.length > 0 && (Manifest.permission.CAMERA.equals(permissions[0])) && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                myRequestCode=0;
                takePhoto();
                return;
            }
            myRequestCode=0;
            Uri[] result=new Uri[]{};
            if (mUploadCallbackAboveL != null)mUploadCallbackAboveL.onReceiveValue(result);
        }else if (requestCode==1002){
            // Code 1002 (images) reads the outcome from PermissionHelp.checkStoragePermission
            // rather than from grantResults, and retries pickPhoto on success.
            if(PermissionHelp.checkStoragePermission(this , 1)){
                myRequestCode=0;
                pickPhoto();
                return;
            }
            myRequestCode=0;
            Uri[] result=new Uri[]{};
            if (mUploadCallbackAboveL != null)mUploadCallbackAboveL.onReceiveValue(result);
        }else if (requestCode==1003){
            if (mWebPermissionRequest != null){
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    mWebPermissionRequest.grant(mWebPermissionRequest.getResources());
                }else {
                    mWebPermissionRequest.deny();
                }
                mWebPermissionRequest=null;
            }
        }
    }

    /**
     * Asks PermissionHelp for CAMERA with an explanation text. The request is tagged with
     * requestCode so that onRequestPermissionsResult can tell the upload flow (1001) from web
     * camera access (1003). The onClickOK listener denies and drops the held request for 1003; for
     * other codes it resets myRequestCode and answers the chooser with an empty array.
     */
    private void requestPermission(int requestCode){
        PermissionHelp.requestPrivacyPermission(this, "CAMERA",
                getResources().getString(R.string.text_permission_6),
                new DialogHint.OnClickOKListener() {
                    @Override
                    public void onClickOK() {
                        if (requestCode==1003){
                            if (mWebPermissionRequest != null){
                                mWebPermissionRequest.deny();
                                mWebPermissionRequest=null;
                            }
                            return;
                        }
                        myRequestCode=0;
                        Uri[] result=new Uri[]{};
                        if (mUploadCallbackAboveL != null)mUploadCallbackAboveL.onReceiveValue(result);
                    }

                }, requestCode);
    }

    private void takePhoto(){
        //检查权限
        if (PermissionHelp.checkPrivacyPermission(this, "CAMERA")){
            // The photo file sits in a GRHomeDir subfolder of the app-specific Pictures directory.
            // It is named from currentTimeMillis with a .jpg suffix, and its parent folders are
            // created on first use.
            String filePath=this.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + File.separator + "GRHomeDir" + File.separator;
            String fileTemp=System.currentTimeMillis()+".jpg";//临时文件名
            File mediaFile=new File(filePath,fileTemp);

            if (mediaFile.getParentFile() != null && !mediaFile.getParentFile().exists()) {
                mediaFile.getParentFile().mkdirs();
            }
            mImageUri = Uri.fromFile(mediaFile);
            // The camera app gets a FileProvider content URI. The read and write grant flags let
            // it write the capture into that file, and mImageUri is kept to return it afterwards.
            mImageUri= FileProvider.getUriForFile(this,"com.gr.icon",mediaFile);
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);
            startActivityForResult(intent, REQ_CAMERA);
        }else {
            // Without permission, the flow pauses. 1001 marks it for onRestart, and
            // onRequestPermissionsResult calls takePhoto again if the permission is granted.
            myRequestCode=1001;
            requestPermission(1001);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only while a chooser callback is pending. A result that arrives
        // after the callback was cleared is ignored.
        if ((requestCode == REQ_CAMERA || requestCode == REQ_PHOTO) && mUploadCallbackAboveL != null) {
            onActivityResultAboveL(requestCode, resultCode, data);
        }
    }

    private void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
        // On RESULT_OK with no data and no clip data (the camera case, where the image went to
        // EXTRA_OUTPUT), mImageUri is returned. Otherwise the clip items are collected, but a
        // non-null data string replaces them with that single URI. For example, a single gallery
        // pick sets getData and yields a one-element array. A cancelled result yields an empty
        // array.
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (data == null || (data.getData() == null && data.getClipData() == null)) {
                results = new Uri[]{mImageUri};
            } else {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();

                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }

                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
        }

        // The callback is answered once and then set to null, so onActivityResult skips any later
        // result.
        if (results != null) {
            mUploadCallbackAboveL.onReceiveValue(results);
        } else {
            results = new Uri[]{};
            mUploadCallbackAboveL.onReceiveValue(results);
        }
        mUploadCallbackAboveL = null;
    }

    /**
     * Shows a non-cancelable dialog, so back or an outside touch cannot dismiss it while the
     * callback is pending. "图片" opens the gallery through pickPhoto, "拍照" opens the camera through
     * takePhoto, and "关闭" answers the chooser with an empty array.
     */
    private void showAlterDialog(){
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        builder.setTitle("选择上传方式");
        builder.setPositiveButton("图片", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                pickPhoto();
            }
        });
        builder.setNegativeButton("拍照", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                takePhoto();
            }
        });
        builder.setNeutralButton("关闭", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (mUploadCallbackAboveL!=null){
                    Uri[] result=new Uri[]{};
                    mUploadCallbackAboveL.onReceiveValue(result);
                }
            }
        });
        builder.setCancelable(false);
        builder.show();
    }

    private void pickPhoto(){
        //检查权限
        if (PermissionHelp.checkStoragePermission(this , 1)){
            Intent i = new Intent();
            i.setAction(Intent.ACTION_GET_CONTENT);
            i.setType("image/*");
            startActivityForResult(i, REQ_PHOTO);
        }else {
            // Without storage access, the request is tagged 1002 and retried from
            // onRequestPermissionsResult. The refusal listener hands null to the chooser callback.
            myRequestCode=1002;
            PermissionHelp.requestPrivacyPermission(this, "IMAGES",
                    getResources().getString(R.string.text_permission_1),
                    new DialogHint.OnClickOKListener() {
                        @Override
                        public void onClickOK() {
                            myRequestCode=0;
                            if (mUploadCallbackAboveL != null)mUploadCallbackAboveL.onReceiveValue(null);
                        }

                    }, 1002);
        }
    }

    @JavascriptInterface
    public void jsCallOpenURL(String str) {
        try {
            if (str == null || str.length() < 1){
                callBackJS("appOpenURLCallBack", new AppJsCallbackBean("100001","参数错误"));
                return;
            }

            JsOpenUrlBean jsOpenUrlBean = new Gson().fromJson(str, JsOpenUrlBean.class);

            if (jsOpenUrlBean == null) {
                callBackJS("appOpenURLCallBack", new AppJsCallbackBean("100002","参数格式错误"));
                return;
            }

            if (jsOpenUrlBean.URL == null || jsOpenUrlBean.URL.length() < 1) {
                callBackJS("appOpenURLCallBack", new AppJsCallbackBean("10001","参数错误,URL为空"));
                return;
            }

            final String url = jsOpenUrlBean.URL;

            try {
                Uri uri = Uri.parse(url);
                if (uri == null) {
                    callBackJS("appOpenURLCallBack", new AppJsCallbackBean("100003","URL格式错误"));
                    return;
                }
                // CATEGORY_BROWSABLE limits targets to activities that accept links from a
                // browser. Success is reported as soon as startActivity returns.
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                startActivity(intent);
                callBackJS("appOpenURLCallBack", new AppJsCallbackBean("000000","URL打开成功"));
            } catch (ActivityNotFoundException e) {
                callBackJS("appOpenURLCallBack", new AppJsCallbackBean("100004","URL打开失败,无法打开ur或lscheme找不到"));
            } catch (Exception e) {
                callBackJS("appOpenURLCallBack", new AppJsCallbackBean("100005","URL打开失败"));
            }
        } catch (Exception e) {
            callBackJS("appOpenURLCallBack",new AppJsCallbackBean("299999","URL打开失败，APP内部错误"));
        }
    }

    @JavascriptInterface
    public void jsCallShare(String str) {
        try {
            if (str == null || str.length() < 1){
                callBackJS("appShareCallBack", new AppJsCallbackBean("100001","参数错误"));
                return;
            }

            JsShareBean jsShareBean = new Gson().fromJson(str, JsShareBean.class);

            if (jsShareBean == null) {
                callBackJS("appShareCallBack", new AppJsCallbackBean("100002","参数格式错误"));
                return;
            }

            // title, contentText, thumbData, scene and webpageUrl must all be non-empty; if any is
            // null or empty, the result is 100001.
            if (jsShareBean.title == null || jsShareBean.title.length() < 1 ||
                    jsShareBean.contentText == null || jsShareBean.contentText.length() < 1||
                    jsShareBean.thumbData == null ||jsShareBean.thumbData.length() < 1||
                    jsShareBean.scene == null||jsShareBean.scene.length() < 1||
                    jsShareBean.webpageUrl == null||jsShareBean.webpageUrl.length() < 1) {
                callBackJS("appShareCallBack",new AppJsCallbackBean("100001","参数错误"));
                return;
            }

            int sharecode = 0;
            // scene "01" maps to share code 0 and "02" maps to 1. Any other value, such as "03",
            // returns 100004.
            if ("01".equals(jsShareBean.scene)) {
                sharecode = 0;
            } else if ("02".equals(jsShareBean.scene)) {
                sharecode = 1;
            } else {
                callBackJS("appShareCallBack",new AppJsCallbackBean("100004","未知的 SCENE"));
                return;
            }

            Bitmap bitmap = null;

            try {
                // thumbData is Base64 image bytes decoded into a Bitmap for the share thumbnail.
                // Bad Base64 (IllegalArgumentException), empty output and undecodable image bytes
                // all return 100005.
                byte[] bitmapByte = Base64.decode(jsShareBean.thumbData, Base64.DEFAULT);
                if (bitmapByte == null || bitmapByte.length < 1){
                    callBackJS("appShareCallBack",new AppJsCallbackBean("100005","thumbData 解码错误"));
                    return;
                }
                bitmap = BitmapFactory.decodeByteArray(bitmapByte, 0, bitmapByte.length);
                if (bitmap == null) {
                    callBackJS("appShareCallBack",new AppJsCallbackBean("100005","thumbData 解码错误"));
                    return;
                }
            } catch (IllegalArgumentException e) {
                callBackJS("appShareCallBack",new AppJsCallbackBean("100005","thumbData 解码错误"));
                return;
            } catch (Exception e) {
                callBackJS("appShareCallBack",new AppJsCallbackBean("100005","thumbData 解码错误"));
                return;
            }

            WxHelp wxh = new WxHelp(this);

            // Checks run in order: not installed returns 100006, then a true isSupportWxApi result
            // returns 100007. Only after both is shareToWX called.
            if (!wxh.isWxInstall()) {
                callBackJS("appShareCallBack",new AppJsCallbackBean("100006","微信未安装"));
                return;
            }

            if (wxh.isSupportWxApi()) {
                callBackJS("appShareCallBack",new AppJsCallbackBean("100007","当前微信的版本不支持OpenApi"));
                return;
            }

            boolean shareToWX = wxh.shareToWX(jsShareBean.webpageUrl, jsShareBean.title, jsShareBean.contentText, bitmap, sharecode);

            // The boolean from shareToWX maps to 000000 or 100008.
            if (shareToWX) {
                callBackJS("appShareCallBack", new AppJsCallbackBean("000000","成功"));
            } else {
                callBackJS("appShareCallBack",new AppJsCallbackBean("100008","微信分享失败"));
            }
        } catch (Exception e) {
            callBackJS("appShareCallBack",new AppJsCallbackBean("299999","分享失败，APP内部错误"));
        }
    }

    /**
     * Serialises the bean to JSON with Gson and sends it through the string overload.
     */
    public void callBackJS(final String callbackName, AppJsCallbackBean jsCallbackBean) {
        String str = new Gson().toJson(jsCallbackBean);

        callBackJS(callbackName, str);
    }

    public void callBackJS(final String callbackName, final String str) {
        try {
            Handler handler = new Handler(Looper.getMainLooper());
            // evaluateJavascript must run on the UI thread, while the @JavascriptInterface callers
            // run on a background thread, so the call is posted to the main looper. The JSON is
            // wrapped in single quotes, for example appShareCallBack('<json>'), so the page
            // receives it as a string argument. The empty lambda discards the script's return
            // value.
            handler.post(() -> {
                final String url = String.format("javascript:%s('%s')", callbackName, str);
                viewDataBind.webCommunityCommon.evaluateJavascript(url, value -> {
                });
            });
        } catch (Exception e) {

        }
    }

    @Override
    protected int getLayoutId() {
        // This layout provides the webCommunityCommon, imgCommunityCommonBack and
        // tvCommunityCommonTitle views that viewDataBind exposes.
        return R.layout.activity_community_common;
    }
}
