/*
 * Implements the ARouter-registered ISollelorProvider for the cuffless blood-pressure project by
 * handing most calls straight to singletons. SollelorManager handles watch commands,
 * SollelorCacheManager holds the device in use, SollelorViewModelFactory serves requests that
 * answer through events, and SpHelper stores flags. The fixed id from getProjectId ties both
 * cleanup paths to IHomeProvider, which is looked up through ServiceRouter on each call rather
 * than held. clearProjectCache wipes the project's local rows and preference keys before asking
 * the home module to drop the project.
 */
package com.heytap.research.sollelor.provider

import android.content.Context
import android.net.Uri
import androidx.fragment.app.Fragment
import app.activity.ActivityStack
import wear.callback.DeviceBindListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.heytap.research.base.BaseApplication
import com.heytap.research.base.event.SingleLiveEvent
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.common.bean.HealthProfileBean
import com.heytap.research.common.utils.DateUtil
import com.heytap.research.sollelor.mvvm.factory.SollelorViewModelFactory
import com.heytap.research.sollelor.mvvm.viewmodel.SollelorHomeViewModel
import com.heytap.research.sollelor.router.provider.ISollelorProvider
import com.heytap.research.mainhome.router.provider.IHomeProvider
import database.ImprovementDatabase
import sollelor.SollelorCacheManager
import sollelor.SollelorManager
import app.sollelor.dialogs.SollelorNavigator
import router.ServiceRouter
import storage.SpHelper
import app.wear.TalveTorUtils

/**
 * 无袖带血压评估路由管理
 */
@Route(path = "/Sollelor/Provider", name = "Sollelor")
class SollelorProvider : ISollelorProvider {
    /**
     * Nothing is set up here; every method fetches its collaborators through their getInstance
     * singletons at call time.
     */
    override fun init(context: Context?) {

    }

    override fun openHomePage() {
        // Opens the risk-assessment page from whichever activity is currently on top of
        // ActivityStack.
        val activity = ActivityStack.getInstance().currentActivity()
        SollelorNavigator.openHypertensionRiskAssess(activity)
    }

    override fun getHomeLiveEvent(projectId: Int): SingleLiveEvent<*> {
        // Gets a SollelorHomeViewModel from the application-scoped factory and returns the event
        // that queryEvaluationDetail produces; callers observe it for the result.
        return SollelorViewModelFactory.getInstance(BaseApplication.getInstance())
            .create(SollelorHomeViewModel::class.java)
            .queryEvaluationDetail(projectId)
    }

    override fun getProjectStatusEvent(projectId: Int): SingleLiveEvent<*> {
        // Same factory route as getHomeLiveEvent, but the event carries project information.
        return SollelorViewModelFactory.getInstance(BaseApplication.getInstance())
            .create(SollelorHomeViewModel::class.java)
            .getProjectInfo(projectId)
    }

    override fun getTabFragments(uri: Uri?): MutableList<Fragment> {
        // The list always holds exactly one fragment, built by route with the caller's uri passed
        // as the "operate_param" parcelable; the cast throws if the route does not yield a
        // Fragment.
        val listFragments = mutableListOf<Fragment>()
        listFragments.add(
            ServiceRouter.getInstance()
                .build("/Sollelor/SollelorTabFragment")
                .withParcelable("operate_param", uri)
                .navigation() as Fragment
        )
        return listFragments
    }

    override fun navigateToAssessment() {
        // Only records the assessment type on SollelorManager; no screen is opened here.
        SollelorManager.getInstance().setAssessmentType("assessment")
    }

    override fun getEvaluateDeviceId(): String? {
        // Null when no device is in use or that device carries no evaluation state.
        return SollelorCacheManager.getInstance().getUsingDevice()?.sollelorEvaluateState?.deviceId
    }

    override fun resetEvaluation() {
        // Resetting is done by asking the watch for a fresh instant measurement.
        SollelorManager.getInstance().sendInstantMeasure()
    }

    override fun showDialog(context: Context?, tag: String?, callBack: DeviceBindListener) {
        TalveTorUtils.queryActiveDevice(context, tag, callBack)
    }

    override fun registerCallback(callback: (String) -> Unit) {
        SollelorManager.getInstance().fetchWearPackage(callback)
    }

    /** The phone sees the watch's wearing only through its link: a connected watch counts as worn. */
    override fun checkWatchWearStatus(callback: (Int) -> Unit) {
        // Maps the boolean from checkWearAndRun to the interface's codes: true gives 1, false
        // gives 2.
        SollelorManager.getInstance().checkWearAndRun(null) { worn -> callback(if (worn) 1 else 2) }
    }

    override fun unregisterCallback(callbackKey: String) {
        // Unregistering sends the exit-project command, with the key handed over as given.
        SollelorManager.getInstance().sendExitProject(callbackKey)
    }

