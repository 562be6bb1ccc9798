/*
 * Shows the cognition history list with pull-to-refresh, built on BaseMvvmRefreshActivity.
 * setupViews builds a HistoryDataAdapter over viewModel.items and subscribes a list-change
 * callback so the rows follow the ViewModel's observable list; onDestroy removes it. initData and
 * onRetry both reload through viewModel.onRefresh. Tapping a row opens CognitionResultActivity for
 * that evaluation, and when that screen returns result code 10022 for request 10021, this page
 * exits as well.
 */
package com.heytap.research.cognition.activity

import binding.BR
import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.heytap.research.base.mvvm.BaseMvvmRefreshActivity
import com.heytap.research.base.view.loadsir.LoadSirPlatform
import com.heytap.research.cognition.R
import com.heytap.research.cognition.adapter.HistoryDataAdapter
import com.heytap.research.cognition.databinding.CognitionActivityHistoryDataBinding
import com.heytap.research.cognition.mvvm.factory.CognitionViewModelFactory
import com.heytap.research.cognition.mvvm.viewmodel.HistoryDataViewModel
import com.heytap.research.common.adapter.LinearRecyclerViewDivider
import com.heytap.research.common.utils.DisplayUtils
import com.heytap.research.common.utils.ObservableListUtil
import com.brinerex.lib.DaisyRefreshLayout
import app.loadsir.PlaceholderBinder

class HistoryDataActivity : BaseMvvmRefreshActivity<CognitionActivityHistoryDataBinding,HistoryDataViewModel>() {
    private var adapter: HistoryDataAdapter? = null
    /**
     * Lazy because the callback wraps adapter!!, which throws until setupViews has assigned the
     * adapter, so the first read must come after that.
     */
    private val listChangedCallback = lazy { ObservableListUtil.createListChangedCallback(adapter!!) }


    override fun showBackArrow(): Boolean {
        return true
    }

    override fun getVariableId(): Int {
        return BR.viewModel
    }

    override fun hasToolbar(): Boolean {
        return true
    }

    override fun getViewModelClass(): Class<HistoryDataViewModel> {
        return HistoryDataViewModel::class.java
    }

    override fun getTitleText(): String {
        return getString(R.string.cognition_history_data)
    }

    override fun afterInit() {
        super.afterInit()
        // Because of the safe call, no click listener is set if the adapter does not exist yet.
        adapter?.setItemClickListener { itemData, position ->
            val intent = Intent(this@HistoryDataActivity, CognitionResultActivity::class.java)
            intent.putExtra("evaluationId", itemData.evaluationId)
            intent.putExtra("from", "history_record")
            startActivityForResult(intent, 10021)
        }
    }

    override fun getRefreshLayout(): DaisyRefreshLayout {
        return binding.drlCognitionRecord
    }

    override fun setupViews() {
        adapter = HistoryDataAdapter(this,viewModel.items)
        val layoutManager = LinearLayoutManager(this)
        layoutManager.isSmoothScrollbarEnabled = true
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.isNestedScrollingEnabled = false
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(LinearRecyclerViewDivider(
            this@HistoryDataActivity,
            0,
            DisplayUtils.dp2px(16f),
            0
        ))
        // Forwards every list change to the adapter so rows stay in step with viewModel.items.
        viewModel.items.addOnListChangedCallback(listChangedCallback.value)
    }

    override fun onDestroy() {
        // Checking isInitialized avoids creating the callback only to remove it, which would hit
        // adapter!! if setupViews never ran.
        if (listChangedCallback.isInitialized()) {
            viewModel.items.removeOnListChangedCallback(listChangedCallback.value)
        }
        super.onDestroy()
    }

    override fun getLayoutId(): Int {
        return R.layout.cognition_activity_history_data
    }

    override fun initViews2() {

    }

    override fun onRetry(platform: LoadSirPlatform) {
        viewModel.onRefresh()
    }

    override fun getLoadSirAdapter(): PlaceholderBinder {
        return object : PlaceholderBinder {

            /**
             * The placeholder's loading state shows the empty-record message, not a loading text.
             */
            override fun showLoading(ivIcon: ImageView, tvContent: TextView) {
                tvContent.text = getString(R.string.cognition_empty_record_list)
            }
        }
    }

    override fun getViewModelFactory(): CognitionViewModelFactory {
        // Throws a NullPointerException if obtain returns null.
        return CognitionViewModelFactory.obtain(application)!!
    }
    override fun initData() {
        viewModel.onRefresh()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request 10021 together with result 10022 closes this page; any other result,
        // including a plain back press with RESULT_CANCELED, leaves it open.
        if (requestCode == 10021 && resultCode == 10022) {
            exitPage()
        }
    }
}
