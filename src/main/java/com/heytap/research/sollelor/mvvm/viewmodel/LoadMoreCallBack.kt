/*
 * Logs the outcome of a load-more request under the HealthReportListViewModel tag without changing
 * any state. Unlike the refresh callback, it never turns loading on or off.
 */
package com.heytap.research.sollelor.mvvm.viewmodel

import com.heytap.research.base.utils.GsonUtils
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.sollelor.bean.ReportItem
import com.zhouyou.http.mvvm.BaseRefreshListViewModel

/**
 * 加载更多时的回调，只记录日志
 */
class LoadMoreCallBack : BaseRefreshListViewModel.RefreshCallback {
    override fun onSuccess(list: Any?) {
        // The result is cast to a nullable list, so a null result logs a size of null.
        LogUtils.logInfoWithTag("HealthReportListViewModel", "loadMore onSuccess, size=" + (list as List<*>?)?.size)
    }

    override fun onError(e: Throwable?) {
        LogUtils.logErrorWithTag("HealthReportListViewModel", "loadMore error: " + GsonUtils.toJson(e))
    }

    override fun onComplete() {
        LogUtils.logInfoWithTag("HealthReportListViewModel", "loadMore onComplete")
    }
}
