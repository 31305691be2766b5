package cn.co.alridor.smartGLINKGRHome.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Base64;

import com.google.gson.Gson;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import cn.co.alridor.smartGLINKGRHome.AppMain;
import cn.co.alridor.smartGLINKGRHome.grSpecial.GRSdkManager;
import cn.co.alridor.smartGLINKGRHome.grSpecial.bean.LoginData;
import cn.co.alridor.smartGLINKGRHome.grSpecial.net.TokenRefresher;
import cn.co.alridor.smartGLINKGRHome.lib.MessageHelp;
import cn.co.alridor.smartGLINKGRHome.net.AsyncTaskManager;
import cn.co.alridor.smartGLINKGRHome.net.AuthConnector;
import cn.co.alridor.smartGLINKGRHome.net.GBookUser;
import cn.co.alridor.smartGLINKGRHome.net.ZenryokuUser;
import cn.co.alridor.smartGLINKGRHome.start.StartHost;
import stubserver.State;
import stubserver.StubServer;

/** Signs a member of the stand-in server in, as the login screens leave the app, for the screens behind the login. */
public final class ScreensHost {
    private ScreensHost() {
    }

    /**
     * The member's GR tokens as the GR login leaves them, the system token by the app's refresher,
     * then the app's GBMO login (serviceLoginRegular with the GR login data) and its answer read by
     * AuthConnector.receiveLogin, as the login screens do. Returns the activity it ran from.
     */
    public static Activity signIn(StubServer server, String phone) {
        State.Account a = server.state().account(phone);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AppMain.setActivity(from);
        // as the splash does: the shipped service list into the app's files
        AuthConnector.getInstance().installServiceKey(from, false);
        AppMain.saveRToken(server.state().issueToken("R", a));
        AppMain.saveAToken(server.state().issueToken("A", a));
        GRSdkManager.INSTANCE.shareTokensToSdk(AppMain.R_TOKEN, AppMain.A_TOKEN);
        AtomicReference<Boolean> sToken = new AtomicReference<>();
        TokenRefresher.refreshSToken((ok, msg) -> sToken.set(ok));
        StartHost.runUntil("the system token", () -> sToken.get() != null);

        LoginData grLogin = new LoginData();
        grLogin.setAccessToken(AppMain.A_TOKEN);
        grLogin.setMobile(phone);
        String ghVehicleInfo = Base64.encodeToString(new Gson().toJson(grLogin).getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
        AtomicReference<String> status = new AtomicReference<>();
        Handler answer = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                GBookUser user = new GBookUser();
                status.set(AuthConnector.getInstance().receiveLogin(msg.what == 0 ? (String) msg.obj : "", user));
                AppMain.setGBookUser(user);
                AuthConnector.getInstance().saveGBookUser(from, user);
            }
        };
        new AsyncTaskManager(from, "serviceLoginRegular", answer, false, false)
                .execute(null, null, "true", "4", "", "", "", ghVehicleInfo);
        StartHost.runUntil("the login", () -> status.get() != null);
        assertEquals("001000", status.get());
        ZenryokuUser zenryoku = new ZenryokuUser();
        zenryoku.setGBookId("");
        zenryoku.setStatus("1");
        AppMain.setZenryokuUser(zenryoku);
        AppMain.getInstance().isLogin = true;
        return from;
    }

    /** The server's message list (57002) read into the app, as the splash downloads and reads it. */
    public static void loadMessages(Activity from) {
        AtomicReference<Boolean> loaded = new AtomicReference<>();
        new AsyncTaskManager(from, "57002", new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                loaded.set(msg.what == 0 && MessageHelp.loadXML((String) msg.obj));
            }
        }, true).execute();
        StartHost.runUntil("the message list", () -> Boolean.TRUE.equals(loaded.get()));
    }

    /** Runs the main looper until the loading dialog of a screen's request is closed again. */
    static void awaitLoaded(String what) {
        StartHost.runUntil(what, () -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Waits for a dialog with the button {@code buttonId} and clicks that button. */
    static void clickInDialogWhenShown(String what, int buttonId) {
        StartHost.runUntil(what, () -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && dialog.findViewById(buttonId) != null;
        });
        clickInDialog(buttonId);
    }

    /** Clicks a button of the dialog shown last. */
    static void clickInDialog(int buttonId) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(buttonId).performClick();
    }
}
