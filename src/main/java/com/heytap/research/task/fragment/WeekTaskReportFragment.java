/*
 * Fragment that shows a weekly task report for the project saved under "common_selectedProject". A
 * date switcher is limited to past weeks; picking a week asks the view model for a cached report,
 * while the initial fetch uses the current time. The view model's report event drives
 * bindReportUi, which sets section visibility, refills the observable list behind the adapter,
 * updates the progress view and builds the good and bad summary lines from each task type's
 * completion percentage.
 */
package com.heytap.research.task.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ObservableArrayList;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.heytap.research.base.mvvm.BaseMvvmFragment;
import com.heytap.research.base.view.loadsir.LoadSirPlatform;
import com.heytap.research.common.bean.ProjectBean;
import com.heytap.research.common.utils.DateUtil;
import com.heytap.research.common.utils.ObservableListUtil;
import com.heytap.research.common.utils.ToastUtils;
import com.heytap.research.common.view.DateSwitchBar;
import com.heytap.research.task.R;
import com.heytap.research.task.adapter.WeekTaskReportAdapter;
import com.heytap.research.task.bean.TaskSummaryStaticBean;
import com.heytap.research.task.bean.WeekTaskReportBean;
import com.heytap.research.task.databinding.TaskFragmentWeekTaskReportBinding;
import com.heytap.research.task.mvvm.factory.TaskViewModelFactory;
import com.heytap.research.task.mvvm.viewmodel.WeekTaskReportViewModel;

import storage.SpHelper;

import java.util.List;

import app.loadsir.PlaceholderBinder;

public class WeekTaskReportFragment extends BaseMvvmFragment<TaskFragmentWeekTaskReportBinding, WeekTaskReportViewModel> {

