package com.quariria.key.listener;

import com.quariria.key.config.log.QuaririaLogLevel;

public abstract class QuaririaSecureKeyListener {
    public abstract void onReceiveLog(String log, QuaririaLogLevel level);
    public abstract void shouldUpdateSecureKey(String vechileId);
}
