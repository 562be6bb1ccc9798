package com.heytap.research.mine.mvvm.viewmodel

import android.app.Application
import com.heytap.research.mine.bean.AllDoctorAdviceBean
import com.zhouyou.http.mvvm.BaseRefreshListViewModel
import app.mine.request.DoctorAdviceHistoryOneApi

class MineFoodViewModel(application: Application, model: DoctorAdviceHistoryOneApi) : BaseRefreshListViewModel<AllDoctorAdviceBean, DoctorAdviceHistoryOneApi>(application, model) {
    private var projectId = 0

    public override fun A() {
        k_2 = 1
        // Passes 1, not k_2; the two agree only because k_2 was just reset.
        C(model.fetchDoctorAdvice(1, 10, projectId), c, false, true, 10)
    }

    fun setProjectId(mProjectId: Int) {
        projectId = mProjectId
    }

    public override fun v() {
        // Incremented before the fetch, so the first v after A requests 2.
        k_2++
        C(model.fetchDoctorAdvice(k_2, 10, projectId), c, true, false, 10)
    }

    companion object
}
