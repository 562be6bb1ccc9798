/*
 * Singleton ViewModelProvider factory for the sollelor screens. getInstance keeps the first
 * Application it receives, and create chooses a view model by class and wires it to that
 * application and a data source of the matching type. Callers hand it to a ViewModelProvider,
 * which calls create only when a store has no view model of that class yet.
 */
package com.heytap.research.sollelor.mvvm.factory;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.heytap.research.sollelor.mvvm.viewmodel.SollelorAnalysisViewModel;
import com.heytap.research.sollelor.mvvm.viewmodel.SollelorAssessmentRecordViewModel;
import com.heytap.research.sollelor.mvvm.viewmodel.SollelorHealthChecklistViewModel;
import com.heytap.research.sollelor.mvvm.viewmodel.SollelorHistoryViewModel;
import com.heytap.research.sollelor.mvvm.viewmodel.SollelorHomeViewModel;
import com.heytap.research.sollelor.mvvm.viewmodel.SollelorLineDetailViewModel;
import com.heytap.research.sollelor.mvvm.viewmodel.HealthReportListViewModel;
import com.heytap.research.sollelor.mvvm.viewmodel.ImprovementWeekReportViewModel;

import app.sollelor.api.AssessmentRecordApi;
import app.sollelor.api.BloodPressureStatsApi;
import app.sollelor.api.SollelorRepository;
import app.sollelor.api.HealthAnalysisApi;
import app.sollelor.api.ImprovementDataApi;
import app.sollelor.api.ImprovementReportRepository;
import app.sollelor.api.ImprovementWeekRepository;
import app.sollelor.api.PeriodsRepository;

/**
 * Creates the sollelor view models. Each call to create builds a fresh repository or API object
 * from the stored application.
 */
public class SollelorViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    /**
     * volatile so the double-checked lock in getInstance publishes a fully built factory to other
     * threads.
     */
    private static volatile SollelorViewModelFactory instance;
    private final Application application;

    private SollelorViewModelFactory(Application application) {
        this.application = application;
    }

    /**
     * Later calls ignore their argument and return the factory bound to the first application
     * passed in.
     */
    public static SollelorViewModelFactory getInstance(Application application) {
        if (instance == null) {
            synchronized (SollelorViewModelFactory.class) {
                // This second null check inside the lock stops two threads that both saw null from
                // building two factories.
                if (instance == null) {
                    instance = new SollelorViewModelFactory(application);
                }
            }
        }
        return instance;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // isAssignableFrom also matches supertypes. A request for ViewModel itself returns a
        // SollelorHomeViewModel because this branch comes first, so the order of branches matters.
        if (modelClass.isAssignableFrom(SollelorHomeViewModel.class)) {
            // The unchecked cast holds because modelClass was just shown to accept this type.
            return (T) new SollelorHomeViewModel(application, new SollelorRepository(application));
        } else if (modelClass.isAssignableFrom(SollelorHistoryViewModel.class)) {
            return (T) new SollelorHistoryViewModel(application, new BloodPressureStatsApi(application));
        } else if (modelClass.isAssignableFrom(SollelorAssessmentRecordViewModel.class)) {
            return (T) new SollelorAssessmentRecordViewModel(application, new AssessmentRecordApi(application));
        } else if (modelClass.isAssignableFrom(SollelorLineDetailViewModel.class)){
            return (T) new SollelorLineDetailViewModel(application, new PeriodsRepository(application));
        } else if (modelClass.isAssignableFrom(SollelorAnalysisViewModel.class)){
            return (T) new SollelorAnalysisViewModel(application, new HealthAnalysisApi(application));
        } else if (modelClass.isAssignableFrom(SollelorHealthChecklistViewModel.class)){
            return (T) new SollelorHealthChecklistViewModel(application, new ImprovementDataApi(application));
        } else if (modelClass.isAssignableFrom(ImprovementWeekReportViewModel.class)) {
            return (T) new ImprovementWeekReportViewModel(application, new ImprovementWeekRepository(application));
        } else if (modelClass.isAssignableFrom(HealthReportListViewModel.class)) {
            return (T) new HealthReportListViewModel(application, new ImprovementReportRepository(application));
        } else {
            // Reached for any class none of the eight branches accepts, so each new view model
            // needs its own branch above this else.
            throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
        }
    }

}
