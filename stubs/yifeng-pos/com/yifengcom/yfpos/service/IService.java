// Stand-in for the Yifeng POS terminal service's AIDL interface (com.yifengcom.yfpos.service.IService),
// written from the caller com.renletro.reader.pos.YifengPosReader. The terminal service is a device
// and is not rebuilt: this is its interface alone, bound to nothing unless the service app answers.
package com.yifengcom.yfpos.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IService extends IInterface {
    /** Opens the contactless reader; byte 1 of the reply is above 0 when a card is there. */
    byte[] rfidOpenEx(int timeout) throws RemoteException;

    /** Sends apdu to the contactless card; the reply starts with its length (2 bytes, little-endian). */
    byte[] rfidApduEx(byte[] apdu, int mode) throws RemoteException;

    void rfidCloseEx() throws RemoteException;

    abstract class Stub extends Binder implements IService {
        private static final String DESCRIPTOR = "com.yifengcom.yfpos.service.IService";

        /** The service behind binder when it is this interface in this process, else null. */
        public static IService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IService ? (IService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
