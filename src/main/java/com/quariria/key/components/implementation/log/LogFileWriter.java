/*
 * Appends timestamped lines to one log file in the app's cache directory, shared by every caller
 * in the process. A static lock serializes writers, and each call opens, writes, flushes and
 * closes its own writer, so no file handle stays open between calls.
 */
package com.quariria.key.components.implementation.log;

import com.quariria.key.cache.AppCache;

import java.io.File;
import java.io.FileWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class LogFileWriter {
    private static Object writeLock = new Object();
    private static File logFile;

    public static void writeLine(String text) {
        synchronized (writeLock) {
            try {
                // The file is resolved on first use; if the lookup throws, the field stays null
                // and the next call tries again.
                if (logFile == null) {
                    File cacheDir = AppCache.getInstance().getContext().getCacheDir();
                    logFile = new File(cacheDir, "dkLog.txt");
                }
                Writer writer;
                // start a new file once the log grows past the size limit
                if (logFile.exists()) {
                    // The length is in bytes, so a file of 10,000,001 bytes or more is reopened
                    // without append, and this line becomes its first.
                    if (logFile.length() > 10 * 1000 * 1000) {
                        writer = new FileWriter(logFile, false);
                    } else {
                        writer = new FileWriter(logFile, true);
                    }
                } else {
                    writer = new FileWriter(logFile, false);
                }

                try {
                    // Each line is the text with a bracketed month-day hour:minute:second stamp in
                    // front, ended by CRLF.
                    writer.write(String.format("[%s] %s", new SimpleDateFormat("MM-dd HH:mm:ss").format(new Date()), text));
                    writer.write('\r');
                    writer.write('\n');
                    writer.flush();
                } finally {
                    writer.close();
                }
            } catch (Throwable ignored) {

            }
        }
    }
}
