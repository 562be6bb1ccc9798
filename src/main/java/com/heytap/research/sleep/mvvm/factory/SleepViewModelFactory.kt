/*
 * Supplies the sleep module's view models from one factory shared across the process. getInstance
 * lazily builds a single SleepViewModelFactory around the Application it is first given. create
 * then maps a requested class to a concrete view model, pairing it with a fresh API object built
 * on that same Application. Callers hand the factory to a ViewModelProvider, which calls create
 * only when its store has no instance of that class for the owner.
 */
package com.heytap.research.sleep.mvvm.factory

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.sleep.api.AssessmentRecordApi
import app.sleep.api.AssessmentReportApi
import app.sleep.api.ImproveReportDetailApi
import app.sleep.api.ImproveSummaryApi
import app.sleep.api.PlanIntroductionApi
import app.sleep.api.SleepBaseApi
import app.sleep.api.SleepDataApi
import app.sleep.api.SleepDiaryApi
import app.sleep.api.SleepHabitApi
import app.sleep.api.SleepReportApi
import app.sleep.api.SleepStageApi
import app.sleep.api.StageApi
import com.heytap.research.sleep.mvvm.viewmodel.SleepContentReviewViewModel
import com.heytap.research.sleep.mvvm.viewmodel.SleepConventionViewModel
import com.heytap.research.sleep.mvvm.viewmodel.SleepDiaryEditViewModel
import com.heytap.research.sleep.mvvm.viewmodel.SleepDiaryViewModel
import com.heytap.research.sleep.mvvm.viewmodel.SleepEvaluationListViewModel
import com.heytap.research.sleep.mvvm.viewmodel.SleepEvaluationReportViewModel
import com.heytap.research.sleep.mvvm.viewmodel.SleepHomeViewModel
import com.heytap.research.sleep.mvvm.viewmodel.SleepImproveReportViewModel
import com.heytap.research.sleep.mvvm.viewmodel.SleepPlanIntroductionViewModel
import com.heytap.research.sleep.mvvm.viewmodel.SleepSchemeIntroductionViewModel
import com.heytap.research.sleep.mvvm.viewmodel.SleepStageSwitchViewModel
import com.heytap.research.sleep.mvvm.viewmodel.SleepWeekReportViewModel

/**
 * Holds the Application used for every API object and view model it builds; the private
 * constructor forces all creation through getInstance.
 */
class SleepViewModelFactory private constructor(private val mApplication: Application) :
    ViewModelProvider.NewInstanceFactory() {

    companion object {

        /**
         * Volatile so that a thread reading a non-null INSTANCE outside the lock also sees a fully
         * constructed factory.
         */
        @Volatile
        private var INSTANCE: SleepViewModelFactory? = null

        /**
         * Double-checked locking: the unlocked check skips the monitor once the factory exists,
         * and the check inside synchronized stops two racing threads from each building one. Only
         * the first call's application is kept, and later arguments are ignored.
         */
        fun getInstance(application: Application): SleepViewModelFactory {
            if (INSTANCE == null) {
                synchronized(SleepViewModelFactory::class.java) {
                    if (INSTANCE == null) {
                        INSTANCE = SleepViewModelFactory(application)
                    }
                }
            }

            // Non-null here because either the earlier check or the locked block has assigned
            // INSTANCE, and nothing in this class resets it.
            return INSTANCE!!
        }
    }

    /**
     * The casts are unchecked because T is erased; each branch casts only after isAssignableFrom
     * has accepted that view model type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom is true when modelClass is the view model's class or one of its
        // supertypes. The checks therefore run in order and the first match wins. Each branch
        // constructs a new API instance rather than sharing one.
        if (modelClass.isAssignableFrom(SleepHomeViewModel::class.java)) {
            return SleepHomeViewModel(mApplication, SleepStageApi(mApplication)) as T
        }

        if (modelClass.isAssignableFrom(SleepDiaryViewModel::class.java)) {
            return SleepDiaryViewModel(mApplication, SleepDataApi(mApplication)) as T
        }

        if(modelClass.isAssignableFrom(SleepDiaryEditViewModel::class.java)){
            return SleepDiaryEditViewModel(mApplication, SleepDiaryApi(mApplication)) as T
        }

        if (modelClass.isAssignableFrom(SleepImproveReportViewModel::class.java)) {
            return SleepImproveReportViewModel(
                mApplication, ImproveReportDetailApi(mApplication)
            ) as T
        }

        if (modelClass.isAssignableFrom(SleepWeekReportViewModel::class.java)) {
            return SleepWeekReportViewModel(mApplication, SleepReportApi(mApplication)) as T
        }

        if (modelClass.isAssignableFrom(SleepEvaluationReportViewModel::class.java)) {
            return SleepEvaluationReportViewModel(
                mApplication, AssessmentReportApi(mApplication)
            ) as T
        }

        if (modelClass.isAssignableFrom(SleepConventionViewModel::class.java)) {
            return SleepConventionViewModel(mApplication, SleepHabitApi(mApplication)) as T
        }

        if (modelClass.isAssignableFrom(SleepStageSwitchViewModel::class.java)) {
            return SleepStageSwitchViewModel(mApplication, SleepBaseApi(mApplication)) as T
        }

        if (modelClass.isAssignableFrom(SleepSchemeIntroductionViewModel::class.java)) {
            return SleepSchemeIntroductionViewModel(mApplication, StageApi(mApplication)) as T
        }

        if (modelClass.isAssignableFrom(SleepEvaluationListViewModel::class.java)) {
            return SleepEvaluationListViewModel(
                mApplication, AssessmentRecordApi(mApplication)
            ) as T
        }

        if (modelClass.isAssignableFrom(SleepPlanIntroductionViewModel::class.java)){
            return SleepPlanIntroductionViewModel(mApplication, PlanIntroductionApi(mApplication)) as T
        }

        if (modelClass.isAssignableFrom(SleepContentReviewViewModel::class.java)){
            return SleepContentReviewViewModel(mApplication, ImproveSummaryApi(mApplication)) as T
        }

        // Any class not listed above ends here rather than falling back to the superclass's
        // reflective creation.
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
