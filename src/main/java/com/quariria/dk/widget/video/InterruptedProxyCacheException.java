/*
 * Checked exception for interrupted proxy cache work; each constructor passes straight to
 * ProxyCacheException, so its messages get the same fixed suffix.
 */
package com.quariria.dk.widget.video;

/**
 * {@link ProxyCacheException} that indicates proxy cache interrupted.
 */
public class InterruptedProxyCacheException extends ProxyCacheException {

    public InterruptedProxyCacheException(String message) {
        super(message);
    }

    public InterruptedProxyCacheException(String message, Throwable cause) {
        super(message, cause);
    }

    public InterruptedProxyCacheException(Throwable cause) {
        super(cause);
    }
}
