package com.renletro.reader;

/** Told which decode server an attempt uses and the attempt number on that server. */
public interface IDecodeIDServerListener {
    void getThisServer(String host, int port, int attempt);
}
