/*
 * Writes timestamped lines to a run log in the application's external cache directory and reads
 * back its tail. LogVariateUtils' fileSize sets both the size at which writing starts over and how
 * much text readLogText returns. getCreateLogFile and createFile separately prepare a per-day file
 * under FileUtils.getLogDir.
 */
package com.quariria.dk.log;

import com.quariria.dk.util.FileUtils;
import com.quariria.dk.util.QuaririaPluginApplicationUtils;
import com.quariria.key.util.ApplicationUtils;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes are serialized on writeLock. The run log file is resolved on the first write and then
 * cached in file.
 */
public class LogFileUtils {
    private static File file;
    private static Object writeLock = new Object();
    // 运行日志文件
    public static File getRunLogFile() {
        File file = QuaririaPluginApplicationUtils.getCurApplication().getExternalCacheDir();
        return new File(file,"sdkLog.txt");
    }

    // dk特征码日志文件
    public static File getDKLogFile() {
        File file = ApplicationUtils.getCurApplication().getExternalCacheDir();
        return new File(file,"dkLog.txt");
    }

    /**
     * 获取日志文件
     * @return 加载日志文件
     */
    public static String getCreateLogFile () {
        File file = FileUtils.getLogDir();
        // One file per day, named yyyy_MM_dd.txt in the local time zone under QuariRia/Log/.
        String mTime = new SimpleDateFormat("yyyy_MM_dd", Locale.getDefault()).format(new Date());
        String mPath = file.getAbsolutePath() + File.separator+"QuariRia/Log/";
        String logFilePath = mPath + mTime + ".txt";
        File mFile = new File(logFilePath);
        // An IOException while creating the directories or the file is ignored, and the path is
        // returned either way.
        if(!mFile.exists()){
            try {
                mFile.getParentFile().mkdirs();
                mFile.createNewFile();
            } catch (IOException e) {
            }
        }
        return logFilePath;
    }

    /**
     * 写入日志文件
     */
    public static void writeLogFile(String text) {
        synchronized (writeLock) {
            try {
                if (file == null) {
                    file = getRunLogFile();
                }

                FileWriter writer;
                if (file.exists()) {
                    // Once the file exceeds fileSize bytes (10,000,000 by default), the next write
                    // opens it with append=false. All earlier content is discarded and the file
                    // restarts with this entry.
                    if (file.length() > LogVariateUtils.getInstance().getFileSize()) {
                        writer = new FileWriter(file, false);
                    } else {
                        writer = new FileWriter(file, true);
                    }
                } else {
                    writer = new FileWriter(file, false);
                }

                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd HH:mm:ss");// 设置日期格式
                String date = simpleDateFormat.format(new Date());// 获取当前时间
                try {
                    writer.write(String.format("[%s] %s", date, text));
                    // 13 and 10 are CR and LF, so each entry ends with a CRLF line break.
                    writer.write(13);
                    writer.write(10);

                    writer.flush();
                } finally {
                    writer.close();
                }
            } catch (Throwable throwable) {

            }
        }
    }

    public static String readLogText() {
        FileReader reader = null;
        try {
            // the file writeLogFile writes to
            File file = LogFileUtils.file != null ? LogFileUtils.file : getRunLogFile();
            if (!file.exists()) {
                return "";
            }

            long length = LogVariateUtils.getInstance().getFileSize();
            long totalLength = file.length();
            // Keeps only the tail: with a file length of 12,000,000 and the default limit, skip is
            // 2,000,000 and the buffer holds 10,000,000 chars. A smaller file is read whole.
            long skip = Math.max(0, totalLength - length);

            reader = new FileReader(file);
            reader.skip(skip);
            char[] chars = new char[(int) Math.min(totalLength, length)];
            // A single read fills as much as it returns. Unfilled slots stay '\0', which trim
            // removes along with edge whitespace.
            reader.read(chars);

            return new String(chars).trim();
        } catch (Throwable throwable) {

        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                }
            }
        }

        // Reached after any error, so callers get an empty string instead of an exception.
        return "";
    }
    //获取写日志文件
    public static void createFile() {
        // getCreateLogFile already creates today's dated file when it is missing.
        File file = new File(LogFileUtils.getCreateLogFile());
        if (!file.exists()) {
            file.mkdir();
        }
    }
}
