/*
 * Process-wide logging settings, created lazily by double-checked locking on the volatile
 * instance. Setters return this so they can be chained, e.g.
 * getInstance().fileSize(5000000).isShowLog(true).
 */
package com.quariria.dk.log;

public class LogVariateUtils {
    private static volatile LogVariateUtils instance;

    private boolean SHOW_LOG = false;

    /**
     * Byte limit that LogFileUtils uses both as the overwrite threshold for writes and as the tail
     * length for reads.
     */
    private long fileSize = 10000000;

    private String TAG = "TLOG";


    public static LogVariateUtils getInstance() {
        if (instance == null) {
            synchronized (LogVariateUtils.class) {
                if (instance == null) {
                    instance = new LogVariateUtils();
                }
            }
        }
        return instance;
    }

    public LogVariateUtils isShowLog(boolean show) {
        SHOW_LOG = show;
        return this;
    }

    public boolean getIsShowLog() {
        return SHOW_LOG;
    }

    public LogVariateUtils fileSize(long fileSize) {
        this.fileSize = fileSize;
        return this;
    }

    public long getFileSize() {
        return fileSize;
    }

    public LogVariateUtils tag(String tag) {
        TAG = tag;
        return this;
    }

    public String getTag() {
        return TAG;
    }
}
