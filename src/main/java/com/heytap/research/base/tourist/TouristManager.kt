/*
 * Stores tourist mode as persisted flags and decides what a tourist may reach. The mode flag, the
 * token and the forced re-login flag live in SpHelper under fixed keys; setTouristMode and
 * setTouristNeedReLogin write them, and isInTouristMode and needForceLoginExit read them.
 * interceptIntent and the router and network interceptors check the whitelists. When an action is
 * blocked, showInterceptDialog opens a new TouristInterceptDialog over the current activity.
 */
package com.heytap.research.base.tourist

import android.content.Intent
import app.activity.ActivityStack
import app.activity.ThreadManager
import com.heytap.research.base.utils.AppUtils
import com.heytap.research.base.utils.LogUtils
import storage.SpHelper

object TouristManager {

    /**
     * Activity白名单列表
     *
     * 这些Activity在游客模式下不会被拦截，可以正常访问
     * 包括启动页、主页、登录页等基本功能页面
     */
    private val activityWhitelist = arrayOf<String>(
        "SplashActivity", "RouteActivity", "MainActivity",
        "AgreementListActivity", "VersionInfoActivity",
        "UserCenterMulChooseLoginActivity",
        "UcLoadingWebActivity"
    )
    /**
     * API接口白名单列表
     *
     * 这些API接口在游客模式下可以正常调用
     * 包括获取项目列表、用户配置、协议相关接口等
     */
    private val apiWhitelist = arrayOf<String>(
        "api/project/v1/listProject", "api/Fun/config/getUserConfig",
        "api/assignment/v2/saveAppAgreementWithDeviceId"
    )

    /**
     * Returns true when the launch is blocked and the dialog is shown. A null intent, tourist mode
     * being off, or a whitelisted target all return false. An intent without a component has a
     * null class name, which is never whitelisted, so it is blocked in tourist mode.
     */
    fun interceptIntent(intent: Intent?): Boolean {

        LogUtils.logInfoWithTag("TouristManager", "*** doInterceptIntent ***")
        if (intent == null || !isInTouristMode() || isWhitelistedActivity(
                intent.component?.className
            )
        ) {
            return false
        }
        LogUtils.logInfoWithTag(
            "TouristManager",
            "intercept to class: " + intent.component?.className
        )
        showInterceptDialog()
        return true
    }

    /**
     * Uses a substring test against each entry, so an entry may appear anywhere in the path; for
     * example, "/api/project/v1/listProject" matches. Null or empty paths are never whitelisted.
     */
    fun isWhitelistedApi(path: String?): Boolean {
        if (path == null || path.length == 0) {
            return false
        }
        for (entry in apiWhitelist) {
            if (path.contains(entry)) {
                return true
            }
        }
        return false
    }

    @JvmStatic
    fun isInTouristMode(): Boolean {
        return SpHelper.getInstance().getBoolean(
            "common_is_in_tourist_mode",
            false
        )
    }

    /**
     * Applies the same substring rule to class names, so "x.y.MainActivity" matches the entry
     * "MainActivity".
     */
    fun isWhitelistedActivity(className: String?): Boolean {
        if (className == null || className.length == 0) {
            return false
        }
        for (entry in activityWhitelist) {
            if (className.contains(entry)) {
                return true
            }
        }
        return false
    }

    /**
     * Clears tourist mode after login only when agreement has also been saved; without agreement,
     * setTouristMode(false) would leave the flag set anyway.
     */
    @JvmStatic
    fun exitTouristOnLogin() {
        if (isInTouristMode() && AppUtils.isAllStatementAgreed()) {
            LogUtils.logInfoWithTag("TouristManager", "登录成功，退出游客模式")
            setTouristMode(false)
        }
    }

    /**
     * Reads the flag written by setTouristNeedReLogin; it is false when never written.
     */
    fun needForceLoginExit(): Boolean {
        return SpHelper.getInstance().getBoolean(
            "common_need_force_login_exit_tourist",
            false
        )
    }

    /**
     * 设置是否为游客模式
     *
     * @param isTouristMode 是否设置为游客模式
     *                     - true: 开启游客模式
     *                     - false: 关闭游客模式
     *
     * 开启游客模式时:
     * - 设置特殊的游客token标识
     * - 通过路由获取ITouristProvider并调用enterTouristMode
     * - 标记进入游客模式的持久化状态
     *
     * 关闭游客模式时:
     * - 如果用户已同意协议,清除游客模式持久化标记
     * - 如果当前token为游客token标识,将其移除
     * - 取消重新登录标记
     */
    @JvmStatic
    fun setTouristMode(isTouristMode: Boolean) {
        // The token is read before any write, so the false branch compares against the value held
        // when the call began.
        val token: String?
        LogUtils.logInfoWithTag("TouristManager", "setIsTouristMode: $isTouristMode")
        token = SpHelper.getInstance().getString(
            "common_token",
            null
        )
        if (isTouristMode) {
            SpHelper.getInstance().putString(
                "common_token",
                "com.heytap.research"
            )
            (router.ServiceRouter.getInstance().getService(
                ITouristProvider::class.java
            ) as ITouristProvider?)?.enterTouristMode()
            SpHelper.getInstance().putBoolean(
                "common_is_in_tourist_mode",
                true
            )
        } else {
            // Without saved agreement the mode flag is left unchanged, so isInTouristMode can
            // still return true after this call.
            if (AppUtils.isAllStatementAgreed()) {
                SpHelper.getInstance().putBoolean(
                    "common_is_in_tourist_mode",
                    false
                )
            }
            // Removes the token only when it is the marker written by the true branch, so any
            // other stored token is kept.
            if ("com.heytap.research" == token) {
                SpHelper.getInstance().remove("common_token")
            }
            setTouristNeedReLogin(false)
        }
    }

    fun setTouristNeedReLogin(forceExit: Boolean) {
        LogUtils.logInfoWithTag(
            "TouristManager",
            "setTouristNeedReLogin: $forceExit"
        )
        SpHelper.getInstance()
            .putBoolean(
                "common_need_force_login_exit_tourist",
                forceExit
            )
    }

    /**
     * 显示游客模式拦截提示对话框
     */
    @JvmOverloads
    fun showInterceptDialog(
        callBack: TouristInterceptDialog.ResultCallback? = null,
        needLogin: Boolean = true
    ) {
        // With no current activity, nothing is shown and the call returns quietly.
        val current = ActivityStack.getInstance().currentActivity() ?: return
        val observer = TouristInterceptDialog()
        // A finishing or destroyed top activity causes a retry after 50 ms through
        // showInterceptDialogSafe. That retry uses default arguments, so this call's callBack and
        // needLogin are dropped, and retries repeat for as long as the top activity stays
        // finishing or destroyed.
        if (current.isFinishing || current.isDestroyed) {
            ThreadManager.getInstance().mainExecuteDelayed(
                { this@TouristManager.showInterceptDialogSafe() }, 50
            )
        } else {
            observer.showDialog(current, callBack, needLogin)
        }
    }

    private fun showInterceptDialogSafe() {
        showInterceptDialog()
    }
}
