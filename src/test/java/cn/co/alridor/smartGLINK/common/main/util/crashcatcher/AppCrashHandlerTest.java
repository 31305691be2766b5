/*
 * Drives AppCrashHandler with real uncaught exceptions thrown on worker threads. The tests check
 * that it starts AppCrashErrorActivity with the exception message, hands the throwable on to the
 * default handler installed before init, and posts a toast to the main thread. The process-wide
 * default handler is saved before each test and restored after it, so the one init installs does
 * not reach other tests.
 */
package cn.co.alridor.smartGLINK.common.main.util.crashcatcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cn.co.alridor.smartGLINK.common.main.util.crashcatcher.errPage.AppCrashErrorActivity;
import cn.co.alridor.smartGLINKGRHome.start.StartHost;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppCrashHandlerTest {
    private Thread.UncaughtExceptionHandler saved;

    @Before
    public void save() {
        saved = Thread.getDefaultUncaughtExceptionHandler();
    }

    @After
    public void restore() {
        Thread.setDefaultUncaughtExceptionHandler(saved);
    }

    @Test
    public void anUncaughtExceptionOnAnotherThreadOpensTheCrashScreenWithItsMessage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppCrashHandler.getInstance().init(app, "it1");
        StartHost.dropCrashLoopTakeover();
        // Runs anything init posted to the main looper before the crash happens.
        shadowOf(Looper.getMainLooper()).idle();
        Thread t = new Thread(() -> { throw new IllegalStateException("boom"); });
        t.start();
        // The handler runs on the crashing thread, so once join returns the activity start has
        // already been recorded.
        t.join();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(AppCrashErrorActivity.class.getName(), started.getComponent().getClassName());
        // The extra carries the exception's message wrapped in the handler's marker text, not the
        // stack trace.
        assertEquals("!!严重错误：boom!!", started.getStringExtra(AppCrashHandler.KEY_ERR_MSG));
    }

    @Test
    public void anotherThreadsCrashIsToastedOnTheMainThreadAndHandedOnWithoutHoldingTheThread() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<Throwable> earlier = new ArrayList<>();
        // Installed before init, so the handler takes it as the earlier default and passes crashes
        // on to it.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> earlier.add(e));
        AppCrashHandler.getInstance().init(app, "jz");
        StartHost.dropCrashLoopTakeover();
        shadowOf(Looper.getMainLooper()).idle();
        Thread t = new Thread(() -> { throw new IllegalStateException("boom"); });
        // As a daemon, a thread stuck in the handler cannot keep the test JVM alive.
        t.setDaemon(true);
        t.start();
        // The bounded join and the isAlive check together show that the handler returned instead
        // of holding the thread.
        t.join(5000);
        assertFalse(t.isAlive());
        assertEquals(1, earlier.size());
        assertEquals("boom", earlier.get(0).getMessage());
        // The toast appears only once the main looper runs what the handler posted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("monitor report: boom", ShadowToast.getTextOfLatestToast());
    }
}
