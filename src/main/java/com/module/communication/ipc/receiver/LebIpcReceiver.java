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
                Object value = ProcessorManager.getManager().createFrom(intent);
                if (key != null) {
                    switch (key) {
                        case DKPlugin.KEY_LOGIN: {
                            Intent value1 = new Intent();
                            value1.setAction(DKPlugin.ACTION_DK);
                            value1.putExtra(key, (Bundle) value);
                            value1.putExtra(DKPlugin.KEY, key);
                            value1.addFlags(FLAG_RECEIVER_INCLUDE_BACKGROUND);
                            context.sendBroadcast(value1);
                        }
                        break;
                        case DKPlugin.KEY_LOGOUT: {
                            Intent value1 = new Intent();
                            value1.setAction(DKPlugin.ACTION_DK);
                            value1.putExtra(DKPlugin.KEY, key);
                            value1.addFlags(FLAG_RECEIVER_INCLUDE_BACKGROUND);
                            context.sendBroadcast(value1);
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
