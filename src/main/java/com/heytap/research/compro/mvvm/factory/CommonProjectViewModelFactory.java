/*
 * Builds this module's view models for a ViewModelProvider, giving each one the application and a
 * newly created API object of the type its constructor takes. One factory is shared through
 * getInstance, which uses double-checked locking on a volatile field so that other threads see a
 * fully built object. create walks a fixed chain of class checks, returns the first match and
 * throws for any class it does not list.
 */
package com.heytap.research.compro.mvvm.factory;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.api.BpRecordApi;
import app.api.BpTestPlanApi;
import app.api.DietAnalyzeApi;
import app.api.DietApi;
import app.api.DietUploadApi;
import app.api.EcgListApi;
import app.api.EcgRecordApi;
import app.api.FitnessAuthApi;
import app.api.HeartRateApi;
import app.api.HomeCardApi;
import app.api.MedicalReportApi;
import app.api.MessageApi;
import app.api.PhysicalAssessmentApi;
import app.api.ProjectApi;
import app.api.SportClockApi;
import app.api.SportRecordApi;
import app.api.SportReportApi;
import app.api.StepsApi;
import app.api.WeightApi;
import app.api.WeightHistoryApi;
import com.heytap.research.compro.mvvm.viewmodel.AllBpMeasureRecordViewModel;
import com.heytap.research.compro.mvvm.viewmodel.AllEcgMeasureRecordViewModel;
import com.heytap.research.compro.mvvm.viewmodel.BPDetailViewModel;
import com.heytap.research.compro.mvvm.viewmodel.CommonProjectHomeViewModel;
import com.heytap.research.compro.mvvm.viewmodel.EcgDetailViewModel;
import com.heytap.research.compro.mvvm.viewmodel.FillInTheQuestionnaireViewModel;
import com.heytap.research.compro.mvvm.viewmodel.FitnessAuthorizeViewModel;
import com.heytap.research.compro.mvvm.viewmodel.FoodDetailViewModel;
import com.heytap.research.compro.mvvm.viewmodel.HeartRateViewModel;
import com.heytap.research.compro.mvvm.viewmodel.HomeSportClockViewModel;
import com.heytap.research.compro.mvvm.viewmodel.HomeSportRecordViewModel;
import com.heytap.research.compro.mvvm.viewmodel.HomeSportViewModel;
import com.heytap.research.compro.mvvm.viewmodel.HomeWeightViewModel;
import com.heytap.research.compro.mvvm.viewmodel.MessageReminderViewModel;
import com.heytap.research.compro.mvvm.viewmodel.NutritionAnalysisReportViewModel;
import com.heytap.research.compro.mvvm.viewmodel.SportReportViewModel;
import com.heytap.research.compro.mvvm.viewmodel.UploadFoodViewModel;
import com.heytap.research.compro.mvvm.viewmodel.UploadInspectionReportViewModel;
import com.heytap.research.compro.mvvm.viewmodel.UploadTestReportViewModel;
import com.heytap.research.compro.mvvm.viewmodel.WeightRecordViewModel;

