package com.quariria.dk.activity.skb;

import com.quariria.dk.skb.SKBManager;

/**
 * SKB管理中心
 */
public class SKBManageCenter {

    /**
     * Static entry points that forward directly to SKBManager.
     */
    public static void CallSKBInit() {
        SKBManager.init();
    }

    public static void CallSKBHome(String vin) {
        SKBManager.enterCarKey(vin);
    }

}
