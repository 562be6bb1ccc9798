package com.heytap.research.mine.mvvm.viewmodel

import android.app.Application
import com.heytap.research.mine.bean.AllDoctorAdviceBean
import com.zhouyou.http.mvvm.BaseRefreshListViewModel
import app.mine.request.DoctorAdviceHistoryThreeApi

class MinePsychologyViewModel(application: Application, model: DoctorAdviceHistoryThreeApi) : BaseRefreshListViewModel<AllDoctorAdviceBean, DoctorAdviceHistoryThreeApi>(application, model) {
    private var projectId = 0

    public override fun A() {
        k_2 = 1
        // Passes literal 1 instead of k_2; they match since k_2 was set to 1 above.
        C(model.fetchDoctorAdvice(1, 10, projectId), c, false, true, 10)
    }

    public fun setProjectId(mProjectId: Int) {
        projectId = mProjectId
    }

    public override fun v() {
        // Incremented first, so the first v after A asks for 2.
        k_2++
        C(model.fetchDoctorAdvice(k_2, 10, projectId), c, true, false, 10)
    }

    companion object
}
