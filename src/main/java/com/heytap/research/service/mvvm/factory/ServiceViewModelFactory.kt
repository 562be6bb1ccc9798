/*
 * Creates the service module's view models from one shared factory, giving each the Application
 * and a new model object. getInstance builds that factory lazily with double-checked locking, and
 * later calls return the same instance even if given another Application. create tests the
 * requested class against ServiceViewModel and then ServiceReportViewModel, and throws for any
 * other class.
 */
package com.heytap.research.service.mvvm.factory

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.heytap.research.service.mvvm.viewmodel.ServiceReportViewModel
import com.heytap.research.service.mvvm.viewmodel.ServiceViewModel
import servicemodel.AutoMigration1
import servicemodel.AutoMigration3

class ServiceViewModelFactory private constructor(private val mApplication: Application) :
    ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also matches supertypes, so asking for ViewModel itself takes this
        // first branch.
        if (modelClass.isAssignableFrom(ServiceViewModel::class.java)) {
            return ServiceViewModel(mApplication, AutoMigration1(mApplication)) as T
        }

        if (modelClass.isAssignableFrom(ServiceReportViewModel::class.java)) {
            return ServiceReportViewModel(mApplication, AutoMigration3(mApplication)) as T
        }

        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }

    companion object {
        /**
         * Volatile makes the write done under the lock visible to the unlocked null check in other
         * threads.
         */
        @Volatile
        private var mInstance: ServiceViewModelFactory? = null

        fun getInstance(application: Application): ServiceViewModelFactory? {
            if (mInstance == null) {
                synchronized(ServiceViewModelFactory::class.java) {
                    // The second check inside the lock stops two threads that both saw null from
                    // each building an instance.
                    if (mInstance == null) {
                        mInstance = ServiceViewModelFactory(application)
                    }
                }
            }
            return mInstance
        }
    }
}
