// Stand-in for the terminal's device service interface (AIDL) com.dralero.dev.psamcard.IPSAMCard, written from the callers in
// com.dralero.dev. The device service is not rebuilt: this is its interface alone; asInterface
// finds it only where the service runs in this process.
package com.dralero.dev.psamcard;

import android.graphics.Bitmap;
import android.nfc.Tag;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.dralero.dev.base.BinderRet;

/** A PSAM card slot. */
public interface IPSAMCard extends IInterface {
    BinderRet sendApdu(byte[] apdu) throws RemoteException;

    BinderRet reset() throws RemoteException;

    int setCLK(byte value) throws RemoteException;

    int setETU(byte value) throws RemoteException;

    abstract class Stub extends Binder implements IPSAMCard {
        private static final String DESCRIPTOR = "com.dralero.dev.psamcard.IPSAMCard";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IPSAMCard asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IPSAMCard ? (IPSAMCard) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
