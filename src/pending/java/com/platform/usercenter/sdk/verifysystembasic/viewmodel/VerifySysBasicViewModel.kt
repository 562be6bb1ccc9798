/*
 * Bridges the verification UI and the repository. Each request method calls the matching
 * repository method and passes its LiveData to the protocol helper's runIfNotRunning, under a
 * string key equal to the method's own name. The result reaches the caller as LiveData of
 * Resource. gatherInfo does not use the repository: it builds a ComputableLiveData whose compute
 * step runs the device info collector and applies a size limit.
 */
package com.platform.usercenter.sdk.verifysystembasic.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import collector.InfoCollector

import com.platform.usercenter.BaseApp
import com.platform.usercenter.basic.core.mvvm.ComputableLiveData
import com.platform.usercenter.basic.core.mvvm.ProtocolHelper
import com.platform.usercenter.basic.core.mvvm.Resource
import com.platform.usercenter.sdk.verifysystembasic.data.CountriesInfoResult
import com.platform.usercenter.sdk.verifysystembasic.data.SupportCountriesResult
import com.platform.usercenter.sdk.verifysystembasic.data.request.GetBusinessUrlProtocol
import com.platform.usercenter.sdk.verifysystembasic.data.request.GetCaptchaHtml
import com.platform.usercenter.sdk.verifysystembasic.data.request.VerifyCompleteBean
import com.platform.usercenter.sdk.verifysystembasic.data.request.VerifyConfigBean
import com.platform.usercenter.sdk.verifysystembasic.repository.IVerifySysBasicRepository

class VerifySysBasicViewModel(
        private val mRepository: IVerifySysBasicRepository,
        private val mProtocolHelper: ProtocolHelper) : ViewModel(){

    /**
     * All nine values are nullable and are passed through unchanged, in the same order, to the
     * repository.
     */
    fun completeVerifyInfo(mspKey: String?, mspSecret: String?, appId: String?,
                           businessId: String?, deviceId: String?, userToken: String?,
                           processToken: String?, captchaCode: String?, envStr: String?): LiveData<Resource<VerifyCompleteBean.Result>> {
        // Kotlin evaluates arguments first, so the repository method runs on every call, before
        // the helper is reached. The helper then receives both the key and that repository
        // LiveData.
        return mProtocolHelper.runIfNotRunning<VerifyCompleteBean.Result>(
            "completeVerifyInfo",
            mRepository.completeVerifyInfo(mspKey, mspSecret,
                appId, businessId, deviceId, userToken, processToken, captchaCode, envStr))
    }

    /**
     * Each call returns a new ComputableLiveData. Collection happens inside compute, not when this
     * method runs, so any threading is decided by ComputableLiveData.
     */
    fun gatherInfo(): ComputableLiveData<String> {
        return object : ComputableLiveData<String>() {
            override fun compute(): String {
                val s: String? = InfoCollector.collect(BaseApp.mContext)
                // toByteArray encodes as UTF-8, so the limit counts encoded bytes rather than
                // characters, and a null result counts as 0. With a limit of 1048576, a string of
                // exactly that many bytes is returned whole, while one byte more yields "".
                val count: Long = (s?.toByteArray()?.size ?: 0).toLong()
                // 超过 1MB 或为空时返回空字符串
                return if (count > (1024 * 1024) || s == null) "" else s
            }
        }
    }

    fun getCaptchaHtml(processToken: String): LiveData<Resource<GetCaptchaHtml.Result>>{
        return mProtocolHelper.runIfNotRunning<GetCaptchaHtml.Result>(
            "getCaptchaHtml",
            mRepository.getCaptchaHtml(processToken))
    }

    /**
     * Uses the same pattern as the other requests, with the key "queryChildAccountUrl" and both
     * arguments forwarded to the repository.
     */
    fun queryChildAccountUrl(userToken: String, type: String
        ): LiveData<Resource<GetBusinessUrlProtocol.GetUrlResult>> =
        mProtocolHelper.runIfNotRunning("queryChildAccountUrl",
            mRepository.queryChildAccountUrl(userToken, type))

    /**
     * 请求支持的国家列表
     */
    fun querySupportCountriesList():
            LiveData<Resource<SupportCountriesResult>> =
        mProtocolHelper.runIfNotRunning("querySupportCountriesList",
            mRepository.querySupportCountriesList())

    /**
     * 请求国家信息
     */
    fun queryCountryInfo(): LiveData<Resource<CountriesInfoResult>> =
        mProtocolHelper.runIfNotRunning("queryCountryInfo",
            mRepository.queryCountryInfo())

    /**
     * 请求验证系统客户端配置
     */
    fun queryVerifyClientConfig(mspKey: String?, mspSecret: String?, appId: String?, businessId: String?,
                                deviceId: String?, ssoId: String?, userToken: String?, processToken: String?,
                                captchaCode: String?, checkEnvStr: String?,
                                validateSdkVersion: String):
            LiveData<Resource<VerifyConfigBean.Result>> =
        mProtocolHelper.runIfNotRunning("queryVerifyClientConfig",
        mRepository.queryVerifyClientConfig(mspKey, mspSecret, appId, businessId, deviceId, ssoId,
            userToken, processToken, captchaCode, checkEnvStr))
}
