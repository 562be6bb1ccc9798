/*
 * Declares the routing contract that other modules resolve through ARouter's IProvider to drive
 * the cuffless blood-pressure project: opening its pages, building its tab fragments, talking to
 * the watch and clearing its data. Methods that start a request return an untyped SingleLiveEvent,
 * which the caller observes for the outcome, so results arrive asynchronously rather than as
 * return values.
 */
package com.heytap.research.sollelor.router.provider

import android.content.Context
import android.net.Uri
import androidx.fragment.app.Fragment
import wear.callback.DeviceBindListener
import com.alibaba.android.arouter.facade.template.IProvider
import com.heytap.research.base.event.SingleLiveEvent
import com.heytap.research.common.bean.HealthProfileBean

/**
 * 无袖带血压评估路由管理
 */
interface ISollelorProvider : IProvider {

    /**
     * 打开评测首页
     */
    fun openHomePage()

    /**
     * Returns an event that delivers the evaluation detail for the given project id.
     */
    fun getHomeLiveEvent(projectId: Int): SingleLiveEvent<*>
    /**
     * 获取Tab页Fragment列表
     */
    fun getTabFragments(uri: Uri?): MutableList<Fragment>

    /**
     * 清理项目过程缓存
     */
    fun clearProjectCache(isExitProject: Boolean)

    /**
     * 获取项目id
     */
    fun getProjectId(): Int

    /**
     * 清理无袖带血压项目几天前的数据
     */
    fun clearLegacyBpData(joinTimestamp: Long?)

    /**
     * 进入健康评测
     */
    fun navigateToAssessment()

    /**
     * 获取手表当前正在评测的设备Id
     */
    fun getEvaluateDeviceId(): String?

    /**
     * 重置评测
     */
    fun resetEvaluation()

    /**
     * 显示手表配对弹窗
     */
    fun showDialog(context: Context?, tag: String?, callBack: DeviceBindListener)

    /**
     * 注册手表回调
     */
    fun registerCallback(callback: (String) -> Unit)

    /**
     * 注销手表回调
     */
    fun unregisterCallback(callbackKey: String)

    /**
     * 保存健康档案
     */
    fun saveHealthProfile(healthProfileBean: HealthProfileBean, projectCode: String): SingleLiveEvent<*>

    /**
     * 获取修改年龄key
     */
    fun getChangeAgeKey(): String

    /**
     * 获取修改血型key
     */
    fun getChangeBloodTypeKey(): String

    /**
     * Returns an event that delivers project information for the given project id.
     */
    fun getProjectStatusEvent(projectId: Int): SingleLiveEvent<*>

    /**
     * Checks whether the watch is worn for the measurement: 1 worn, 2 not worn.
     */
    fun checkWatchWearStatus(callback: (Int) -> Unit)
}
