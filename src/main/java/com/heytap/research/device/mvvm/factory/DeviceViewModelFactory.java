/*
 * Builds each view model of the device screens, giving it the Application and a newly created
 * repository of the matching type. getInstance hands out one shared factory, created on the first
 * call under double-checked locking. create walks a fixed chain of class checks, builds the first
 * match, and throws for any class outside the chain. Every create call makes its own repository,
 * so two view models never receive the same repository object from this factory.
 */
package com.heytap.research.device.mvvm.factory;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import ba.AddDeviceRepository;
import ba.BindDeviceRepository;
import ba.DeviceGuideRepository;
import ba.DeviceMeasureRepository;
import ba.ECGPasteInformationRepository;
import ba.ECGPasteSettingsRepository;
import ba.IxdaDexDetailRepository;
import ba.SphygmomanometerDeviceDetailRepository;

import com.heytap.research.device.mvvm.viewmodel.AddDeviceViewModel;
import com.heytap.research.device.mvvm.viewmodel.BindDeviceViewModel;
import com.heytap.research.device.mvvm.viewmodel.DeviceGuideViewModel;
import com.heytap.research.device.mvvm.viewmodel.DeviceMeasureViewModel;
import com.heytap.research.device.mvvm.viewmodel.ECGPasteInformationViewModel;
import com.heytap.research.device.mvvm.viewmodel.ECGPasteSettingsViewModel;
import com.heytap.research.device.mvvm.viewmodel.IxdaDexDetailViewModel;
import com.heytap.research.device.mvvm.viewmodel.SphygmomanometerDeviceDetailViewModel;

/**
 * 自定义带参 ViewModel 工厂
 */
public class DeviceViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    /**
     * Volatile so that the unlocked null check in getInstance sees a fully built instance once
     * another thread has published it.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile DeviceViewModelFactory sInstance;
    /**
     * Passed into every view model and every repository this factory builds.
     */
    private final Application application;

    private DeviceViewModelFactory(Application application) {
        this.application = application;
    }

    /**
     * Only the Application from the first call is kept. Later calls return the existing instance,
     * whatever argument they pass.
     */
    public static DeviceViewModelFactory getInstance(Application application) {
        if (sInstance == null) {
            synchronized (DeviceViewModelFactory.class) {
                if (sInstance == null) {
                    sInstance = new DeviceViewModelFactory(application);
                }
            }
        }
        return sInstance;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(Class<T> clazz) {
        // isAssignableFrom is true when clazz is the named class or one of its supertypes, and the
        // checks run top to bottom. So a supertype shared by several of these view models is
        // answered by the first listed class that extends it.
        if (clazz.isAssignableFrom(BindDeviceViewModel.class)) {
            //noinspection unchecked
            return (T) new BindDeviceViewModel(application, new BindDeviceRepository(application));
        } else if (clazz.isAssignableFrom(ECGPasteSettingsViewModel.class)) {
            //noinspection unchecked
            return (T) new ECGPasteSettingsViewModel(application, new ECGPasteSettingsRepository(application));
        } else if (clazz.isAssignableFrom(SphygmomanometerDeviceDetailViewModel.class)) {
            //noinspection unchecked
            return (T) new SphygmomanometerDeviceDetailViewModel(application, new SphygmomanometerDeviceDetailRepository(application));
        } else if (clazz.isAssignableFrom(ECGPasteInformationViewModel.class)) {
            //noinspection unchecked
            return (T) new ECGPasteInformationViewModel(application, new ECGPasteInformationRepository(application));
        } else if (clazz.isAssignableFrom(AddDeviceViewModel.class)) {
            //noinspection unchecked
            return (T) new AddDeviceViewModel(application, new AddDeviceRepository(application));
        } else if (clazz.isAssignableFrom(DeviceGuideViewModel.class)) {
            //noinspection unchecked
            return (T) new DeviceGuideViewModel(application, new DeviceGuideRepository(application));
        } else if (clazz.isAssignableFrom(IxdaDexDetailViewModel.class)) {
            //noinspection unchecked
            return (T) new IxdaDexDetailViewModel(application, new IxdaDexDetailRepository(application));
        } else if (clazz.isAssignableFrom(DeviceMeasureViewModel.class)) {
            //noinspection unchecked
            return (T) new DeviceMeasureViewModel(application, new DeviceMeasureRepository(application));
        } else {
            // Reached for any class that none of the checks above accepts.
            throw new IllegalArgumentException("Unknown ViewModel class: " + clazz.getName());
        }
    }
}
