/*
 * Checks CommonResultActivity by starting it directly with each ResultType extra, after a member
 * has signed in on the stub server. Each test builds the page from an intent and then does one of
 * three things: reads tv_common_result, presses the return button, or sends the back key. It then
 * checks the next started screen, the app's login flag or whether the page is finishing. Every
 * test gets a fresh server and sign-in, so each one starts signed in.
 */
package cn.co.alridor.smartGLINKGRHome.multiplevehicles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import cn.co.alridor.smartGLINKGRHome.AppMain;
import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.activity.LoginActivity;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.onlineservice.OnlineServiceOpenActivity;
import cn.co.alridor.smartGLINKGRHome.start.StartHost;

import stubserver.StubServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The result page after the member's phone number was changed (as the number-binding screen
 * starts it): it says so, and its button signs the member out to the login, as the new number
 * must sign in again. After an authorization, its button and the back key close it; a failure
 * without a message of its own says it failed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "stubserver")
public class ResultPageTest {
    static {
        // Runs once when the class loads; hostCallbacks undoes it after the last test.
        StartHost.androidCallbacks();
    }

    @AfterClass
    public static void hostCallbacks() {
        StartHost.hostCallbacks();
    }

    private StubServer server;
    private Activity from;

    @Before
    public void signIn() throws Exception {
        StartHost.dropCrashLoopTakeover();
        server = StartHost.startServer();
        from = Robolectric.buildActivity(OnlineServiceOpenActivity.class).setup().get();
        // The sign-in sets AppMain's isLogin to true, which the phone-change test relies on to see
        // a sign-out.
        VehiclesHost.signIn(from, "13800000001", "Passw0rd1");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aChangedPhoneNumberSignsTheMemberOutToTheLogin() {
        // No message extra is given, so the page shows its own text for this type, read from the
        // string resource.
        Intent result = new Intent(from, CommonResultActivity.class).putExtra("ResultType", CommonResultActivity.TYPE_CHANGE_PHONE_OK);
        CommonResultActivity page = Robolectric.buildActivity(CommonResultActivity.class, result).setup().get();
        assertEquals(page.getString(R.string.change_phone7), ((TextView) page.findViewById(R.id.tv_common_result)).getText().toString());

        page.findViewById(R.id.btn_common_result_return).performClick();

        // The button leads to the login and clears the flag that signIn set to true in setup.
        assertEquals(LoginActivity.class.getName(), StartHost.next(page).getComponent().getClassName());
        assertFalse(AppMain.getInstance().isLogin);
    }

    @Test
    public void anAuthorizationResultClosesOnItsButtonAndOnBack() {
        Intent ok = new Intent(from, CommonResultActivity.class).putExtra("ResultType", CommonResultActivity.TYPE_EMPOWER_OK);
        CommonResultActivity page = Robolectric.buildActivity(CommonResultActivity.class, ok).setup().get();
        // For the authorization-OK type the button only closes the page, unlike the phone-change
        // type above.
        page.findViewById(R.id.btn_common_result_return).performClick();
        assertTrue(page.isFinishing());

        Intent error = new Intent(from, CommonResultActivity.class).putExtra("ResultType", CommonResultActivity.TYPE_EMPOWER_ERROR);
        page = Robolectric.buildActivity(CommonResultActivity.class, error).setup().get();
        // The back key is sent straight to onKeyDown, which must finish the page for this type.
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(page.isFinishing());
    }

    @Test
    public void aFailedPhoneChangeOrAuthorizationWithoutAMessageSaysItFailed() {
        // Neither intent carries a message, so each page falls back to a failure text for its
        // type.
        Intent phone = new Intent(from, CommonResultActivity.class).putExtra("ResultType", CommonResultActivity.TYPE_CHANGE_PHONE_ERROR);
        CommonResultActivity page = Robolectric.buildActivity(CommonResultActivity.class, phone).setup().get();
        assertEquals("手机号变更失败", ((TextView) page.findViewById(R.id.tv_common_result)).getText().toString());

        Intent empower = new Intent(from, CommonResultActivity.class).putExtra("ResultType", CommonResultActivity.TYPE_EMPOWER_ERROR);
        page = Robolectric.buildActivity(CommonResultActivity.class, empower).setup().get();
        assertEquals("授权失败", ((TextView) page.findViewById(R.id.tv_common_result)).getText().toString());
    }
}
