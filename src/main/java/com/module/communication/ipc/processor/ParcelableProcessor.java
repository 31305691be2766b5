/*
 * Stores a Parcelable under KEY_VALUE and reads it back; writeToBundle returns false for any other
 * type.
 */
package com.module.communication.ipc.processor;

import android.os.Bundle;
import android.os.Parcelable;

import com.module.communication.ipc.consts.DKPlugin;

public class ParcelableProcessor implements Processor {

    @Override
    public boolean writeToBundle(Bundle bundle, Object data) {
        if (data instanceof Parcelable) {
            bundle.putParcelable(DKPlugin.KEY_VALUE, (Parcelable) data);
            return true;
        }
        return false;
    }

    @Override
    public Object createFromBundle(Bundle bundle) {
        // getParcelable gives null when the key is absent.
        return bundle.getParcelable(DKPlugin.KEY_VALUE);
    }

}
