package com.heytap.research.mine.mvvm.viewmodel

import android.app.Application
import com.heytap.research.mine.bean.AllDoctorAdviceBean
import com.zhouyou.http.mvvm.BaseRefreshListViewModel
import app.mine.request.DoctorAdviceHistoryTwoApi

class MineExerciseViewModel(application: Application, model: DoctorAdviceHistoryTwoApi?) : BaseRefreshListViewModel<AllDoctorAdviceBean, DoctorAdviceHistoryTwoApi>(application, model) {
    /**
     * Defaults to -1, not 0 as in the sibling view models, until setProjectId is called.
     */
    private var projectId = -1

    public override fun A() {
        k_2 = 1
        // Throws if the constructor received a null model.
        C(model!!.fetchDoctorAdvice(k_2, 10, projectId), c, false, true, 10)
    }

    public fun setProjectId(mProjectId: Int) {
        projectId = mProjectId
    }

    public override fun v() {
        // Incremented before the fetch, so the first v after A requests 2.
        k_2++
        C(model!!.fetchDoctorAdvice(k_2, 10, projectId), c, true, false, 10)
    }

    companion object
}
