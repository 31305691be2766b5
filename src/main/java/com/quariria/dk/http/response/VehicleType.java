/*
 * Classifies a vehicle SKU string by comparing it with fixed four-character codes, either singly
 * or in groups. Each check returns false for any SKU that TextUtils.isNotEmpty rejects, and
 * otherwise uses exact, case-sensitive String.equals or List.contains. Some methods reuse the two
 * arrays, and others list their codes inline.
 */
package com.quariria.dk.http.response;

import com.quariria.key.util.TextUtils;

import java.util.Arrays;

public class VehicleType {
    public static final String D005 = "055D";
    public static final String D050 = "050D";
    public static final String D100 = "100D";
    public static final String D296 = "296D";
    public static final String D090 = "090D";
    public static final String D467 = "467D";
    public static final String D0850 = "850D";
    public static final String B800 = "800B";
    public static final String B900 = "900B";
    public static final String B975 = "975B";
    public static final String D235 = "235D";

    /**
     * Order within these arrays has no effect, because they are only searched through
     * Arrays.asList(...).contains.
     */
    public static final String[] VehicleTypeSUV = {B800, D005, B900, D050, D100, D090, D467};
    public static final String[] vehicleTypeCar = {B975, D235};



    /**
     * D005 holds "055D", so "055D" gives true and "005D" gives false.
     */
    public static boolean isBaseTo005D(String carSku) {
        if (TextUtils.isNotEmpty(carSku)) {
            return carSku.equals(D005);
        }
        return false;
    }

    /**
     * Returns true for any of the seven codes in VehicleTypeSUV, such as "100D", not just "800B".
     * "850D" gives false.
     */
    public static boolean isBaseTo800(String carSku) {
        if (TextUtils.isNotEmpty(carSku)) {
            return Arrays.asList(VehicleTypeSUV).contains(carSku);
        }
        return false;
    }

    /**
     * Returns true only for "975B" or "235D", the two entries of vehicleTypeCar.
     */
    public static boolean isBaseTo975OrD235 (String carSku) {
        if (TextUtils.isNotEmpty(carSku)) {
            return Arrays.asList(vehicleTypeCar).contains(carSku);
        }
        return false;
    }

    /**
     * D0850 holds "850D", so only that exact string matches.
     */
    public static boolean isBaseTo850(String carSku) {
        if (TextUtils.isNotEmpty(carSku)) {

            return carSku.equals(D0850);
        }
        return false;
    }

    /**
     * Combines isBaseTo850 and isBaseTo800: "055D" gives true, while "296D" gives false.
     */
    public static boolean isBaseTo850Or800(String carSku) {
        if (TextUtils.isNotEmpty(carSku)) {

            return (carSku.equals(D0850)||Arrays.asList(VehicleTypeSUV).contains(carSku));
        }
        return false;
    }

    public static boolean isBaseTo100D(String carSku) {
        if (TextUtils.isNotEmpty(carSku)) {
            return carSku.equals(D100);
        }
        return false;
    }

    public static boolean isBaseToD296(String carSku) {
        if(TextUtils.isNotEmpty(carSku)) {
            return (carSku.equals(D296));
        }
        return false;
    }

    /**
     * Spans groups: "296D" is in neither array, "975B" is a car code, and either one returns true.
     */
    public static boolean isBaseTo975OrD296(String carSku) {
        if(TextUtils.isNotEmpty(carSku)) {
            return (carSku.equals(D296) ||carSku.equals(B975));
        }
        return false;
    }

    /**
     * Both codes are also SUV entries, so any SKU that passes here also passes isBaseTo800.
     */
    public static boolean isBaseTo090DOr467D(String carSku) {
        if(TextUtils.isNotEmpty(carSku)) {

            return (carSku.equals(D090) ||carSku.equals(D467));
        }
        return false;
    }

    public static boolean isBaseTo090DOr850D(String carSku) {
        if(TextUtils.isNotEmpty(carSku)) {
            return (carSku.equals(D090) ||carSku.equals(D0850));
        }
        return false;
    }

    public static boolean isBaseTo467D(String carSku) {
        if(TextUtils.isNotEmpty(carSku)) {
            return (carSku.equals(D467));
        }
        return false;
    }

    /**
     * Covers both of the two-code checks above: "467D" passes here and in isBaseTo090DOr467D, but
     * fails isBaseTo090DOr850D.
     */
    public static boolean isBaseTo090DOr850DOr467D(String carSku) {
        if(TextUtils.isNotEmpty(carSku)) {
            return (carSku.equals(D090) ||carSku.equals(D0850)||carSku.equals(D467));
        }
        return false;
    }

    /**
     * Matches only "235D"; "975B", the other car code, gives false.
     */
    public static boolean isGr(String carSku) {
        if(TextUtils.isNotEmpty(carSku)) {
            return (carSku.equals(D235));
        }
        return false;
    }
}
