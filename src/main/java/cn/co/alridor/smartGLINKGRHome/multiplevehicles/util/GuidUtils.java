package cn.co.alridor.smartGLINKGRHome.multiplevehicles.util;

import java.util.UUID;

/**
 * Holds the current business serial id: newRandom draws a new one, getCurrentId reads it until
 * the next draw.
 */
public class GuidUtils {

    private static final GuidUtils instance = new GuidUtils();

    private String currentId = "";

    public static GuidUtils getInstance() {
        return instance;
    }

    public synchronized void newRandom() {
        currentId = UUID.randomUUID().toString().replace("-", "");
    }

    public synchronized String getCurrentId() {
        return currentId;
    }
}
