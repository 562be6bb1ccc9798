/*
 * Shows one day's ECG summary for the selected project: a calendar, a waveform chart, the heart
 * rate range and average, abnormal measurements, event-level statistics and an "analysing"
 * placeholder. initData builds the calendar range from the project join day (or today) to the end
 * of this week and picks the initial day. Picking a day clears the readouts and asks the view
 * model for that day's card status, recent detail, measure list and report list. Observers and
 * list callbacks registered in initViews2 push each result into its view. mHealthCard,
 * mCurrentTime, mSelectedTime and mRecentDetailBean are shared between the day listener, retry and
 * the full-screen chart launcher.
 */
package com.heytap.research.compro.activity;

import binding.BR;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableList;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.appbar.AppBarLayout;
import com.heytap.research.base.mvvm.BaseMvvmActivity;
import com.heytap.research.base.view.loadsir.LoadSirPlatform;
import com.heytap.research.common.bean.EcgEventBean;
import com.heytap.research.common.bean.HealthCardBean;
import com.heytap.research.common.bean.ProjectBean;
import com.heytap.research.common.utils.DateUtil;
import com.heytap.research.common.utils.DisplayUtils;
import com.heytap.research.compro.R;
import com.heytap.research.compro.bean.EcgRecentDetailBean;
import com.heytap.research.compro.databinding.ComProActivityEcgDetailBinding;
import com.heytap.research.compro.mvvm.factory.CommonProjectViewModelFactory;
import com.heytap.research.compro.mvvm.viewmodel.EcgDetailViewModel;

import app.track.CommonProjectRouter;
import storage.SpHelper;

import java.util.List;
import java.util.Locale;

@Route(path = "/CommonProject/EcgDetailActivity")
public class EcgDetailActivity extends BaseMvvmActivity<ComProActivityEcgDetailBinding, EcgDetailViewModel> {
    private ProjectBean mProjectBean;
    private HealthCardBean mHealthCard;
    /**
     * Entry source read from the "from" extra, -1 when absent; 3 means the screen was opened
     * without a health card, so one is built from the project and the all-records button is
     * hidden.
     */
    private int mFrom;
    private long mCurrentTime;
    /**
     * Day picked in the calendar, 0 until the first selection; the full-screen launcher falls back
     * to mCurrentTime while it is 0.
     */
    private long mSelectedTime;
    /**
     * Last app bar offset that moved more than 3 px; smaller moves are not stored, so they add up
     * until the threshold is crossed.
     */
    private int mLastOffset = 0;
    private final int mCardTypeFix = 3;
    private EcgRecentDetailBean mRecentDetailBean;
    private ObservableList.OnListChangedCallback measureListCallback;
    private ObservableList.OnListChangedCallback reportListCallback;

    @Override
    public boolean showBackArrow() {
        return true;
    }

    @Override
    public View.OnClickListener getRightClickListener() {
        // Toolbar right button (icon set in initToolbar) opens the indicator explanation screen.
        return view -> {
            startActivity(new Intent(getActivityContext(), EcgExplainActivity.class));
        };
    }

    @Override
    public int getVariableId() {
        return BR.viewModel;
    }

    @Override
    public boolean hasToolbar() {
        return true;
    }

    @Override
    public Class getViewModelClass() {
        return EcgDetailViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        return CommonProjectViewModelFactory.getInstance(getApplication());
    }

    @Override
    public String getTitleText() {
        return getResources().getString(R.string.home_ecg_detail_activity_title);
    }

    @Override
    public void onRetry(LoadSirPlatform loadSirPlatform) {
        // Retry reloads detail and measure list for mCurrentTime, the initial day, not for
        // mSelectedTime.
        showSuccess();
        viewModel.loadRecentDetail(mHealthCard.getProjectId(), DateUtil.formatTime(mCurrentTime, "yyyy-MM-dd HH:mm:ss"));
        viewModel.loadMeasureList(mHealthCard.getProjectId(), DateUtil.formatTime(mCurrentTime, "yyyy-MM-dd HH:mm:ss"));
    }

