/*
 * Stores a Double under KEY_VALUE and reads it back; writeToBundle returns false for any other
 * type.
 */
package com.module.communication.ipc.processor;

import android.os.Bundle;

import com.module.communication.ipc.consts.DKPlugin;

public class DoubleProcessor implements Processor {

    @Override
    public boolean writeToBundle(Bundle bundle, Object data) {
        if (data instanceof Double) {
            bundle.putDouble(DKPlugin.KEY_VALUE, (Double) data);
            return true;
        }
        return false;
    }

    @Override
    public Object createFromBundle(Bundle bundle) {
        // getDouble gives 0.0 when the key is absent.
        return bundle.getDouble(DKPlugin.KEY_VALUE);
    }

}
