/*
 * Exercises the way into the key module from three sides. First, ModuleCall.openActivity starts an
 * intent by action and carries the caller's bundle, and the manifest resolves each com.dk.* action
 * to its screen. Second, a login IPC intent whose bundle ParcelableProcessor packs is fed directly
 * into LebIpcReceiver.onReceive, which re-broadcasts it as ACTION_DK. Third, a bare key broadcast
 * from ModuleCall reaches the observer on the same channel once the main looper runs. Every result
 * is read from Robolectric shadows, not from a second process.
 */
package com.quariria.dk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Looper;


import cn.co.alridor.smartGLINKGRHome.start.StartHost;

import com.module.communication.ModuleCall;
import com.module.communication.ipc.consts.DKPlugin;
import com.module.communication.ipc.processor.ParcelableProcessor;
import com.module.communication.ipc.receiver.LebIpcReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's way into the key module: the com.dk.* actions the app and the module open, and the
 * IPC hand-off (LebIpcReceiver) that forwards login/logout as ACTION_DK and other keys to ModuleCall.
 */
@RunWith(RobolectricTestRunner.class)
public class DkLoginHandOffTest {

    @Before
    public void hostLooper() {
        StartHost.dropCrashLoopTakeover();
    }

    @Test
    public void openActivityStartsTheScreenMappedToTheAction() {
        // A bare Activity serves as the caller; its shadow records the intent that openActivity
        // starts instead of launching anything.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putString(DKPlugin.KEY_VIN, "LVIN0000000000001");
        ModuleCall.openActivity(activity, "com.dk.home", bundle);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.dk.home", started.getAction());
        assertEquals("LVIN0000000000001", started.getStringExtra(DKPlugin.KEY_VIN));
        // Each action paired with the activity class it must resolve to inside this package.
        String[][] mapping = {
                {"com.dk.main", "com.quariria.dk.activity.vehicleselect.DkPluginVehicleSelectActivity"},
                {"com.dk.home", "com.quariria.dk.activity.home.QuaririaDkHomeActivity"},
                {"com.dk.vehicles", "com.quariria.dk.activity.vehicles.QuaririaDkVehiclesActivity"},
                {"com.dk.friends", "com.quariria.dk.activity.friend.list.DKFriendsListActivity"},
                {"com.dk.ota.update", "com.quariria.dk.activity.ota.OtaNewActivity"},
                {"com.dkp.activity.setting", "com.quariria.dk.activity.set.QuaririaVehicleSettingActivity"},
        };
        for (String[] pair : mapping) {
            // setPackage limits resolution to this app, so only its own manifest filters can
            // answer.
            Intent intent = new Intent(pair[0]).setPackage(activity.getPackageName());
            ResolveInfo info = activity.getPackageManager().resolveActivity(intent, 0);
            // The action is the assertion message, so a failure names the action that had no
            // activity or the wrong one.
            assertNotNull(pair[0], info);
            assertEquals(pair[0], pair[1], info.activityInfo.name);
        }
    }

    @Test
    public void loginIsForwardedAsActionDkWithItsBundle() {
        Application app = RuntimeEnvironment.getApplication();
        Bundle login = new Bundle();
        login.putString(DKPlugin.KEY_USERID, "u-1");
        login.putString(DKPlugin.KEY_TOKEN, "ticket-1");
        Bundle carried = new Bundle();
        // ParcelableProcessor packs the login values into carried, and the processor's class name
        // goes with the intent. The forwarded intent below must carry the values unpacked under
        // the KEY_LOGIN extra.
        new ParcelableProcessor().writeToBundle(carried, login);
        Intent ipc = new Intent(DKPlugin.ACTION)
                .putExtra(DKPlugin.KEY, DKPlugin.KEY_LOGIN)
                .putExtra(DKPlugin.KEY_PROCESSOR_NAME, ParcelableProcessor.class.getName())
                .putExtra(DKPlugin.KEY_BUNDLE, carried);

        // onReceive is called directly rather than through a broadcast, so this step does not rely
        // on the manifest registration.
        new LebIpcReceiver().onReceive(app, ipc);

        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // getBroadcastIntents keeps every intent the application sent, in order, so the last one
        // is the receiver's forward.
        Intent forwarded = sent.get(sent.size() - 1);
        assertEquals(DKPlugin.ACTION_DK, forwarded.getAction());
        assertEquals(DKPlugin.KEY_LOGIN, forwarded.getStringExtra(DKPlugin.KEY));
        Bundle received = forwarded.getBundleExtra(DKPlugin.KEY_LOGIN);
        assertEquals("u-1", received.getString(DKPlugin.KEY_USERID));
        assertEquals("ticket-1", received.getString(DKPlugin.KEY_TOKEN));
    }

    @Test
    public void broadcastKeyComesBackToTheChannelObservers() {
        Application app = RuntimeEnvironment.getApplication();
        List<Object> seen = new ArrayList<>();
        // A null value is recorded as "none", so a delivery without a payload still leaves one
        // entry to count.
        ModuleCall.get(DKPlugin.KEY_KEY_INVALID).observe(value -> seen.add(value == null ? "none" : value));

        // Broadcasting with no value sends the IPC action with only the key, and the assertions
        // below show that no processor name is set.
        ModuleCall.get(DKPlugin.KEY_KEY_INVALID).broadcast();
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent ipc = sent.get(sent.size() - 1);
        assertEquals(DKPlugin.ACTION, ipc.getAction());
        assertEquals(DKPlugin.KEY_KEY_INVALID, ipc.getStringExtra(DKPlugin.KEY));
        assertNull(ipc.getStringExtra(DKPlugin.KEY_PROCESSOR_NAME));

        // The manifest's LebIpcReceiver takes the broadcast and posts it to the channel.
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one delivery, and its value was null.
        assertEquals(1, seen.size());
        assertEquals("none", seen.get(0));
    }
}
