/*
 * Runs a firmware upgrade on an UpdateTarget in a fixed order: enter boot mode, wait, reset,
 * confirm boot mode, then write, verify and leave boot mode. A failed step stops the sequence and
 * returns its own negative code, and 0 means success.
 */
package com.renletro.reader.update;

import com.renletro.reader.Logger;

import java.io.File;

/**
 * 固件升级器
 */
public class FirmwareUpdater {
    private final UpdateTarget updateTarget;

    public FirmwareUpdater(UpdateTarget updateTarget, IUpdateProgressListener progressListener) {
        this.updateTarget = updateTarget;
        updateTarget.setProgressListener(progressListener);
    }

    public int upgradeFirmware(String filePath) {
        // A target already in boot mode skips entering, the wait and the reset, and goes straight
        // to the file check.
        if (!updateTarget.isBootMode()) {
            if (!updateTarget.enterBootMode()) {
                Logger.debug("UpdateReader", "upgradeFirmware: enter boot mode failed");
                return -2;
            }

            try {
                // Blocks the calling thread for 4 seconds after entering boot mode, before the
                // reset.
                Thread.sleep(4000);
            } catch (InterruptedException e) {
                e.printStackTrace();
                return -4;
            }

            if (!updateTarget.reset()) {
                return -10;
            }

            if (!updateTarget.isBootMode()) {
                Logger.debug("UpdateReader", "upgradeFirmware: is not boot mode");
                return -5;
            }
        }

        File file = new File(filePath);
        if (!file.exists()) {
            return -6;
        }
        if (!updateTarget.writeAppCode(file)) {
            Logger.debug("UpdateReader", "upgradeFirmware: write app code failed");
            return -7;
        }

        if (!updateTarget.verifyAppCode()) {
            Logger.debug("UpdateReader", "upgradeFirmware: verify app failed.");
            return -8;
        }

        if (!updateTarget.exitBootMode()) {
            Logger.debug("UpdateReader", "upgradeFirmware: exitBootMode failed.");
            return -9;
        }
        Logger.warn("UpdateReader", "upgradeFirmware: success");
        return 0;


    }


}
