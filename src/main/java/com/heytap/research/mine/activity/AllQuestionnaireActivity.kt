/*
 * Shows a list of questionnaires in one of two modes, picked by the "questionnaire_from" intent
 * extra. Value 1 uses MineQuestionnaireAdapter, where a tap opens the history screen. Any other
 * value uses AllQuestionnaireAdapter, where a tap or "fill" asks the view model to submit and a
 * finished item opens a result dialog. Both adapters wrap viewModel.questionnaires, and one lazily
 * built list-changed callback keeps the RecyclerView in step with that list until onDestroy
 * removes it. The tapped item is kept in clickedBean so that a later submitResult URL can be
 * routed with that item's ids.
 */
package com.heytap.research.mine.activity

import binding.BR
import android.content.DialogInterface
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.coui.appcompat.dialog.COUIAlertDialogBuilder
import com.heytap.research.base.mvvm.BaseMvvmRefreshActivity
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.base.view.loadsir.LoadSirPlatform
import com.heytap.research.common.utils.ObservableListUtil
import com.heytap.research.mine.R
import com.heytap.research.mine.adapter.AllQuestionnaireAdapter
import com.heytap.research.mine.adapter.MineQuestionnaireAdapter
import com.heytap.research.mine.bean.AllQuestionnaireBean
import com.heytap.research.mine.databinding.MineAllQuestionnaireBinding
import com.heytap.research.mine.mvvm.factory.MineViewModelFactory
import com.heytap.research.mine.mvvm.viewmodel.AllQuestionnaireViewModel
import com.jeremyliao.liveeventbus.LiveEventBus
import com.brinerex.lib.DaisyRefreshLayout
import app.loadsir.PlaceholderBinder
import app.track.CommonProjectRouter

@Route(path = "/Mine/AllQuestionnaireActivity")
class AllQuestionnaireActivity : BaseMvvmRefreshActivity<MineAllQuestionnaireBinding, AllQuestionnaireViewModel>() {

    /**
     * After setupViews only one of these two adapters is non-null, chosen by the
     * "questionnaire_from" extra.
     */
    private var mineAdapter: MineQuestionnaireAdapter? = null
    private var allAdapter: AllQuestionnaireAdapter? = null
    /**
     * Built on first use from whichever adapter is non-null; reading it before setupViews assigns
     * an adapter makes the !! throw.
     */
    private val listChangedCallback = lazy { ObservableListUtil.createListChangedCallback((mineAdapter ?: allAdapter)!!) }
    /**
     * Last item acted on, written by onAssessClick, openHistory and onFill and read when
     * submitResult later delivers a URL; a newer click overwrites it.
     */
    private var clickedBean: AllQuestionnaireBean? = null

    private fun onAssessClick(allQuestionnaireBean: AllQuestionnaireBean, i: Int) {
        clickedBean = allQuestionnaireBean
        viewModel.submitQuestionnaire(allQuestionnaireBean.projectId, allQuestionnaireBean.taskInstanceId)
    }

    private fun openHistory(allQuestionnaireBean: AllQuestionnaireBean, position: Int) {
        clickedBean = allQuestionnaireBean
        val intent = Intent(this, HistoryQuestionnaireActivity::class.java)
        intent.putExtra("questionnaire_id", allQuestionnaireBean.questionnaireId)
        startActivity(intent)
    }

    /**
     * Works only if an item was clicked first and the URL is non-empty; otherwise it logs and
     * returns without navigating.
     */
    private fun handleNewQuestionnaireUrl(url: String?) {
        val bean = clickedBean
        if (bean == null) {
            LogUtils.log("getNewQuestionnaireUrl but mClickedBean is null")
            return
        }
        if (url.isNullOrEmpty()) {
            LogUtils.log("getNewQuestionnaireUrl  is invalid")
            return
        }
        // The name is the text after the last "=", e.g. "a?b=1&name=sleep" splits into ["a?b",
        // "1&name", "sleep"] and gives "sleep"; a URL with no "=" is used whole as the name.
        val sp = url.split("=")
        val questionnaireName = sp[sp.size - 1]
        CommonProjectRouter.openEnrollmentQuestionnaire(
            url,
            questionnaireName,
            bean.projectId,
            bean.taskInstanceId,
            bean.title,
            bean.questionnaireId
        )
    }

