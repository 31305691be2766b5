/*
 * Checks what CancellationModel answers for a member who still has a vehicle. The test signs the
 * member in on a newly started StubServer, builds the model through the Android view-model
 * factory, asks it to sign out, and waits until its event leaves Normal. It expects
 * StillHaveVehicle, and it expects the server to still hold the account behind AppMain.A_TOKEN.
 */
package cn.co.alridor.smartGLINKGRHome.multiplevehicles.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import androidx.lifecycle.ViewModelProvider;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.co.alridor.smartGLINKGRHome.AppMain;
import cn.co.alridor.smartGLINKGRHome.activity.ScreensHost;
import cn.co.alridor.smartGLINKGRHome.start.StartHost;
import stubserver.StubServer;

/**
 * The cancellation rule as CancellationActivity asks for it: a member who still has a vehicle is
 * stopped and stays signed in (the screen's test takes the member without one).
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "stubserver")
public class CancellationModelTest {
    static {
        // This runs once when the class is loaded, before any test; hostCallbacks in the
        // @AfterClass method is its counterpart.
        StartHost.androidCallbacks();
    }

    @AfterClass
    public static void hostCallbacks() {
        StartHost.hostCallbacks();
    }

    @Test
    public void aMemberWithAVehicleIsStopped() throws Exception {
        StartHost.dropCrashLoopTakeover();
        StubServer server = StartHost.startServer();
        try {
            ScreensHost.signIn(server, "13800000001");
            assertEquals(CancellationModel.SignOutEvent.StillHaveVehicle, cancel());
            assertNotNull(server.state().tokenAccount("A", AppMain.A_TOKEN));
        } finally {
            server.stop();
        }
    }

    private static CancellationModel.SignOutEvent cancel() {
        CancellationModel model = ViewModelProvider.AndroidViewModelFactory.getInstance(AppMain.getApp()).create(CancellationModel.class);
        model.requestSignOut();
        // Normal is the value while no answer has come, so the first other value ends the wait;
        // that value is what cancel returns.
        StartHost.runUntil("the cancellation", () -> model.getSignOutEvent().getValue() != CancellationModel.SignOutEvent.Normal);
        return model.getSignOutEvent().getValue();
    }
}
