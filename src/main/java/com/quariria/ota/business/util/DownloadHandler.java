/*
 * Delivers download outcomes on the thread of the given Looper. A message with what 0 calls the
 * downloader's onFailed, what 2 passes the String in obj to onSuccess, and any other code does
 * nothing.
 */
package com.quariria.ota.business.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class DownloadHandler extends Handler {

    private OtaDownloader downloader;

    DownloadHandler(OtaDownloader downloader, Looper looper) {
        super(looper);
        this.downloader = downloader;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The callback is read from the downloader when the message is handled, not when it was
        // sent, so a later download call decides who receives an earlier result.
        switch (msg.what) {
            case 0: {
                downloader.callback.onFailed();
                break;
            }
            case 1: {
                // The progress value is read but not forwarded.
                OtaDownloader.DownloadCallback downloadCallback = downloader.callback;
                Integer progress = (Integer) msg.obj;
                break;
            }
            case 2: {
                downloader.callback.onSuccess((String) msg.obj);
                break;
            }

            default:
                break;
        }
    }
}
