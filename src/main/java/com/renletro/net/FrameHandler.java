package com.renletro.net;

import com.renletro.protocol.Request2;

/**
 * Handles one request for a connection. Connection.dispatch returns its result.
 */
public interface FrameHandler {
    int handle(Connection connection, Request2 request);
}
