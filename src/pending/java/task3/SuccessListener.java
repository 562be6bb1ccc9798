/*
 * Wraps an OnSuccessListener as a task callback. When the task is successful and not cancelled, a
 * call that passes its result to the listener is posted on the given executor. cancel clears the
 * listener under the lock that the posted run holds, so a cancel that happens before the run
 * executes stops the delivery.
 */
package task3;

import java.util.concurrent.Executor;

import taskapi.BaseTask;
import taskapi.OnSuccessListener;
import taskapi.TaskCallback;

public final class SuccessListener implements TaskCallback {
    private final Object lock = new Object();
    private OnSuccessListener listener;
    private Executor executor;

    SuccessListener(Executor executor, OnSuccessListener onResultListener) {
        listener = onResultListener;
        this.executor = executor;
    }

    @Override
    public final void cancel() {
        synchronized (lock) {
            listener = null;
        }
    }

    @Override
    public final void onComplete(final BaseTask task) {
        if (task.isSuccessful() && !task.isCanceled()) {
            executor.execute(new Runnable() {
                @Override
                public final void run() {
                    synchronized (lock) {
                        if (listener != null) {
                            // The result is read when the posted run executes, not when onComplete
                            // is called.
                            listener.onSuccess(task.getResult());
                        }
                    }
                }
            });
        }
    }
}
