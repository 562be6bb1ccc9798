/*
 * Declares the real-name verification calls as an interface. Each method pairs an endpoint path,
 * given in an annotation, with an annotated request bean and returns LiveData of an ApiResponse.
 * Calls whose failures carry structured data use CoreResponseAndError, whose second type parameter
 * (AuthErrorData or CaptchaErrorData) holds that payload; the config-list and status query use
 * plain CoreResponse.
 */
package com.platform.usercenter.verify.api

import androidx.lifecycle.LiveData

import com.oplus.ocs.talvetor.core.ei2
import com.oplus.ocs.talvetor.core.qp
import com.platform.usercenter.basic.core.mvvm.ApiResponse
import com.platform.usercenter.basic.core.mvvm.CoreResponse
import com.platform.usercenter.basic.core.mvvm.CoreResponseAndError
import com.platform.usercenter.verify.data.request.AddRealNameInfoBean
import com.platform.usercenter.verify.data.request.AuthenticationConfigListBean
import com.platform.usercenter.verify.data.request.CheckUserVerifyStatusBean
import com.platform.usercenter.verify.data.request.ClearRealNameInfoBean
import com.platform.usercenter.verify.data.request.DeleteVerifyRealNameBean
import com.platform.usercenter.verify.data.request.VerifyRealNameBean

/**
 * Paths are relative and mixed: most start with api/, while deleteRealNameInfo and
 * verifyWithNameCard omit it. As a result, clearRealNameInfo and deleteRealNameInfo reach
 * different delete paths with different bean types. checkRealNameVerifyStatus and
 * verifyWithNameCard accept a null request bean.
 */
interface VerifyApi {

    /**
     * 请求身份信息实名认证
     */
    @ei2("api/v8.15/real-name/verify")
    fun addRealNameInfo(@qp bean: AddRealNameInfoBean.Request): LiveData<ApiResponse<CoreResponseAndError<AddRealNameInfoBean.AuthWithNameCardRes, AddRealNameInfoBean.AuthErrorData>>>

    /**
     *身份信息实名认证配置数据
     */
    @ei2("api/v2/business/authentication/config-list")
    fun authenticationConfigList(@qp bean: AuthenticationConfigListBean.Request): LiveData<ApiResponse<CoreResponse<AuthenticationConfigListBean.Result>>>

    /**
     * 获取实名认证状态框
     */
    @ei2("api/real-name/query")
    fun checkRealNameVerifyStatus(@qp bean: CheckUserVerifyStatusBean.Request?): LiveData<ApiResponse<CoreResponse<CheckUserVerifyStatusBean.UserVerifyStatusResponse>>>

    /**
     * 删除实名信息
     */
    @ei2("api/v8.15/real-name/delete")
    fun clearRealNameInfo(@qp bean: ClearRealNameInfoBean.Request): LiveData<ApiResponse<CoreResponseAndError<ClearRealNameInfoBean.AuthRealNameDeleteResult, ClearRealNameInfoBean.CaptchaErrorData>>>

    /**
     * 删除实名信息
     */
    @ei2("real-name/delete")
    fun deleteRealNameInfo(@qp bean: DeleteVerifyRealNameBean.Request): LiveData<ApiResponse<CoreResponseAndError<DeleteVerifyRealNameBean.AuthRealNameDeleteResult, DeleteVerifyRealNameBean.CaptchaErrorData>>>

    /**
     * 通过上传名片实名
     */
    @ei2("v5.9/real-name/verify")
    fun verifyWithNameCard(@qp bean: VerifyRealNameBean.Request?): LiveData<ApiResponse<CoreResponseAndError<VerifyRealNameBean.AuthWithNameCardRes, VerifyRealNameBean.AuthErrorData>>>
}
