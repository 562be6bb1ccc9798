/*
 * A task that finishes once, through setResult or setException. The first call wins and later
 * calls are ignored. Listeners added before the task finishes are queued and called in the order
 * they were added, under the lock, when it finishes. Each wrapper then posts the user callback to
 * its own executor. A listener added after the task has finished is called at once from enqueue.
 * Listeners added without an executor use ExecutorProvider.defaultExecutor().
 */
package task3;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import taskapi.BaseTask;
import taskapi.ExecutorProvider;
import taskapi.OnCompleteListener;
import taskapi.OnFailureListener;
import taskapi.OnSuccessListener;
import taskapi.TaskCallback;

public final class Task extends BaseTask {
    private final Object lock = new Object();
    private List<TaskCallback> listeners = new ArrayList<>();

    private boolean completed;

    private volatile boolean cancelled;

    private Object result;

    private Exception exception;

    /**
     * The first completion sets completed, wakes any thread waiting on lock, and calls the queued
     * listeners while still holding the lock.
     */
    public final void setException(Exception e) {
        synchronized (lock) {
            if (!completed) {
                completed = true;
                exception = e;
                lock.notifyAll();
                notifyListeners();
            }
        }
    }

    public final void setResult(Object result) {
        synchronized (lock) {
            if (!completed) {
                completed = true;
                this.result = result;
                lock.notifyAll();
                notifyListeners();
            }
        }
    }

    /**
     * The listener is wrapped in a CompletionListener, so it fires for every outcome, not only on
     * success.
     */
    @Override
    public final BaseTask addOnCompleteListener(OnCompleteListener onSuccessListener) {
        return addSuccessListener(ExecutorProvider.defaultExecutor(), onSuccessListener);
    }

    @Override
    public final BaseTask addOnFailureListener(OnFailureListener onFailureListener) {
        return addFailureListener(ExecutorProvider.defaultExecutor(), onFailureListener);
    }

    @Override
    public final BaseTask addOnSuccessListener(OnSuccessListener onSuccessListener) {
        return addResultListener(ExecutorProvider.defaultExecutor(), onSuccessListener);
    }

    public final BaseTask addSuccessListener(Executor executor, OnCompleteListener onSuccessListener) {
        return enqueue(new CompletionListener(executor, onSuccessListener));
    }

    public final BaseTask addFailureListener(Executor executor, OnFailureListener onFailureListener) {
        return enqueue(new FailureListener(executor, onFailureListener));
    }

    public final BaseTask addResultListener(Executor executor, OnSuccessListener onSuccessListener) {
        return enqueue(new SuccessListener(executor, onSuccessListener));
    }

    @Override
    public final Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    /**
     * On a failed task this throws a RuntimeException that wraps the stored exception. Before the
     * task finishes it returns null.
     */
    @Override
    public final Object getResult() {
        synchronized (lock) {
            if (exception != null) {
                throw new RuntimeException(exception);
            }
            return result;
        }
    }

    @Override
    public final boolean isCanceled() {
        return cancelled;
    }

    @Override
    public final boolean isComplete() {
        synchronized (lock) {
            return completed;
        }
    }

    @Override
    public final boolean isSuccessful() {
        synchronized (lock) {
            // The task counts as successful only when it has finished, was not cancelled, and has
            // no exception.
            return ((completed) && (!isCanceled() && (exception == null)));
        }
    }

    /**
     * Whether to queue the listener or call it now is decided under the lock, and notifyListeners
     * also runs under the lock, so a listener is either queued before the task finishes or sees
     * completed as true. It is never missed. An immediate call runs outside the lock on the
     * caller's thread.
     */
    private BaseTask enqueue(TaskCallback listener) {
        boolean complete;

        synchronized (lock) {
            complete = isComplete();
            if (!complete) {
                listeners.add(listener);
            }
        }

        if (complete) {
            listener.onComplete(this);
        }

        return this;
    }


    /**
     * This runs inside the setters' synchronized block, and Java locks are reentrant. An exception
     * thrown by one callback stops the rest and propagates out of the setter, with the task
     * already marked as finished. Exceptions that are not runtime exceptions are wrapped. Setting
     * the list to null afterwards is safe for enqueue, because completed is already true and
     * enqueue will not add to it.
     */
    private void notifyListeners() {
        synchronized (lock) {
            for (TaskCallback listener : listeners) {
                try {
                    listener.onComplete(this);
                } catch (RuntimeException e) {
                    throw e;
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }

            listeners = null;
        }
    }
}
