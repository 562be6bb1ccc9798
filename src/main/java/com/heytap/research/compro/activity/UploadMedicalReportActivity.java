/*
 * Drives a screen that either shows an existing medical report or collects photos of a new one and
 * submits them, in one of three modes taken from the "view_report" extra (0 upload, 1 view, 2 task
 * upload), which routed string extras can switch to 1. setupViews binds a three-column grid to the
 * view model's observable report list and forwards every list change to the adapter; in modes 0
 * and 2 it appends a placeholder entry whose URL is "add_photo_flag" and which serves as the
 * add-photo tile. Photos from camera or gallery are inserted at the front of that list,
 * submitReport turns them into files for viewModel.uploadReports, and the keys that come back
 * reach onUploadKeysReady, which joins them with commas and calls viewModel.submitReport with the
 * ids for the current mode. LiveData observers fill the project names, the report details and the
 * progress dialog, and close the page once the submit result is true.
 */
package com.heytap.research.compro.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.coui.appcompat.button.COUIButton;
import com.coui.appcompat.dialog.COUIAlertDialogBuilder;
import com.coui.appcompat.picker.COUINumberPicker;
import com.heytap.research.base.mvvm.BaseMvvmActivity;
import com.heytap.research.base.utils.LogUtils;
import com.heytap.research.base.utils.StringUtils;
import com.heytap.research.common.bean.ProjectBean;
import com.heytap.research.common.utils.DateUtil;
import com.heytap.research.common.utils.MediaPickerUtils;
import com.heytap.research.common.utils.ToastUtils;
import com.heytap.research.common.view.dialog.BaseNearBottomSheetDialog;
import com.heytap.research.common.view.dialog.BaseNearProgressSpinnerDialog;
import com.heytap.research.compro.R;
import com.heytap.research.compro.adapter.HomeShowTestReportAdapter;
import com.heytap.research.compro.adapter.UploadReportAdapter;
import com.heytap.research.compro.bean.MedicalReportDetailBean;
import com.heytap.research.compro.bean.ReportEntryFormBean;
import com.heytap.research.compro.databinding.ComProActivityAddTestReportBinding;
import com.heytap.research.compro.mvvm.factory.CommonProjectViewModelFactory;
import com.heytap.research.compro.mvvm.viewmodel.UploadTestReportViewModel;
import com.heytap.research.compro.router.provider.ICommonProjectProvider;

import app.config.ConfigManager;
import app.image.ImagePreviewBuilder;
import storage.SpHelper;

import router.ServiceRouter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 上传就诊报告页面，支持查看与提交就诊报告
 */
