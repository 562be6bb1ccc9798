/*
 * Shows the introduction to a sleep improvement plan for the project saved in shared preferences,
 * as a list of stages. The view model's observable stage list feeds the adapter through a
 * list-change callback, which is registered in setupViews and removed in onDestroy. initData and
 * onRetry ask the view model to load the plan for the stored project. Tapping a stage opens either
 * an improvement report or a content review. The title opens a restart dialog; a result of 1 sends
 * the user to a questionnaire and closes the page.
 */
package com.heytap.research.sleep.activity

import binding.BR
import android.content.Intent
import android.util.Log
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.coui.appcompat.dialog.COUIAlertDialogBuilder
import com.heytap.research.base.BaseApplication
import com.heytap.research.base.mvvm.BaseMvvmActivity
import com.heytap.research.base.view.loadsir.LoadSirPlatform
import com.heytap.research.common.adapter.LinearRecyclerViewDivider
import com.heytap.research.common.bean.ProjectBean
import com.heytap.research.common.utils.DisplayUtils
import com.heytap.research.common.utils.ObservableListUtil
import com.heytap.research.sleep.R
import com.heytap.research.sleep.adapter.SleepIntroduceAdapter
import com.heytap.research.sleep.bean.PlanIntroductionBean
import com.heytap.research.sleep.databinding.SleepActivityPlanIntroductionBinding
import com.heytap.research.sleep.mvvm.factory.SleepViewModelFactory
import com.heytap.research.sleep.mvvm.viewmodel.SleepHomeViewModel
import com.heytap.research.sleep.mvvm.viewmodel.SleepPlanIntroductionViewModel
import app.sleep.route.navigateSleepEstimateWeb
import storage.SpHelper
import com.heytap.research.resource.R as ResR
import com.support.appcompat.R as SupportR

/**
 * Binds the plan introduction layout to SleepPlanIntroductionViewModel, which is built by
 * SleepViewModelFactory and exposed to the layout as BR.vm.
 */
class SleepPlanIntroductionActivity : BaseMvvmActivity<SleepActivityPlanIntroductionBinding, SleepPlanIntroductionViewModel>() {
    private lateinit var mIntroduceAdapter: SleepIntroduceAdapter

    /**
     * Lazy, so the callback is only built on first use, after setupViews has assigned
     * mIntroduceAdapter. Touching it earlier would throw because the lateinit adapter is not yet
     * set.
     */
    private val mListChangedCallback by lazy { ObservableListUtil.createListChangedCallback(mIntroduceAdapter) }

    /**
     * Stays null when no project was saved. In that case nothing loads, and the restart dialog's
     * confirm button does nothing.
     */
    private var selectedProject: ProjectBean? = null

    override fun showBackArrow(): Boolean = true

    override fun getVariableId(): Int {
        return BR.vm
    }

    override fun getViewModelClass(): Class<SleepPlanIntroductionViewModel> {
        return SleepPlanIntroductionViewModel::class.java
    }

    override fun getViewModelFactory(): ViewModelProvider.Factory? {
        return SleepViewModelFactory.getInstance(application)
    }

    override fun getTitleText(): String {
        return getString(R.string.sleep_need_improve_title)
    }

    override fun setupViews() {
        super.setupViews()
        // Read once per setup from the "common_selectedProject" key; initData and onRetry then use
        // its projectId.
        selectedProject = SpHelper.getObject("common_selectedProject", ProjectBean::class.java)

        mIntroduceAdapter = SleepIntroduceAdapter(this, viewModel.stageList)
        binding.recyclerView.layoutManager = LinearLayoutManager(activityContext)
        // 传递 列表 item 指针
        mIntroduceAdapter.setSelectedPosition(intent.getIntExtra("sleep_stage", 0))
        // "scheme_time_out_prompt" is passed to the layout binding as its selected index,
        // separately from the adapter's selected position.
        binding.setSelectedIndex(intent.getIntExtra("scheme_time_out_prompt", 0))
        binding.recyclerView.adapter = mIntroduceAdapter
        binding.recyclerView.addItemDecoration(LinearRecyclerViewDivider(this, 1, DisplayUtils.dp2px(16f), 0))
        // Registered only after the adapter exists, so later changes to stageList are forwarded to
        // this adapter.
        viewModel.stageList.addOnListChangedCallback(mListChangedCallback)
    }

