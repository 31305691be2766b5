package logging;

import android.content.Context;
import android.util.Log;

/**
 * Log helper of the keep-alive service: once init has run, each line is tagged with the process
 * (package) it comes from, so the service's lines can be told from the app's.
 */
public class DebugLog {

    private static String processTag = "";

    public static void init(Context context) {
        if (context != null) {
            processTag = context.getPackageName() + ":alive ";
        }
    }

    public static void debug(Class<?> cls, String msg) {
        Log.d(cls.getSimpleName(), processTag + msg);
    }

    public static void error(Class<?> cls, String msg) {
        Log.e(cls.getSimpleName(), processTag + msg);
    }
}
