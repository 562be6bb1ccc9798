/*
 * Starts an evaluation with the unique id returned by the wear layer. It passes the fixed value
 * 149, "start", the id and true to the home view model.
 */
package com.heytap.research.sollelor.fragment

import com.heytap.research.base.utils.LogUtils
import com.heytap.research.sollelor.mvvm.viewmodel.SollelorHomeViewModel
import wear.callback.StringCallback

class UniqueIdCallback(private val fragment: SollelorHomeFragment) : StringCallback {

    override fun onResult(result: String?) {
        // A null or empty id is only logged, and no status update is sent.
        if (result.isNullOrEmpty()) {
            LogUtils.logInfoWithTag("SollelorHomeFragment", "uniqueId is null")
            return
        }
        val viewModel = fragment.getHomeViewModel() as SollelorHomeViewModel
        viewModel.updateEvaluationStatus(
            149, "start", result, true
        )
    }
}
