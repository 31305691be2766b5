package com.renletro.reader;

/** Whether a read may make its attempt number attempt. */
public interface RetryPolicy {
    boolean tryAgain(int attempt);
}
