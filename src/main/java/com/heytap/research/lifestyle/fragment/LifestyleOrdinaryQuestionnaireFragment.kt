/*
 * Lists the selected project's ordinary questionnaires in a pull-to-refresh list and opens one
 * when it is tapped. initData reads the project id from shared preferences and hands it to the
 * view model before the first refresh. A tap stores the bean in clickedBean and asks the view
 * model for a questionnaire URL. The URL observer in initBindings then pairs that URL with the
 * stored bean to open the questionnaire page. A list-change callback links the view model's list
 * to the adapter and is removed in onDestroyView, and a finish event on the bus reloads the list.
 */
package com.heytap.research.lifestyle.fragment

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import binding.BR
import app.loadsir.PlaceholderBinder
import app.track.CommonProjectRouter
import com.heytap.research.base.mvvm.BaseMvvmRefreshFragment
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.base.view.loadsir.LoadSirPlatform
import com.heytap.research.common.bean.ProjectBean
import com.heytap.research.common.utils.ObservableListUtil
import com.heytap.research.lifestyle.R
import com.heytap.research.lifestyle.adapter.QuestionnaireAdapter
import com.heytap.research.lifestyle.bean.QuestionnaireBean
import com.heytap.research.lifestyle.databinding.LifestyleQuestionnaireFragmentBinding
import com.heytap.research.lifestyle.mvvm.factory.LifestyleViewModelFactory
import com.heytap.research.lifestyle.mvvm.viewmodel.LifestyleOrdinaryQuestionnaireViewModel
import com.heytap.research.resource.R as ResourceR
import com.jeremyliao.liveeventbus.LiveEventBus
import com.brinerex.lib.DaisyRefreshLayout
import storage.SpHelper

class LifestyleOrdinaryQuestionnaireFragment :
    BaseMvvmRefreshFragment<LifestyleQuestionnaireFragmentBinding, LifestyleOrdinaryQuestionnaireViewModel>() {
    private var questionnaireAdapter: QuestionnaireAdapter? = null
    private var project: ProjectBean? = null
    /**
     * The last tapped questionnaire. It is kept after use, so each emitted URL is paired with the
     * most recent tap.
     */
    private var clickedBean: QuestionnaireBean? = null
    /**
     * Holds the code that unregisters the list callback added in initView. It is null before
     * initView runs and after onDestroyView.
     */
    private var removeListCallback: (() -> Unit)? = null

    override fun getTitle(): String {
        return "";
    }

    override fun getRefreshLayout(): DaisyRefreshLayout {
        return binding.refreshLayout
    }

    override fun getLayoutId(): Int {
        return R.layout.lifestyle_questionnaire_fragment
    }

    override fun getViewModelFactory(): ViewModelProvider.Factory {
        return LifestyleViewModelFactory.getInstance(requireActivity().getApplication())
    }

    override fun getViewModelClass(): Class<LifestyleOrdinaryQuestionnaireViewModel> {
        return LifestyleOrdinaryQuestionnaireViewModel::class.java
    }

    override fun getVariableId(): Int {
        return BR.viewModel
    }

    override fun initData() {
        // If no project is saved, a null id is passed to the view model, and the refresh still
        // starts.
        project = SpHelper.getObject("common_selectedProject", ProjectBean::class.java) as ProjectBean?
        viewModel.setProjectId(
            if (project != null) project!!.projectId else null
        )
        getRefreshLayout().autoRefresh()
    }

    override fun initView(view: View?) {
        context?.apply {
            questionnaireAdapter = QuestionnaireAdapter(this, viewModel.getQuestionnaireList())
            val layoutManager = LinearLayoutManager(this)
            layoutManager.isSmoothScrollbarEnabled = true
            binding.recyclerView.layoutManager = layoutManager
            binding.recyclerView.isNestedScrollingEnabled = true
            // The lambda below captures this exact callback instance, so the same one can be
            // removed in onDestroyView.
            val listCallback = ObservableListUtil.createListChangedCallback(questionnaireAdapter!!)
            viewModel.getQuestionnaireList().addOnListChangedCallback(listCallback)
            removeListCallback = { viewModel.getQuestionnaireList().removeOnListChangedCallback(listCallback) }
            binding.recyclerView.adapter = questionnaireAdapter
        }
    }

    override fun onDestroyView() {
        // Unregistering before super.onDestroyView means the view model's list no longer holds a
        // callback tied to this view's adapter.
        removeListCallback?.invoke()
        removeListCallback = null
        super.onDestroyView()
    }

    override fun initListener() {
        // A tapped questionnaire with no id is still remembered in clickedBean but requests no
        // URL.
        questionnaireAdapter?.setItemClickListener { bean, _ ->
            clickedBean = bean
            bean.questionnaireId?.let {
                viewModel.loadQuestionnaireUrl(bean.projectId, it)
            }
        }
    }

    /**
     * When a placeholder platform is shown, the content is switched back on and a new refresh
     * starts.
     */
    override fun onPlatformShown(platform: LoadSirPlatform) {
        showSuccess()
        getRefreshLayout().autoRefresh()
    }

    override fun createLoadSirAdapter(): PlaceholderBinder {
        return object : PlaceholderBinder {
            /**
             * Only the loading state is customised: its text shows the no-questionnaire message in
             * the resource color.
             */
            override fun showLoading(iv: ImageView?, tv: TextView?) {
                context?.apply {
                    tv?.setTextColor(getColor(ResourceR.color.lib_res_color_4D000000))
                }
                tv?.setText(R.string.lifestyle_no_questionnaire)
            }
        }
    }

    override fun initBindings() {
        // An emission is dropped when no questionnaire has been tapped or the URL is empty.
        viewModel.getUrlLiveData().observe(this) {
            if (clickedBean == null) {
                LogUtils.logInfo("getNewQuestionnaireUrl but mClickedBean is null")
                return@observe
            }
            if (TextUtils.isEmpty(it)) {
                LogUtils.logInfo("getNewQuestionnaireUrl  is invalid")
                return@observe
            }
            // the part after the last "=" of the url is passed on as the token
            val split = it!!.split("=").toTypedArray()
            // Example: for "a?x=1&t=abc" the split gives ["a?x", "1&t", "abc"], so the token is
            // "abc". A URL with no "=" yields the whole URL as the token.
            val token = split[split.size - 1]
            val projectId = clickedBean!!.projectId
            val title = clickedBean!!.title
            val questionnaireId = clickedBean!!.questionnaireId
            CommonProjectRouter.openEnrollmentQuestionnaire(
                it, token,
                projectId, -1, title, questionnaireId
            )
        }
        // When a project questionnaire is finished elsewhere, the list is reloaded through the
        // view model.
        LiveEventBus.get(
            "common_project_questionnaire_finish",
            String::class.java
        ).observe(this) {
            viewModel.onRefresh()
        }
    }
}
