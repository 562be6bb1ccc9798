/*
 * Drives a training-type plan task from the user's tap to the upload of its result. bindTask
 * routes by task status and the plan's stage to a start sheet, a blood-pressure prompt, the
 * training activity or a completion sheet. Progress is read from a TrainingCacheBean stored
 * through SpHelper under one key, and the same cache drives the resume, continue and
 * offline-upload decisions. A finished run becomes a TrainingTaskUpdateBean with stage 4 that is
 * handed to the TrainingTaskListener, which also hears about abandonment. The dialog handlers read
 * taskBean, so bindTask, handleOfflineRecord or resumeTraining must set it first.
 */
package com.heytap.research.task.task;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import app.activity.ActivityStack;
import com.coui.appcompat.dialog.COUIAlertDialogBuilder;
import com.heytap.research.base.utils.GsonUtils;
import com.heytap.research.base.utils.LogUtils;
import com.heytap.research.base.utils.StringUtils;
import com.heytap.research.common.bean.ActionPlanBean;
import com.heytap.research.common.bean.PlanTaskBean;
import com.heytap.research.common.bean.ProjectBean;
import com.heytap.research.common.utils.DateUtil;
import com.heytap.research.common.utils.ProjectAuthUpdateManager;
import com.heytap.research.common.utils.ToastUtils;
import com.heytap.research.common.view.dialog.BaseNearAlertDialog;
import com.heytap.research.common.view.dialog.BaseNearBottomSheetDialog;
import com.heytap.research.common.view.dialog.BaseNearBottomSheetDialogFragment;
import com.heytap.research.common.view.dialog.BpInputDialog;
import com.heytap.research.task.R;
import com.heytap.research.task.activity.TaskSportTrainingActivity;
import com.heytap.research.task.bean.ExerciseFeedbackBean;
import com.heytap.research.task.bean.TaskBloodPressureBean;
import com.heytap.research.task.bean.TrainingCacheBean;
import com.heytap.research.task.bean.TrainingTaskUpdateBean;
import com.heytap.research.task.widget.TrainingCompleteDialog;
import app.dialog.PriorityDialog;
import app.dialog.DialogManager;
import app.sync.ProjectRouter;
import app.track.CommonProjectRouter;
import storage.SpHelper;
import ui.AutoMigration3;

/**
 * Task oriented to Training.
 *
 */

public class TrainingTask extends Task {

    /**
     * Receives uploads and abandonment; every call site checks it for null, so the task also works
     * without one and then uploads nothing.
     */
    private final TrainingTaskListener listener;

    /**
     * When non-null, activities start for result from this fragment so results reach it. Otherwise
     * the context is cast to Activity, so it must then be an Activity.
     */
    private final Fragment hostFragment;

    /**
     * Current plan task, read by the start, complete and confirm dialogs and by
     * reportTrainingUpdate after bindTask, handleOfflineRecord or resumeTraining assigns it.
     */
    private PlanTaskBean taskBean;

    /**
     * Shared by the start sheet and the target heart-rate sheet, so showing one dismisses the
     * other and both use the same dismiss-animation hook.
     */
    private BaseNearBottomSheetDialog startDialog;

    /**
     * Shared by the completion sheet and the offline confirm sheet; reset to null on dismiss so a
     * stale reference is not dismissed twice.
     */
    private BaseNearBottomSheetDialogFragment completeFragment;

    /**
     * Passed to the training activity only when positive; zero or negative sends no extra.
     */
    private int selfTrainingType;

    /**
     * Whether to show a toast instead of restarting when today's training is already complete. True by default.
     */
    private boolean finishHintEnabled = true;

    /**
     * Callbacks to the owner: the owner performs the actual upload and the abandonment handling,
     * and this class only builds the data.
     */
    public interface TrainingTaskListener {
        /**
         * Abandon the current training.
         *
         * @param taskId Abandoned task id.
         */
        void onTrainingAbandoned(int taskId);

        /**
         * Schedule an update for task.
         *
         * @param updateBean The current training data.
         */
        void uploadTrainingUpdate(TrainingTaskUpdateBean updateBean);
    }

    /**
     * The fragment may be null, in which case the context must be an Activity (and a
     * FragmentActivity for the completion sheets).
     */
    public TrainingTask(Context context, Fragment fragment, LifecycleOwner lifecycleOwner,
                        TrainingTask.TrainingTaskListener listener) {
        super(context, lifecycleOwner);
        this.hostFragment = fragment;
        this.listener = listener;
    }


    /**
     * A visible fragment is dismissed normally; one that is not visible is still waiting in the
     * dialog queue, so it is pulled from the queue of the current page instead. The field is
     * cleared either way.
     */
    private void dismissCompleteFragment() {
        if (completeFragment != null) {
            //fragment不可见时remove
            if (completeFragment.isVisible()) {
                completeFragment.dismiss();
            } else {
                removeTrainingDialog(completeFragment);
            }
        }
        completeFragment = null;
    }

    /**
     * Only closes a sheet that is on screen; the field is kept so callers can still attach a
     * dismiss-animation listener afterwards.
     */
    private void dismissStartDialog() {
        if (startDialog != null && startDialog.isShowing()) {
            startDialog.dismiss();
        }
    }

