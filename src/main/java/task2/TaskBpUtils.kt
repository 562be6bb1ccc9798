/*
 * Keeps blood-pressure task state in sync between two locally cached lists, stored under
 * "common_bp_collect_info" and "task_ixdadex_bp_data", the collection database and the
 * PlanTaskBean shown for a day. updateBpTaskStatus and updateSevenDayBpTaskStatus set the task
 * type, prompt and a numeric status from the DayTaskItem and the cached lists. When a task's
 * endTime has already passed, they first purge that task's cached entries and database rows. Each
 * remove helper reads the whole list, drops entries through its iterator and writes the whole list
 * back. Smaller helpers format join days, recognise ignored error codes and show an upload-error
 * dialog.
 */
package task2

import android.app.Activity
import android.content.DialogInterface
import android.text.TextUtils
import android.text.format.DateUtils

import com.coui.appcompat.dialog.COUIAlertDialogBuilder
import com.google.gson.reflect.TypeToken
import com.heytap.research.base.BaseApplication
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.base.utils.StringUtils
import com.heytap.research.common.bean.BpCollectInfoBean
import com.heytap.research.common.bean.IxdadexBpData
import com.heytap.research.common.bean.PlanTaskBean
import com.heytap.research.common.utils.DateUtil
import com.heytap.research.task.R
import com.heytap.research.task.bean.DayTaskItem
import com.heytap.research.db.helper.BpCollectionDBHelper
import storage.SpHelper

object TaskBpUtils {

    /**
     * Error codes that isIgnoredErrorCode reports as ignorable; the list is only read here.
     */
    private val ignoredErrorCodes = mutableListOf<Int>(40003, 40005, 50001)


    @JvmStatic
    fun isIgnoredErrorCode(code: Int): Boolean {
        return ignoredErrorCodes.contains(code)
    }


    @JvmStatic
    fun removeBpCollectInfo(taskInstanceId: Int) {
        // When nothing is cached, or the cached list is empty, the method returns without writing
        // anything back.
        val list: ArrayList<BpCollectInfoBean>? = SpHelper.get(
            "common_bp_collect_info",
            object : TypeToken<ArrayList<BpCollectInfoBean>>() {}.type
        ) as ArrayList<BpCollectInfoBean>?

        if (list.isNullOrEmpty()) {
            return
        }
        // Removing through the iterator lets entries be dropped during the loop without a
        // ConcurrentModificationException, and every entry with the id is removed, not only the
        // first.
        val iterator = list.iterator()
        while (iterator.hasNext()) {
            val bean = iterator.next()
            if (bean.taskInstanceId == taskInstanceId) {
                iterator.remove()
            }
        }
        // The filtered list replaces the stored one as a whole.
        SpHelper.put("common_bp_collect_info", list)
    }

    @JvmStatic
    fun removeIxdadexBpData(taskInstanceId: Int) {
        val ixdadexList: ArrayList<IxdadexBpData>? = SpHelper.get(
            "task_ixdadex_bp_data",
            object : TypeToken<ArrayList<IxdadexBpData>?>() {}.type
        ) as ArrayList<IxdadexBpData>?

        if (ixdadexList.isNullOrEmpty()) return

        val iterator = ixdadexList.iterator()
        while (iterator.hasNext()) {
            val bean = iterator.next()
            // Entries with a null taskInstanceId are kept here. removeInvalidIxdadexBpData drops
            // them.
            if (bean.taskInstanceId != null && bean.taskInstanceId == taskInstanceId) {
                iterator.remove()
            }
        }
        SpHelper.put("task_ixdadex_bp_data", ixdadexList)
    }

    @JvmStatic
    fun removeInvalidIxdadexBpData() {
        val ixdadexList: ArrayList<IxdadexBpData>? = SpHelper.get(
            "task_ixdadex_bp_data",
            object : TypeToken<ArrayList<IxdadexBpData>?>() {}.type
        ) as ArrayList<IxdadexBpData>?

        if (ixdadexList.isNullOrEmpty()) return

        val iterator = ixdadexList.iterator()
        while (iterator.hasNext()) {
            val bean = iterator.next()
            // Drops entries whose id is missing or not positive, such as 0 or -1, whatever task
            // they came from.
            if (bean.taskInstanceId == null || bean.taskInstanceId!! <= 0) {
                iterator.remove()
            }
        }
        SpHelper.put("task_ixdadex_bp_data", ixdadexList)
    }

