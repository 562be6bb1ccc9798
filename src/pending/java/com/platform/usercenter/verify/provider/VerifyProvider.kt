/*
 * Exposes real-name verification as a routed service. init must run first: it injects the
 * repository and the width and height values, and the other methods dereference mVerifyRepository
 * with !!. The three query methods forward their inputs to the repository and map each emitted
 * Resource. Success with data becomes success carrying a JSON string. Error keeps its code and
 * message, with the data as JSON or null. Every other case becomes loading(""). reqAuth opens
 * VerifyMainActivity with the arguments as extras.
 */
package com.platform.usercenter.verify.provider

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import com.alibaba.android.arouter.facade.annotation.Route
import com.platform.usercenter.basic.core.mvvm.Resource
import com.platform.usercenter.tools.log.UCLogUtil
import com.platform.usercenter.verify.api.IVerifyProvider
import com.platform.usercenter.verify.di.VerifyInject
import com.platform.usercenter.verify.repository.IVerifyRepository
import com.platform.usercenter.verify.ui.VerifyMainActivity
import com.platform.usercenter.verify.utils.JsonUtils
import javax.inject.Inject
import javax.inject.Named

@Route(path = "/verify/verify_provider", name = "实名认证对外的组件服务")
class VerifyProvider : IVerifyProvider {

    companion object {
        const val TAG = "VerifyProvider"

        /**
         * Message returned with code -1 whenever mapping a repository result throws.
         */
        const val mTips = "parse data is error"
    }

    @JvmField
    @Inject
    var mVerifyRepository: IVerifyRepository? = null

    /**
     * width and height are injected by name and sent as strings only with verifyWithNameCard and
     * deleteRealNameInfo. Before init they stay 0, so "0" would be sent.
     */
    @JvmField
    @Inject
    @field:Named("width")
    var width = 0
    @JvmField
    @Inject
    @field:Named("height")
    var height = 0

    override fun init(context: Context) {
        // Builds the component from the application component and injects into this instance,
        // filling the three @Inject fields.
        VerifyInject.get().applicationComponent
            .provideVerifyBasicOpenComponentFactory().create().inject(this)
        UCLogUtil.i(TAG, "init")
    }

    override fun verifyWithNameCard(
        captchaTicket: String?,
        userToken: String?,
        idNumber: String?,
        realName: String?
    ): LiveData<Resource<out Any>> {
        // The repository takes userToken before captchaTicket, which is the reverse of this
        // method's parameter order.
        return Transformations.map(
            mVerifyRepository!!.verifyWithNameCard(
                userToken,
                captchaTicket,
                idNumber,
                realName,
                width.toString(),
                height.toString()
            )
        )
        { result ->
            try {
                if (Resource.isSuccessed(result.status)) {
                    if (result.data != null) {
                        return@map Resource.success(JsonUtils.toJson(result.data))
                    }
                }
                // A success with null data reaches this check, fails it, and returns loading("").
                // So for status success with data null, observers see loading, not success.
                if (Resource.isError(result.status)) {
                    Resource.error<Any>(result.code, result.message, if (result.data != null) JsonUtils.toJson(result.data) else null)
                }else{
                    Resource.loading("")
                }
            } catch (e: Exception) {
                // Any exception from the status checks or JSON conversion is turned into an error
                // value, so the LiveData emits it instead of throwing.
                Resource.error<Any>(-1, mTips, "")
            }
        }
    }

    /**
     * Uses the same result mapping as verifyWithNameCard, but with no width or height.
     */
    override fun queryVerifyStatus(userToken: String?): LiveData<Resource<out Any>> {
        return Transformations.map(
            mVerifyRepository!!.checkRealNameVerifyStatus(userToken)
        )
        { result ->
            try {
                if (Resource.isSuccessed(result.status)) {
                    if (result.data != null) {
                        return@map Resource.success(JsonUtils.toJson(result.data))
                    }
                }
                if (Resource.isError(result.status)) {
                    Resource.error<Any>(result.code, result.message, if (result.data != null) JsonUtils.toJson(result.data) else null)
                }else{
                    Resource.loading("")
                }
            } catch (e: Exception) {
                Resource.error<Any>(-1, mTips, "")
            }
        }
    }

    override fun deleteRealNameInfo(
        userToken: String?,
        realName: String?,
        idNumber: String?,
        captchaTicket: String?
    ): LiveData<Resource<out Any>> {
        // Arguments are passed in this method's own order, followed by width and height as
        // strings.
        return Transformations.map(
            mVerifyRepository!!.deleteRealNameInfo(
                userToken,
                realName,
                idNumber,
                captchaTicket,
                width.toString(),
                height.toString()
            )
        )
        { result ->
            try {
                if (Resource.isSuccessed(result.status)) {
                    if (result.data != null) {
                        return@map Resource.success(JsonUtils.toJson(result.data))
                    }
                }
                if (Resource.isError(result.status)) {
                    Resource.error<Any>(result.code, result.message, if (result.data != null) JsonUtils.toJson(result.data) else null)
                }else{
                    Resource.loading("")
                }
            } catch (e: Exception) {
                Resource.error<Any>(-1, mTips, "")
            }
        }
    }

    override fun reqAuth(
        context: Context,
        token: String?,
        authDesc: String?,
        authSubmit: String?,
        authOperate: String?,
        status: String?,
        name: String?,
        idCard: String?
    ) {
        // VerifyMainActivity has to read these exact extra keys; null arguments are put as null
        // extras.
        val intent = Intent(context, VerifyMainActivity::class.java)
        intent.putExtra("AUTH_TOKEN", token)
        intent.putExtra("AUTH_DESC", authDesc)
        intent.putExtra("AUTH_SUBMIT", authSubmit)
        intent.putExtra("AUTH_OPERATE", authOperate)
        intent.putExtra("AUTH_STATUS", status)
        intent.putExtra("AUTH_NAME", name)
        intent.putExtra("AUTH_IDCARD", idCard)
        if (context !is Activity) {
            //解决startActivity Error:Calling startActivity() from outside of an Activity context requires the FLAG_ACTIVITY_NEW_TASK flag. Is this really what you want?；
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