    /**
     * Joins the non-empty detail lines with newlines, or returns the "no check-in" text when the
     * list is null or empty. Example: ["a", "", "b"] gives "a\nb". The separator test uses the
     * position in the full list, so the last non-empty entry gets no newline only if it is also
     * the last element.
     */
    private String buildTargetHeartRateDetail(PlanTaskBean planTaskBean) {
        if (planTaskBean == null || planTaskBean.getTaskDetail() == null ||
                planTaskBean.getTaskDetail().isEmpty()) {
            return getContext().getString(R.string.task_target_heartrate_no_check_in);
        }
        StringBuilder buffer = new StringBuilder();

        int i = 1;
        for (String taskDetail : planTaskBean.getTaskDetail()) {
            if (!taskDetail.isEmpty()) {
                buffer.append(taskDetail);
                if (i != planTaskBean.getTaskDetail().size()) {
                    buffer.append("\n");
                }
            }
            i++;
        }
        return buffer.toString();
    }

    /**
     * Dismiss callback of the completion sheet; dropping the reference stops
     * dismissCompleteFragment from acting on a closed fragment.
     */
    private void onCompleteDialogDismissed() {
        completeFragment = null;
    }

    /**
     * Dismiss callback of the offline confirm sheet, with the same reset as the completion sheet.
     */
    private void onConfirmDialogDismissed() {
        completeFragment = null;
    }

    /**
     * Handles both buttons of the continue dialog. The preference flag is set for either choice,
     * and any button other than positive abandons the task through the listener.
     */
    private void onContinueDialogClick(PlanTaskBean taskBean, DialogInterface dialog, int which) {
        dialog.dismiss();
        SpHelper.getDefault().putBoolean("home_has_continue_dialog_shown", true);

        if (which == DialogInterface.BUTTON_POSITIVE) {
            // The positive path needs both the cache and the action plan; if either is missing
            // nothing else happens.
            TrainingCacheBean tempBean =
                    SpHelper.getObject("home_training_task_cache", TrainingCacheBean.class);
            LogUtils.logInfoWithTag(TAG, "upload training cache: " + GsonUtils.toJson(tempBean));
            ActionPlanBean actionPlanBean = taskBean.getActionPlanBean();
            if (tempBean == null || actionPlanBean == null) {
                return;
            }

            // The planned duration in minutes is converted to milliseconds to compare with the
            // cached time. Example: 30 min gives 1,800,000 ms, so a cache of 1,200,000 ms resumes
            // training. Enough time with stage not 4 forces stage 3 and rebinds, which routes to
            // showCompleteDialog. Enough time with stage 4 does nothing.
            if (tempBean.getTrainingTime() < actionPlanBean.getDurationMin() * 60 * 1000L) {
                //训练时间不足，继续训练
                resumeTraining(taskBean);
            } else if (tempBean.getStage() != 4) {
                //训练时间够，但是stage不为4，弹出完成训练的弹窗
                actionPlanBean.setStage(3);
                bindTask(taskBean);
            }
        } else if (listener != null) {
            listener.onTrainingAbandoned(taskBean.getTaskId());
        }
    }

    /**
     * Any button except negative closes the dialog and opens the data authorization page with
     * request code 1001. Negative closes it and rebinds the task, so training goes on without
     * authorization.
     */
    private void onAuthDialogClick(PlanTaskBean taskBean, DialogInterface dialog, int which) {
        if (which != DialogInterface.BUTTON_NEGATIVE) {
            dialog.dismiss();
            // 跳转到权限页面
            ProjectBean projectBean =
                    SpHelper.getObject("common_selectedProject", ProjectBean.class);
            // Without a selected project there is nothing to authorize, so the dialog just closes.
            if (projectBean == null) {
                return;
            }
            if (hostFragment != null) {
                ProjectRouter.navigateToDataAuthFromFragment(hostFragment, projectBean,
                        1001);
            } else {
                ProjectRouter.navigateToDataAuthForResult((Activity) getContext(), projectBean,
                        1001);
            }
        } else {
            dialog.dismiss();
            // 如果用户不进行权限确认，直接开始训练。
            bindTask(taskBean);
        }
    }

    /**
     * Start button: closes the sheet, then asks for blood pressure before training when the config
     * requires it, otherwise launches training directly.
     */
    private void onStartDialogStartClick(View view) {
        dismissStartDialog();
        if (taskBean.getActionPlanBean() != null &&
                taskBean.getActionPlanBean().getTaskConfig() != null &&
                taskBean.getActionPlanBean().getTaskConfig().isPreBloodPressure()) {
            // Completed time 0 is passed because a pre-training reading never reports an update.
            showBpInputDialog(true, null, 0);
        } else {
            startTrainingActivity();
        }
    }

