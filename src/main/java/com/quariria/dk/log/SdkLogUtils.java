/*
 * Reads a whole log file into memory as UTF-8 text and hands it to WeChat as a plain-text share.
 * Each way this can fail ends in a toast and no share: no file, a read error, WeChat not
 * installed, or any other runtime failure while starting the share.
 */
package com.quariria.dk.log;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import com.quariria.dk.util.TToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Hands the module's run log to WeChat, so a user can send it to the hotline.
 */
public class SdkLogUtils {
    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    public static void shareLogFileToWechat(Context context, File logFile) {
        // A null file and a missing file end the same way, with the "no log" toast.
        if (logFile == null || !logFile.exists()) {
            TToast.show(context, "暂无日志");
            return;
        }
        String text;
        try {
            // Reads all bytes at once, so memory use grows with the file, and the whole text
            // travels in the intent's extra.
            text = new String(Files.readAllBytes(logFile.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            DkLogUtils.e(SdkLogUtils.class, e);
            TToast.show(context, "日志读取失败");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // Setting the package limits the send to WeChat. If WeChat is absent, startActivity throws
        // ActivityNotFoundException, which is caught below.
        intent.setPackage(WECHAT_PACKAGE);
        intent.putExtra(Intent.EXTRA_SUBJECT, logFile.getName());
        intent.putExtra(Intent.EXTRA_TEXT, text);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            TToast.show(context, "未安装微信");
        } catch (RuntimeException e) {
            // ActivityNotFoundException is caught first because it is itself a RuntimeException.
            // Any other runtime failure is logged and shown with the log-too-large toast.
            DkLogUtils.e(SdkLogUtils.class, e);
            TToast.show(context, "日志过大，无法分享");
        }
    }
}
