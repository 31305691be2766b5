/*
 * Checks that a code login which cannot reach its server ends with a null answer on the view
 * model's login result. The test makes a set-up Activity the app's current one and installs the
 * shipped service key from it. It then observes the result LiveData forever, calls loginIn with an
 * empty input bean, and runs the host until the observer has seen null.
 */
package cn.co.alridor.smartGLINKGRHome.vehicle.ui.login;

import android.app.Activity;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.co.alridor.smartGLINKGRHome.AppMain;
import cn.co.alridor.smartGLINKGRHome.net.AuthConnector;
import cn.co.alridor.smartGLINKGRHome.start.StartHost;
import cn.co.alridor.smartGLINKGRHome.vehicle.bean.LoginInputBean;

/** The code login's answer as the view model hands it on. */
@RunWith(RobolectricTestRunner.class)
public class NdmsLoginIdentityCodeViewModelTest {

    @Test
    public void aLoginThatCannotReachTheServerIsReportedAsFailed() {
        // Dropped before any setup runs; the secure-key test's setUp opens with the same call.
        StartHost.dropCrashLoopTakeover();
        // as the splash does: the shipped service list, whose server is not started here
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AppMain.setActivity(from);
        AuthConnector.getInstance().installServiceKey(from, false);
        NdmsLoginIdentityCodeViewModel model = new NdmsLoginIdentityCodeViewModel();
        AtomicBoolean failed = new AtomicBoolean();
        // observeForever needs no lifecycle owner; only a null answer sets the flag, and a later
        // non-null answer would clear it again.
        model.getLoginInResult().observeForever(answer -> failed.set(answer == null));

        model.loginIn(new LoginInputBean());
        // Keeps the host running until the flag turns true; the label names what is being awaited.
        StartHost.runUntil("the failed login", failed::get);
    }
}
