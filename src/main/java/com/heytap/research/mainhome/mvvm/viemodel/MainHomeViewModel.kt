/*
 * Drives the research home screen: a refresh reloads the joined-project configuration and the
 * project list, and each project list load also checks the wear device permission and publishes
 * the bound device list. The list response is kept in full in projectList and handed to
 * ProjectManager. It is also filtered into joined projects, meaning those with a non-empty join
 * time, which are emitted, persisted and used to set or clear the vascular join flag.
 * projectConfigList is filled asynchronously by loadProjectConfig and later read by
 * copyApiAuthMenuTree, so menu trees can only be copied once that request has succeeded. Separate
 * methods fetch one invitation project and upload a health profile, each reporting through its own
 * single-shot event.
 */
package com.heytap.research.mainhome.mvvm.viemodel

import android.app.Application
import androidx.databinding.ObservableArrayList
import app.authcodes.ExpiredResponseCodes
import app.home.HomeManager
import app.research.api.ProjectListApi
import app.wear.TalveTorClient
import com.heytap.research.base.event.SingleLiveEvent
import com.heytap.research.base.tourist.TouristManager
import com.heytap.research.base.utils.GsonUtils
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.common.bean.HealthProfileBean
import com.heytap.research.common.bean.PersonalBean
import com.heytap.research.common.bean.PersonalNewBean
import com.heytap.research.common.bean.ProjectBean
import com.heytap.research.common.bean.UploadPersonalResultBean
import com.heytap.research.common.utils.PersonalUtils
import com.heytap.research.vascular.router.provider.IVascularProvider
import com.oplus.ocs.wearengine.capabilityclient.BindDeviceList
import com.oplus.ocs.wearengine.common.Status
import com.zhouyou.http.callback.CallBack
import com.zhouyou.http.exception.ApiException
import com.zhouyou.http.mvvm.BaseRefreshListViewModel
import subscriber.CallBackSubscriber
import health.ui.shell.ProjectDataCleanHelper
import health.ui.shell.ProjectManager
import health.ui.shell.TabRouter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import router.ServiceRouter
import storage.SpHelper

/**
 * Every request here subscribes on the io scheduler and observes on the main thread, so the
 * callbacks that write the events and lists below run on the main thread.
 */
