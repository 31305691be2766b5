package com.renletro.y;

/** Told the steps of a print job. */
public interface PrintCallback {
    void onStart();

    void onError(int errorCode, String message);

    void onFinish();
}
