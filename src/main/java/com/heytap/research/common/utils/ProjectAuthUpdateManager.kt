/*
 * Decides when a project's authorization update dialog is shown and keeps a per-project record in
 * SpHelper under "common_project_data_auth_update". The record is an ArrayMap from project id to
 * last-shown time in milliseconds. setProjectUpdateRecord adds ids with 0, recordDialogShownTime
 * stamps ids that are already present when the dialog appears, and removeProjectUpdateRecord drops
 * them. autoShowAuthUpdateDialog reads that time and queues the dialog on the DialogManager home
 * queue only after 48 hours. A separate MutableLiveData of ProjectAuthBean exists only between
 * initAuthLiveData and clearAuthLiveData, and it drives isAuthDataNeedUpdate and
 * isConfigAuthorized.
 */
package com.heytap.research.common.utils

import android.content.Context
import android.util.ArrayMap
import androidx.lifecycle.MutableLiveData
import app.dialog.DialogManager
import com.google.gson.reflect.TypeToken
import com.heytap.research.base.utils.GsonUtils
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.common.bean.ProjectAuthBean
import com.heytap.research.common.bean.ProjectBean
import com.heytap.research.common.view.dialog.ProjectAuthUpdateDialog
import storage.SpHelper

/**
 * 项目授权更新弹窗及弹窗记录管理
 *
 */
class ProjectAuthUpdateManager private constructor() {
    private var updateDialog: ProjectAuthUpdateDialog? = null

    private var dialogShowing = false

    private var authLiveData: MutableLiveData<ProjectAuthBean>? = null

    /**
     * 授权更新弹窗按钮回调
     */
    interface ProjectAuthUpdateListener {
        fun onConfirm()

        /**
         * 确认回调
         * @param project 需要更新配置的项目
         */
        fun onConfirmWithProject(project: ProjectBean)
    }

    /**
     * 自动弹窗逻辑：获取缓存中指定项目的上次弹窗时间，间隔不足 48 小时则不弹窗
     *
     * @param context 上下文对象
     * @param listener 更新按钮回调
     */
    fun autoShowAuthUpdateDialog(context: Context, currentProject: ProjectBean, listener: ProjectAuthUpdateListener?) {
        SpHelper.getObjectOfType<ArrayMap<Int, Long>>(
            "common_project_data_auth_update",
            object : TypeToken<ArrayMap<Int, Long>>() {}.type
        ).let {
            StringBuilder().also { builder ->
                builder.append("autoShowAuthUpdateDialog: ").append(GsonUtils.toJson(it))
            }
            var isReady = true
            // A missing record or an unknown id leaves isReady true, so the dialog is offered. A
            // freshly added entry of 0 gives a gap of decades, so it also shows.
            val lastShownTime = it?.get(currentProject.projectId)
            if (lastShownTime != null) {
                // Integer division truncates to whole hours: 47 h 59 min gives 47, which still
                // blocks the dialog.
                val gapTime =
                    (System.currentTimeMillis() - lastShownTime) / 1000 / 60 / 60
                StringBuilder().also { builder ->
                    builder.append("gap hour: ").append(gapTime)
                }
                if (gapTime < 48) {
                    isReady = false
                }
            }
            if (isReady) {
                showAuthUpdateDialog(context, currentProject, listener)
            }
        }
    }

    /**
     * Resets the dialog reference and the flag even when no dialog exists, so it is harmless to
     * call repeatedly.
     */
    fun dismissUpdateDialog() {
        updateDialog?.dismiss()
        updateDialog = null
        dialogShowing = false
    }

    /**
     * Null until initAuthLiveData runs and again after clearAuthLiveData.
     */
    fun getAuthLiveData(): MutableLiveData<ProjectAuthBean>? {
        return authLiveData
    }

    /**
     * 初始化 LiveData
     */
    fun initAuthLiveData() {
        // Replaces any existing instance, so observers of an earlier instance stop receiving
        // updateAuthBean values.
        authLiveData = MutableLiveData()
    }

    /**
     * 判断是否需要更新项目授权
     *
     * @return 是否需要更新项目授权
     */
    fun isAuthDataNeedUpdate(): Boolean {
        // Checks run in order and the first unmet condition whose reminder has not been shown yet
        // wins. Example: if isAuthorized is false but the AUTH_DATA_SWITCH reminder was shown, the
        // update-list check runs next. Returns false when there is no LiveData or value.
        var authDataNeedUpdate = false
        val authLiveData = authLiveData
        if (authLiveData?.value != null) {
            val data = authLiveData.value
            // A project whose configuration is not authorized never needs an update prompt,
            // whatever the other flags say.
            if (data?.isConfigAuthorized == false) {
                return false
            }
            //权限是否不足
            if (!data!!.isAuthorized && !AuthRemindUtils.isAuthRemindShown(
                    "AUTH_DATA_SWITCH",
                    "project_"
                )
            ) {
                authDataNeedUpdate = true
            } else {
                //当前项目是否在授权更新列表中
                if (isSelectedProjectInUpdateList() && !AuthRemindUtils.isAuthRemindShown(
                        "AUTH_DATA_UPDATE_SWITCH",
                        "project_"
                    )
                ) {
                    authDataNeedUpdate = true
                } else {
                    //是否需要开启云同步
                    authDataNeedUpdate = if (!data.privacySyncStatus && !AuthRemindUtils.isAuthRemindShown(
                            "AUTH_CLOUD_SWITCH",
                            "project_"
                        )
                    ) {
                        true
                    } else {
                        false
                    }
                }
            }
        }
        return authDataNeedUpdate
    }

