/*
 * Static logging front end that writes to Android's Log under one fixed tag, filtered by a numeric
 * code. Each public method passes a fixed code to log, which asks getLogger for the writer mapped
 * to that code. The writer joins the messages and emits them in chunks of at most 1000 characters.
 * The threshold is shared static state changed through setLogLevel, and a message is written only
 * when the threshold is at least its code.
 */
package cn.co.alridor.smartGLINKGRHome.util;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;


public class Log4z {

	private static final String TAG = "smart G-Link";

	private static final boolean EXACT_CHECK = false;
	private static int level = Constants.LOG_LEVEL;

	private abstract static class AbstractLogger {

		/**
		 * Chunk size; a 2500-character message goes out as 1000, 1000 and 500 characters.
		 */
		private static final int splitLength = 1000;

		protected abstract void logImpl(String msg);

		public void log(String... msgs) {
			StringBuilder builder = new StringBuilder();
			for (String msg : msgs) {
				builder.append(msg);
			}
			// The loop leaves one final chunk of up to 1000 characters for the call after it; an
			// empty message still logs one empty string.
			int i = 0;
			while (i + splitLength < builder.length()) {
				logImpl(builder.substring(i, i + splitLength));
				i += splitLength;
			}
			logImpl(builder.substring(i));
		}

		public void log(Throwable throwable) {
			log(Log.getStackTraceString(throwable));
		}

		public void log(Throwable throwable, String... msgs) {
			log(msgs);
			log(throwable);
		}
	}

	private final static Map<Integer, AbstractLogger> loggerMap;

	static {
		final AbstractLogger i = new AbstractLogger() {
			@Override
			protected void logImpl(String msg) {
				Log.i(TAG, msg);
			}
		};
		final AbstractLogger e = new AbstractLogger() {
			@Override
			protected void logImpl(String msg) {
				Log.e(TAG, msg);
			}
		};
		final AbstractLogger w = new AbstractLogger() {
			@Override
			protected void logImpl(String msg) {
				Log.w(TAG, msg);
			}
		};
		final AbstractLogger d = new AbstractLogger() {
			@Override
			protected void logImpl(String msg) {
				Log.d(TAG, msg);
			}
		};
		final AbstractLogger verbose = new AbstractLogger() {
			@Override
			protected void logImpl(String msg) {
				Log.v(TAG, msg);
			}
		};
		// Codes map to Android priorities: 1 and 16 to info, 2 and 4 to error, 8 to warn, 32, 64,
		// 128 and 224 to debug, and 256 to verbose.
		loggerMap = new HashMap<Integer, AbstractLogger>();
		loggerMap.put(1, i);
		loggerMap.put(2, e);
		loggerMap.put(4, e);
		loggerMap.put(8, w);
		loggerMap.put(16, i);
		loggerMap.put(224, d);
		loggerMap.put(32, d);
		loggerMap.put(64, d);
		loggerMap.put(128, d);

		loggerMap.put(256, verbose);
	}

	private static boolean matchLevel(int curLevel) {
		return level >= curLevel;
	}

	/**
	 * Returns null when the code is above the threshold or has no entry in loggerMap; both callers
	 * then drop the message.
	 */
	private static AbstractLogger getLogger(int level) {
		if (!matchLevel(level)) {
			return null;
		}
		return loggerMap.get(level);
	}

	private static void log(int level, String... msgs) {
		AbstractLogger logger = getLogger(level);
		if (logger == null) {
			return;
		}
		logger.log(msgs);
	}

	private static void log(int level, Throwable throwable, String... messages) {
		AbstractLogger logger = getLogger(level);
		if (logger == null) {
			return;
		}
		logger.log(throwable, messages);
	}

	public static void setLogLevel(int level) {
		Log4z.level = level;
	}

	public static int getLogLevel() {
		return level;
	}

	public static void bench(String... msgs) {
        log(1, msgs);
	}

	public static void fatal(String... msgs) {
		log(2, msgs);
	}

	public static void fatal(Exception exception, String... msgs) {
		log(2, exception, msgs);
	}

	public static void error(String... msgs) {
		log(4, msgs);
	}

	public static void warn(String... msgs) {
		log(8, msgs);
	}

	public static void info(String... msgs) {
		log(16, msgs);
	}

	/**
	 * Uses code 224, so plain debug output needs a threshold of at least 224.
	 */
	public static void debug(String... msgs) {
		log(224, msgs);
	}

    /**
     * Any code is accepted; one with no loggerMap entry, such as 3, is silently dropped.
     */
    public static void debug(int type, String... msgs) {
        log(type, msgs);
    }

	public static void trace(String... msgs) {
		log(256, msgs);
	}

}
