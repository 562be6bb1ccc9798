/*
 * Shows one project's blood-pressure detail screen in three modes held in viewMode: 0 day, 1 week
 * and 2 month. setupViews reads the intent extras that initData needs, so it must run first.
 * initData loads the stored project, then works out selectedTime and joinTime and sets up the week
 * calendar. initViews2 subscribes to view-model LiveData and event-bus channels, and their
 * callbacks draw the chart, range labels and abnormal counts. Tab and date-bar changes go through
 * refreshData or fetchRecords, which pick loaders by viewMode and read project. Manual input and
 * device uploads post a success event and reload the current mode.
 */
package com.heytap.research.compro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.coui.appcompat.panel.COUIPanelFragment;
import com.google.android.material.appbar.AppBarLayout;
import com.heytap.research.base.mvvm.BaseMvvmActivity;
import com.heytap.research.base.utils.GsonUtils;
import com.heytap.research.base.utils.StringUtils;
import com.heytap.research.common.bean.BpStaticsBean;
import com.heytap.research.common.bean.HealthCardBean;
import com.heytap.research.common.bean.PlanTaskBean;
import com.heytap.research.common.bean.ProjectBean;
import com.heytap.research.common.bean.WeekCalendarBean;
import com.heytap.research.common.utils.DateUtil;
import com.heytap.research.common.utils.DisplayUtils;
import com.heytap.research.common.utils.ToastUtils;
import com.heytap.research.common.view.DateSwitchBar;
import com.heytap.research.common.view.dialog.BaseNearBottomSheetDialogFragment;
import com.heytap.research.common.view.dialog.BpInputDialog;
import com.heytap.research.compro.R;
import com.heytap.research.compro.bean.BpAbnormalBean;
import com.heytap.research.compro.bean.BpPropertyBean;
import com.heytap.research.compro.bean.BpRecentDetailBean;
import com.heytap.research.compro.bean.BpWeekMonthBean;
import com.heytap.research.compro.databinding.ComProActivityBpDetailBinding;
import com.heytap.research.compro.mvvm.factory.CommonProjectViewModelFactory;
import com.heytap.research.compro.mvvm.viewmodel.BPDetailViewModel;
import com.heytap.research.device.router.provider.IDeviceProvider;
import com.heytap.research.mainhome.router.provider.IHomeProvider;
import com.jeremyliao.liveeventbus.LiveEventBus;

import app.track.CommonProjectRouter;
import storage.SpHelper;

import router.ServiceRouter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@Route(path = "/CommonProject/BPDetailActivity")
public class BPDetailActivity extends BaseMvvmActivity<ComProActivityBpDetailBinding, BPDetailViewModel> {
    /**
     * Taken from the "from" extra, -1 when absent; 3 hides the entry, tabs, app bar and buttons,
     * and keeps the day buttons hidden.
     */
    private int fromSource;
    /**
     * Parcelable "device" extra, possibly null; supplies the first selectedTime and the project id
     * for the records link.
     */
    private HealthCardBean healthCard;
    /**
     * Millis of the day shown in day mode; drives the button rules, the day reload and the input
     * dialog's date label.
     */
    private long selectedTime = 0;
    /**
     * The measurement sheet while it is showing, otherwise null; the dismiss listener and
     * dismissDialog both reset it.
     */
    private BaseNearBottomSheetDialogFragment measureDialog;
    private ProjectBean project;
    /**
     * 0 day, 1 week, 2 month; refreshData and showStatistics branch on it.
     */
    private int viewMode = 0;
    /**
     * Last app-bar offset that was acted on; moves of 3 px or less from it are ignored.
     */
    private int lastScrollOffset = 0;
    private final int retryLimit = 3;
    /**
     * Week and month bounds in millis, with inclusive ends; the ends stay 0 until a switch or the
     * date bar sets them.
     */
    private long weekStart = 0;
    private long weekEnd = 0;
    private long monthStart = 0;
    private long monthEnd = 0;
    /**
     * Earliest selectable time, parsed from the project's join time and possibly lowered in
     * initData.
     */
    private long joinTime = 0;

