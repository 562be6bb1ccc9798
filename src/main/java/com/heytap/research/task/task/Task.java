/*
 * Base for plan tasks that follow a LifecycleOwner. bindTask, also reached through execute,
 * registers the task as an observer of the owner given at construction. That owner's ON_DESTROY
 * then calls destroy, which unregisters the task before running the onTaskDestroy hook. Subclasses
 * override the status and destroy hooks and call super so the logging and registration still
 * happen.
 */
package com.heytap.research.task.task;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.heytap.research.base.utils.LogUtils;
import com.heytap.research.common.bean.PlanTaskBean;

import java.lang.ref.WeakReference;

public class Task implements LifecycleObserver {
    protected static final String TAG = Task.class.getSimpleName();
    /**
     * Held weakly so a task does not keep its activity alive; getContext returns null once the
     * context is collected.
     */
    private final WeakReference<Context> contextRef;
    private final LifecycleOwner owner;

    public Task(Context context, LifecycleOwner owner) {
        this.contextRef = new WeakReference<>(context);
        this.owner = owner;
    }

    private void addLifecycleObserver(LifecycleOwner owner) {
        // With a null owner nothing is registered, so destroy and onTaskDestroy never fire on
        // their own.
        if (owner == null) {
            LogUtils.logErrorWithTag(TAG, "LifecycleOwner can't be null");
            return;
        }
        owner.getLifecycle().addObserver(this);
    }

    private void removeLifecycleObserver(LifecycleOwner owner) {
        if (owner != null) {
            owner.getLifecycle().removeObserver(this);
        }
    }

    public void bindTask(PlanTaskBean task) {
        LogUtils.logInfoWithTag(TAG, "Task executed: " + task.getTaskId());
        addLifecycleObserver(owner);
    }

    public void execute(PlanTaskBean task) {
        bindTask(task);
    }

    public void detachLifecycle() {
        removeLifecycleObserver(owner);
    }

    public Context getContext() {
        return contextRef.get();
    }

    protected void onTaskNone() {
        LogUtils.logInfoWithTag(TAG, "Task status none");
    }

    protected void onTaskStarted() {
        LogUtils.logInfoWithTag(TAG, "Task status started");
    }

    /**
     * Unregistering comes before the subclass hook, so the hook runs on a task that no longer
     * receives lifecycle events.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroy() {
        LogUtils.logInfoWithTag(TAG, "Task destroy");
        detachLifecycle();
        onTaskDestroy();
    }

    protected void onTaskDestroy() {
        LogUtils.logInfoWithTag(TAG, "Task destroy");
    }
}
