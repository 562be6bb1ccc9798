/*
 * Implements tourist-mode account handling behind ITouristProvider, registered for path lookup
 * under "/Main/TouristProvider". Entering tourist mode flushes tracking and clears cached personal
 * and account entries from SpHelper. reLogin sets TouristManager flags and broadcasts project-list
 * and account-info changes over LiveEventBus. clearTouristData and handleLogin resync login state
 * through AccountProvider, either at once when a token is stored or later when the current
 * activity observes a token. isLogin lets a forced re-login flag override the account's own state.
 */
package com.heytap.research.main.provider

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.heytap.research.base.tourist.ITouristProvider
import com.heytap.research.base.tourist.TouristManager
import com.heytap.research.base.utils.isActivityAlive
import com.heytap.research.base.utils.startActivity
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.base.utils.StringUtils
import com.heytap.research.common.view.x5webview.CommonWebViewActivity
import com.heytap.research.main.MainActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import app.activity.ActivityStack
import app.bradedor.AccountProvider
import app.track2.NearxTrackHelper
import storage.SpHelper

@Route(name = "Tourist", path = "/Main/TouristProvider")
class TouristProviderImpl : ITouristProvider {

    override fun init(context: Context) {}

    override fun logout() {
        // Only launches MainActivity through the startActivity helper; no stored data is cleared
        // here.
        startActivity(MainActivity::class.java)
    }

    override fun enterTouristMode() {
        // Pending tracking is flushed before the personal and account entries below are removed.
        NearxTrackHelper.flush()
        //先清除缓存

        //用户信息
        SpHelper.removeObject("personal_bean")

        //账号信息
        SpHelper.getStore().remove("account_user_name")
        SpHelper.getStore().remove("account_user_avatar")
        SpHelper.getStore().remove("account_user_ssoid")
    }

    override fun clearTouristData() {
        // With no stored common_token, the sync is deferred to an observer on the account token.
        // That observer is attached only when the current activity is alive and is an
        // AppCompatActivity; other activities get no observer. With a token present, login state
        // is synced immediately.
        if (TextUtils.isEmpty(SpHelper.getStore().getString("common_token", null))) {
            val activity = ActivityStack.getInstance().currentActivity()
            if (!isActivityAlive(activity)) {
                return
            }
            if (activity is AppCompatActivity) {
                // The observer is tied to the activity's lifecycle and calls handleLogin on each
                // token emission, including null.
                AccountProvider.getAccount().accountToken.observe(activity as LifecycleOwner, Observer { token: String? ->

                    handleLogin(token)
                })
            }
        } else {
            AccountProvider.getAccount().syncLoginState()
        }
    }

    private fun handleLogin(token: String?) {
        // Only a masked form of the token is logged, produced by maskPrefix with 7.
        LogUtils.logInfoWithTag(
            "TouristProviderImpl",
            "handleLogin getToken: ${StringUtils.maskPrefix(7, token)}"
        )
        AccountProvider.getAccount().syncLoginState()
    }

    override fun reLogin(forceReLogin: Boolean) {
        TouristManager.setTouristMode(true)
        TouristManager.setTouristNeedReLogin(forceReLogin)
        // An empty string serves as a bare change signal on the project-list channel, and true is
        // posted on account_info.
        LiveEventBus.get("main_project_list_change", String::class.java).post("")
        LiveEventBus.get("account_info", Boolean::class.java).post(true)
    }

    override fun isLogin(): Boolean {
        // A pending forced re-login makes this return false even when the account itself reports
        // logged in.
        if (TouristManager.needForceLoginExit()) {
            LogUtils.logInfoWithTag("TouristProviderImpl", "needForceReLogin")
            return false
        }
        return AccountProvider.getAccount().isLogin()
    }

    override fun login() {
        AccountProvider.getAccount().login()
    }

    override fun openProtocolPage(activity: Activity, path: String) {
        // The given path is appended unchanged to a fixed base address and opened in
        // CommonWebViewActivity with screen adaptation enabled.
        val webIntent = Intent(activity, CommonWebViewActivity::class.java)
        webIntent.putExtra(
            "web_url",
            "https://portal.example" + path
        )
        webIntent.putExtra("web_adapt_screen", true)
        activity.startActivity(webIntent)
    }

    companion object
}
