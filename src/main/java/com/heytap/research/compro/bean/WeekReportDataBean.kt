/*
 * Parcelable holder of one report id, default zero; @Parcelize generates the parceling code.
 */
package com.heytap.research.compro.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class WeekReportDataBean(
    var reportId: Int = 0
) : Parcelable
