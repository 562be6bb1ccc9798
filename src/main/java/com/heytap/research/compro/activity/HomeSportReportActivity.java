/*
 * Shows one day's exercise analysis report for the project stored under "common_selectedProject".
 * It has two modes. When the intent carries a positive "sport_report_id", that report is loaded
 * directly and the week calendar is hidden. Otherwise the calendar runs from the project join day
 * (or today) to the end of the current week, picking a day loads its report, and days with records
 * are marked from sportListEvent. Each report arriving on sportReportEvent goes to bindReport,
 * which re-checks the aerobic button so onReportTypeChanged fills in the durations. The view
 * model's sportItems list is shared with the pager adapter through a callback that lives from
 * setupViews until onDestroy.
 */
package com.heytap.research.compro.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.ObservableList;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.heytap.research.base.mvvm.BaseMvvmActivity;
import com.heytap.research.base.view.loadsir.LoadSirPlatform;
import com.heytap.research.common.bean.ProjectBean;
import com.heytap.research.common.bean.WeekCalendarBean;
import com.heytap.research.common.utils.DateUtil;
import com.heytap.research.common.utils.DisplayUtils;
import com.heytap.research.common.utils.ObservableListUtil;
import com.heytap.research.compro.R;
import com.heytap.research.compro.adapter.SportDetailAdapter;
import com.heytap.research.compro.bean.SportAnalysisReportBean;
import com.heytap.research.compro.databinding.ComProActivitySportReportBinding;
import com.heytap.research.compro.mvvm.factory.CommonProjectViewModelFactory;
import com.heytap.research.compro.mvvm.viewmodel.SportReportViewModel;

import app.loadsir.PlaceholderBinder;

import java.util.List;
import java.util.Locale;

import indicator.IndicatorConfig;

import storage.SpHelper;

/**
 * <p>首页运动分析报告</p>
 */
@Route(path = "/CommonProject/HomeSportReportActivity")
public class HomeSportReportActivity extends BaseMvvmActivity<ComProActivitySportReportBinding, SportReportViewModel> {

    /**
     * Read from SpHelper in initData; while it is null, initData stops before any load is started.
     */
    private ProjectBean project = null;
    /**
     * The last calendar day picked, as yyyy-MM-dd; onRetry reuses it to reload the same day.
     */
    private String selectedDate;
    private IndicatorConfig indicatorOptions;

    /**
     * Positive means by-id mode; 0, the intent default, means calendar mode.
     */
    private int reportId;
    /**
     * Kept in a field so onDestroy can remove the same instance that setupViews added.
     */
    private ObservableList.OnListChangedCallback sportItemsCallback;

    @Override
    public boolean showBackArrow() {
        return true;
    }

    @Override
    public int getVariableId() {
        return 0;
    }

    @Override
    public Class<SportReportViewModel> getViewModelClass() {
        return SportReportViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        return CommonProjectViewModelFactory.getInstance(getApplication());
    }

    @Override
    public View getContentLayout() {
        return binding.noReportLayout;
    }

    @Override
    public String getTitleText() {
        return getString(R.string.home_sport_report_title);
    }