    /**
     * 格式化加入日期信息
     */
    @JvmStatic
    fun formatJoinDays(joinDays: String?): String {
        // Example: "3" gives the day string with "3"; "14" gives the week string with 2; "10"
        // gives the week-and-day string with 1 and 3. Note that the day branch passes the original
        // string, not the parsed int. Any non-numeric input is logged and falls through to "-".
        if (joinDays == null) {
            return "-"
        }
        try {
            val days = joinDays.toInt()
            return if (days < 7) {
                BaseApplication.getInstance()
                    .getString(R.string.task_join_day_unit_day, joinDays)
            } else if (days % 7 == 0) {
                BaseApplication.getInstance()
                    .getString(R.string.task_join_day_unit_week, days / 7)
            } else {
                BaseApplication.getInstance().getString(
                    R.string.task_join_day_unit_weekday,
                    days / 7,
                    days % 7
                )
            }
        } catch (e: Exception) {
            LogUtils.logInfo(e.message)
        }
        return "-"
    }


    /**
     * 更新 Sp 缓存，标记该任务实例的采集信息上传异常
     *
     * @param instanceId 任务实例 id
     */
    @JvmStatic
    fun markCollectInfoUploadError(instanceId: Int): BpCollectInfoBean? {
        // Only the first entry with a matching id is flagged, and it is returned. The list is
        // written back even when nothing matched, and null is returned in that case.
        val list: List<BpCollectInfoBean?>? =
            SpHelper.get<List<BpCollectInfoBean>>(
                "common_bp_collect_info",
                object : TypeToken<List<BpCollectInfoBean?>?>() {}.type
            ) as List<BpCollectInfoBean?>?
        if (list.isNullOrEmpty()) {
            LogUtils.logInfoWithTag("TaskUtils", "no cached collect info, return")
            return null
        }
        var cachedBean: BpCollectInfoBean? = null
        for (bean in list) {
            if (bean!!.taskInstanceId == instanceId) {
                bean.isUploadError = true
                cachedBean = bean
                break
            }
        }
        SpHelper.put("common_bp_collect_info", list)
        return cachedBean
    }

    private fun applyUploadingStatus(bean: PlanTaskBean, item: DayTaskItem) {
        // Status 1 means data is being uploaded. The end time becomes endTime plus 6 ×
        // DAY_IN_MILLIS, written back in the same pattern. If endTime is empty, taskEndTime is
        // left unchanged.
        bean.taskProcessPrompt =
            StringUtils.getStringResource(R.string.task_upload_data_prompt)
        if (!TextUtils.isEmpty(item.endTime)) {
            val endTime: Long = DateUtil.parseTimeMillis(
                item.endTime,
                "yyyy-MM-dd HH:mm:ss"
            )
            bean.taskEndTime = DateUtil.formatTime(
                endTime + DateUtils.DAY_IN_MILLIS * 6,
                "yyyy-MM-dd HH:mm:ss"
            )
        }
        bean.taskStatus = 1
    }

    private fun applyPendingStatus(bean: PlanTaskBean, item: DayTaskItem) {
        // Status 0 is pending. If the task's end time is already in the past, its cached collect
        // info and its database rows are deleted by bean.taskId.
        bean.taskStatus = 0
        if (!TextUtils.isEmpty(item.endTime) &&
            DateUtil.parseTimeMillis(item.endTime, "yyyy-MM-dd HH:mm:ss") < System.currentTimeMillis()
        ) {
            removeBpCollectInfo(bean.taskId)
            BpCollectionDBHelper.getInstance()
                .deleteByTaskId(bean.taskId)
        }
    }

