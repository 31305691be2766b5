/*
 * Checks the push SDK's wiring on a plain Application. register must answer through its callback
 * with a non-empty device id once the main looper has been idled. A message handed to
 * onMessageArrived must then go out as a broadcast addressed to this package, carrying the body in
 * its content extra. A PushMessgeReceiver must be among the receivers matched for that broadcast.
 */
package cn.co.alridor.smartGLINKGRHome.multiplevehicles.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.notification.CPushMessage;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // until AppMain is in the build
public class PushDeliveryTest {

    @Test
    public void registeringAnswersWithTheDeviceIdAndAMessageReachesTheManifestReceiver() {
        Application app = RuntimeEnvironment.getApplication();
        PushServiceFactory.init(app);
        CloudPushService push = PushServiceFactory.getCloudPushService();
        String[] answered = new String[1];
        push.register(app, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                answered[0] = push.getDeviceId();
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
            }
        });
        // The device id is checked only after the main looper is idled, so a callback posted there
        // has run by then.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(answered[0]);
        assertTrue(answered[0].length() > 0);

        push.onMessageArrived(new CPushMessage("m1", "title", "body"));
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // The last broadcast sent is taken to be the message.
        Intent message = sent.get(sent.size() - 1);
        assertEquals("body", message.getStringExtra("content"));
        assertEquals(app.getPackageName(), message.getPackage());
        boolean received = false;
        for (BroadcastReceiver receiver : shadowOf(app).getReceiversForIntent(message)) {
            // One matching receiver of that class is enough among those Robolectric resolves for
            // the intent.
            received |= receiver instanceof PushMessgeReceiver;
        }
        assertTrue(received);
    }
}
