/*
 * Serves a WebView JavaScript bridge whose single entry point, call, first confirms that the
 * loaded page's URL starts with one allowed prefix and then dispatches on the method name. The
 * domain check reads the URL on the WebView's own thread and waits for the result, so call cannot
 * finish until that posted runnable has run. Navigation requests go to jumpToAppPage. It chooses a
 * destination from the study projects the user has joined, using providers obtained from
 * ServiceRouter. Data requests read a stored record and return it as JSON.
 */
package com.heytap.research.mine.utils

import android.app.Activity
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.heytap.research.base.utils.ActivityUtils
import com.heytap.research.base.utils.GsonUtils
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.common.utils.DateUtil
import com.heytap.research.sollelor.router.provider.ISollelorProvider
import com.heytap.research.db.helper.CollectInfoDBHelper
import com.heytap.research.lifestyle.router.provider.ILifestyleProvider
import com.heytap.research.main.router.provider.IMainProvider
import com.heytap.research.mainhome.router.provider.IHomeProvider
import com.heytap.research.sleep.router.provider.ISleepProvider
import com.heytap.research.vascular.router.provider.IVascularProvider
import router.ServiceRouter
import mine.MineStore
import app.AppContext
import app.BackgroundExecutor
import java.util.concurrent.CountDownLatch

class AgreementJsInterface(webView: WebView) {

    private val webViewLazy by lazy {
        webView
    }

    /**
     * Returns null when either check fails or the method is unknown, and an empty string when a
     * known method ran but had nothing to return.
     */
    @JavascriptInterface
    fun call(method: String?, param: String?): String? {
        // 先校验网页域名
        if (!checkDomain()) {
            LogUtils.i(TAG, "url is illegal")
            return null
        }
        // 校验方法名
        if (method.isNullOrEmpty()) {
            LogUtils.i(TAG, "method is null or empty")
            return null
        }
        // The value of this when is the bridge's return value, so each known branch must yield a
        // string.
        return when (method) {
            "jumpToAppPage" -> {
                // A null or empty target is ignored, but the call still returns "" as for a
                // handled request.
                if (!param.isNullOrEmpty()) {
                    jumpToAppPage(param)
                }
                ""
            }
            "getCollectPersonalInfo" -> {
                // Only text that parses as an Int passes, and it is then widened to Long for the
                // lookup; for example "42" reads record 42, while "abc" or a number beyond Int
                // range returns "".
                if (!param.isNullOrEmpty() && param.toIntOrNull() != null) {
                    GsonUtils.toJson(CollectInfoDBHelper.getInstance().getCollectInfo(param.toLong()))
                } else {
                    ""
                }
            }
            else -> null
        }
    }

    /**
     * Because await waits for a runnable posted to the WebView's thread, this must be called from
     * some other thread, as the JavaScript bridge normally is.
     */
    private fun checkDomain(): Boolean {
        // The calling thread blocks until the WebView's UI thread has read the URL. The await has no
        // timeout.
        val countDownLatch = CountDownLatch(1)
        var url: String? = null
        getWebView().post {
            // Any exception while reading is logged and leaves url null, which the check below
            // treats as a rejection.
            try {
                url = getWebView().url
            } catch (e: Exception) {
                LogUtils.e(TAG, GsonUtils.toJson(e))
            }
            // Counting down outside the try releases the waiting caller even when reading the URL
            // failed.
            countDownLatch.countDown()
        }
        countDownLatch.await()
        if (url.isNullOrEmpty()) {
            LogUtils.i(TAG, "checkDomain url is null or empty")
            return false
        }
        // A plain prefix match on the full URL, so any path under the allowed prefix passes and
        // any other origin or scheme is rejected.
        return url.toString().startsWith("https://portal.example/")
    }

    private fun getWebView(): WebView = webViewLazy

