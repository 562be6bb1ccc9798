/*
 * Runs a psychology plan task: bindTask reads the selected project from shared preferences and
 * branches on the task status. Status 0 shows a bottom-sheet start dialog. Statuses 1, 2 and 9
 * check whether the task was already done today, then either show a toast or open the web page.
 * The page is launched through the hosting fragment. bindTask must run first, because it sets the
 * project and planTask fields that every later path reads; the dialog and the page are both
 * reached from it.
 */
package com.heytap.research.task.task;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import com.heytap.research.common.bean.PlanTaskBean;
import com.heytap.research.common.bean.ProjectBean;
import com.heytap.research.common.utils.DateUtil;
import com.heytap.research.common.utils.ToastUtils;
import com.heytap.research.common.view.dialog.BaseNearBottomSheetDialog;
import com.heytap.research.common.view.x5webview.CommonWebViewActivity;
import com.heytap.research.task.R;

import storage.SpHelper;
import ui.AutoMigration3;

public class PsychologicalTask extends Task {
    /**
     * Used for startActivityForResult, so the web page's result is delivered to this fragment
     * rather than to its activity, with request code 1.
     */
    private final Fragment fragment;
    private ProjectBean project;
    private PlanTaskBean planTask;
    /**
     * Set only by showStartDialog. The click handlers dismiss it when present, and onTaskDestroy
     * also clears it so the destroyed task holds no dialog.
     */
    private BaseNearBottomSheetDialog startDialog;

    public PsychologicalTask(Context context, Fragment fragment, LifecycleOwner owner) {
        super(context, owner);
        this.fragment = fragment;
    }

    @Override
    public void bindTask(PlanTaskBean task) {
        super.bindTask(task);
        project = SpHelper.getObject("common_selectedProject", ProjectBean.class);
        planTask = task;
        switch (planTask.getTaskStatus()) {
            case 0:
                onTaskNone();
                break;
            case 1:
            case 2:
            case 9:
                onTaskStarted();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onTaskNone() {
        super.onTaskNone();
        showStartDialog();
    }

    @Override
    protected void onTaskStarted() {
        super.onTaskStarted();
        // With no recorded completion, the page opens at once. Otherwise both times are cut to the
        // start of their day. A completion at 08:30 and a check at 21:00 on the same day then
        // match, so only a toast shows; a completion on any earlier day opens the page.
        if (TextUtils.isEmpty(planTask.getActionPlanBean().getRecentDoneTime())) {
            openTaskWebPage();
        } else {
            long nDoneTime = DateUtil.parseTimeMillis(planTask.getActionPlanBean().getRecentDoneTime(), "yyyy-MM-dd HH:mm:ss");
            long sTodayTime = DateUtil.getStartOfDay(System.currentTimeMillis());
            long sTaskTime = DateUtil.getStartOfDay(nDoneTime);
            if (sTaskTime == sTodayTime) {
                ToastUtils.showLongToast(R.string.task_today_training_task_complete);
            } else {
                openTaskWebPage();
            }
        }
    }


    private void onStartClick(View view) {
        if (startDialog != null) {
            startDialog.dismiss();
        }
        openTaskWebPage();
    }

    private void onCancelClick(View view) {
        if (startDialog != null) {
            startDialog.dismiss();
        }
    }

    @Override
    protected void onTaskDestroy() {
        super.onTaskDestroy();
        if (startDialog != null) {
            startDialog.dismiss();
            startDialog = null;
        }
    }

    /**
     * Type 22 gets the v2 action and the psychology page. Every other type gets the video page,
     * and only type 12 sets the report-track flag to true.
     */
    private void openTaskWebPage() {
        Intent intent = new Intent(getContext(), CommonWebViewActivity.class);
        intent.putExtra("web_project_id", project.getProjectId());
        intent.putExtra("web_task_instance_id", planTask.getTaskId());
        if (planTask.getTaskType() == 22) {
            intent.putExtra("web_action_type", "psychological_plan_v2");
            intent.putExtra("web_url", "https://app-service.example/service/healthCurriculum/psychology");
        } else {
            intent.putExtra("web_action_type", "psychological_plan");
            intent.putExtra("web_url", "https://app-service.example/service/healthCurriculum/videoTasks/Tovideo");
        }
        intent.putExtra("web_report_track", planTask.getTaskType() == 12);
        fragment.startActivityForResult(intent, 1);
    }

    private void showStartDialog() {
        // Requires the constructor's context to be an Activity that is still reachable through the
        // base class's weak reference.
        Activity activity = (Activity) getContext();
        View contentView = activity.getLayoutInflater().inflate(R.layout.task_psychology_start_dialog, null);
        Button button = contentView.findViewById(R.id.dialog_start_button);
        TextView hint = contentView.findViewById(R.id.dialog_cancel);
        AutoMigration3.apply(hint);
        button.setOnClickListener(this::onStartClick);
        hint.setOnClickListener(this::onCancelClick);
        AutoMigration3.apply(hint);
        startDialog = new BaseNearBottomSheetDialog(getContext(), com.support.panel.R.style.DefaultBottomSheetDialog);
        startDialog.setContentView(contentView);
        startDialog.setButtons(false, null, null, null, null, null, null);
        startDialog.setupPanel();
        startDialog.setTitle(R.string.task_start);
        startDialog.show();
    }
}
