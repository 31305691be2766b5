/*
 * Receives the results WeChat sends back through its open SDK. onCreate builds and registers the
 * API object, and both onCreate and onNewIntent pass their intent to handleIntent, which calls
 * onResp. onResp posts a successful login response on the default EventBus and closes the
 * activity.
 */
package cn.co.alridor.smartGLINKGRHome.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.sharehelp.WxHelp;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Set in onCreate and reused by onNewIntent.
     */
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.entry);
        api = WXAPIFactory.createWXAPI(this, WxHelp.APP_ID, false);
        api.registerApp(WxHelp.APP_ID);
        // An exception here is swallowed, so onResp never runs and the activity is not finished.
        try {
            api.handleIntent(getIntent(), this);
        }catch (Exception e){

        }
    }

    //Activity已存在时，新的回调通过onNewIntent传入，同样需要调用handleIntent
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    /**
     * 收到微信返回消息  进行处理
     * @param baseResp
     */
    @Override
    public void onResp(BaseResp baseResp) {
        // Only a login with errCode 0 is posted, as the whole response object; failed or cancelled
        // logins are dropped without notice.
        if (baseResp instanceof SendAuth.Resp) {
            //微信登录返回
            if (baseResp.errCode == 0) {
                String code = ((SendAuth.Resp) baseResp).code;
                EventBus.getDefault().post(baseResp);
            }
        } else {
            //其他返回的处理
            int errCode = baseResp.errCode;

            //19：拉起小程序的返回
            if (baseResp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
                String extraInfo = ((WXLaunchMiniProgram.Resp) baseResp).extMsg;
            }
        }
        // Runs for every response type, whether login, mini program or other.
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

}