    /**
     * Maps the task type to the record page's sport type: 1 gives "aerobics", 19 gives
     * "exercise_v2" and every other type gives "exercise". The blood-pressure flags stay false
     * when the plan or its config is missing.
     */
    private void openTrainingPage() {
        String sportType;
        switch (taskBean.getTaskType()) {
            case 1:
                sportType = "aerobics";
                break;
            case 19:
                sportType = "exercise_v2";
                break;
            default:
                sportType = "exercise";
        }
        boolean isPre = false;
        boolean isAft = false;
        if (taskBean.getActionPlanBean() != null &&
                taskBean.getActionPlanBean().getTaskConfig() != null) {
            isPre = taskBean.getActionPlanBean().getTaskConfig().isPreBloodPressure();
            isAft = taskBean.getActionPlanBean().getTaskConfig().isAftBloodPressure();
        }
        if (hostFragment != null) {
            CommonProjectRouter.openHomeSportRecordForResult(hostFragment,
                    1002, sportType,
                    taskBean.getTaskId(), isPre, isAft);
        } else {
            // Without a host fragment the context is cast to Activity to launch the record page
            // with request code 1002.
            CommonProjectRouter.openHomeSportRecord((android.app.Activity) getContext(),
                    1002, sportType, taskBean.getTaskId(),
                    isPre, isAft);
        }
        // 清除之前的动画监听。
        startDialog.setOnDismissAnimationEndListener(null);
    }

    /**
     * The record page opens only after the sheet's dismiss animation ends, through the listener
     * attached here, rather than on top of the closing sheet.
     */
    private void onAlreadyTrainingClick(View view) {
        dismissStartDialog();
        startDialog.setOnDismissAnimationEndListener(this::openTrainingPage);
    }

    private void onStartDialogCancelClick(View view) {
        dismissStartDialog();
    }

    private void onTargetDialogCancelClick(View view) {
        dismissStartDialog();
    }

    /**
     * Opens the exercise_v2 record page with both blood-pressure flags true. A null plan sends
     * task id -1.
     */
    private void openExerciseV2Page(PlanTaskBean planTaskBean) {
        int taskId = -1;
        if (planTaskBean != null) {
            taskId = planTaskBean.getTaskId();
        }
        if (hostFragment != null) {
            CommonProjectRouter.openHomeSportRecordForResult(hostFragment,
                    1002, "exercise_v2", taskId, true, true);
        } else {
            CommonProjectRouter.openHomeSportRecord((android.app.Activity) getContext(),
                    1002, "exercise_v2", taskId, true, true);
        }
        // 清除之前的动画监听。
        startDialog.setOnDismissAnimationEndListener(null);
    }

    /**
     * Like onAlreadyTrainingClick, waits for the sheet's dismiss animation before opening the
     * exercise_v2 page for the given plan.
     */
    private void onTargetDialogOkClick(PlanTaskBean planTaskBean, View view) {
        dismissStartDialog();
        startDialog.setOnDismissAnimationEndListener(() -> openExerciseV2Page(planTaskBean));
    }

    /**
     * Used for stage 0/1 tasks that already have a save time. It needs the plan and its config;
     * the plan's completed time is passed through to the blood-pressure dialog.
     */
    private void measureBpOrStartTraining() {
        if (taskBean == null || taskBean.getActionPlanBean() == null ||
                taskBean.getActionPlanBean().getTaskConfig() == null) {
            LogUtils.logErrorWithTag(TAG, "measureBpOrTraining 任务数据不可为NULL");
            return;
        }
        if (taskBean.getActionPlanBean().getTaskConfig().isPreBloodPressure()) {
            showBpInputDialog(true, null, taskBean.getActionPlanBean().getCompletedTime());
        } else {
            startTrainingActivity();
        }
    }

    /**
     * Launches the training screen with request code 1000, carrying the task and the self-training
     * type when positive, but no pre-training reading.
     */
    private void startTrainingActivity() {
        Intent intent = new Intent(getContext(), TaskSportTrainingActivity.class);
        intent.putExtra("task_instance", taskBean);
        if (selfTrainingType > 0) {
            intent.putExtra("self_training_type", selfTrainingType);
        }
        if (hostFragment != null) {
            hostFragment.startActivityForResult(intent, 1000);
        } else {
            ((Activity) getContext()).startActivityForResult(intent,
                    1000);
        }
    }

    /**
     * Same launch as startTrainingActivity but with the pre-training reading attached; called only
     * from the blood-pressure dialog's confirm path.
     */
    private void startTrainingActivityWithPreBp(TaskBloodPressureBean bpBean) {
        Intent intent = new Intent(getContext(), TaskSportTrainingActivity.class);
        intent.putExtra("task_instance", taskBean);
        intent.putExtra("task_pre_bp_value", bpBean);
        if (selfTrainingType > 0) {
            intent.putExtra("self_training_type", selfTrainingType);
        }
        if (hostFragment != null) {
            hostFragment.startActivityForResult(intent, 1000);
        } else {
            ((Activity) getContext()).startActivityForResult(intent,
                    1000);
        }
    }

    /**
     * Picks the dialog queue by the current activity's class name. Pages matching neither name
     * only log, so the dialog stays wherever it was queued.
     */
    private void removeTrainingDialog(PriorityDialog dialog) {
        Activity activity = ActivityStack.getInstance().currentActivity();
        if (activity == null) {
            return;
        }
        String currentActivityName = activity.getLocalClassName();
        if (currentActivityName.contains("ProjectHomeActivity")) {
            DialogManager.getInstance()
                    .getHomeQueue()
                    .remove(dialog);
        } else if (currentActivityName.contains("TodayTaskActivity")) {
            DialogManager.getInstance()
                    .getTaskDetailQueue()
                    .remove(dialog);
        } else {
            LogUtils.logInfoWithTag(TAG, "activity not match to remove training dialog");
        }
    }

