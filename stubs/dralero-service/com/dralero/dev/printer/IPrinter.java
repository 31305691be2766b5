// Stand-in for the terminal's device service interface (AIDL) com.dralero.dev.printer.IPrinter, written from the callers in
// com.dralero.dev. The device service is not rebuilt: this is its interface alone; asInterface
// finds it only where the service runs in this process.
package com.dralero.dev.printer;

import android.graphics.Bitmap;
import android.nfc.Tag;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.dralero.dev.base.BinderRet;

/** The printer: print data or a bitmap, told the outcome through the listener. */
public interface IPrinter extends IInterface {
    int getPrintState() throws RemoteException;

    int print(byte[] data, IPrinterStateChangedListener listener) throws RemoteException;

    int printBMP(Bitmap bmp, int mode, IPrinterStateChangedListener listener) throws RemoteException;

    int printBMPFast(Bitmap bmp, int mode, IPrinterStateChangedListener listener) throws RemoteException;

    void setWaitingTimeout(int timeout) throws RemoteException;

    abstract class Stub extends Binder implements IPrinter {
        private static final String DESCRIPTOR = "com.dralero.dev.printer.IPrinter";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IPrinter asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IPrinter ? (IPrinter) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
