package cn.co.alridor.smartGLINKGRHome.vehicle.bean;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.simpleframework.xml.core.Persister;

/** The charge part of a vehicle status, read as the app's Simple XML converter reads it. */
public class ChargeInfoXmlTest {

    @Test
    public void theRemoteHvacProhibitionIsReadFromItsOwnElement() throws Exception {
        ChargeInfo info = new Persister().read(ChargeInfo.class, "<ChargeInfo>"
                + "<Remaining_charge_time>120</Remaining_charge_time>"
                + "<RemoteHvacProhibitionSignal>1</RemoteHvacProhibitionSignal></ChargeInfo>");

        assertEquals("1", info.getRemoteHvacProhibitionSignal());
    }
}
