// Stand-in for the terminal's device service interface (AIDL) com.dralero.dev.system.IUpgradeCallBack, written from the callers in
// com.dralero.dev. The device service is not rebuilt: this is its interface alone; asInterface
// finds it only where the service runs in this process.
package com.dralero.dev.system;

import android.graphics.Bitmap;
import android.nfc.Tag;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.dralero.dev.base.BinderRet;

/** Told the progress of a firmware upgrade. */
public interface IUpgradeCallBack extends IInterface {
    void onSuccess() throws RemoteException;

    void onFailed(int code, String reason) throws RemoteException;

    void onProcess(int index, int total) throws RemoteException;

    abstract class Stub extends Binder implements IUpgradeCallBack {
        private static final String DESCRIPTOR = "com.dralero.dev.system.IUpgradeCallBack";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IUpgradeCallBack asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IUpgradeCallBack ? (IUpgradeCallBack) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
