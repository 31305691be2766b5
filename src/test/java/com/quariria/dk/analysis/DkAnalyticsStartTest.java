package com.quariria.dk.analysis;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.quariria.dk.activity.vehicleselect.DkPluginVehicleSelectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import cn.co.alridor.smartGLINKGRHome.start.StartHost;

/**
 * The key screens' analytics as the entry screen (com.dk.main) starts it: DkBaseViewModel's
 * initBaseData sets the DSP SDK up, then DKPDharma.init makes the Ares set-up (DKPAresInit) with
 * the phone's device id, before the strategy request. On this host that device id stops it: its
 * digest name is a hidden string (ByteTools.getSHA256), so no event reaches com.quariria.ares.
 */
@RunWith(RobolectricTestRunner.class)
public class DkAnalyticsStartTest {

    @Test
    public void entryScreenStartsTheAnalyticsWhichStopAtTheDeviceId() {
        StartHost.dropCrashLoopTakeover();

        ArrayIndexOutOfBoundsException stop = assertThrows(ArrayIndexOutOfBoundsException.class,
                () -> Robolectric.buildActivity(DkPluginVehicleSelectActivity.class, new Intent("com.dk.main")).setup());

        StackTraceElement[] frames = stop.getStackTrace();
        assertTrue(Arrays.stream(frames).anyMatch(f -> f.getClassName().equals(DKPAresInit.class.getName())));
        assertTrue(Arrays.stream(frames).anyMatch(f -> f.getClassName().equals(DKPDharma.class.getName())
                && f.getMethodName().equals("init")));
        assertTrue(Arrays.stream(frames).anyMatch(f -> f.getMethodName().equals("getSHA256")));
    }
}
