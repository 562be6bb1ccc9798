/*
 * Gathers launchers and text formatters for a blood pressure study feature. Most public functions
 * build an Intent for a web-view activity, with a "web_url" extra under BASE_URL and sometimes a
 * project id or display flags, and start it from the given Activity, Context or Fragment. Deep
 * links enter through handleDeepLink, which either reads a purpose query parameter or matches the
 * path against known pages, and both branches end in the same launchers. Other helpers turn blood
 * pressure statistics into chart beans, build two-line styled labels, and format the evaluation
 * date range of the device in use. The object holds no mutable state; shared values come from the
 * cache manager and from the home provider service looked up through ServiceRouter.
 */
package app.sollelor.dialogs

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.fragment.app.Fragment
import app.track.CommonProjectRouter
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.heytap.research.base.BaseApplication
import com.heytap.research.base.utils.isActivityAlive
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.base.utils.StringUtils
import com.heytap.research.base.utils.SystemUtils
import com.heytap.research.common.bean.BpBarChartBean
import com.heytap.research.common.bean.BpStaticsBean
import com.heytap.research.common.bean.PlanTaskBean
import com.heytap.research.common.bean.ProjectBean
import com.heytap.research.common.utils.DateUtil
import com.heytap.research.common.utils.UriRouteUtils
import com.heytap.research.common.view.x5webview.CommonWebViewActivity
import com.heytap.research.sollelor.R
import com.heytap.research.sollelor.activity.SollelorHealthCultivationActiveWebActivity
import com.heytap.research.sollelor.activity.SollelorWebViewActivity
import com.heytap.research.sollelor.activity.LifeStyleQuestionnaireActivity
import com.heytap.research.sollelor.bean.HealthTipCardBean
import com.heytap.research.sollelor.bean.QuestionnaireBean
import com.heytap.research.mainhome.router.provider.IHomeProvider
import com.jeremyliao.liveeventbus.LiveEventBus
import sollelor.SollelorCacheManager
import router.ServiceRouter
import navigation.BindingNavigator
import kotlin.text.contains
import kotlin.text.startsWith

/**
 * Static helpers for sollelor navigation and display text.
 */
object SollelorNavigator {

    /**
     * Root for relative page paths; openWebPage checks whether a URL contains this string to
     * decide if it is already absolute.
     */
    private const val BASE_URL = "https://research.example"

    /** 血压功能 服务类 */
    private const val SERVICE_CODE_BP = "function_bp"

    /** Open a sollelor web page, prefixing the base URL when the path is relative. */
    fun openWebPage(activity: Activity?, projectId: Int, url: String) {
        // A null activity makes the call a no-op, so callers holding a detached fragment's
        // activity need no check of their own.
        if (activity == null) return
        // Any URL that contains the base anywhere is passed through unchanged; any other value is
        // treated as a path, so "/activities/x" becomes BASE_URL + "/activities/x", and the path
        // must supply its own leading slash.
        val realUrl = if (!url.contains(BASE_URL)) BASE_URL + url else url
        val realIntent = Intent(activity, CommonWebViewActivity::class.java).apply {
            putExtra("web_url", realUrl)
            putExtra("web_project_id", projectId)
        }
        activity.startActivity(realIntent)
    }

    /** Open a sollelor web page with the base URL prefixed and no project id. */
    fun openBaseWebUrl(context: Context, url: String) {
        // The base is always prepended here, so url must be a relative path starting with a slash;
        // unlike openWebPage, no "web_project_id" extra is added.
        val realIntent = Intent(context, CommonWebViewActivity::class.java).apply {
            putExtra("web_url", BASE_URL + url)
        }
        context.startActivity(realIntent)
    }

    /** Updates the home page provider metadata (more/info card + background). */
    fun updateHomeProvider(showProjectInfo: Boolean, hypertension: Boolean = false) {
        // With showProjectInfo the info card comes before the more card; otherwise only the more
        // card is set, so the more card is present in both cases.
        val cards = if (showProjectInfo) {
            listOf("project_info", "project_more")
        } else {
            listOf("project_more")
        }
        val homeProvider = ServiceRouter.getInstance().getService(IHomeProvider::class.java)
        homeProvider.setMenuList(cards.toMutableList())
        // The hypertension flag only chooses which drawable is passed to showTipText; it does not
        // change the menu cards set above.
        if (hypertension) {
            homeProvider.showTipText(R.drawable.sollelor_home_hypertension_top_bg_xml)
        } else {
            homeProvider.showTipText(R.drawable.sollelor_home_top_bg)
        }
    }

