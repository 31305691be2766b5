/*
 * Static helpers that convert a key's kpre value between a long and a 12-digit hex string using
 * DKString. The class extends BaseRequest but uses none of its state.
 */
package com.quariria.key.components.implementation.http.request;

import com.quariria.key.business.bean.QuaririaSecureKey;
import com.quariria.key.tools.DKString;

public class KpreHelper extends BaseRequest {

    /**
     * A kpre different from the value of "FFFFFFFFFFFF" is formatted with width 12. An equal kpre
     * is formatted again and cut to 12 characters if longer. A null key gives the literal
     * "FFFFFFFFFFFF", as does an equal value whose formatted text is not "FFFFFFFFFFFF".
     */
    static String getKpreHexString(QuaririaSecureKey key) {
        if (key != null) {
            if (key.getKpre() != DKString.toLong("FFFFFFFFFFFF", 16)) {
                return DKString.longToHexString(key.getKpre(), 12);
            } else if (DKString.longToHexString(key.getKpre(), 12).equalsIgnoreCase("FFFFFFFFFFFF")) {
                String kpre = DKString.longToHexString(key.getKpre(), 12);
                if (kpre.length() > 12) {
                    kpre = kpre.substring(0, 12);
                }
                return kpre;
            }
        }
        return "FFFFFFFFFFFF";
    }

    /**
     * The text is parsed as hex through DKString.toLong.
     */
    public static long transStringKpreToLong(String kpre){
        return DKString.toLong(kpre,16);
    }


}
