/*
 * Shows one weekly task report fetched by id. initData resolves the id from the intent: an int
 * extra, overridden by a digits-only router string. It may also refresh a reminder, then asks the
 * view model for the report. Each report event from the view model goes to renderReport, which
 * fills the date range, the progress view, the per-type list and the good/bad summary lines.
 * taskSummaryList is shared with the adapter created in setupViews, which hears of list changes
 * only through the callback registered there. onRetry re-fetches using the stored id.
 */
package com.heytap.research.task.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ObservableArrayList;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.heytap.research.base.mvvm.BaseMvvmActivity;
import com.heytap.research.base.utils.StringUtils;
import com.heytap.research.base.view.loadsir.LoadSirPlatform;
import com.heytap.research.common.utils.DateUtil;
import com.heytap.research.common.utils.ObservableListUtil;
import com.heytap.research.compro.router.provider.ICommonProjectProvider;
import com.heytap.research.task.R;
import com.heytap.research.task.adapter.WeekTaskReportAdapter;
import com.heytap.research.task.bean.TaskSummaryStaticBean;
import com.heytap.research.task.bean.WeekTaskReportBean;
import com.heytap.research.task.databinding.TaskActivityWeekReportBinding;
import com.heytap.research.task.mvvm.factory.TaskViewModelFactory;
import com.heytap.research.task.mvvm.viewmodel.WeekTaskReportViewModel;

import router.ServiceRouter;

import java.util.List;

import app.loadsir.PlaceholderBinder;

/**
 * 周报
 */
@Route(path = "/Task/WeekReportActivity")
public class WeekReportActivity extends BaseMvvmActivity<TaskActivityWeekReportBinding, WeekTaskReportViewModel> {
    /**
     * Id of the report being shown; it is 0 when neither intent extra supplies one, and onRetry
     * reuses it.
     */
    private int weekTaskReportId;
    /**
     * Backing list for the RecyclerView adapter; renderReport replaces its contents.
     */
    private final ObservableArrayList<TaskSummaryStaticBean> taskSummaryList = new ObservableArrayList<>();

    /**
     * Sorts task types by integer completion percentage: above 80 goes to the good line, below 40
     * to the bad line, and 40 to 80 to neither. For example, 9 of 10 gives 90 (good), 3 of 10
     * gives 30 (bad), and 4 of 5 gives exactly 80 (neither).
     */
    private void bindSummaryTexts(final List<TaskSummaryStaticBean> reportList) {
        StringBuilder summaryGoodText = new StringBuilder();
        StringBuilder summaryBadText = new StringBuilder();
        TaskSummaryStaticBean weekTask;
        for (TaskSummaryStaticBean item : reportList) {
            weekTask = item;
            // An empty or null name is replaced with "" on the bean itself, so StringBuilder never
            // appends the text "null".
            if (TextUtils.isEmpty(weekTask.getTaskTypeName())) {
                weekTask.setTaskTypeName("");
            }
            // The totalSum > 0 check comes first, so types with no tasks are never divided by zero
            // and are left out of both lines.
            if (weekTask.getTotalSum() > 0 && weekTask.getDoneSum() * 100 / weekTask.getTotalSum() > 80) {
                // The first name is appended bare and later ones get a "、" separator, so names A
                // and B become "A、B".
                if (TextUtils.isEmpty(summaryGoodText)) {
                    summaryGoodText.append(weekTask.getTaskTypeName());
                } else {
                    summaryGoodText.append("、");
                    summaryGoodText.append(weekTask.getTaskTypeName());
                }
            } else if (weekTask.getTotalSum() > 0 && weekTask.getDoneSum() * 100 / weekTask.getTotalSum() < 40) {
                if (TextUtils.isEmpty(summaryBadText)) {
                    summaryBadText.append(weekTask.getTaskTypeName());
                } else {
                    summaryBadText.append("、");
                    summaryBadText.append(weekTask.getTaskTypeName());
                }
            }
        }
        binding.tvSummaryGood.setVisibility(TextUtils.isEmpty(summaryGoodText) ? View.GONE : View.VISIBLE);
        binding.tvSummaryBad.setVisibility(TextUtils.isEmpty(summaryBadText) ? View.GONE : View.VISIBLE);
        // The whole summary block is hidden only when neither line has any names.
        binding.layoutSummary.setVisibility(TextUtils.isEmpty(summaryGoodText) && TextUtils.isEmpty(summaryBadText) ? View.GONE : View.VISIBLE);
        // Both texts are set even when their views are hidden.
        binding.tvSummaryGood.setText(getActivityContext().getString(R.string.task_week_summary_good, summaryGoodText));
        binding.tvSummaryBad.setText(getActivityContext().getString(R.string.task_week_summary_bad, summaryBadText));
    }

