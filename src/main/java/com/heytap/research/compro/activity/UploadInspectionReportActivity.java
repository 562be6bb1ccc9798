/*
 * Lists a project's medical inspection reports under a completed-count progress bar and opens
 * UploadMedicalReportActivity to view a finished report or to upload a pending one. initData sets
 * the bar and its counters from intent extras. Each onResume requests the report list again, and
 * the completed count delivered by getCompletedCountEvent moves the bar. The adapter reads
 * viewModel.inspectionReports through a callback that is added in setupViews and removed in
 * onDestroy. Click handling is attached in afterInit and needs the adapter that setupViews
 * creates.
 */
package com.heytap.research.compro.activity;

import binding.BR;
import android.content.Intent;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.heytap.research.base.mvvm.BaseMvvmActivity;
import com.heytap.research.common.bean.ProjectBean;
import com.heytap.research.common.utils.ObservableListUtil;
import com.heytap.research.compro.R;
import com.heytap.research.compro.adapter.UploadInspectionReportBindAdapter;
import com.heytap.research.compro.bean.MedicalReportInfoDTOListBean;
import com.heytap.research.compro.databinding.ComProActivityUploadInspectionReportBinding;
import com.heytap.research.compro.mvvm.factory.CommonProjectViewModelFactory;
import com.heytap.research.compro.mvvm.viewmodel.UploadInspectionReportViewModel;


/**
 * upload or view inspection-report activity
 */
@Route(path = "/CommonProject/InspectionReportActivity")
public class UploadInspectionReportActivity extends BaseMvvmActivity<ComProActivityUploadInspectionReportBinding, UploadInspectionReportViewModel> {

    private int projectId;
    private ProjectBean project;
    private UploadInspectionReportBindAdapter reportAdapter;
    private ObservableArrayList reportItems = new ObservableArrayList<>();
    private ObservableList.OnListChangedCallback reportListCallback;

    /**
     * The item's completed flag selects viewing or uploading; the position is not used.
     */
    private void onReportItemClicked(MedicalReportInfoDTOListBean bean, int position) {
        if (bean.getCompleted()) {
            openCompletedReport(bean);
        } else {
            openUploadReport(bean);
        }
    }

    /**
     * The bar's maximum stays at the total from initData, so a total of 5 and a count of 3 show 3
     * of 5 and the text "3".
     */
    private void updateProgress(Integer completedNum) {
        binding.progressBar.setProgress(completedNum);
        binding.firstText.setText("" + completedNum);
    }

    @Override
    public boolean showBackArrow() {
        return true;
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
    public Class<UploadInspectionReportViewModel> getViewModelClass() {
        return UploadInspectionReportViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        return CommonProjectViewModelFactory.getInstance(getApplication());
    }

    @Override
    public String getTitleText() {
        return getResources().getString(R.string.home_upload_inspection_report);
    }

    /**
     * open the activity of upload inspection report
     *
     * @param item the item of specific inspection report
     */
    public void openUploadReport(MedicalReportInfoDTOListBean item) {
        // Upload mode is marked by view_report 2 and carries the project bean and the report type
        // name.
        Intent intent = new Intent(this, UploadMedicalReportActivity.class);
        intent.putExtra("projectId", projectId);
        intent.putExtra("view_report", 2);
        intent.putExtra("join_project", project);
        intent.putExtra("report_name", item.getReportTypeName());
        intent.putExtra("taskInstance_id", item.getTaskInstanceId());
        startActivity(intent);
    }

    /**
     * open the activity of view report again
     *
     * @param item the item of specific inspection report
     */
    public void openCompletedReport(MedicalReportInfoDTOListBean item) {
        // View mode is marked by view_report 1 and identifies the report by task instance and
        // template id, with no project bean.
        Intent intent = new Intent(this, UploadMedicalReportActivity.class);
        intent.putExtra("projectId", projectId);
        intent.putExtra("taskInstance_id", item.getTaskInstanceId());
        intent.putExtra("report_template_id", item.getReportTemplateId());
        intent.putExtra("view_report", 1);
        intent.putExtra("service_report", "service_select_report");
        startActivity(intent);
    }

    @Override
    public void afterInit() {
        // Reads reportAdapter, so setupViews must have created it before this runs.
        reportAdapter.setItemClickListener((item, position) -> onReportItemClicked(item, position));
    }

    @Override
    public void setupViews() {
        reportAdapter = new UploadInspectionReportBindAdapter(this, viewModel.inspectionReports);
        // The callback turns changes to inspectionReports into adapter notifications and is kept
        // so onDestroy can remove it.
        reportListCallback = ObservableListUtil.createListChangedCallback(reportAdapter);
        viewModel.inspectionReports.addOnListChangedCallback(reportListCallback);
        binding.itemList.setAdapter(reportAdapter);
        binding.itemList.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.com_pro_activity_upload_inspection_report;
    }

    @Override
    public void initData() {
        // Missing extras leave projectId, completed and total at 0.
        project = getIntent().getParcelableExtra("join_project");
        projectId = getIntent().getIntExtra("projectId", 0);
        int completed = getIntent().getIntExtra("completed", 0);
        int total = getIntent().getIntExtra("total", 0);
        // The bar is disabled so it only displays progress, and the maximum is set before the
        // progress so the value is checked against the new maximum.
        binding.progressBar.setEnabled(false);
        binding.progressBar.setMax(total);
        binding.progressBar.setProgress(completed);
        binding.firstText.setText("" + completed);
        binding.secondText.setText("" + total);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Running on every resume refreshes the list and the count after returning from
        // UploadMedicalReportActivity.
        viewModel.uploadInspectionReport(projectId, "medical_report");
    }

    @Override
    protected void onDestroy() {
        // The callback is cleared after removal so this runs at most once for each registration.
        if (reportListCallback != null) {
            viewModel.inspectionReports.removeOnListChangedCallback(reportListCallback);
            reportListCallback = null;
        }
        super.onDestroy();
    }

    @Override
    public void initViews2() {
        // A lifecycle owner lets the binding observe LiveData in the view model bound through
        // BR.viewModel.
        binding.setLifecycleOwner(this);
        // Each completed count emitted by the view model is sent to updateProgress while this
        // activity is active.
        viewModel.getCompletedCountEvent().observe(this, this::updateProgress);
    }


}
