package com.heytap.research.mainhome.activity

import binding.BR
import android.content.DialogInterface
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.coui.appcompat.dialog.COUIAlertDialogBuilder
import com.heytap.research.base.event.SingleLiveEvent
import com.heytap.research.base.mvvm.BaseMvvmActivity
import com.heytap.research.base.utils.isActivityAlive
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.base.view.loadsir.LoadSirPlatform
import com.heytap.research.common.bean.ProjectBean
import com.heytap.research.common.bean.ProjectProfileBean
import com.heytap.research.common.utils.ToastUtils
import com.heytap.research.common.view.dialog.BaseNearBottomSheetDialogFragment
import com.heytap.research.sollelor.router.provider.ISollelorProvider
import com.heytap.research.mainhome.R
import com.heytap.research.mainhome.databinding.MainhomeActivityAboutProjectBinding
import com.heytap.research.mainhome.mvvm.factory.HomeViewModelFactory
import com.heytap.research.mainhome.mvvm.viemodel.ProjectAboutViewModel
import com.heytap.research.mainhome.router.provider.IHomeProvider
import com.heytap.research.mainhome.view.ExitProjectReasonDialog
import com.jeremyliao.liveeventbus.LiveEventBus
import com.oplus.ocs.wearengine.capabilityclient.BindDeviceInfo
import health.ui.shell.FeatureModelRules
import health.ui.shell.TabRouter
import app.wear.TalveTorClient
import wear.callback.DeviceBindListener
import router.ServiceRouter

@Route(path = "/MainHome/ProjectAboutActivity")
class ProjectAboutActivity : BaseMvvmActivity<MainhomeActivityAboutProjectBinding, ProjectAboutViewModel>() {

    private var project: ProjectBean? = null
    private var isCurrentProject: Boolean = false
    private var exitReason: String? = null
    /**
     * Holds only the wear lock-screen dialog; the 11 s time-out reads it.
     */
    private var alertDialog: AlertDialog? = null
    /**
     * Time the screen opened, compared with ProjectProfileBean.timestamp to drop earlier statuses.
     */
    private var initTime: Long = 0L


    /**
     *  is show BackArrow
     */
    override fun showBackArrow(): Boolean {
        return true
    }

    /**
     * BR Id
     */
    override fun getVariableId(): Int {
        return BR.viewModel
    }

    /**
     * Has ToolBar
     */
    override fun hasToolbar(): Boolean {
        return true
    }

    /**
     * get View Model class
     */
    override fun getViewModelClass(): Class<ProjectAboutViewModel> {
        return ProjectAboutViewModel::class.java
    }

    /**
     * 获取 关联ViewModel Factory
     */
    override fun getViewModelFactory(): ViewModelProvider.Factory {
        return HomeViewModelFactory.getFactory(application)
    }

    /**
     * 获取标题
     */
    override fun getTitleText(): String {
        return resources.getString(R.string.mainhome_project_introduce)
    }

    override fun afterInit() {
        binding.exitButton.setOnClickListener(this::onExitClick)
    }

    override fun getLayoutId(): Int {
        return R.layout.mainhome_activity_about_project
    }

    override fun onRetry(platform: LoadSirPlatform) {
        // Reloads only when a project was passed in; with no project, only the success state is
        // shown.
        showSuccess()
        project?.run {
            viewModel.loadProjectAbout(projectId)
        }
    }

