// Stand-in for the Landi terminal service (com.landicorp.android.eptapi), written from the callers
// in com.landicorp and sunrise.liandipos. The terminal service is a device and is not rebuilt: it is
// not there, so requests get no answer and no card is ever inserted.
package com.landicorp.android.eptapi.service;

import android.os.Parcel;

import com.landicorp.android.eptapi.exception.RequestException;

public class MasterController {
    private static final MasterController INSTANCE = new MasterController();

    public static MasterController getInstance() {
        return INSTANCE;
    }

    public String getDefaultAppName() {
        return "";
    }

    /** Leaves reply empty: there is no terminal service to answer. */
    public void request(String packageName, int code, Parcel data, Parcel reply) throws RequestException {
    }
}
