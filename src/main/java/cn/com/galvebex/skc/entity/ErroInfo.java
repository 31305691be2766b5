package cn.com.galvebex.skc.entity;

/**
 * The key service's error answer (HTTP 400): its error code (a key of Constant.MAP_RESULTCODE)
 * and message.
 */
public class ErroInfo {
    private String errorCd;
    private String errorMsg;

    public String getErrorCd() {
        return errorCd;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
