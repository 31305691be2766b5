package cn.co.alridor.smartGLINKGRHome.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.IOException;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.State;
import stubserver.StubServer;

import com.hjq.http.EasyHttp;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPausedMessage;
import org.robolectric.shadows.ShadowPausedMessageQueue;

/**
 * What the start needs from the host. On a phone, AppCrashHandler (started by AppMain with env
 * "jz") posts one message that re-enters Looper.loop() inside the main loop, so that exceptions of
 * later messages are caught. Robolectric runs the main looper from the test thread, where a nested
 * Looper.loop() waits forever for messages nobody can post. The start removes that one queued
 * message before the main looper is idled; the handler's other half, the default uncaught-exception
 * handler for the other threads, stays installed.
 */
public final class StartHost {
    private StartHost() {
    }

    public static void dropCrashLoopTakeover() {
        ShadowPausedMessageQueue queue = Shadow.extract(Looper.getMainLooper().getQueue());
        Message msg;
        try {
            java.lang.reflect.Method head = ShadowPausedMessageQueue.class.getDeclaredMethod("getMessages");
            head.setAccessible(true);
            msg = (Message) head.invoke(queue);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        while (msg != null) {
            Message next = internalNext(msg);
            Runnable callback = msg.getCallback();
            if (callback != null && callback.getClass().getName().startsWith(
                    "cn.co.alridor.smartGLINK.common.main.util.crashcatcher.AppCrashHandler")) {
                msg.getTarget().removeCallbacks(callback);
            }
            msg = next;
        }
    }

    /**
     * Each test's app starts GR SDK calls (GRInstance.attach: the IP lookup and its system token);
     * those still under way when a test ends would be heard by the next test's app, or, before it
     * exists, fail in the host. Before each test's app is set up (Robolectric's plugin, named in
     * META-INF/services) the earlier ones are cancelled and their replies dropped. The crash
     * handler an earlier test's AppMain made the JVM's default (shared by every sandbox) goes too:
     * AppCrashHandler installs itself only over a handler of another class name, so a later app, in
     * another sandbox, would leave its crashes to the earlier one's handler and looper.
     */
    public static final class DropEarlierCalls implements TestEnvironmentLifecyclePlugin {
        @Override
        public void onSetupApplicationState() {
            EasyHttp.cancel();
            Thread.setDefaultUncaughtExceptionHandler(null);
        }
    }

    private static Message internalNext(Message msg) {
        try {
            java.lang.reflect.Method next = ShadowPausedMessage.class.getDeclaredMethod("internalGetNext");
            next.setAccessible(true);
            return (Message) next.invoke(Shadow.extract(msg));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * On a phone Retrofit answers on the main thread; it decides so by the VM's name, which this
     * host doesn't give. Set before the sandbox loads Retrofit.
     */
    public static void androidCallbacks() {
        System.setProperty("java.vm.name", "Dalvik");
    }

    /** Gives the other test classes the host's own VM name back. */
    public static void hostCallbacks() {
        System.setProperty("java.vm.name", VM_NAME);
    }

    private static final String VM_NAME = System.getProperty("java.vm.name");

    public static void idleMain() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The stand-in server on 127.0.0.1 with a fresh state from stubs/server/seed.json; while the
     * port is held (by another build's tests on this machine) it tries again, for 3 minutes at most.
     */
    public static StubServer startServer() throws IOException {
        long end = System.currentTimeMillis() + 180_000;
        while (true) {
            try {
                return new StubServer(StubServer.configuredPort(), State.load(Paths.get("stubs/server/seed.json"))).start();
            } catch (java.net.BindException held) {
                if (System.currentTimeMillis() > end) throw held;
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    throw held;
                }
            }
        }
    }

    /**
     * Runs the main looper, its clock going on in steps of 100 ms, while the app's HTTP threads
     * talk to the server, until {@code done} holds (20 s at most).
     */
    public static void runUntil(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The activity the app started last from {@code from}, or null; takes it off the list. */
    public static Intent nextStarted(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    /** The next activity the app starts from {@code from}, waited for (see runUntil). */
    public static Intent next(Activity from) {
        Intent[] next = new Intent[1];
        runUntil("a screen after " + from.getClass().getSimpleName(), () -> (next[0] = nextStarted(from)) != null);
        return next[0];
    }

    /** The screen an intent names, created, started and resumed as the app would open it. */
    @SuppressWarnings("unchecked")
    public static Activity open(Intent intent) throws ClassNotFoundException {
        return org.robolectric.Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }

    /** The shown texts of a view tree, one a line. */
    public static String visibleText(View root) {
        StringBuilder sb = new StringBuilder();
        collect(root, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            CharSequence h = ((TextView) v).getHint();
            if (t != null && t.length() > 0) sb.append(t).append('\n');
            else if (h != null && h.length() > 0) sb.append('[').append(h).append("]\n");
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
        }
    }
}
