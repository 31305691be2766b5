package cn.co.alridor.smartGLINKGRHome.sharehelp;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat sign-in and web-page sharing through the WeChat OpenSDK, with the app id that
 * wxapi.WXEntryActivity registers; the answer of a sign-in arrives there.
 */
public class WxHelp {

    public static final String APP_ID = "YOUR_WECHAT_APP_ID";

    private final IWXAPI api;

    public WxHelp(Context context) {
        api = WXAPIFactory.createWXAPI(context, APP_ID, false);
        api.registerApp(APP_ID);
    }

    public boolean isWxInstall() {
        return api.isWXAppInstalled();
    }

    /** True when the installed WeChat is too old for the OpenAPI calls used here. */
    public boolean isSupportWxApi() {
        return api.getWXAppSupportAPI() < Build.TIMELINE_SUPPORTED_SDK_INT;
    }

    /** Asks WeChat for a sign-in code; false when WeChat could not be asked. */
    public boolean loginWeiChat() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "login";
        return api.sendReq(req);
    }

    /** scene: SendMessageToWX.Req.WXSceneSession (0), WXSceneTimeline (1) or WXSceneFavorite (2). */
    public boolean shareToWX(String webpageUrl, String title, String description, Bitmap thumb, int scene) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webpageUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        if (thumb != null) {
            msg.setThumbImage(thumb);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        return api.sendReq(req);
    }
}
