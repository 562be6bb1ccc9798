/*
 * Carries one exercise action plan's progress and its recommended training limits. Gson can fill
 * it from JSON, where the doingFlag key maps onto isDoingFlag, and Android can pass it between
 * components as a Parcelable.
 */
package com.heytap.research.common.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ActionPlanBean(
    var completedTime: Int = 0,
    //本次运动计划每日建议的训练计次
    var dailyCount: Int = 0,
    var dayNo: Int = 0,
    var done: Int = 0,
    @SerializedName("doingFlag")
    var isDoingFlag: Boolean = false,
    var lastSaveTime: String? = null,
    var firstStartTime: String? = null,
    //	单次训练的最长时间（分钟）
    var durationMax: Int = 0,
    //	单次训练的最短时间（分钟）
    var durationMin: Int = 0,
    //	最大心率
    var heartRateMax: Int = 0,
    //	最小心率
    var heartRateMin: Int = 0,
    //	每周训练的最大次数
    var rateTimesMax: Int = 0,
    //	每周训练的最小次数
    var rateTimesMin: Int = 0,
    //	每周训练的最短时间（分钟）
    var weekDurationMin: Int = 0,
    //每周训练的最长时间（分钟）
    var weekDurationMax: Int = 0,
    var recentDoneTime: String? = null,
    //训练阶段
    var stage: Int = 0,
    var taskConfig: ActionPlanConfig? = null,
    /**
     * 是否暂停中
     */
    var isPause: Boolean = false
): Parcelable {

}
