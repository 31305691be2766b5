package cn.co.alridor.smartGLINKGRHome.util;

import android.content.Context;

import cn.co.alridor.smartGLINKGRHome.AppMain;

/**
 * Digital-key sign-in state: the token the DeviceKit screens use (AppMain.dkToken). A login
 * hands it the signed-in access token; a logout (or a new login) clears it.
 */
public class DkHelp {

    public static void DkLoginOut() {
        if (AppMain.getInstance() != null) {
            AppMain.getInstance().dkToken = "";
        }
    }

    public static void DkLoingIn(String token) {
        if (AppMain.getInstance() != null) {
            AppMain.getInstance().dkToken = token == null ? "" : token;
        }
    }

    public static void getDkToken(Context context) {
        DkLoingIn(AppMain.A_TOKEN);
    }
}
