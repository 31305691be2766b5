/*
 * Appends timestamped debug lines to a rotating set of text files in the app's external Documents
 * directory. init, out and finish each build a line from Tokyo time, a tag padded to 23 characters
 * and a message, then hand it to saveToFile. saveToFile asks getFile for the current file, appends
 * the line and schedules a media scan. The current file index is kept in SharedPreferences, so
 * rotation carries on across restarts. init, out and finish all check isDebuggable first, and it
 * returns false here, so nothing is written.
 */
package cn.com.galvebex.skc.debug;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.os.Handler;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import timber.log.Timber;

/**
 * デバッグログ.
 */
public class DebugLog {

    private static final String FILE_NAME = "DebugLogL1";
    private static final int FILE_COUNT = 3;
    /**
     * getFile moves to the next file once the current one is strictly larger than 1,048,576 bytes,
     * so a file can exceed this by the length of the line that crossed it.
     */
    private static final long FILE_SIZE = 1024 * 1024; // 1MB

    private Context context;
    /**
     * The no-argument constructor binds this handler to the Looper of the thread that constructs
     * DebugLog, so that thread must have a Looper or construction throws.
     */
    private Handler handler = new Handler();

    /**
     * コンストラクタ.
     *
     * @param context コンテキスト
     */
    public DebugLog(Context context) {
        this.context = context;
    }

    /**
     * 初期化処理.
     */
    public final void init() {
        if (isDebuggable()) {
            StringBuilder text = new StringBuilder();

            SimpleDateFormat sdf = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss:SSS", Locale.getDefault());
            // Timestamps are rendered in Asia/Tokyo time whatever the device's own zone is.
            sdf.setTimeZone(TimeZone.getTimeZone("Asia/Tokyo"));
            String now = sdf.format(new Date());
            String tag = "Init"; // 　TAG_OR_MsgをString.format("%-23s", TAG_OR_Msg)の様に文字数をあわせる.
            // %-23s left-justifies and pads with spaces to 23 characters, so "Init" gains 19
            // spaces and the | separators line up; longer tags are kept whole and push the
            // separator right.
            tag = String.format("%-23s", tag);

            text.append(now);
            text.append(" ");
            text.append(tag);
            text.append(" | ------------ Start Debug Log ------------");

            saveToFile(text.toString(), true);
        }
    }

    /**
     * ログ出力.
     *
     * @param tag タグ
     * @param msg 内容
     */
    public final void out(String tag, String msg) {
        if (isDebuggable()) {
            StringBuilder text = new StringBuilder();

            SimpleDateFormat sdf = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss:SSS", Locale.getDefault());
            sdf.setTimeZone(TimeZone.getTimeZone("Asia/Tokyo"));
            String now = sdf.format(new Date());
            String nTag = "";
            nTag += tag; // 　TAG_OR_MsgをString.format("%-23s", TAG_OR_Msg)の様に文字数をあわせる.
            nTag = String.format("%-23s", nTag);

            text.append(now);
            text.append(" ");
            text.append(nTag);
            text.append(" | " + msg);

            saveToFile(text.toString(), true);
        }
    }

    /**
     * 終了処理.
     */
    final void finish() {
        if (isDebuggable()) {
            StringBuilder text = new StringBuilder();

            SimpleDateFormat sdf = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss:SSS", Locale.getDefault());
            sdf.setTimeZone(TimeZone.getTimeZone("Asia/Tokyo"));
            String now = sdf.format(new Date());
            String tag = "Finish"; // 　TAG_OR_MsgをString.format("%-23s", TAG_OR_Msg)の様に文字数をあわせる.
            tag = String.format("%-23s", tag);

            text.append(now);
            text.append(" ");
            text.append(tag);
            text.append(" | ------------ End Debug Log ------------");
            // Together with the newLine in saveToFile, this leaves one blank line after the end
            // marker, separating sessions in the file.
            text.append("\n");

            saveToFile(text.toString(), true);
        }
    }

    /**
     * デバッグファイルを取得.
     *
     * @return ファイル
     */
    private File getFile() {
        // A null return makes saveToFile skip the write, leaving only this verbose log line.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            Timber.v("External storage is not available.");
            return null;
        }
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            Timber.v("Directory '%s' can't created.", dir.getPath());
            return null;
        }
        int index = 1;
        SharedPreferences sp = context.getSharedPreferences("DebugLog",
                Context.MODE_PRIVATE);
        // The index starts at 1 when nothing is stored; a stored value above FILE_COUNT, e.g. 4,
        // is reset to 1.
        index = sp.getInt("FILE_COUNT", index);
        if (index > FILE_COUNT) index = 1;

        File file = new File(dir, FILE_NAME + "_" + index + ".txt");
        // A missing file has length 0 and is used as is. Example: index 3 with DebugLogL1_3.txt
        // over 1 MB gives index 4, wrapped to 1, and DebugLogL1_1.txt is emptied, so the oldest
        // log is overwritten rather than grown.
        if (file.length() > FILE_SIZE) {
            index++;
            if (index > FILE_COUNT) index = 1;
            file = new File(dir, FILE_NAME + "_" + index + ".txt");
            clearFile(file);
        }
        // The index is written on every call, not only on rotation; apply persists in the
        // background, but the next getFile already sees the new value in memory.
        sp.edit().putInt("FILE_COUNT", index).apply();

        return file;
    }

    /**
     * ファイルをクリア.
     *
     * @param file クリアするファイル
     */
    private void clearFile(File file) {
        if (null != file) {
            try {
                // Opening with append=false truncates the file to zero bytes; the empty write and
                // flush add nothing further.
                FileWriter fw = new FileWriter(file, false);
                BufferedWriter bw = new BufferedWriter(fw);
                try {
                    bw.write("");
                    bw.flush();
                } finally {
                    bw.close();
                }
                // Unlike saveToFile, this scan runs at once rather than through the delayed
                // handler.
                MediaScannerConnection.scanFile(context, new String[]{
                        file.getAbsolutePath()}, null, null);
            } catch (IOException e) {
                Timber.w(e, "clearFile error");
            }
        }
    }

    /**
     * ログの保存.
     * <p>
     * ログを保存し、LogCatにも表示.
     * </p>
     *
     * @param text   内容
     * @param append 追記 true:する, false:しない
     */
    private void saveToFile(String text, boolean append) {
        File file = getFile();
        if (null != file) {
            try {
                // All three callers pass append=true, so each line goes at the end of the file.
                FileWriter fw = new FileWriter(file, append);
                BufferedWriter bw = new BufferedWriter(fw);
                try {
                    bw.write(text);
                    bw.newLine();
                    bw.flush();
                } finally {
                    bw.close();
                }
                Timber.v("save complete [%s]", text);
                // The scan is scheduled only after a successful write and close; an IOException
                // skips it.
                scanFile(context, file.getAbsolutePath());
            } catch (IOException e) {
                Timber.w(e, "save error");
            }
        }
    }

    /**
     * ファイル更新を通知. 1秒後に.
     *
     * @param context  コンテキスト
     * @param path     ファイルのパス
     */
    private void scanFile(final Context context, final String path) {
        // Each write posts its own delayed scan and nothing cancels earlier ones, so a burst of
        // lines triggers one scan per line about a second later.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                MediaScannerConnection.scanFile(context, new String[]{
                        path}, null, null);
            }
        }, 1000L);
    }

    /**
     * デバッグモード
     *
     * @return true:デバッグモード, false:リリースモード!!
     */
    public static boolean isDebuggable() {
        // The constant false makes init, out and finish return without writing; changing it turns
        // on file logging for every instance.
        return false;
    }

}
