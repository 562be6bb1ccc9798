/*
 * Builds every view model in the lifestyle module from one shared factory. Each view model gets
 * the application and its own newly built API object. create checks the requested class against a
 * fixed series of types, returns on the first match and throws for any other class. getInstance
 * keeps one factory for the whole process.
 */
package com.heytap.research.lifestyle.mvvm.factory

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.lifestyle.api.DietTargetApi
import app.lifestyle.api.ExerciseSuggestionApi
import app.lifestyle.api.ExerciseTargetApi
import app.lifestyle.api.HealthDataApi
import app.lifestyle.api.LifestyleClassroomApi
import app.lifestyle.api.QuestionnaireApi
import app.lifestyle.api.QuestionnaireApi2
import app.lifestyle.api.SleepApi
import app.lifestyle.api.SleepApi2
import app.lifestyle.api.SleepQualityApi
import app.lifestyle.api.SportApi
import app.lifestyle.api.TrainRecordApi
import app.lifestyle.api.WeekReportApi
import app.lifestyle.api.WeekReportDetailApi
import com.heytap.research.lifestyle.mvvm.viewmodel.AdjustingDietaryGoalsViewModel
import com.heytap.research.lifestyle.mvvm.viewmodel.LifestyleCampViewModel
import com.heytap.research.lifestyle.mvvm.viewmodel.LifestyleDietViewModel
import com.heytap.research.lifestyle.mvvm.viewmodel.LifestyleHealthSleepViewModel
import com.heytap.research.lifestyle.mvvm.viewmodel.LifestyleOrdinaryQuestionnaireViewModel
import com.heytap.research.lifestyle.mvvm.viewmodel.LifestyleRecordViewModel
import com.heytap.research.lifestyle.mvvm.viewmodel.LifestyleSleepDiaryViewModel
import com.heytap.research.lifestyle.mvvm.viewmodel.LifestyleSleepQualityDetailViewModel
import com.heytap.research.lifestyle.mvvm.viewmodel.LifestyleSportDetailViewModel
import com.heytap.research.lifestyle.mvvm.viewmodel.LifestyleSportGoalAdjustViewModel
import com.heytap.research.lifestyle.mvvm.viewmodel.LifestyleSportHomeViewModel
import com.heytap.research.lifestyle.mvvm.viewmodel.LifestyleTaskQuestionnaireViewModel
import com.heytap.research.lifestyle.mvvm.viewmodel.WeekReportDetailViewModel
import com.heytap.research.lifestyle.mvvm.viewmodel.WeekReportListViewModel

/**
 * mApp is the application from the first getInstance call; later calls do not replace it.
 */
class LifestyleViewModelFactory private constructor(private var mApp: Application) :
    ViewModelProvider.NewInstanceFactory() {
    /**
     * modelClass.isAssignableFrom(X) is true when X is modelClass or one of its subtypes, so
     * checks run top to bottom and the first hit wins. For example, passing ViewModel itself
     * matches the first branch and yields LifestyleCampViewModel. The unchecked cast to T holds
     * because the created object is of type X.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(LifestyleCampViewModel::class.java)) {
            return LifestyleCampViewModel(mApp, HealthDataApi(mApp)) as T
        }
        if (modelClass.isAssignableFrom(LifestyleDietViewModel::class.java)) {
            return LifestyleDietViewModel(mApp, LifestyleClassroomApi(mApp)) as T
        }
        if (modelClass.isAssignableFrom(LifestyleSportHomeViewModel::class.java)) {
            return LifestyleSportHomeViewModel(mApp, ExerciseSuggestionApi(mApp)) as T
        }

        if (modelClass.isAssignableFrom(LifestyleSportGoalAdjustViewModel::class.java)) {
            return LifestyleSportGoalAdjustViewModel(mApp, ExerciseTargetApi(mApp)) as T
        }
        if (modelClass.isAssignableFrom(LifestyleHealthSleepViewModel::class.java)) {
            return LifestyleHealthSleepViewModel(mApp, SleepApi(mApp)) as T
        }
        if (modelClass.isAssignableFrom(LifestyleSleepQualityDetailViewModel::class.java)) {
            return LifestyleSleepQualityDetailViewModel(mApp, SleepQualityApi(mApp)) as T
        }
        if (modelClass.isAssignableFrom(LifestyleSleepDiaryViewModel::class.java)) {
            return LifestyleSleepDiaryViewModel(mApp, SleepApi2(mApp)) as T
        }
        if (modelClass.isAssignableFrom(LifestyleRecordViewModel::class.java)) {
            return LifestyleRecordViewModel(mApp, TrainRecordApi(mApp)) as T
        }
        if (modelClass.isAssignableFrom(LifestyleOrdinaryQuestionnaireViewModel::class.java)) {
            return LifestyleOrdinaryQuestionnaireViewModel(mApp, QuestionnaireApi(mApp)) as T
        }
        if (modelClass.isAssignableFrom(LifestyleTaskQuestionnaireViewModel::class.java)) {
            return LifestyleTaskQuestionnaireViewModel(mApp, QuestionnaireApi2(mApp)) as T
        }
        if (modelClass.isAssignableFrom(WeekReportDetailViewModel::class.java)) {
            return WeekReportDetailViewModel(mApp, WeekReportDetailApi(mApp)) as T
        }
        if (modelClass.isAssignableFrom(WeekReportListViewModel::class.java)) {
            return WeekReportListViewModel(mApp, WeekReportApi(mApp)) as T
        }

        if (modelClass.isAssignableFrom(AdjustingDietaryGoalsViewModel::class.java)) {
            return AdjustingDietaryGoalsViewModel(mApp, DietTargetApi(mApp)) as T
        }

        if (modelClass.isAssignableFrom(LifestyleSportDetailViewModel::class.java)) {
            return LifestyleSportDetailViewModel(mApp, SportApi(mApp)) as T
        }
        // Reached for any class that none of the branches above accept.
        throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
    }

    companion object {
        @Volatile
        private var INSTANCE: LifestyleViewModelFactory? = null
        fun getInstance(application: Application): LifestyleViewModelFactory {
            // Double-checked locking: the fast path reads without a lock, and the second check
            // inside synchronized stops two racing threads from each creating a factory.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: LifestyleViewModelFactory(application).also { INSTANCE = it }
            }
        }
    }
}
