package cn.co.alridor.smartGLINKGRHome.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The service-list cache: one helper saves the XML and, once the write is done, reads it back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the cache needs no app start
public class GbookServiceHelpTest {

    @Test
    public void aFindAfterTheSaveHasFinishedReadsTheSavedXml() throws Exception {
        Realm.init(RuntimeEnvironment.getApplication());
        GbookServiceHelp helper = new GbookServiceHelp();
        helper.addServiceData10005("<service/>");
        // the write runs on a worker thread and answers on the main looper
        long end = System.currentTimeMillis() + 10000;
        while (shadowOf(Looper.getMainLooper()).isIdle() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("<service/>", helper.findServiceData10005().getXmlInfo());
        helper.close();
    }
}
