/*
 * Builds the home module's view models, giving each a new API object made from the shared
 * Application. One process-wide factory instance is created lazily through getFactory, and create
 * picks the view model by matching the requested class.
 */
package com.heytap.research.mainhome.mvvm.factory

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.research.api.ProjectApi
import app.research.api.ProjectAuthApi
import app.research.api.ProjectAuthStatusApi
import app.research.api.ProjectDetailApi
import app.research.api.ProjectHomeApi
import app.research.api.ProjectListApi
import app.research.api.ProjectNotificationApi
import com.heytap.research.mainhome.mvvm.viemodel.JoinProjectViewModel
import com.heytap.research.mainhome.mvvm.viemodel.MainHomeViewModel
import com.heytap.research.mainhome.mvvm.viemodel.ProjectAboutViewModel
import com.heytap.research.mainhome.mvvm.viemodel.ProjectAgreementViewModel
import com.heytap.research.mainhome.mvvm.viemodel.ProjectDataAuthViewModel
import com.heytap.research.mainhome.mvvm.viemodel.ProjectHomeViewModel
import com.heytap.research.mainhome.mvvm.viemodel.ProjectInfoViewModel

/**
 * The constructor is private, so instances come only from getFactory.
 */
class HomeViewModelFactory private constructor(
    private val application: Application,
) : ViewModelProvider.NewInstanceFactory() {

    companion object {
        /**
         * Volatile makes a thread that reads instance outside the lock see the fully built
         * factory.
         */
        @Volatile
        private var instance: HomeViewModelFactory? = null

        /**
         * 获取工厂实例
         */
        fun getFactory(application: Application): HomeViewModelFactory {
            // This is double-checked locking. Once the instance is set, the fast path skips the
            // lock. The second null check inside synchronized stops two racing threads from each
            // building a factory. Only the first caller's application is kept, and later arguments
            // are ignored.
            return instance ?: synchronized(this) {
                instance ?: HomeViewModelFactory(application).also { instance = it }
            }
        }

    }

    /**
     * Branches are tested top to bottom with isAssignableFrom, which is true when the request is
     * that view model or one of its supertypes. For example, create(ViewModel::class.java) matches
     * the first branch and returns a MainHomeViewModel. The result is an unchecked cast to T. A
     * class matching no branch throws IllegalArgumentException.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            modelClass.isAssignableFrom(MainHomeViewModel::class.java) -> MainHomeViewModel(
                application,
                ProjectListApi(application)
            ) as T

            modelClass.isAssignableFrom(ProjectHomeViewModel::class.java) -> ProjectHomeViewModel(
                application,
                ProjectAuthStatusApi(application)
            ) as T

            modelClass.isAssignableFrom(ProjectAgreementViewModel::class.java) -> ProjectAgreementViewModel(
                application,
                ProjectHomeApi(application)
            ) as T

            modelClass.isAssignableFrom(JoinProjectViewModel::class.java) -> JoinProjectViewModel(
                application,
                ProjectApi(application)
            ) as T

            modelClass.isAssignableFrom(ProjectInfoViewModel::class.java) -> ProjectInfoViewModel(
                application,
                ProjectNotificationApi(application)
            ) as T

            modelClass.isAssignableFrom(ProjectAboutViewModel::class.java) -> ProjectAboutViewModel(
                application,
                ProjectDetailApi(application)
            ) as T

            modelClass.isAssignableFrom(ProjectDataAuthViewModel::class.java) -> ProjectDataAuthViewModel(
                application,
                ProjectAuthApi(application)
            ) as T

            else -> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
    }
}
