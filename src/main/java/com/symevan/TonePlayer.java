package com.symevan;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.symevan.utils.AudioUtils;

/**
 * Plays a generated tone in a loop from a static stereo 16-bit track at 44100 Hz.
 */
public final class TonePlayer {
    public AudioTrack track; 
    
    public boolean paused = false;
    public boolean stopped = false;
    
    private int tone = 0;
    private int sampleRate = 0;
    private int volume;
    
    public TonePlayer(int tone, int sampleRate, int volume) {
    	int channel = AudioUtils.CHANNEL_LEFT;
    	this.tone = tone;
    	this.sampleRate = 44100;
    	this.volume = volume;
    	this.track = new AudioTrack(
        		  AudioManager.STREAM_MUSIC, 
        		  this.sampleRate, 
        		  AudioFormat.CHANNEL_OUT_STEREO, 
                  AudioFormat.ENCODING_PCM_16BIT, 
                  44100,
                  AudioTrack.MODE_STATIC);
        
    	short[] data = AudioUtils.createTone(this.tone, this.sampleRate, true);
        track.write(data, 0, data.length);
        // The loop ends at data.length / 4 frames. With two shorts per stereo frame, that is the
        // first half of the written samples. A count of -1 loops indefinitely.
        track.setLoopPoints(0, data.length / 4, -1);
        
        AudioUtils.setVolume(track, this.volume);
    }

}
