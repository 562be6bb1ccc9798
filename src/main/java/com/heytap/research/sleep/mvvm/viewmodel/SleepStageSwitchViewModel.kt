/*
 * Extends BaseViewModel with a SleepBaseApi model and holds one private event of type Any.
 */
package com.heytap.research.sleep.mvvm.viewmodel

import android.app.Application
import com.heytap.research.base.event.SingleLiveEvent
import com.heytap.research.base.mvvm.viewmodel.BaseViewModel
import app.sleep.api.SleepBaseApi

class SleepStageSwitchViewModel(application: Application, model: SleepBaseApi) :
    BaseViewModel<SleepBaseApi>(application, model) {
    private val stageEvent = SingleLiveEvent<Any>()
}
