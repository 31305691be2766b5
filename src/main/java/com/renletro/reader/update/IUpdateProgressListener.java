package com.renletro.reader.update;

/**
 * Told how far a firmware update has come, in percent.
 */
public interface IUpdateProgressListener {
    void onProgress(int percent);
}
