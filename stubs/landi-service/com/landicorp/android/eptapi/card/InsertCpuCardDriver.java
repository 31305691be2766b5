// Stand-in for the Landi terminal service (com.landicorp.android.eptapi), written from the callers
// in com.landicorp and sunrise.liandipos. The terminal service is a device and is not rebuilt: it is
// not there, so requests get no answer and no card is ever inserted.
package com.landicorp.android.eptapi.card;

import com.landicorp.android.eptapi.exception.RequestException;
import com.landicorp.android.eptapi.utils.BytesBuffer;
import com.landicorp.android.eptapi.utils.IntegerBuffer;

public class InsertCpuCardDriver extends InsertDriver {
    public void setPowerupMode(int mode) {
    }

    public void setPowerupVoltage(int voltage) {
    }

    public void powerup(BytesBuffer atr, IntegerBuffer size) throws RequestException {
        throw new RequestException("no card");
    }

    public void powerdown() throws RequestException {
    }

    public void exchangeApdu(byte[] apdu, BytesBuffer reply) throws RequestException {
        throw new RequestException("no card");
    }
}
