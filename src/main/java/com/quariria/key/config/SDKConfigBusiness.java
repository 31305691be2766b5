/*
 * Two entry points return int codes for support configuration: 1010 before initialization, 0 on
 * success, otherwise 3000.
 */
package com.quariria.key.config;

import android.text.TextUtils;

import com.quariria.key.business.InitBusiness;
import com.quariria.key.cache.AppCache;

public class SDKConfigBusiness {

    public static int loadSupportFile(String path) {

        // Locks the class object, the same monitor the static synchronized method uses, so the two
        // calls exclude each other.
        synchronized (SDKConfigBusiness.class) {

            if (!InitBusiness.isInited()) return 1010;

            return AppCache.getInstance().getSupportFile() != null ? 0 : 3000;

        }

    }

    public static synchronized int loadSupportJson(String json) {

        if (!InitBusiness.isInited()) return 1010;

        if (TextUtils.isEmpty(json)) return 3000;

        return ConfigJsonManager.loadConfigJson(json) ? 0 : 3000;
    }


}
