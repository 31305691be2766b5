/*
 * Receives ACTION broadcasts, reads the command key from the KEY extra and decodes the payload
 * through ProcessorManager. Login and logout are re-broadcast under ACTION_DK with the key
 * attached, and login also carries its payload as a Bundle. Any other key has its value posted to
 * the ModuleCall for that key. Any exception is printed and the message is dropped.
 */
package com.module.communication.ipc.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.module.communication.ModuleCall;
import com.module.communication.ipc.consts.DKPlugin;
import com.module.communication.ipc.processor.ProcessorManager;

/**
 * 跨进程广播接收器
 * <p>
 * 注：需要保证 com.module.communication则的class使用同一个classload,否则无法转换成模块调用。
 */
public class LebIpcReceiver extends BroadcastReceiver {

    // Intent.FLAG_RECEIVER_INCLUDE_BACKGROUND（隐藏API）
    private static final int FLAG_RECEIVER_INCLUDE_BACKGROUND = 0x01000000;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (DKPlugin.ACTION.equals(intent.getAction())) {
            try {
                String key = intent.getStringExtra(DKPlugin.KEY);
                // The payload is decoded before the key is checked, so a decoding error skips the
                // whole message.
                Object value = ProcessorManager.getManager().createFrom(intent);
                if (key != null) {
                    switch (key) {
                        case DKPlugin.KEY_LOGIN: {
                            Intent forward = new Intent();
                            forward.setAction(DKPlugin.ACTION_DK);
                            // The login payload must decode to a Bundle or null; any other type
                            // throws a ClassCastException, which the catch below handles.
                            forward.putExtra(key, (Bundle) value);
                            forward.putExtra(DKPlugin.KEY, key);
                            // The hidden flag lets receivers in background apps get the forward
                            // too.
                            forward.addFlags(FLAG_RECEIVER_INCLUDE_BACKGROUND);
                            context.sendBroadcast(forward);
                        }
                        break;
                        case DKPlugin.KEY_LOGOUT: {
                            Intent forward = new Intent();
                            forward.setAction(DKPlugin.ACTION_DK);
                            forward.putExtra(DKPlugin.KEY, key);
                            forward.addFlags(FLAG_RECEIVER_INCLUDE_BACKGROUND);
                            context.sendBroadcast(forward);
                        }
                        break;
                        default:
                            ModuleCall.get(key).post(value);
                            break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