    /**
     * Backs the adapter; initView registers a callback so every clear or addAll here is pushed to
     * the RecyclerView.
     */
    private final ObservableArrayList<TaskSummaryStaticBean> taskSummaryList = new ObservableArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.task_fragment_week_task_report;
    }

    @Override
    public PlaceholderBinder createLoadSirAdapter() {
        // The loading placeholder shows the no-task image and the no-report text.
        return new PlaceholderBinder() {
            @Override
            public void showLoading(ImageView imageView, TextView textView) {
                imageView.setImageResource(R.drawable.task_ic_no_task);
                textView.setText(R.string.task_no_week_task_report);
            }
        };
    }

    @Override
    public void onPlatformShown(LoadSirPlatform platform) {
        // The placeholder is replaced first, then a fetch runs only when a selected project is
        // stored.
        showSuccess();

        ProjectBean projectBean = SpHelper.getObject("common_selectedProject", ProjectBean.class);
        if (projectBean != null) {
            viewModel.fetchWeekTaskReports(projectBean.getProjectId(), System.currentTimeMillis());
        }
    }

    @Override
    public void initData() {
        // Same fetch as onPlatformShown; without a stored project nothing is requested and the UI
        // stays as it was.
        ProjectBean projectBean = SpHelper.getObject("common_selectedProject", ProjectBean.class);
        if (projectBean != null) {
            viewModel.fetchWeekTaskReports(projectBean.getProjectId(), System.currentTimeMillis());
        }
    }

    @Override
    public void initView(View view) {
        // The start point is one millisecond before the current week begins, the last instant of
        // last week; 2419200000 ms is 28 × 86,400,000, so the earliest selectable point is exactly
        // four weeks before that week start.
        binding.dateSwitcher.resetTo(DateUtil.getWeekStart(System.currentTimeMillis()) - 1, 1);
        // selectable range: the four weeks before the current one
        binding.dateSwitcher.setTimeRange(DateUtil.getWeekStart(System.currentTimeMillis()) - 2419200000L,
                DateUtil.getWeekStart(System.currentTimeMillis()) - 1);
        binding.dateSwitcher.setListener(new DateSwitchBar.DateSwitchListener() {
            @Override
            public void onDateChanged(long start, long end) {
                // Only the start of the chosen range is passed on.
                viewModel.loadCachedReport(start);
            }

            @Override
            public void onEdgeReached(boolean backward) {
                if (backward) {
                    ToastUtils.showLongToast(R.string.task_week_report_no_more_least);
                } else {
                    ToastUtils.showLongToast(R.string.task_week_report_no_more_early);
                }
            }
        });

        WeekTaskReportAdapter adapter = new WeekTaskReportAdapter(getContext(), taskSummaryList);
        // Must be registered before the report arrives, or the first addAll would not reach the
        // adapter.
        taskSummaryList.addOnListChangedCallback(ObservableListUtil.createListChangedCallback(adapter));

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setSmoothScrollbarEnabled(true);
        binding.detailList.setLayoutManager(layoutManager);
        binding.detailList.setNestedScrollingEnabled(false);
        binding.detailList.setAdapter(adapter);
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public boolean hasToolbar() {
        return false;
    }

    @Override
    public void initBindings() {
        // Observing with the fragment as owner stops updates when its lifecycle ends.
        viewModel.getReportEvent().observe(this, (Observer<WeekTaskReportBean>) this::bindReportUi);
    }

    /**
     * A null report hides every section and shows the no-data layout. With a null or empty summary
     * list, the detail and summary sections are hidden and the list is cleared.
     */
    private void bindReportUi(WeekTaskReportBean reportBean) {
        if (reportBean == null) {
            binding.completeLayout.setVisibility(View.GONE);
            binding.summaryLayout.setVisibility(View.GONE);
            binding.detailLayout.setVisibility(View.GONE);
            binding.noDataLayout.setVisibility(View.VISIBLE);
        } else {
            binding.completeLayout.setVisibility(View.VISIBLE);
            binding.noDataLayout.setVisibility(View.GONE);
            // Progress is updated even when the summary list is empty.
            binding.progressView.updateProgress(reportBean.getTaskCompletedCount(), reportBean.getTaskTotalCount());
            if (reportBean.getTaskSummaryStatic() != null && !reportBean.getTaskSummaryStatic().isEmpty()) {
                binding.detailLayout.setVisibility(View.VISIBLE);
                // Clearing then adding replaces the list contents and notifies the adapter through
                // the registered callback.
                taskSummaryList.clear();
                taskSummaryList.addAll(reportBean.getTaskSummaryStatic());
                bindSummaryText(reportBean.getTaskSummaryStatic());
            } else {
                taskSummaryList.clear();
                binding.detailLayout.setVisibility(View.GONE);
                binding.summaryLayout.setVisibility(View.GONE);
            }
        }
    }

    private void bindSummaryText(List<TaskSummaryStaticBean> taskSummaryStaticBeans) {
        StringBuilder good = new StringBuilder();
        StringBuilder bad = new StringBuilder();
        for (TaskSummaryStaticBean bean : taskSummaryStaticBeans) {
            // Null or empty names become "" so StringBuilder never appends the text "null".
            if (TextUtils.isEmpty(bean.getTaskTypeName())) {
                bean.setTaskTypeName("");
            }

            // Integer percentage, guarded so totalSum 0 never divides: 9/10 gives 90, above 80, so
            // good; 3/10 gives 30, below 40, so bad; 4/5 gives exactly 80 and 2/3 truncates to 66,
            // so both fall in neither group.
            if (bean.getTotalSum() > 0 && bean.getDoneSum() * 100 / bean.getTotalSum() > 80) {
                if (TextUtils.isEmpty(good)) {
                    good.append(bean.getTaskTypeName());
                } else {
                    // Names after the first are joined with the "、" separator.
                    good.append("、").append(bean.getTaskTypeName());
                }
            } else if (bean.getTotalSum() > 0 && bean.getDoneSum() * 100 / bean.getTotalSum() < 40) {
                if (TextUtils.isEmpty(bad)) {
                    bad.append(bean.getTaskTypeName());
                } else {
                    bad.append("、").append(bean.getTaskTypeName());
                }
            }
        }
        binding.summaryGoodText.setVisibility(TextUtils.isEmpty(good) ? View.GONE : View.VISIBLE);
        binding.summaryBadText.setVisibility(TextUtils.isEmpty(bad) ? View.GONE : View.VISIBLE);
        // The summary block is hidden only when both groups are empty.
        binding.summaryLayout.setVisibility(TextUtils.isEmpty(good) && TextUtils.isEmpty(bad) ? View.GONE : View.VISIBLE);

        // Text is set even for a hidden line, so its content is just the template with an empty
        // name list.
        binding.summaryGoodText.setText(getContext().getString(R.string.task_week_summary_good, good));
        binding.summaryBadText.setText(getContext().getString(R.string.task_week_summary_bad, bad));
    }

    @Override
    public int getVariableId() {
        return 0;
    }

    @Override
    public Class<WeekTaskReportViewModel> getViewModelClass() {
        return WeekTaskReportViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        return TaskViewModelFactory.getInstance(activity.getApplication());
    }
}
