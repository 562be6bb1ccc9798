/*
 * Supplies one shared ExecutorService, built on first request, whose threads come from a single
 * factory that names them and makes them non-daemon with normal priority.
 */
package app.util2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class ThreadPool {
    private static ExecutorService executor;

    public static ExecutorService getExecutor() {
        if (executor == null) {
            // Core size 0 and maximum 8; idle threads end after 60 seconds, and waiting tasks sit
            // in an unbounded LinkedBlockingQueue.
            executor = new ThreadPoolExecutor(
                                        0,
                                        8,
                                        60L,
                     TimeUnit.SECONDS,
                                     new LinkedBlockingQueue<Runnable>(),
                                PoolThreadFactory.getInstance()
            );
        }
        return executor;
    }

    private static class PoolThreadFactory implements ThreadFactory {
        /**
         * Must stay declared before instance: static fields initialise in order, and the
         * constructor of instance reads poolNumber.
         */
        private final static AtomicInteger poolNumber = new AtomicInteger(1);
        /**
         * Created once when the class initialises, so poolNumber is incremented once and the
         * prefix is "p2-1-t-".
         */
        private static final PoolThreadFactory instance = new PoolThreadFactory();
        private final ThreadGroup group;
        private final AtomicInteger threadNumber = new AtomicInteger(1);
        private final String namePrefix;

        private PoolThreadFactory() {
            SecurityManager s = System.getSecurityManager();
            // Uses the security manager's thread group when one is installed, otherwise the group
            // of the thread that first loads the factory.
            group = (s != null) ? s.getThreadGroup() : Thread.currentThread().getThreadGroup();
            namePrefix = "p2-" + poolNumber.getAndIncrement() + "-t-";
        }

        public static PoolThreadFactory getInstance() {
            return instance;
        }

        @Override
        public Thread newThread(Runnable r) {
            // Names run p2-1-t-1, p2-1-t-2 and so on; a stack size of 0 lets the platform choose
            // its default.
            Thread t = new Thread(group, r, namePrefix + threadNumber.getAndIncrement(), 0);
            // Threads inherit daemon status from their creator, so it is reset to make workers
            // keep the process alive.
            if (t.isDaemon()) {
                t.setDaemon(false);
            }
            // 5 is Thread.NORM_PRIORITY, overriding any priority inherited from the creating
            // thread.
            t.setPriority(5);
            return t;
        }
    }
}
