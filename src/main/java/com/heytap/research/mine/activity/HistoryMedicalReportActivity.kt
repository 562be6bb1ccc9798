/*
 * Lists past medical reports for one report template, with pull-to-refresh and an empty-state
 * placeholder. initData hands the template id from the intent to the view model and then starts a
 * refresh. setupViews builds the adapter over viewModel.items and registers a change callback,
 * which onDestroy removes again. Tapping a row routes to the medical-report upload screen with
 * that report's project and report ids.
 */
package com.heytap.research.mine.activity

import binding.BR
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.heytap.research.base.mvvm.BaseMvvmRefreshActivity
import com.heytap.research.base.view.loadsir.LoadSirPlatform
import com.heytap.research.common.R as CommonR
import com.heytap.research.common.utils.ObservableListUtil
import com.heytap.research.mine.R
import com.heytap.research.mine.adapter.HistoryMedicalReportAdapter
import com.heytap.research.mine.bean.HistoryMedicalReportBean
import com.heytap.research.mine.databinding.MineActivityHistoryMedicalReportBinding
import com.heytap.research.mine.mvvm.factory.MineViewModelFactory
import com.heytap.research.mine.mvvm.viewmodel.HistoryMedicalReportViewModel
import com.heytap.research.resource.R as ResourceR
import com.brinerex.lib.DaisyRefreshLayout
import app.track.CommonProjectRouter
import app.loadsir.PlaceholderBinder

/**
 * Path under which ARouter finds this screen.
 */
@Route(path = "/Mine/HistoryMedicalReportActivity")
class HistoryMedicalReportActivity : BaseMvvmRefreshActivity<MineActivityHistoryMedicalReportBinding, HistoryMedicalReportViewModel>() {

    private lateinit var mAdapter: HistoryMedicalReportAdapter
    /**
     * Lazy, so the callback is built on first use. Reading it before setupViews assigns mAdapter
     * throws UninitializedPropertyAccessException.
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

    override fun getViewModelClass(): Class<HistoryMedicalReportViewModel> {
        return HistoryMedicalReportViewModel::class.java
    }

    override fun getViewModelFactory(): ViewModelProvider.Factory {
        return MineViewModelFactory.obtain(application)!!
    }

    override fun getTitleText(): String {
        return getString(R.string.mine_view_history_report)
    }

    override fun afterInit() {
        // Uses mAdapter, so it relies on setupViews having already assigned it.
        mAdapter.setItemClickListener { bean, _ ->
            openReportDetail(bean)
        }
    }

    override fun getRefreshLayout(): DaisyRefreshLayout {
        return binding.refreshLayout
    }

    override fun setupViews() {
        // The adapter and the list callback share viewModel.items, so changes made in the view
        // model reach the list view.
        mAdapter = HistoryMedicalReportAdapter(this, viewModel.items)
        binding.rvReportList.run {
            layoutManager = LinearLayoutManager(this@HistoryMedicalReportActivity).also {
                it.isSmoothScrollbarEnabled = true
            }
            adapter = mAdapter
        }
        viewModel.items.addOnListChangedCallback(mListChangedCallback)
    }

    override fun onDestroy() {
        // If setupViews never ran, mAdapter is unset and reading the lazy callback would throw, so
        // removal is skipped.
        if (::mAdapter.isInitialized) {
            viewModel.items.removeOnListChangedCallback(mListChangedCallback)
        }
        super.onDestroy()
    }

    override fun getLayoutId(): Int {
        return R.layout.mine_activity_history_medical_report
    }

    override fun initViews2() {
    }

    /**
     * Retrying from the placeholder reloads through the view model's refresh.
     */
    override fun onRetry(platform: LoadSirPlatform) {
        viewModel.onRefresh()
    }

    override fun getLoadSirAdapter(): PlaceholderBinder {
        return object : PlaceholderBinder {
            /**
             * Fills the state view with the no-medical-report image and message in the muted text
             * colour.
             */
            override fun showLoading(ivState: ImageView?, tvState: TextView?) {
                ivState?.setImageResource(CommonR.drawable.lib_common_no_medical_report)
                tvState?.setTextColor(getColor(ResourceR.color.lib_res_color_4D000000))
                tvState?.setText(R.string.mine_no_history_medical_report)
            }
        }
    }

    override fun initData() {
        // A missing extra gives template id 0.
        val templateId = intent.getIntExtra("report_template_id",0)
        viewModel.setReportTemplateId(templateId)
        autoRefresh()
    }

    private fun openReportDetail(bean: HistoryMedicalReportBean) {
        // Positional destructuring takes component1 as projectId and component6 as reportId.
        // Reordering the bean's constructor properties would silently change both values.
        val (projectId, _, _, _, _, reportId) = bean
        CommonProjectRouter.openUploadMedicalReport(0, projectId, reportId, null, 1)
    }
}
