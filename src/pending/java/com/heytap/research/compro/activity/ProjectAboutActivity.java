/*
 * Shows a project's about page and lets the user leave the project through a confirmation dialog.
 * initData reads the ProjectBean extra, asks the view model to load its details, and shows either
 * the general section or the cognition section, depending on ICognitionProvider. A join button
 * click takes one of three paths. Sollelor projects request two permissions, then check the device
 * connection and checkBeforeQuit. Vascular projects get an exit dialog with their own warning, and
 * others get the default warning. Confirming calls quitProject, and a true quitEvent posts the
 * project id on main_exit_project and finishes the page.
 */
package com.heytap.research.compro.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.heytap.nearx.uikit.widget.dialog.NearAlertDialog;
import com.heytap.research.base.mvvm.BaseMvvmActivity;
import com.heytap.research.base.view.loadsir.LoadSirPlatform;
import com.heytap.research.cognition.router.provider.ICognitionProvider;
import com.heytap.research.common.bean.ProjectBean;
import com.heytap.research.compro.R;
import com.heytap.research.compro.databinding.ComProActivityAboutProjectBinding;
import com.heytap.research.compro.mvvm.factory.CommonProjectViewModelFactory;
import com.heytap.research.compro.mvvm.viewmodel.ProjectAboutViewModel;
import com.heytap.research.sollelor.router.provider.ISollelorProvider;
import com.heytap.research.vascular.router.provider.IVascularProvider;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.oplus.nearx.track.autoevent.Instrumented;
import com.oplus.nearx.track.autoevent.autotrack.aop.AutoTrackHelper;
import com.oplus.ocs.talvetor.core.e64;
import com.oplus.ocs.talvetor.core.e_2;
import com.oplus.ocs.talvetor.core.jf;

/**
 * 项目简介页面
 */
@Route(path = "/CommonProject/ProjectAboutActivity")
public class ProjectAboutActivity extends BaseMvvmActivity<ComProActivityAboutProjectBinding, ProjectAboutViewModel> {
    /**
     * Null when the launching intent carries no project extra; then nothing loads and the
     * cognition section is never chosen.
     */
    private ProjectBean project;
    /**
     * Stays false unless a project is present and ICognitionProvider reports its id as a cognition
     * project.
     */
    boolean cognitionEnabled;

    @Override
    public int getLayoutId() {
        return R.layout.com_pro_activity_about_project;
    }

    @Override
    public Class<ProjectAboutViewModel> getViewModelClass() {
        return ProjectAboutViewModel.class;
    }

    @Override
    public String getPageTitle() {
        return this.getResources().getString(R.string.home_health_about_project);
    }

