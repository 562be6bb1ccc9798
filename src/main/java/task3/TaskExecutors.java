/*
 * Provides executors: one shared executor that posts tasks to the main looper, and a factory that
 * builds a new background thread pool sized from the number of CPUs.
 */
package task3;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TaskExecutors {
    private static final TaskExecutors INSTANCE = new TaskExecutors();

    private final Executor mainThreadExecutor = new MainThreadExecutor();

    /**
     * Runs tasks on the main thread.
     */
    static final class MainThreadExecutor implements Executor {

        @Override
        public final void execute(Runnable command) {
            // Each call posts to a new Handler, so the command runs later on the main thread even
            // when it is submitted from the main thread.
            new Handler(Looper.getMainLooper()).post(command);
        }
    }

    /**
     * Get the main thread executor.
     */
    public static Executor getMainExecutor() {
        return INSTANCE.mainThreadExecutor;
    }

    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();

    /**
     * For example, with 4 processors the core size is 5 and the maximum is 9.
     */
    private static final int CORE_POOL_SIZE = CPU_COUNT + 1;

    private static final int MAX_POOL_SIZE = CPU_COUNT * 2 + 1;

    /**
     * Creates a new background thread pool.
     *
     * @return {@link ExecutorService}
     */
    public static ExecutorService newBackgroundExecutor() {
        // Because the LinkedBlockingQueue has no bound, tasks wait in it once all core threads are
        // busy, so the pool grows no larger than CORE_POOL_SIZE. Idle threads end after 1 second.
        final ThreadPoolExecutor executor = new ThreadPoolExecutor(
                CORE_POOL_SIZE,
                MAX_POOL_SIZE,
                1,
                TimeUnit.SECONDS,
                new LinkedBlockingQueue<>());

        // lets idle core threads time out
        executor.allowCoreThreadTimeOut(true);

        // Each call builds a separate pool that belongs to the caller.
        return executor;
    }
}