    override fun initListener() {
        // Set before super.initListener so LiveData bindings in the layout follow this activity's
        // lifecycle; initViews2 sets it as well.
        binding.lifecycleOwner = this

        super.initListener()
        mIntroduceAdapter.setOnClickListener(object : SleepIntroduceAdapter.StageClickListener {
            override fun onStageClick(stageIntroduction: PlanIntroductionBean.StageIntroduction) {
                // 中阶段评价报告 和 最终阶段评价报告
                val isMidProgressReport = stageIntroduction.stageName == getString(R.string.sleep_mid_improve_report)
                val isFinalProgressReport = stageIntroduction.stageName == getString(R.string.sleep_final_improve_report)

                if (isMidProgressReport || isFinalProgressReport) {
                    startActivity(Intent(activityContext, SleepImproveReportActivity::class.java).apply {
                        putExtra("sleep_improve_report_type",
                            if (isMidProgressReport) "middle_improvement_report" else "final_improvement_report")
                    })
                } else {
                    startActivity(Intent(this@SleepPlanIntroductionActivity, SleepContentReviewActivity::class.java).apply {
                        putExtra("stage", stageIntroduction.stageSort)
                        putExtra("from_sleep_plan_introduction", true)
                    })
                }
            }
        })
        binding.actionButton.setOnClickListener(object : View.OnClickListener {
            // State kept per listener instance. Ignored clicks do not update lastClickTime, so the
            // one-second window counts from the last accepted click. Example: clicks at 5000 ms
            // and 5600 ms give one launch, and a click at 6100 ms launches again.
            private var lastClickTime = 0L
            private var lastClickView: View? = null

            override fun onClick(v: View?) {
                val currentTimeMillis = System.currentTimeMillis()
                val lastTime = lastClickTime
                // 1 秒内重复点击同一视图时忽略
                if (lastTime != 0L && currentTimeMillis - lastTime < 1000L && lastClickView === v) {
                    Log.d("ClickDebounce",
                        "\u91cd\u590d\u70b9\u51fb\u88ab\u62e6\u622a[onClick]: com/heytap/research/sleep/activity/SleepPlanIntroductionActivity\$initListener\$2")
                    return
                }
                lastClickTime = currentTimeMillis
                lastClickView = v
                startActivity(Intent(this@SleepPlanIntroductionActivity, SleepSchemeIntroductionActivity::class.java))
            }
        })
        binding.titleView.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L
            private var lastClickView: View? = null

            override fun onClick(v: View?) {
                val currentTimeMillis = System.currentTimeMillis()
                val lastTime = lastClickTime
                // 1 秒内重复点击同一视图时忽略
                if (lastTime != 0L && currentTimeMillis - lastTime < 1000L && lastClickView === v) {
                    Log.d("ClickDebounce",
                        "\u91cd\u590d\u70b9\u51fb\u88ab\u62e6\u622a[onClick]: com/heytap/research/sleep/activity/SleepPlanIntroductionActivity\$initListener\$3")
                    return
                }
                lastClickTime = currentTimeMillis
                lastClickView = v
                openRestartDialog()
            }
        })
    }

    override fun onRetry(loadSirPlatform: LoadSirPlatform?) {
        showSuccess()
        // showSuccess is called before reloading. If there is no projectId, the page stays in the
        // success state without a new load.
        val projectId = selectedProject?.projectId
        if (projectId != null) {
            viewModel.loadPlanIntroduction(projectId)
        }
    }

    override fun initData() {
        super.initData()
        // 进入页面，获取有关干预计划 简介
        val projectId = selectedProject?.projectId
        if (projectId != null) {
            viewModel.loadPlanIntroduction(projectId)
        }
    }

    private fun openRestartDialog() {
        COUIAlertDialogBuilder(this, SupportR.style.COUIAlertDialog_Center)
            .setTitle(ResR.string.lib_res_check_title)
            .setMessage(getString(R.string.sleep_restart_dialog_message))
            .setNegativeButton(getString(ResR.string.lib_res_cancel)) { dialog, _ ->
                dialog.dismiss()
            }
            .setPositiveButton(getString(R.string.sleep_sure)) { dialog, _ ->
                val selectedProject = selectedProject
                if (null != selectedProject) {
                    // A new SleepHomeViewModel is created through the factory on every confirm,
                    // not taken from this activity's ViewModelProvider.
                    val sleepHomeModel = SleepViewModelFactory.getInstance(
                        BaseApplication.getInstance()
                    ).create(SleepHomeViewModel::class.java)
                    sleepHomeModel.submitOperation(selectedProject.projectId, 1)
                    // The observer is bound to this activity's lifecycle, so it stops when the
                    // page is destroyed. Only a result of exactly 1 navigates; null or any other
                    // value leaves the page open.
                    sleepHomeModel.getOperationResultEvent().observe(this@SleepPlanIntroductionActivity) {
                        // 重启成功 则加载问卷
                        if (null != it && it == 1) {
                            navigateSleepEstimateWeb("https://api.example/sleepQuestionnaire", selectedProject.projectId)
                            exitPage()
                        }
                    }
                }
                // Dismisses the dialog right away; the restart result arrives later through the
                // observer.
                dialog.dismiss()
            }
            .show()?.apply {
                getButton(AlertDialog.BUTTON_POSITIVE)?.apply { setTextColor(context.getColor(ResR.color.lib_res_color_2AD181)) }
                getButton(AlertDialog.BUTTON_NEGATIVE)?.apply { setTextColor(context.getColor(ResR.color.lib_res_color_4D000000)) }
            }
    }

    override fun onDestroy() {
        // Without this check, an early destroy would force the lazy callback to read the
        // uninitialized adapter and throw.
        if (::mIntroduceAdapter.isInitialized) {
            viewModel.stageList.removeOnListChangedCallback(mListChangedCallback)
        }
        super.onDestroy()
    }

    override fun getLayoutId(): Int {
        return R.layout.sleep_activity_plan_introduction
    }

    override fun initViews2() {
        binding.lifecycleOwner = this
    }
}
