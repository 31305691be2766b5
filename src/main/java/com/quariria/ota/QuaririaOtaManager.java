/*
 * Gives callers one shared entry point for OTA. setListener passes the listener to OtaBusiness,
 * getOtaUpgradeVersion starts the version check in OtaRequestBusiness, and startOtaUpgrade asks
 * OtaBusiness to begin the upgrade. Version results come back through the listener that
 * OtaBusiness holds, so it is set before the check.
 */
package com.quariria.ota;

import com.quariria.ota.business.OtaBusiness;
import com.quariria.ota.business.OtaRequestBusiness;
import com.quariria.ota.business.listener.QuaririaOtaListener;

public class QuaririaOtaManager {

    public static QuaririaOtaManager quaririaOtaManager;

    private QuaririaOtaManager() {


    }

    /**
     * Creates the instance on the first call. The public static field is null until then.
     */
    public synchronized static QuaririaOtaManager getInstance() {
        if (null == quaririaOtaManager) {
            synchronized (QuaririaOtaManager.class) {
                if (null == quaririaOtaManager) {
                    quaririaOtaManager = new QuaririaOtaManager();
                }
            }
        }
        return quaririaOtaManager;
    }

    public synchronized void setListener(QuaririaOtaListener listener) {
        OtaBusiness.getInstance().setOtaListener(listener);
    }

    public synchronized void getOtaUpgradeVersion(String vin) {
        OtaRequestBusiness.checkOtaVersion(vin);
    }

    public synchronized void startOtaUpgrade(String vin) {
        OtaBusiness.getInstance().startUpgrade(vin);
    }

}
