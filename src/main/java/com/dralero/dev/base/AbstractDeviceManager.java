package com.dralero.dev.base;

import android.content.Context;
import android.os.IBinder;

import com.dralero.dev.error.DeviceNotFoundException;

import java.lang.reflect.Method;

/**
 * A manager of one terminal device: on creation it looks up the binder that the device registers
 * with the system (the bName of its DeviceName) and hands it to onServiceStart. Without the device
 * the constructor throws DeviceNotFoundException.
 */
public abstract class AbstractDeviceManager {
    protected final Context context;

    protected AbstractDeviceManager() {
        this.context = null;
    }

    protected AbstractDeviceManager(Context context) throws Exception {
        this.context = context;
        DeviceName name = getClass().getAnnotation(DeviceName.class);
        IBinder binder = name == null ? null : lookUp(name.bName());
        if (binder == null) {
            throw new DeviceNotFoundException();
        }
        onServiceStart(binder);
    }

    private static IBinder lookUp(String name) {
        try {
            Method get = Class.forName("android.os.ServiceManager").getMethod("getService", String.class);
            return (IBinder) get.invoke(null, name);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    protected abstract void onServiceStart(IBinder binder);
}
