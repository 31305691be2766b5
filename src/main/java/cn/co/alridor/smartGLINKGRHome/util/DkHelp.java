package cn.co.alridor.smartGLINKGRHome.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.module.communication.ModuleCall;
import com.module.communication.ipc.consts.DKPlugin;
import com.module.communication.ipc.processor.ParcelableProcessor;

import cn.co.alridor.smartGLINKGRHome.AppMain;

/**
 * Digital-key sign-in state: the token the DeviceKit screens use (AppMain.dkToken). A login
 * hands it the signed-in access token and passes user and token on to the key module (the
 * KEY_LOGIN broadcast that LebIpcReceiver forwards); a logout clears it and sends KEY_LOGOUT.
 */
public class DkHelp {

    public static void DkLoginOut() {
        if (AppMain.getInstance() != null) {
            AppMain.getInstance().dkToken = "";
        }
        ModuleCall.get(DKPlugin.KEY_LOGOUT).broadcast();
    }

    public static void DkLoingIn(String token) {
        if (AppMain.getInstance() != null) {
            AppMain.getInstance().dkToken = token == null ? "" : token;
        }
    }

    public static void getDkToken(Context context) {
        DkLoingIn(AppMain.A_TOKEN);
        Bundle login = new Bundle();
        login.putString(DKPlugin.KEY_USERID, AppMain.getGBookUser().getUserId());
        login.putString(DKPlugin.KEY_TOKEN, AppMain.A_TOKEN);
        Bundle data = new Bundle();
        new ParcelableProcessor().writeToBundle(data, login);
        context.sendBroadcast(new Intent(DKPlugin.ACTION).setPackage(context.getPackageName())
                .putExtra(DKPlugin.KEY, DKPlugin.KEY_LOGIN)
                .putExtra(DKPlugin.KEY_PROCESSOR_NAME, ParcelableProcessor.class.getName())
                .putExtra(DKPlugin.KEY_BUNDLE, data));
    }
}
