package com.quariria.key.business;

import com.quariria.key.exception.QuaririaException;

/**
 * The timer's callback used to report the error after the timer timeout.
 */
final class ErrorReportTask implements InitWaitThread.WaitCallback {
    private QuaririaException error;
    private VehicleConnector connector;
    ErrorReportTask(VehicleConnector connector, QuaririaException error) {
        this.connector = connector;
        this.error = error;
    }

    /**
     * reconnectTimer is cleared before the report, so a later auth failure can start a new timer.
     */
    @Override
    public void onWaitFinished() {
        connector.reconnectTimer = null;
        connector.onConnectFail(error);
    }
}
