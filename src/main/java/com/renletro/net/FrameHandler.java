/*
 * Handles a Request for a Connection; dispatch returns its int result.
 */
package com.renletro.net;

import com.renletro.protocol.Request;

public interface FrameHandler {
    int handle(Connection connection, Request request);
}
