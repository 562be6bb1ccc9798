/*
 * Exposes the task module through a routed provider. It lazily creates one TaskViewModel from the
 * shared factory, hands out that model's events, and forwards completion and refresh calls to it.
 * startTask builds a TrainingTask whose callbacks pause or upload through the same view model,
 * then takes one path: continue an unfinished training, handle a finished offline record, or act
 * on the plan task's status, where a startable task may first need fitness authorization. The
 * TrainingTask is kept so onTaskClick can rebind it, and reset drops it.
 */
package com.heytap.research.task.provider;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.heytap.research.base.BaseApplication;
import com.heytap.research.base.event.SingleLiveEvent;
import com.heytap.research.base.utils.GsonUtils;
import com.heytap.research.base.utils.LogUtils;
import com.heytap.research.common.bean.PlanTaskBean;
import com.heytap.research.common.bean.ProjectBean;
import com.heytap.research.common.utils.ProjectAuthUpdateManager;
import com.heytap.research.common.utils.ToastUtils;
import com.heytap.research.task.R;
import com.heytap.research.task.bean.TrainingTaskUpdateBean;
import com.heytap.research.task.mvvm.factory.TaskViewModelFactory;
import com.heytap.research.task.mvvm.viewmodel.TaskViewModel;
import com.heytap.research.task.router.provider.ITaskProvider;
import com.heytap.research.task.task.TrainingTask;

import storage.SpHelper;

/**
 * 任务模块提供类
 */
@Route(name = "任务", path = "/Task/TaskProvider")
public class TaskProvider implements ITaskProvider {

    /**
     * 任务相关的实体
     */
    private TaskViewModel taskViewModel;

    /**
     * 运动任务实例
     */
    private TrainingTask trainingTask;

    /**
     * Nothing is prepared here; the view model is created on first use by the other methods.
     */
    @Override
    public void init(Context context) {
    }

    @Override
    public void reset() {
        // Only the training task is dropped; the view model and its events stay in place.
        trainingTask = null;
    }

    @Override
    public SingleLiveEvent getTrainingStateEvent() {
        // Every method that uses taskViewModel repeats this check so any of them can be called
        // first; create builds a new instance on each call, so the null check keeps one per
        // provider.
        if (taskViewModel == null) {
            taskViewModel = TaskViewModelFactory.getInstance(BaseApplication.getInstance())
                    .create(TaskViewModel.class);
        }
        return taskViewModel.actionPlanTask;
    }

    @Override
    public SingleLiveEvent getTaskStateEvent() {
        if (taskViewModel == null) {
            taskViewModel = TaskViewModelFactory.getInstance(BaseApplication.getInstance())
                    .create(TaskViewModel.class);
        }
        return taskViewModel.aerobicsTask;
    }

    @Override
    public SingleLiveEvent getTaskUpdateEvent() {
        if (taskViewModel == null) {
            taskViewModel = TaskViewModelFactory.getInstance(BaseApplication.getInstance())
                    .create(TaskViewModel.class);
        }
        return taskViewModel.actionPlanV2Task;
    }

