/*
 * Shows one day's sport statistics for the project stored in preferences. A week calendar picks
 * the day, the view model loads that day's totals and hourly records, and the activity shows the
 * totals plus a 25-slot hourly bar chart. Two radio groups, sport and summary, choose the same
 * metric (calories, duration, steps or distance), and each copies its choice into the other before
 * the chart is rebuilt. Results come back through the LiveData observers registered in initViews2,
 * while the app bar and scroll listeners collapse or expand the calendar as the page moves.
 */
package com.heytap.research.compro.activity;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.heytap.research.base.mvvm.BaseMvvmActivity;
import com.heytap.research.common.bean.BarChartBean;
import com.heytap.research.common.bean.ProjectBean;
import com.heytap.research.common.bean.WeekCalendarBean;
import com.heytap.research.common.utils.DateUtil;
import com.heytap.research.common.utils.DisplayUtils;
import com.heytap.research.compro.R;
import com.heytap.research.compro.bean.SportHourStaticBean;
import com.heytap.research.compro.bean.SportStaticBean;
import com.heytap.research.compro.bean.SportSummaryBean;
import com.heytap.research.compro.databinding.ComProActivitySportBinding;
import com.heytap.research.compro.mvvm.factory.CommonProjectViewModelFactory;
import com.heytap.research.compro.mvvm.viewmodel.HomeSportViewModel;

import storage.SpHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * <pre>
 *     desc   : 运动详情界面
 * </pre>
 */
public class HomeSportActivity extends BaseMvvmActivity<ComProActivitySportBinding, HomeSportViewModel> {

    /**
     * Used twice: as the chart's X axis interval, and as the pixel change the app bar offset must
     * exceed before the calendar listener acts.
     */
    private final int axisInterval = 3;
    /**
     * Last app bar offset the listener acted on. It only moves when a change exceeds axisInterval,
     * so small moves add up until they cross that threshold.
     */
    private int verticalOffset = 0;

    /**
     * Always rebuilt by refreshChart as 25 hourly slots, indexed by hour of day, before any data
     * is bound into it.
     */
    private final List<BarChartBean> barChartBeans = new ArrayList<>();

    /**
     * Read once in initData; when it is null, initData returns early so the calendar and the
     * methods that use this field are never set up.
     */
    private ProjectBean selectedProject;

    @Override
    public boolean showBackArrow() {
        return true;
    }

    @Override
    public boolean hasToolbar() {
        return true;
    }

    @Override
    public Class<HomeSportViewModel> getViewModelClass() {
        return HomeSportViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        return CommonProjectViewModelFactory.getInstance(getApplication());
    }

    @Override
    public String getTitleText() {
        return getString(R.string.home_main_card_title_sport);
    }

