/*
 * Stores a Serializable under KEY_VALUE and reads it back; writeToBundle returns false for any
 * other type.
 */
package com.module.communication.ipc.processor;

import android.os.Bundle;

import com.module.communication.ipc.consts.DKPlugin;

import java.io.Serializable;

public class SerializableProcessor implements Processor {

    @Override
    public boolean writeToBundle(Bundle bundle, Object data) {
        if (data instanceof Serializable) {
            bundle.putSerializable(DKPlugin.KEY_VALUE, (Serializable) data);
            return true;
        }
        return false;
    }

    @Override
    public Object createFromBundle(Bundle bundle) {
        // getSerializable gives null when the key is absent, and it also gives null when the
        // stored value is not Serializable.
        return bundle.getSerializable(DKPlugin.KEY_VALUE);
    }

}