    /**
     * 血压任务更新状态
     */
    @JvmStatic
    fun updateBpTaskStatus(planTaskBean: PlanTaskBean, dayTaskItem: DayTaskItem) {
        // The process fields are reset first so that values from an earlier call do not survive
        // when a later branch does not set them.
        planTaskBean.taskType = 17
        planTaskBean.taskProcess = ""
        // 重置缓存字段
        planTaskBean.taskProcessPrompt = ""

        val list = SpHelper.get<List<BpCollectInfoBean?>?>(
            "common_bp_collect_info",
            object : TypeToken<List<BpCollectInfoBean?>?>() {}.type
        )

        // A cached upload error takes precedence over server data. The status becomes 8, with a
        // prompt showing how many times were collected out of 3, and the method returns before
        // bpDataCollection is read.
        if (list != null) {
            for (bean in list) {
                if (bean!!.taskInstanceId == planTaskBean.taskId) {
                    if (bean.isUploadError) {
                        planTaskBean.taskProcessPrompt = BaseApplication.getInstance().getString(
                            R.string.task_measure_complete_prompt,
                            bean.collectTimeList?.size,
                            3
                        )
                        planTaskBean.taskStatus = 8
                        return
                    }
                }
            }
        }
        when {
            dayTaskItem.bpDataCollection != null -> {
                // The check result maps as follows: "passed" gives 6; "not_passed" gives 5 plus
                // the abnormal item; any other value, including null, is treated as uploading (1).
                when (dayTaskItem.bpDataCollection!!.bpCheckStatus) {
                    "passed" -> {
                        planTaskBean.taskStatus = 6
                    }
                    "not_passed" -> {
                        planTaskBean.taskProcess = dayTaskItem.bpDataCollection!!.abnormalItem
                        planTaskBean.taskStatus = 5
                    }
                    else -> {
                        applyUploadingStatus(planTaskBean, dayTaskItem)
                    }
                }
            }
            else -> {
                // When there is no collection data at all, the task counts as pending, and expired
                // leftovers are cleaned up.
                applyPendingStatus(planTaskBean, dayTaskItem)
            }
        }

    }


    /**
     * 更新七天血压任务状态
     */
    @JvmStatic
    fun updateSevenDayBpTaskStatus(planTaskBean: PlanTaskBean, dayTaskItem: DayTaskItem) {
        // Type 18 marks the seven-day task; its prompt is always the progress tip.
        planTaskBean.taskType = 18
        planTaskBean.taskProcessPrompt =
            StringUtils.getStringResource(R.string.task_seven_day_bp_measure_progress_tips)
        // Runs before the list is read, so data belonging to an expired task is removed first and
        // cannot switch its status to 8.
        clearExpiredTask(dayTaskItem)
        val omonList = SpHelper.get<List<IxdadexBpData?>?>(
            "task_ixdadex_bp_data",
            object : TypeToken<List<IxdadexBpData?>?>() {}.type
        )
        when {
            // Only a task in status 0 that has local Ixdadex data for its id switches to 8. The
            // early return also means status 8 is never overwritten by the abolished status 7
            // below.
            planTaskBean.taskStatus == 0 && omonList?.isNotEmpty() == true -> {
                for (bean in omonList) {
                    if (bean!!.taskInstanceId != null && bean.taskInstanceId == planTaskBean.taskId) {
                        planTaskBean.taskStatus = 8
                        return
                    }
                }
            }
        }
        // This check is applied whenever the early return above did not fire, regardless of the
        // current status.
        if ("abolished" == dayTaskItem.precess) {
            planTaskBean.taskStatus = 7
        }
    }

    @JvmStatic
    fun showUploadErrorDialog(activity: Activity) {
        // The positive button only dismisses the dialog through dismissDialog.
        val dialog = COUIAlertDialogBuilder(
            activity,
            com.support.appcompat.R.style.COUIAlertDialog_Center
        )
            .setTitle(com.heytap.research.resource.R.string.lib_res_disconnect_unbind)
            .setTitle(com.heytap.research.resource.R.string.lib_res_check_title)
            .setMessage(R.string.task_upload_data_error)
            .setPositiveButton(
                com.heytap.research.resource.R.string.lib_res_ok
            ) { di: DialogInterface?, i: Int -> dismissDialog(di, i) }
            .show()
        if (dialog != null) {
            // The button colour is set after show(), because the dialog's buttons exist only once
            // it has been shown.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.setTextColor(
                activity.getColor(com.heytap.research.resource.R.color.lib_res_color_2AD181)
            )
        }
    }

    private fun dismissDialog(di: DialogInterface?, i: Int) {
        di?.dismiss()
    }

    fun clearExpiredTask(dayTaskItem: DayTaskItem) {
        // When the end time has passed, the task's Ixdadex entries and database rows are deleted
        // by dayTaskItem.taskInstanceId.
        if (!TextUtils.isEmpty(dayTaskItem.endTime)
            && DateUtil.parseTimeMillis(dayTaskItem.endTime, "yyyy-MM-dd HH:mm:ss")
            < System.currentTimeMillis()
        ) {
            removeIxdadexBpData(dayTaskItem.taskInstanceId!!)
            BpCollectionDBHelper
                .getInstance().deleteByTaskId(dayTaskItem.taskInstanceId)
        }
    }
}