    @Override
    public void initData() {
        // Without a stored selected project the method returns before the calendar range, day
        // listener and record loads are set up.
        mProjectBean = SpHelper.getObject("common_selectedProject", ProjectBean.class);
        if (mProjectBean == null) {
            return;
        }
        // The range starts at the start of today unless the project has a join time, and ends at
        // the end of the current week.
        long startDate = DateUtil.getStartOfDay(System.currentTimeMillis());
        long endDate = DateUtil.getWeekEnd(System.currentTimeMillis());
        if (!TextUtils.isEmpty(mProjectBean.getJoinProjectTime())) {
            startDate = DateUtil.getStartOfDay(
                    DateUtil.parseTimeMillis(mProjectBean.getJoinProjectTime(), "yyyy-MM-dd HH:mm:ss"));
        }
        mHealthCard = getIntent().getParcelableExtra("device");
        if (mHealthCard != null) {
            // A card time of 0 or less falls back to now.
            mCurrentTime = mHealthCard.getTime() > 0 ? mHealthCard.getTime() : System.currentTimeMillis();
        }
        // mFrom is set in setupViews, so this branch relies on setupViews having run before
        // initData; the "showTime" extra defaults to 0 when missing.
        if (mFrom == 3) {
            mHealthCard = new HealthCardBean();
            mHealthCard.setProjectId(mProjectBean.getProjectId());
            mCurrentTime = getIntent().getLongExtra("showTime", 0);
        }
        binding.calendarView.setDateRange(startDate, endDate, DateUtil.getStartOfDay(mCurrentTime));
        // Each selection first blanks the ranges, chart and abnormal list so the previous day's
        // values are not shown while the four loads for the new day are pending; all loads take
        // the day formatted as "yyyy-MM-dd HH:mm:ss", and only the report list is requested
        // without a project id.
        binding.calendarView.setOnDaySelectedListener(bean -> {
            mSelectedTime = bean.getDateMills();
            binding.heartRateRangeText.setText( "--");
            binding.avgHeartRateText.setText("--");
            binding.ecgChartView.reset();
            binding.abnormalView.setVisibility(View.GONE);

            viewModel.loadCardStatus(mHealthCard.getProjectId(), DateUtil.formatTime(bean.getDateMills(), "yyyy-MM-dd HH:mm:ss"));
            viewModel.loadRecentDetail(mHealthCard.getProjectId(), DateUtil.formatTime(bean.getDateMills(), "yyyy-MM-dd HH:mm:ss"));
            viewModel.loadMeasureList(mHealthCard.getProjectId(), DateUtil.formatTime(bean.getDateMills(), "yyyy-MM-dd HH:mm:ss"));
            viewModel.loadReportList(DateUtil.formatTime(bean.getDateMills(), "yyyy-MM-dd HH:mm:ss"));
        });
        // The listener is in place before this call, so if selectDay reports a selection the
        // initial day loads through the same path.
        binding.calendarView.selectDay(mCurrentTime);
        // Calendar marks are requested once for the whole range, independent of the selected day.
        viewModel.loadEcgRecords(DateUtil.formatTime(startDate, "yyyy-MM-dd HH:mm:ss"),
                DateUtil.formatTime(endDate, "yyyy-MM-dd HH:mm:ss"), mProjectBean.getProjectId());
    }

    @Override
    public void finish() {
        // Both finish and onDestroy report RESULT_OK to the caller.
        setResult(RESULT_OK);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        setResult(RESULT_OK);
        // Removes the callbacks added in initViews2 so the view model's lists stop calling into
        // this activity's views after it is destroyed.
        viewModel.getMeasureList().removeOnListChangedCallback(measureListCallback);
        viewModel.getReportList().removeOnListChangedCallback(reportListCallback);
        super.onDestroy();
    }

    @Override
    protected void initToolbar(View view) {
        super.initToolbar(view);
        rightButton.setImageResource(com.heytap.research.resource.R.drawable.lib_res_info);
    }

