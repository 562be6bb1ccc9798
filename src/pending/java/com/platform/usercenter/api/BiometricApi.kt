/*
 * Declares the biometric endpoints: batch and single bind-status checks, bind, login and unbind.
 * Each method maps through the ei2 annotation to a path under api/v8.16/biometrics. Each one
 * passes its typed request object through the qp annotation. Every result comes back as LiveData
 * wrapping ApiResponse, so callers observe it instead of waiting on a return value.
 */
package com.platform.usercenter.api

import androidx.lifecycle.LiveData

import com.oplus.ocs.talvetor.core.ei2
import com.oplus.ocs.talvetor.core.qp
import com.platform.usercenter.basic.core.mvvm.ApiResponse
import com.platform.usercenter.basic.core.mvvm.CoreResponse
import com.platform.usercenter.basic.core.mvvm.CoreResponseAndError
import com.platform.usercenter.data.SecondRedirectUrlErrorData
import com.platform.usercenter.data.UserInfo
import com.platform.usercenter.data.request.BiometricBatchQueryBind
import com.platform.usercenter.data.request.BiometricBind
import com.platform.usercenter.data.request.BiometricCheckBind
import com.platform.usercenter.data.request.BiometricLogin
import com.platform.usercenter.data.request.BiometricUnBind

/**
 *
 * - 生物识别相关接口
 *
 */
interface BiometricApi {

    /**
     * 批量查询是否绑定接口
     */
    @ei2("api/v8.16/biometrics/batch/check/binding-status")
    fun batchQueryBindStatus(@qp request: BiometricBatchQueryBind.Request)
            : LiveData<ApiResponse<CoreResponse<BiometricBatchQueryBind.ResponseList?>>>

    /**
     * Binding returns a CoreResponse around BiometricBind.Response, the same envelope the status
     * and unbind calls use.
     */
    @ei2("api/v8.16/biometrics/bind")
    fun biometricBind(@qp request: BiometricBind.Request): LiveData<ApiResponse<CoreResponse<BiometricBind.Response>>>

    /**
     * Login is the only call wrapped in CoreResponseAndError. A success carries UserInfo, while a
     * failure can carry SecondRedirectUrlErrorData instead of only a code.
     */
    @ei2("api/v8.16/biometrics/login")
    fun biometricLogin(@qp request: BiometricLogin.Request):
            LiveData<ApiResponse<CoreResponseAndError<UserInfo, SecondRedirectUrlErrorData>>>

    /**
     * 生物识别解绑定
     */
    @ei2("api/v8.16/biometrics/unbind")
    fun biometricUnBind(@qp request: BiometricUnBind.Request): LiveData<ApiResponse<CoreResponse<BiometricUnBind.Response>>>

    /**
     * 查询生物识别绑定状态
     */
    @ei2("api/v8.16/biometrics/check/binding-status")
    fun checkBindStatus(@qp request: BiometricCheckBind.Request): LiveData<ApiResponse<CoreResponse<BiometricCheckBind.Response>>>
}