    /**
     * A target that matches no branch falls through the when and does nothing. Both providers are
     * fetched up front, even for branches that use neither.
     */
    private fun jumpToAppPage(param: String) {
        val iHomeProvider = ServiceRouter.getInstance().getProvider(IHomeProvider::class.java)
        val iMainProvider = ServiceRouter.getInstance().getProvider(IMainProvider::class.java)

        when (param) {
            "Mine/Feedback" -> {
                // Each page-opening branch acts on the current top activity only when
                // ActivityUtils reports it valid; otherwise the request is dropped without notice.
                AppContext.getInstance().getTopActivity().run {
                    if (ActivityUtils.isActivityValid(this)) {
                        // The feedback screen is started from a background executor thread, using
                        // the activity captured here.
                        BackgroundExecutor.getInstance().execute {
                            openFeedback(this)
                        }
                    }
                }
            }
            "Mine/Medication" -> {
                // The medication page receives the current time formatted as year-month-day
                // hour:minute:second.
                MineStore.openMedication(DateUtil.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"))
            }
            "Mine/PersonalInfo" -> {
                MineStore.openPersonalInfo(null)
            }
            "Sleep" -> {
                AppContext.getInstance().getTopActivity().run {
                    if (ActivityUtils.isActivityValid(this)) {
                        val iSleepProvider = ServiceRouter.getInstance().getProvider(ISleepProvider::class.java)
                        // The sleep project takes precedence. The lifestyle project is tried only
                        // when sleep is not joined, and with neither joined nothing opens.
                        if (iHomeProvider.hasJoinedProject(iSleepProvider.getProjectId())) {
                            iMainProvider.jumpToPage(this, "research://app_research/path=103?homePage=true")
                        } else {
                            val iLifeStyleProvider = ServiceRouter.getInstance()
                                    .getProvider(ILifestyleProvider::class.java)
                            if (iHomeProvider.hasJoinedProject(iLifeStyleProvider.getProjectId())) {
                                iMainProvider.jumpToPage(this, "research://app_research/path=400?homePage=true&tab=1&subTab=2")
                            }
                        }
                    }
                }
            }
            "BloodOxygen" -> {
                // Only a joined sleep project leads anywhere; without it the request is ignored.
                AppContext.getInstance().getTopActivity().run {
                    if (ActivityUtils.isActivityValid(this)) {
                        val iSleepProvider = ServiceRouter.getInstance().getProvider(ISleepProvider::class.java)
                        if (iHomeProvider.hasJoinedProject(iSleepProvider.getProjectId())) {
                            iMainProvider.jumpToPage(this, "research://app_research/path=103?homePage=true")
                        }
                    }
                }
            }
            "DailyActivities" -> {
                // Only a joined lifestyle project opens its page; otherwise nothing happens.
                AppContext.getInstance().getTopActivity().run {
                    if (ActivityUtils.isActivityValid(this)) {
                        val iLifeStyleProvider = ServiceRouter.getInstance()
                                .getProvider(ILifestyleProvider::class.java)
                        if (iHomeProvider.hasJoinedProject(iLifeStyleProvider.getProjectId())) {
                            iMainProvider.jumpToPage(this, "research://app_research/path=400?homePage=true&tab=1")
                        }
                    }
                }
            }
            "HeartRate" -> {
                AppContext.getInstance().getTopActivity().run {
                    if (ActivityUtils.isActivityValid(this)) {
                        val iVascularProvider = ServiceRouter.getInstance().getProvider(IVascularProvider::class.java)
                        if (iHomeProvider.hasJoinedProject(iVascularProvider.getProjectId())) {
                            iMainProvider.jumpToPage(this, "research://app_research/path=300?homePage=true")
                            // run is inline, so this return leaves jumpToAppPage. The checks form
                            // a priority order: vascular, lifestyle, sleep, then sollelor.
                            return
                        }

                        val iLifeStyleProvider = ServiceRouter.getInstance()
                                .getProvider(ILifestyleProvider::class.java)
                        if (iHomeProvider.hasJoinedProject(iLifeStyleProvider.getProjectId())) {
                            iMainProvider.jumpToPage(this, "research://app_research/path=400?homePage=true&subPage=heartRate")
                            return
                        }

                        val iSleepProvider = ServiceRouter.getInstance().getProvider(ISleepProvider::class.java)
                        if (iHomeProvider.hasJoinedProject(iSleepProvider.getProjectId())) {
                            iMainProvider.jumpToPage(this, "research://app_research/path=103?homePage=true")
                            return
                        }

                        val iSollelorProvider = ServiceRouter.getInstance()
                                .getProvider(ISollelorProvider::class.java)
                        if (iHomeProvider.hasJoinedProject(iSollelorProvider.getProjectId())) {
                            iMainProvider.jumpToPage(this, "research://app_research/path=500?homePage=true")
                        }
                    }
                }
            }
        }
    }

    companion object {
        private const val TAG = "AgreementJsInterface"

        private fun openFeedback(activity: Activity) {
            FeedbackManager.getInstance().startFeedback(activity)
        }
    }
}