    /**
     * Dual-purpose blood-pressure prompt. Before training it leads to the training screen. After
     * training it leads to a stage 4 upload, and cancelling still uploads, just without a reading.
     */
    private void showBpInputDialog(boolean isPre, ExerciseFeedbackBean exerciseFeedbackBean,
                                   int completeTime) {
        String cancelBtnText = StringUtils.getStringResource(isPre ?
                R.string.task_bp_cancel_to_continue
                : R.string.task_bp_cancel_to_complete);
        BpInputDialog mBpInputDialog = new BpInputDialog(getContext(), cancelBtnText);
        mBpInputDialog.setBottomButtonClickListener(new BpInputDialog.ResultListener() {
            @Override
            public void onConfirm(int shrink, int expend, long measureTime) {
                // shrink goes to the systolic value and expend to the diastolic one; the measure
                // time is the moment of confirmation, not a time taken from the dialog.
                TaskBloodPressureBean taskBloodPressureBean = new TaskBloodPressureBean();
                taskBloodPressureBean.setDiastolicPressure(expend);
                taskBloodPressureBean.setSystolicPressure(shrink);
                //设置为当前系统时间
                taskBloodPressureBean.setMeasureTime(DateUtil.formatTime(System.currentTimeMillis(),
                        "yyyy-MM-dd HH:mm:ss"));
                if (isPre) {
                    //锻炼前填写，开始运动
                    startTrainingActivityWithPreBp(taskBloodPressureBean);
                } else {
                    //锻炼后填写，提交任务数据
                    if (exerciseFeedbackBean != null) {
                        // A null feedback object still uploads, only without the reading attached.
                        exerciseFeedbackBean.setAftBloodPressureContent(taskBloodPressureBean);
                    }
                    reportTrainingUpdate(4, completeTime, exerciseFeedbackBean);
                }
            }

            @Override
            public void onCancel() {
                if (isPre) {
                    //锻炼前不填写，开始运动
                    startTrainingActivity();
                } else {
                    //锻炼后不填写，提交任务数据
                    reportTrainingUpdate(4, completeTime, exerciseFeedbackBean);
                }
            }
        });
        mBpInputDialog.setTitle(StringUtils.getStringResource(
                com.heytap.research.common.R.string.lib_common_input_bp_title));
        mBpInputDialog.initDialogContent();
        mBpInputDialog.show();
    }

    /**
     * Builds the completion sheet from the cached run. It returns silently without a cache or task
     * config, so stage 3 with no cache shows nothing.
     */
    private void showCompleteDialog() {
        TrainingCacheBean cacheBean =
                SpHelper.getObject("home_training_task_cache", TrainingCacheBean.class);
        if (cacheBean == null) {
            return;
        }
        if (taskBean == null || taskBean.getActionPlanBean() == null ||
                taskBean.getActionPlanBean().getTaskConfig() == null) {
            LogUtils.logErrorWithTag(TAG, "showCompleteDialog 任务数据不可为NULL");
            return;
        }
        completeFragment = new BaseNearBottomSheetDialogFragment();
        TrainingCompleteDialog completeDialog = new TrainingCompleteDialog();
        long startTime = DateUtil.parseTimeMillis(cacheBean.getExerciseRecord().getStartTime(),
                "yyyy-MM-dd HH:mm:ss");
        String endTimeStr;
        // An empty end time means the run was not closed, so the current time stands in as the
        // end.
        if (TextUtils.isEmpty(cacheBean.getExerciseRecord().getEndTime())) {
            endTimeStr = DateUtil.formatTime(System.currentTimeMillis(),
                    "yyyy-MM-dd HH:mm:ss");
        } else {
            endTimeStr = cacheBean.getExerciseRecord().getEndTime();
        }
        long endTime = DateUtil.parseTimeMillis(endTimeStr, "yyyy-MM-dd HH:mm:ss");
        completeDialog.setParams(false, taskBean.getActionPlanBean().getTaskConfig().isRpeRecord(),
                taskBean.getTaskType(), taskBean.getActionPlanBean().getDailyCount(),
                cacheBean.getCurrentTrainingTime(), cacheBean.getTrainingTime(), startTime,
                endTime, cacheBean.getExerciseRecord().getFeedback(), false);
        // Continue only closes the sheet. Complete writes the end time, exhaustion and feedback
        // into the cached exercise record, then either asks for the after-training reading or
        // uploads stage 4 at once.
        completeDialog.setOnDialogClickListener(new TrainingCompleteDialog.TrainingCompleteClickListener() {
            @Override
            public void onContinue() {
                dismissCompleteFragment();
            }

            @Override
            public void onComplete(int exhausting, String feedback) {
                dismissCompleteFragment();
                // The cached time is in milliseconds and the upload wants seconds. Example:
                // 1,805,400 ms becomes 1805 s, with the remainder dropped by the integer division.
                int completeTime = (int) (cacheBean.getTrainingTime() / 1000L);
                ExerciseFeedbackBean exerciseFeedbackBean = cacheBean.getExerciseRecord();
                exerciseFeedbackBean.setEndTime(DateUtil.formatTime(endTime,
                        "yyyy-MM-dd HH:mm:ss"));
                exerciseFeedbackBean.setExhausting(exhausting);
                exerciseFeedbackBean.setFeedback(feedback);
                if (taskBean.getActionPlanBean().getTaskConfig().isAftBloodPressure()) {
                    //需要血压，弹出血压输入弹窗
                    showBpInputDialog(false, exerciseFeedbackBean, completeTime);
                } else {
                    //不需要血压，直接上传数据
                    reportTrainingUpdate(4, completeTime, exerciseFeedbackBean);
                }
            }
        });
        completeFragment.setPanelFragment(completeDialog);
        completeFragment.setDraggable(false);
        // The context must be a FragmentActivity, because the sheet is shown through its support
        // fragment manager under the tag "Complete".
        completeFragment.setManagerAndTag(((FragmentActivity) getContext()).getSupportFragmentManager(),
                "Complete");
        completeFragment.setOnDismissListener(this::onCompleteDialogDismissed);
        completeFragment.show();
    }

