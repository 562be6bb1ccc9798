/*
 * Lists the user's past questionnaires with pull-to-refresh and an empty-state placeholder.
 * setupViews builds the adapter over viewModel.items and registers a change callback, and
 * onDestroy removes it. initData starts a refresh and then passes the questionnaire id from the
 * intent to the view model.
 */
package com.heytap.research.mine.activity

import binding.BR
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.heytap.research.base.mvvm.BaseMvvmRefreshActivity
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.base.view.loadsir.LoadSirPlatform
import com.heytap.research.common.utils.ObservableListUtil
import com.heytap.research.mine.R
import com.heytap.research.mine.adapter.HistoryQuestionnaireAdapter
import com.heytap.research.mine.databinding.MineHistoryQuestionnaireBinding
import com.heytap.research.mine.mvvm.factory.MineViewModelFactory
import com.heytap.research.mine.mvvm.viewmodel.HistoryQuestionnaireViewModel
import com.heytap.research.resource.R as ResourceR
import com.brinerex.lib.DaisyRefreshLayout
import app.loadsir.PlaceholderBinder

class HistoryQuestionnaireActivity : BaseMvvmRefreshActivity<MineHistoryQuestionnaireBinding, HistoryQuestionnaireViewModel>() {

    private lateinit var mAdapter: HistoryQuestionnaireAdapter
    /**
     * Lazy, so it captures mAdapter only on first use. That must happen after setupViews assigns
     * the adapter, or the access throws.
     */
    private val mListChangedCallback by lazy { ObservableListUtil.createListChangedCallback(mAdapter) }

    override fun showBackArrow(): Boolean {
        return true
    }

    override fun getVariableId(): Int {
        return BR.viewModel
    }

    override fun hasToolbar(): Boolean {
        return true
    }

    override fun getViewModelClass(): Class<*> {
        return HistoryQuestionnaireViewModel::class.java
    }

    override fun getViewModelFactory(): ViewModelProvider.Factory {
        return MineViewModelFactory.obtain(application)!!
    }

    override fun getTitleText(): String {
        return resources.getString(R.string.mine_history_questionnaire)
    }

    override fun getRefreshLayout(): DaisyRefreshLayout {
        // The !! throws if the binding is null when the base class asks for the refresh layout.
        return binding!!.refreshHistoryQuestionnaireLayout
    }

    override fun setupViews() {
        mAdapter = HistoryQuestionnaireAdapter(this, viewModel.items)
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(context).also {
                it.isSmoothScrollbarEnabled = true
            }
            // Lets the list take part in nested scrolling with its parent layout.
            isNestedScrollingEnabled = true
            adapter = mAdapter
        }
        // The callback forwards changes in viewModel.items to the adapter, so the view model only
        // has to edit the list.
        viewModel.items.addOnListChangedCallback(mListChangedCallback)
    }

    override fun onDestroy() {
        // Skips removal when setupViews never ran, since touching the lazy callback would read the
        // unset adapter.
        if (::mAdapter.isInitialized) {
            viewModel.items.removeOnListChangedCallback(mListChangedCallback)
        }
        super.onDestroy()
    }

    override fun getLayoutId(): Int {
        return R.layout.mine_history_questionnaire
    }

    override fun initViews2() {
        // Only logs; this screen registers no observers here.
        LogUtils.logInfo("HistoryQuestionnaireActivity:initViewObservable")
    }

    /**
     * Retrying from the placeholder reloads through the view model.
     */
    override fun onRetry(platform: LoadSirPlatform) {
        viewModel.onRefresh()
    }

    override fun getLoadSirAdapter(): PlaceholderBinder {
        return object : PlaceholderBinder {
            override fun showLoading(ivState: ImageView?, tvState: TextView?) {
                // Fills the state view with the no-questionnaire image and message in the muted
                // text colour.
                ivState?.setImageResource(R.drawable.mine_ic_no_questionnaire)
                tvState?.setTextColor(getColor(ResourceR.color.lib_res_color_4D000000))
                tvState?.setText(R.string.mine_no_history_questionnaire)
            }
        }
    }

    override fun initData() {
        // The refresh listener runs after the questionnaire id is handed over.
        autoRefresh()
        // getStringExtra returns null when the extra is absent, and that null is passed on as is.
        val questionnaireId = intent.getStringExtra("questionnaire_id")
        viewModel.setQuestionnaireId(questionnaireId)
    }
}
