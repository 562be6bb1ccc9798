/*
 * Builds the ViewModels for the collect screens from one process-wide factory, tied to the
 * Application passed on first use. getInstance creates that instance lazily with double-checked
 * locking. create then builds CollectHomeViewModel with a fresh BloodPressureRepository and throws
 * for every other class.
 */
package com.heytap.research.collect.mvvm.factory;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.bloodpressure.BloodPressureRepository;

import com.heytap.research.collect.mvvm.viewmodel.CollectHomeViewModel;

public class CollectViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    /**
     * volatile, so a thread that skips the lock still sees a fully constructed instance.
     */
    private volatile static CollectViewModelFactory instance;
    private final Application application ;
    private CollectViewModelFactory(Application application) {
        this.application = application;
    }

    public static CollectViewModelFactory getInstance(Application application) {
        // Once the instance exists, the application argument of later calls is ignored.
        if (instance == null) {
            synchronized (CollectViewModelFactory.class) {
                if (instance == null) {
                    instance = new CollectViewModelFactory(application);
                }
            }
        }
        return instance;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // True when modelClass is CollectHomeViewModel or one of its supertypes, so a request for
        // ViewModel.class also gets a CollectHomeViewModel.
        if (modelClass.isAssignableFrom(CollectHomeViewModel.class)) {
            return (T) new CollectHomeViewModel(application, new BloodPressureRepository(application));
        } else {
            throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
        }
    }
}
