package com.landicorp.android.eptapi.device.beeper;

import android.media.AudioManager;
import android.media.ToneGenerator;

/**
 * The beep of a terminal without a built-in beeper: the system tone generator plays it (its pitch
 * is the system's, the frequency is not used). A length of 0 stops it.
 */
public class BeepApi {
    private static ToneGenerator tone;

    private static synchronized ToneGenerator tone() {
        if (tone == null) {
            tone = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, ToneGenerator.MAX_VOLUME);
        }
        return tone;
    }

    public void beep(int frequency, int ms) {
        beep((long) ms);
    }

    public void beep(int ms) {
        beep((long) ms);
    }

    public void beep(long ms) {
        if (ms <= 0) {
            tone().stopTone();
        } else {
            tone().startTone(ToneGenerator.TONE_PROP_BEEP, (int) ms);
        }
    }
}
