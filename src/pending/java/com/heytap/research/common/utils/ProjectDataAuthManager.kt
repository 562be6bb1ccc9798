/*
 * Singleton that tracks which projects need a data authorization update and shows the update
 * dialog for them. A cached ArrayMap stored under one key maps a project id to the last time its
 * dialog was shown, where 0L means flagged but not yet shown. updateProjectAuthState and
 * removeProjectUpdate add and remove entries, showing the dialog stamps the time, and
 * autoShowAuthUpdateDialog uses that time to hold the dialog back for 48 hours. The auth state
 * from the server lives in authLiveData, which must be created with createAuthLiveData before
 * setAuthBean has any effect.
 */
package com.heytap.research.common.utils

import android.content.Context
import android.content.DialogInterface
import android.util.ArrayMap
import androidx.lifecycle.MutableLiveData
import cache.CacheManager
import com.google.gson.reflect.TypeToken
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.common.bean.ProjectAuthBean
import com.heytap.research.common.bean.ProjectBean
import com.heytap.research.common.view.dialog.ProjectAuthUpdateDialog
import dialog.DialogManager

class ProjectDataAuthManager private constructor() {

    interface ProjectAuthCallback {
        fun onAuthAccepted()
        fun onAuthDeclined(bean: ProjectBean)
    }

    /**
     * Null until createAuthLiveData and again after clearAuthLiveData. Each create makes a new
     * instance, so observers of the old one stop getting values.
     */
    var authLiveData: MutableLiveData<ProjectAuthBean>? = null
        private set

    private var updateDialog: ProjectAuthUpdateDialog? = null

    /**
     * Set only by showUpdateDialog, and cleared on accept, decline, dismiss or
     * dismissUpdateDialog.
     */
    var isDialogShowing = false
        private set

    companion object {
        val instance: ProjectDataAuthManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            ProjectDataAuthManager()
        }
    }

    /**
     * Only refreshes ids that are already in the map, so it never flags a project by itself.
     */
    private fun recordUpdateTime(id: Int) {
        val map = CacheManager.getWithType("common_project_data_auth_update",
                object : TypeToken<ArrayMap<Int, Long>>() {}.type) as ArrayMap<Int, Long>?
        if (map?.contains(id) == true) {
            map[id] = System.currentTimeMillis()
            CacheManager.put("common_project_data_auth_update", map)
        }
    }

    fun autoShowAuthUpdateDialog(context: Context, currentProject: ProjectBean, callback: ProjectAuthCallback?) {
        val map = CacheManager.getWithType("common_project_data_auth_update",
                object : TypeToken<ArrayMap<Int, Long>>() {}.type) as ArrayMap<Int, Long>?
        map?.get(currentProject.projectId).also {
            if (it == null) return@also
            // Whole hours since the last show, for example 30 hours ago gives 30 and the dialog is
            // skipped, and 50 shows it. A 0L entry gives a huge gap, so a newly flagged project is
            // shown at once.
            val gapHours = (System.currentTimeMillis() - it) / 1000 / 60 / 60
            // Returns from the whole function, not just the also block.
            if (gapHours < 48) return@autoShowAuthUpdateDialog
        }
        // Reached when there is no map, no entry, or a gap of at least 48 hours.
        showUpdateDialog(context, currentProject, callback)
    }

    fun dismissUpdateDialog() {
        updateDialog?.dismiss()
        updateDialog = null
        isDialogShowing = false
    }

    fun createAuthLiveData() {
        authLiveData = MutableLiveData()
    }

    fun isAuthUpdateNeeded(): Boolean {
        val authBean = authLiveData?.value ?: return false
        return if (!authBean.isConfigAuthorized) {
            false
        } else {
            // Needed unless all three hold: authorized, not flagged for update, and privacy
            // synced. Each can be overridden by its own switch. For example, authorized with no
            // flag and synced gives false.
            !((authBean.isAuthorized || SwitchUtils.isEnabled("AUTH_DATA_SWITCH",
                    "project_")) && (!isSelectedProjectUpdated() || SwitchUtils.isEnabled(
                    "AUTH_DATA_UPDATE_SWITCH", "project_")) && (authBean.privacySyncStatus
                    || SwitchUtils.isEnabled("AUTH_CLOUD_SWITCH",
                    "project_")))
        }
    }

    /**
     * False when no selected project is cached.
     */
    fun isSelectedProjectUpdated(): Boolean {
        val currentProject = CacheManager.get("common_selectedProject",
                ProjectBean::class.java) ?: return false
        return isProjectUpdated(currentProject.projectId)
    }

    fun isProjectUpdated(projectId: Int): Boolean {
        val map = CacheManager.getWithType("common_project_data_auth_update",
                object : TypeToken<ArrayMap<Int, Long>>() {}.type) as ArrayMap<Int, Long>?
        return map?.contains(projectId) == true
    }

    fun isConfigAuthorized(): Boolean {
        return authLiveData?.value?.isConfigAuthorized == true
    }

    fun updateProjectAuthState(projectId: Int, have: Boolean) {
        val map = CacheManager.getWithType("common_project_data_auth_update",
                object : TypeToken<ArrayMap<Int, Long>>() {}.type) as ArrayMap<Int, Long>?
        map?.let {
            // An existing entry keeps its timestamp, so flagging again does not restart the 48
            // hour window.
            if (have && !it.contains(projectId)) {
                it[projectId] = 0L
                CacheManager.put("common_project_data_auth_update", it)
            } else if (!have) {
                it.remove(projectId)
                CacheManager.put("common_project_data_auth_update", it)
            }

        } ?: run {
            if (have) {
                ArrayMap<Int, Long>().apply {
                    this[projectId] = 0L
                    CacheManager.put("common_project_data_auth_update",
                            this)
                }
            }
        }
    }

    fun removeProjectUpdate(projectId: Int) {
        val map = CacheManager.getWithType("common_project_data_auth_update",
                object : TypeToken<ArrayMap<Int, Long>>() {}.type) as ArrayMap<Int, Long>?
        map?.let {
            it.remove(projectId)
            CacheManager.put("common_project_data_auth_update", it)
        }
    }

    fun clearAuthLiveData() {
        authLiveData = null
    }

    fun showUpdateDialog(context: Context, currentProject: ProjectBean, callback: ProjectAuthCallback?) {
        // Blocks a second dialog; accept, decline or dismissal clear the flag.
        if (isDialogShowing) {
            return
        }
        isDialogShowing = true
        updateDialog = ProjectAuthUpdateDialog(context, object : ProjectAuthUpdateDialog.Listener {
            override fun onAccept() {
                isDialogShowing = false
                callback?.onAuthAccepted()
            }

            override fun onDecline() {
                isDialogShowing = false
                callback?.onAuthDeclined(currentProject)
            }
        })
        updateDialog?.layoutType = 94
        // Stamping the time on show starts the 48 hour hold that autoShowAuthUpdateDialog checks.
        updateDialog?.setOnShowListener { onUpdateDialogShow(currentProject, it) }
        updateDialog?.setOnDismissListener { isDialogShowing = false }
        // Handed to the shared dialog queue, so it may appear after other queued dialogs.
        DialogManager.getInstance().dialogQueue.show(updateDialog)
    }

    private fun onUpdateDialogShow(currentProject: ProjectBean, it: DialogInterface) {
        LogUtils.i("ProjectDataAuth", "Auto show update auth dialog!")
        recordUpdateTime(currentProject.projectId)
    }

    /**
     * Does nothing while authLiveData is null. Assigning value requires the main thread.
     */
    fun setAuthBean(bean: ProjectAuthBean?) {
        authLiveData?.value = bean
    }
}