    @Override
    public void afterInit() {
        // Picking a metric in either group checks the matching button in the other group. Because
        // setChecked on an already checked button fires no change, the mirroring stops after one
        // round, and refreshChart rebuilds from scratch on each call.
        binding.sportRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            checkSportOption(checkedId);

            refreshChart();
        });
        binding.summaryRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            checkSummaryOption(checkedId);

            refreshChart();
        });
        // AppBarLayout reports 0 when fully expanded and negative values as it collapses, so a
        // rising offset means the bar is opening again.
        binding.appBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            // Ignore moves of 3 px or less measured from the stored offset, to avoid toggling the
            // calendar on jitter.
            if (Math.abs(verticalOffset - this.verticalOffset) <= axisInterval) {
                return;
            }

            // The bar is opening while the calendar is expanded, so fold the calendar back.
            if (verticalOffset - this.verticalOffset > 0 && binding.calendarView.isExpanded()) {
                binding.calendarView.setExpanded(false);
            }

            // Expand the calendar once the bar has collapsed to within 56dp of the calendar height
            // and is still collapsing. Example: a 600 px calendar at density 3 gives a threshold
            // of 600 - 168 = 432, so a move from -420 to -440 expands it.
            if (Math.abs(verticalOffset) >= binding.calendarView.getHeight() - DisplayUtils.dp2px(56.0f) && verticalOffset - this.verticalOffset < 0 && !binding.calendarView.isExpanded()) {
                binding.calendarView.setExpanded(true);
            }

            this.verticalOffset = verticalOffset;

        });
        binding.scrollView.setOnScrollChangeListener((View.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // Only continue when the content has just come back to the top: scrollY must be at
            // most 0 and smaller than before, for example 40 to 0.
            if (scrollY > 0 || scrollY >= oldScrollY) {
                return;
            }

            if (!binding.calendarView.isExpanded()) {
                return;
            }

            binding.calendarView.setExpanded(false);
        });
        // The calendar's expand button resets the page: calendar folded, app bar opened and
        // content scrolled to the top.
        binding.calendarView.setOnExpandClickListener(this::resetLayout);
    }

    private void resetLayout() {
        binding.calendarView.setExpanded(false);
        binding.appBarLayout.setExpanded(true);
        binding.scrollView.scrollTo(0, 0);
    }

    /**
     * A showTime of 0 or less means today. The selectable range runs from the project's join time
     * to now, so selectedProject must be non-null here.
     */
    public void initCalendar(long showTime) {
        binding.calendarView.setDateRange(DateUtil.parseTimeMillis(selectedProject.getJoinProjectTime(), "yyyy-MM-dd HH:mm:ss"),
                System.currentTimeMillis(),
                showTime > 0 ? showTime : System.currentTimeMillis());
        // The listener is registered before the initial selectDay, so the day chosen here reaches
        // onDaySelected if selectDay notifies the listener.
        binding.calendarView.setOnDaySelectedListener(this::onDaySelected);
        binding.calendarView.selectDay(DateUtil.getStartOfDay(showTime > 0 ? showTime : System.currentTimeMillis()));
    }

    @Override
    public int getVariableId() {
        return 0;
    }

    @Override
    public void setupViews() {
        // Labels every third hour slot on the X axis.
        binding.barChart.setAxisXInterval(axisInterval);

        // Totals show "--" placeholders until the first statistics arrive.
        showEmptySummary();
    }

    @Override
    public int getLayoutId() {
        return R.layout.com_pro_activity_sport;
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        selectedProject = SpHelper.getObject("common_selectedProject", ProjectBean.class);
        if (selectedProject == null) {
            return;
        }

        // The "showTime" extra defaults to 0, which initCalendar treats as today.
        initCalendar(getIntent().getLongExtra("showTime", 0L));

        // Requests the days that have "SPORT" records across the whole selectable range, so the
        // calendar can mark them; the result arrives through calendarMarkerEvents.
        viewModel.loadCalendarMarkers(selectedProject.getProjectId(), DateUtil.parseTimeMillis(selectedProject.getJoinProjectTime(), "yyyy-MM-dd HH:mm:ss"), System.currentTimeMillis(), "SPORT");
    }

    /**
     * 初始化事件监听
     */
    @Override
    public void initViews2() {
        // Each new day's statistics rebuild both the summary and the chart; calendar markers go
        // straight to the calendar view.
        viewModel.sportStatic.observe(this, this::showSportStatic);
        viewModel.calendarMarkerEvents.observe(this, this::showCalendarData);
    }

    private void onDaySelected(WeekCalendarBean weekCalendarBean) {
        binding.calendarView.setVisibility(View.VISIBLE);

        // The view model receives the selected day's start formatted as "yyyy-MM-dd HH:mm:ss", so
        // every day is queried from midnight.
        viewModel.loadSportStatic(
                selectedProject.getProjectId(),
                DateUtil.formatTime(DateUtil.getStartOfDay(weekCalendarBean.getDateMills()), "yyyy-MM-dd HH:mm:ss")
        );

        // Resets the metric to consumption for the new day. Through the mirror listener this also
        // checks the summary button and refreshes the chart, but only if consumption was not
        // already selected.
        binding.sportConsumption.setChecked(true);

    }

    private void showCalendarData(List calendarMarkers) {
        binding.calendarView.markEvents(calendarMarkers);
    }

    /**
     * Fills the hourly slots built by refreshChart, so it must be called after that list is
     * rebuilt. If two records start in the same hour, the later one replaces the earlier one's
     * label and bar.
     */
    private void bindHourStatics(List<SportHourStaticBean> sportHourStaticBeans) {
        for (SportHourStaticBean sportHourStaticBean : sportHourStaticBeans) {
            // hour of the day the record starts in
            int index = (int) ((sportHourStaticBean.getStartTimestamp() - DateUtil.getStartOfDay(sportHourStaticBean.getStartTimestamp())) / (60 * 60 * 1000));

            BarChartBean barChartBean = barChartBeans.get(index);
            barChartBean.setBubbleLabel(String.format(Locale.getDefault(), "%s-%s", DateUtil.formatTime(sportHourStaticBean.getStartTimestamp(), "HH:mm"),
                    DateUtil.formatTime(sportHourStaticBean.getEndTimestamp(), "HH:mm")));

            List<BarChartBean.ChildBar> childBars = new ArrayList<>();
            BarChartBean.ChildBar childBar = new BarChartBean.ChildBar();
            childBar.setBarStartColor(getColor(com.heytap.research.resource.R.color.lib_res_color_03C76F));
            childBar.setBarEndColor(getColor(com.heytap.research.resource.R.color.lib_res_color_37E5A2));

            // If no metric button is checked, the bar gets height 0 and no description.
            int yValue = 0;
            String description = null;

            if (binding.sportConsumption.isChecked() || binding.summaryConsumption.isChecked()) {
                // Calories are divided by 1000 and truncated for display, for example 125400
                // becomes 125.
                yValue = (int) (sportHourStaticBean.getCalories() / 1000);
                description = String.format(Locale.getDefault(), "%s:%s%s", getString(R.string.home_sport_consumption_title), yValue, getString(R.string.home_nutrition_calorie_unit));
            } else if (binding.sportDuration.isChecked() || binding.summaryDuration.isChecked()) {
                // Duration is divided down to whole minutes, for example 1,800,000 becomes 30.
                yValue = (int) (sportHourStaticBean.getDuration() / 1000 / 60);
                description = String.format(Locale.getDefault(), "%s:%s%s", getString(R.string.home_sport_duration_title), yValue, getString(com.heytap.research.resource.R.string.lib_res_time_unit_minute));

            } else if (binding.sportSteps.isChecked() || binding.summarySteps.isChecked()) {
                yValue = (int) sportHourStaticBean.getSteps();
                description = String.format(Locale.getDefault(), "%s:%s%s", getString(R.string.home_sport_steps_title), yValue, getString(com.heytap.research.resource.R.string.lib_res_step_unit));

            } else if (binding.sportDistance.isChecked() || binding.summaryDistance.isChecked()) {
                yValue = (int) sportHourStaticBean.getDistance();
                description = String.format(Locale.getDefault(), "%s:%s%s", getString(R.string.home_sport_distance_title), yValue, getString(com.heytap.research.resource.R.string.lib_res_distance_unit_meter));

            }

            childBar.setYValue(yValue);
            childBar.setDescription(description);

            childBars.add(childBar);
            barChartBean.setChildBars(childBars);
        }
    }

    /**
     * Slots 0 to 24 give one bar per hour plus a closing label. Slot 0 is labelled "0时", the
     * others use the plain hour number.
     */
    private void refreshChart() {
        barChartBeans.clear();
        for (int i = 0; i < 25; i++) {
            BarChartBean barChartBean = new BarChartBean();
            if (i == 0) {
                barChartBean.setXLabel("0时");
            } else {
                barChartBean.setXLabel(String.valueOf(i));
            }
            barChartBeans.add(barChartBean);
        }

        // With no statistics loaded yet, the chart shows the empty slots and keeps its current
        // height.
        if (viewModel.sportStatic.getValue() == null) {
            binding.barChart.setChartData(barChartBeans);
            return;
        }

        // This cast needs the chart's parent to be a ConstraintLayout.
        ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.barChart.getLayoutParams();
        List<SportHourStaticBean> sportHourStaticBeans = viewModel.sportStatic.getValue().getStepsHourStaticLists();
        // The chart is shorter when the day has no hourly records and taller when bars are drawn.
        if (sportHourStaticBeans == null || sportHourStaticBeans.isEmpty()) {
            layoutParams.height = DisplayUtils.dp2px(184.0f);
        } else {
            layoutParams.height = DisplayUtils.dp2px(236.0f);

            bindHourStatics(sportHourStaticBeans);
        }
        binding.barChart.setLayoutParams(layoutParams);

        binding.barChart.setChartData(barChartBeans);
    }

    /**
     * Checking summary consumption refreshes the chart through the listener only when the
     * selection changes. The explicit refreshChart call redraws the chart even when consumption
     * was already selected.
     */
    private void showSportStatic(SportStaticBean sportStaticBean) {
        binding.summaryConsumption.setChecked(true);
        showSummary(sportStaticBean.getStepsSummary());
        refreshChart();
    }

    /**
     * Resets both big totals and all four summary buttons to "--" plus their units.
     */
    private void showEmptySummary() {
        binding.tvCalories.setText("--");
        binding.tvDuration.setText("--");
        binding.summaryConsumption.setText(String.format(Locale.getDefault(), "%s%s", "--", getString(R.string.home_nutrition_calorie_unit)));
        binding.summaryDuration.setText(String.format(Locale.getDefault(), "%s%s", "--", getString(com.heytap.research.resource.R.string.lib_res_time_unit_minute)));
        binding.summarySteps.setText(String.format(Locale.getDefault(), "%s%s", "--", getString(com.heytap.research.resource.R.string.lib_res_step_unit)));
        binding.summaryDistance.setText(String.format(Locale.getDefault(), "%s%s", "--", getString(com.heytap.research.resource.R.string.lib_res_distance_unit_meter)));

    }

    /**
     * The summary buttons carry the day totals as their labels, with the same unit scaling as the
     * hourly bars. A null summary falls back to the placeholders.
     */
    private void showSummary(SportSummaryBean sportSummaryBean) {
        if (sportSummaryBean != null) {
            binding.tvCalories.setText(String.valueOf(sportSummaryBean.getTotalCalories() / 1000));
            binding.tvDuration.setText(String.valueOf((sportSummaryBean.getTotalDuration()) / 1000 / 60));
            binding.summaryConsumption.setText(String.format(Locale.getDefault(), "%s%s", sportSummaryBean.getTotalCalories() / 1000, getString(R.string.home_nutrition_calorie_unit)));
            binding.summaryDuration.setText(String.format(Locale.getDefault(), "%s%s", (sportSummaryBean.getTotalDuration()) / 1000 / 60, getString(com.heytap.research.resource.R.string.lib_res_time_unit_minute)));
            binding.summarySteps.setText(String.format(Locale.getDefault(), "%s%s", sportSummaryBean.getTotalSteps(), getString(com.heytap.research.resource.R.string.lib_res_step_unit)));
            binding.summaryDistance.setText(String.format(Locale.getDefault(), "%s%s", sportSummaryBean.getTotalDistance(), getString(com.heytap.research.resource.R.string.lib_res_distance_unit_meter)));
        } else {
            showEmptySummary();
        }
    }

    /**
     * Copies the sport group's choice to the summary group. Unknown ids change nothing.
     */
    private void checkSportOption(int checkedId) {
        if (checkedId == R.id.sport_consumption) {
            binding.summaryConsumption.setChecked(true);
        } else if (checkedId == R.id.sport_duration) {
            binding.summaryDuration.setChecked(true);
        } else if (checkedId == R.id.sport_steps) {
            binding.summarySteps.setChecked(true);
        } else if (checkedId == R.id.sport_distance) {
            binding.summaryDistance.setChecked(true);
        }
    }

    /**
     * Reverse mirror of checkSportOption, so either group can drive the selected metric.
     */
    private void checkSummaryOption(int checkedId) {
        if (checkedId == R.id.summary_consumption) {
            binding.sportConsumption.setChecked(true);
        } else if (checkedId == R.id.summary_duration) {
            binding.sportDuration.setChecked(true);
        } else if (checkedId == R.id.summary_steps) {
            binding.sportSteps.setChecked(true);
        } else if (checkedId == R.id.summary_distance) {
            binding.sportDistance.setChecked(true);
        }
    }
}
