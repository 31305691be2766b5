// Stand-in for the terminal's device service interface (AIDL) com.dralero.dev.serial.ISerialReceiver, written from the callers in
// com.dralero.dev. The device service is not rebuilt: this is its interface alone; asInterface
// finds it only where the service runs in this process.
package com.dralero.dev.serial;

import android.graphics.Bitmap;
import android.nfc.Tag;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.dralero.dev.base.BinderRet;

/** Told the bytes a serial port receives. */
public interface ISerialReceiver extends IInterface {
    void onReceive(byte[] data) throws RemoteException;

    abstract class Stub extends Binder implements ISerialReceiver {
        private static final String DESCRIPTOR = "com.dralero.dev.serial.ISerialReceiver";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ISerialReceiver asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof ISerialReceiver ? (ISerialReceiver) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
