package cn.com.galvebex.skc.entity;

/**
 * One key-service answer as OkHttpUtil hands it to the caller: success with the (decrypted) data
 * text, or the error code and, for a service error, its ErroInfo.
 */
public class Result {
    private boolean success;
    private String data;
    private int erroCode;
    private ErroInfo erroInfo;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public int getErroCode() {
        return erroCode;
    }

    public void setErroCode(int erroCode) {
        this.erroCode = erroCode;
    }

    public ErroInfo getErroInfo() {
        return erroInfo;
    }

    public void setErroInfo(ErroInfo erroInfo) {
        this.erroInfo = erroInfo;
    }
}