    /** Converts blood pressure statistics into bar-chart beans with formatted labels. */
    fun toBpBarChartList(bpStaticsList: List<BpStaticsBean>): List<BpBarChartBean> {
        // The application context is used for the string lookups, so the conversion needs no
        // Activity.
        val context = BaseApplication.getInstance().applicationContext
        // The output keeps the input order and size, with one bean per statistics entry; empty
        // input gives an empty list.
        val barChartList = ArrayList<BpBarChartBean>()
        for (bpStaticsBean in bpStaticsList) {
            val barChartBean = BpBarChartBean()
            barChartBean.systolicHighValue = bpStaticsBean.maxSystolic
            barChartBean.systolicLowValue = bpStaticsBean.minSystolic
            // Equal min and max collapse to a single value: 120 and 120 give "title:120" plus the
            // unit string, while 110 and 130 give "title:110-130" plus the unit.
            if (bpStaticsBean.minSystolic == bpStaticsBean.maxSystolic) {
                barChartBean.systolicDescription = context.getString(R.string.sollelor_systolic_title) + ":" + bpStaticsBean.minSystolic + context.getString(com.heytap.research.resource.R.string.lib_res_bp_unit)
            } else {
                barChartBean.systolicDescription = context.getString(R.string.sollelor_systolic_title) + ":" + bpStaticsBean.minSystolic + "-" + bpStaticsBean.maxSystolic + context.getString(com.heytap.research.resource.R.string.lib_res_bp_unit)
            }
            barChartBean.diastolicHighValue = bpStaticsBean.maxDiastolic
            barChartBean.diastolicLowValue = bpStaticsBean.minDiastolic
            // Applies the same collapsing rule as the systolic branch, this time to the diastolic
            // values.
            if (bpStaticsBean.minDiastolic == bpStaticsBean.maxDiastolic) {
                barChartBean.diastolicDescription = context.getString(R.string.sollelor_diastolic_title) + ":" + bpStaticsBean.minDiastolic + context.getString(com.heytap.research.resource.R.string.lib_res_bp_unit)
            } else {
                barChartBean.diastolicDescription = context.getString(R.string.sollelor_diastolic_title) + ":" + bpStaticsBean.minDiastolic + "-" + bpStaticsBean.maxDiastolic + context.getString(com.heytap.research.resource.R.string.lib_res_bp_unit)
            }
            //横坐标时间展示 格式为 M-d
            barChartBean.label = DateUtil.formatTime(DateUtil.parseTimeMillis(bpStaticsBean.date, "yyyyMMdd"), "M-d")
            //气泡时间展示 格式为 yyyy年M月d日
            barChartBean.bubbleTitle = DateUtil.formatTime(DateUtil.parseTimeMillis(bpStaticsBean.date, "yyyyMMdd"), "yyyy年M月d日")
            // The yyyyMMdd date is parsed three times here; the raw milliseconds are stored as the
            // bean's time next to the two labels formatted from the same value.
            barChartBean.time = DateUtil.parseTimeMillis(bpStaticsBean.date, "yyyyMMdd")
            barChartList.add(barChartBean)
        }
        return barChartList
    }

    /** Routes a deep-link URI using the purpose/path parameter scheme. */
    fun handleDeepLink(uri: Uri, fragment: Fragment, projectBean: ProjectBean, projectBindingStatus: Int?) {
        // fragment.activity is null once the fragment is detached, and isActivityAlive stops the
        // routing before any launch.
        val activity = fragment.activity
        if (!isActivityAlive(activity)) return
        val path = uri.path
        // Only the path part of the URI is inspected first; a URI with no path is logged and
        // ignored.
        if (path.isNullOrEmpty()) {
            LogUtils.logWarnWithTag("SollelorUtils", "Path is null or empty")
            return
        }
        // A path beginning with "/path=" marks a purpose link, handled by its query parameter.
        // Every other path is matched by substring in routePath, the only branch that uses
        // projectBindingStatus.
        if (path.startsWith("/path=")) {
            handlePurpose(uri, fragment, projectBean)
        } else {
            routePath(uri, path, activity, projectBean, projectBindingStatus)
        }
    }