    @Override
    public void initData() {
        project = getIntent().getParcelableExtra("project");
        if (project != null) {
            viewModel.loadProjectAbout(project.getProjectId());

            ICognitionProvider cognitionProvider = e_2.c().g(ICognitionProvider.class);
            cognitionEnabled = cognitionProvider.isCognitionProject(project.getProjectId());
        }

        // Lets the description scroll inside its own view, with a scrollbar that stays visible.
        binding.descriptionText.setMovementMethod(new ScrollingMovementMethod());
        binding.descriptionText.setScrollbarFadingEnabled(false);

        // Exactly one of the two sections is visible after this block.
        if (cognitionEnabled) {
            binding.clProject.setVisibility(View.GONE);
            binding.cognitionIntroduce.clCognition.setVisibility(View.VISIBLE);
        } else {
            binding.clProject.setVisibility(View.VISIBLE);
            binding.cognitionIntroduce.clCognition.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Wear devices reload on every resume, and also whenever the talvetor status event fires.
        viewModel.loadWearDevices();
    }

    /**
     * Registered on the join button in initListener. For Sollelor projects any dialog appears
     * later from the permission callback, while the click itself is tracked right away.
     */
    @Instrumented
    private void onExitClick(View v) {
        // Sollelor projects go through the permission callback and the device checks. Vascular
        // projects get the exit dialog with their own warning, and all others get the default
        // warning.
        if (project != null && e_2.c().g(ISollelorProvider.class).isSollelorProject(project.getProjectId())) {
            // 检查连接状态
            e64.v().q(new String[]{"oplus.ocs.talvetor.permission.P2P_DATA_EXCHANGE", "oplus.ocs.talvetor.permission.P2P_DEVICE_INFO"},
                    (resultCode, isGranted, missPermissions) -> onPermissionResult(resultCode, isGranted, missPermissions));
        } else if (project != null && isVascularProject(project.getProjectId())) {
            showExitDialog(getString(R.string.home_dialog_project_pwv_exit_warn));
        } else {
            showExitDialog(null);
        }
        AutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void initListener() {
        binding.joinButton.setOnClickListener(this::onExitClick);
    }

    @Override
    public void initViewObservable() {
        binding.setLifecycleOwner(this);

        // quitEvent drives leaving the page, handled in handleExitEvent.
        viewModel.quitEvent.observe(this, this::handleExitEvent);

        // Each status posted under this key triggers a fresh loadWearDevices; the integer value
        // itself is ignored.
        LiveEventBus.get("talvetor_wear_engine_status_changed", Integer.class).observe(this, this::onTalveTorStatusChanged);
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public void onReload(LoadSirPlatform loadSirView) {
        // Reloads only the project details; wear devices are reloaded in onResume.
        showLoading();
        if (project != null) {
            viewModel.loadProjectAbout(project.getProjectId());
        }
    }

    @Override
    public int getVariableId() {
        return jf.f;
    }

    @Override
    public boolean isNavigationEnabled() {
        return true;
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        return CommonProjectViewModelFactory.getInstance(getApplication());
    }

    private void handleExitEvent(Boolean exit) {
        // A false value does nothing; a true value posts the project id before the page finishes.
        if (exit) {
            LiveEventBus.get("main_exit_project", Integer.class).post(project.getProjectId());
            finish();
        }
    }

    private void onTalveTorStatusChanged(Integer status) {
        viewModel.loadWearDevices();
    }

    /**
     * 项目或者设备连接检查
     *
     */
    private void handleCheckResult(boolean passed) {
        // Receives checkBeforeQuit's outcome: a pass shows the default exit dialog, and a failure
        // shows the error dialog.
        if (passed) {
            showExitDialog(null);
        } else {
            showErrorDialog();
        }
    }

    boolean isVascularProject(int projectId) {
        IVascularProvider provider = e_2.c().g(IVascularProvider.class);
        return provider.isVascularProject(projectId);
    }

    @Instrumented
    private void onExitDialogClick(DialogInterface dialog, int which) {
        // Both exit dialog buttons share this listener. Only the positive button quits the
        // project, and either button closes the dialog.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            viewModel.quitProject(project.getProjectId());
        }

        dialog.dismiss();
        AutoTrackHelper.trackDialog(dialog, which);
    }

    @Instrumented
    private static void onErrorDialogClick(DialogInterface dialog, int which) {
        // Static because it touches no page state; it only closes the error dialog and records the
        // click.
        dialog.dismiss();
        AutoTrackHelper.trackDialog(dialog, which);
    }

    /**
     * Any result that is not granted shows the error dialog, whatever resultCode is. If granted
     * but the connected value is null or false, the error dialog shows too. A connected sollelor
     * project must also pass checkBeforeQuit before the exit dialog appears.
     */
    private void onPermissionResult(int resultCode, boolean isGranted, String[] missPermissions) {
        if (isGranted) {
            // The connected value is a boxed Boolean, so it is null-checked before it is unboxed.
            if (viewModel.getConnectedEvent().getValue() != null && viewModel.getConnectedEvent().getValue()) {
                ISollelorProvider sollelorProvider = e_2.c().g(ISollelorProvider.class);
                if (project != null && sollelorProvider.isSollelorProject(project.getProjectId())) {
                    // The exit dialog waits for checkBeforeQuit's callback instead of being shown
                    // here.
                    sollelorProvider.checkBeforeQuit(passed -> handleCheckResult(passed));
                } else {
                    showExitDialog(null);
                }
            } else {
                // 当前未连接设备
                showErrorDialog();
            }
        } else if (resultCode != 0) {
            showErrorDialog();
        } else {
            showErrorDialog();
        }
    }

    private void showExitDialog(String message) {
        DialogInterface.OnClickListener listener = this::onExitDialogClick;
        View view = ViewGroup.inflate(this, R.layout.com_pro_dialog_project_exit, null);
        TextView textView = view.findViewById(R.id.home_dialog_project_exit_content2);
        // A null or empty message falls back to the default exit warning, which the callers that
        // pass null rely on.
        if (TextUtils.isEmpty(message)) {
            textView.setText(getString(R.string.home_dialog_project_exit_warn));
        } else {
            textView.setText(message);
        }
        // Both buttons use the same listener, and onExitDialogClick tells them apart by which.
        new NearAlertDialog.a_2(this)
                .setView(view)
                .setPositiveButton(R.string.lib_res_confirm_exit, listener)
                .setPositiveTextColor(getColor(R.color.lib_res_color_2AD181))
                .setNegativeButton(R.string.lib_res_not_exit, listener)
                .setNegativeTextColor(getColor(R.color.lib_res_color_4D000000))
                .create()
                .show();
    }

    private void showErrorDialog() {
        DialogInterface.OnClickListener listener = ProjectAboutActivity::onErrorDialogClick;
        // A single OK button; this dialog only informs and never changes project state.
        new NearAlertDialog.a_2(this)
                .setTitle(R.string.lib_res_check_title)
                .setMessage(R.string.home_project_quite_wear_device_error)
                .setPositiveButton(R.string.lib_res_ok, listener)
                .setPositiveTextColor(getColor(R.color.lib_res_color_2AD181))
                .create()
                .show();
    }
}
