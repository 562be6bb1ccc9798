package com.heytap.research.sleep.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One night's sleep diary as the sleep module reads and saves it (/api/sleep/v2/getSleepDiary, /save).
 * Times are "yyyy-MM-dd HH:mm:ss" strings, durations minutes; fields left null were not recorded.
 * Parcelable: the diary page hands the shown night to the edit page.
 */
@Parcelize
data class SleepDiaryBean(
    var goBedTime: String? = null,//上床时间
    var fallAsleepTime: String? = null,//入睡时间
    var sleepOutTime: String? = null,//醒来时间
    var getUpTime: String? = null,//起床时间
    var nightWakeCount: Int? = null,
    var nightWakeTime: Int? = null,
    var napCount: Int? = null,
    var napTime: Int? = null,
    var takenMedicine: Int? = null,//1 took medicine, 0 not
    var sleepFeel: String? = null,
    var mood: Int? = null,
    var moodScore: Int? = null,
    var frequency: String? = null,
    var otherRecords: MutableList<String>? = null,
    var allOtherRecords: MutableList<String>? = null,//every record label there is to choose from
    var totalBedTime: Int = 0,
    var totalSleepTime: Int = 0,
    var beforeSleepTime: Int = 0,
    var overSleepTime: Int = 0,
    var sleepRate: Int = 0,//睡眠效率
    var rateDifference: Int? = null,
    var sleepStatus: Int? = null,
    var sleepTip: String? = null,
    var sleepPrompt: String? = null,
    var encourageText: String? = null
) : Parcelable
