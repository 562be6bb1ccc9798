/*
 * Declares the routed service that tourist-mode code looks up to check login state, start login or
 * logout, and open protocol pages.
 */
package com.heytap.research.base.tourist

import android.app.Activity
import com.alibaba.android.arouter.facade.template.IProvider

interface ITouristProvider : IProvider {
    fun clearTouristData()
    fun enterTouristMode()
    fun isLogin(): Boolean
    fun login()
    fun logout()
    fun openProtocolPage(activity: Activity, url: String)
    fun reLogin(forceReLogin: Boolean)
}
