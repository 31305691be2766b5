// Stand-in for the terminal's device service interface (AIDL) com.dralero.dev.rfcard.ICardStateListener, written from the callers in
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

/** Told when a contactless card comes and goes. */
public interface ICardStateListener extends IInterface {
    void onCardDetected(int tagType, Tag tag) throws RemoteException;

    void onCardLost() throws RemoteException;

    abstract class Stub extends Binder implements ICardStateListener {
        private static final String DESCRIPTOR = "com.dralero.dev.rfcard.ICardStateListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ICardStateListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof ICardStateListener ? (ICardStateListener) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
