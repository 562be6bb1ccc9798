/*
 * Carries a bedtime and a wake-up time, which Gson reads from the JSON keys goBedTime and
 * getUpTime, along with duration, advice text and an advice status; Parcelize lets it travel
 * between Android components.
 */
package com.heytap.research.sleep.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * 睡眠建议 bean
 */
@Parcelize
data class SleepHabitBean(
    @SerializedName("goBedTime") var bedTime: String?,
    @SerializedName("getUpTime") var wakeUpTime: String?,
    @SerializedName("duration") var sleepDuration: Int? = null,
    var advice: String? = null,
    var adviceStatus: Int = ADVICE_STATUS_HIDE,
    var maxSleepTime: Int = 0
) : Parcelable {
    companion object {
        /**
         * These are the values for adviceStatus; the constructor uses ADVICE_STATUS_HIDE when none
         * is given.
         */
        const val ADVICE_STATUS_HIDE = 0
        const val ADVICE_STATUS_BETTER = 1
        const val ADVICE_STATUS_LOWER = 2
    }
}
