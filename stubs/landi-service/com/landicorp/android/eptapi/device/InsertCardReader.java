// Stand-in for the Landi terminal service (com.landicorp.android.eptapi), written from the callers
// in com.landicorp and sunrise.liandipos. The terminal service is a device and is not rebuilt: it is
// not there, so requests get no answer and no card is ever inserted.
package com.landicorp.android.eptapi.device;

import com.landicorp.android.eptapi.card.InsertDriver;
import com.landicorp.android.eptapi.exception.RequestException;

public class InsertCardReader {
    private static final InsertCardReader INSTANCE = new InsertCardReader();

    public static InsertCardReader getInstance() {
        return INSTANCE;
    }

    public void searchCard(OnSearchListener listener) throws RequestException {
        throw new RequestException("no terminal service");
    }

    public void stopSearch() throws RequestException {
    }

    public InsertDriver getDriver(String type) {
        return null;
    }

    public abstract static class OnSearchListener {
        public InsertCardReader getReader() {
            return INSTANCE;
        }

        public abstract void onCardInsert();

        public abstract void onFail(int reason);

        public abstract void onCrash();
    }
}
