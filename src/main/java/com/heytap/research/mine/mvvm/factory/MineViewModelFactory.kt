/*
 * Creates the mine module's view models, each paired with its own request or repository object
 * built from the application. A single factory instance is created lazily by obtain and kept in a
 * volatile static field. Fragments pass that instance to ViewModelProvider, which calls create
 * with the requested class. create walks a fixed list of class checks and returns a new view model
 * for the first match, or throws for any class not listed.
 */
package com.heytap.research.mine.mvvm.factory

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.mine.request.AssignmentRevokeApi
import app.mine.request.BaseViewModel2
import app.mine.request.DoctorAdviceHistoryOneApi
import app.mine.request.DoctorAdviceHistoryThreeApi
import app.mine.request.DoctorAdviceHistoryTwoApi
import app.mine.request.MedicationPlanApi
import app.mine.request.MedicineRecordApi
import app.mine.request.MineApi
import app.mine.request.MineQuestionnaireApi
import app.mine.request.PersonalInfoRepository
import app.mine.request.ProjectAuthApi
import app.mine.request.QuestionnaireHistoryApi
import app.mine.request.ReportHistoryApi
import app.mine.request.ReportListApi
import app.mine.request.AppViewModel
import com.heytap.research.mine.mvvm.viewmodel.AgreementViewModel
import com.heytap.research.mine.mvvm.viewmodel.AllMedicalReportViewModel
import com.heytap.research.mine.mvvm.viewmodel.AllQuestionnaireViewModel
import com.heytap.research.mine.mvvm.viewmodel.DataPermissionDetailViewModel
import com.heytap.research.mine.mvvm.viewmodel.HistoryMedicalReportViewModel
import com.heytap.research.mine.mvvm.viewmodel.HistoryQuestionnaireViewModel
import com.heytap.research.mine.mvvm.viewmodel.MedicationPlanViewModel
import com.heytap.research.mine.mvvm.viewmodel.MineExerciseViewModel
import com.heytap.research.mine.mvvm.viewmodel.MineFoodViewModel
import com.heytap.research.mine.mvvm.viewmodel.MinePsychologyViewModel
import com.heytap.research.mine.mvvm.viewmodel.MineViewModel
import com.heytap.research.mine.mvvm.viewmodel.NewMedicationPlanViewModel
import com.heytap.research.mine.mvvm.viewmodel.NotJoinProjectViewModel
import com.heytap.research.mine.mvvm.viewmodel.PersonalInfoViewModel
import com.heytap.research.mine.mvvm.viewmodel.VersionInfoViewModel

/**
 * mApplication comes from whichever call to obtain created the instance. Every view model and API
 * object built afterwards shares it.
 */
class MineViewModelFactory private constructor(private val mApplication: Application) : ViewModelProvider.NewInstanceFactory() {

    /**
     * The cast to T is unchecked because generic types are erased at runtime. The isAssignableFrom
     * test in each branch is what makes the cast hold.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Branches are tried top to bottom and the first true isAssignableFrom wins, so a
        // supertype matches too. For example, asking for ViewModel::class.java satisfies the
        // MineViewModel check and yields a MineViewModel. Any class that passes no check ends in
        // an IllegalArgumentException naming that class.
        when {
            // Every call builds a fresh view model and a fresh API object. Reusing instances is
            // left to the ViewModelProvider's store.
            modelClass.isAssignableFrom(MineViewModel::class.java) -> {
                return MineViewModel(mApplication, MineApi(mApplication)) as T
            }
            modelClass.isAssignableFrom(PersonalInfoViewModel::class.java) -> {
                return PersonalInfoViewModel(mApplication, PersonalInfoRepository(mApplication)) as T
            }
            modelClass.isAssignableFrom(VersionInfoViewModel::class.java) -> {
                return VersionInfoViewModel(mApplication, AppViewModel(mApplication)) as T
            }
            modelClass.isAssignableFrom(AllMedicalReportViewModel::class.java) -> {
                return AllMedicalReportViewModel(mApplication, ReportListApi(mApplication)) as T
            }
            modelClass.isAssignableFrom(AllQuestionnaireViewModel::class.java) -> {
                return AllQuestionnaireViewModel(mApplication, MineQuestionnaireApi(mApplication)) as T
            }
            modelClass.isAssignableFrom(DataPermissionDetailViewModel::class.java) -> {
                return DataPermissionDetailViewModel(mApplication, ProjectAuthApi(mApplication)) as T
            }
            modelClass.isAssignableFrom(MineFoodViewModel::class.java) -> {
                // The three doctor-advice view models differ only in their API: food uses
                // DoctorAdviceHistoryOneApi, exercise uses DoctorAdviceHistoryTwoApi and
                // psychology uses DoctorAdviceHistoryThreeApi.
                return MineFoodViewModel(mApplication, DoctorAdviceHistoryOneApi(mApplication)) as T
            }
            modelClass.isAssignableFrom(MineExerciseViewModel::class.java) -> {
                return MineExerciseViewModel(mApplication, DoctorAdviceHistoryTwoApi(mApplication)) as T
            }
            modelClass.isAssignableFrom(MinePsychologyViewModel::class.java) -> {
                return MinePsychologyViewModel(mApplication, DoctorAdviceHistoryThreeApi(mApplication)) as T
            }
            modelClass.isAssignableFrom(HistoryMedicalReportViewModel::class.java) -> {
                return HistoryMedicalReportViewModel(mApplication, ReportHistoryApi(mApplication)) as T
            }
            modelClass.isAssignableFrom(HistoryQuestionnaireViewModel::class.java) -> {
                return HistoryQuestionnaireViewModel(mApplication, QuestionnaireHistoryApi(mApplication)) as T
            }
            modelClass.isAssignableFrom(NotJoinProjectViewModel::class.java) -> {
                return NotJoinProjectViewModel(mApplication, BaseViewModel2(mApplication)) as T
            }
            modelClass.isAssignableFrom(AgreementViewModel::class.java) -> {
                return AgreementViewModel(mApplication, AssignmentRevokeApi(mApplication)) as T
            }
            modelClass.isAssignableFrom(MedicationPlanViewModel::class.java) -> {
                return MedicationPlanViewModel(mApplication, MedicineRecordApi(mApplication)) as T
            }
            modelClass.isAssignableFrom(NewMedicationPlanViewModel::class.java) -> {
                return NewMedicationPlanViewModel(mApplication, MedicationPlanApi(mApplication)) as T
            }
            else -> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
    }

    companion object {
        /**
         * Volatile, so a thread that reads sInstance outside the lock sees a fully constructed
         * factory.
         */
        @Volatile
        private var sInstance: MineViewModelFactory? = null

        fun obtain(application: Application): MineViewModelFactory? {
            // Fast path: once the instance exists, no lock is taken.
            if (sInstance == null) {
                synchronized(MineViewModelFactory::class.java) {
                    // Checked again under the lock so that two threads which both saw null do not
                    // each construct a factory. Application arguments passed to later calls are
                    // ignored.
                    if (sInstance == null) {
                        sInstance = MineViewModelFactory(application)
                    }
                }
            }
            return sInstance
        }

        /**
         * Alias for obtain that returns the same shared instance.
         */
        fun getInstance(application: Application): MineViewModelFactory? = obtain(application)
    }
}
