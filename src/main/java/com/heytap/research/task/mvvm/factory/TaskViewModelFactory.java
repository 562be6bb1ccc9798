/*
 * Builds the task module's view models, each paired with its own remote source created from the
 * shared Application. One process-wide factory is created lazily with double-checked locking, and
 * the Application passed on that first call is the one kept; arguments to later calls are ignored.
 * create tests the requested class against three view model types in order and throws
 * IllegalArgumentException for any other class.
 */
package com.heytap.research.task.mvvm.factory;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.heytap.research.task.mvvm.viewmodel.SportTrainingViewModel;
import com.heytap.research.task.mvvm.viewmodel.TaskViewModel;
import com.heytap.research.task.mvvm.viewmodel.WeekTaskReportViewModel;

import taskapi.DayTaskRemoteSource;
import taskapi.TrainingTaskRemoteSource;
import taskapi.WeekTaskRemoteSource;

public class TaskViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    /**
     * volatile lets the unlocked read in getInstance see a fully constructed factory published by
     * another thread.
     */
    private static volatile TaskViewModelFactory sInstance;
    private final Application mApplication;

    private TaskViewModelFactory(Application application) {
        mApplication = application;
    }

    /**
     * 获取TaskViewModelFactory单例
     *
     * @param application 全局Application
     * @return TaskViewModelFactory
     */
    public static TaskViewModelFactory getInstance(Application application) {
        if (sInstance == null) {
            synchronized (TaskViewModelFactory.class) {
                // Checked again under the lock so two threads that both saw null build only one
                // instance.
                if (sInstance == null) {
                    sInstance = new TaskViewModelFactory(application);
                }
            }
        }
        return sInstance;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // isAssignableFrom also matches supertypes, so a request for a shared supertype such as
        // ViewModel is answered by this first branch; the order of the checks decides which model
        // is built.
        if (modelClass.isAssignableFrom(TaskViewModel.class)) {
            return (T) new TaskViewModel(mApplication, new DayTaskRemoteSource(mApplication));
        }
        if (modelClass.isAssignableFrom(SportTrainingViewModel.class)) {
            return (T) new SportTrainingViewModel(mApplication, new TrainingTaskRemoteSource(mApplication));
        }
        if (modelClass.isAssignableFrom(WeekTaskReportViewModel.class)) {
            return (T) new WeekTaskReportViewModel(mApplication, new WeekTaskRemoteSource(mApplication));
        }

        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }
}
