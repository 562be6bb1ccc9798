/*
 * Holds values shared across one verification session in a ViewModel: an environment string, a
 * progress stream that other LiveData sources can feed, and the business parameter configuration.
 */
package com.platform.usercenter.sdk.verifysystembasic.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel

import com.platform.usercenter.sdk.verifysystembasic.data.VerifyBusinessParamConfig
import com.platform.usercenter.sdk.verifysystembasic.data.VerifySysProgressBean

class SessionViewModel : ViewModel() {

    var mEnvStr: String? = null

    val mProgressLiveData = MediatorLiveData<VerifySysProgressBean>()

    var mVerifyBusinessParamConfig: VerifyBusinessParamConfig? = null

}
