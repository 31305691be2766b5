/*
 * Checks that PreferenceStorage keeps its remote-control values in storage tied to the
 * application, not to the instance: a second instance built on the same application reads what the
 * first one wrote.
 */
package cn.co.alridor.smartGLINKGRHome.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferenceStorageTest {

    @Test
    public void remoteControlNumbersSurviveANewInstanceAndKeepTheirOwnDefaults() {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceStorage storage = new PreferenceStorage(app);
        // Before anything is written, each getter falls back to its own default: an empty string,
        // null and 20.
        assertEquals("", storage.getChargeNumber());
        assertNull(storage.getControlNumber());
        assertEquals(20, storage.getRemainingTime());

        storage.setControlNumber("C-17");
        storage.setRemainingTime(5);
        PreferenceStorage again = new PreferenceStorage(app);
        assertEquals("C-17", again.getControlNumber());
        assertEquals(5, again.getRemainingTime());
    }
}
