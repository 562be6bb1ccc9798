/*
 * Holds five yes/no flags for an action plan, which Gson reads from JSON keys that lack the is
 * prefix.
 */
package com.heytap.research.common.bean

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import android.os.Parcelable

/**
 * Parcelize generates the Parcelable code, and missing JSON keys leave a flag false.
 */
@Parcelize
data class ActionPlanConfig(
        @SerializedName("aftBloodPressure")
        var isAftBloodPressure: Boolean = false,
        @SerializedName("aftStretching")
        var isAftStretching: Boolean = false,
        @SerializedName("preBloodPressure")
        var isPreBloodPressure: Boolean = false,
        @SerializedName("rpeRecord")
        var isRpeRecord: Boolean = false,
        @SerializedName("preWarmUp")
        var isPreWarmUp: Boolean = false
) : Parcelable
