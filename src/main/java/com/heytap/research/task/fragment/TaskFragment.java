/*
 * Shows one of two task screens, chosen from the fragment arguments: today's task card with a
 * progress bar, or a history view with a week calendar and the task list for the selected day.
 * TaskViewModel loads tasks into its observable taskList, which both DayTaskAdapter instances
 * read, and list-change callbacks keep the RecyclerView in step. A task click is routed first by
 * task status and then by task type to a router-built bottom-sheet dialog, a web or native screen,
 * or the training and psychological task helpers. LiveData from the view model and LiveEventBus
 * events from other modules trigger reloads, dialogs and start, pause or complete calls.
 * getLayoutId must run before initView because it reads the arguments that decide the layout, the
 * reload path and the dialog queue.
 */
package com.heytap.research.task.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.coui.appcompat.dialog.COUIAlertDialogBuilder;
import com.coui.appcompat.panel.COUIPanelFragment;
import com.heytap.research.base.mvvm.BaseMvvmFragment;
import com.heytap.research.base.utils.GsonUtils;
import com.heytap.research.base.utils.LogUtils;
import com.heytap.research.base.utils.StringUtils;
import com.heytap.research.base.view.loadsir.LoadSirPlatform;
import com.heytap.research.common.adapter.WrapContentLinearLayoutManager;
import com.heytap.research.common.bean.BpCollectInfoBean;
import com.heytap.research.common.bean.BpMeasureGroupContentListBean;
import com.heytap.research.common.bean.PlanTaskBean;
import com.heytap.research.common.bean.ProjectBean;
import com.heytap.research.common.bean.WeekCalendarBean;
import com.heytap.research.common.utils.DateUtil;
import com.heytap.research.common.utils.ObservableListUtil;
import com.heytap.research.common.utils.ProjectAuthUpdateManager;
import com.heytap.research.common.utils.ToastUtils;
import com.heytap.research.common.view.dialog.BaseNearBottomSheetDialogFragment;
import com.heytap.research.common.view.x5webview.CommonWebViewActivity;
import com.heytap.research.sollelor.router.provider.ISollelorProvider;
import com.heytap.research.mainhome.router.provider.IHomeProvider;
import com.heytap.research.task.R;
import com.heytap.research.task.activity.TodayTaskActivity;
import com.heytap.research.task.adapter.DayTaskAdapter;
import com.heytap.research.task.bean.BpDeviceWearCheckBean;
import com.heytap.research.task.bean.DayTask;
import com.heytap.research.task.bean.ProjectStateInfoBean;
import com.heytap.research.task.bean.RandomTextBean;
import com.heytap.research.task.bean.TrainingTaskUpdateBean;
import com.heytap.research.task.bean.WearTaskTimeCheckBean;
import com.heytap.research.task.databinding.TaskHistoryLayoutBinding;
import com.heytap.research.task.databinding.TaskTodayLayoutBinding;
import com.heytap.research.task.mvvm.factory.TaskViewModelFactory;
import com.heytap.research.task.mvvm.viewmodel.TaskViewModel;
import com.heytap.research.task.task.PsychologicalTask;
import com.heytap.research.task.task.TrainingTask;
import com.jeremyliao.liveeventbus.LiveEventBus;

import app.dialog.DialogManager;
import app.loadsir.PlaceholderBinder;
import router.ServiceRouter;
import app.track.CommonProjectRouter;
import storage.SpHelper;
import ui.TaskCardBackground;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import task2.TaskBpUtils;

/**
 * Registered under this router path so other modules can create it by path. The binding type stays
 * generic because the concrete layout binding is only known once getLayoutId has read the
 * arguments.
 */
@Route(path = "/Task/TaskFragment")
public class TaskFragment extends BaseMvvmFragment<ViewDataBinding, TaskViewModel> {
    private static final String TAG = "TaskFragment";
    /**
     * 24 × 60 × 60 × 1000 = 86,400,000. Adding it minus one to a start-of-day value gives that
     * day's last millisecond, and seven of it extend the history calendar by one week.
     */
    private static final int MILLI_SECOND_ONE_DAY = 86400000;
    /**
     * Request key for fragment results delivered through the parent fragment manager. The result
     * bundle may carry a "done/total" progress string and the data-auth flag, both read in
     * onTaskFragmentResult.
     */
    private static final String REQUEST_KEY_TASK = "task_fragment_request_key";
    private static final String REQUEST_DATA_KEY_PROGRESS_BACKGROUND = "task_progress_update";
    private static final String REQUEST_DATA_KEY_NEED_FIT_AUTH = "task_need_data_auth";

    /**
     * Dialog state codes are passed as the "dialog_state" argument of the router dialogs. A
     * receiving dialog sees only the number, so names that share a value cannot be told apart by
     * it.
     */
    private static final int DIALOG_BP_WEAR_STATE_START = 101;

    private static final int DIALOG_BP_MONITORING_STATE_START = 101;
    private static final int DIALOG_BP_MEASUREMENT_STATE_CONTINUE = 104;
    private static final int DIALOG_BP_MEASUREMENT_STATE_COMPLETED = 108;
    private static final int DIALOG_BP_MEASUREMENT_STATE_RUNNING = 109;
    private static final int DIALOG_ECG_WEAR_STATE_START = 101;
    private static final int DIALOG_BP_MULTIPLE_MEASUREMENTS_STATE_START = 101;
    private static final int DIALOG_STATE_BEGIN = 102;
    private static final int DIALOG_ECG_CONNECT_STATE_CONTINUE = 158;
    private static final int DIALOG_ECG_CONNECT_STATE_DISCONNECTED = 201;
    private static final int DIALOG_BP_CONFIRMATION_WEAR_STATE= 303;
    private static final int DIALOG_BP_CONFIRMATION_MONITORING_STATE = 302;

    private static final int DIALOG_STATE_NOTICE = 107;
    private static final int DIALOG_BP_WEAR_STATE_START_INSPECTION = 106;
    private static final int DIALOG_ECG_WEAR_STATE_RUNNING = 103;

    private static final int DIALOG_MEASURE_STATE_CONFIRM = 305;

    private static final int DIALOG_ECG_WEAR_STATE_CHECK = 105;
    private static final int DIALOG_ECG_WEAR_STATE_PROBLEM = 107;
    private static final int DIALOG_WEAR_WATCH_STATE_RUNNING = 103;
    private static final int DIALOG_WEAR_WATCH_STATE_START = 101;
    private static final int DIALOG_WEAR_WATCH_STATE_RESTART = 106;
    private static final int DIALOG_BP_WEAR_STATE_RUNNING = 103;
    private static final int DIALOG_ECG_WEAR_STATE_CONFIRM = 106;

    /**
     * When a result comes back with this request code, onActivityResult runs pendingTask through
     * the training helper. Any other request code only reloads the history view.
     */
    private static final int REQUEST_CODE_CHECK_FIT_PERMISSION = 1001;

    /**
     * Read from the "task_view_type" argument. When it is absent or matches neither value,
     * viewType stays VIEW_TYPE_NORMAL and getLayoutId returns 0.
     */
    private static final int VIEW_TYPE_TODAY = 1;
    private static final int VIEW_TYPE_HISTORY = 2;

    private static final int VIEW_TYPE_NORMAL = 0;

    private TaskTodayLayoutBinding todayBinding;
    private TaskHistoryLayoutBinding historyBinding;
    /**
     * Set in getLayoutId. It picks the layout, the reload path in reloadTasks, and the
     * DialogManager queue used by addDialogFragment and removeDialogFragment.
     */
    private int viewType = VIEW_TYPE_NORMAL;
    /**
     * Read from "task_view_from". updateStageText compares it with 3 to pick the plain stage text
     * over the stage-plus-join-days text.
     */
    private int viewFrom = VIEW_TYPE_NORMAL;
    private PsychologicalTask psychologicalTask;
    private TrainingTask trainingTask;

    private ProjectBean projectBean;
    /**
     * The task most recently clicked or sent to fitness auth. onH5TaskCompleted completes it and
     * then clears it, and onActivityResult runs it after the fit-permission request.
     */
    private PlanTaskBean pendingTask = null;
    private DayTaskAdapter todayAdapter;
    private DayTaskAdapter historyAdapter;
    private long projectStartMillis;
    private long weekEndMillis;
    /**
     * Always a start-of-day value in milliseconds. The history reload queries from this value to
     * this value plus one day minus one millisecond.
     */
    private long selectedDate = 0;
    /**
     * Lets only the first onResume reload with the loading state; later resumes reload silently.
     */
    private boolean firstResume = true;
    private boolean isSollelorProject = false;
    private String taskSource;
    private boolean connectedDevice = false;
    /**
     * Overwritten by every fragment result. While it is false, training starts skip the
     * fitness-auth and project-update checks entirely.
     */
    private boolean needDataAuth = false;
    /**
     * Lets the random tip appear at most once per fragment instance; any later tip emission hides
     * the tip view.
     */
    private boolean showTip = true;
    /**
     * The completed/target pair behind the progress display. It is filled from arguments, fragment
     * results and bus events, and passed to TodayTaskActivity and the BP monitoring dialog.
     */
    private int targetCount = 0;
    private int completedCount = 0;
    // Shared by the bp collection dialog and the bp wear dialog
    private BaseNearBottomSheetDialogFragment bpCollectionDialog;
    /**
     * Each dialog field holds at most one dialog of its kind. Its show method dismisses the
     * previous one first, and its dismiss listener sets the field back to null.
     */
    private BaseNearBottomSheetDialogFragment bpMonitoringDialog;
    private BaseNearBottomSheetDialogFragment ecgConnectDialog;
    private BaseNearBottomSheetDialogFragment ecgWearDialog;
    private BaseNearBottomSheetDialogFragment lanbeTiaDialog;
    private BaseNearBottomSheetDialogFragment bpMultipleDialog;
    private BaseNearBottomSheetDialogFragment measureDialog;

