package com.obvotro.reader.utils;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Shared background executors: one thread for disk work, a small pool for network work.
 */
public class AppExecutors {

    private static volatile AppExecutors sInstance;
    private final Executor diskIO;
    private final Executor networkIO;

    private AppExecutors() {
        // Daemon threads, so pending work never keeps the process alive.
        ThreadFactory daemon = r -> {
            Thread t = new Thread(r, "app-io");
            t.setDaemon(true);
            return t;
        };
        diskIO = Executors.newSingleThreadExecutor(daemon);
        networkIO = Executors.newFixedThreadPool(3, daemon);
    }

    public static AppExecutors getAppExecutors() {
        if (sInstance == null) {
            synchronized (AppExecutors.class) {
                if (sInstance == null) {
                    sInstance = new AppExecutors();
                }
            }
        }
        return sInstance;
    }

    public Executor diskIO() {
        return diskIO;
    }

    public Executor networkIO() {
        return networkIO;
    }
}