    /**
     * Shows a confirm-only sheet for an offline record. Confirming uploads the prebuilt bean
     * unchanged; the exhaustion and feedback values passed to onComplete are not applied to it.
     */
    private void showConfirmDialog(TrainingTaskUpdateBean finishTrainingUpdateBean) {
        if (taskBean == null || taskBean.getActionPlanBean() == null) {
            LogUtils.logErrorWithTag(TAG, "showConfirmDialog 任务数据不可为NULL");
            return;
        }
        completeFragment = new BaseNearBottomSheetDialogFragment();
        TrainingCompleteDialog completeDialog = new TrainingCompleteDialog();
        // Missing start or end times fall back to the current time so the sheet still has a range
        // to display.
        long startTime = finishTrainingUpdateBean.getExerciseRecord() != null ?
                DateUtil.parseTimeMillis(finishTrainingUpdateBean.getExerciseRecord().getStartTime(),
                        "yyyy-MM-dd HH:mm:ss") : System.currentTimeMillis();
        long endTime = finishTrainingUpdateBean.getExerciseRecord() != null &&
                finishTrainingUpdateBean.getExerciseRecord().getEndTime() != null ?
                DateUtil.parseTimeMillis(finishTrainingUpdateBean.getExerciseRecord().getEndTime(),
                        "yyyy-MM-dd HH:mm:ss") : System.currentTimeMillis();
        // Starts from the bean's completed time, but a cache present overrides it with the cache's
        // current training time, and its exhaustion is used when a record exists.
        long trainingTime = finishTrainingUpdateBean.getCompletedTime();
        int exhausting = 0;
        TrainingCacheBean cacheBean =
                SpHelper.getObject("home_training_task_cache", TrainingCacheBean.class);
        if (cacheBean != null) {
            trainingTime = cacheBean.getCurrentTrainingTime();
            if (cacheBean.getExerciseRecord() != null) {
                exhausting = cacheBean.getExerciseRecord().getExhausting();
            }
        }
        // The last argument converts the bean's completed time from seconds back to milliseconds.
        // Example: 1805 gives 1,805,000.
        completeDialog.setOnlyConfirmParam(taskBean.getTaskType(), exhausting, startTime, endTime,
                taskBean.getActionPlanBean().getDailyCount(), trainingTime,
                finishTrainingUpdateBean.getCompletedTime() * 1000L);
        completeDialog.setOnDialogClickListener(new TrainingCompleteDialog.TrainingCompleteClickListener() {
            @Override
            public void onContinue() {
                if (completeFragment != null) {
                    completeFragment.dismiss();
                }
            }

            @Override
            public void onComplete(int exhausting, String feedback) {
                if (completeFragment != null) {
                    completeFragment.dismiss();
                }
                if (listener != null) {
                    listener.uploadTrainingUpdate(finishTrainingUpdateBean);
                }
            }
        });
        completeFragment.setPanelFragment(completeDialog);
        completeFragment.setDraggable(false);
        completeFragment.setManagerAndTag(((FragmentActivity) getContext()).getSupportFragmentManager(),
                "ConfirmComplete");
        completeFragment.setOnDismissListener(this::onConfirmDialogDismissed);
        completeFragment.show();
    }

    /**
     * Enqueues the dialog into the home queue or the task-detail queue according to the current
     * page's class name. On any other page the dialog is never shown, only logged.
     */
    private void showTrainingDialog(PriorityDialog dialog) {
        Activity activity = ActivityStack.getInstance().currentActivity();
        if (activity == null) {
            return;
        }
        String currentActivityName = activity.getLocalClassName();
        if (currentActivityName.contains("ProjectHomeActivity")) {
            DialogManager.getInstance()
                    .getHomeQueue()
                    .enqueue(dialog);
        } else if (currentActivityName.contains("TodayTaskActivity")) {
            DialogManager.getInstance()
                    .getTaskDetailQueue()
                    .enqueue(dialog);
        } else {
            LogUtils.logInfoWithTag(TAG, "activity not match to show training dialog");
        }
    }

