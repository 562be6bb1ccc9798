/*
 * Declares the home module's service contract as an ARouter IProvider, so other modules can reach
 * device-function checks, project membership, live-event subscriptions and home UI helpers through
 * a routed interface rather than concrete classes. Only signatures live here; all behaviour comes
 * from whichever class implements it. Several queries return a nullable Boolean, so callers must
 * decide how a null answer differs from false.
 */
package com.heytap.research.mainhome.router.provider

import android.content.Context
import android.net.Uri
import com.alibaba.android.arouter.facade.template.IProvider
import com.heytap.research.base.event.SingleLiveEvent
import com.heytap.research.common.bean.HealthProfileBean
import com.heytap.research.common.bean.PersonalNewBean
import com.heytap.research.common.bean.ProjectBean
import app.callback.StateListener
import java.util.ArrayList

interface IHomeProvider : IProvider {
    fun isDeviceSupported(deviceModel: String?): Boolean
    /**
     * Nullable result: a caller has to choose how to treat null, since it is neither true nor
     * false.
     */
    fun isFunctionEnabledForDevice(functionType: String, deviceModel: String?): Boolean?
    fun isDeviceFunctionSupported(functionType: String, deviceModel: String?): Boolean?
    fun isFunctionAvailable(functionType: String, deviceModel: String?): Boolean?
    fun updateDeviceFunctionTime(functionType: String, updateMillis: Long?)
    fun recordFunctionUsage(projectCode: String?, functionType: String)
    /**
     * When callers omit them, delayMillis is 11000 ms and sendEmptyValue is false. Kotlin does not
     * let overriding functions redeclare defaults, so every implementation receives these values.
     */
    fun updateWearDeviceProjectStatus(
        joinStatus: Int,
        joinProjectTime: Long?,
        projectCode: String,
        delayMillis: Long = 11000L,
        sendEmptyValue: Boolean = false
    )
    fun setTitleTopMargin(resId: Int, marginTop: Int)
    fun refreshHomeData()
    fun getRouteFromUri(uri: Uri?): String?
    fun registerLiveEvent(liveEvent: SingleLiveEvent<*>)
    /**
     * Counterpart to registerLiveEvent for a single event; clearSubscriptions is a separate call
     * that takes no event.
     */
    fun unregisterLiveEvent(liveEvent: SingleLiveEvent<*>)
    fun clearSubscriptions()
    fun getLiveEvent(): SingleLiveEvent<*>?
    fun getFunctionMenus(functionType: String): List<*>
    fun setMenuList(menuList: MutableList<*>)
    /**
     * isCachePersonalInfo defaults to true here and goProjectHomePage to false in joinProject.
     * Both return a SingleLiveEvent that may be null, so observers must null-check it before
     * subscribing.
     */
    fun uploadPersonalInfo(
        projectId: Int?,
        healthProfileBean: HealthProfileBean?,
        isCachePersonalInfo: Boolean = true
    ): SingleLiveEvent<*>?
    fun joinProject(
        projectBean: ProjectBean,
        fromOtherApp: Boolean,
        goProjectHomePage: Boolean = false
    ): SingleLiveEvent<*>?
    fun canJoinProject(projectBean: ProjectBean, personalBean: ArrayList<PersonalNewBean>?, isFromOtherApp: Boolean, useJsInfo: Boolean): Boolean
    fun checkProjectPermission(context: Context, projectBean: ProjectBean): Boolean
    fun openProjectPage(context: Context, projectBean: ProjectBean, targetUri: Uri?)
    fun saveProject(project: ProjectBean)
    fun syncProjects()
    fun getCurrentProjectId(): Int
    fun getJoinStatus(): Int
    fun getJoinEvent(projectId: Int): SingleLiveEvent<*>?
    fun resetProjectState()
    fun saveProfileTimestamp(lastProfileTimestamp: Long, projectCode: String)
    fun handleAuthResult(projectBean: ProjectBean, hasJoinTaskAfterAuth: Boolean)
    /**
     * cleanAction is handed over as a lambda for the implementation to invoke; the signature alone
     * does not fix when, or whether, it runs.
     */
    fun scheduleJoinCheck(projectId: Int, joinTimestamp: Long?, cleanAction: () -> Unit)
    fun runDelayed(delayMillis: Long, block: () -> Unit)
    fun showTipText(resId: Int)
    fun registerProManagerListener(proManagerListener: StateListener)
    fun getProjectCount(): Int
    fun getProjectById(projectId: Int): ProjectBean?
    fun removeProject(projectId: Int)
    fun isProjectJoined(projectId: Int): Boolean
    fun updateProject(projectBean: ProjectBean)
    fun getDeviceCount(): Int
}
