package com.symevan;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.symevan.utils.VersionUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the new version's APK (VersionUtils.getRemoteApkUrl) into the app's cache under its
 * file name, showing the progress in the dialog, then offers it for installation.
 */
public class DownloadThread extends Thread {
    private final ProgressDialog dialog;
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());

    public DownloadThread(ProgressDialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void run() {
        File file = new File(context.getCacheDir(), VersionUtils.getRemoteApkFile());
        boolean ok = false;
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(VersionUtils.getRemoteApkUrl()).openConnection();
            int total = c.getContentLength();
            try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                int done = 0;
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                    done += n;
                    if (total > 0) {
                        int percent = (int) (100L * done / total);
                        main.post(() -> dialog.setProgress(percent));
                    }
                }
            }
            ok = true;
        } catch (IOException e) {
            file.delete();
        }
        boolean downloaded = ok;
        main.post(() -> {
            dialog.dismiss();
            if (downloaded) {
                VersionUtils.installApk(context, file);
            }
        });
    }
}