    /**
     * Inflates the start sheet. Types 1, 11 and 19 set their own icon and text; any other type
     * keeps the layout defaults. Any previous sheet is closed before the field is replaced.
     */
    private void showStartDialog() {
        View view = ((android.app.Activity) getContext()).getLayoutInflater().inflate(R.layout.task_training_start_dialog, null);
        ImageView dialogIcon = view.findViewById(R.id.dialog_icon);
        Button startButton = view.findViewById(R.id.dialog_start_button);
        Button alreadyTrainingButton = view.findViewById(R.id.dialog_already_training_button);
        TextView cancels = view.findViewById(R.id.dialog_cancel);
        TextView dialogContent = view.findViewById(R.id.dialog_content);
        AutoMigration3.apply(cancels);
        // The "already training" button gets an outlined rounded background drawable from the
        // shared resource module.
        alreadyTrainingButton.setBackgroundDrawable(
                AppCompatResources.getDrawable(getContext(),
                        com.heytap.research.resource.R.drawable.lib_res_shape_radius_36_stroke_000000));

        if (taskBean.getTaskType() == 1) {
            //有氧运动
            dialogIcon.setImageResource(com.heytap.research.task.R.drawable.task_ic_aerobics_training);
            dialogContent.setText(R.string.task_aerobics_training_task_start);
        } else if (taskBean.getTaskType() == 11) {
            //课程训练
            dialogIcon.setImageResource(com.heytap.research.task.R.drawable.task_ic_course_training);
            dialogContent.setText(R.string.task_course_training_task_start);
        } else if (taskBean.getTaskType() == 19) {
            //周课程训练
            dialogIcon.setImageResource(com.heytap.research.task.R.drawable.task_ic_course_training);
            dialogContent.setText(R.string.task_course_week_training_task_start);
        }

        startButton.setOnClickListener(this::onStartDialogStartClick);
        alreadyTrainingButton.setOnClickListener(this::onAlreadyTrainingClick);
        cancels.setOnClickListener(this::onStartDialogCancelClick);
        AutoMigration3.apply(cancels);

        // Closes the sheet held in the field before it is replaced, so no sheet is left open
        // without a reference.
        dismissStartDialog();
        startDialog = new BaseNearBottomSheetDialog(getContext(),
                com.support.panel.R.style.DefaultBottomSheetDialog);
        startDialog.setContentView(view);
        startDialog.setButtons(false, null, null,
                null, null, null, null);
        if (startDialog.isShowing()) {
            startDialog.dismiss();
        }
        startDialog.setupPanel();
        startDialog.setTitle(R.string.task_start);
        startDialog.show();
    }

    /**
     * Builds the update from the current taskBean plus cached time details and the selected
     * project. Nothing is built when there is no listener, so a stage 4 result is dropped in that
     * case.
     */
    private void reportTrainingUpdate(int stage, int completeTime, ExerciseFeedbackBean feedback) {
        //提交更新数据
        if (listener != null) {
            TrainingTaskUpdateBean updateBean = new TrainingTaskUpdateBean();
            updateBean.setStage(stage);
            updateBean.setCompletedTime(completeTime);
            updateBean.setTaskInstanceId(taskBean.getTaskId());
            if (feedback != null) {
                updateBean.setExerciseRecord(feedback);
            }

            TrainingCacheBean cache =
                    SpHelper.getObject("home_training_task_cache", TrainingCacheBean.class);
            // Time detail is attached only when the cache holds a non-empty record list.
            if (cache != null && cache.getTrainingRecords() != null &&
                    !cache.getTrainingRecords().isEmpty()) {
                updateBean.setTimeDetail(cache.getTrainingRecords());
            }

            ProjectBean selectedProject =
                    SpHelper.getObject("common_selectedProject", ProjectBean.class);
            if (selectedProject != null) {
                updateBean.setProjectId(selectedProject.getProjectId());
            }

            listener.uploadTrainingUpdate(updateBean);
        }
    }

    /**
     * Process the cached training record.
     *
     * @param skipConfirm Upload directly without showing the confirm dialog.
     */
    public void handleOfflineRecord(boolean skipConfirm, PlanTaskBean planTaskBean) {
        // Assigned first because showConfirmDialog reads taskBean for the task type and daily
        // count.
        taskBean = planTaskBean;
        TrainingCacheBean cache =
                SpHelper.getObject("home_training_task_cache", TrainingCacheBean.class);
        if (cache == null) {
            return;
        }
        LogUtils.logInfoWithTag(TAG, "Has offline record: " + GsonUtils.toJson(cache));
        // Build the update from the cache record.
        TrainingTaskUpdateBean updateBean = new TrainingTaskUpdateBean();
        // Project and task instance come from the cache, not from the plan passed in, so the
        // upload targets the task that produced the record. Stage is fixed at 4 and milliseconds
        // become seconds.
        updateBean.setProjectId(cache.getProjectId());
        updateBean.setStage(4);
        updateBean.setTaskInstanceId(cache.getTaskInstanceId());
        updateBean.setCompletedTime((int) (cache.getTrainingTime() / 1000L));
        if (cache.getTrainingRecords() != null && !cache.getTrainingRecords().isEmpty()) {
            updateBean.setTimeDetail(cache.getTrainingRecords());
        }
        if (cache.getExerciseRecord() != null) {
            updateBean.setExerciseRecord(cache.getExerciseRecord());
        }
        // skipConfirm true uploads at once through the listener; false shows the confirm sheet,
        // and the upload waits for its complete button.
        if (skipConfirm) {
            if (listener != null) {
                listener.uploadTrainingUpdate(updateBean);
            }
        } else {
            // This will bring up the exercise confirm dialog.
            showConfirmDialog(updateBean);
        }
    }


