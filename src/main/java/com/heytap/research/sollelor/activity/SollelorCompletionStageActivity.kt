/*
 * Shows the completion-stage screen for the project stored under "common_selectedProject".
 * setupViews reads that project and hands it to homeCompleteView, initData starts the view-model
 * queries for it, and initViews2 routes each LiveData result into the same view. The reward dialog
 * is tied to the "claim_rewards_dialog" flag: when the flag is absent, the flag list is fetched,
 * its observer shows the dialog, and the dialog's callback marks and syncs the flag. A
 * questionnaire-finish event on LiveEventBus triggers a fresh questionnaire query, and the cards
 * are released in onDestroy.
 */
package com.heytap.research.sollelor.activity

import binding.BR
import androidx.lifecycle.ViewModelProvider
import app.sollelor.dialogs.SollelorDialogUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.heytap.research.base.mvvm.BaseMvvmActivity
import com.heytap.research.common.bean.ProjectBean
import com.heytap.research.sollelor.R
import com.heytap.research.sollelor.databinding.SollelorActivitySollelorCompletionStageBinding
import com.heytap.research.sollelor.mvvm.factory.SollelorViewModelFactory
import com.heytap.research.sollelor.mvvm.viewmodel.SollelorHomeViewModel
import com.jeremyliao.liveeventbus.LiveEventBus
import storage.SpHelper

/**
 *
 * 通过活动容器，承载完成阶段的全部UI
 *
 */
@Route(path = "/Sollelor/SollelorCompletionStageActivity")
class SollelorCompletionStageActivity : BaseMvvmActivity<SollelorActivitySollelorCompletionStageBinding, SollelorHomeViewModel>() {

    /**
     * Read from SpHelper in setupViews; initData and both project-dependent observers read it
     * again and treat null as project id 0.
     */
    private var projectBean: ProjectBean? = null

    override fun getVariableId(): Int = BR.viewModel

    override fun hasToolbar(): Boolean = false

    override fun getViewModelClass(): Class<SollelorHomeViewModel> =
        SollelorHomeViewModel::class.java

    override fun getViewModelFactory(): ViewModelProvider.Factory =
        SollelorViewModelFactory.getInstance(application)

    override fun updateStatusBar() {
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).autoDarkModeEnable(true)
            .navigationBarColor(com.heytap.research.resource.R.color.lib_res_color_FFFFFF).init()
    }

    override fun setupViews() {
        projectBean = SpHelper.getObject("common_selectedProject", ProjectBean::class.java)
        binding?.homeCompleteView?.bindProject(this, projectBean)
        binding?.homeCompleteView?.initCards()
    }

    override fun getLayoutId(): Int = R.layout.sollelor_activity_sollelor_completion_stage

    override fun initData() {
        // A missing project or an id that is not positive falls back to 0, so no query is sent and
        // the view shows only what initCards set up.
        val projectId = projectBean?.projectId ?: 0
        if (projectId > 0) {
            viewModel.showRewardDialog(projectId)

            viewModel.queryBpMonitoringDetail(projectId, false)
            viewModel.queryQuestionnaire(projectId)

            // The flag list is requested only while the flag is unknown; the appBizFlagList
            // observer below then decides whether to show the dialog.
            if (!viewModel.hasBizFlag("claim_rewards_dialog")) {
                viewModel.queryAppBizFlagList(projectId)
            }
        }
    }

    override fun onDestroy() {
        // Cards are released before super.onDestroy, while the binding is still available.
        binding?.homeCompleteView?.releaseCards()
        super.onDestroy()
    }

    override fun initViews2() {
        //注册监听
        binding.apply {
            backIconView.setOnClickListener {
                exitPage()
            }
        }

        viewModel.bpMonitoring.observe(this) {
            if (it != null) {
                binding?.homeCompleteView?.setMonitoringProgressData(it)
            }
        }

        viewModel.evaluationEvent.observe(this) {
            if (it != null) {
                binding?.homeCompleteView?.setBpStatics(it as List<*>)
            }
        }

        viewModel.hospitalAddress.observe(this) {
            binding?.homeCompleteView?.setHospitalList(it)
        }
        viewModel.questionnaireEvent.observe(this) {
            binding?.homeCompleteView
                ?.setQuestionnaireData(it)
        }

        // Finishing a questionnaire elsewhere reloads the questionnaire data, so the card reflects
        // the new state without reopening the screen.
        LiveEventBus.get("common_project_questionnaire_finish", String::class.java)
            .observe(this) {
                val projectId = projectBean?.projectId ?: 0
                if (projectId > 0) {
                    viewModel.queryQuestionnaire(projectId)
                }
            }

        viewModel.appBizFlagList.observe(
            this
        ) {
            val projectId = projectBean?.projectId ?: 0
            if (projectId > 0 && !viewModel.hasBizFlag("claim_rewards_dialog")) {
                // A dialog is not shown on an activity that is already finishing or destroyed,
                // because it would have no live window to attach to.
                if (!this.isFinishing && !this.isDestroyed) {
                    SollelorDialogUtils.showRewardDialog(this, projectId) {
                        // Marking the flag makes hasBizFlag true, so later flag-list deliveries
                        // skip the dialog.
                        viewModel.markFlagAndSync(projectId, "claim_rewards_dialog")
                    }
                }
            }
        }
    }
}
