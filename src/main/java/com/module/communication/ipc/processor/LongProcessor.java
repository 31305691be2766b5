/*
 * Stores a Long under KEY_VALUE and reads it back; writeToBundle returns false for any other type.
 */
package com.module.communication.ipc.processor;

import android.os.Bundle;

import com.module.communication.ipc.consts.DKPlugin;

public class LongProcessor implements Processor {

    @Override
    public boolean writeToBundle(Bundle bundle, Object data) {
        if (data instanceof Long) {
            bundle.putLong(DKPlugin.KEY_VALUE, (Long) data);
            return true;
        }
        return false;
    }

    @Override
    public Object createFromBundle(Bundle bundle) {
        // getLong gives 0L when the key is absent.
        return bundle.getLong(DKPlugin.KEY_VALUE);
    }

}
