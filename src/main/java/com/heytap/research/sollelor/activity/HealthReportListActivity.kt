/*
 * Lists health report items for the project stored under "common_selectedProject" and opens a
 * report screen when an item is tapped. setupViews reads that project and builds the adapter over
 * the view model's observable items. It then registers a list-changed callback so that view-model
 * updates reach the RecyclerView. initData and onRetry set the project id and then refresh, which
 * fills the list. onDestroy unregisters the callback through the stored closure.
 */
package com.heytap.research.sollelor.activity

import binding.BR
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.heytap.research.base.mvvm.BaseMvvmRefreshActivity
import com.heytap.research.base.view.loadsir.LoadSirPlatform
import com.heytap.research.common.bean.ProjectBean
import com.heytap.research.common.utils.ObservableListUtil
import com.heytap.research.sollelor.R
import com.heytap.research.sollelor.adapter.HealthReportListAdapter
import com.heytap.research.sollelor.bean.ReportItem
import com.heytap.research.sollelor.databinding.SollelorActivityHealthReportListBinding
import com.heytap.research.sollelor.mvvm.factory.SollelorViewModelFactory
import com.heytap.research.sollelor.mvvm.viewmodel.HealthReportListViewModel
import com.brinerex.lib.DaisyRefreshLayout
import storage.SpHelper

@Route(path = "/Sollelor/HealthReportListActivity")
class HealthReportListActivity : BaseMvvmRefreshActivity<SollelorActivityHealthReportListBinding, HealthReportListViewModel>() {
    companion object {

    }

    private var project: ProjectBean? = null
    private var adapter: HealthReportListAdapter? = null
    /**
     * Captures both the list and the exact callback that was registered, so that onDestroy removes
     * that same instance.
     */
    private var removeListChangedCallback: (() -> Unit)? = null
    override fun getVariableId(): Int {
        return BR.viewModel

    }

    override fun getViewModelClass(): Class<*> {
        return HealthReportListViewModel::class.java
    }

    override fun getViewModelFactory(): ViewModelProvider.Factory {
        return SollelorViewModelFactory.getInstance(application)
    }

    override fun hasToolbar(): Boolean {
        return true
    }

    override fun showBackArrow(): Boolean {
        return true
    }

    override fun getTitleText(): String {
        return getString(R.string.sollelor_blood_pressure_health_report)
    }

    override fun afterInit() {
        // The safe call means no listener is attached if the adapter has not been built yet.
        adapter?.setReportItemClickListener(object : HealthReportListAdapter.OnReportItemClickListener {
            override fun onItemClick(item: ReportItem, position: Int) {
                // Header rows are not clickable.
                if (!item.isHeader) {
                    // Flips the flag only on the in-memory item and redraws just that row, so the
                    // unread marker clears at once.
                    if (!item.readStatus) {
                        item.readStatus = true
                        adapter?.notifyItemChanged(position)

                    }
                    val intent =
                        Intent(this@HealthReportListActivity, SollelorHealthReportActivity::class.java)
                    // The report screen receives only the item's startDate, under "start_date".
                    intent.putExtra("start_date", item.startDate)
                    startActivity(intent)
                }
            }
        })
    }

    override fun onRetry(platform: LoadSirPlatform?) {
        // Switches back to the content view first; if no project was stored, nothing is reloaded.
        showSuccess()
        project?.let {
            viewModel.setProjectId(it.projectId)
            viewModel.onRefresh()
        }
    }

    override fun getRefreshLayout(): DaisyRefreshLayout {
        return binding.refreshLayout
    }

    override fun setupViews() {
        super.setupViews()
        // May be null when nothing is stored, in which case initData and onRetry skip loading.
        project = SpHelper.getObject("common_selectedProject", ProjectBean::class.java)
        // The adapter shares viewModel.items rather than a copy, so the callback below only needs
        // to signal changes.
        adapter = HealthReportListAdapter(this, viewModel.items)
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@HealthReportListActivity)
            // Qualified because, inside apply, a bare adapter would refer to the RecyclerView's
            // own property.
            adapter = this@HealthReportListActivity.adapter
        }
        val items = viewModel.items
        // The !! cannot fail here because the adapter was assigned just above.
        val listChangedCallback = ObservableListUtil.createListChangedCallback(adapter!!)
        items.addOnListChangedCallback(listChangedCallback)
        removeListChangedCallback = { items.removeOnListChangedCallback(listChangedCallback) }
    }

    override fun onDestroy() {
        // Unregisters so that the view model's list, which can outlive this activity, stops
        // holding the adapter and activity.
        removeListChangedCallback?.invoke()
        removeListChangedCallback = null
        super.onDestroy()
    }

    override fun getLayoutId(): Int {
        return R.layout.sollelor_activity_health_report_list
    }

    override fun initData() {
        super.initData()
        project?.let {
            // The project id must be set before onRefresh so the refresh queries the right
            // project.
            viewModel.setProjectId(it.projectId)
            viewModel.onRefresh()

        }
    }

    override fun initViews2() {

    }

}
