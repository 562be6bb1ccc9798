/*
 * Parcelable pair of a report id and a weekly task id, both defaulting to zero.
 */
package com.heytap.research.compro.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class HealthWeeklyDataBean(
    var reportId: Int = 0,
    var taskWeeklyId: Int = 0
):Parcelable
