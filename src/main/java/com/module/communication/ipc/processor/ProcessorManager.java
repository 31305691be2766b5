/*
 * Rebuilds the payload of a broadcast: the intent names a Processor class and carries a bundle.
 */
package com.module.communication.ipc.processor;

import android.content.Intent;
import android.os.Bundle;

import com.module.communication.ipc.consts.DKPlugin;

/**
 * 按广播中携带的处理类名，从 Intent 中取出数据
 */
public class ProcessorManager {
    private static final ProcessorManager MANAGER = new ProcessorManager();

    public static ProcessorManager getManager() {
        return MANAGER;
    }

    /**
     * 未指定处理类时返回 null
     */
    public Object createFrom(Intent intent) throws Exception {
        String processorName = intent.getStringExtra(DKPlugin.KEY_PROCESSOR_NAME);
        Bundle bundle = intent.getBundleExtra(DKPlugin.KEY_BUNDLE);
        if (processorName == null || bundle == null) {
            return null;
        }
        // The named class needs a no-argument constructor and must implement Processor; otherwise
        // reflection or the cast throws to the caller.
        Processor processor = (Processor) Class.forName(processorName).getDeclaredConstructor().newInstance();
        return processor.createFromBundle(bundle);
    }
}
