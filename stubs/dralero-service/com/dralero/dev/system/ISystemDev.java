// Stand-in for the terminal's device service interface (AIDL) com.dralero.dev.system.ISystemDev, written from the callers in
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

/** The terminal itself: beeper, LEDs, storage, cash box, firmware. */
public interface ISystemDev extends IInterface {
    int beeper(byte time) throws RemoteException;

    int sleep() throws RemoteException;

    int setRFLed(byte[] ledStatus) throws RemoteException;

    int downloadLogo(byte ins, byte[] logo) throws RemoteException;

    BinderRet readStorage(short location, short length) throws RemoteException;

    int writeStorage(short location, byte[] data) throws RemoteException;

    int checkDevStatus(byte scan) throws RemoteException;

    int popCashBox() throws RemoteException;

    int openPolling() throws RemoteException;

    int closePolling() throws RemoteException;

    BinderRet getSystemVersion() throws RemoteException;

    BinderRet comTest(byte[] data) throws RemoteException;

    void updateK21(String path, IUpgradeCallBack callback) throws RemoteException;

    abstract class Stub extends Binder implements ISystemDev {
        private static final String DESCRIPTOR = "com.dralero.dev.system.ISystemDev";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ISystemDev asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof ISystemDev ? (ISystemDev) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
