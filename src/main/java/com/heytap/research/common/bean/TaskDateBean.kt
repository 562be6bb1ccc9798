/*
 * Pairs a date string with a completion flag that Gson maps to the JSON key "completed".
 */
package com.heytap.research.common.bean

import com.google.gson.annotations.SerializedName

data class TaskDateBean(
    var date: String? = null,
    @SerializedName("completed")
    var isCompleted: Boolean = false
)