    /**
     * Builds two lines: the caption text unstyled, then the no-data symbol resource at 14dp, bold
     * and in textColor. buildStyledText falls back to this layout when it has no target text.
     */
    fun buildNoDataText(text: String, textColor: Int): SpannableStringBuilder {
        val styledText = SpannableStringBuilder()
        val spannable = SpannableString(text)
        styledText.append(spannable)

        val noData = StringUtils.getStringResource(R.string.sollelor_no_data_symbol)
        styledText.append(SpannableString("\n"))
        val noDataSpan = SpannableString(noData)
        // Passing true makes the size density independent (dip) instead of raw pixels.
        val noDataTextSize = AbsoluteSizeSpan(14, true)
        // All three spans cover the full length of the symbol, so size, weight and color apply to
        // the whole second line.
        noDataSpan.setSpan(noDataTextSize, 0, noData.toString().length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        noDataSpan.setSpan(StyleSpan(Typeface.BOLD), 0, noData.toString().length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        noDataSpan.setSpan(ForegroundColorSpan(textColor), 0, noData.toString().length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        styledText.append(noDataSpan)
        return styledText
    }

    /** 启动血压计页面，用于链接的血压计，返回结果 */
    fun startSphygmomanometerForResult(
        context: Context,
        fragment: Fragment,
        projectId: Int,
        requestCode: Int
    ) {
        // Started through the fragment, so the result comes back to that fragment with
        // requestCode; context is used only to build the Intent.
        val intent = Intent(context, CommonWebViewActivity::class.java).apply {
            putExtra("web_project_id", projectId)
            putExtra("web_url", "$BASE_URL/activities/sphygmomanometer")
        }
        fragment.startActivityForResult(intent, requestCode)
    }

    /**
     * Same as startSphygmomanometerForResult but opens the input page; handlePurpose calls it with
     * request code 101 for getEquipment links.
     */
    fun startSphygmomanometerInputForResult(
        context: Context,
        fragment: Fragment,
        projectId: Int,
        requestCode: Int
    ) {
        val intent = Intent(context, CommonWebViewActivity::class.java).apply {
            putExtra("web_project_id", projectId)
            putExtra("web_url", "$BASE_URL/activities/sphygmomanometer/inputMsg")
        }
        fragment.startActivityForResult(intent, requestCode)
    }

    fun buildStyledText(targetText: String?, text: String, textColor: Int): SpannableStringBuilder {
        // A null or empty target falls back to the no-data layout, so the second line is never
        // blank.
        if (targetText.isNullOrEmpty()) return buildNoDataText(text, textColor)

        // Mirrors buildNoDataText: plain text, a newline, then the target text at 14dp, bold, in
        // textColor.
        val styledText = SpannableStringBuilder()
        val incorrectText = SpannableString(text)
        styledText.append(incorrectText)
        styledText.append(SpannableString("\n"))
        val associatedObjectName = SpannableString(targetText)
        val associatedTextSize = AbsoluteSizeSpan(14, true)

        associatedObjectName.setSpan(associatedTextSize, 0, targetText.toString().length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        associatedObjectName.setSpan(StyleSpan(Typeface.BOLD), 0, targetText.toString().length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        associatedObjectName.setSpan(ForegroundColorSpan(textColor), 0, targetText.toString().length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        styledText.append(associatedObjectName)
        return styledText
    }

    /**
     * 评测时间段
     */
    fun getEvaluateDateRange(): String? {
        // Returns null when no device is in use, so callers must handle a missing range.
        val device = SollelorCacheManager.getInstance().getUsingDevice() ?: return null
        val evaluateStartDate = device.sollelorEvaluateState.startDate
        val evaluateEndDate = device.sollelorEvaluateState.endDate
        val evaluateStartTimeMillis: Long
        val evaluateEndTimeMillis: Long
        // If either stored date is missing, both ends fall back to the current time, so the text
        // shows today's date.
        if (evaluateStartDate.isNullOrEmpty() || evaluateEndDate.isNullOrEmpty()) {
            evaluateStartTimeMillis = System.currentTimeMillis()
            evaluateEndTimeMillis = System.currentTimeMillis()
        } else {
            // Stored evaluation dates are expected in yyyy-MM-dd form.
            evaluateStartTimeMillis = DateUtil.parseTimeMillis(evaluateStartDate, "yyyy-MM-dd")
            evaluateEndTimeMillis = DateUtil.parseTimeMillis(evaluateEndDate, "yyyy-MM-dd")
        }
        val service = ServiceRouter.getInstance().getService(IHomeProvider::class.java)
        // Asks the home provider whether the blood pressure function is enabled for this device's
        // model.
        val isFunctionEnabled = service.isFunctionEnabledForDevice(SERVICE_CODE_BP, device.sollelorEvaluateState.deviceModel)
        // Only an explicit false gives a single start date; any other answer produces a range.
        return if (isFunctionEnabled == false) {
            DateUtil.formatTime(evaluateStartTimeMillis, "yyyy年M月d日")
        } else {
            // The start date always shows the year. The end date drops the year when both fall in
            // the same year, so a range within one year reads as the full start date, a dash, then
            // only the month and day of the end.
            val evaluateEndDateFormat = if (DateUtil.isSameYear(evaluateStartTimeMillis, evaluateEndTimeMillis)) {
                "M月d日"
            }else{
                "yyyy年M月d日"
            }
            DateUtil.formatTime(evaluateStartTimeMillis, "yyyy年M月d日") + "-" +  DateUtil.formatTime(evaluateEndTimeMillis,evaluateEndDateFormat)
        }
    }

    /**
     * 打开AI对话
     */
    fun openAiHealthConversation(activity: Activity?) {
        // A null activity makes the call a no-op.
        if (activity == null) return
        val intent = Intent(activity, SollelorWebViewActivity::class.java)
        // Uses SollelorWebViewActivity with a fixed absolute address instead of a BASE_URL path,
        // and sends no project id.
        intent.putExtra("web_url", "https://assistant.example/aihealth/h5/conversation?channel=healthResearch_bloodpressure")
        intent.putExtra("web_transparent_status_bar", true) //使用透明statusBar
        intent.putExtra("web_disable_error_view", true) //不显示完成的错误页面
        // Long press stays enabled because false is passed explicitly.
        intent.putExtra("disable_long_press", false)
        activity.startActivity(intent)
    }

    /** 血压分析 */
    fun openBloodPressureAnalysis(activity: Activity?) {
        if (activity == null) return
        val realIntent = Intent(activity, CommonWebViewActivity::class.java).apply {
            // Opens the analysis page without a project id extra.
            putExtra("web_url", "$BASE_URL/hypertenSionriskAssess/bloodPressureAnalysis")
        }
        activity.startActivity(realIntent)
    }

    /**
     * Opens the analysis note page; like openBloodPressureAnalysis, it sends no project id.
     */
    fun openPressureAnalysisNote(activity: Activity?) {
        if (activity == null) return
        val realIntent = Intent(activity, CommonWebViewActivity::class.java).apply {
            putExtra("web_url", "$BASE_URL/hypertenSionriskAssess/pressureAnalysisNote")
        }
        activity.startActivity(realIntent)
    }

    /**
     * 疑似高血压
     * @param recordDataJsonString 注意：需要数据Json string
     */
    fun openSuspectedHypertensionCharts(activity: Activity?, projectId: Int,recordDataJsonString: String) {
        if (activity == null) return
        val realIntent = Intent(activity, SollelorWebViewActivity::class.java).apply {
            putExtra("web_url", "$BASE_URL/hypertenSionriskAssess/suspectedHypertensionCharts")
            putExtra("web_project_id", projectId)
            putExtra("web_transparent_status_bar", true) //使用透明statusBar
            // The record data travels unchanged as a string extra under ASSESSMENT_RECORD_DATA;
            // this function does not parse it.
            putExtra("ASSESSMENT_RECORD_DATA", recordDataJsonString)
        }
        activity.startActivity(realIntent)
    }

    /** 高血压风险测评 */
    fun openHypertensionRiskAssess(activity: Activity?) {
        if (activity == null) return
        val realIntent = Intent(activity, CommonWebViewActivity::class.java).apply {
            putExtra("web_url", "$BASE_URL/hypertenSionriskAssess/hypertenSionriskAssessResearch")
        }
        activity.startActivity(realIntent)
    }

    /** 生活方式问卷结果页面 */
    fun openLifestyleResult(activity: Activity?, projectId: Int) {
        if (activity == null) return
        // Both lifestyle pages open LifeStyleQuestionnaireActivity and differ only in the URL
        // path.
        val realIntent = Intent(activity, LifeStyleQuestionnaireActivity::class.java).apply {
            putExtra("web_project_id", projectId)
            putExtra("web_url", "$BASE_URL/hypertenSionriskAssess/lifestyleResult")
        }
        activity.startActivity(realIntent)
    }

    /** 生活方式问卷页面 */
    fun openLifestyleQuestionnaire(activity: Activity?, projectId: Int) {
        if (activity == null) return
        val realIntent = Intent(activity, LifeStyleQuestionnaireActivity::class.java).apply {
            putExtra("web_project_id", projectId)
            putExtra("web_url", "$BASE_URL/hypertenSionriskAssess/lifestyleQuestionnaire")
        }
        activity.startActivity(realIntent)
    }

    /**
     * 启动问卷任务
     */
    fun startQuestionnaireTask(activity: Activity?, joinProjectId: Int, optionBean: QuestionnaireBean) {
        // A null url makes the call a no-op.
        optionBean.url?.let { taskUrl ->
            val split = taskUrl.split("=")
            // The task bean gets taskId -1, with the questionnaire id and title copied from the
            // option bean.
            val bean = PlanTaskBean()
            bean.taskId = -1
            bean.questionnaireId = optionBean.pageId
            bean.title = optionBean.title
            // The last piece after splitting on "=" is passed on, so "a?id=42" gives "42"; a URL
            // without "=" passes the whole URL. The request code is fixed at 100.
            CommonProjectRouter.openEnrollmentQuestionnaireForResult(activity, optionBean.url, split.get(split.size - 1), joinProjectId, bean, 100)
        }
    }

    /**
     * Fragment variant of startQuestionnaireTask, with the same URL splitting and request code
     * 100, so the result returns to the fragment.
     */
    fun startQuestionnaireTaskFromFragment(fragment: Fragment, joinProjectId: Int, optionBean: QuestionnaireBean) {
        optionBean.url?.let { taskUrl ->
            val split = taskUrl.split("=")
            val bean = PlanTaskBean()
            bean.taskId = -1
            bean.questionnaireId = optionBean.pageId
            bean.title = optionBean.title
            CommonProjectRouter.openEnrollmentQuestionnaireFromFragment(fragment, optionBean.url, split.get(split.size - 1), joinProjectId, bean, 100)
        }
    }

    /**
     * Both habit pages use SollelorHealthCultivationActiveWebActivity and send no project id.
     */
    fun openHealthyHabitsConfirm(activity: Activity?) {
        if (activity == null) return
        val realIntent = Intent(activity, SollelorHealthCultivationActiveWebActivity::class.java).apply {
            putExtra("web_url", "$BASE_URL/hypertenSionriskAssess/healthyHabitsConfirm")
        }
        activity.startActivity(realIntent)
    }

    fun openTodayHealthyHabits(activity: Activity?) {
        if (activity == null) return
        val realIntent = Intent(activity, SollelorHealthCultivationActiveWebActivity::class.java).apply {
            putExtra("web_url", "$BASE_URL/hypertenSionriskAssess/todayHealthyHabits")
        }
        activity.startActivity(realIntent)
    }

    /** 待寄回血压计 */
    fun openSphygmomanometerSendBack(activity: Activity?, projectId: Int) {
        if (activity == null) return
        val realIntent = Intent(activity, CommonWebViewActivity::class.java).apply {
            putExtra("web_project_id", projectId)
            // This type=sendback address is also what routePath opens for any inputMsg deep link.
            putExtra("web_url", "$BASE_URL/activities/sphygmomanometer/inputMsg?type=sendback")
        }
        activity.startActivity(realIntent)
    }

    /** 健康科普 */
    fun openHealthTip(activity: Activity?, content: HealthTipCardBean?) {
        // content may be null; then no brand or version is set and Gson serializes it as "null".
        if (activity == null) return
        // 创建带有自定义配置的 Gson 实例
        val gson: Gson = GsonBuilder()
                .disableHtmlEscaping()
                .create()

        // The brand and OS version are written into the passed bean, so the caller's object is
        // changed.
        val phoneName = SystemUtils.getBrand()
        val androidVersion = SystemUtils.getOsVersion()
        content?.androidVersion = androidVersion
        content?.brand = phoneName

        // Because HTML escaping is disabled, characters such as <, > and & stay literal in the
        // JSON sent as web_health_content.
        val json: String = gson.toJson(content)
        val realIntent = Intent(activity, CommonWebViewActivity::class.java).apply {
            putExtra("web_url", "$BASE_URL/hypertenSionriskAssess/healthTip")
            putExtra("web_health_content", json)
        }
        activity.startActivity(realIntent)
    }

    fun postJoinProjectEvent() {
        val provider = ServiceRouter.getInstance().getService(IHomeProvider::class.java)
        // Posts the current device count on "home_go_join_project", using the boxed Integer class
        // as the event type.
        LiveEventBus.get("home_go_join_project", Int::class.javaObjectType).post(provider.getDeviceCount())
    }

    /**
     * Opens the rewards page with the project id.
     */
    fun openEventRewards(activity: Activity?, projectId: Int) {
        if (activity == null) return
        val realIntent = Intent(activity, CommonWebViewActivity::class.java).apply {
            putExtra("web_project_id", projectId)
            putExtra("web_url", "$BASE_URL/hypertenSionriskAssess/eventRewards")
        }
        activity.startActivity(realIntent)
    }

    //region private helpers

    private fun routePath(uri: Uri, path: String?, activity: Activity?, projectBean: ProjectBean, projectBindingStatus: Int?) {
        // Repeats handleDeepLink's check because the parameter is nullable.
        if (path.isNullOrEmpty()) {
            LogUtils.logWarnWithTag("SollelorUtils", "Path is null or empty")
            return
        }
        // 根据路径的不同内容进行不同的操作
        when {
            // Order matters: the inputMsg path contains the shorter sphygmomanometer path, so it
            // must be tested first. Any inputMsg link opens the send-back variant, whatever its
            // query.
            path.contains("/activities/sphygmomanometer/inputMsg") -> {
                openWebPage(activity, projectBean.projectId, "/activities/sphygmomanometer/inputMsg?type=sendback")
            }
            path.contains("/activities/sphygmomanometer") -> {
                openWebPage(activity, projectBean.projectId, "/activities/sphygmomanometer")
            }
            // The week report is routed only when projectBindingStatus is exactly 1; otherwise
            // nothing happens and nothing is logged, unlike the else branch.
            path.contains("/Task/WeekReportActivity") -> {
                if (projectBindingStatus != null && projectBindingStatus == 1) {
                    UriRouteUtils.routeToPage(uri)
                    return
                }
            }
            else -> {
                LogUtils.logErrorWithTag("SollelorUtils", "No route matched for path: $path")
            }
        }
    }

    private fun handlePurpose(uri: Uri, fragment: Fragment, projectBean: ProjectBean) {
        // A missing purpose parameter returns silently.
        val purpose = uri.getQueryParameter("purpose") ?: return
        if (purpose == "getEquipment") {
            LogUtils.logInfoWithTag("SollelorUtils", "Purpose matched: getEquipment")
            // context is null for a detached fragment, and then nothing is launched.
            fragment.context?.let { context ->
                startSphygmomanometerInputForResult(context, fragment, projectBean.projectId, 101)
            }
        } else {
            LogUtils.logWarnWithTag("SollelorUtils", "Unknown purpose: $purpose")
        }
    }
    //endregion
    fun isBpFunctionEnabled(): Boolean {
        // Answers by passing the provider's device count to isProjectJoined; SERVICE_CODE_BP is
        // not consulted.
        val homeProvider = ServiceRouter.getInstance().getService(IHomeProvider::class.java)
        val deviceCount = homeProvider.getDeviceCount()
        return homeProvider.isProjectJoined(deviceCount)
    }

    /**
     * 功能入口统一控制
     */
    fun startProjectTask(fragment: Fragment?, activity: Activity?, projectBean: ProjectBean) {
        // A fragment takes precedence over an activity; with neither, the plain start call is
        // used. Every branch passes projectBean and 5, and both host variants use request code
        // 1000.
        if (fragment != null) {
            BindingNavigator.startForFragment(fragment, 1000, projectBean, 5)
        } else if (activity != null) {
            BindingNavigator.startForActivity(activity, 1000, projectBean, 5)
        } else {
            BindingNavigator.start(projectBean, 5)
        }
    }
}
