package com.symevan;

/**
 * Receives what a swipe decoder reads from the audio-jack reader: each decoded byte, the reader's
 * state (readable, writable, version) and each finished card frame.
 */
public interface SwipeHandler {
    boolean isDebug();

    void onReadData(String data);

    /** A finished frame, handed on from its own thread. */
    void onFrame(String frame);

    void setReadable(boolean readable);

    boolean isWritable();

    void setWritable(boolean writable);

    void setReaderVersion(String version);

    void setNewVersion(boolean newVersion);
}
