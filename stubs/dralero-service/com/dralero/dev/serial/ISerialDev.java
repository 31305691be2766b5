// Stand-in for the terminal's device service interface (AIDL) com.dralero.dev.serial.ISerialDev, written from the callers in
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

/** A serial port. */
public interface ISerialDev extends IInterface {
    int open(int baudrate, byte dataBits, byte stopBits, byte checkBits, byte flowControl, ISerialReceiver receiver) throws RemoteException;

    int close() throws RemoteException;

    int send(byte[] data) throws RemoteException;

    abstract class Stub extends Binder implements ISerialDev {
        private static final String DESCRIPTOR = "com.dralero.dev.serial.ISerialDev";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ISerialDev asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof ISerialDev ? (ISerialDev) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
