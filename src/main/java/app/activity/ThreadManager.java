/*
 * Holds one lazily created set of executors for the app: a bounded general thread pool, a
 * single-thread executor for tasks that must run one after another, a scheduled pool, and a
 * Handler for the main thread. The general and scheduled pools create their threads through one
 * factory that names and logs each thread. Each submit method catches any Throwable and only logs
 * it, so callers never see the exception.
 */
package app.activity;

import android.os.Handler;
import android.os.Looper;

import com.heytap.research.base.utils.LogUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadManager {
    private static final int CORE_POOL_SIZE;
    private static final int CPU_COUNT;
    private static final int MAX_POOL_SIZE;
    private final Handler mainHandler;
    private ScheduledExecutorService scheduledExecutor;
    private ExecutorService singleThreadExecutor;
    private ThreadPoolExecutor threadPool;

    static {
        // For example, with 8 processors the core pool has 9 threads, the maximum is 17, and the
        // scheduled pool in initThreadPool gets 4 threads.
        int availableProcessors = Runtime.getRuntime().availableProcessors();
        CPU_COUNT = availableProcessors;
        CORE_POOL_SIZE = availableProcessors + 1;
        MAX_POOL_SIZE = (availableProcessors * 2) + 1;
    }

    private static abstract class InstanceHolder {
        /**
         * Created on the first getInstance call, when the JVM initializes this holder class, so
         * creation is thread-safe without locking.
         */
        private static final ThreadManager INSTANCE = new ThreadManager();

        private InstanceHolder() {
        }

        static ThreadManager getInstance() {
            return INSTANCE;
        }
    }

    // Runs a rejected task on the caller's thread unless the pool is shut down.
    private static class RejectedTaskRunner implements RejectedExecutionHandler {
        private RejectedTaskRunner() {
        }

        @Override
        public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
            LogUtils.logErrorWithTag("ThreadManager", "rejectedExecution, Task " + r.toString() + " rejected from " + executor.toString());
            if (!executor.isShutdown()) {
                // A full pool therefore runs the task synchronously on the thread that called
                // execute, blocking that caller until the task ends; after shutdown the task is
                // only logged and then dropped.
                r.run();
            }
        }
    }

    private ThreadManager() {
        this.mainHandler = new Handler(Looper.getMainLooper());
        initThreadPool();
    }

    public static ThreadManager getInstance() {
        return InstanceHolder.getInstance();
    }

    private void initThreadPool() {
        int i = CPU_COUNT;
        StringBuilder message = new StringBuilder().append("initThreadPool, cpuCount=").append(i);
        // One factory for both pools, so thread numbers are shared.
        ThreadFactory threadFactory = new ThreadFactory() {
            private final AtomicInteger threadCount = new AtomicInteger(1);

            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, "ResearchThreadPool#" + this.threadCount.getAndIncrement());
                LogUtils.logInfoWithTag("ThreadManager", "newThread, threadName=" + thread.getName());
                return thread;
            }
        };
        // Threads beyond the core size are added only after the 128-slot queue fills. With 8
        // processors, 17 running plus 128 queued tasks are accepted, and the 146th goes to
        // RejectedTaskRunner.
        this.threadPool = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue(128), threadFactory, new RejectedTaskRunner());
        // Core threads also exit after 60 idle seconds, so an idle pool holds no threads.
        this.threadPool.allowCoreThreadTimeOut(true);
        // Uses the default thread factory, so this thread is not named by the shared factory.
        this.singleThreadExecutor = Executors.newSingleThreadExecutor();
        // max keeps at least one thread, since with one processor 1 / 2 is 0.
        this.scheduledExecutor = Executors.newScheduledThreadPool(Math.max(1, i / 2), threadFactory);
    }

    public void removeTask(Runnable task) {
        ThreadPoolExecutor threadPoolExecutor = this.threadPool;
        if (threadPoolExecutor != null) {
            // Removes only a task still waiting in the queue. A running task, or one given to the
            // other executors, is not affected.
            threadPoolExecutor.getQueue().remove(task);
        }
    }

    public void removeMainCallbacks(Runnable task) {
        Handler handler = this.mainHandler;
        if (handler != null) {
            handler.removeCallbacks(task);
        }
    }

    public void execute(Runnable task) {
        try {
            this.threadPool.execute(task);
        } catch (Throwable e) {
            LogUtils.logErrorWithTag("ThreadManager", "execute() error: " + e.getMessage());
        }
    }

    public void mainExecute(Runnable task) {
        try {
            // The task runs later on the main looper's thread, not on the caller's.
            // removeMainCallbacks can cancel it while it is pending, including tasks posted with a
            // delay.
            this.mainHandler.post(task);
        } catch (Throwable e) {
            LogUtils.logErrorWithTag("ThreadManager", "mainExecute() error: " + e.getMessage());
        }
    }

    public void execute2(Runnable task) {
        execute(task);
    }

    public void mainExecute2(Runnable task) {
        mainExecute(task);
    }

    public void mainExecuteDelayed(Runnable task, long delayMillis) {
        try {
            this.mainHandler.postDelayed(task, delayMillis);
        } catch (Throwable e) {
            LogUtils.logErrorWithTag("ThreadManager", "mainExecute() error: " + e.getMessage());
        }
    }

    public void orderExecute(Runnable task) {
        try {
            this.singleThreadExecutor.execute(task);
        } catch (Throwable e) {
            LogUtils.logErrorWithTag("ThreadManager", "orderExecute() error: " + e.getMessage());
        }
    }
}
