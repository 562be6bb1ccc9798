/*
 * A view model over JoinProjectModel that keeps an observable list of the projects already joined.
 */
package com.heytap.research.mine.mvvm.viewmodel

import android.app.Application
import androidx.databinding.ObservableArrayList
import com.heytap.research.base.mvvm.viewmodel.BaseViewModel
import com.heytap.research.common.bean.ProjectBean
import com.oplus.ocs.talvetor.core.JoinProjectModel

class JoinProjectViewModel(application: Application, model: JoinProjectModel) : BaseViewModel<JoinProjectModel>(application, model) {
    //已参加项目
    private val joinedList: ObservableArrayList<ProjectBean> by lazy {
        ObservableArrayList<ProjectBean>()
    }
}
