package com.renletro.log;

/**
 * Whether the reader log that the auth server may ask for is on and recording.
 */
public enum DebugLog {
    INSTANCSE;

    public volatile boolean enabled;
    private boolean recording;

    public synchronized void startRecording() {
        recording = true;
    }

    public synchronized void stopRecording() {
        recording = false;
    }
}
