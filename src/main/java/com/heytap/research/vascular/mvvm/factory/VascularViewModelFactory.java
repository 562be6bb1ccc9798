/*
 * Supplies the vascular screens' ViewModels from one process-wide factory that holds the
 * Application. create matches the requested class against a fixed list and builds the ViewModel
 * with the Application and a fresh API or service object of the kind that ViewModel's constructor
 * takes. getInstance creates the factory lazily with double-checked locking.
 */
package com.heytap.research.vascular.mvvm.factory;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import pwv.PwvHistoryApi;
import pwv.PwvDataApi;
import pwv.PwvDashboardApi;
import pwv.PwvReportApi;
import pwv.PwvService;
import pwv.PwaApi;

import com.heytap.research.vascular.mvvm.viewmodel.AllPwvRecordViewModel;
import com.heytap.research.vascular.mvvm.viewmodel.PwvDetailViewModel;
import com.heytap.research.vascular.mvvm.viewmodel.PwvHistoryViewModel;
import com.heytap.research.vascular.mvvm.viewmodel.PwvHomeViewModel;
import com.heytap.research.vascular.mvvm.viewmodel.PwvMeasureViewModel;
import com.heytap.research.vascular.mvvm.viewmodel.PwvRecentViewModel;

public class VascularViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    /**
     * volatile makes a thread that sees the non-null reference outside the lock also see the
     * constructed object; the lint suppression covers holding an Application, which lives as long
     * as the process.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile VascularViewModelFactory instance;
    private final Application application;

    private VascularViewModelFactory(Application application) {
        this.application = application;
    }

    /**
     * Only the first caller's Application is stored; every later call returns that same instance
     * and ignores its argument.
     */
    public static VascularViewModelFactory getInstance(Application application) {
        if (instance == null) {
            synchronized (VascularViewModelFactory.class) {
                if (instance == null) {
                    instance = new VascularViewModelFactory(application);
                }
            }
        }
        return instance;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // isAssignableFrom also matches a supertype, so a request for a shared parent such as
        // ViewModel itself is taken by the first matching branch; keep the order in mind when
        // adding types.
        if (modelClass.isAssignableFrom(PwvDetailViewModel.class)) {
            return (T) new PwvDetailViewModel(application, new PwvDataApi(application));
        } else if (modelClass.isAssignableFrom(PwvRecentViewModel.class)) {
            return (T) new PwvRecentViewModel(application, new PwaApi(application));
        } else if (modelClass.isAssignableFrom(PwvHistoryViewModel.class)) {
            return (T) new PwvHistoryViewModel(application, new PwvDashboardApi(application));
        } else if (modelClass.isAssignableFrom(AllPwvRecordViewModel.class)) {
            return (T) new AllPwvRecordViewModel(application, new PwvHistoryApi(application));
        } else if (modelClass.isAssignableFrom(PwvMeasureViewModel.class)) {
            return (T) new PwvMeasureViewModel(application, new PwvService(application));
        } else if (modelClass.isAssignableFrom(PwvHomeViewModel.class)) {
            return (T) new PwvHomeViewModel(application, new PwvReportApi(application));
        }
        // Any class not listed above ends here rather than falling back to the default no-argument
        // construction.
        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }
}
