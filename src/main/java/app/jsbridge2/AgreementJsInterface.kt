/*
 * Exposes one JavaScript-callable entry point that a page in the WebView uses to open native
 * screens or fetch a stored personal-info record. Every call first reads the WebView's current URL
 * on the main thread, blocking the calling thread on a latch until it arrives. The call is
 * rejected unless that URL equals TRUSTED_URL or lies under it. Accepted calls are dispatched by
 * method name: navigation goes through jumpToAppPage, which picks a deep link by which research
 * projects the user has joined, and data requests return the queried record serialized to JSON.
 */
package app.jsbridge2

import android.webkit.JavascriptInterface
import android.webkit.WebView
import app.activity.ActivityStack
import app.activity.ThreadManager
import app.router.MineRouter
import router.ServiceRouter
import com.heytap.research.base.utils.isActivityAlive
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
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref

/**
 * Keeps only the WebView given at construction and reads that WebView's URL again on every call.
 */
class AgreementJsInterface(webView: WebView) {

    /**
     * The initializer is provideWebView, which returns its argument unchanged, so the webView
     * getter always yields the constructor's WebView.
     */
    private val lazyWebView = lazy { provideWebView(webView) }

    /**
     * Return contract: null when the domain check fails or the method is null, empty or unknown;
     * an empty string for jumpToAppPage, or when the parameter is missing or invalid; otherwise
     * the JSON of the queried record.
     */
    @JavascriptInterface
    fun call(method: String?, param: String?): String? {
        // This check runs before dispatch, so even an unknown method name costs a blocking round
        // trip to the main thread.
        if (!checkDomain()) {
            LogUtils.logInfoWithTag(TAG, "url is illegal")
            return null
        }

        return when (method) {
            null, "" -> {
                LogUtils.logInfoWithTag(TAG, "method is null or empty")
                null
            }

            "jumpToAppPage" -> {
                // The page always gets an empty string back, whether or not any screen actually
                // opened.
                if (param.isNullOrEmpty()) {
                    ""
                } else {
                    jumpToAppPage(param)
                    ""
                }
            }

            "getCollectPersonalInfo" -> {
                // The parameter must parse as an Int before it is read as a Long: "42" queries
                // record 42, while "abc" or "" returns an empty string without touching the
                // database.
                if (param.isNullOrEmpty() || param.toIntOrNull() == null) {
                    ""
                } else {
                    GsonUtils.toJson(CollectInfoDBHelper.getInstance().queryPersonalInfo(param.toLong()))
                }
            }

            else -> {
                // An unrecognised method name returns null, the same result as a failed domain
                // check.
                null
            }
        }
    }

    // Reads the current page URL on the main thread and blocks until it is available.
    private fun checkDomain(): Boolean {
        // The main-thread block counts down in every case, even when reading the URL throws, so
        // the await below returns once that block has run.
        val countDownLatch = CountDownLatch(1)
        val ref = Ref.ObjectRef<String?>()
        // WebView methods must be called on the UI thread, but JavaScript-interface calls arrive
        // on another thread, hence the hop and the wait.
        ThreadManager.getInstance().mainExecute {
            try {
                ref.element = webView.url
            } catch (e: Exception) {
                LogUtils.logErrorWithTag(TAG, GsonUtils.toJson(e))
            }
            countDownLatch.countDown()
        }
        countDownLatch.await()
        // A null URL, whether returned by the WebView or left unset because reading it threw,
        // fails the check.
        return if (ref.element.isNullOrEmpty()) {
            LogUtils.logInfoWithTag(TAG, "checkDomain url is null or empty")
            false
        } else {
            val url = ref.element.toString()
            url == TRUSTED_URL || url.startsWith("$TRUSTED_URL/")
        }
    }

    /**
     * Resolves through the lazy holder, and checkDomain reads it only inside the main-thread
     * block.
     */
    private val webView: WebView
        get() = lazyWebView.value

