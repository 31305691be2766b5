/*
 * Signs a member in on a StubServer, then runs an AsyncTaskManager built from a service context,
 * service key 57001 and a Handler on the main looper. The handler keeps a copy of the message it
 * gets. The test waits for that message and expects what to be TASK_OK and obj to be answer text
 * containing MSG_VERSION. PlainService only supplies a Service instance for Robolectric to set up.
 */
package cn.co.alridor.smartGLINKGRHome.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import cn.co.alridor.smartGLINKGRHome.activity.ScreensHost;
import cn.co.alridor.smartGLINKGRHome.start.StartHost;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** A request run from a service, as the Service constructor makes it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "stubserver")
public class AsyncTaskManagerTest {
    static {
        StartHost.androidCallbacks();
    }

    @AfterClass
    public static void hostCallbacks() {
        StartHost.hostCallbacks();
    }

    /** A service with nothing of its own, to run the task from. */
    public static class PlainService extends Service {
        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }
    }

    @Test
    public void aTaskOfAServiceSendsItsRequestAndAnswersTheHandler() throws Exception {
        StartHost.dropCrashLoopTakeover();
        StubServer server = StartHost.startServer();
        try {
            ScreensHost.signIn(server, "13800000001");
            AtomicReference<Message> answer = new AtomicReference<>();
            // setupService creates the service so there is a service to pass to AsyncTaskManager.
            new AsyncTaskManager(Robolectric.setupService(PlainService.class), "57001", new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    // Message.obtain(msg) copies the message, because the Looper recycles the one
                    // it dispatched after handleMessage returns.
                    answer.set(Message.obtain(msg));
                }
            }).execute();
            // The wait ends at the first message the handler receives.
            StartHost.runUntil("the answer", () -> answer.get() != null);
            assertEquals(AsyncTaskManager.TASK_OK, answer.get().what);
            assertTrue((String) answer.get().obj, ((String) answer.get().obj).contains("MSG_VERSION"));
        } finally {
            server.stop();
        }
    }
}