    /**
     * The event code is ignored; the refresh is posted so it runs after the RecyclerView has
     * handled the scroll to the top.
     */
    private fun onTaskFinish(code: Int?) {
        binding.recyclerView.scrollToPosition(0)
        binding.recyclerView.post {
            refreshAfterScroll()
        }
    }

    private fun refreshAfterScroll() {
        autoRefresh()
    }

    private fun openResultDialog(item: AllQuestionnaireBean) {
        showResultDialog(item)
    }

    /**
     * With a null score or evaluation, the score and conclusion rows are hidden and the success
     * icon is shown. Otherwise the success row is hidden and the formatted score, the evaluation
     * and the results icon are shown. The dialog cannot be cancelled, so only the OK button closes
     * it.
     */
    private fun showResultDialog(item: AllQuestionnaireBean) {
        val view = LayoutInflater.from(this).inflate(R.layout.mine_questionnaire_results_dialog, null)
        val questionnaireImg = view.findViewById<ImageView>(R.id.questionnaire_results_ic)
        val questionnaireTitle = view.findViewById<TextView>(R.id.questionnaire_results)
        val scoreLayout = view.findViewById<RelativeLayout>(R.id.questionnaire_score)
        val questionnaireConclusion = view.findViewById<TextView>(R.id.questionnaire_conclusion)
        val questionnaireScore = view.findViewById<TextView>(R.id.questionnaire_fraction)
        val conclusionLayout = view.findViewById<RelativeLayout>(R.id.questionnaire_conclusion_rl)
        val successLl = view.findViewById<RelativeLayout>(R.id.questionnaire_success_ll)
        questionnaireTitle.text = item.title
        if (item.score == null || item.evaluation == null) {
            scoreLayout.visibility = View.GONE
            conclusionLayout.visibility = View.GONE
            Glide
                .with(this)
                .load(R.drawable.mine_ic_questionnaire_success)
                .centerInside()
                .into(questionnaireImg)
        } else {
            questionnaireConclusion.text = item.evaluation
            questionnaireScore.text = getString(R.string.mine_questionnaire_dialog_score, item.score)
            successLl.visibility = View.GONE
            Glide
                .with(this)
                .load(R.drawable.mine_ic_questionnaire_results)
                .centerInside()
                .into(questionnaireImg)
        }
        val okClickListener = DialogInterface.OnClickListener { dialog, which ->
            dismissDialog(dialog, which)
        }
        val builder = COUIAlertDialogBuilder(this, com.support.appcompat.R.style.COUIAlertDialog_Center)
        builder.setView(view)
            .setCancelable(false)
            .setPositiveButton(com.heytap.research.resource.R.string.lib_res_ok, okClickListener)
            .show()
    }

    private fun dismissDialog(dialog: DialogInterface, i: Int) {
        dialog.dismiss()
    }

    override fun getVariableId(): Int {
        return BR.viewModel
    }

    override fun showBackArrow(): Boolean = true

    override fun hasToolbar(): Boolean = true

    override fun getViewModelClass(): Class<*> {
        return AllQuestionnaireViewModel::class.java
    }

    override fun getViewModelFactory(): ViewModelProvider.Factory {
        // The !! throws if the factory returns null for this application.
        return MineViewModelFactory.obtain(application)!!
    }

    /**
     * Uses the same extra as setupViews, so the title always matches the adapter mode.
     */
    override fun getTitleText(): String {
        return if (intent.getIntExtra("questionnaire_from", 0) == 1) {
            resources.getString(R.string.mine_questionnaire)
        } else {
            resources.getString(R.string.questionnaire_assess)
        }
    }