    /**
     * Maps a page name to a native destination, and an unknown name does nothing. Each branch that
     * needs an activity takes the current top activity and does nothing if that activity is not
     * alive.
     */
    private fun jumpToAppPage(param: String) {
        // Both services are looked up on every call, before the page name is examined, even for
        // names that never use them.
        val homeService = ServiceRouter.getInstance().getService(IHomeProvider::class.java) as IHomeProvider
        val mainService = ServiceRouter.getInstance().getService(IMainProvider::class.java) as IMainProvider
        when (param) {
            "HeartRate" -> {
                val activity = ActivityStack.getInstance().currentActivity()
                if (isActivityAlive(activity)) {
                    // Projects are tried in a fixed order: vascular, lifestyle, sleep, then
                    // sollelor. The first joined project decides the link, and if none is joined
                    // nothing opens. Each provider supplies a different key (module code,
                    // priority, provider type, project id) to isProjectJoined.
                    if (homeService.isProjectJoined((ServiceRouter.getInstance()
                            .getService(IVascularProvider::class.java) as IVascularProvider).getModuleCode())
                    ) {
                        mainService.openPage(activity, "research://app_research/path=300?homePage=true")
                    } else if (homeService.isProjectJoined((ServiceRouter.getInstance()
                            .getService(ILifestyleProvider::class.java) as ILifestyleProvider).priority)
                    ) {
                        mainService.openPage(activity, "research://app_research/path=400?homePage=true&subPage=heartRate")
                    } else if (homeService.isProjectJoined((ServiceRouter.getInstance()
                            .getService(ISleepProvider::class.java) as ISleepProvider).getProviderType())
                    ) {
                        mainService.openPage(activity, "research://app_research/path=103?homePage=true")
                    } else if (homeService.isProjectJoined((ServiceRouter.getInstance()
                            .getService(ISollelorProvider::class.java) as ISollelorProvider).getProjectId())
                    ) {
                        mainService.openPage(activity, "research://app_research/path=500?homePage=true")
                    }
                }
            }

            "Sleep" -> {
                val activity = ActivityStack.getInstance().currentActivity()
                if (isActivityAlive(activity)) {
                    // The same kind of chain without vascular: sleep first, then lifestyle, then
                    // sollelor.
                    if (homeService.isProjectJoined((ServiceRouter.getInstance()
                            .getService(ISleepProvider::class.java) as ISleepProvider).getProviderType())
                    ) {
                        mainService.openPage(activity, "research://app_research/path=103?homePage=true")
                    } else if (homeService.isProjectJoined((ServiceRouter.getInstance()
                            .getService(ILifestyleProvider::class.java) as ILifestyleProvider).priority)
                    ) {
                        mainService.openPage(activity, "research://app_research/path=400?homePage=true&tab=1&subTab=2")
                    } else if (homeService.isProjectJoined((ServiceRouter.getInstance()
                            .getService(ISollelorProvider::class.java) as ISollelorProvider).getProjectId())
                    ) {
                        mainService.openPage(activity,
                            "research://app_research/path=500?homePage=true&tab=1&auto_jump_to_detail=true")
                    }
                }
            }

            "DailyActivities" -> {
                val activity = ActivityStack.getInstance().currentActivity()
                if (isActivityAlive(activity)) {
                    // Lifestyle is tried before sollelor here.
                    if (homeService.isProjectJoined((ServiceRouter.getInstance()
                            .getService(ILifestyleProvider::class.java) as ILifestyleProvider).priority)
                    ) {
                        mainService.openPage(activity, "research://app_research/path=400?homePage=true&tab=1")
                    } else if (homeService.isProjectJoined((ServiceRouter.getInstance()
                            .getService(ISollelorProvider::class.java) as ISollelorProvider).getProjectId())
                    ) {
                        mainService.openPage(activity,
                            "research://app_research/path=500?homePage=true&tab=1&auto_jump_to_detail=true")
                    }
                }
            }

            "BloodOxygen" -> {
                val activity = ActivityStack.getInstance().currentActivity()
                if (isActivityAlive(activity)) {
                    // Only the sleep project leads anywhere for this page, so any other joined
                    // project leaves the request without effect.
                    if (homeService.isProjectJoined((ServiceRouter.getInstance()
                            .getService(ISleepProvider::class.java) as ISleepProvider).getProviderType())
                    ) {
                        mainService.openPage(activity, "research://app_research/path=103?homePage=true")
                    }
                }
            }

            "FactorIdentification" -> {
                val activity = ActivityStack.getInstance().currentActivity()
                if (isActivityAlive(activity)) {
                    if (homeService.isProjectJoined((ServiceRouter.getInstance()
                            .getService(ISollelorProvider::class.java) as ISollelorProvider).getProjectId())
                    ) {
                        mainService.openPage(activity,
                            "research://app_research/path=500?homePage=true&tab=1&auto_jump_to_detail=true")
                    }
                }
            }

            "Mine/PersonalInfo" -> {
                // This branch and Mine/Medication skip the live-activity check and pass no
                // activity to the router.
                MineRouter.toPersonalInfo(null)
            }

            "Mine/Feedback" -> {
                val activity = ActivityStack.getInstance().currentActivity()
                if (isActivityAlive(activity)) {
                    // The feedback page is opened on the main thread because this code runs on the
                    // JavaScript-interface thread. The activity used is the one captured before
                    // posting.
                    ThreadManager.getInstance().mainExecute {
                        FeedBackUtils.getInstance().openFeedbackPage(activity)
                    }
                }
            }

            "Mine/Medication" -> {
                // The current time is passed as a string in year-month-day hour:minute:second
                // form.
                MineRouter.toMedicationPlan(
                    DateUtil.formatTime(
                        System.currentTimeMillis(),
                        "yyyy-MM-dd HH:mm:ss"
                    )
                )
            }
        }
    }

    companion object {
        private const val TAG = "AgreementJsInterface"
        /**
         * The base that checkDomain compares against. It has no trailing slash, and the prefix
         * test in checkDomain adds one itself.
         */
        private const val TRUSTED_URL = "https://app-portal.example"

        /**
         * Returns its argument as is and serves only as the lazy initializer of lazyWebView.
         */
        private fun provideWebView(webView: WebView): WebView {
            return webView
        }
    }
}
