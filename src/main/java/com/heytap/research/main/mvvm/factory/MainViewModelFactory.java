/*
 * Builds the main module's view models for a ViewModelProvider, injecting the application and an
 * agreement API: the splash model gets the local API and the main model the remote one. One
 * process-wide instance is created lazily with double-checked locking.
 */
package com.heytap.research.main.mvvm.factory;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.heytap.research.main.mvvm.viewmodel.MainViewModel;
import com.heytap.research.main.mvvm.viewmodel.SplashViewModel;

import agreement.AgreementApi;
import agreement.AgreementLocalApi;

public class MainViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    /**
     * Volatile so that other threads passing the unlocked null check see a fully constructed
     * instance.
     */
    private static volatile MainViewModelFactory instance;
    private final Application application;

    private MainViewModelFactory(Application application) {
        this.application = application;
    }

    /**
     * The first caller's application is kept; later calls return the same instance and ignore
     * their argument.
     */
    public static MainViewModelFactory getInstance(Application application) {
        if (instance == null) {
            synchronized (MainViewModelFactory.class) {
                if (instance == null) {
                    instance = new MainViewModelFactory(application);
                }
            }
        }
        return instance;
    }

    @Override // androidx.lifecycle.ViewModelProvider.NewInstanceFactory, androidx.lifecycle.ViewModelProvider.Factory
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // isAssignableFrom also matches supertypes, so a request for ViewModel itself yields a
        // SplashViewModel.
        if (modelClass.isAssignableFrom(SplashViewModel.class)) {
            return (T) new SplashViewModel(this.application, new AgreementLocalApi(this.application));
        }
        if (modelClass.isAssignableFrom(MainViewModel.class)) {
            return (T) new MainViewModel(this.application, new AgreementApi(this.application));
        }
        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }
}
