package cn.com.zentavik.utils;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shared background executors: disk work, the parallel LAN probe, and one queue for device
 * commands so that they reach a device in the order they were given.
 */
public class AppExecutors {

    private static final AppExecutors instance = new AppExecutors();

    private final Executor diskIO = Executors.newSingleThreadExecutor();
    private final Executor localNetWorkIO = Executors.newCachedThreadPool();
    private ExecutorService schedule = Executors.newSingleThreadScheduledExecutor();

    public static AppExecutors getInstance() {
        return instance;
    }

    public Executor diskIO() {
        return diskIO;
    }

    public Executor localNetWorkIO() {
        return localNetWorkIO;
    }

    /**
     * A caller may shut the queue down to stop a transfer; the next caller gets a new one.
     */
    public synchronized ExecutorService schedule() {
        if (schedule.isShutdown()) {
            schedule = Executors.newSingleThreadScheduledExecutor();
        }
        return schedule;
    }
}
