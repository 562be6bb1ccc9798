/*
 * Lists a project's questionnaire tasks with a completed-out-of-total progress bar and opens each
 * task in EnrollmentQuestionnaireActivity. setupViews reads the counts from the intent and binds
 * the adapter to the view model's observable list. onResume reloads that list and the project's
 * filter status each time the screen returns, so progress refreshes after a questionnaire closes.
 * An unfinished item opens its URL directly, while a finished item first asks the view model for a
 * URL that arrives through getUrlEvent. A FAIL or QUIT filter status shows a dialog whose button
 * posts false on the filter-status event and closes the screen.
 */
package com.heytap.research.compro.activity;

import com.heytap.research.compro.R;
import binding.BR;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import androidx.databinding.ObservableList;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.heytap.research.base.mvvm.BaseMvvmActivity;
import com.heytap.research.common.utils.ObservableListUtil;
import com.heytap.research.compro.adapter.FillInTheQuestionnaireBindAdapter;
import com.heytap.research.compro.bean.ProjectOfJoinTheGroupTaskListBean;
import com.heytap.research.compro.databinding.ComProActivityFillInTheQuestionnaireBinding;
import com.heytap.research.compro.mvvm.factory.CommonProjectViewModelFactory;
import com.heytap.research.compro.mvvm.viewmodel.FillInTheQuestionnaireViewModel;
import com.jeremyliao.liveeventbus.LiveEventBus;


import text.AlertDialogHelper;

/**
 * Project 入组后问卷管理
 * 入组问卷和随访节点
 */
@Route(path = "/CommonProject/FillQuestionActivity")
public class FillInTheQuestionnaireActivity extends BaseMvvmActivity<ComProActivityFillInTheQuestionnaireBinding, FillInTheQuestionnaireViewModel> {

    private int projectId;
    /**
     * 随访数
     */
    private int total;
    /**
     * These two fields and taskInstanceId are set on each click and read later by
     * openQuestionnaireUrl, because the URL for a completed item arrives asynchronously.
     */
    private String questionnaireId;
    private String questionnaireName;
    /**
     * 任务ID
     */
    private int taskInstanceId;
    private FillInTheQuestionnaireBindAdapter adapter;
    /**
     * Kept so that onDestroy can remove the same callback it added.
     */
    private ObservableList.OnListChangedCallback listChangedCallback;

    @Override
    public boolean showBackArrow() {
        return true;
    }

    @Override
    public int getVariableId() {
        return BR.viewModel;
    }

    @Override
    public int getLayoutId() {
        return R.layout.com_pro_activity_fill_in_the_questionnaire;
    }

    @Override
    public boolean hasToolbar() {
        return true;
    }

    @Override
    public Class getViewModelClass() {
        return FillInTheQuestionnaireViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        return CommonProjectViewModelFactory.getInstance(getApplication());
    }

    @Override
    public String getTitleText() {
        return getResources().getString(com.heytap.research.compro.R.string.home_fill_in_the_questionnaire);
    }

    @Override
    public void afterInit() {
        // Uses the adapter built in setupViews, so setupViews must have run before this.
        adapter.setItemClickListener((item,positon)->{
            onQuestionnaireClicked(item,positon);
        });
    }

    @Override
    public void initData() {

    }
    /**
     * RecyclerView中随访节点被点击，显示随访问卷
     * @param item 随访节点
     * @param positon 位置
     */
    private void onQuestionnaireClicked(ProjectOfJoinTheGroupTaskListBean item, int positon) {
        taskInstanceId = item.getTaskInstanceId();
        questionnaireId = item.getQuestionnaireId();
        questionnaireName = item.getName();

        if (!item.isCompleted()) {
            // wjuId is the text after the last '=' in the URL; for a URL ending in ?id=ab it is
            // ab, and a URL with no '=' passes through whole.
            String [] splitText = item.getUrl().split("=");

            Intent intent = new Intent(getActivityContext(),EnrollmentQuestionnaireActivity.class);
            intent.putExtra("web_url",item.getUrl());
            intent.putExtra("taskInstance_id",taskInstanceId);
            intent.putExtra("wjuId",splitText[splitText.length-1]);
            intent.putExtra("projectId",projectId);
            intent.putExtra("questionnaire_id",questionnaireId);
            intent.putExtra("questionnaire_name",questionnaireName);
            startActivity(intent);
        } else {
            // A completed item is reopened through a URL fetched by the view model and delivered
            // to openQuestionnaireUrl.
            viewModel.loadQuestionnaireUrl(projectId,taskInstanceId);
        }
    }

