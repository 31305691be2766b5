/*
 * Provides one process-wide cached thread pool behind a singleton created lazily on first
 * getInstance(). execute hands each Runnable to that pool, which reuses idle threads and adds new
 * ones when none are free.
 */
package com.quariria.key.check;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TaskExecutor {

    final static class ExecutorHolder{
        final static TaskExecutor instance = new TaskExecutor();
    }

    public static TaskExecutor getInstance() {
        return ExecutorHolder.instance;
    }

    private final ExecutorService executor = Executors.newCachedThreadPool();

    private TaskExecutor() {
    }

    public void execute(Runnable command) {
        executor.execute(command);
    }

}
