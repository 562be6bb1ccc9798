/*
 * Opens sleep-related pages through the router and attaches the extras each page reads. The web
 * pages all get web_url and full screen set to true, and the estimate pages also get a project id
 * and from set to -1. Calls that need a result in a Fragment go through navigateWithPostcard. It
 * resolves the route itself and starts the Activity from the Fragment, so the result returns to
 * that Fragment rather than to its Activity.
 */
package app.sleep.route

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.exception.NoRouteFoundException

/** 打开睡眠评估网页。 */
fun navigateSleepEstimateWeb(url: String?, projectId: Int) {
    router.ServiceRouter.getInstance().build("/Sleep/SleepEstimateWebViewActivity")
        .withString("web_url", url)
        .withInt("web_project_id", projectId)
        .withBoolean("web_full_screen", true)
        .withInt("from", -1)
        .navigation()
}

/** 以 Activity 上下文打开睡眠评估网页。 */
fun openSleepEstimateWebActivity(
    activity: Activity,
    url: String?,
    projectId: Int,
    requestCode: Int,
) {
    router.ServiceRouter.getInstance().build("/Sleep/SleepEstimateWebViewActivity")
        .withString("web_url", url)
        .withInt("web_project_id", projectId)
        .withBoolean("web_full_screen", true)
        .withInt("from", -1)
        .navigation(activity, requestCode)
}

/** 以 Fragment 上下文打开睡眠评估网页，并通过 Fragment 回传结果。 */
fun openSleepEstimateWebForResult(
    fragment: Fragment,
    url: String?,
    projectId: Int,
    requestCode: Int,
) {
    val postcard = router.ServiceRouter.getInstance().build("/Sleep/SleepEstimateWebViewActivity")
        .withString("web_url", url)
        .withInt("web_project_id", projectId)
        .withBoolean("web_full_screen", true)
        .withInt("from", -1)
    navigateWithPostcard(fragment, postcard!!, requestCode)
}

/** 打开睡眠评估报告页。 */
fun openSleepEvaluationReport(stage: String?, from: Int) {
    router.ServiceRouter.getInstance().build("/Sleep/SleepEvaluationReportActivity")
        .withString("sleep_evaluation_stage", stage)
        .withInt("from", from)
        .navigation()
}

/** 打开睡眠计划介绍页。 */
fun openSleepPlanIntroduction(fragment: Fragment, requestCode: Int) {
    val postcard = router.ServiceRouter.getInstance().build("/Sleep/SleepPlanIntroductionActivity")
        .withBoolean("show_button", true)
    navigateWithPostcard(fragment, postcard!!, requestCode)
}

/** 打开情绪舒缓网页。 */
fun openEmotionalHealingWeb(activity: Activity, url: String?) {
    router.ServiceRouter.getInstance().build("/Sleep/SleepEmotionalHealingWebViewActivity")
        .withString("web_url", url)
        .withBoolean("web_full_screen", true)
        .navigation(activity)
}

/** 补全路由信息后由 Fragment 启动目标页，以便结果回传给 Fragment。 */
private fun navigateWithPostcard(
    fragment: Fragment,
    postcard: com.alibaba.android.arouter.facade.Postcard,
    requestCode: Int,
) {
    try {
        // completion fills in the destination class for the path and throws NoRouteFoundException
        // when no route is registered, which is caught below; a null destination starts nothing.
        LogisticsCenter.completion(postcard)
        postcard.destination?.let {
            val intent = Intent(fragment.activity, it)
            // Copies the extras that the caller attached with the with... calls onto the Intent.
            intent.putExtras(postcard.extras)
            fragment.startActivityForResult(intent, requestCode)
        }
    } catch (e: NoRouteFoundException) {
        // A missing route is only logged: no page opens and the caller is not told.
        com.heytap.research.base.utils.LogUtils.logErrorWithTag("CommonProjectARouter", "no route matched")
    }
}