    /**
     * Observes uploadResult; only true broadcasts success and reloads the current mode.
     */
    private void handleMeasureResult(Boolean success) {
        if (success) {
            LiveEventBus.get("common_bp_measure_task_success", Boolean.class).post(true);
            refreshData();
        }
    }

    /**
     * The payload is a JSON list of timestamps; cached data for those times is evicted before the
     * reload, and an empty string is ignored.
     */
    private void onBpInputReceived(String json) {
        if (!TextUtils.isEmpty(json)) {
            List<Long> times = (List<Long>) GsonUtils.fromJsonType(json, new LongListTypeToken(this).getType());
            viewModel.evictCacheForTimes(times);
            LiveEventBus.get("common_bp_measure_task_success", Boolean.class).post(true);
            refreshData();
        }
    }

    /**
     * The null post goes out on this same channel name, so this observer receives it again and the
     * null check drops it.
     */
    private void onUploadResult(List list) {
        if (list != null && !list.isEmpty()) {
            viewModel.uploadBpMeasure(list);
            LiveEventBus.get("common_blood_pressure_upload_result", PlanTaskBean.class).post(null);
        }
    }
    
    @Override
    public boolean showBackArrow() {
        return true;
    }

    @Override
    public View.OnClickListener getRightClickListener() {
        return this::openStatementPage;
    }

    @Override
    public int getVariableId() {
        return 0;
    }

    /**
     * A null detail is still passed to the chart, but the range labels and counts are left as they
     * were.
     */
    private void showChartData(BpRecentDetailBean detail) {
        binding.bpChartView.setChartData(detail);
        if (detail != null) {
            showDiastolicRange(detail.getMinDiastolic(), detail.getMaxDiastolic());
            showSystolicRange(detail.getMinSystolic(), detail.getMaxSystolic());
            bindAbnormalCounts(detail.getEventCountList());
        }
    }

    private void clearMeasureDialog() {
        measureDialog = null;
    }

    /**
     * Only levels 2 to 5 count, and a repeated level keeps its last count. For [{level 3, count
     * 2}, {level 5, count 1}] the call is setFrequencies(1, 0, 2, 0).
     */
    private void bindAbnormalCounts(List<BpAbnormalBean> beans) {
        int level2 = 0, level3 = 0, level4 = 0, level5 = 0;
        if (beans == null || beans.size() == 0) {
            binding.abnormalCountView.setFrequencies(0, 0, 0, 0);
        } else {
            for (BpAbnormalBean bean : beans) {
                if (bean.getLevel() == 2) {
                    level2 = bean.getCount();
                } else if (bean.getLevel() == 3) {
                    level3 = bean.getCount();
                } else if (bean.getLevel() == 4) {
                    level4 = bean.getCount();
                } else if (bean.getLevel() == 5) {
                    level5 = bean.getCount();
                }
            }
            // Counts are passed from the highest level down
            binding.abnormalCountView.setFrequencies(level5, level4, level3, level2);
        }
    }

    /**
     * Draws a fresh empty bean through the same steps as showChartData, so the labels and counts
     * take that bean's defaults.
     */
    private void resetChart() {
        binding.bpChartView.resetValues();
        BpRecentDetailBean detail = new BpRecentDetailBean();
        binding.bpChartView.setChartData(detail);
        showDiastolicRange(detail.getMinDiastolic(), detail.getMaxDiastolic());
        showSystolicRange(detail.getMinSystolic(), detail.getMaxSystolic());
        bindAbnormalCounts(detail.getEventCountList());
    }

    /**
     * Long.MIN_VALUE makes showStatistics anchor the chart at the start of the current range.
     */
    private void clearStatistics() {
        showStatistics(Pair.create(null, Long.MIN_VALUE));
        bindAbnormalCounts(null);
    }

