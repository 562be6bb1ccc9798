/*
 * Declares the account core contract that other modules reach through ARouter. It covers the login
 * account, account status, SSO id, secondary token and device id. Four getters default to null and
 * checkHasAccount defaults to false, so an implementation overrides only what it supplies. The
 * account, accountSync and accountStatus members have no default.
 */
package com.platform.usercenter.accountbase.api.provider

import android.content.Context

import com.alibaba.android.arouter.facade.template.IProvider
import com.alibaba.android.arouter.launcher.ARouter

/**
 * description: 基础模块对外接口
 * 不要直接在此工程中使用该api
 */
interface IAccountCoreProvider : IProvider {

    fun getDefaultAccount(): String? {
        return null
    }

    /**
     * 获取登录Account usertoken secretoken
     */
    fun account(): Any?

    fun accountSync(context: Context): Any?

    /**
     * get sso id
     */
    fun getSSOID(): String? {
        return null
    }

    /**
     * get secondtoken
     */
    fun getSecondaryToken(context: Context): String? {
        return null
    }

    /**
     * get device id
     */
    fun getDeviceId(): String? {
        return null
    }

    /**
     * account status
     */
    fun accountStatus(): String

    /**
     * check has account
     */
    fun checkHasAccount(): Boolean = false

    /**
     * 拉起页面
     */
    fun startWebExtActivity(context: Context, url: String) {
        // Routes to the account webview link page, passing url under extra_key_param, and starts
        // it with the given context.
        ARouter.getInstance().build("/account_webview/account_link_info")
            .withString("extra_key_param", url)
            .navigation(context)
    }
}
