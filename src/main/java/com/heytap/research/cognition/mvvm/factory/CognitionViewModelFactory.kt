/*
 * Supplies the cognition module's ViewModels from one shared factory instance. obtain builds that
 * instance once and keeps the first Application it receives. Later calls return the same factory
 * and ignore their argument. create checks the requested class against the four ViewModel types in
 * a fixed order and builds the match with a new API object made from the stored Application.
 */
package com.heytap.research.cognition.mvvm.factory

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import api.research.EvaluationApi
import api.research.EvaluationHistoryApi
import api.research.EvaluationResultApi
import api.research.UserProfileApi
import com.heytap.research.cognition.mvvm.viewmodel.CognitionEvaluationViewModel
import com.heytap.research.cognition.mvvm.viewmodel.CognitionResultViewModel
import com.heytap.research.cognition.mvvm.viewmodel.EvaluationInfoViewModel
import com.heytap.research.cognition.mvvm.viewmodel.HistoryDataViewModel

class CognitionViewModelFactory private constructor(private val application: Application) : ViewModelProvider.NewInstanceFactory() {

    /**
     * Each branch tests whether the requested class is the ViewModel type or one of its
     * supertypes, so the order of branches matters: asking for plain ViewModel matches the first
     * branch and yields a CognitionEvaluationViewModel. A class that matches none of the four
     * branches throws IllegalArgumentException with its name.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        when {
            modelClass.isAssignableFrom(CognitionEvaluationViewModel::class.java) -> {
                return CognitionEvaluationViewModel(
                    application,
                    EvaluationApi(application)
                ) as T
            }
            modelClass.isAssignableFrom(HistoryDataViewModel::class.java) -> {
                return HistoryDataViewModel(
                    application,
                    EvaluationHistoryApi(application)
                ) as T
            }
            modelClass.isAssignableFrom(EvaluationInfoViewModel::class.java) -> {
                return EvaluationInfoViewModel(
                    application,
                    UserProfileApi(application)
                ) as T
            }
            modelClass.isAssignableFrom(CognitionResultViewModel::class.java) -> {
                return CognitionResultViewModel(
                    application,
                    EvaluationResultApi(application)
                ) as T
            }
            else -> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
    }

    companion object {
        /**
         * Volatile makes a factory published by one thread visible to threads that take the
         * unsynchronized first check.
         */
        @Volatile
        private var instance: CognitionViewModelFactory? = null

        // Double-checked lazy creation of the shared factory
        fun obtain(application: Application): CognitionViewModelFactory? {
            if (instance == null) {
                synchronized(CognitionViewModelFactory::class.java) {
                    // This second check inside the lock stops two threads that both saw null from
                    // each building a factory.
                    if (instance == null) {
                        instance = CognitionViewModelFactory(application)
                    }
                }
            }
            // The result is never null after the block above, even though the declared return type
            // is nullable.
            return instance
        }
    }
}
