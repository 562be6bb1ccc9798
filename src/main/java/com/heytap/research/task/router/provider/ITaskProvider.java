/*
 * Declares a routable service on the ARouter IProvider contract that exposes one-shot
 * SingleLiveEvent streams for training state, task state and task updates, plus calls to start,
 * update the status of, cancel, click and reset plan tasks.
 */
package com.heytap.research.task.router.provider;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.heytap.research.base.event.SingleLiveEvent;
import com.heytap.research.common.bean.PlanTaskBean;

public interface ITaskProvider extends IProvider {
    SingleLiveEvent getTrainingStateEvent();

    SingleLiveEvent getTaskStateEvent();

    SingleLiveEvent getTaskUpdateEvent();

    SingleLiveEvent startTask(PlanTaskBean planTaskBean, boolean startAnim, boolean showDialogAlways, Activity activity, LifecycleOwner owner);

    void updateTaskStatus(int status, PlanTaskBean planTask);

    void cancelTask(int taskInstanceId);

    void onTaskClick(PlanTaskBean planTaskBean);

    void reset();
}
