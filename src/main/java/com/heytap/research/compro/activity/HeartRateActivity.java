/*
 * Shows one day's heart rate statistics for the stored project: a range, an average, warning
 * counts and a 25-column hourly chart, with a week calendar to change the day. initData loads the
 * project, sets the calendar from the join time to now and requests "HEART_RATE" calendar markers.
 * Picking a day loads that day's statistics; onStaticsLoaded keeps the list in heartRateStatics
 * and shows its whole-day entry. The radio group then switches between the whole-day and resting
 * entries of that list without reloading. The app bar and content scroll listeners share
 * scrollOffset to toggle the calendar, and the detail button checks a wear permission before
 * opening the health app.
 */
package com.heytap.research.compro.activity;

import android.view.View;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.appbar.AppBarLayout;
import com.heytap.research.base.mvvm.BaseMvvmActivity;
import com.heytap.research.common.bean.ProjectBean;
import com.heytap.research.common.bean.WaterfallChartBean;
import com.heytap.research.common.bean.WeekCalendarBean;
import com.heytap.research.common.utils.DateUtil;
import com.heytap.research.common.utils.DisplayUtils;
import com.heytap.research.compro.R;
import com.heytap.research.compro.bean.HeartRateHourStatic;
import com.heytap.research.compro.bean.HeartRateStaticBean;
import com.heytap.research.compro.bean.HeartRateSummaryBean;
import com.heytap.research.compro.databinding.ComProActivityHeartRateBinding;
import com.heytap.research.compro.mvvm.factory.CommonProjectViewModelFactory;
import com.heytap.research.compro.mvvm.viewmodel.HeartRateViewModel;

import storage.SpHelper;

import app.wear.TalveTorUtils;
import app.wear.TalveTorClient;

import app.health.HealthJumpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@Route(path = "/CommonProject/HeartRateActivity")
public class HeartRateActivity extends BaseMvvmActivity<ComProActivityHeartRateBinding, HeartRateViewModel> {

    /**
     * Read from shared storage; when it is null, initData returns before the calendar or markers
     * are set up.
     */
    private ProjectBean project;
    /**
     * The latest loaded list, null until the first load; entries are told apart by
     * getHeartRateType.
     */
    private List<HeartRateStaticBean> heartRateStatics;
    private int scrollOffset = 0;
    /**
     * Offset changes of 3 pixels or less are ignored by onAppBarOffsetChanged.
     */
    private final int minScrollDelta = 3;

