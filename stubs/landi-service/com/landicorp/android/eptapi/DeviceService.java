// Stand-in for the Landi terminal service (com.landicorp.android.eptapi), written from the callers
// in com.landicorp and sunrise.liandipos. The terminal service is a device and is not rebuilt: it is
// not there, so requests get no answer and no card is ever inserted.
package com.landicorp.android.eptapi;

import android.content.Context;

import com.landicorp.android.eptapi.exception.ReloginException;
import com.landicorp.android.eptapi.exception.RequestException;
import com.landicorp.android.eptapi.exception.ServiceOccupiedException;
import com.landicorp.android.eptapi.exception.UnsupportMultiProcess;

public class DeviceService {
    public static void login(Context context)
            throws RequestException, ServiceOccupiedException, ReloginException, UnsupportMultiProcess {
        throw new RequestException("no terminal service");
    }
}
