package com.quariria.key.ble.retry;

public abstract class RetryableTask {
    public abstract int maxRetries();
    public abstract void attempt();
}
