package com.heytap.research.mainhome.provider

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import com.alibaba.android.arouter.facade.annotation.Route
import com.coui.appcompat.dialog.COUIAlertDialogBuilder
import com.google.gson.reflect.TypeToken
import com.heytap.research.base.BaseApplication
import com.heytap.research.base.event.SingleLiveEvent
import com.heytap.research.base.utils.startActivityWithIntent
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.base.utils.SystemUtils
import com.heytap.research.common.R
import com.heytap.research.common.bean.HealthProfileBean
import com.heytap.research.common.bean.PersonalBean
import com.heytap.research.common.bean.PersonalNewBean
import com.heytap.research.common.bean.ProjectBean
import com.heytap.research.common.utils.PersonalUtils
import com.heytap.research.mainhome.activity.ProjectHomeActivity
import com.heytap.research.mainhome.mvvm.factory.HomeViewModelFactory
import com.heytap.research.mainhome.mvvm.viemodel.JoinProjectViewModel
import com.heytap.research.mainhome.mvvm.viemodel.MainHomeViewModel
import com.heytap.research.mainhome.mvvm.viemodel.ProjectHomeViewModel
import com.heytap.research.mainhome.router.provider.IHomeProvider
import com.heytap.upgrade.model.UpgradeInfo
import health.ui.shell.FeatureModelRules
import health.ui.shell.ProjectDataCleanHelper
import health.ui.shell.ProjectManager
import health.ui.shell.TabRouter
import app.callback.StateListener
import app.cognition.EvaluationRouter
import app.home.HomeManager
import app.router.MineRouter
import app.sync.navigateToAgreement
import app.sync.navigateToDataAuthFromJoin
import app.sync.navigateToJoinGroup
import app.upgrade.UpgradeManager
import storage.SpHelper
import pathcode.PathCodeUtil
import java.lang.reflect.Type

/**
 * 首页项目列表
 */
@Route(path = "/MainHome/Provider", name = "首页项目列表")
class HomeProvider : IHomeProvider {

    override fun init(context: Context?) {}

    /**
     * Starts the join on a view model from the application-scoped factory and hands back its
     * finish event for the caller to observe.
     */
    override fun joinProject(
        projectBean: ProjectBean,
        fromOtherApp: Boolean,
        goProjectHomePage: Boolean
    ): SingleLiveEvent<*>? {
        return HomeViewModelFactory.getFactory(BaseApplication.getInstance())
            .create(JoinProjectViewModel::class.java).apply {
                joinProject(projectBean, fromOtherApp, goProjectHomePage)
            }.finishEvent
    }

    override fun uploadPersonalInfo(
        projectId: Int?,
        healthProfileBean: HealthProfileBean?,
        isCachePersonalInfo: Boolean
    ): SingleLiveEvent<*>? {
        return HomeViewModelFactory.getFactory(BaseApplication.getInstance())
            .create(MainHomeViewModel::class.java).uploadPersonalInfo(projectId, healthProfileBean, isCachePersonalInfo)
    }