    @Override
    public void initViews2() {
        binding.setLifecycleOwner(this);
        // Each view-model event maps to one handler: the completed count goes to the progress
        // display, the URL opens the questionnaire, and the filter status may show a dialog.
        viewModel.getCompletedCountEvent().observe(this,(completedCount -> {
            updateProgress(completedCount);
        }));

        viewModel.getUrlEvent().observe(this,(url)->{
            openQuestionnaireUrl(url);
        });
        viewModel.getFilterStatusEvent().observe(this,(status)->{
            showStatusDialog(status);
        });
    }

    @Override
    public void setupViews() {

        projectId = getIntent().getIntExtra("projectId",0);
        // total becomes the progress bar maximum and the total label; a missing extra leaves it at
        // 0.
        total = getIntent().getIntExtra("total",0);
        int completed = getIntent().getIntExtra("completed",0);
        binding.completedQuantity.setText(String.valueOf(completed));
        binding.totalQuantity.setText(String.valueOf(total));
        binding.progressBar.setEnabled(false);
        binding.progressBar.setMax(total);
        binding.progressBar.setProgress(completed);

        adapter = new FillInTheQuestionnaireBindAdapter(this,
                viewModel.getQuestionnaires());
        // The callback forwards list changes to the adapter, so the reloads started from onResume
        // redraw the RecyclerView without further calls.
        listChangedCallback = ObservableListUtil.createListChangedCallback(adapter);
        viewModel.getQuestionnaires().addOnListChangedCallback(listChangedCallback);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivityContext());
        layoutManager.setSmoothScrollbarEnabled(true);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.setAdapter(adapter);

    }

    @Override
    protected void onDestroy() {
        // Removed before super.onDestroy so that the view model's list, which can outlive this
        // activity, stops notifying this adapter.
        viewModel.getQuestionnaires().removeOnListChangedCallback(listChangedCallback);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first, so the counts and the list reflect
        // questionnaires finished in the page opened from here.
        viewModel.loadQuestionnaires(projectId,"questionnaire");
        viewModel.loadFilterStatus(projectId);
    }

    /**
     * 更新随访数进度
     * @param completedCount 完成数
     */
    private void updateProgress(Integer completedCount) {
        binding.completedQuantity.setText(String.valueOf(completedCount));
        // With total 0 the bar keeps the progress set during setup, and only the count text
        // changes.
        if (total > 0) {
            binding.progressBar.setProgress(completedCount);
        }
    }

    /**
     * 打开问卷H5页面
     * @param url 问卷地址
     */
    private void openQuestionnaireUrl(String url) {
        // A null or empty URL opens nothing.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String [] splitText = url.split("=");

        Intent intent = new Intent(getActivityContext(),EnrollmentQuestionnaireActivity.class);
        intent.putExtra("web_url",url);
        intent.putExtra("taskInstance_id",taskInstanceId);
        intent.putExtra("wjuId",splitText[splitText.length-1]);
        intent.putExtra("projectId",projectId);
        intent.putExtra("questionnaire_id",questionnaireId);
        intent.putExtra("questionnaire_name",questionnaireName);
        startActivity(intent);
    }

    private void showStatusDialog(String status) {
        // Only the exact values FAIL and QUIT show a dialog; any other status, including null or
        // empty, is ignored.
        if (!TextUtils.isEmpty(status) && status.equals("FAIL")) {
            AlertDialogHelper.showCenteredDialog(this, R.layout.com_pro_dialog_project_filter, com.heytap.research.resource.R.string.lib_res_ok, (dialogInterface, i) -> {
                onFilterDialogConfirmed(dialogInterface, i);
            });
        }
        else if (!TextUtils.isEmpty(status) && status.equals("QUIT")) {
            AlertDialogHelper.showCenteredDialog(getActivityContext(), R.layout.com_pro_dialog_project_quit_in_process, com.heytap.research.compro.R.string.home_known, (dialogInterface, i) -> {
                onQuitDialogConfirmed(dialogInterface, i);
            });
        }
    }

    /**
     * Both confirm handlers act the same way: they dismiss the dialog, post false on
     * home_project_filter_status and finish this screen.
     */
    private void onFilterDialogConfirmed(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        LiveEventBus.get("home_project_filter_status",Boolean.class).post(false);
        finish();
    }

    /**
     * 处理退组弹窗中“已了解”按钮点击事件
     * @param dialogInterface 关闭弹窗
     */
    private void onQuitDialogConfirmed(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        LiveEventBus.get("home_project_filter_status",Boolean.class).post(false);
        finish();
    }
}
