/*
 * Pages doctor-advice history ten records at a time for the project id set through setProjectId;
 * onRefresh restarts at page 1 and onLoadMore advances the page, and both call load with opposite
 * boolean flags.
 */
package com.heytap.research.mine.mvvm.viewmodel

import android.app.Application
import com.heytap.research.mine.bean.AllDoctorAdviceBean
import com.zhouyou.http.mvvm.BaseRefreshListViewModel
import app.mine.request.DoctorAdviceHistoryTwoApi

class MineExerciseViewModel(application: Application, model: DoctorAdviceHistoryTwoApi?) : BaseRefreshListViewModel<AllDoctorAdviceBean, DoctorAdviceHistoryTwoApi>(application, model) {
    /**
     * Stays -1 until setProjectId is called, and is then sent with every fetch.
     */
    private var projectId = -1

    public override fun onRefresh() {
        pageIndex = 1
        load(model!!.fetchDoctorAdvice(pageIndex, 10, projectId), items, false, true, 10)
    }

    public fun setProjectId(mProjectId: Int) {
        projectId = mProjectId
    }

    public override fun onLoadMore() {
        // Incremented before the fetch, so the first onLoadMore after onRefresh requests 2.
        pageIndex++
        load(model!!.fetchDoctorAdvice(pageIndex, 10, projectId), items, true, false, 10)
    }

    companion object
}