    @Override
    public void afterInit() {
        // bindReport calls clearCheck before checking a button, so this listener also receives
        // View.NO_ID; onReportTypeChanged ignores that id.
        binding.sportTypeGroup.setOnCheckedChangeListener((group, checkedId) -> onReportTypeChanged(group,checkedId));
        // Passes every pager scroll event on to the page indicator, so its dots follow swipes as
        // well as page changes.
        binding.sportDetailViewpager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                binding.sportCountIndicator.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                binding.sportCountIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                binding.sportCountIndicator.onPageSelected(position);
                // The list is checked first because get(position) would fail on an empty list.
                // Times keep only hour and minute, so a record from 07:30:00 to 08:15:00 shows as
                // "7:30-8:15".
                if (!viewModel.sportItems.isEmpty()) {
                    //第几次运动
                    binding.sportDetailTitle.setText(getString(R.string.home_sport_count_index,position + 1));
                    //运动时间段
                    String startTime = DateUtil.formatTime(DateUtil.parseTimeMillis(viewModel.sportItems.get(position).getStartTime(), "yyyy-MM-dd HH:mm:ss"),
                            "H:mm");
                    String endTime = DateUtil.formatTime(DateUtil.parseTimeMillis(viewModel.sportItems.get(position).getEndTime(), "yyyy-MM-dd HH:mm:ss"),
                            "H:mm");
                    String dateText = String.format(Locale.getDefault(),"%s-%s",startTime,endTime);
                    binding.sportRecordDuration.setText(dateText);
                }
            }
        });
    }

    @Override
    public void setupViews() {
        // Neutral placeholders shown until a report type is selected; onReportTypeChanged replaces
        // the day index and frequency.
        binding.actualHeartRateText.setText("--");
        binding.sportDayNo.setText(getString(R.string.home_sport_report_day_index, "--"));
        binding.sportFrequency.setText(getString(R.string.home_sport_report_frequency, "--"));
        //运动详情列表
        SportDetailAdapter adapter = new SportDetailAdapter(this, viewModel.sportItems);
        binding.sportDetailViewpager.setAdapter(adapter);
        // Built once and reused; bindReport sets the page count for each report before giving the
        // config to the indicator.
        indicatorOptions = new IndicatorConfig();
        indicatorOptions.setStyle(3);
        indicatorOptions.setGravity(0);
        indicatorOptions.setColors(getColor(com.heytap.research.resource.R.color.lib_res_color_4D000000), getColor(com.heytap.research.resource.R.color.lib_res_color_8C000000));
        indicatorOptions.setIndicatorWidth(DisplayUtils.dp2px(6.0F));
        indicatorOptions.setIndicatorHeight(DisplayUtils.dp2px(6.0F));
        // Passes sportItems change events on to the adapter, so the clear and addAll in bindReport
        // redraw the pager.
        sportItemsCallback = ObservableListUtil.createListChangedCallback(adapter);
        viewModel.sportItems.addOnListChangedCallback(sportItemsCallback);
    }

    @Override
    protected void onDestroy() {
        // Removes the callback before the activity is torn down, so the list stops notifying this
        // activity's adapter.
        viewModel.sportItems.removeOnListChangedCallback(sportItemsCallback);
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.com_pro_activity_sport_report;
    }

    /**
     * Repeats the load for the current mode: the report id if one was given, otherwise the last
     * selected date.
     */
    @Override
    public void onRetry(LoadSirPlatform loadSirPlatform) {
        if (reportId > 0) {
            viewModel.loadSportReportById(reportId);
        }else {
            viewModel.loadSportReport(selectedDate, project.getProjectId());
        }
    }

    @Override
    public PlaceholderBinder getLoadSirAdapter() {
        // The loading placeholder shows the no-report image and message.
        return new PlaceholderBinder() {
            @Override
            public void showLoading(ImageView imageView, TextView textView) {
                imageView.setImageResource(R.drawable.com_pro_ic_no_nutrient_report);
                textView.setText(R.string.home_no_sport_report);
            }
        };
    }

    @Override
    public void initData() {
        // A missing extra yields 0, which selects calendar mode.
        reportId = getIntent().getIntExtra("sport_report_id",0);
        project = SpHelper.getObject("common_selectedProject", ProjectBean.class);
        if(project == null) {
            return;
        }
        if (reportId > 0) {
            binding.sportReportCalendarLayout.setVisibility(View.GONE);
            viewModel.loadSportReportById(reportId);
        }else {
            //是否加入项目
            long startTime = DateUtil.getStartOfDay(System.currentTimeMillis());
            if (!TextUtils.isEmpty(project.getJoinProjectTime())) {
                startTime = DateUtil.getStartOfDay(DateUtil.parseTimeMillis(project.getJoinProjectTime(), "yyyy-MM-dd HH:mm:ss"));
            }
            long endTime = DateUtil.getCurrentWeekEnd();
            // The third argument is the start of today, passed next to the range ends.
            binding.sportReportCalendar.setDateRange(startTime, endTime, DateUtil.getStartOfDay(System.currentTimeMillis()));
            binding.sportReportCalendar.setOnDaySelectedListener(weekCalendarBean -> onWeekDaySelected(weekCalendarBean));
            //默认选中当天
            binding.sportReportCalendar.selectDay(System.currentTimeMillis());
            //显示有运动记录的日期
            viewModel.loadSportReportList(DateUtil.formatTime(startTime, "yyyy-MM-dd HH:mm:ss"),
                    DateUtil.formatTime(endTime, "yyyy-MM-dd HH:mm:ss"), project.getProjectId());
        }
    }

    private void onWeekDaySelected(WeekCalendarBean bean) {
        // Stored before loading so that onRetry can request the same day again.
        selectedDate = DateUtil.formatTime(bean.getDateMills(), "yyyy-MM-dd");
        viewModel.loadSportReport(selectedDate, project.getProjectId());
    }

    @Override
    public void initViews2() {
        //显示有运动记录的日期
        viewModel.sportListEvent.observe(this, list -> showExercises(list));
        viewModel.sportReportEvent.observe(this, bean -> bindReport(bean));
    }

    /**
     * Passes the list through unchanged, so the calendar decides how to mark each entry.
     */
    private void showExercises(List list) {
        binding.sportReportCalendar.markEvents(list);
    }

    private void bindReport(SportAnalysisReportBean bean) {
        // Without a plan configuration there are no targets to compare against, so the content is
        // only hidden. The views, sportItems and the checked button are not reset.
        if (bean == null || bean.getPlanConfig() == null) {
            binding.sportReportContent.setVisibility(View.INVISIBLE);
        }else {
            // Clearing first makes the following setChecked(true) fire the group listener even
            // when aerobic was already checked, so durations are recomputed for the new report.
            binding.sportTypeGroup.clearCheck();
            binding.sportReportContent.setVisibility(View.VISIBLE);
            showSuccess();
            binding.sportTypeAerobics.setChecked(true);
            //推荐心率
            String heartRate = String.format(Locale.getDefault(),"%d-%d", bean.getPlanConfig().getHeartRateMin(), bean.getPlanConfig().getHeartRateMax());
            binding.recommendHeartRateText.setText(heartRate);
            // Actual heart rate is shown only when both bounds are positive; otherwise it shows
            // "--" and the status icon is hidden.
            if (bean.getHeartRateMin() > 0 && bean.getHeartRateMax() > 0) {
                String actualHeartRate = String.format(Locale.getDefault(),"%d-%d", bean.getHeartRateMin(), bean.getHeartRateMax());
                binding.actualHeartRateText.setText(actualHeartRate);
                binding.actualHeartRateStatus.setVisibility(View.VISIBLE);
                //箭头图标
                if (bean.getHeartRateMin() >= bean.getPlanConfig().getHeartRateMin() && bean.getHeartRateMax() <= bean.getPlanConfig().getHeartRateMax()) {
                    binding.actualHeartRateStatus.setImageResource(R.drawable.com_pro_ic_nutrient_check);
                }
                if (bean.getHeartRateMin() < bean.getPlanConfig().getHeartRateMin() && bean.getHeartRateMax() <= bean.getPlanConfig().getHeartRateMax()) {
                    binding.actualHeartRateStatus.setImageResource(R.drawable.com_pro_ic_nutrient_down_arrow);
                }
                if (bean.getHeartRateMax() > bean.getPlanConfig().getHeartRateMax() && bean.getHeartRateMin() >= bean.getPlanConfig().getHeartRateMin()) {
                    binding.actualHeartRateStatus.setImageResource(R.drawable.com_pro_ic_top_arrow);
                }
                if (bean.getHeartRateMin() < bean.getPlanConfig().getHeartRateMin() && bean.getHeartRateMax() > bean.getPlanConfig().getHeartRateMax()) {
                    binding.actualHeartRateStatus.setImageResource(R.drawable.com_pro_ic_top_arrow);
                }
            }else {
                binding.actualHeartRateText.setText("--");
                binding.actualHeartRateStatus.setVisibility(View.GONE);
            }
            // With no exercises the pager section is hidden, but sportItems keeps the previous
            // report's entries.
            if (bean.getExerciseList() != null && !bean.getExerciseList().isEmpty()) {
                binding.sportPageLayout.setVisibility(View.VISIBLE);
                //运动详情列表
                viewModel.sportItems.clear();
                viewModel.sportItems.addAll(bean.getExerciseList());
                indicatorOptions.setPageSize(bean.getExerciseList().size());
                binding.sportCountIndicator.setIndicatorOptions(indicatorOptions);
                binding.sportCountIndicator.notifyDataChanged();
            }else {
                binding.sportPageLayout.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Fills the duration section for the chosen type from the report currently held by
     * sportReportEvent. It returns early when nothing is checked or when there is no report or
     * plan configuration.
     */
    private void onReportTypeChanged(RadioGroup group, int checkedId) {
        if (checkedId == View.NO_ID) {
            return;
        }
        if (viewModel.sportReportEvent.getValue() == null) {
            return;
        }
        if (viewModel.sportReportEvent.getValue().getPlanConfig() == null) {
            return;
        }
        SportAnalysisReportBean bean = viewModel.sportReportEvent.getValue();
        // A type with a zero count shows its own empty-state image and text instead of the
        // duration section.
        if (checkedId == binding.sportTypeAerobics.getId() && bean.getAerobicsCount() == 0) {
            //无有氧运动记录
            binding.sportTypeContent.setVisibility(View.GONE);
            binding.actualDurationStatus.setVisibility(View.GONE);
            binding.noSportRecord.setVisibility(View.VISIBLE);
            binding.noSportRecord.setImageResource(R.drawable.com_pro_ic_no_aerobics);
            binding.noSportRecordText.setText(getString(R.string.home_no_aerobics_record));
            binding.noSportRecordText.setVisibility(View.VISIBLE);
            return;
        }
        if (checkedId == binding.sportTypeResistance.getId() && bean.getActionCount() == 0) {
            //无无氧抗阻运动记录
            binding.sportTypeContent.setVisibility(View.GONE);
            binding.actualDurationStatus.setVisibility(View.GONE);
            binding.noSportRecord.setVisibility(View.VISIBLE);
            binding.noSportRecord.setImageResource(R.drawable.com_pro_ic_no_resistance);
            binding.noSportRecordText.setText(getString(R.string.home_no_resistance_record));
            binding.noSportRecordText.setVisibility(View.VISIBLE);
            return;
        }
        String recommendDurationText;
        String actualDurationText;
        int progress;
        if (checkedId == binding.sportTypeAerobics.getId()) {
            String recommendFrequencyText;
            // Shows one number when the minimum and maximum frequency are equal, and "min-max"
            // (for example "3-5") when they differ.
            if (bean.getPlanConfig().getAerobicsRateTimesMin() == bean.getPlanConfig().getAerobicsRateTimesMax()) {
                recommendFrequencyText = String.valueOf(bean.getPlanConfig().getAerobicsRateTimesMin());
            }else {
                recommendFrequencyText = bean.getPlanConfig().getAerobicsRateTimesMin() + "-" + bean.getPlanConfig().getAerobicsRateTimesMax();
            }
            //第几天运动
            binding.sportDayNo.setText(getString(R.string.home_sport_report_day_index, String.valueOf(bean.getAerobicsDay())));
            binding.sportFrequency.setText(getString(R.string.home_sport_report_frequency, recommendFrequencyText));
            //推荐时长
            progress = (bean.getAerobicsTime() * 100) / (bean.getPlanConfig().getAerobicsDurationMin() * 60);
            recommendDurationText = String.format(Locale.getDefault(),"%d-%d", bean.getPlanConfig().getAerobicsDurationMin(), bean.getPlanConfig().getAerobicsDurationMax());
            //实际时长
            int actualDuration = (int) Math.ceil(bean.getAerobicsTime() / 60.0f);
            actualDurationText = String.valueOf(actualDuration);
            //箭头图标
            setTrendIcon(actualDuration, bean.getPlanConfig().getAerobicsDurationMin(), bean.getPlanConfig().getAerobicsDurationMax(),binding.actualDurationStatus);
        }else {
            String recommendFrequencyText;
            if (bean.getPlanConfig().getActionRateTimesMin() == bean.getPlanConfig().getActionRateTimesMax()) {
                recommendFrequencyText = String.valueOf(bean.getPlanConfig().getActionRateTimesMin());
            }else {
                recommendFrequencyText = bean.getPlanConfig().getActionRateTimesMin() + "-" + bean.getPlanConfig().getActionRateTimesMax();
            }
            //第几天运动
            binding.sportDayNo.setText(getString(R.string.home_sport_report_day_index, String.valueOf(bean.getActionDay())));
            binding.sportFrequency.setText(getString(R.string.home_sport_report_frequency, recommendFrequencyText));
            //推荐时长
            progress = (bean.getActionTime() * 100) / (bean.getPlanConfig().getActionDurationMin() * 60);
            recommendDurationText = String.format(Locale.getDefault(),"%d-%d", bean.getPlanConfig().getActionDurationMin(), bean.getPlanConfig().getActionDurationMax());
            //实际时长
            int actualDuration = (int) Math.ceil(bean.getActionTime() / 60.0f);
            actualDurationText = String.valueOf(actualDuration);
            //箭头图标
            setTrendIcon(actualDuration, bean.getPlanConfig().getActionDurationMin(), bean.getPlanConfig().getActionDurationMax(),binding.actualDurationStatus);
        }
        //进度
        if (progress > 100) {
            progress = 100;
        }
        // Shows the duration section and hides any empty state left by an earlier type with zero
        // records.
        binding.sportTypeContent.setVisibility(View.VISIBLE);
        binding.noSportRecord.setVisibility(View.GONE);
        binding.noSportRecordText.setVisibility(View.GONE);
        binding.sportProgress.setProgress(progress);
        binding.sportProgressText.setText(String.format(Locale.getDefault(),"%d%%", progress));
        //推荐时长
        binding.recommendDurationText.setText(recommendDurationText);
        //实际时长
        binding.actualDurationText.setText(actualDurationText);
    }

    /**
     * Compares whole minutes against the inclusive range. Above the maximum shows the top arrow,
     * below the minimum the down arrow, anything else the check. For example, 26 against 30-60
     * gives the down arrow.
     */
    private void setTrendIcon(int actualDuration, int recommendDurationMin, int recommendDurationMax, ImageView trendImage) {
        trendImage.setVisibility(View.VISIBLE);
        if (actualDuration > recommendDurationMax) {
            trendImage.setImageResource(R.drawable.com_pro_ic_top_arrow);
        }else if (actualDuration < recommendDurationMin) {
            trendImage.setImageResource(R.drawable.com_pro_ic_nutrient_down_arrow);
        }else {
            trendImage.setImageResource(R.drawable.com_pro_ic_nutrient_check);
        }
    }

}
