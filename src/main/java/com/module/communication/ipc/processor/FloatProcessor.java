/*
 * Stores a Float under KEY_VALUE and reads it back; writeToBundle returns false for any other
 * type.
 */
package com.module.communication.ipc.processor;

import android.os.Bundle;

import com.module.communication.ipc.consts.DKPlugin;

public class FloatProcessor implements Processor {

    @Override
    public boolean writeToBundle(Bundle bundle, Object data) {
        if (data instanceof Float) {
            bundle.putFloat(DKPlugin.KEY_VALUE, (Float) data);
            return true;
        }
        return false;
    }

    @Override
    public Object createFromBundle(Bundle bundle) {
        // getFloat gives 0.0f when the key is absent.
        return bundle.getFloat(DKPlugin.KEY_VALUE);
    }
}
