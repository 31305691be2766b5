/*
 * Static logging front end that sends each message to up to three sinks: the registered secure-key
 * listener, Android logcat plus the cache log file when the SDK config enables logging, and an
 * optional injected Logger. Each leveled method first compares its own level constant with the
 * level read from the SDK config and returns early when its constant is lower. Tags may be a
 * String, a Class or any object and are normalized first; the Throwable overload flattens the
 * exception into text and reuses the error path.
 */
package com.quariria.key.components.implementation.log;

import android.text.TextUtils;
import android.util.Log;

import com.quariria.key.business.SecureKeyListenerHolder;
import com.quariria.key.components.implementation.common.Logger;
import com.quariria.key.config.QuaririaSdkConfig;
import com.quariria.key.config.log.QuaririaLogLevel;
import com.quariria.key.listener.QuaririaSecureKeyListener;

import java.lang.reflect.InvocationTargetException;

public class LogUtils {

  private static final String DEFAULT_TAG = "quariria_log";

  private static final int LEVEL_VERBOSE = 1;
  private static final int LEVEL_TRACE = 2;
  private static final int LEVEL_DEBUG = 3;
  private static final int LEVEL_INFO = 4;
  private static final int LEVEL_WARN = 5;
  private static final int LEVEL_ERROR = 6;

  /**
   * An optional extra sink set through setDharmaLog; while it is null, messages go only to the
   * listener, logcat and the file.
   */
  private static Logger dharmaLog;

  static QuaririaLogLevel logLevel = QuaririaLogLevel.QuaririaLogLevelAll;

  private static boolean isLogPrintEnable() {
    return QuaririaSdkConfig.getInstance().isEnableLog();
  }

  public static void setLogLevel(QuaririaLogLevel logLevel) {
    LogUtils.logLevel = logLevel;
  }

  public static void setDharmaLog(Logger dharmaLog) {
    LogUtils.dharmaLog = dharmaLog;
  }

  private static QuaririaSecureKeyListener getProxy() {
    return SecureKeyListenerHolder.getInstance().getListener();
  }

  public static void v(Object tag, String msg) {
    // A call is dropped when its constant is below the configured value: with a configured value
    // of 4, v (1) and d (3) return here while i, w and e go on.
    if (LEVEL_VERBOSE < QuaririaSdkConfig.getInstance().getLogLevel().getValue()) {
      return;
    }

    String tagString = getTagString(tag);

    // The listener is fetched from the holder on every call, so one registered or cleared at
    // runtime takes effect on the next message; it gets the tag and message joined by a colon.
    if (null != getProxy()) {
      getProxy().onReceiveLog(tagString + ":" + msg, QuaririaLogLevel.QuaririaLogLevelAll);
    }

    // This flag gates only logcat and the file; the listener above receives the message even when
    // printing is off.
    if (isLogPrintEnable()) {
      Log.v(tagString, msg);
      write(msg);
    }
  }

  /**
   * Writes straight to the log file, with no level or enable check and without the tag.
   */
  public static void write(String msg) {
    LogFileWriter.writeLine(msg);
  }

  public static void d(Object tag, String msg) {
    if (LEVEL_DEBUG < QuaririaSdkConfig.getInstance().getLogLevel().getValue()) {
      return;
    }

    String tagString = getTagString(tag);

    if (null != getProxy()) {
      getProxy().onReceiveLog(tagString + ":" + msg, QuaririaLogLevel.QuaririaLogLevelDebug);
    }

    if (isLogPrintEnable()) {
      Log.d(tagString, msg);
      write(msg);
    }

    if (null != dharmaLog) {
      dharmaLog.logInfo(tagString, msg);
    }
  }

  /**
   * The pieces are joined with ", " before reaching any sink, so d(tag, "a", "b") logs "a, b".
   */
  public static void d(Object tag, String... msgs) {
    if (LEVEL_DEBUG < QuaririaSdkConfig.getInstance().getLogLevel().getValue()) {
      return;
    }

    String tagString = getTagString(tag);
    String content = jointMsgs(msgs);

    if (null != getProxy()) {
      getProxy().onReceiveLog(tagString + ":" + content, QuaririaLogLevel.QuaririaLogLevelDebug);
    }

    if (isLogPrintEnable()) {
      Log.d(tagString, content);
      write(content);
    }

    if (null != dharmaLog) {
      dharmaLog.logInfo(tagString, content);
    }
  }

  public static void i(Object tag, String msg) {
    if (LEVEL_INFO < QuaririaSdkConfig.getInstance().getLogLevel().getValue()) {
      return;
    }

    String tagString = getTagString(tag);

    if (null != getProxy()) {
      getProxy().onReceiveLog(tagString + ":" + msg, QuaririaLogLevel.QuaririaLogLevelNormal);
    }

    if (isLogPrintEnable()) {
      Log.i(tagString, msg);
      write(msg);
    }

    if (null != dharmaLog) {
      dharmaLog.logDebug(tagString, msg);
    }
  }

