/*
 * Shows one research project's settings screen. initData reads the project and an optional
 * data-authorization status from the launching intent, then refreshProjectInfo fills the views. If
 * the intent carries no status, the view model is asked for it and the answer comes back through
 * onDataAuthStatus. The notification switch never toggles on touch: a tap sends a status request,
 * and only a successful result flips it. The protocol rows open a web view for the project, and a
 * "main_exit_project" event closes the screen.
 */
package com.heytap.research.mine.activity

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.heytap.nearx.uikit.widget.dialog.AlertDialog
import com.heytap.research.base.mvvm.BaseMvvmActivity
import com.heytap.research.base.view.loadsir.LoadSirPlatform
import com.heytap.research.common.bean.ProjectAuthBean
import com.heytap.research.common.bean.ProjectBean
import com.heytap.research.common.view.dialog.BaseNearAlertDialog
import com.heytap.research.common.view.x5webview.CommonWebViewActivity
import com.heytap.research.mine.R
import com.heytap.research.mine.databinding.MineActivityProjectInfoBinding
import com.heytap.research.mine.mvvm.factory.MineViewModelFactory
import com.heytap.research.mine.mvvm.viewmodel.ProjectInfoViewModel
import com.heytap.research.update.R as UpdateR
import com.jeremyliao.liveeventbus.LiveEventBus
import com.oplus.nearx.track.autoevent.autotrack.aop.AutoTrackHelper
import com.oplus.ocs.talvetor.core.ProjectJumpHelper
import com.oplus.ocs.talvetor.core.SpUtil
import com.oplus.ocs.talvetor.core.StatusBarStyle
import com.oplus.ocs.talvetor.core.ToastUtil

/**
 * Reached through this router path, so callers must supply the "project" extra. The
 * "project_data_auth_status" extra is optional.
 */
@Route(path = "/Mine/ProjectInfoActivity")
class ProjectInfoActivity : BaseMvvmActivity<MineActivityProjectInfoBinding, ProjectInfoViewModel>() {

    /**
     * Null until initData runs. While null, refreshProjectInfo does nothing, and the protocol rows
     * open no page but still record the click.
     */
    private var project: ProjectBean? = null

    /**
     * Kept so a repeated tap replaces any dialog still showing and onDestroy can dismiss it.
     */
    private var notificationDialog: AlertDialog? = null

    /**
     * Only ever set from the intent, never by onDataAuthStatus, so without the extra every refresh
     * queries the view model again.
     */
    private var dataAuthBean: ProjectAuthBean? = null