    /**
     * maxAppVer is checked first. If it is set and lower than the installed version code, the
     * project is closed to this build. For example, with maxAppVer "120" and installed 121, the
     * "cannot join" dialog shows and false is returned. A null or empty bound skips its check, so
     * with both empty the result is true. A non-numeric bound makes toLong() throw.
     */
    override fun checkProjectPermission(context: Context, projectBean: ProjectBean): Boolean {
        val maxVersionProject = projectBean.maxAppVer
        if (!maxVersionProject.isNullOrEmpty()) {
            if (maxVersionProject!!.toLong() < SystemUtils.getVersionCode2(context)) {
                // 项目配置版本号小于当前版本，不可进入
                val listener =
                    DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
                val dialog = COUIAlertDialogBuilder(context, com.support.appcompat.R.style.COUIAlertDialog_Center)
                    .setTitle(com.heytap.research.resource.R.string.lib_res_check_title)
                    .setMessage(R.string.lib_common_version_dialog_unjoin)
                    .setPositiveButton(R.string.lib_common_version_dialog_know, listener)
                    .show()
                // Button colours are set after show(), once the dialog has created its buttons.
                dialog?.getButton(DialogInterface.BUTTON_POSITIVE)
                    ?.setTextColor(
                        context.getColor(
                            com.heytap.research.resource.R.color.lib_res_color_2AD181
                        )
                    )
                return false
            }
        }
        val minVersionProject = projectBean.minAppVer
        if (!minVersionProject.isNullOrEmpty()) {
            // The minimum is inclusive. With minAppVer "121", installed 121 passes; "122" shows
            // the update dialog and returns false.
            if (minVersionProject!!.toLong() <= SystemUtils.getVersionCode2(context)) {
                // 版本匹配
                return true
            } else {
                // 版本不对，暂时不能进入项目，提示更新
                val listener = DialogInterface.OnClickListener { dialog, which ->
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        // Only the update button starts an upgrade. Cancel falls through to
                        // dismiss like the update button does.
                        startUpdate(context)
                    }
                    dialog.dismiss()
                }
                val dialog = COUIAlertDialogBuilder(context, com.support.appcompat.R.style.COUIAlertDialog_Center)
                    .setTitle(com.heytap.research.resource.R.string.lib_res_check_title)
                    .setMessage(R.string.lib_common_version_dialog_content)
                    .setNegativeButton(
                        com.heytap.research.resource.R.string.lib_res_cancel,
                        listener
                    )
                    .setPositiveButton(R.string.lib_common_version_dialog_update, listener)
                    .show()
                dialog?.getButton(DialogInterface.BUTTON_POSITIVE)
                    ?.setTextColor(
                        context.getColor(
                            com.heytap.research.resource.R.color.lib_res_color_2AD181
                        )
                    )
                dialog?.getButton(DialogInterface.BUTTON_NEGATIVE)
                    ?.setTextColor(
                        context.getColor(
                            com.heytap.research.resource.R.color.lib_res_color_4D000000
                        )
                    )
                return false
            }
        }