    @Override
    public void setupViews() {
        mFrom = getIntent().getIntExtra("from", -1);

        binding.eventStatsView.setLabels(getString(R.string.home_ecg_abnormal_business_1),
                getString(R.string.home_ecg_abnormal_business_2),
                getString(R.string.home_ecg_abnormal_business_3),
                getString(R.string.home_ecg_abnormal_business_4));

        if (mFrom == 3) {
            binding.allRecordsButton.setVisibility(View.GONE);
        } else {
            binding.allRecordsButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.com_pro_activity_ecg_detail;
    }

    @Override
    public void afterInit() {
        binding.ecgChartView.setFullScreenClick(view -> {
            Intent ecgFullScreenIntent = new Intent(getApplication(), EcgDetailWaveActivity.class);
            // The title date uses the selected day when there is one, otherwise mCurrentTime; the
            // detail bean is attached only when loaded, and the chart's current heart type tells
            // the wave screen which data set to draw.
            ecgFullScreenIntent.putExtra("showTime", DateUtil.formatTime(mSelectedTime > 0 ? mSelectedTime : mCurrentTime, "yyyy年M月d日"));
            if (mRecentDetailBean != null) {
                ecgFullScreenIntent.putExtra("ecgData", mRecentDetailBean);
            }
            ecgFullScreenIntent.putExtra("ecgType", binding.ecgChartView.getHeartType());
            startActivity(ecgFullScreenIntent);
        });

        binding.allRecordsButton.setOnClickListener(view -> {
            CommonProjectRouter.openAllMeasureRecords(mHealthCard.getProjectId(), 0);
        });

        // The app bar offset is 0 when fully expanded and grows negative as it collapses; changes
        // of 3 px or less are ignored.
        binding.appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, offset) -> {
            // 检测偏移变化方向
            if (Math.abs(offset - mLastOffset) > 3) { // 避免微小变化触发
                // Offset rising toward 0 means the bar is expanding, which collapses the calendar.
                if (offset - mLastOffset > 0 && binding.calendarView.isExpanded()) {
                    binding.calendarView.setExpanded(false);
                }
                // Offset falling while almost the whole calendar height minus 56 dp is scrolled
                // off expands the calendar; e.g. with a 600 px calendar and 56 dp = 168 px, a move
                // from -430 to -440 passes 440 >= 432 and expands it.
                if (Math.abs(offset) >= binding.calendarView.getHeight() - DisplayUtils.dp2px(56f) &&
                        offset - mLastOffset < 0 && !binding.calendarView.isExpanded()) {
                    binding.calendarView.setExpanded(true);
                }
                mLastOffset = offset;
            }
        });

        binding.scrollView.setOnScrollChangeListener((View.OnScrollChangeListener)
                (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // 当垂直滚动位置小于等于 0 时，强制收起
                    if (scrollY <= 0 && scrollY < oldScrollY) {
                        if (!binding.calendarView.isExpanded()) {
                            return;
                        }
                        binding.calendarView.setExpanded(false);
                    }
                }
        );

