/*
 * Asks the account SDK for the signed-in account and turns it into a JSON result delivered through
 * LiveData. getUserEntity returns an empty MutableLiveData at once, and the callback fills it
 * later, so observers get a value only after the request finishes.
 */
package com.platform.usercenter.sdk.verifysystembasic.static_

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.heytap.usercenter.accountsdk.AccountAgent
import com.heytap.usercenter.accountsdk.http.AccountNameTask
import com.heytap.usercenter.accountsdk.model.SignInAccount
import com.heytap.webpro.jsbridge.interceptor.impl.e_2
import org.json.JSONException
import org.json.JSONObject
import result.Result2

class UwsGetTokenInterceptorImpl : e_2() {
    override fun getUserEntity(context: Context?): LiveData<Result2> {
        val liveData = MutableLiveData<Result2>()
        AccountAgent.getSignInAccount(context, "", object : AccountNameTask.onReqAccountCallback<SignInAccount> {
            override fun onReqStart() {}

            override fun onReqLoading() {}

            override fun onReqFinish(entity: SignInAccount?) {
                var result: Result2
                // A null entity and a null userInfo both take the else branch, so both give the
                // "entity is null" failure.
                if (entity?.userInfo != null) {
                    val dataJson = JSONObject()
                    result = try {
                        dataJson.put("isLogin", entity.isLogin)
                        dataJson.put("ssoid", entity.userInfo?.ssoid)
                        // authToken and secondaryToken both carry the same entity.token value.
                        dataJson.put("authToken", entity.token)
                        dataJson.put("secondaryToken", entity.token)
                        dataJson.put("accountName", entity.userInfo.accountName)
                        dataJson.put("country", entity.userInfo.country)
                        dataJson.put("deviceId", entity.deviceId)
                        Result2.success(dataJson)
                    } catch (e: JSONException) {
                        // A JSONException from any put becomes a failure carrying that exception's
                        // message, and the partly filled dataJson is dropped.
                        Result2.failureWithMessage(e.message)
                    }
                } else {
                    result = Result2.failureWithMessage("entity is null")
                }

                // postValue can be called from any thread and hands the value to the main thread.
                liveData.postValue(result)
            }
        })

        return liveData
    }
}
