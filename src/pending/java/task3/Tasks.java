/*
 * Helpers for tasks. callAsync runs a Callable on an executor and completes the task of a
 * TaskCompletionSource with the Callable's value or the exception it throws. getResult returns a
 * successful task's result or throws ExecutionException. assertNotOnMainThread throws when called
 * on the main looper. BlockingListener counts its latch down once on either outcome, so a thread
 * can wait on the latch until the task finishes.
 */
package task3;

import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

import taskapi.BaseTask;
import taskapi.OnFailureListener;
import taskapi.OnSuccessListener;
import taskapi.TaskCompletionSource;

public final class Tasks {
    public static final class BlockingListener implements OnFailureListener, OnSuccessListener {
        public final CountDownLatch latch = new CountDownLatch(1);

        @Override
        public final void onFailure(Exception exception) {
            latch.countDown();
        }
        @Override
        public final void onSuccess(Object result) {
            latch.countDown();
        }

    }

    public final BaseTask callAsync(Executor executor, final Callable callable) {
        final TaskCompletionSource source = new TaskCompletionSource();
        try {
            executor.execute(new Runnable() {
                @Override
                public final void run() {
                    try {
                        source.setResult(callable.call());
                    } catch (Exception e) {
                        source.setException(e);
                    }
                }
            });
        } catch (Exception e) {
            // When executor.execute throws, the returned task has already failed with that
            // exception.
            source.setException(e);
        }
        return source.getTask();
    }

    public static Object getResult(BaseTask task) throws ExecutionException {
        if (task.isSuccessful()) {
            return task.getResult();
        }
        throw new ExecutionException(task.getException());
    }

    public static void assertNotOnMainThread(String message) {
        // On a thread without a Looper, myLooper returns null, which does not equal the main
        // looper, so no exception is thrown.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException(message);
        }
    }
}
