/*
 * Shows one day's sport records for the stored project, together with a week calendar, a seven-day
 * bar chart and a bottom sheet for starting training or adding a record. initData reads the day to
 * show from the intent and the project from SpHelper. It then sets the calendar range from the
 * join date to the end of the current week and asks the view model which dates have records.
 * Observers registered in afterInit and initViews2 turn the view model's LiveData into calendar
 * marks, summary text and the chart. Picking a day, a retry or a returned activity result reloads
 * the detail, and the task provider's event values decide which dialog options appear and which
 * task starts.
 */
package com.heytap.research.compro.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ObservableList;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.coui.appcompat.panel.COUIBottomSheetDialog;
import com.google.android.material.appbar.AppBarLayout;
import com.heytap.research.base.adapter.BaseBindAdapter;
import com.heytap.research.base.mvvm.BaseMvvmActivity;
import com.heytap.research.base.view.loadsir.LoadSirPlatform;
import com.heytap.research.common.bean.LineOverlayChartBean;
import com.heytap.research.common.bean.PlanTaskBean;
import com.heytap.research.common.bean.ProjectBean;
import com.heytap.research.common.bean.WeekCalendarBean;
import com.heytap.research.common.utils.DateUtil;
import com.heytap.research.common.utils.DisplayUtils;
import com.heytap.research.common.utils.ObservableListUtil;
import com.heytap.research.common.utils.ToastUtils;
import com.heytap.research.common.view.dialog.BaseNearBottomSheetDialog;
import com.heytap.research.compro.R;
import com.heytap.research.compro.adapter.HomeSportClockAdapter;
import com.heytap.research.compro.bean.SportClockBean;
import com.heytap.research.compro.bean.SportRecordDetailBean;
import com.heytap.research.compro.bean.SportsRecordBean;
import com.heytap.research.compro.databinding.ComProActivitySportClockBinding;
import com.heytap.research.compro.mvvm.factory.CommonProjectViewModelFactory;
import com.heytap.research.compro.mvvm.viewmodel.HomeSportClockViewModel;
import com.heytap.research.task.router.provider.ITaskProvider;
import com.jeremyliao.liveeventbus.LiveEventBus;

import router.ServiceRouter;

import storage.SpHelper;

