/*
 * Splash screen view model that adds nothing to BaseViewModel beyond binding it to the local
 * agreement API.
 */
package com.heytap.research.main.mvvm.viewmodel;

import android.app.Application;

import com.heytap.research.base.mvvm.viewmodel.BaseViewModel;

import agreement.AgreementLocalApi;

public class SplashViewModel extends BaseViewModel<AgreementLocalApi> {
    public SplashViewModel(Application application, AgreementLocalApi agreementLocalApi) {
        super(application, agreementLocalApi);
    }
}
