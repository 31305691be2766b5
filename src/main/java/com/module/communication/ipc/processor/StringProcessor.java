/*
 * Stores a String under KEY_VALUE and reads it back; writeToBundle returns false for any other
 * type.
 */
package com.module.communication.ipc.processor;

import android.os.Bundle;

import com.module.communication.ipc.consts.DKPlugin;

public class StringProcessor implements Processor {

    @Override
    public boolean writeToBundle(Bundle bundle, Object data) {
        if (data instanceof String) {
            bundle.putString(DKPlugin.KEY_VALUE, (String) data);
            return true;
        }
        return false;
    }

    @Override
    public Object createFromBundle(Bundle bundle) {
        // getString gives null when the key is absent.
        return bundle.getString(DKPlugin.KEY_VALUE);
    }

}
