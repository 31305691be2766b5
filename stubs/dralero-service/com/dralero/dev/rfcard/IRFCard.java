// Stand-in for the terminal's device service interface (AIDL) com.dralero.dev.rfcard.IRFCard, written from the callers in
// com.dralero.dev. The device service is not rebuilt: this is its interface alone; asInterface
// finds it only where the service runs in this process.
package com.dralero.dev.rfcard;

import android.graphics.Bitmap;
import android.nfc.Tag;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.dralero.dev.base.BinderRet;

/** The contactless card reader. */
public interface IRFCard extends IInterface {
    int setLed(byte[] ledStatus) throws RemoteException;

    int pwmBeep(byte[] pwmSet) throws RemoteException;

    BinderRet registCardHostListener(ICardStateListener listener) throws RemoteException;

    void unregistCardHostListener() throws RemoteException;

    abstract class Stub extends Binder implements IRFCard {
        private static final String DESCRIPTOR = "com.dralero.dev.rfcard.IRFCard";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IRFCard asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IRFCard ? (IRFCard) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
