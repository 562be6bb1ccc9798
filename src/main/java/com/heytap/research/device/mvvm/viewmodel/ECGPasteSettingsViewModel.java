/*
 * Gives the settings screen a view model that passes the Application and repository to
 * BaseViewModel and adds no state or methods of its own.
 */
package com.heytap.research.device.mvvm.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import ba.ECGPasteSettingsRepository;

import com.heytap.research.base.mvvm.viewmodel.BaseViewModel;

/**
 * 贴片设备设置页viewmodel层
 */

public class ECGPasteSettingsViewModel extends BaseViewModel<ECGPasteSettingsRepository> {


    public ECGPasteSettingsViewModel(@NonNull Application application, ECGPasteSettingsRepository repository) {
        super(application, repository);
    }

}