class MainHomeViewModel(
    application: Application,
    model: ProjectListApi
) : BaseRefreshListViewModel<ProjectBean, ProjectListApi>(application, model) {
    var pageIndex: Int = 0
    /**
     * Mirrors the latest project list response in full; it is cleared and refilled on each
     * successful load, so bound views see a complete replacement, not a merge.
     */
    val projectList: ObservableArrayList<ProjectBean> = ObservableArrayList()
    /**
     * After each successful list load, emits only the projects whose joinProjectTime is non-null
     * and non-empty.
     */
    val joinedProjectsEvent: SingleLiveEvent<ArrayList<ProjectBean>> = SingleLiveEvent()
    val specifyProjectEvent: SingleLiveEvent<ProjectBean> = SingleLiveEvent()
    /**
     * Replaced wholesale by each successful loadProjectConfig; it stays empty until the first
     * success and keeps its old entries when a request fails.
     */
    val projectConfigList: ArrayList<ProjectBean> = ArrayList()
    /**
     * Carries the bound wear devices, or null in tourist mode, when the permission is not granted,
     * or when the bound-device query fails.
     */
    val deviceListLiveData: SingleLiveEvent<List<*>?> = SingleLiveEvent()
    /**
     * Set to true when an invitation lookup succeeds but returns no project.
     */
    val specifyProjectEmptyEvent: SingleLiveEvent<Boolean> = SingleLiveEvent()
    private var refreshing: Boolean = false
    /**
     * Holds the completed flag from the last permission check and is forced to false in tourist
     * mode; the permission callback writes it, so it can still hold the previous value right after
     * loadProjectList returns.
     */
    private var hasDevicePermission = false

    /**
     * Both requests start without waiting for each other, so the config list and the project list
     * can arrive in either order.
     */
    override fun onRefresh() {
        this.pageIndex = 0
        loadProjectConfig()
        loadProjectList()
    }

    override fun onLoadMore() {
    }

    fun setRefreshing(isRefreshing: Boolean) {
        this.refreshing = isRefreshing
    }

    fun hasDevicePermission(): Boolean {
        return this.hasDevicePermission
    }

    /**
     * Matches by projectId against the config list; because the loop does not break, the last
     * matching entry wins if several share an id. With no match, or with an empty config list, the
     * bean's existing menu tree is left unchanged.
     */
    fun copyApiAuthMenuTree(projectBean: ProjectBean) {
        if (!this.projectConfigList.isEmpty()) {
            for (copy in this.projectConfigList) {
                if (copy.projectId == projectBean.projectId) {
                    projectBean.apiAuthMenuTreeList = copy.apiAuthMenuTreeList
                }
            }
        }
    }

    fun loadProjectConfig() {
        this.model
            .getJoinedProjectConfig()
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                CallBackSubscriber(
                    getApplication(),
                    object : CallBack<ArrayList<ProjectBean>>() {
                        override fun onStart() {
                            setLoadingDelayed(true)
                        }

                        override fun onSuccess(list: ArrayList<ProjectBean>) {
                            // Clearing happens only on success, so a failed refresh keeps the
                            // previous config entries.
                            projectConfigList.clear()
                            projectConfigList.addAll(list)
                        }

                        override fun onError(apiException: ApiException?) {
                            LogUtils.logErrorWithTag(
                                "BaseViewModel",
                                "getProjectConfig error: " + GsonUtils.toJson(apiException)
                            )
                            // Loading is switched off here as well as in onCompleted, so the
                            // indicator is cleared whichever terminal callback runs.
                            setLoadingDelayed(false)
                        }

                        override fun onCompleted() {
                            setLoadingDelayed(false)
                        }
                    })
            )
    }

    /**
     * The device check and the project list request run in parallel; the device part writes only
     * hasDevicePermission and deviceListLiveData and never touches projectList.
     */
    fun loadProjectList() {
        if (!TouristManager.isInTouristMode()) {
            TalveTorClient.getInstance()
                .checkPermissions(arrayOf("oplus.ocs.wearengine.permission.P2P_DEVICE_INFO")) { i, completed, strArr ->
                    LogUtils.logInfoWithTag(
                        "BaseViewModel",
                        "checkDevicePermission errorCode: " + i
                    )
                    // The callback's completed flag alone decides the branch below; the error code
                    // is only logged.
                    hasDevicePermission = completed
                    if (completed) {
                        val bindResult = TalveTorClient.getInstance()
                            .capabilityClient
                            .bindDeviceList
                        // The result is cast to BindDeviceList; a null result publishes null and
                        // passes null on to saveWearDevices.
                        bindResult.addOnSuccessListener { result: Any? ->
                            val bindDeviceList = result as BindDeviceList?
                            val json: String = GsonUtils.toJson(bindDeviceList)
                            java.lang.StringBuilder("bindDeviceList: ").append(json)
                            deviceListLiveData.setValue(bindDeviceList?.deviceList)
                            PersonalUtils.saveWearDevices(bindDeviceList?.deviceList)
                        }
                        bindResult.addOnFailureListener { exc: Exception ->
                            deviceListLiveData.setValue(null)
                            LogUtils.logErrorWithTag("BaseViewModel", "getBindDeviceList error: ${GsonUtils.toJson(exc)}")
                        }
                    } else {
                        deviceListLiveData.setValue(null)
                        LogUtils.logInfoWithTag("BaseViewModel", "没有权限获取设备信息")
                    }
                }
        } else {
            this.hasDevicePermission = false;
            this.deviceListLiveData.setValue(null);
        }
        // Runs in both tourist and normal mode; only the device check above depends on the mode.
        this.model
            .listProjects()
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                CallBackSubscriber(
                    getApplication(),
                    object : CallBack<ArrayList<ProjectBean>>() {
                        override fun onStart() {
                            setLoadingDelayed(true)
                        }

                        override fun onSuccess(list: ArrayList<ProjectBean>) {
                            setRefreshing(false)
                            // ProjectManager receives the unfiltered list, before the
                            // joined-project filtering below.
                            ProjectManager.getInstance().setProjectList(list)
                            projectList.clear()
                            val joinedProjectList: ArrayList<ProjectBean> = ArrayList()
                            projectList.addAll(list)
                            // Example: projects A (join time set), B (join time empty) and C (join
                            // time null) give projectList [A, B, C] and a joined list of [A].
                            val iterator: MutableIterator<*> = list.iterator()
                            while (iterator.hasNext()) {
                                val next = iterator.next() as ProjectBean
                                val joinProjectTime: String? = next.joinProjectTime
                                if (joinProjectTime != null && joinProjectTime.isNotEmpty()) {
                                    joinedProjectList.add(next)
                                }
                            }
                            // Sets or clears the vascular join flag from the joined projects and,
                            // when one of them maps to the vascular tab, starts the watch sync.
                            syncPwvProjectJoin(joinedProjectList)
                            joinedProjectsEvent.setValue(joinedProjectList)
                            // The joined list is saved under a fixed key on every success,
                            // including when it is empty.
                            SpHelper.put(
                                "joined_project_list",
                                joinedProjectList
                            )
                            // With no joined project, the cached personal bean is removed, so a
                            // later uploadPersonalInfo reads null from this key before merging.
                            if (joinedProjectList.isEmpty()) {
                                SpHelper.removeObject("personal_bean")
                            }
                            ProjectDataCleanHelper.getInstance()
                                .notifyJoinedProjects(joinedProjectList)
                        }

                        override fun onCompleted() {
                            // Only completion and the error branches below dismiss the loading
                            // state; onSuccess itself does not.
                            postDismiss()
                        }

                        override fun onError(apiException: ApiException) {
                            LogUtils.logInfoWithTag(
                                "BaseViewModel",
                                "getProjectList error code: " + GsonUtils.toJson(apiException)
                            )
                            // Codes are checked in this order: 1000 dismisses and then shows the
                            // loading state, the two token-expiry codes change nothing, account
                            // expiry and 3040 only dismiss, and any other code dismisses and then
                            // shows a toast for network errors or the loading state otherwise.
                            if (apiException.code == 1000) {
                                postDismiss()
                                postLoading()
                            } else if (apiException.code == ExpiredResponseCodes.ACCESS_TOKEN_EXPIRED_CODE || apiException.code == ExpiredResponseCodes.NET_AUTH_EXPIRED_CODE) {
                                // Expired tokens leave the loading state as it is
                            } else if (apiException.code == ExpiredResponseCodes.NET_ACCOUNT_EXPIRED_CODE || apiException.code == 3040) {
                                postDismiss()
                            } else {
                                postDismiss()
                                if (apiException.checkIsNetError()) {
                                    postToast()
                                } else {
                                    postLoading()
                                }
                            }
                        }
                    })
            )
    }

    /**
     * The flag depends only on whether any joined project maps to the vascular tab; when none
     * does, the key is removed.
     */
    private fun syncPwvProjectJoin(list: ArrayList<ProjectBean>) {
        if (containsJoinedProject(list)) {
            syncPwvProjectToWatch()
            SpHelper.getEditor().putBoolean("pwv_project_join", true)
            return
        }
        SpHelper.getEditor().remove("pwv_project_join")
    }

    /**
     * Returns true at the first project whose id maps to the vascular tab; an empty list returns
     * false.
     */
    private fun containsJoinedProject(list: ArrayList<ProjectBean>): Boolean {
        if (!list.isEmpty()) {
            val iterator: MutableIterator<ProjectBean> = list.iterator()
            while (iterator.hasNext()) {
                if (TabRouter.isVascularTab(iterator.next().projectId)) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * When the provider reports PWA support, it stops any measurement, requests the permission
     * check that may register the send callback, and then starts measurement; otherwise it does
     * nothing.
     */
    fun syncPwvProjectToWatch() {
        val iVascularProvider: IVascularProvider =  ServiceRouter.getInstance().getService(
            IVascularProvider::class.java
        )
        if (iVascularProvider.isPwaSupported()) {
            iVascularProvider.stopMeasure()
            // startMeasure below is called right after the check is requested, without waiting for
            // its result, and the measure callback is registered only when the result code is 0.
            TalveTorClient.getInstance()
                .checkPermissions(arrayOf("oplus.ocs.wearengine.permission.P2P_DEVICE_INFO")) { resultCode, isAllGranted, permissions ->
                    if (resultCode == 0) {
                        iVascularProvider.setMeasureCallback { status: Status, isSent: Boolean ->
                            StringBuilder("HomePage list Joined Pwv Project,")
                                .append("send to watch, send result:").append(isSent)
                            // The PWA switch is turned off only after the send succeeded; a failed
                            // send leaves it as it was.
                            if (isSent) {
                                iVascularProvider.setPwaSwitchStatus(false)
                            }
                        }
                    }
                }
            iVascularProvider.startMeasure()
        }
    }

    /**
     * Only the first project in the response is used; it is tagged with the given validation and
     * inviter hash before it is emitted, so observers get both values on the bean.
     */
    fun loadSpecifyProject(projectId: Int, validation: String, inviterMd5: String?) {
        this.model
            .listInvitations(projectId, validation)
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                CallBackSubscriber(
                    getApplication(),
                    object : CallBack<ArrayList<ProjectBean>>() {
                        override fun onStart() {
                            setLoadingDelayed(true)
                        }

                        override fun onSuccess(list: ArrayList<ProjectBean>) {
                            if (!list.isEmpty()) {
                                list[0].validation = validation
                                list[0].inviterMD5 = inviterMd5
                                specifyProjectEvent.setValue(list[0])
                            } else {
                                specifyProjectEmptyEvent.setValue(true)
                            }
                        }

                        override fun onError(apiException: ApiException) {
                            LogUtils.logInfoWithTag(
                                "BaseViewModel",
                                "getSpecifyProject error code: " + GsonUtils.toJson(apiException)
                            )
                            // Only network errors show a toast here; other errors just clear
                            // loading, unlike the list load, which also shows the loading state.
                            setLoadingDelayed(false)
                            if (apiException.checkIsNetError()) {
                                postToast()
                            }
                        }

                        override fun onCompleted() {
                            setLoadingDelayed(false)
                        }
                    })
            )
    }

    /**
     * Returns a new event on each call, so each caller observes only its own upload result: the
     * response data on success, or null on error.
     */
    fun uploadPersonalInfo(
        projectId: Int?,
        healthProfileResponse: HealthProfileBean?,
        syncWear: Boolean
    ): SingleLiveEvent<UploadPersonalResultBean> {
        val joinedProjectsEvent: SingleLiveEvent<UploadPersonalResultBean> = SingleLiveEvent()
        this.model
            .syncUserInfoFromWatch(projectId, healthProfileResponse)
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallBackSubscriber(getApplication(),
                object : CallBack<UploadPersonalResultBean>() {
                    override fun onStart() {
                        setLoadingDelayed(true)
                    }

                    override fun onCompleted() {
                        setLoadingDelayed(false)
                    }

                    override fun onError(apiException: ApiException) {
                        LogUtils.logInfoWithTag(
                            "BaseViewModel",
                            "uploadPersonalInfo error code: " + GsonUtils.toJson(
                                apiException
                            )
                        )
                        setLoadingDelayed(false)
                        if (apiException.checkIsNetError()) {
                            postToast()
                        } else {
                            postLoading()
                        }
                        // Null tells the caller that the upload failed.
                        joinedProjectsEvent.postValue(null)
                    }

                    override fun onSuccess(data: UploadPersonalResultBean) {
                        // When syncWear is false, the cached profile is left as it is and the data
                        // is only passed on.
                        if (syncWear) {
                            val personalList: List<PersonalNewBean?>? =
                                data.projectRelatedUserInfoList
                            if (personalList != null && !personalList.isEmpty()) {
                                val personalBean: PersonalBean? = SpHelper.get(
                                    "personal_bean", PersonalBean::class.java
                                )
                                // Merges the returned per-project user info into the cached
                                // personal bean; the result resets the vascular provider's last
                                // measure age and is written back under the same key.
                                val personalBeanResult: PersonalBean? = PersonalUtils.populateBean(
                                    data.projectRelatedUserInfoList as ArrayList<PersonalNewBean>, personalBean, true
                                )
                                ServiceRouter.getInstance().getService(
                                    IVascularProvider::class.java
                                )
                                    .resetLastMeasureAge(personalBeanResult)
                                SpHelper.put("personal_bean", personalBeanResult)
                                // Records the server's user update time against the health profile
                                // function.
                                HomeManager.Companion.getInstance().updateWearHealthProfile(
                                    "function_health_profile", data.userUpdateTimeMillis
                                )
                            }
                        }
                        // postValue is used rather than setValue, so delivery is posted to the
                        // main thread even though this callback already runs there.
                        joinedProjectsEvent.postValue(data)
                    }
                }))
        return joinedProjectsEvent
    }
}
