/*
 * Wraps android.util.Log so that each v/d/i/w/e call, when isLogPrintEnable is on, logs to Logcat
 * and also appends the message to the run log file through LogFileUtils.writeLogFile. Tags are
 * derived from any object by getTagString. The varargs overloads first join their parts with
 * jointMsgs. The file entry holds only the message, without tag or level.
 */
package com.quariria.dk.log;

import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;

/**
 * Log工具，类似android.util.Log。tag由传入对象自动产生（字符串本身、类的简单名称或对象的类名），
 * 无法产生时使用默认tag。
 */
public class DkLogUtils {

    /**
     * Fallback tag used for a null tag, an empty string, or any failure while deriving a name.
     */
    private static final String DEFAULT_TAG = "quariria_dk_log";
    /**
     * Public mutable switch checked on every call. Turning it off stops both Logcat and file
     * output, but the tag is still computed.
     */
    public static boolean isLogPrintEnable = true;

    /**
     * 写入日志文件
     * @param message
     */
    public static void write(String message) {
        if (isLogPrintEnable) {
            LogFileUtils.writeLogFile(message);
        }
    }

    public static void v(Object tag, String msg) {
        String tagString = getTagString(tag);
        if (isLogPrintEnable) {
            Log.v(tagString, msg);
            write(msg);
        }
    }

    public static void d(Object tag, String msg) {
        String tagString = getTagString(tag);
        if (isLogPrintEnable) {
            Log.d(tagString, msg);
            write(msg);
        }
    }

    /**
     * A call with one String argument binds to the single-String overload, so this one runs for
     * two or more parts: d(tag, "a", "b") logs "a, b".
     */
    public static void d(Object tag, String... msgs) {
        String tagString = getTagString(tag);
        String msg = jointMsgs(msgs);
        if (isLogPrintEnable) {
            Log.d(tagString, msg);
            write(msg);
        }
    }

    public static void i(Object tag, String msg) {
        String tagString = getTagString(tag);
        if (isLogPrintEnable) {
            Log.i(tagString, msg);
            write(msg);
        }
    }

    public static void i(Object tag, String... msgs) {
        String tagString = getTagString(tag);
        String msg = jointMsgs(msgs);
        if (isLogPrintEnable) {
            Log.i(tagString, msg);
            write(msg);
        }
    }


    public static void w(Object tag, String msg) {
        String tagString = getTagString(tag);
        if (isLogPrintEnable) {
            Log.w(tagString, msg);
            write(msg);
        }
    }

    public static void e(Object tag, String msg) {
        String tagString = getTagString(tag);
        if (isLogPrintEnable) {
            Log.e(tagString, msg);
            write(msg);
        }
    }

    /**
     * Builds one multi-line text: the message (or a fixed fallback when empty), then a toString
     * line and the stack. For an InvocationTargetException these come from the wrapped target, for
     * other Exceptions from the exception itself, and for Errors only the stack is added. Each
     * frame becomes a "Class = …, Line=…, Method=…" line before the text goes to e(Object,
     * String). A null throwable logs nothing.
     */
    public static void e(Object tag, Throwable e) {
        if (e != null) {
            try {
                StringBuilder sb = new StringBuilder();
                sb.append(TextUtils.isEmpty(e.getMessage()) ? "发生了异常" : e.getMessage()).append("\n");

                StackTraceElement[] stackTrace = null;
                if (InvocationTargetException.class.isAssignableFrom(e.getClass())) {
                    Throwable targetExc = ((InvocationTargetException) e).getTargetException();
                    stackTrace = targetExc.getStackTrace();
                    sb.append(targetExc.toString()).append("\n");
                } else if (e instanceof Exception) {
                    Exception exc = (Exception) e;
                    sb.append(exc.toString()).append("\n");
                    stackTrace = exc.getStackTrace();
                } else {
                    stackTrace = e.getStackTrace();
                }

                if (stackTrace != null) {
                    for (StackTraceElement stack : stackTrace) {
                        sb.append("Class = ").append(stack.getClassName()).append(" , Line=").append(stack.getLineNumber()).append(" , Method=").append(stack.getMethodName()).append("\n");
                    }
                }
                e(tag, sb.toString());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

    }

    /**
     * Strings are used as is, and Class objects give their simple name. Any other object gives its
     * outer class name, so an instance of com.x.Outer$Inner or Outer$1 yields "Outer".
     */
    private static String getTagString(Object tag) {
        String customTag = DEFAULT_TAG;
        try {
            String classname = null;
            if (tag instanceof String) {
                classname = (String) tag;
            } else if (tag instanceof Class) {
                classname = ((Class) tag).getSimpleName();
            } else if (tag != null) {
                String qualifiedName = tag.getClass().getName();
                String[] nameParts = qualifiedName.split("\\.");
                String[] nestedParts = nameParts[nameParts.length - 1].split("\\$");
                classname = nestedParts[0];
            }

            if (!TextUtils.isEmpty(classname))
                customTag = classname;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return customTag;
    }

    /**
     * Prefixes every part with ", " and then drops the first two characters: {"a", "b"} gives ",
     * a, b" and then "a, b". Null elements appear as "null", and a null or empty array gives "".
     */
    private static String jointMsgs(String... msgs) {
        if (msgs == null || msgs.length == 0) {
            return "";
        }

        StringBuilder builder = new StringBuilder();
        for (String mag : msgs) {
            builder.append(", ").append(mag);
        }

        return builder.length() > 2 ? builder.substring(2) : builder.toString();
    }

    /**
     * (null, "x") gives "x", ("A", "b") gives "[A]: b", and ("A", null) gives "[A]: ". Both null
     * gives "".
     */
    public static String formatString(String bottomLeft, String bottomRight) {
        if (bottomLeft == null) {
            return bottomRight == null ? "" : bottomRight;
        } else {
            return String.format("[%s]: %s", bottomLeft, bottomRight == null ? "" : bottomRight);
        }
    }
}
