/*
 * Holds a decode server's host and port. The setters return this for chaining, and toString joins
 * them with a colon, so host h with port 9000 prints as h:9000.
 */
package com.renletro.reader;

/** A decode server's address. */
public class DecodeServer {
    private String host;
    private int port;

    public String getHost() {
        return host;
    }

    public DecodeServer setHost(String host) {
        this.host = host;
        return this;
    }

    public int getPort() {
        return port;
    }

    public DecodeServer setPort(int port) {
        this.port = port;
        return this;
    }

    @Override
    public String toString() {
        return host + ":" + port;
    }
}
