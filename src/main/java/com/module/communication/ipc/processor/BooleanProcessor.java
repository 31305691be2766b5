/*
 * Stores a Boolean under KEY_VALUE and reads it back; writeToBundle returns false for any other
 * type.
 */
package com.module.communication.ipc.processor;

import android.os.Bundle;

import com.module.communication.ipc.consts.DKPlugin;

public class BooleanProcessor implements Processor {

    @Override
    public boolean writeToBundle(Bundle bundle, Object data) {
        if (data instanceof Boolean) {
            bundle.putBoolean(DKPlugin.KEY_VALUE, (Boolean) data);
            return true;
        }
        return false;
    }

    @Override
    public Object createFromBundle(Bundle bundle) {
        // getBoolean gives false when the key is absent.
        return bundle.getBoolean(DKPlugin.KEY_VALUE);
    }

}
