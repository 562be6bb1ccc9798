/*
 * Builds every plan view model, giving each one the application and a new API object that matches
 * its screen. One factory instance is shared: getInstance creates it lazily with double-checked
 * locking on a volatile field. create tests the requested class against a fixed chain of
 * isAssignableFrom checks and builds the first match. Any class outside the chain causes an
 * IllegalArgumentException. Each create call builds a new view model and a new API object.
 */
package com.heytap.research.plan.mvvm.factory;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.heytap.research.plan.mvvm.viewmodel.PlanFoodDetailViewModel;
import com.heytap.research.plan.mvvm.viewmodel.PlanFoodHistoryViewModel;
import com.heytap.research.plan.mvvm.viewmodel.PlanFoodViewModel;
import com.heytap.research.plan.mvvm.viewmodel.PlanMainViewModel;
import com.heytap.research.plan.mvvm.viewmodel.PlanMealIntroduceViewModel;
import com.heytap.research.plan.mvvm.viewmodel.PlanPsychicDetailViewModel;
import com.heytap.research.plan.mvvm.viewmodel.PlanPsychicHistoryViewModel;
import com.heytap.research.plan.mvvm.viewmodel.PlanPsychicViewModel;
import com.heytap.research.plan.mvvm.viewmodel.PlanScheduleViewModel;
import com.heytap.research.plan.mvvm.viewmodel.PlanSportDetailViewModel;
import com.heytap.research.plan.mvvm.viewmodel.PlanSportHistoryViewModel;
import com.heytap.research.plan.mvvm.viewmodel.PlanSportViewModel;

import ub.PlanDetailApi;
import ub.DietPlanHistoryApi;
import ub.DietPlanApi;
import ub.PlanBaseApi;
import ub.FoodCategoryApi;
import ub.PsychologyPlanApi;
import ub.PsychologyPlanHistoryApi;
import ub.PsychologyPlanStatusApi;
import ub.PlanApiStub;
import ub.SportPlanApi;
import ub.SportPlanHistoryApi;
import ub.SportPlanStatusApi;

public class PlanViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    /**
     * This is the application from the first getInstance call and is used for every view model and
     * API object.
     */
    private final Application application;

    /**
     * volatile makes other threads see a fully constructed factory once the unlocked check finds
     * the field set.
     */
    private static volatile PlanViewModelFactory INSTANCE;

    private PlanViewModelFactory(Application application) {
        this.application = application;
    }

    public static PlanViewModelFactory getInstance(Application application) {
        // The first check avoids locking once the instance exists.
        if (INSTANCE == null) {
            synchronized (PlanViewModelFactory.class) {
                // The check is repeated under the lock so that two racing first callers do not
                // both construct a factory.
                if (INSTANCE == null) {
                    // Only the first caller's application is stored, and later arguments are
                    // ignored.
                    INSTANCE = new PlanViewModelFactory(application);
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Object model = null;
        // isAssignableFrom is true when modelClass is this class or a supertype of it. So
        // create(ViewModel.class) matches here and returns a PlanFoodViewModel, which makes the
        // order of the checks matter.
        if (modelClass.isAssignableFrom(PlanFoodViewModel.class)) {
            model = new PlanFoodViewModel(this.application, new DietPlanApi(this.application));
        } else if (modelClass.isAssignableFrom(PlanFoodDetailViewModel.class)) {
            model = new PlanFoodDetailViewModel(this.application, new PlanDetailApi(this.application));
        } else if (modelClass.isAssignableFrom(PlanFoodHistoryViewModel.class)) {
            model = new PlanFoodHistoryViewModel(this.application, new DietPlanHistoryApi(this.application));
        } else if (modelClass.isAssignableFrom(PlanScheduleViewModel.class)) {
            model = new PlanScheduleViewModel(this.application, new PlanApiStub(this.application));
        } else if (modelClass.isAssignableFrom(PlanMainViewModel.class)) {
            model = new PlanMainViewModel(this.application, new PlanBaseApi(this.application));
        } else if (modelClass.isAssignableFrom(PlanSportViewModel.class)) {
            model = new PlanSportViewModel(this.application, new SportPlanStatusApi(this.application));
        } else if (modelClass.isAssignableFrom(PlanPsychicViewModel.class)) {
            model = new PlanPsychicViewModel(this.application, new PsychologyPlanStatusApi(this.application));
        } else if (modelClass.isAssignableFrom(PlanSportDetailViewModel.class)) {
            model = new PlanSportDetailViewModel(this.application, new SportPlanApi(this.application));
        } else if (modelClass.isAssignableFrom(PlanMealIntroduceViewModel.class)) {
            model = new PlanMealIntroduceViewModel(this.application, new FoodCategoryApi(this.application));
        } else if (modelClass.isAssignableFrom(PlanSportHistoryViewModel.class)) {
            model = new PlanSportHistoryViewModel(this.application, new SportPlanHistoryApi(this.application));
        } else if (modelClass.isAssignableFrom(PlanPsychicHistoryViewModel.class)) {
            model = new PlanPsychicHistoryViewModel(this.application, new PsychologyPlanHistoryApi(this.application));
        } else if (modelClass.isAssignableFrom(PlanPsychicDetailViewModel.class)) {
            model = new PlanPsychicDetailViewModel(this.application, new PsychologyPlanApi(this.application));
        } else {
            // The message includes the full class name of the request that was not recognised.
            throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
        }
        // The cast is unchecked. The matching branch built an instance of a class that modelClass
        // is assignable from.
        return (T)model;
    }
}
