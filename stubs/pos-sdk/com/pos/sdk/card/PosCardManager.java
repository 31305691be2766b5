// Stand-in for the POS terminal SDK (com.pos.sdk), written from the callers in sunrise.jiebaopos.
// The card reader is a device and is not rebuilt: the reader opens, but no card is ever put on it,
// so detection never reports one and card commands get no answer.
package com.pos.sdk.card;

import android.os.Bundle;

import com.pos.sdk.utils.PosByteArray;

public class PosCardManager {
    private static final PosCardManager INSTANCE = new PosCardManager();
    private EventListener listener;
    private boolean open;

    public static PosCardManager getDefault() {
        return INSTANCE;
    }

    public int open(int cardTypes, String options) {
        open = true;
        return 0;
    }

    public void close() {
        open = false;
    }

    public void registerListener(EventListener listener) {
        this.listener = listener;
    }

    public void unregisterListener(EventListener listener) {
        if (this.listener == listener) {
            this.listener = null;
        }
    }

    /** Looks for a card until timeoutMillis; there is none here, so nothing is reported. */
    public void detectCard(Bundle extras, int timeoutMillis) {
    }

    public void removeCard(Bundle extras) {
    }

    /** -1: no card. */
    public int resetCard() {
        return -1;
    }

    /** No card answers: both buffers stay empty; -1. */
    public int transmitApduToCard(byte[] apdu, int length, PosByteArray response, PosByteArray statusWord) {
        statusWord.buffer = new byte[0];
        return -1;
    }

    /** No ID card answers: the reply is empty; -1. */
    public int SidCardTransmitCmd(byte[] command, PosByteArray response) {
        response.buffer = new byte[0];
        return -1;
    }

    public interface EventListener {
        void onCardDetected(PosCardManager cardManager, int category);

        void onError(PosCardManager cardManager, int errCategory, int errCode);

        void onInfo(PosCardManager cardManager, int infoCategory, int infoCode);
    }
}
