/*
 * Builds the diet feature's ViewModels, giving each one the Application and a newly created
 * service object that matches its class. One factory instance lives in the companion and is handed
 * out by obtainInstance using double-checked locking. create walks a chain of isAssignableFrom
 * tests and returns the first match. It throws for any class it does not list.
 */
package com.heytap.research.compro.dietanalysis.mvvm.factory

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import diet.DietAnalysisService
import diet.DietDiaryService
import diet.DietFoodService
import diet.DietReportService

import com.heytap.research.compro.dietanalysis.mvvm.viewmodel.AddDietCommonViewModel
import com.heytap.research.compro.dietanalysis.mvvm.viewmodel.AddDietSelfCustomizeViewModel
import com.heytap.research.compro.dietanalysis.mvvm.viewmodel.AddDietViewModel
import com.heytap.research.compro.dietanalysis.mvvm.viewmodel.AddSelfCustomizeDietViewModel
import com.heytap.research.compro.dietanalysis.mvvm.viewmodel.DietAnalysisReportViewModel
import com.heytap.research.compro.dietanalysis.mvvm.viewmodel.DietDiaryViewModel
import com.heytap.research.compro.dietanalysis.mvvm.viewmodel.DietIntakeHistoryViewModel
import com.heytap.research.compro.dietanalysis.mvvm.viewmodel.DietSearchViewModel

/**
 * The constructor is private, so obtainInstance is the only way to get a factory; the stored
 * Application comes from the first call that creates it.
 */
class DietViewModelFactory private constructor(
    private val application: Application
) :
    ViewModelProvider.NewInstanceFactory() {
    /**
     * Every call builds a new service instance, so two ViewModels never share one.
     * isAssignableFrom is true when modelClass is the listed class or one of its supertypes. A
     * request for a shared supertype, such as ViewModel itself, therefore gets the first listed
     * match. The casts to T are unchecked.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(DietDiaryViewModel::class.java)) {
            return DietDiaryViewModel(
                application,
                DietDiaryService(application)
            ) as T
        }
        if (modelClass.isAssignableFrom(AddDietViewModel::class.java)) {
            return AddDietViewModel(
                application,
                DietFoodService(application)
            ) as T
        }
        if (modelClass.isAssignableFrom(AddDietCommonViewModel::class.java)) {
            return AddDietCommonViewModel(
                application,
                DietFoodService(application)
            ) as T
        }
        if (modelClass.isAssignableFrom(AddDietSelfCustomizeViewModel::class.java)) {
            return AddDietSelfCustomizeViewModel(
                application,
                DietFoodService(application)
            ) as T
        }
        if (modelClass.isAssignableFrom(DietSearchViewModel::class.java)) {
            return DietSearchViewModel(
                application,
                DietFoodService(application)
            ) as T
        }
        if (modelClass.isAssignableFrom(AddSelfCustomizeDietViewModel::class.java)) {
            return AddSelfCustomizeDietViewModel(
                application,
                DietFoodService(application)
            ) as T
        }
        if (modelClass.isAssignableFrom(DietAnalysisReportViewModel::class.java)) {
            return DietAnalysisReportViewModel(
                application,
                DietAnalysisService(application)
            ) as T
        }
        if (modelClass.isAssignableFrom(DietIntakeHistoryViewModel::class.java)) {
            return DietIntakeHistoryViewModel(
                application,
                DietReportService(application)
            ) as T
        }
        // Reached only when no branch above matched; the message carries the requested class name.
        throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
    }

    companion object {
        @Volatile
        private var INSTANCE: DietViewModelFactory? = null

        /**
         * The application argument is used only when the instance is first created; later calls
         * return the existing factory and ignore it.
         */
        fun obtainInstance(application: Application): DietViewModelFactory {
            var factory = INSTANCE
            if (factory == null) {
                // 双重校验锁创建单例
                synchronized(this) {
                    // The field is read again under the lock because another thread may have
                    // created the factory between the first null check and taking the lock.
                    factory = INSTANCE
                    if (factory == null) {
                        factory = DietViewModelFactory(application)
                        INSTANCE = factory
                    }
                }
            }
            // factory is non-null on every path here, but it is a captured var reassigned inside
            // the synchronized lambda, so the compiler cannot smart-cast it.
            return factory!!
        }
    }

}