    /**
     * Merges every bean's extremes into one range per label. For beans with systolic 120-140 and
     * 110-135 the systolic label shows "110-140". An empty or null list shows "--" and clears the
     * averages.
     */
    private void showStatistics(Pair<BpWeekMonthBean, Long> data) {
        BpWeekMonthBean stats = data.first;
        if (stats == null) {
            stats = new BpWeekMonthBean();
        }
        List<BpStaticsBean> statsList = stats.getBpStaticList();
        if (statsList == null) {
            statsList = new ArrayList<>();
        }
        if (!statsList.isEmpty()) {
            int maxSys = Integer.MIN_VALUE, minSys = Integer.MAX_VALUE;
            int maxDia = Integer.MIN_VALUE, minDia = Integer.MAX_VALUE;
            for (BpStaticsBean bean : statsList) {
                maxSys = Math.max(bean.getMaxSystolic(), maxSys);
                minSys = Math.min(bean.getMinSystolic(), minSys);
                maxDia = Math.max(bean.getMaxDiastolic(), maxDia);
                minDia = Math.min(bean.getMinDiastolic(), minDia);
            }
            showSystolicRange(minSys, maxSys);
            showDiastolicRange(minDia, maxDia);
            binding.bpChartView.setBpValue(String.valueOf(stats.getAvgDiastolic()), String.valueOf(stats.getAvgSystolic()));
        } else {
            showSystolicRange(0, 0);
            showDiastolicRange(0, 0);
            binding.bpChartView.setBpValue(null, null);
        }
        // Week mode uses a 7-slot range from weekStart; every other mode uses 31 slots from
        // monthStart.
        long rangeStart = viewMode == 1 ? weekStart : monthStart;
        int rangeType = viewMode == 1 ? 7 : 31;
        // Long.MIN_VALUE marks a missing anchor time
        long anchor = data.second != Long.MIN_VALUE ? data.second : rangeStart;
        binding.bpChartView.setStaticsData(statsList, rangeType, anchor);
    }

    /**
     * Builds the device measurement panel through the router. It passes a PlanTaskBean that
     * carries only the device code under "dialog_task_id" and shows the sheet as non-draggable.
     */
    private void showMeasureDialog() {
        measureDialog = new BaseNearBottomSheetDialogFragment();
        COUIPanelFragment content = (COUIPanelFragment) ServiceRouter.getInstance().build("/Device/DeviceMeasureDialog").navigation();
        Bundle args = new Bundle();
        PlanTaskBean task = new PlanTaskBean();
        task.setDeviceCode(ServiceRouter.getInstance().navigation(IDeviceProvider.class).getDeviceName());
        args.putParcelable("dialog_task_id", task);
        content.setArguments(args);
        measureDialog.setDraggable(false);
        measureDialog.setPanelFragment(content);
        measureDialog.setOnDismissListener(this::clearMeasureDialog);
        measureDialog.show(getSupportFragmentManager(), "BpMeasure");
    }

    private void switchToDay() {
        viewMode = 0;
        binding.dayCalendarLayout.setVisibility(View.VISIBLE);
        binding.dateSwitchBar.setVisibility(View.GONE);
        // A day before the join day or after today shows no buttons, an earlier day shows input
        // only, and today shows both. A day of yesterday, for example, gets only the input button.
        if (selectedTime < DateUtil.getStartOfDay(joinTime)
                || selectedTime > DateUtil.getStartOfDay(System.currentTimeMillis())) {
            binding.measureButton.setVisibility(View.GONE);
            binding.inputButton.setVisibility(View.GONE);
        } else if (selectedTime < DateUtil.getStartOfDay(System.currentTimeMillis())) {
            binding.measureButton.setVisibility(View.GONE);
            binding.inputButton.setVisibility(View.VISIBLE);
        } else if (selectedTime == DateUtil.getStartOfDay(System.currentTimeMillis())) {
            binding.measureButton.setVisibility(View.VISIBLE);
            binding.inputButton.setVisibility(View.VISIBLE);
        }
        // The chart is reset before the reload so values from the previous mode don't stay on
        // screen.
        resetChart();
        refreshData();
    }

