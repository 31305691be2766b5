/*
 * Checks that PSAMCardManager.setCLK reaches the card service. A stub IPSAMCard is registered with
 * Robolectric's ShadowServiceManager under the first card's service name and records each setCLK
 * and setETU call. The manager obtained for PSAMCARD_1 must return true after exactly one CLK call
 * with the value 4.
 */
package com.dralero.dev.psamcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dralero.dev.base.BinderRet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowServiceManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PSAMCardManagerTest {

    @Test
    public void setCLKSetsTheClockFrequency() throws Exception {
        List<String> calls = new ArrayList<>();
        // Registered before getManager is called, under the name used for PSAMCARD_1 in this test.
        ShadowServiceManager.addBinderService("dralero_device_psamcard1", IPSAMCard.class, new IPSAMCard.Stub() {
            @Override
            public BinderRet sendApdu(byte[] apdu) {
                return null;
            }

            @Override
            public BinderRet reset() {
                return null;
            }

            @Override
            public int setCLK(byte value) {
                calls.add("CLK " + value);
                // With this stub returning 0, the manager's setCLK is expected to return true.
                return 0;
            }

            @Override
            public int setETU(byte value) {
                calls.add("ETU " + value);
                return 0;
            }
        });

        assertTrue(PSAMCardManager.getManager(RuntimeEnvironment.getApplication(), PSAMCardManager.PSAMCARD_1).setCLK((byte) 4));
        assertEquals(Arrays.asList("CLK 4"), calls);
    }
}