        return true
    }

    override fun isDeviceFunctionSupported(functionType: String, deviceModel: String?): Boolean? {
        return FeatureModelRules.checkBpModel(functionType, deviceModel)
    }

    override fun isFunctionAvailable(functionType: String, deviceModel: String?): Boolean? {
        return FeatureModelRules.checkModel(functionType, deviceModel)
    }

    /**
     * A false return means navigation to another screen has already been started. Cognition
     * projects always go to the evaluation page and never join here. Other projects first need
     * every required personal field filled. Sollelor projects must also match what was entered in
     * H5.
     */
    override fun canJoinProject(
        projectBean: ProjectBean,
        personalBean: ArrayList<PersonalNewBean>?,
        isFromOtherApp: Boolean,
        useJsInfo: Boolean
    ): Boolean {
        //认知项目必须确认个人信息
        if (TabRouter.isCognitionTab(projectBean.projectId)) {
            LogUtils.logInfoWithTag("HomeProvider", "加入认知研究项目，确认个人信息")
            EvaluationRouter.navigateToEvaluation(
                projectBean, isFromOtherApp
            )
            return false
        } else {
            if (!PersonalUtils.isNeedCompleted(personalBean)) {
                LogUtils.logInfoWithTag("HomeProvider", "前往完善个人信息")
                MineRouter.toPersonalInfoWithOptions(
                    projectBean, isFromOtherApp, useJsInfo
                )
                return false
            }
            if (TabRouter.matchesSollelorTab(projectBean.projectId)) {
                // 血压项目和个人中心基本信息比较
                val dangerBaseInfo = PersonalUtils.populateBean(personalBean)
                // If no profile bean can be built, the H5 comparison is skipped and the join is
                // allowed.
                if (dangerBaseInfo != null) {
                    val h5highBloodPressure: String? = SpHelper.getPreferences()
                        .getString("common_h5_bp_status", null)
                    val h5Birthday = SpHelper.getPreferences()
                        .getString("common_h5_birthday", null)
                    // Risk flags are compared after parsing. The H5 blood pressure status is set
                    // against the profile's bloodType field. Birthdays are compared as raw
                    // strings, so a missing H5 birthday (null) never equals a non-null profile
                    // birthday.
                    if (PersonalUtils.convertBloodType(h5highBloodPressure) != PersonalUtils.convertBloodType(
                            dangerBaseInfo.bloodType
                        )
                        || h5Birthday != dangerBaseInfo.birthday
                    ) {
                        LogUtils.logInfoWithTag("HomeProvider", "血压项目个人信息与H5填写不一致，确认个人信息")
                        MineRouter.toPersonalInfoWithOptions(
                            projectBean, isFromOtherApp, useJsInfo
                        )
                        return false
                    }
                }
            }
            return true
        }
    }

    override fun runDelayed(delayMillis: Long, block: () -> Unit) {
        HomeManager.getInstance().postTimeout(delayMillis, block)
    }

    override fun resetProjectState() {
        HomeManager.getInstance().exitMonitor()
    }

    override fun getJoinEvent(projectId: Int): SingleLiveEvent<*>? {
        return HomeViewModelFactory.getFactory(BaseApplication.getInstance())
            .create(ProjectHomeViewModel::class.java).loadProjectAuth(projectId)

    }

    override fun clearSubscriptions() {
        ProjectManager.getInstance().dispatchFinished()
    }

    override fun syncProjects() {
        ProjectManager.getInstance().dispatchProgressComplete()
    }

    override fun showTipText(resId: Int) {
        ProjectManager.getInstance().dispatchSelected(resId)
    }

    override fun isDeviceSupported(deviceModel: String?): Boolean {
        return FeatureModelRules.isNotPwvRestricted(deviceModel)
    }

    override fun registerProManagerListener(proManagerListener: StateListener) {
        ProjectManager.getInstance().pushProgressListener(proManagerListener)
    }

    override fun setMenuList(menuList: MutableList<*>) {
        ProjectManager.getInstance().dispatchMenuList(menuList)
    }

    override fun registerLiveEvent(liveEvent: SingleLiveEvent<*>) {
        HomeManager.getInstance().addListener(liveEvent as SingleLiveEvent<HealthProfileBean?>)
    }

    /**
     * Nothing happens unless the project has associated configuration.
     */
    override fun handleAuthResult(projectBean: ProjectBean, hasJoinTaskAfterAuth: Boolean) {
        if (projectBean.isConfigAuthorized) {
            navigateToDataAuthFromJoin(projectBean, hasJoinTaskAfterAuth)
        }
    }

    override fun setTitleTopMargin(resId: Int, marginTop: Int) {
        ProjectManager.getInstance().dispatchResult(resId, marginTop)
    }

    /**
     * cleanAction is handed to ProjectDataCleanHelper unchanged, along with the join timestamp,
     * which may be null.
     */
    override fun scheduleJoinCheck(
        projectId: Int,
        joinTimestamp: Long?,
        cleanAction: () -> Unit
    ) {
        ProjectDataCleanHelper.getInstance().cleanProjectData(projectId, joinTimestamp, cleanAction)
    }

    override fun saveProfileTimestamp(lastProfileTimestamp: Long, projectCode: String) {
        HomeManager.getInstance().clearWatchProjectHistoryState(lastProfileTimestamp, projectCode)
    }

    override fun unregisterLiveEvent(liveEvent: SingleLiveEvent<*>) {
        HomeManager.getInstance().removeListener(liveEvent as SingleLiveEvent<HealthProfileBean?>)
    }

    override fun recordFunctionUsage(projectCode: String?, functionType: String) {
        HomeManager.getInstance().getWearHealthProfile(projectCode, functionType)
    }

    override fun removeProject(projectId: Int) {
        ProjectDataCleanHelper.getInstance().resetCleanMark(projectId)
    }

    /**
     * Returns the vascular tab id from TabRouter.
     */
    override fun getDeviceCount(): Int {
        return TabRouter.getVascularTabId()
    }

    /**
     * Returns the collect tab id from TabRouter.
     */
    override fun getCurrentProjectId(): Int {
        return TabRouter.getCollectTabId()
    }

    override fun getLiveEvent(): SingleLiveEvent<*>? {
        return HomeManager.getInstance().projectProfileEvent
    }

    fun getCognitionTabId(): Int {
        return TabRouter.getCognitionTabId()
    }

    /**
     * Returns the lifestyle tab id from TabRouter.
     */
    override fun getProjectCount(): Int {
        return TabRouter.getLifestyleTabId()
    }

    /**
     * This uses the same version gates as checkProjectPermission, but on success it opens the
     * agreement page. Navigation only happens when minAppVer is set and met. With no minAppVer the
     * method ends without opening anything.
     */
    override fun openProjectPage(context: Context, projectBean: ProjectBean, targetUri: Uri?) {
        val minVersionProject = projectBean.minAppVer
        val maxVersionProject = projectBean.maxAppVer
        if (!maxVersionProject.isNullOrEmpty()) {
            if (maxVersionProject!!.toLong() < SystemUtils.getVersionCode2(context)) {
                // 项目配置版本号小于当前版本，不可进入
                val listener =
                    DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
                val dialog = COUIAlertDialogBuilder(context, com.support.appcompat.R.style.COUIAlertDialog_Center)
                    .setTitle(com.heytap.research.resource.R.string.lib_res_check_title)
                    .setMessage(R.string.lib_common_version_dialog_unjoin)
                    .setPositiveButton(R.string.lib_common_version_dialog_know, listener)
                    .show()
                dialog?.getButton(DialogInterface.BUTTON_POSITIVE)
                    ?.setTextColor(
                        context.getColor(
                            com.heytap.research.resource.R.color.lib_res_color_2AD181
                        )
                    )
                return
            }
        }
        if (!minVersionProject.isNullOrEmpty()) {
            // The agreement page is opened with 0 as its second argument and the incoming
            // targetUri passed along.
            if (minVersionProject!!.toLong() <= SystemUtils.getVersionCode2(context)) {
                // 版本匹配，进入前往协议
                navigateToAgreement(
                    projectBean, 0, targetUri
                )
            } else {
                // 版本不对，暂时不能进入项目，提示更新
                val listener = DialogInterface.OnClickListener { dialog, which ->
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        startUpdate(context)
                    }
                    dialog.dismiss()
                }
                val dialog = COUIAlertDialogBuilder(context, com.support.appcompat.R.style.COUIAlertDialog_Center)
                    .setTitle(com.heytap.research.resource.R.string.lib_res_check_title)
                    .setMessage(R.string.lib_common_version_dialog_content)
                    .setNegativeButton(
                        com.heytap.research.resource.R.string.lib_res_cancel,
                        listener
                    )
                    .setPositiveButton(R.string.lib_common_version_dialog_update, listener)
                    .show()
                dialog?.getButton(DialogInterface.BUTTON_POSITIVE)
                    ?.setTextColor(
                        context.getColor(
                            com.heytap.research.resource.R.color.lib_res_color_2AD181
                        )
                    )
                dialog?.getButton(DialogInterface.BUTTON_NEGATIVE)
                    ?.setTextColor(
                        context.getColor(
                            com.heytap.research.resource.R.color.lib_res_color_4D000000
                        )
                    )
            }
        }

    }

    /**
     * Authorized projects go to data authorization with a join task to follow. All others go to
     * the join group page.
     */
    override fun updateProject(projectBean: ProjectBean) {
        if (projectBean.isConfigAuthorized) {// 项目关联配置项
            navigateToDataAuthFromJoin(projectBean, true)
        } else {
            navigateToJoinGroup(projectBean)
        }
    }

    fun getSleepTabId(): Int {
        return TabRouter.getSleepTabId()
    }

    override fun refreshHomeData() {
        HomeManager.getInstance().prepareMonitor()
    }

    /**
     * The project travels to ProjectHomeActivity as the "project" extra.
     */
    override fun saveProject(project: ProjectBean) {
        val intent = Intent()
        intent.putExtra("project", project)
        startActivityWithIntent(
            ProjectHomeActivity::class.java,
            intent
        )
    }

    /**
     * Returns the sollelor tab id from TabRouter.
     */
    override fun getJoinStatus(): Int {
        return TabRouter.getSollelorTabId()
    }

    override fun updateWearDeviceProjectStatus(
        joinStatus: Int,
        joinProjectTime: Long?,
        projectCode: String,
        delayMillis: Long,
        sendEmptyValue: Boolean
    ) {
        HomeManager.getInstance().sendProjectStatusToWear(joinStatus, joinProjectTime, projectCode, delayMillis, sendEmptyValue)
    }

    /**
     * Paths starting with "/path=" are round-tripped through PathCodeUtil. Known module paths map
     * to tab ids as strings; both PWV paths give the vascular tab id. Anything else yields the
     * "projectId" query parameter, or null when that is absent or uri is null. For example,
     * "/Sleep/SleepHomeFragment" gives getSleepTabId() as text.
     */
    override fun getRouteFromUri(uri: Uri?): String? {
        val path = uri?.path
        if (path != null && path.startsWith("/path=")) {
            // path was just checked non-null, and the same uri is read again here.
            return getRouteFromUri(uri.buildUpon().path(PathCodeUtil.getPath(PathCodeUtil.decode(uri.path))).build())
        }
        return when (uri?.path) {
            "/Sleep/SleepHomeFragment" -> getSleepTabId().toString()
            "/BpLifestyle/BpLifestyleHomeFragment" -> getProjectCount().toString()
            "/PwvProject" -> TabRouter.getVascularTabId().toString()
            "/Cognition/CognitionEvaluationFragment" -> getCognitionTabId().toString()
            "/Sollelor/SollelorHomeFragment" -> getJoinStatus().toString()
            "/Measurement/PwvMeasureResultActivity" -> TabRouter.getVascularTabId().toString()
            else -> uri?.getQueryParameter("projectId")
        }
    }

    /**
     * Reads the joined project list stored under "joined_project_list". The TypeToken keeps the
     * element type so entries come back as ProjectBean. With no stored list or no match the result
     * is null, and with duplicate ids the first entry wins.
     */
    override fun getProjectById(projectId: Int): ProjectBean? {
        val type: Type = object : TypeToken<List<ProjectBean>>() {}.type
        val list: List<ProjectBean>? = SpHelper.getValueByType("joined_project_list", type)
        if (list == null) return null
        for (project in list) {
            if (project.projectId == projectId) {
                return project
            }
        }
        return null
    }

    override fun updateDeviceFunctionTime(functionType: String, updateMillis: Long?) {
        HomeManager.getInstance().updateWearHealthProfile(functionType, updateMillis)
    }

    override fun getFunctionMenus(functionType: String): List<*> {
        return FeatureModelRules.getModelList(functionType)
    }

    override fun isFunctionEnabledForDevice(functionType: String, deviceModel: String?): Boolean? {
        return FeatureModelRules.checkModelSupport(functionType, deviceModel)
    }

    /**
     * Same stored list and lookup as getProjectById. A missing list counts as not joined.
     */
    override fun isProjectJoined(projectId: Int): Boolean {
        val type: Type = object : TypeToken<List<ProjectBean>>() {}.getType()
        val list: List<ProjectBean>? = SpHelper.getValueByType("joined_project_list", type)
        if (list == null) return false
        for (project in list) {
            if (project.projectId == projectId) {
                return true
            }
        }
        return false
    }

    /**
     * Statuses 9 and 4 start the upgrade with the stored "version_info". If none is stored,
     * nothing happens. Statuses 0 and 3 run a manual upgrade check, and 7 installs the package.
     * Any other status is ignored.
     */
    private fun startUpdate(context: Context) {
        when (UpgradeManager.getInstance().status) {
            0 -> {
                UpgradeManager.getInstance()
                    .checkUpgradeWithType("manual_update")
            }

            9 -> {
                SpHelper.getValue("version_info", UpgradeInfo::class.java)
                    ?.let {
                        UpgradeManager.getInstance()
                            .startUpgrade(BaseApplication.getInstance().packageName, it)
                    }
            }

            4 -> {
                SpHelper.getValue("version_info", UpgradeInfo::class.java)
                    ?.let {
                        UpgradeManager.getInstance()
                            .startUpgrade(BaseApplication.getInstance().packageName, it)
                    }
            }

            7 -> UpgradeManager.getInstance()
                .installPackage(BaseApplication.getInstance().packageName)

            3 -> {
                UpgradeManager.getInstance()
                    .checkUpgradeWithType("manual_update")
            }

            else -> {}
        }
    }
}