    /**
     * Linear scan that returns the first entry of the given type; a null list, an empty list or no
     * match gives null.
     */
    private HeartRateStaticBean findStaticByType(int heartRateType) {
        if (heartRateStatics != null && heartRateStatics.size() > 0) {
            for (HeartRateStaticBean item : heartRateStatics) {
                if (item.getHeartRateType() == heartRateType) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Loads from midnight of the picked day and checks the daily radio button, so a new day starts
     * in the whole-day view.
     */
    private void onDateSelected(WeekCalendarBean bean) {
        binding.calendar.setVisibility(View.VISIBLE);
        viewModel.loadHeartRates(project.getProjectId(), 
                DateUtil.formatTime(DateUtil.getStartOfDay(bean.getDateMills()),
                        "yyyy-MM-dd HH:mm:ss"));
        binding.dailyRadioButton.setChecked(true);
    }

    // Type -1 holds the whole-day statistics, type 1 the resting ones
    private void onRangeChecked(RadioGroup group, int checkedId) {
        // With no entry for the chosen type only the chart is cleared; the summary texts keep
        // their previous values.
        if (this.heartRateStatics == null) {
            setChartData((List<HeartRateHourStatic>)null);
            return;
        }

        if (checkedId == R.id.heart_rate_daily) {
            HeartRateStaticBean dailyStats = findStaticByType(-1);
            if (dailyStats == null) {
                setChartData((List)null);
                return;
            }
            
            this.showSummary(-1, dailyStats.getHeartRateSummary());
            this.setChartData(dailyStats.getHeartRateHourStaticList());
        } else if (checkedId == R.id.heart_rate_rest) {
            HeartRateStaticBean restStats = findStaticByType(1);
            if (restStats == null) {
                setChartData((List<HeartRateHourStatic>)null);
                return;
            }

            this.showSummary(1, restStats.getHeartRateSummary());
            setChartData(restStats.getHeartRateHourStaticList());
        }
    }

    /**
     * Error code 0 opens the health app at a fixed path; any other code goes to an error dialog
     * that receives that code.
     */
    private void onPermissionResult(int errCode, boolean isSuccess, String[] permission) {
        if (errCode == 0) {
            HealthJumpUtils.jumpToHealthApp(this,
                    "healthap://app/path=109?extra_launch_type=7&moveToBack=0");
        } else {
            TalveTorUtils.INSTANCE.showErrorDialog(this, errCode);
        }
    }

    /**
     * Asks for a single permission; the answer arrives in onPermissionResult.
     */
    private void requestWearPermission(View view) {
        TalveTorClient.getInstance().checkPermissions(
                new String[] {"oplus.ocs.talvetor.permission.P2P_DEVICE_INFO"}, this::onPermissionResult);
    }

    /**
     * delta = verticalOffset - scrollOffset; a positive delta means the bar is coming back into
     * view, which collapses an expanded calendar.
     */
    private void onAppBarOffsetChanged(com.google.android.material.appbar.AppBarLayout appBarLayout, int verticalOffset) {
        if (Math.abs(verticalOffset - scrollOffset) <= minScrollDelta) return;

        if ((verticalOffset - scrollOffset) > 0 && binding.calendar.isExpanded()) {
            binding.calendar.setExpanded(false);
        }

        // Once the calendar has scrolled out of view, switch it to the collapsed state
        if (Math.abs(verticalOffset) >= binding.calendar.getHeight() - DisplayUtils.dp2px(56.0F) && (verticalOffset - scrollOffset) < 0 && !binding.calendar.isExpanded()) {
            binding.calendar.setExpanded(true);
        }

        // Updated only after the threshold check, so small moves add up until one exceeds 3
        // pixels.
        scrollOffset = verticalOffset;
    }

    private void onContentScrollChanged(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Reaching the top of the content while scrolling upward collapses an expanded calendar.
        if (scrollY <= 0 && scrollY < oldScrollY && binding.calendar.isExpanded()) {
            binding.calendar.setExpanded(false);
        }
    }

    /**
     * Collapses the calendar, expands the app bar and scrolls the content to its top.
     */
    private void collapseToTop() {
        binding.calendar.setExpanded(false);
        binding.appBar.setExpanded(true);
        binding.contentScroll.scrollTo(0, 0);
    }

    @Override
    public int getVariableId() {
        return 0;
    }

    @Override
    public boolean showBackArrow() {
        return true;
    }

    @Override
    public boolean hasToolbar() {
        return true;
    }

    @Override
    public Class getViewModelClass() {
        return HeartRateViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        return CommonProjectViewModelFactory.getInstance(getApplication());
    }

    @Override
    public String getTitleText() {
        return getString(R.string.home_main_card_title_heart_rate);
    }

    @Override
    public void afterInit() {
        // The range group switches views over the already loaded list; the detail button starts
        // the permission check.
        binding.rangeGroup.setOnCheckedChangeListener(this::onRangeChecked);
        binding.lookDetailButton.setOnClickListener(this::requestWearPermission);
        binding.appBar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) this::onAppBarOffsetChanged);
        binding.contentScroll.setOnScrollChangeListener((View.OnScrollChangeListener) this::onContentScrollChanged);
        binding.calendar.setOnExpandClickListener(this::collapseToTop);
    }

    @Override
    public void setupViews() {
        // Placeholders show until the first statistics arrive.
        showEmptyStats();
        binding.lookDetailButton.setDrawableColor(0);
        binding.lookDetailButton.setBackgroundResource(R.drawable.com_pro_rate_look_detail_btn_bg);
        // The 25-column maximum matches the 25 entries setChartData always builds.
        binding.heartRateChart.setAxisXMaximumNum(25);
        binding.heartRateChart.setAxisXInterval(3);
    }

    /**
     * Unlike the diet screen, the range ends now rather than at the end of the week; a showTime of
     * zero or less selects today.
     */
    public void setupCalendar(long showTime) {
        binding.calendar.setDateRange(DateUtil.parseTimeMillis(project.getJoinProjectTime(), "yyyy-MM-dd HH:mm:ss"),
                System.currentTimeMillis(),
                showTime > 0 ? showTime : System.currentTimeMillis());
        binding.calendar.setOnDaySelectedListener(this::onDateSelected);
        binding.calendar.selectDay(DateUtil.getStartOfDay(showTime <= 0 ? System.currentTimeMillis() : showTime));
    }

    @Override
    public int getLayoutId() {
        return R.layout.com_pro_activity_heart_rate;
    }

    @Override
    public void initData() {
        project = SpHelper.getObject("common_selectedProject", ProjectBean.class);
        if (project == null) {
            return;
        }

        long showTime = getIntent().getLongExtra("showTime", 0);

        setupCalendar(showTime);

        // The markers cover the same join-to-now range as the calendar.
        viewModel.loadCalendarMarkers(project.getProjectId(),
                DateUtil.parseTimeMillis(project.getJoinProjectTime(), "yyyy-MM-dd HH:mm:ss"),
                System.currentTimeMillis(), "HEART_RATE");
    }

    @Override
    public void onBackPressed() {
        // The result is set before the superclass handles back, so the caller receives RESULT_OK.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    public void initViews2() {
        // The cast lets onStaticsLoaded take a typed list.
        viewModel.heartRates.observe(this, statics -> onStaticsLoaded((List<HeartRateStaticBean>) statics));
        viewModel.calendarMarkers.observe(this, this::setTrendData);
    }

    /**
     * The list is stored before any checks so later radio changes read this day's data, even when
     * it is empty.
     */
    private void onStaticsLoaded(List<HeartRateStaticBean> statics) {
        this.heartRateStatics = statics;
        if (statics == null || statics.size() <= 0) {
            showEmptyStats();
            return;
        }
        // Always shows the whole-day entry, matching the daily button that onDateSelected checks.
        HeartRateStaticBean dailyStats = findStaticByType(-1);
        if (dailyStats != null) {
            showSummary(-1, dailyStats.getHeartRateSummary());
            setChartData(dailyStats.getHeartRateHourStaticList());
        } else {
            showEmptyStats();
        }
    }

    private void setTrendData(List records) {
        binding.calendar.markEvents(records);
    }

    /**
     * Each text shows "--", the counts with their unit, and the chart is cleared.
     */
    private void showEmptyStats() {
        binding.heartRateRange.setText("--");
        binding.heartRateAverage.setText("--");
        binding.maxWarningCount.setText(String.format(Locale.getDefault(), "%s%s", "--", getString(R.string.home_abnormal_business_frequency_unit)));
        binding.minWarningCount.setText(String.format(Locale.getDefault(), "%s%s", "--", getString(R.string.home_abnormal_business_frequency_unit)));
        setChartData((List) null);
    }

    private void setChartData(List<HeartRateHourStatic> heartRates) {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.heartRateChart.getLayoutParams();
        // An empty chart is 184 dp tall and a filled one 256 dp.
        if (heartRates == null || heartRates.isEmpty()) {
            params.height = DisplayUtils.dp2px(184.0F);
        } else {
            params.height = DisplayUtils.dp2px(256.0F);
        }
        binding.heartRateChart.setLayoutParams(params);

        // One column per hour of the day, 0 to 24
        List chartData = new ArrayList();
        // Builds 25 empty columns first so hours without data still appear; only column 0 has a
        // suffix on its label.
        for (int i = 0; i < 25; i++) {
            WaterfallChartBean chartBean = new WaterfallChartBean();
            if (i == 0) {
                chartBean.setLabel("0\u65f6");
            } else {
                chartBean.setLabel(String.valueOf(i));
            }
            chartData.add(chartBean);
        }

        if (heartRates != null && !heartRates.isEmpty()) {
            // Column indexes count whole hours from midnight of the first item's day; an item
            // starting 14:30 gives 14.5 h in ms / 3600000 = 14 by integer division.
            long dayStart = DateUtil.getStartOfDay(heartRates.get(0).getStartTimestamp());
            for (HeartRateHourStatic item : heartRates) {
                long offset = (item.getStartTimestamp() - dayStart) / 3600000L;
                WaterfallChartBean hourBean = (WaterfallChartBean) chartData.get((int)offset);
                hourBean.setLowValue(item.getMinHeartRate());
                hourBean.setHighValue(item.getMaxHeartRate());
                // Each column's title is its "HH:mm-HH:mm" span, and its detail lines give the
                // range and average with the heart rate unit.
                hourBean.setTitle(String.format(Locale.getDefault(), "%s-%s",
                        DateUtil.formatTime(item.getStartTimestamp(), "HH:mm"),
                        DateUtil.formatTime(item.getEndTimestamp(), "HH:mm")));
                List contents = new ArrayList();
                contents.add(String.format(Locale.getDefault(), "%s:%s%s",
                        getString(R.string.home_heart_rate_range),
                        viewModel.formatRange(item.getMinHeartRate(), item.getMaxHeartRate()),
                        getString(R.string.home_ecg_chart_heart_rate_unit)));
                contents.add(String.format(Locale.getDefault(), "%s:%s%s",
                        getString(R.string.home_heart_rate_average),
                        item.getAverageHeartRate(),
                        getString(R.string.home_ecg_chart_heart_rate_unit)));
                hourBean.setContents(contents);
                hourBean.setStartTimestamp(item.getStartTimestamp());
                hourBean.setEndTimestamp(item.getEndTimestamp());
            }
        }
        binding.heartRateChart.setChartData(chartData);
    }

    private void showSummary(int heartRate, HeartRateSummaryBean summary) {
        // A null summary leaves every text as it was.
        if (summary == null) return;
        
        // Warning counts are only shown for the whole-day statistics
        if (heartRate == -1) {
            // The count both picks the plural form and fills the placeholder; for the resting type
            // the counts keep their previous text.
            binding.maxWarningCount.setText(getResources().getQuantityString(R.plurals.home_abnormal_business_frequency,
                    summary.getMaxHeartRateWarningCount(), summary.getMaxHeartRateWarningCount()));
            binding.minWarningCount.setText(getResources().getQuantityString(R.plurals.home_abnormal_business_frequency,
                    summary.getMinHeartRateWarningCount(), summary.getMinHeartRateWarningCount()));
        }

        // The range text comes from the view model's formatRange, the same helper the chart
        // details use.
        binding.heartRateRange.setText(
                viewModel.formatRange(
                        summary.getMinHeartRate(),
                        summary.getMaxHeartRate()
                )
        );
        binding.heartRateAverage.setText(String.valueOf(summary.getAverageHeartRate()));
    }
}
