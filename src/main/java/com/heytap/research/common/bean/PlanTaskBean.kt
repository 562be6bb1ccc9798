/*
 * Holds one plan task as a Parcelable value that Gson fills from JSON and Android passes between
 * components through the Parcelize-generated parcel code. The companion groups Int code constants
 * by prefix: action stages, task statuses, diet-record statuses, task types and a
 * completed/not-completed flag.
 */
package com.heytap.research.common.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize builds the parcel code from the constructor properties only, so ActionPlanBean and
 * BpMeasureGroupContentListBean must be parcel-supported types. Because every parameter has a
 * default, a no-arg constructor exists, and fields missing from the JSON keep these defaults.
 */
@Parcelize
data class PlanTaskBean(
    var taskId: Int = 0,
    var taskName: String? = null,
    var taskType: Int = 0,
    var taskStatus: Int = 0,
    var taskProcess: String? = null,
    var taskProcessPrompt: String? = null,
    var dateTime: Long = 0L,
    var url: String? = null,
    var title: String? = null,
    var questionnaireId: String? = null,
    var contentCode: String? = null,
    var deviceCode: String? = null,
    var measureCount: Int = 0,
    var isToday: Boolean = false,
    @SerializedName("completed")
    var isCompleted: Boolean = false,
    var taskEndTime: String? = null,
    var reportTemplateName: String? = null,
    var sampleReportUrl: String? = null,
    var isJumpTask: Boolean = false,
    var dayComplete: Boolean = false,
    var taskDetail: List<String>? = null,
    var actionPlanBean: ActionPlanBean? = null,
    var taskTime: List<BpMeasureGroupContentListBean>? = null,
    var todayTask: Boolean = true
) : Parcelable {
    /**
     * The constant sets reuse the same numbers, so a value only has meaning once you know which
     * set it belongs to.
     */
    companion object {
        const val ACTION_STAGE_PRE_BP: Int = 0
        const val ACTION_STAGE_SPORT: Int = 1
        const val ACTION_STAGE_AFTER_BP: Int = 2
        const val ACTION_STAGE_RPE: Int = 3
        const val ACTION_STAGE_COMPLETE: Int = 4

        const val TASK_STATUS_NONE: Int = 0
        const val TASK_STATUS_START: Int = 1
        const val TASK_STATUS_PAUSE: Int = 2
        /**
         * There is no status 3 in this set; the numbering jumps from 2 to 4.
         */
        const val TASK_STATUS_NEED_COMPLETE: Int = 4
        const val TASK_STATUS_FAILED: Int = 5
        const val TASK_STATUS_SUCCESS: Int = 6
        const val TASK_STATUS_ABANDON: Int = 7
        const val TASK_STATUS_UPLOADING: Int = 8
        const val TASK_STATUS_COMPLIANCE: Int = 9
        /**
         * This value breaks the run of small codes and sits at 100.
         */
        const val TASK_STATUS_COMPLETE: Int = 100

        /**
         * These diet-record codes overlap the task-status codes: for example, 2 here is COMPLIANCE
         * but TASK_STATUS_PAUSE is also 2.
         */
        const val DITET_RECORD_TASK_STATUS_NONE: Int = 0
        const val DITET_RECORD_TASK_STATUS_START: Int = 1
        const val DITET_RECORD_TASK_STATUS_COMPLIANCE: Int = 2
        const val DITET_RECORD_TASK_STATUS_COMPLETE: Int = 3

        /**
         * Type codes run without gaps from 1 to 23.
         */
        const val TASK_TYPE_AEROBICS_PLAN: Int = 1
        const val TASK_TYPE_QUESTION: Int = 2
        const val TASK_TYPE_DEVICE_WEAR: Int = 3
        const val TASK_TYPE_DEVICE_ECG: Int = 4
        const val TASK_TYPE_DEVICE_BP: Int = 5
        const val TASK_TYPE_MEASURE_WEAR: Int = 6
        const val TASK_TYPE_MEASURE_ECG: Int = 7
        const val TASK_TYPE_MEASURE_BP: Int = 8
        const val TASK_TYPE_UPLOAD_REPORT: Int = 9
        const val TASK_TYPE_UPLOAD_MEAL: Int = 10
        const val TASK_TYPE_EXERCISE_PLAN: Int = 11
        const val TASK_TYPE_PSYCHOLOGICAL_PLAN: Int = 12
        const val TASK_TYPE_ACTION_VIDEO: Int = 13
        const val TASK_TYPE_ARTICLE_INFORMATION: Int = 14
        const val TASK_TYPE_ACTION_COMBINATION: Int = 15
        const val TASK_TYPE_CHECK: Int = 16
        const val TASK_TYPE_BP_COLLECTION: Int = 17
        const val TASK_TYPE_BP_SEVEN_DAY_MONITOR: Int = 18
        const val TASK_TYPE_WEEK_SPORT_CHECK_IN: Int = 19
        const val TASK_TYPE_TARGET_HEART_RATE: Int = 20
        const val TASK_TYPE_DIET_RECORD: Int = 21
        const val TASK_TYPE_PSYCHOLOGICAL_PLAN_V2: Int = 22
        const val TASK_TYPE_BP_MEASURE_PLAN: Int = 23

        /**
         * These are Int flags, while the isCompleted property is a Boolean.
         */
        const val TASK_COMPLETED: Int = 1
        const val TASK_NOT_COMPLETED: Int = 0
    }
}