    override fun initData() {
        initTime = System.currentTimeMillis()
        project = intent.getParcelableExtra("project")
        if (project != null) {
            viewModel.loadProjectAbout(project!!.projectId)
            // True only when this project is the current cognition tab; it stays false when no
            // project was passed, so projectLayout is shown.
            isCurrentProject = TabRouter.getCognitionTabId() == project!!.projectId
        }
        if (isCurrentProject) {
            binding.projectLayout.visibility = View.GONE
            binding.cognitionIntroduce.introduceScroll.visibility = View.VISIBLE
        } else {
            binding.projectLayout.visibility = View.VISIBLE
            binding.cognitionIntroduce.introduceScroll.visibility = View.GONE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun initViews2() {
        binding.lifecycleOwner = this
        viewModel.exitSuccessEvent.observe(this) { onExitResult(it) }
        LiveEventBus.get("talvetor_wear_engine_status_changed", Int::class.java).observe(this) {
            onTalveTorStatusChanged(it)
        }
        (ServiceRouter.getInstance().getService(IHomeProvider::class.java).getLiveEvent() as SingleLiveEvent<ProjectProfileBean?>).observe(this) {
            onJoinUpdateStatus(it)
        }
    }

    private fun onExitClick(view: View) {
        // A reason is asked for only when the loaded project info says it has quit reasons;
        // otherwise exitReason stays null and is sent as null.
        if (viewModel.projectAboutEvent.value != null && viewModel.projectAboutEvent.value!!.hasQuitReason) {
            showExitReasonDialog()
        } else {
            checkExitPermissions()
        }
    }

    private fun onExitResult(isSuccess: Boolean) {
        if (isSuccess) {
            // Broadcasts the project id on "main_exit_project" before the screen closes, so other
            // observers can react to the exit.
            LiveEventBus.get("main_exit_project", Int::class.java).post(project!!.projectId)
            finish()
        }
    }

    private fun showExitReasonDialog() {
        val bottomSheetDialogFragment = BaseNearBottomSheetDialogFragment()
        val exitReasonDialog = ExitProjectReasonDialog()
        val title = getString(R.string.mainhome_exit_project_reason)
        exitReasonDialog.setTitle(title)
        exitReasonDialog.setOnSubmitClickListener(object : ExitProjectReasonDialog.OnSubmitClickListener {
            override fun onSubmit(reason: String?) {
                // Keeps the reason for exitProject, which runs only after the user confirms the
                // exit dialog.
                exitReason = reason
                checkExitPermissions()
            }
        })
        bottomSheetDialogFragment.setPanelFragment(exitReasonDialog)
        bottomSheetDialogFragment.setManagerAndTag(supportFragmentManager, "exit_project_reason")
        // A tap outside the reason sheet does not dismiss it, so the user either submits a reason
        // or leaves some other way.
        bottomSheetDialogFragment.setCancelOnTouchOutside(false)
        bottomSheetDialogFragment.show()
    }

    private fun checkExitPermissions() {
        // Sollelor projects need both wear-engine permissions before the device is checked;
        // vascular projects get the PWV warning text in the confirmation dialog.
        if (project != null && TabRouter.matchesSollelorTab(project!!.projectId)) {
            TalveTorClient.getInstance().checkPermissions(
                arrayOf<String>("oplus.ocs.wearengine.permission.P2P_DATA_EXCHANGE", "oplus.ocs.wearengine.permission.P2P_DEVICE_INFO")
            ) { errorCode, isAuth, _ -> onPermissionResult(errorCode, isAuth) }
        } else if (project != null && TabRouter.isVascularTab(project!!.projectId)) {
            showExitDialog(getString(R.string.mainhome_dialog_project_pwv_exit_warn))
        } else {
            showExitDialog(null)
        }

    }

    private fun onPermissionResult(errorCode: Int, granted: Boolean) {
        // A refusal shows the same device error dialog whether or not errorCode is 0.
        if (granted) {
            verifyWearDevice()
        } else if (errorCode != 0) {
            showWearDeviceErrorDialog()
        } else {
            showWearDeviceErrorDialog()
        }
    }

    private fun verifyWearDevice() {
        // Only sollelor projects need the watch check; any other project goes straight to the
        // confirmation dialog.
        if (project == null || !TabRouter.matchesSollelorTab(project!!.projectId)) {
            showExitDialog(null)
            return
        }
        ServiceRouter.getInstance().getService(ISollelorProvider::class.java).showDialog(this, null, object : DeviceBindListener {
            override fun onDeviceBound(deviceInfo: BindDeviceInfo?) {
                // The bind callback can arrive after the activity has gone, so nothing is shown
                // unless it is still alive.
                if (isActivityAlive(this@ProjectAboutActivity)) {
                    //已绑定设备，查询设备型号
                    if (deviceInfo != null) {
                        // The result is nullable. true starts the watch exit handshake, false
                        // skips the watch and asks for plain confirmation, and null (no answer for
                        // this model) shows the device error.
                        when (FeatureModelRules.checkModelSupport("function_bp", deviceInfo.model)) {
                            true -> {
                                // Runs 11 s after the exit status is sent. It always hides the
                                // loading state, and shows the time-out toast unless the
                                // lock-screen dialog is showing, since that is the only dialog
                                // stored in alertDialog.
                                val call = {
                                    this@ProjectAboutActivity.showTransLoading(false)
                                    val alertDialog = this@ProjectAboutActivity.alertDialog
                                    if (alertDialog == null || !alertDialog.isShowing) {
                                        ToastUtils.showLongToast(R.string.mainhome_wear_time_out)
                                    }
                                }
                                ServiceRouter.getInstance().getService(IHomeProvider::class.java).apply {
                                    runDelayed(11000L, call)
                                    // isExit = true marks this as a leave request; the watch's
                                    // answer comes back through the IHomeProvider liveEvent and is
                                    // handled in onJoinUpdateStatus.
                                    updateWearDeviceProjectStatus(0, null, "0", sendEmptyValue = true)
                                    //退出需要通讯总耗时约11s，需要等待手表
                                    this@ProjectAboutActivity.showTransLoading(true)

                                }
                            }
                            false -> {
                                showExitDialog(null)
                            }
                            null -> {
                                showWearDeviceErrorDialog()
                            }
                        }
                    } else {
                        showWearDeviceErrorDialog()
                    }
                }
            }
        })
    }

    private fun showExitDialog(warnStr: String?) {
        val listener = DialogInterface.OnClickListener(this::onExitDialogClick)
        val view = LayoutInflater.from(this@ProjectAboutActivity).inflate(R.layout.mainhome_dialog_project_exit, null, false)
        val warn = view.findViewById<TextView>(R.id.home_dialog_project_exit_content2)
        // Null and empty text both fall back to the default exit warning.
        if (TextUtils.isEmpty(warnStr)) {
            warn.text = getString(R.string.home_dialog_project_exit_warn)
        } else {
            warn.text = warnStr
        }
        COUIAlertDialogBuilder(this@ProjectAboutActivity, com.support.appcompat.R.style.COUIAlertDialog_Center)
                .setTitle(com.heytap.research.resource.R.string.lib_res_check_title)
                .setView(view)
                .setPositiveButton(com.heytap.research.resource.R.string.lib_res_confirm_exit, listener)
                .setNegativeButton(com.heytap.research.resource.R.string.lib_res_not_exit, listener)
                .show()

    }

    private fun onExitDialogClick(dialog: DialogInterface, which: Int) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // Only the positive button sends the exit request; the negative button just dismisses.
            viewModel.exitProject(project!!.projectId, exitReason)
        }
        dialog.dismiss()
    }

