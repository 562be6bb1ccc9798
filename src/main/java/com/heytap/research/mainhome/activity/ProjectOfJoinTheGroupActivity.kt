/*
 * Tracks a project's group-entry tasks, questionnaires and medical reports, and hands the project
 * to the home page once all of them are done. Each onResume asks the view model to load progress
 * for the project id. Changes to its progressList reach updateTaskProgress through a list callback
 * that is registered in observeViewModelEvents and removed in onDestroy. updateTaskProgress sums
 * the items into two shared progress beans that drive the cards, and the card click listeners read
 * those beans again when they open the task pages. A false home_project_filter_status event also
 * closes the page.
 */
package com.heytap.research.mainhome.activity

import binding.BR
import android.view.View
import androidx.databinding.ObservableList
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.heytap.research.base.mvvm.BaseMvvmActivity
import com.heytap.research.common.bean.ProjectBean
import com.heytap.research.common.bean.ProjectOfJoinTheGroupTaskProgressBean
import com.heytap.research.common.utils.DisplayUtils
import com.heytap.research.mainhome.R
import com.heytap.research.mainhome.databinding.MainhomeActivityProjectJoinGroupBinding
import com.heytap.research.mainhome.mvvm.factory.HomeViewModelFactory
import com.heytap.research.mainhome.mvvm.viemodel.ProjectAgreementViewModel
import com.jeremyliao.liveeventbus.LiveEventBus
import app.track.CommonProjectRouter
import storage.SpHelper
import transform.CornerTransformation

@Route(path = "/MainHome/ProjectJoinGroupActivity")
class ProjectOfJoinTheGroupActivity : BaseMvvmActivity<MainhomeActivityProjectJoinGroupBinding, ProjectAgreementViewModel>() {

    /**
     * Stays 0 when the intent carries no project.
     */
    private var projectId = 0
    private var project: ProjectBean? = null
    /**
     * Running sums rebuilt on each list change; the click listeners read them so the page they
     * open gets the latest counts.
     */
    private var questionnaireProgress = ProjectOfJoinTheGroupTaskProgressBean()
    private var reportProgress = ProjectOfJoinTheGroupTaskProgressBean()
    /**
     * Kept so onDestroy can unregister it; the view model's list can outlive this activity and
     * would otherwise keep a reference to it.
     */
    private var progressCallback: ObservableList.OnListChangedCallback<ObservableList<ProjectOfJoinTheGroupTaskProgressBean>>? = null

    private fun updateTaskProgress(observableList: ObservableList<ProjectOfJoinTheGroupTaskProgressBean>) {
        // The accumulators are zeroed first because every list change recomputes from the whole
        // list; without this, totals would grow on each callback.
        questionnaireProgress.total = 0
        questionnaireProgress.completed = 0
        reportProgress.total = 0
        reportProgress.completed = 0
        val it = observableList.iterator()
        var allCompleted = true
        while (it.hasNext()) {
            val next = it.next()
            // Any item whose completed count is below its total blocks completion, whatever its
            // type, including types that get no card.
            if (next.completed < next.total && allCompleted) {
                allCompleted = false
            }
            // Matching items are summed, and name and value come from the last match. Example:
            // questionnaire 2/3 and 1/1 plus medical_report 0/2 give 3/4 and 0/2, with
            // allCompleted false.
            if (next.value == "questionnaire") {
                questionnaireProgress.total = next.total + questionnaireProgress.total
                questionnaireProgress.completed = next.completed + questionnaireProgress.completed
                questionnaireProgress.name = next.name
                questionnaireProgress.value = next.value
            }
            if (next.value == "medical_report") {
                reportProgress.total = next.total + reportProgress.total
                reportProgress.completed = next.completed + reportProgress.completed
                reportProgress.name = next.name
                reportProgress.value = next.value
            }
        }
        // A type with a zero total hides its card.
        if (questionnaireProgress.total == 0) {
            binding.clQuestionnaire.visibility = View.GONE
        } else {
            binding.clQuestionnaire.visibility = View.VISIBLE
            binding.tvQuestionnaireCompleted.text = questionnaireProgress.completed.toString()
            binding.tvQuestionnaireTotal.text = questionnaireProgress.total.toString()
        }
        if (reportProgress.total == 0) {
            binding.clReport.visibility = View.GONE
        } else {
            binding.clReport.visibility = View.VISIBLE
            binding.tvReportCompleted.text = reportProgress.completed.toString()
            binding.tvReportTotal.text = reportProgress.total.toString()
        }
        // Every task is done: the project joins the home page and this page closes
        if (allCompleted && observableList.size > 0) {
            // isInHome is set only when a project was passed; the same project is stored under
            // common_selectedProject and posted on main_join_project_success before the page
            // finishes.
            project?.isInHome = true
            SpHelper.putObject("common_selectedProject", project)
            LiveEventBus.get("main_join_project_success", ProjectBean::class.java).post(project)
            finish()
        }
    }