    private void switchToMonth() {
        viewMode = 2;
        binding.measureButton.setVisibility(View.GONE);
        binding.inputButton.setVisibility(View.GONE);
        binding.dayCalendarLayout.setVisibility(View.GONE);
        binding.dateSwitchBar.setVisibility(View.VISIBLE);
        binding.dateSwitchBar.resetTo(monthStart, 2);
        binding.dateSwitchBar.setTimeRange(joinTime, System.currentTimeMillis());
        // One millisecond before the next month starts, so a March start gives the last
        // millisecond of March 31 as the inclusive end.
        monthEnd = DateUtil.getNextMonthStartMillis(monthStart) - 1;
        // Clearing first keeps old statistics from showing while the new range loads.
        clearStatistics();
        fetchRecords(monthStart, monthEnd);
    }

    private void switchToWeek() {
        viewMode = 1;
        binding.measureButton.setVisibility(View.GONE);
        binding.inputButton.setVisibility(View.GONE);
        binding.dayCalendarLayout.setVisibility(View.GONE);
        binding.dateSwitchBar.setVisibility(View.VISIBLE);
        binding.dateSwitchBar.resetTo(weekStart, 1);
        binding.dateSwitchBar.setTimeRange(joinTime, System.currentTimeMillis());
        // One week minus one millisecond
        weekEnd = weekStart + 604799999L;
        clearStatistics();
        fetchRecords(weekStart, weekEnd);
    }

    /**
     * Week and month reloads use the stored ends, so they rely on a switch or the date bar having
     * set them.
     */
    private void refreshData() {
        if (viewMode == 0) {
            viewModel.loadCalendarMarkers(project.getProjectId(), joinTime, System.currentTimeMillis(), "BLOOD_PRESSURE");
            viewModel.loadRecentDetail(project.getProjectId(), selectedTime, 0);
        } else if (viewMode == 1) {
            fetchRecords(weekStart, weekEnd);
        } else if (viewMode == 2) {
            fetchRecords(monthStart, monthEnd);
        }
    }

    /**
     * Results arrive through the weekMonthStatic and bpEvents observers registered in initViews2.
     */
    private void fetchRecords(long startTime, long endTime) {
        viewModel.loadBpStaticByTime(project.getProjectId(), startTime, endTime);
        viewModel.loadBpEventsByTime(project.getProjectId(), startTime, endTime);
    }

    private void openStatementPage(View v) {
        startActivity(new Intent(getActivityContext(), BloodPressureStatementActivity.class));
    }

    /**
     * Uses the same button rules as switchToDay, applied to the tapped day, except that source 3
     * never shows the buttons. The day then becomes selectedTime for later refreshes and manual
     * input.
     */
    private void onDaySelected(WeekCalendarBean day) {
        binding.bpChartView.setVisibility(View.VISIBLE);
        if (fromSource == 3 || day.getDateMills() < DateUtil.getStartOfDay(joinTime)
                || day.getDateMills() > DateUtil.getStartOfDay(System.currentTimeMillis())) {
            binding.measureButton.setVisibility(View.GONE);
            binding.inputButton.setVisibility(View.GONE);
        } else if (day.getDateMills() < DateUtil.getStartOfDay(System.currentTimeMillis())) {
            binding.measureButton.setVisibility(View.GONE);
            binding.inputButton.setVisibility(View.VISIBLE);
        } else if (day.getDateMills() == DateUtil.getStartOfDay(System.currentTimeMillis())) {
            binding.measureButton.setVisibility(View.VISIBLE);
            binding.inputButton.setVisibility(View.VISIBLE);
        }
        selectedTime = day.getDateMills();
        viewModel.loadRecentDetail(project.getProjectId(), day.getDateMills(), 0);
    }
    
