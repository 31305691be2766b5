/*
 * Checks SharedPreUtil's double reads against Robolectric's SharedPreferences. A double written
 * through putValue must read back exactly. A float written straight into the same "skc" file must
 * also read as a double, so 35.5f reads as 35.5.
 */
package jp.co.melneren.skcsdk.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharedPreUtilTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreUtil util = new SharedPreUtil("skc", app);

    @Test
    public void aDoubleReadsBackAsStored() {
        util.putValue("skc", "latitude", 35.681236);
        // A delta of 0 demands the exact stored value.
        assertEquals(35.681236, util.getDouble("skc", "latitude"), 0);
    }

    @Test
    public void aValueStoredAsAFloatStillReads() {
        app.getSharedPreferences("skc", Context.MODE_PRIVATE).edit().putFloat("latitude", 35.5f).commit();
        assertEquals(35.5, util.getDouble("skc", "latitude"), 0);
    }
}
