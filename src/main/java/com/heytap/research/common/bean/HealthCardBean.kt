/*
 * Holds one health reading card as a parcelable value, with integer type codes, two status strings
 * and a lookup from a type code to its title string resource.
 */
package com.heytap.research.common.bean

import android.os.Parcelable
import com.heytap.research.resource.R
import kotlinx.parcelize.Parcelize

/**
 * The parcelize plugin writes and reads the eight primary constructor properties, so a property
 * declared in the class body would not survive parcelling.
 */
@Parcelize
data class HealthCardBean(
        var type: Int = 0,
        var time: Long = 0,
        var value: String? = null,
        var subValue: String? = null,
        var unit: String? = null,
        var status: String? = null,
        var alarmTip: String? = null,
        var projectId: Int = 0
) : Parcelable {

    /**
     * Type codes run from 0 to 9 and serve as the keys of the title map below.
     */
    companion object {
        const val HEALTH_CARD_TYPE_ECG = 0
        const val HEALTH_CARD_TYPE_BLOOD_PRESSURE = 1
        const val HEALTH_CARD_TYPE_SPORT = 2
        const val HEALTH_CARD_TYPE_FOOD = 3
        const val HEALTH_CARD_TYPE_SLEEP = 4
        const val HEALTH_CARD_TYPE_PRESSURE = 5
        const val HEALTH_CARD_TYPE_HEART_RATE = 6
        const val HEALTH_CARD_TYPE_WEIGHT = 7
        const val HEALTH_CARD_TYPE_SPORT_RECORD = 8
        const val HEALTH_CARD_TYPE_DIET_ANALYSIS = 9

        const val HEALTH_CARD_STATUS_LATEST = "latest"
        const val HEALTH_CARD_STATUS_ORIGIN = "origin"

        /** Card type to title string resource. */
        val mTittleMap: Map<Int, Int> = object : HashMap<Int, Int>() {
            // The anonymous HashMap subclass fills itself in this init block when the companion is
            // first loaded; looking up an unlisted type, such as 10, gives null.
            init {
                put(HEALTH_CARD_TYPE_ECG, R.string.lib_res_card_title_ecg)
                put(HEALTH_CARD_TYPE_BLOOD_PRESSURE, R.string.lib_res_card_title_blood_pressure)
                put(HEALTH_CARD_TYPE_SPORT, R.string.lib_res_card_title_sport)
                put(HEALTH_CARD_TYPE_FOOD, R.string.lib_res_card_title_food)
                put(HEALTH_CARD_TYPE_SLEEP, R.string.lib_res_card_title_sleep)
                put(HEALTH_CARD_TYPE_PRESSURE, R.string.lib_res_card_title_pressure)
                put(HEALTH_CARD_TYPE_HEART_RATE, R.string.lib_res_card_title_heart_rate)
                put(HEALTH_CARD_TYPE_WEIGHT, R.string.lib_res_card_title_weight)
                put(HEALTH_CARD_TYPE_SPORT_RECORD, R.string.lib_res_card_title_sport_record)
                put(HEALTH_CARD_TYPE_DIET_ANALYSIS, R.string.lib_res_card_title_diet_analysis)
            }
        }
    }
}
