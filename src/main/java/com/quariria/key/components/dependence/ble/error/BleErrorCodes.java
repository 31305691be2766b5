/*
 * Maps an integer result code to a fixed Chinese description through four nested switches. Each
 * default branch hands the code down to the next switch. Codes 201 to 203 and 301 to 302 reach
 * texts about messages being sent, resent, received or handled, while the listed 100 to 102, 204,
 * 205 and 303 codes return their own literals at their level.
 */
package com.quariria.key.components.dependence.ble.error;

public final class BleErrorCodes {

    public static String describeError(int paramInt) {
        switch (paramInt) {
            default:
                switch (paramInt) {
                    default:
                        switch (paramInt) {
                            default:
                                switch (paramInt) {
                                    default:
                                        return   "";
                                    case 203:
                                        return   "有报文正在重发";
                                    case 202:
                                        return   "发送报文处理异常";
                                    case 201:
                                        // Code 201 breaks out of the innermost switch and takes
                                        // the return placed just after it.
                                        break;
                                }
                                return   "有报文正在发送";
                            case 303:
                                return "";
                            case 302:
                                return "报文处理异常";
                            case 301:
                                // Code 301 likewise breaks out and returns the text placed after
                                // this switch.
                                break;
                        }
                        return   "收到报文异常";
                    case 205:
                        return "";
                    case 204:
                        return "";
                }
            case 102:
                return "";
            case 101:
                return "";
            case 100:
                // Only 100 breaks to the final return; every other path returns inside the
                // switches.
                break;
        }
        return "";
    }
}
