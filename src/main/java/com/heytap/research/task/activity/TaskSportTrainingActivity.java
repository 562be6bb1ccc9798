/*
 * Runs one workout session on screen: it binds TrainingTimerService, starts or restores the shared
 * TrainingTimer, and mirrors its ticks into two time labels. Plan tasks from the "task_instance"
 * extra show their targets and a web bottom sheet. A positive "self_training_type" with no plan
 * runs free training with no lower limit and no upper limit. Holding the stop button through a
 * two-second animation opens an exit prompt or a completion sheet. That sheet may ask for an
 * after-exercise blood pressure, then uploads the result through the view model; the upload event
 * resets the timer and closes the page. Wear-device authorization and bound-device status are
 * refreshed on resume, on tap and on engine status events.
 */
package com.heytap.research.task.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.coui.appcompat.dialog.COUIAlertDialogBuilder;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.gyf.immersionbar.ImmersionBar;
import com.heytap.research.base.mvvm.BaseMvvmActivity;
import com.heytap.research.base.utils.ActivityUtils;
import com.heytap.research.base.utils.GsonUtils;
import com.heytap.research.base.utils.LogUtils;
import com.heytap.research.common.bean.PlanTaskBean;
import com.heytap.research.common.bean.ProjectBean;
import com.heytap.research.common.utils.DateUtil;
import com.heytap.research.common.utils.DisplayUtils;
import com.heytap.research.common.utils.ToastUtils;
import com.heytap.research.common.view.dialog.BaseNearBottomSheetDialogFragment;
import com.heytap.research.common.view.dialog.BpInputDialog;
import com.heytap.research.common.view.x5webview.CommonWebViewFragment;
import com.heytap.research.task.R;
import com.heytap.research.task.bean.ExerciseFeedbackBean;
import com.heytap.research.task.bean.TaskBloodPressureBean;
import com.heytap.research.task.bean.TrainingTaskUpdateBean;
import com.heytap.research.task.databinding.TaskActivitySportTrainingBinding;
import com.heytap.research.task.mvvm.factory.TaskViewModelFactory;
import com.heytap.research.task.mvvm.viewmodel.SportTrainingViewModel;
import com.heytap.research.task.task.TrainingTimer;
import com.heytap.research.task.task.TrainingTimerService;
import com.heytap.research.task.widget.TrainingCompleteDialog;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.oplus.ocs.wearengine.capabilityclient.BindDeviceInfo;

import app.health.HealthJumpUtils;
import app.wear.TalveTorClient;
import app.wear.TalveTorUtils;

import storage.SpHelper;

import java.util.List;
import java.util.Locale;

/**
 * 运动训练页面
 */