    @Override
    public void initListener() {
        // The listener is tied to this fragment's lifecycle, so results posted under
        // REQUEST_KEY_TASK are only delivered while the fragment is at least started.
        getParentFragmentManager().setFragmentResultListener(REQUEST_KEY_TASK, this,
                (requestKey, bundle) -> onTaskFragmentResult(requestKey, bundle));
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public void initData() {
    }

    @Override
    public int getLayoutId() {
        // Arguments are read here, not in initView, because the base class asks for the layout
        // before the view exists, and the layout depends on viewType.
        if (getArguments() != null) {
            viewType = getArguments().getInt("task_view_type");
            viewFrom = getArguments().getInt("task_view_from");
            taskSource = getArguments().getString("task_source", null);
            // Only the value 1 marks the sollelor project; an absent key reads as 0 and gives
            // false.
            isSollelorProject = getArguments().getInt("task_progress_type", 0) == 1;
            // Defaults to the current time and is normalised to the start of its day, so day
            // ranges and calendar selection line up on midnight.
            selectedDate = DateUtil.getStartOfDay(getArguments().getLong("task_selected_date", System.currentTimeMillis()));
            if (viewType == VIEW_TYPE_TODAY) {
                return R.layout.task_today_layout;
            } else if (viewType == VIEW_TYPE_HISTORY) {
                if (isSollelorProject) {
                    completedCount = getArguments().getInt("totalTaskCompletedCount");
                    targetCount = getArguments().getInt("totalTaskTargetCount");
                    LogUtils.logInfoWithTag(TAG, "arguments taskCount:" + completedCount + "," + targetCount);
                    // Only the sollelor history view listens for completed-count updates. The
                    // observer is tied to this fragment's lifecycle.
                    LiveEventBus.get(REQUEST_DATA_KEY_PROGRESS_BACKGROUND, Integer.class)
                            .observe(this, integer -> onTaskProgressUpdate(integer));
                }
                return R.layout.task_history_layout;
            }
        }
        // No arguments, or a view type other than today or history, gives layout id 0.
        return 0;
    }

    @Override
    public void onPlatformShown(LoadSirPlatform loadSirPlatform) {
        // Each time the load-state platform is shown, the data is reloaded with the loading
        // indicator on.
        reloadTasks(true);
    }

    @Override
    public PlaceholderBinder createLoadSirAdapter() {
        // The loading state shows the no-task image with the no-content text. The empty state only
        // swaps in the server-error image and leaves the message text unchanged.
        return new PlaceholderBinder() {
            @Override
            public void showLoading(ImageView img, TextView message) {
                img.setImageResource(R.drawable.task_ic_no_task_small);
                message.setText(R.string.task_no_content);
            }

            @Override
            public void showEmpty(ImageView img, TextView message) {
                img.setImageResource(com.heytap.research.common.R.drawable.lib_common_ic_server_error_small);
            }
        };
    }

    @Override
    public void initView(View view) {
        // Every later project-id lookup reads this object, so the fragment needs a selected
        // project stored under this key.
        projectBean = SpHelper.getObject("common_selectedProject", ProjectBean.class);
        // With no project, the method returns before either binding field is set, so no list is
        // built, and onResume skips its reload because it also checks projectBean.
        if (projectBean == null) {
            LogUtils.logErrorWithTag(TAG, "ProjectBean is null !!!");
            return;
        }
        // The flag is true only for the history view.
        viewModel.activeFlag.setValue(viewType == VIEW_TYPE_HISTORY);
        // The binding's class matches the layout returned by getLayoutId, so exactly one of the
        // two init paths runs, or neither when the layout id was 0.
        if (binding instanceof TaskTodayLayoutBinding) {
            todayBinding = (TaskTodayLayoutBinding) binding;
            initTodayView();
        } else if (binding instanceof TaskHistoryLayoutBinding) {
            historyBinding = (TaskHistoryLayoutBinding) binding;
            initHistoryView();
        }
    }

    /**
     * Created on first use and then reused. It takes the view lifecycle owner, so it must first be
     * requested after the view exists. Its callbacks turn an abandoned training into pauseTask and
     * a training update into updateTrainingTask.
     */
    private TrainingTask getTrainingTask() {
        if (trainingTask == null) {
            trainingTask = new TrainingTask(activity, this, getViewLifecycleOwner(), new TrainingTask.TrainingTaskListener() {
                @Override
                public void onTrainingAbandoned(int taskId) {
                    viewModel.pauseTask(projectBean.getProjectId(), taskId);
                }

                @Override
                public void uploadTrainingUpdate(TrainingTaskUpdateBean bean) {
                    new StringBuilder().append("update training task: ").append(GsonUtils.toJson(bean));
                    viewModel.updateTrainingTask(bean);
                }
            });
        }
        return trainingTask;
    }

    private void initHistoryView() {
        if (historyBinding == null) {
            return;
        }
        // Today's start of day is the fallback when the project has no join time. Otherwise the
        // join time is parsed with this pattern and normalised to midnight.
        projectStartMillis = DateUtil.getStartOfDay(System.currentTimeMillis());
        if (!TextUtils.isEmpty(projectBean.getJoinProjectTime())) {
            projectStartMillis = DateUtil.getStartOfDay(DateUtil.parseTimeMillis(projectBean.getJoinProjectTime(), "yyyy-MM-dd HH:mm:ss"));
        }
        // The calendar ends one extra week (7 × 86,400,000 ms) after the week end that DateUtil
        // returns, so upcoming days can be selected.
        weekEndMillis = DateUtil.getCurrentWeekEnd() + 7 * MILLI_SECOND_ONE_DAY;
        historyBinding.weekCalendar.setDateRange(projectStartMillis, weekEndMillis, selectedDate);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setSmoothScrollbarEnabled(true);
        historyBinding.rvTask.setLayoutManager(layoutManager);
        historyBinding.rvTask.setNestedScrollingEnabled(true);
        // Both adapters read the same viewModel.taskList. The helper callback mirrors list changes
        // into this adapter, and folding is turned off so every row of the selected day is shown.
        historyAdapter = new DayTaskAdapter(getContext(), viewModel.taskList);
        historyAdapter.disableFolding();
        historyAdapter.setPeriodMode(isSollelorProject);
        viewModel.taskList.addOnListChangedCallback(ObservableListUtil.createListChangedCallback(historyAdapter));
        historyBinding.rvTask.setAdapter(historyAdapter);
        historyAdapter.setItemClickListener((bean, position) -> {
            onHistoryItemClick(bean, position);
        });
        historyBinding.weekCalendar.setOnDaySelectedListener(bean -> onDateSelected(bean));
        historyBinding.weekCalendar.selectDay(selectedDate);
        // Loads records for the whole calendar range; the result arrives in recordList and is
        // marked on the calendar by updateHistoryTasks.
        viewModel.loadMeasureRecords(projectBean.getProjectId(), projectStartMillis, weekEndMillis);
    }

    private void initTodayView() {
        if (todayBinding == null) {
            return;
        }
        // The today list uses the wrap-content layout manager and no item animator, so rows are
        // rebound without change animations.
        LinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getContext());
        layoutManager.setSmoothScrollbarEnabled(true);
        todayBinding.rvTask.setLayoutManager(layoutManager);
        todayBinding.rvTask.setNestedScrollingEnabled(true);
        todayBinding.rvTask.setItemAnimator(null);
        todayAdapter = new DayTaskAdapter(getContext(), viewModel.taskList);
        todayAdapter.setOnListCollapseListener(collapsed -> onListCollapse(collapsed));
        todayBinding.layoutTaskCard.setBackground(TaskCardBackground.create());
        // For the sollelor project the card shows a completion prompt and its own title, rows use
        // period mode, and a random tip is requested and shown by showRandomTip.
        if (isSollelorProject) {
            todayBinding.taskProgress.setProgressPrompt(getString(R.string.task_completion_prompt));
            todayBinding.tvTaskTitle.setText(getString(R.string.task_card_today));
            todayAdapter.setPeriodMode(true);
            viewModel.fetchRandomTaskTip(projectBean.getProjectId());
        } else {
            todayAdapter.setPeriodMode(false);
        }
        // This hand-written callback mirrors taskList changes into the today adapter. After an
        // insert it also refreshes the adapter's visible count, which the folding list relies on.
        viewModel.taskList.addOnListChangedCallback(new ObservableList.OnListChangedCallback() {
            @Override
            public void onChanged(ObservableList sender) {
                todayAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(ObservableList sender, int positionStart, int itemCount) {
                todayAdapter.notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeInserted(ObservableList sender, int positionStart, int itemCount) {
                todayAdapter.notifyItemRangeInserted(positionStart, itemCount);
                todayAdapter.updateVisibleCount();
            }

            @Override
            public void onItemRangeMoved(ObservableList sender, int fromPosition, int toPosition, int itemCount) {
                // A single-item move is animated as a move. A multi-item move falls back to a full
                // refresh because notifyItemMoved handles one item.
                if (itemCount == 1) {
                    todayAdapter.notifyItemMoved(fromPosition, toPosition);
                } else {
                    todayAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onItemRangeRemoved(ObservableList sender, int positionStart, int itemCount) {
                // After the removal, the same range is marked changed so the rows that shifted
                // into those positions are rebound.
                todayAdapter.notifyItemRangeRemoved(positionStart, itemCount);
                todayAdapter.notifyItemRangeChanged(positionStart, itemCount);
            }
        });
        todayBinding.rvTask.setAdapter(todayAdapter);
        todayAdapter.setItemClickListener((bean, position) -> onTodayItemClick(bean, position));
        // The More button opens the full today list in TodayTaskActivity and passes the current
        // counts along.
        todayBinding.tvTaskMore.setOnClickListener(view -> openTodayTaskList(view));
    }

    /**
     * Collapsing the list asks the home screen to scroll up; expanding it posts nothing.
     */
    private static void onListCollapse(boolean collapsed) {
        if (collapsed) {
            LiveEventBus.get("home_scroll_up", String.class).post("");
        }
    }

    @Override
    public void initBindings() {
        // Wires view-model LiveData and LiveEventBus keys to handlers, all bound to this
        // fragment's lifecycle. Several handlers post null back to the key they observe once they
        // have handled a value.
        viewModel.projectState.observe(this, bean -> updateStageText(bean));
        viewModel.startTaskResult.observe(this, task -> onTaskStarted(task));
        LiveEventBus.get("task_completed", PlanTaskBean.class).observe(this, task -> onTaskCompleted(task));
        LiveEventBus.get("common_task_start", PlanTaskBean.class).observe(this, task -> onCommonTaskStarted(task));
        LiveEventBus.get("common_blood_pressure_upload_result", List.class).observe(this, list -> onBpUploadResult(list));
        LiveEventBus.get("common_bp_collection_success", Integer.class).observe(this, current -> onBpCollectionUploaded(current));
        LiveEventBus.get("common_common_task_check_wear_time", PlanTaskBean.class).observe(this, task -> onWearTaskCheck(task));
        LiveEventBus.get("common_h5_task_completed", Integer.class).observe(this, taskId -> onH5TaskCompleted(taskId));
        LiveEventBus.get("common_task_completed", PlanTaskBean.class).observe(this, task -> onTaskCompleteRequested(task));
        LiveEventBus.get("common_wear_task_pause", PlanTaskBean.class).observe(this, task -> onTaskPauseRequested(task));
        viewModel.pauseResult.observe(this, result -> onTaskPaused(result));
        viewModel.trainingTask.observe(this, task -> onTaskResumeNeeded(task));
        viewModel.trainingEndTask.observe(this, task -> onTaskCompleteNeeded(task));
        viewModel.trainingUpdateResult.observe(this, task -> onSportRecordChanged(task));
        LiveEventBus.get("home_refresh_task", String.class).observe(this, s -> onHomeRefreshTask(s));
        LiveEventBus.get("home_manual_refresh_task", String.class).observe(this, s -> onHomeManualRefresh(s));
        LiveEventBus.get("home_notify_list_reload", String.class).observe(this, s -> onListReloadRequested(s));
        // These helpers register further observers for history records, ECG status, task updates
        // and day completion.
        observeHistoryTaskList();
        observeEcgStatus();
        observeTaskUpdates();
        observeDayTaskCompletion();
        viewModel.wearTimeCheck.observe(this, task -> onWearTimeChecked(task));
        viewModel.bpWearCheck.observe(this, task -> onBpWearChecked(task));
        viewModel.bpUploadResult.observe(this, result -> onTaskDataChanged(result));
        viewModel.oww211CheckResult.observe(this, result -> updateConnectedDeviceState(result));
        LiveEventBus.get("talvetor_wear_engine_status_changed", Integer.class).observe(this, status -> onTalveTorStatusChanged(status));
        viewModel.taskTip.observe(this, data -> showRandomTip(data));
    }

    private void onTaskFragmentResult(String requestKey, Bundle result) {
        // A non-empty progress string goes to updateSollelorProgress, which ignores it unless the
        // today view is bound.
        String content = result.getString(REQUEST_DATA_KEY_PROGRESS_BACKGROUND);
        if (!TextUtils.isEmpty(content)) {
            updateSollelorProgress(content);
        }

        // Bundle.getBoolean returns false for a missing key, so a result without the auth flag
        // turns auth checking off.
        needDataAuth = result.getBoolean(REQUEST_DATA_KEY_NEED_FIT_AUTH);
    }

    private void onTalveTorStatusChanged(Integer status) {
        // Reloads only while the view model has the reload flag set, then clears it, so a stream
        // of status events causes at most one reload until the flag is set again.
        if (viewModel.isTalveTorReloadNeeded()) {
            reloadTasks(false);
            viewModel.setTalveTorReloadNeeded(false);
        }
    }

    private void onListReloadRequested(String s) {
        if (todayAdapter != null) {
            LogUtils.logInfo("Today task list reload");
            // The refresh is posted to the list's message queue, so it runs after the current
            // event dispatch. todayAdapter being non-null implies the today binding exists.
            todayBinding.rvTask.post(() -> {
                todayAdapter.notifyDataSetChanged();
            });
        }
    }

    private void updateStageText(ProjectStateInfoBean bean) {
        if (bean != null) {
            // With viewFrom 3 only the stage name is shown. Otherwise the stage goes into a
            // formatted string together with the join days from TaskBpUtils. A null state hides
            // the text.
            if (viewFrom == 3) {
                todayBinding.tvStage.setVisibility(View.VISIBLE);
                todayBinding.tvStage.setText(bean.getStage());
            } else {
                todayBinding.tvStage.setVisibility(View.VISIBLE);
                todayBinding.tvStage.setText(getString(R.string.task_join_day,
                        bean.getStage(),
                        TaskBpUtils.formatJoinDays(bean.getStageDay())));
            }
        } else {
            todayBinding.tvStage.setVisibility(View.GONE);
        }
    }

    private void onHomeRefreshTask(String s) {
        reloadTasks(true);
    }

    private void onHomeManualRefresh(String s) {
        reloadTasks(true);
    }

    private void updateConnectedDeviceState(Boolean connected) {
        // Returns when the state has not changed. A change rebinds every row of whichever adapter
        // exists, with the today adapter checked first, so rows can redraw against the new
        // connection state.
        if (connectedDevice == connected) {
            return;
        }
        connectedDevice = connected;
        if (todayAdapter != null) {
            todayAdapter.notifyItemRangeChanged(0, viewModel.taskList.size());
        } else if (historyAdapter != null) {
            historyAdapter.notifyItemRangeChanged(0, viewModel.taskList.size());
        } else {
            new StringBuilder().append("mConnectedDevice").append(connected);
        }
    }

    private void updateSollelorProgress(String progress) {
        // Expects "done/total". For example, "3/7" gives completedCount 3 and targetCount 7.
        // Without a slash, or on the history view, nothing changes.
        if (todayBinding == null || !progress.contains("/")) {
            return;
        }
        LogUtils.logInfoWithTag(TAG, "updateSollelorTaskProgress: " + progress);
        String[] splits = progress.split("/");
        if (splits.length < 2) {
            return;
        }

        // A part that is not all digits keeps the previous value, so "3/x" updates only the
        // completed count before the bar is redrawn.
        if (StringUtils.isDigitsOnly(splits[0])) {
            completedCount = Integer.parseInt(splits[0]);
        }
        if (StringUtils.isDigitsOnly(splits[1])) {
            targetCount = Integer.parseInt(splits[1]);
        }
        todayBinding.taskProgress.updateProgress(completedCount, targetCount);
    }

    private void observeEcgStatus() {
        // Lead status drives ECG task start, pause and the disconnect dialog; connect status 5
        // shows the continue dialog.
        LiveEventBus.get("common_ecg_lead_status", Integer.class).observe(this, status -> onEcgLeadStatus(status));
        LiveEventBus.get("common_ecg_connect_status", Integer.class).observe(this, status -> onEcgConnectStatus(status));
    }

    private void onEcgLeadStatus(Integer status) {
        LogUtils.logInfo("Ecg Lead Status: " + status);
        if (status != null) {
            // The ECG task is read from preferences, where handleTaskClick and dispatchTaskType
            // store type-4 tasks, so these events act on the last ECG task the user opened.
            PlanTaskBean startTask = SpHelper.getObject("ecg_start_task", PlanTaskBean.class);
            LogUtils.logInfo("Ecg Task Info: " + GsonUtils.toJson(startTask));
            // Lead status 1 while the stored task has status 0 or 2 starts the ECG task. A pending
            // type-4 task's wear dialog is closed first, and the connect dialog is closed
            // afterwards.
            if (status == 1
                    && startTask != null
                    && projectBean.getProjectId() > -1
                    && (startTask.getTaskStatus() == 0 || startTask.getTaskStatus() == 2)) {
                if (pendingTask != null && pendingTask.getTaskType() == 4) {
                    dismissEcgWearDialog();
                }
                viewModel.startEcgTask(projectBean.getProjectId(), startTask);
                dismissEcgConnectDialog();
            } else if (status == 0
                    && startTask != null
                    && projectBean.getProjectId() > -1
                    && startTask.getTaskStatus() == 1) {
                if (pendingTask != null && pendingTask.getTaskType() == 4) {
                    dismissEcgWearDialog();
                }
                viewModel.pauseTask(projectBean.getProjectId(), startTask.getTaskId());
            }
            // This check is separate from the one above, so lead status 0 with a task in status 1
            // both pauses the task and shows the disconnected dialog. The dialog is not reopened
            // while one is already visible.
            if (status == 0
                    && startTask != null
                    && projectBean.getProjectId() > -1
                    && (startTask.getTaskStatus() == 2 || startTask.getTaskStatus() == 1)) {
                if (ecgConnectDialog == null || !ecgConnectDialog.isVisible()) {
                    showEcgConnectDialog(DIALOG_ECG_CONNECT_STATE_DISCONNECTED);
                }
            }
        }
    }

    private void onEcgConnectStatus(Integer status) {
        // Only connect status 5 is handled here; every other status is ignored.
        if (status == 5) {
            if (ecgConnectDialog == null || !ecgConnectDialog.isVisible()) {
                showEcgConnectDialog(DIALOG_ECG_CONNECT_STATE_CONTINUE);
            }
        }
    }

    private void observeTaskUpdates() {
        viewModel.completedTask.observe(this, task -> onTaskUpdated(task));
        viewModel.bpWearCheckResult.observe(this, result -> onBpWearResult(result));
    }

    /**
     * The view model's completed task opens the follow-up dialog for its type. Type 4 opens the
     * ECG check, 5 the BP monitoring confirmation and 3 the watch restart, each only when the task
     * id is positive.
     */
    private void onTaskUpdated(PlanTaskBean task) {
        if (task == null) {
            return;
        }
        // An open BP collection or wear dialog takes precedence, so no second dialog is queued
        // over it.
        if (bpCollectionDialog != null && bpCollectionDialog.isVisible()) {
            return;
        }
        if (task.getTaskType() == 4 && projectBean.getProjectId() > -1) {
            if (task.getTaskId() > 0) {
                showEcgWearDialog(DIALOG_ECG_WEAR_STATE_CHECK, task, null);
            }
        } else if (task.getTaskType() == 5 && task.getTaskId() > 0) {
            showBpWearDialog(DIALOG_BP_CONFIRMATION_MONITORING_STATE, task, null);
        } else if (task.getTaskType() == 3 && task.getTaskId() > 0) {
            showLanbeTiaDialog(DIALOG_WEAR_WATCH_STATE_RESTART, task);
        }
    }

    private void onBpWearResult(Boolean result) {
        // Only Boolean.TRUE reloads and opens the inspection dialog; null and false are ignored.
        if (Boolean.TRUE.equals(result)) {
            reloadTasks(true);
            showBpWearDialog(DIALOG_BP_WEAR_STATE_START_INSPECTION, null, null);
        }
    }

    private void onTaskCompleted(PlanTaskBean task) {
        if (task != null) {
            LogUtils.logInfo("Task completed: " + task.getTaskId());
            reloadTasks(true);
            // Posting null to the same key reaches this observer again, and the null guard turns
            // that second delivery into a no-op.
            LiveEventBus.get("task_completed", PlanTaskBean.class).post(null);
        }
    }

    private void observeHistoryTaskList() {
        viewModel.recordList.observe(this, result -> updateHistoryTasks(result));
    }

    private void observeDayTaskCompletion() {
        viewModel.dayTask.observe(this, task -> updateCompletion(task));
    }

    private void updateHistoryTasks(List result) {
        // Marks the loaded records on the week calendar.
        historyBinding.weekCalendar.markTasks(result);
    }

    /**
     * The today binding wins when both could apply; with neither bound the day result is dropped.
     */
    private void updateCompletion(DayTask task) {
        if (todayBinding != null) {
            updateTodayCompletion(task);
        } else if (historyBinding != null) {
            updateHistoryCompletion(task);
        }
    }

    /**
     * The sollelor today view skips this because its progress comes from the fragment result.
     * Completion is "done/total": "2/5" shows 2 of 5. A missing completion resets progress and
     * shows the empty state.
     */
    private void updateTodayCompletion(DayTask task) {
        if (isSollelorProject) {
            return;
        }
        if (task != null && !TextUtils.isEmpty(task.getCompletion())) {
            // Expects digits on both sides of a single slash. "2/5" gives updateProgress(2, 5),
            // while any other shape makes parseInt or the array index throw.
            String[] completions = task.getCompletion().split("/");
            todayBinding.taskProgress.updateProgress(Integer.parseInt(completions[0]), Integer.parseInt(completions[1]));
        } else {
            todayBinding.taskProgress.resetProgress();
            showEmpty();
        }
        if (task != null && !TextUtils.isEmpty(task.getTip())) {
            todayBinding.tvTaskTip.setVisibility(View.VISIBLE);
            if (!isSollelorProject) {
                todayBinding.tvTaskTip.setText(task.getTip());
            }
        } else {
            todayBinding.tvTaskTip.setVisibility(View.GONE);
        }
    }

    private void updateHistoryCompletion(DayTask task) {
        // With no completion the progress row is hidden, the list takes the full height and the
        // empty state is shown. Otherwise the list wraps its content below the progress row and
        // the success state is shown.
        if (task == null || TextUtils.isEmpty(task.getCompletion())) {
            historyBinding.taskCompletion.setVisibility(View.GONE);
            ViewGroup.LayoutParams params = historyBinding.layoutTaskList.getLayoutParams();
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            historyBinding.layoutTaskList.setLayoutParams(params);
            showEmpty();
        } else {
            String[] completions = task.getCompletion().split("/");
            historyBinding.taskCompletion.setVisibility(View.VISIBLE);
            historyBinding.taskCompletion.updateProgress(completions[0], completions[1]);
            ViewGroup.LayoutParams params = historyBinding.layoutTaskList.getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            historyBinding.layoutTaskList.setLayoutParams(params);
            showSuccess();
        }
    }

    private void showRandomTip(RandomTextBean model) {
        // The first non-null tip is shown and the flag is cleared, so any later emission, or a
        // null one, hides the tip view.
        if (showTip && model != null) {
            todayBinding.tvTaskTip.setText(model.getText());
            todayBinding.tvTaskTip.setVisibility(View.VISIBLE);
            showTip = false;
        } else {
            todayBinding.tvTaskTip.setVisibility(View.GONE);
        }
    }

    private void onWearTimeChecked(WearTaskTimeCheckBean result) {
        if (result == null || result.getTask() == null) {
            return;
        }
        PlanTaskBean task = result.getTask();
        // Compares effective wear time with required wear time. With 7,200,000 effective against
        // 7,200,000 required the confirm dialog opens. With 3,600,000 effective the problem dialog
        // opens and receives both times.
        if (task.getTaskType() == 4 && result.getEffectiveTime() >= result.getTaskWearTime()) {
            showEcgWearDialog(DIALOG_ECG_WEAR_STATE_CONFIRM, task, null);
        } else if (task.getTaskType() == 4 && result.getEffectiveTime() < result.getTaskWearTime()) {
            showEcgWearDialog(DIALOG_ECG_WEAR_STATE_PROBLEM, task, result);
        }
    }

    private void onBpWearChecked(BpDeviceWearCheckBean result) {
        // Nothing happens when there is no task or no measurement is still needed. A restart shows
        // the notice state; otherwise the wear confirmation opens, with the measurement totals
        // passed in both cases.
        if (result == null || result.getBpWearTask() == null || result.getNeedMeasureCount() <= 0) {
            return;
        }
        if (result.isRestart()) {
            showBpWearDialog(DIALOG_STATE_NOTICE, result.getBpWearTask(), result);
        } else {
            showBpWearDialog(DIALOG_BP_CONFIRMATION_WEAR_STATE, result.getBpWearTask(), result);
        }
    }

    /**
     * Every valid update announces a sport record change. Stage 1 resumes the training, stages 3
     * and 4 reload the list, and any other stage does nothing more.
     */
    private void onSportRecordChanged(PlanTaskBean task) {
        if (task == null || task.getActionPlanBean() == null) {
            return;
        }
        LiveEventBus.get("common_sport_record_change", String.class).post("");

        if (task.getActionPlanBean().getStage() == 1) {
            getTrainingTask().execute(task);
        } else if (task.getActionPlanBean().getStage() == 3
                || task.getActionPlanBean().getStage() == 4) {
            reloadTasks(true);
        }
    }

    private void onTaskDataChanged(Boolean result) {
        if (Boolean.TRUE.equals(result)) {
            reloadTasks(true);
        }
    }

    private void onTaskProgressUpdate(Integer taskCompletedCount) {
        LogUtils.logInfoWithTag(TAG, "observe task progress update: " + taskCompletedCount);
        // Only the stored count changes; the progress bar is redrawn by the next fragment-result
        // progress update.
        completedCount = taskCompletedCount;
    }

    private void onTaskPaused(Boolean result) {
        LogUtils.logInfo("Pause task success: " + result);
        // Only a successful pause reloads the list.
        if (Boolean.TRUE.equals(result)) {
            reloadTasks(true);
        }
    }

    /**
     * The BP collection dialog is closed and the task is started through startEcgTask whatever its
     * type. The null post then clears the event key.
     */
    private void onCommonTaskStarted(PlanTaskBean task) {
        if (task != null) {
            LogUtils.logInfo("common task started: " + task.getTaskId());
            dismissBpCollectionDialog();
            viewModel.startEcgTask(projectBean.getProjectId(), task);
            LiveEventBus.get("common_task_start", PlanTaskBean.class).post(null);
        }
    }

    /**
     * The readings are saved to preferences before upload; an empty or null list is ignored.
     */
    private void onBpUploadResult(List result) {
        if (result != null && !result.isEmpty()) {
            LogUtils.logInfo("Ixdadex bp measure task need complete: " + result.size());
            SpHelper.putObject("task_ixdadex_bp_data", result);
            viewModel.uploadIxdadexBpData(result);
            LiveEventBus.get("common_blood_pressure_upload_result", PlanTaskBean.class).post(null);
        }
    }

    private void onBpCollectionUploaded(Integer current) {
        if (current != null) {
            LogUtils.logInfo("bp collection info upload: " + current);
            LiveEventBus.get("common_bp_collection_success", PlanTaskBean.class).post(null);
            // TaskBpUtils returns the collect info for this index marked as an upload error, or
            // null when there is nothing to upload.
            BpCollectInfoBean collectInfo = TaskBpUtils.markCollectInfoUploadError(current);
            if (collectInfo == null) {
                LogUtils.logInfoWithTag(TAG, "current collect info is null");
                return;
            }
            viewModel.uploadBpCollectInfo(collectInfo, false);
        }
    }

    /**
     * A started task reloads the list, and a type-8 task also opens the measure dialog in the
     * begin state.
     */
    private void onTaskStarted(PlanTaskBean task) {
        if (task != null) {
            LogUtils.logInfo("Task started: " + task.getTaskId());
            reloadTasks(true);
            showDeviceMeasureDialog(task);
        }
    }

    private void showDeviceMeasureDialog(PlanTaskBean task) {
        if (task != null && task.getTaskType() == 8) {
            // The measure dialog receives this device string as its selected device.
            showMeasureDialog(DIALOG_STATE_BEGIN, task, "ray_come_m2");
        }
    }

    /**
     * Type 4 closes the ECG wear dialog and asks for the wear time, whose answer arrives in
     * onWearTimeChecked. Type 5 closes the BP dialog and submits a wear check that is not a
     * restart. Every task then reloads the list.
     */
    private void onWearTaskCheck(PlanTaskBean task) {
        if (task != null) {
            LogUtils.logInfo("wear task need check: " + task.getTaskId());
            if (task.getTaskType() == 4) {
                dismissEcgWearDialog();
                viewModel.fetchWearTaskTime(task);
            } else if (task.getTaskType() == 5) {
                dismissBpCollectionDialog();
                viewModel.submitBpWearCheck(projectBean.getProjectId(), false, task);
            }
            reloadTasks(true);
            LiveEventBus.get("common_common_task_check_wear_time", PlanTaskBean.class).post(null);
        }
    }

    private void onH5TaskCompleted(Integer taskId) {
        if (taskId != null) {
            // When pendingTask's id equals the event's id, that task is completed and pendingTask
            // is cleared so a repeat event does not complete it again; the same branch is taken
            // whenever taskSource is set.
            if (pendingTask != null && pendingTask.getTaskId() == taskId || taskSource != null) {
                viewModel.completeTask(projectBean.getProjectId(), pendingTask);
                pendingTask = null;
            }
            LiveEventBus.get("common_h5_task_completed", Integer.class).post(null);
        }
    }

    private void onTaskCompleteRequested(PlanTaskBean task) {
        if (task == null) {
            return;
        }
        LogUtils.logInfo("Request completed task: " + task.getTaskId());
        // Tasks with a non-positive id are not completed, but the event key is still cleared.
        if (task.getTaskId() > 0) viewModel.completeTask(projectBean.getProjectId(), task);
        LiveEventBus.get("common_task_completed", PlanTaskBean.class).post(null);
    }

    private void onTaskPauseRequested(PlanTaskBean task) {
        if (task != null) {
            LogUtils.logInfo("Request pause task: " + task.getTaskId());
            // The open wear dialog for the task's type is closed before pausing, so it does not
            // keep showing a running state.
            if (task.getTaskType() == 4) {
                dismissEcgWearDialog();
            } else if (task.getTaskType() == 5) {
                dismissBpCollectionDialog();
            }
            if (task.getTaskId() > 0) viewModel.pauseTask(projectBean.getProjectId(), task.getTaskId());
            LiveEventBus.get("common_wear_task_pause", PlanTaskBean.class).post(null);
        }
    }

    private void openTodayTaskList(View view) {
        // The counts are passed so the full list can show the same progress as this card.
        Intent intent = new Intent(activity, TodayTaskActivity.class);
        intent.putExtra("is_sollelor_project", isSollelorProject);
        intent.putExtra("totalTaskCompletedCount", completedCount);
        intent.putExtra("totalTaskTargetCount", targetCount);
        activity.startActivity(intent);
        LogUtils.logInfoWithTag(TAG, "todayTaskMore click todayCount:" + completedCount +"," + targetCount);
    }

    private void onTodayItemClick(PlanTaskBean bean, int position) {
        handleTaskClick(bean);
    }

    private void onHistoryItemClick(PlanTaskBean bean, int position) {
        handleTaskClick(bean);
    }

    private void onTaskResumeNeeded(PlanTaskBean task) {
        LogUtils.logInfoWithTag(TAG, "Task need resume: " + GsonUtils.toJson(task));
        // The continue dialog is skipped once the home screen has recorded that it already showed
        // one.
        if (!SpHelper.getPreferences().getBoolean("home_has_continue_dialog_shown", false)) {
            getTrainingTask().showContinueDialog(task);
        }
    }

    private void onTaskCompleteNeeded(PlanTaskBean task) {
        LogUtils.logInfoWithTag(TAG, "Task need complete: " + GsonUtils.toJson(task));
        // Finishes the training's offline record; true marks a call from the view model rather
        // than from a click.
        getTrainingTask().handleOfflineRecord(true, task);
    }

    private void addDialogFragment(BaseNearBottomSheetDialogFragment dialog) {
        // The today view queues dialogs on the home queue and every other view on the task-detail
        // queue. removeDialogFragment uses the same rule, so a dialog is always removed from the
        // queue it joined.
        if (viewType == VIEW_TYPE_TODAY) {
            DialogManager.getInstance().getHomeQueue().addDialog(dialog);
        } else {
            DialogManager.getInstance().getTaskDetailQueue().addDialog(dialog);
        }
    }

    private void removeDialogFragment(BaseNearBottomSheetDialogFragment dialog) {
        if (viewType == VIEW_TYPE_TODAY) {
            DialogManager.getInstance().getHomeQueue().remove(dialog);
        } else {
            DialogManager.getInstance().getTaskDetailQueue().remove(dialog);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the today view reloads on resume. The history view reloads from onActivityResult
        // and date selection instead.
        if (viewType == VIEW_TYPE_TODAY && projectBean != null) {
            reloadTasks(firstResume);
            firstResume = false;
        }
    }

    private void reloadTasks(boolean loading) {
        if (viewType == VIEW_TYPE_TODAY) {
            viewModel.loadDailyTasks(getContext(), projectBean.getProjectId(), loading);
            viewModel.fetchProjectState(projectBean.getProjectId(), loading);
        } else {
            // History loads one whole day: for a selectedDate at midnight X, the range is X to X +
            // 86,399,999.
            long dayEndMillis = selectedDate + MILLI_SECOND_ONE_DAY - 1;
            viewModel.loadDayTasks(getContext(), projectBean.getProjectId(), selectedDate, dayEndMillis);
            viewModel.loadMeasureRecords(projectBean.getProjectId(), projectStartMillis, weekEndMillis);
        }
    }

    private void showBpCollectionDialog(int state, PlanTaskBean task) {
        // Clears any earlier collection or wear dialog first, because both share this field. The
        // dialog is then queued rather than shown directly, so DialogManager decides when it
        // appears.
        dismissBpCollectionDialog();
        bpCollectionDialog = new BaseNearBottomSheetDialogFragment();
        COUIPanelFragment fragment = (COUIPanelFragment) ServiceRouter
                .getInstance()
                .build("/Device/DeviceBpCollectionDialog")
                .navigation();
        Bundle params = new Bundle();
        params.putParcelable("dialog_task_id", task);
        params.putInt("dialog_state", state);
        fragment.setArguments(params);
        bpCollectionDialog.setCancelOnTouchOutside(false);
        bpCollectionDialog.setPanelFragment(fragment);
        bpCollectionDialog.setManagerAndTag(getChildFragmentManager(), "bp_collection");
        bpCollectionDialog.setDialogId(90);
        // When the dialog is dismissed the field returns to null, so later isVisible checks see no
        // dialog.
        bpCollectionDialog.setOnDismissListener(() -> resetBpCollectionDialog());
        addDialogFragment(bpCollectionDialog);
    }

    private void dismissBpCollectionDialog() {
        // A visible dialog is dismissed; one still waiting in the queue is removed from it
        // instead. The field is cleared in both cases.
        if (bpCollectionDialog != null && bpCollectionDialog.isVisible()) {
            bpCollectionDialog.dismiss();
        } else if (bpCollectionDialog != null) {
            removeDialogFragment(bpCollectionDialog);
        }
        bpCollectionDialog = null;
    }

    private void resetBpCollectionDialog() {
        bpCollectionDialog = null;
    }

    /**
     * Uses the same field as the collection dialog. When a wear-check result is given, its four
     * measurement time and count values are passed to the dialog.
     */
    private void showBpWearDialog(int state, PlanTaskBean task, BpDeviceWearCheckBean result) {
        dismissBpCollectionDialog();
        bpCollectionDialog = new BaseNearBottomSheetDialogFragment();
        COUIPanelFragment fragment = (COUIPanelFragment) ServiceRouter
                .getInstance()
                .build("/Device/DeviceWearDialog")
                .navigation();
        Bundle params = new Bundle();
        params.putInt("dialog_state", state);
        params.putParcelable("dialog_task_id", task);
        if (result != null) {
            params.putLong("dialog_device_task_need_time", result.getTotalMeasureTime());
            params.putInt("dialog_device_task_total_wear_times", result.getTotalMeasureCount());
            params.putLong("dialog_device_task_restart_measure_time", result.getNeedMeasureTime());
            params.putInt("dialog_device_task_need_wear_times", result.getNeedMeasureCount());
        }
        fragment.setArguments(params);
        bpCollectionDialog.setPanelFragment(fragment);
        bpCollectionDialog.setManagerAndTag(getChildFragmentManager(), "wear");
        bpCollectionDialog.setDialogId(77);
        bpCollectionDialog.setOnDismissListener(() -> resetBpWearDialog());
        addDialogFragment(bpCollectionDialog);
    }

    private void resetBpWearDialog() {
        bpCollectionDialog = null;
    }

    private void showMeasureDialog(int state, PlanTaskBean task, String deviceSN) {
        // Only one measure dialog exists at a time, and touching outside does not cancel it.
        dismissMeasureDialog();
        measureDialog = new BaseNearBottomSheetDialogFragment();
        COUIPanelFragment fragment = (COUIPanelFragment) ServiceRouter
                .getInstance()
                .build("/Device/DeviceMeasureDialog")
                .navigation();
        Bundle params = new Bundle();
        params.putInt("dialog_state", state);
        params.putParcelable("dialog_task_id", task);
        params.putString("dialog_device_selected", deviceSN);
        fragment.setArguments(params);
        measureDialog.setCancelOnTouchOutside(false);
        measureDialog.setPanelFragment(fragment);
        measureDialog.setManagerAndTag(getChildFragmentManager(), "measure");
        measureDialog.setDialogId(93);
        measureDialog.setOnDismissListener(() -> resetMeasureDialog());
        addDialogFragment(measureDialog);
    }

    private void dismissMeasureDialog() {
        if (measureDialog != null && measureDialog.isVisible()) {
            measureDialog.dismiss();
        } else if (measureDialog != null) {
            removeDialogFragment(measureDialog);
        }
        measureDialog = null;
    }

    private void resetMeasureDialog() {
        measureDialog = null;
    }

    /**
     * The counts are copied into the arguments when the dialog is built, so later count changes do
     * not reach an open dialog.
     */
    private void showBpMonitoringDialog(int state, PlanTaskBean task) {
        dismissBpMonitoringDialog();
        bpMonitoringDialog = new BaseNearBottomSheetDialogFragment();
        COUIPanelFragment fragment = (COUIPanelFragment) ServiceRouter
                .getInstance()
                .build("/Device/BpMonitoringDialog")
                .navigation();
        Bundle params = new Bundle();
        params.putParcelable("dialog_task_id", task);
        params.putInt("dialog_state", state);
        params.putInt("dialog_task_monitoring_target_count", targetCount);
        params.putInt("dialog_task_monitoring_completed_count", completedCount);
        fragment.setArguments(params);
        bpMonitoringDialog.setCancelOnTouchOutside(false);
        bpMonitoringDialog.setPanelFragment(fragment);
        bpMonitoringDialog.setManagerAndTag(getChildFragmentManager(), "bp_seven_day_monitor");
        bpMonitoringDialog.setDialogId(90);
        bpMonitoringDialog.setOnDismissListener(() -> resetBpMonitoringDialog());
        addDialogFragment(bpMonitoringDialog);
    }

    private void dismissBpMonitoringDialog() {
        if (bpMonitoringDialog != null && bpMonitoringDialog.isVisible()) {
            bpMonitoringDialog.dismiss();
        } else if (bpMonitoringDialog != null) {
            removeDialogFragment(bpMonitoringDialog);
        }
        bpMonitoringDialog = null;
    }

    private void resetBpMonitoringDialog() {
        bpMonitoringDialog = null;
    }

    /**
     * The task's measure count is passed under the valid-time key, together with the project id.
     */
    private void showBpMultipleDialog(int state, PlanTaskBean task) {
        dismissBpMultipleDialog();
        bpMultipleDialog = new BaseNearBottomSheetDialogFragment();
        COUIPanelFragment fragment = (COUIPanelFragment) ServiceRouter
                .getInstance()
                .build("/Device/BpMultipleMeasurementsDialog")
                .navigation();
        Bundle params = new Bundle();
        params.putParcelable("dialog_task_id", task);
        params.putInt("dialog_state", state);
        params.putInt("dialog_device_task_valid_time", task.getMeasureCount());
        params.putInt("dialog_project_id", projectBean.getProjectId());
        fragment.setArguments(params);
        bpMultipleDialog.setCancelOnTouchOutside(false);
        bpMultipleDialog.setPanelFragment(fragment);
        bpMultipleDialog.setManagerAndTag(getChildFragmentManager(), "active_measurement_tasks");
        bpMultipleDialog.setDialogId(90);
        bpMultipleDialog.setOnDismissListener(() -> resetBpMultipleDialog());
        addDialogFragment(bpMultipleDialog);
    }

    private void dismissBpMultipleDialog() {
        if (bpMultipleDialog != null && bpMultipleDialog.isVisible()) {
            bpMultipleDialog.dismiss();
        } else if (bpMultipleDialog != null) {
            removeDialogFragment(bpMultipleDialog);
        }
        bpMultipleDialog = null;
    }

    private void resetBpMultipleDialog() {
        bpMultipleDialog = null;
    }

    /**
     * Opens the watch-wear dialog for the given state; unlike the BP dialogs, it leaves
     * cancel-on-touch-outside unset.
     */
    private void showLanbeTiaDialog(int state, PlanTaskBean task) {
        dismissLanbeTiaDialog();
        lanbeTiaDialog = new BaseNearBottomSheetDialogFragment();
        COUIPanelFragment fragment = (COUIPanelFragment) ServiceRouter
                .getInstance()
                .build("/Device/DeviceLanbeTiaDialog")
                .navigation();
        Bundle params = new Bundle();
        params.putInt("dialog_state", state);
        params.putParcelable("dialog_task_id", task);
        fragment.setArguments(params);
        lanbeTiaDialog.setPanelFragment(fragment);
        lanbeTiaDialog.setManagerAndTag(getChildFragmentManager(), "wear_watch");
        lanbeTiaDialog.setDialogId(72);
        lanbeTiaDialog.setOnDismissListener(() -> resetLanbeTiaDialog());
        addDialogFragment(lanbeTiaDialog);
    }

    private void dismissLanbeTiaDialog() {
        if (lanbeTiaDialog != null && lanbeTiaDialog.isVisible()) {
            lanbeTiaDialog.dismiss();
        } else if (lanbeTiaDialog != null) {
            removeDialogFragment(lanbeTiaDialog);
        }
        lanbeTiaDialog = null;
    }

    private void resetLanbeTiaDialog() {
        lanbeTiaDialog = null;
    }

    /**
     * The ECG device id comes from preferences, with an empty string when none is stored. When a
     * wear-time result is given, the required and effective times are passed as well.
     */
    private void showEcgWearDialog(int state, PlanTaskBean task, WearTaskTimeCheckBean result) {
        dismissEcgWearDialog();
        ecgWearDialog = new BaseNearBottomSheetDialogFragment();
        COUIPanelFragment fragment = (COUIPanelFragment) ServiceRouter
                .getInstance()
                .build("/Device/DeviceEcgTaskDialog")
                .navigation();
        Bundle params = new Bundle();
        params.putString("dialog_device_sn", SpHelper.getPreferences().getString("ecg_device_id", ""));
        params.putParcelable("dialog_task_id", task);
        params.putInt("dialog_state", state);
        if (result != null) {
            params.putLong("dialog_device_task_need_time", result.getTaskWearTime());
            params.putLong("dialog_device_task_valid_time", result.getEffectiveTime());
        }
        fragment.setArguments(params);
        ecgWearDialog.setPanelFragment(fragment);
        ecgWearDialog.setManagerAndTag(getChildFragmentManager(), "ecg_wear");
        ecgWearDialog.setDialogId(90);
        ecgWearDialog.setOnDismissListener(() -> resetEcgWearDialog());
        addDialogFragment(ecgWearDialog);
    }

    private void dismissEcgWearDialog() {
        if (ecgWearDialog != null && ecgWearDialog.isVisible()) {
            ecgWearDialog.dismiss();
        } else if (ecgWearDialog != null) {
            removeDialogFragment(ecgWearDialog);
        }
        ecgWearDialog = null;
    }

    private void resetEcgWearDialog() {
        ecgWearDialog = null;
    }

    /**
     * Builds the ECG connect dialog for the given state with the stored device id; it carries no
     * task.
     */
    private void showEcgConnectDialog(int state) {
        dismissEcgConnectDialog();
        ecgConnectDialog = new BaseNearBottomSheetDialogFragment();
        COUIPanelFragment fragment = (COUIPanelFragment) ServiceRouter
                .getInstance()
                .build("/Device/DeviceEcgConnectDialog")
                .navigation();
        Bundle params = new Bundle();
        params.putString("dialog_device_sn", SpHelper.getPreferences().getString("ecg_device_id", ""));
        params.putInt("dialog_state", state);
        fragment.setArguments(params);
        ecgConnectDialog.setPanelFragment(fragment);
        ecgConnectDialog.setManagerAndTag(getChildFragmentManager(), "ecg_connect");
        ecgConnectDialog.setDialogId(89);
        ecgConnectDialog.setOnDismissListener(() -> resetEcgConnectDialog());
        addDialogFragment(ecgConnectDialog);
    }

    private void dismissEcgConnectDialog() {
        if (ecgConnectDialog != null && ecgConnectDialog.isVisible()) {
            ecgConnectDialog.dismiss();
        } else if (ecgConnectDialog != null) {
            removeDialogFragment(ecgConnectDialog);
        }
        ecgConnectDialog = null;
    }

    private void resetEcgConnectDialog() {
        ecgConnectDialog = null;
    }

    /**
     * Routing order: a training-type task with unfinished training shows the continue dialog, and
     * one with finished training handles its offline record. Only then is the task routed by
     * status.
     */
    private void handleTaskClick(PlanTaskBean task) {
        LogUtils.logInfoWithTag(TAG, "handleTaskClick:" + GsonUtils.toJson(task));
        pendingTask = task;
        if (getTrainingTask().isTrainingType(task.getTaskType()) && getTrainingTask().hasUnfinishedTraining(task)) {
            //开启
            getTrainingTask().showContinueDialog(task);
            return;
        } else if (getTrainingTask().isTrainingType(task.getTaskType()) && getTrainingTask().hasFinishedTraining(task)) {
            //结束
            getTrainingTask().handleOfflineRecord(false, task);
            return;
        }
        // ECG tasks are stored so that later lead-status events can start or pause them.
        if (task.getTaskType() == 4) {
            SpHelper.putObject("ecg_start_task", task);
        }
        // Status 0 dispatches by type, 1 and 9 go to running handling, 2 to start-by-type, 4 to
        // device inspection, 6 and 5 to the BP collection states, and 8 shows the upload error
        // dialog. Other statuses do nothing.
        if (task.getTaskStatus() == 0) {
            dispatchTaskType(task);
        } else if (task.getTaskStatus() == 1 || task.getTaskStatus() == 9) {
            handleRunningTask(task);
        } else if (task.getTaskStatus() == 2) {
            startTaskByType(task);
        } else if (task.getTaskStatus() == 4) {
            handleDeviceTask(task);
        } else if (task.getTaskStatus() == 6) {
            handleTaskStatusSix(task);
        } else if (task.getTaskStatus() == 5) {
            handlePausedTask(task);
        } else if (task.getTaskStatus() == 8) {
            TaskBpUtils.showUploadErrorDialog(activity);
        }
    }

    /**
     * Handles a task that has not started. Each type opens its own screen, dialog or helper, and
     * unlisted types are ignored.
     */
    public void dispatchTaskType(PlanTaskBean task) {
        if (task == null) {
            LogUtils.logErrorWithTag(TAG, "taskStatusNone 任务数据不可为NULL");
            return;
        }

        // The project is re-read from preferences so the project id used below matches the stored
        // selection.
        projectBean = SpHelper.getObject("common_selectedProject", ProjectBean.class);
        switch (task.getTaskType()) {
            case 1:
            case 11:
            case 19:
                startTrainingTask(task);
                break;
            case 2:
                openUrlTask(task);
                break;
            case 3:
                if (task.getTaskId() > 0) showLanbeTiaDialog(DIALOG_WEAR_WATCH_STATE_START, task);
                break;
            case 4:
                if (task.getTaskId() > 0) showEcgWearDialog(DIALOG_ECG_WEAR_STATE_START, task, null);
                SpHelper.putObject("ecg_start_task", task);
                break;
            case 5:
                showBpWearDialog(DIALOG_BP_WEAR_STATE_START, task, null);
                break;
            case 8:
                // A type-8 task with a positive id and more than one measurement gets the
                // multiple-measurement dialog; otherwise the single measure dialog opens in the
                // confirm state.
                if (task.getTaskId() > 0 && task.getMeasureCount() > 1) {
                    showBpMultipleDialog(DIALOG_BP_MULTIPLE_MEASUREMENTS_STATE_START, task);
                } else {
                    showMeasureDialog(DIALOG_MEASURE_STATE_CONFIRM, task, null);
                }
                break;
            case 9:
                openReportTemplate(task);
                break;
            case 10:
                openDateTask(task);
                break;
            case 12:
            case 22:
                executePsychologicalTask(task);
                break;
            case 13:
                openVideoTask(task.getTaskId(), "action_library");
                break;
            case 14:
                // The content code becomes the article id only when it is all digits; otherwise
                // the click does nothing.
                if (StringUtils.isDigitsOnly(task.getContentCode())) {
                    openWebArticle(task.getTaskId(), Integer.parseInt(task.getContentCode()));
                }
                break;
            case 15:
                openVideoTask(task.getTaskId(), "action_combination");
                break;
            case 17:
                showBpCollectionDialog(DIALOG_BP_WEAR_STATE_START, task);
                break;
            case 18:
                if (task.getTaskId() > 0) executeBpMonitoringTask(task);
                break;
            case 20:
                handleJumpTask(task);
                break;
            case 21:
                // Opens the sport record screen for a result, which comes back through
                // onActivityResult.
                CommonProjectRouter.openHomeSportRecordForResult(this, 1, null, 0, false, false);
                break;
            case 23:
                handlePlanningTask(task);
                break;
            default:
                break;
        }
    }

    /**
     * Handles a task with status 2. Type 5 compares the task's process text with the re-wear
     * string: on a match it submits a restart wear check instead of opening the wear dialog.
     */
    private void startTaskByType(PlanTaskBean task) {
        if (task.getTaskType() == 5) {
            if (!getString(R.string.task_wear_during_re_wear).equals(task.getTaskProcess())) {
                showBpWearDialog(DIALOG_BP_WEAR_STATE_START, task, null);
            } else {
                viewModel.submitBpWearCheck(projectBean.getProjectId(), true, task);
            }
        } else if (task.getTaskType() == 4) {
            if (task.getTaskId() > 0) {
                showEcgWearDialog(DIALOG_ECG_WEAR_STATE_START, task, null);
            }
        } else if (task.getTaskType() == 3) {
            if (task.getTaskId() > 0) {
                showLanbeTiaDialog(DIALOG_WEAR_WATCH_STATE_START, task);
            }
        } else if (task.getTaskType() == 1 || task.getTaskType() == 11 || task.getTaskType() == 19) {
            getTrainingTask().execute(task);
        } else if (task.getTaskType() == 12 || task.getTaskType() == 22) {
            executePsychologicalTask(task);
        }
    }

    private void executeBpMonitoringTask(PlanTaskBean task) {
        LogUtils.logInfoWithTag(TAG, "executeBpMonitoringTask taskCompletedCount:" + completedCount);
        // Always opens the monitoring dialog in its start state with the current counts.
        showBpMonitoringDialog(DIALOG_BP_MONITORING_STATE_START, task);
    }

    private void executePsychologicalTask(PlanTaskBean task) {
        // Created once on first use and reused for later psychological tasks.
        if (psychologicalTask == null) {
            psychologicalTask = new PsychologicalTask(activity, this, getViewLifecycleOwner());
        }
        psychologicalTask.execute(task);
    }

    private void handleJumpTask(PlanTaskBean task) {
        // A jump task runs the first type-19 task found in the current list instead of itself;
        // without one it only logs. A non-jump task goes through the today-task auth checks.
        if (task.isJumpTask()) {
            PlanTaskBean targetHeartTask = viewModel.findTaskByType(19);
            if (targetHeartTask != null) {
                startTrainingTask(targetHeartTask);
            } else {
                LogUtils.logErrorWithTag(TAG, "executeTargetHeartTask error: 无任务实例数据");
            }
        } else {
            startTodayTask(task);
        }
    }

    private void openReportTemplate(PlanTaskBean task) {
        CommonProjectRouter.openUploadMedicalReportForResult(this, task.getTaskId(), projectBean.getProjectId(),
                2, task.getReportTemplateName(), task.getSampleReportUrl(), 1);
    }

    private void openDateTask(PlanTaskBean task) {
        CommonProjectRouter.openFoodDetailForResult(this, projectBean.getProjectId(), task.getDateTime(), 1);
    }

    /**
     * Opened for a result with request code 1, so returning reloads the history view.
     * openWebArticle below uses startActivity and gets no result.
     */
    private void openVideoTask(int taskId, String actionType) {
        Intent intent = new Intent(activity, CommonWebViewActivity.class);
        intent.putExtra("web_project_id", projectBean.getProjectId());
        intent.putExtra("web_task_instance_id", taskId);
        intent.putExtra("web_action_type", actionType);
        intent.putExtra("web_url", "https://app.example/service/healthCurriculum/videoTasks/Tovideo");
        intent.putExtra("web_report_track", true);
        startActivityForResult(intent, 1);
    }

    private void openWebArticle(int taskId, int actionId) {
        Intent intent = new Intent(activity, CommonWebViewActivity.class);
        intent.putExtra("web_project_id", projectBean.getProjectId());
        intent.putExtra("web_task_instance_id", taskId);
        intent.putExtra("web_action_id", actionId);
        intent.putExtra("web_url", "https://app.example/service/recommend/article");
        intent.putExtra("web_report_track", true);
        startActivity(intent);
    }

    private void openUrlTask(PlanTaskBean task) {
        if (!TextUtils.isEmpty(task.getUrl())) {
            // The text after the last "=" is passed as the questionnaire key; for a url ending in
            // "id=42" that is "42".
            String[] splits = task.getUrl().split("=");
            CommonProjectRouter.openEnrollmentQuestionnaireFromFragment(this,
                    task.getUrl(),
                    splits[splits.length - 1],
                    projectBean.getProjectId(),
                    task,
                    1
            );
        }
    }

    private void handlePlanningTask(PlanTaskBean task) {

        // Needs at least two time groups: index 0 is the morning window and index 1 the later
        // window.
        if (task.getTaskTime() == null || task.getTaskTime().size() < 2) {//只有两条数据才会显示-->计划数据
            return;
        }


        // Despite its name, the flag ends up true when any group has groupCompleted 0, meaning
        // there is still a group to measure. All groups done shows the completion toast.
        boolean allGroupCompleted = false;
        for (BpMeasureGroupContentListBean item : task.getTaskTime()) {
            if (item.getGroupCompleted() == 0) {//0表示这条数据没有完成
                allGroupCompleted = true;//只要有一条数据没有完成，则开始测量
            }
        }
        if (!allGroupCompleted) {//所有数据都已完成，则提示完成
            ToastUtils.showLongToast(R.string.task_today_training_task_complete);
            return;
        }

        // Only hours are compared; minutes are dropped. For a window of 07:30–09:30, the start
        // hour is 7 and the end hour is 9, so 09:10 already counts as outside.
        Calendar calendar = Calendar.getInstance();
        int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
        calendar.get(Calendar.HOUR_OF_DAY);
        int monitoringAMHourStart, monitoringAMHourEnd, monitoringAMHourAfterStart, monitoringAMHourAfterEnd;
        try {
            DateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            calendar.setTime((fmt.parse(task.getTaskTime().get(0).getStartTime())));
            monitoringAMHourStart = calendar.get(Calendar.HOUR_OF_DAY);
            calendar.setTime((fmt.parse(task.getTaskTime().get(0).getEndTime())));
            monitoringAMHourEnd = calendar.get(Calendar.HOUR_OF_DAY);
            calendar.setTime((fmt.parse(task.getTaskTime().get(1).getStartTime())));
            monitoringAMHourAfterStart = calendar.get(Calendar.HOUR_OF_DAY);
            calendar.setTime((fmt.parse(task.getTaskTime().get(1).getEndTime())));
            monitoringAMHourAfterEnd = calendar.get(Calendar.HOUR_OF_DAY);
        } catch (ParseException e) {
            LogUtils.logErrorWithTag("bloodPressurePlanningTasks", e.getMessage());
            return;
        }

        // Each flag is true while its group still needs a measurement.
        boolean bpMorning = task.getTaskTime().get(0).getGroupCompleted() == 0;

        boolean bpNight = task.getTaskTime().get(1).getGroupCompleted() == 0;
        // A measurement is allowed inside an open window whose group is unfinished. With windows
        // 7–9 and 19–21, hour 8 with morning unfinished can measure, while hour 8 with morning
        // done cannot.
        boolean canMeasure = (currentHour >= monitoringAMHourStart && currentHour < monitoringAMHourEnd && bpMorning) || (currentHour >= monitoringAMHourAfterStart && currentHour < monitoringAMHourAfterEnd && bpNight);
        if (canMeasure) {
            if (task.getTaskId() > 0 && task.getMeasureCount() > 1) {
                showBpMultipleDialog(DIALOG_BP_MULTIPLE_MEASUREMENTS_STATE_START, task);
            } else {
                showMeasureDialog(DIALOG_MEASURE_STATE_CONFIRM, task, null);
            }

        } else {
            // Outside the windows: before the morning start shows reminder 1, at or after the
            // later end shows reminder 4. In between, a finished morning shows reminder 2 and an
            // unfinished one reminder 3. For example, hour 12 with morning done gives reminder 2.
            if (currentHour < monitoringAMHourStart) {
                showReminderDialog(R.string.task_blood_pressure_plan_task_reminder1);
            } else if (currentHour >= monitoringAMHourAfterEnd) {
                showReminderDialog(R.string.task_blood_pressure_plan_task_reminder4);
            } else if (currentHour < monitoringAMHourAfterStart || !bpMorning) {
                if (task.getTaskTime() != null && !bpMorning) {
                    showReminderDialog(R.string.task_blood_pressure_plan_task_reminder2);
                } else {
                    showReminderDialog(R.string.task_blood_pressure_plan_task_reminder3);
                }
            }
        }
    }

    private void startTaskOrShowComplete(PlanTaskBean task) {
        // A task already complete for the day only shows a toast; otherwise it is bound to the
        // training helper.
        if (task.getDayComplete()) {
            ToastUtils.showLongToast(R.string.task_today_training_task_complete);
        } else {
            getTrainingTask().bindTask(task);
        }
    }

    private void showReminderDialog(int resId) {
        new COUIAlertDialogBuilder(activity, com.support.appcompat.R.style.COUIAlertDialog_Center)
                .setTitle(com.heytap.research.resource.R.string.lib_res_check_title)
                .setMessage(resId)
                .setPositiveButton(com.heytap.research.resource.R.string.lib_res_ok, (dialog, which) -> dialog.dismiss())
                .show();
    }

    private void startTodayTask(PlanTaskBean task) {
        // The same auth chain as startTrainingTask, ending in startTaskOrShowComplete: no auth
        // needed, fitness auth missing, project in the update list, or authorised.
        if (!needDataAuth) {
            startTaskOrShowComplete(task);
        } else if (!SpHelper.getPreferences().getBoolean("fitness_auth_result", false)) {
            getTrainingTask().showFitnessAuthDialog(task);
        } else if (ProjectAuthUpdateManager.Companion.getInstance().isSelectedProjectInUpdateList()) {
            getTrainingTask().selectProjectThenRun(task);
        } else {
            startTaskOrShowComplete(task);
        }
    }

    private void startTrainingTask(PlanTaskBean task) {
        if (!needDataAuth) {
            getTrainingTask().execute(task);
        } else if (!SpHelper.getPreferences().getBoolean("fitness_auth_result", false)) {
            // Kept so onActivityResult can run this task once the fit-permission request returns.
            pendingTask = task;
            getTrainingTask().showFitnessAuthDialog(task);
        } else if (ProjectAuthUpdateManager.Companion.getInstance().isSelectedProjectInUpdateList()) {
            getTrainingTask().selectProjectThenRun(task);
        } else {
            getTrainingTask().execute(task);
        }
    }

    private void handleTaskStatusSix(PlanTaskBean task) {
        // Status 6 is handled only for type 17, which opens the completed BP collection state.
        if (task.getTaskType() == 17) {
            showBpCollectionDialog(DIALOG_BP_MEASUREMENT_STATE_COMPLETED, task);
        }
    }

    /**
     * Handles tasks in status 1 or 9. Wearable types need a positive id before their running
     * dialog opens, and food tasks open without a result callback.
     */
    public void handleRunningTask(PlanTaskBean task) {
        switch (task.getTaskType()) {
            case 1:
            case 11:
            case 19:
                getTrainingTask().execute(task);
                break;
            case 3:
                if (task.getTaskId() > 0) showLanbeTiaDialog(DIALOG_WEAR_WATCH_STATE_RUNNING, task);
                break;
            case 4:
                if (task.getTaskId() > 0) showEcgWearDialog(DIALOG_ECG_WEAR_STATE_RUNNING, task, null);
                break;
            case 5:
                if (task.getTaskId() > 0) showBpWearDialog(DIALOG_BP_WEAR_STATE_RUNNING, task, null);
                break;
            case 10:
                CommonProjectRouter.openFoodDetail(projectBean.getProjectId(), task.getDateTime());
                break;
            case 12:
            case 22:
                executePsychologicalTask(task);
                break;
            case 13:
                openVideoTask(task.getTaskId(), "action_library");
                break;
            case 15:
                openVideoTask(task.getTaskId(), "action_combination");
                break;
            case 17:
                showBpCollectionDialog(DIALOG_BP_MEASUREMENT_STATE_RUNNING, task);
                break;
            case 20:
                handleJumpTask(task);
                break;
            case 21:
                CommonProjectRouter.openHomeSportRecordForResult(this, 1, null, 0, false, false);
                break;
            case 23:
                handlePlanningTask(task);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Every dialog is closed or removed from its queue, so none is left waiting in
        // DialogManager after this fragment is gone.
        dismissBpCollectionDialog();
        dismissMeasureDialog();
        dismissEcgWearDialog();
        dismissEcgConnectDialog();
        dismissLanbeTiaDialog();
        dismissBpMultipleDialog();
        dismissBpMonitoringDialog();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The fit-permission result runs pendingTask through training. Any other result reloads
        // only the history view, because the today view already reloads in onResume.
        if (requestCode == REQUEST_CODE_CHECK_FIT_PERMISSION) {
            getTrainingTask().execute(pendingTask);
        } else {
            if (viewType == VIEW_TYPE_HISTORY) {
                reloadTasks(false);
            }
        }
    }

    private void handleDeviceTask(PlanTaskBean task) {
        // Device code OWW211 is left to its own handling, so its tasks open no dialog here.
        if (!TextUtils.isEmpty(task.getDeviceCode()) && task.getDeviceCode().equals("OWW211")) {
            return;
        }
        // For a task in status 4, BP opens the inspection dialog, ECG the check dialog and the
        // watch the restart dialog, each only when the task id is positive.
        if (task.getTaskType() == 5) {
            if (task.getTaskId() > 0) {
                showBpWearDialog(DIALOG_BP_WEAR_STATE_START_INSPECTION, task, null);
            }
        } else if (task.getTaskType() == 4) {
            if (task.getTaskId() > 0) {
                showEcgWearDialog(DIALOG_ECG_WEAR_STATE_CHECK, task, null);
            }
        } else if (task.getTaskType() == 3) {
            if (task.getTaskId() > 0) {
                showLanbeTiaDialog(DIALOG_WEAR_WATCH_STATE_RESTART, task);
            }
        }
    }

    private void handlePausedTask(PlanTaskBean task) {
        // A paused task is handled only for type 17, which resumes in the continue state of the BP
        // collection dialog.
        if (task.getTaskType() == 17) {
            showBpCollectionDialog(DIALOG_BP_MEASUREMENT_STATE_CONTINUE, task);
        }
    }

    private void onDateSelected(WeekCalendarBean bean) {
        IHomeProvider homeProvider = ServiceRouter.getInstance().navigation(IHomeProvider.class);
        // For the sollelor project the loading state is shown until the provider emits a completed
        // count.
        ISollelorProvider provider = ServiceRouter.getInstance().navigation(ISollelorProvider.class);
        // The project check compares the selected project with the provider's project.
        if (provider != null && projectBean.getProjectId() == provider.getProjectId()) {
            setLoading(true);
            provider.getHomeLiveEvent(projectBean.getProjectId()).observe(this, count -> onBpCompletionCountChanged((Integer) count));
        }

        // Updating selectedDate lets later reloads and activity results query the newly chosen
        // day.
        selectedDate = bean.getDateMills();
        long dayEndMillis = bean.getDateMills() + MILLI_SECOND_ONE_DAY - 1;
        viewModel.loadDayTasks(getContext(), projectBean.getProjectId(), bean.getDateMills(), dayEndMillis);
    }

    private void onBpCompletionCountChanged(Integer count) {
        LogUtils.logInfoWithTag(TAG, "血压项目任务完成数：" + count);
        setLoading(false);
        // The count that arrives ends the loading state set in onDateSelected and replaces
        // completedCount.
        completedCount = count;
    }

    @Override
    public int getVariableId() {
        return 0;
    }

    @Override
    public Class getViewModelClass() {
        return TaskViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        // The view model comes from the shared factory created for the application.
        return TaskViewModelFactory.getInstance(activity.getApplication());
    }

    @Override
    public View getContentView() {
        // Returns the content container of the bound layout; when neither binding is set, the base
        // class decides.
        if (historyBinding != null) {
            return historyBinding.layoutContent;
        }
        if (todayBinding != null) {
            return todayBinding.layoutContent;
        }
        return super.getContentView();
    }
}
