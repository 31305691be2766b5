/*
 * Base checked exception for the proxy cache; every constructor appends a fixed version suffix to
 * the message it stores.
 */
package com.quariria.dk.widget.video;

/**
 * Proxy Cache Exception.
 */
public class ProxyCacheException extends Exception {

    /**
     * The suffix starts with ". " so it reads as a separate sentence after the caller's message.
     */
    private static final String LIBRARY_VERSION = ". Version: 3.0.6";

    public ProxyCacheException(String message) {
        super(message + LIBRARY_VERSION);
    }

    public ProxyCacheException(String message, Throwable cause) {
        super(message + LIBRARY_VERSION, cause);
    }

    public ProxyCacheException(Throwable cause) {
        // The cause-only constructor has no caller message, so it uses a generic text plus the
        // suffix.
        super("No explanation error" + LIBRARY_VERSION, cause);
    }
}
