package cn.co.alridor.smartGLINKGRHome.start;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;

import cn.co.alridor.smartGLINKGRHome.AppMain;
import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.activity.VehicleHomeActivity;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

/**
 * The README's start command (mvn -B test -Dtest=StartWalkthrough): the stand-in server, AppMain
 * from the manifest, the launcher's splash, then as a user goes: the consent, the login screen,
 * the phone-number screen, the SMS-code login of a user of stubs/server/seed.json and the home it
 * routes to. Each screen's
 * visible text is printed and a PNG of it written under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// A sandbox of its own (a different instrumentation), so that Retrofit decides its platform here alone.
@Config(instrumentedPackages = "stubserver")
public class StartWalkthrough {
    static {
        StartHost.androidCallbacks();
    }

    @AfterClass
    public static void hostCallbacks() {
        StartHost.hostCallbacks();
    }

    private static final String PHONE = "13800000001";
    private int step;

    private void show(String name, View root) throws Exception {
        step++;
        System.out.println("=== " + step + " " + name + " ===\n" + StartHost.visibleText(root));
        Bitmap b = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        try (FileOutputStream o = new FileOutputStream("target/start-" + step + "-" + name + ".png")) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
    }

    @Test
    public void walkthrough() throws Exception {
        StubServer server = StartHost.startServer();
        try {
            StartHost.dropCrashLoopTakeover();
            System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
            Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            Activity splash = StartHost.open(launcher);
            show("splash", splash.getWindow().getDecorView());

            StartHost.runUntil("the consent popup", () -> {
                PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
                return p != null && p.isShowing();
            });
            View consent = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            show("consent", consent);
            consent.findViewById(R.id.btn_dialog_agree_confirm).performClick();

            // No stored user: the login screen; its one-click login finds no number and hands on to the SMS login.
            Activity login = StartHost.open(StartHost.next(splash));
            show("login", login.getWindow().getDecorView());

            Activity phone = StartHost.open(StartHost.next(login));
            show("phone", phone.getWindow().getDecorView());
            ((EditText) phone.findViewById(R.id.edit_phone_no)).setText(PHONE);
            ((CheckBox) phone.findViewById(R.id.check_phone_privacy)).setChecked(true);
            // the time it takes to type: taps closer than the app's double-tap guard are dropped
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            phone.findViewById(R.id.btn_phone_getcode).performClick();

            Activity code = StartHost.open(StartHost.next(phone));
            String sent = server.state().lastSms(PHONE).code;
            System.out.println("(the server's outbox: code " + sent + " to " + PHONE + ")");
            ((EditText) code.findViewById(R.id.et_code_input)).setText(sent);
            show("code", code.getWindow().getDecorView());

            Intent home = StartHost.next(code);
            assertEquals("GR0000000001", AppMain.getGBookUser().getUserId());
            assertEquals(VehicleHomeActivity.class.getName(), home.getComponent().getClassName());
            Activity homeScreen = StartHost.open(home);
            StartHost.idleMain();
            show("home", homeScreen.getWindow().getDecorView());
        } finally {
            server.stop();
        }
    }
}
