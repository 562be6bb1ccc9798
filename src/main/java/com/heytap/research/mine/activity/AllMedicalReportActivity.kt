/*
 * Lists the user's medical reports in a RecyclerView backed by the view model's observable items,
 * and opens HistoryMedicalReportActivity when a report is tapped. setupViews wires up the adapter
 * and registers a list-change callback on items, and onDestroy removes it. Loading starts in
 * initData through autoRefresh. A common_task_finish event stops the refresh indicator, and retry
 * from the placeholder calls the view model's onRefresh directly.
 */
package com.heytap.research.mine.activity

import binding.BR
import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.heytap.research.base.mvvm.BaseMvvmRefreshActivity
import com.heytap.research.base.view.loadsir.LoadSirPlatform
import com.heytap.research.common.utils.ObservableListUtil
import com.heytap.research.mine.R
import com.heytap.research.mine.adapter.AllMedicalReportAdapter
import com.heytap.research.mine.bean.MedicalReportBean
import com.heytap.research.mine.databinding.MineAllMedicalReportBinding
import com.heytap.research.mine.mvvm.factory.MineViewModelFactory
import com.heytap.research.mine.mvvm.viewmodel.AllMedicalReportViewModel
import com.jeremyliao.liveeventbus.LiveEventBus
import com.brinerex.lib.DaisyRefreshLayout
import app.loadsir.PlaceholderBinder
import com.heytap.research.common.R as CommonR
import com.heytap.research.resource.R as ResourceR

/**
 * All medical report activity.
 *
 */
@Route(path = "/Mine/AllMedicalReportActivity")
class AllMedicalReportActivity : BaseMvvmRefreshActivity<MineAllMedicalReportBinding, AllMedicalReportViewModel>() {

    /**
     * Closure that unregisters the callback added in setupViews. It stays null until then, so
     * onDestroy skips the removal if setup never ran.
     */
    private var removeListChangedCallback: (() -> Unit)? = null

    override fun getViewModelClass(): Class<AllMedicalReportViewModel> {
        return AllMedicalReportViewModel::class.java
    }

    override fun getLayoutId(): Int {
        return R.layout.mine_all_medical_report
    }

    override fun getVariableId(): Int {
        return BR.viewModel
    }

    override fun getTitleText(): String {
        return resources.getString(R.string.mine_medical_report)
    }

    override fun showBackArrow(): Boolean {
        return true
    }

    override fun hasToolbar(): Boolean {
        return true
    }

    override fun getViewModelFactory(): ViewModelProvider.Factory {
        return MineViewModelFactory.obtain(
            application
        )!!
    }

    override fun setupViews() {
        val data = viewModel.items

        val adapter = AllMedicalReportAdapter(this@AllMedicalReportActivity, data).apply {
            setItemClickListener { bean, _ ->
                openHistoryReport(bean)
            }
        }

        val layoutManager = LinearLayoutManager(this@AllMedicalReportActivity)
        layoutManager.isSmoothScrollbarEnabled = true
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.isNestedScrollingEnabled = false
        binding.recyclerView.adapter = adapter
        // The callback is built around the adapter so that changes to items reach the list view.
        val listChangedCallback = ObservableListUtil.createListChangedCallback(adapter)
        data.addOnListChangedCallback(listChangedCallback)
        // The view model can outlive this activity, so the callback, which references the adapter,
        // is kept here to be removed in onDestroy rather than left attached to items.
        removeListChangedCallback = { data.removeOnListChangedCallback(listChangedCallback) }
    }

    override fun onDestroy() {
        removeListChangedCallback?.invoke()
        super.onDestroy()
    }

    private fun openHistoryReport(reportBean: MedicalReportBean) {
        // Destructuring takes the bean's first component, which is sent as the report template ID.
        val (resId) = reportBean
        val intent = Intent(this, HistoryMedicalReportActivity::class.java)
        intent.putExtra("report_template_id", resId)
        startActivity(intent)
    }
    override fun initData() {
        // Starts the first load through the refresh layout.
        autoRefresh()
    }

    override fun getLoadSirAdapter(): PlaceholderBinder? {
        return object : PlaceholderBinder {
            /**
             * The placeholder's loading hook draws the no-report image and the no-report message
             * in a muted text color.
             */
            override fun showLoading(ivStatus: ImageView?, tvContent: TextView?) {
                ivStatus?.setImageResource(CommonR.drawable.lib_common_no_test_report)
                tvContent?.setTextColor(getColor(ResourceR.color.lib_res_color_4D000000))
                tvContent?.setText(R.string.mine_no_medical_report)
            }
        }
    }

    override fun getRefreshLayout(): DaisyRefreshLayout? {
        return binding.refreshLayout
    }

    /**
     * Retry from the placeholder reloads through the view model instead of calling autoRefresh.
     */
    override fun onRetry(relativeLayout: LoadSirPlatform) {
        viewModel.onRefresh()
    }

    override fun initViews2() {

        LiveEventBus.get("common_task_finish", Int::class.java)
                .observe(this) {
                    // The Int payload is ignored, so any post to this key ends the refresh
                    // animation. Observing with this activity as owner stops delivery once it is
                    // destroyed.
                    finishRefresh()
                }
    }
}
