/*
 * Turns a vin into a primary-key string through StringUtils.getMD5.
 */
package com.quariria.dk.db;

import com.quariria.key.tools.StringUtils;

public class DKDBUtil {

    /**
     * 生成 primary key
     */
    public static String generatePrimaryKey(String vin) {
        return StringUtils.getMD5(vin);
    }
}
