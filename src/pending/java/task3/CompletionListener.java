/*
 * Wraps an OnCompleteListener as a task callback. When the task finishes, whether it succeeded,
 * failed or was cancelled, a call to the listener is posted on the given executor. cancel clears
 * the listener under the same lock that the posted run holds, so a cancel that happens before the
 * run executes stops the call.
 */
package task3;

import java.util.concurrent.Executor;

import taskapi.BaseTask;
import taskapi.OnCompleteListener;
import taskapi.TaskCallback;

public final class CompletionListener implements TaskCallback {
    Executor executor;
    private final Object lock = new Object();
    private OnCompleteListener listener;

    CompletionListener(Executor executor, OnCompleteListener onSuccessListener) {
        listener = onSuccessListener;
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
        executor.execute(new Runnable() {
            @Override
            public final void run() {
                synchronized (lock) {
                    if (listener != null) {
                        listener.onComplete(task);
                    }
                }
            }
        });
    }
}
