// Stand-in for the terminal's device service interface (AIDL) com.dralero.dev.printer.IPrinterStateChangedListener, written from the callers in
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

/** Told the outcome of a print job. */
public interface IPrinterStateChangedListener extends IInterface {
    void onPrintError(int errorId, String reason) throws RemoteException;

    void onPrintFinished() throws RemoteException;

    abstract class Stub extends Binder implements IPrinterStateChangedListener {
        private static final String DESCRIPTOR = "com.dralero.dev.printer.IPrinterStateChangedListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IPrinterStateChangedListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IPrinterStateChangedListener ? (IPrinterStateChangedListener) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