    /**
     * Turning the notification off asks for confirmation first (status 2),
     * turning it on is requested right away (status 1).
     */
    private inner class NotificationSwitchTouchListener : View.OnTouchListener {

        /**
         * Action 0 is ACTION_DOWN. Consuming it keeps the switch from toggling itself, so the
         * checked state follows the server result.
         */
        override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
            if (motionEvent.action == 0 && binding.notificationSwitch.isChecked) {
                // If the project has no notification content, showCloseNotificationDialog returns
                // early and the tap does nothing.
                showCloseNotificationDialog(project?.oPushNotificationContent)
                return true
            }
            if (motionEvent.action == 0) {
                // A null project sends a null id. The request is made without any confirmation
                // dialog.
                viewModel.updateNotificationStatus(project?.projectId, 1)
                return true
            }
            return false
        }
    }

    private fun onIntroduceClick(view: View) {
        ProjectJumpHelper.jumpToProjectIntroduce(project)
        AutoTrackHelper.trackViewOnClick(view)
    }

    private fun onUserProtocolClick(view: View) {
        val projectBean = project
        if (projectBean != null) {
            // The three protocol handlers build the same intent and differ only in the title
            // string and the URL path.
            val intent = Intent(getActivityContext(), CommonWebViewActivity::class.java)
            intent.putExtra("web_project_id", projectBean.projectId)
            intent.putExtra("web_title", getString(R.string.mine_project_user_agreement))
            intent.putExtra("web_url", "https://protocol-host.example/protocol/userProtocol")
            startActivity(intent)
        }
        AutoTrackHelper.trackViewOnClick(view)
    }

    private fun onPrivacyClick(view: View) {
        val projectBean = project
        if (projectBean != null) {
            val intent = Intent(getActivityContext(), CommonWebViewActivity::class.java)
            intent.putExtra("web_project_id", projectBean.projectId)
            intent.putExtra("web_title", getString(R.string.mine_project_privacy))
            intent.putExtra("web_url", "https://protocol-host.example/protocol/userMessage")
            startActivity(intent)
        }
        AutoTrackHelper.trackViewOnClick(view)
    }

    private fun onHistoricalProtocolClick(view: View) {
        val projectBean = project
        if (projectBean != null) {
            val intent = Intent(getActivityContext(), CommonWebViewActivity::class.java)
            intent.putExtra("web_project_id", projectBean.projectId)
            intent.putExtra("web_title", getString(R.string.lib_res_historical_protocol_version))
            intent.putExtra("web_url", "https://protocol-host.example/protocol/projectAgreement")
            startActivity(intent)
        }
        AutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Opens without extras, so the target screen does not learn which project it concerns.
     */
    private fun onDataPermissionClick(view: View) {
        startActivity(Intent(getActivityContext(), DataPermissionActivity::class.java))
        AutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * On success the current state is inverted rather than set from the requested status: a
     * checked switch whose close is confirmed ends unchecked. The empty-string event lets other
     * screens observe the change.
     */
    private fun onNotificationStatusUpdated(success: Boolean) {
        if (success) {
            LiveEventBus.get("mine_project_notification_status_change", String::class.java).post("")
            binding.notificationSwitch.isChecked = !binding.notificationSwitch.isChecked
        } else {
            ToastUtil.showToast(R.string.mine_notificatoin_status_update_fail)
        }
    }

    private fun onDataAuthStatus(bean: ProjectAuthBean?) {
        // The fitness result is saved only when the config is authorized. Any other case, null
        // included, hides the data-permission row and leaves the stored value alone.
        if (bean != null && bean.isConfigAuthorized) {
            SpUtil.getInstance().putBoolean("fitness_auth_result", bean.isAuthorized)
            binding.notificationTitle.visibility = View.VISIBLE
        } else {
            binding.notificationTitle.visibility = View.GONE
        }
    }

    /**
     * Runs for any integer payload of the exit event.
     */
    private fun onExitProject() {
        finish()
    }

    /**
     * Needs project to be set first. The data-permission row's visibility comes from the intent
     * status if present, and otherwise arrives later via onDataAuthStatus.
     */
    private fun refreshProjectInfo() {
        val projectBean = project
        if (projectBean != null) {
            val projectAuthBean = dataAuthBean
            // Stays false unless the project reports a notification setting, which hides the whole
            // notification row.
            var visible = false
            if (projectAuthBean != null) {
                val sb = StringBuilder()
                sb.append("project data auth: ")
                sb.append(projectAuthBean.isConfigAuthorized)
                binding.notificationTitle.visibility =
                    if (projectAuthBean.isConfigAuthorized) View.VISIBLE else View.GONE
            } else {
                // The answer arrives through getDataAuthResult, which is observed in
                // initViewObservable.
                viewModel.queryDataAuthStatus(projectBean.projectId)
            }
            val notificationLayout = binding.notificationLayout
            // 0 means no notification setting, so the row stays hidden. 1 shows it checked, and
            // any other value, such as 2, shows it unchecked.
            if (projectBean.oPushNotificationOnOff != 0) {
                binding.notificationSwitch.isChecked = projectBean.oPushNotificationOnOff == 1
                val notificationTip = binding.notificationTip
                val oPushNotificationTitle = projectBean.oPushNotificationTitle
                notificationTip.text = oPushNotificationTitle ?: ""
                visible = true
            }
            notificationLayout.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    private fun showCloseNotificationDialog(content: String?) {
        // The dialog's message is the project's notification content, so there is nothing to
        // confirm without it.
        if (content.isNullOrEmpty()) {
            return
        }
        val shownDialog = notificationDialog
        if (shownDialog != null && shownDialog.isShowing) {
            shownDialog.dismiss()
        }
        val create = BaseNearAlertDialog.Builder(this).setTitle(R.string.lib_res_check_title).setMessage(content)
            .setPositiveButton(R.string.lib_res_ok, object : DialogInterface.OnClickListener {
                override fun onClick(dialogInterface: DialogInterface, which: Int) {
                    dialogInterface.dismiss()
                    // Status 2 is requested only on confirmation. Cancel leaves the switch and the
                    // server unchanged.
                    viewModel.updateNotificationStatus(project?.projectId, 2)
                    AutoTrackHelper.trackDialog(dialogInterface, which)
                }
            })
            .setPositiveTextColor(getColor(UpdateR.color.lib_res_color_2AD181))
            .setNegativeButton(R.string.lib_res_cancel, object : DialogInterface.OnClickListener {
                override fun onClick(dialogInterface: DialogInterface, which: Int) {
                    dialogInterface.dismiss()
                    AutoTrackHelper.trackDialog(dialogInterface, which)
                }
            })
            .setNegativeTextColor(getColor(UpdateR.color.lib_res_color_4D000000)).create()
        notificationDialog = create
        create.show()
    }

    /**
     * Dismissing here keeps an open dialog's window from outliving the activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        val alertDialog = notificationDialog
        if (alertDialog != null && alertDialog.isShowing) {
            alertDialog.dismiss()
        }
    }

    /**
     * Besides showing the content, this reruns refreshProjectInfo, which may query the
     * data-authorization status again.
     */
    override fun onReload(platform: LoadSirPlatform?) {
        showContent()
        refreshProjectInfo()
    }

    /**
     * The lint warning is suppressed because the touch listener never calls performClick.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun initListener() {
        binding.introduceTitle.setOnClickListener { view -> onIntroduceClick(view) }
        binding.notificationSwitch.setOnTouchListener(NotificationSwitchTouchListener())
        binding.userProtocolTitle.setOnClickListener { view -> onUserProtocolClick(view) }
        binding.privacyTitle.setOnClickListener { view -> onPrivacyClick(view) }
        binding.historicalProtocolVersion.setOnClickListener { view -> onHistoricalProtocolClick(view) }
        binding.notificationTitle.setOnClickListener { view -> onDataPermissionClick(view) }
    }

    override fun getLayoutId(): Int {
        return R.layout.mine_activity_project_info
    }

    override fun getViewModelClass(): Class<ProjectInfoViewModel> {
        return ProjectInfoViewModel::class.java
    }

    /**
     * The extras must be read before refreshProjectInfo, which returns at once while project is
     * null.
     */
    override fun initData() {
        project = intent.getParcelableExtra<ProjectBean>("project")
        dataAuthBean = intent.getParcelableExtra<ProjectAuthBean>("project_data_auth_status")
        refreshProjectInfo()
    }

    override fun isSwipeBackEnabled(): Boolean {
        return true
    }

    override fun initViewObservable() {
        // Tying each observer to this activity's lifecycle delivers results only while the screen
        // is active.
        viewModel.getNotificationStatusResult().observe(this) { success -> onNotificationStatusUpdated(success) }
        viewModel.getDataAuthResult().observe(this) { bean -> onDataAuthStatus(bean) }
        LiveEventBus.get("main_exit_project", Int::class.java).observe(this) { onExitProject() }
    }

    override fun getTitleText(): String {
        return resources.getString(R.string.mine_project_info_title)
    }

    override fun initView() {
    }

    override fun getStatusBarStyle(): Int {
        return StatusBarStyle.DEFAULT
    }

    override fun isShowTitleBar(): Boolean {
        return true
    }

    override fun getViewModelFactory(): ViewModelProvider.Factory {
        // The not-null assertion throws if the factory returns no instance.
        return MineViewModelFactory.getInstance(application)!!
    }
}
