/*
 * Fixes the generic base view model to the AutoMigration1 model type and adds nothing else.
 */
package com.heytap.research.service.mvvm.viewmodel

import android.app.Application
import com.heytap.research.base.mvvm.viewmodel.BaseViewModel
import servicemodel.AutoMigration1

class ServiceViewModel(application: Application, model: AutoMigration1?) :
    BaseViewModel<AutoMigration1>(application, model)