    @Override
    public SingleLiveEvent startTask(PlanTaskBean planTask,
                                     boolean isHaveFinishHint, boolean hasAuthed, Activity activity, LifecycleOwner owner) {
        if (taskViewModel == null) {
            taskViewModel = TaskViewModelFactory.getInstance(BaseApplication.getInstance())
                    .create(TaskViewModel.class);
        }

        // The listener runs later but can use taskViewModel directly, because it was assigned just
        // above.
        trainingTask = new TrainingTask(activity, null, owner,
                new TrainingTask.TrainingTaskListener() {
                    @Override
                    public void onTrainingAbandoned(int projectId) {
                        // 读取本地缓存的选中项目
                        ProjectBean projectBean = SpHelper.getObject("common_selectedProject",
                                ProjectBean.class);
                        // Without a stored selected project no pause is sent; otherwise the stored
                        // project's ID goes first and the callback's argument second.
                        if (projectBean != null) {
                            LogUtils.logInfoWithTag("TaskProvider", "Training task pause: " + projectId);
                            // 暂停任务
                            taskViewModel.pauseTask(projectBean.getProjectId(), projectId);
                        }
                    }

                    @Override
                    public void uploadTrainingUpdate(TrainingTaskUpdateBean trainingTaskBean) {
                        LogUtils.logInfoWithTag("TaskProvider", "Training task update: " + GsonUtils.toJson(trainingTaskBean));
                        taskViewModel.updateTrainingTask(trainingTaskBean);
                    }
                });
        trainingTask.setFinishHintEnabled(isHaveFinishHint);
        // An unfinished training is checked before a finished one, so when both apply the continue
        // dialog wins; the status switch is reached only when neither applies.
        if (trainingTask.hasUnfinishedTraining(planTask)) {
            // 有进行中的运动任务
            trainingTask.showContinueDialog(planTask);
        } else if (trainingTask.hasFinishedTraining(planTask)) {
            // 有结束的运动任务
            trainingTask.handleOfflineRecord(false, planTask);
        } else {
            switch (planTask.getTaskStatus()) {
                // Statuses 0 and 9 go through the authorization checks, 1 and 2 are bound
                // directly, 100 only shows a toast, and any other status does nothing.
                case 0:
                case 9:
                    startTrainingTask(planTask, hasAuthed);
                    break;
                case 1:
                case 2:
                    trainingTask.bindTask(planTask);
                    break;
                case 100:
                    // 超过可运动天数，提示异常
                    ToastUtils.showLongToast(R.string.task_training_days_beyound_limit);
                    break;
                default:
                    break;
            }
        }
        // Whatever path was taken, the caller always gets the view model's trainingUpdateResult
        // event.
        return taskViewModel.trainingUpdateResult;
    }

    /**
     * 启动运动任务
     *
     * @param planTask       任务
     * @param hasAuthedFitness 是否授权了运动健康
     */
    private void startTrainingTask(PlanTaskBean planTask, boolean hasAuthedFitness) {
        // When the caller reports no authorization, the task is bound directly and the stored
        // authorization flag is never read.
        if (!hasAuthedFitness) {
            trainingTask.bindTask(planTask);
            return ;
        }

        // 是否已经完成运动健康授权
        final boolean hasBindAuth = SpHelper.getStorage()
                .getBoolean("fitness_auth_result", false);
        // The flag defaults to false when never written, so without a stored result the
        // authorization dialog is shown.
        if (hasBindAuth) {
            // 判断当前选中的项目是否在更新列表中
            boolean isInUpdate = ProjectAuthUpdateManager.Companion.getInstance()
                    .isSelectedProjectInUpdateList();
            // With authorization stored, the task is bound directly unless the selected project is
            // in the update list, which routes through project selection first.
            if (isInUpdate) {
                trainingTask.selectProjectThenRun(planTask);
            } else {
                trainingTask.bindTask(planTask);
            }
        } else {
            // 需要先进行运动健康授权
            trainingTask.showFitnessAuthDialog(planTask);
        }
    }

    @Override
    public void updateTaskStatus(int taskType, PlanTaskBean task) {
        if (taskViewModel == null) {
            taskViewModel = TaskViewModelFactory.getInstance(BaseApplication.getInstance())
                    .create(TaskViewModel.class);
        }
        // taskType and the plan task are passed to the view model unchanged.
        taskViewModel.completeTask(taskType, task);
    }

    @Override
    public void cancelTask(int projectId) {
        if (taskViewModel == null) {
            taskViewModel = TaskViewModelFactory.getInstance(BaseApplication.getInstance())
                    .create(TaskViewModel.class);
        }
        // Refetches the action plan tasks for the given project through the shared view model.
        taskViewModel.fetchActionPlanTasks(projectId);
    }

    @Override
    public void onTaskClick(PlanTaskBean plantaskbean) {
        // Does nothing before startTask has run or after reset.
        if (trainingTask != null) {
            trainingTask.bindTask(plantaskbean);
        }
    }
}
