/*
 * Refreshes an account's access and refresh tokens by sending a request to the host stored in the
 * given AuthResponse, and reports the outcome through a callback. It first makes sure an account
 * id is present, then gets a device id from a process-wide OpenIdHelper. It records request and
 * response trace nodes under the caller's traceId and sends the call through ApiClient's Retrofit
 * service. On success it builds a new AuthResponse from the returned v3 tokens, or hands back the
 * input when none came back. On failure it passes on the server's code and message and records a
 * network error trace.
 */
package com.calnotec

import android.content.Context
import android.text.TextUtils
import com.platform.usercenter.account.ams.apis.beans.AcApiResponse
import com.platform.usercenter.account.ams.apis.beans.RefreshTokenRequest
import com.platform.usercenter.account.ams.ipc.AuthResponse
import com.platform.usercenter.account.ams.ipc.ResponseEnum
import com.platform.usercenter.account.ams.trace.AcChainManager
import com.platform.usercenter.account.ams.trace.AcTraceHelper
import com.platform.usercenter.common.util.AcAppHelper
import com.platform.usercenter.common.util.AcEnvUtil
import com.platform.usercenter.common.util.AcLogUtil
import com.platform.usercenter.common.util.AcRequestHelper
import com.platform.usercenter.tools.json.JsonUtil
import idtype.IdType
import stdid.StdIdManager

class AcRefreshTokenApi {
    companion object {
        @Deprecated("")
        @JvmField
        var legacyHelper: AccountHelper? = null
    }

