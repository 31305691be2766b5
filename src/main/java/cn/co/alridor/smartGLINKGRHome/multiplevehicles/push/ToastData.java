package cn.co.alridor.smartGLINKGRHome.multiplevehicles.push;


/**
 * A push message shown as an in-app toast: type ("03" is a toast), text and the time it was sent (yyyy-MM-dd HH:mm:ss); timeMillis is set from time when it is queued.
 */
public class ToastData {
    private String type;
    private String data;
    private String time;
    private long timeMillis;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public long getTimeMillis() {
        return timeMillis;
    }

    public void setTimeMillis(long timeMillis) {
        this.timeMillis = timeMillis;
    }

}
