/*
 * Writes a StubService file into the app's files, then sends an authenticated request through
 * StubControl with a user name and PIN. The test reads StubSignature.xml back and expects the
 * passport to be the user name and PIN joined by an underscore.
 */
package cn.co.alridor.smartGLINKGRHome.debug;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The debug stub's auto-login: the user name and PIN make the stored passport. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the stub needs no app start
public class StubControlTest {

    @Test
    public void anAutoLoginWithUserNameAndPinStoresTheirPassport() {
        Context context = RuntimeEnvironment.getApplication();
        // The service file is written under StubControl.SERVICE_FILE before the request is made.
        new StubService().saveXML(context.getFileStreamPath(StubControl.SERVICE_FILE));

        // The user name is "ab" and the PIN is "12", so the expected passport is "ab_12".
        StubControl.getInstance().reqXmlWithAuth(new StringBuilder(), "01018", null, "ab", "12", context);

        StubSignature signature = new StubSignature();
        signature.loadXML(context.getFileStreamPath("StubSignature.xml"));
        assertEquals("ab_12", signature.getPassport());
    }
}
