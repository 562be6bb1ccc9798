/*
 * Wraps an OnFailureListener as a task callback. When the task is neither successful nor
 * cancelled, the task's exception is passed to the listener on the given executor. cancel clears
 * the listener under the lock that the posted run also takes, so a cancel that wins the race stops
 * the call.
 */
package task3;

import java.util.concurrent.Executor;

import taskapi.BaseTask;
import taskapi.OnFailureListener;
import taskapi.TaskCallback;

public final class FailureListener implements TaskCallback {
    private final Object lock = new Object();
    private OnFailureListener listener;
    private Executor executor;

    FailureListener(Executor executor, OnFailureListener onFailureListener) {
        this.listener = onFailureListener;
        this.executor = executor;
    }

    @Override
    public final void cancel() {
        synchronized (lock) {
            listener = null;
        }
    }

    @Override
    public final void onComplete(BaseTask task) {
        // A cancelled task does not count as successful, so the isCanceled check keeps
        // cancellations from being reported as failures.
        if (!task.isSuccessful() && !task.isCanceled()) {
            executor.execute(new Runnable() {
                @Override
                public final void run() {
                    synchronized (lock) {
                        if (listener != null) {
                            listener.onFailure(task.getException());
                        }
                    }
                }
            });
        }
    }
}