public class TaskSportTrainingActivity extends BaseMvvmActivity<TaskActivitySportTrainingBinding, SportTrainingViewModel>
             {

    /**
     * Long-press sequence for the stop button: scales it up, then fills the progress ring; its end
     * or cancel always starts reverseAnimator.
     */
    private AnimatorSet forwardAnimator;
    /**
     * Scales the stop button back to normal size and hides the progress ring; started only from
     * forwardAnimator's listener.
     */
    private AnimatorSet reverseAnimator;

    /**
     * Plan task from the launch intent; null selects free training or leaves the page without a
     * target.
     */
    private PlanTaskBean mPlanTask;
    /**
     * Project read from shared preferences in setupViews; its id goes into the web sheet arguments
     * and the upload bean.
     */
    @Nullable
    private ProjectBean mProject;
    /**
     * Set only by initBottomSheet, so it stays null when there is no plan task and the bottom
     * sheet is hidden.
     */
    @Nullable
    private BottomSheetBehavior mBottomSheetBehavior;
    /**
     * Blood pressure measured before training; passed unchanged to the timer when it starts.
     */
    @Nullable
    private TaskBloodPressureBean mPreBloodPressure;
    /**
     * Sheet holding the completion panel; replaced on each showCompleteDialog and dismissed in
     * onDestroy.
     */
    @Nullable
    private BaseNearBottomSheetDialogFragment mCompleteDialog;

    /**
     * Y position of the last ACTION_DOWN on the sheet handle; later move events are measured from
     * it.
     */
    private float mStartY;
    /**
     * Latest countDownTime from the timer, in milliseconds; onCountdownFinished and the upload
     * both read it.
     */
    private long mCurrentTime = 0;
    /**
     * Minimum plan duration in milliseconds (minutes × 60 × 1000); zero in free training.
     */
    private long mMinTotalTime;
    /**
     * Maximum duration in milliseconds; Long.MAX_VALUE in free training, so the exceed dialog does
     * not fire there.
     */
    private long mMaxTotalTime;
    /**
     * Wall-clock time of the timer's onStarted; fallback start stamp for the completion sheet when
     * the timer has no feedback record.
     */
    private long startTimeMillis;
    /**
     * Only tested for being positive: any value above zero restores a running session instead of
     * starting a new one.
     */
    private long mResumeDuration;
    /**
     * True while paused (stop layout shown) and false while running; chooses the toast shown on
     * back.
     */
    private boolean mStopBeforeCountdown;

    /**
     * Last known grant of the wear device-info permission; updated by both the request path and
     * the check path.
     */
    private boolean isWearAuth = false;
    /**
     * Free-training type from the intent, 0 when absent; 1 and 19 pick timer modes 1 and 3, and
     * any other value picks mode 2.
     */
    private int mTaskTrainingType;

    @Override
    public int getVariableId() {
        return 0;
    }

    @Override
    public boolean hasToolbar() {
        return false;
    }

    @Override
    public Class getViewModelClass() {
        return SportTrainingViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        return TaskViewModelFactory.getInstance(getApplication());
    }

    /**
     * Transparent status bar with dark icons, a white navigation bar, and dark-mode adaptation
     * left to the library.
     */
    @Override
    protected void updateStatusBar() {
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .navigationBarColor(com.heytap.research.resource.R.color.lib_res_color_FFFFFF)
                .autoDarkModeEnable(true)
                .init();
    }

    /**
     * Registers the timer listener and wires every touch and click handler for the sheet handle,
     * the pause, resume and stop buttons, and the wear status label.
     */
    @Override
    public void afterInit() {
        TrainingTimer.getInstance().addDataChangeListener(dataChangeListener);
        // Consumes all handle touches. A press re-enables dragging, which the sheet callback turns
        // off once the sheet is expanded. A downward move of more than 32 dp past the press point
        // collapses the sheet.
        binding.bottomSheetHandle.setOnTouchListener((v, event) -> {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                mStartY = event.getY();
                if (!mBottomSheetBehavior.isDraggable()) {
                    mBottomSheetBehavior.setDraggable(true);
                }
            } else if (action == MotionEvent.ACTION_MOVE) {
                if (event.getY() - mStartY > DisplayUtils.dp2px(32)) {
                    mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }
            return true;
        });
        // Pausing swaps to the resume/stop layout; see pauseTraining.
        binding.pauseButton.setOnClickListener(v -> {
            pauseTraining();
        });
        // Undoes pauseTraining: shows the running layout again, clears the paused flag and lets
        // the timer continue.
        binding.resumeButton.setOnClickListener(v -> {
            binding.runningLayout.setVisibility(View.VISIBLE);
            binding.resumeLayout.setVisibility(View.GONE);
            binding.stopLayout.setVisibility(View.GONE);
            binding.trainingStatusText.setText(R.string.task_training_has_done);
            mStopBeforeCountdown = false;
            TrainingTimer.getInstance().resumeTraining();
        });
        // Press (re)starts the long-press animation from the beginning; releasing early cancels
        // it, which resets the ring and plays the reverse scale. Returning false leaves the event
        // to the view's own handling as well.
        binding.stopButton.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (forwardAnimator.isRunning()) {
                    forwardAnimator.cancel();
                }
                forwardAnimator.start();
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                if (forwardAnimator.isRunning()) {
                    forwardAnimator.cancel();
                }
            }
            return false;
        });
        // When authorized, a tap deep-links into the health app; otherwise it asks for the wear
        // permission and refreshes the label from the answer.
        binding.wearStatusText.setOnClickListener(v -> {
            if (isWearAuth) {
                HealthJumpUtils.jumpToHealthApp(getActivityContext(),
                        "healthap://app/path=100?tab=3&extra_launch_type=7");
            } else {
                TalveTorClient.getInstance().requestPermissions(new String[]{
                        "oplus.ocs.wearengine.permission.P2P_DEVICE_INFO"
                }, (errorCode, granted, permissions) -> {
                    // Error code 3 shows the download-app dialog and skips the rest, so isWearAuth
                    // keeps its old value.
                    if (errorCode == 3) {
                        TalveTorUtils.INSTANCE.showDownloadAppDialog(getActivityContext());
                        return;
                    }
                    isWearAuth = granted;
                    if (isWearAuth) {
                        // The first bound device in an active state gets the check icon and its
                        // name. If none is active, or the list is null or empty, the warning icon
                        // and the not-connected text are shown.
                        TalveTorClient.getInstance().queryBoundDevices(bindDeviceInfos -> {
                            if (bindDeviceInfos != null && !bindDeviceInfos.isEmpty()) {
                                boolean found = false;
                                for (BindDeviceInfo deviceInfo : bindDeviceInfos) {
                                    if (TalveTorUtils.INSTANCE.isActiveState(deviceInfo)) {
                                        found = true;
                                        binding.wearStatusText.setCompoundDrawablesWithIntrinsicBounds(
                                                ContextCompat.getDrawable(this, R.drawable.task_ic_check),
                                                null, null, null);
                                        binding.wearStatusText.setText(getString(R.string.task_wear_device_connected, deviceInfo.getDeviceName()));
                                        break;
                                    }
                                }
                                if (!found) {
                                    binding.wearStatusText.setCompoundDrawablesWithIntrinsicBounds(
                                            ContextCompat.getDrawable(this, R.drawable.task_ic_warn),
                                            null, null, null);
                                    binding.wearStatusText.setText(com.heytap.research.resource.R.string.lib_res_watch_not_connect_title);
                                }
                            } else {
                                binding.wearStatusText.setCompoundDrawablesWithIntrinsicBounds(
                                        ContextCompat.getDrawable(this, R.drawable.task_ic_warn),
                                        null, null, null);
                                binding.wearStatusText.setText(com.heytap.research.resource.R.string.lib_res_watch_not_connect_title);
                            }
                        });
                    } else {
                        // Denied grant changes only the text here; the icon is left as it was.
                        binding.wearStatusText.setText(com.heytap.research.resource.R.string.lib_res_watch_no_auth_title);
                    }
                });
            }
        });
    }

    /**
     * Reads all launch extras before anything else uses them. The bottom sheet is built only for
     * plan tasks and is hidden for free training. With neither a plan nor a positive type, the
     * sheet stays in the layout without content.
     */
    @Override
    public void setupViews() {
        mPlanTask = getIntent().getParcelableExtra("task_instance");
        mPreBloodPressure = getIntent().getParcelableExtra("task_pre_bp_value");
        mResumeDuration = getIntent().getLongExtra("task_training_resume_duration", 0);
        mTaskTrainingType = getIntent().getIntExtra("self_training_type", 0);
        // May be null if nothing was stored; uploadTrainingUpdate checks for that.
        mProject = SpHelper.getObject("common_selectedProject", ProjectBean.class);
        // Must run before any touch on the stop button, since its listener calls forwardAnimator
        // directly.
        this.initAnimators();
        if (mPlanTask != null) {
            this.initBottomSheet();
        } else if (mTaskTrainingType > 0) {
            // 如果为自由训练，隐藏 webview 相关布局
            binding.bottomSheet.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.task_activity_sport_training;
    }

    /**
     * Relies on the fields set in setupViews. A plan task fills targets and limits from its action
     * plan; free training clears the limits and hides the target rows. Both paths end by binding
     * the timer service, which is what starts timing.
     */
    @Override
    public void initData() {
        if (mPlanTask != null && mPlanTask.getActionPlanBean() != null) {
            LogUtils.logInfoWithTag("BaseActivity", "Training task info: " + GsonUtils.toJson(mPlanTask));
            // Example: durationMin 30 gives 30 × 60 × 1000 = 1,800,000 ms; the max is converted
            // the same way.
            mMinTotalTime = mPlanTask.getActionPlanBean().getDurationMin() * 60 * 1000L;
            mMaxTotalTime = mPlanTask.getActionPlanBean().getDurationMax() * 60 * 1000L;
            // Type 1 shows the aerobic label with a daily heart-rate range, and type 11 shows
            // resistance with no heart-rate row. Every other type switches to the weekly layout,
            // with weekly heart-rate and weekly duration ranges.
            if (mPlanTask.getTaskType() == 1) {
                binding.sportTypeText.setText(R.string.task_sport_aerobic);
                binding.heartRateText.setText(formatRange(
                        mPlanTask.getActionPlanBean().getHeartRateMin(),
                        mPlanTask.getActionPlanBean().getHeartRateMax()));
            } else if (mPlanTask.getTaskType() == 11) {
                binding.sportTypeText.setText(R.string.task_sport_resistance);
                binding.heartRateLayout.setVisibility(View.GONE);
            } else {
                binding.sportTypeText.setText(R.string.task_week_sport_resistance);
                binding.weekHeartRateText.setText(formatRange(
                        mPlanTask.getActionPlanBean().getHeartRateMin(),
                        mPlanTask.getActionPlanBean().getHeartRateMax()));
                binding.weekDurationText.setText(formatRange(
                        mPlanTask.getActionPlanBean().getWeekDurationMin(),
                        mPlanTask.getActionPlanBean().getWeekDurationMax()));
                binding.weekTargetLayout.setVisibility(View.VISIBLE);
                binding.dailyTargetLayout.setVisibility(View.GONE);
                binding.weekHeartRateLayout.setVisibility(View.VISIBLE);
                binding.weekDurationLayout.setVisibility(View.VISIBLE);
            }
            binding.durationText.setText(formatRange(mPlanTask.getActionPlanBean().getDurationMin(),
                    mPlanTask.getActionPlanBean().getDurationMax()));
            binding.rateTimesText.setText(formatRange(mPlanTask.getActionPlanBean().getRateTimesMin(),
                    mPlanTask.getActionPlanBean().getRateTimesMax()));
            // Both dates are parsed at day precision. If the last session was today, the done
            // count already includes it and is shown as is. Otherwise, or when there is no
            // previous session, the count plus one is shown. Example: done 4, last done yesterday
            // gives day 5; last done today gives day 4.
            if (mPlanTask.getActionPlanBean().getRecentDoneTime() == null) {
                binding.dayIndexText.setText(getString(R.string.task_training_day_index,
                        mPlanTask.getActionPlanBean().getDone() + 1));
            } else if (DateUtil.parseTimeMillis(mPlanTask.getActionPlanBean().getRecentDoneTime(), "yyyy-MM-dd")
                    == DateUtil.parseTimeMillis(DateUtil.formatTime(System.currentTimeMillis(), "yyyy-MM-dd"), "yyyy-MM-dd")) {
                binding.dayIndexText.setText(getString(R.string.task_training_day_index,
                        mPlanTask.getActionPlanBean().getDone()));
            } else {
                binding.dayIndexText.setText(getString(R.string.task_training_day_index,
                        mPlanTask.getActionPlanBean().getDone() + 1));
            }
        } else if (mTaskTrainingType > 0) {
            // With a zero minimum, any finished countdown goes straight to the completion sheet;
            // the huge maximum keeps the exceed check from passing.
            mMinTotalTime = 0;
            mMaxTotalTime = Long.MAX_VALUE;
            binding.dayIndexText.setVisibility(View.INVISIBLE);
            binding.heartRateLayout.setVisibility(View.GONE);
            binding.durationLayout.setVisibility(View.GONE);
            binding.rateTimesLayout.setVisibility(View.GONE);
            binding.trainingTargetLayout.setVisibility(View.GONE);
        }
        // Binding triggers onServiceConnected, where the timer is started or restored.
        this.bindTrainingService();
    }

    /**
     * Loads the task's web page into the bottom sheet and sets up its drag behavior. Reads
     * mProject and mPlanTask directly, so both must be set.
     */
    private void initBottomSheet() {
        CommonWebViewFragment fragment = new CommonWebViewFragment();
        Bundle bundle = new Bundle();
        if (mPlanTask != null) {
            if (mPlanTask.getTaskType() == 1) {
                // Type 1 loads the aerobic page; every other type loads the resistance page.
                bundle.putString("web_url", "https://app.example/task/aerobicExercise");
            } else {
                bundle.putString("web_url", "https://app.example/task/resistanceExercise");
            }
        }
        bundle.putInt("web_project_id", mProject.getProjectId());
        bundle.putInt("web_project_id", mProject.getProjectId());
        bundle.putInt("web_task_instance_id", mPlanTask.getTaskId());
        bundle.putString("web_url_domain", "https://app.example");
        // Action type: 19 → "action_plan_v2", 1 → "aerobics_plan", anything else → "action_plan".
        if (mPlanTask.getTaskType() != 19) {
            bundle.putString("web_action_type",
                    mPlanTask.getTaskType() == 1 ? "aerobics_plan" : "action_plan");
        } else {
            bundle.putString("web_action_type", "action_plan_v2");
        }
        fragment.setArguments(bundle);
        fragment.setReportTrack(true);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.training_content_container, fragment);
        transaction.commit();
        // The behavior is attached after the fragment transaction is committed; the commit itself
        // runs asynchronously.
        mBottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheet);
        mBottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Expanded state locks dragging so gestures in the web content don't move the
                // sheet; the handle's press unlocks it again.
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    mBottomSheetBehavior.setDraggable(false);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // Shows the copy of the timer in the sheet only while the sheet is above 90% of
                // its slide range. Each check changes visibility only when it actually differs.
                if (binding.sheetTimeText.getVisibility() == View.GONE && slideOffset > 0.9f) {
                    binding.sheetTimeText.setVisibility(View.VISIBLE);
                }
                if (binding.sheetTimeText.getVisibility() == View.VISIBLE && slideOffset <= 0.9f) {
                    binding.sheetTimeText.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Builds the long-press animation for the stop button. It takes a 200 ms scale-up, then a 1800
     * ms linear 0→100 progress fill, so about two seconds of holding in total. Reaching 100 calls
     * onCountdownFinished.
     */
    private void initAnimators() {
        forwardAnimator = new AnimatorSet();
        reverseAnimator = new AnimatorSet();
        ObjectAnimator forwardInnerScaleX = ObjectAnimator.ofFloat(binding.stopButton, "scaleX",
                1f, 1.125f);
        ObjectAnimator forwardInnerScaleY = ObjectAnimator.ofFloat(binding.stopButton, "scaleY",
                1f, 1.125f);
        forwardInnerScaleX.setDuration(200);
        forwardInnerScaleY.setDuration(200);
        forwardInnerScaleX.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The progress ring appears only after the scale-up finishes, starting at 0.
                binding.stopProgress.setProgress(0);
                binding.stopProgress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        ObjectAnimator reverseInnerScaleX = ObjectAnimator.ofFloat(binding.stopButton, "scaleX",
                1.125f, 1f);
        ObjectAnimator reverseInnerScaleY = ObjectAnimator.ofFloat(binding.stopButton, "scaleY",
                1.125f, 1f);
        reverseInnerScaleX.setDuration(200);
        reverseInnerScaleY.setDuration(200);
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, 100);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.setDuration(1800);
        valueAnimator.addUpdateListener(this::onProgressUpdate);
        // The progress animator starts only after both scale animators finish.
        forwardAnimator.play(forwardInnerScaleX).with(forwardInnerScaleY).before(valueAnimator);
        forwardAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            // A completed or a cancelled sequence both reset and hide the ring and shrink the
            // button back.
            @Override
            public void onAnimationEnd(Animator animation) {
                binding.stopProgress.setProgress(0);
                binding.stopProgress.setVisibility(View.INVISIBLE);
                reverseAnimator.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                binding.stopProgress.setProgress(0);
                binding.stopProgress.setVisibility(View.INVISIBLE);
                reverseAnimator.start();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // Both axes shrink together over 200 ms; the ring is hidden as soon as this starts.
        reverseAnimator.playTogether(reverseInnerScaleX, reverseInnerScaleY);
        reverseAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                binding.stopProgress.setProgress(0);
                binding.stopProgress.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Mirrors the animated value onto the ring; the frame that reaches 100 ends the long press.
     */
    private void onProgressUpdate(ValueAnimator animation) {
        binding.stopProgress.setProgress((Integer) animation.getAnimatedValue());
        if ((Integer) animation.getAnimatedValue() >= 100) {
            onCountdownFinished();
        }
    }

    /**
     * Chooses what a full long press does. Once the elapsed time reaches the minimum, the
     * completion sheet opens with the flag false. Otherwise, a countdown value under 300000 ms
     * (five minutes) offers the exit dialog. Anything else opens the completion sheet with the
     * flag true.
     */
    private void onCountdownFinished() {
        if (completedTime >= mMinTotalTime) {
            showCompleteDialog(false);
        } else if (mCurrentTime < 300000) {
            showExitDialog();
        } else {
            showCompleteDialog(true);
        }
    }

    /**
     * Back never closes the page, because super is not called. While paused it hints at the long
     * press on stop; while running it hints at pausing first.
     */
    @Override
    public void onBackPressed() {
        if (mStopBeforeCountdown) {
            ToastUtils.showLongToast(getString(R.string.task_training_toast_long_press));
        } else {
            ToastUtils.showLongToast(getString(R.string.task_training_toast_pause));
        }
    }

    /**
     * 打开血压登记弹框
     */
    private void showBloodPressureInput(boolean completed, @NonNull ExerciseFeedbackBean feedback) {
        // Asks for an after-exercise blood pressure. Confirm attaches it to the feedback before
        // uploading; cancel uploads the same feedback without it. Either way the stage is 1 when
        // completed and 4 otherwise.
        BpInputDialog dialog = new BpInputDialog(this,
                getString(R.string.task_bp_cancel_to_complete));
        dialog.setBottomButtonClickListener(new BpInputDialog.ResultListener() {
            @Override
            public void onConfirm(int pos, int high, long measureTime) {
                TaskBloodPressureBean bean = new TaskBloodPressureBean();
                // The first callback value is stored as systolic and the second as diastolic; the
                // measure time is the moment of confirmation, not the passed measureTime.
                bean.setDiastolicPressure(high);
                bean.setSystolicPressure(pos);
                bean.setMeasureTime(DateUtil.formatTime(System.currentTimeMillis(),
                        "yyyy-MM-dd HH:mm:ss"));
                feedback.setAftBloodPressureContent(bean);
                uploadTrainingUpdate(completed ? 1 : 4, (int) completedTime / 1000, feedback);
            }

            @Override
            public void onCancel() {
                uploadTrainingUpdate(completed ? 1 : 4, (int) completedTime / 1000, feedback);
            }
        });
        dialog.setTitle(getString(com.heytap.research.common.R.string.lib_common_input_bp_title));
        dialog.initDialogContent();
        dialog.show();
    }

    /**
     * BIND_AUTO_CREATE creates the service if needed; the connection is unbound in onDestroy.
     */
    private void bindTrainingService() {
        Intent intent = new Intent(this, TrainingTimerService.class);
        bindService(intent, serviceConnection, BIND_AUTO_CREATE);
    }

    /**
     * Replaces any open completion sheet with a new, non-cancelable one built around
     * TrainingCompleteDialog. The panel's onComplete collects effort and feedback, then goes to
     * blood-pressure input or straight to upload.
     */
    private void showCompleteDialog(boolean completed) {
        dismissCompleteDialog();
        this.mCompleteDialog = new BaseNearBottomSheetDialogFragment();
        // Defaults: start stamp from onStarted, end stamp now; both are replaced by the timer
        // feedback's parsed start and end times when that record exists.
        long startTs = startTimeMillis;
        long endTs = System.currentTimeMillis();
        if (TrainingTimer.getInstance().getExerciseFeedback() != null) {
            startTs = DateUtil.parseTimeMillis(
                    TrainingTimer.getInstance().getExerciseFeedback().getStartTime(),
                    "yyyy-MM-dd HH:mm:ss");
            endTs = DateUtil.parseTimeMillis(
                    TrainingTimer.getInstance().getExerciseFeedback().getEndTime(),
                    "yyyy-MM-dd HH:mm:ss");
        }
        TrainingCompleteDialog completeDialog = new TrainingCompleteDialog();
        // Plan tasks pass their own RPE flag, task type and daily count. Free training always asks
        // for RPE and passes its training type with a count of 0.
        if (mPlanTask != null && mPlanTask.getActionPlanBean() != null
                && mPlanTask.getActionPlanBean().getTaskConfig() != null) {
            completeDialog.setParams(completed,
                    mPlanTask.getActionPlanBean().getTaskConfig().isRpeRecord(),
                    mPlanTask.getTaskType(),
                    mPlanTask.getActionPlanBean().getDailyCount(),
                    mCurrentTime, completedTime, startTs, endTs, null, true);
        } else  {
            completeDialog.setParams(completed,
                    true,
                    mTaskTrainingType, 0,
                    mCurrentTime, completedTime, startTs, endTs, null, true);
        }
        completeDialog.setOnDialogClickListener(new TrainingCompleteDialog.TrainingCompleteClickListener() {
            @Override
            public void onComplete(int exhausting, String feedback) {
                if (mCompleteDialog != null) {
                    mCompleteDialog.dismiss();
                }
                ExerciseFeedbackBean exerciseFeedback = TrainingTimer.getInstance().getExerciseFeedback();
                // Effort is stored for free training or when the plan asks for RPE; the free-text
                // feedback is always stored.
                boolean rpeFeedback = mPlanTask != null
                        && mPlanTask.getActionPlanBean() != null
                        && mPlanTask.getActionPlanBean().getTaskConfig() != null
                        && mPlanTask.getActionPlanBean().getTaskConfig().isRpeRecord();
                if ((mPlanTask == null) || rpeFeedback) {
                    exerciseFeedback.setExhausting(exhausting);
                }
                exerciseFeedback.setFeedback(feedback);
                boolean showHearRateInput = mPlanTask != null
                        && mPlanTask.getActionPlanBean() != null
                        && mPlanTask.getActionPlanBean().getTaskConfig() != null
                        && mPlanTask.getActionPlanBean().getTaskConfig().isAftBloodPressure();
                // Free training always asks for blood pressure after the session; plan tasks ask
                // only when their config requires it.
                if (mPlanTask == null || showHearRateInput) {
                    showBloodPressureInput(completed, exerciseFeedback);
                } else {
                    uploadTrainingUpdate(completed ? 1 : 4, (int) completedTime / 1000, exerciseFeedback);
                }
            }

            // Continuing just closes the sheet; the timer is left as it is.
            @Override
            public void onContinue() {
                if (mCompleteDialog != null) {
                    mCompleteDialog.dismiss();
                }
            }
        });
        mCompleteDialog.setPanelFragment(completeDialog);
        mCompleteDialog.setCancelable(false);
        // The sheet is shown only while the activity is still alive; otherwise it is built but not
        // shown.
        if (ActivityUtils.isActivityAlive(this)) {
            mCompleteDialog.show(getSupportFragmentManager(), "Training");
        }
    }

    /**
     * Builds the upload request from the stage, the elapsed seconds and the feedback. Task and
     * project ids are added only when present, and time details only when the timer recorded any.
     * The result arrives through getUploadEvent.
     */
    private void uploadTrainingUpdate(int stage, int completedTime, @NonNull ExerciseFeedbackBean exerciseFeedback) {
        TrainingTaskUpdateBean bean = new TrainingTaskUpdateBean();
        bean.setStage(stage);
        bean.setCompletedTime(completedTime);
        if (mPlanTask != null) {
            bean.setTaskInstanceId(mPlanTask.getTaskId());
        }
        if (mProject != null) {
            bean.setProjectId(mProject.getProjectId());
        }
        bean.setExerciseRecord(exerciseFeedback);
        if (!TrainingTimer.getInstance().getTrainingRecords().isEmpty()) {
            bean.setTimeDetail(TrainingTimer.getInstance().getTrainingRecords());
        }
        viewModel.uploadTrainingTask(bean, mCurrentTime);
    }

    /**
     * Safe to call when no sheet exists yet; the reference is kept, not cleared.
     */
    private void dismissCompleteDialog() {
        if (mCompleteDialog != null) {
            mCompleteDialog.dismiss();
        }
    }

    /**
     * Tears down in order: the completion sheet, the timer listener, the timer itself, then the
     * service binding made in initData.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCompleteDialog != null) {
            mCompleteDialog.dismiss();
        }
        TrainingTimer.getInstance().removeDataChangeListener(dataChangeListener);
        TrainingTimer.getInstance().cancelTimer();
        unbindService(serviceConnection);
    }

    /**
     * On each resume, re-checks the wear permission without prompting. A nonzero error code leaves
     * the label unchanged. Otherwise the result is recorded and the label is refreshed with the
     * same device logic as the tap handler.
     */
    @Override
    protected void onResume() {
        super.onResume();
        TalveTorClient.getInstance().checkPermissions(new String[]{
                "oplus.ocs.wearengine.permission.P2P_DEVICE_INFO"
        }, (errorCode, granted, permissions) -> {
            if (errorCode != 0) {
                return;
            }
            isWearAuth = granted;
            if (isWearAuth) {
                TalveTorClient.getInstance().queryBoundDevices(bindDeviceInfos -> {
                    if (bindDeviceInfos != null && !bindDeviceInfos.isEmpty()) {
                        boolean found = false;
                        for (BindDeviceInfo deviceInfo : bindDeviceInfos) {
                            if (TalveTorUtils.INSTANCE.isActiveState(deviceInfo)) {
                                found = true;
                                binding.wearStatusText.setCompoundDrawablesWithIntrinsicBounds(
                                        ContextCompat.getDrawable(this, R.drawable.task_ic_check),
                                        null, null, null);
                                binding.wearStatusText.setText(getString(R.string.task_wear_device_connected, deviceInfo.getDeviceName()));
                                break;
                            }
                        }
                        if (!found) {
                            binding.wearStatusText.setCompoundDrawablesWithIntrinsicBounds(
                                    ContextCompat.getDrawable(this, R.drawable.task_ic_warn),
                                    null, null, null);
                            binding.wearStatusText.setText(com.heytap.research.resource.R.string.lib_res_watch_not_connect_title);
                        }
                    } else {
                        binding.wearStatusText.setCompoundDrawablesWithIntrinsicBounds(
                                ContextCompat.getDrawable(this, R.drawable.task_ic_warn),
                                null, null, null);
                        binding.wearStatusText.setText(com.heytap.research.resource.R.string.lib_res_watch_not_connect_title);
                    }
                });
            } else {
                // Not authorized: warning icon plus the no-authorization text.
                binding.wearStatusText.setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(this, R.drawable.task_ic_warn),
                        null, null, null);
                binding.wearStatusText.setText(com.heytap.research.resource.R.string.lib_res_watch_no_auth_title);
            }
        });
    }

    /**
     * Any upload result, success or not, resets the timer, sets RESULT_OK and closes the page.
     * Only success broadcasts the sport-record change event with an empty payload.
     */
    @Override
    public void initViews2() {
        viewModel.getUploadEvent().observe(this, success -> {
            if (Boolean.TRUE.equals(success)) {
                LiveEventBus.get("common_sport_record_change", String.class).post("");
            }
            TrainingTimer.getInstance().resetTraining();
            setResult(Activity.RESULT_OK);
            this.exitPage();
        });
        // Wear engine status changes re-query bound devices to refresh the label; the event's
        // integer value is ignored.
        LiveEventBus.get("talvetor_wear_engine_status_changed", Integer.class)
                .observe(this, status -> loadWearDevices());
    }

    /**
     * Label logic for a device list: the first active device gives the check icon and its name. No
     * active device, or a null or empty list, gives the warning icon and the not-connected text.
     */
    private void updateWatchStatus(List<BindDeviceInfo> bindDeviceInfos) {
        if (bindDeviceInfos != null && !bindDeviceInfos.isEmpty()) {
            boolean found = false;
            for (BindDeviceInfo deviceInfo : bindDeviceInfos) {
                if (TalveTorUtils.INSTANCE.isActiveState(deviceInfo)) {
                    found = true;
                    binding.wearStatusText.setCompoundDrawablesWithIntrinsicBounds(
                            ContextCompat.getDrawable(this, R.drawable.task_ic_check),
                            null, null, null);
                    binding.wearStatusText.setText(getString(R.string.task_wear_device_connected, deviceInfo.getDeviceName()));
                    break;
                }
            }
            if (!found) {
                binding.wearStatusText.setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(this, R.drawable.task_ic_warn),
                        null, null, null);
                binding.wearStatusText.setText(com.heytap.research.resource.R.string.lib_res_watch_not_connect_title);
            }
        } else {
            binding.wearStatusText.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(this, R.drawable.task_ic_warn),
                    null, null, null);
            binding.wearStatusText.setText(com.heytap.research.resource.R.string.lib_res_watch_not_connect_title);
        }
    }

    /**
     * Queries bound devices without checking isWearAuth first.
     */
    private void loadWearDevices() {
        TalveTorClient.getInstance().queryBoundDevices(bindDeviceInfos -> updateWatchStatus(bindDeviceInfos));
    }

    /**
     * Negative button ("confirm exit") resets the timer and closes the page; the positive button
     * only closes the dialog and training continues. The exit button is drawn in a grey text
     * color.
     */
    private void showExitDialog() {
        DialogInterface.OnClickListener listener = (dialog, which) -> {
            if (which == AlertDialog.BUTTON_NEGATIVE) {
                TrainingTimer.getInstance().resetTraining();
                dialog.dismiss();
                exitPage();
            } else {
                dialog.dismiss();
            }
        };
        AlertDialog alertDialog = new COUIAlertDialogBuilder(this, com.support.appcompat.R.style.COUIAlertDialog_Center)
                .setTitle(R.string.task_training_exit_dialog_title)
                .setMessage(R.string.task_training_exit_dialog_content)
                .setNegativeButton(R.string.task_training_confirm_exit, listener)
                .setPositiveButton(R.string.task_training_not_exit, listener)
                .show();
        if (alertDialog != null) {
            TextView textView = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
            if (textView != null) {
                textView.setTextColor(getActivityContext().getColor(com.heytap.research.resource.R.color.lib_res_color_4D000000));
            }
        }
    }

    /**
     * One-button notice shown once when elapsed time reaches the maximum; the timer keeps running.
     */
    private void showExceedDialog() {
        DialogInterface.OnClickListener listener = (dialog, which) -> dialog.dismiss();
        new COUIAlertDialogBuilder(this, com.support.appcompat.R.style.COUIAlertDialog_Center)
                .setTitle(R.string.task_training_exceed_dialog_title)
                .setMessage(R.string.task_training_exceed_dialog_content)
                .setPositiveButton(R.string.task_training_ok, listener)
                .show();
    }

    /**
     * Shows the resume and stop controls and marks the session paused. The timer is told
     * finishTraining here, and the resume button later calls resumeTraining.
     */
    private void pauseTraining() {
        binding.runningLayout.setVisibility(View.GONE);
        binding.resumeLayout.setVisibility(View.VISIBLE);
        binding.stopLayout.setVisibility(View.VISIBLE);
        binding.trainingStatusText.setText(R.string.task_training_has_paused);
        mStopBeforeCountdown = true;
        TrainingTimer.getInstance().finishTraining();
    }

    /**
     * Starts timing once the service is bound. Without an action plan, a free countdown session
     * starts with the chosen mode. With a plan, a positive resume duration restores the session;
     * otherwise a new one starts with the plan's earlier completed time.
     */
    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            if (mPlanTask == null || mPlanTask.getActionPlanBean() == null) {
                if (mTaskTrainingType == 1)
                    TrainingTimer.getInstance().startCountDownTraining(1, mPreBloodPressure);
                else if (mTaskTrainingType == 19) {
                    TrainingTimer.getInstance().startCountDownTraining(3, mPreBloodPressure);
                } else {
                    TrainingTimer.getInstance().startCountDownTraining(2, mPreBloodPressure);
                }
            } else {
                if (mResumeDuration > 0) {
                    TrainingTimer.getInstance().restoreTraining();
                } else {
                    // Completed time comes in seconds and is converted to ms; for example 600 s
                    // gives 600000 ms of time already done.
                    long completedSpend = mPlanTask.getActionPlanBean().getCompletedTime() * 1000L;
                    if (mPlanTask.getTaskType() == 1) {
                        TrainingTimer.getInstance().startTraining(1, mPlanTask.getTaskId(), completedSpend, mPreBloodPressure);
                    } else if (mPlanTask.getTaskType() == 19) {
                        TrainingTimer.getInstance().startTraining(3, mPlanTask.getTaskId(), completedSpend, mPreBloodPressure);
                    } else {
                        TrainingTimer.getInstance().startTraining(2, mPlanTask.getTaskId(), completedSpend, mPreBloodPressure);
                    }
                }
            }
        }

        // Stops listening and cancels the timer when the service drops; the activity itself stays
        // open.
        @Override
        public void onServiceDisconnected(ComponentName name) {
            LogUtils.logInfoWithTag("BaseActivity", "onServiceDisconnected: ");
            TrainingTimer.getInstance().removeDataChangeListener(dataChangeListener);
            TrainingTimer.getInstance().cancelTimer();
        }
    };

    /**
     * Elapsed count-up time in milliseconds from the latest tick; compared with mMinTotalTime and
     * uploaded as seconds.
     */
    private long completedTime = 0;
    /**
     * Set once the maximum is reached, so the exceed dialog appears only once per activity.
     */
    private boolean trainingCompleted = false;

    /**
     * Receives timer callbacks. Ticks carry both the countdown and the count-up values, and every
     * tick refreshes both time labels.
     */
    private final TrainingTimer.TrainingListener dataChangeListener =
            new TrainingTimer.TrainingListener() {
                @Override
                public void onTickWithTotal(long countDownTime, long countUpTime) {
                    // Compared in whole seconds: with a 60-minute max, 3,600,000 ms, the dialog
                    // appears on the first tick where countUpTime reaches 3600 s.
                    if (!trainingCompleted
                            && countUpTime / 1000 >= mMaxTotalTime / 1000) {
                        trainingCompleted = true;
                        showExceedDialog();
                    }
                    mCurrentTime = countDownTime;
                    completedTime = countUpTime;
                    updateTimeText(DateUtil.formatDuration((int)(countUpTime / 1000)));
                }

                // Records the wall-clock start used by showCompleteDialog when no feedback record
                // exists.
                @Override
                public void onStarted() {
                    startTimeMillis = System.currentTimeMillis();
                }

                @Override
                public void onTick(long timeSeconds) {
                    LogUtils.logInfoWithTag("BaseActivity", "onPaused: ");
                }
    };

    /**
     * Equal bounds print once ("30"); different bounds print as "min-max" ("20-40"), formatted
     * with the default locale.
     */
    private String formatRange(int min, int max) {
        if (min == max) {
            return String.valueOf(min);
        }
        return String.format(Locale.getDefault(), "%d-%d", min, max);
    }

    /**
     * Writes the same text to the main timer and the copy in the bottom sheet, so both always
     * match.
     */
    private void updateTimeText(String text) {
        binding.timeText.setText(text);
        binding.sheetTimeText.setText(text);
    }
}
