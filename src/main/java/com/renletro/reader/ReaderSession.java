package com.renletro.reader;

import java.util.UUID;

/** The id of the read in progress, new for each read, that the decode server sees as the reader id. */
public final class ReaderSession {
    private static final ReaderSession INSTANCE = new ReaderSession();
    private String readerId = "";

    public static ReaderSession getInstance() {
        return INSTANCE;
    }

    public synchronized void refresh() {
        readerId = UUID.randomUUID().toString().replace("-", "");
    }

    public synchronized String getReaderId() {
        return readerId;
    }
}