    private void renderReport(final WeekTaskReportBean reportBean) {
        // A null report hides the report, summary and per-type sections, then stops.
        if (reportBean == null) {
            binding.layoutReport.setVisibility(View.GONE);
            binding.layoutSummary.setVisibility(View.GONE);
            binding.layoutTaskSummary.setVisibility(View.GONE);
            return;
        }
        // The date range is shown only when both ends are present; each end is converted from
        // "yyyy-MM-dd HH:mm:ss" to the resource date format, and the two are joined with "-".
        if (!TextUtils.isEmpty(reportBean.getStartDate())
                && !TextUtils.isEmpty(reportBean.getEndDate())) {
            binding.tvReportDate.setText(DateUtil.convertDateFormat(reportBean.getStartDate(),
                    "yyyy-MM-dd HH:mm:ss",
                    getString(com.heytap.research.resource.R.string.lib_res_date_format_yyyyMd)) +
                    "-" + DateUtil.convertDateFormat(reportBean.getEndDate(),
                    "yyyy-MM-dd HH:mm:ss",
                    getString(com.heytap.research.resource.R.string.lib_res_date_format_yyyyMd)));
        }
        binding.layoutReport.setVisibility(View.VISIBLE);

        binding.taskProgressView.updateProgress(reportBean.getTaskCompletedCount(), reportBean.getTaskTotalCount());

        // With no per-type statistics the method returns here, so the per-type section, the
        // summary texts and taskSummaryList keep whatever state they had before.
        if (reportBean.getTaskSummaryStatic() == null || reportBean.getTaskSummaryStatic().isEmpty()) {
            return;
        }
        binding.layoutTaskSummary.setVisibility(View.VISIBLE);

        // Clearing before addAll makes the list hold only this report's entries; both changes
        // reach the adapter through the list callback.
        taskSummaryList.clear();
        taskSummaryList.addAll(reportBean.getTaskSummaryStatic());
        bindSummaryTexts(reportBean.getTaskSummaryStatic());
    }

    @Override
    public boolean showBackArrow() {
        return true;
    }

    @Override
    public int getVariableId() {
        return 0;
    }

    @Override
    public boolean hasToolbar() {
        return true;
    }

    @Override
    public Class getViewModelClass() {
        return WeekTaskReportViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        return TaskViewModelFactory.getInstance(getApplication());
    }

    @Override
    public String getTitleText() {
        return getResources().getString(R.string.task_week_report);
    }

    @Override
    public void setupViews() {
        WeekTaskReportAdapter mPatientManagementAdapter = new WeekTaskReportAdapter(
                getActivityContext(), taskSummaryList);
        // List changes reach the adapter through the callback from ObservableListUtil; without it,
        // the rows would not update when renderReport fills the list.
        taskSummaryList.addOnListChangedCallback(ObservableListUtil.createListChangedCallback(mPatientManagementAdapter));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivityContext());
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        binding.rvTaskSummary.setLayoutManager(linearLayoutManager);

        binding.rvTaskSummary.setNestedScrollingEnabled(false);
        binding.rvTaskSummary.setAdapter(mPatientManagementAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.task_activity_week_report;
    }

    @Override
    public void onRetry(LoadSirPlatform holder) {
        // The placeholder is cleared first, then the same stored id is requested again.
        showSuccess();
        viewModel.fetchWeekTaskReportById(weekTaskReportId);
    }

    @Override
    public PlaceholderBinder getLoadSirAdapter() {
        // The placeholder's loading state shows the no-report icon and text.
        return new PlaceholderBinder() {

            @Override
            public void showLoading(ImageView icon, TextView tvTitle) {
                icon.setImageResource(R.drawable.task_ic_no_task);
                tvTitle.setText(R.string.task_no_week_task_report);
            }

        };
    }

    @Override
    public void initData() {
        // Defaults to 0 when the extra is missing.
        weekTaskReportId = getIntent().getIntExtra("week_task_report_id", 0);
        String reportId = getIntent().getStringExtra("router_uri_week_task_report_id");
        // A digits-only id from the router URI takes precedence over the int extra.
        if (StringUtils.isDigitsOnly(reportId)) {
            weekTaskReportId = Integer.parseInt(reportId);
        }
        String actId = getIntent().getStringExtra("router_uri_undo_message_id");
        // A digits-only undo message id makes the common project provider refresh that reminder
        // before the report is fetched.
        if (StringUtils.isDigitsOnly(actId)) {
            ServiceRouter.getInstance().navigation(ICommonProjectProvider.class).refreshReminder(Integer.parseInt(actId));
        }
        viewModel.fetchWeekTaskReportById(weekTaskReportId);
    }

    @Override
    public void initViews2() {
        // Each emitted report is rendered, including null, which hides the report sections.
        viewModel.getReportEvent().observe(this, this::renderReport);
    }

}
