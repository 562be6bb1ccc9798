/*
 * Lists the sleep evaluation records of the project stored as the selected one. setupViews reads
 * that project and wires the list and the button. initViews2 observes the view model's report
 * event to fill the list and switch between the list and the empty view. initData starts the load.
 * Tapping a record opens SleepEvaluationReportActivity with its stage and report id. When no
 * project is stored, nothing is requested.
 */
package com.heytap.research.sleep.activity

import android.content.Intent
import android.view.View
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.sleep.route.navigateSleepEstimateWeb
import binding.BR
import com.alibaba.android.arouter.facade.annotation.Route
import com.heytap.research.base.mvvm.BaseMvvmActivity
import com.heytap.research.base.view.loadsir.LoadSirPlatform
import com.heytap.research.common.bean.ProjectBean
import com.heytap.research.common.utils.ObservableListUtil
import com.heytap.research.sleep.R
import com.heytap.research.sleep.adapter.SleepEvaluationRecordAdapter
import com.heytap.research.sleep.bean.EvaluationRecordBean.ReportItemBean
import com.heytap.research.sleep.databinding.SleepEvaluationListActivityBinding
import com.heytap.research.sleep.mvvm.factory.SleepViewModelFactory
import com.heytap.research.sleep.mvvm.viewmodel.SleepEvaluationListViewModel
import storage.SpHelper

/**
 * 睡眠测评记录: the selected project's evaluation reports, newest first as the server sends them;
 * a record opens its report, and with no records the page offers a first evaluation.
 */
@Route(path = "/Sleep/SleepEvaluationListActivity")
class SleepEvaluationListActivity :
    BaseMvvmActivity<SleepEvaluationListActivityBinding, SleepEvaluationListViewModel>() {

    /**
     * Read in setupViews; null when no selected project was stored.
     */
    private var project: ProjectBean? = null
    /**
     * Backing list handed to the adapter and replaced as a whole each time a report event arrives.
     */
    private val records = ObservableArrayList<ReportItemBean>()

    override fun getLayoutId() = R.layout.sleep_evaluation_list_activity

    override fun getVariableId() = BR.viewModel

    override fun getViewModelClass() = SleepEvaluationListViewModel::class.java

    override fun getViewModelFactory(): ViewModelProvider.Factory = SleepViewModelFactory.getInstance(application)

    override fun showBackArrow() = true

    override fun hasToolbar() = true

    override fun getTitleText(): String = getString(R.string.sleep_evaluation_record)

    override fun setupViews() {
        // Read from storage under "common_selectedProject"; the load and the button both depend on
        // this value.
        project = SpHelper.getObject("common_selectedProject", ProjectBean::class.java)
        val adapter = SleepEvaluationRecordAdapter(this, records)
        // Only the record's stage and report id travel to the report screen.
        adapter.setItemClickListener { item, _ ->
            startActivity(Intent(this, SleepEvaluationReportActivity::class.java)
                .putExtra("sleep_evaluation_stage", item.stage)
                .putExtra("sleep_evaluation_report_id", item.reportId))
        }
        binding.rvEvaluationList.layoutManager = LinearLayoutManager(this)
        binding.rvEvaluationList.adapter = adapter
        // Registers a change callback built for this adapter on the records list, so the clear and
        // addAll in the observer reach the adapter.
        records.addOnListChangedCallback(ObservableListUtil.createListChangedCallback(adapter))
        binding.btnExplainConfirm.setOnClickListener {
            // Opens the evaluation page for the selected project, passing 0 as the project id when
            // none is stored.
            navigateSleepEstimateWeb("https://survey.example/sleepQuestionnaire", project?.projectId ?: 0)
        }
    }

    override fun initViews2() {
        // A null report bean counts as an empty list, which shows the empty view and hides the
        // RecyclerView.
        viewModel.getReportEvent().observe(this) { bean ->
            val list = bean?.reportList.orEmpty()
            records.clear()
            records.addAll(list)
            binding.clEmptyView.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
            binding.rvEvaluationList.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    override fun initData() {
        // No request is made when no project was stored.
        project?.let { viewModel.loadEvaluationList(it.projectId) }
    }

    override fun onRetry(platform: LoadSirPlatform) {
        super.onRetry(platform)
        // Switches back to the content state before requesting the list again.
        showSuccess()
        initData()
    }
}
