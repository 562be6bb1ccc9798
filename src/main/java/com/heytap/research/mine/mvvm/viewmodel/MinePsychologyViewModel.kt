package com.heytap.research.mine.mvvm.viewmodel

import android.app.Application
import com.heytap.research.mine.bean.AllDoctorAdviceBean
import com.zhouyou.http.mvvm.BaseRefreshListViewModel
import app.mine.request.DoctorAdviceHistoryThreeApi

class MinePsychologyViewModel(application: Application, model: DoctorAdviceHistoryThreeApi) : BaseRefreshListViewModel<AllDoctorAdviceBean, DoctorAdviceHistoryThreeApi>(application, model) {
    private var projectId = 0

    public override fun onRefresh() {
        pageIndex = 1
        // Passes literal 1 instead of pageIndex; they match since pageIndex was set to 1 above.
        load(model.fetchDoctorAdvice(1, 10, projectId), items, false, true, 10)
    }

    public fun setProjectId(mProjectId: Int) {
        projectId = mProjectId
    }

    public override fun onLoadMore() {
        // Incremented first, so the first onLoadMore after onRefresh asks for 2.
        pageIndex++
        load(model.fetchDoctorAdvice(pageIndex, 10, projectId), items, true, false, 10)
    }

    companion object
}