public class CommonProjectViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    /**
     * volatile is needed for double-checked locking. Without it, another thread could see the
     * reference before the constructor's write of application is visible.
     */
    private static volatile CommonProjectViewModelFactory instance;
    @NonNull
    private final Application application;

    private CommonProjectViewModelFactory(Application application) {
        this.application = application;
    }

    /**
     * The application passed on the first call is kept for good. Later calls return the same
     * factory and ignore their argument.
     */
    public static CommonProjectViewModelFactory getInstance(Application application) {
        // The unsynchronized check keeps the common path lock-free. The second check inside the
        // lock stops two threads that both saw null from each building a factory.
        if (instance == null) {
            synchronized (CommonProjectViewModelFactory.class) {
                if (instance == null) {
                    instance = new CommonProjectViewModelFactory(application);
                }
            }
        }
        return instance;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> cls) {
        if (cls.isAssignableFrom(AllBpMeasureRecordViewModel.class)) {
            // The unchecked cast holds because cls is AllBpMeasureRecordViewModel or one of its
            // supertypes. The same reasoning covers every branch below.
            return (T) new AllBpMeasureRecordViewModel(this.application, new BpTestPlanApi(this.application));
        }
        if (cls.isAssignableFrom(AllEcgMeasureRecordViewModel.class)) {
            return (T) new AllEcgMeasureRecordViewModel(this.application, new EcgListApi(this.application));
        }
        if (cls.isAssignableFrom(FillInTheQuestionnaireViewModel.class)) {
            return (T) new FillInTheQuestionnaireViewModel(this.application, new ProjectApi(this.application));
        }
        if (cls.isAssignableFrom(UploadInspectionReportViewModel.class)) {
            return (T) new UploadInspectionReportViewModel(this.application, new PhysicalAssessmentApi(this.application));
        }
        if (cls.isAssignableFrom(CommonProjectHomeViewModel.class)) {
            return (T) new CommonProjectHomeViewModel(this.application, new HomeCardApi(this.application));
        }
        if (cls.isAssignableFrom(UploadTestReportViewModel.class)) {
            return (T) new UploadTestReportViewModel(this.application, new MedicalReportApi(this.application));
        }
        if (cls.isAssignableFrom(EcgDetailViewModel.class)) {
            return (T) new EcgDetailViewModel(this.application, new EcgRecordApi(this.application));
        }
        if (cls.isAssignableFrom(BPDetailViewModel.class)) {
            return (T) new BPDetailViewModel(this.application, new BpRecordApi(this.application));
        }
        if (cls.isAssignableFrom(FoodDetailViewModel.class)) {
            return (T) new FoodDetailViewModel(this.application, new DietApi(this.application));
        }
        if (cls.isAssignableFrom(NutritionAnalysisReportViewModel.class)) {
            return (T) new NutritionAnalysisReportViewModel(this.application, new DietAnalyzeApi(this.application));
        }
        if (cls.isAssignableFrom(UploadFoodViewModel.class)) {
            return (T) new UploadFoodViewModel(this.application, new DietUploadApi(this.application));
        }
        if (cls.isAssignableFrom(HeartRateViewModel.class)) {
            return (T) new HeartRateViewModel(this.application, new HeartRateApi(this.application));
        }
        if (cls.isAssignableFrom(HomeSportViewModel.class)) {
            return (T) new HomeSportViewModel(this.application, new StepsApi(this.application));
        }
        if (cls.isAssignableFrom(FitnessAuthorizeViewModel.class)) {
            return (T) new FitnessAuthorizeViewModel(this.application, new FitnessAuthApi(this.application));
        }
        if (cls.isAssignableFrom(MessageReminderViewModel.class)) {
            return (T) new MessageReminderViewModel(this.application, new MessageApi(this.application));
        }
        if (cls.isAssignableFrom(HomeSportClockViewModel.class)) {
            return (T) new HomeSportClockViewModel(this.application, new SportRecordApi(this.application));
        }
        if (cls.isAssignableFrom(HomeSportRecordViewModel.class)) {
            return (T) new HomeSportRecordViewModel(this.application, new SportClockApi(this.application));
        }
        if (cls.isAssignableFrom(HomeWeightViewModel.class)) {
            return (T) new HomeWeightViewModel(this.application, new WeightApi(this.application));
        }
        if (cls.isAssignableFrom(WeightRecordViewModel.class)) {
            return (T) new WeightRecordViewModel(this.application, new WeightHistoryApi(this.application));
        }
        if (cls.isAssignableFrom(SportReportViewModel.class)) {
            return (T) new SportReportViewModel(this.application, new SportReportApi(this.application));
        }
        // Any class without a branch above ends in this exception, so a new view model needs its
        // own branch added before this line.
        throw new IllegalArgumentException("Unknown ViewModel class: " + cls.getName());
    }
}