    /**
     * The callback gets PARSE_ID_ERROR if no id can be obtained. Otherwise it is called from the
     * handler given to handleRetrofitCall, so it may run after this method returns.
     */
    fun refreshToken(
        context: Context,
        authResponse: AuthResponse,
        appId: String,
        appKey: String,
        traceId: String,
        callback: (AcApiResponse<AuthResponse>) -> Unit
    ) {
        // Taken before any preparation and passed to addChainNode alongside requestTime, so the
        // two values span the id and device-id steps.
        val callbackTime: Long = System.currentTimeMillis()
        val envInfo = AcEnvUtil.getEnvInfo(
            context, appId, appKey, authResponse.pkgSign, authResponse.deviceId
        )
        val accountId = authResponse.id
        // The fallback is attempted only when the id is missing and the check on authResponse
        // passes. Otherwise the id is used as given.
        if (accountId.isNullOrEmpty() && AcRequestHelper.a(authResponse)) {
            AcRequestHelper.a(context, authResponse, appId)
        }
        // the id may have been filled in by the call above
        val parsedId = authResponse.id
        if (parsedId.isNullOrEmpty()) {
            AcLogUtil.e(
                "AcRefreshTokenApi", "refreshToken error: parse id error!traceId: $traceId"
            )
            callback.invoke(
                AcApiResponse(
                    ResponseEnum.PARSE_ID_ERROR.code,
                    ResponseEnum.PARSE_ID_ERROR.remark
                )
            )
            return
        }
        val at = authResponse.accessToken
        val rt = authResponse.refreshToken
        // lazily create the shared OpenIdHelper and fetch the device id once
        if (OpenIdHelper.instance == null) {
            synchronized(OpenIdHelper::class.java) {
                // The second check inside the lock stops two threads that both saw null from each
                // creating a helper.
                if (OpenIdHelper.instance == null) {
                    OpenIdHelper.instance = OpenIdHelper(context)
                }
            }
        }
        val openIdHelper = OpenIdHelper.instance
        // Locking on the shared helper stops concurrent refreshes from initializing StdIdManager
        // or fetching the device id twice. Once duid is non-empty, later calls return it without
        // touching StdIdManager.
        val duid = synchronized(openIdHelper) {
            if (!TextUtils.isEmpty(openIdHelper.duid)) {
                openIdHelper.duid
            } else {
                try {
                    if (!openIdHelper.isStdIdInit) {
                        AcLogUtil.i("AcOpenIdHelper", "initStdId")
                        try {
                            StdIdManager.init(openIdHelper.context)
                            // Set only after init succeeds, so a failed init is tried again on the
                            // next call that still lacks a duid.
                            openIdHelper.isStdIdInit = true
                            AcLogUtil.i("AcOpenIdHelper", "init stdid finish")
                        } catch (e: Exception) {
                            AcLogUtil.e("AcOpenIdHelper", "init stdid fail!")
                        }
                    }
                    // This runs even if init failed. Any exception is caught below and leaves duid
                    // as it was, so the request can go out with an empty or null duid.
                    openIdHelper.duid = StdIdManager.getIdInfo(openIdHelper.context, IdType.DUID).getValue()
                    AcLogUtil.i(
                        "AcOpenIdHelper", "getDuid finish! duid is null? " + TextUtils.isEmpty(openIdHelper.duid)
                    )
                } catch (e: Exception) {
                    AcLogUtil.e("AcOpenIdHelper", "getDuid error: $e")
                }
                openIdHelper.duid
            }
        }
        val refreshTokenRequest = RefreshTokenRequest(
            appKey = appKey,
            id = parsedId,
            envInfo = envInfo,
            accessToken = at,
            refreshToken = rt,
            duid = duid
        )
        val requestTime = System.currentTimeMillis()
        // Only the id and whether each token is non-empty go into the trace, never the token
        // values; for example at=true, rt=false when only the refresh token is missing.
        var responseList = mapOf(
            "i" to parsedId, "at" to !refreshTokenRequest.accessToken.isNullOrEmpty(), "rt" to !refreshTokenRequest.refreshToken.isNullOrEmpty()
        ).toString()
        AcChainManager.addChainNode(
            traceId, context, AcTraceHelper.mapOfNetRequest(appId, appKey, authResponse.host), callbackTime, requestTime , "AcRefreshTokenApi_request", null,
            responseList, null
        )
        val refreshTokenService = ApiClient.getInstance(context).getRetrofitApi(
            authResponse.host, RefreshTokenService::class.java
        )
        // These headers describe the calling app and SDK, and appKey is sent both here and in the
        // request body.
        val headers = HashMap<String, String>()
        headers["X-BIZ-PACKAGE"] = AcEnvUtil.getPkgName(context)
        headers["X-BIZ-VERSION"] = AcEnvUtil.getPkgVersion(context)
        headers["X-BIZ-APPKEY"] = appKey
        headers["X-SDK-VERSION"] = AcAppHelper.getSdkVersionName()
        headers["X-SDK-TYPE"] = "ID_SDK"
        headers["X-ID-SDK-VERSION"] = "10405"
        val call = refreshTokenService.refreshToken(headers, refreshTokenRequest)
        AcLogUtil.s(
            "AcRefreshTokenApi",
            "refresh token by $refreshTokenRequest, sign: ${refreshTokenRequest.sign}, traceId: $traceId"
        )
        ApiClient.getInstance(context).handleRetrofitCall(call, traceId) { response ->
            if (ResponseEnum.NET_ACCOUNT_EXPIRED.code == response.code) {
                AcRequestHelper.a(context)
                AcLogUtil.d("AcRefreshTokenApi", "accountStateHandle NET_ACCOUNT_EXPIRED")
            }
            AcLogUtil.s(
                "AcRefreshTokenApi", "refresh token response ${JsonUtil.toJson(response)}"
            )
            AcLogUtil.i(
                "AcRefreshTokenApi",
                "refresh token response, code ${response.code}, data is null? ${response.data == null}"
            )
            AcChainManager.addChainNode(
                traceId, context, AcTraceHelper.mapOfBizResponse(appId, appKey, response.code, response.msg), System.currentTimeMillis(), System.currentTimeMillis(), "AcRefreshTokenApi_response",null, null,
                AcTraceHelper.mapOfRefreshResponse(response.data).toString())
            // A success code that carries no data is also treated as a failure, and the caller
            // gets the server's code and message.
            if (!response.isSuccess || response.data == null) {
                AcLogUtil.e(
                    "AcRefreshTokenApi", "refresh token error"
                )
                callback.invoke(
                    AcApiResponse(
                        response.code,
                        response.msg
                    )
                )
                // The error trace is recorded after the callback has run, and its AuthCacheRequest
                // carries empty strings in the first two fields, so only pkgSign and deviceId from
                // the input are included.
                val basicInfo = AcEnvUtil.getBasicInfo(context)
                var msg = response.msg ?: "none"
                AcTraceHelper.networkErrorTrace(
                    appId, appKey, "refreshApi",
                    JsonUtil.toJson(AuthCacheRequest(
                        "", "", authResponse.pkgSign, authResponse.deviceId
                    )), authResponse.host, basicInfo.pkgName, basicInfo.pkgVersion, refreshTokenRequest.timestamp, response.code, msg, traceId
                )
            } else {
                val refreshTokenResponse = response.data
                val v3TokenResp = refreshTokenResponse!!.v3TokenResp
                AcLogUtil.i(
                    "AcRefreshTokenApi",
                    "refresh token success, v3TokenResp is null? ${v3TokenResp == null}"
                )
                // A missing idToken falls back to the previous one, but the access and refresh
                // tokens and their expiry and advance values are taken from v3TokenResp as they
                // are.
                val finalAuthResponse = if (v3TokenResp != null) {
                    AuthResponse(
                        v3TokenResp.idToken ?: authResponse.idToken,
                        v3TokenResp.accessToken,
                        v3TokenResp.refreshToken,
                        authResponse.pkgSign,
                        authResponse.deviceId,
                        authResponse.host,
                        v3TokenResp.accessTokenExp,
                        v3TokenResp.refreshTokenExp,
                        v3TokenResp.accessTokenRfAdv,
                        v3TokenResp.refreshTokenRfAdv).apply {
                        // The constructor call above doesn't take these four fields, so they are
                        // copied from the input afterwards; without this the refreshed response
                        // wouldn't carry the input's id, brand, country and idc.
                        id = authResponse.id
                        brand = authResponse.brand
                        country = authResponse.country
                        idc = authResponse.idc
                    }
                } else {
                    AcLogUtil.i(
                        "AcRefreshTokenApi", "Refresh token finish: Tokens are not expired! traceId: $traceId"
                    )
                    // The input AuthResponse itself is returned unchanged as the success data.
                    authResponse
                }
                callback.invoke(
                    AcApiResponse(
                        ResponseEnum.SUCCESS.code, data = finalAuthResponse
                    )
                )
            }
        }
    }
}
