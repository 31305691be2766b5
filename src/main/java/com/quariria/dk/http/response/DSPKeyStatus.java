/*
 * Defines String codes for the stages of a key: "0" to "4" in sequence, plus "9" for rotation.
 * Because the codes are Strings, a numeric status must be converted before it can match one.
 */
package com.quariria.dk.http.response;

public class DSPKeyStatus {

    /**
     * "0" 初识化.
     */
    public static final String INIT = "0";

    /**
     * "1" token化后.
     */
    public static final String TOKENED = "1";

    /**
     * "2" 密钥下载后.
     */
    public static final String DOWNLOAD = "2";

    /**
     * "3" 启用后.
     */
    public static final String ENABLED = "3";

    /**
     * "4" 删除后.
     */
    public static final String DELETED = "4";

    /**
     * 轮换.
     */
    public static final String ROATAION = "9";
}
