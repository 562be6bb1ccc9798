/*
 * Supplies the header values that the shared network layer asks an IBizHeaderManager for: the
 * device id, the calling business package, this app's version code and package, and an open-id
 * bean. Most answers come from helper utilities. getHeaderOpenId builds its own bean only when the
 * SDK config reports open mode; otherwise it uses the interface's default.
 */
package com.platform.usercenter.sdk.verifysystembasic.data.request

import android.content.Context

import com.platform.usercenter.BaseApp
import com.platform.usercenter.network.data.HeaderOpenIdBean
import com.platform.usercenter.network.header.IBizHeaderManager
import com.platform.usercenter.sdk.verifysystembasic.biometric.AuthenticateUtil
import com.platform.usercenter.sdk.verifysystembasic.open.VerifySdkClient
import com.platform.usercenter.sdk.verifysystembasic.opensdk.VerifyAgent
import com.platform.usercenter.sdk.verifysystembasic.utils.ApkInfoUtil
import com.platform.usercenter.tools.ApkInfoHelper

import org.json.JSONObject

/**
 * 描述: 网络请求拦截器Header参数定制.
 */
internal class VerifySysHeader : IBizHeaderManager {

    override fun userDeviceID(): String? {
        return AuthenticateUtil.getDeviceId()
    }

    override fun instantVerson(): String? {
        return ""
    }

    override fun fromPkg(context: Context): String? {
        return ApkInfoUtil.getBusinessPkgName(context)
    }

    override fun extApp(): String? {
        // Uses the global BaseApp context, not a passed one; for example, version 100 of package
        // a.b gives "/100/a.b".
        return "/" + ApkInfoHelper.getVersionCode(BaseApp.mContext) + "/" + BaseApp.mContext.packageName
    }

    /**
     * Reads the version code of the named package, which need not be this app.
     */
    override fun fromPkgVersion(context: Context?, pkgname: String?): Int {
        return ApkInfoHelper.getVersionCode(context, pkgname)
    }

    override fun pushId(): String? {
        return null
    }

    override fun getHeaderOpenId(context: Context?): HeaderOpenIdBean {
        // In open mode the bean comes from a JSON object whose only key is guid; a null DUID is
        // replaced so that the key is still written.
        return if (VerifySdkClient.get().verifySdkConfig.isOpen) {
            val jsonObj = JSONObject()

            val duid = VerifyAgent.getDUID()
            if (duid == null) {
                jsonObj.put("guid", "")
            } else {
                jsonObj.put("guid", duid)
            }
            HeaderOpenIdBean.createFromJson(jsonObj.toString())
        } else {
            super.getHeaderOpenId(context)
        }
    }

}
