// Stand-in for the terminal's device implementation LcdManagerImp, written from DeviceFactory. The device is
// not rebuilt: this terminal has none, so the object exists only to be handed out and does nothing.
package com.dralero.mid.imp.socketimp;

import android.content.Context;

import com.dralero.mid.inf.LcdManager;

public class LcdManagerImp implements LcdManager {
    private static LcdManagerImp instance;

    public static synchronized LcdManagerImp getInstance(Context context) {
        if (instance == null) {
            instance = new LcdManagerImp();
        }
        return instance;
    }
}
