/*
 * Supplies the fixed app ids and derives the service, help and video URLs from one base URL, with
 * hard-wired brand flags.
 */
package com.quariria.dk.constants;

/**
 * 数字钥匙模块配置。服务地址取自系统属性 stubserver.port（默认 18480）指向本机。
 */
public class QuaririaDkConfig {
    private static final String DK_APP_ID = "dk_gr_app";
    private static final String SKC_APP_ID = "skc_gr_app";
    private static final String HELP_PATH = "/help";

    public static String getBaseUrl() {
        // The property is read on each call, so a change takes effect for URLs built afterwards;
        // the help and video URLs share this prefix.
        return "http://127.0.0.1:" + System.getProperty("stubserver.port", "18480") + "/dk";
    }

    public static String getDkAppId() {
        return DK_APP_ID;
    }

    public static String getSkcAppId() {
        return SKC_APP_ID;
    }

    public static String getHelpUrl() {
        return getBaseUrl() + HELP_PATH;
    }

    public static String getVideoUrl() {
        return getBaseUrl() + "/video/intro.mp4";
    }

    /**
     * True for getHelpUrl results; a query or trailing slash after /help gives false.
     */
    public static boolean isEndWithHelp(String url) {
        return url != null && url.endsWith(HELP_PATH);
    }

    /**
     * 本应用为 GR 品牌
     */
    public static boolean isGR() {
        return true;
    }

    public static boolean isLexus() {
        return false;
    }
}