import text.TextSpans;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class HomeSportClockActivity extends BaseMvvmActivity<ComProActivitySportClockBinding, HomeSportClockViewModel> {
    /**
     * Day being shown, in milliseconds. It is normally the start of that day, but onActivityResult
     * can set it to the exact uploaded timestamp instead.
     */
    private long showTime;
    private COUIBottomSheetDialog selectDialog;
    private ProjectBean project;
    private ITaskProvider taskProvider;
    private final int maxRecordCount = 3;
    private PlanTaskBean planTask;
    private int recordIndex;
    /**
     * Passed to every startTask call made from observePlanTask.
     */
    private boolean needDataAuth = false;
    /**
     * Last app bar offset that was acted on; the next offset is compared with it to get the scroll
     * direction.
     */
    private int scrollOffset = 0;
    /**
     * Kept so onDestroy can remove the same callback that setupViews added.
     */
    private ObservableList.OnListChangedCallback recordListCallback;

    @Override
    public boolean hasToolbar() {
        return true;
    }

    @Override
    public int getVariableId() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.com_pro_activity_sport_clock;
    }

    @Override
    public Class getViewModelClass() {
        return HomeSportClockViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        return CommonProjectViewModelFactory.getInstance(getApplication());
    }

    @Override
    public String getTitleText() {
        return getString(R.string.home_sport_record);
    }

    @Override
    public boolean showBackArrow() {
        return true;
    }

    @Override
    public void initData() {
        // A missing or non-positive "showTime" extra falls back to now, and the value is cut to
        // the start of its day so it matches the calendar's day values.
        showTime = getIntent().getLongExtra("showTime", 0);
        needDataAuth = getIntent().getBooleanExtra("project_need_data_auth", false);
        if (showTime <= 0) {
            showTime = System.currentTimeMillis();
        }
        showTime = DateUtil.getStartOfDay(showTime);
        project = SpHelper.getObject("common_selectedProject", ProjectBean.class);
        taskProvider = ServiceRouter.getInstance().getService(ITaskProvider.class);
        // Without a stored project, the calendar range and date loading are not set up.
        if (project == null) {
            return;
        }
        if (showTime <= 0) {
            showTime = System.currentTimeMillis();
        }

        // The calendar starts today when the project has no join time, otherwise on the start of
        // the join day.
        long startDate = DateUtil.getStartOfDay(System.currentTimeMillis());
        if (!TextUtils.isEmpty(project.getJoinProjectTime())) {
            startDate = DateUtil.getStartOfDay(DateUtil.parseTimeMillis(project.getJoinProjectTime(), "yyyy-MM-dd HH:mm:ss"));
        }
        long endOfWeek = DateUtil.getCurrentWeekEnd();
        // The range runs from the start day to the end of the current week, and the third argument
        // preselects the shown day.
        binding.weekCalendar.setDateRange(startDate, endOfWeek, DateUtil.getStartOfDay(showTime));
        binding.weekCalendar.setOnDaySelectedListener(this::onDateSelected);
        binding.weekCalendar.selectDay(showTime);
        // Both bounds are sent as full timestamps; the returned date list reaches the calendar
        // through the sportDates observer set in afterInit.
        viewModel.loadSportDates(DateUtil.formatTime(startDate, "yyyy-MM-dd HH:mm:ss"),
                DateUtil.formatTime(endOfWeek, "yyyy-MM-dd HH:mm:ss"), project.getProjectId());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Codes 1 and 1002 return an "uploaded_date" timestamp string. Code 1 is the request
            // used by onRecordClick and startAddRecord.
            if ((requestCode == 1 || requestCode == 1002) && data != null) {
                String uploadTime = data.getStringExtra("uploaded_date");
                showTime = DateUtil.parseTimeMillis(uploadTime, "yyyy-MM-dd HH:mm:ss");
                long tmp = DateUtil.getStartOfDay(showTime);
                binding.weekCalendar.selectDay(tmp);
                viewModel.loadSportDetail(project.getProjectId(), uploadTime, true);
                // Start and end are the same uploaded timestamp, so this asks for record dates at
                // that single moment, not for the whole calendar range.
                viewModel.loadSportDates(DateUtil.formatTime(showTime, "yyyy-MM-dd HH:mm:ss"),
                        DateUtil.formatTime(showTime, "yyyy-MM-dd HH:mm:ss"), project.getProjectId());
            } else if (requestCode == 1001) {
                // Repeats the click on the task last stored by observePlanTask; planTask stays
                // null until a task has been started from this screen.
                taskProvider.onTaskClick(planTask);
            } else if (requestCode == 1000) {
                // Jumps back to today and reloads its detail.
                showTime = DateUtil.getStartOfDay(System.currentTimeMillis());
                binding.weekCalendar.selectDay(showTime);
                viewModel.loadSportDetail(project.getProjectId(), DateUtil.formatTime(showTime, "yyyy-MM-dd HH:mm:ss"), true);
            }
        }
    }

    @Override
    public void afterInit() {
        super.afterInit();
        // New record dates become calendar marks, and new seven-day trend data redraws the chart.
        viewModel.sportDates.observe(this, this::setCalendarRecords);
        binding.tvSportReport.setOnClickListener(this::openSportReport);
        binding.ivAddSport.setOnClickListener(this::onAddClick);
        binding.appBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> onAppBarOffsetChanged(appBarLayout, verticalOffset));
        // The cast picks the View.OnScrollChangeListener type for the lambda.
        binding.scrollView.setOnScrollChangeListener((View.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY));
        binding.weekCalendar.setOnExpandClickListener(() -> resetScroll());
        viewModel.sportsRecord.observe(this, this::showWeekChart);
    }

    @Override
    public void setupViews() {
        LinearLayoutManager recordLayoutManager = new LinearLayoutManager(this);
        // The adapter reads the view model's observable list directly, and the callback added
        // below tells it about each change to that list.
        BaseBindAdapter recordAdapter = new HomeSportClockAdapter(this, viewModel.getRecordList());
        // The clicked item arrives as the first argument and is cast to SportClockBean.
        recordAdapter.setItemClickListener((v, position) -> onRecordClick((SportClockBean) v, position));
        binding.rvSportRecord.setLayoutManager(recordLayoutManager);
        binding.rvSportRecord.setAdapter(recordAdapter);
        recordListCallback = ObservableListUtil.createListChangedCallback(recordAdapter);
        viewModel.getRecordList().addOnListChangedCallback(recordListCallback);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The view model's list can outlive this activity, so the callback holding the adapter is
        // removed here.
        viewModel.getRecordList().removeOnListChangedCallback(recordListCallback);
        // Clears the three task events and resets the provider, so a later reader of the provider
        // finds no task value left from this screen.
        if (taskProvider != null) {
            taskProvider.getTaskUpdateEvent().setValue(null);
            taskProvider.getTaskStateEvent().setValue(null);
            taskProvider.getTrainingStateEvent().setValue(null);
            taskProvider.reset();
        }
        dismissSelectDialog();
    }

    private void dismissSelectDialog() {
        if (selectDialog != null && selectDialog.isShowing()) {
            selectDialog.dismiss();
        }
    }

    private void onDateSelected(WeekCalendarBean weekCalendarBean) {
        showTime = weekCalendarBean.getDateMills();
        // Any task of the project still running is cancelled before the new day's data is
        // requested.
        taskProvider.cancelTask(project.getProjectId());
        viewModel.loadSportDetail(project.getProjectId(),
                DateUtil.formatTime(showTime, "yyyy-MM-dd HH:mm:ss"), true);
        // The trend request uses a date-only format, unlike the full timestamp sent for the
        // detail.
        viewModel.loadSevenDayTrend(DateUtil.formatTime(showTime, "yyyy-MM-dd"), project.getProjectId());
    }

    private void setCalendarRecords(List<String> list) {
        binding.weekCalendar.markEvents(list);
    }

    private void openSportReport(View view) {
        // Nothing happens until a detail has loaded, because the report id is read from it.
        if (viewModel.getRecordDetail().getValue() != null) {
            Intent intent = new Intent();
            intent.setClass(HomeSportClockActivity.this, HomeSportReportActivity.class);
            intent.putExtra("sport_report_id", viewModel.getRecordDetail().getValue().getRecordReportId());
            HomeSportClockActivity.this.startActivity(intent);
        }
    }

    private void onAddClick(View view) {
        showSelectSportDialog();
    }

    // Ignores small offset changes; collapses or restores the calendar depending on scroll direction.
    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Changes of 3 px or less return before scrollOffset is updated, so small moves add up.
        // For example, with a stored 0, an offset of -2 is ignored and a later -5 is handled.
        if (Math.abs(verticalOffset - scrollOffset) <= 3) {
            return;
        }
        // The AppBarLayout offset is 0 when fully expanded and negative as it collapses, so a
        // rising offset means the bar is opening and the calendar folds.
        if (verticalOffset - scrollOffset > 0) {
            if (binding.weekCalendar.isExpanded()) {
                binding.weekCalendar.setExpanded(false);
            }
        }
        // The calendar expands only when the bar has collapsed to within 56 dp of the calendar
        // height and keeps collapsing. For example, a 300 px calendar at 3x density gives a limit
        // of 300 - 168 = 132, so moving from -120 to -140 expands it.
        if (Math.abs(verticalOffset) >= binding.weekCalendar.getHeight() - DisplayUtils.dp2px(56.0F)) {
            if (verticalOffset - scrollOffset < 0) {
                if (!binding.weekCalendar.isExpanded()) {
                    binding.weekCalendar.setExpanded(true);
                }
            }
        }
        scrollOffset = verticalOffset;
    }

    private void onScrollChanged(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Only scroll positions at the top or above it are handled.
        if (scrollY > 0) return;
        // A falling scrollY means moving toward the top, for example from 10 to 0, which folds the
        // calendar.
        if (scrollY < oldScrollY) {
            if (binding.weekCalendar.isExpanded()) {
                binding.weekCalendar.setExpanded(false);
            }
        }
    }

    private void resetScroll() {
        // Folds the calendar, fully opens the app bar and scrolls the content back to its top, so
        // the screen starts from a known state.
        binding.weekCalendar.setExpanded(false);
        binding.appBarLayout.setExpanded(true);
        binding.scrollView.scrollTo(0, 0);
    }

    private void onRecordClick(SportClockBean record, int position) {
        Intent intent = new Intent();
        // A record counts as today's only if it was created strictly after today's start, so a
        // record at exactly midnight goes to the detail screen.
        boolean isTodayOrFuture = DateUtil.parseTimeMillis(record.getCreateTime(), "yyyy-MM-dd HH:mm:ss") >
                DateUtil.getStartOfDay(System.currentTimeMillis());
        // Only records without a task instance and from today open the editable screen, with
        // request code 1 so the result reloads this day; all others open the read-only detail.
        if (record.getTaskInstanceId() == null && isTodayOrFuture) {
            intent.setClass(HomeSportClockActivity.this, HomeSportRecordActivity.class);
            intent.putExtra("showTime", showTime);
            intent.putExtra("sport_record", record);
            startActivityForResult(intent, 1);
        } else {
            intent.setClass(HomeSportClockActivity.this, HomeSportRecordDetailActivity.class);
            intent.putExtra("sport_record", record);
            startActivity(intent);
        }
    }

    /**
     * Returns the number as text, or "--" when show is false.
     */
    private String setValueOrDefault(boolean show, int time) {
        return show ? String.valueOf(time) : "--";
    }

    @Override
    public void initViews2() {
        viewModel.getRecordDetail().observe(this, this::showRecordDetail);
    }

    private void showRecordDetail(SportRecordDetailBean record) {
        if (record != null) {
            // Worked values: 135 minutes shows hour 2 and minute "15"; 65 shows 1 and "05" because
            // %02d pads once hours are shown; 45 shows only "45" with the hour views hidden.
            if (record.getTotalMinute() > 0) {
                int totalHour = record.getTotalMinute() / 60;
                if (totalHour > 0) {
                    binding.tvTotalHour.setVisibility(View.VISIBLE);
                    binding.tvHourUnit.setVisibility(View.VISIBLE);
                    binding.tvTotalHour.setText(String.valueOf(totalHour));
                } else {
                    binding.tvTotalHour.setVisibility(View.GONE);
                    binding.tvHourUnit.setVisibility(View.GONE);
                }
                binding.tvTotalMinute.setText(totalHour > 0 ? String.format(Locale.getDefault(), "%02d", record.getTotalMinute() % 60)
                        : String.valueOf(record.getTotalMinute() % 60));
            } else {
                binding.tvTotalHour.setVisibility(View.GONE);
                binding.tvHourUnit.setVisibility(View.GONE);
                binding.tvTotalMinute.setText("--");
            }
            // A count of zero or less shows "--".
            binding.tvSportCount.setText(setValueOrDefault(record.getCount() > 0, record.getCount()));
            if (record.getRecord() == null || record.getRecord().isEmpty()) {
                binding.rvSportRecord.setVisibility(View.GONE);
                binding.layoutNoRecord.setVisibility(View.VISIBLE);
            } else {
                binding.rvSportRecord.setVisibility(View.VISIBLE);
                binding.layoutNoRecord.setVisibility(View.GONE);
            }
            // The report link appears only for a report id above zero, and openSportReport passes
            // that id on.
            if ((record.getRecordReportId() != null) && record.getRecordReportId() > 0) {
                binding.tvSportReport.setVisibility(View.VISIBLE);
            } else {
                binding.tvSportReport.setVisibility(View.GONE);
            }
        } else {
            // The hour views are left untouched here, so they keep the visibility set by the
            // previous record.
            binding.tvTotalMinute.setText("--");
            binding.tvSportCount.setText("--");
            binding.rvSportRecord.setVisibility(View.GONE);
            binding.layoutNoRecord.setVisibility(View.VISIBLE);
        }

    }

    private void startPlanTask(View view) {
        dismissSelectDialog();
        // A training state value wins over a task update value; with neither, only a toast is
        // shown.
        boolean hasTrainingState = taskProvider.getTrainingStateEvent().getValue() != null;
        boolean hasTaskUpdate = taskProvider.getTaskUpdateEvent().getValue() != null;
        if (hasTrainingState) {
            observePlanTask((PlanTaskBean) taskProvider.getTrainingStateEvent().getValue());
        } else if (hasTaskUpdate) {
            observePlanTask((PlanTaskBean) taskProvider.getTaskUpdateEvent().getValue());
        } else {
            ToastUtils.showLongToast(R.string.home_training_no_plan);
        }
    }

    private void startAddRecord(View view) {
        dismissSelectDialog();
        Intent intent = new Intent();
        intent.setClass(HomeSportClockActivity.this, HomeSportRecordActivity.class);
        // Always starts from today, not from the day picked in the calendar. The view type is
        // "exercise_v2" while a task update value exists and "exercise" otherwise.
        intent.putExtra("showTime", DateUtil.getStartOfDay(System.currentTimeMillis()));
        intent.putExtra("task_view_type", taskProvider.getTaskUpdateEvent().getValue() != null ? "exercise_v2" : "exercise");
        // Request code 1 brings the uploaded date back to onActivityResult.
        HomeSportClockActivity.this.startActivityForResult(intent, 1);
    }

    private void onCancelClick(View view) {
        dismissSelectDialog();
    }

    private void startRecommendTask(View view) {
        dismissSelectDialog();
        // Uses the task state event, unlike startPlanTask, which reads the training and update
        // events.
        if (taskProvider.getTaskStateEvent().getValue() != null) {
            observePlanTask((PlanTaskBean) taskProvider.getTaskStateEvent().getValue());
        } else {
            ToastUtils.showLongToast(R.string.home_training_no_plan);
        }
    }

    private void showSelectSportDialog() {
        LayoutInflater inflater = ((Activity) getActivityContext()).getLayoutInflater();
        View view = inflater.inflate(R.layout.com_pro_select_sport_layout, null);

        ImageView workoutTitle = view.findViewById(R.id.aerobics_type);
        ImageView restTypeTv = view.findViewById(R.id.resistance_type);
        ImageView recordTitle = view.findViewById(R.id.add_sport_record);
        TextView aerobicsTypeTv = view.findViewById(R.id.tv_sport_title_1);
        TextView resistanceTypeTv = view.findViewById(R.id.tv_sport_title_2);
        TextView selectSportTitle = view.findViewById(R.id.select_sport_title);

        // With a task update value, the aerobics choice and its title are hidden, the resistance
        // title reads as the start-sport text, and the prompt switches to the weekly one.
        if (taskProvider.getTaskUpdateEvent().getValue() != null) {
            workoutTitle.setVisibility(View.GONE);
            aerobicsTypeTv.setVisibility(View.GONE);
            resistanceTypeTv.setText(getString(R.string.home_start_sport));
            selectSportTitle.setText(R.string.home_select_week_sport_prompt);
        } else {
            selectSportTitle.setText(R.string.home_select_sport_prompt);
        }

        // Aerobics image starts the recommended task, resistance image starts the plan task, and
        // the third image adds a record by hand.
        workoutTitle.setOnClickListener(this::startRecommendTask);
        restTypeTv.setOnClickListener(this::startPlanTask);
        recordTitle.setOnClickListener(this::startAddRecord);

        // A new dialog replaces the field on each call, so dismissSelectDialog reaches only the
        // latest one.
        selectDialog = new BaseNearBottomSheetDialog(getActivityContext(), com.support.panel.R.style.DefaultBottomSheetDialog);
        selectDialog.setContentView(view);
        selectDialog.setButtons(false, getString(com.heytap.research.resource.R.string.lib_res_cancel),
                this::onCancelClick, null, null, null, null);
        selectDialog.setTitle(R.string.home_start_sport);
        selectDialog.show();
        selectDialog.getLeftButton().setTextColor(getColor(com.heytap.research.resource.R.color.lib_res_color_4D000000));
    }

    private void observePlanTask(PlanTaskBean planTaskBean) {
        // Stored so a result with request code 1001 can click the same task again.
        planTask = planTaskBean;
        // Each call adds a new observer, bound to this activity, on the LiveData that startTask
        // returns.
        taskProvider.startTask(planTaskBean, false, needDataAuth, this, binding.getLifecycleOwner())
                .observe(this, record -> postRecordChange((PlanTaskBean) record));
    }

    private static void postRecordChange(PlanTaskBean record) {
        // Null emissions are dropped. The posted payload is empty, so listeners react to the event
        // itself, not to its value.
        if (record != null) {
            LiveEventBus.get("common_sport_record_change", String.class).post("");
        }
    }

    @Override
    public void finish() {
        // Every finish, including the back arrow, hands result code 1 (RESULT_FIRST_USER) to the
        // caller.
        setResult(1);
        super.finish();
    }

    @Override
    public void onRetry(LoadSirPlatform loadsir) {
        // Leaves the error state and reloads only the day's detail; the calendar dates and the
        // trend are not requested again.
        showSuccess();
        viewModel.loadSportDetail(project.getProjectId(), DateUtil.formatTime(showTime, "yyyy-MM-dd HH:mm:ss"), true);
    }

    public void showWeekChart(SportsRecordBean recordBean) {
        // A null bean, a null day list or an empty day list all show the no-data text and hide the
        // chart, the averages and both legends.
        if (recordBean == null || recordBean.getDayRecordDTOList() == null || recordBean.getDayRecordDTOList().isEmpty()) {
            binding.tvNoChartData.setVisibility(View.VISIBLE);
            binding.sportChart.setVisibility(View.GONE);
            binding.tvAverageTitle.setVisibility(View.GONE);
            binding.tvAverageSport.setVisibility(View.GONE);
            binding.layoutSportLegend.setVisibility(View.GONE);
            binding.layoutHeartRateLegend.setVisibility(View.GONE);
            return;
        }
        binding.tvNoChartData.setVisibility(View.GONE);
        binding.sportChart.setVisibility(View.VISIBLE);
        binding.tvAverageTitle.setVisibility(View.VISIBLE);
        binding.tvAverageSport.setVisibility(View.VISIBLE);
        binding.layoutSportLegend.setVisibility(View.VISIBLE);
        binding.layoutHeartRateLegend.setVisibility(View.VISIBLE);
        // Both averages use the same minute text, with the number styled at size 24 in bold next
        // to the minute unit.
        binding.tvAverageSport.setText(TextSpans.applySizeAndBold(getString(R.string.home_minute, recordBean.getAverageValue()), 24, getString(R.string.home_minute_unit)));
        binding.tvAverageHeartRate.setText(TextSpans.applySizeAndBold(getString(R.string.home_minute, recordBean.getAverageHeartRateDuration()), 24, getString(R.string.home_minute_unit)));
        // Seven x positions one step apart, one for each day built below.
        binding.sportChart.setAxisXMaximumNum(7);
        binding.sportChart.setAxisXInterval(1);
        List<LineOverlayChartBean> list = new ArrayList<>();
        // The window ends on the shown day: i = 1 gives six days before it and i = 7 gives the
        // shown day itself.
        long startTime = DateUtil.minusDays(DateUtil.getStartOfDay(showTime), 6);
        for (int i = 1; i <= 7; i++) {
            LineOverlayChartBean lineOverlayChartBean = new LineOverlayChartBean();
            long axisTime = DateUtil.plusDays(startTime, i - 1);
            // The axis shows a short "M-d" label, and the bubble shows the full date with the
            // year.
            lineOverlayChartBean.setXLabel(DateUtil.formatTime(axisTime, "M-d"));
            lineOverlayChartBean.setBubbleTitle(DateUtil.formatTime(axisTime, "yyyy-M-d"));
            list.add(lineOverlayChartBean);
        }

        // Each day record becomes one child bar with two bars rising from 0, sport minutes and
        // heart-rate minutes, each with its own color pair and label text.
        for (SportsRecordBean.DayRecord dayRecord : recordBean.getDayRecordDTOList()) {
            List<LineOverlayChartBean.ChildBar> childBars = new ArrayList<>();
            List<String> textList = new ArrayList<>();
            List<Integer> textColors = new ArrayList<>();
            textList.add(getString(R.string.home_sport_minute, dayRecord.getValue()));
            textList.add(getString(R.string.home_heart_rate_minute, dayRecord.getHeartRateDuration()));
            textColors.add(getColor(com.heytap.research.resource.R.color.lib_res_color_2AD181));
            textColors.add(getColor(com.heytap.research.resource.R.color.lib_res_color_FABD3A));

            LineOverlayChartBean.ChildBar childBar = new LineOverlayChartBean.ChildBar(Arrays.asList(0f, 0f),
                    Arrays.asList((float) dayRecord.getValue(), (float) dayRecord.getHeartRateDuration()),
                    Arrays.asList(getColor(com.heytap.research.resource.R.color.lib_res_color_03C76F), getColor(com.heytap.research.resource.R.color.lib_res_color_FBBA36)),
                    Arrays.asList(getColor(com.heytap.research.resource.R.color.lib_res_color_37E5A2), getColor(com.heytap.research.resource.R.color.lib_res_color_FFCC56)),
                    textList, textColors,
                    getColor(com.heytap.research.resource.R.color.lib_res_color_FFFFFF), false);
            childBars.add(childBar);
            // Day offset of the record from the first day shown in the chart
            recordIndex = (int) Math.round((DateUtil.parseTimeMillis(dayRecord.getStaticDate(), "yyyy-MM-dd") - startTime) / (3600 * 1000 * 24.0));
            // Only offsets from 0 to 6 fall on the seven slots built above, so records outside the
            // shown days are not drawn.
            if (recordIndex >= 0 && recordIndex < 7) {
                // Rounding the day offset keeps 23-hour and 25-hour days whole, for example 23 h /
                // 24 h = 0.96, which rounds to 1. A second record with the same date replaces the
                // bars of the first.
                LineOverlayChartBean lineOverlayChartBean = list.get(recordIndex);
                lineOverlayChartBean.setChildBars(childBars);
            }
        }
        // Days without a matching record keep no child bars and are drawn empty.
        binding.sportChart.setChartData(list);
    }
}