    /**
     * @param taskBean 任务数据
     * @return true则该任务有未完成的训练缓存
     */
    public boolean hasUnfinishedTraining(PlanTaskBean taskBean) {
        // True only for a cache of this same task with positive time and stage other than 4, which
        // is the condition for offering to continue.
        TrainingCacheBean cache =
                SpHelper.getObject("home_training_task_cache", TrainingCacheBean.class);
        return cache != null && cache.getStage() != 4 && cache.getTrainingTime() > 0 &&
                taskBean.getTaskId() == cache.getTaskInstanceId();
    }

    public boolean hasFinishedTraining(PlanTaskBean taskBean) {
        // True when the cache belongs to this task and has stage 4, which reportTrainingUpdate and
        // handleOfflineRecord both use for a finished run.
        TrainingCacheBean cache =
                SpHelper.getObject("home_training_task_cache", TrainingCacheBean.class);
        return cache != null && cache.getStage() == 4 && taskBean.getTaskId() == cache.getTaskInstanceId();
    }

    /**
     * Exactly the three types that showStartDialog gives their own icon and text.
     */
    public boolean isTrainingType(int taskType) {
        return taskType == 1 ||
                taskType == 11 ||
                taskType == 19;
    }

    /**
     * Relaunches the training screen. When the cache has an exercise record, it passes the stored
     * pre-training reading and the elapsed milliseconds so the screen can continue from them.
     */
    public void resumeTraining(PlanTaskBean planTaskBean) {
        taskBean = planTaskBean;
        TrainingCacheBean cache =
                SpHelper.getObject("home_training_task_cache", TrainingCacheBean.class);
        Intent intent = new Intent(getContext(), TaskSportTrainingActivity.class);
        intent.putExtra("task_instance", taskBean);
        if (cache != null && cache.getExerciseRecord() != null) {
            intent.putExtra("task_pre_bp_value",
                    cache.getExerciseRecord().getPreBloodPressureContent());
            intent.putExtra("task_training_resume_duration", cache.getTrainingTime());
        }
        if (hostFragment != null) {
            hostFragment.startActivityForResult(intent,
                    1000);
        } else {
            ((Activity) getContext()).startActivityForResult(intent,
                    1000);
        }
    }

    public void setFinishHintEnabled(boolean enabled) {
        finishHintEnabled = enabled;
    }

    /**
     * Status 0 goes to onTaskNone and statuses 1, 2 and 9 go to onTaskStarted; any other status
     * only runs the base binding.
     */
    @Override
    public void bindTask(PlanTaskBean planTaskBean) {
        super.bindTask(planTaskBean);

        taskBean = planTaskBean;
        switch (planTaskBean.getTaskStatus()) {
            case 0:
                onTaskNone();
                break;
            case 1:
            case 2:
            case 9:
                onTaskStarted();
                break;
            default:
        }
    }

    /**
     * Both buttons share one listener that routes by which button was pressed. The dialog is
     * queued through showTrainingDialog rather than shown directly, so it appears only on the two
     * recognized pages.
     */
    public void showContinueDialog(PlanTaskBean planTaskBean) {
        if (planTaskBean == null) {
            LogUtils.logErrorWithTag(TAG, "showContinueDialog: PlanTaskBean为NULL");
            return;
        }
        DialogInterface.OnClickListener radiusDialogListener = (dialog, which) -> {
            onContinueDialogClick(planTaskBean, dialog, which);
        };

        BaseNearAlertDialog continueDialog = new BaseNearAlertDialog(getContext());
        continueDialog.setTitle(R.string.task_sport_break_reminder);
        continueDialog.setMessage(getContext().getString(R.string.task_training_continue_dialog_content));
        continueDialog.setNegativeButton(R.string.task_training_not_continue,
                radiusDialogListener);
        continueDialog.setPositiveButton(R.string.task_training_contine,
                radiusDialogListener);
        // The negative button is recolored; getButton may return null before the dialog is built,
        // hence the check.
        TextView confirmButton = continueDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        if (confirmButton != null) {
            confirmButton.setTextColor(getContext().getColor(
                    com.heytap.research.resource.R.color.lib_res_color_2AD181));
        }
        // Fixed id for this dialog when it goes into the dialog manager's queues.
        continueDialog.setDialogId(71);
        showTrainingDialog(continueDialog);
    }

    /**
     * Closes both sheets on teardown; the queued-fragment case is handled inside
     * dismissCompleteFragment.
     */
    @Override
    protected void onTaskDestroy() {
        super.onTaskDestroy();
        dismissStartDialog();
        dismissCompleteFragment();
    }

    /**
     * Show the project auth update dialog, then rebind the task or open the data auth page.
     */
    public void selectProjectThenRun(PlanTaskBean planTaskBean) {

        // Without a selected project no auth dialog is shown and the task is not rebound.
        ProjectBean projectBean = SpHelper.getObject("common_selectedProject", ProjectBean.class);
        if (projectBean == null) {
            return;
        }
        // Confirm rebinds the task. Confirm with a project opens that callback's project on the
        // data authorization page with request code 1001.
        ProjectAuthUpdateManager.Companion.getInstance()
                .showAuthUpdateDialog(getContext(), projectBean,
                        new ProjectAuthUpdateManager.ProjectAuthUpdateListener() {
                            @Override
                            public void onConfirm() {
                                bindTask(planTaskBean);
                            }

                            @Override
                            public void onConfirmWithProject(ProjectBean projectBean) {
                                // 跳转到认证权限页面
                                if (hostFragment != null) {
                                    ProjectRouter.navigateToDataAuthFromFragment(hostFragment,
                                            projectBean, 1001);
                                } else {
                                    ProjectRouter.navigateToDataAuthForResult((Activity) getContext(),
                                            projectBean, 1001);
                                }
                            }
                        });
    }

