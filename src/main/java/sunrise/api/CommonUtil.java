package sunrise.api;

import com.renletro.reader.ManagerInfo;
import com.renletro.reader.ManagerInfoHolder;

/**
 * The settings the app gives the readers: its keys for the auth server and the business serial
 * (handed on to the reader's ManagerInfo), whether a read is posted as JSON text, and whether the
 * reader log goes to a file.
 */
public final class CommonUtil {
    private static final CommonUtil INSTANCE = new CommonUtil();
    private String appKey;
    private String appSecret;
    private String password;
    private String busiSerial;
    private boolean returnJSON;
    private boolean fileLog;

    private CommonUtil() {
    }

    public static CommonUtil getInstance() {
        return INSTANCE;
    }

    private static ManagerInfo info() {
        ManagerInfo info = ManagerInfoHolder.getInstance().getManagerInfo();
        return info == null ? ManagerInfoHolder.getInstance().init(new ManagerInfo()).getManagerInfo() : info;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
        info().setAppKey(appKey);
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
        info().setAppSecret(appSecret);
    }

    public String getAppSecret() {
        return appSecret;
    }

    public void setPassword(String password) {
        this.password = password;
        info().setAuthCode(password);
    }

    public String getPassword() {
        return password;
    }

    public void setBusiSerial(String busiSerial) {
        this.busiSerial = busiSerial;
        info().setBusiSerial(busiSerial);
    }

    public String getBusiSerial() {
        return busiSerial;
    }

    public boolean isReturnJSON() {
        return returnJSON;
    }

    public void setReturnJSON(boolean returnJSON) {
        this.returnJSON = returnJSON;
    }

    public boolean isFileLog() {
        return fileLog;
    }

    public void setFileLog(boolean fileLog) {
        this.fileLog = fileLog;
    }
}
