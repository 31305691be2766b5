package com.renletro.reader;

/**
 * The automatic decode server: reads use it when neither the app nor the auth server named one.
 * A null host turns it off.
 */
public final class ServerConnector {
    /** The automatic decode server's host: this machine, or the setting decodeserver.host. */
    public static final String HOST = System.getProperty("decodeserver.host", "127.0.0.1");
    private static final ServerConnector INSTANCE = new ServerConnector();
    private volatile DecodeServer server;

    public static ServerConnector getInstance() {
        return INSTANCE;
    }

    public void connect(String host, int port) {
        server = host == null ? null : new DecodeServer().setHost(host).setPort(port);
    }

    public DecodeServer getServer() {
        return server;
    }
}