    /**
     * Task not started: stage 1 goes straight to training, stage 3 reopens the completion sheet,
     * and any other stage shows the start sheet.
     */
    @Override
    protected void onTaskNone() {
        super.onTaskNone();
        if (taskBean == null || taskBean.getActionPlanBean() == null) {
            LogUtils.logErrorWithTag(TAG, "taskStatusNone 任务数据不可为NULL");
            return;
        }
        if (taskBean.getActionPlanBean().getStage() == 1) {
            //锻炼进行中，直接跳转
            startTrainingActivity();
        } else if (taskBean.getActionPlanBean().getStage() == 3) {
            //运动打卡还没完成，跳转dialog
            showCompleteDialog();
        } else {
            //首次进入，显示开始对话框
            showStartDialog();
        }
    }

    /**
     * Positive opens data authorization and negative rebinds the task, as routed by
     * onAuthDialogClick; the negative button is recolored after show.
     */
    public void showFitnessAuthDialog(PlanTaskBean planTaskBean) {
        DialogInterface.OnClickListener onClickListener = (dialog, which) -> {
            onAuthDialogClick(planTaskBean, dialog, which);
        };
        AlertDialog dialog = new COUIAlertDialogBuilder(getContext(),
                com.support.appcompat.R.style.COUIAlertDialog_Center)
                .setTitle(com.heytap.research.resource.R.string.lib_res_fitness_auth_dialog_title)
                .setMessage(R.string.task_training_fitness_auth_prompt)
                .setNegativeButton(com.heytap.research.resource.R.string.lib_res_fitness_auth_dialog_cancel,
                        onClickListener)
                .setPositiveButton(com.heytap.research.resource.R.string.lib_res_fitness_auth_dialog_confirm,
                        onClickListener)
                .show();
        if (dialog != null) {
            TextView negative = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            if (negative != null) {
                negative.setTextColor(getContext().getColor(com.heytap.research.resource.R.color.lib_res_color_4D000000));
            }
        }
    }

    /**
     * Started task: no save time with stage 0/1 shows the start sheet, saved progress with stage
     * 0/1 goes to blood pressure or training, stage 3 reopens the completion sheet, and stage 4
     * either shows a toast or starts again depending on finishHintEnabled. Other stages do
     * nothing.
     */
    @Override
    protected void onTaskStarted() {
        super.onTaskStarted();
        if (taskBean == null || taskBean.getActionPlanBean() == null) {
            LogUtils.logErrorWithTag(TAG, "taskStatusStarted 任务数据不可为NULL");
            return;
        }
        if (TextUtils.isEmpty(taskBean.getActionPlanBean().getLastSaveTime()) &&
                (taskBean.getActionPlanBean().getStage() == 0 ||
                        taskBean.getActionPlanBean().getStage() == 1)) {
           //首次打开任务，首次进入，显示开始对话框
            showStartDialog();
        } else if (taskBean.getActionPlanBean().getStage() == 0 ||
                taskBean.getActionPlanBean().getStage() == 1) {
            measureBpOrStartTraining();
        } else if (taskBean.getActionPlanBean().getStage() == 3) {
            //运动打卡还没完成，跳转dialog
            showCompleteDialog();
        } else if (taskBean.getActionPlanBean().getStage() == 4) {
            if (finishHintEnabled) {
                ToastUtils.showLongToast(R.string.task_today_training_task_complete);
            } else {
                measureBpOrStartTraining();
            }
        }
    }


    /**
     * Reuses the startDialog field, so an open start sheet is closed first. OK waits for the
     * dismiss animation, then opens the exercise_v2 page for this plan.
     */
    public void showTargetHeartRateDialog(PlanTaskBean taskBean) {
        View view =
                ((Activity) getContext()).getLayoutInflater().inflate(R.layout.task_target_hear_rate_dialog,
                        null);
        Button okButton = view.findViewById(R.id.dialog_ok_button);
        TextView cancels = view.findViewById(R.id.dialog_cancel);
        TextView tvHear = view.findViewById(R.id.target_heart_rate_detail_tv);
        // Each detail entry takes one line; an empty or missing list shows the "no check-in" text
        // instead.
        tvHear.setText(buildTargetHeartRateDetail(taskBean));
        okButton.setOnClickListener(view1 -> onTargetDialogOkClick(taskBean, view1));
        cancels.setOnClickListener(this::onTargetDialogCancelClick);

        dismissStartDialog();
        startDialog = new BaseNearBottomSheetDialog(getContext(),
                com.support.panel.R.style.DefaultBottomSheetDialog);
        startDialog.setContentView(view);
        startDialog.setButtons(false, null, null,
                null, null, null, null);
        if (startDialog.isShowing()) {
            startDialog.dismiss();
        }
        startDialog.setupPanel();
        startDialog.setTitle(getContext().getString(R.string.task_target_heartrate_dailog_title));
        startDialog.show();
    }
}