    override fun afterInit() {
        allAdapter?.setItemClickListener { allQuestionnaireBean, i ->
            onAssessClick(allQuestionnaireBean, i)
        }
        allAdapter?.setCallBack(object : AllQuestionnaireAdapter.CallBack {
            override fun onFinish(item: AllQuestionnaireBean) {
                openResultDialog(item)
            }

            override fun onFill(item: AllQuestionnaireBean) {
                clickedBean = item
                viewModel.submitQuestionnaire(item.projectId, item.taskInstanceId)
            }
        })
        mineAdapter?.setItemClickListener { allQuestionnaireBean, i ->
            openHistory(allQuestionnaireBean, i)
        }
    }

    override fun getRefreshLayout(): DaisyRefreshLayout {
        return binding.refreshLayout
    }

    override fun setupViews() {
        // The two branches differ only in which adapter is built and attached.
        if (intent.getIntExtra("questionnaire_from", 0) == 1) {
            mineAdapter = MineQuestionnaireAdapter(this, viewModel.questionnaires)
            val linearLayoutManager = LinearLayoutManager(this)
            linearLayoutManager.isSmoothScrollbarEnabled = true
            binding.recyclerView.layoutManager = linearLayoutManager
            binding.recyclerView.isNestedScrollingEnabled = true
            // The lazy callback is first read here, after mineAdapter is assigned, so its !! finds
            // an adapter.
            viewModel.questionnaires.addOnListChangedCallback(listChangedCallback.value)
            binding.recyclerView.adapter = mineAdapter
        } else {
            allAdapter = AllQuestionnaireAdapter(this, viewModel.questionnaires)
            val linearLayoutManager = LinearLayoutManager(this)
            linearLayoutManager.isSmoothScrollbarEnabled = true
            binding.recyclerView.layoutManager = linearLayoutManager
            binding.recyclerView.isNestedScrollingEnabled = true
            viewModel.questionnaires.addOnListChangedCallback(listChangedCallback.value)
            binding.recyclerView.adapter = allAdapter
        }
    }

    override fun onDestroy() {
        // Checking isInitialized keeps onDestroy from building the callback, and hitting its !!,
        // when setupViews never attached one.
        if (listChangedCallback.isInitialized()) {
            viewModel.questionnaires.removeOnListChangedCallback(listChangedCallback.value)
        }
        super.onDestroy()
    }

    override fun getLayoutId(): Int {
        return R.layout.mine_all_questionnaire
    }

    override fun onRetry(loadSirPlatform: LoadSirPlatform?) {
        viewModel.onRefresh()
    }

    override fun getLoadSirAdapter(): PlaceholderBinder {
        return object : PlaceholderBinder {
            /**
             * Fills the placeholder with the no-questionnaire image and text, which is the
             * empty-list look rather than a loading spinner.
             */
            override fun showLoading(imageView: ImageView?, textView: TextView?) {
                imageView?.setImageResource(R.drawable.mine_ic_no_questionnaire)
                textView?.setTextColor(getColor(com.heytap.research.resource.R.color.lib_res_color_4D000000))
                textView?.setText(R.string.mine_no_questionnaire)
            }
        }
    }

    override fun initData() {
        // Starts the first load (the refresh listener runs after this method). Only the mode with
        // extra 1 calls setRequestLoading.
        autoRefresh()
        if (intent.getIntExtra("questionnaire_from", 0) == 1) {
            viewModel.setSourceType(1)
        }
    }

    override fun initViews2() {
        // Each URL from submitQuestionnaire is routed for the item saved in clickedBean; the
        // observer is tied to this activity's lifecycle.
        viewModel.submitResult.observe(this) { url ->
            handleNewQuestionnaireUrl(url)
        }
        // Any "common_task_finish" event, whatever its Int value, scrolls the list to the top and
        // refreshes it.
        LiveEventBus.get(
            "common_task_finish",
            Int::class.java
        ).observe(this) { code ->
            onTaskFinish(code)
        }
    }
}