    /**
     * Dismisses only when a sheet exists, but clears the field in every case.
     */
    private void dismissDialog() {
        if (measureDialog != null) {
            measureDialog.dismiss();
        }
        measureDialog = null;
    }

    /**
     * Lets BpInputCallback reach the private dismissDialog.
     */
    static void dismissMeasureDialog(BPDetailActivity activity) {
        activity.dismissDialog();
    }

    /**
     * A non-positive bound shows "--", equal bounds show one number, otherwise "min-max", for
     * example 70 and 85 give "70-85".
     */
    public void showDiastolicRange(int minValue, int maxValue) {
        if (minValue <= 0 || maxValue <= 0) {
            binding.diastolicRangeText.setText("--");
        } else if (minValue == maxValue) {
            binding.diastolicRangeText.setText(String.valueOf(maxValue));
        } else {
            binding.diastolicRangeText.setText(String.format(Locale.getDefault(), "%d-%d", minValue, maxValue));
        }
    }

    /**
     * Same rules as showDiastolicRange, applied to the systolic label.
     */
    public void showSystolicRange(int minValue, int maxValue) {
        if (minValue <= 0 || maxValue <= 0) {
            binding.systolicRangeText.setText("--");
        } else if (minValue == maxValue) {
            binding.systolicRangeText.setText(String.valueOf(maxValue));
        } else {
            binding.systolicRangeText.setText(String.format(Locale.getDefault(), "%d-%d", minValue, maxValue));
        }
    }

    /**
     * Does nothing when the activity opened without a health card.
     */
    private void openDeviceDetail(View v) {
        if (healthCard == null) {
            return;
        }
        CommonProjectRouter.openAllMeasureRecords(healthCard.getProjectId(), 1);
    }

    /**
     * The date label comes from selectedTime; the buttons are handled by BpInputCallback.
     */
    private void showInputDialog(View v) {
        BpInputDialog dialog = new BpInputDialog(this, getString(com.heytap.research.resource.R.string.lib_res_cancel));
        dialog.setBottomButtonClickListener(new BpInputCallback(BPDetailActivity.this));
        dialog.setTitle(StringUtils.getStringResource(com.heytap.research.common.R.string.lib_common_input_bp_title));
        dialog.setMeasureDate(DateUtil.formatTime(selectedTime, "yyyy年M月d日"));
        dialog.setTimeEnabled(true);
        dialog.initDialogContent();
        dialog.show();
    }

    private void onMeasureClick(View v) {
        showMeasureDialog();
    }