@Route(path = "/CommonProject/UploadMedicalReportActivity")
public class UploadMedicalReportActivity
        extends BaseMvvmActivity<ComProActivityAddTestReportBinding, UploadTestReportViewModel>
        implements UploadReportAdapter.UploadListener {

    /**
     * Grid adapter for view mode 1 only; modes 0 and 2 build a local UploadReportAdapter instead.
     */
    private HomeShowTestReportAdapter homeReportAdapter;
    /**
     * The single callback registered on the view model's report list in setupViews; onDestroy
     * unregisters it, so it must always hold whatever was registered.
     */
    private ObservableList.OnListChangedCallback reportListCallback;
    private BaseNearProgressSpinnerDialog progressDialog;
    /**
     * Raw project list from recordList, in the same order as projectNames; saveSelectedProject
     * searches it by name to get the id.
     */
    private List projectList;

    /**
     * Picker labels; index i matches projectList entry i, and the picker's 1-based value v selects
     * index v - 1.
     */
    private String[] projectNames;
    private BaseNearBottomSheetDialog examplesDialog;
    /**
     * Example image shown by showExamplesDialog; it comes from an intent extra in modes 0 and 2
     * and is replaced by the loaded report details in view mode.
     */
    private String templateExampleUrl;
    /**
     * Name chosen in the picker, or matched from the stored project id; saveSelectedProject turns
     * it back into selectedProjectId.
     */
    private String selectedProjectName;

    /**
     * 上传的文件列表
     */
    private final ArrayList selectedFiles = new ArrayList<>();

    /**
     * Path created just before the camera is launched and read back in onActivityResult for
     * request code 10002.
     */
    private String cameraImagePath;
    /**
     * Placeholder entry; its URL "add_photo_flag" is how onPreview, onAddPhoto and submitReport
     * tell it apart from real photos, and it is kept last by inserting new photos at index 0.
     */
    private final MedicalReportDetailBean.Data mPhotoData = new MedicalReportDetailBean.Data("add_photo_flag");
    /**
     * Passed to the gallery opener together with the remaining-photo count.
     */
    private final ArrayList pictureList = new ArrayList<>();
    /**
     * 选择的项目id
     */
    private int selectedProjectId;
    /**
     * Starts from the intent and is overwritten by onReportDetailLoaded; used as the project id
     * when resubmitting in view mode.
     */
    private int projectId;
    private int taskInstanceId;
    private int reportTemplateId;
    private int medicalReportId;
    /**
     * 0 upload, 1 view, 2 task upload; readIntentExtras can force it to 1 after the extra is read.
     */
    private int viewMode;
    /**
     * Gate for submitReport: only true after a photo is added or the adapter enables it, and reset
     * to false by saveSelectedProject.
     */
    private boolean imageChanged = false;
    /**
     * Project id last saved for this user and report template, read in initData; onProjectsLoaded
     * shows the matching name.
     */
    private int selectedProject;
    /**
     * Project passed in by mode 2; when null, defaultProject from preferences supplies the name
     * and id instead.
     */
    private ProjectBean joinProject;
    private ProjectBean defaultProject;

    @Override
    public int getLayoutId() {
        return R.layout.com_pro_activity_add_test_report;
    }

    @Override
    public boolean hasToolbar() {
        return true;
    }

    @Override
    public boolean showBackArrow() {
        return true;
    }

    @Override
    public String getTitleText() {
        // Reads the raw "view_report" extra, so the title follows that extra alone and not a mode
        // forced by readIntentExtras.
        return getIntent().getIntExtra("view_report", 0) == 1 ? getString(R.string.home_view_report) : getString(R.string.home_dialog_upload_medical_report);
    }

    @Override
    public int getVariableId() {
        return 0;
    }

    @Override
    public Class getViewModelClass() {
        return UploadTestReportViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        return CommonProjectViewModelFactory.getInstance(getApplication());
    }

    @Override
    public void afterInit() {
        binding.tvExamples.setOnClickListener(this::showExamplesDialog); // 示例图弹窗
        viewModel.recordList.observe(this, this::onProjectsLoaded);
        // Debounced submit listener: a second click on the same view within 1000 ms of the last
        // accepted one is dropped. For example, clicks at 0 ms and 600 ms run submitReport once,
        // and a click at 1700 ms runs it again.
        binding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            private long lastClickTime;
            private View lastClickView;

            @Override
            public void onClick(View v) {
                long currentTime = System.currentTimeMillis();
                // lastClickTime is 0 only before the first click, so the first click always goes
                // through.
                if (lastClickTime != 0 && currentTime - lastClickTime < 1000L) {
                    if (lastClickView == v) {
                        Log.d("ClickDebounce", "重复点击被拦截[onClick]: com/heytap/research/compro/activity/UploadMedicalReportActivity$1");
                        return;
                    }
                }
                lastClickTime = currentTime;
                lastClickView = v;

                submitReport();
            }
        });
    }

    @Override
    public void setupViews() {
        // Project stored under "common_selectedProject"; mode 2 falls back to it for both the
        // shown name and the submitted project id.
        defaultProject = SpHelper.getObject("common_selectedProject", ProjectBean.class);
        projectId = getIntent().getIntExtra("projectId", 0);
        taskInstanceId = getIntent().getIntExtra("taskInstance_id", 0);
        reportTemplateId = getIntent().getIntExtra("report_template_id", 0);
        medicalReportId = getIntent().getIntExtra("medical_report_id", 0);
        viewMode = getIntent().getIntExtra("view_report", 0); // 0=上传页 1=查看页 2=任务上传页
        // Runs after viewMode is read so that a digits-only task instance or report id in the
        // routed extras can override it to 1 before the branches below choose a layout.
        readIntentExtras(); // 解析router_uri参数
        if (viewMode == 1) {
            binding.uploadTimeLayout.setVisibility(View.VISIBLE);
            // View mode shows the upload time and lists the report photos; no placeholder is added
            // here.
            homeReportAdapter = new HomeShowTestReportAdapter(this, viewModel.getReportList(), this);
            binding.rvReport.setAdapter(homeReportAdapter);
            binding.rvReport.setLayoutManager(new GridLayoutManager(this, 3));
            // Forwards each change of the observable list to the adapter; insertions and removals
            // also rebind every later position so that items that moved show their new index.
            reportListCallback = new ObservableList.OnListChangedCallback() {
                @Override
                public void onChanged(ObservableList sender) {
                    homeReportAdapter.notifyItemRangeChanged(0, sender.size());
                }

                @Override
                public void onItemRangeChanged(ObservableList sender, int positionStart, int itemCount) {
                    homeReportAdapter.notifyItemRangeChanged(positionStart, itemCount);
                }

                @Override
                public void onItemRangeInserted(ObservableList sender, int positionStart, int itemCount) {
                    homeReportAdapter.notifyItemRangeInserted(positionStart, itemCount);
                    // Rebinds from the insertion point to the end. For example, inserting one
                    // photo at 0 in a list that now has 5 entries rebinds positions 0 to 4.
                    homeReportAdapter.notifyItemRangeChanged(positionStart, sender.size() - positionStart);
                }

                @Override
                public void onItemRangeMoved(ObservableList sender, int fromPosition, int toPosition, int itemCount) {
                    // A single moved item can be animated; a move of several items falls back to
                    // rebinding the whole list.
                    if (itemCount == 1) {
                        homeReportAdapter.notifyItemMoved(fromPosition, toPosition);
                    } else {
                        homeReportAdapter.notifyItemRangeChanged(0, sender.size());
                    }
                }

                @Override
                public void onItemRangeRemoved(ObservableList sender, int positionStart, int itemCount) {
                    homeReportAdapter.notifyItemRangeRemoved(positionStart, itemCount);
                    homeReportAdapter.notifyItemRangeChanged(positionStart, sender.size() - positionStart);
                }
            };
            viewModel.getReportList().addOnListChangedCallback(reportListCallback);
        } else {
            // Task upload mode: project name from the passed project, or from the stored default,
            // and the report name from "report_name".
            if (viewMode == 2) {
                ProjectBean join = getIntent().getParcelableExtra("join_project");
                joinProject = join;

                if (join != null) {
                    binding.tvProjectName.setText(join.getName());
                } else {
                    binding.tvProjectName.setText(defaultProject.getName());
                }
                binding.tvReportName.setText(getIntent().getStringExtra("report_name"));
                viewModel.loadRecordList(getIntent().getIntExtra("report_template_id", 0));
                // Appended before the adapter is created, so the grid starts with only the add
                // tile.
                viewModel.getReportList().add(mPhotoData);
                binding.uploadTimeLayout.setVisibility(View.GONE);
                templateExampleUrl = getIntent().getStringExtra("report_template_url");
                UploadReportAdapter adapter = new UploadReportAdapter(this, viewModel.getReportList(), this);
                binding.rvReport.setAdapter(adapter);
                binding.rvReport.setLayoutManager(new GridLayoutManager(this, 3));
                reportListCallback = new ObservableList.OnListChangedCallback() {
                    @Override
                    public void onChanged(ObservableList sender) {
                        adapter.notifyItemRangeChanged(0, sender.size());
                    }

                    @Override
                    public void onItemRangeChanged(ObservableList sender, int positionStart, int itemCount) {
                        adapter.notifyItemRangeChanged(positionStart, itemCount);
                    }

                    @Override
                    public void onItemRangeInserted(ObservableList sender, int positionStart, int itemCount) {
                        adapter.notifyItemRangeInserted(positionStart, itemCount);
                        adapter.notifyItemRangeChanged(positionStart, sender.size() - positionStart);
                    }

                    @Override
                    public void onItemRangeMoved(ObservableList sender, int fromPosition, int toPosition, int itemCount) {
                        if (itemCount == 1) {
                            adapter.notifyItemMoved(fromPosition, toPosition);
                        } else {
                            adapter.notifyItemRangeChanged(0, sender.size());
                        }
                    }

                    @Override
                    public void onItemRangeRemoved(ObservableList sender, int positionStart, int itemCount) {
                        adapter.notifyItemRangeRemoved(positionStart, itemCount);
                        adapter.notifyItemRangeChanged(positionStart, sender.size() - positionStart);
                    }
                };
                viewModel.getReportList().addOnListChangedCallback(reportListCallback);
            } else {
                // Plain upload mode: the project label starts as the select-project prompt, and
                // updateSubmitButtonState and submitReport compare the label against that same
                // string to decide whether a project has been chosen.
                viewModel.loadRecordList(reportTemplateId);
                viewModel.getReportList().add(mPhotoData);
                binding.tvProjectName.setText(R.string.home_dialog_select_project);
                binding.uploadTimeLayout.setVisibility(View.GONE);
                templateExampleUrl = getIntent().getStringExtra("report_template_url");
                binding.tvReportName.setText(getIntent().getStringExtra("report_template_Name"));// 设置报告模板标题
                UploadReportAdapter adapter = new UploadReportAdapter(this, viewModel.getReportList(), this);
                binding.rvReport.setAdapter(adapter);
                binding.rvReport.setLayoutManager(new GridLayoutManager(this, 3));
                reportListCallback = new ObservableList.OnListChangedCallback() {
                    @Override
                    public void onChanged(ObservableList sender) {
                        adapter.notifyItemRangeChanged(0, sender.size());
                        // Only this mode refreshes the submit button on a full list change.
                        updateSubmitButtonState();
                    }

                    @Override
                    public void onItemRangeChanged(ObservableList sender, int positionStart, int itemCount) {
                        adapter.notifyItemRangeChanged(positionStart, itemCount);
                    }

                    @Override
                    public void onItemRangeInserted(ObservableList sender, int positionStart, int itemCount) {
                        adapter.notifyItemRangeInserted(positionStart, itemCount);
                        adapter.notifyItemRangeChanged(positionStart, sender.size() - positionStart);
                    }

                    @Override
                    public void onItemRangeMoved(ObservableList sender, int fromPosition, int toPosition, int itemCount) {
                        if (itemCount == 1) {
                            adapter.notifyItemMoved(fromPosition, toPosition);
                        } else {
                            adapter.notifyItemRangeChanged(0, sender.size());
                        }
                    }

                    @Override
                    public void onItemRangeRemoved(ObservableList sender, int positionStart, int itemCount) {
                        adapter.notifyItemRangeRemoved(positionStart, itemCount);
                        adapter.notifyItemRangeChanged(positionStart, sender.size() - positionStart);
                    }
                };
                viewModel.getReportList().addOnListChangedCallback(reportListCallback);
            }
        }
        // Set in every mode, but showProjectPicker returns at once unless "view_report" is 0.
        binding.tvProjectName.setOnClickListener(this::showProjectPicker);  // 项目选择弹窗
    }

    @Override
    protected void onDestroy() {
        // The report list lives in the view model, so the callback is removed here to stop the
        // list from holding this activity and its adapter.
        viewModel.getReportList().removeOnListChangedCallback(reportListCallback);
        super.onDestroy();
    }

    /**
     * Each routed extra is used only when StringUtils.isDigitsOnly accepts it; a task instance id
     * or a medical report id switches the page to view mode, and a message id refreshes that
     * reminder through the project provider.
     */
    private void readIntentExtras() {
        // 处理 router_uri 路由中的任务实例 ID
        String taskInstanceIdStr = getIntent().getStringExtra("router_uri_task_instance_id");
        if (StringUtils.isDigitsOnly(taskInstanceIdStr)) {
            taskInstanceId = Integer.parseInt(taskInstanceIdStr);
            viewMode = 1;
        }

        // 处理 router_uri 路由中的就诊报告 ID
        String medicalReportIdStr = getIntent().getStringExtra("router_uri_medical_report_id");
        if (StringUtils.isDigitsOnly(medicalReportIdStr)) {
            medicalReportId = Integer.parseInt(medicalReportIdStr);
            viewMode = 1;
        }

        // 处理 router_uri 路由中的待办消息 ID
        String messageIdStr = getIntent().getStringExtra("router_uri_undo_message_id");
        if (StringUtils.isDigitsOnly(messageIdStr)) {
            ServiceRouter.getInstance().navigation(ICommonProjectProvider.class)
                    .refreshReminder(Integer.parseInt(messageIdStr));
        }
    }

    /**
     * Builds the table rows for the report entry form: the first row holds the head property
     * names, then one row per body item with its values in order. For example, two head items and
     * three body items give four rows.
     */
    private List buildReportEntries(MedicalReportDetailBean.ReportWriteInfo reportWriteInfo) {
        List reportEntryList = new ArrayList<>();
        List<String> headList = new ArrayList<>();

        // 遍历报告头部信息
        for (MedicalReportDetailBean.ReportHead headItem : reportWriteInfo.getHead()) {
            headList.add(headItem.getPropName());
        }
        reportEntryList.add(new ReportEntryFormBean(headList));

        // 遍历报告内容信息
        for (MedicalReportDetailBean.ReportBody bodyItem : reportWriteInfo.getBody()) {
            List<String> bodyValues = new ArrayList<>();
            for (MedicalReportDetailBean.BodyValue value : bodyItem.getBodyValue()) {
                bodyValues.add(value.getValue());
            }
            reportEntryList.add(new ReportEntryFormBean(bodyValues));
        }

        return reportEntryList;
    }

    /**
     * Builds a bottom sheet with the example image loaded by Glide, showing a placeholder drawable
     * until it loads; the dialog's own button bar is hidden, and the inner button is shown except
     * in view mode.
     */
    private void showExamplesDialog(View view) {
        View dialogView = getLayoutInflater().inflate(R.layout.com_pro_examples_dialog, null);

        COUIButton dialogButton = dialogView.findViewById(R.id.tv_examples_dialog_button);
        TextView dialogMessage = dialogView.findViewById(R.id.tv_examples_dialog_message);
        ImageView dialogImage = dialogView.findViewById(R.id.iv_examples_dialog_image);

        UploadMedicalReportActivity activity = this;
        int viewReport = activity.getIntent().getIntExtra("view_report", 0);

        String imageUrl = activity.templateExampleUrl;
        Glide.with(activity).load(imageUrl)
                .placeholder(R.drawable.com_pro_example_placeholder)
                .into(dialogImage);

        if (viewReport == 1) {
            dialogButton.setVisibility(View.GONE);
        } else {
            dialogButton.setVisibility(View.VISIBLE);
        }
        dialogMessage.setText(R.string.home_examples_dialog_message);
        dialogButton.setText(R.string.home_examples_dialog_button);

        // Dismisses any example sheet still showing before a new one replaces the field, so only
        // one stays open.
        if (activity.examplesDialog != null && activity.examplesDialog.isShowing()) {
            activity.examplesDialog.dismiss();
        }
        activity.examplesDialog = new BaseNearBottomSheetDialog(activity, com.support.panel.R.style.DefaultBottomSheetDialog);
        activity.examplesDialog.setTitle(R.string.home_examples_dialog_title);
        activity.examplesDialog.setContentView(dialogView);
        activity.examplesDialog.setCancelable(true);
        activity.examplesDialog.setButtons(false, null, null, null, null, null, null);
        activity.examplesDialog.hideButtonBar();
        activity.examplesDialog.show();
    }

    /**
     * Observer for recordList: fills projectNames in list order, then picks the initial project.
     * With exactly one project it is shown and its id is used directly; otherwise the entry whose
     * id equals the stored selectedProject sets the name, and the id is resolved later by
     * saveSelectedProject.
     */
    private void onProjectsLoaded(List list) {
        projectNames = new String[list.size()];
        projectList = list;
        for (int i = 0; i < list.size(); i++) {
            projectNames[i] = ((ProjectBean) list.get(i)).getName();
        }
        if (list.size() == 1) {
            binding.tvProjectName.setText(((ProjectBean) list.get(0)).getName());
            selectedProjectId = ((ProjectBean) list.get(0)).getProjectId();
        } else {
            // If no id matches, the label keeps the select-project prompt and the user must pick
            // one.
            for (int i = 0; i < list.size(); i++) {
                if (selectedProject == ((ProjectBean) list.get(i)).getProjectId()) {
                    selectedProjectName = ((ProjectBean) list.get(i)).getName();
                    binding.tvProjectName.setText(selectedProjectName);
                    break;
                }
            }
        }
    }

    /**
     * Opens a number picker over the project names, only in upload mode 0 and only once names have
     * loaded.
     */
    private void showProjectPicker(View view) {
        if (getIntent().getIntExtra("view_report", 0) != 0) {
            return;
        }
        if (projectNames == null || projectNames.length == 0) {
            LogUtils.logInfoWithTag("BaseActivity", "mProjectName is null or empty:" + (projectNames != null));
            return;
        }
        View dialogView = getLayoutInflater().inflate(R.layout.com_pro_pre_estimate_dialog_view, null);
        COUINumberPicker picker = dialogView.findViewById(R.id.pre_estimate_picker);
        // The picker runs from 1 to the number of names, so confirm subtracts 1 to index
        // projectNames.
        picker.setMinValue(1);
        picker.setMaxValue(projectNames.length);
        picker.setDisplayedValues(projectNames);
        UploadMedicalReportActivity activity = this;

        BaseNearBottomSheetDialog dialog = new BaseNearBottomSheetDialog(activity, com.support.panel.R.style.DefaultBottomSheetDialog);
        dialog.setTitle(R.string.home_dialog_select_project);
        dialog.setContentView(dialogView);
        dialog.setCancelable(true);
        dialog.setButtons(false, getString(com.heytap.research.resource.R.string.lib_res_cancel), btn -> {
            onProjectPickerCancel(dialog, btn);
        }, getString(com.heytap.research.resource.R.string.lib_res_confirm), btn -> {
            onProjectPickerConfirm(picker, dialog, btn);
        }, null, null);
        dialog.show();
    }

    /**
     * Stores the chosen name and shows it on the label; updateSubmitButtonState then reads that
     * label to decide the button style.
     */
    private void onProjectPickerConfirm(COUINumberPicker picker, BaseNearBottomSheetDialog dialog, View btn) {
        selectedProjectName = projectNames[picker.getValue() - 1];
        binding.tvProjectName.setText(projectNames[picker.getValue() - 1]);
        dialog.dismiss();
        updateSubmitButtonState();
    }

    /**
     * Cancel leaves the selection as it was and only refreshes the button style.
     */
    private void onProjectPickerCancel(BaseNearBottomSheetDialog dialog, View btn) {
        updateSubmitButtonState();
        dialog.dismiss();
    }

    /**
     * Wires the upload pipeline: uploaded keys trigger the submit, a true submit result closes the
     * page, details fill the view-mode fields, and loading and progress drive the spinner dialog.
     */
    @Override
    public void initViews2() {
        viewModel.uploadResult.observe(this, this::onUploadKeysReady);
        viewModel.getSubmitResult().observe(this, this::onCloseRequested);

        viewModel.getReportDetailEvent().observe(this, this::onReportDetailLoaded);

        viewModel.loading.observe(this, this::onUploadingChanged);
        viewModel.progress.observe(this, this::onUploadProgressChanged);
    }

    /**
     * Called with the entries returned by the upload; their keys are joined with commas and
     * submitted with the ids for the current mode. View mode resubmits under medicalReportId, task
     * mode under taskInstanceId with the join or default project, and upload mode under
     * reportTemplateId and selectedProjectId.
     */
    private void onUploadKeysReady(List keyList) {
        StringBuilder keys = new StringBuilder();
        for (int i = 0; i < keyList.size(); i++) {
            if (keys.length() > 0) {
                keys.append(",");
            }
            keys.append(((MedicalReportDetailBean.Data) keyList.get(i)).getKey());
        }
        // Starts with a comma, so each existing key is added with a leading separator. For
        // example, new keys "a,b" and list keys x and y give ",x,y", and the combined string is
        // "a,b,x,y".
        StringBuilder existingKeys = new StringBuilder(",");
        if (viewMode == 1) {
            for (int i = 0; i < viewModel.getReportList().size(); i++) {
                if (existingKeys.length() > 1) {
                    existingKeys.append(",");
                }
                existingKeys.append(((MedicalReportDetailBean.Data) viewModel.getReportList().get(i)).getKey());
            }
            String finalKeys;
            if ("".equals(existingKeys.toString())) {
                finalKeys = keys.toString();
            } else {
                finalKeys = keys.toString() + existingKeys.toString();
            }
            // Any trailing comma is dropped before the keys are sent.
            viewModel.submitReport(medicalReportId, 0, 0, projectId, finalKeys.endsWith(",") ? finalKeys.substring(0, finalKeys.length() - 1) : finalKeys); // 上传就诊报告
        } else if (viewMode == 2) {
            if (joinProject != null) {
                viewModel.submitReport(0, taskInstanceId, 0, joinProject.getProjectId(), keys.toString());
            } else {
                viewModel.submitReport(0, taskInstanceId, 0, defaultProject.getProjectId(), keys.toString());
            }
        } else {
            viewModel.submitReport(0, 0, reportTemplateId, selectedProjectId, keys.toString()); // 上传就诊报告
        }
    }

    /**
     * Only a true result closes the page; false or null keeps it open.
     */
    private void onCloseRequested(Boolean shouldClose) {
        if (Boolean.TRUE.equals(shouldClose)) {
            exitPage();
        }
    }

    /**
     * Fills the view-mode header from the loaded detail and replaces projectId, medicalReportId
     * and the example URL that later submits and the example dialog use; a null detail changes
     * nothing.
     */
    private void onReportDetailLoaded(MedicalReportDetailBean detail) {
        if (detail != null) {
            projectId = detail.getProjectId();
            medicalReportId = detail.getMedicalReportId();
            templateExampleUrl = detail.getSampleReportUrl();

            binding.tvReportName.setText(detail.getReportTemplateName());

            // Reformats the server time from "yyyy-MM-dd HH:mm:ss" to the Chinese date pattern
            // with year, month and day markers and hours and minutes.
            String formattedTime = DateUtil.convertDateFormat(detail.getUploadTime(), "yyyy-MM-dd HH:mm:ss", "yyyy年MM月dd日 HH:mm");
            binding.tvUploadTime.setText(formattedTime);
            binding.tvProjectName.setText(detail.getProjectName());
            if (detail.getDiagnosis() == null || detail.getDiagnosis().isEmpty()) {
                binding.diagnosisLayout.setVisibility(View.GONE);
            } else {
                binding.diagnosisLayout.setVisibility(View.VISIBLE);
                binding.tvDiagnosis.setText(detail.getDiagnosis());
            }
            // The entry form is shown only when the write info has at least one head item, since
            // the head becomes the form's first row.
            if (detail.getReportWriteInfo() == null || detail.getReportWriteInfo().getHead() == null || detail.getReportWriteInfo().getHead().isEmpty()) {
                binding.reportEntryLayout.setVisibility(View.GONE);
            } else {
                binding.reportEntryLayout.setVisibility(View.VISIBLE);
                binding.reportEntryForm.setData(buildReportEntries(detail.getReportWriteInfo()));
            }
        }
    }

    /**
     * A new spinner dialog is built each time loading turns true, with its maximum at 100 per
     * file; when loading turns false the last dialog is dismissed. For example, 3 files give a
     * maximum of 300 and the text starts at 0 of 3.
     */
    private void onUploadingChanged(Boolean uploading) {
        int total;
        if (uploading) {
            int maxProgress = 0;
            if (viewModel.totalCount.getValue() != null) {
                // totalCount may not be set yet, in which case the maximum is 0.
                total = viewModel.totalCount.getValue() * 100;
            } else {
                total = 0;
            }
            progressDialog = new BaseNearProgressSpinnerDialog(this);

            progressDialog.setTitle(com.heytap.research.common.R.string.lib_common_uploading);
            progressDialog.setMax(total);
            progressDialog.setCancelable(false);
            progressDialog.enableProgressText();
            progressDialog.show();
            progressDialog.setProgress(maxProgress);
            progressDialog.setProgressText(getString(com.heytap.research.common.R.string.lib_common_progress_prompt, maxProgress, total / 100));
        } else {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Expects the dialog from onUploadingChanged to exist; progress is in the same 100-per-file
     * units, so 150 out of 3 files shows 1 of 3.
     */
    private void onUploadProgressChanged(Integer progress) {
        if (progress != null && progress > 0) {
            int total = 0;
            if (viewModel.totalCount.getValue() != null) {
                total = viewModel.totalCount.getValue();
            }
            progressDialog.setProgress(progress);
            UploadMedicalReportActivity activity = this;
            progressDialog.setProgressText(activity.getString(com.heytap.research.common.R.string.lib_common_progress_prompt, progress / 100, total));
        }
    }

    /**
     * 提交报告逻辑，校验照片数量和修改状态后安排上传
     */
    private void submitReport() {
        // A list of one or fewer entries holds at most the placeholder, so there is nothing to
        // upload.
        if (viewModel.getReportList().size() <= 1) {
            ToastUtils.showLongToast(R.string.home_toast_choose_image_upload);
            return;
        }
        // Without a new or changed photo the page only shows a toast and submits nothing.
        if (Boolean.FALSE.equals(imageChanged)) {
            ToastUtils.showLongToast(R.string.home_toast_choose_image_update);
        } else {
            // The shared file list is cleared first because collectSelectedFiles appends to it.
            selectedFiles.clear();
            collectSelectedFiles(viewModel.getReportList());
            // In view mode every entry is turned into a File, and only paths that exist on disk
            // are uploaded; entries with other URLs fall out here.
            if (getIntent().getIntExtra("view_report", 0) == 1) {
                List<File> existingFiles = new ArrayList();
                for (int i = 0; i < selectedFiles.size(); i++) {
                    File file = (File) selectedFiles.get(i);
                    if (file.exists()) {
                        existingFiles.add((File) selectedFiles.get(i));
                    }
                }
                if (!existingFiles.isEmpty()) {
                    viewModel.uploadReports(existingFiles, true);
                    return;
                }
                // When nothing local needs uploading, the keys of all non-placeholder entries are
                // submitted directly without an upload step.
                StringBuilder keys = new StringBuilder();
                for (int i = 0; i < viewModel.getReportList().size(); i++) {
                    if (!"add_photo_flag".equals(((MedicalReportDetailBean.Data) viewModel.getReportList().get(i)).getUrl())) {
                        if (keys.length() > 0) {
                            keys.append(",");
                        }
                        keys.append(((MedicalReportDetailBean.Data) viewModel.getReportList().get(i)).getKey());
                    }
                }
                viewModel.submitReport(medicalReportId, 0, 0, projectId, keys.toString());
            } else if (getIntent().getIntExtra("view_report", 0) == 2) {
                viewModel.uploadReports(selectedFiles, false);
            } else if (binding.tvProjectName.getText().equals(getString(R.string.home_dialog_select_project))) {
                ToastUtils.showLongToast(R.string.home_dialog_select_project);
            } else {
                // Saves the project choice first so that selectedProjectId is set before the
                // upload result reaches onUploadKeysReady.
                saveSelectedProject();
                viewModel.uploadReports(selectedFiles, false);
            }
        }
    }

    @Override
    public void onPreview(String imagePath, int position) {
        List<String> urlList = new ArrayList<>();
        ObservableArrayList observableArrayList;
        int size;

        observableArrayList = viewModel.getReportList();
        // When the last entry is not the placeholder, it has already been removed, so all entries
        // are photos. Otherwise the last entry is the placeholder and is left out. For example,
        // 4 photos plus the placeholder is size 5, which previews 4 URLs.
        if (!"add_photo_flag".equals(((MedicalReportDetailBean.Data) observableArrayList.get(observableArrayList.size() - 1)).getUrl())) {
            size = observableArrayList.size();
        } else {
            size = observableArrayList.size() - 1;
        }

        for (int k = 0; k < size; k++) {
            String url = ((MedicalReportDetailBean.Data) observableArrayList.get(k)).getUrl();
            urlList.add(url);
        }

        // The tapped position is used as the first image shown; the URL list keeps the grid's
        // order.
        new ImagePreviewBuilder().setImageList(urlList).setInitialIndex(position).show(this);
    }

    /**
     * Called by the adapter; it sets the submit gate directly and refreshes the button.
     */
    @Override
    public void setAddEnabled(boolean enabled) {
        imageChanged = enabled;
        updateSubmitButtonState();
    }

    @Override
    public void refresh() {
        updateSubmitButtonState();
    }

    /**
     * In view mode the picker opens only while the last entry is still the placeholder. In other
     * modes it opens while the list has at most 9 entries, so 8 photos plus the placeholder still
     * allow one more.
     */
    @Override
    public void onAddPhoto() {
        ObservableArrayList observableArrayList = viewModel.getReportList();
        if (viewMode == 1) {
            if ("add_photo_flag".equals(((MedicalReportDetailBean.Data) observableArrayList.get(observableArrayList.size() - 1)).getUrl())) {
                showPhotoSourceDialog();
            }
        } else {
            int maxCount = 9;
            if (viewModel.getReportList().size() <= maxCount) {
                showPhotoSourceDialog();
            }
        }
    }

    /**
     * In view mode, loads the photo reports for a task instance when the service extra asks for
     * them, then loads either the template's history or a single report by id. In every mode it
     * reads the stored project id under the key "<account ssoid>_<reportTemplateId>".
     */
    @Override
    public void initData() {
        if (viewMode == 1) {
            if (taskInstanceId != 0 && "service_select_report".equals(getIntent().getStringExtra("service_report"))) {
                viewModel.loadPhotoReports(taskInstanceId, false);
            }
            if (viewMode == 1) {
                if (reportTemplateId > 0) {
                    viewModel.loadReportHistory(reportTemplateId, false);
                } else {
                    if (medicalReportId > 0) {
                        viewModel.loadMedicalReports(medicalReportId, false);
                    }
                }
            }
        }
        String projectKey = SpHelper.getStore().getString("account_user_ssoid", "");
        selectedProject = SpHelper.getStore().getInt(projectKey + "_" + reportTemplateId, 0);
    }

    /**
     * 保存选择的项目
     */
    public void saveSelectedProject() {
        // Clears the submit gate so a second submit needs a new photo. The id is found by matching
        // the chosen name against projectList, the first match winning, and is stored under the
        // same key initData reads; without a chosen name or loaded list nothing is saved.
        imageChanged = false;
        if (selectedProjectName != null && projectList != null) {
            for (int i = 0; i < projectList.size(); i++) {
                if (((ProjectBean) projectList.get(i)).getName().equals(selectedProjectName)) {
                    selectedProjectId = ((ProjectBean) projectList.get(i)).getProjectId();
                    break;
                }
            }
            String projectKey = SpHelper.getStore().getString("account_user_ssoid", "");
            SpHelper.getStore().putInt(projectKey + "_" + reportTemplateId, selectedProjectId);
            return;
        }
    }

    /**
     * 相机或相册返回后的回调，将图片地址添加到列表中
     *
     * @param requestCode 请求码
     * @param resultCode  状态码
     * @param data        相册返回的数据
     **/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 10001 (gallery) and 10002 (camera) match those passed in
        // onPhotoSourceSelected.
        if (requestCode == 10001) {//相册
            if (resultCode == RESULT_OK && data != null) {
                try {
                    MediaPickerUtils.handlePickResult(data, this, (Function1<List, Unit>) paths -> {
                        if (paths != null && !paths.isEmpty()) {
                            // In view mode, once the new photos plus the current photos (the list
                            // size minus one) reach 9, the last entry, normally the placeholder,
                            // is removed before inserting.
                            if (viewMode == 1 && paths.size() + viewModel.getReportList().size() - 1 >= 9) {
                                viewModel.getReportList().remove(viewModel.getReportList().size() - 1);
                            }
                            // Each path goes in at index 0, so the picked order is reversed and
                            // the placeholder stays last. For example, paths a and b give b, a,
                            // then the older entries.
                            for (String path : (List<String>) paths) {
                                viewModel.getReportList().add(0, new MedicalReportDetailBean.Data(path));
                            }
                            imageChanged = true;
                            updateSubmitButtonState();
                        }
                        return null;
                    });
                } catch (Exception e) {
                    // A failure while reading the pick result is only logged; the list stays
                    // unchanged.
                    LogUtils.logErrorWithTag("BaseActivity", "ReportActivity onActivityResult intent error");
                }
            }
        } else if (requestCode == 10002) { // 相机
            // The camera result depends on cameraImagePath having been set before the camera was
            // launched.
            if (resultCode == RESULT_OK && !TextUtils.isEmpty(cameraImagePath)) {
                if (cameraImagePath != null) {
                    viewModel.getReportList().add(0, new MedicalReportDetailBean.Data(cameraImagePath));
                }
                // After the insert, 9 or more photos ahead of the last entry cause that last entry
                // to be removed, which caps the grid at 9 items.
                if (viewModel.getReportList().size() - 1 >= 9) {
                    viewModel.getReportList().remove(viewModel.getReportList().size() - 1);
                }
                imageChanged = true;
                updateSubmitButtonState();
            }
        }
    }

    /**
     * 弹出照片选择Dialog，在其中调用相机或者相册选择图片
     **/
    public void showPhotoSourceDialog() {
        int choice;
        // The item array shown depends on the picture-selection config, but the handler always
        // maps index 0 to the camera and index 1 to the gallery.
        boolean isPicSelectionEnabled = ConfigManager.getInstance().isPicSelectionEnabled();
        if (isPicSelectionEnabled) {
            choice = com.heytap.research.common.R.array.lib_common_camera_photos;
        } else {
            choice = com.heytap.research.common.R.array.lib_common_photos;
        }

        int color = getColor(com.heytap.research.resource.R.color.lib_res_color_D9000000);
        int[] colorList = new int[]{color, color};

        // Remaining gallery slots, counting the placeholder as one entry. For example, 4 photos
        // plus the placeholder leave 10 - 5 = 5, for 9 photos in total.
        int remainingImages = 10 - viewModel.getReportList().size();
        new COUIAlertDialogBuilder(this).setWindowGravity(80).setItems(choice, (dialogInterface, index) -> {
            onPhotoSourceSelected(remainingImages, dialogInterface, index);
        }, colorList).setNegativeButton(com.heytap.research.resource.R.string.lib_res_cancel, UploadMedicalReportActivity::dismissDialog).setCancelable(true).show();
    }

    /**
     * Dismisses the sheet first, then starts the camera with a fresh file path or the gallery with
     * the remaining count; any other index does nothing.
     */
    private void onPhotoSourceSelected(int remainingImages, DialogInterface dialogInterface, int index) {
        dialogInterface.dismiss();
        if (index == 0) {
            cameraImagePath = MediaPickerUtils.createImagePath(this);
            MediaPickerUtils.takePhotoFromActivity(this, cameraImagePath, 10002);
            return;
        }
        if (index == 1) {
            MediaPickerUtils.openGalleryFromActivity(this, remainingImages, 10001, pictureList);
        }
    }

    /**
     * Static handler for the cancel button; it only closes the dialog.
     */
    private static void dismissDialog(DialogInterface dialogInterface, int index) {
        dialogInterface.dismiss();
    }

    /**
     * Switches the submit button between two background and text colour pairs. It does not enable
     * or disable the button; submitReport runs its own checks.
     */
    public void updateSubmitButtonState() {
        String projectName = binding.tvProjectName.getText().toString();
        String selectProject = getString(R.string.home_dialog_select_project);
        // More than one entry means at least one photo besides the placeholder; the project counts
        // as chosen once the label differs from the prompt.
        boolean hasPhotos = viewModel.getReportList().size() > 1;
        boolean isProjectSelected = !projectName.equals(selectProject);

        if (hasPhotos && isProjectSelected) {
            binding.btnSubmit.setBackgroundResource(com.heytap.research.resource.R.drawable.lib_res_shape_radius_36_solid_2ad181);
            binding.btnSubmit.setTextColor(getColor(com.heytap.research.resource.R.color.lib_res_color_FFFFFF));
        } else {
            binding.btnSubmit.setBackgroundResource(com.heytap.research.resource.R.drawable.lib_res_shape_radius_36_solid_000000);
            binding.btnSubmit.setTextColor(getColor(com.heytap.research.resource.R.color.lib_res_color_4D000000));
        }
    }

    /**
     * Appends one File per list entry to selectedFiles and returns that same field. View mode
     * converts every entry; the other modes skip the last entry, which is taken to be the
     * placeholder.
     */
    public List collectSelectedFiles(List resultList) {
        if (getIntent().getIntExtra("view_report", 0) == 1) {
            for (int i = 0; i < resultList.size(); i++) {
                File file = new File(((MedicalReportDetailBean.Data) resultList.get(i)).getUrl());
                selectedFiles.add(file);
            }
        } else {
            for (int i = 0; i < resultList.size() - 1; i++) {
                File file = new File(((MedicalReportDetailBean.Data) resultList.get(i)).getUrl());
                selectedFiles.add(file);
            }
        }
        // Refreshes the button style after each collection, in every mode.
        updateSubmitButtonState();
        return selectedFiles;
    }
}