  public static void i(Object tag, String... msgs) {
    if (LEVEL_INFO < QuaririaSdkConfig.getInstance().getLogLevel().getValue()) {
      return;
    }
    String tagString = getTagString(tag);
    String content = jointMsgs(msgs);

    if (null != getProxy()) {
      getProxy().onReceiveLog(tagString + ":" + content, QuaririaLogLevel.QuaririaLogLevelNormal);
    }

    if (isLogPrintEnable()) {
      Log.i(tagString, content);
      write(content);
    }

    if (null != dharmaLog) {
      dharmaLog.logDebug(tagString, content);
    }
  }

  public static void w(Object tag, String msg) {
    if (LEVEL_WARN < QuaririaSdkConfig.getInstance().getLogLevel().getValue()) {
      return;
    }

    String tagString = getTagString(tag);

    if (null != getProxy()) {
      getProxy().onReceiveLog(tagString + ":" + msg, QuaririaLogLevel.QuaririaLogLevelWarning);
    }

    if (isLogPrintEnable()) {
      Log.w(tagString, msg);
      write(msg);
    }

    if (null != dharmaLog) {
      dharmaLog.logError(tagString, msg);
    }
  }

  public static void e(Object tag, String msg) {
    if (LEVEL_ERROR < QuaririaSdkConfig.getInstance().getLogLevel().getValue()) {
      return;
    }

    String tagString = getTagString(tag);

    if (null != getProxy()) {
      getProxy().onReceiveLog(tagString + ":" + msg, QuaririaLogLevel.QuaririaLogLevelError);
    }

    if (isLogPrintEnable()) {
      Log.e(tagString, msg);
      write(msg);
    }

    if (null != dharmaLog) {
      dharmaLog.logWarn(tagString, msg);
    }
  }

  /**
   * Builds one text block (the message or a fixed fallback when it is empty, then the exception's
   * toString, then one "Class = …, Line=…, Method=…" line per stack frame) and logs it through
   * e(tag, String), so it obeys the error-level filter. A null exception is ignored.
   */
  public static void e(Object tag, Throwable ex) {
    if (null == ex) {
      return;
    }
    try {
      StringBuilder errContent = new StringBuilder();
      errContent.append(TextUtils.isEmpty(ex.getMessage()) ? "发生了异常" : ex.getMessage())
          .append("\n");

      StackTraceElement[] traceElements = null;
      // For reflection wrappers, the wrapped exception's description and stack are reported, while
      // the leading message still comes from the wrapper.
      if (InvocationTargetException.class.isAssignableFrom(ex.getClass())) {
        InvocationTargetException exception = (InvocationTargetException) ex;
        Throwable targetException = exception.getTargetException();
        traceElements = targetException.getStackTrace();
        errContent.append(targetException.toString()).append("\n");
      } else if (ex instanceof Exception) {
        Exception exception = (Exception) ex;
        errContent.append(exception.toString()).append("\n");
        traceElements = exception.getStackTrace();
      } else {
        // Throwables that are not Exceptions, such as Errors, add only their message and frames,
        // with no toString line.
        traceElements = ex.getStackTrace();
      }
      if (null != traceElements) {
        for (StackTraceElement stackTraceElement : traceElements) {
          String errStr =
              "Class = "
                  + stackTraceElement.getClassName()
                  + " , Line="
                  + stackTraceElement.getLineNumber()
                  + " , Method="
                  + stackTraceElement.getMethodName();
          errContent.append(errStr).append("\n");
        }
      }
      LogUtils.e(tag, errContent.toString());
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * A String is used as is and a Class gives its simple name. Any other object gives its class
   * name after the last dot and before the first $, so an instance of a.b.Outer$Inner yields
   * "Outer". A null or empty result falls back to DEFAULT_TAG.
   */
  private static String getTagString(Object cls) {
    String tagString = DEFAULT_TAG;
    try {
      if (cls instanceof String) {
        tagString = (String) cls;
      } else if (cls instanceof Class<?>) {
        tagString = ((Class<?>) cls).getSimpleName();
      } else {
        if (null != cls) {
          String[] tmpStr = cls.getClass().getName().split("\\.");
          String tmpTag = tmpStr[tmpStr.length - 1];
          tagString = tmpTag.split("\\$")[0];
        } else {
          tagString = null;
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    if (TextUtils.isEmpty(tagString)) {
      tagString = DEFAULT_TAG;
    }
    return tagString;
  }

  /**
   * Each piece gets a ", " prefix, and the first two characters are then cut, so {"a", "b"}
   * becomes "a, b". Null pieces appear as "null", and a null or empty array gives "".
   */
  private static String jointMsgs(String... msgs) {
    if (null == msgs || msgs.length == 0) {
      return "";
    }
    StringBuilder result = new StringBuilder();
    for (String msg : msgs) {
      result.append(", ").append(msg);
    }
    if (result.length() > 2) {
      return result.substring(2);
    }
    return result.toString();
  }
}