    /**
     * Position 1 is week, 2 is month, and any other position falls back to day.
     */
    private void onTabSelected(int position) {
        if (position == 1) {
            switchToWeek();
        } else if (position == 2) {
            switchToMonth();
        } else {
            switchToDay();
        }
    }

    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int offset) {
        // lastScrollOffset isn't updated here, so small moves add up. From -10, -12 is ignored,
        // but a later -14 is handled.
        if (Math.abs(offset - lastScrollOffset) <= 3) {
            return;
        }
        // The offset rising toward 0 means the bar is opening, so an open week calendar is
        // collapsed.
        if (offset - lastScrollOffset > 0 && binding.weekCalendarView.isExpanded()) {
            binding.weekCalendarView.setExpanded(false);
        }
        // Once the bar has scrolled at least the calendar height minus 56 dp and is still closing,
        // the calendar expands.
        if (Math.abs(offset) >= (binding.weekCalendarView.getHeight() - DisplayUtils.dp2px(56.0F))
                && offset - lastScrollOffset < 0 && !binding.weekCalendarView.isExpanded()) {
            binding.weekCalendarView.setExpanded(true);
        }
        lastScrollOffset = offset;
    }

    private void onScrollChanged(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Acts only when the scroll is at or above the top and moving up, and then collapses an
        // open calendar.
        if (scrollY <= 0) {
            if (scrollY < oldScrollY) {
                if (!binding.weekCalendarView.isExpanded()) {
                    return;
                }
                binding.weekCalendarView.setExpanded(false);
            }
        }
    }

    /**
     * Collapses the week calendar, opens the app bar and returns the content to the top.
     */
    private void collapseHeader() {
        binding.weekCalendarView.setExpanded(false);
        binding.appBarLayout.setExpanded(true);
        binding.scrollView.scrollTo(0, 0);
    }

    @Override
    public boolean hasToolbar() {
        return true;
    }

    @Override
    public Class getViewModelClass() {
        return BPDetailViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        return CommonProjectViewModelFactory.getInstance(getApplication());
    }

    @Override
    public String getTitleText() {
        return getResources().getString(R.string.home_bp_detail_activity_title);
    }

    @Override
    public void afterInit() {
        binding.detailEntry.setOnClickListener(this::openDeviceDetail);
        binding.inputButton.setOnClickListener(this::showInputDialog);
        binding.measureButton.setOnClickListener(this::onMeasureClick);
        binding.periodTabLayout.setOnTabSelectListener(position -> onTabSelected(position));
        // Bound changes are stored per mode so refreshData reloads the same range later.
        binding.dateSwitchBar.setListener(new DateSwitchBar.DateSwitchListener() {
            @Override
            public void onEdgeReached(boolean atEnd) {
                if (atEnd) {
                    ToastUtils.showLongToast(com.heytap.research.resource.R.string.lib_res_already_latest_data);
                } else {
                    ToastUtils.showLongToast(com.heytap.research.resource.R.string.lib_res_no_more_data);
                }
            }

            @Override
            public void onDateChanged(long start, long end) {
                if (viewMode == 1) {
                    weekStart = start;
                    weekEnd = end;
                } else {
                    monthStart = start;
                    monthEnd = end;
                }
                fetchRecords(start, end);
            }
        });
        binding.appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> onAppBarOffsetChanged(appBarLayout, verticalOffset));
        binding.scrollView.setOnScrollChangeListener((View.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY));
        binding.weekCalendarView.setOnExpandClickListener(this::collapseHeader);
    }

    @Override
    protected void initToolbar(View view) {
        super.initToolbar(view);
        rightButton.setImageResource(R.drawable.com_pro_ic_main_info);
    }

    @Override
    public void setupViews() {
        // -1 when the extra is missing, which matches none of the source checks.
        fromSource = getIntent().getIntExtra("from", -1);
        healthCard = getIntent().getParcelableExtra("device");
        binding.abnormalCountView.setLabels(getString(R.string.home_blood_pressure_abnormal_business_1),
                getString(R.string.home_blood_pressure_abnormal_business_2),
                getString(R.string.home_blood_pressure_abnormal_business_3),
                getString(R.string.home_blood_pressure_abnormal_business_4));
        if (fromSource == 3) {
            binding.detailEntry.setVisibility(View.GONE);
            binding.inputButton.setVisibility(View.GONE);
            binding.measureButton.setVisibility(View.GONE);
            binding.periodTabLayout.setVisibility(View.GONE);
            binding.appBarLayout.setVisibility(View.GONE);
        } else {
            binding.detailEntry.setVisibility(View.VISIBLE);
        }
        String[] tabs = new String[]{getString(com.heytap.research.resource.R.string.lib_res_day),
                getString(com.heytap.research.resource.R.string.lib_res_unit_week),
                getString(com.heytap.research.resource.R.string.lib_res_unit_month)};
        binding.periodTabLayout.setTabData(tabs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.com_pro_activity_bp_detail;
    }

    @Override
    public void initData() {
        project = SpHelper.getObject("common_selectedProject", ProjectBean.class);
        // Without a stored project nothing loads, and later refreshes that read project depend on
        // this.
        if (project == null) {
            return;
        }
        // Precedence: source 3 uses the "showTime" extra (0 if missing), then the health card's
        // time, then now.
        selectedTime = System.currentTimeMillis();
        if (fromSource == 3) {
            selectedTime = getIntent().getLongExtra("showTime", 0);
        } else if (healthCard != null) {
            selectedTime = healthCard.getTime();
        }
        joinTime = DateUtil.parseTimeMillis(project.getJoinProjectTime(), "yyyy-MM-dd HH:mm:ss");
        IHomeProvider homeProvider = ServiceRouter.getInstance().navigation(IHomeProvider.class);
        // For the current project, the earlier of the stored join time and the provider's join
        // time is used.
        if (project.getProjectId() == homeProvider.getCurrentProjectId()) {
            ProjectBean currentProject = homeProvider.getProjectById(project.getProjectId());
            if (currentProject != null) {
                joinTime = Math.min(joinTime, DateUtil.parseTimeMillis(currentProject.getJoinProjectTime(), "yyyy-MM-dd HH:mm:ss"));
            }
        }
        setupDatePicker(selectedTime);
        // Week and month modes start on the current week and month.
        weekStart = DateUtil.getCurrentWeekStart();
        monthStart = DateUtil.getMonthStartMillis(System.currentTimeMillis());
        // Loads the calendar markers once at start-up; selecting a day then loads its detail.
        viewModel.loadCalendarMarkers(project.getProjectId(), joinTime, System.currentTimeMillis(), "BLOOD_PRESSURE");
    }

    /**
     * A non-positive time falls back to now, so a "showTime" of 0 opens on today.
     */
    public void setupDatePicker(long selectedTimeMillis) {
        binding.weekCalendarView.setDateRange(joinTime, System.currentTimeMillis(),
                selectedTimeMillis > 0 ? selectedTimeMillis : System.currentTimeMillis());
        binding.weekCalendarView.setOnDaySelectedListener(day -> onDaySelected(day));
        binding.weekCalendarView.selectDay(DateUtil.getStartOfDay(selectedTimeMillis > 0 ? selectedTimeMillis : System.currentTimeMillis()));
    }

    /**
     * The result is OK on every exit.
     */
    @Override
    public void finish() {
        // Sets RESULT_OK before the base finish.
        setResult(RESULT_OK);
        super.finish();
    }

    /**
     * The sheet is dismissed only after super.onDestroy.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissDialog();
    }

    @Override
    public void initViews2() {
        // Maps each view-model stream to its renderer. recentDetail feeds day mode,
        // weekMonthStatic and bpEvents feed week and month, pressureResult feeds the property
        // values and calendarMarkers feeds the calendar.
        viewModel.recentDetail.observe(this, recentDetail -> showChartData(recentDetail));
        viewModel.weekMonthStatic.observe(this, this::showStatistics);
        viewModel.bpEvents.observe(this, this::bindAbnormalCounts);
        viewModel.pressureResult.observe(this, this::showProperty);
        viewModel.calendarMarkers.observe(this, this::showAnalysisList);
        viewModel.uploadResult.observe(this, this::handleMeasureResult);
        // These bus observers follow this activity's lifecycle, like the LiveData observers above.
        LiveEventBus.get("common_project_modify_bp_input", String.class).observe(this, this::onBpInputReceived);
        LiveEventBus.get("common_blood_pressure_upload_result", List.class).observe(this, this::onUploadResult);
    }

    private void showProperty(BpPropertyBean bean) {
        // A null bean clears the chart's summary values instead of leaving stale ones.
        if (bean != null) {
            binding.bpChartView.setBpValue(bean.getAvgDiastolic(), bean.getAvgSystolic());
            binding.bpChartView.setLoadValue(bean.getLowfh(), bean.getSysfh());
            binding.bpChartView.setDynamic(bean.getDtmy());
            binding.bpChartView.setMorningProperty(bean.getCfsys());
            binding.bpChartView.setVariationValue(bean.getLowbyx(), bean.getSysbyx());
        } else {
            binding.bpChartView.resetValues();
        }
    }

    /**
     * Passes the raw marker list straight to the calendar.
     */
    private void showAnalysisList(List beans) {
        binding.weekCalendarView.markEvents(beans);
    }
}
