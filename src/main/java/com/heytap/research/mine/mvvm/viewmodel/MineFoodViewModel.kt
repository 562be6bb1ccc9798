package com.heytap.research.mine.mvvm.viewmodel

import android.app.Application
import com.heytap.research.mine.bean.AllDoctorAdviceBean
import com.zhouyou.http.mvvm.BaseRefreshListViewModel
import app.mine.request.DoctorAdviceHistoryOneApi

class MineFoodViewModel(application: Application, model: DoctorAdviceHistoryOneApi) : BaseRefreshListViewModel<AllDoctorAdviceBean, DoctorAdviceHistoryOneApi>(application, model) {
    private var projectId = 0

    public override fun onRefresh() {
        pageIndex = 1
        // Passes 1, not pageIndex; the two agree only because pageIndex was just reset.
        load(model.fetchDoctorAdvice(1, 10, projectId), items, false, true, 10)
    }

    fun setProjectId(mProjectId: Int) {
        projectId = mProjectId
    }

    public override fun onLoadMore() {
        // Incremented before the fetch, so the first onLoadMore after onRefresh requests 2.
        pageIndex++
        load(model.fetchDoctorAdvice(pageIndex, 10, projectId), items, true, false, 10)
    }

    companion object
}
