// Stand-in for the Aliyun phone-number auth SDK (com.mobile.auth.gatewayauth), written from this
// project's callers.
package com.mobile.auth.gatewayauth;

import android.content.Context;

/** Clicks on the auth page's own controls: 700000 back/close, 700002 login button. */
public interface AuthUIControlClickListener {
    void onClick(String code, Context context, String jsonObj);
}
