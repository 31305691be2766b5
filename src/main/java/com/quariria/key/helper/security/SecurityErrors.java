/*
 * Turns a numeric security-check result into a Chinese message that names the failed environment
 * check, such as debugging, root, emulator, hook or virtual environment.
 */
package com.quariria.key.helper.security;

/**
 * Security error converter.
 */
public final class SecurityErrors {


    public static String getSecurityMessage(int code) {
        switch (code) {
            case 1:
                return "安全环境监测不通过，当前App调试开关未关闭";
            case 2:
                return "安全环境监测不通过，当前App正在被调试";
            case 3:
                return "安全环境监测不通过，当前App使用了调试证书签名";
            case 4:
                return "安全环境监测不通过，当前App运行在模拟器中";
            case 5:
                return "安全环境监测不通过，设备被root";
            case 6:
            // Codes 6 and 7 share the hook message; 0, negative codes and anything above 8 fall
            // through to the general unsafe-device message.
            case 7:
                return "安全环境监测不通过，当前App被HOOK";
            case 8:
                return "安全环境监测不通过，当前App运行在虚拟环境中";
            default:
                return "设备存在不安全因素";
        }
    }
}
