package com.symevan;

/**
 * Hands a finished frame of SwipeDecoder to its handler.
 */
class FinalDataTask implements Runnable {
    private final SwipeDecoder decoder;
    private final String frame;

    FinalDataTask(SwipeDecoder decoder, String frame) {
        this.decoder = decoder;
        this.frame = frame;
    }

    @Override
    public void run() {
        decoder.handler.onFrame(frame);
    }
}
