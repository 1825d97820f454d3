/*
 * Process-wide singleton holding one cached thread pool; newInstance returns that same holder on
 * every call, and execute hands each task to the pool.
 */
package com.telraren.quanwaixingqiu.upload;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Background thread pool shared within the process.
 */
public class ThreadPoolUtils {
    private static final ThreadPoolUtils INSTANCE = new ThreadPoolUtils();
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static ThreadPoolUtils newInstance() {
        return INSTANCE;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
