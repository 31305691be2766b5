/*
 * Stores an Integer under KEY_VALUE and reads it back; writeToBundle returns false for any other
 * type.
 */
package com.module.communication.ipc.processor;

import android.os.Bundle;

import com.module.communication.ipc.consts.DKPlugin;

public class IntProcessor implements Processor {

    @Override
    public boolean writeToBundle(Bundle bundle, Object data) {
        if (data instanceof Integer) {
            bundle.putInt(DKPlugin.KEY_VALUE, (Integer) data);
            return true;
        }
        return false;
    }

    @Override
    public Object createFromBundle(Bundle bundle) {
        // getInt gives 0 when the key is absent.
        return bundle.getInt(DKPlugin.KEY_VALUE);
    }

}
