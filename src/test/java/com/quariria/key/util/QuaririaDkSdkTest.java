package com.quariria.key.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The key SDK's start-up provider: the manifest registers it, the system starts it with the app
 * (here Robolectric, on the test's call), and a worker thread then gets the app's context.
 */
@RunWith(RobolectricTestRunner.class)
public class QuaririaDkSdkTest {

    private static final String AUTHORITY = "cn.co.alridor.smartGLINKGRHome.quariria.dksdk";

    @Test
    public void theProviderStartedWithTheAppHandsTheContextToAWorkerThread() throws InterruptedException {
        Context app = RuntimeEnvironment.getApplication();
        assertEquals(QuaririaDkSdk.class.getName(),
                app.getPackageManager().resolveContentProvider(AUTHORITY, 0).name);
        Robolectric.setupContentProvider(QuaririaDkSdk.class, AUTHORITY);

        AtomicReference<Context> seen = new AtomicReference<>();
        Thread worker = new Thread(() -> seen.set(QuaririaDkSdk.getSdkContext()));
        worker.start();
        worker.join();
        assertSame(app, seen.get().getApplicationContext());
    }
}