    /**
     * Uses the selected project stored in SpHelper, not a project passed in by the caller.
     */
    fun isSelectedProjectInUpdateList(): Boolean {
        val selectedProjectBean = SpHelper.getObject("common_selectedProject", ProjectBean::class.java)
        return if (selectedProjectBean == null) {
            false
        } else isProjectInUpdateList(selectedProjectBean.projectId)

    }

    /**
     * Only membership counts; the stored timestamp, including 0, does not matter here.
     */
    fun isProjectInUpdateList(projectId: Int): Boolean {
        val authUpdateRecord = SpHelper.getObjectOfType<ArrayMap<Int, Long>>(
            "common_project_data_auth_update",
            object : TypeToken<ArrayMap<Int, Long>>() {}.type
        )
        return authUpdateRecord != null && authUpdateRecord.containsKey(projectId)
    }

    fun isConfigAuthorized(): Boolean {
        // False when the LiveData or its value is null.
        return authLiveData?.value?.isConfigAuthorized == true
    }

    fun isDialogShowing(): Boolean {
        return dialogShowing
    }

    /**
     * Adding keeps an existing entry untouched, so its last-shown time and the 48-hour window
     * survive. When there is no stored map, removal does nothing and adding creates one.
     */
    fun setProjectUpdateRecord(projectId: Int, isAdded: Boolean) {
        val authUpdateRecord = SpHelper.getObjectOfType<ArrayMap<Int, Long>>(
            "common_project_data_auth_update",
            object : TypeToken<ArrayMap<Int, Long>>() {}.type
        )
        if (authUpdateRecord != null) {
            if (isAdded && !authUpdateRecord.containsKey(projectId)) {
                authUpdateRecord[projectId] = 0L
                SpHelper.putObject("common_project_data_auth_update", authUpdateRecord)
            } else if (!isAdded) {
                authUpdateRecord.remove(projectId)
                SpHelper.putObject("common_project_data_auth_update", authUpdateRecord)
            }
        } else {
            if (isAdded) {
                val newAuthUpdateRecord =
                    ArrayMap<Int, Long>()
                newAuthUpdateRecord[projectId] = 0L
                SpHelper.putObject("common_project_data_auth_update", newAuthUpdateRecord)
            }
        }
    }

    /**
     * Same effect as setProjectUpdateRecord(projectId, false).
     */
    fun removeProjectUpdateRecord(projectId: Int) {
        val authUpdateRecord = SpHelper.getObjectOfType<ArrayMap<Int, Long>>(
            "common_project_data_auth_update",
            object : TypeToken<ArrayMap<Int, Long>>() {}.type
        )
        if (authUpdateRecord != null) {
            authUpdateRecord.remove(projectId)
            SpHelper.putObject("common_project_data_auth_update", authUpdateRecord)
        }
    }

    fun clearAuthLiveData() {
        authLiveData = null
    }

    companion object {
        /**
         * Synchronized lazy, so concurrent first calls still create a single instance.
         */
        private val instanceLazy =
            lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ProjectAuthUpdateManager() }

        /**
         * 获取单例实例的方法
         *
         * @return 项目授权更新管理类实例
         */
        fun getInstance(): ProjectAuthUpdateManager {
            return instanceLazy.value
        }
    }

    /**
     * 显示弹窗
     *
     * @param context 上下文对象
     * @param currentProject 项目bean
     * @param listener 更新按钮回调
     */
    fun showAuthUpdateDialog(context: Context, currentProject: ProjectBean, listener: ProjectAuthUpdateListener?) {
        // Guards against queuing a second dialog. The flag is cleared in the exit and confirm
        // callbacks, by dismissUpdateDialog and when the dialog is closed any other way.
        if (dialogShowing) {
            return
        }
        // Set before queuing, so a second call while this dialog is still waiting in the queue
        // returns early.
        dialogShowing = true
        updateDialog = ProjectAuthUpdateDialog(
            context,
            object : ProjectAuthUpdateDialog.AuthUpdateListener {
                override fun onExitClick() {
                    dialogShowing = false
                    listener?.onConfirm()
                }

                override fun onConfirmClick() {
                    dialogShowing = false
                    listener?.onConfirmWithProject(currentProject)
                }
            })
        updateDialog?.setDialogId(94)
        // The time is recorded when the dialog actually appears, not when it is queued, so a
        // dialog waiting in the queue does not start the 48-hour window.
        updateDialog?.setOnShowListener {
            LogUtils.info("ProjectDataAuth", "Auto show update auth dialog!")
            recordDialogShownTime(currentProject.projectId)
        }
        updateDialog?.setOnDismissListener { dialogShowing = false }
        DialogManager.getInstance().homeQueue.addDialog(updateDialog)
    }

    /**
     * Only ids already in the record get a timestamp. A project never added through
     * setProjectUpdateRecord keeps no time, so autoShowAuthUpdateDialog offers the dialog on every
     * call.
     */
    private fun recordDialogShownTime(projectId: Int) {
        SpHelper.getObjectOfType<ArrayMap<Int, Long>>(
            "common_project_data_auth_update",
            object : TypeToken<ArrayMap<Int, Long>>() {}.type
        ).let {
            if (it != null && it.containsKey(projectId)) {
                it[projectId] = System.currentTimeMillis()
                SpHelper.putObject("common_project_data_auth_update", it)
            }
        }
    }

    fun updateAuthBean(bean: ProjectAuthBean?) {
        // Has no effect while the LiveData is null. LiveData.setValue must be called on the main
        // thread.
        authLiveData?.setValue(bean)
    }
}
