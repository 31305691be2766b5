/*
 * A single shared instance registers at most one receiver. That receiver turns the system's
 * user-present broadcast and the Bluetooth STATE_OFF and STATE_ON broadcasts into this app's own
 * actions and re-sends them to this package only. The register and unregister methods are
 * synchronized on the instance and must come in pairs on the same context.
 */
package guard;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

/**
 * While the keep-alive service runs, passes the system's "user present" and Bluetooth on/off
 * broadcasts on to this app as the keep-alive actions that BootBroadcastReceiver handles.
 */
public class ProcessGuard {

    /**
     * Created eagerly, so every caller in the process shares the one receiver field.
     */
    private static final ProcessGuard instance = new ProcessGuard();

    /**
     * Null means not registered. register returns early while it is set, so repeated calls never
     * add a second receiver.
     */
    private BroadcastReceiver receiver;

    public static ProcessGuard getInstance() {
        return instance;
    }

    private ProcessGuard() {
    }

    public synchronized void register(Context context) {
        if (receiver != null) {
            return;
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Stays null for every unmapped case, such as Bluetooth STATE_TURNING_ON, and then
                // nothing is forwarded.
                String action = null;
                if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
                    action = "com.quariria.vck.alive.service.USER_PRESENT";
                } else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
                    // Defaults to ERROR when the extra is missing, which matches neither branch
                    // below.
                    int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                    if (state == BluetoothAdapter.STATE_OFF) {
                        action = "com.quariria.vck.alive.service.ACTION_BLUETOOTH_OFF";
                    } else if (state == BluetoothAdapter.STATE_ON) {
                        action = "com.quariria.vck.alive.service.ACTION_BLUETOOTH_OPEN";
                    }
                }
                if (action != null) {
                    Intent forward = new Intent(action);
                    // Setting the package keeps the forwarded broadcast inside this app.
                    forward.setPackage(context.getPackageName());
                    context.sendBroadcast(forward);
                }
            }
        };
        IntentFilter filter = new IntentFilter(Intent.ACTION_USER_PRESENT);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        // The flags overload with RECEIVER_EXPORTED exists only from API 33, so older versions use
        // the two-argument call. Exported lets the system broadcasts reach the receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    public synchronized void unregister(Context context) {
        if (receiver == null) {
            return;
        }
        // Must be the same context used in register, since unregisterReceiver throws
        // IllegalArgumentException for a receiver that context does not know.
        context.unregisterReceiver(receiver);
        // Clearing the field lets a later register install a fresh receiver. A second unregister
        // then does nothing.
        receiver = null;
    }
}