        // 监听展开/收起按钮点击
        binding.calendarView.setOnExpandClickListener(this::resetScrollState);
    }

    /**
     * Used when the calendar's expand control is tapped: collapses the calendar, reopens the app
     * bar and scrolls content to the top, so the two listeners above start from a known state.
     */
    private void resetScrollState() {
        // 1. 收起日历
        binding.calendarView.setExpanded(false);
        // 2. 展开 Toolbar
        binding.appBarLayout.setExpanded(true);
        // 3. 重置滚动位置
        binding.scrollView.scrollTo(0, 0);
    }

    private void updateCalendarMarks(List records) {
        // 把数据转交给 CalendarView 处理
        binding.calendarView.markEvents(records);
    }

    private void showRecentDetail(EcgRecentDetailBean bean) {
        mRecentDetailBean = bean;
        // The max data point list decides whether there is data; e.g. min 58 and max 96 show
        // "58-96". The bean is stored even when null so the full-screen chart receives only
        // current data.
        if (null != bean && null != bean.getMaxDataPoint()) {
            binding.heartRateRangeText.setText(String.format(Locale.getDefault(), "%d-%d", bean.getMinHeartRate(), bean.getMaxHeartRate()));
            binding.avgHeartRateText.setText(String.valueOf(bean.getAvgHeartRate()));
            binding.ecgChartView.setFastDataSet(bean.getMaxDataPoint());
            binding.ecgChartView.setSlowDataSet(bean.getMinDataPoint());
        } else {
            binding.heartRateRangeText.setText("--");
            binding.avgHeartRateText.setText("--");
            binding.ecgChartView.reset();
        }
    }

    /**
     * Receives the whole list on every change, so the abnormal view is rebuilt or hidden from
     * scratch each time.
     */
    private void updateAbnormalList(ObservableList items) {
        if (!items.isEmpty()) {
            binding.abnormalView.setVisibility(View.VISIBLE);
            binding.abnormalView.setAbnormalBeans(items);
        } else {
            binding.abnormalView.setVisibility(View.GONE);
        }
    }

    private void updateAnalysingState(String cardStatus) {
        // Only the status "analysing" swaps the content for the analysing layout; null or any
        // other status shows the content.
        if (cardStatus != null && cardStatus.equals("analysing")) {
            binding.analysingLayout.setVisibility(View.VISIBLE);
            binding.contentLayout.setVisibility(View.GONE);
        } else {
            binding.analysingLayout.setVisibility(View.GONE);
            binding.contentLayout.setVisibility(View.VISIBLE);
        }
    }

    private void updateEventStats(List<EcgEventBean> beans) {
        // Null or empty report lists hide the statistics view.
        if (beans == null || beans.size() == 0) {
            binding.eventStatsView.setVisibility(View.GONE);
            return;
        }

        int fatalCount = 0;
        int severeCount = 0;
        int moderateCount = 0;
        int mildCount = 0;
        // Levels 4 to 1 fill fatal, severe, moderate and mild; a later bean with the same level
        // overwrites the earlier count rather than adding to it, and other levels are ignored.
        // E.g. levels 4 with count 2 and 1 with count 5 give frequencies 2, 0, 0, 5.
        for (EcgEventBean bean : beans) {
            if (bean.getLevel() == 4) {
                fatalCount = bean.getCount();
            } else if (bean.getLevel() == 3) {
                severeCount = bean.getCount();
            } else if (bean.getLevel() == 2) {
                moderateCount = bean.getCount();
            } else if (bean.getLevel() == 1) {
                mildCount = bean.getCount();
            }
        }

        // When every count is 0 the view keeps whatever visibility it already had.
        if (fatalCount + severeCount + moderateCount + mildCount > 0) {
            binding.eventStatsView.setVisibility(View.VISIBLE);
            binding.eventStatsView.setFrequencies(fatalCount, severeCount, moderateCount, mildCount);
        }
    }

    @Override
    public void initViews2() {
        viewModel.ecgRecords.observe(this, this::updateCalendarMarks);
        viewModel.getRecentDetail().observe(this, this::showRecentDetail);
        // Every kind of list change, whatever its range, triggers a full redraw of the abnormal
        // list.
        measureListCallback = new ObservableList.OnListChangedCallback() {
            @Override
            public void onChanged(ObservableList sender) {
                updateAbnormalList(sender);
            }

            @Override
            public void onItemRangeChanged(ObservableList sender, int positionStart, int itemCount) {
                updateAbnormalList(sender);
            }

            @Override
            public void onItemRangeInserted(ObservableList sender, int positionStart, int itemCount) {
                updateAbnormalList(sender);
            }

            @Override
            public void onItemRangeMoved(ObservableList sender, int fromPosition, int toPosition, int itemCount) {
                updateAbnormalList(sender);
            }

            @Override
            public void onItemRangeRemoved(ObservableList sender, int positionStart, int itemCount) {
                updateAbnormalList(sender);
            }
        };
        viewModel.getMeasureList().addOnListChangedCallback(measureListCallback);

        viewModel.cardStatus.observe(this, this::updateAnalysingState);
        // Same pattern for the report list, redrawing the event statistics on any change.
        reportListCallback = new ObservableList.OnListChangedCallback<ObservableList<EcgEventBean>>() {
            @Override
            public void onChanged(ObservableList<EcgEventBean> sender) {
                updateEventStats(sender);
            }

            @Override
            public void onItemRangeChanged(ObservableList<EcgEventBean> sender, int positionStart, int itemCount) {
                updateEventStats(sender);
            }

            @Override
            public void onItemRangeInserted(ObservableList<EcgEventBean> sender, int positionStart, int itemCount) {
                updateEventStats(sender);
            }

            @Override
            public void onItemRangeMoved(ObservableList<EcgEventBean> sender, int fromPosition, int toPosition, int itemCount) {
                updateEventStats(sender);
            }

            @Override
            public void onItemRangeRemoved(ObservableList<EcgEventBean> sender, int positionStart, int itemCount) {
                updateEventStats(sender);
            }
        };
        viewModel.getReportList().addOnListChangedCallback(reportListCallback);
    }
}