    override fun showBackArrow(): Boolean {
        return true
    }

    override fun getVariableId(): Int {
        return BR.viewModel
    }

    override fun hasToolbar(): Boolean {
        return true
    }

    override fun getViewModelClass(): Class<ProjectAgreementViewModel> {
        return ProjectAgreementViewModel::class.java
    }

    override fun getViewModelFactory(): ViewModelProvider.Factory {
        return HomeViewModelFactory.getFactory(application)
    }

    override fun getTitleText(): String {
        return getString(R.string.mainhome_project_of_join_the_group)
    }

    override fun afterInit() {
        binding.clReport.setOnClickListener {
            CommonProjectRouter.openInspectionReport(projectId, project, reportProgress.completed, reportProgress.total)
        }
        binding.clQuestionnaire.setOnClickListener {
            CommonProjectRouter.openFillQuestion(projectId, questionnaireProgress.completed, questionnaireProgress.total)
        }
    }

    override fun setupViews() {
        val projectBean = intent.getParcelableExtra<ProjectBean>("project")
        project = projectBean
        if (projectBean != null) {
            projectId = projectBean.projectId
        }
        // One transformation, built from 10dp converted to pixels, is applied after CenterCrop to
        // both card images.
        val cornerTransformation = CornerTransformation(this, DisplayUtils.dp2px(10.0f))
        cornerTransformation.setCorners(false, false, false, true)
        Glide.with(this).load(R.drawable.mainhome_ic_group_questionnaire)
            .apply(RequestOptions().transform(com.bumptech.glide.load.resource.bitmap.CenterCrop(), cornerTransformation))
            .into(binding.ivQuestionnaire)
        Glide.with(this).load(R.drawable.mainhome_ic_group_report)
            .apply(RequestOptions().transform(com.bumptech.glide.load.resource.bitmap.CenterCrop(), cornerTransformation))
            .into(binding.ivReport)
    }

    override fun getLayoutId(): Int {
        return R.layout.mainhome_activity_project_join_group
    }

    /**
     * Nothing loads here; onResume loads progress instead, so the counts refresh every time the
     * page returns to the foreground, such as after coming back from a task page.
     */
    override fun initData() {
    }

    override fun onResume() {
        super.onResume()
        viewModel.loadTaskProgress(projectId)
    }

    override fun onDestroy() {
        // Removes the callback from the view model's list before the base class tears down.
        progressCallback?.let { viewModel.progressList.removeOnListChangedCallback(it) }
        progressCallback = null
        super.onDestroy()
    }

    override fun observeViewModelEvents() {
        // Lets the binding, which receives the view model through BR.viewModel, observe
        // lifecycle-aware data.
        binding.lifecycleOwner = this
        // Every kind of change, whether to a range of items or to the whole list, triggers a full
        // recount.
        val callback = object : ObservableList.OnListChangedCallback<ObservableList<ProjectOfJoinTheGroupTaskProgressBean>>() {
            override fun onChanged(sender: ObservableList<ProjectOfJoinTheGroupTaskProgressBean>) {
                updateTaskProgress(sender)
            }

            override fun onItemRangeChanged(sender: ObservableList<ProjectOfJoinTheGroupTaskProgressBean>, positionStart: Int, itemCount: Int) {
                updateTaskProgress(sender)
            }

            override fun onItemRangeInserted(sender: ObservableList<ProjectOfJoinTheGroupTaskProgressBean>, positionStart: Int, itemCount: Int) {
                updateTaskProgress(sender)
            }

            override fun onItemRangeMoved(sender: ObservableList<ProjectOfJoinTheGroupTaskProgressBean>, fromPosition: Int, toPosition: Int, itemCount: Int) {
                updateTaskProgress(sender)
            }

            override fun onItemRangeRemoved(sender: ObservableList<ProjectOfJoinTheGroupTaskProgressBean>, positionStart: Int, itemCount: Int) {
                updateTaskProgress(sender)
            }
        }
        progressCallback = callback
        viewModel.progressList.addOnListChangedCallback(callback)
        // A false status closes the page; true is ignored.
        LiveEventBus.get("home_project_filter_status", Boolean::class.java).observe(this) { filterStatus ->
            if (!filterStatus) {
                finish()
            }
        }
    }
}
