package cn.co.alridor.smartGLINKGRHome.start;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Message;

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

    private static Message internalNext(Message msg) {
        try {
            java.lang.reflect.Method next = ShadowPausedMessage.class.getDeclaredMethod("internalGetNext");
            next.setAccessible(true);
            return (Message) next.invoke(Shadow.extract(msg));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void idleMain() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