    override fun saveHealthProfile(healthProfileBean: HealthProfileBean, projectCode: String): SingleLiveEvent<*> {
        // Returns the upload event from the view model so the caller can observe whether saving
        // succeeded.
        return SollelorViewModelFactory.getInstance(BaseApplication.getInstance())
            .create(SollelorHomeViewModel::class.java)
            .uploadHealthProfile(healthProfileBean, projectCode)
    }

    override fun getChangeAgeKey(): String {
        // Preference key that clearProjectCache also removes, so a changed age is forgotten when
        // the project is cleared.
        return "sollelor_watch4_change_age"
    }

    override fun getChangeBloodTypeKey(): String {
        return "sollelor_watch4_change_blood_type"
    }

    override fun getProjectId(): Int {
        // Fixed id passed to IHomeProvider by clearLegacyBpData and clearProjectCache.
        return 149
    }

    override fun clearLegacyBpData(joinTimestamp: Long?) {
        try {
            // Without a stored account id the method returns before contacting the home module, so
            // nothing is scheduled.
            val userSsoId = SpHelper.getInstance().getString("account_user_ssoid", null)

            if (userSsoId.isNullOrEmpty()) {
                return
            }
            val projectId = getProjectId()

            val homeProvider = ServiceRouter.getInstance()
                .navigation(IHomeProvider::class.java) as IHomeProvider?

            homeProvider?.scheduleJoinCheck(projectId, joinTimestamp) {
                // joinTimestamp is taken as seconds: it is multiplied by 1000 into milliseconds,
                // formatted as yyyy-MM-dd, and rows for that single day are deleted; for example
                // 1700000000 becomes 1700000000000 ms before formatting. Null or non-positive
                // values skip deletion, log a conversion failure and count as 0.
                val count = joinTimestamp?.takeIf { it > 0L }?.let {
                    ImprovementDatabase.getInstance().deleteByDate(DateUtil.formatTime(it * 1000, "yyyy-MM-dd"))
                } ?: run {
                    LogUtils.logErrorWithTag("SollelorProvider", "日期转换失败")
                    0
                }
                // Only a positive count is logged, so a day with no rows stays silent.
                if (count > 0){
                    LogUtils.logInfoWithTag("SollelorProvider", "清理日常改善数据: $count 条")
                }
            }
        } catch (e: Exception) {
            // Failures while reading preferences or looking up the home provider are logged here
            // and do not reach the caller.
            LogUtils.logErrorWithException(
                "SollelorProvider",
                "清理无袖带血压项目数据异常: ${e.message}",
                e
            )
        }
    }

    override fun clearProjectCache(isExitProject: Boolean) {
        // 清理改善数据
        ImprovementDatabase.getInstance().deleteAll()

        // Each removed key resets one piece of project progress or UI state, including the
        // help-card flag set by AboutProjectIntroduceView, so that card can show again.
        SpHelper.getInstance().remove("common_sollelor_questionaire_result_index")
        SpHelper.getInstance().remove("common_sollelor_send_message_to_watch")
        SpHelper.getInstance().remove("sollelor_devices_status")
        SpHelper.getInstance().remove("sollelor_first_joined_dialog")
        SpHelper.getInstance().remove("sollelor_project_stage")
        SpHelper.getInstance().remove("sollelor_select_hospital_id")
        SpHelper.getInstance().remove("sollelor_select_city")
        SpHelper.getInstance().remove("sollelor_events_dialog_shown_round")
        SpHelper.getInstance().remove("sollelor_reward_dialog_shown")
        SpHelper.getInstance().remove("sollelor_app_biz_flag_list") // App BizFlag 列表
        SpHelper.getInstance().remove("common_bp_monitor_is_send_save_data_to_watch")
        SpHelper.getInstance().remove("sollelor_continue_evaluate")
        SpHelper.getInstance().remove("sollelor_watch_risk_result")
        SpHelper.getInstance().remove("sollelor_close_help_card")
        SpHelper.getInstance().remove("common_h5_bp_status")
        SpHelper.getInstance().remove("common_h5_birthday")
        SpHelper.getInstance().remove(getChangeBloodTypeKey())
        SpHelper.getInstance().remove("sollelor_watch_evaluate_record")
        SpHelper.getInstance().remove("sollelor_know_risk_close_bp_tips")
        SpHelper.getInstance().remove(getChangeAgeKey())
        SpHelper.getInstance().remove("common_ai_switch")
        SpHelper.getInstance().remove("sollelor_start_evaluate_sensor_collect")
        SpHelper.getInstance().remove("sollelor_stop_evaluate_sensor_collect")
        SpHelper.getInstance().remove("sollelor_cultivation_activated")
        SpHelper.getInstance().remove("sollelor_task_round_status")
        // The home module is told to drop the project only after local data is gone; if the
        // provider cannot be found this step is skipped silently.
        val homeProvider = ServiceRouter.getInstance().navigation(IHomeProvider::class.java) as IHomeProvider?
        homeProvider?.removeProject(getProjectId())
    }
}
