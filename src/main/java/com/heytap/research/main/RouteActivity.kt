/*
 * Takes an incoming deep-link URI and checks in onCreate whether the app is ready, meaning
 * MainActivity is still alive and a token is stored. If it is ready, the URI is dispatched; if
 * not, the URI is passed to SplashActivity for login. The activity finishes itself in both cases.
 * Dispatch first validates the URI with UriRouteUtils.isResearchUri. handleUri then reports a
 * tracking event for some sources and sends page-style paths or medicine reminders to
 * UriRouteUtils.routeToPage. Only otherwise does it open MainActivity with a numeric project id.
 */
package com.heytap.research.main

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import app.activity.ActivityStack
import app.track2.NearxTrackHelper
import com.heytap.research.base.utils.isActivityAlive
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.base.utils.StringUtils
import com.heytap.research.common.utils.UriRouteUtils
import com.heytap.research.mainhome.router.provider.IHomeProvider
import router.ServiceRouter
import storage.SpHelper

//复杂路由处理
class RouteActivity : AppCompatActivity() {
    private fun handleUri(data: Uri) {
        val path = data.path
        if (path == null) {
            return
        }

        // The project id is resolved before any branching, even for the branches that route
        // elsewhere and never use it.
        val projectId = (ServiceRouter.getInstance().navigation(IHomeProvider::class.java) as IHomeProvider).getRouteFromUri(data)
        // The same tracking event fires when from equals healthApp or when a non-empty token
        // parameter is present; otherwise nothing is reported.
        if (data.getQueryParameter("from") == "healthApp") {
            NearxTrackHelper.reportEvent10012()
        } else {
            val queryParameter = data.getQueryParameter("token")
            if (!TextUtils.isEmpty(queryParameter)) {
                NearxTrackHelper.reportEvent10012()
            }
        }
        // parseBoolean gives false for a missing homePage parameter, so a "/path=" path goes to
        // routeToPage unless homePage is "true" in any letter case.
        if (path.startsWith("/path=") && !java.lang.Boolean.parseBoolean(data.getQueryParameter("homePage"))) {
            UriRouteUtils.routeToPage(data)
            return
        }
        // This is a substring check on the raw query, so any parameter name or value containing
        // medicineTime matches.
        if (data.query != null && data.query!!.contains("medicineTime")) {
            UriRouteUtils.routeToPage(data)
            return
        }
        // Guards the MainActivity launch: "123" passes, while "12a" stops here with only a log
        // line.
        if (!StringUtils.isDigitsOnly(projectId)) {
            LogUtils.logInfoWithTag("RouteActivity", "router param projectId is illegal")
            return
        }
        val mainIntent = Intent(this, MainActivity::class.java)
        mainIntent.putExtra("projectId", projectId)
        mainIntent.data = data
        startActivity(mainIntent)
    }

    private fun routeToLogin() {
        //重定向到闪屏
        if (!UriRouteUtils.isResearchUri(intent?.data)) {
            LogUtils.logInfoWithTag("RouteActivity", "router uri is illegal")
            return
        }
        LogUtils.logInfoWithTag("RouteActivity", "need login: " + if (intent == null) null else intent.data?.path)
        val loginIntent = Intent(this, SplashActivity::class.java)
        if (intent != null && intent.data != null) {
            loginIntent.data = intent.data
        }
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Attaches the current epoch milliseconds under deeplink_route_time alongside the
        // forwarded URI.
        loginIntent.putExtra("deeplink_route_time", System.currentTimeMillis())
        startActivity(loginIntent)
    }

    private fun handleIncomingUri() {
        if (UriRouteUtils.isResearchUri(intent?.data)) {
            intent?.data?.let { handleUri(it) }
        } else {
            LogUtils.logInfoWithTag("RouteActivity", "router uri is illegal")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtils.logInfoWithTag("RouteActivity", "router uri:" + intent?.data.toString())
        // Both conditions are required: a live MainActivity in ActivityStack and a non-empty
        // common_token. If either is missing, the URI goes through routeToLogin.
        if (isActivityAlive(
                ActivityStack
                    .getInstance()
                    .findActivity(MainActivity::class.java)
            )
            && !TextUtils.isEmpty(
                SpHelper.getStore().getString("common_token", null)
            )
        ) {
            handleIncomingUri()
        } else {
            routeToLogin()
        }
        // finish runs after either branch, so this activity never stays on screen.
        finish()
    }

    companion object
}
