package com.symevan.utils;

import android.media.AudioTrack;

/**
 * The tone that powers the audio-jack reader: a sine wave on the left channel.
 */
public final class AudioUtils {
    public static final int CHANNEL_LEFT = 0;
    public static final int CHANNEL_RIGHT = 1;

    private AudioUtils() {
    }

    /**
     * One second of a full-scale sine of toneHz at sampleRate, 16-bit; stereo gives interleaved
     * frames with the tone on the left and silence on the right.
     */
    public static short[] createTone(int toneHz, int sampleRate, boolean stereo) {
        int channels = stereo ? 2 : 1;
        short[] out = new short[sampleRate * channels];
        for (int i = 0; i < sampleRate; i++) {
            out[i * channels + CHANNEL_LEFT] = (short) (Math.sin(2 * Math.PI * toneHz * i / sampleRate) * Short.MAX_VALUE);
        }
        return out;
    }

    /** volume in percent, 0 to 100. */
    public static void setVolume(AudioTrack track, int volume) {
        track.setVolume(Math.max(0, Math.min(100, volume)) / 100f);
    }
}
