package com.symevan;

/**
 * Hands a finished frame of SwipeDecoder2 to its handler.
 */
class DataNotifier implements Runnable {
    private final SwipeDecoder2 decoder;
    private final String frame;

    DataNotifier(SwipeDecoder2 decoder, String frame) {
        this.decoder = decoder;
        this.frame = frame;
    }

    @Override
    public void run() {
        decoder.handler.onFrame(frame);
    }
}
