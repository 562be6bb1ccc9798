/*
 * Shows a refreshable list of report templates from ServiceReportViewModel. setupViews builds the
 * adapter over viewModel.items and registers a list-change callback, so changes to the list reach
 * the RecyclerView. afterInit then attaches the click handler, which opens the upload screen for
 * the tapped template. onDestroy removes the callback only if it was created. Retry reloads
 * through the view model, and the empty state shows a no-report image and text.
 */
package com.heytap.research.service.activity

import binding.BR
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.loadsir.PlaceholderBinder
import app.track.CommonProjectRouter
import com.heytap.research.base.mvvm.BaseMvvmRefreshActivity
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.base.view.loadsir.LoadSirPlatform
import com.heytap.research.common.utils.ObservableListUtil
import com.heytap.research.service.R
import com.heytap.research.common.R as CommonR
import com.heytap.research.resource.R as ResourceR
import com.heytap.research.service.adapter.ServiceReportAdapter
import com.heytap.research.service.databinding.ServiceActivityReportBinding
import com.heytap.research.service.entity.ServiceReportBean
import com.heytap.research.service.mvvm.factory.ServiceViewModelFactory
import com.heytap.research.service.mvvm.viewmodel.ServiceReportViewModel
import com.brinerex.lib.DaisyRefreshLayout

class ServiceReportActivity : BaseMvvmRefreshActivity<ServiceActivityReportBinding, ServiceReportViewModel>() {

    private var reportAdapter: ServiceReportAdapter? = null
    /**
     * The lazy value dereferences reportAdapter with !!, so it must first be read after setupViews
     * has assigned the adapter, or it throws.
     */
    private val listChangedCallback = lazy { ObservableListUtil.createListChangedCallback(reportAdapter!!) }

    override fun showBackArrow(): Boolean {
        return true
    }

    override fun getVariableId(): Int {
        return BR.viewModel
    }

    override fun hasToolbar(): Boolean {
        return true
    }

    override fun getViewModelClass(): Class<ServiceReportViewModel> {
        return ServiceReportViewModel::class.java
    }

    override fun getViewModelFactory(): ViewModelProvider.Factory {
        // The factory must not be null; the !! throws if getInstance returns null.
        return ServiceViewModelFactory.getInstance(application)!!
    }

    override fun getTitleText(): String {
        return resources.getString(R.string.service_test_report)
    }

    /**
     * The safe call means no click handler is set if setupViews has not yet created the adapter,
     * so this relies on setupViews running first.
     */
    override fun afterInit() {
        reportAdapter?.setItemClickListener { item, _ ->
            openSampleReport(item)
        }
    }

    override fun getRefreshLayout(): DaisyRefreshLayout {
        return binding.refreshLayout
    }

    override fun setupViews() {
        reportAdapter = ServiceReportAdapter(this, viewModel.items)
        val layoutManager = LinearLayoutManager(this)
        layoutManager.setSmoothScrollbarEnabled(true)
        binding.reportList.setLayoutManager(layoutManager)
        // Nested scrolling is turned off, so the list does not take part in a parent's nested
        // scroll.
        binding.reportList.setNestedScrollingEnabled(false)
        binding.reportList.setAdapter(reportAdapter)
        // Keeps the adapter in step with viewModel.items, so later list changes reach the
        // RecyclerView without manual notify calls.
        viewModel.items.addOnListChangedCallback(listChangedCallback.value)
    }

    override fun onDestroy() {
        // Checking isInitialized avoids creating the callback here, which would hit the !! on a
        // null adapter when setupViews never ran.
        if (listChangedCallback.isInitialized()) {
            viewModel.items.removeOnListChangedCallback(listChangedCallback.value)
        }
        super.onDestroy()
    }

    override fun getLayoutId(): Int {
        return R.layout.service_activity_report
    }

    override fun onRetry(platform: LoadSirPlatform?) {
        // Retry from the placeholder reloads the list through the view model rather than
        // recreating the screen.
        viewModel.onRefresh()
    }

    override fun getLoadSirAdapter(): PlaceholderBinder {
        return object:PlaceholderBinder{
            /**
             * Despite its name, this fills the placeholder with the no-report image, a grey text
             * colour and the no-medical message.
             */
            override fun showLoading(imageView: ImageView?, textView: TextView?) {
                imageView?.setImageResource(CommonR.drawable.lib_common_no_test_report)
                textView?.setTextColor(getColor(ResourceR.color.lib_res_color_4D000000))
                textView?.setText(R.string.service_no_medical)
            }
        }
    }

    override fun initViews2() {
        LogUtils.logInfo("ServiceReportActivity  initViewObservable")
    }

    /**
     * Loads nothing itself and only ends the refresh state, so the list stays as viewModel.items
     * already holds it.
     */
    override fun initData() {
        finishRefresh()
    }

    private fun openSampleReport(item: ServiceReportBean?) {
        // A null item is ignored. Otherwise the template id, name and sample URL are passed, with
        // 0 for both numeric arguments.
        item?.let {
            CommonProjectRouter.openUploadMedicalReport(
                item.reportTemplateId,
                0,
                item.reportTemplateName,
                item.sampleReportUrl,
                0
            )
        }
    }
}
