package com.heytap.epona;

import java.util.ArrayDeque;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class RouteExecutor {
    private ExecutorService threadPool;
    private ArrayDeque readyQueue;
    private ArrayDeque runningQueue;
    private final int maxRunningRequests = 64;

    public RouteExecutor() {
        threadPool = getThreadPool();
        readyQueue = new ArrayDeque();
        runningQueue = new ArrayDeque();
    }

    /**
     * Create a thread factory with given name and daemon params
     *
     * @param name   The name of the threads created by this factory
     * @param daemon Should threads created by this factory run as daemon threads
     * @return New Thread Factory
     */
    private ThreadFactory createThreadFactory(final String name, final Boolean daemon) {
        return new ThreadFactory() {
            public Thread newThread(Runnable runnable) {
                return newDaemonThread(name, daemon, runnable);
            }
        };
    }

    /**
     * Create a new thread with the given parameters
     * @param name The name of the thread
     * @param daemon Whether the thread runs as a daemon thread
     * @param r The task the thread runs
     * @return The new thread
     */
    private static Thread newDaemonThread(String name, Boolean daemon, Runnable r) {
        // daemon is a Boolean, so a null value throws NullPointerException when unboxed.
        Thread th = new Thread(r, name);
        th.setDaemon(daemon);
        return th;
    }

    /**
     * Create thread pool executor
     *
     * @return The ThreadPoolExecutor instance
     */
    private synchronized ExecutorService getThreadPool() {
        // The constructor calls this while threadPool is still null, so the pool is built once.
        // synchronized keeps a later call from building a second pool.
        if (threadPool == null) {
            // Zero core threads, no upper bound and a SynchronousQueue mean each task goes
            // straight to an idle thread or a new one. Tasks never wait in a queue, but the thread
            // count is unbounded. Idle threads exit after 60 seconds.
            threadPool = new ThreadPoolExecutor(0,
                    Integer.MAX_VALUE,
                    60L, TimeUnit.SECONDS,
                    new SynchronousQueue(),
                    createThreadFactory("Epona Route", false));
        }
        return threadPool;
    }
}
