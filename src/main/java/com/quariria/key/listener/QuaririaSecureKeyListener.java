/*
 * Abstract base whose two callbacks, for log lines and secure-key updates, do nothing by default.
 */
package com.quariria.key.listener;

import com.quariria.key.config.log.QuaririaLogLevel;

public abstract class QuaririaSecureKeyListener {
    public void onReceiveLog(String log, QuaririaLogLevel level) {
    }
    public void shouldUpdateSecureKey(String vechileId) {
    }
}
