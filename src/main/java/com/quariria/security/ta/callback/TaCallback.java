package com.quariria.security.ta.callback;

import com.quariria.security.ta.error.TaException;

/**
 * A basic callback which indicate the alive state of TA
 */

public interface TaCallback {
    /**
     * TA is ready
     */
    void onSuccess();

    /**
     * TA is not ready
     *
     * @see TaException
     */
    void onError(TaException error);
}
