package com.quariria.dk;

import cn.co.alridor.smartGLINKGRHome.start.StartHost;

import com.quariria.dk.factory.OtaVersionLiveData;
import com.quariria.dk.factory.VehicleLiveData;
import com.quariria.dk.util.QuaririaPluginSPUtils;

import java.lang.reflect.Field;

/**
 * The key screens' tests each get a new application: the module's process-wide state (the current
 * vehicle, the firmware version, the preferences bound to the first application) is let go after
 * each test, as a new process would start without it.
 */
final class DkScreenHost {
    private DkScreenHost() {
    }

    static void start() {
        StartHost.dropCrashLoopTakeover();
    }

    static void stop() {
        VehicleLiveData.getInstance().setValue(null);
        OtaVersionLiveData.getInstance().setValue(null);
        try {
            Field prefs = QuaririaPluginSPUtils.class.getDeclaredField("sInstance");
            prefs.setAccessible(true);
            prefs.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
