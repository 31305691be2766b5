/*
 * Turns a terminal-service request code into a readable name for log output; codes with no listed
 * name still get a generated one, so a string is always returned.
 */
package com.landicorp.android.eptapi.service;

/** Names of the terminal service's request codes, for the log. */
public final class RequestCode {
    private RequestCode() {
    }

    public static String getDescription(int code) {
        switch (code) {
            case 3587:
                return "DIGLED_SHOW_TEXT";
            case 3588:
                return "DIGLED_SHOW_SEGMENTS";
            case 3589:
                return "DIGLED_CLEAR_LINE";
            case 3590:
                return "DIGLED_SET_LIGHT";
            case 3591:
                return "DIGLED_GET_LIGHT";
            case 3592:
                return "DIGLED_GET_INFO";
            default:
                // Unlisted codes get "REQUEST_" followed by the decimal number; for example, 3600
                // gives "REQUEST_3600".
                return "REQUEST_" + code;
        }
    }
}
