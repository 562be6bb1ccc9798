/*
 * Shows the current project's questionnaire tasks in a refreshable list and opens the chosen
 * questionnaire once its URL is known. initData reads the selected project from preferences and
 * hands its id to the view model. initView binds an adapter to the view model's observable list,
 * so list changes reach the adapter through a change callback. A click stores the bean and asks
 * the view model for a URL. The URL event then opens the questionnaire with that bean's fields,
 * and any task-finish broadcast triggers a refresh.
 */
package com.heytap.research.lifestyle.fragment

import binding.BR
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.loadsir.PlaceholderBinder
import app.track.CommonProjectRouter
import com.heytap.research.base.event.SingleLiveEvent
import com.heytap.research.base.mvvm.BaseMvvmRefreshFragment
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.base.view.loadsir.LoadSirPlatform
import com.heytap.research.common.bean.ProjectBean
import com.heytap.research.common.utils.ObservableListUtil
import com.heytap.research.lifestyle.R
import com.heytap.research.lifestyle.adapter.QuestionnaireAdapter
import com.heytap.research.lifestyle.bean.QuestionnaireBean
import com.heytap.research.lifestyle.databinding.LifestyleTaskQuestionnaireFragmentBinding
import com.heytap.research.lifestyle.mvvm.factory.LifestyleViewModelFactory
import com.heytap.research.lifestyle.mvvm.viewmodel.LifestyleTaskQuestionnaireViewModel
import com.brinerex.lib.DaisyRefreshLayout
import com.jeremyliao.liveeventbus.LiveEventBus
import storage.SpHelper

class LifestyleTaskQuestionnaireFragment :
    BaseMvvmRefreshFragment<LifestyleTaskQuestionnaireFragmentBinding, LifestyleTaskQuestionnaireViewModel>() {
    /**
     * Set on each click and read when the URL event arrives, so the URL handler uses whichever
     * bean was clicked last; it is null until the first click.
     */
    private var mClickedBean: QuestionnaireBean? = null
    private var mProject: ProjectBean? = null
    private var mAdapter: QuestionnaireAdapter? = null

    override fun getVariableId(): Int {
        return BR.questionnaireVM
    }

    override fun getLayoutId(): Int {
        return R.layout.lifestyle_task_questionnaire_fragment
    }

    override fun getViewModelClass(): Class<LifestyleTaskQuestionnaireViewModel> {
        return LifestyleTaskQuestionnaireViewModel::class.java
    }

    override fun getViewModelFactory(): ViewModelProvider.Factory {
        return LifestyleViewModelFactory.getInstance(requireActivity().application)
    }

    override fun getTitle(): String {
        return ""
    }

    /**
     * When the load platform appears, the fragment goes straight to the success state and stops
     * the pull-to-refresh indicator.
     */
    override fun onPlatformShown(mLoadService: LoadSirPlatform?) {
        showSuccess()
        finishRefresh()
    }

    override fun createLoadSirAdapter(): PlaceholderBinder {
        return object : PlaceholderBinder {
            /**
             * Only the loading state is customised, and it shows the no-questionnaire text. The
             * colour is applied only while a context exists, but the text is set either way.
             */
            public override fun showLoading(icon: ImageView?, text: TextView?) {
                val context = this@LifestyleTaskQuestionnaireFragment.context
                if (context != null) {
                    val color =
                        context.getColor(com.heytap.research.resource.R.color.lib_res_color_4D000000)
                    text?.setTextColor(color)
                }
                text?.setText(R.string.lifestyle_no_questionnaire)
            }
        }
    }

    override fun initData() {
        // If nothing is stored under this key, mProject is null and a null project id reaches the
        // view model.
        mProject = SpHelper.getObject("common_selectedProject", ProjectBean::class.java)
        viewModel.setProjectId(mProject?.projectId)
        finishRefresh()
    }

    override fun initView(view: View?) {
        val activity: Context? = context
        if (activity != null) {
            // The adapter and the callback share the view model's list instance. If the context is
            // null, mAdapter stays null and no list is shown.
            mAdapter = QuestionnaireAdapter(activity, viewModel.getQuestionnaireList())
            val customerLinearLayoutManager = LinearLayoutManager(activity)
            customerLinearLayoutManager.isSmoothScrollbarEnabled = true
            binding.recyclerView.layoutManager = customerLinearLayoutManager
            binding.recyclerView.isNestedScrollingEnabled = true
            val questionnaireList: ObservableArrayList<QuestionnaireBean> = viewModel.getQuestionnaireList()
            // The callback forwards each insert, remove or change on the observable list to the
            // adapter, so the view model only has to edit the list.
            questionnaireList.addOnListChangedCallback(
                ObservableListUtil.createListChangedCallback(
                    mAdapter!!
                )
            )
            binding.recyclerView.adapter = mAdapter
        }
    }

    override fun initListener() {
        // Depends on initView having created mAdapter; if it is still null, the ?. call skips
        // registration and clicks do nothing.
        mAdapter?.setItemClickListener { baseBean, position ->
            this@LifestyleTaskQuestionnaireFragment.onQuestionnaireClicked(baseBean, position)
        }
    }

    override fun initBindings() {
        val urlEvent: SingleLiveEvent<String> = viewModel.getUrlEvent()
        // The URL event is observed on the fragment's own lifecycle, so URLs are delivered only
        // while the fragment is active.
        urlEvent.observe(this) { url -> this@LifestyleTaskQuestionnaireFragment.onNewQuestionnaireUrl(url) }
        // Every "common_task_finish" broadcast reloads the list, whatever its type value, so a
        // finished questionnaire drops out or updates.
        LiveEventBus.get("common_task_finish", Int::class.java).observe(
            this
        ) { type -> this@LifestyleTaskQuestionnaireFragment.onTaskFinish(type) }
    }

    private fun onTaskFinish(type: Int?) {
        viewModel.onRefresh()
    }

    private fun onQuestionnaireClicked(bean: QuestionnaireBean, position: Int) {
        // Stored before the request because the URL returns later through the URL event, not from
        // this call.
        mClickedBean = bean
        viewModel.loadQuestionnaireUrl(
            bean.projectId,
            bean.taskInstanceId
        )
    }

    private fun onNewQuestionnaireUrl(url: String?) {
        // A URL that arrives before any click is logged and dropped.
        if (mClickedBean == null) {
            LogUtils.logInfo("getNewQuestionnaireUrl but mClickedBean is null")
            return
        }
        if (TextUtils.isEmpty(url)) {
            LogUtils.logInfo("getNewQuestionnaireUrl  is invalid")
            return
        }
        // the part after the last '=' of the url
        val split = url!!.split("=").toTypedArray()
        // Kotlin's split keeps trailing empty parts. For example, "p=1&q=42" splits to ["p",
        // "1&q", "42"] and gives "42"; "x=" gives an empty artId; a URL without '=' is used whole.
        val artId: String = split[split.size - 1]
        CommonProjectRouter.openEnrollmentQuestionnaire(
            url,
            artId,
            mClickedBean!!.projectId,
            mClickedBean!!.taskInstanceId,
            mClickedBean!!.title,
            mClickedBean!!.questionnaireId
        )
    }

    /**
     * The base refresh fragment drives pull-to-refresh through this layout.
     */
    override fun getRefreshLayout(): DaisyRefreshLayout {
        return binding.refreshQuestionnaireLayout
    }
}