    private fun showWearDeviceErrorDialog() {
        val listener = DialogInterface.OnClickListener(this::onWearDeviceErrorDialogClick)
        COUIAlertDialogBuilder(this@ProjectAboutActivity, com.support.appcompat.R.style.COUIAlertDialog_Center)
                .setTitle(com.heytap.research.resource.R.string.lib_res_check_title)
                .setMessage(R.string.mainhome_project_quite_wear_device_error)
                .setPositiveButton(com.heytap.research.resource.R.string.lib_res_ok, listener)
                .show()
    }

    private fun onWearDeviceErrorDialogClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    private fun showWearLockScreenDialog() {
        val listener = DialogInterface.OnClickListener(this::onWearLockScreenDialogClick)
        alertDialog = COUIAlertDialogBuilder(this@ProjectAboutActivity, com.support.appcompat.R.style.COUIAlertDialog_Center)
                .setTitle(com.heytap.research.resource.R.string.lib_res_check_title)
                .setMessage(com.heytap.research.common.R.string.lib_common_exit_project_wear_lock_screen_dialog_context)
                .setPositiveButton(com.heytap.research.resource.R.string.lib_res_ok, listener)
                .show()
    }

    private fun onWearLockScreenDialogClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    private fun onTalveTorStatusChanged(code: Int?) {
    }

    private fun onJoinUpdateStatus(projectProfile: ProjectProfileBean?) {
        // Only profiles stamped after this screen's initData run are handled, so a status recorded
        // before the screen opened cannot close the loading state or pop a dialog.
        if (projectProfile != null && projectProfile.timestamp > initTime) {
            LogUtils.i("BaseActivity", "getJoinUpdateStatus() = $projectProfile")
            showTransLoading(false)
            // error flag 34: the wear device screen is locked
            when (projectProfile.errorFlag) {
                34 -> showWearLockScreenDialog()
                else -> {
                    // Any error flag other than 34 leads back to the normal exit confirmation.
                    showExitDialog(null)
                }
            }
        }
    }
}
