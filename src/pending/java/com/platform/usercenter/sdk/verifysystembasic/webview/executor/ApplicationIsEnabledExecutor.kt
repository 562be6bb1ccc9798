/*
 * Answers the JS API call applicationIsEnabled for the verify_sys product by reporting whether
 * each of four packages is installed. handleJsApi builds one JSON object keyed by authorization
 * type constants. Each value comes from a package check made against the fragment's activity. The
 * object is returned through the callback's success path. Any exception goes to the failure path
 * and is logged instead.
 */
package com.platform.usercenter.sdk.verifysystembasic.webview.executor

import com.heytap.webpro.jsapi.BaseJsApiExecutor
import com.heytap.webpro.jsapi.c_2
import com.heytap.webpro.jsapi.e_2
import com.heytap.webpro.jsapi.h_2
import com.platform.usercenter.sdk.verifysystembasic.utils.AuthorizeConstants
import com.platform.usercenter.tools.ApkInfoHelper
import com.platform.usercenter.tools.log.UCLogUtil

import jsapi.JsApi

import app.permission2.PermissionRule

import org.json.JSONObject

@JsApi(method = "applicationIsEnabled", product = "verify_sys")
@PermissionRule(permissionType = 3, score = 60)
class ApplicationIsEnabledExecutor : BaseJsApiExecutor() {
    companion object {
        const val TAG = "ThirdPartyAuthExecutor"
    }

    override fun handleJsApi(
        fragment: e_2,
        apiArguments: h_2?,
        callback: c_2?
    ) {
        try {
            val jsonObject = JSONObject()
            // Each put maps one authorization type constant to the boolean result of checking its
            // paired package constant.
            jsonObject.put(
                AuthorizeConstants.AUTH_TYPE_KK,
                ApkInfoHelper.isExistPackage(
                    fragment.activity, AuthorizeConstants.PKG_KK
                )
            )
            jsonObject.put(
                AuthorizeConstants.AUTH_TYPE_WX,
                ApkInfoHelper.isExistPackage(
                    fragment.activity, AuthorizeConstants.PKG_WX
                )
            )
            jsonObject.put(
                AuthorizeConstants.AUTH_TYPE_FB,
                ApkInfoHelper.isExistPackage(
                    fragment.activity, AuthorizeConstants.PKG_FB
                )
            )
            jsonObject.put(
                AuthorizeConstants.AUTH_TYPE_GG,
                ApkInfoHelper.isExistPackage(
                    fragment.activity, AuthorizeConstants.PKG_GG
                )
            )
            // Success is reported only after all four checks complete. If any check throws, no
            // partial object is sent.
            invokeSuccess(callback, jsonObject)
        } catch (e: Exception) {
            // The failure callback fires before logging, so the page is answered even if logging
            // has side effects.
            invokeFailed(callback)
            UCLogUtil.e(TAG, e)
        }
    }
}
